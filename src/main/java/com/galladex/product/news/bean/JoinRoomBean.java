package com.galladex.product.news.bean;

/**
 * How many people are in a room.
 */
public class JoinRoomBean {
    private int amount;

    public int getAmount() {
        return amount;
    }
}
