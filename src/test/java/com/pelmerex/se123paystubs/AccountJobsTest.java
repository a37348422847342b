/*
 * Runs the account flows end to end under Robolectric: app start and its checks, sign-up with a
 * one-time code, sign-in, provider sign-ins, forgot and reset password, and sign-out. Each test
 * sets up state through Server (users, codes, clock offset, force-logout flags, socket events) or
 * through a FirebaseAuth test account. It then taps views and types into fields as a user would.
 * Next it waits with waitFor until the expected activity, dialog, toast or server record appears.
 * Most flows enter through the dashboard drawer, then the next started activity is launched by
 * hand with next(). The clock offset and provider account are reset after every test so they don't
 * carry over.
 */
package com.pelmerex.se123paystubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.SystemClock;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.google.android.gms.auth.api.signin.GoogleSignInAccount;
import com.google.firebase.auth.FirebaseAuth;
import com.pelmerex.se123paystubs.controller.InaccurateDateActivity;
import com.pelmerex.se123paystubs.controller.ResetPasswordActivity;
import com.pelmerex.se123paystubs.controller.SplashScreenActivity;
import com.pelmerex.se123paystubs.controller.dashboard.DashboardActivity;
import com.pelmerex.se123paystubs.controller.signin.ForgotPassword;
import com.pelmerex.se123paystubs.controller.signin.ForgotPasswordSuccess;
import com.pelmerex.se123paystubs.controller.signin.OneTimeVerification;
import com.pelmerex.se123paystubs.controller.signin.SignInOrSignUpActivity;
import com.pelmerex.se123paystubs.core.eps_User;
import com.pelmerex.se123paystubs.repository.UserRepository;
import com.pelmerex.se123paystubs.utils.SignalError;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import standin.server.Server;

/** Start, sign up, sign in (also through providers), passwords, sign out. */
@RunWith(RobolectricTestRunner.class)
public class AccountJobsTest extends AppTestBase {

    /**
     * Meets the app's password checks as used here: upper and lower case, a digit and a symbol.
     * The same constant is used both to register users on Server and to sign in.
     */
    private static final String PASSWORD = "Secret#123";

    @After
    public void signOutProviders() {
        // Both are set by individual tests; clearing them keeps a later test from inheriting a
        // provider account or a skewed clock.
        FirebaseAuth.clearTestAccount();
        Server.setClockOffset(0);
    }

    // ---- helpers ---------------------------------------------------------------------------

    private static String email(String name) {
        // The nanosecond stamp makes addresses from separate calls differ, so a test never meets a
        // user another test added to Server.
        return name + System.nanoTime() + "@example.com";
    }

    /** A user's tap: a moment after the last one, then the click. */
    private static void tap(View view) {
        // Moves the main looper 2.1 s ahead first, so the click is not taken as a repeat of the
        // previous tap. The second idle then runs whatever the click posted.
        ShadowLooper.idleMainLooper(2100, TimeUnit.MILLISECONDS);
        // performClick returns false when the view has no click listener, so tapping a view that
        // does nothing fails here.
        assertTrue("not clickable: " + view, view.performClick());
        ShadowLooper.idleMainLooper();
    }

    private static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    private static View drawer(Activity dashboard) throws InterruptedException {
        FragmentActivity a = (FragmentActivity) dashboard;
        // The drawer's menu fragment is added after the dashboard starts, so the lookup must wait
        // for it.
        waitFor(() -> a.getSupportFragmentManager().findFragmentById(R.id.leftMenuLayout) != null);
        Fragment menu = a.getSupportFragmentManager().findFragmentById(R.id.leftMenuLayout);
        return menu.requireView();
    }

    private static Activity next(Activity from) throws InterruptedException {
        // Peeks first so the intent is only taken off the queue once it exists;
        // getNextStartedActivity then removes it and launch starts that activity.
        waitFor(() -> shadowOf(from).peekNextStartedActivity() != null);
        Activity next = launch(shadowOf(from).getNextStartedActivity());
        // the replies to what it asks at start arrive in this test, not the next
        waitFor(() -> true);
        return next;
    }

