/*
 * Covers the main shell, NormalMainActivity, end to end against the local test server: its five
 * tabs, start-up work, call broadcasts and three-party calls, the home and mine tabs, the info
 * screen and the interpreter's record lists. Each test logs in and seeds the data, calls open to
 * build the shell with location already allowed, and then drives tabs through tab(). It checks the
 * results through started(), dialogWith(), toasts and direct server queries with reply() and
 * ButlerTest.post. cleanUp waits for in-flight HTTP calls, then closes any video calls that
 * VideoCallTest opened, destroys the shell and stops the server, in that order, so that late
 * replies and call screens cannot leak into the next test.
 */
package com.galladex.product;

import static com.galladex.product.LoginTest.waitFor;
import static com.galladex.product.TextVoiceTest.logInGeneral;
import static com.galladex.product.TextVoiceTest.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.ActivityManager;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.galladex.product.common.BaseApplication;
import com.galladex.product.common.http.OkHttpHelper;
import com.galladex.product.constants.Contants;
import com.galladex.product.home.activity.ActivitiesWebActivity;
import com.galladex.product.home.activity.CounselorNewDetailActivity;
import com.galladex.product.home.activity.PurchasePackageActivity;
import com.galladex.product.home.activity.SignLanguageListActivity;
import com.galladex.product.home.activity.UserEvaluateActivity;
import com.galladex.product.home.fragment.CounselorHomeFragment;
import com.galladex.product.mine.activtiy.AboutActivity;
import com.galladex.product.mine.activtiy.BindTelPhoneActivity;
import com.galladex.product.mine.activtiy.PersonInfoActivity;
import com.galladex.product.service.KeepAliveService;
import com.galladex.product.tencentim.activity.AVChatActivity;
import com.galladex.product.tencentim.activity.ThreeVideoCallActivity;
import com.galladex.product.viewutils.pulltorefresh.PullToRefreshLayout;
import com.tencent.trtc.TRTCCloud;

import cn.jpush.android.api.JPushInterface;
import im.ImService;

import java.util.ArrayList;

