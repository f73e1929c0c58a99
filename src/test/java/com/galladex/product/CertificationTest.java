/*
 * Drives the identity-certification screens under Robolectric against the shared fake server from
 * TextVoiceTest. For each form it checks the toast shown on empty input, what gets saved and which
 * screen starts next. Small static helpers open an activity, tap, type and read views, follow the
 * intent a screen started, and attach a photo, and HomeScreensTest reuses several of them. cert()
 * reads the saved certification back from the server after a step, so assertions check stored
 * state and not just view state. Each test logs in first, sometimes with seed lines, and the
 * @After hook stops the server and drains the main looper.
 */
package com.galladex.product;

import static com.galladex.product.LoginTest.waitFor;
import static com.galladex.product.TextVoiceTest.logInGeneral;
import static com.galladex.product.TextVoiceTest.server;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.ContactsContract;
import android.support.v4.content.FileProvider;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.galladex.product.common.BaseApplication;
import com.galladex.product.common.http.OkHttpHelper;
import com.galladex.product.common.http.SpotsCallBack;
import com.galladex.product.constants.Contants;
import com.galladex.product.home.activity.AddressBookActivity;
import com.galladex.product.home.activity.SignLanguageListActivity;
import com.galladex.product.home.adapter.AddressBookAdapter;
import com.galladex.product.mine.activtiy.ApplyReasonActivity;
import com.galladex.product.mine.activtiy.BindTelPhoneActivity;
import com.galladex.product.mine.activtiy.CheckStatusActivity;
import com.galladex.product.mine.activtiy.HomeAddressActivity;
import com.galladex.product.mine.activtiy.SubmitSuccessActivity;
import com.galladex.product.mine.activtiy.UploadCertificationActivity;
import com.galladex.product.mine.activtiy.UploadIdCardActivity;
import com.galladex.product.mine.activtiy.UrgentContactActivity;
import com.galladex.product.mine.bean.ConfirmStepBean;
import com.galladex.product.mine.bean.ConfirmStepMsgBean;

import contacts.ContactsProvider;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Each test gets a fresh Robolectric application, but static state such as FileProvider's cache
 * survives between tests, hence the resets in setup and teardown.
 */
@RunWith(RobolectricTestRunner.class)
public class CertificationTest {

    @Before
    public void contacts() throws Exception {
        // Registers the test ContactsProvider under the system contacts authority, so the
        // address-book screen reads its fixed rows; the expected names and order in
        // addressContactFromThePhoneAndReasonAreSavedInTurn depend on them.
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        freshFileProvider();
    }

    /** FileProvider keeps the storage root it saw first, and each test has its own. */
    static void freshFileProvider() throws Exception {
        // The field is private and looked up by name, so this throws NoSuchFieldException if the
        // support library renames it; clearing the static map makes the next getUriForFile rebuild
        // its paths for this test's storage root.
        Field roots = FileProvider.class.getDeclaredField("sCache");
        roots.setAccessible(true);
        ((Map<?, ?>) roots.get(null)).clear();
    }

    @After
    public void stopServer() throws Exception {
        // Cleared again afterwards so a test class that does not reset it, such as
        // ChatHistoryTest, still finds it empty.
        freshFileProvider();
        // server is a static field of TextVoiceTest; stopping it ends this test's seeded data
        // before the next test logs in.
        server.stop();
        shadowOf(Looper.getMainLooper()).idle();  // ButterKnife's clicks are enabled again by a posted task
    }

    /** The logged-in account's certification, as the mine tab fetches it. */
    static ConfirmStepBean cert() throws Exception {
        // Collects the reply from the async callback; waitFor polls until the list holds an
        // element, so this blocks until the server answers and returns the first reply's data.
        List<ConfirmStepBean> got = new ArrayList<>();
        // Sends the current user's name, so a user must be logged in; each call is a fresh
        // request, so calls made after a save see what was stored.
        OkHttpHelper.getInstance().post(Contants.BASE_URL + "sign_technology/v2/confirmStepBefore",
                Collections.singletonMap("userName", BaseApplication.getInstance().getCurrentUser().getUserName()),
                new SpotsCallBack<ConfirmStepMsgBean>(RuntimeEnvironment.getApplication()) {
                    @Override
                    public void onSuccess(okhttp3.Response response, ConfirmStepMsgBean reply) {
                        got.add(reply.getData());
                    }
                });
        waitFor(() -> !got.isEmpty());
        return got.get(0);
    }

