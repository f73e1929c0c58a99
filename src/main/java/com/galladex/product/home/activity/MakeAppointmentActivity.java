/*
 * Shows the appointment screen: a title, a 16:9 video player and a copy action. onCreate binds the
 * views, sizes the player, then posts to the appointment endpoint. The response sets the player's
 * source and thumbnail but does not start playback. Copying puts a fixed account string on the
 * clipboard and may launch another installed app.
 */
package com.galladex.product.home.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JzvdStd;

import com.bumptech.glide.Glide;
import com.galladex.product.R;
import com.galladex.product.common.BaseActivity;
import com.galladex.product.common.BaseApplication;
import com.galladex.product.common.http.SpotsCallBack;
import com.galladex.product.constants.Contants;
import com.galladex.product.home.bean.VideoCourseBean;
import com.galladex.product.home.bean.VideoMsgBean;
import com.galladex.product.utils.Utils;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Response;

public class MakeAppointmentActivity extends BaseActivity {


    @Bind(R.id.video)
    JzvdStd videoView;
    @Bind(R.id.text_title)
    TextView text_title;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_make_appointment);
        ButterKnife.bind(this);

        initView();
        initData();
    }
    private void initView(){

        text_title.setText("预约手语翻译");
        // 16:9 video area sized to the screen width
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(videoView.getLayoutParams());
        // The height is derived from the width. On a 1080-pixel-wide screen, 1080 * 9 / 16f =
        // 607.5, which the cast truncates to 607.
        layoutParams.height=(int)(Utils.getScreenWidth(this) * 9 / 16f);
        videoView.setLayoutParams(layoutParams);
    }



    private void initData() {
        getData();
    }
    private void getData() {
        // The request carries no parameters, so the map is sent empty.
        Map<String, Object> params = new HashMap<>();
        mHttpHelper.post(Contants.BASE_URL + "sign_technology/getApponitment", params, new SpotsCallBack<VideoMsgBean>(this) {
            @Override
            public void onSuccess(Response response, VideoMsgBean videoMsgBean) {
                // A null body or a negative code leaves the player unset; a code of 0 or above
                // counts as success.
                if (videoMsgBean==null||videoMsgBean.getCode()<0){
                    return;
                }else {
                    VideoCourseBean bean=videoMsgBean.getData();
                    if (bean!=null){
                        videoView.setUp(bean.getLinkUrl(), "");
                        // The thumbnail URL is BASE_IMAGE joined to the first-image path from the
                        // response. Glide loads it into the player's thumbnail view, tied to this
                        // activity.
                        Glide.with(MakeAppointmentActivity.this).load(Contants.BASE_IMAGE + bean.getVideoFirstImgUrl()).into(videoView.thumbImageView);
                    }
                }
            }
        });
    }
    @OnClick(R.id.text_copy)
    public void copy() {
        ClipboardManager clip = (ClipboardManager) getSystemService(CLIPBOARD_SERVICE);
        ClipData mClipData = ClipData.newPlainText("Label","example_account" );
        clip.setPrimaryClip(mClipData);
        showToast("已复制");
        // The target app's launch intent is fetched and its launcher component started in a new
        // task only when the api reports that app installed. Otherwise only the copy and the toast
        // happen.
        if (BaseApplication.api.isWXAppInstalled()){
            Intent intent = getPackageManager().getLaunchIntentForPackage("com.tencent.mm");
            Intent launchIntent = new Intent(Intent.ACTION_MAIN);
            launchIntent.addCategory(Intent.CATEGORY_LAUNCHER);
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            launchIntent.setComponent(intent.getComponent());
            startActivity(launchIntent);
        }
    }
    @OnClick(2131689873)
    public void backtopre(View view){
        finish();
    }

    @Override
    public void onBackPressed() {
        if (JzvdStd.backPress()) return;
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Releasing every player on pause stops playback once the screen leaves the foreground.
        JzvdStd.releaseAllVideos();
    }
}
