/*
 * Tests the organisation main screen against a BackendServer that each test starts through open,
 * from a temporary copy of the seed whose version line can be swapped. open logs in through
 * LoginTest.logIn, waits until the application holds a user, then builds OrganizationMainActivity
 * on its own and waits until the first refresh has ended and the online-state text is filled. The
 * tests then drive the screen through its public fields and methods and check record paging, the
 * expandable time lists, the service switch, logout, the update dialog and the double-back exit,
 * with ImService.send used to check whether the IM session is still live.
 */
package com.galladex.product;

import static com.galladex.product.LoginTest.logIn;
import static com.galladex.product.LoginTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.galladex.product.common.BaseApplication;
import com.galladex.product.constants.Contants;
import com.galladex.product.home.activity.ThirdLoginActivity;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;

import im.ImService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class OrganizationMainTest {
    /**
     * Assigned by open, which every test calls first, and stopped after each test.
     */
    BackendServer server;

    @After
    public void stopServer() {
        server.stop();
    }

    /** Starts the backend with the seed's version line replaced, logs in and opens the screen. */
    OrganizationMainActivity open(String account, String password, String versionLine) throws Exception {
        // The copy keeps the shared seed file unchanged for other tests.
        Path seed = Files.createTempFile("seed", ".txt");
        // The (?m) flag makes ^ and $ match at line ends, so only the first whole line starting
        // with "version" and a tab is replaced.
        Files.write(seed, Files.readString(Paths.get("stubs/server/seed.txt")).replaceFirst("(?m)^version\t.*$", versionLine).getBytes("UTF-8"));
        server = new BackendServer(0, seed);
        Contants.BASE_URL = "http://127.0.0.1:" + server.port() + "/";
        ThirdLoginActivity login = logIn(account, password);
        // Waits for the stored user and not for the login screen to finish, leaving that screen
        // alive while the main screen is built directly.
        waitFor(() -> BaseApplication.getInstance().getCurrentUser() != null);
        OrganizationMainActivity main = Robolectric.buildActivity(OrganizationMainActivity.class).setup().get();
        // Both conditions must hold, since the record list and the online state come back in
        // separate replies.
        waitFor(() -> !main.swipe_refresh.isRefreshing() && main.text_online_state.length() > 0);
        return main;
    }

    OrganizationMainActivity open(String account, String password) throws Exception {
        // The default version line, which sameVersionShowsNoDialog expects to raise no update
        // dialog.
        return open(account, password, "version\tversion=1.0\tforceVersion=0");
    }

    @Test
    public void recordsLoadByPageAndRefreshReplacesThem() throws Exception {
        OrganizationMainActivity main = open("org01", "org123");
        // The first page holds 10 records, and the list is visible because the seed has records
        // for org01.
        assertEquals(10, main.chatRecordList.size());
        assertEquals(View.GONE, main.rel_no_record.getVisibility());
        main.recycleview.scrollToPosition(main.recycleview.getAdapter().getItemCount() - 1);
        // Scrolling to the last item loads the next page, bringing the count from 10 to 12.
        waitFor(() -> main.chatRecordList.size() == 12);
        // With 12 records the footer sits at position 12, and scrolling to it must not load
        // anything more.
        main.recycleview.scrollToPosition(12);
        waitFor(() -> false);
        assertEquals(12, main.chatRecordList.size());
        TextView footer = (TextView) main.recycleview.getLayoutManager().findViewByPosition(12);
        assertEquals("没有更多数据了", footer.getText().toString());
        main.recycleview.scrollToPosition(0);
        // onRefresh is called directly, and it must replace the 12 records with the first page of
        // 10 rather than add to them.
        main.onRefresh();
        waitFor(() -> false);
        assertEquals("张伟", main.chatRecordList.get(0).getName());
        assertEquals(10, main.chatRecordList.size());
    }

    @Test
    public void orgWithoutRecordsShowsNoRecordView() throws Exception {
        OrganizationMainActivity main = open("org02", "org456");
        assertEquals(View.VISIBLE, main.rel_no_record.getVisibility());
        assertEquals(0, main.recycleview.getAdapter().getItemCount());
    }

    @Test
    public void moreRecordsShowsAllTimesAndLessShowsThree() throws Exception {
        OrganizationMainActivity main = open("org01", "org123");
        View row = main.recycleview.getLayoutManager().findViewByPosition(0);
        RecyclerView times = row.findViewById(R.id.recycler_record);
        // A row first shows 3 times, 5 once expanded, and 3 again after collapsing, and it is
        // looked up again from position 0 after each click.
        assertEquals(3, times.getAdapter().getItemCount());
        row.findViewById(R.id.text_more).performClick();
        waitFor(() -> false);
        row = main.recycleview.getLayoutManager().findViewByPosition(0);
        times = row.findViewById(R.id.recycler_record);
        assertEquals(5, times.getAdapter().getItemCount());
        assertEquals("收起记录", ((TextView) row.findViewById(R.id.text_more)).getText().toString());
        row.findViewById(R.id.text_more).performClick();
        waitFor(() -> false);
        times = main.recycleview.getLayoutManager().findViewByPosition(0).findViewById(R.id.recycler_record);
        assertEquals(3, times.getAdapter().getItemCount());
    }

    @Test
    public void checkboxTurnsServiceOnAndSavesIt() throws Exception {
        OrganizationMainActivity main = open("org01", "org123");
        assertFalse(main.check_organzation.isChecked());
        assertEquals("服务已关闭", main.text_online_state.getText().toString());
        main.check_organzation.performClick();
        waitFor(() -> "online".equals(BaseApplication.getInstance().getCurrentUser().getStatus()));
        assertEquals("服务进行中", main.text_online_state.getText().toString());
        assertEquals("服务进行中", ShadowToast.getTextOfLatestToast());
        // onResume is called directly to check that the switch state comes back from the saved
        // status.
        main.onResume();
        waitFor(() -> false);
        assertTrue(main.check_organzation.isChecked());
    }

    @Test
    public void negativeCodeShowsServerMsg() throws Exception {
        OrganizationMainActivity main = open("general01", "gen123");
        // For a non-organisation account the server's message already shows as a toast during
        // open, and the reset clears it so the next wait only matches the toast from the checkbox
        // reply.
        assertEquals("机构账号不存在", ShadowToast.getTextOfLatestToast());
        ShadowToast.reset();
        main.check_organzation.performClick();
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("机构账号不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void busyOrgIsSetOnlineAndStaysLoggedIn() throws Exception {
        OrganizationMainActivity main = open("org03", "org789");
        // org03 comes up online without a click, and the true result of the IM send shows the
        // session stays connected.
        waitFor(() -> "online".equals(BaseApplication.getInstance().getCurrentUser().getStatus()));
        assertEquals("服务进行中", main.text_online_state.getText().toString());
        assertTrue(main.check_organzation.isChecked());
        assertFalse(main.isFinishing());
        assertTrue(ImService.send("u3003", "{\"type\":\"104\"}"));
    }

    @Test
    public void logOutSetsOfflineAndOpensLogIn() throws Exception {
        OrganizationMainActivity main = open("org02", "org456");
        // The IM send succeeds before logout and fails after it, which shows the logout closes the
        // IM session.
        assertTrue(ImService.send("u3002", "{\"type\":\"104\"}"));
        main.text_right.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // dialog_left confirms the logout.
        dialog.findViewById(R.id.dialog_left).performClick();
        waitFor(main::isFinishing);
        assertTrue(main.isFinishing());
        assertNull(BaseApplication.getInstance().getCurrentUser());
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(ThirdLoginActivity.class.getName(), next.getComponent().getClassName());
        assertFalse(ImService.send("u3002", "{\"type\":\"104\"}"));
    }

    @Test
    public void newerVersionShowsUpdateDialog() throws Exception {
        open("org01", "org123", "version\tversion=1.0.1\tforceVersion=1");  // newer in its third part
        // The version reply can arrive after open's wait ends, so this waits for the dialog
        // itself.
        waitFor(() -> ShadowDialog.getLatestDialog() != null);  // the version reply
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        assertTrue(dialog.isShowing());
        // With forceVersion=1 the dialog hides its right button.
        assertEquals(View.GONE, dialog.findViewById(R.id.dialog_right).getVisibility());
    }

    @Test
    public void sameVersionShowsNoDialog() throws Exception {
        open("org01", "org123");
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void backTwiceWithinTwoSecondsGoesHome() throws Exception {
        OrganizationMainActivity main = open("org01", "org123");
        while (shadowOf(main).getNextStartedActivity() != null) ;
        main.onBackPressed();
        assertEquals("再按一次返回键将退出应用", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(main).getNextStartedActivity());
        main.onBackPressed();
        // A second back press within the window starts the home screen.
        assertTrue(shadowOf(main).getNextStartedActivity().hasCategory(Intent.CATEGORY_HOME));
        // A real two-second sleep, not looper idling, is what lets the window pass, so a third
        // press starts nothing again.
        Thread.sleep(2100);
        main.onBackPressed();
        assertNull(shadowOf(main).getNextStartedActivity());
    }
}