    private static <T extends Dialog> T dialog(Class<T> type) throws InterruptedException {
        // Accepts only a dialog of the wanted class that is currently showing; an older dialog of
        // another type that is still the latest does not count.
        waitFor(() -> type.isInstance(ShadowDialog.getLatestDialog()) && ShadowDialog.getLatestDialog().isShowing());
        return type.cast(ShadowDialog.getLatestDialog());
    }

    private static void toast(String text) throws InterruptedException {
        // Waits until the latest toast has exactly this text, so an earlier toast with a different
        // message does not satisfy it.
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static Activity signInScreen(boolean signUp) throws Exception {
        // Starts with no intent, so the app opens on the dashboard; the drawer then offers either
        // the sign-up link or sign-in.
        Activity dashboard = startApp(null);
        tap(drawer(dashboard).findViewById(signUp ? R.id.tv_DontHaveAccount : R.id.signIn));
        Activity screen = next(dashboard);
        assertTrue(screen instanceof SignInOrSignUpActivity);
        return screen;
    }

    private static eps_User activeUser() {
        return UserRepository.INSTANCE.getActiveUserDetail(RuntimeEnvironment.getApplication());
    }

    private static void setOnline(boolean online) {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // Replaces the active network with a Wi-Fi one whose availability, connected flag and
        // state all follow the argument.
        shadowOf(cm).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                online ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, online, online ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    // ---- 1. start --------------------------------------------------------------------------

    @Test
    public void startOpensDashboardWithSeededTables() throws Exception {
        Activity dashboard = startApp(null);
        assertTrue(dashboard instanceof DashboardActivity);
        waitFor(() -> ((FragmentActivity) dashboard).getSupportFragmentManager().findFragmentById(R.id.dashboardContainer)
                instanceof com.pelmerex.se123paystubs.controller.dashboard.HomeFragment);
        Context c = RuntimeEnvironment.getApplication();
        // After start the state table is already filled, without any screen having asked for it.
        assertFalse(com.pelmerex.se123paystubs.repository.StateRepository.INSTANCE.getAllState(c).isEmpty());
    }

    @Test
    public void offlineStartShowsSignalErrorWhoseTryAgainRestartsTheSplash() throws Exception {
        // Set before the splash is built, so its first connectivity check already sees no network.
        setOnline(false);
        Activity splash = org.robolectric.Robolectric.buildActivity(SplashScreenActivity.class).setup().get();
        Activity error = next(splash);
        assertTrue(error instanceof SignalError);

        tap(error.findViewById(R.id.tryAgain));
        // While offline, Try again starts nothing and the error screen stays.
        assertNull("still offline: stays", shadowOf(error).peekNextStartedActivity());

        setOnline(true);
        tap(error.findViewById(R.id.tryAgain));
        // Once online, Try again finishes the error screen and starts the splash again, which goes
        // on to the dashboard.
        assertTrue(error.isFinishing());
        Activity again = next(error);
        assertTrue(again instanceof SplashScreenActivity);
        assertTrue(next(again) instanceof DashboardActivity);
    }

    /** The device clock is 6 minutes behind the server's (the lookup's Date header). */
    @Test
    public void wrongDeviceClockOpensInaccurateDateActivity() throws Exception {
        Server.setClockOffset(TimeUnit.MINUTES.toMillis(6));
        Activity screen = startApp(null);
        assertTrue(screen instanceof InaccurateDateActivity);
        tap(screen.findViewById(R.id.adjustDateButton));
        // The button opens the system date settings and closes the warning screen.
        assertEquals(android.provider.Settings.ACTION_DATE_SETTINGS, shadowOf(screen).getNextStartedActivity().getAction());
        assertTrue(screen.isFinishing());
    }

    @Test
    public void deviceClockWithinFiveMinutesStarts() throws Exception {
        // The clock is off in the other direction by 4 minutes, which is still inside the margin
        // the test name gives, so start goes ahead normally.
        Server.setClockOffset(-TimeUnit.MINUTES.toMillis(4));
        assertTrue(startApp(null) instanceof DashboardActivity);
    }

    // ---- 2. sign up ------------------------------------------------------------------------

    @Test
    public void signUpWithOneTimeCodeResendAndChangedEmailThenCreateAccount() throws Exception {
        // Two addresses: the code is first sent to one, then the address is changed to the other
        // in the OTP dialog.
        String first = email("signup"), changed = email("changed");
        Activity screen = signInScreen(true);
        type(screen.getWindow().getDecorView(), R.id.emailAddress, first);
        tap(screen.findViewById(R.id.signUp));

        OneTimeVerification otp = dialog(OneTimeVerification.class);
        // Server holds a code for the first address as soon as sign-up is tapped.
        assertNotNull(Server.verificationCode(first));

        // resend after the 30 s timer
        ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
        // The resend link is a clickable span inside the text, so it is clicked through the span
        // rather than through the TextView.
        TextView resend = otp.findViewById(R.id.resendCode);
        ClickableSpan[] spans = ((Spanned) resend.getText()).getSpans(0, resend.length(), ClickableSpan.class);
        spans[0].onClick(resend);
        toast(screen.getString(R.string.resentSuccessfully));

        // change the email address
        tap(otp.findViewById(R.id.change));
        // Fields inside the dialog are found from the dialog's content view, not the activity's
        // window.
        type(otp.findViewById(android.R.id.content), R.id.emailAddressChange, changed);
        tap(otp.findViewById(R.id.update));
        // The dialog shows the new address once the update is accepted.
        waitFor(() -> changed.equals(((TextView) otp.findViewById(R.id.emailAddressOtp)).getText().toString()));

        // a wrong code is refused with the server's message, the right one passes
        type(otp.findViewById(android.R.id.content), R.id.oneTimePassword, "000000x");
        tap(otp.findViewById(R.id.verify));
        toast("The verification code you entered is incorrect.");
        // The code that counts is the one issued for the changed address.
        type(otp.findViewById(android.R.id.content), R.id.oneTimePassword, Server.verificationCode(changed));
        tap(otp.findViewById(R.id.verify));
        waitFor(() -> !otp.isShowing());

        assertEquals(View.VISIBLE, screen.findViewById(R.id.ll_CreateAccount).getVisibility());
        type(screen.getWindow().getDecorView(), R.id.et_ContactName, "New User");
        // The create-account form hides the email field because the address was already verified.
        assertEquals("the verified email is not asked again", View.GONE, screen.findViewById(R.id.et_EmailAddress).getVisibility());
        type(screen.getWindow().getDecorView(), R.id.password, PASSWORD);
        tap(screen.findViewById(R.id.tv_CreateAccount));
        toast("Your account has been created successfully.");
        Activity dashboard = next(screen);
        // The dashboard is opened with page=createaccount after a new account.
        assertEquals("createaccount", dashboard.getIntent().getStringExtra("page"));
        // The signed-in user is the one Server registered under the changed address, not the first
        // one.
        assertEquals(Server.userId(changed), activeUser().getUserId());
    }

    @Test
    public void signUpValidationAndAnExistingEmailGoesToSignIn() throws Exception {
        String existing = email("exists");
        // The address already belongs to a user, so sign-up should send it to sign-in instead of
        // sending a code.
        Server.addUser(existing, PASSWORD, "Old User");
        Activity screen = signInScreen(true);
        TextView emailField = screen.findViewById(R.id.emailAddress);
        tap(screen.findViewById(R.id.signUp));
        // An empty address and a malformed one give different field errors, both on the same
        // field.
        assertEquals(screen.getString(R.string.emailAddressRequired), emailField.getError());
        emailField.setText("not-an-email");
        tap(screen.findViewById(R.id.signUp));
        assertEquals(screen.getString(R.string.invalidEmailAddress), emailField.getError());

        emailField.setText(existing);
        tap(screen.findViewById(R.id.signUp));
        // For a known address the screen switches to the sign-in layout, fills in the address and
        // shows the already-registered label.
        waitFor(() -> screen.findViewById(R.id.signInLayout).getVisibility() == View.VISIBLE);
        assertEquals(existing, ((TextView) screen.findViewById(R.id.emailAddressSignIn)).getText().toString());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.tvAlreadyRegisterdLabel).getVisibility());
    }

