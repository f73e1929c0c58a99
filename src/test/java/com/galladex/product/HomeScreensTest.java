/*
 * Exercises the home tab's service screens under Robolectric, reusing CertificationTest's open,
 * next, tap, type, text and relayout helpers and TextVoiceTest's fake server. It covers substitute
 * calls, appointment booking, package purchase, video courses, counselor rooms, deep links and
 * back buttons. Most tests log in as general01, open a screen, then check the intent it starts or
 * what a follow-up screen shows from the server. Video screens use the Jzvd player, whose static
 * state is released after each test.
 */
package com.galladex.product;

import static com.galladex.product.CertificationTest.next;
import static com.galladex.product.CertificationTest.open;
import static com.galladex.product.CertificationTest.relayout;
import static com.galladex.product.CertificationTest.tap;
import static com.galladex.product.CertificationTest.text;
import static com.galladex.product.CertificationTest.type;
import static com.galladex.product.LoginTest.waitFor;
import static com.galladex.product.TextVoiceTest.logInGeneral;
import static com.galladex.product.TextVoiceTest.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.galladex.product.constants.Contants;
import com.galladex.product.home.activity.ActivitiesWebActivity;
import com.galladex.product.home.activity.AddressBookActivity;
import com.galladex.product.home.activity.CounselorButlerActivity;
import com.galladex.product.home.activity.FullScreenActivity;
import com.galladex.product.home.activity.MakeAppointmentActivity;
import com.galladex.product.home.activity.PackageOrderActivity;
import com.galladex.product.home.activity.PurchasePackageActivity;
import com.galladex.product.home.activity.SubstituteCallActivity;
import com.galladex.product.home.activity.ThirdLoginActivity;
import com.galladex.product.home.activity.TransitionActivity;
import com.galladex.product.home.activity.VideoCourseActivity;
import com.galladex.product.mine.activtiy.PackageOrderListActivity;
import com.galladex.product.tencentim.activity.AVChatActivity;
import com.galladex.product.tencentim.activity.ThreeAVChatActivity;

