/*
 * Builds the rating screen from its intent extras. On submit it posts to the add-comment endpoint:
 * the order number, the interpreter's account, the current user's name, the whole-star rating and
 * the trimmed comment. The extras are read from getIntent() again on each tap. The server's
 * message is always shown, and the screen closes only when the reply code is not negative.
 */
package com.galladex.product.home.activity;

import android.os.Bundle;
import android.widget.EditText;
import android.widget.RatingBar;
import android.widget.TextView;

import com.galladex.product.R;
import com.galladex.product.common.BaseActivity;
import com.galladex.product.common.BaseApplication;
import com.galladex.product.common.http.SpotsCallBack;
import com.galladex.product.common.model.BaseRespMsg;
import com.galladex.product.constants.ApiConstants;
import com.galladex.product.constants.Contants;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * Rating a call (started with consultantUserName, name, avatar, consultationTime and orderNo):
 * stars and a comment; a submit without stars is refused.
 */
public class UserEvaluateActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_user_evaluate);
        ((TextView) findViewById(R.id.text_title)).setText("服务评价");
        findViewById(R.id.rel_back).setOnClickListener(v -> finish());
        ((TextView) findViewById(R.id.text_name)).setText(getIntent().getStringExtra("name"));
        ((TextView) findViewById(R.id.text_time)).setText("通话时长：" + getIntent().getStringExtra("consultationTime"));
        RatingBar stars = findViewById(R.id.rating_bar);
        EditText comment = findViewById(R.id.edit_comment);
        findViewById(R.id.btn_submit).setOnClickListener(v -> {
            // A RatingBar left at 0 means no star was picked, so the tap ends here without a
            // request.
            if (stars.getRating() == 0) {
                showToast("请为本次服务评分");
                return;
            }
            Map<String, Object> map = new HashMap<>();
            map.put("orderNo", getIntent().getStringExtra("orderNo"));
            map.put("consultantUserName", getIntent().getStringExtra("consultantUserName"));
            map.put("userName", BaseApplication.getInstance().getCurrentUser().getUserName());
            // The cast drops any fraction: a rating of 3.5 is sent as 3.
            map.put("star", (int) stars.getRating());
            map.put("content", comment.getText().toString().trim());
            mHttpHelper.post(Contants.BASE_URL + ApiConstants.ADD_COMMENT, map, new SpotsCallBack<BaseRespMsg>(this) {
                @Override
                public void onSuccess(Response response, BaseRespMsg msg) {
                    showToast(msg.getMsg());
                    // On a negative code the screen stays open with the typed stars and comment,
                    // so the user can submit again.
                    if (msg.getCode() >= 0) finish();
                }
            });
        });
    }
}
