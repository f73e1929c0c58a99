/*
 * Shows two message lists, notify and notice, in a ViewPager under a two-button radio group,
 * starting on the page given by the item extra. Both controls stay in step. A page change calls
 * onPageSelected, which checks and enlarges the matching radio button, and checking a button calls
 * onCheckedChanged, which moves the pager to that page. changeCurrentItem moves to a page with
 * animation, and the tabs then follow through onPageSelected.
 */
package com.galladex.product.mine.activtiy;

import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.galladex.product.R;
import com.galladex.product.common.BaseActivity;
import com.galladex.product.home.adapter.ViewPagerAdapter;
import com.galladex.product.mine.fragment.NoticeFragment;
import com.galladex.product.mine.fragment.NotifyFragment;

import java.util.ArrayList;

import me.shihao.library.XRadioGroup;

public class MessageActivity extends BaseActivity implements ViewPager.OnPageChangeListener, XRadioGroup.OnCheckedChangeListener {

    @Bind(R.id.text_title)
    TextView text_title;
    @Bind(R.id.view_line)
    View view_line;
    @Bind(R.id.viewPager)
    ViewPager viewPager;
    @Bind(R.id.radio_notify)
    RadioButton radio_notify;
    @Bind(R.id.radio_notice)
    RadioButton radio_notice;
    @Bind(R.id.radiogroup_message)
    XRadioGroup radiogroup_message;

    private ViewPagerAdapter adapter;
    /**
     * The order of adding sets the page indices: notify is page 0 and notice is page 1, which must
     * match the cases in onPageSelected and onCheckedChanged.
     */
    private ArrayList<Object> items = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_message);
        ButterKnife.bind(this);
        initView();
        initData();
    }

    private void initView() {
        // Defaults to 0, the notify page. A value other than 0 or 1 matches no case in
        // onPageSelected, so neither tab is styled here.
        int item = getIntent().getIntExtra("item", 0);
        text_title.setText("消息通知");
        view_line.setVisibility(View.GONE);
        if (item == 0){
            radio_notify.setChecked(true);
            radio_notify.setTextSize(17);
            radio_notify.getPaint().setFakeBoldText(true);
            radio_notice.getPaint().setFakeBoldText(false);
            radio_notice.setTextSize(15);
        } else {
            onPageSelected(item);  // the notice tab, checked and bold
        }
        items.add(new NotifyFragment());
        items.add(new NoticeFragment());
        adapter = new ViewPagerAdapter(getSupportFragmentManager(),items);
        viewPager.setAdapter(adapter);
        // This runs before the listeners are attached, so this jump and the tab styling above
        // trigger no callbacks.
        viewPager.setCurrentItem(item,false);
        // With two pages this limit is 2, so both fragments stay alive while the user switches
        // tabs.
        viewPager.setOffscreenPageLimit(items.size());
        viewPager.setOnPageChangeListener(this);
        radiogroup_message.setOnCheckedChangeListener(this);
    }

    @OnClick(2131689873)
    public void backtopre(View view) {
        finish();
    }

    /**
     * Changes page with animation; the page change reaches onPageSelected, so the radio buttons
     * update as well.
     */
    public void changeCurrentItem(int item) {
        viewPager.setCurrentItem(item,true);
    }

    private void initData() {

    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    /**
     * The selected tab gets 17 text size and bold; the other gets 15 and normal weight. For
     * example, swiping to page 1 checks radio_notice, which then calls onCheckedChanged to ask for
     * page 1, the page already shown.
     */
    @Override
    public void onPageSelected(int position) {
        switch (position){
            case 0:
                radio_notify.setChecked(true);
                radio_notify.setTextSize(17);
                radio_notify.getPaint().setFakeBoldText(true);
                radio_notice.setTextSize(15);
                radio_notice.getPaint().setFakeBoldText(false);
                break;
            case 1:
                radio_notify.getPaint().setFakeBoldText(false);
                radio_notify.setTextSize(15);
                radio_notice.setChecked(true);
                radio_notice.setTextSize(17);
                radio_notice.getPaint().setFakeBoldText(true);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {

    }

    @Override
    public void onCheckedChanged(XRadioGroup group, int checkedId) {
        // The checked button id maps to its page index, 0 for notify and 1 for notice.
        switch (checkedId){
            case R.id.radio_notify:
                viewPager.setCurrentItem(0);
                break;
            case R.id.radio_notice:
                viewPager.setCurrentItem(1);
                break;
        }
    }
}