import cn.jzvd.Jzvd;
import cn.jzvd.JzvdStd;
import contacts.ContactsProvider;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class HomeScreensTest {

    @After
    public void stopServer() {
        // server stays null when nothing has started it, so it is stopped only if present.
        if (server != null) server.stop();
        // Jzvd keeps its players in static state; releasing them keeps one test's player from
        // reaching the next.
        Jzvd.releaseAllVideos();
        shadowOf(Looper.getMainLooper()).idle();  // ButterKnife's clicks are enabled again by a posted task
    }

    static String playing(Activity screen) {
        // String.valueOf turns a null URL into "null"; callers wait for jzDataSource first, since
        // a null data source would throw here.
        return String.valueOf(((JzvdStd) screen.findViewById(R.id.video)).jzDataSource.getCurrentUrl());
    }

    @Test
    public void substituteCallFindsAFreeInterpreterForATypedOrPickedNumber() throws Exception {
        logInGeneral();
        // Registered here because this class has no @Before that does it, unlike
        // CertificationTest.
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        SubstituteCallActivity call = open(SubstituteCallActivity.class, null);
        // The intro video is set asynchronously, hence the wait before reading its URL.
        waitFor(() -> ((JzvdStd) call.findViewById(R.id.video)).jzDataSource != null);
        assertEquals("http://127.0.0.1:8080/video/dailup.mp4", playing(call));
        type(call, R.id.edit_phone, "12345");
        tap(call, R.id.text_call);
        // A five-digit number fails the format check before any request is made.
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());

        // Granted in advance, so the contact button starts the picker directly with no permission
        // prompt.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_CONTACTS);
        tap(call, R.id.rel_address_book);
        Intent pick = shadowOf(call).getNextStartedActivity();
        AddressBookActivity book = open(AddressBookActivity.class, pick);
        RecyclerView rows = book.findViewById(R.id.adress_book_recycler);
        // Laid out first so the list has children; index 2 matches 李娜 in the sorted order
        // CertificationTest checks.
        relayout(rows);
        rows.getChildAt(2).performClick();  // 李娜
        shadowOf(call).receiveResult(pick, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
        assertEquals("139 0013 9002", text(call, R.id.edit_phone));
        tap(call, R.id.text_call);
        // The call screen starts only after the server finds a free interpreter, so the test waits
        // for a started intent.
        waitFor(() -> shadowOf(call).peekNextStartedActivity() != null);
        Intent ring = shadowOf(call).getNextStartedActivity();
        assertEquals(AVChatActivity.class.getName(), ring.getComponent().getClassName());
        // The number is passed without spaces, and the name is that of the interpreter the server
        // picked.
        assertEquals("13900139002", ring.getStringExtra("phone"));
        assertEquals("李静", ring.getStringExtra("name"));

        server.stop();
        // A new server seeded with sign01 as busy replaces the old one; the same call then gets
        // the busy toast and starts nothing.
        logInGeneral("account\tuserName=sign01\tpassword=sign123\trole=signLanguageConsultant\tuid=u2001\tname=李静\tstatus=busy");
        tap(call, R.id.text_call);
        waitFor(() -> "手语翻译正忙，请稍后再呼".equals(ShadowToast.getTextOfLatestToast()));
        assertNull(shadowOf(call).getNextStartedActivity());
    }

    @Test
    public void bookingShowsItsVideoAndCopiesTheAccountWithoutWeChat() throws Exception {
        logInGeneral();
        MakeAppointmentActivity book = open(MakeAppointmentActivity.class, null);
        waitFor(() -> ((JzvdStd) book.findViewById(R.id.video)).jzDataSource != null);
        assertEquals("http://127.0.0.1:8080/video/appointment.mp4", playing(book));
        tap(book, R.id.text_copy);
        ClipboardManager clip = (ClipboardManager) book.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy puts the account into the clipboard and shows a toast, whether or not WeChat
        // can then be opened.
        assertEquals("example_account", clip.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("已复制", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(book).getNextStartedActivity());  // WeChat is not installed here
    }

    @Test
    public void aPackageOrderGivesTheBankDetailsAndJoinsMyOrders() throws Exception {
        // Seeds the bank account that the order screen shows.
        logInGeneral("bank\tcardNum=6222 0000 1234 5678\tbankName=测试银行\taccountName=测试公司");
        PurchasePackageActivity buy = open(PurchasePackageActivity.class, null);
        tap(buy, R.id.rel_300_package);
        // Picking the 300 package updates the buy button and the first description line.
        assertEquals("立即以300元开通", text(buy, R.id.text_now_buy));
        assertEquals("240分钟在线手语翻译服务", text(buy, R.id.text_explain_one));
        tap(buy, R.id.text_now_buy);
        // The order is created on the server before the order screen starts, hence the wait.
        waitFor(() -> shadowOf(buy).peekNextStartedActivity() != null);
        PackageOrderActivity order = next(buy, PackageOrderActivity.class);
        assertEquals("300元/240分钟", text(order, R.id.text_package_name));
        assertEquals("测试银行", text(order, R.id.text_bank_name));
        assertEquals("6222 0000 1234 5678", text(order, R.id.text_card_num));
        assertTrue(text(order, R.id.text_attention_note).contains("300元"));
        // The generated order number, looked up below in the order list.
        String payId = text(order, R.id.text_order_number);

        PackageOrderListActivity mine = open(PackageOrderListActivity.class, null);
        RecyclerView rows = mine.findViewById(R.id.recycleview);
        // Three orders once the new one is added, with the new one in the third row.
        waitFor(() -> rows.getAdapter() != null && rows.getAdapter().getItemCount() == 3);
        // Idle lets the list lay out its rows before child 2 is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("单号：" + payId, ((android.widget.TextView) rows.getChildAt(2).findViewById(R.id.text_order_number)).getText().toString());
    }

    @Test
    public void aTutorialRowPlaysItsVideoFullScreen() throws Exception {
        logInGeneral();
        VideoCourseActivity courses = open(VideoCourseActivity.class, null);
        RecyclerView rows = courses.findViewById(R.id.recycler_video_course);
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        // Two courses come from the server; after the relayout, child 1 is the second course.
        relayout(rows);
        rows.getChildAt(1).performClick();
        FullScreenActivity player = next(courses, FullScreenActivity.class);
        assertEquals("http://127.0.0.1:8080/video/course2.mp4", playing(player));
        // Playback starts on open, so the player is already preparing.
        assertEquals(Jzvd.STATE_PREPARING, ((JzvdStd) player.findViewById(R.id.video)).state);
    }

    @Test
    public void theButlerListReachesEachExpertAndEntersTheirRoom() throws Exception {
        logInGeneral();
        CounselorButlerActivity butlers = open(CounselorButlerActivity.class, null);
        RecyclerView rows = butlers.findViewById(R.id.recycle_counselor_butler);
        waitFor(() -> rows.getAdapter().getItemCount() == 4);
        // Laying out the whole window lets the list bind every holder, so the one at position 3
        // can be found.
        relayout(butlers.getWindow().getDecorView());
        android.widget.TextView enter = rows.findViewHolderForAdapterPosition(3).itemView.findViewById(R.id.text_call);
        assertEquals("进入", enter.getText().toString());
        enter.performClick();
        Intent room = shadowOf(butlers).getNextStartedActivity();
        assertEquals(ThreeAVChatActivity.class.getName(), room.getComponent().getClassName());
        // The room id comes from that counselor's data.
        assertEquals("1004", room.getStringExtra("roomId"));
    }

    @Test
    public void aDeepLinkOpensItsPageForAUserTheLogInOtherwise() throws Exception {
        Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse("galladex://page?path=http://127.0.0.1:8080/h5&page=selfInfo.html&title=自我介绍"));
        // resolveActivity goes through the manifest's intent filters, so the scheme must map to
        // TransitionActivity.
        assertEquals(TransitionActivity.class.getName(), link.resolveActivity(RuntimeEnvironment.getApplication().getPackageManager()).getClassName());
        TransitionActivity out = open(TransitionActivity.class, link);
        // Nobody is logged in yet, so the link leads to ThirdLoginActivity.
        assertEquals(ThirdLoginActivity.class.getName(), shadowOf(out).getNextStartedActivity().getComponent().getClassName());

        logInGeneral();
        link.setData(Uri.parse("galladex://page?path=" + Contants.BASE_URL + "h5&page=selfInfo.html&title=自我介绍"));
        TransitionActivity in = open(TransitionActivity.class, link);
        Intent page = shadowOf(in).getNextStartedActivity();
        assertEquals(ActivitiesWebActivity.class.getName(), page.getComponent().getClassName());
        // The URL is path, a slash and page joined.
        assertEquals(Contants.BASE_URL + "h5/selfInfo.html", page.getStringExtra("url"));
        assertEquals("自我介绍", page.getStringExtra("title"));
        assertTrue(in.isFinishing());
        link.setData(Uri.parse("galladex://page?path=" + Contants.BASE_URL + "h5&page=selfInfo.html"));  // no title
        // Without a title the page still opens at the same URL.
        assertEquals(Contants.BASE_URL + "h5/selfInfo.html", shadowOf(open(TransitionActivity.class, link)).getNextStartedActivity().getStringExtra("url"));

        // An interpreter account gets no page: the screen starts nothing and only finishes.
        LoginTest.logInTo("sign01", "sign123");
        TransitionActivity interpreter = open(TransitionActivity.class, link);
        assertNull(shadowOf(interpreter).getNextStartedActivity());
        assertTrue(interpreter.isFinishing());
    }

    @Test
    public void theBackControlsTheBindersWireCloseTheirScreens() throws Exception {
        logInGeneral();
        // The three screens are opened in turn in one logged-in test; a failure names the screen
        // through getSimpleName.
        for (Class<? extends Activity> screen : java.util.List.of(SubstituteCallActivity.class, PurchasePackageActivity.class, VideoCourseActivity.class)) {
            Activity shown = open(screen, null);
            tap(shown, R.id.backtopre);  // the sources name text_cancel, rel_back and img_back
            assertTrue(screen.getSimpleName(), shown.isFinishing());
        }
    }
}
