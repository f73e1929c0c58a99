/*
 * Builds a list whose rows show each interpreter's name and the status caption from
 * SignLanguageListActivity.statusText, then fetches the interpreters for the current userName. A
 * non-negative code replaces the whole list with the reply's data. Otherwise the rows stay as they
 * were and the server message is shown. onResumeData is public so the host can refresh later, but
 * it needs init to have run first because it writes into the adapter created there.
 */
package com.galladex.product.news.fragment;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galladex.product.R;
import com.galladex.product.common.BaseApplication;
import com.galladex.product.common.BaseFragment;
import com.galladex.product.common.http.SpotsCallBack;
import com.galladex.product.constants.ApiConstants;
import com.galladex.product.constants.Contants;
import com.galladex.product.home.activity.SignLanguageListActivity;
import com.galladex.product.home.bean.CounselorBean;
import com.galladex.product.home.bean.CounselorMsgBean;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * The butler tab's sign-language page: the sign-language interpreters and whether each is online,
 * busy or offline, from ApiConstants.GET_COUNSELOR.
 */
public class SignLanguageFragment extends BaseFragment {
    /**
     * Created in init and reused by every refresh; null until init has run.
     */
    private BaseQuickAdapter<CounselorBean, BaseViewHolder> adapter;

    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_sign_language, container, false);
    }

    @Override
    public void init() {
        RecyclerView list = getView().findViewById(R.id.recycle_sign_language);
        list.setLayoutManager(new LinearLayoutManager(getActivity()));
        adapter = new BaseQuickAdapter<CounselorBean, BaseViewHolder>(R.layout.adapter_sign_language) {
            @Override
            protected void convert(BaseViewHolder helper, CounselorBean item) {
                helper.setText(R.id.text_name, item.getName());
                helper.setText(R.id.text_status, SignLanguageListActivity.statusText(item.getStatus()));
            }
        };
        list.setAdapter(adapter);
        // The first load starts as soon as the adapter is attached.
        onResumeData();
    }

    /** Loads the interpreters again. */
    public void onResumeData() {
        Map<String, Object> map = new HashMap<>();
        map.put("userName", BaseApplication.getInstance().getCurrentUser().getUserName());
        httpHelper.post(Contants.BASE_URL + ApiConstants.GET_COUNSELOR, map, new SpotsCallBack<CounselorMsgBean>(getActivity()) {
            @Override
            public void onSuccess(Response response, CounselorMsgBean msg) {
                if (msg.getCode() >= 0) {
                    // setNewData swaps the entire list, so an empty reply clears every row.
                    adapter.setNewData(msg.getData());
                } else {
                    showToast(msg.getMsg());
                }
            }
        });
    }
}
