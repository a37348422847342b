package com.pelmerex.se123paystubs;

import static com.pelmerex.se123paystubs.DashboardJobsTest.listOf;
import static com.pelmerex.se123paystubs.DashboardJobsTest.menu;
import static com.pelmerex.se123paystubs.DashboardJobsTest.onScreen;
import static com.pelmerex.se123paystubs.DashboardJobsTest.tap;
import static com.pelmerex.se123paystubs.DashboardJobsTest.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.pelmerex.se123paystubs.controller.ActivityLogActivity;
import com.pelmerex.se123paystubs.controller.AddReminderSettings;
import com.pelmerex.se123paystubs.controller.FeedbackActivity;
import com.pelmerex.se123paystubs.controller.ManageCardsActivity;
import com.pelmerex.se123paystubs.controller.MyAccountFragment;
import com.pelmerex.se123paystubs.controller.ReminderSettingsFragment;
import com.pelmerex.se123paystubs.controller.UserProfileActivity;
import com.pelmerex.se123paystubs.controller.dashboard.HomeFragment;
import com.pelmerex.se123paystubs.core.eps_User;
import com.pelmerex.se123paystubs.repository.UserRepository;
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanSpinner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.time.LocalDate;
import java.time.format.DateTimeFormatter;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

import standin.server.Server;

/** Feedback, profile, activity log, saved cards, pay-schedule reminders. */
@RunWith(RobolectricTestRunner.class)
public class AccountScreensTest extends AppTestBase {

    // ---- feedback ---------------------------------------------------------------------

    @Test
    public void feedbackIsSentFromTheDrawerAndRatingOpensTheReviewFlow() throws Exception {
        signedIn("feedback@jobs.test");
        AppCompatActivity dashboard = (AppCompatActivity) startApp(null);
        listOf(dashboard, HomeFragment.class, R.id.paySlipListLayout);
        dashboard.findViewById(R.id.ll_Feedback).performClick();
        View form = listOf(dashboard, FeedbackActivity.class, R.id.tv_SubmitFeedback);

        // nothing filled: refused
        tap(form);
        assertEquals(dashboard.getString(R.string.please_enter_any_one_field), ShadowToast.getTextOfLatestToast());

        // a review choice alone is not enough either
        View root = onScreen(dashboard).getView();
        root.findViewById(R.id.rb_Yes).performClick();
        int toasts = ShadowToast.shownToastCount();
        tap(form);
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        assertTrue(onScreen(dashboard) instanceof FeedbackActivity);

        ((RatingBar) root.findViewById(R.id.ratingbar)).setRating(4);
        ((TextView) root.findViewById(R.id.et_LikeMostOurApplications)).setText("The templates");
        tap(form);
        settle();
        waitFor(() -> onScreen(dashboard) instanceof HomeFragment);
        assertEquals("Thank you for your feedback.", ShadowToast.getTextOfLatestToast());

        // Rate this app: asking Play for the review flow throws nothing
        dashboard.findViewById(R.id.RateThisApp).performClick();
        waitFor(() -> true);

        // feedback given: signing out asks for none
        dashboard.findViewById(R.id.logoutLayout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.yesBtn).performClick();
        waitFor(dashboard::isFinishing);
        assertNull(ShadowDialog.getLatestDialog().findViewById(R.id.tv_SubmitFeedback));
    }

    // ---- profile ----------------------------------------------------------------------

