/*
 * On each submit tap it reads the trimmed text, rejects blank input with a prompt, and otherwise
 * posts it together with the current user's userName. The server's message is always shown. The
 * screen closes only when the returned code is zero or more, so a refused submission keeps the
 * text for another try.
 */
package com.galladex.product.mine.activtiy;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.TextView;

import com.galladex.product.R;
import com.galladex.product.common.BaseActivity;
import com.galladex.product.common.BaseApplication;
import com.galladex.product.common.http.SpotsCallBack;
import com.galladex.product.common.model.BaseRespMsg;
import com.galladex.product.constants.Contants;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * Feedback: a text box whose advice is posted to sign_technology/addAdvice; an empty one is
 * refused.
 */
public class SubmitAdviceActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_submit_advice);
        ((TextView) findViewById(R.id.text_title)).setText("意见反馈");
        findViewById(R.id.rel_back).setOnClickListener(v -> finish());
        EditText advice = findViewById(R.id.edit_text);
        findViewById(R.id.btn_submit).setOnClickListener(v -> {
            String content = advice.getText().toString().trim();
            // Trimming first makes whitespace-only input count as empty, so "   " is refused
            // without a request.
            if (content.isEmpty()) {
                showToast("请输入您的意见或建议");
                return;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("userName", BaseApplication.getInstance().getCurrentUser().getUserName());
            map.put("content", content);
            mHttpHelper.post(Contants.BASE_URL + "sign_technology/addAdvice", map, new SpotsCallBack<BaseRespMsg>(this) {
                @Override
                public void onSuccess(Response response, BaseRespMsg msg) {
                    showToast(msg.getMsg());
                    if (msg.getCode() >= 0) finish();
                }
            });
        });
    }
}
