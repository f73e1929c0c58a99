/*
 * Screen for placing a relayed phone call. On creation it sizes the video player and loads an
 * intro clip from the server, then lets the user type a number or pick one from a contacts screen.
 * Pressing call checks the number, asks the server for an available interpreter, creates an order
 * with that interpreter, and passes the order number, room id, interpreter details and the dialed
 * number to AVChatActivity. call stores the number in the shared phone field, and the order
 * callback reads it later. Picking a contact first goes through a READ_CONTACTS check before
 * AddressBookActivity is started for a result.
 */
package com.galladex.product.home.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.galladex.product.R;
import com.galladex.product.User;
import com.galladex.product.common.BaseActivity;
import com.galladex.product.common.BaseApplication;
import com.galladex.product.common.http.SpotsCallBack;
import com.galladex.product.constants.Contants;
import com.galladex.product.home.bean.OneCallMsgBean;
import com.galladex.product.home.bean.OrderBean;
import com.galladex.product.home.bean.OrderMsgBean;
import com.galladex.product.home.bean.VideoCourseBean;
import com.galladex.product.home.bean.VideoMsgBean;
import com.galladex.product.tencentim.activity.AVChatActivity;
import com.galladex.product.utils.ToastUtils;
import com.galladex.product.utils.Utils;
import com.galladex.product.viewutils.PhoneDto;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

public class SubstituteCallActivity extends BaseActivity {

    @Bind(R.id.text_title)
    TextView text_title;

    @Bind(R.id.text_right)
    TextView text_right;

    @Bind(R.id.video)
    JzvdStd videoView;

    @Bind(R.id.edit_phone)
    EditText edit_phone;

    /**
     * Set only by a successful video request that returns data. It stays null until then.
     */
    VideoCourseBean videoCourse;

