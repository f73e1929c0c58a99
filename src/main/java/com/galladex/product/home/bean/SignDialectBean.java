package com.galladex.product.home.bean;

/**
 * An interpreter's sign dialects: comma-separated flags, and the dialects themselves when the
 * flag says so.
 */
public class SignDialectBean {
    private String dialect;
    private String dialectDesc;

    public String getDialect() {
        return dialect;
    }

    public String getDialectDesc() {
        return dialectDesc;
    }
}