    /**
     * setup() takes the activity through create, start and resume to visible, so its onCreate
     * requests and view binding have already run on return.
     */
    static <T extends Activity> T open(Class<T> screen, Intent intent) {
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** The screen that this one started, opened. */
    static <T extends Activity> T next(Activity from, Class<T> screen) {
        // getNextStartedActivity removes the intent from the shadow's queue, so a second call gets
        // the one after it; reusing the intent carries its extras to the new screen.
        Intent intent = shadowOf(from).getNextStartedActivity();
        // Fails at once when the screen started some other class, instead of opening the wrong
        // one.
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return open(screen, intent);
    }

    static void tap(Activity screen, int id) {
        screen.findViewById(id).performClick();
        // Runs the tasks the click posted to the main looper, including the re-enable noted in
        // stopServer, so the next tap on the same screen is not swallowed.
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void type(Activity screen, int id, String text) {
        ((TextView) screen.findViewById(id)).setText(text);
    }

    static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Submitting the empty form is refused with that toast; filled in, it is saved and closes. */
    static void fillIn(Activity screen, int field, String emptyToast, String text) throws Exception {
        // The first tap must be refused, so the latest toast is the empty-field message; the
        // second must save and finish, and waitFor covers the server round trip.
        tap(screen, R.id.rel_btn);
        assertEquals(emptyToast, ShadowToast.getTextOfLatestToast());
        type(screen, field, text);
        tap(screen, R.id.rel_btn);
        waitFor(screen::isFinishing);
    }

    static void relayout(View list) {
        // Measures the view at exactly its current size and lays it out in place, so a
        // RecyclerView builds child views for its current data and scroll position before
        // getChildAt or findFirstVisibleItemPosition reads them.
        list.measure(View.MeasureSpec.makeMeasureSpec(list.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(list.getHeight(), View.MeasureSpec.EXACTLY));
        list.layout(list.getLeft(), list.getTop(), list.getRight(), list.getBottom());
    }

    /** A tap on the photo slot, the choice in the dialog, and the photo the camera or gallery hands back. */
    static void photo(Activity screen, int slot, int choice) throws Exception {
        ImageView image = screen.findViewById(slot);
        // Kept by identity: the wait below ends once the slot shows any other drawable, i.e. the
        // picture set from the returned photo.
        Object placeholder = image.getDrawable();
        tap(screen, slot);
        // choice is the dialog's album or camera entry; the camera entry only opens the camera
        // once the permission is granted, as the upload test shows.
        ShadowDialog.getLatestDialog().findViewById(choice).performClick();
        // Answers the picker or camera request that the choice started, handing a photo back
        // through LaunchApp.handBackPhoto.
        LaunchApp.handBackPhoto(screen, shadowOf(screen).getNextStartedActivityForResult().intent);
        waitFor(() -> image.getDrawable() != placeholder);
    }

    @Test
    public void bindingAPhoneNeedsAWellFormedNumberAndTheCodeSentToIt() throws Exception {
        logInGeneral();
        BindTelPhoneActivity bind = open(BindTelPhoneActivity.class, null);
        tap(bind, R.id.text_code);
        assertEquals("请输入手机号码", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.edit_phone_number, "2391234567");
        tap(bind, R.id.text_code);
        assertEquals("请输入正确的手机号码", ShadowToast.getTextOfLatestToast());
        type(bind, R.id.edit_phone_number, "13912345678");
        tap(bind, R.id.text_code);
        waitFor(() -> text(bind, R.id.text_code).endsWith("秒后重新获取"));
        assertFalse(bind.findViewById(R.id.text_code).isEnabled());
        type(bind, R.id.edit_code, "000000");
        tap(bind, R.id.rel_btn);
        // A wrong code must leave the screen open; the right one is taken from the server, which
        // records each code it sends.
        waitFor(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(bind.isFinishing());
        type(bind, R.id.edit_code, server.codeSentTo("13912345678"));
        tap(bind, R.id.rel_btn);
        waitFor(bind::isFinishing);
        next(bind, UploadCertificationActivity.class);
        // Both values are read back from the server, so the bound number and a step count of 1 are
        // what was stored.
        assertEquals("13912345678", cert().getTel());
        assertEquals(1, cert().getStep());
    }

    @Test
    public void certificateAndIdCardPhotosAreCutToCardsAndPosted() throws Exception {
        // The seed line puts general01 at step 1, so the upload save is accepted instead of
        // refused as in aRejectedSaveClosesItsSpinnerAndSaysWhy.
        logInGeneral("cert\tuserName=general01\tstep=1");
        UploadCertificationActivity upload = open(UploadCertificationActivity.class, null);
        assertEquals("完善资料", text(upload, R.id.text_title));  // a plain intent opens the form
        tap(upload, R.id.rel_btn);
        assertEquals("请您上传残疾证人像页", ShadowToast.getTextOfLatestToast());
        photo(upload, R.id.image_certificate1, R.id.text_album);
        tap(upload, R.id.rel_btn);
        assertEquals("请您上传残疾证姓名信息页", ShadowToast.getTextOfLatestToast());
        // Choosing the camera without the permission only asks for it; after the grant the same
        // choice, made inside photo(), opens the camera.
        tap(upload, R.id.image_certificate2);
        ShadowDialog.getLatestDialog().findViewById(R.id.text_camera).performClick();
        assertEquals(Manifest.permission.CAMERA, shadowOf(upload).getLastRequestedPermission().requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        photo(upload, R.id.image_certificate2, R.id.text_camera);
        BitmapDrawable card = (BitmapDrawable) ((ImageView) upload.findViewById(R.id.image_certificate2)).getDrawable();
        // The cropped card is twice as wide as it is high; a 400-pixel-wide result, for example,
        // must be 200 pixels high.
        assertEquals(card.getBitmap().getHeight() * 2, card.getBitmap().getWidth());
        tap(upload, R.id.rel_btn);
        waitFor(upload::isFinishing);
        next(upload, HomeAddressActivity.class);
        // Both certificate pages are stored as one comma-separated value, so two entries mean both
        // uploads reached the server.
        assertEquals(2, cert().getDisableUrl().split(",").length);

        UploadIdCardActivity idCard = open(UploadIdCardActivity.class, null);
        // Front side first: saving with only the front reports the missing back side.
        photo(idCard, R.id.image_idcard1, R.id.text_album);
        tap(idCard, R.id.rel_btn);
        assertEquals("请您上传身份证国徽面", ShadowToast.getTextOfLatestToast());
        photo(idCard, R.id.image_idcard2, R.id.text_album);
        tap(idCard, R.id.rel_btn);
        waitFor(idCard::isFinishing);
        next(idCard, ApplyReasonActivity.class);
    }

    @Test
    public void addressContactFromThePhoneAndReasonAreSavedInTurn() throws Exception {
        // Step 2 is seeded, so the address save is accepted; fillIn finishes the screen, which
        // then starts the urgent-contact screen.
        logInGeneral("cert\tuserName=general01\tstep=2");
        HomeAddressActivity home = open(HomeAddressActivity.class, null);
        fillIn(home, R.id.edit_home_address, "请输入家庭地址", "北京市海淀区中关村大街1号");

        UrgentContactActivity urgent = next(home, UrgentContactActivity.class);
        // The name is checked before the phone: the first refusal asks for the name, and the
        // second, with a name typed, asks for the phone.
        tap(urgent, R.id.rel_btn);
        assertEquals("请填写姓名", ShadowToast.getTextOfLatestToast());
        type(urgent, R.id.edit_urgent_name, "李娜");
        tap(urgent, R.id.rel_btn);
        assertEquals("请输入电话号码", ShadowToast.getTextOfLatestToast());
        // The contact button only requests READ_CONTACTS; the test grants it and delivers the
        // result by hand, after which the screen starts the picker for a result.
        tap(urgent, R.id.rel_address_book);
        ShadowActivity.PermissionsRequest asked = shadowOf(urgent).getLastRequestedPermission();
        assertEquals(Manifest.permission.READ_CONTACTS, asked.requestedPermissions[0]);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
        urgent.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[]{PackageManager.PERMISSION_GRANTED});
        Intent pick = shadowOf(urgent).getNextStartedActivityForResult().intent;

        // The picker is opened with the captured request intent so its result can be routed back
        // to the urgent screen below.
        AddressBookActivity book = open(AddressBookActivity.class, pick);
        RecyclerView rows = book.findViewById(R.id.adress_book_recycler);
        List<String> names = new ArrayList<>();
        for (int i = 0; i < rows.getAdapter().getItemCount(); i++) names.add(((AddressBookAdapter) rows.getAdapter()).phoneDtoList.get(i).getName());
        // Expected order: the Latin name first, then the Chinese names by their pinyin initials C,
        // L, W and Z, and the digit-led entry last.
        assertEquals(List.of("Amy", "陈静", "李娜", "王芳", "张伟", "110报警"), names);
        View side = book.findViewById(R.id.adress_book_side_bar);
        // With 27 equal letter slots down the side bar, 22.5/27 of its height is the middle of
        // slot index 22; at a height of 540 px, for example, the touch lands at 450 px.
        float w = side.getHeight() * 22.5f / 27;  // the letter W
        side.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_DOWN, 1, w, 0));
        relayout(rows);
        // Jumping to W scrolls 王芳, index 3 in the list above, to the top; the relayout lets the
        // scroll take effect before the position is read.
        assertEquals(3, ((LinearLayoutManager) rows.getLayoutManager()).findFirstVisibleItemPosition());
        type(book, R.id.edit_search, "li");
        // Searching "li" leaves only 李娜, which the tap below picks.
        assertEquals(1, rows.getAdapter().getItemCount());
        // Idle and then relayout so the filtered list has a laid-out child 0 to click.
        shadowOf(Looper.getMainLooper()).idle();
        relayout(rows);
        rows.getChildAt(0).performClick();
        assertTrue(book.isFinishing());
        // The picker was built as a separate activity, so its result code and intent are handed to
        // the urgent screen by hand against the original request.
        shadowOf(urgent).receiveResult(pick, shadowOf(book).getResultCode(), shadowOf(book).getResultIntent());
        // The picked number comes back in spaced groups; the value saved below has the spaces
        // removed.
        assertEquals("139 0013 9002", text(urgent, R.id.edit_phone_number));
        tap(urgent, R.id.image_delete);  // the delete icon beside the phone clears the phone
        assertEquals("", text(urgent, R.id.edit_phone_number));
        assertEquals("李娜", text(urgent, R.id.edit_urgent_name));
        type(urgent, R.id.edit_phone_number, "139 0013 9002");
        tap(urgent, R.id.rel_btn);
        waitFor(urgent::isFinishing);
        next(urgent, SubmitSuccessActivity.class);
        assertEquals("13900139002", cert().getEmerTel());
        // Exam value "1" is the one that CheckStatusActivity shows as still under review in the
        // last test.
        assertEquals("1", cert().getExam());

        // The reason screen is opened on its own and, like the urgent screen, leads to
        // SubmitSuccessActivity.
        ApplyReasonActivity reason = open(ApplyReasonActivity.class, null);
        fillIn(reason, R.id.edit_apply_reason, "请填写申请理由", "想帮助听障朋友");
        next(reason, SubmitSuccessActivity.class);
        assertEquals("想帮助听障朋友", cert().getApplyRea());
    }

    @Test
    public void aRejectedSaveClosesItsSpinnerAndSaysWhy() throws Exception {
        logInGeneral();  // no step done yet
        HomeAddressActivity home = open(HomeAddressActivity.class, null);
        type(home, R.id.edit_home_address, "北京市海淀区中关村大街1号");
        tap(home, R.id.rel_btn);
        // The refusal arrives as a toast from the server reply; the spinner shown for the save
        // must already be dismissed and the screen must stay open.
        waitFor(() -> "请先完成上一步".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(home.isFinishing());
    }

    @Test
    public void aFinishedCertificationIsToured() throws Exception {
        logInGeneral();
        // The first login starts the server; the second switches to general03, whose finished
        // certification is fetched and passed to the status screen as the extra it reads.
        LoginTest.logInTo("general03", "gen789");
        Intent status = new Intent(RuntimeEnvironment.getApplication(), CheckStatusActivity.class).putExtra("confirmStepBean", cert());
        CheckStatusActivity check = open(CheckStatusActivity.class, status);
        assertEquals(View.VISIBLE, check.findViewById(R.id.text_submit).getVisibility());
        // text_right walks through each step's screen read-only: the phone is filled and locked,
        // the upload save button is hidden, the address is filled, and the last screen's right
        // button reads "返回" and closes the whole chain.
        tap(check, R.id.text_right);
        BindTelPhoneActivity bind = next(check, BindTelPhoneActivity.class);
        assertEquals("13800138000", text(bind, R.id.edit_phone_number));
        assertFalse(bind.findViewById(R.id.edit_phone_number).isEnabled());
        tap(bind, R.id.text_right);
        UploadCertificationActivity upload = next(bind, UploadCertificationActivity.class);
        assertEquals(View.GONE, upload.findViewById(R.id.rel_btn).getVisibility());
        tap(upload, R.id.text_right);
        HomeAddressActivity home = next(upload, HomeAddressActivity.class);
        assertEquals("北京市朝阳区幸福路8号", text(home, R.id.edit_home_address));
        tap(home, R.id.text_right);
        UrgentContactActivity urgent = next(home, UrgentContactActivity.class);
        assertEquals("返回", text(urgent, R.id.text_right));
        tap(urgent, R.id.text_right);
        assertTrue(bind.isFinishing() && upload.isFinishing() && home.isFinishing() && urgent.isFinishing());

        // A fresh status screen built from the same intent; its submit button leads to the
        // sign-language list.
        CheckStatusActivity again = open(CheckStatusActivity.class, status);
        tap(again, R.id.text_submit);
        next(again, SignLanguageListActivity.class);
    }

    @Test
    public void aCheckingOrRefusedCertificationSaysSoAndRefusedOnesAreSentAgain() throws Exception {
        // exam=2 is the refused state here, and examDes is the reason the screen shows as it is.
        logInGeneral("cert\tuserName=general01\troleDes=2\tstep=4\texam=2\texamDes=身份证照片不清晰");
        ConfirmStepBean refused = cert();
        CheckStatusActivity check = open(CheckStatusActivity.class, new Intent().putExtra("confirmStepBean", refused));
        assertEquals("身份证照片不清晰", text(check, R.id.text_check_reason));
        assertEquals("重新提交", text(check, R.id.text_right));
        tap(check, R.id.text_right);
        Intent again = shadowOf(check).getNextStartedActivity();
        assertEquals(UploadIdCardActivity.class.getName(), again.getComponent().getClassName());
        // The default of true makes this fail when the extra is missing, so the resubmit must send
        // isPerfect explicitly as false.
        assertFalse(again.getBooleanExtra("isPerfect", true));

        // Only the local bean changes and no request is made; exam "1" switches the screen to the
        // waiting message with submit hidden.
        refused.setExam("1");
        CheckStatusActivity checking = open(CheckStatusActivity.class, new Intent().putExtra("confirmStepBean", refused));
        assertEquals("工作人员正在加班加点，请耐心等待哦~", text(checking, R.id.text_check_reason));
        assertEquals(View.GONE, checking.findViewById(R.id.text_submit).getVisibility());
    }
}
