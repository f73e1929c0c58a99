/*
 * Tests the chat-history calendar and transcript export under Robolectric against TextVoiceTest's
 * fake server, seeded with subtitle lines for general01. subtitle() builds one such seed for a
 * given day. tapDay() finds a day cell in one month's grid and returns whatever intent the tap
 * started. The calendar test reads the activity's recordDate and currDate fields directly. The
 * export test drives AppUtils' static popup windows and the permission flow, then checks the
 * shared file and the saved Word file.
 */
package com.galladex.product;

import static com.galladex.product.LoginTest.waitFor;
import static com.galladex.product.TextVoiceTest.logInGeneral;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.galladex.product.home.activity.ChatHistoryActivity;
import com.galladex.product.home.activity.ChatHistoryDetailsActivity;
import com.galladex.product.utils.AppUtils;

import java.io.File;
import java.nio.file.Files;
import java.time.Duration;
import java.time.LocalDate;
import java.util.Arrays;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ChatHistoryTest {

    @After
    public void stopServer() {
        // Stops the server the login started, so the next test's seed lines start from nothing.
        TextVoiceTest.server.stop();
    }

    /** A seed line: a conversation of general01 uploaded on that day. */
    static String subtitle(LocalDate day) {
        // Tab-separated key=value fields; content is a JSON array of two messages, one with left
        // false and one with left true, which is why the details screen waits for two entries.
        // LocalDate prints as yyyy-MM-dd, followed here by a fixed time.
        return "subtitle\tuserName=general01\tdateTime=" + day + " 09:30:00\tcontent="
                + "[{\"text\":\"你好\",\"infoMsg\":\"你好\",\"left\":false},{\"text\":\"请讲\",\"infoMsg\":\"请讲\",\"left\":true}]";
    }

    /** Taps that day's cell in the month shown at that position; returns the screen it opens. */
    static Intent tapDay(ChatHistoryActivity history, int position, int day) {
        // Runs pending main-looper work first so the month list and its grids have bound their
        // cells.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView months = history.findViewById(R.id.recycleview);
        // position counts from the oldest month shown; this throws if the holder at that position
        // has not been laid out.
        RecyclerView grid = months.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.recycle_gird_date);
        for (int i = 0; i < grid.getChildCount(); i++) {
            TextView cell = grid.getChildAt(i).findViewById(R.id.text_content);
            // Every cell showing that number is clicked; a day without a record starts nothing,
            // and the method then returns null.
            if (cell.getText().toString().equals(String.valueOf(day))) cell.performClick();
        }
        return shadowOf(history).getNextStartedActivity();
    }

    @Test
    public void monthsMarkRecordedDaysOlderOnPullAndAMarkedDayOpensIt() throws Exception {
        LocalDate today = LocalDate.now();
        // Two months back, on the 5th, outside the two months shown at first.
        LocalDate older = today.minusMonths(2).withDayOfMonth(5);
        logInGeneral(subtitle(today), subtitle(older));
        ChatHistoryActivity history = Robolectric.buildActivity(ChatHistoryActivity.class).setup().get();
        waitFor(() -> history.recordDate.size() == 2);
        // currDate starts with last month and this month, oldest first, each as yyyy-MM.
        assertEquals(Arrays.asList(today.minusMonths(1).toString().substring(0, 7), today.toString().substring(0, 7)), history.currDate);
        assertEquals(today.toString(), tapDay(history, 1, today.getDayOfMonth()).getStringExtra("title"));
        // Position 0 is last month, where no day 5 was recorded, so nothing opens.
        assertNull(tapDay(history, 0, 5));

        // Each pull adds two older months: after one pull, positions 0 to 3 run from three months
        // back to now, so the older record's month is at position 1.
        history.onRefresh();
        assertEquals(4, history.currDate.size());
        Intent opened = tapDay(history, 1, 5);
        assertEquals(ChatHistoryDetailsActivity.class.getName(), opened.getComponent().getClassName());
        assertEquals(older.toString(), opened.getStringExtra("title"));

        for (int i = 0; i < 4; i++) history.onRefresh();
        // 2 + 4 × 2 = 10 months, the first being nine months before this one.
        assertEquals(10, history.currDate.size());
        assertEquals(today.minusMonths(9).toString().substring(0, 7), history.currDate.get(0));
    }

    @Test
    public void transcriptExportsAsTxtToShareAndAsWordToKeep() throws Exception {
        logInGeneral(subtitle(LocalDate.now()));
        Intent intent = new Intent().putExtra("title", LocalDate.now().toString());
        ChatHistoryDetailsActivity details = Robolectric.buildActivity(ChatHistoryDetailsActivity.class, intent).setup().get();
        // Both seeded messages must load before the export is used.
        waitFor(() -> details.dataList.size() == 2);
        View export = details.findViewById(R.id.text_right);
        assertEquals(View.VISIBLE, export.getVisibility());

        export.performClick();
        AppUtils.exportFilePopupWindows.txtFileAction.performClick();
        // Advances the main looper clock by 300 ms so the delayed work after choosing a format has
        // run and the share popup is ready.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        AppUtils.sharePopupWindows.wxAction.performClick();
        // Sharing first asks for storage permission with request code 2010, which Robolectric
        // records and also shows as the system's permission-request intent.
        assertEquals(2010, shadowOf(details).getLastRequestedPermission().requestCode);
        assertEquals("android.content.pm.action.REQUEST_PERMISSIONS", shadowOf(details).getNextStartedActivity().getAction());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // The grant is delivered by hand, 0 being PERMISSION_GRANTED; the activity then writes the
        // .txt file and starts a chooser.
        details.onRequestPermissionsResult(2010, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new int[]{0});
        Intent chooser = shadowOf(details).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The file reaches the share target as EXTRA_STREAM of the wrapped intent, a content URI
        // under the app's FileProvider authority.
        Uri file = ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getParcelableExtra(Intent.EXTRA_STREAM);
        assertTrue(file.toString(), file.toString().startsWith("content://com.galladex.product.fileProvider/") && file.toString().endsWith(".txt"));

        export.performClick();
        AppUtils.exportFilePopupWindows.wordFileAction.performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        AppUtils.sharePopupWindows.localAction.performClick();
        // Saving locally toasts the saved path after the full-width colon, and the file is read
        // back from there.
        String toast = ShadowToast.getTextOfLatestToast();
        assertTrue(toast, toast.startsWith("文件保存成功，文件存储路径为：") && toast.endsWith(".doc"));
        String doc = Files.readString(new File(toast.substring(toast.indexOf('：') + 1)).toPath());
        assertTrue(doc, doc.contains(LocalDate.now() + "\\par") && doc.contains("general01:\\line \\line \\u20320?\\u22909?\\line \\line \\u-29705?"));
    }

    @Test
    public void noServerShowsNetworkError() throws Exception {
        logInGeneral();
        // Logged in first so the screen can open, then the server is stopped, so its history
        // request fails and the generic network-error toast appears.
        TextVoiceTest.server.stop();
        Robolectric.buildActivity(ChatHistoryActivity.class).setup();
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("网络异常，请稍后重试", ShadowToast.getTextOfLatestToast());
    }
}