    // ---- 3. sign in ------------------------------------------------------------------------

    @Test
    public void signInWithWrongPasswordShowsServerMessageThenRightOneOpensDashboard() throws Exception {
        String mail = email("signin");
        String userId = Server.addUser(mail, PASSWORD, "Sign In");
        Activity screen = signInScreen(false);
        View root = screen.getWindow().getDecorView();
        type(root, R.id.emailAddressSignIn, mail);
        type(root, R.id.passwordSignIn, "Wrong#123");
        tap(screen.findViewById(R.id.signIn));
        toast("The email address or password you entered is incorrect.");
        // A refused password leaves no active user stored.
        assertNull(activeUser());

        type(root, R.id.passwordSignIn, PASSWORD);
        tap(screen.findViewById(R.id.signIn));
        assertTrue(next(screen) instanceof DashboardActivity);
        assertEquals(userId, activeUser().getUserId());
        // The stored user carries the contact name Server was given at registration.
        assertEquals("Sign In", activeUser().getContactName());
    }

    @Test
    public void signInRequiresEmailAndPassword() throws Exception {
        Activity screen = signInScreen(false);
        tap(screen.findViewById(R.id.signIn));
        assertEquals(screen.getString(R.string.emailAddressRequired), ((TextView) screen.findViewById(R.id.emailAddressSignIn)).getError());
        // Both errors show after a single tap, and no screen is started.
        assertEquals(screen.getString(R.string.passwordRequired), ((TextView) screen.findViewById(R.id.passwordSignIn)).getError());
        assertNull(shadowOf(screen).peekNextStartedActivity());
    }

