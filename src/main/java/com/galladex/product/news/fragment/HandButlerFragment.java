/*
 * Hosts two pages, SignLanguageFragment and CounselorFragment, in a ViewPager under a two-button
 * radio header and keeps the header and pager in step. Checking a button calls setCurrentItem, and
 * each page change restyles the header through onPageSelected, which also checks the matching
 * button. refData lets the parent reload only the page that is currently shown, through that
 * page's onResumeData.
 */
package com.galladex.product.news.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import butterknife.Bind;

import com.galladex.product.R;
import com.galladex.product.common.BaseFragment;
import com.galladex.product.home.adapter.ViewPagerAdapter;

import java.util.ArrayList;

import me.shihao.library.XRadioGroup;

public class HandButlerFragment extends BaseFragment implements ViewPager.OnPageChangeListener,XRadioGroup.OnCheckedChangeListener {
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.radio_sign_language)
    RadioButton radio_sign_language;
    @Bind(R.id.radio_counselor)
    RadioButton radio_counselor;
    @Bind(R.id.radiogroup_message)
    XRadioGroup radiogroup_message;
    @Bind(R.id.view_sign_language)
    View view_sign_language;
    @Bind(R.id.view_counselor)
    View view_counselor;
    private ViewPagerAdapter adapter;
    private SignLanguageFragment signLanguageFragment;
    private CounselorFragment counselorFragment;
    /**
     * The adapter receives the pages in this order, so index 0 is the sign-language page and index
     * 1 is the counselor page; refData and both listeners depend on these indexes.
     */
    private ArrayList<Object> items = new ArrayList<Object>();



    @Override
    public View createView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_handbutler,container,false);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

    }

    @Override
    public void init() {
        initView();
    }

    /**
     * Must not run before init, because the page fragments are only created in initView and would
     * otherwise be null here.
     */
    public void refData(){
        initData();
        switch (viewPager.getCurrentItem()){
            case 0:
                // Only the visible page reloads; the other page is not refreshed by this call.
                signLanguageFragment.onResumeData();
                break;
            case 1:
                counselorFragment.onResumeData();
                break;
        }
    }

    /*************************************
     * 功能描述:  初始化页面
     */
    private void initView() {
        signLanguageFragment = new SignLanguageFragment();
        counselorFragment = new CounselorFragment();
        // Clearing first keeps the list at exactly two pages if initView runs again.
        items.clear();
        items.add(signLanguageFragment);
        items.add(counselorFragment);
        adapter = new ViewPagerAdapter(getChildFragmentManager(),items);
        viewPager.setAdapter(adapter);
        // Passing false shows the first page without a scroll animation.
        viewPager.setCurrentItem(0, false);
        // The limit equals the page count, 2, so the pager keeps both pages alive while either one
        // is shown.
        viewPager.setOffscreenPageLimit(items.size());
        viewPager.setOnPageChangeListener(this);
        radiogroup_message.setOnCheckedChangeListener(this);

    }

    /***********************************
     * 功能描述:  页面滑动
     */
    @Override
    public void onPageSelected(int position) {
        // The active tab gets text size 18, fake bold and its view_* visible; the inactive tab
        // gets size 14, normal weight and its view_* gone. Positions other than 0 or 1 change
        // nothing.
        switch (position) {
            case 0:
                radio_sign_language.setChecked(true);
                radio_sign_language.setTextSize(18);
                radio_sign_language.getPaint().setFakeBoldText(true);
                view_sign_language.setVisibility(View.VISIBLE);
                radio_counselor.setTextSize(14);
                radio_counselor.getPaint().setFakeBoldText(false);
                view_counselor.setVisibility(View.GONE);
                break;
            case 1:
                radio_counselor.setChecked(true);
                radio_counselor.setTextSize(18);
                radio_counselor.getPaint().setFakeBoldText(true);
                view_counselor.setVisibility(View.VISIBLE);
                radio_sign_language.setTextSize(14);
                radio_sign_language.getPaint().setFakeBoldText(false);
                view_sign_language.setVisibility(View.GONE);
                break;
        }
    }
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    /*************************************
     * 功能描述:  标题选择
     */
    @Override
    public void onCheckedChanged(XRadioGroup group, int checkedId) {
        // Maps each radio id to its page index; ids other than these two are ignored.
        switch (checkedId) {
            case R.id.radio_sign_language:
                viewPager.setCurrentItem(0);
                break;
            case R.id.radio_counselor:
                viewPager.setCurrentItem(1);
                break;
        }
    }


    private void initData() {

    }
}
