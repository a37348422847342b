/*
 * Drives the app under Robolectric through making pay stubs and paying for them, then checks what
 * each step leaves on screen, in the local repositories or on the server. Each test signs in
 * through the base class (or stays signed out), starts the app, and uses the private helpers to
 * tap, type and pick on whichever fragment fills the dashboard container, waiting for the next
 * fragment before going on. The flow helpers build on each other: enterDetails, enterWithholding
 * and enterEarnings must run in that order, because each one waits for the screen the one before
 * it leaves. Server.setBillingPaid changes state outside a single test, so every test that turns
 * it on turns it off again in a finally block.
 */
package com.pelmerex.se123paystubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.viewpager.widget.ViewPager;

import com.pelmerex.se123paystubs.controller.CompanyAddressNewWorkLocationDialog;
import com.pelmerex.se123paystubs.controller.CreditCardInformation;
import com.pelmerex.se123paystubs.controller.OrderHistoryViewDetailFragment;
import com.pelmerex.se123paystubs.controller.create_paystub.CompleteOrder;
import com.pelmerex.se123paystubs.controller.create_paystub.DuplicateAccountFragment;
import com.pelmerex.se123paystubs.controller.create_paystub.EarningStatementContractor;
import com.pelmerex.se123paystubs.controller.create_paystub.EarningStatementFragment;
import com.pelmerex.se123paystubs.controller.create_paystub.PersonalDetailsFragment;
import com.pelmerex.se123paystubs.controller.create_paystub.PreviewPayStubFragment;
import com.pelmerex.se123paystubs.controller.create_paystub.PreviewStubPdfFile;
import com.pelmerex.se123paystubs.controller.create_paystub.WithholdingFragment;
import com.pelmerex.se123paystubs.controller.earning_statement.contractor.ContractorEsControllerFragment;
import com.pelmerex.se123paystubs.controller.earning_statement.employee.EmployeeEsControllerFragment;
import com.pelmerex.se123paystubs.controller.signin.SignInOrSignUpActivity;
import com.pelmerex.se123paystubs.core.CompanyPaystubInfo;
import com.pelmerex.se123paystubs.core.EmployeeEarningsDetail;
import com.pelmerex.se123paystubs.core.EmployeeMultiPaystubDetails;
import com.pelmerex.se123paystubs.core.eps_CompanyInfo;
import com.pelmerex.se123paystubs.core.eps_EmployeeInfo;
import com.pelmerex.se123paystubs.core.eps_FederalTaxInfo;
import com.pelmerex.se123paystubs.core.eps_StateTaxInfo;
import com.pelmerex.se123paystubs.core.eps_User;
import com.pelmerex.se123paystubs.repository.CompanyInfoRepository;
import com.pelmerex.se123paystubs.repository.EmployeeInfoRepository;
import com.pelmerex.se123paystubs.repository.FederalTaxInfoRepository;
import com.pelmerex.se123paystubs.repository.StateTaxInfoRepository;
import com.pelmerex.se123paystubs.repository.WorkLocationRepository;
import com.pelmerex.se123paystubs.utils.folding_animation.views.FoldingCell;
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanSpinner;

import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

import standin.server.Server;

/**
 * Creating pay stubs, the cart and payment, from the dashboard's create button through
 * details, withholding and earnings into the cart, then paying for it.
 */
@RunWith(RobolectricTestRunner.class)
public class PayStubJobsTest extends AppTestBase {

    /**
     * Set by startApp or recreate in each test; onScreen and every screen helper read it, so none
     * of them may run before a test assigns it.
     */
    private FragmentActivity activity;

    /**
     * Returns the fragment now in the dashboard container, which can be null before the first one
     * is attached, so waits check for null before touching its view.
     */
    private Fragment onScreen() {
        return activity.getSupportFragmentManager().findFragmentById(R.id.dashboardContainer);
    }

    /**
     * The generic return lets a caller assign the result straight to SpanSpinner or LinearLayout;
     * a wrong target type fails with a ClassCastException at that assignment, and a missing id
     * fails the assertion here.
     */
    private <T extends View> T view(int id) {
        T v = onScreen().getView().findViewById(id);
        assertNotNull(v);
        return v;
    }

    /**
     * Sets the whole string at once instead of typing it, so a text watcher on the field sees the
     * final value in one change.
     */
    private void text(int id, String s) {
        ((TextView) view(id)).setText(s);
    }

    /**
     * Resolves the id on the current fragment at the moment of the tap, so a screen that has just
     * been replaced is looked up fresh.
     */
    private void click(int id) throws InterruptedException {
        press(view(id));
    }

    /** A tap, later than the app's double-tap guard (2 s for the same view id). */
    private static void press(View v) throws InterruptedException {
        // The clock moves before the click, not after it, so two presses in a row on the same view
        // are each more than the guard interval apart.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        v.performClick();
        // A condition that is already true, so this call waits for nothing and only gives
        // waitFor's own handling of pending work a turn after the click.
        waitFor(() -> true);
    }

    /**
     * No dropdown opens; the spinner's own item-click handler is called with a null parent and the
     * position passed as both position and id, as a choice from its list would arrive.
     */
    private static void pick(SpanSpinner spinner, int position) {
        spinner.onItemClick(null, spinner, position, position);
    }

