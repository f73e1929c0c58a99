package com.galladex.product.utils;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.Gravity;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.galladex.product.User;
import com.galladex.product.common.BaseActivity;
import com.galladex.product.common.BaseApplication;
import com.galladex.product.home.bean.BaseRequest;
import com.galladex.product.home.bean.MessageEventBusBean;
import com.galladex.product.listener.ExtoreFileClickListener;
import com.galladex.product.listener.ShareClickListener;
import com.galladex.product.service.LocationService;
import com.galladex.product.view.ExportFilePopupWindows;
import com.galladex.product.view.MapsPopupWindows;
import com.galladex.product.view.SharePopupWindows;
import com.google.gson.Gson;

import cn.jpush.android.api.JPushInterface;

import org.greenrobot.eventbus.EventBus;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * App-wide helpers: the logged-in user, dates of the history calendar, the keyboard, and the
 * export and share popups (the open one is kept here so that its screen can close it).
 */
public class AppUtils {
    public static ExportFilePopupWindows exportFilePopupWindows;
    public static SharePopupWindows sharePopupWindows;

    public static String getToken() {
        return BaseApplication.getInstance().getToken();
    }

    /** The logged-in account, "" when nobody is logged in. */
    public static String getUserName() {
        User user = BaseApplication.getInstance().getCurrentUser();
        return user == null ? "" : user.getUserName();
    }

    public static boolean isLogin() {
        return BaseApplication.getInstance().getCurrentUser() != null;
    }

    /** Whether the logged-in account is a sign-language interpreter. */
    public static boolean isSignLanguageTeacher() {
        User user = BaseApplication.getInstance().getCurrentUser();
        return user != null && "signLanguageConsultant".equals(user.getRole());
    }

    /** Registers this phone for pushes: the logged-in account's role is its push tag. */
    public static void setJiPushTags(Context context) {
        User user = BaseApplication.getInstance().getCurrentUser();
        if (user != null) {
            JPushInterface.setTags(context, 1, Collections.singleton(user.getRole()));
        }
    }

    /** The reply envelope of a response, or null when it is not one. */
    public static BaseRequest getCodeMessage(String response) {
        try {
            return new Gson().fromJson(response, BaseRequest.class);
        } catch (Exception e) {
            return null;
        }
    }

