package com.galladex.product.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galladex.product.common.http.OkHttpHelper;
import com.galladex.product.utils.ToastUtils;

import javax.inject.Inject;

/**
 * Base of every tab: the component injects the HTTP helper, which the fragments reach under
 * several names; createView builds the view and init fills it once the view exists.
 */
public abstract class BaseFragment extends Fragment {
    @Inject
    protected OkHttpHelper httpClient;
    protected OkHttpHelper httpHelper;
    protected OkHttpHelper okHttpHelper;
    protected OkHttpHelper http;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApplication.getInstance().getComponent().inject(this);
        httpHelper = okHttpHelper = http = httpClient;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return createView(inflater, container, savedInstanceState);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    public abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void init();

    public void showToast(String msg) {
        ToastUtils.show(getActivity(), msg);
    }
}
