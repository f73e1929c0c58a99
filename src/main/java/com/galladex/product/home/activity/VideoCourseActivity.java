/*
 * Shows a list of video courses and opens one full screen when tapped. onCreate inflates the
 * layout and binds views, then initView sets up the title, a non-scrolling vertical list and its
 * adapter. initData posts an empty parameter map to the video-list endpoint. A reply with a
 * non-negative code replaces the adapter's list and refreshes it, while a negative code shows the
 * server message as a centered toast. Tapping an item passes that list entry to
 * FullScreenActivity, so clicks depend on the list the request filled.
 */
package com.galladex.product.home.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galladex.product.R;
import com.galladex.product.common.BaseActivity;
import com.galladex.product.common.BaseApplication;
import com.galladex.product.common.http.SpotsCallBack;
import com.galladex.product.constants.Contants;
import com.galladex.product.home.adapter.VideoCourseListAdapter;
import com.galladex.product.home.bean.VideoCourseBean;
import com.galladex.product.home.bean.VideoCourseMsgBean;
import com.galladex.product.utils.ToastUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;

/**
 * 视频教程
 */
public class VideoCourseActivity extends BaseActivity implements VideoCourseListAdapter.OnItemClickLitener {

    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.recycler_video_course)
    RecyclerView recycler_video_course;

    private LinearLayoutManager linearLayoutManager;
    private VideoCourseListAdapter videoCourseListAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_video_course);
        // Binding must follow setContentView because the binder looks views up in the inflated
        // layout, and initView reads those bound fields right after.
        ButterKnife.bind(this);

        initView();
        initData();
    }

    private void initView() {
        text_title.setText("视频教程");

        // Returning false here stops the list itself from scrolling vertically, and nested
        // scrolling is disabled just below.
        linearLayoutManager = new LinearLayoutManager(BaseApplication.getInstance()){
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recycler_video_course.setNestedScrollingEnabled(false);
        recycler_video_course.setLayoutManager(linearLayoutManager);
        videoCourseListAdapter = new VideoCourseListAdapter(this);
        recycler_video_course.setAdapter(videoCourseListAdapter);
        videoCourseListAdapter.setOnItemClickLitener(this);

    }

    private void initData() {
        Map<String, Object> map = new HashMap<>();
        getData(map);
    }

    private void getData(Map<String, Object> map) {
        mHttpHelper.post(Contants.BASE_URL+"sign_technology/getVideoList", map, new SpotsCallBack<VideoCourseMsgBean>(this) {
            @Override
            public void onSuccess(Response response, VideoCourseMsgBean videoCourseMsgBean) {
                // A null body is ignored silently, so no toast appears and the list keeps its
                // current contents.
                if (videoCourseMsgBean != null) {
                    if (videoCourseMsgBean.getCode() >= 0) {
                        List<VideoCourseBean> videoCourseList = videoCourseMsgBean.getData();
                        videoCourseListAdapter.videoCourseBeanList = videoCourseList;
                        videoCourseListAdapter.notifyDataSetChanged();

                    } else {
                        ToastUtils.showCenter(BaseApplication.getInstance(), videoCourseMsgBean.getMsg());
                    }
                }
            }
        });
    }

    @OnClick(R.id.img_back)
    public void backtopre(View view) {
        this.finish();
    }

    @Override
    public void onItemClick(View view, int position) {
        Intent intent=new Intent(this,FullScreenActivity.class);
        // The position indexes the list assigned in onSuccess. putExtra only accepts this bean
        // because it is Serializable or Parcelable.
        intent.putExtra("videoCourseBean",videoCourseListAdapter.videoCourseBeanList.get(position));
        startActivity(intent);
    }
}