    /** Today as yyyy-MM-dd. */
    public static String getCurrStringDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.US).format(Calendar.getInstance().getTime());
    }

    /**
     * This month and count more, each step months from the one before (step -1: the months
     * before), as yyyy-MM in calendar order.
     */
    public static List<String> getStepMonthsList(int step, int count) {
        List<String> months = new ArrayList<>();
        Calendar calendar = Calendar.getInstance();
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM", Locale.US);
        for (int i = 0; i <= count; i++) {
            months.add(step < 0 ? 0 : months.size(), format.format(calendar.getTime()));
            calendar.add(Calendar.MONTH, step);
        }
        return months;
    }

    /** "yyyy-MM..." split into "year" and "month" (two digits). */
    public static Map<String, String> getMonthAndYearByString(String date) {
        Map<String, String> map = new HashMap<>();
        map.put("year", date.substring(0, 4));
        map.put("month", date.substring(5, 7));
        return map;
    }

    /** The number of days in that month (month 1 to 12). */
    public static int getMonthOfDay(int year, int month) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(year, month - 1, 1);
        return calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
    }

    /** The day of the week of a yyyy-MM-dd date, Sunday 1 to Saturday 7. */
    public static int getWeek(String date) {
        Calendar calendar = Calendar.getInstance();
        calendar.clear();
        calendar.set(Integer.parseInt(date.substring(0, 4)), Integer.parseInt(date.substring(5, 7)) - 1,
                Integer.parseInt(date.substring(8, 10)));
        return calendar.get(Calendar.DAY_OF_WEEK);
    }

    public static void showKeyboard(Context context, View view) {
        ((InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE)).showSoftInput(view, 0);
    }

    public static void closeKeyboard(Activity activity, View view) {
        if (activity != null) {
            ((InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE))
                    .hideSoftInputFromWindow(view.getWindowToken(), 0);
        }
    }

    /** Opens the choice of export format over parent. */
    public static void exportFilePopupWindows(Context context, ExtoreFileClickListener listener, View parent, BaseActivity activity) {
        exportFilePopupWindows = new ExportFilePopupWindows(context, activity);
        exportFilePopupWindows.fileClickListener = listener;
        exportFilePopupWindows.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /** Opens the choice of where the exported file goes, under the given title. */
    public static void sharePopupWindows(Context context, ShareClickListener listener, View parent, BaseActivity activity, String title) {
        sharePopupWindows = new SharePopupWindows(context, activity);
        sharePopupWindows.shareClickListener = listener;
        sharePopupWindows.setTitle(title);
        sharePopupWindows.showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /** Locates the phone; each fix is handled by LOCATED. */
    public static void startBaiduLocation() {
        LocationService service = BaseApplication.getInstance().locationService;
        service.registerListener(LOCATED);
        service.start();
    }

    /**
     * A fix sets baiduLocType and, when it is a position, slat and slon; then a sticky type-11
     * event (with the city) tells the outlet screens, which load their lists on it.
     */
    private static final BDAbstractLocationListener LOCATED = new BDAbstractLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation location) {
            BaseApplication.baiduLocType = location.getLocType();
            MessageEventBusBean located = new MessageEventBusBean();
            located.setType(11);
            if (location.getLocType() == BaseApplication.LOC_SUCCESS_TYPE || location.getLocType() == BaseApplication.NET_SUCCESS_TYPE) {
                BaseApplication.slat = String.valueOf(location.getLatitude());
                BaseApplication.slon = String.valueOf(location.getLongitude());
                located.setCity(location.getCity());
            }
            EventBus.getDefault().postSticky(located);
        }
    };

    /** Opens this app's page of the system settings (where its permissions are granted). */
    public static void toSelfSetting(Context context) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.fromParts("package", context.getPackageName(), null));
        context.startActivity(intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK));
    }

    /** A distance in metres as shown: "850m" below a kilometre, else "1.2km". */
    public static String m2km(String metres) {
        double m = Double.parseDouble(metres);
        return m < 1000 ? (int) m + "m" : String.format(Locale.ROOT, "%.1fkm", m / 1000);
    }

    /** Gaode's route from the start to the destination (each a position and a name). */
    public static void goGaodeMap(Activity activity, String slat, String slon, String sname, String dlat, String dlon, String dname) {
        openMap(activity, "com.autonavi.minimap", "amapuri://route/plan/?slat=" + slat + "&slon=" + slon + "&sname=" + Uri.encode(sname)
                + "&dlat=" + dlat + "&dlon=" + dlon + "&dname=" + Uri.encode(dname) + "&dev=0&t=0");
    }

    /** Baidu's route from the start (a name at a position) to the destination's name. */
    public static void goBaiduMap(Activity activity, String sname, String slat, String slon, String dname) {
        openMap(activity, "com.baidu.BaiduMap", "baidumap://map/direction?origin=name:" + Uri.encode(sname) + "|latlng:" + slat + "," + slon
                + "&destination=" + Uri.encode(dname) + "&coord_type=bd09ll&mode=driving");
    }

    /** The map app is another program: without it, a toast says so. */
    private static void openMap(Activity activity, String app, String uri) {
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(uri)).setPackage(app));
        } catch (ActivityNotFoundException e) {
            ToastUtils.show(activity, "请先安装地图应用");
        }
    }

    /** The choice of map app for navigating to the outlet, over that view. */
    public static void showMapsSelectPopupWindows(Context context, Activity activity, View parent) {
        new MapsPopupWindows(context, (BaseActivity) activity).showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }
}
