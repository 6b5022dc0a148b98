/*
 * Drives AuthActivity end to end under Robolectric. Each test builds the dependency graph in setUp
 * against a StandInServer on a free port, moves through screens with the private click and type
 * helpers, and then checks the fragment shown, an error text or the stored session. RxJava's IO
 * scheduler is replaced by the trampoline, and idle() drains the main looper after every open and
 * click, so each step has finished before the next assertion runs. The server is also read
 * directly: letter(address) gives an object whose named fields supply codes and the registration
 * id. Reopening the screen replaces the shared controller and activity fields, so later helper
 * calls act on the newest screen.
 */
package ru.rambler.kinoteatr_auth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import ru.rambler.id.client.RamblerIdClient;
import ru.rambler.id.client.network.IdHost;
import ru.rambler.kinoteatr_auth.data.session.UserSession;
import ru.rambler.kinoteatr_auth.di.KinoteatrApiModule;
import ru.rambler.kinoteatr_auth.di.KinoteatrAuthComponent;
import ru.rambler.kinoteatr_auth.di.KinoteatrAuthComponentFactory;
import ru.rambler.kinoteatr_auth.di.KinoteatrAuthComponentHolder;
import ru.rambler.kinoteatr_auth.di.KinoteatrAuthModule;
import ru.rambler.kinoteatr_auth.di.KinoteatrRouterModule;
import ru.rambler.kinoteatr_auth.presentation.AuthActivity;
import ru.rambler.kinoteatr_auth.presentation.confirmation.SignUpFinishFragment;
import ru.rambler.kinoteatr_auth.presentation.email.HelpFragment;
import ru.rambler.kinoteatr_auth.presentation.phone.AgreementFragment;
import ru.rambler.kinoteatr_auth.presentation.widgets.AuthEditText;
import ru.rambler.kassa.sdk.session.ValidationResult;
import ru.rambler.popcorn.sdk.di.KinoteatrSessionGateway;
import ru.terrakok.cicerone.Cicerone;
import server.StandInServer;

