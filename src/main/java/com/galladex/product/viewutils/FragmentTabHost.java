package com.galladex.product.viewutils;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TabHost;

import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The main screen's tab host: each tab's fragment, tagged with the tab's title, in the content
 * frame given to setup. A tab's fragment is made when the tab is first chosen; after that it is
 * only hidden and shown, so it keeps its view, and what its init filled in, while another tab is up.
 */
public class FragmentTabHost extends TabHost implements TabHost.OnTabChangeListener {
    private final Map<String, Class<?>> classes = new LinkedHashMap<>();
    private final Map<String, Bundle> args = new HashMap<>();
    private final Map<String, Fragment> made = new HashMap<>();
    private Context context;
    private FragmentManager manager;
    private int containerId;
    private OnTabChangeListener listener;

    public FragmentTabHost(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setup(Context context, FragmentManager manager, int containerId) {
        setup();
        this.context = context;
        this.manager = manager;
        this.containerId = containerId;
        super.setOnTabChangedListener(this);
    }

    @Override
    public void setOnTabChangedListener(OnTabChangeListener listener) {
        this.listener = listener;
    }

    public void addTab(TabSpec tabSpec, Class<?> fragment, Bundle args) {
        tabSpec.setContent(tag -> new View(context));
        classes.put(tabSpec.getTag(), fragment);
        this.args.put(tabSpec.getTag(), args);
        addTab(tabSpec);
    }

    @Override
    public void onTabChanged(String tabId) {
        FragmentTransaction transaction = manager.beginTransaction();
        for (String tag : classes.keySet()) {
            Fragment fragment = made.containsKey(tag) ? made.get(tag) : manager.findFragmentByTag(tag);
            if (tag.equals(tabId) && fragment == null) {
                fragment = Fragment.instantiate(context, classes.get(tag).getName(), args.get(tag));
                transaction.add(containerId, fragment, tag);
            } else if (tag.equals(tabId)) {
                transaction.show(fragment);
            } else if (fragment != null) {
                transaction.hide(fragment);
            }
            if (fragment != null) made.put(tag, fragment);
        }
        transaction.commit();
        if (listener != null) listener.onTabChanged(tabId);
    }
}
