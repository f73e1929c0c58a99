/*
 * Pairs a use count with a real-name sign, both kept as strings with getters and setters.
 */
package com.galladex.product.home.bean;

public class ServiceTimesBean {

    /**
     * Kept as text, so callers must parse it before doing any arithmetic.
     */
    private String useTimes;
    private String realAthenNameSign;

    public String getUseTimes() {
        return useTimes;
    }

    public void setUseTimes(String useTimes) {
        this.useTimes = useTimes;
    }

    public String getRealAthenNameSign() {
        return realAthenNameSign;
    }

    public void setRealAthenNameSign(String realAthenNameSign) {
        this.realAthenNameSign = realAthenNameSign;
    }
}
