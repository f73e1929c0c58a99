/*
 * Tests the first-start consent dialog and the login screen against a BackendServer built fresh
 * for each test from the seed file, with Contants.BASE_URL pointed at the port the server reports.
 * Each test builds the activities under test directly and then checks which screen each one starts
 * next, the user the application keeps, and the toasts it shows. The helpers logIn, logInTo and
 * waitFor are static so OrganizationMainTest can reuse them, and they depend on the server set up
 * here being running.
 */
package com.galladex.product;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.EditText;
import android.widget.TextView;

import com.galladex.product.common.BaseApplication;
import com.galladex.product.constants.Contants;
import com.galladex.product.home.activity.ThirdLoginActivity;

import java.nio.file.Paths;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.BackendServer;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    BackendServer server;

    @Before
    public void startServer() throws Exception {
        // The base URL is rewritten before any activity is built, so every request a test triggers
        // reaches this local server.
        server = new BackendServer(0, Paths.get("stubs/server/seed.txt"));
        Contants.BASE_URL = "http://127.0.0.1:" + server.port() + "/";
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Runs the main looper until the condition holds (replies arrive on OkHttp's threads). */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Each round sleeps 20 ms of real time and then runs 20 ms of main-looper work, at most
        // 250 rounds or about five seconds. A timeout returns quietly and leaves the failure to
        // the caller's asserts, so waitFor(() -> false) serves as a fixed five-second wait.
        for (int i = 0; i < 250 && !condition.getAsBoolean(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    /** Logs in and waits for the main screen of the role to be started; returns its intent. */
    static Intent logInTo(String account, String password) throws InterruptedException {
        ThirdLoginActivity login = logIn(account, password);
        // Returns null when the login never finishes within the wait.
        waitFor(login::isFinishing);
        return shadowOf(login).getNextStartedActivity();
    }

    static ThirdLoginActivity logIn(String account, String password) throws InterruptedException {
        // Each call builds a new login activity, so repeated logins in one test don't share its
        // state.
        ThirdLoginActivity login = Robolectric.buildActivity(ThirdLoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.edit_account)).setText(account);
        ((EditText) login.findViewById(R.id.edit_password)).setText(password);
        // The click only sends the request, so callers must still wait for the reply.
        login.findViewById(R.id.btn_login).performClick();
        return login;
    }

    @Test
    public void firstStartAsksConsentDeclineClosesAgreeOpensLogInAndIsNotAskedAgain() {
        Activity declined = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Dialog consent = ShadowDialog.getLatestDialog();
        TextView text = consent.findViewById(R.id.text_info1);
        ClickableSpan[] links = ((Spanned) text.getText()).getSpans(0, text.length(), ClickableSpan.class);
        // The agreement title is pinned at offsets 82 to 88, six characters, so any edit to the
        // consent text before it moves these offsets.
        assertEquals("《用户协议》", text.getText().subSequence(82, 88).toString());
        // The second clickable span is the one that must open the policy page, which the url extra
        // of the started intent shows.
        links[1].onClick(text);
        assertEquals("http://legal.example/baseApp/banniprivacypolicy.html", shadowOf(declined).getNextStartedActivity().getStringExtra("url"));
        consent.findViewById(R.id.text_no_agree).performClick();
        assertTrue(declined.isFinishing());
        // Declining finishes the splash without starting any screen.
        assertNull(shadowOf(declined).getNextStartedActivity());

        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowDialog.getLatestDialog().findViewById(R.id.text_agree).performClick();
        assertEquals(ThirdLoginActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // Within one test the agreement given above persists, so this third splash goes straight
        // to login with no dialog.
        Activity again = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(ThirdLoginActivity.class.getName(), shadowOf(again).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void startWithSavedLoginOpensTheRolesScreen() throws Exception {
        // Sets the consent flag directly so the splash below skips the dialog and only its routing
        // is tested.
        RuntimeEnvironment.getApplication().getSharedPreferences("privacy", 0).edit().putBoolean("agreed", true).commit();
        logInTo("org01", "org123");
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // The saved org01 login is what makes the splash choose the organisation screen.
        assertEquals(OrganizationMainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        // A second login replaces the saved user, and the next splash then routes by the new role.
        assertEquals(NormalMainActivity.class.getName(), logInTo("sign01", "sign123").getComponent().getClassName());
        splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        assertEquals(NormalMainActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void goodPasswordSavesUserAndRoutes() throws Exception {
        ThirdLoginActivity login = logIn("org01", "org123");
        waitFor(login::isFinishing);
        assertEquals(OrganizationMainActivity.class.getName(), shadowOf(login).getNextStartedActivity().getComponent().getClassName());
        User user = BaseApplication.getInstance().getCurrentUser();
        assertEquals("org", user.getRole());
        assertEquals("阳光手语服务中心", user.getOrgName());
        // The token the application hands out must be the session token from the login reply.
        assertEquals(user.getSessionToken(), BaseApplication.getInstance().getToken());
    }

    @Test
    public void emptyFieldShowsToastAndSendsNothing() throws Exception {
        logIn("", "org123");
        // The full wait lets any late reply show up as well, so a count of exactly one toast also
        // shows that no reply arrived.
        waitFor(() -> false);
        assertEquals(1, ShadowToast.shownToastCount());
        assertEquals("请输入账号和密码", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wrongPasswordShowsServerMsg() throws Exception {
        logIn("org01", "wrong");
        waitFor(() -> ShadowToast.shownToastCount() > 0);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        // After a failed login no user is stored.
        assertNull(BaseApplication.getInstance().getCurrentUser());
    }
}
