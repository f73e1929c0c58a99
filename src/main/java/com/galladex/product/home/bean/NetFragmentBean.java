/*
 * Wraps the list of FragmentDataBean outlets found in its data field.
 */
package com.galladex.product.home.bean;

import java.util.List;

/**
 * A page of outlets.
 */
public class NetFragmentBean {
    private List<FragmentDataBean> data;

    public List<FragmentDataBean> getData() {
        return data;
    }
}
