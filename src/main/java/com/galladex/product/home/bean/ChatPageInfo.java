package com.galladex.product.home.bean;

import java.util.List;

/**
 * One page of service records.
 */
public class ChatPageInfo {
    private List<ChatRecordBean> data;

    public List<ChatRecordBean> getData() {
        return data;
    }
}
