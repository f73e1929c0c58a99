package com.galladex.product.home.bean;

/**
 * The newest app version; forceVersion "1" means the update can't be declined.
 */
public class VersionBean {
    private String version;
    private String forceVersion;

    public String getVersion() {
        return version;
    }

    public String getForceVersion() {
        return forceVersion;
    }
}