    // ---- 4. providers ----------------------------------------------------------------------

    /** After the provider: User/SignUp, the create-account form, User/CreateAccount, dashboard. */
    private void finishProviderAccount(Activity screen, String mail) throws Exception {
        waitFor(() -> screen.findViewById(R.id.ll_CreateAccount).getVisibility() == View.VISIBLE);
        // With a provider account, the password and email fields are hidden; only the remaining
        // details, such as the phone number, are filled in.
        assertEquals(View.GONE, screen.findViewById(R.id.fl_Password).getVisibility());
        assertEquals(View.GONE, screen.findViewById(R.id.et_EmailAddress).getVisibility());
        type(screen.getWindow().getDecorView(), R.id.et_PhoneNumber, "5551234567");
        tap(screen.findViewById(R.id.tv_CreateAccount));
        Activity dashboard = next(screen);
        assertEquals("createaccount", dashboard.getIntent().getStringExtra("page"));
        assertEquals(Server.userId(mail), activeUser().getUserId());
    }

    @Test
    public void googleSignInSignsUpAndCreatesTheAccount() throws Exception {
        String mail = email("google");
        // The account's email is the one Server later files the new user under; the provider data
        // holds a sub claim.
        FirebaseAuth.setTestAccount("google.com", "g-uid", mail, "Google User", Collections.singletonMap("sub", "g-sub-1"));
        Activity screen = signInScreen(false);
        tap(screen.findViewById(R.id.googleButton));
        // The Google picker is started for a result; the test answers it itself.
        org.robolectric.shadows.ShadowActivity.IntentForResult picker = shadowOf(screen).getNextStartedActivityForResult();
        // The reply carries a default GoogleSignInAccount under the extra name the sign-in code
        // reads.
        Intent data = new Intent().putExtra("googleSignInAccount", GoogleSignInAccount.createDefault());
        // Also takes the picker off the plain started-activity queue, so the next(screen) in
        // finishProviderAccount finds the dashboard and not the picker.
        shadowOf(screen).getNextStartedActivity();
        shadowOf(screen).receiveResult(picker.intent, Activity.RESULT_OK, data);
        finishProviderAccount(screen, mail);
    }

    @Test
    public void facebookSignInSignsUpAndCreatesTheAccount() throws Exception {
        String mail = email("facebook");
        FirebaseAuth.setTestAccount("facebook.com", "f-uid", mail, "Facebook User", Collections.singletonMap("id", "f-1"));
        Activity screen = signInScreen(false);
        tap(screen.findViewById(R.id.faceBookButton));
        // Facebook login is started for a result as well, and its intent carries the request that
        // FacebookResult answers.
        org.robolectric.shadows.ShadowActivity.IntentForResult login = shadowOf(screen).getNextStartedActivityForResult();
        // Removed from the plain queue for the same reason as the Google picker.
        shadowOf(screen).getNextStartedActivity();
        // FacebookActivity answers with the login result it was asked for
        shadowOf(screen).receiveResult(login.intent, Activity.RESULT_OK, FacebookResult.of(login.intent));
        finishProviderAccount(screen, mail);
    }