import okhttp3.OkHttpClient;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ShellTest {
    /**
     * Set by open; it is null when a test builds no shell, which cleanUp allows for.
     */
    private ActivityController<NormalMainActivity> shell;

    @After
    public void cleanUp() throws Exception {
        // The app's shared HTTP client is read by reflection, so teardown can see how many calls
        // are still running.
        OkHttpClient client = ReflectionHelpers.getStaticField(OkHttpHelper.class, "client");
        // Destroying the shell while a reply is still on its way would deliver that reply to tabs
        // that no longer exist.
        waitFor(() -> client.dispatcher().runningCallsCount() == 0);  // the replies reach the tabs
        shadowOf(Looper.getMainLooper()).idle();
        // Call screens opened during the test are closed before the shell goes, and the list is
        // cleared so the next test starts empty.
        for (ActivityController<ThreeVideoCallActivity> call : VideoCallTest.calls) VideoCallTest.close(call);
        VideoCallTest.calls.clear();
        if (shell != null) shell.pause().stop().destroy();
        server.stop();
    }

    /** The main shell of the logged-in account, as the log-in opens it (location allowed before). */
    private NormalMainActivity open() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shell = Robolectric.buildActivity(NormalMainActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        return shell.get();
    }

    /** The next screen the app started (from a screen or a tab). */
    private static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** The shown dialog that holds that view. */
    private static Dialog dialogWith(int id) {
        // Returns the first shown dialog in getShownDialogs order that is still showing and
        // contains the id, or null if none does.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog.findViewById(id) != null) return dialog;
        }
        return null;
    }

    /** Selects the tab; its fragment, tagged with the tab's title. */
    private Fragment tab(int n, int title) {
        shell.get().mTabhost.setCurrentTab(n);
        shadowOf(Looper.getMainLooper()).idle();
        // Tab fragments are found by the tag that equals the tab's title string, so the title
        // resource has to match the tab index.
        return shell.get().getSupportFragmentManager().findFragmentByTag(shell.get().getString(title));
    }

    /** Whether a loading spinner is up. */
    private static boolean spinnerUp() {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog instanceof ProgressDialog && dialog.isShowing()) return true;
        }
        return false;
    }

    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * Unlike OutletsTest.row, this does not scroll, so n has to be a position that is already laid
     * out.
     */
    private static View row(View page, int list, int n) {
        RecyclerView rows = page.findViewById(list);
        CertificationTest.relayout(rows);
        return rows.findViewHolderForAdapterPosition(n).itemView;
    }

    /** The server's mine-tab data of general01. */
    private static String mine() {
        return reply("sign_technology/getMine", "userName=general01");
    }

    /** The server's reply to that form. */
    private static String reply(String path, String form) {
        // Wraps the checked exception so that reply can be called inside waitFor lambdas.
        try {
            return ButlerTest.post(path, form);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }

    /** What the phone's task list reports as the top screen. */
    private static void onTop(Class<?> screen) {
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = new android.content.ComponentName(RuntimeEnvironment.getApplication(), screen);
        shadowOf((ActivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
    }

    @Test
    public void fiveTabsEachRefreshedWhenChosenTheRedPointAndBackTwiceLeaves() throws Exception {
        logInGeneral();
        NormalMainActivity main = open();
        List<View> indicators = new ArrayList<>();  // the host's tab indicators, as the host shows them
        // Only host children that carry the indicator text are counted, so the host's other
        // children are skipped and list index i matches tab i.
        for (int i = 0; i < main.mTabhost.getChildCount(); i++) {
            if (main.mTabhost.getChildAt(i).findViewById(R.id.txt_indicator) != null) indicators.add(main.mTabhost.getChildAt(i));
        }
        List<String> titles = new ArrayList<>();
        for (View indicator : indicators) titles.add(text(indicator, R.id.txt_indicator));
        assertEquals(List.of("首页", "资讯", "手语管家", "网点", "我的"), titles);
        View mine = tab(4, R.string.tab_mine).getView();
        waitFor(() -> "小明".equals(text(mine, R.id.text_name)));
        waitFor(() -> !spinnerUp());
        // The red point on the mine tab is shown once the mine data has loaded.
        assertEquals(View.VISIBLE, indicators.get(4).findViewById(R.id.image_red_point).getVisibility());
        // The nickname is changed on the server only, so the new name can show only if selecting
        // the mine tab again reloads its data.
        ButlerTest.post("app/api/counselor/updateUser", "userName=general01&nickName=阿明");
        tab(0, R.string.tab_home);
        tab(4, R.string.tab_mine);
        waitFor(() -> "阿明".equals(text(mine, R.id.text_name)));
        waitFor(() -> !spinnerUp());
        assertFalse(spinnerUp());

        // The first back press only warns with a toast and leaves nothing started; the second one
        // starts the home screen.
        main.onBackPressed();
        assertEquals("再按一次返回键将退出应用", ShadowToast.getTextOfLatestToast());
        assertNull(started());
        main.onBackPressed();
        assertTrue(started().hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void startingLogsIntoImRegistersPushKeepsAliveAndOffersANewerVersion() throws Exception {
        logInGeneral("version\tversion=1.0.1\tforceVersion=1");  // newer in its third part
        NormalMainActivity main = open();
        // Opening the shell logs the current user in to IM, which is read here from ImService's
        // static account field.
        assertEquals("u1001", ReflectionHelpers.getStaticField(ImService.class, "account"));
        // Push is registered with the user's role as its only tag.
        assertEquals(Collections.singleton("general"), JPushInterface.getTags());
        assertEquals(KeepAliveService.class.getName(), shadowOf(main).getNextStartedService().getComponent().getClassName());
        waitFor(() -> dialogWith(R.id.dialog_message) != null);
        Dialog update = dialogWith(R.id.dialog_message);
        assertEquals("检测到新版本,请更新", text(update.getWindow().getDecorView(), R.id.dialog_message));
        // With a forced update, the dialog hides its right button, so the user can only go to the
        // update.
        assertEquals(View.GONE, update.findViewById(R.id.dialog_right).getVisibility());  // forced
        update.findViewById(R.id.dialog_left).performClick();
        assertEquals(Intent.ACTION_VIEW, started().getAction());
    }

    @Test
    public void aFailedCallIsLoggedAndAHangUpFreesTheUserAndAsksForARatingWithTheCallsTime() throws Exception {
        logInGeneral();
        NormalMainActivity main = open();
        String order = ButlerTest.post("sign_language/createSignOrder", "consultantUserName=sign01&customerUserName=general01&type=2")
                .replaceAll(".*\"orderNo\":\"(\\w+)\".*", "$1");
        // A busy broadcast for the order logs a failed call: the mine data then shows one call and
        // zero successful calls.
        main.sendBroadcast(new Intent("busy").putExtra("orderNo", order).putExtra("account", "banni_u2001"));
        waitFor(() -> mine().contains("\"succNum\":\"0\""));
        assertTrue(ButlerTest.post("sign_technology/getMine", "userName=general01").contains("\"callNum\":\"1\""));

        // receiveCall marks the user busy on the server. The wait below polls until that is done.
        main.sendBroadcast(new Intent("receiveCall").putExtra("orderNo", order).putExtra("account", "banni_u2001"));
        waitFor(() -> reply("app/api/counselor/queryUser", "userName=general01").contains("\"status\":\"busy\""));
        // The call has to last at least a second, so the duration passed to the rating screen
        // matches 0 minutes and 1 to 9 seconds.
        Thread.sleep(1000);
        onTop(NormalMainActivity.class);
        // The hang-up sets the user back to online and, with the shell on top, opens the rating
        // screen carrying the order's consultant and the call's length.
        main.sendBroadcast(new Intent("hangUp").putExtra("orderNo", order).putExtra("account", "banni_u2001"));
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent rate = started();
        assertEquals(UserEvaluateActivity.class.getName(), rate.getComponent().getClassName());
        assertEquals("sign01", rate.getStringExtra("consultantUserName"));
        assertTrue(rate.getStringExtra("consultationTime").matches("0分[1-9]秒"));
        assertTrue(ButlerTest.post("app/api/counselor/queryUser", "userName=general01").contains("\"status\":\"online\""));
    }

    @Test
    public void aThreePartyCallsRejectIsLoggedOnItsOrderAndItsHangUpAsksForARating() throws Exception {
        logInGeneral();
        open();
        VideoCallTest.allowCalls();
        String[] orders = new String[2];
        for (int i = 0; i < 2; i++) {
            // Two three-party orders are created between general01 and the outlet account; the
            // first is rejected and the second is hung up.
            orders[i] = ButlerTest.post("api/advance/createManyPartiesOrder", "general=general01&orgAccount=org02")
                    .replaceAll(".*\"orderNo\":\"(\\w+)\".*", "$1");
        }
        ThreeVideoCallActivity.outgoingCall(RuntimeEnvironment.getApplication(), orders[0], "4000", "u2001", "李静", "", "", null);
        VideoCallTest.open();
        // The interpreter's IM message for the first order reaches the open call, which is then
        // closed without the interpreter joining.
        ImService.receive("u2001", VideoCallTest.message("103", "signLanguageConsultant", orders[0], "u2001"));
        shadowOf(Looper.getMainLooper()).idle();
        VideoCallTest.close(VideoCallTest.calls.get(0));
        // Posting a status update with the order number gets back the order's record, so polling
        // it shows when the reject has been logged.
        String rejected = "userName=general01&optionType=online&orderNo=" + orders[0];
        waitFor(() -> reply("sign_language/updateStatus", rejected).contains("\"callStatus\":\"2\""));
        assertTrue(reply("sign_language/updateStatus", rejected).contains("\"callStatus\":\"2\""));

        ThreeVideoCallActivity.outgoingCall(RuntimeEnvironment.getApplication(), orders[1], "4001", "u2001", "李静", "", "", null);
        ThreeVideoCallActivity call = VideoCallTest.open();
        // The interpreter counts as having joined the room, so the hang-up below ends a call that
        // actually took place.
        TRTCCloud.reportRemoteUser("u2001", true);
        onTop(NormalMainActivity.class);
        call.findViewById(R.id.lin_hang_up).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent rate = started();
        assertEquals(UserEvaluateActivity.class.getName(), rate.getComponent().getClassName());
        // The rating screen belongs to the second order, not to the rejected first one.
        assertEquals(orders[1], rate.getStringExtra("orderNo"));
        assertEquals("sign01", rate.getStringExtra("consultantUserName"));
    }

    @Test
    public void homeShowsBannersAndRatedInterpretersAndAsksTheRoleOnce() throws Exception {
        logInGeneral();
        NormalMainActivity main = open();
        View home = tab(0, R.string.tab_home).getView();
        // The recommended section becomes visible only after its data arrives, so the banner and
        // rows are read after this wait.
        waitFor(() -> home.findViewById(R.id.rel_recommend).getVisibility() == View.VISIBLE);
        ViewPager banner = (ViewPager) ((ViewGroup) home.findViewById(R.id.banner_rollpagerview)).getChildAt(0);
        assertEquals(2, banner.getAdapter().getCount());
        // The banner pager needs a layout pass before its page children exist and can take a
        // click.
        CertificationTest.relayout(banner);
        banner.getChildAt(0).performClick();
        assertEquals(PurchasePackageActivity.class.getName(), started().getComponent().getClassName());
        row(home, R.id.recycler_recommend_counselor, 0).performClick();
        Intent detail = started();
        assertEquals(CounselorNewDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("u2001", detail.getStringExtra("uid"));

        // The role dialog is shown once for an account that has not chosen a role; picking the
        // normal-person option and confirming saves it locally and on the server.
        Dialog role = dialogWith(R.id.text_sure);
        role.findViewById(R.id.rel_normal_person).performClick();
        role.findViewById(R.id.text_sure).performClick();
        waitFor(() -> "2".equals(BaseApplication.getInstance().getCurrentUser().getRoleDes()));
        assertTrue(ButlerTest.post("sign_technology/v2/confirmStepBefore", "userName=general01").contains("\"roleDes\":\"2\""));
    }

    @Test
    public void eachRecommendedInterpreterKeepsItsOwnRating() throws Exception {
        logInGeneral();
        open();
        View home = tab(0, R.string.tab_home).getView();
        waitFor(() -> home.findViewById(R.id.rel_recommend).getVisibility() == View.VISIBLE);
        // Each row's star bar carries its own rating as content description, so two rows with
        // different values show that ratings are not shared.
        assertEquals("4.5", row(home, R.id.recycler_recommend_counselor, 0).findViewById(R.id.starBar1).getContentDescription());
        assertEquals("5.0", row(home, R.id.recycler_recommend_counselor, 1).findViewById(R.id.starBar1).getContentDescription());
    }

    @Test
    public void aTopicCallRingsAFreeInterpreterOrListsThemWhenNoneIsFreeAndTheCityShows() throws Exception {
        System.setProperty("galladex.location", "39.9100,116.4000,北京市");
        logInGeneral();
        NormalMainActivity main = open();
        View home = tab(0, R.string.tab_home).getView();
        assertEquals("北京市", text(home, R.id.text_location));
        // A topic button asks for confirmation, and its left button places the call.
        home.findViewById(R.id.lin_hospital).performClick();
        dialogWith(R.id.dialog_left).findViewById(R.id.dialog_left).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent call = started();
        // With sign01 free, the one-tap call rings that interpreter, whose uid shows in the call
        // screen's extras.
        assertEquals(AVChatActivity.class.getName(), call.getComponent().getClassName());
        assertTrue(call.getExtras().toString(), call.getExtras().toString().contains("u2001"));

        // Once sign01 is busy, no free interpreter is left, so the next topic opens the list of
        // interpreters with a toast.
        ButlerTest.post("sign_language/updateStatus", "userName=sign01&optionType=busy");
        home.findViewById(R.id.lin_bank).performClick();
        dialogWith(R.id.dialog_left).findViewById(R.id.dialog_left).performClick();
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        assertEquals(SignLanguageListActivity.class.getName(), started().getComponent().getClassName());
        assertEquals("一键呼叫手语师正忙，请自主选择手语师", ShadowToast.getTextOfLatestToast());
        System.clearProperty("galladex.location");
    }

    @Test
    public void leadNewsShowsTheNewsPage() throws Exception {
        logInGeneral();
        open();
        WebView page = tab(1, R.string.tab_leadnews).getView().findViewById(R.id.web_view);
        // The news tab loads the fixed news URL from the constants into its web view.
        assertEquals(Contants.LEAD_NEWS, shadowOf(page).getLastLoadedUrl());
    }

    @Test
    public void mineShowsTheCountersAndUnreadAndItsRowsOpenTheirScreens() throws Exception {
        logInGeneral();
        NormalMainActivity main = open();
        View mine = tab(4, R.string.tab_mine).getView();
        // The unread count and the certification text arrive separately, so the test waits for
        // each before reading the counters.
        waitFor(() -> "5".equals(text(mine, R.id.text_message_num)));
        waitFor(() -> "未完善资料".equals(text(mine, R.id.text_certificates)));
        assertEquals("0", text(mine, R.id.text_call_number));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.rel_banner).getVisibility());
        int[] rows = {R.id.lin_certificates, R.id.rel_person_info, R.id.rel_common_question, R.id.rel_about_app};
        List<Intent> opened = new ArrayList<>();
        for (int row : rows) {
            mine.findViewById(row).performClick();
            shadowOf(Looper.getMainLooper()).idle();  // the next tap counts again
            opened.add(started());
        }
        assertEquals(BindTelPhoneActivity.class.getName(), opened.get(0).getComponent().getClassName());
        // The person-info row passes the current nickname along to its screen.
        assertEquals("小明", opened.get(1).getStringExtra("nickName"));
        assertEquals(PersonInfoActivity.class.getName(), opened.get(1).getComponent().getClassName());
        assertEquals(Contants.COMMON_QUESTION, opened.get(2).getStringExtra("url"));
        assertEquals(ActivitiesWebActivity.class.getName(), opened.get(2).getComponent().getClassName());
        assertEquals(AboutActivity.class.getName(), opened.get(3).getComponent().getClassName());
        mine.findViewById(R.id.rel_share).performClick();
        // Sharing needs the messaging app that the toast names; under Robolectric it is not
        // installed, so sharing stops at the toast.
        assertEquals("您还未安装微信客户端", ShadowToast.getTextOfLatestToast());

        ButlerTest.post("sign_technology/getMsg", "userName=general01&msgType=msg");  // read elsewhere
        // Resuming the shell reloads the mine data, and the unread count drops from 5 to 2 once
        // one type of message has been read on the server.
        shell.pause().resume();
        waitFor(() -> "2".equals(text(mine, R.id.text_message_num)));
    }

    @Test
    public void aCertificationStepWithoutAScreenStartsNothing() throws Exception {
        // A certification record whose step has no matching screen, so the tap on the
        // certification row below starts nothing.
        logInGeneral("cert\tuserName=general01\troleDes=2\tstep=1");
        NormalMainActivity main = open();
        View mine = tab(4, R.string.tab_mine).getView();
        waitFor(() -> "未完善资料".equals(text(mine, R.id.text_certificates)));
        mine.findViewById(R.id.lin_certificates).performClick();
        assertNull(started());
    }

    @Test
    public void personInfoShowsTheAccountAndSavesANickname() throws Exception {
        logInGeneral();
        PersonInfoActivity info = CertificationTest.open(PersonInfoActivity.class, new Intent());
        waitFor(() -> "王小明".equals(CertificationTest.text(info, R.id.text_name)));
        assertEquals("小明", CertificationTest.text(info, R.id.edit_nick_name));
        // A nickname made only of a space counts as empty and is refused before any request is
        // made.
        CertificationTest.type(info, R.id.edit_nick_name, " ");
        CertificationTest.tap(info, R.id.text_right);
        assertEquals("请输入昵称", ShadowToast.getTextOfLatestToast());
        CertificationTest.type(info, R.id.edit_nick_name, "阿明");
        CertificationTest.tap(info, R.id.text_right);
        waitFor(info::isFinishing);
        // Saving updates the locally held user and the server's record, and then closes the
        // screen.
        assertEquals("阿明", BaseApplication.getInstance().getCurrentUser().getNickName());
        assertTrue(ButlerTest.post("app/api/counselor/queryUser", "userName=general01").contains("\"nickName\":\"阿明\""));
    }

    @Test
    public void anInterpretersHomeListsItsTwoAndThreePartyRecords() throws Exception {
        logInGeneral();
        // Logging in again as an interpreter makes the shell build the interpreter's home tab
        // instead of the general one.
        LoginTest.logInTo("sign01", "sign123");
        open();
        Fragment home = tab(0, R.string.tab_home);
        assertTrue(home instanceof CounselorHomeFragment);
        View page = home.getView();
        waitFor(() -> page.findViewById(R.id.lin_not_message).getVisibility() == View.GONE);
        assertEquals("王小明", text(row(page, R.id.recycler_counselor, 0), R.id.text_name));
        // Three-party records sit in a child fragment of the home tab, with their own list and
        // empty view.
        View three = home.getChildFragmentManager().findFragmentById(R.id.fragment_three_record).getView();
        waitFor(() -> three.findViewById(R.id.lin_not_message).getVisibility() == View.GONE);
        assertEquals("张丽", text(row(three, R.id.recycler_counselor, 0), R.id.text_name));
        tab(4, R.string.tab_mine);
        View again = tab(0, R.string.tab_home).getView();
        waitFor(() -> false);  // the home tab's refresh is in
        assertEquals("王小明", text(row(again, R.id.recycler_counselor, 0), R.id.text_name));
    }

    @Test
    public void pullingUpAfterTheFirstPageLoadsTheSecond() throws Exception {
        String[] more = new String[10];
        for (int i = 0; i < more.length; i++) {
            // Ten two-party records for sign01. i % 9 + 1 keeps the day digit between 1 and 9, so
            // i = 9 wraps to 1 and the day stays a valid zero-padded value.
            more[i] = "record\tsign=sign01\tparty=2\tname=用户" + i + "\tgender=1\ttimes=2024-04-0" + (i % 9 + 1) + " 09:00:00~2024-04-01 09:10:00";
        }
        logInGeneral(more);
        LoginTest.logInTo("sign01", "sign123");
        open();
        Fragment two = tab(0, R.string.tab_home).getChildFragmentManager().findFragmentById(R.id.fragment_two_record);
        RecyclerView rows = two.getView().findViewById(R.id.recycler_counselor);
        // The first page holds ten rows.
        waitFor(() -> rows.getAdapter().getItemCount() == 10);
        waitFor(() -> false);  // both page-1 replies are in
        PullToRefreshLayout layout = (PullToRefreshLayout) two.getView();
        layout.autoRefresh();  // pulled down, then up while the refresh loads: only the refresh counts
        // Scrolling past the end with 100 unconsumed pixels acts as a pull-up to load the next
        // page.
        layout.onNestedScroll(layout.getChildAt(layout.getChildCount() - 1), 0, 0, 0, 100);
        waitFor(() -> false);
        // The pull-up made during the refresh is ignored, so the count stays at one page.
        assertEquals(10, rows.getAdapter().getItemCount());
        layout.onNestedScroll(layout.getChildAt(layout.getChildCount() - 1), 0, 0, 0, 100);
        // A pull-up with no refresh running loads page two, which adds one row for 11 in all.
        waitFor(() -> rows.getAdapter().getItemCount() == 11);
        assertEquals(11, rows.getAdapter().getItemCount());
    }
}
