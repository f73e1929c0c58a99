/*
 * Fetches one interpreter's info by the userName extra and fills in the name and status text. The
 * call button is shown or hidden from isHide before the reply arrives. It only gets a click
 * handler once the reply succeeds, so taps before then do nothing. The call itself reuses
 * SignLanguageListActivity's static call.
 */
package com.galladex.product.home.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.galladex.product.R;
import com.galladex.product.common.BaseActivity;
import com.galladex.product.common.http.SpotsCallBack;
import com.galladex.product.constants.ApiConstants;
import com.galladex.product.constants.Contants;
import com.galladex.product.home.bean.CounselorDetailMsgBean;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * An interpreter's page (started with userName, isHide and uid): the name and status, and the same
 * call as the list's, unless isHide is "1".
 */
public class CounselorNewDetailActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_counselor_detail);
        ((TextView) findViewById(R.id.text_title)).setText("手语翻译");
        findViewById(R.id.rel_back).setOnClickListener(v -> finish());
        View call = findViewById(R.id.text_call);
        // Only the exact string "1" hides the button; a missing extra (null) leaves it visible.
        call.setVisibility("1".equals(getIntent().getStringExtra("isHide")) ? View.GONE : View.VISIBLE);
        Map<String, Object> map = new HashMap<>();
        map.put("userName", getIntent().getStringExtra("userName"));
        mHttpHelper.post(Contants.BASE_URL + ApiConstants.USER_INFO, map, new SpotsCallBack<CounselorDetailMsgBean>(this) {
            @Override
            public void onSuccess(Response response, CounselorDetailMsgBean msg) {
                // A negative code or a reply without data shows the server's message and leaves
                // the name and status empty.
                if (msg.getCode() < 0 || msg.getData() == null) {
                    showToast(msg.getMsg());
                    return;
                }
                ((TextView) findViewById(R.id.text_name)).setText(msg.getData().getName());
                ((TextView) findViewById(R.id.text_status)).setText(SignLanguageListActivity.statusText(msg.getData().getStatus()));
                // The type passed is null, so the order is created as a video call.
                call.setOnClickListener(v -> SignLanguageListActivity.call(CounselorNewDetailActivity.this, msg.getData(), null));
            }
        });
    }
}