    /**
     * On a weekly salaried earnings screen (1000.00 a week): an additional row of 250.00 is added
     * and bi-weekly is picked. The salary row takes the new amount and the additional row keeps its
     * own. The row is then removed (unchecking the opt-in) and weekly picked again.
     */
    private static void additionalRowKeepsItsAmountOnAnotherSchedule(View screen) throws InterruptedException {
        // Child 0 is the salary row and child 1 is the row that the add button appends, which is
        // how both assertions below index them.
        LinearLayout earnings = screen.findViewById(R.id.earningsLayout);
        press(screen.findViewById(R.id.addAdditionDeductionChkBox));
        press(screen.findViewById(R.id.addAdditionBtn));
        ((TextView) earnings.getChildAt(1).findViewById(R.id.et_Amount)).setText("250.00");
        // With the salary row at 1000.00 weekly, bi-weekly doubles it to 2000.00, while the row
        // typed by hand must stay at 250.00.
        pick(screen.findViewById(R.id.payScheduleSpinner), 2);
        assertEquals("2000.00", ((TextView) earnings.getChildAt(0).findViewById(R.id.et_Amount)).getText().toString());
        assertEquals("250.00", ((TextView) earnings.getChildAt(1).findViewById(R.id.et_Amount)).getText().toString());
        // A second press unchecks the opt-in and removes the added row, and weekly is picked
        // again, so the caller goes on with the one-row weekly screen it started with.
        press(screen.findViewById(R.id.addAdditionDeductionChkBox));
        pick(screen.findViewById(R.id.payScheduleSpinner), 1);
    }

    /** The content (unfolded side) of the index-th stub of an earnings screen. */
    private View stub(int index) {
        // Each child of the list wraps one stub in a folding cell; fields are looked up on the
        // content side that FoldingCell.getContentView returns.
        LinearLayout list = view(R.id.ll_multiPayStubListLayout);
        return FoldingCell.getContentView(list.getChildAt(index).findViewById(R.id.folding_cell));
    }

