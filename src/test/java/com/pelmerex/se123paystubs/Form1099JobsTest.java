/*
 * Runs the 1099-MISC returns under Robolectric, from the drawer's Tax Forms entry, against a local
 * test server. openDashboard signs in and opens the in-progress list; payerAndRecipient and
 * boxesAndStates then fill the four steps of a return, each saved with the one save button, and
 * eFileInfo and payByCard take it through e-file information, review and payment to the finalized
 * summary. screen() never returns null, so waits built on it keep polling rather than throw, and
 * click moves the system clock past the app's double-tap guard before every tap. The tests compare
 * the device's drafts with the server's lists and cover input errors, return errors, edits,
 * deletes, discounts, payment and the documents of transmitted returns.
 */
package com.pelmerex.se123paystubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;
import android.widget.PopupMenu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pelmerex.se123paystubs.controller.tax_forms.form1099misc.Form1099miscEFileInformationFragment;
import com.pelmerex.se123paystubs.controller.tax_forms.form1099misc.Form1099miscInProgressFragment;
import com.pelmerex.se123paystubs.controller.tax_forms.form1099misc.Form1099miscFinalizedSummary;
import com.pelmerex.se123paystubs.controller.tax_forms.form1099misc.Form1099miscInfoFragment;
import com.pelmerex.se123paystubs.controller.tax_forms.form1099misc.Form1099miscReturnErrorDialog;
import com.pelmerex.se123paystubs.controller.tax_forms.form1099misc.Form1099miscReviewTransmitFragment;
import com.pelmerex.se123paystubs.controller.tax_forms.form1099misc.Form1099miscTransmittedFragment;
import com.pelmerex.se123paystubs.controller.tax_forms.w2.CreditCardPayFragment;
import com.pelmerex.se123paystubs.core.eps_form1099miscInfo;
import com.pelmerex.se123paystubs.repository.Form1099miscInfoRepository;
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanSpinner;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;

import standin.server.Server;

/** 1099-MISC returns, from the drawer's Tax Forms. */
@RunWith(RobolectricTestRunner.class)
public class Form1099JobsTest extends AppTestBase {

    // ---- helpers ---------------------------------------------------------------------------

