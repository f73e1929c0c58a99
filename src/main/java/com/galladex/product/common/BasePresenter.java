package com.galladex.product.common;

import com.galladex.product.common.http.OkHttpHelper;

import javax.inject.Inject;

/**
 * Base of the presenters: the component injects the shared HTTP helper.
 */
public class BasePresenter {
    @Inject
    protected OkHttpHelper httpHelper;

    public BasePresenter() {
        BaseApplication.getInstance().getComponent().inject(this);
    }
}