    @Test
    public void profileChangesNameEmailAndPassword() throws Exception {
        eps_User user = signedIn("profile@jobs.test");
        UserProfileActivity profile = (UserProfileActivity) openFromMyAccount(R.id.ll_UserProfile);
        waitFor(() -> "profile@jobs.test".contentEquals(((TextView) profile.findViewById(R.id.tv_EmailAddress)).getText()));
        assertEquals("Test User", text(profile.getWindow().getDecorView(), R.id.tv_ContactName));

        // name
        profile.findViewById(R.id.img_ContactNameEdit).performClick();
        Dialog edit = ShadowDialog.getLatestDialog();
        ((TextView) edit.findViewById(R.id.et_ContactName)).setText("Renamed Person");
        edit.findViewById(R.id.tv_Save).performClick();
        waitFor(() -> !edit.isShowing());
        assertEquals("Renamed Person", text(profile.getWindow().getDecorView(), R.id.tv_ContactName));
        assertEquals("Renamed Person", UserRepository.getActiveUserDetail(profile).getContactName());

        // email: a wrong password is refused by the server and the dialog stays open
        profile.findViewById(R.id.img_EmailAddressEdit).performClick();
        Dialog email = ShadowDialog.getLatestDialog();
        ((TextView) email.findViewById(R.id.et_NewEmailAddress)).setText("profile-new@jobs.test");
        ((TextView) email.findViewById(R.id.et_password)).setText("Wrong#1234");
        email.findViewById(R.id.tv_Save).performClick();
        waitFor(() -> "The password you entered is incorrect.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(email.isShowing());
        ((TextView) email.findViewById(R.id.et_password)).setText("Secret#123");
        email.findViewById(R.id.tv_Save).performClick();
        waitFor(() -> !email.isShowing());
        assertEquals("profile-new@jobs.test", text(profile.getWindow().getDecorView(), R.id.tv_EmailAddress));
        assertEquals("profile-new@jobs.test", UserRepository.getActiveUserDetail(profile).getEmailAddress());
        assertEquals(user.getUserId(), Server.userId("profile-new@jobs.test"));

        // password: validation first (mismatch), then the change
        profile.findViewById(R.id.img_PasswordEdit).performClick();
        Dialog password = ShadowDialog.getLatestDialog();
        ((TextView) password.findViewById(R.id.et_Current_Password)).setText("Secret#123");
        ((TextView) password.findViewById(R.id.et_New_Password)).setText("Better#456");
        ((TextView) password.findViewById(R.id.et_Confirm_Password)).setText("Better#457");
        password.findViewById(R.id.tv_Save).performClick();
        assertEquals(View.VISIBLE, password.findViewById(R.id.tv_ConfirmPwdError).getVisibility());
        ((TextView) password.findViewById(R.id.et_Confirm_Password)).setText("Better#456");
        password.findViewById(R.id.tv_Save).performClick();
        waitFor(() -> !password.isShowing());
        waitFor(() -> Server.emittedEvents().stream().anyMatch(e -> e.contains("changepassword") && e.contains(user.getUserId())));
    }

    // ---- activity log -----------------------------------------------------------------

    @Test
    public void activityLogLoadsPagesOfTen() throws Exception {
        // the server's times are UTC, and a device in India (UTC+5:30) shows them in its own zone
        TimeZone.setDefault(TimeZone.getTimeZone("Asia/Kolkata"));
        long before = System.currentTimeMillis();
        eps_User user = signedIn("log@jobs.test");
        for (int i = 1; i <= 12; i++) {
            Server.addActivity(user.getUserId(), "Entry " + i);
        }
        ActivityLogActivity log = (ActivityLogActivity) openFromMyAccount(R.id.ll_Activity_Log);
        RecyclerView list = log.findViewById(R.id.recyclerView);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
        SimpleDateFormat local = new SimpleDateFormat("dd MMM, yyyy hh:mm a", Locale.ENGLISH);
        String shown = text(list.getChildAt(0), R.id.tv_Date) + " " + text(list.getChildAt(0), R.id.tv_Time);
        assertTrue(shown, shown.equals(local.format(new Date(before))) || shown.equals(local.format(new Date())));

        // scrolling to the last row loads the next page (13 entries in all, with "Account created")
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(20000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 20000);
        list.scrollBy(0, 1);
        waitFor(() -> list.getAdapter().getItemCount() == 13);
    }

    private final TimeZone zone = TimeZone.getDefault();

    @After
    public void restoreTimeZone() {
        TimeZone.setDefault(zone);
    }

    // ---- saved cards ------------------------------------------------------------------

    @Test
    public void savedCardsAreListedAndDeleted() throws Exception {
        eps_User user = signedIn("cards@jobs.test");
        DashboardJobsTest.pay(user.getUserId(), DashboardJobsTest.saveStub(user.getUserId(), "Card Holder").PaystubCartId, true);
        ManageCardsActivity cards = (ManageCardsActivity) openFromMyAccount(R.id.ll_ManageCards);
        LinearLayout rows = cards.findViewById(R.id.cardList);
        waitFor(() -> rows.getChildCount() == 1);
        assertEquals("Test User", text(rows.getChildAt(0), R.id.tvNameOnTheCard));
        assertTrue(text(rows.getChildAt(0), R.id.cardNumber).endsWith("1111"));

        rows.getChildAt(0).findViewById(R.id.imgDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.delete).performClick();
        waitFor(() -> shadowOf(cards).peekNextStartedActivity() != null);
        ManageCardsActivity again = (ManageCardsActivity) launch(shadowOf(cards).getNextStartedActivity());
        waitFor(() -> again.findViewById(R.id.tv_EmptyCards).getVisibility() == View.VISIBLE);
    }

    // ---- pay-schedule reminders -------------------------------------------------------

    @Test
    public void remindersAreAddedEditedAndSwitchedOff() throws Exception {
        signedIn("reminders@jobs.test");
        AppCompatActivity dashboard = (AppCompatActivity) startApp(null);
        listOf(dashboard, HomeFragment.class, R.id.paySlipListLayout);
        dashboard.findViewById(R.id.ll_ReminderSettings).performClick();
        listOf(dashboard, ReminderSettingsFragment.class, R.id.ll_ReminderList);
        waitFor(() -> dashboard.findViewById(R.id.ll_NoDataFound).getVisibility() == View.VISIBLE);

        // add: weekly on Friday; the pay period is calculated by the server
        tap(dashboard.findViewById(R.id.rl_addReminder));
        View form = listOf(dashboard, AddReminderSettings.class, R.id.saveCompanyBtn);
        tap(form);
        assertTrue(onScreen(dashboard) instanceof AddReminderSettings); // name and payday missing
        ((TextView) dashboard.findViewById(R.id.etPayscheduleName)).setText("Weekly staff");
        pick(dashboard.findViewById(R.id.cspayday), 6);
        settle(); // the pay period calculated by the server arrives
        tap(form);
        LinearLayout rows = listOf(dashboard, ReminderSettingsFragment.class, R.id.ll_ReminderList);
        waitFor(() -> rows.getChildCount() == 1);
        View row = rows.getChildAt(0);
        assertEquals("Weekly staff", text(row, R.id.tvPayScheduleName));
        assertEquals("Weekly", text(row, R.id.tvPaySchedule));
        assertEquals("Active", text(row, R.id.tvStatus));
        assertEquals("Friday", text(row, R.id.tvPayDay));
        assertTrue(text(row, R.id.tvNextPayday).matches("\\d\\d/\\d\\d/\\d{4}"));

        // edit: monthly on a day already past this month (from the 2nd on); the next pay day is that day, today or later
        int past = Math.max(1, Math.min(LocalDate.now().getDayOfMonth() - 1, 28));
        View editForm = editReminder(dashboard, row, 3);
        pick(dashboard.findViewById(R.id.cspayday), past);
        settle(); // the pay period calculated by the server arrives
        LinearLayout rows2 = saveReminder(dashboard, editForm, "Monthly");
        assertNextPayDay(rows2.getChildAt(0), past);

        // edit: semi-monthly from the same day; the next pay day is the second day offered (15 days on, or the month's last)
        View semiForm = editReminder(dashboard, rows2.getChildAt(0), 2);
        pick(dashboard.findViewById(R.id.csFirstSemiMonthlyPayDay), past);
        settle(); // the second pay day arrives
        LinearLayout semiRows = saveReminder(dashboard, semiForm, "Semi-Monthly");
        assertNextPayDay(semiRows.getChildAt(0), past, past + 15 >= 29 ? 31 : past + 15);

        // edit: bi-weekly on Friday, the second check day offered; that is the next pay day listed
        View biWeeklyForm = editReminder(dashboard, semiRows.getChildAt(0), 1);
        pick(dashboard.findViewById(R.id.cspayday), 6);
        settle(); // the check days offered arrive
        SpanSpinner checkDay = dashboard.findViewById(R.id.cspayDate);
        pick(checkDay, 1);
        String picked = checkDay.getSelectedItem();
        LinearLayout rows3 = saveReminder(dashboard, biWeeklyForm, "Bi-Weekly");
        assertEquals(picked, text(rows3.getChildAt(0), R.id.tvNextPayday));

        // switch off
        menu(rows3.getChildAt(0), R.id.img_Menu, R.id.status);
        ShadowDialog.getLatestDialog().findViewById(R.id.yesBtn).performClick();
        waitFor(() -> rows3.getChildCount() == 1 && "Inactive".equals(text(rows3.getChildAt(0), R.id.tvStatus)));
    }

    // ---- helpers ------------------------------------------------------------------------------

    /** Drawer -> My Account -> one of its rows; returns the activity that row starts. */
    private static Activity openFromMyAccount(int row) throws InterruptedException {
        AppCompatActivity dashboard = (AppCompatActivity) startApp(null);
        listOf(dashboard, HomeFragment.class, R.id.paySlipListLayout);
        dashboard.findViewById(R.id.ll_MyAccount).performClick();
        listOf(dashboard, MyAccountFragment.class, row).performClick();
        return launch(shadowOf(dashboard).getNextStartedActivity());
    }

    /** A reminder row's menu -> Edit; once the form holds the reminder and its pay period, picks the schedule type. Returns the save button. */
    private static View editReminder(AppCompatActivity dashboard, View row, int type) throws InterruptedException {
        menu(row, R.id.img_Menu, R.id.edit);
        View form = listOf(dashboard, AddReminderSettings.class, R.id.saveCompanyBtn);
        waitFor(() -> "Weekly staff".contentEquals(((TextView) dashboard.findViewById(R.id.etPayscheduleName)).getText()));
        settle(); // the pay period calculated by the server arrives
        pick(dashboard.findViewById(R.id.payScheduleSpinner), type);
        return form;
    }

    /** Saves the reminder form and waits for the list to show the one reminder with that schedule; returns the list. */
    private static LinearLayout saveReminder(AppCompatActivity dashboard, View save, String schedule) throws InterruptedException {
        tap(save);
        LinearLayout rows = listOf(dashboard, ReminderSettingsFragment.class, R.id.ll_ReminderList);
        waitFor(() -> rows.getChildCount() == 1 && schedule.equals(text(rows.getChildAt(0), R.id.tvPaySchedule)));
        return rows;
    }

    /** The row's next pay day is today or later, on one of the days of the month given (31: the month's last day). */
    private static void assertNextPayDay(View row, int... days) {
        LocalDate next = LocalDate.parse(text(row, R.id.tvNextPayday), DateTimeFormatter.ofPattern("MM/dd/yyyy"));
        assertFalse(next + " is past", next.isBefore(LocalDate.now()));
        assertTrue(next + " is not a day picked", Arrays.stream(days).anyMatch(d -> Math.min(d, next.lengthOfMonth()) == next.getDayOfMonth()));
    }

    /** Lets replies that change nothing on screen arrive (about 2 s). */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 100; i++) {
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            Thread.sleep(20);
        }
    }

    /** Picks a dropdown row of the app's spinner as a tap on it does. */
    private static void pick(SpanSpinner spinner, int position) {
        spinner.setSelectedPosition(position);
        spinner.onItemClick(null, spinner, position, position);
    }
}