    /**
     * Written by every call press, even when the check fails. createOrder's callback reads
     * whatever value it holds when the reply arrives.
     */
    private String phone;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_substitute_call);
        // Binding must come before initView, which uses the bound text_title and videoView.
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        text_title.setText("代拨电话");
        // Copying the current params keeps the width and rules from the layout, and only the
        // height changes.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(videoView.getLayoutParams());
        // The factor gives a 16:9 frame: on a screen 1080 px wide, 1080 × 0.5625 = 607.5, which
        // the cast truncates to 607 px.
        int height = (int) (Utils.getScreenWidth(this) * 0.5625f);
        layoutParams.height = height;
        videoView.setLayoutParams(layoutParams);
    }

    private void initData() {
        getData();
    }

    private void getData() {
        Map<String, Object> params = new HashMap<>();
        mHttpHelper.post(Contants.BASE_URL + "sign_technology/getDailUp", params, new SpotsCallBack<VideoMsgBean>(this) {
            @Override
            public void onSuccess(Response response, VideoMsgBean videoMsgBean) {
                // Any non-negative code counts as success. A null bean, a negative code or null
                // data leaves the player unset and shows no message.
                if (videoMsgBean != null && videoMsgBean.getCode() >= 0) {
                    videoCourse = videoMsgBean.getData();
                    if (videoCourse != null) {
                        videoView.setUp(videoCourse.getLinkUrl(),"");
                        // The thumbnail path from the server is relative and gets appended to
                        // BASE_IMAGE.
                        Glide.with(SubstituteCallActivity.this)
                                .load(Contants.BASE_IMAGE + videoCourse.getVideoFirstImgUrl())
                                .into(videoView.thumbImageView);
                    }
                }
            }
        });
    }

    @OnClick(R.id.rel_address_book)
    public void address(View view){
        requestBasicPermission();
    }

    @OnClick(R.id.text_call)
    public void call(View view) {
        // Spaces are removed before the check, so "123 4567 8901" becomes an 11-digit string that
        // passes.
        phone = edit_phone.getText().toString().replace(" ","");
        // Accepts 7 to 11 digits only. A plus sign, dashes or letters make it fail.
        String pattern = "^(\\d{7}|\\d{8}|\\d{9}|\\d{10}|\\d{11})$";
        if (phone.matches(pattern)) {
            Map<String, Object> params = new HashMap<>();
            getCounselor(params, "dailup");
        }else{
            ToastUtils.show(this, "请输入正确的手机号码");
        }
    }

    @OnClick(R.id.text_cancel)
    public void backtopre(View view) {
        finish();
    }

    /**
     * 获取可接听的手语翻译，成功后创建订单
     */
    private void getCounselor(Map<String, Object> params, final String type) {
        // This request sends no parameters: the params map arrives empty from call.
        mHttpHelper.post(Contants.BASE_URL + "sign_language/getDialUpTel", params, new SpotsCallBack<OneCallMsgBean>(this) {
            @Override
            public void onSuccess(Response response, OneCallMsgBean oneCallMsgBean) {
                // Only a non-negative code with a non-null user goes on to createOrder. Every
                // other reply, including a null bean, falls through to the busy toast.
                if (oneCallMsgBean != null && oneCallMsgBean.getCode() >= 0) {
                    User data = oneCallMsgBean.getData();
                    if (data != null) {
                        createOrder(data, type);
                        return;
                    }
                }
                ToastUtils.show(BaseApplication.getInstance(), "手语翻译正忙，请稍后再呼");

            }
        });

    }

    /**
     * 创建订单，成功后发起通话
     */
    private void createOrder(final User user, String type) {
        Map<String, Object> params = new HashMap<>();
        params.put("consultantUserName", user.getUserName());
        // getCurrentUser() is used without a check, so this step requires a signed-in user.
        params.put("customerUserName", BaseApplication.getInstance().getCurrentUser().getUserName());
        params.put("type", type);
        mHttpHelper.post(Contants.BASE_URL + "sign_language/createSignOrder", params, new SpotsCallBack<OrderMsgBean>(this) {
            @Override
            public void onSuccess(Response response, OrderMsgBean orderMsgBean) {
                // A negative code shows the server's message. A null bean, or success with null
                // data, ends without any message.
                if (orderMsgBean != null) {
                    if (orderMsgBean.getCode() >= 0) {
                        OrderBean data = orderMsgBean.getData();
                        if (data != null) {
                            String orderNo = data.getOrderNo();
                            String roomId = data.getRoomId();
                            // 呼叫方是代拨电话的
                            Contants.isSubstituteCall = true;
                            // The interpreter's name is preferred, and the nickname is used only
                            // when the name is null or empty.
                            String name = !TextUtils.isEmpty(user.getName()) ? user.getName() : user.getNickName();
                            // phone is read here, after two network round trips, not at the moment
                            // the button was pressed.
                            AVChatActivity.outgoingCall(SubstituteCallActivity.this, orderNo, roomId, user.getUid(), name, user.getAvatar(), phone);
                            return;
                        }
                    } else {
                        ToastUtils.show(SubstituteCallActivity.this, orderMsgBean.getMsg());
                        return;
                    }
                }

            }
        });

    }

    @Override
    public void onBackPressed() {
        // When the player handles back itself (true), the activity stays open.
        if (JzvdStd.backPress()) {
            return;
        }
        super.onBackPressed();
    }


    @Override
    protected void onPause() {
        super.onPause();
        // Runs on every pause, so playback stops whenever this screen leaves the foreground,
        // including when the call screen opens.
        JzvdStd.releaseAllVideos();
    }

    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (msg.what == 100) {
                Bitmap bitmap = (Bitmap) msg.obj;
                videoView.thumbImageView.setImageBitmap(bitmap);
            }
        }
    };

    private void requestBasicPermission(){
        List<String> basicMissPermissionLis = new ArrayList<String>();
        // Below Android M, permissions are granted at install, so the contact list opens directly.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (checkSelfPermission(Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                basicMissPermissionLis.add(Manifest.permission.READ_CONTACTS);
            }
            if (basicMissPermissionLis.size() == 0) {
                toAddressList();
            }else {
                // Request code 0 must match the check in onRequestPermissionsResult, or the grant
                // is never acted on.
                requestPermissions(basicMissPermissionLis.toArray(new String[basicMissPermissionLis.size()]), 0);
            }
        } else {
            toAddressList();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        if(requestCode == 0){
            // An empty result array (the request was cancelled) counts as refused.
            boolean hasPermissionDismiss = grantResults == null || grantResults.length == 0;
            if(grantResults != null && grantResults.length > 0){
                // One denied entry is enough to refuse, even if others were granted.
                for (int i = 0; i < grantResults.length; i++) {
                    if(grantResults[i] == PackageManager.PERMISSION_DENIED){
                        hasPermissionDismiss = true;
                        break;
                    }
                }
            }
            if(hasPermissionDismiss){
                Toast.makeText(this,"您需要开启权限,否则该功能无法使用",Toast.LENGTH_SHORT).show();
            }else {
                //授权成功之后，回调
                toAddressList();
            }
        }
    }

    private void toAddressList(){
        Intent intent = new Intent(this, AddressBookActivity.class);
        // onActivityResult checks neither this request code nor the result code, so any returned
        // Intent is read as a contact pick.
        startActivityForResult(intent, 100);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(data != null){
            // Assumes the returned Intent holds a PhoneDto under "phoneDto". The cast and
            // getPhoneNum run without a null check.
            PhoneDto phoneDto = (PhoneDto) data.getSerializableExtra("phoneDto");
            edit_phone.setText(phoneDto.getPhoneNum());
        }
    }
}
