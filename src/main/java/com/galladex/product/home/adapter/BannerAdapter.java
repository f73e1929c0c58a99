/*
 * Supplies the pages of a looping RollPagerView. For each banner position it builds a new
 * full-size ImageView and loads the banner's picture into it with Glide. getRealCount gives the
 * number of banners, or 0 for a null list.
 */
package com.galladex.product.home.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.galladex.product.R;
import com.galladex.product.constants.Contants;
import com.galladex.product.home.bean.ActivitiesBean;
import com.jude.rollviewpager.RollPagerView;
import com.jude.rollviewpager.adapter.LoopPagerAdapter;

import java.util.List;

/**
 * The banners' pictures, one page each (a path without "http" is on the image server); a page
 * reads as its title.
 */
public class BannerAdapter extends LoopPagerAdapter {
    private final List<ActivitiesBean> banners;
    private final Activity activity;

    public BannerAdapter(RollPagerView pagerView, List<ActivitiesBean> banners, Activity activity) {
        super(pagerView);
        this.banners = banners;
        this.activity = activity;
    }

    @Override
    public View getView(ViewGroup container, int position) {
        ImageView image = new ImageView(activity);
        image.setId(R.id.image_banner);
        image.setScaleType(ImageView.ScaleType.CENTER_CROP);
        image.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        ActivitiesBean banner = banners.get(position);
        image.setContentDescription(banner.getTitle());
        String url = banner.getImgUrl();
        // An imgUrl that contains "http" anywhere is loaded as given. Any other value, such as a
        // relative path, gets Contants.BASE_IMAGE put in front.
        Glide.with(activity).load(url != null && url.contains("http") ? url : Contants.BASE_IMAGE + url).into(image);
        return image;
    }

    @Override
    public int getRealCount() {
        // A null list counts as no pages instead of throwing.
        return banners == null ? 0 : banners.size();
    }
}
