/*
 * Drives the main shell's outlets tab under Robolectric against the local test server, covering
 * location, type tabs, search, map navigation and calls. Each test first goes through showOutlets,
 * which logs in, sets the reported position, builds NormalMainActivity and selects the outlets
 * tab. The answer helper plays the user's reply to the last permission request the activity made.
 * The static tab, row and text helpers are also used from other test classes. The host controller,
 * the sticky events, the statically held start coordinates, the location property and the server
 * are shared state, so cleanUp resets each of them after every test.
 */
package com.galladex.product;

import static com.galladex.product.LoginTest.waitFor;
import static com.galladex.product.TextVoiceTest.logInGeneral;
import static com.galladex.product.TextVoiceTest.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galladex.product.common.BaseApplication;
import com.galladex.product.network.fragment.NewWorkFragment;
import com.galladex.product.network.fragment.NewWorkTabFragment;
import com.galladex.product.tencentim.activity.ThreeVideoCallActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class OutletsTest {
    /**
     * Set by showOutlets and torn down in cleanUp; it stays null if a test fails before the
     * activity is built.
     */
    private ActivityController<NormalMainActivity> host;

    @After
    public void cleanUp() {
        if (host != null) host.pause().stop().destroy();  // the tabs leave the EventBus
        // Sticky events outlive the destroyed activity, so a later test's subscribers would
        // otherwise receive this test's posts.
        EventBus.getDefault().removeAllStickyEvents();
        // The start coordinates are static on the application, so without this reset a later test
        // would navigate from this test's position.
        BaseApplication.slat = BaseApplication.slon = "";
        System.clearProperty("galladex.location");
        server.stop();
        // Runs the tasks that teardown posted, so they cannot fire during the next test.
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The outlets tab of the main shell; located here when allowed to (else the home tab's request is refused first). */
    private NewWorkFragment showOutlets(boolean allowed) throws Exception {
        logInGeneral();
        // The position the app's location lookup reports in these tests, as latitude, longitude
        // and city name.
        System.setProperty("galladex.location", "39.9100,116.4000,北京市");
        // Granting the permission before the activity starts lets the home tab locate at once,
        // without a request.
        if (allowed) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        host = Robolectric.buildActivity(NormalMainActivity.class).setup();
        // Without the permission, the home tab asks while the activity is being set up, and that
        // request is refused here before the outlets tab is shown.
        if (!allowed) answer(PackageManager.PERMISSION_DENIED);
        // Index 3 is the outlets tab in the host's order of five tabs.
        host.get().mTabhost.setCurrentTab(3);
        shadowOf(Looper.getMainLooper()).idle();
        return (NewWorkFragment) host.get().getSupportFragmentManager().findFragmentByTag(host.get().getString(R.string.tab_network));
    }

    /** The user answers the system's permission dialog; the permission it asked for. */
    private String answer(int result) {
        ShadowActivity.PermissionsRequest asked = shadowOf(host.get()).getLastRequestedPermission();
        // Activity ignores new permission requests while this flag is set; clearing it lets the
        // page's next request be recorded, so the next call here reads that one.
        ReflectionHelpers.setField(host.get(), "mHasCurrentPermissionsRequest", false);  // the dialog closes
        // The grant is made before the result is delivered, so any permission check in the result
        // handler already sees it.
        if (result == PackageManager.PERMISSION_GRANTED) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        // The result array has two entries, which assumes the request named two permissions, fine
        // and coarse location.
        host.get().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{result, result});
        return asked.requestedPermissions[0];
    }

    static NewWorkTabFragment tab(NewWorkFragment outlets, int n) {
        return outlets.fragments.get(n);
    }

    /**
     * Returns the item view at adapter position n in the given type tab's list. It scrolls first,
     * because findViewHolderForAdapterPosition returns null for a position that has not been laid
     * out, and the call below would then fail.
     */
    static View row(NewWorkFragment outlets, int tab, int n) {
        RecyclerView rows = tab(outlets, tab).requireView().findViewById(R.id.recycle_view);
        rows.scrollToPosition(n);
        CertificationTest.relayout(rows);
        return rows.findViewHolderForAdapterPosition(n).itemView;
    }

    static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void locatedTheTabsListOutletsByTypeNearestFirstAndStayInStepWithThePages() throws Exception {
        NewWorkFragment outlets = showOutlets(true);
        // Four outlets in tab 0, which holds every type, come back for the set position.
        waitFor(() -> tab(outlets, 0).list.size() == 4);
        View page = outlets.requireView();
        // With a position known, the banner that asks for location stays hidden.
        assertEquals(View.GONE, page.findViewById(R.id.gps_layout).getVisibility());
        assertEquals("北京市", text(page, R.id.text_location));
        assertEquals("城市银行营业厅", text(row(outlets, 0, 0), R.id.title_view));
        // The nearest row shows metres and the third shows kilometres, so both forms of the
        // distance text are checked.
        assertEquals("258m", text(row(outlets, 0, 0), R.id.distance_way_view));
        assertEquals("2.3km", text(row(outlets, 0, 2), R.id.distance_way_view));

        TabLayout tabs = page.findViewById(R.id.tab_layout);
        ViewPager pages = page.findViewById(R.id.tab_viewpager);
        // Selecting a tab has to move the pager, and moving the pager further down has to move the
        // tab selection back.
        tabs.getTabAt(4).select();
        assertEquals(4, pages.getCurrentItem());
        waitFor(() -> tab(outlets, 4).list.size() == 1);
        assertEquals("法律援助窗口", tab(outlets, 4).list.get(0).getSerName());
        pages.setCurrentItem(3);
        assertEquals(3, tabs.getSelectedTabPosition());
        waitFor(() -> !tab(outlets, 3).list.isEmpty());
        waitFor(() -> "没有更多数据了".equals(((TextView) row(outlets, 3, 1)).getText().toString()));  // scrolled to its end: no next page
        android.support.v4.widget.SwipeRefreshLayout pulled = tab(outlets, 3).requireView().findViewById(R.id.swipe_refresh);
        // Marks the layout as pulled before calling onRefresh directly, so the wait below can see
        // the refresh end.
        pulled.setRefreshing(true);  // pulled down
        tab(outlets, 3).onRefresh();
        waitFor(() -> !pulled.isRefreshing());
        // The refresh reloads page one from the server, and the first row now shows the status the
        // server holds.
        assertEquals("busy", tab(outlets, 3).list.get(0).getStatus());
        row(outlets, 3, 1);  // scrolled to the refreshed list's end, which asks for a next page again
        // The page number went back to 1 on refresh, and scrolling to the end asks for page 2
        // again.
        assertEquals(2, tab(outlets, 3).getPageNum());
    }

    @Test
    public void withoutPermissionTheBannerAsksARefusalOffersTheSettingsAndAFailedFixSaysSo() throws Exception {
        NewWorkFragment outlets = showOutlets(false);
        // Cleared after setup, so the later request that is allowed still finds no position.
        System.clearProperty("galladex.location");  // no position is to be had
        View page = outlets.requireView();
        assertEquals(View.VISIBLE, page.findViewById(R.id.gps_layout).getVisibility());
        // The outlets tab's request is the one refused here; it asks for fine location first.
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, answer(PackageManager.PERMISSION_DENIED));
        // The refusal opens a dialog whose go-to button leads to the app's details page in the
        // system settings.
        ShadowDialog.getLatestDialog().findViewById(R.id.text_go_to).performClick();
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());

        page.findViewById(R.id.gps_layout).performClick();  // asks again, and is allowed
        answer(PackageManager.PERMISSION_GRANTED);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, page.findViewById(R.id.gps_layout).getVisibility());
        // Permission is allowed but no position can be read, so the banner stays visible and its
        // title changes to the location-failed text.
        assertEquals("定位失败", text(page, R.id.gps_title));
    }

    @Test
    public void searchFindsOutletsBeforeAnyPositionAndShowsTheEmptyView() throws Exception {
        NewWorkFragment outlets = showOutlets(false);  // not located: no position is known
        EditText search = outlets.requireView().findViewById(R.id.search_edit);
        search.setText("银行");
        // Search runs with no position known; one outlet matches the keyword.
        waitFor(() -> tab(outlets, 0).list.size() == 1);
        assertEquals("org02", tab(outlets, 0).list.get(0).getAccount());
        answer(PackageManager.PERMISSION_GRANTED);  // the tab's request allowed now: located, the search stays
        waitFor(() -> false);
        assertEquals(1, tab(outlets, 0).list.size());
        search.setText("没有这个网点");
        waitFor(() -> tab(outlets, 0).list.isEmpty());
        // A search with no match empties the list and shows the tab's empty layout.
        assertEquals(View.VISIBLE, tab(outlets, 0).requireView().findViewById(R.id.empty_layout).getVisibility());
        search.setText("");
        // Pressing search with empty text does not search; it only shows a prompt toast.
        outlets.requireView().findViewById(R.id.search_button).performClick();
        assertEquals("您好，请输入搜索内容~", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aRowsDistanceNavigatesFromHereToTheOutletInEitherMapApp() throws Exception {
        NewWorkFragment outlets = showOutlets(true);
        waitFor(() -> tab(outlets, 0).list.size() == 4);
        // Tapping a row's distance opens a popup that offers one map app per button.
        row(outlets, 0, 0).findViewById(R.id.rel_distance_way).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.gaode_map_action).performClick();
        Intent gaode = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.autonavi.minimap", gaode.getPackage());
        // The located 39.9100,116.4000 appears in the URI as 39.91 and 116.4, so the check expects
        // the trimmed numbers for the start point.
        assertTrue(gaode.getDataString(), gaode.getDataString().contains("slat=39.91&slon=116.4&"));
        assertTrue(gaode.getDataString().contains("dlat=39.9087&dlon=116.3975&"));
        row(outlets, 0, 0).findViewById(R.id.rel_distance_way).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.baidu_map_action).performClick();
        Intent baidu = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals("com.baidu.BaiduMap", baidu.getPackage());
        // The second map app gets the same start point in its own latlng form, followed by the
        // destination.
        assertTrue(baidu.getDataString(), baidu.getDataString().contains("latlng:39.91,116.4&destination="));
    }

    @Test
    public void callingAnOnlineOutletRingsAnInterpreterOthersSayTheyAreBusyOrResting() throws Exception {
        NewWorkFragment outlets = showOutlets(true);
        waitFor(() -> tab(outlets, 0).list.size() == 4);
        row(outlets, 0, 0).findViewById(R.id.text_online_call).performClick();
        // The call screen starts only after a reply arrives, so the test waits for it rather than
        // reading at once.
        waitFor(() -> shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null);
        Intent call = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ThreeVideoCallActivity.class.getName(), call.getComponent().getClassName());
        // The started call carries both sides, the interpreter's uid and the outlet's uid.
        assertEquals("u2001", call.getStringExtra("signUid"));
        assertEquals("u3002", call.getStringExtra("organUid"));
        row(outlets, 0, 1).findViewById(R.id.text_online_call).performClick();
        // The second outlet is resting, so tapping it shows a toast and starts no call.
        assertEquals("机构正在休息中，请稍后呼叫", ShadowToast.getTextOfLatestToast());

        ButlerTest.post("sign_language/updateStatus", "userName=org04&optionType=busy");  // taken meanwhile
        // The row still shows the status from its earlier load; the tap checks the status again,
        // finds it busy, and then updates the row.
        row(outlets, 0, 2).findViewById(R.id.text_online_call).performClick();
        waitFor(() -> "busy".equals(tab(outlets, 0).list.get(2).getStatus()));
        assertEquals("机构正在忙线中，请稍后呼叫", ShadowToast.getTextOfLatestToast());
        assertEquals("线上忙碌", text(row(outlets, 0, 2), R.id.text_online_call));
    }
}
