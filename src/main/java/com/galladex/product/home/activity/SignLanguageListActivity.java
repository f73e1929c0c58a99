/*
 * Lists the interpreters fetched with the logged-in user's name. A row tap opens the detail page
 * and the call button starts a call. onCreate builds a quick adapter, posts the request and
 * replaces the rows when the code is non-negative. The static statusText and call are shared with
 * the detail page, so both screens word statuses and gate calls the same way.
 */
package com.galladex.product.home.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.galladex.product.R;
import com.galladex.product.common.BaseActivity;
import com.galladex.product.common.BaseApplication;
import com.galladex.product.common.http.OkHttpHelper;
import com.galladex.product.common.http.SpotsCallBack;
import com.galladex.product.constants.ApiConstants;
import com.galladex.product.constants.Contants;
import com.galladex.product.home.bean.CounselorBean;
import com.galladex.product.home.bean.CounselorMsgBean;
import com.galladex.product.home.bean.OrderBean;
import com.galladex.product.home.bean.OrderMsgBean;
import com.galladex.product.tencentim.activity.AVChatActivity;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

/**
 * The sign-language interpreters, each with a call button; a row opens the interpreter's page.
 */
public class SignLanguageListActivity extends BaseActivity {
    /**
     * The call kind from the start extra, passed on to every call made from this list.
     */
    private String type;
    private BaseQuickAdapter<CounselorBean, BaseViewHolder> adapter;

    /** type: the kind of call the order is for (null: a video call). */
    public static void start(Context context, String type) {
        Intent intent = new Intent(context, SignLanguageListActivity.class);
        intent.putExtra("type", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_sign_language_list);
        type = getIntent().getStringExtra("type");
        ((TextView) findViewById(R.id.text_title)).setText("手语翻译");
        findViewById(R.id.rel_back).setOnClickListener(v -> finish());
        RecyclerView list = findViewById(R.id.recycle_view);
        list.setLayoutManager(new LinearLayoutManager(this));
        adapter = new BaseQuickAdapter<CounselorBean, BaseViewHolder>(R.layout.adapter_counselor_list) {
            @Override
            protected void convert(BaseViewHolder helper, CounselorBean item) {
                helper.setText(R.id.text_name, item.getName());
                helper.setText(R.id.text_status, statusText(item.getStatus()));
                // Registers the call button as a child click, so a tap on it reaches the child
                // listener below rather than the row listener.
                helper.addOnClickListener(R.id.text_call);
            }
        };
        // A row tap passes the row's isHide on, so the detail page can hide its call button.
        adapter.setOnItemClickListener((a, view, position) -> {
            CounselorBean counselor = adapter.getItem(position);
            Intent intent = new Intent(this, CounselorNewDetailActivity.class);
            intent.putExtra("userName", counselor.getUserName());
            intent.putExtra("isHide", counselor.getIsHide());
            intent.putExtra("uid", counselor.getUid());
            startActivity(intent);
        });
        adapter.setOnItemChildClickListener((a, view, position) -> call(this, adapter.getItem(position), type));
        list.setAdapter(adapter);
        Map<String, Object> map = new HashMap<>();
        // The screen needs a logged-in user, since the request takes the saved user's name.
        map.put("userName", BaseApplication.getInstance().getCurrentUser().getUserName());
        mHttpHelper.post(Contants.BASE_URL + ApiConstants.GET_COUNSELOR, map, new SpotsCallBack<CounselorMsgBean>(this) {
            @Override
            public void onSuccess(Response response, CounselorMsgBean msg) {
                // setNewData replaces all rows. An error code shows the message and leaves the
                // list as it was.
                if (msg.getCode() >= 0) adapter.setNewData(msg.getData());
                else showToast(msg.getMsg());
            }
        });
    }

    /** 在线, 忙碌 or 离线 for an interpreter's status. */
    public static String statusText(String status) {
        // Any other value, null included, reads as 离线. For example, "busy" gives 忙碌 and "away"
        // gives 离线.
        return "online".equals(status) ? "在线" : "busy".equals(status) ? "忙碌" : "离线";
    }

    /**
     * Calls an online interpreter: creates the order, then rings through AVChatActivity. A busy or
     * offline one only gets its toast.
     */
    static void call(BaseActivity activity, CounselorBean counselor, String type) {
        // Busy is checked first so it gets its own toast. Every status other than online or busy
        // gets the offline toast.
        if ("busy".equals(counselor.getStatus())) {
            activity.showToast("该手语翻译正在服务中，请稍后再试");
            return;
        }
        if (!"online".equals(counselor.getStatus())) {
            activity.showToast("该手语翻译不在线");
            return;
        }
        Map<String, Object> params = new HashMap<>();
        params.put("consultantUserName", counselor.getUserName());
        params.put("customerUserName", BaseApplication.getInstance().getCurrentUser().getUserName());
        // A null type becomes video; for example, start(context, null) orders a video call.
        params.put("type", type == null ? "video" : type);
        // This static method has no screen field to use, so it takes the shared helper directly.
        // The callback still toasts through the passed activity.
        OkHttpHelper.getInstance().post(Contants.BASE_URL + "sign_language/createSignOrder", params, new SpotsCallBack<OrderMsgBean>(activity) {
            @Override
            public void onSuccess(Response response, OrderMsgBean msg) {
                OrderBean order = msg.getData();
                // Without an order there is no number or room to ring, so the message is shown and
                // no call starts.
                if (msg.getCode() < 0 || order == null) {
                    activity.showToast(msg.getMsg());
                    return;
                }
                // The ring uses the order's number and room together with the interpreter's uid,
                // name and avatar from the list item, not from the order.
                AVChatActivity.outgoingCall(activity, order.getOrderNo(), order.getRoomId(), counselor.getUid(),
                        counselor.getName(), counselor.getAvatar(), "");
            }
        });
    }
}