    /** Signs in, starts the app and opens Tax Forms -> Form 1099-MISC from the drawer. */
    private static FragmentActivity openDashboard(String email) throws Exception {
        // Stores the user on the device and on the server so the launch reaches the dashboard.
        signedIn(email);
        FragmentActivity a = (FragmentActivity) startApp(null);
        // The drawer fragment is found by its tag and can appear after the launch, so the wait
        // comes before the click.
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag("LeftMenuFragment") != null);
        click(a.getSupportFragmentManager().findFragmentByTag("LeftMenuFragment").requireView().findViewById(R.id.taxFormsLayout));
        // TaxFormsFragment is matched by simple class name, since its type is not imported here.
        waitFor(() -> screen(a).getClass().getSimpleName().equals("TaxFormsFragment"));
        click(screen(a).requireView().findViewById(R.id.stv_form1099misc));
        // The progress bar going away marks the list fetch as done, so callers see the loaded
        // rows.
        waitFor(() -> screen(a) instanceof Form1099miscInProgressFragment
                && screen(a).requireView().findViewById(R.id.progressBar).getVisibility() != View.VISIBLE);
        return a;
    }

    private static Fragment screen(FragmentActivity a) {
        Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.dashboardContainer);
        // An empty container gives a new blank Fragment rather than null, so getClass and
        // instanceof checks in waits fail quietly; requireView on it still throws, as that
        // fragment has no view.
        return f != null ? f : new Fragment();
    }

    /** A tap, past the app's double-tap guard (2 s per view id). */
    private static void click(View v) {
        // Moving the system clock 3 s forward puts every click outside the guard's 2 s window for
        // that view id.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        // performClick returns false when no click listener ran, so a view with no handler fails
        // here, naming the view.
        assertTrue("not clickable: " + v, v.performClick());
    }

    private static void type(View root, int id, String text) {
        ((TextView) root.findViewById(id)).setText(text);
    }

    private static View step(FragmentActivity a, int container) {
        // Each step's form is the first child of its container layout.
        return ((ViewGroup) screen(a).requireView().findViewById(container)).getChildAt(0);
    }

    private static boolean shown(View v) {
        // A missing view counts as not shown, so checks on optional views do not throw.
        return v != null && v.getVisibility() == View.VISIBLE;
    }

    private static void save(FragmentActivity a) {
        click(screen(a).requireView().findViewById(R.id.save1099micsInfoBtn));
        // Idling runs the work the save posted, so the next step or the error is on screen before
        // the caller checks.
        ShadowLooper.idleMainLooper();
    }

    /** Steps 1 and 2 of a new return (payer, recipient), each saved as a draft. */
    private static void payerAndRecipient(FragmentActivity a, String payer, String recipient) throws Exception {
        // Add opens the form on step 1 with no fields filled.
        click(screen(a).requireView().findViewById(R.id.stv_Add));
        waitFor(() -> screen(a) instanceof Form1099miscInfoFragment);
        View p = step(a, R.id.ll_EmployerInfo);
        type(p, R.id.set_PayerName, payer);
        type(p, R.id.set_Ein, "123456789");
        type(p, R.id.set_AddressLine1, "1 Main St");
        type(p, R.id.set_City, "Phoenix");
        ((SpanSpinner) p.findViewById(R.id.ss_StateSpinner)).setSelectionByString("Arizona");
        type(p, R.id.set_ZipCode, "85001");
        save(a);
        // Step 2's container showing means step 1 passed its checks and was saved.
        assertTrue("step 2", shown(screen(a).requireView().findViewById(R.id.ll_EmployeeInfo)));
        // A null recipient returns with step 2 open and unsaved.
        if (recipient == null) return;
        View r = step(a, R.id.ll_EmployeeInfo);
        // The SSN option is chosen first, so the TIN typed next is taken as an SSN.
        click(r.findViewById(R.id.rb_SSN));
        type(r, R.id.set_Ssn, "123456789");
        type(r, R.id.set_RecipientName, recipient);
        type(r, R.id.set_AddressLine1, "2 Elm St");
        type(r, R.id.set_City, "Tucson");
        ((SpanSpinner) r.findViewById(R.id.ss_StateSpinner)).setSelectionByString("Arizona");
        type(r, R.id.set_ZipCode, "85701");
        save(a);
        // Step 3, the box amounts, showing means the recipient was accepted.
        assertTrue("step 3", shown(screen(a).requireView().findViewById(R.id.ll_WageInfo)));
    }

    /** Steps 3 and 4 (boxes, states); the last one sends the return. */
    private static void boxesAndStates(FragmentActivity a, String rents, String withheld) {
        View w = step(a, R.id.ll_WageInfo);
        type(w, R.id.set_B1Rents, rents);
        type(w, R.id.set_B4FITWithheld, withheld);
        save(a);
        assertTrue("step 4", shown(screen(a).requireView().findViewById(R.id.ll_StateTaxInfo)));
        // The state step is saved as it stands, with nothing typed into it.
        save(a);
    }

    /** Opens Tax Forms -> Form 1099-MISC again from the drawer. */
    private static void reopen(FragmentActivity a) throws Exception {
        // No wait for the drawer fragment is needed here, since openDashboard has already waited
        // for it.
        click(a.getSupportFragmentManager().findFragmentByTag("LeftMenuFragment").requireView().findViewById(R.id.taxFormsLayout));
        waitFor(() -> screen(a).getClass().getSimpleName().equals("TaxFormsFragment"));
        click(screen(a).requireView().findViewById(R.id.stv_form1099misc));
        waitFor(() -> screen(a) instanceof Form1099miscInProgressFragment
                && screen(a).requireView().findViewById(R.id.progressBar).getVisibility() != View.VISIBLE);
    }

    private static void back(FragmentActivity a) {
        // Uses the screen's own back icon rather than the system back.
        click(screen(a).requireView().findViewById(R.id.iv_backIcon));
        ShadowLooper.idleMainLooper();
    }

    private static LinearLayout list(FragmentActivity a, int id) {
        return screen(a).requireView().findViewById(id);
    }

    /** The texts of the recipient rows under the business rows of a list. */
    private static String recipients(LinearLayout businesses) {
        // Joins each recipient name with ';' across all businesses: two recipients give "A;B;",
        // none give "".
        StringBuilder b = new StringBuilder();
        for (int i = 0; i < businesses.getChildCount(); i++) {
            LinearLayout rows = businesses.getChildAt(i).findViewById(R.id.ll_EmployeeList);
            for (int j = 0; j < rows.getChildCount(); j++)
                b.append(((TextView) rows.getChildAt(j).findViewById(R.id.stv_employeeName)).getText()).append(';');
        }
        return b.toString();
    }

    /** Picks an item of the popup menu the app opened from a row's menu icon. */
    private static void menu(View icon, int item) {
        // click opens the popup; its listener is then run directly with the chosen item.
        click(icon);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertNotNull("no menu", popup);
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        ShadowLooper.idleMainLooper();
    }

    private static View rowOf(LinearLayout businesses, int business, int row) {
        // business picks the business row and row the recipient row inside its employee list.
        return ((LinearLayout) businesses.getChildAt(business).findViewById(R.id.ll_EmployeeList)).getChildAt(row);
    }

    private static Dialog dialog() {
        Dialog d = ShadowDialog.getLatestDialog();
        assertNotNull("no dialog", d);
        return d;
    }

    private static String snack(FragmentActivity a) {
        // A snackbar is not inside the fragment's view, so the whole window is searched; null
        // means none is showing.
        View v = find(a.getWindow().getDecorView(), R.id.snackbar_text);
        return v == null ? null : ((TextView) v).getText().toString();
    }

    /**
     * Depth-first search that checks v itself first and returns the first view with that id, or
     * null.
     */
    private static View find(View v, int id) {
        if (v.getId() == id) return v;
        if (v instanceof ViewGroup)
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View f = find(((ViewGroup) v).getChildAt(i), id);
                if (f != null) return f;
            }
        return null;
    }

    /** E-file information of the first payer: contact, phone, email; then save. */
    private static void eFileInfo(FragmentActivity a, String phone) throws Exception {
        // The e-file rows are added after the screen opens, so the wait requires at least one row.
        waitFor(() -> screen(a) instanceof Form1099miscEFileInformationFragment && list(a, R.id.ll_EFileInfo).getChildCount() > 0);
        View row = list(a, R.id.ll_EFileInfo).getChildAt(0);
        type(row, R.id.set_ContactName, "Pat Payer");
        type(row, R.id.set_phone, phone);
        type(row, R.id.set_email, "pat@example.com");
        click(screen(a).requireView().findViewById(R.id.saveEFileInfoBtn));
        ShadowLooper.idleMainLooper();
    }

    /** Review & Transmit -> Complete Your Order -> the card screen, then pays with a new card. */
    private static void payByCard(FragmentActivity a) throws Exception {
        // When the order summary has already opened the card screen, the Complete Your Order tap
        // is skipped.
        if (!(screen(a) instanceof CreditCardPayFragment)) {
            click(screen(a).requireView().findViewById(R.id.stvCompleteYourOrder));
            waitFor(() -> screen(a) instanceof CreditCardPayFragment);
        }
        View c = screen(a).requireView();
        type(c, R.id.etNameOnTheCard, "Pat Payer");
        type(c, R.id.etCardNumber, "4111111111111111");
        // Expiry is typed as month and two-digit year.
        type(c, R.id.etExpiryMonthYear, "12/39");
        type(c, R.id.etCVV, "123");
        type(c, R.id.etAddressLine1, "1 Main St");
        type(c, R.id.etCity, "Phoenix");
        ((SpanSpinner) c.findViewById(R.id.ssState)).setSelectionByString("Arizona");
        type(c, R.id.etZIPCode, "85001");
        ((android.widget.CheckBox) c.findViewById(R.id.employerAgree)).setChecked(true);
        click(c.findViewById(R.id.tvPay));
        ShadowLooper.idleMainLooper();
    }

    /** A return filed, its e-file information given and paid for: the finalized summary. */
    private static FragmentActivity transmitted(String email) throws Exception {
        FragmentActivity a = openDashboard(email);
        payerAndRecipient(a, "Acme Rentals", "Jane Roe");
        boxesAndStates(a, "1500", "100");
        eFileInfo(a, "6025551234");
        waitFor(() -> screen(a) instanceof Form1099miscReviewTransmitFragment && list(a, R.id.ll_businessListLayout).getChildCount() > 0);
        // Billing is paid only around this payment; the finally restores it even if the wait times
        // out.
        Server.setBillingPaid(true);
        try {
            payByCard(a);
            // The finalized summary with its rows loaded shows that the charge went through.
            waitFor(() -> screen(a) instanceof Form1099miscFinalizedSummary && list(a, R.id.ll_businessListLayout).getChildCount() > 0);
        } finally {
            Server.setBillingPaid(false);
        }
        return a;
    }

    // ---- lists and a return -----------------------------------------------------------

    @Test
    public void returnIsSavedStepByStepAndSentAtTheLast() throws Exception {
        FragmentActivity a = openDashboard("f1099-return@example.com");
        // A new account has no returns, so the no-data layout shows.
        assertTrue(shown(screen(a).requireView().findViewById(R.id.ll_noData)));

        payerAndRecipient(a, "Acme Rentals", "Jane Roe");
        boxesAndStates(a, "1500", "100");
        // After step 4 the app moves to the e-file information screen, listing the payer of the
        // return.
        waitFor(() -> screen(a) instanceof Form1099miscEFileInformationFragment
                && ((LinearLayout) screen(a).requireView().findViewById(R.id.ll_EFileInfo)).getChildCount() > 0);

        View row = ((LinearLayout) screen(a).requireView().findViewById(R.id.ll_EFileInfo)).getChildAt(0);
        assertEquals("Acme Rentals", ((TextView) row.findViewById(R.id.stv_employerName)).getText().toString());
    }

    @Test
    public void eachStepChecksItsInputsAndBackWalksTheSteps() throws Exception {
        FragmentActivity a = openDashboard("f1099-steps@example.com");
        click(screen(a).requireView().findViewById(R.id.stv_Add));
        waitFor(() -> screen(a) instanceof Form1099miscInfoFragment);
        // Saving an empty step 1 keeps it open and sets an error on the payer name.
        save(a);
        assertTrue("empty payer stays", shown(screen(a).requireView().findViewById(R.id.ll_EmployerInfo)));
        assertNotNull(((TextView) step(a, R.id.ll_EmployerInfo).findViewById(R.id.set_PayerName)).getError());
        // Back from step 1 leaves the form for the in-progress list.
        back(a);
        waitFor(() -> screen(a) instanceof Form1099miscInProgressFragment);

        payerAndRecipient(a, "Acme Rentals", "Jane Roe");
        // Saving step 3 with every box empty keeps it open and shows the amount error in a
        // snackbar.
        save(a);
        assertTrue("all boxes empty stays", shown(screen(a).requireView().findViewById(R.id.ll_WageInfo)));
        assertEquals(a.getString(R.string.amountError), snack(a));
        // Back from step 3 goes to step 2, filled again from the saved draft.
        back(a);
        assertTrue(shown(screen(a).requireView().findViewById(R.id.ll_EmployeeInfo)));
        // the saved draft fills the step again
        assertEquals("Jane Roe", ((TextView) step(a, R.id.ll_EmployeeInfo).findViewById(R.id.set_RecipientName)).getText().toString());
        // Two more backs go from step 2 to step 1 and then out to the list.
        back(a);
        back(a);
        waitFor(() -> screen(a) instanceof Form1099miscInProgressFragment);
        // The return that was never sent is listed among the drafts.
        assertEquals("Jane Roe;", recipients(list(a, R.id.ll_businessListLayoutDraft)));
    }

    @Test
    public void draftsAreListedBesideTheServersReturnsWithTheIncludeDraftsToggle() throws Exception {
        // a stored draft that cannot be read does not hide the drafts after it
        eps_form1099miscInfo unreadable = new eps_form1099miscInfo();
        // A draft whose recipient JSON is "null" cannot be listed; the test checks that the later
        // draft still appears.
        unreadable.setBusinessInfoJson("{\"BusinessName\":\"Old Co\"}");
        unreadable.setRecipientInfoJson("null");
        Form1099miscInfoRepository.insertOrUpdateForm1099miscInfo(RuntimeEnvironment.getApplication(), unreadable);

        FragmentActivity a = openDashboard("f1099-drafts@example.com");
        payerAndRecipient(a, "Server Co", "Sam Sent");
        // This return is saved through step 4 with a withheld amount of 0.
        boxesAndStates(a, "1500", "0");
        waitFor(() -> screen(a) instanceof Form1099miscEFileInformationFragment);
        // Reopening the list starts a second return that stops after step 2, leaving it as a
        // draft.
        reopen(a);
        payerAndRecipient(a, "Draft Co", "Dan Draft");
        // Three backs go from step 3 to step 2, to step 1 and out to the list.
        back(a);
        back(a);
        back(a);
        waitFor(() -> screen(a) instanceof Form1099miscInProgressFragment && list(a, R.id.ll_businessListLayout).getChildCount() > 0);

        // Only the readable draft is listed, and the sent return shows only in the server's list.
        assertEquals("Dan Draft;", recipients(list(a, R.id.ll_businessListLayoutDraft)));
        assertEquals("Sam Sent;", recipients(list(a, R.id.ll_businessListLayout)));
        // The include-drafts toggle is shown only while drafts exist; each click flips the draft
        // list's visibility.
        View toggle = screen(a).requireView().findViewById(R.id.scb_includeDrafts);
        assertTrue(shown(toggle));
        click(toggle);
        assertFalse(shown(list(a, R.id.ll_businessListLayoutDraft)));
        click(toggle);
        assertTrue(shown(list(a, R.id.ll_businessListLayoutDraft)));

        // edit a draft: its steps come back filled
        menu(rowOf(list(a, R.id.ll_businessListLayoutDraft), 0, 0).findViewById(R.id.iv_menuIcon), R.id.edit);
        waitFor(() -> screen(a) instanceof Form1099miscInfoFragment);
        assertEquals("Draft Co", ((TextView) step(a, R.id.ll_EmployerInfo).findViewById(R.id.set_PayerName)).getText().toString());
        back(a);
        waitFor(() -> screen(a) instanceof Form1099miscInProgressFragment && list(a, R.id.ll_businessListLayout).getChildCount() > 0);

        // delete a draft, after the confirmation
        menu(rowOf(list(a, R.id.ll_businessListLayoutDraft), 0, 0).findViewById(R.id.iv_menuIcon), R.id.delete);
        // After the confirmation the draft list is empty, and the toggle hides since no drafts are
        // left.
        click(dialog().findViewById(R.id.yesBtn));
        assertEquals("", recipients(list(a, R.id.ll_businessListLayoutDraft)));
        assertFalse(shown(screen(a).requireView().findViewById(R.id.scb_includeDrafts)));
        assertEquals("Sam Sent;", recipients(list(a, R.id.ll_businessListLayout)));
    }

    @Test
    public void returnErrorsAreShownAndFixedFromTheServersCopy() throws Exception {
        FragmentActivity a = openDashboard("f1099-errors@example.com");
        payerAndRecipient(a, "Acme Rentals", "Jane Roe");
        // A withheld amount (500) above the rents (100) makes the server report return errors
        // mentioning withholding.
        boxesAndStates(a, "100", "500");
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof Form1099miscReturnErrorDialog);
        Dialog errors = dialog();
        assertEquals(a.getString(R.string.return_errors), ((TextView) errors.findViewById(R.id.stv_heading)).getText().toString());
        assertTrue(((TextView) errors.findViewById(R.id.stv_errorMessage)).getText().toString().contains("withheld"));
        // Fix Errors closes the dialog and keeps step 4 open.
        click(errors.findViewById(R.id.stv_fixErrors));
        assertTrue("still on step 4", shown(screen(a).requireView().findViewById(R.id.ll_StateTaxInfo)));

        // the e-file information checks the returns again: Fix Me opens the server's copy
        reopen(a);
        // Despite its errors, the return is listed among the server's returns.
        assertEquals("Jane Roe;", recipients(list(a, R.id.ll_businessListLayout)));
        // E-file leads to the e-file information screen, where the returns are checked again.
        click(screen(a).requireView().findViewById(R.id.stv_EFile));
        eFileInfo(a, "6025551234");
        // The reference check makes sure this is a new error dialog, not the one from step 4.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof Form1099miscReturnErrorDialog && ShadowDialog.getLatestDialog() != errors);
        Dialog eFileErrors = dialog();
        assertEquals(a.getString(R.string.validate_return), ((TextView) eFileErrors.findViewById(R.id.stv_heading)).getText().toString());
        // Fix Me opens step 1 filled from the server's copy of the return.
        click(eFileErrors.findViewById(R.id.stv_FixMe));
        waitFor(() -> screen(a) instanceof Form1099miscInfoFragment);
        assertEquals("Acme Rentals", ((TextView) step(a, R.id.ll_EmployerInfo).findViewById(R.id.set_PayerName)).getText().toString());

        // Two saves pass steps 1 and 2 unchanged.
        save(a);
        save(a);
        View w = step(a, R.id.ll_WageInfo);
        // Box amounts come back with two decimals: 500 shows as "500.00".
        assertEquals("500.00", ((TextView) w.findViewById(R.id.set_B4FITWithheld)).getText().toString());
        type(w, R.id.set_B4FITWithheld, "50");
        // Step 3 is saved with the corrected amount, then step 4.
        save(a);
        save(a);
        waitFor(() -> screen(a) instanceof Form1099miscEFileInformationFragment && list(a, R.id.ll_EFileInfo).getChildCount() > 0);
        // The corrected return replaced the old one, so one payer row is listed.
        assertEquals("one payer, one return", 1, list(a, R.id.ll_EFileInfo).getChildCount());
        reopen(a);
        assertEquals("Jane Roe;", recipients(list(a, R.id.ll_businessListLayout)));
    }

    @Test
    public void aReturnOnTheServerIsEditedAndDeletedFromTheDashboard() throws Exception {
        FragmentActivity a = openDashboard("f1099-edit@example.com");
        payerAndRecipient(a, "Acme Rentals", "Jane Roe");
        boxesAndStates(a, "1500", "100");
        waitFor(() -> screen(a) instanceof Form1099miscEFileInformationFragment);
        reopen(a);

        // Server rows use the editW2 and deleteW2 menu items for editing and deleting a 1099-MISC.
        menu(rowOf(list(a, R.id.ll_businessListLayout), 0, 0).findViewById(R.id.iv_menuIcon), R.id.editW2);
        waitFor(() -> screen(a) instanceof Form1099miscInfoFragment);
        // The first save passes step 1 unchanged to reach the recipient.
        save(a);
        View r = step(a, R.id.ll_EmployeeInfo);
        assertEquals("Jane Roe", ((TextView) r.findViewById(R.id.set_RecipientName)).getText().toString());
        type(r, R.id.set_RecipientName, "Jane Doe");
        // These saves pass steps 2, 3 and 4; the last one sends the edited return.
        save(a);
        save(a);
        save(a);
        waitFor(() -> screen(a) instanceof Form1099miscEFileInformationFragment);
        reopen(a);
        assertEquals("Jane Doe;", recipients(list(a, R.id.ll_businessListLayout)));
        // Editing a server return leaves nothing behind in the draft list.
        assertEquals("the edit leaves no draft", 0, list(a, R.id.ll_businessListLayoutDraft).getChildCount());

        menu(rowOf(list(a, R.id.ll_businessListLayout), 0, 0).findViewById(R.id.iv_menuIcon), R.id.deleteW2);
        click(dialog().findViewById(R.id.yesBtn));
        // After the delete, the list reloads empty and the no-data layout shows.
        waitFor(() -> screen(a) instanceof Form1099miscInProgressFragment && shown(screen(a).requireView().findViewById(R.id.ll_noData)));
        assertEquals(0, list(a, R.id.ll_businessListLayout).getChildCount());
    }

    // ---- review and transmit ----------------------------------------------------------

    @Test
    public void returnsAreReviewedDiscountedAndTransmitted() throws Exception {
        FragmentActivity a = openDashboard("f1099-transmit@example.com");
        payerAndRecipient(a, "Acme Rentals", "Jane Roe");
        boxesAndStates(a, "1500", "100");
        // A five-digit phone is refused, so the screen stays on e-file information.
        eFileInfo(a, "60255");
        assertTrue("a short phone stays", screen(a) instanceof Form1099miscEFileInformationFragment);
        eFileInfo(a, "6025551234");
        waitFor(() -> screen(a) instanceof Form1099miscReviewTransmitFragment && list(a, R.id.ll_businessListLayout).getChildCount() > 0);
        assertEquals("Jane Roe;", recipients(list(a, R.id.ll_businessListLayout)));
        // One return, so the total is a single e-file charge.
        assertEquals("$4.99", ((TextView) screen(a).requireView().findViewById(R.id.stv_TotalAmount)).getText().toString());

        // order summary, with the discount code
        click(screen(a).requireView().findViewById(R.id.stv_OrderSummary));
        Dialog summary = dialog();
        // The summary content loads after the dialog opens, so its layout is awaited.
        waitFor(() -> shown(summary.findViewById(R.id.ll_contentLayout)));
        assertEquals("$4.99 X 1", ((TextView) summary.findViewById(R.id.stv_eFileAmountXQty)).getText().toString());
        click(summary.findViewById(R.id.stv_ApplyDiscount));
        Dialog discount = dialog();
        // type searches below a view, so the discount dialog's decor view is passed.
        type(discount.getWindow().getDecorView(), R.id.discountCode, "SAVE10");
        click(discount.findViewById(R.id.Apply));
        waitFor(() -> shown(summary.findViewById(R.id.rl_appliedDiscountLayout)));
        // The discount code takes $0.50 off $4.99, giving $4.49 in both the summary and the
        // screen's total.
        assertEquals("$4.49", ((TextView) summary.findViewById(R.id.stv_OrderTotalAmount)).getText().toString());
        assertEquals("$4.49", ((TextView) screen(a).requireView().findViewById(R.id.stv_TotalAmount)).getText().toString());
        click(summary.findViewById(R.id.stv_CompleteYourOrder));
        waitFor(() -> screen(a) instanceof CreditCardPayFragment);

        payByCard(a);
        // Billing is not set paid here, so the charge is declined with a snackbar and the card
        // screen stays.
        waitFor(() -> snack(a) != null);
        assertTrue(snack(a), snack(a).contains("declined"));
        assertTrue(screen(a) instanceof CreditCardPayFragment);

        // The second attempt reuses the filled card screen, with billing now paid.
        Server.setBillingPaid(true);
        try {
            payByCard(a);
            waitFor(() -> screen(a) instanceof Form1099miscFinalizedSummary && list(a, R.id.ll_businessListLayout).getChildCount() > 0);
        } finally {
            Server.setBillingPaid(false);
        }
        assertEquals("Jane Roe;", recipients(list(a, R.id.ll_businessListLayout)));
        // Once transmitted, the return leaves the in-progress list, which is empty again.
        reopen(a);
        assertTrue(shown(screen(a).requireView().findViewById(R.id.ll_noData)));
    }

    // ---- documents -------------------------------------------------------------------

    @Test
    public void documentsOfTransmittedReturns() throws Exception {
        // Granted first because the document paths write to external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FragmentActivity a = transmitted("f1099-docs@example.com");
        reopen(a);
        // Opens the list of transmitted returns.
        click(screen(a).requireView().findViewById(R.id.ll_TransmittedForms));
        waitFor(() -> screen(a) instanceof Form1099miscTransmittedFragment && list(a, R.id.ll_businessListLayout).getChildCount() > 0);
        assertEquals("Jane Roe;", recipients(list(a, R.id.ll_businessListLayout)));

        // view the 1099-MISC, then the 1096: each opens a PDF viewer
        menu(rowOf(list(a, R.id.ll_businessListLayout), 0, 0).findViewById(R.id.iv_menuIcon), R.id.viewW2);
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(a).getNextStartedActivity().getAction());
        // The 1096 download button sits on the business row, not in the menu.
        click(list(a, R.id.ll_businessListLayout).getChildAt(0).findViewById(R.id.stv_Download1096));
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(a).getNextStartedActivity().getAction());

        // download asks whether to mask the TIN: the masked copy shows only its last four digits
        menu(rowOf(list(a, R.id.ll_businessListLayout), 0, 0).findViewById(R.id.iv_menuIcon), R.id.downloadW2);
        // Picks the masked-TIN download.
        click(dialog().findViewById(R.id.stv_download_ssn_masked));
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        // The chooser's EXTRA_INTENT holds the viewer intent; its URI's last segment is the file
        // name under Docs in the app's external files folder.
        String name = ((Intent) shadowOf(a).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT)).getData().getLastPathSegment();
        // ISO-8859-1 maps each byte to one char, so the PDF's bytes can be searched as text
        // without decoding errors.
        String masked = new String(Files.readAllBytes(new File(a.getExternalFilesDir(null), "Docs/" + name).toPath()), StandardCharsets.ISO_8859_1);
        // The masked copy holds only the last four digits of the SSN typed in step 2 and never the
        // full formatted number.
        assertTrue(masked, masked.contains("XXX-XX-6789") && !masked.contains("123-45-6789"));

        // email, with the address saved on the return
        menu(rowOf(list(a, R.id.ll_businessListLayout), 0, 0).findViewById(R.id.iv_menuIcon), R.id.emailW2);
        Dialog email = dialog();
        type(email.getWindow().getDecorView(), R.id.et_EmailAddress, "books@example.com");
        ((android.widget.CheckBox) email.findViewById(R.id.chkSaveEmail)).setChecked(true);
        click(email.findViewById(R.id.btn_SendEmail));
        // Waits for the transmitted list to reload with the email layout showing on the recipient
        // row.
        waitFor(() -> screen(a) instanceof Form1099miscTransmittedFragment && list(a, R.id.ll_businessListLayout).getChildCount() > 0
                && shown(rowOf(list(a, R.id.ll_businessListLayout), 0, 0).findViewById(R.id.ll_EmailLayout)));
        assertEquals("books@example.com", ((TextView) rowOf(list(a, R.id.ll_businessListLayout), 0, 0).findViewById(R.id.stv_emailAddress)).getText().toString());
    }
}
