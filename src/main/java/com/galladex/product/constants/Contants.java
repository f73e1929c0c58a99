package com.galladex.product.constants;

import com.galladex.product.tencentim.bean.RecordWordBean;

import java.util.ArrayList;
import java.util.List;

/**
 * Server address and app-wide flags. The address is the setting "galladex.server" (a system
 * property), by default the backend on this machine; images are served under the same address.
 */
public class Contants {
    public static String BASE_URL = System.getProperty("galladex.server", "http://127.0.0.1:8080/");
    public static String BASE_IMAGE = BASE_URL;
    /** True while a call room is open. */
    public static boolean isInRoom = false;
    /** The order of the call that rings or is on; a cancel (102) of it ends the ring. */
    public static String ISSaveOrderId;
    /** True while the call placed is a substitute call (the interpreter dials a phone for the user). */
    public static boolean isSubstituteCall = false;
    /** True once a call has a third party. */
    public static boolean ISTwoOrThird = false;
    /** The typed lines of the current call. */
    public static List<RecordWordBean> recordList = new ArrayList<>();
    /**
     * The speech-recognition service's account, from the settings galladex.aai.appid, .projectid,
     * .secretId and .secretKey; the stand-in in stubs/ takes any.
     */
    public static int appid = Integer.getInteger("galladex.aai.appid", 0);
    public static int projectid = Integer.getInteger("galladex.aai.projectid", 0);
    public static String secretId = System.getProperty("galladex.aai.secretId", "");
    public static String secretKey = System.getProperty("galladex.aai.secretKey", "");
    /** The video-call service's app id, from the setting galladex.trtc.appid; the stand-in takes any. */
    public static int SDKAPPID = Integer.getInteger("galladex.trtc.appid", 0);
    /** The butler service's pages: its self-introduction and its family situation. */
    public static String SELF_INFO = BASE_URL + "h5/selfInfo.html";
    public static String FAMILY_INFO = BASE_URL + "h5/familyInfo.html";
    /** The mine tab's pages: the common questions and about the app; the lead-news tab's page. */
    public static String COMMON_QUESTION = BASE_URL + "h5/commonQuestion.html";
    public static String ABOUT_ME = BASE_URL + "h5/aboutMe.html";
    public static String LEAD_NEWS = BASE_URL + "h5/leadNews.html";
    /** Only this app holds it (signature level): it sends and receives the call-status broadcasts. */
    public static final String CALL_STATUS_PERMISSION = "com.galladex.product.permission.CALL_STATUS";
}
