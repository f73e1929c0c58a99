package com.galladex.product;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityManager;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.ContactsContract;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.tencent.aai.AAIClient;
import com.tencent.trtc.TRTCCloud;

import contacts.ContactsProvider;
import im.ImService;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Request;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * Starts the app under Robolectric as the host would: the manifest's launcher activity first,
 * then each activity the app starts. Reads one action a line from standard input
 * (tap ID [N], type ID TEXT, back, wait, start ACTIVITY, tab N, pull ID [up], swipe ID PAGE,
 * send ID (the keyboard's send key), hear TEXT, party UID join|leave, im FROM MESSAGE, allow,
 * photo (the camera or gallery hands one back), touch ID FRACTION, open URI)  and after each prints
 * the current activity, its visible views, an open popup or dialog, any new toast and what the
 * phone says. Run through main (exec:java), which hands it standard input.
 */
@RunWith(RobolectricTestRunner.class)
public class LaunchApp {
    private final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
    private int toasts;
    private int imSeen;
    private String spoken;
    private ShadowActivity.PermissionsRequest asked;
    /** Who started each screen for a result, and the camera or gallery the app waits on: {caller, intent}. */
    private final Map<Activity, Activity> callers = new HashMap<>();
    private Object[] waiting;

    public static void main(String[] args) {
        Result r = new JUnitCore().run(Request.method(LaunchApp.class, "start"));
        r.getFailures().forEach(f -> System.err.println(f.getTrace()));
        System.exit(r.wasSuccessful() ? 0 : 1);
    }

    @Test
    public void start() throws Exception {
        Context ctx = RuntimeEnvironment.getApplication();
        Robolectric.setupContentProvider(ContactsProvider.class, ContactsContract.AUTHORITY);
        launch(ctx.getPackageManager().getLaunchIntentForPackage(ctx.getPackageName()));
        settle();
        BufferedReader in = new BufferedReader(new InputStreamReader(System.in, "UTF-8"));
        for (String line; (line = in.readLine()) != null; ) {
            String[] words = line.trim().split(" ", 3);
            if (words[0].isEmpty()) continue;
            System.out.println("> " + line.trim());
            switch (words[0]) {
                case "tap": {
                    // a tap lands on the clickable view that holds the one named
                    View v = find(words[1], words.length > 2 ? Integer.parseInt(words[2]) : 0);
                    while (!v.isClickable() && v.getParent() instanceof View) v = (View) v.getParent();
                    v.performClick();
                    break;
                }
                case "type": ((TextView) find(words[1], 0)).setText(words.length > 2 ? words[2] : ""); break;
                case "start": top().startActivity(new Intent(top(), Class.forName("com.galladex.product." + words[1]))); break;
                case "tab": {
                    // picks a tab of the main shell, as a finger on its indicator would
                    ((NormalMainActivity) top()).mTabhost.setCurrentTab(Integer.parseInt(words[1]));
                    break;
                }
                case "pull": {
                    // the finger pulls the list down: the layout's refresh listener runs; or, with
                    // "up", goes on upward at the end of the list: the scroll the list cannot take
                    // reaches the layout, which loads more
                    SwipeRefreshLayout layout = (SwipeRefreshLayout) find(words[1], 0);
                    if (words.length > 2 && "up".equals(words[2])) {
                        layout.onNestedScroll(layout.getChildAt(layout.getChildCount() - 1), 0, 0, 0, 100);
                        break;
                    }
                    Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
                    listener.setAccessible(true);
                    layout.setRefreshing(true);
                    ((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
                    break;
                }
                case "swipe": ((ViewPager) find(words[1], 0)).setCurrentItem(Integer.parseInt(words[2])); break;
                case "hear": AAIClient.hear(line.trim().substring(5)); break;
                case "party": TRTCCloud.reportRemoteUser(words[1], "join".equals(words[2])); break;
                case "im": ImService.receive(words[1], words[2]); break;
                case "open": {
                    // a link opened elsewhere on the phone, handed to the app that claims it
                    Intent link = new Intent(Intent.ACTION_VIEW, Uri.parse(words[1]));
                    launch(link.setComponent(link.resolveActivity(top().getPackageManager())));
                    break;
                }
                case "photo": handBackPhoto((Activity) waiting[0], (Intent) waiting[1]); break;
                case "touch": {
                    // a finger on the view at that fraction of its height, lifted again
                    View v = find(words[1], 0);
                    float y = v.getHeight() * Float.parseFloat(words[2]);
                    v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, y, 0));
                    v.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, v.getWidth() / 2f, y, 0));
                    break;
                }
                case "send": ((TextView) find(words[1], 0)).onEditorAction(EditorInfo.IME_ACTION_SEND); break;
                case "allow": {
                    // the user allows what the app asked for in the system dialog
                    shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(asked.requestedPermissions);
                    ReflectionHelpers.setField(top(), "mHasCurrentPermissionsRequest", false);  // the dialog closes
                    int[] granted = new int[asked.requestedPermissions.length];
                    top().onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, granted);
                    break;
                }
                case "back": {
                    // an open popup takes the back key first, as on the phone
                    PopupWindow popup = screenPopup();
                    if (popup != null) popup.dismiss();
                    else top().onBackPressed();
                    break;
                }
                case "wait":
                    for (int i = 0; i < 40; i++) {
                        Thread.sleep(50);
                        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
                    }
                    break;
                default: System.out.println("unknown action: " + words[0]);
            }
            settle();
        }
    }

    /**
     * The camera or the gallery that the app opened hands back a photo (1600 x 1200, one colour):
     * the camera writes it where the app asked, the gallery returns its file.
     */
    static void handBackPhoto(Activity caller, Intent asked) throws Exception {
        Bitmap photo = Bitmap.createBitmap(1600, 1200, Bitmap.Config.ARGB_8888);
        photo.eraseColor(Color.rgb(70, 130, 180));
        boolean camera = MediaStore.ACTION_IMAGE_CAPTURE.equals(asked.getAction());
        // the app's FileProvider serves the shared storage under "external"
        File file = camera ? new File(Environment.getExternalStorageDirectory(), ((Uri) asked.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath().substring(9))
                : File.createTempFile("gallery", ".jpg");
        try (OutputStream out = new FileOutputStream(file)) {
            photo.compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(caller).receiveResult(asked, Activity.RESULT_OK, camera ? null : new Intent().setData(Uri.fromFile(file)));
    }

    private Activity top() {
        return stack.get(stack.size() - 1).get();
    }

    private void launch(Intent intent) throws ClassNotFoundException {
        if (!stack.isEmpty() && !top().isFinishing()) stack.get(stack.size() - 1).pause().stop();
        @SuppressWarnings("unchecked")
        Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        stack.add(Robolectric.buildActivity(cls, intent).setup());
    }

    /** Lets half a second pass (animations end), starts the activities the app asked for, closes the finished ones. */
    private void settle() throws ClassNotFoundException {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        for (Intent next; (next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null; ) {
            boolean forResult = shadowOf(top()).getNextStartedActivityForResult().requestCode >= 0;
            if ("android.content.pm.action.REQUEST_PERMISSIONS".equals(next.getAction())) continue;  // printed below
            Activity caller = top();
            if (next.getComponent() == null) System.out.println("(leaves the app: " + next + ")");
            else launch(next);
            if (forResult && next.getComponent() == null) waiting = new Object[]{caller, next};
            else if (forResult) callers.put(top(), caller);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        boolean topClosed = false;
        for (int i = stack.size() - 1; i >= 0; i--) {
            Activity done = stack.get(i).get();
            if (done.isFinishing()) {
                topClosed |= i == stack.size() - 1;
                Activity caller = callers.remove(done);
                if (caller != null) shadowOf(caller).receiveResult(done.getIntent(), shadowOf(done).getResultCode(), shadowOf(done).getResultIntent());
                stack.remove(i).pause().stop().destroy();
            }
        }
        if (stack.isEmpty()) {
            System.out.println("(the app has closed)");
            System.exit(0);
        }
        if (topClosed) stack.get(stack.size() - 1).restart().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        // the phone's task list, whose top the app asks for
        ActivityManager.RunningTaskInfo task = new ActivityManager.RunningTaskInfo();
        task.topActivity = top().getComponentName();
        shadowOf((ActivityManager) top().getSystemService(Context.ACTIVITY_SERVICE)).setTasks(Collections.singletonList(task));
        top().getWindow().getDecorView().dispatchWindowVisibilityChanged(View.VISIBLE);  // the screen is up (a Chronometer ticks)
        System.out.println("== " + top().getClass().getSimpleName());
        dump(top().getWindow().getDecorView(), "");
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            System.out.println("== dialog");
            dump(dialog.getWindow().getDecorView(), "");
        }
        PopupWindow popup = screenPopup();
        if (popup != null) {
            System.out.println("== popup");
            dump(popup.getContentView(), "");
        }
        TextToSpeech tts = ShadowTextToSpeech.getLastTextToSpeechInstance();
        String said = tts == null ? null : shadowOf(tts).getLastSpokenText();
        if (said != null && !said.equals(spoken)) System.out.println("speaks: " + (spoken = said));
        ShadowActivity.PermissionsRequest request = shadowOf(top()).getLastRequestedPermission();
        if (request != null && request != asked) {
            System.out.println("(asks for permission: " + String.join(", ", (asked = request).requestedPermissions) + ")");
        }
        Map<String, Integer> sent = new LinkedHashMap<>();  // the call messages to others, by type
        for (; imSeen < ImService.undelivered().size(); imSeen++) {
            String[] m = ImService.undelivered().get(imSeen);
            sent.merge(m[0] + ": type " + m[1].replaceAll(".*\"type\":\"(\\d+)\".*", "$1"), 1, Integer::sum);
        }
        sent.forEach((k, n) -> System.out.println("(IM to " + k + (n > 1 ? " x" + n : "") + ")"));
        if (ShadowToast.shownToastCount() > toasts) {
            toasts = ShadowToast.shownToastCount();
            System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
        }
    }

    /** The popup open over the current screen, or null. */
    private PopupWindow screenPopup() {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup != null && popup.isShowing() && popup.getContentView().getContext() == top() ? popup : null;
    }

    /** The n-th shown view of that id, in the screen's open popup, else an open dialog, else the screen. */
    private View find(String idName, int n) {
        Context ctx = RuntimeEnvironment.getApplication();
        int id = ctx.getResources().getIdentifier(idName, "id", ctx.getPackageName());
        List<View> roots = new ArrayList<>();
        PopupWindow popup = screenPopup();
        if (popup != null) roots.add(popup.getContentView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) roots.add(dialog.getWindow().getDecorView());
        roots.add(top().getWindow().getDecorView());
        for (View root : roots) {
            List<View> found = new ArrayList<>();
            collect(root, id, found);
            if (!found.isEmpty()) return found.get(n);
        }
        throw new IllegalArgumentException("no view " + idName + " is shown");
    }

    private static void collect(View v, int id, List<View> found) {
        if (!shown(v)) return;
        if (v.getId() == id) found.add(v);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), id, found);
    }

    /** Visible, and of a pager only the current page. */
    private static boolean shown(View v) {
        if (v.getVisibility() != View.VISIBLE) return false;
        if (!(v.getParent() instanceof ViewPager)) return true;
        try {
            Field position = ViewPager.LayoutParams.class.getDeclaredField("position");
            position.setAccessible(true);
            return position.getInt(v.getLayoutParams()) == ((ViewPager) v.getParent()).getCurrentItem();
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** Prints the shown views; a repeated id gets its number, [1] on, as tap ID N takes it. */
    private static void dump(View v, String indent) {
        dump(v, indent, new HashMap<>());
    }

    private static void dump(View v, String indent, Map<Integer, Integer> seen) {
        if (!shown(v)) return;
        String id = "";
        if (v.getId() > 0) {
            int n = seen.merge(v.getId(), 1, Integer::sum) - 1;
            id = "#" + v.getResources().getResourceEntryName(v.getId()) + (n > 0 ? "[" + n + "]" : "");
        }
        String text = v instanceof TextView && ((TextView) v).getText().length() > 0 ? " \"" + ((TextView) v).getText() + "\""
                : v.getContentDescription() != null ? " (" + v.getContentDescription() + ")"
                : v instanceof WebView && ((WebView) v).getUrl() != null ? " <" + ((WebView) v).getUrl() + ">" : "";
        if (v instanceof CompoundButton) text += ((CompoundButton) v).isChecked() ? " [x]" : " [ ]";
        if (!id.isEmpty() || !text.isEmpty()) System.out.println(indent + v.getClass().getSimpleName() + " " + id + text);
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), indent + "  ", seen);
    }
}