    @Test
    public void appleSignInSignsUpWithTheOneTimeCode() throws Exception {
        String mail = email("apple");
        // Apple gives no extra profile data; this flow goes through a one-time code and a password
        // instead of the phone-only form.
        FirebaseAuth.setTestAccount("apple.com", "a-uid", mail, "Apple User", null);
        Activity screen = signInScreen(false);
        tap(screen.findViewById(R.id.appleButton));
        OneTimeVerification otp = dialog(OneTimeVerification.class);
        // The code is the one Server issued for the provider account's email.
        type(otp.findViewById(android.R.id.content), R.id.oneTimePassword, Server.verificationCode(mail));
        tap(otp.findViewById(R.id.verify));
        waitFor(() -> screen.findViewById(R.id.ll_CreateAccount).getVisibility() == View.VISIBLE);
        type(screen.getWindow().getDecorView(), R.id.et_ContactName, "Apple User");
        type(screen.getWindow().getDecorView(), R.id.password, PASSWORD);
        tap(screen.findViewById(R.id.tv_CreateAccount));
        assertTrue(next(screen) instanceof DashboardActivity);
        assertEquals(Server.userId(mail), activeUser().getUserId());
    }

    @Test
    public void twitterSignInSignsUpAndCreatesTheAccount() throws Exception {
        String mail = email("twitter");
        // The Twitter profile carries the id, email and name the sign-in reads; no activity result
        // is needed, unlike Google and Facebook.
        Map<String, Object> profile = new java.util.HashMap<>();
        profile.put("id", "t-1");
        profile.put("email", mail);
        profile.put("name", "Twitter User");
        FirebaseAuth.setTestAccount("twitter.com", "t-uid", mail, "Twitter User", profile);
        Activity screen = signInScreen(false);
        tap(screen.findViewById(R.id.twitterButton));
        finishProviderAccount(screen, mail);
    }

    @Test
    public void providerSignInThatFailsStaysOnTheScreen() throws Exception {
        // No provider test account is set here, so the Twitter sign-in fails.
        Activity screen = signInScreen(false);
        tap(screen.findViewById(R.id.twitterButton));
        ShadowLooper.idleMainLooper();
        // After the failure the create-account form stays hidden and no screen is started.
        assertEquals(View.GONE, screen.findViewById(R.id.ll_CreateAccount).getVisibility());
        assertNull(shadowOf(screen).peekNextStartedActivity());
    }

    // ---- 5. forgot password ----------------------------------------------------------------

    @Test
    public void forgotPasswordSendsTheMailAndShowsSuccess() throws Exception {
        String mail = email("forgot");
        Server.addUser(mail, PASSWORD, "Forgot");
        Activity screen = signInScreen(false);
        tap(screen.findViewById(R.id.forgotPassword));
        ForgotPassword dialog = dialog(ForgotPassword.class);
        View root = dialog.findViewById(android.R.id.content);

        // An empty address is refused in the dialog before anything is sent.
        tap(dialog.findViewById(R.id.sendPasswordRestLink));
        assertEquals(screen.getString(R.string.emailAddressRequired), ((TextView) dialog.findViewById(R.id.emailAddress)).getError());
        type(root, R.id.emailAddress, email("nobody"));
        tap(dialog.findViewById(R.id.sendPasswordRestLink));
        // An unknown address gets the server's not-found message as a toast.
        toast("We could not find an account with this email address.");

        type(root, R.id.emailAddress, mail);
        tap(dialog.findViewById(R.id.sendPasswordRestLink));
        ForgotPasswordSuccess success = dialog(ForgotPasswordSuccess.class);
        // The success dialog names the address, shows the link-sent text and hides the
        // password-changed text.
        assertTrue(success.findViewById(R.id.successMessage).isShown());
        assertTrue(((TextView) success.findViewById(R.id.successMessage)).getText().toString().contains(mail));
        assertFalse(success.findViewById(R.id.passwordChangedMessage).isShown());
        // Server now holds a reset id for the address, which the reset test turns into a link.
        assertNotNull(Server.resetUniqueId(mail));
    }