/**
 * The sign-in screens as the profile tab opens them (AuthActivity.start) or a letter's link does,
 * against the stand-in server. The app's Application does not start yet, so the graph is
 * built here the way SdkInitializer builds it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class SignInFlowTest {
    /**
     * These are the account details the sign-in tests expect the server to accept; signing in with
     * PASSWORD must succeed, so the server has to know this pair from its start.
     */
    private static final String USER = "anna@example.com";
    private static final String PASSWORD = "anna-2026";

    private StandInServer server;
    private KinoteatrAuthComponent component;
    /**
     * This is replaced on every open(). The earlier controller is paused and stopped but not
     * destroyed, so activity always refers to the most recently opened screen.
     */
    private ActivityController<AuthActivity> controller;
    private AuthActivity activity;

    @Before
    public void setUp() throws Exception {
        // This must be set before anything subscribes. With the trampoline, work placed on
        // Schedulers.io() runs at once on the test thread, so its results are ready when idle()
        // drains the main looper.
        RxJavaPlugins.setIoSchedulerHandler(scheduler -> Schedulers.trampoline());
        // Port 0 lets the system choose a free port, and getBaseUrl() carries that port. The base
        // addresses below can therefore only be set after start.
        server = new StandInServer().start(0);
        // Both API base addresses are static settings, each under its own path of the same server,
        // and they are set before the graph is built.
        KinoteatrAuthImpl.setApiUrl(server.getBaseUrl() + "kinoteatr-auth/");
        IdHost.setUrl(server.getBaseUrl() + "id/");
        // The graph is built by hand with a new Cicerone, so navigation state does not carry over
        // from one test to the next.
        component = KinoteatrAuthComponentFactory.builder()
                .setApiModule(new KinoteatrApiModule(new KinoteatrAuthImpl()))
                .setAuthModule(new KinoteatrAuthModule())
                .setRouterModule(new KinoteatrRouterModule(Cicerone.create()))
                .setApplication(RuntimeEnvironment.getApplication())
                .build();
        // This publishes the graph through a static holder, which is replaced in each setUp.
        KinoteatrAuthComponentHolder.companion.setComponent(component);
    }

    @After
    public void tearDown() {
        // The server is stopped before RxJava's hooks are reset; the next setUp starts another
        // server on a free port.
        server.stop();
        RxJavaPlugins.reset();
    }

    @Test
    public void signUpByEmailCreatesTheUser() {
        open(new Intent());
        // The same id is clicked twice: the first click opens the sign-up form and the second
        // submits the filled form.
        click(R.id.signUpButton);
        type(R.id.signUpEditTextEmail, "new@example.com");
        type(R.id.signUpEditTextEnterPassword, "secret1");
        type(R.id.signUpEditTextRepeatPassword, "secret1");
        click(R.id.signUpButton);

        assertTrue(screen() instanceof SignUpFinishFragment);
        // This asks the ID server directly, through its client with empty arguments, about the new
        // address; the assertion expects true once the account exists.
        assertTrue(new RamblerIdClient("", "").checkRamblerLogin("new@example.com"));
    }

    @Test
    public void signUpRefusesMalformedEmailAndShortPassword() {
        open(new Intent());
        click(R.id.signUpButton);
        // The address has no @ and the password has only three characters, so each field must show
        // its own error.
        type(R.id.signUpEditTextEmail, "new.example.com");
        type(R.id.signUpEditTextEnterPassword, "abc");
        type(R.id.signUpEditTextRepeatPassword, "abc");
        click(R.id.signUpButton);

        assertEquals(activity.getString(R.string.auth_error_email), error(R.id.signUpEditTextEmail));
        assertEquals(activity.getString(R.string.auth_error_password_short), error(R.id.signUpEditTextEnterPassword));
        // letter returns null when nothing was sent to the address, which shows that the form
        // stopped before making a request.
        assertNull(server.letter("new.example.com"));
    }

    @Test
    public void signInWithTheRightPasswordSignsInAndTheSessionChecksActive() {
        signIn(USER, PASSWORD);

        // A successful sign-in closes the screen, and the session is then read from the graph.
        assertTrue(activity.isFinishing());
        UserSession session = component.kinoteatrAuth().getSession();
        assertNotNull(session);
        // the session check the ticket office makes, joined as CoreComponent joins it
        ValidationResult checked = new KinoteatrSessionGateway(component.kinoteatrAuthApiService())
                .checkSession(String.valueOf(session.getId())).toBlocking().value();
        // The session id is passed as a string. The check must report the session as valid and
        // return the same token the sign-in stored.
        assertTrue(checked.isValid());
        assertEquals(session.getToken(), checked.getToken());
    }

    @Test
    public void signInWithAWrongPasswordIsRefused() {
        signIn(USER, "wrong-password");

        // A refused sign-in keeps the screen open, shows the server's message under the password
        // field, and stores no session.
        assertFalse(activity.isFinishing());
        assertEquals("Неверный e-mail или пароль", error(R.id.signInViaEmailEditTextPassword));
        assertEquals(null, component.kinoteatrAuth().getSession());
    }

    @Test
    public void resetLetterAndRecoveryLinkSetANewPasswordThatSignsIn() {
        open(new Intent());
        click(R.id.signInViaEmail);
        // Only the email is typed. Forgot carries it to recovery, and Reset asks the server for
        // the letter; the confirmation text then names the address.
        type(R.id.signInViaEmailEditTextEmail, USER);
        click(R.id.signInViaEmailBtnForgot);
        click(R.id.passwordRecoveryBtnReset);
        assertEquals(activity.getString(R.string.link_send_to_email_message, USER),
                text(R.id.passwordRecoverySuccessMessage));

        // the link of the letter, as ReceiverActivity hands it on
        Intent link = new Intent().putExtra("key_mail", USER)
                .putExtra("key_restore_password_code", code(USER));
        // A new activity opened with these extras starts on the set-new-password step. code(USER)
        // reads the code from the reset letter sent above.
        open(link);
        type(R.id.passwordRecoveryEditTextCreatePassword, "newsecret");
        type(R.id.passwordRecoveryEditTextRepeatPassword, "newsecret");
        click(R.id.passwordRecoveryBtnChange);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.passwordRecoverySuccessContainer).getVisibility());

        // signIn reopens the activity, so this checks the new password against the server rather
        // than against the old screen.
        signIn(USER, "newsecret");
        assertTrue(activity.isFinishing());
    }

    @Test
    public void confirmationLinkConfirmsTheEmailAndAWrongCodeIsRefused() {
        open(new Intent());
        click(R.id.signUpButton);
        type(R.id.signUpEditTextEmail, "new@example.com");
        type(R.id.signUpEditTextEnterPassword, "secret1");
        type(R.id.signUpEditTextRepeatPassword, "secret1");
        click(R.id.signUpButton);
        // The registration id comes from the sign-up letter, and the confirmation link needs it
        // together with the code.
        String registration = server.letter("new@example.com").get("registrationSessionId").getAsString();

        openConfirmation(registration, code("new@example.com"));
        assertEquals("new@example.com", text(R.id.confirmMailAndRegistrationEmail));

        // The second open uses the same id with a wrong code, and the title must switch to the
        // incorrect-link text.
        openConfirmation(registration, "wrong");
        assertEquals(activity.getString(R.string.link_confirm_mail_and_registration_incorrect_title),
                text(R.id.confirmMailAndRegistrationTitle));
    }

    @Test
    public void socialNetworkPageSignsIn() {
        open(new Intent());
        click(R.id.btnSocialVk);
        WebView page = activity.findViewById(R.id.webViewAuthWebView);
        String redirect = server.getBaseUrl() + "kinoteatr-auth/v1/social/vkontakte/done?code=abc";
        page.loadUrl(redirect);
        // The page is never really loaded. The visited-history callback is fired by hand with the
        // redirect URL, so the screen's WebViewClient reacts as if it had navigated there; idle()
        // then lets the sign-in finish.
        shadowOf(page).getWebViewClient().doUpdateVisitedHistory(page, redirect, false);
        idle();

        assertTrue(activity.isFinishing());
    }

    @Test
    public void googleSignInStartsGooglesScreenAndAFailedAnswerKeepsTheScreenOpen() {
        open(new Intent());
        click(R.id.btnSocialGmail);
        // Google sign-in is started for a result, and the test checks the request code and the
        // Play services sign-in activity that receives the intent.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(200, started.requestCode);
        assertEquals(new ComponentName(activity, "com.google.android.gms.auth.api.signin.internal.SignInHubActivity"),
                started.intent.getComponent());

        // no Google account is signed in here: the sign-in screen answers without one
        shadowOf(activity).receiveResult(started.intent, Activity.RESULT_CANCELED, null);
        idle();

        assertFalse(activity.isFinishing());
        assertNull(component.kinoteatrAuth().getSession());
    }

    @Test
    public void phoneAndTheCodeSentToItSignIn() {
        open(new Intent());
        click(R.id.signInViaPhone);
        type(R.id.phoneCodeEditTextPhone, "+79990000000");
        click(R.id.phoneCodeBtnSend);
        // The code typed here is the one the server recorded for the number when Send was clicked,
        // so Send must come first.
        type(R.id.phoneCodeEditTextCode, code("+79990000000"));
        click(R.id.phoneCodeBtnSignIn);

        assertTrue(activity.isFinishing());
    }

    @Test
    public void helpAndUserAgreementOpenFromTheirScreens() {
        open(new Intent());
        click(R.id.signInViaEmail);
        click(R.id.signInViaEmailBtnHelp);
        assertTrue(screen() instanceof HelpFragment);

        // Each screen is reached from its own starting point after a fresh open: help from the
        // email screen, the agreement from the phone screen.
        open(new Intent());
        click(R.id.signInViaPhone);
        click(R.id.phoneCodeBtnAgreement);
        assertTrue(screen() instanceof AgreementFragment);
    }

    /** The code of the last letter or text message the server sent to the address. */
    private String code(String address) {
        return server.letter(address).get("code").getAsString();
    }

    private void openConfirmation(String registration, String code) {
        // These are the extras a confirmation link carries into AuthActivity. Either value may be
        // wrong, as the wrong-code check shows.
        open(new Intent().putExtra("key_registration_session_id", registration).putExtra("key_confirm_mail_code", code));
    }

    private void signIn(String email, String password) {
        // This always starts from a newly opened activity, so callers can use it after any other
        // screen.
        open(new Intent());
        click(R.id.signInViaEmail);
        type(R.id.signInViaEmailEditTextEmail, email);
        type(R.id.signInViaEmailEditTextPassword, password);
        click(R.id.signInViaEmailBtnSignIn);
    }

    private void open(Intent intent) {
        // setClass points whatever intent the caller built at AuthActivity and keeps its extras.
        intent.setClass(RuntimeEnvironment.getApplication(), AuthActivity.class);
        // This is skipped on a test's first open, when there is no earlier controller yet.
        if (controller != null) {
            // the screen before goes to the background, as a newly started one covers it
            controller.pause().stop();
        }
        // setup() runs create through resume; idle() then runs whatever the activity posted, such
        // as its first fragment transaction.
        controller = Robolectric.buildActivity(AuthActivity.class, intent).setup();
        activity = controller.get();
        idle();
    }

    private Fragment screen() {
        // The current screen is whichever fragment sits in containerRoot, and the instanceof
        // checks depend on that.
        return activity.getSupportFragmentManager().findFragmentById(R.id.containerRoot);
    }

    private void click(int id) {
        // performClick runs the listeners as a tap would, and idle() lets posted navigation finish
        // before the next step.
        activity.findViewById(id).performClick();
        idle();
    }

    private void type(int id, String value) {
        ((AuthEditText) activity.findViewById(id)).setText(value);
    }

    private String error(int id) {
        // The error is read from the widget's second child, which must be a TextView, or the cast
        // fails.
        return ((TextView) ((AuthEditText) activity.findViewById(id)).getChildAt(1)).getText().toString();
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void idle() {
        // This runs every task already due on the main looper without moving its clock forward.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
