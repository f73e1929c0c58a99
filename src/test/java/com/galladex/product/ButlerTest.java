/*
 * Robolectric tests of the butler tab and the video room against a local BackendServer loaded from
 * a seed file. Each test starts a server, points Contants.BASE_URL at it and logs in. It then
 * drives the views and checks both what they show and what the server holds. post changes or
 * queries the server from outside the app, and waitFor polls until the asynchronous replies have
 * reached the views.
 */
package com.galladex.product;

import static com.galladex.product.LoginTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import com.galladex.product.common.BaseApplication;
import com.galladex.product.constants.Contants;
import com.galladex.product.home.activity.ActivitiesWebActivity;
import com.galladex.product.news.fragment.HandButlerFragment;
import com.galladex.product.tencentim.activity.ThreeAVChatActivity;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;

import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Paths;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class ButlerTest {
    /**
     * Created by logInAs, which every test calls first; stopServer uses it.
     */
    BackendServer server;

    @After
    public void stopServer() {
        // Runs after each test, so the next test's server starts again from the seed.
        server.stop();
    }

    void logInAs(String account, String password) throws Exception {
        // Port 0 lets the system pick a free port, which server.port() returns.
        server = new BackendServer(0, Paths.get("stubs/server/seed.txt"));
        // This static field is where the app reads its server address, so it is set before the
        // login request.
        Contants.BASE_URL = "http://127.0.0.1:" + server.port() + "/";
        LoginTest.logInTo(account, password);
    }

    /** A request to the backend replacement, as another device would make it; returns the reply. */
    static String post(String path, String form) throws Exception {
        // Turning output on makes this a POST. The form string is sent as given, so it must
        // already be encoded.
        HttpURLConnection c = (HttpURLConnection) new URL(Contants.BASE_URL + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(form.getBytes(StandardCharsets.UTF_8));
        }
        // Reading the reply throws for an error status, so a failed request fails the test.
        return new String(c.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    }

    /** Whether the server counts that many people in room 1001. */
    static boolean inRoom1001(int people) {
        try {
            // Matches the count in the raw JSON text, for example "amount":3 for three people.
            return post("sign_technology/getAmount", "roomId=1001").contains("\"amount\":" + people);
        } catch (Exception e) {
            // Checked errors are wrapped, so callers need not declare them.
            throw new IllegalStateException(e);
        }
    }

    /** The butler tab hosted as the main shell hosts its tabs, with its pages loaded. */
    HandButlerFragment showTab() throws Exception {
        // The location permissions are granted before the main activity is built.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        NormalMainActivity main = Robolectric.buildActivity(NormalMainActivity.class).setup().get();
        // The tab host makes a tab's fragment when the tab is first chosen, tagged with its title,
        // and the lookup below uses that tag.
        main.mTabhost.setCurrentTab(2);
        // Runs the posted fragment transaction, so the tab's view exists.
        shadowOf(Looper.getMainLooper()).idle();
        HandButlerFragment tab = (HandButlerFragment) main.getSupportFragmentManager().findFragmentByTag(main.getString(R.string.tab_butler));
        // Waits until the expert list has drawn the four cards from the seed.
        waitFor(() -> cards(tab) != null && cards(tab).getChildCount() == 4);
        return tab;
    }

    static RecyclerView cards(HandButlerFragment tab) {
        // The view is looked up again on each call, so a rebuilt view's list is used.
        return tab.getView().findViewById(R.id.recycle_counselor);
    }

    static TextView card(HandButlerFragment tab, int index, int id) {
        // getChildAt counts the attached rows, so the index is the card's place only while every
        // card is laid out, as the four seed cards are.
        return cards(tab).getChildAt(index).findViewById(id);
    }

    @Test
    public void headerAndPagerSwitchTogetherAndRefDataReloadsTheVisiblePage() throws Exception {
        logInAs("general01", "gen123");
        HandButlerFragment tab = showTab();
        View root = tab.getView();
        ViewPager pager = root.findViewById(R.id.viewPager);
        RecyclerView interpreters = root.findViewById(R.id.recycle_sign_language);
        // The first rows of the interpreter page come from the seed.
        assertEquals("李静", ((TextView) interpreters.getChildAt(0).findViewById(R.id.text_name)).getText().toString());
        assertEquals("忙碌", ((TextView) interpreters.getChildAt(1).findViewById(R.id.text_status)).getText().toString());

        // A click on the header radio moves the pager to page 1 and swaps which underline view
        // shows.
        root.findViewById(R.id.radio_counselor).performClick();
        assertEquals(1, pager.getCurrentItem());
        assertEquals(View.VISIBLE, root.findViewById(R.id.view_counselor).getVisibility());
        assertEquals(View.GONE, root.findViewById(R.id.view_sign_language).getVisibility());
        // Paging back must check the matching radio, so the link holds in both directions.
        pager.setCurrentItem(0);
        assertTrue(((RadioButton) root.findViewById(R.id.radio_sign_language)).isChecked());
        assertFalse(((RadioButton) root.findViewById(R.id.radio_counselor)).isChecked());

        pager.setCurrentItem(1);
        // Room 1003, the third card, is set busy on the server without the app knowing; refData
        // must fetch again what page 1 shows.
        post("sign_technology/corectionError", "roomId=1003&state=busy");
        tab.refData();
        waitFor(() -> "忙碌中".equals(card(tab, 2, R.id.text_call).getText().toString()));
        assertEquals("忙碌中", card(tab, 2, R.id.text_call).getText().toString());
    }

    @Test
    public void pagesAreTheTabsOwnAndStayTwoWhenItsViewIsRebuilt() throws Exception {
        logInAs("general01", "gen123");
        HandButlerFragment tab = showTab();
        FragmentManager shell = tab.getFragmentManager();
        // Detaching and attaching destroys and rebuilds the tab's view while the fragment itself
        // lives on.
        shell.beginTransaction().detach(tab).commitNow();
        shell.beginTransaction().attach(tab).commitNow();
        shadowOf(Looper.getMainLooper()).idle();
        // After the rebuild there are still two pages and only two child fragments, so the pages
        // are not added a second time.
        assertEquals(2, ((ViewPager) tab.getView().findViewById(R.id.viewPager)).getAdapter().getCount());
        assertEquals(2, tab.getChildFragmentManager().getFragments().size());
    }

    @Test
    public void expertListShowsCountsCardsRefreshesAndOpensTheServicePages() throws Exception {
        logInAs("general01", "gen123");
        HandButlerFragment tab = showTab();
        View root = tab.getView();
        // The header counts come from the seed data.
        assertEquals("1286", ((TextView) root.findViewById(R.id.text_people_num)).getText().toString());
        assertEquals("1024", ((TextView) root.findViewById(R.id.text_solve_num)).getText().toString());
        assertEquals("空闲中", card(tab, 0, R.id.text_call).getText().toString());
        // The first card's grid has three items.
        assertEquals(3, ((android.widget.GridView) cards(tab).getChildAt(0).findViewById(R.id.grid_view)).getAdapter().getCount());
        assertEquals("暂无经历", card(tab, 1, R.id.text_person_info).getText().toString());
        // The fourth card's status text is the not-open state, and its call button is hidden.
        assertEquals("未开启", card(tab, 3, R.id.text_status).getText().toString());
        assertEquals(View.GONE, card(tab, 3, R.id.text_call).getVisibility());

        post("sign_technology/corectionError", "roomId=1001&state=busy");
        SwipeRefreshLayout pull = root.findViewById(R.id.refresh_view);
        // Reading the private mListener field lets the test call the same listener a pull would.
        Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
        listener.setAccessible(true);
        // The spinner is turned on first, so waitFor can see the fragment turn it off after
        // reloading.
        pull.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) listener.get(pull)).onRefresh();
        waitFor(() -> !pull.isRefreshing());
        assertEquals("忙碌中", card(tab, 0, R.id.text_call).getText().toString());

        // Each service row starts the web page activity with its URL. That activity is then built
        // from the intent to check its title and the page it loads.
        root.findViewById(R.id.rel_self).performClick();
        Intent page = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(Contants.SELF_INFO, page.getStringExtra("url"));
        ActivitiesWebActivity web = Robolectric.buildActivity(ActivitiesWebActivity.class, page).setup().get();
        assertEquals("自我介绍", ((TextView) web.findViewById(R.id.text_title)).getText().toString());
        assertEquals(Contants.SELF_INFO, shadowOf((WebView) web.findViewById(R.id.web_view)).getLastLoadedUrl());
        root.findViewById(R.id.rel_family).performClick();
        assertEquals(Contants.FAMILY_INFO, shadowOf(tab.getActivity()).getNextStartedActivity().getStringExtra("url"));
        shadowOf(Looper.getMainLooper()).idle();  // ButterKnife's clicks are enabled again by a posted task
    }

    @Test
    public void aFreeExpertWithTwoInTheRoomIsJoinedOthersAreBusy() throws Exception {
        logInAs("general01", "gen123");
        HandButlerFragment tab = showTab();
        card(tab, 1, R.id.text_call).performClick();  // busy: no request
        assertEquals("专家正在服务其他用户，请稍后", ShadowToast.getTextOfLatestToast());
        card(tab, 2, R.id.text_call).performClick();  // free, but three in the room
        // The full-room reply also turns that card's label to busy.
        waitFor(() -> "忙碌中".equals(card(tab, 2, R.id.text_call).getText().toString()));
        // One toast came from the busy card and one from the full room, and no room was opened.
        assertEquals(2, ShadowToast.shownToastCount());
        assertNull(shadowOf(tab.getActivity()).getNextStartedActivity());

        // Card 0 is room 1001, which the test name has at two people, so the join goes ahead.
        card(tab, 0, R.id.text_call).performClick();
        // The room opens only after the server replies, so the test polls with peek before taking
        // the intent.
        waitFor(() -> shadowOf(tab.getActivity()).peekNextStartedActivity() != null);
        Intent room = shadowOf(tab.getActivity()).getNextStartedActivity();
        assertEquals(ThreeAVChatActivity.class.getName(), room.getComponent().getClassName());
        assertEquals("1001", room.getStringExtra("roomId"));
        assertEquals("法律咨询", room.getStringExtra("roomName"));
    }

    @Test
    public void roomIsEnteredPartiesShowSwitchAndHangUpAreReported() throws Exception {
        // Logs in with another seed account and opens the room with the same extras the butler tab
        // sends.
        logInAs("sign01", "sign123");
        Intent intent = new Intent().putExtra("roomId", "1001").putExtra("roomName", "法律咨询");
        ThreeAVChatActivity room = Robolectric.buildActivity(ThreeAVChatActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(((TXCloudVideoView) room.findViewById(R.id.txcloudvideo1)).getUserId());  // camera and microphone are asked for first
        VideoCallTest.allowCalls();
        // The permission result is delivered by hand with request code 100 and empty arrays. After
        // this the room must join, and the server must count three people in 1001.
        room.onRequestPermissionsResult(100, new String[0], new int[0]);
        waitFor(() -> inRoom1001(3));
        assertTrue(inRoom1001(3));

        TXCloudVideoView second = room.findViewById(R.id.txcloudvideo2);
        TXCloudVideoView third = room.findViewById(R.id.txcloudvideo3);
        // Remote users fill the second and third video views in the order they arrive.
        TRTCCloud.reportRemoteUser("expert", true);
        TRTCCloud.reportRemoteUser("user", true);
        assertEquals("expert", second.getUserId());
        assertEquals("user", third.getUserId());
        TRTCCloud.reportRemoteUser("expert", false);  // the one left moves to the first view
        assertEquals("user", second.getUserId());
        assertNull(third.getUserId());

        ImageView change = room.findViewById(R.id.image_switch_status);
        assertEquals(View.VISIBLE, change.getVisibility());
        // Switching status changes the icon and reports the room as online, which the expert list
        // shows.
        change.performClick();
        waitFor(() -> shadowOf(change.getDrawable()).getCreatedFromResId() == R.drawable.image_switch_free);
        assertTrue(post("sign_technology/getExpertList", "userName=general01").contains("\"roomId\":\"1001\",\"useStatus\":\"online\""));

        // Hanging up finishes the activity and leaves the room, so the count falls back to two.
        room.findViewById(R.id.image_hang_up).performClick();
        assertTrue(room.isFinishing());
        waitFor(() -> inRoom1001(2));
        assertTrue(inRoom1001(2));
    }
}
