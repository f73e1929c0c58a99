/*
 * Exercises the profile-side screens, which are the message and notice lists, the order list, and
 * the settings with version check, advice, policy pages and log-out, each built directly with
 * Robolectric after a general log-in. The tests drive the screens with clicks and read the started
 * intents, toasts and dialogs, and the server is stopped after each test. Several tests idle the
 * main looper between clicks, because a click here is accepted only after a posted task has run.
 */
package com.galladex.product;

import static com.galladex.product.LoginTest.waitFor;
import static com.galladex.product.TextVoiceTest.logInGeneral;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galladex.product.common.BaseApplication;
import com.galladex.product.home.activity.ActivitiesWebActivity;
import com.galladex.product.home.activity.ThirdLoginActivity;
import com.galladex.product.mine.activtiy.MessageActivity;
import com.galladex.product.mine.activtiy.MessageDetailActivity;
import com.galladex.product.mine.activtiy.PackageOrderListActivity;
import com.galladex.product.mine.activtiy.SettingActivity;
import com.galladex.product.mine.activtiy.SubmitAdviceActivity;

import im.ImService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    @After
    public void stopServer() {
        TextVoiceTest.server.stop();
        shadowOf(Looper.getMainLooper()).idle();  // ButterKnife's clicks are enabled again by a posted task
    }

    /**
     * Finds the recycler view on the given pager page. It relies on the pager's child order
     * matching the page index, with 0 for messages and 1 for notices.
     */
    static RecyclerView list(MessageActivity screen, int page) {
        return (RecyclerView) ((android.view.ViewGroup) ((android.support.v4.view.ViewPager) screen.findViewById(R.id.viewPager))
                .getChildAt(page)).findViewById(R.id.message_recycleview);
    }

    @Test
    public void messagesAndNoticesListAndOpenTheirDetailPageOrScreen() throws Exception {
        logInGeneral();
        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class).setup().get();
        // Both lists load on their own; the wait needs three messages and two notices before it
        // reads either list.
        waitFor(() -> list(screen, 0).getAdapter().getItemCount() == 3 && list(screen, 1).getAdapter().getItemCount() == 2);
        // Runs the pending layout passes so that the rows exist as children.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView messages = list(screen, 0);
        messages.getChildAt(0).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        // The detail screen is built from the intent the list started, so it shows the tapped
        // message's title and content.
        MessageDetailActivity page = Robolectric.buildActivity(MessageDetailActivity.class, detail).setup().get();
        assertEquals("认证审核通过", ((TextView) page.findViewById(R.id.text_title)).getText().toString());
        assertEquals("您的志愿者认证已通过审核。", ((TextView) page.findViewById(R.id.text_content)).getText().toString());
        page.findViewById(R.id.backtopre).performClick();
        assertTrue(page.isFinishing());
        // A second message of another kind opens a different screen rather than the detail page.
        messages.getChildAt(1).performClick();
        assertEquals("com.galladex.product.home.activity.Text2VoiceActivity", shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // A notice opens the web screen, with its title passed in an extra.
        list(screen, 1).getChildAt(0).performClick();
        Intent web = shadowOf(screen).getNextStartedActivity();
        assertEquals(ActivitiesWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("服务介绍", web.getStringExtra("title"));
    }

    @Test
    public void noMessagesShowTheEmptyView() throws Exception {
        logInGeneral();
        // Stops the server from the first log-in, so it can be set up again below with a record
        // for an account that has no messages.
        TextVoiceTest.server.stop();
        // The extra account record is given as tab-separated key=value fields, the same form the
        // other records use.
        TextVoiceTest.logInGeneral("account\tuserName=general02\tpassword=g2\trole=general\tuid=u1002\tname=新用户");
        LoginTest.logInTo("general02", "g2");
        MessageActivity screen = Robolectric.buildActivity(MessageActivity.class).setup().get();
        // The empty view sits on the first pager page, the message list.
        View empty = ((android.view.ViewGroup) ((android.support.v4.view.ViewPager) screen.findViewById(R.id.viewPager)).getChildAt(0)).findViewById(R.id.rel_no_message);
        waitFor(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals(View.VISIBLE, empty.getVisibility());
    }

    @Test
    public void myOrdersListRefreshAndGoBack() throws Exception {
        logInGeneral();
        PackageOrderListActivity orders = Robolectric.buildActivity(PackageOrderListActivity.class).setup().get();
        RecyclerView rows = orders.findViewById(R.id.recycleview);
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("单号：P20240301001", ((TextView) rows.getChildAt(0).findViewById(R.id.text_order_number)).getText().toString());
        assertEquals(View.GONE, orders.findViewById(R.id.rel_no_record).getVisibility());
        ((SwipeRefreshLayout.OnRefreshListener) orders).onRefresh();
        waitFor(() -> !((SwipeRefreshLayout) orders.findViewById(R.id.swipe_refresh)).isRefreshing());
        // After the refresh the count is still 2, so the reload replaced the rows rather than
        // adding to them.
        assertEquals(2, rows.getAdapter().getItemCount());
        orders.findViewById(R.id.backtopre).performClick();  // the binder's 2131689873
        assertTrue(orders.isFinishing());
    }

    @Test
    public void settingsCheckTheVersionTakeAdviceOpenPagesAndLogOut() throws Exception {
        logInGeneral();
        // Logs in to IM first, with callbacks that do nothing, so that quitting runs while an IM
        // session is signed in.
        ImService.login(BaseApplication.getInstance().getCurrentUser().getUid(), new ImService.Callback() {
            public void onSuccess() {
            }

            public void onError(int code, String msg) {
            }
        });
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.rel_updata).performClick();
        // The version check answers over the network, and its dialog shows only once the reply
        // arrives.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog upToDate = ShadowDialog.getLatestDialog();
        assertEquals("目前版本已经是最新", ((TextView) upToDate.findViewById(R.id.dialog_message)).getText().toString());
        // When the version is current, the dialog offers only the left button.
        assertEquals(View.GONE, upToDate.findViewById(R.id.dialog_right).getVisibility());
        upToDate.findViewById(R.id.dialog_left).performClick();
        assertTrue(!upToDate.isShowing());
        shadowOf(Looper.getMainLooper()).idle();

        settings.findViewById(R.id.rel_advice).performClick();
        // The advice screen is built from the intent that settings started, as the app would open
        // it.
        SubmitAdviceActivity advice = Robolectric.buildActivity(SubmitAdviceActivity.class, shadowOf(settings).getNextStartedActivity()).setup().get();
        // Submitting empty text is refused with a toast, and no request is sent.
        advice.findViewById(R.id.btn_submit).performClick();
        assertEquals("请输入您的意见或建议", ShadowToast.getTextOfLatestToast());
        ((EditText) advice.findViewById(R.id.edit_text)).setText("希望增加夜间服务");
        advice.findViewById(R.id.btn_submit).performClick();
        // A successful submission closes the screen and then shows the thanks toast.
        waitFor(advice::isFinishing);
        assertEquals("提交成功，感谢您的反馈", ShadowToast.getTextOfLatestToast());
        shadowOf(Looper.getMainLooper()).idle();

        settings.findViewById(R.id.rel_privacy_service).performClick();
        Intent page = shadowOf(settings).getNextStartedActivity();
        assertEquals("隐私协议", page.getStringExtra("title"));
        shadowOf(Looper.getMainLooper()).idle();
        settings.findViewById(R.id.rel_evaluate_app).performClick();
        // The rate-the-app row opens the store page for the app's own package.
        assertEquals("market://details?id=com.galladex.product", shadowOf(settings).getNextStartedActivity().getDataString());
        shadowOf(Looper.getMainLooper()).idle();

        settings.findViewById(R.id.text_quit).performClick();
        // The left button of the quit dialog confirms; it clears the current user, opens the
        // log-in screen and finishes settings.
        ShadowDialog.getLatestDialog().findViewById(R.id.dialog_left).performClick();
        assertNull(BaseApplication.getInstance().getCurrentUser());
        assertEquals(ThirdLoginActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
        assertTrue(settings.isFinishing());
    }

    @Test
    public void aNewerVersionOffersTheUpdatePage() throws Exception {
        logInGeneral("version\tversion=1.0.1\tforceVersion=0");  // newer in its third part
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        settings.findViewById(R.id.rel_updata).performClick();
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("目前版本不是最新，请尽快去更新", ((TextView) update.findViewById(R.id.dialog_message)).getText().toString());
        // The right button appears only when an update is available, and it opens the update page
        // with a view intent.
        update.findViewById(R.id.dialog_right).performClick();
        assertEquals(Intent.ACTION_VIEW, shadowOf(settings).getNextStartedActivity().getAction());
    }
}
