/*
 * Plays one video in a window laid out over the whole screen. onCreate adjusts the window flags,
 * inflates the layout and binds the views, then starts the video whose URL comes from the
 * serialized VideoCourseBean extra. Back presses go to the player first, and pausing releases
 * every player.
 */
package com.galladex.product.home.activity;

import android.os.Bundle;
import android.view.View;
import android.view.WindowManager;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jzvd.JzvdStd;

import com.galladex.product.R;
import com.galladex.product.common.BaseActivity;
import com.galladex.product.home.bean.VideoCourseBean;

public class FullScreenActivity extends BaseActivity{
    @Bind(R.id.video)
     JzvdStd videoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WindowManager.LayoutParams attr = getWindow().getAttributes();

        // Clears only the fullscreen bit and keeps the other flags, then lets the layout extend
        // over the whole screen without bounds.
        attr.flags &= (~WindowManager.LayoutParams.FLAG_FULLSCREEN);
        getWindow().setAttributes(attr);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        setContentView(R.layout.activity_full_video);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView(){
        VideoCourseBean bean=(VideoCourseBean) getIntent().getSerializableExtra("videoCourseBean");
        // With no extra, the player is never set up and nothing plays.
        if (bean!=null){
            videoView.setUp(bean.getLinkUrl(), "");
            videoView.startVideo();
        }
    }
    private void initData(){

    }

    @OnClick(R.id.image_back)
    public void backtopre(View view){
        finish();
    }
    @Override
    public void onBackPressed() {
        // When the player handles the press itself, the activity is not finished.
        if (JzvdStd.backPress()) return;
        super.onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        JzvdStd.releaseAllVideos();
    }
}
