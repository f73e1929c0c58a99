package com.galladex.product.common;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.galladex.product.common.http.OkHttpHelper;
import com.galladex.product.utils.ToastUtils;
import com.galladex.product.viewutils.DialogUtil;

import javax.inject.Inject;

import butterknife.ButterKnife;

/**
 * Base of every tab: the component injects the HTTP helper, which the fragments reach under
 * several names; createView builds the view, its @Bind fields are bound, and init fills it once
 * the view exists.
 */
public abstract class BaseFragment extends Fragment {
    @Inject
    protected OkHttpHelper httpClient;
    protected OkHttpHelper httpHelper;
    protected OkHttpHelper okHttpHelper;
    protected OkHttpHelper http;
    protected DialogUtil dialogUtil = new DialogUtil();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        BaseApplication.getInstance().getComponent().inject(this);
        httpHelper = okHttpHelper = http = httpClient;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = createView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        init();
    }

    public abstract View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState);

    public abstract void init();

    public OkHttpHelper getHttp() {
        return httpClient;
    }

    /** The fragment's view (support Fragment 28 has no requireView). */
    public final View requireView() {
        View view = getView();
        if (view == null) throw new IllegalStateException("Fragment " + this + " has no view");
        return view;
    }

    public void showToast(String msg) {
        ToastUtils.show(getActivity(), msg);
    }
}
