package com.galladex.product;

import com.galladex.product.home.activity.ActivitiesWebActivity;

/**
 * The agreement and privacy pages: a title and a WebView of the given url, as ActivitiesWebActivity
 * shows them from the same extras.
 */
public class WebViewActivity extends ActivitiesWebActivity {
}
