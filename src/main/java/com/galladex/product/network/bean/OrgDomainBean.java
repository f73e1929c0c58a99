package com.galladex.product.network.bean;

/**
 * An org's service state: "online", "offline" or "busy".
 */
public class OrgDomainBean {
    private String status;

    public String getStatus() {
        return status;
    }
}
