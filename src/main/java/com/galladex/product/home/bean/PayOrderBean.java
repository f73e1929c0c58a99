/*
 * Carries payment order details as strings: a pay id, an id number, an account name, a bank name,
 * a meal type and a card number. It implements Serializable without declaring a serialVersionUID,
 * so the runtime computes one from the class shape. Adding or removing a field changes that value,
 * and serialized copies made before the change will not read back.
 */
package com.galladex.product.home.bean;

import java.io.Serializable;

public class PayOrderBean implements Serializable {
    private String payId;
    private String idnumber;
    private String accountName;
    private String bankName;
    /**
     * Held as free text, and no set of allowed values is defined here.
     */
    private String mealType;
    private String cardNum;


    public String getCardNum() {
        return cardNum;
    }

    public void setCardNum(String cardNum) {
        this.cardNum = cardNum;
    }

    public String getMealType() {
        return mealType;
    }

    public void setMealType(String mealType) {
        this.mealType = mealType;
    }

    public String getPayId() {
        return payId;
    }

    public void setPayId(String payId) {
        this.payId = payId;
    }

    public String getIdnumber() {
        return idnumber;
    }

    public void setIdnumber(String idnumber) {
        this.idnumber = idnumber;
    }

    public String getAccountName() {
        return accountName;
    }

    public void setAccountName(String accountName) {
        this.accountName = accountName;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