    // ---- 6. reset password from the mailed link --------------------------------------------

    private static Intent link(String uniqueId) {
        // A view intent for the reset-password page, carrying the id as the UniqueId query
        // parameter.
        return new Intent(Intent.ACTION_VIEW, Uri.parse("https://www.123paystubs.com/resetpassword?UniqueId=" + uniqueId));
    }

    @Test
    public void resetPasswordFromTheMailedLink() throws Exception {
        String mail = email("reset");
        String userId = Server.addUser(mail, PASSWORD, "Reset");
        Activity forgot = signInScreen(false);
        tap(forgot.findViewById(R.id.forgotPassword));
        ForgotPassword dialog = dialog(ForgotPassword.class);
        type(dialog.findViewById(android.R.id.content), R.id.emailAddress, mail);
        tap(dialog.findViewById(R.id.sendPasswordRestLink));
        // Waiting for the success dialog makes sure the reset id exists before the link is built.
        dialog(ForgotPasswordSuccess.class);

        Activity reset = startApp(link(Server.resetUniqueId(mail)));
        assertTrue(reset instanceof ResetPasswordActivity);
        // The id in the link resolves to this user's id, which is handed to the reset screen as an
        // extra.
        assertEquals(userId, reset.getIntent().getStringExtra("UserId"));
        View root = reset.getWindow().getDecorView();
        // the screen has looked up the user's email address and its socket is open
        java.lang.reflect.Field socket = ResetPasswordActivity.class.getDeclaredField("mSocket");
        socket.setAccessible(true);
        waitFor(() -> {
            try {
                return ((io.socket.client.Socket) socket.get(reset)).connected();
            } catch (IllegalAccessException e) {
                throw new AssertionError(e);
            }
        });

        // The two fields differ by one character, so the mismatch message must appear under the
        // confirm field.
        type(root, R.id.et_New_Password, "Newpass#12");
        type(root, R.id.et_Confirm_Password, "Newpass#13");
        tap(reset.findViewById(R.id.tv_Submit));
        assertEquals(reset.getString(R.string.passwordMismatch), ((TextView) reset.findViewById(R.id.tv_ConfirmPwdError)).getText().toString());

        type(root, R.id.et_Confirm_Password, "Newpass#12");
        tap(reset.findViewById(R.id.tv_Submit));
        // The reused success dialog is told apart by its reset-page section being visible.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ForgotPasswordSuccess
                && ShadowDialog.getLatestDialog().findViewById(R.id.ll_show_from_resetpasswordpage).getVisibility() == View.VISIBLE);
        Dialog success = ShadowDialog.getLatestDialog();
        // After a reset the dialog shows the password-changed message, not the link-sent one.
        assertFalse("no sent-a-link text", success.findViewById(R.id.successMessage).isShown());
        assertTrue(success.findViewById(R.id.passwordChangedMessage).isShown());
        assertEquals(reset.getString(R.string.passwordChanged), ((TextView) success.findViewById(R.id.passwordChangedMessage)).getText().toString());
        // A successful reset removes the reset id, so the same link cannot be used twice.
        assertNull("the link is used up", Server.resetUniqueId(mail));
        // A resetpassword event naming this user must have been sent on the socket.
        waitFor(() -> Server.emittedEvents().stream().anyMatch(e -> e.contains("\"Type\":\"resetpassword\"") && e.contains(userId)));

