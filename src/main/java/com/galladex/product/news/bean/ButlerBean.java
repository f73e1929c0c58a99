package com.galladex.product.news.bean;

/**
 * An expert of the butler service: the card's texts, and the room where users meet the expert.
 * useStatus is online or busy; roomStatus "ing" while the room is open.
 */
public class ButlerBean {
    private String name;
    private String avatar;
    private String items;
    private String position;
    private String transYear;
    private String experience;
    private String serTime;
    private String roomId;
    private String status;
    private String useStatus;
    private String roomStatus;

    public String getName() {
        return name;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getItems() {
        return items;
    }

    public String getPosition() {
        return position;
    }

    public String getTransYear() {
        return transYear;
    }

    public String getExperience() {
        return experience;
    }

    public String getSerTime() {
        return serTime;
    }

    public String getRoomId() {
        return roomId;
    }

    public String getStatus() {
        return status;
    }

    public String getUseStatus() {
        return useStatus;
    }

    public void setUseStatus(String useStatus) {
        this.useStatus = useStatus;
    }

    public String getRoomStatus() {
        return roomStatus;
    }
}
