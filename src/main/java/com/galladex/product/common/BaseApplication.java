package com.galladex.product.common;

import android.app.Application;
import android.content.SharedPreferences;

import com.galladex.product.User;
import com.galladex.product.common.dagger.BaseApplicationComponent;
import com.galladex.product.service.LocationService;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

/**
 * The app's Application. It builds the Dagger component and keeps the logged-in user and token in
 * shared preferences, so a login survives a restart.
 */
public class BaseApplication extends Application {
    private static BaseApplication instance;
    /** The phone's last known latitude and longitude, "" until located. */
    public static String slat = "", slon = "";
    /** The kind of the last fix (Baidu's loc type), and the two kinds that are a position. */
    public static int baiduLocType;
    public static final int LOC_SUCCESS_TYPE = 61, NET_SUCCESS_TYPE = 161;
    /** The outlet being navigated to. */
    public static String destination = "";
    public LocationService locationService;
    /** WeChat's open SDK, registered under the app id of the setting galladex.wx.appid. */
    public static IWXAPI api;
    private BaseApplicationComponent component;
    private SharedPreferences preferences;

    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        preferences = getSharedPreferences("user", MODE_PRIVATE);
        component = BaseApplicationComponent.Initializer.init(this);
        locationService = new LocationService(this);
        api = WXAPIFactory.createWXAPI(this, System.getProperty("galladex.wx.appid", ""), true);
    }

    public BaseApplicationComponent getComponent() {
        return component;
    }

    /** The saved user, or null when nobody is logged in. */
    public User getCurrentUser() {
        return new Gson().fromJson(preferences.getString("user", null), User.class);
    }

    /** The saved token, "" when nobody is logged in. */
    public String getToken() {
        return preferences.getString("token", "");
    }

    public void putUser(User user, String token) {
        preferences.edit().putString("user", new Gson().toJson(user)).putString("token", token).apply();
    }

    public void clearUser() {
        preferences.edit().clear().apply();
    }
}
