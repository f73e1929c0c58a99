/*
 * Drives the text-to-speech screen, its common-phrase popup and the phrase editor under
 * Robolectric against a local backend. Each test calls logInGeneral first: it writes a temporary
 * seed file, starts the server on a free port, points Contants.BASE_URL at it and logs in, and
 * stopServer stops that server after the test. The helpers say and save type into a screen's edit
 * box and click its send or save button. spoken reads what the last TextToSpeech instance was
 * asked to say. Server results arrive asynchronously, so list checks wait with waitFor before
 * reading.
 */
package com.galladex.product;

import static com.galladex.product.LoginTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.galladex.product.common.BaseApplication;
import com.galladex.product.common.http.HttpUtils;
import com.galladex.product.constants.Contants;
import com.galladex.product.home.activity.ChatHistoryDetailsActivity;
import com.galladex.product.home.activity.CommonLanguageEditorActivity;
import com.galladex.product.home.activity.Text2VoiceActivity;
import com.galladex.product.home.bean.VoiceListBean;
import com.galladex.product.utils.AppUtils;
import com.galladex.product.view.TextVoicePopupWindows;
import com.tencent.aai.AAIClient;

import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.time.Duration;
import java.util.List;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class TextVoiceTest {
    /**
     * Static because the static logInGeneral sets it; each test replaces it and stopServer reads
     * it.
     */
    static BackendServer server;

    @After
    public void stopServer() {
        // Stops this test's backend so the next test starts a new one from its own seed.
        server.stop();
    }

    /** Starts the backend with the seed and these lines, and logs in general01. */
    static void logInGeneral(String... seedLines) throws Exception {
        // The seed is the shared base file followed by the given lines, each ending in a newline;
        // with no lines only a single newline is appended.
        Path seed = Files.createTempFile("seed", ".txt");
        Files.write(seed, (Files.readString(Paths.get("stubs/server/seed.txt")) + String.join("\n", seedLines) + "\n").getBytes("UTF-8"));
        // Port 0 lets the server pick a free port, which port() then reports for the base URL.
        server = new BackendServer(0, seed);
        Contants.BASE_URL = "http://127.0.0.1:" + server.port() + "/";
        // Comes after BASE_URL is set, since the log-in requests go to that address.
        LoginTest.logInTo("general01", "gen123");
    }

    static void say(Text2VoiceActivity screen, String text) {
        ((EditText) screen.findViewById(R.id.edit_text)).setText(text);
        // Blank text only shows a toast; other text is added as a bubble and spoken, as the first
        // test checks.
        screen.findViewById(R.id.btn_send).performClick();
    }

    static String spoken() {
        // Reads the most recently created TextToSpeech instance, so it reflects the last screen
        // built in the test.
        return shadowOf(ShadowTextToSpeech.getLastTextToSpeechInstance()).getLastSpokenText();
    }

    @Test
    public void typedTextIsSpokenHeardSpeechAnswersAndLeavingUploads() throws Exception {
        logInGeneral();
        ActivityController<Text2VoiceActivity> controller = Robolectric.buildActivity(Text2VoiceActivity.class).setup();
        Text2VoiceActivity screen = controller.get();
        // Two spaces count as empty: the prompt toast shows and no bubble is added.
        say(screen, "  ");
        assertEquals("请输入您要说的话", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.getDataList().isEmpty());

        say(screen, "我想办银行卡");
        assertEquals("我想办银行卡", spoken());
        // Runs work queued on the main thread by the send before speech is fed in.
        shadowOf(Looper.getMainLooper()).idle();
        // The heard reply shows after 300 ms of looper time as a second bubble, on the left, while
        // the typed one has isLeft false.
        AAIClient.hear("请出示身份证");
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        List<VoiceListBean> bubbles = screen.getDataList();
        assertEquals(2, bubbles.size());
        assertFalse(bubbles.get(0).isLeft());
        assertTrue(bubbles.get(1).isLeft());
        // Lets the RecyclerView lay out its rows so getChildAt returns bound views.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView shown = screen.findViewById(R.id.recycle_view);
        // Typed and heard rows use different item layouts, hence eidt_text for one and
        // content_text for the other.
        assertEquals("我想办银行卡", ((TextView) shown.getChildAt(0).findViewById(R.id.eidt_text)).getText().toString());
        assertEquals("请出示身份证", ((TextView) shown.getChildAt(1).findViewById(R.id.content_text)).getText().toString());

        // Tearing the screen down sends the conversation, so the test waits until the HTTP client
        // has no running calls before reading the history.
        controller.pause().stop().destroy();
        waitFor(() -> HttpUtils.Companion.getMHttpClient().dispatcher().runningCallsCount() == 0);
        // History is looked up by a title equal to today's date string from AppUtils, which
        // selects the record just saved.
        Intent intent = new Intent().putExtra("title", AppUtils.getCurrStringDate());
        ChatHistoryDetailsActivity details = Robolectric.buildActivity(ChatHistoryDetailsActivity.class, intent).setup().get();
        waitFor(() -> details.dataList.size() == 2);
        assertEquals("我想办银行卡", details.dataList.get(0).getText());
        assertEquals("请出示身份证", details.dataList.get(1).getText());
    }

    @Test
    public void commonPhrasesListBuiltInAndOwnAndPickingOneSaysIt() throws Exception {
        logInGeneral();
        Text2VoiceActivity screen = Robolectric.buildActivity(Text2VoiceActivity.class).setup().get();
        // Opening the popup fetches the phrases; four are expected, the fourth being 请帮我叫一下工作人员.
        screen.findViewById(R.id.text_common).performClick();
        TextVoicePopupWindows popup = screen.popupWindows;
        waitFor(() -> popup.list.size() == 4);
        assertEquals("请帮我叫一下工作人员", popup.list.get(3).getText());
        shadowOf(Looper.getMainLooper()).idle();
        // Picking row 1 closes the popup, adds that phrase as the first bubble and speaks it.
        popup.recyclerView.getChildAt(1).performClick();
        assertFalse(popup.isShowing());
        assertEquals("请您说慢一点，谢谢", screen.getDataList().get(0).getText());
        assertEquals("请您说慢一点，谢谢", spoken());

        // Removing the fourth phrase on the server means reopening the popup must fetch the list
        // again to show three.
        ButlerTest.post("sign_technology/deleteOffenLanuage", "id=" + popup.list.get(3).getId());  // deleted elsewhere
        screen.findViewById(R.id.text_common).performClick();
        waitFor(() -> popup.list.size() == 3);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(3, popup.recyclerView.getChildCount());
    }

    @Test
    public void phrasesAreAddedEditedAndDeleted() throws Exception {
        logInGeneral();
        Text2VoiceActivity screen = Robolectric.buildActivity(Text2VoiceActivity.class).setup().get();
        screen.findViewById(R.id.text_common).performClick();
        TextVoicePopupWindows popup = screen.popupWindows;
        waitFor(() -> popup.list.size() == 4);

        // The add button starts the editor; the test builds it from the intent the screen started.
        popup.button_add_language.performClick();
        CommonLanguageEditorActivity add = Robolectric.buildActivity(CommonLanguageEditorActivity.class,
                shadowOf(screen).getNextStartedActivity()).setup().get();
        // Empty text and 51 characters are both rejected with toasts, so 51 exceeds the editor's
        // length limit.
        save(add, "");
        assertEquals("请输入您的常用语", ShadowToast.getTextOfLatestToast());
        save(add, "字".repeat(51));
        assertEquals("您好，您输入的常用语过长", ShadowToast.getTextOfLatestToast());
        // A valid phrase is posted, a success toast shows, the editor finishes and the still-open
        // popup's list grows to five.
        save(add, "请写在纸上");
        waitFor(() -> popup.list.size() == 5);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertTrue(add.isFinishing());
        assertEquals("请写在纸上", popup.list.get(4).getText());

        shadowOf(Looper.getMainLooper()).idle();
        // Row 4's edit icon opens the editor prefilled with that phrase; the intent is kept to
        // reopen it later.
        popup.recyclerView.getChildAt(4).findViewById(R.id.image_edit_view).performClick();
        Intent editIntent = shadowOf(screen).getNextStartedActivity();
        CommonLanguageEditorActivity edit = Robolectric.buildActivity(CommonLanguageEditorActivity.class, editIntent).setup().get();
        assertEquals("请写在纸上", ((EditText) edit.findViewById(R.id.edit_text)).getText().toString());
        save(edit, "请写下来");
        waitFor(() -> "请写下来".equals(popup.list.get(4).getText()));
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());

        shadowOf(Looper.getMainLooper()).idle();
        // Deleting row 4 reports success and the list returns to four.
        popup.recyclerView.getChildAt(4).findViewById(R.id.image_delete_view).performClick();
        waitFor(() -> "删除成功".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> popup.list.size() == 4);

        // Built from the kept intent, this editor still points at the phrase deleted just above.
        CommonLanguageEditorActivity stale = Robolectric.buildActivity(CommonLanguageEditorActivity.class, editIntent).setup().get();
        save(stale, "已删除的那条");  // its phrase is gone: the server's msg, and the editor stays
        waitFor(() -> "常用语不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(stale.isFinishing());
    }

    /**
     * text_right is the editor's save button; the same helper serves adding and editing.
     */
    static void save(CommonLanguageEditorActivity editor, String text) {
        ((EditText) editor.findViewById(R.id.edit_text)).setText(text);
        editor.findViewById(R.id.text_right).performClick();
    }
}
