package com.galladex.product.common.model.bean;

/**
 * A tab of the main screen: the fragment it shows, its title and its icon.
 */
public class Tab {
    private final Class fragment;
    private final int title;
    private final int icon;

    public Tab(Class fragment, int title, int icon) {
        this.fragment = fragment;
        this.title = title;
        this.icon = icon;
    }

    public Class getFragment() {
        return fragment;
    }

    public int getTitle() {
        return title;
    }

    public int getIcon() {
        return icon;
    }
}