    /** Taps a date field and picks the day in the calendar it opens (the app uses two kinds). */
    private void pickDate(View field, Calendar day) throws InterruptedException {
        // Kept so that the platform-calendar branch can prove a new dialog opened rather than
        // reusing one already on screen.
        Dialog before = ShadowDialog.getLatestDialog();
        press(field);
        // The material picker appears as a fragment, so it is found among the activity's
        // fragments; when none is there, the tap must have opened the platform calendar instead.
        for (Fragment f : activity.getSupportFragmentManager().getFragments()) {
            if (f instanceof DatePickerDialog) {
                DatePickerDialog picker = (DatePickerDialog) f;
                // Setting the day alone does not reach the app; notifyOnDateListener hands the
                // date to the app's listener as a tap would, and dismiss closes the picker.
                // Calendar.MONTH is zero-based and is passed unchanged, as both kinds of picker
                // expect.
                picker.onDayOfMonthSelected(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
                picker.notifyOnDateListener();
                picker.dismiss();
                waitFor(() -> true);
                return;
            }
        }
        // The fallback case: a platform AlertDialog that holds a DatePicker somewhere in its decor
        // view.
        AlertDialog calendar = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(calendar != before);
        // The date is set on the picker first and only confirmed by the positive button on the
        // next line, as a user would do it.
        find(calendar.getWindow().getDecorView(), DatePicker.class).updateDate(day.get(Calendar.YEAR), day.get(Calendar.MONTH), day.get(Calendar.DAY_OF_MONTH));
        press(calendar.getButton(AlertDialog.BUTTON_POSITIVE));
    }

    /** A text on the activity's window (e.g. a snackbar's). */
    private boolean onWindow(String text) {
        // Searches the whole decor view, not just the fragment, so text shown outside the
        // container is found as well.
        return hasText(activity.getWindow().getDecorView(), text);
    }

    /**
     * Depth-first search that needs an exact match of the full text and stops at the first hit; a
     * partial or differently formatted string is not found.
     */
    private static boolean hasText(View v, String text) {
        if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) return true;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++)
                if (hasText(((ViewGroup) v).getChildAt(i), text)) return true;
        return false;
    }

    /**
     * Depth-first, checking the root before its children, so the first view of the type in child
     * order wins; returns null when none is found.
     */
    private static <T> T find(View root, Class<T> type) {
        if (type.isInstance(root)) return type.cast(root);
        if (root instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T t = find(((ViewGroup) root).getChildAt(i), type);
                if (t != null) return t;
            }
        return null;
    }

    /** A pay period that started 30 days ago and its pay day. */
    private void dates(View stub) throws InterruptedException {
        // The same Calendar is changed twice, so the start date has to be picked before seven days
        // are added; for example, 30 days before 31 March is 1 March, which makes the pay day 8
        // March.
        Calendar start = Calendar.getInstance();
        start.add(Calendar.DAY_OF_MONTH, -30);
        pickDate(stub.findViewById(R.id.et_PayPeriodStart), start);
        start.add(Calendar.DAY_OF_MONTH, 7);
        pickDate(stub.findViewById(R.id.et_PayDay), start);
    }

    /**
     * Fails the test at once when the dialog lacks the view, instead of leaving a null for the
     * caller to trip over later.
     */
    private static <T extends View> T inDialog(Dialog dialog, int id) {
        T v = dialog.findViewById(id);
        assertNotNull(v);
        return v;
    }

    /** Dashboard -> create -> the details of a new company and employee with an address and template. */
    private void enterDetails(boolean contractor) throws InterruptedException {
        // startApp(null) opens the dashboard; the wait below holds off any tap until its first
        // fragment has a view.
        activity = (FragmentActivity) startApp(null);
        waitFor(() -> onScreen() != null && onScreen().getView() != null);
        click(R.id.createPaySlipBtn);
        waitFor(() -> onScreen() instanceof PersonalDetailsFragment);
        text(R.id.etCompanyName, "Acme Tools");
        text(R.id.etEin, "12-3456789");
        // The address field opens a dialog instead of taking text, so its lines are filled in that
        // dialog and confirmed with Continue.
        click(R.id.etCompanyAddress);
        Dialog address = ShadowDialog.getLatestDialog();
        ((TextView) inDialog(address, R.id.et_AddressLine1)).setText("1 Main St");
        ((TextView) inDialog(address, R.id.et_City)).setText("Phoenix");
        // Position 3 of the state list is what the details test reads back from the saved company
        // as AZ.
        pick(inDialog(address, R.id.stateSpinner), 3);
        ((TextView) inDialog(address, R.id.et_ZipCode)).setText("85001");
        press(inDialog(address, R.id.tvContinue));
        click(R.id.img_PreviewTemplate);
        Dialog templates = ShadowDialog.getLatestDialog();
        waitFor(() -> { // the preview image has loaded (Picasso hands it over after a short delay)
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
            return inDialog(templates, R.id.progressBar).getVisibility() == View.GONE;
        });
        ((ViewPager) inDialog(templates, R.id.vpPreviewTemplate)).setCurrentItem(1);
        press(inDialog(templates, R.id.btnUseThisTemplate));
        // The radio button picks which set of fields is shown, so the name and number fields below
        // must match the kind chosen.
        if (contractor) {
            click(R.id.rbContractor);
            text(R.id.etContractorName, "Carl Contractor");
            text(R.id.etEinSSN, "987654321");
        } else {
            click(R.id.rbEmployee);
            text(R.id.etEmployeeName, "Erin Employee");
            text(R.id.etSSN, "123456789");
            text(R.id.etSalary, "52000");
        }
        click(R.id.saveCompanyInfoBtn);
    }

    @Test
    public void detailsOfANewStubAreSavedAndLeadToWithholding() throws Exception {
        // Signed in first, so the saved details belong to an account and the flow goes on to
        // withholding.
        signedIn("details22@example.com");
        enterDetails(false);
        waitFor(() -> onScreen() instanceof WithholdingFragment);
        // Exactly one pay slip is stored locally after a single save.
        List<eps_CompanyInfo> stubs = CompanyInfoRepository.INSTANCE.getAllPaySlipList(RuntimeEnvironment.getApplication());
        assertEquals(1, stubs.size());
        eps_CompanyInfo company = stubs.get(0);
        assertEquals("Acme Tools", company.getCompanyName());
        assertEquals("AZ", company.getStateCode());
        assertEquals(Integer.valueOf(20), company.getPaystubTemplateId()); // the second template by name: Aster
        eps_EmployeeInfo employee = EmployeeInfoRepository.INSTANCE.getEmployeeInfoByPaySlipId(
                RuntimeEnvironment.getApplication(), company.getPaySlipId());
        assertEquals("Erin Employee", employee.getEmployeeName());
    }

    @Test
    public void aCompanyAddressWithNoStateIsRefusedWithAnErrorOnTheState() throws Exception {
        // No sign-in and no state pick: only the state is missing from an otherwise complete
        // address.
        activity = (FragmentActivity) startApp(null);
        waitFor(() -> onScreen() != null && onScreen().getView() != null);
        click(R.id.createPaySlipBtn);
        waitFor(() -> onScreen() instanceof PersonalDetailsFragment);
        click(R.id.etCompanyAddress);
        Dialog address = ShadowDialog.getLatestDialog();
        ((TextView) inDialog(address, R.id.et_AddressLine1)).setText("1 Main St");
        ((TextView) inDialog(address, R.id.et_City)).setText("Phoenix");
        ((TextView) inDialog(address, R.id.et_ZipCode)).setText("85001");
        press(inDialog(address, R.id.tvContinue));
        // The dialog stays open when the address is refused, and the error is set on the state
        // spinner, which is a TextView.
        assertTrue(address.isShowing());
        assertNotNull(((TextView) inDialog(address, R.id.stateSpinner)).getError());
    }

    @Test
    public void theDrawerStartsAStubForTheSavedCompanyAtANewWorkLocation() throws Exception {
        eps_User user = signedIn("drawer22@example.com");
        // The saved stub leaves one company with one work location on the server for the drawer
        // flow to offer.
        DashboardJobsTest.saveStub(user.getUserId(), "Old Employee"); // the company and its work location on the server
        activity = (FragmentActivity) startApp(null);
        waitFor(() -> onScreen() != null && onScreen().getView() != null);
        // Starts from the drawer's create entry instead of the dashboard button used in
        // enterDetails.
        press(activity.findViewById(R.id.createPayStubLayout));
        waitFor(() -> onScreen() instanceof PersonalDetailsFragment && onScreen().getView() != null);
        // the only company is taken: its work location, then "Add Company Address"
        SpanSpinner locations = view(R.id.csCompanyAddress);
        // The spinner first shows the saved company's only work location; the wait covers its
        // loading from the server.
        waitFor(() -> "1 Main St, Phoenix, AZ 85001".equals(locations.getText().toString()));
        // With one saved location, position 1 is the add entry, which opens the new-location
        // dialog instead of choosing an address.
        pick(locations, 1);
        Dialog add = ShadowDialog.getLatestDialog();
        assertTrue(add instanceof CompanyAddressNewWorkLocationDialog);
        ((TextView) inDialog(add, R.id.et_AddressLine1)).setText("9 Harbor Rd");
        ((TextView) inDialog(add, R.id.et_City)).setText("Tucson");
        pick(inDialog(add, R.id.stateSpinner), 1);
        ((TextView) inDialog(add, R.id.et_ZipCode)).setText("85701");
        press(inDialog(add, R.id.tvContinue));
        // The dialog closes only once the new location is accepted, so the employee fields are
        // filled after that.
        waitFor(() -> !add.isShowing());
        click(R.id.rbEmployee);
        text(R.id.etEmployeeName, "Erin Employee");
        text(R.id.etSSN, "123456789");
        text(R.id.etSalary, "52000");
        click(R.id.saveCompanyInfoBtn);
        waitFor(() -> onScreen() instanceof WithholdingFragment);
        eps_CompanyInfo company = CompanyInfoRepository.INSTANCE.getAllPaySlipList(RuntimeEnvironment.getApplication()).get(0);
        // The company name is never typed in this test; it comes from the company saved on the
        // server.
        assertEquals("Jobs Test LLC", company.getCompanyName());
        // The stub takes the new city, and the line below confirms its work location id resolves
        // to that new location.
        assertEquals("Tucson", company.getCity());
        assertEquals("the stub is made at the new location", "Tucson", WorkLocationRepository.INSTANCE.getWorkLocationByWorkLocationId(
                RuntimeEnvironment.getApplication(), user.getUserId(), company.getWorkLocationId()).getCity());
    }

    /** Withholding for the Arizona employee: federal (2020 W-4) and Arizona's A-4 rate from the server. */
    private void enterWithholding() throws InterruptedException {
        waitFor(() -> onScreen() instanceof WithholdingFragment);
        // Turning on federal and state withholding shows the state rate spinner that the next
        // lines wait for.
        click(R.id.cbFederalAndState);
        SpanSpinner rate = view(R.id.ssRate_AZ);
        // The rate list is filled from the server, so the pick waits until all seven rows are
        // there; picking earlier would select from an empty adapter.
        waitFor(() -> rate.getAdapter() != null && rate.getAdapter().getCount() == 7);
        pick(rate, 2);
        // Position 0 is the filing status that the withholding test reads back as Single.
        pick(view(R.id.csFederalFilingStatus), 0);
        text(R.id.etDependentAmount3, "500");
        click(R.id.tvSaveAndContinueWithholding);
    }

    @Test
    public void withholdingIsSavedWithArizonasRate() throws Exception {
        signedIn("withholding23@example.com");
        enterDetails(false);
        enterWithholding();
        // Saving withholding leads to the employee earnings screen, not straight to the cart.
        waitFor(() -> onScreen() instanceof EmployeeEsControllerFragment);
        Long paySlipId = CompanyInfoRepository.INSTANCE.getAllPaySlipList(RuntimeEnvironment.getApplication()).get(0).getPaySlipId();
        eps_StateTaxInfo state = StateTaxInfoRepository.INSTANCE.getStateTaxInfoByPaySlipId(RuntimeEnvironment.getApplication(), paySlipId);
        // The rate id and the 1.8 percentage are those of row 2 of the server's list picked in
        // enterWithholding.
        assertEquals(Integer.valueOf(303), state.getStateWithholdingRateId());
        assertEquals(1.8, state.getPercentageRate(), 0.001);
        eps_FederalTaxInfo federal = FederalTaxInfoRepository.INSTANCE.getFederalTaxInfoByPaySlipId(RuntimeEnvironment.getApplication(), paySlipId);
        assertEquals("Single", federal.getFilingStatus());
        assertEquals(500.0, federal.getDependentAmount(), 0.001);
    }

    /** Two weekly stubs of the salaried employee: the second stub's period follows from the first. */
    private void enterEarnings() throws InterruptedException {
        waitFor(() -> onScreen() instanceof EmployeeEsControllerFragment);
        // Position 1 picks weekly on the first stub; dates are set afterwards, so the period
        // follows the schedule already chosen.
        pick(stub(0).findViewById(R.id.payScheduleSpinner), 1);
        dates(stub(0));
        // Position 1 of the count spinner asks for two stubs, and the wait holds until the second
        // one is added to the list.
        pick(view(R.id.ssPayStubCount), 1);
        waitFor(() -> ((LinearLayout) view(R.id.ll_multiPayStubListLayout)).getChildCount() == 2);
    }

    @Test
    public void employeeEarningsAreCalculatedAndSavedIntoTheCart() throws Exception {
        signedIn("earnings24@example.com");
        enterDetails(false);
        enterWithholding();
        enterEarnings();
        View first = stub(0), second = stub(1);
        // Weekly pay of the 52000 salary: 52000 / 52 = 1000.00.
        assertEquals("1000.00", ((TextView) first.findViewById(R.id.et_Amount)).getText().toString());
        // The second stub's period is filled in from the first stub's dates, with no date picked
        // on it.
        assertTrue(((TextView) second.findViewById(R.id.et_PayPeriodStart)).getText().length() > 0);
        additionalRowKeepsItsAmountOnAnotherSchedule(first);
        click(R.id.calculateBtn);
        // The calculate row is hidden once a calculation has gone through, which is what this wait
        // relies on.
        waitFor(() -> first.findViewById(R.id.calculateBtnLayout).getVisibility() != View.VISIBLE);
        click(R.id.previewPayStubBtn);
        waitFor(() -> onScreen() instanceof PreviewPayStubFragment);
    }

    @Test
    public void aSemiMonthlyPeriodStartedOnThe20thEndsAtMonthEnd() throws Exception {
        signedIn("semimonthly24@example.com");
        enterDetails(false);
        enterWithholding();
        waitFor(() -> onScreen() instanceof EmployeeEsControllerFragment);
        // Semi-monthly, started on the 20th, so the period runs to the month's last day.
        pick(stub(0).findViewById(R.id.payScheduleSpinner), 3); // Semi-Monthly
        Calendar day = Calendar.getInstance();
        // Two months back, then day 20; the last day of that same month is then taken as the
        // expected end, e.g. a start on 20 February of a non-leap year ends on 28 February.
        day.add(Calendar.MONTH, -2);
        day.set(Calendar.DAY_OF_MONTH, 20);
        pickDate(stub(0).findViewById(R.id.et_PayPeriodStart), day);
        day.set(Calendar.DAY_OF_MONTH, day.getActualMaximum(Calendar.DAY_OF_MONTH));
        // The expected end uses the screen's own MMM dd, yyyy form in English, so the comparison
        // is on text.
        assertEquals(new SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH).format(day.getTime()),
                ((TextView) stub(0).findViewById(R.id.et_PayPeriodEnd)).getText().toString());
    }

    @Test
    public void contractorStubsAreSavedAfterSigningInFromPreview() throws Exception {
        // No sign-in here: the preview must send the user to sign in first.
        enterDetails(true);
        waitFor(() -> onScreen() instanceof ContractorEsControllerFragment);
        pick(stub(0).findViewById(R.id.payScheduleSpinner), 2);
        dates(stub(0));
        pick(view(R.id.ssPayStubCount), 1);
        waitFor(() -> ((LinearLayout) view(R.id.ll_multiPayStubListLayout)).getChildCount() == 2);
        // Every stub gets 10 units at 50 each, so each amount is 10 × 50 = 500.00.
        for (int i = 0; i < 2; i++) {
            ((TextView) stub(i).findViewById(R.id.et_Unit)).setText("10");
            ((TextView) stub(i).findViewById(R.id.et_RatePerUnit)).setText("50");
        }
        assertEquals("500.00", ((TextView) stub(1).findViewById(R.id.et_Amount)).getText().toString());
        click(R.id.previewPayStubBtn);
        // Previewing while signed out starts the sign-in activity for a result instead of showing
        // the cart.
        Intent signIn = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(SignInOrSignUpActivity.class.getName(), signIn.getComponent().getClassName());
        signedIn("contractor25@example.com");
        // The account is signed in before the result is delivered, and result code 100 with the
        // same intent lets the activity carry on to the preview.
        shadowOf(activity).receiveResult(signIn, 100, null);
        waitFor(() -> onScreen() instanceof PreviewPayStubFragment);
    }

    /** Two calculated stubs of the employee, previewed into the cart. */
    private void twoStubsInTheCart(String email) throws InterruptedException {
        // A null email keeps whichever account the test has already signed in.
        if (email != null) signedIn(email);
        enterDetails(false);
        enterWithholding();
        enterEarnings();
        click(R.id.calculateBtn);
        waitFor(() -> stub(0).findViewById(R.id.calculateBtnLayout).getVisibility() != View.VISIBLE);
        click(R.id.previewPayStubBtn);
        waitFor(() -> onScreen() instanceof PreviewPayStubFragment && onScreen().getView() != null);
        // The preview is shown before its rows are filled, so it also waits until both stubs are
        // listed.
        waitFor(() -> ((LinearLayout) view(R.id.llPreviewPayStub)).getChildCount() == 2);
    }

    @Test
    public void aStubEditedFromTheCartShowsItsDatesAndIsSavedBack() throws Exception {
        twoStubsInTheCart("edit26@example.com");
        // Each cart row has its own options menu; the listener is called directly with the Edit
        // item, as a tap on it would.
        press(((LinearLayout) view(R.id.llPreviewPayStub)).getChildAt(0).findViewById(R.id.ivPreviewPayStubOption));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.edit));
        waitFor(() -> onScreen() instanceof PersonalDetailsFragment && onScreen().getView() != null);
        assertEquals("Erin Employee", ((TextView) view(R.id.etEmployeeName)).getText().toString());
        // The salary comes back with two decimals after editing, not as typed in enterDetails.
        assertEquals("52000.00", ((TextView) view(R.id.etSalary)).getText().toString());
        click(R.id.saveCompanyInfoBtn);
        waitFor(() -> onScreen() instanceof WithholdingFragment && onScreen().getView() != null);
        // Withholding is saved again unchanged to reach the earnings screen.
        click(R.id.tvSaveAndContinueWithholding);
        // Editing one stub from the cart opens the single-stub earnings screen, not the multi-stub
        // controller.
        waitFor(() -> onScreen() instanceof EarningStatementFragment && onScreen().getView() != null);
        assertTrue(((TextView) view(R.id.et_PayPeriodStart)).getText().length() > 0);
        assertTrue(((TextView) view(R.id.et_PayDay)).getText().length() > 0);
        View earning = ((LinearLayout) view(R.id.earningsLayout)).getChildAt(0); // the salaried row, amount only
        assertEquals("Gross Earnings", ((SpanSpinner) earning.findViewById(R.id.ssEarningsSpinner)).getSelectedItem());
        assertEquals("1000.00", ((TextView) earning.findViewById(R.id.et_Amount)).getText().toString());
        additionalRowKeepsItsAmountOnAnotherSchedule(onScreen().getView());
        // Calculates only while the button row still shows, since an edit may leave the stub
        // already calculated.
        if (view(R.id.calculateBtnLayout).getVisibility() == View.VISIBLE) click(R.id.calculateBtn);
        waitFor(() -> view(R.id.calculateBtnLayout).getVisibility() != View.VISIBLE);
        click(R.id.previewPayStubBtn);
        waitFor(() -> onScreen() instanceof PreviewPayStubFragment && onScreen().getView() != null);
        waitFor(() -> ((LinearLayout) view(R.id.llPreviewPayStub)).getChildCount() == 2);
        // The preview keeps its server response in a private field, read here by reflection to get
        // the ids of the stubs it listed.
        java.lang.reflect.Field summary = PreviewPayStubFragment.class.getDeclaredField("paystubSummaryGetResponse");
        summary.setAccessible(true);
        String saved = "";
        // Joins the server's stored form of every listed stub so that one search covers both.
        for (com.pelmerex.se123paystubs.core.EmployeePaystubInfo i : ((com.pelmerex.se123paystubs.core.PaystubSummaryGetResponse) summary.get(onScreen())).getEmployeePaystubInfo())
            saved += Server.stub(i.getPaystubEmployeeInfoId());
        // saved as the amount-only row (47) that a next edit reads back
        assertTrue(saved, saved.contains("\"EarningsAmount\":1000.0") && !saved.contains("\"EarningsType\":46"));
    }

    @Test
    public void theCartTotalAndAnEditedStubsSalaryKeepADotInACommaLocale() throws Exception {
        twoStubsInTheCart("locale26@example.com");
        // Saved first so that the finally block can restore it for later tests.
        Locale before = Locale.getDefault();
        // A locale that writes decimals with a comma, to check that amounts and the total still
        // use a dot.
        Locale.setDefault(Locale.GERMANY);
        try {
            // Toggling select-all twice makes the cart work out its total again under the new
            // locale.
            click(R.id.chkSelectAll); // none selected
            click(R.id.chkSelectAll); // all selected again
            assertEquals("$8.99", ((TextView) view(R.id.tv_TotalAmount)).getText().toString()); // the first stub free
            press(((LinearLayout) view(R.id.llPreviewPayStub)).getChildAt(0).findViewById(R.id.ivPreviewPayStubOption));
            PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
            shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.edit));
            waitFor(() -> onScreen() instanceof PersonalDetailsFragment && onScreen().getView() != null);
            // The salary read back into the form keeps the dot even though the default locale now
            // uses a comma.
            assertEquals("52000.00", ((TextView) view(R.id.etSalary)).getText().toString());
        } finally {
            Locale.setDefault(before);
        }
    }

    /** A contractor's stub of a flat amount and its year-to-date, saved into the open cart as Preview saves one. */
    private static CompanyPaystubInfo contractorStub(String userId, String employeeId, float amount, float ytd) throws InterruptedException {
        // Filled as the preview screen would save it; a non-null employeeId ties the stub to an
        // employee already saved.
        EmployeeMultiPaystubDetails person = new EmployeeMultiPaystubDetails();
        person.EmployeeName = "Carl Contractor";
        person.EmployeeIdentificationNumber = "987654321";
        person.IsContractor = true;
        person.EmployeeId = employeeId;
        person.PaystubTemplateId = 1;
        EmployeeEarningsDetail flat = new EmployeeEarningsDetail();
        flat.EarningsId = 25L; // the contractor's first row, a flat amount
        // The same earnings type that the edit test treats as the amount-only row.
        flat.EarningsType = 47L;
        flat.Description = "Gross Earnings";
        flat.EarningsAmount = amount;
        flat.EarningsAmountYtd = ytd;
        // Saved into the user's open cart, and the returned info carries the cart, employee and
        // stub ids that tests use later.
        return DashboardJobsTest.saveStub(DashboardJobsTest.company(userId), person, flat);
    }

    @Test
    public void aContractorStubEditedFromTheCartTakesTheEarlierPaidStubsYtd() throws Exception {
        eps_User user = signedIn("ytd26@example.com");
        // The first stub is paid, so it leaves the open cart and only its year-to-date of 2400
        // stays as history.
        CompanyPaystubInfo paid = contractorStub(user.getUserId(), null, 800f, 2400f);
        DashboardJobsTest.pay(user.getUserId(), paid.PaystubCartId, false);
        // The second stub is of the same employee and carries a year-to-date of its own (1000)
        // that the edit must not use.
        CompanyPaystubInfo open = contractorStub(user.getUserId(), paid.EmployeeId, 500f, 1000f);
        activity = (FragmentActivity) startApp(null);
        // The checkout row shows only when the cart has something in it, here the one open stub.
        waitFor(() -> onScreen() != null && onScreen().getView() != null && view(R.id.checkoutLayout).getVisibility() == View.VISIBLE);
        click(R.id.checkout);
        waitFor(() -> onScreen() instanceof PreviewPayStubFragment && onScreen().getView() != null);
        // Only the open stub is in the cart; the paid one is gone from it.
        waitFor(() -> ((LinearLayout) view(R.id.llPreviewPayStub)).getChildCount() == 1);
        press(((LinearLayout) view(R.id.llPreviewPayStub)).getChildAt(0).findViewById(R.id.ivPreviewPayStubOption));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.edit));
        waitFor(() -> onScreen() instanceof PersonalDetailsFragment && onScreen().getView() != null);
        assertEquals("Carl Contractor", ((TextView) view(R.id.etContractorName)).getText().toString());
        click(R.id.saveCompanyInfoBtn);
        // A contractor's edit goes from details straight to the contractor earnings screen, with
        // no withholding step.
        waitFor(() -> onScreen() instanceof EarningStatementContractor && onScreen().getView() != null);
        View earning = ((LinearLayout) view(R.id.earningsLayout)).getChildAt(0);
        ((TextView) earning.findViewById(R.id.et_Amount)).setText("600");
        // the year to date before this stub is the paid stub's, not this stub's own
        assertEquals("2400.00", ((TextView) earning.findViewById(R.id.et_LastYTD)).getText().toString());
        // The year-to-date gross adds the new amount to the paid stub's year-to-date: 2400 + 600 =
        // 3000.
        assertEquals("$3,000.00", ((TextView) view(R.id.tv_YtdGross)).getText().toString());
        click(R.id.previewPayStubBtn);
        waitFor(() -> onScreen() instanceof PreviewPayStubFragment && onScreen().getView() != null);
        waitFor(() -> ((LinearLayout) view(R.id.llPreviewPayStub)).getChildCount() == 1);
        String saved = Server.stub(open.PaystubEmployeeInfoId);
        // The server copy is checked, not just the screen: the new amount together with the
        // earlier stub's year-to-date.
        assertTrue(saved, saved.contains("\"EarningsAmount\":600.0") && saved.contains("\"EarningsAmountYtd\":2400.0"));
    }

    @Test
    public void payingWithASavedCardAsksItsCvvAndIsDeclinedUntilBillingPasses() throws Exception {
        eps_User user = signedIn("savedcard27@example.com");
        // An earlier paid order, so the account has a saved card in the card list used below.
        DashboardJobsTest.pay(user.getUserId(), DashboardJobsTest.saveStub(user.getUserId(), "Old Stub").getPaystubCartId(), true);
        twoStubsInTheCart(null);
        click(R.id.tvCompleteYourOrder);
        waitFor(() -> onScreen() instanceof CreditCardInformation && onScreen().getView() != null);
        // recreated as on a rotation, the card screen is made again from its arguments before the
        // dashboard opens Home, from where the order is completed again
        activity = (FragmentActivity) recreate(activity);
        // After the rebuild the dashboard is waited for until its checkout row shows, and the
        // order is completed again from there.
        waitFor(() -> onScreen() != null && onScreen().getView() != null && view(R.id.checkoutLayout).getVisibility() == View.VISIBLE);
        click(R.id.checkout);
        waitFor(() -> onScreen() instanceof PreviewPayStubFragment && onScreen().getView() != null
                && ((LinearLayout) view(R.id.llPreviewPayStub)).getChildCount() == 2);
        click(R.id.tvCompleteYourOrder);
        waitFor(() -> onScreen() instanceof CreditCardInformation && onScreen().getView() != null);
        // Selects the first saved card, so Pay asks for its CVV in a dialog instead of taking a
        // new card.
        press(((LinearLayout) view(R.id.cardList)).getChildAt(0).findViewById(R.id.selectedCard));
        ((CompoundButton) view(R.id.employerAgree)).setChecked(true);
        click(R.id.pay);
        Dialog cvv = ShadowDialog.getLatestDialog();
        // An empty CVV is refused in the dialog with the cvv_required error, before anything is
        // sent.
        press(inDialog(cvv, R.id.pay));
        assertEquals(activity.getString(R.string.cvv_required), String.valueOf(((TextView) inDialog(cvv, R.id.cardCVVNumber)).getError()));
        ((TextView) inDialog(cvv, R.id.cardCVVNumber)).setText("123");
        press(inDialog(cvv, R.id.pay));
        // While billing is not passing on the server, a valid CVV still gets the declined message
        // and the card screen stays.
        waitFor(() -> "Your card was declined. Please check the card details or use another card.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(onScreen() instanceof CreditCardInformation);
        Server.setBillingPaid(true);
        try {
            // Each Pay opens a new CVV dialog, so the code is typed again before paying succeeds.
            click(R.id.pay);
            Dialog again = ShadowDialog.getLatestDialog();
            ((TextView) inDialog(again, R.id.cardCVVNumber)).setText("123");
            press(inDialog(again, R.id.pay));
            waitFor(() -> onScreen() instanceof OrderHistoryViewDetailFragment);
        } finally {
            Server.setBillingPaid(false);
        }
    }

    /**
     * Overload that reads a dialog's text, used to check amounts shown in the order summary.
     */
    private static String text(Dialog dialog, int id) {
        return ((TextView) inDialog(dialog, id)).getText().toString();
    }

    @Test
    public void cartChangesTemplateAppliesAndRemovesADiscountAndDeletesAStub() throws Exception {
        twoStubsInTheCart("cart26@example.com");
        LinearLayout rows = view(R.id.llPreviewPayStub);
        // Position 2 picks another template for the first row; the app confirms the change with a
        // message on the window.
        pick(rows.getChildAt(0).findViewById(R.id.csPaysyubTemplateType), 2);
        waitFor(() -> onWindow(activity.getString(R.string.paystub_update)));

        click(R.id.tv_OrderSummary);
        Dialog summary = ShadowDialog.getLatestDialog();
        // Two stubs at 8.99 each: 2 × 8.99 = 17.98.
        assertEquals("$17.98", text(summary, R.id.tvSubTotalAmount));
        assertEquals("$8.99", text(summary, R.id.tvTotalAmount)); // a new user's first stub is free
        press(inDialog(summary, R.id.ApplyAmount));
        Dialog discount = ShadowDialog.getLatestDialog();
        ((TextView) inDialog(discount, R.id.discountCode)).setText("WRONG");
        // A wrong code only shows a message; the dialog stays open for another try.
        press(inDialog(discount, R.id.Apply));
        waitFor(() -> "This discount code is not valid.".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(discount.isShowing());
        ((TextView) inDialog(discount, R.id.discountCode)).setText("SAVE10");
        press(inDialog(discount, R.id.Apply));
        waitFor(() -> !discount.isShowing());
        // $1.80 matches ten percent of the $17.98 subtotal, rounded to cents (1.798).
        waitFor(() -> "$1.80".equals(text(summary, R.id.tvDiscountAmount)));
        assertEquals("SAVE10", text(summary, R.id.appliedDiscoundCode));
        // Clearing the code sets the discount back to $0.00, and the summary is then closed.
        press(inDialog(summary, R.id.clearDiscountCode));
        waitFor(() -> "The discount code has been removed.".equals(ShadowToast.getTextOfLatestToast()));
        waitFor(() -> "$0.00".equals(text(summary, R.id.tvDiscountAmount)));
        press(inDialog(summary, R.id.img_Close));

        press(rows.getChildAt(1).findViewById(R.id.ivPreviewPayStubOption));
        PopupMenu menu = ShadowPopupMenu.getLatestPopupMenu();
        shadowOf(menu).getOnMenuItemClickListener().onMenuItemClick(menu.getMenu().findItem(R.id.deletePayStub));
        // Deleting asks for confirmation; the row goes away only after yes.
        press(inDialog(ShadowDialog.getLatestDialog(), R.id.yesBtn));
        waitFor(() -> ((LinearLayout) view(R.id.llPreviewPayStub)).getChildCount() == 1);

        // Write permission is granted before Preview, which makes a PDF file that the next screen
        // receives.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        press(((LinearLayout) view(R.id.llPreviewPayStub)).getChildAt(0).findViewById(R.id.tv_Preview));
        waitFor(() -> onScreen() instanceof PreviewStubPdfFile);
        // The PDF screen gets the file through its arguments, and that string has to name a .pdf.
        assertTrue(onScreen().getArguments().getString("paystubEmployeeInfoPreventGetResponse").contains(".pdf"));
    }

    /** The new-card form of Complete Order, saving the card, then Pay. */
    private void payByNewCard() throws InterruptedException {
        // Starts only once the Complete Order form has a view, so the fields below exist.
        waitFor(() -> onScreen() instanceof CompleteOrder && onScreen().getView() != null);
        text(R.id.etNameOnTheCard, "Test User");
        text(R.id.etCardNumber, "6011000990139424");
        text(R.id.etExpiryMonthYear, "12/39");
        text(R.id.etCVV, "123");
        text(R.id.etAddressLine1, "1 Main St");
        text(R.id.etCity, "Phoenix");
        pick(view(R.id.ssState), 3);
        text(R.id.etZIPCode, "85001");
        ((CompoundButton) view(R.id.employerAgree)).setChecked(true);
        // The save-card box is toggled only when unchecked, since clicking an already checked box
        // would clear it.
        if (!((CompoundButton) view(R.id.cbOrderCard)).isChecked()) click(R.id.cbOrderCard);
        click(R.id.tvPay);
    }

    @Test
    public void payingIsDeclinedUntilBillingPassesAndACardOfAnotherAccountNeedsConfirming() throws Exception {
        twoStubsInTheCart("pay27a@example.com");
        click(R.id.tvCompleteYourOrder);
        payByNewCard();
        // A decline on a new card shows on the window, and the form stays open for another try.
        waitFor(() -> onWindow("Your card was declined. Please check the card details or use another card."));
        assertTrue(onScreen() instanceof CompleteOrder);
        Server.setBillingPaid(true);
        try {
            click(R.id.tvPay);
            waitFor(() -> onScreen() instanceof OrderHistoryViewDetailFragment);
            // The order detail loads after payment, so the wait holds until its subtotal has
            // arrived.
            waitFor(() -> "$17.98".equals(((TextView) view(R.id.tvSubTotalAmount)).getText().toString()));
            assertEquals("$8.99", ((TextView) view(R.id.tvTotalAmount)).getText().toString()); // the first stub free, as in the cart

            // A second account pays with the card the first one saved, which brings up the
            // duplicate-account screen.
            twoStubsInTheCart("pay27b@example.com"); // another account, paying with the same card
            click(R.id.tvCompleteYourOrder);
            payByNewCard();
            waitFor(() -> onScreen() instanceof DuplicateAccountFragment && onScreen().getView() != null);
            // Continuing goes back to the card form, which is filled in full again before paying.
            click(R.id.tv_ContinueToPayment);
            payByNewCard();
            waitFor(() -> onScreen() instanceof OrderHistoryViewDetailFragment);
        } finally {
            // Turned off even if a step above fails, so later tests start with billing declined.
            Server.setBillingPaid(false);
        }
    }
}
