/*
 * Adds one TextVoiceBean payload, named data, to the shared base response type and stores it as
 * given.
 */
package com.galladex.product.home.bean;

import com.galladex.product.common.model.BaseRespMsg;

public class TextVoiceMsgBean extends BaseRespMsg {


    private TextVoiceBean data;

    public TextVoiceBean getData() {
        return data;
    }

    public void setData(TextVoiceBean data) {
        this.data = data;
    }
}