        Activity signIn = signInScreen(false);
        type(signIn.getWindow().getDecorView(), R.id.emailAddressSignIn, mail);
        type(signIn.getWindow().getDecorView(), R.id.passwordSignIn, "Newpass#12");
        // The new password now signs in.
        tap(signIn.findViewById(R.id.signIn));
        assertTrue(next(signIn) instanceof DashboardActivity);
    }

    @Test
    public void anExpiredLinkOpensTheDashboardWithTheServerMessage() throws Exception {
        // An id Server never issued takes the app to the dashboard with the server's expired-link
        // text as a toast.
        Activity screen = startApp(link("no-such-id"));
        assertTrue(screen instanceof DashboardActivity);
        assertEquals("This reset password link has expired or was already used.", ShadowToast.getTextOfLatestToast());
    }

    // ---- 7. sign out -----------------------------------------------------------------------

    @Test
    public void signOutFromTheDrawerClearsTheUser() throws Exception {
        // signedIn stores a signed-in user before the app starts, so the drawer shows the logout
        // entry.
        signedIn(email("signout"));
        Activity dashboard = startApp(null);
        View menu = drawer(dashboard);
        assertEquals(View.VISIBLE, menu.findViewById(R.id.logoutLayout).getVisibility());
        tap(menu.findViewById(R.id.logoutLayout));
        Dialog confirm = ShadowDialog.getLatestDialog();
        // Answering No leaves the user signed in.
        tap(confirm.findViewById(R.id.noBtn));
        assertNotNull(activeUser());

        tap(menu.findViewById(R.id.logoutLayout));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.yesBtn));
        // no feedback given yet: the feedback dialog comes first, refuses an empty form, and sends a rating
        waitFor(() -> ShadowDialog.getLatestDialog().findViewById(R.id.tv_SubmitFeedback) != null);
        Dialog feedback = ShadowDialog.getLatestDialog();
        tap(feedback.findViewById(R.id.tv_SubmitFeedback));
        toast(dashboard.getString(R.string.please_enter_any_one_field));
        assertNotNull(activeUser());
        ((android.widget.RatingBar) feedback.findViewById(R.id.ratingbar)).setRating(4);
        tap(feedback.findViewById(R.id.tv_SubmitFeedback));
        Activity fresh = next(dashboard);
        assertTrue(fresh instanceof DashboardActivity);
        // Sign-out finishes the old dashboard and starts a fresh one.
        assertTrue(dashboard.isFinishing());
        assertNull(activeUser());
        // The fresh drawer shows the signed-out layout.
        assertEquals(View.VISIBLE, drawer(fresh).findViewById(R.id.beforeSignInLayout).getVisibility());
    }

    @Test
    public void forcedSignOutWhenTheServerSaysSo() throws Exception {
        eps_User user = signedIn(email("forced"));
        // Server tells the app at start that this user must be signed out.
        Server.setForceLogout(user.getUserId(), true);
        Activity dashboard = startApp(null);
        // The dashboard closes itself and opens sign-in, and the stored user is gone.
        assertTrue(next(dashboard) instanceof SignInOrSignUpActivity);
        assertTrue(dashboard.isFinishing());
        assertNull(activeUser());
    }

    @Test
    public void forcedSignOutByTheUserActivityEvent() throws Exception {
        eps_User user = signedIn(email("event"));
        Activity dashboard = startApp(null);
        // The event is sent only after the dashboard's user-activity socket is connected, so it is
        // not lost.
        waitFor(() -> DashboardActivity.Companion.getUserActivitySocket().connected());
        // An event for a different user id is sent first; the one for this user follows.
        Server.sendUserActivity("someone-else", "forcelogout");
        Server.sendUserActivity(user.getUserId(), "forcelogout");
        assertTrue(next(dashboard) instanceof SignInOrSignUpActivity);
        assertNull(activeUser());
    }

    /** What FacebookActivity hands back after a successful login for the request it was given. */
    private static final class FacebookResult {
        static Intent of(Intent started) throws Exception {
            // Reads the login request back from the intent the app started, so the result answers
            // that exact request.
            Object request = started.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
            // A token for user id f-1 with the email permission, matching the id in the Facebook
            // test account's profile.
            com.facebook.AccessToken token = new com.facebook.AccessToken("fb-token", com.facebook.FacebookSdk.getApplicationId(),
                    "f-1", Collections.singletonList("email"), null, null, com.facebook.AccessTokenSource.FACEBOOK_APPLICATION_WEB,
                    null, null, null);
            // The result is built through LoginClient.Result's own createTokenResult, reached by
            // reflection, so it has the form the Facebook SDK expects to read back.
            java.lang.reflect.Method create = Class.forName("com.facebook.login.LoginClient$Result").getDeclaredMethod("createTokenResult",
                    Class.forName("com.facebook.login.LoginClient$Request"), com.facebook.AccessToken.class);
            create.setAccessible(true);
            return new Intent().putExtra("com.facebook.LoginFragment:Result", (android.os.Parcelable) create.invoke(null, request, token));
        }
    }
}
