/*
 * Exercises the call features under Robolectric: the three-party call screen (outgoing ringing,
 * incoming invitations, answering, subtitles, adding an organisation), the one-to-one call screen,
 * the interpreter list and detail pages, and the rating screen. Each test first calls logInAs,
 * which starts a backend from the shared seed, resets static call state and logs the account into
 * both the server and ImService. Messages from other parties are injected with ImService.receive,
 * and what the app sent is read back from ImService.undelivered through sentTo, which keeps each
 * message's type code. Call screens are started by the app and then built from the started intent
 * in open, which records their controllers in calls so stopServer can close any left open before
 * it stops the server.
 */
package com.galladex.product;

import static com.galladex.product.LoginTest.logIn;
import static com.galladex.product.LoginTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import com.galladex.product.common.BaseApplication;
import com.galladex.product.constants.Contants;
import com.galladex.product.home.activity.CounselorNewDetailActivity;
import com.galladex.product.home.activity.SignLanguageListActivity;
import com.galladex.product.home.activity.UserEvaluateActivity;
import com.galladex.product.tencentim.activity.AVChatActivity;
import com.galladex.product.tencentim.activity.ThreeVideoCallActivity;
import com.galladex.product.tencentim.bean.CustomeModel;
import com.galladex.product.tencentim.bean.RecordWordBean;
import com.galladex.product.tencentim.event.RegisterUtils;
import com.galladex.product.tencentim.view.OrganizationListPopupWindow;
import com.galladex.product.tencentim.view.VideoRecordAdapter;
import com.google.gson.Gson;
import com.tencent.aai.AAIClient;
import com.tencent.rtmp.ui.TXCloudVideoView;
import com.tencent.trtc.TRTCCloud;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import im.ImService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class VideoCallTest {
    /**
     * Set by logInAs in each test and stopped by stopServer.
     */
    BackendServer server;
    /**
     * Filled by open; stopServer closes each entry and clears the list so no call screen carries
     * into the next test.
     */
    static final List<ActivityController<ThreeVideoCallActivity>> calls = new ArrayList<>();

    @After
    public void stopServer() {
        // Entries the test already closed are skipped inside close.
        for (ActivityController<ThreeVideoCallActivity> call : calls) close(call);
        calls.clear();
        server.stop();
    }

    /** The screen goes away: its teardown leaves the room and stops its ring and recogniser. */
    static void close(ActivityController<ThreeVideoCallActivity> call) {
        // A screen already destroyed, for example by a test calling close itself, is skipped so
        // its lifecycle is not driven twice.
        if (call.get().isDestroyed()) return;
        // finish comes before the lifecycle steps so the screen reports isFinishing while it tears
        // down.
        call.get().finish();
        call.pause().stop().destroy();
    }

    /** Logs the account in, to the server and to the IM service, as the main shell does. */
    void logInAs(String account, String password) throws Exception {
        // Each test gets a fresh server from the unmodified seed on a free port.
        server = new BackendServer(0, Paths.get("stubs/server/seed.txt"));
        Contants.BASE_URL = "http://127.0.0.1:" + server.port() + "/";
        // isInRoom and classInstance are static and survive from one test to the next, so both are
        // reset before any screen opens.
        Contants.isInRoom = false;
        ThreeVideoCallActivity.classInstance = null;  // a call left open by an earlier test
        // Clears messages recorded by earlier tests so sentTo sees only this test's.
        ImService.undelivered().clear();
        logIn(account, password);
        // The log-in completes asynchronously, and its user's uid is needed for the IM log-in
        // below.
        waitFor(() -> BaseApplication.getInstance().getCurrentUser() != null);
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;  // the log-in's own screens
        // Granted before any call screen starts, so a screen finds the permissions it asks for
        // already held.
        allowCalls();
        // Both IM calls report through this callback; the test does not check their results.
        ImService.Callback ignored = new ImService.Callback() {
            public void onSuccess() {
            }

            public void onError(int code, String msg) {
            }
        };
        ImService.logout(ignored);  // the account of an earlier test stops listening
        // Logs into IM under the uid of the user just logged in, so messages addressed to that uid
        // reach this app.
        ImService.login(BaseApplication.getInstance().getCurrentUser().getUid(), ignored);
        // Comes last, after the IM log-in, in the order the doc comment above gives for the main
        // shell.
        RegisterUtils.initPushMessage();
    }

    /** The user has allowed what a call screen asks for. */
    static void allowCalls() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.RECORD_AUDIO,
                Manifest.permission.READ_PHONE_STATE, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    /** A call message from another party. */
    static String message(String type, String role, String orderId, String from) {
        // Only type, role and order id vary; the rest is fixed: room 2001, call user u2001, self
        // u1001 named 小明, and organisation u3002 of type 2 named 城市银行营业厅, which the tests later
        // match against.
        CustomeModel m = new CustomeModel();
        m.setType(type);
        m.setRole(role);
        m.setOrderId(orderId);
        m.setRoomId(2001);
        m.setCallUserId("u2001");
        m.setMySelfId("u1001");
        m.setMySelfdisplayName("小明");
        m.setTranslationContent("请出示证件");
        m.setOrganType("2");
        m.setOrganName("城市银行营业厅");
        m.setOrganUid("u3002");
        return new Gson().toJson(m);
    }

    /** The types of the messages sent to that account, oldest first. */
    static List<String> sentTo(String to) {
        List<String> types = new ArrayList<>();
        // Iterates a copy so messages added while the loop runs do not disturb it.
        for (String[] m : new ArrayList<>(ImService.undelivered())) {
            // Each entry pairs a recipient with a JSON body; only the body's type code is kept, in
            // the order sent.
            if (m[0].equals(to)) types.add(new Gson().fromJson(m[1], CustomeModel.class).getType());
        }
        return types;
    }

    /** Runs the started call screen the app asked for. */
    static ThreeVideoCallActivity open() {
        // Idles first so the app's startActivity has run before the started intent is read.
        shadowOf(Looper.getMainLooper()).idle();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        // The controller is kept in calls so stopServer closes it even if the test fails.
        calls.add(Robolectric.buildActivity(ThreeVideoCallActivity.class, intent).setup());
        return calls.get(calls.size() - 1).get();
    }

    @Test
    public void outgoingCallRingsEverySecondCancelsAndTimesOut() throws Exception {
        logInAs("general01", "gen123");
        // Starts an outgoing call for order O1 in room 2001 to u2001; the app only starts an
        // intent, which open turns into a running screen.
        ThreeVideoCallActivity.outgoingCall(RuntimeEnvironment.getApplication(), "O1", "2001", "u2001", "李老师", "", "", null);
        ThreeVideoCallActivity call = open();
        assertEquals("正在呼叫手语翻译李老师", ((TextView) call.findViewById(R.id.text_call_sign_name)).getText().toString());
        // The invitation is resent while the call rings; the first two messages to u2001 are both
        // type 100.
        waitFor(() -> sentTo("u2001").size() >= 2);
        assertEquals(Collections.nCopies(2, "100"), sentTo("u2001").subList(0, 2));
        // Cancelling finishes the screen and sends type 102 to u2001.
        call.findViewById(R.id.image_user_cancel_call).performClick();
        assertTrue(call.isFinishing());
        assertTrue(sentTo("u2001").contains("102"));
        // Closed now, not at the end, so the first screen's teardown runs before the second call
        // starts.
        close(calls.get(0));

        ThreeVideoCallActivity.outgoingCall(RuntimeEnvironment.getApplication(), "O2", "2002", "u2001", "李老师", "", "", null);
        ThreeVideoCallActivity unanswered = open();
        // 46 seconds of looper time go past the ringing limit: the busy toast shows, 106 is sent
        // and the screen finishes.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(46));
        assertEquals("该手语师正忙，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertTrue(sentTo("u2001").contains("106"));
        assertTrue(unanswered.isFinishing());
    }

    @Test
    public void anInviteRingsTheOrgRepeatsAreDroppedOthersHearBusyAndACancelStopsIt() throws Exception {
        logInAs("org02", "org456");
        // An invitation with role signLanguageConsultant starts the screen for the organisation
        // with the answer panel, the inviter's name and the organisation name from the message.
        assertTrue(ImService.receive("u2001", message("100", "signLanguageConsultant", "O7", "u2001")));
        ThreeVideoCallActivity call = open();
        assertEquals(View.VISIBLE, call.findViewById(R.id.rel_organization_answer).getVisibility());
        assertEquals("小明邀请您接听视频", ((TextView) call.findViewById(R.id.text_call_user_name)).getText().toString());
        assertEquals("城市银行营业厅", ((TextView) call.findViewById(R.id.text_organization_name)).getText().toString());

        // The same invitation again, same sender and order, starts no second screen.
        ImService.receive("u2001", message("100", "signLanguageConsultant", "O7", "u2001"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(null, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        // A new invitation for order O8 while O7 rings is answered with 105, sent to the ids
        // inside the message, u2001 and u1001, not to the sender u2002.
        ImService.receive("u2002", message("100", "signLanguageConsultant", "O8", "u2002"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("105"), sentTo("u2001"));
        assertEquals(Collections.singletonList("105"), sentTo("u1001"));

        // A type 102 for the ringing order shows the cancel toast and finishes the screen.
        ImService.receive("u2001", message("102", "signLanguageConsultant", "O7", "u2001"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("对方取消呼叫", ShadowToast.getTextOfLatestToast());
        assertTrue(call.isFinishing());
    }

    @Test
    public void rejectingAnInviteTellsBothCallers() throws Exception {
        logInAs("org02", "org456");
        ImService.receive("u2001", message("100", "signLanguageConsultant", "O7", "u2001"));
        ThreeVideoCallActivity call = open();
        // Rejecting sends exactly one 103 to each of the two ids in the invitation.
        call.findViewById(R.id.lin_organization_reject).performClick();
        assertTrue(call.isFinishing());
        assertEquals(Collections.singletonList("103"), sentTo("u2001"));
        assertEquals(Collections.singletonList("103"), sentTo("u1001"));
    }

    @Test
    public void inTheCallSubtitlesTypedTextAndHangUpReachTheOthers() throws Exception {
        logInAs("org02", "org456");
        ImService.receive("u2001", message("100", "signLanguageConsultant", "O7", "u2001"));
        ThreeVideoCallActivity call = open();
        // Answering hides the answer panel, as checked below.
        call.findViewById(R.id.lin_organization_answer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // aaiClient is private, so reflection reads it to compare instances as parties join.
        Field recogniser = ThreeVideoCallActivity.class.getDeclaredField("aaiClient");
        recogniser.setAccessible(true);
        // The caller joins first; a second party joining after it leaves the field holding the
        // same object.
        TRTCCloud.reportRemoteUser("u2001", true);
        Object first = recogniser.get(call);
        TRTCCloud.reportRemoteUser("u1001", true);
        assertSame(first, recogniser.get(call));  // one recogniser on the audio, however many parties
        assertEquals(View.GONE, call.findViewById(R.id.rel_organization_answer).getVisibility());

        // waitFor polls until the recogniser's private running map has an entry, so the hear call
        // below finds recognition under way.
        Field running = AAIClient.class.getDeclaredField("running");  // recognition starts on its own thread
        running.setAccessible(true);
        waitFor(() -> {
            try {
                return !((Map<?, ?>) running.get(first)).isEmpty();
            } catch (IllegalAccessException e) {
                throw new IllegalStateException(e);
            }
        });
        // After 300 ms of looper time the heard text is one subtitle labelled 机构, and u2001 has
        // received 110, 110, then 111.
        AAIClient.hear("您好请问办理什么业务");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        RecyclerView subtitles = call.findViewById(R.id.recycle_three_video_zimu);
        assertEquals(1, subtitles.getAdapter().getItemCount());
        assertEquals("机构：您好请问办理什么业务", ((TextView) subtitles.getChildAt(0).findViewById(R.id.text_name)).getText().toString());
        assertEquals(List.of("110", "110", "111"), sentTo("u2001"));
        // The transcript is saved under banni_file in external storage, named after order O7, with
        // each line stored as name and content.
        File transcript = new File(Environment.getExternalStorageDirectory(), "banni_file/O7.json");
        assertTrue(new String(Files.readAllBytes(transcript.toPath()), "UTF-8").contains("\"name\":\"机构\",\"content\":\"您好请问办理什么业务\""));

        // A 112 message from u2001 adds a second subtitle.
        ImService.receive("u2001", message("112", "signLanguageConsultant", "O7", "u2001"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(2, subtitles.getAdapter().getItemCount());

        // The input button opens a popup; sending from the keyboard with empty text only shows a
        // toast.
        call.findViewById(R.id.lin_input).performClick();
        View input = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        EditText edit = input.findViewById(R.id.edit_input);
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        assertEquals("输入内容不能为空", ShadowToast.getTextOfLatestToast());
        // Typed text sent with text_go_back adds a third subtitle and sends 112 then 111 to u2001.
        edit.setText("我要开户");
        input.findViewById(R.id.text_go_back).performClick();
        assertEquals(3, subtitles.getAdapter().getItemCount());
        assertEquals(List.of("110", "110", "111", "112", "111"), sentTo("u2001"));

        // Hanging up finishes the screen and sends 104 to u1001.
        call.findViewById(R.id.lin_hang_up).performClick();
        assertTrue(call.isFinishing());
        assertTrue(sentTo("u1001").contains("104"));
    }

    @Test
    public void theInterpreterAddsAnOrgWhichIsInvitedButTheUsersPlaceholderInvitesNobody() throws Exception {
        logInAs("sign01", "sign123");
        // The interpreter receives the general user's invitation and answers it.
        ImService.receive("u1001", message("100", "general", "O7", "u1001"));
        ThreeVideoCallActivity call = open();
        call.findViewById(R.id.lin_sign_answer).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        TRTCCloud.reportRemoteUser("u1001", true);
        // Opens the organisation list popup, whose rows come from the server.
        call.findViewById(R.id.text_more_organization).performClick();
        RecyclerView orgs = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recycleView);
        waitFor(() -> orgs.getAdapter().getItemCount() > 1);  // the banks (the call's type 2), then the footer
        shadowOf(Looper.getMainLooper()).idle();
        int shown = orgs.getAdapter().getItemCount();
        OrganizationListPopupWindow popup = (OrganizationListPopupWindow) shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        SwipeRefreshLayout pulled = popup.getContentView().findViewById(R.id.swipe_refresh);
        // A pull refresh and a load-more request are made together; after the refresh ends the
        // count must equal the count before it, with no page appended twice.
        pulled.setRefreshing(true);
        popup.onRefresh();
        popup.onLoadMoreRequested();  // the list's end is reached while the refresh loads
        waitFor(() -> !pulled.isRefreshing());
        assertEquals(shown, orgs.getAdapter().getItemCount());
        // Calling the first organisation invites u3002 with 100, sends 107 to u1001 and shows
        // 城市银行营业厅 in the third slot.
        orgs.getChildAt(0).findViewById(R.id.text_call_organization).performClick();
        waitFor(() -> sentTo("u3002").contains("100"));
        assertTrue(sentTo("u1001").contains("107"));
        assertEquals("城市银行营业厅", ((TextView) call.findViewById(R.id.text_organization_name1)).getText().toString());

        call.findViewById(R.id.text_more_organization).performClick();  // picked again while it rings
        RecyclerView again = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.recycleView);
        waitFor(() -> again.getAdapter().getItemCount() > 1);
        shadowOf(Looper.getMainLooper()).idle();
        again.getChildAt(0).findViewById(R.id.text_call_organization).performClick();
        // The second pick sends a second 107 to u1001.
        waitFor(() -> Collections.frequency(sentTo("u1001"), "107") == 2);
        TRTCCloud.reportRemoteUser("u3002", true);  // the org answers: the invitations stop
        // Waits in real time: 1.5 s for anything already under way, then 2.5 s more, during which
        // the count of 100 messages to u3002 must not grow.
        Thread.sleep(1500);
        int invites = Collections.frequency(sentTo("u3002"), "100");
        Thread.sleep(2500);
        assertEquals(invites, Collections.frequency(sentTo("u3002"), "100"));
    }

    @Test
    public void aUsersTapOnTheEmptyThirdSlotInvitesNobody() throws Exception {
        logInAs("general01", "gen123");
        ThreeVideoCallActivity.outgoingCall(RuntimeEnvironment.getApplication(), "O1", "2001", "u2001", "李老师", "", "", null);
        ThreeVideoCallActivity call = open();
        TRTCCloud.reportRemoteUser("u2001", true);
        // Counts messages so far, so the check below shows the tap added none.
        int sent = sentTo("u2001").size();
        call.findViewById(R.id.image_call_organzition).performClick();
        // Waits both in real time and past the 46 s looper timeout used above; nothing more
        // reaches u2001 and the call stays open.
        Thread.sleep(1500);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(46));
        assertEquals(sent, sentTo("u2001").size());
        assertFalse(call.isFinishing());
    }

    @Test
    public void whenTheInterpreterLeavesAThreePartyCallTheOrgTakesTheMainView() throws Exception {
        logInAs("general01", "gen123");
        ThreeVideoCallActivity.outgoingCall(RuntimeEnvironment.getApplication(), "O1", "2001", "u2001", "李老师", "", "", null);
        ThreeVideoCallActivity call = open();
        // u2001 and u3002 join, then u2001 leaves; the main view txcloudvideo1 then shows u3002.
        TRTCCloud.reportRemoteUser("u2001", true);
        TRTCCloud.reportRemoteUser("u3002", true);
        TRTCCloud.reportRemoteUser("u2001", false);
        assertEquals("u3002", ((TXCloudVideoView) call.findViewById(R.id.txcloudvideo1)).getUserId());
    }

    @Test
    public void theTranscriptShowsTheInterpretersLinesOnTheirSide() throws Exception {
        logInAs("sign01", "sign123");
        // A line named 手翻 is bound directly through the adapter; its text_right view shows and
        // text_left is hidden.
        RecordWordBean line = new RecordWordBean();
        line.setName("手翻");
        line.setContent("您好");
        @SuppressWarnings("unchecked")
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = (RecyclerView.Adapter) new VideoRecordAdapter(RuntimeEnvironment.getApplication(), Collections.singletonList(line));
        // A bare FrameLayout serves as the parent for inflating the row.
        RecyclerView.ViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(RuntimeEnvironment.getApplication()), 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals(View.VISIBLE, holder.itemView.findViewById(R.id.text_right).getVisibility());
        assertEquals(View.GONE, holder.itemView.findViewById(R.id.text_left).getVisibility());
    }

    @Test
    public void interpreterListAndPageCallAnOnlineInterpreterAndRefuseOthers() throws Exception {
        logInAs("general01", "gen123");
        SignLanguageListActivity list = Robolectric.buildActivity(SignLanguageListActivity.class).setup().get();
        RecyclerView rows = list.findViewById(R.id.recycle_view);
        // The seed gives two interpreters; row 1 shows 忙碌.
        waitFor(() -> rows.getAdapter().getItemCount() == 2);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("忙碌", ((TextView) rows.getChildAt(1).findViewById(R.id.text_status)).getText().toString());
        // Calling the busy interpreter only shows a toast; calling row 0 starts AVChatActivity for
        // u2001 with order S1001.
        rows.getChildAt(1).findViewById(R.id.text_call).performClick();
        assertEquals("该手语翻译正在服务中，请稍后再试", ShadowToast.getTextOfLatestToast());
        rows.getChildAt(0).findViewById(R.id.text_call).performClick();
        // The intent appears only after an asynchronous response, so the test peeks until it
        // exists.
        waitFor(() -> shadowOf(list).peekNextStartedActivity() != null);
        Intent call = shadowOf(list).getNextStartedActivity();
        assertEquals(AVChatActivity.class.getName(), call.getComponent().getClassName());
        assertEquals("u2001", call.getStringExtra("account"));
        assertEquals("S1001", call.getStringExtra("orderNo"));

        // Tapping the row opens sign01's detail page, whose call button leads to the next order,
        // S1002.
        rows.getChildAt(0).performClick();
        Intent page = shadowOf(list).getNextStartedActivity();
        assertEquals("sign01", page.getStringExtra("userName"));
        CounselorNewDetailActivity detail = Robolectric.buildActivity(CounselorNewDetailActivity.class, page).setup().get();
        waitFor(() -> ((TextView) detail.findViewById(R.id.text_name)).length() > 0);
        assertEquals("李静", ((TextView) detail.findViewById(R.id.text_name)).getText().toString());
        detail.findViewById(R.id.text_call).performClick();
        waitFor(() -> shadowOf(detail).peekNextStartedActivity() != null);
        assertEquals("S1002", shadowOf(detail).getNextStartedActivity().getStringExtra("orderNo"));
        // With isHide set to 1 the detail page hides its call button.
        Intent hidden = new Intent().putExtra("userName", "sign01").putExtra("isHide", "1");
        CounselorNewDetailActivity noCall = Robolectric.buildActivity(CounselorNewDetailActivity.class, hidden).setup().get();
        assertEquals(View.GONE, noCall.findViewById(R.id.text_call).getVisibility());
    }

    /** A one-to-one call to sign01 (u2001), in its room. */
    AVChatActivity callInterpreter(String orderNo) {
        // Starts a call in room 3001 to u2001 named 李静, builds the screen from the started intent
        // and idles so its first message, 100, is sent.
        AVChatActivity.outgoingCall(RuntimeEnvironment.getApplication(), orderNo, "3001", "u2001", "李静", "", "");
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        AVChatActivity call = Robolectric.buildActivity(AVChatActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return call;
    }

    /** The call statuses the screen broadcast, with their order. */
    static List<String> broadcasts() {
        List<String> statuses = new ArrayList<>();
        // Each entry is action, account and order joined by spaces, for example receiveCall u2001
        // S1, in the order broadcast.
        for (Intent i : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents()) {
            statuses.add(i.getAction() + " " + i.getStringExtra("account") + " " + i.getStringExtra("orderNo"));
        }
        return statuses;
    }

    @Test
    public void oneToOneCallRingsShowsBothVideosAndBroadcastsItsAnswerAndHangUp() throws Exception {
        logInAs("general01", "gen123");
        AVChatActivity call = callInterpreter("S1");
        assertEquals(List.of("100"), sentTo("u2001"));
        // The local view is tagged 本机; the remote view takes u2001 once that user is reported in
        // the room.
        assertEquals("本机", ((TXCloudVideoView) call.findViewById(R.id.txcloudvideo_local)).getUserId());
        TRTCCloud.reportRemoteUser("u2001", true);
        assertEquals("u2001", ((TXCloudVideoView) call.findViewById(R.id.txcloudvideo_remote)).getUserId());
        // Hanging up sends 104 after the 100 and broadcasts hangUp after receiveCall.
        call.findViewById(R.id.image_hang_up).performClick();
        assertTrue(call.isFinishing());
        assertEquals(List.of("100", "104"), sentTo("u2001"));
        assertEquals(List.of("receiveCall u2001 S1", "hangUp u2001 S1"), broadcasts());
    }

    @Test
    public void oneToOneCallEndsOnCancelRejectBusyOrTimeout() throws Exception {
        logInAs("general01", "gen123");
        // S1 is hung up before the callee joins, which is broadcast as cancel.
        callInterpreter("S1").findViewById(R.id.image_hang_up).performClick();
        callInterpreter("S2");
        // A 103 for S2 shows the rejection toast and is broadcast as reject; a 105 for S3 is
        // broadcast as busy.
        ImService.receive("u2001", message("103", "signLanguageConsultant", "S2", "u2001"));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("对方已拒绝", ShadowToast.getTextOfLatestToast());
        callInterpreter("S3");
        ImService.receive("u2001", message("105", "signLanguageConsultant", "S3", "u2001"));
        shadowOf(Looper.getMainLooper()).idle();
        callInterpreter("S4");
        // 46 s of looper time with no answer shows the no-answer toast and broadcasts timeout for
        // S4.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(46));
        assertEquals("对方无应答，请稍后重试", ShadowToast.getTextOfLatestToast());
        assertEquals(List.of("cancel u2001 S1", "reject u2001 S2", "busy u2001 S3", "timeout u2001 S4"), broadcasts());
        assertTrue(sentTo("u2001").containsAll(List.of("102", "106")));
    }

    @Test
    public void ratingNeedsStarsThenPostsTheComment() throws Exception {
        logInAs("general01", "gen123");
        // Creates order S1001 on the server first, the order the rating screen is given.
        ButlerTest.post("sign_language/createSignOrder", "consultantUserName=sign01&customerUserName=general01&type=video");
        Intent intent = new Intent().putExtra("consultantUserName", "sign01").putExtra("name", "李静")
                .putExtra("consultationTime", "5分钟").putExtra("orderNo", "S1001");
        UserEvaluateActivity rate = Robolectric.buildActivity(UserEvaluateActivity.class, intent).setup().get();
        // Submitting with no stars only shows a toast; with 4 stars and a comment the post
        // succeeds.
        rate.findViewById(R.id.btn_submit).performClick();
        assertEquals("请为本次服务评分", ShadowToast.getTextOfLatestToast());
        ((RatingBar) rate.findViewById(R.id.rating_bar)).setRating(4);
        ((EditText) rate.findViewById(R.id.edit_comment)).setText("很耐心");
        rate.findViewById(R.id.btn_submit).performClick();
        // The post is asynchronous, so the test waits for the screen to finish before reading the
        // toast.
        waitFor(rate::isFinishing);
        assertEquals("评价成功", ShadowToast.getTextOfLatestToast());
    }
}
