/*
 * Binds each VideoCourseBean in the public videoCourseBeanList to an inflated row. Each row's
 * first-frame picture is loaded with Glide from BASE_IMAGE plus the stored path, and row taps go
 * on through RowClickAdapter. The list starts empty, and a screen that replaces it must notify the
 * adapter to redraw.
 */
package com.galladex.product.home.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.galladex.product.R;
import com.galladex.product.constants.Contants;
import com.galladex.product.home.bean.VideoCourseBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Rows of the video tutorials: the first frame and the title. The screen sets videoCourseBeanList.
 */
public class VideoCourseListAdapter extends RowClickAdapter<VideoCourseListAdapter.Holder> {
    private final Context context;
    /**
     * Starting with an empty list lets the adapter be attached before data arrives; getItemCount
     * also treats a null list as empty.
     */
    public List<VideoCourseBean> videoCourseBeanList = new ArrayList<>();

    public VideoCourseListAdapter(Context context) {
        this.context = context;
    }

    @Override
    public Holder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new Holder(LayoutInflater.from(context).inflate(R.layout.adapter_video_course, parent, false));
    }

    @Override
    public void onBindViewHolder(final Holder holder, int position) {
        VideoCourseBean video = videoCourseBeanList.get(position);
        holder.text_video_title.setText(video.getTitle());
        // Unlike the banners, this path is always prefixed with BASE_IMAGE, so it must be relative
        // to the image server.
        Glide.with(context).load(Contants.BASE_IMAGE + video.getVideoFirstImgUrl()).into(holder.image_video);
        clickable(holder);
    }

    @Override
    public int getItemCount() {
        return videoCourseBeanList == null ? 0 : videoCourseBeanList.size();
    }

    static class Holder extends RecyclerView.ViewHolder {
        final ImageView image_video;
        final TextView text_video_title;

        Holder(View view) {
            super(view);
            image_video = view.findViewById(R.id.image_video);
            text_video_title = view.findViewById(R.id.text_video_title);
        }
    }
}
