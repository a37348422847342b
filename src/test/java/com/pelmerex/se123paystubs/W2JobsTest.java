/*
 * Drives the W-2 screens through the app's own UI in Robolectric, signing in a user with its own
 * address in each test and reaching the in-progress list through the drawer. Each step taps a view
 * with click, which first moves the shadow clock past the app's repeat-tap guard. It then waits
 * through on until the dashboard container holds the expected fragment with its view. The Server
 * class decides return errors, prices and whether a charge succeeds; its billing flag is static
 * and is reset after every test. Rows, dialogs and downloaded PDFs are read back as text and
 * compared with the values that fill entered.
 */
package com.pelmerex.se123paystubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pelmerex.se123paystubs.controller.dashboard.HomeFragment;
import com.pelmerex.se123paystubs.controller.tax_forms.w2.CreditCardPayFragment;
import com.pelmerex.se123paystubs.controller.tax_forms.w2.EFileInformationFragment;
import com.pelmerex.se123paystubs.controller.tax_forms.w2.FormW2InProgressFragment;
import com.pelmerex.se123paystubs.controller.tax_forms.w2.FormW2TransmittedFragment;
import com.pelmerex.se123paystubs.controller.tax_forms.w2.InstructionsBoxDialog;
import com.pelmerex.se123paystubs.controller.tax_forms.w2.ReturnErrorDialog;
import com.pelmerex.se123paystubs.controller.tax_forms.w2.ReviewTransmitFragment;
import com.pelmerex.se123paystubs.controller.tax_forms.w2.SavedCreditCardsFragment;
import com.pelmerex.se123paystubs.controller.tax_forms.w2.W2FinalizedSummaryFragment;
import com.pelmerex.se123paystubs.controller.tax_forms.w2.W2InfoFragment;
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanSpinner;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import standin.server.Server;

/** W-2 returns: lists, a return, e-file information, review and transmit, documents. */
@RunWith(RobolectricTestRunner.class)
public class W2JobsTest extends AppTestBase {

    /**
     * Server's billing flag is static, so a test that sets it to paid would let payments in later
     * tests succeed; this resets it after every test, whether it passed or failed.
     */
    @After
    public void unpaid() {
        Server.setBillingPaid(false);
    }

    // ---- a return is saved, listed in progress and edited with its tax year ----------

    @Test
    public void returnIsSavedListedInProgressAndEditedFromItsRow() throws Exception {
        FragmentActivity a = openW2List("w2-list@example.com");
        FormW2InProgressFragment list = (FormW2InProgressFragment) on(a, FormW2InProgressFragment.class);
        // A user with no W-2s starts on the empty-list view.
        waitFor(() -> list.requireView().findViewById(R.id.ll_noData).getVisibility() == View.VISIBLE);

        click(list.requireView().findViewById(R.id.stv_AddW2));
        W2InfoFragment info = (W2InfoFragment) on(a, W2InfoFragment.class);
        fill(info, "Ann", "3100");
        View wage = info.requireView().findViewById(R.id.ll_WageInfo);
        ((SpanSpinner) wage.findViewById(R.id.ss_12aCodeSpinner)).setSelectionByString("D");
        text(wage, R.id.set_12aAmount, "1500");
        View states = info.requireView().findViewById(R.id.ll_StateTaxInfo);
        // The first state row already exists (fill uses child 0); this tap adds the second row,
        // child 1.
        click(states.findViewById(R.id.tv_addStateTaxInfo));
        ViewGroup rows = states.findViewById(R.id.ll_StateTaxInfoContent);
        ((SpanSpinner) rows.getChildAt(1).findViewById(R.id.ss_StateCodeSpinner)).setSelectionByString("CA");
        text(rows.getChildAt(1), R.id.set_stateWageTips, "20000");
        click(info.requireView().findViewById(R.id.saveW2InfoBtn));
        // A valid save moves on to the e-file information screen; reaching that screen is the sign
        // that the save went through.
        on(a, EFileInformationFragment.class);

        // the in-progress list (the dashboard's tax year) shows the new return under its business
        FormW2InProgressFragment again = (FormW2InProgressFragment) reopenList(a);
        // waitForChild holds until the reloaded list has drawn at least one business.
        View business = waitForChild(again.requireView().findViewById(R.id.ll_businessListLayout));
        assertEquals("Acme Corp", ((TextView) business.findViewById(R.id.stv_businessName)).getText().toString());
        // Each business view holds its own employee list; its first row is the return just saved.
        View row = ((ViewGroup) business.findViewById(R.id.ll_FormW2EmployeeList)).getChildAt(0);
        assertEquals("Ann Smith", ((TextView) row.findViewById(R.id.stv_employeeName)).getText().toString());

        // edit from the row: the return comes back with its box 12 code and second state; saving keeps it one return
        menu(a, row.findViewById(R.id.iv_menuIcon), R.id.editW2);
        W2InfoFragment edit = (W2InfoFragment) on(a, W2InfoFragment.class);
        // The edit form rebuilds its state rows from the saved return; a count of two shows that
        // the second state came back.
        waitFor(() -> ((ViewGroup) edit.requireView().findViewById(R.id.ll_StateTaxInfoContent)).getChildCount() == 2);
        View editWage = edit.requireView().findViewById(R.id.ll_WageInfo);
        assertEquals("D", ((SpanSpinner) editWage.findViewById(R.id.ss_12aCodeSpinner)).getSelectedItem());
        assertEquals("Ann", ((TextView) edit.requireView().findViewById(R.id.ll_EmployeeInfo).findViewById(R.id.set_FirstName)).getText().toString());
        ViewGroup editRows = edit.requireView().findViewById(R.id.ll_StateTaxInfoContent);
        assertEquals("CA", ((SpanSpinner) editRows.getChildAt(1).findViewById(R.id.ss_StateCodeSpinner)).getSelectedItem());
        text(edit.requireView().findViewById(R.id.ll_EmployeeInfo), R.id.set_FirstName, "Anna");
        click(edit.requireView().findViewById(R.id.saveW2InfoBtn));
        on(a, EFileInformationFragment.class);
        FormW2InProgressFragment last = (FormW2InProgressFragment) reopenList(a);
        View b2 = waitForChild(last.requireView().findViewById(R.id.ll_businessListLayout));
        ViewGroup employees = b2.findViewById(R.id.ll_FormW2EmployeeList);
        // One row with the new first name shows that the edit updated the return rather than
        // adding a second one.
        assertEquals(1, employees.getChildCount());
        assertEquals("Anna Smith", ((TextView) employees.getChildAt(0).findViewById(R.id.stv_employeeName)).getText().toString());
    }

    // ---- the rules the form checks before anything is sent ----------------------------------

    @Test
    public void returnRulesStopTheSave() throws Exception {
        FragmentActivity a = openW2List("w2-rules@example.com");
        click(on(a, FormW2InProgressFragment.class).requireView().findViewById(R.id.stv_AddW2));
        W2InfoFragment info = (W2InfoFragment) on(a, W2InfoFragment.class);
        View employee = info.requireView().findViewById(R.id.ll_EmployeeInfo);
        View employer = info.requireView().findViewById(R.id.ll_EmployerInfo);
        View wage = info.requireView().findViewById(R.id.ll_WageInfo);

        // fill first makes every field valid, so each of the four overrides below is the only
        // cause of its own error.
        fill(info, "Bob", "100");
        text(employer, R.id.set_Ein, "07-1234567");       // a prefix the IRS does not issue
        text(employee, R.id.set_Ssn, "666-12-3456");      // an SSN area never assigned
        text(employee, R.id.set_ZipCode, "8500");         // fewer than five digits
        text(wage, R.id.set_12bAmount, "200");            // a box 12 amount without its code
        click(info.requireView().findViewById(R.id.saveW2InfoBtn));
        Thread.sleep(300);
        waitFor(() -> true);
        // The form is still on screen: the save was refused before any change of screen.
        assertTrue(on(a, Fragment.class) instanceof W2InfoFragment);
        assertEquals(a.getString(R.string.invalidEIN), error(employer, R.id.set_Ein));
        assertEquals(a.getString(R.string.invalidSSN), error(employee, R.id.set_Ssn));
        assertEquals(a.getString(R.string.validzip), error(employee, R.id.set_ZipCode));
        // The missing code is flagged on the box 12b code spinner, which is read here through its
        // TextView error.
        assertNotNull(((TextView) wage.findViewById(R.id.ss_12bCodeSpinner)).getError());

        // a code without its amount is flagged on the amount; no amount at all is refused as a whole
        ((SpanSpinner) wage.findViewById(R.id.ss_12bCodeSpinner)).setSelectionByString("E");
        text(wage, R.id.set_12bAmount, "");
        // Clearing every amount field makes the second save fail as a whole, reported through the
        // amountError text rather than on a single field.
        for (int id : new int[]{R.id.set_WageTipsCompensation, R.id.set_federalIncomeTax, R.id.set_SocialSecurityWages,
                R.id.set_SocialSecurityTax}) {
            text(wage, id, "");
        }
        click(info.requireView().findViewById(R.id.saveW2InfoBtn));
        waitFor(() -> true);
        assertNotNull(((EditText) wage.findViewById(R.id.set_12bAmount)).getError());
        // shown reads both the window's texts and the latest toast, so the message is found
        // whichever way it appears.
        assertTrue(shown(a).contains(a.getString(R.string.amountError)));
        assertTrue(on(a, Fragment.class) instanceof W2InfoFragment);

        // the instructions dialog opens from the wage section; the state section stops at two states
        click(wage.findViewById(R.id.stv_instructionBox));
        assertTrue(ShadowDialog.getLatestDialog() instanceof InstructionsBoxDialog);
        ShadowDialog.getLatestDialog().dismiss();
        View states = info.requireView().findViewById(R.id.ll_StateTaxInfo);
        // With row 0 present from the start, one tap reaches the two-row limit and hides the add
        // link.
        click(states.findViewById(R.id.tv_addStateTaxInfo));
        waitFor(() -> true);
        assertEquals(2, ((ViewGroup) states.findViewById(R.id.ll_StateTaxInfoContent)).getChildCount());
        assertEquals(View.GONE, states.findViewById(R.id.tv_addStateTaxInfo).getVisibility());
    }

    // ---- the server's errors, fix-me, e-file information and the postal add-on --------

    @Test
    public void serverErrorsShowReturnErrorDialogWhoseFixMeReopensTheReturn() throws Exception {
        FragmentActivity a = openW2List("w2-errors@example.com");
        click(on(a, FormW2InProgressFragment.class).requireView().findViewById(R.id.stv_AddW2));
        W2InfoFragment info = (W2InfoFragment) on(a, W2InfoFragment.class);
        // With the 50000 social security wages from fill, 6.2% is 3100, the figure the valid
        // returns use; 9999 is above it.
        fill(info, "Cy", "9999");   // more social security tax than 6.2% of its wages
        click(info.requireView().findViewById(R.id.saveW2InfoBtn));
        // The form passes its local rules, so this error comes from the server's checks and is
        // shown in a ReturnErrorDialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof ReturnErrorDialog);
        Dialog errors = ShadowDialog.getLatestDialog();
        assertTrue(texts(errors.getWindow().getDecorView()).contains("E-SocialSecurityTax"));
        assertEquals(View.VISIBLE, errors.findViewById(R.id.stv_fixErrors).getVisibility());
        // Fix errors dismisses the dialog and leaves the user on the same form.
        click(errors.findViewById(R.id.stv_fixErrors));
        assertTrue(!errors.isShowing());

        // saved again from the same form (it holds no return id), still too much tax: the one open return is updated
        text(info.requireView().findViewById(R.id.ll_WageInfo), R.id.set_SocialSecurityTax, "9000");
        click(info.requireView().findViewById(R.id.saveW2InfoBtn));
        // The latest dialog stays the first one until the new one opens, so the wait compares
        // identity and not only type.
        waitFor(() -> ShadowDialog.getLatestDialog() != errors && ShadowDialog.getLatestDialog() instanceof ReturnErrorDialog);
        Dialog errors2 = ShadowDialog.getLatestDialog();
        click(errors2.findViewById(R.id.stv_fixErrors));

        // E-file from the list: the information is checked, then saved; the server still finds the return wrong
        FormW2InProgressFragment list = (FormW2InProgressFragment) reopenList(a);
        // The list must have loaded its business before E-file is tapped.
        waitForChild(list.requireView().findViewById(R.id.ll_businessListLayout));
        click(list.requireView().findViewById(R.id.stv_EFile));
        EFileInformationFragment efile = (EFileInformationFragment) on(a, EFileInformationFragment.class);
        View employer = waitForChild(efile.requireView().findViewById(R.id.ll_EFileInfo));
        assertEquals("Acme Corp", ((TextView) employer.findViewById(R.id.stv_employerName)).getText().toString());
        text(employer, R.id.set_ContactName, "Pat Lee");
        // A five-digit phone number and an address with no domain fail the e-file form's own
        // checks before anything is saved.
        text(employer, R.id.set_phone, "60255");
        text(employer, R.id.set_email, "pat@");
        ((SpanSpinner) employer.findViewById(R.id.ss_type_of_employer)).setSelectionByString("None Apply");
        ((SpanSpinner) employer.findViewById(R.id.ss_type_of_payer)).setSelectionByString("Regular (Form 941)");
        click(efile.requireView().findViewById(R.id.saveEFileInfoBtn));
        assertEquals(a.getString(R.string.phone_number_validation), error(employer, R.id.set_phone));
        assertEquals(a.getString(R.string.invalidEmailAddress), error(employer, R.id.set_email));
        text(employer, R.id.set_phone, "6025550123");
        text(employer, R.id.set_email, "pat@acme.example");
        click(efile.requireView().findViewById(R.id.saveEFileInfoBtn));
        // With valid contact details the information is saved, yet the server rejects the return's
        // tax again.
        waitFor(() -> ShadowDialog.getLatestDialog() != errors2 && ShadowDialog.getLatestDialog() instanceof ReturnErrorDialog);
        Dialog fromEFile = ShadowDialog.getLatestDialog();
        // A single error row: the repeated saves left only one open return.
        assertEquals(1, ((ViewGroup) fromEFile.findViewById(R.id.ll_returnErrorsListView)).getChildCount());
        View fixMe = ((ViewGroup) fromEFile.findViewById(R.id.ll_returnErrorsListView)).getChildAt(0).findViewById(R.id.stv_FixMe);
        assertEquals(View.VISIBLE, fixMe.getVisibility());
        click(fixMe);
        W2InfoFragment reopened = (W2InfoFragment) on(a, W2InfoFragment.class);
        View wage = reopened.requireView().findViewById(R.id.ll_WageInfo);
        // The reopened form reloads the saved value formatted with two decimals.
        assertEquals("9000.00", ((TextView) wage.findViewById(R.id.set_SocialSecurityTax)).getText().toString());

        // mended, the return goes on to the e-file information, which keeps what was saved; postal add-on on
        text(wage, R.id.set_SocialSecurityTax, "3100");
        click(reopened.requireView().findViewById(R.id.saveW2InfoBtn));
        EFileInformationFragment efile2 = (EFileInformationFragment) on(a, EFileInformationFragment.class);
        View employer2 = waitForChild(efile2.requireView().findViewById(R.id.ll_EFileInfo));
        assertEquals("Pat Lee", ((TextView) employer2.findViewById(R.id.set_ContactName)).getText().toString());
        ((TextView) efile2.requireView().findViewById(R.id.scb_PostalMailing)).performClick();
        click(efile2.requireView().findViewById(R.id.saveEFileInfoBtn));
        ReviewTransmitFragment review = (ReviewTransmitFragment) on(a, ReviewTransmitFragment.class);
        // The next test shows 4.99 for one return without the add-on; 6.98 here is that price plus
        // 1.99.
        waitFor(() -> ((TextView) review.requireView().findViewById(R.id.stv_TotalAmount)).getText().toString().contains("6.98"));

        // Review & Transmit opened anew and left at once from the drawer: its details arrive after its view is gone
        a.getSupportFragmentManager().beginTransaction().replace(R.id.dashboardContainer, new ReviewTransmitFragment()).commitNow();
        click(a.findViewById(R.id.taxFormsLayout));
        // Reaching Tax Forms without a crash is what this step checks.
        on(a, com.pelmerex.se123paystubs.controller.tax_forms.TaxFormsFragment.class);
    }

    // ---- review and transmit, new card (declined, then paid and saved), then the saved card --

    @Test
    public void reviewAndTransmitWithANewCardThenASavedCard() throws Exception {
        FragmentActivity a = openW2List("w2-pay@example.com");
        ReviewTransmitFragment review = returnToReview(a, "Dee");
        waitFor(() -> ((TextView) review.requireView().findViewById(R.id.stv_TotalAmount)).getText().toString().contains("4.99"));

        // the order summary takes a discount code
        click(review.requireView().findViewById(R.id.stv_OrderSummary));
        // The summary dialog fills in after its reply arrives, so the wait needs the discount link
        // and the visible content, not just a showing dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.stv_ApplyDiscount) != null
                && ShadowDialog.getLatestDialog().findViewById(R.id.ll_contentLayout).getVisibility() == View.VISIBLE);
        Dialog summary = ShadowDialog.getLatestDialog();
        assertTrue(texts(summary.getWindow().getDecorView()).contains("Form W-2 e-file"));
        click(summary.findViewById(R.id.stv_ApplyDiscount));
        Dialog discount = ShadowDialog.getLatestDialog();
        text(discount.getWindow().getDecorView(), R.id.discountCode, "NOPE");
        click(discount.findViewById(R.id.Apply));
        // An unknown code is refused with a toast; the test then tries a valid code in the same
        // dialog.
        waitFor(() -> "This discount code is not valid.".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        text(discount.getWindow().getDecorView(), R.id.discountCode, "SAVE10");
        click(discount.findViewById(R.id.Apply));
        waitFor(() -> summary.findViewById(R.id.rl_appliedDiscountLayout).getVisibility() == View.VISIBLE);
        assertEquals("$4.49", ((TextView) summary.findViewById(R.id.stv_OrderTotalAmount)).getText().toString());
        click(summary.findViewById(R.id.stv_CompleteYourOrder));

        // no saved card yet: the new-card screen; the billing stand-in declines until the test says paid
        CreditCardPayFragment card = (CreditCardPayFragment) on(a, CreditCardPayFragment.class);
        View c = card.requireView();
        text(c, R.id.etNameOnTheCard, "Dee Smith");
        text(c, R.id.etCardNumber, "4111111111111111");
        text(c, R.id.etExpiryMonthYear, "12/35");
        text(c, R.id.etCVV, "123");
        text(c, R.id.etAddressLine1, "1 Main St");
        text(c, R.id.etCity, "Phoenix");
        ((SpanSpinner) c.findViewById(R.id.ssState)).setSelectionByString("Arizona");
        text(c, R.id.etZIPCode, "85001");
        // cbOrderCard is ticked only in this first payment; the second return below finds this
        // card, ending in 1111, among the saved cards.
        c.findViewById(R.id.cbOrderCard).performClick();
        c.findViewById(R.id.employerAgree).performClick();
        click(c.findViewById(R.id.tvPay));
        // With billing unpaid the charge is declined, and the user stays on the card screen with
        // the form still filled in.
        waitFor(() -> shown(a).contains("Your card was declined"));
        assertTrue(on(a, Fragment.class) instanceof CreditCardPayFragment);
        Server.setBillingPaid(true);
        // The same filled form is submitted again, now with billing paid.
        click(c.findViewById(R.id.tvPay));
        W2FinalizedSummaryFragment done = (W2FinalizedSummaryFragment) on(a, W2FinalizedSummaryFragment.class);
        View business = waitForChild(done.requireView().findViewById(R.id.ll_summaryListLayout));
        assertEquals("Acme Corp", ((TextView) business.findViewById(R.id.stv_BusinessName)).getText().toString());

        // a second return is paid with the card saved by the first payment
        ReviewTransmitFragment review2 = returnToReview(a, "Eve");
        waitFor(() -> ((TextView) review2.requireView().findViewById(R.id.stv_TotalAmount)).getText().toString().contains("4.99"));
        // With a card on file, Complete Your Order leads to the saved-cards screen instead of the
        // new-card form.
        click(review2.requireView().findViewById(R.id.stvCompleteYourOrder));
        SavedCreditCardsFragment saved = (SavedCreditCardsFragment) on(a, SavedCreditCardsFragment.class);
        View savedCard = waitForChild(saved.requireView().findViewById(R.id.cardList));
        assertTrue(((TextView) savedCard.findViewById(R.id.cardNumber)).getText().toString().endsWith("1111"));
        click(saved.requireView().findViewById(R.id.pay));
        // Paying before any card is selected is refused with the cardValidation text.
        assertTrue(shown(a).contains(a.getString(R.string.cardValidation)));
        savedCard.findViewById(R.id.selectedCard).performClick();
        saved.requireView().findViewById(R.id.employerAgree).performClick();
        click(saved.requireView().findViewById(R.id.pay));
        // Selecting a card and agreeing opens a CVV dialog; two digits are refused with
        // cvv_invalid, and three are accepted.
        Dialog cvv = ShadowDialog.getLatestDialog();
        text(cvv.getWindow().getDecorView(), R.id.cardCVVNumber, "12");
        click(cvv.findViewById(R.id.pay));
        assertEquals(a.getString(R.string.cvv_invalid), ((TextView) cvv.findViewById(R.id.cardCVVNumber)).getError().toString());
        text(cvv.getWindow().getDecorView(), R.id.cardCVVNumber, "123");
        click(cvv.findViewById(R.id.pay));
        W2FinalizedSummaryFragment done2 = (W2FinalizedSummaryFragment) on(a, W2FinalizedSummaryFragment.class);
        View b2 = waitForChild(done2.requireView().findViewById(R.id.ll_summaryListLayout));
        // Dee and Eve both work for Acme Corp, yet this summary shows a count of 1.
        assertEquals("1", ((TextView) b2.findViewById(R.id.stv_EmployeeCount)).getText().toString());

        // recreated as on a rotation, the new-card and the saved-card screens are made again
        // through their no-argument constructors before the dashboard opens Home
        click(returnToReview(a, "Gus").requireView().findViewById(R.id.stvCompleteYourOrder));
        click(on(a, SavedCreditCardsFragment.class).requireView().findViewById(R.id.tvAddAnotherCard));
        on(a, CreditCardPayFragment.class);
        // recreate runs first with the new-card screen up and then with the saved-cards screen up;
        // each time the rebuilt activity must reach Home.
        FragmentActivity rotated = (FragmentActivity) recreate(a);
        on(rotated, HomeFragment.class);
        click(returnToReview(rotated, "Hal").requireView().findViewById(R.id.stvCompleteYourOrder));
        on(rotated, SavedCreditCardsFragment.class);
        on((FragmentActivity) recreate(rotated), HomeFragment.class);
    }

    // ---- documents of transmitted returns, W-3 per business, delete a return in progress ----

    @Test
    public void documentsOfTransmittedReturnsAndDeleteInProgress() throws Exception {
        // The download steps below need this storage permission granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        FragmentActivity a = openW2List("w2-docs@example.com");
        ReviewTransmitFragment review = returnToReview(a, "Fay");
        waitFor(() -> ((TextView) review.requireView().findViewById(R.id.stv_TotalAmount)).getText().toString().contains("4.99"));
        // Billing is paid before the first attempt, so the charge succeeds at once; cbOrderCard is
        // not ticked in this test.
        Server.setBillingPaid(true);
        click(review.requireView().findViewById(R.id.stvCompleteYourOrder));
        CreditCardPayFragment card = (CreditCardPayFragment) on(a, CreditCardPayFragment.class);
        View c = card.requireView();
        text(c, R.id.etNameOnTheCard, "Fay Smith");
        text(c, R.id.etCardNumber, "4111111111111111");
        text(c, R.id.etExpiryMonthYear, "12/35");
        text(c, R.id.etCVV, "123");
        text(c, R.id.etAddressLine1, "1 Main St");
        text(c, R.id.etCity, "Phoenix");
        ((SpanSpinner) c.findViewById(R.id.ssState)).setSelectionByString("Arizona");
        text(c, R.id.etZIPCode, "85001");
        c.findViewById(R.id.employerAgree).performClick();
        click(c.findViewById(R.id.tvPay));
        W2FinalizedSummaryFragment done = (W2FinalizedSummaryFragment) on(a, W2FinalizedSummaryFragment.class);
        waitForChild(done.requireView().findViewById(R.id.ll_summaryListLayout));
        // Reset right away, so the rest of the test runs unpaid just as @After would leave it.
        Server.setBillingPaid(false);

        // the transmitted list
        FormW2InProgressFragment list = (FormW2InProgressFragment) reopenList(a);
        click(list.requireView().findViewById(R.id.ll_TransmittedForms));
        FormW2TransmittedFragment sent = (FormW2TransmittedFragment) on(a, FormW2TransmittedFragment.class);
        View business = waitForChild(sent.requireView().findViewById(R.id.ll_businessListLayout));
        View row = ((ViewGroup) business.findViewById(R.id.ll_FormW2EmployeeList)).getChildAt(0);
        assertEquals("Fay Smith", ((TextView) row.findViewById(R.id.stv_employeeName)).getText().toString());

        // download masked: the SSN shows only its last four digits
        menu(a, row.findViewById(R.id.iv_menuIcon), R.id.downloadW2);
        Dialog choice = ShadowDialog.getLatestDialog();
        click(choice.findViewById(R.id.stv_download_ssn_masked));
        String masked = viewed(a);
        // The masked PDF must not contain the full 123456789 that fill entered.
        assertTrue(masked, masked.contains("XXXXX6789") && !masked.contains("123456789"));

        // view the W-2 and the business's W-3, both fetched from the file store
        menu(a, row.findViewById(R.id.iv_menuIcon), R.id.viewW2);
        String w2 = viewed(a);
        // The plain view holds the full SSN.
        assertTrue(w2, w2.contains("Form W-2") && w2.contains("123456789"));
        click(business.findViewById(R.id.stv_DownloadW3));
        String w3 = viewed(a);
        // The W-3 covers the business's transmitted returns, which here number one.
        assertTrue(w3, w3.contains("Form W-3") && w3.contains("Number of forms: 1"));

        // email, saving the address: the list shows it on the row
        menu(a, row.findViewById(R.id.iv_menuIcon), R.id.emailW2);
        Dialog email = ShadowDialog.getLatestDialog();
        text(email.getWindow().getDecorView(), R.id.et_EmailAddress, "fay@");
        click(email.findViewById(R.id.btn_SendEmail));
        assertEquals(a.getString(R.string.invalidEmailAddress), ((TextView) email.findViewById(R.id.et_EmailAddress)).getError().toString());
        text(email.getWindow().getDecorView(), R.id.et_EmailAddress, "fay@example.com");
        // Ticking save makes the list reload as a new fragment instance, with the address shown on
        // the row.
        email.findViewById(R.id.chkSaveEmail).performClick();
        click(email.findViewById(R.id.btn_SendEmail));
        waitFor(() -> !email.isShowing());
        // The list is replaced by a fresh instance, so the wait compares identity with the old
        // one.
        waitFor(() -> a.getSupportFragmentManager().findFragmentById(R.id.dashboardContainer) != sent);
        FormW2TransmittedFragment refreshed = (FormW2TransmittedFragment) on(a, FormW2TransmittedFragment.class);
        View b2 = waitForChild(refreshed.requireView().findViewById(R.id.ll_businessListLayout));
        View row2 = ((ViewGroup) b2.findViewById(R.id.ll_FormW2EmployeeList)).getChildAt(0);
        assertEquals("fay@example.com", ((TextView) row2.findViewById(R.id.stv_emailAddress)).getText().toString());

        // delete a return in progress: after "yes" the list is empty again
        click(refreshed.requireView().findViewById(R.id.stv_AddW2));
        W2InfoFragment info = (W2InfoFragment) on(a, W2InfoFragment.class);
        fill(info, "Gus", "100");
        click(info.requireView().findViewById(R.id.saveW2InfoBtn));
        on(a, EFileInformationFragment.class);
        FormW2InProgressFragment inProgress = (FormW2InProgressFragment) reopenList(a);
        View b3 = waitForChild(inProgress.requireView().findViewById(R.id.ll_businessListLayout));
        menu(a, ((ViewGroup) b3.findViewById(R.id.ll_FormW2EmployeeList)).getChildAt(0).findViewById(R.id.iv_menuIcon), R.id.deleteW2);
        // yesBtn belongs to the confirm dialog that the delete item opens.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.yesBtn));
        waitFor(() -> {
            Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.dashboardContainer);
            // After the delete, a new list instance with its view must show the empty state; the
            // old instance is ruled out by identity.
            return f instanceof FormW2InProgressFragment && f != inProgress && f.getView() != null
                    && f.requireView().findViewById(R.id.ll_noData).getVisibility() == View.VISIBLE;
        });
    }

    // ---- helpers ------------------------------------------------------------------------------------

    /** Signs in, starts the app and opens drawer Tax Forms -> Form W-2. */
    private static FragmentActivity openW2List(String email) throws Exception {
        // The user is signed in before the app starts; the wait for the drawer's Tax Forms entry
        // makes sure the dashboard is built before reopenList taps it.
        signedIn(email);
        FragmentActivity a = (FragmentActivity) startApp(null);
        waitFor(() -> a.findViewById(R.id.taxFormsLayout) != null);
        reopenList(a);
        return a;
    }

    private static Fragment reopenList(FragmentActivity a) throws Exception {
        click(a.findViewById(R.id.taxFormsLayout));
        // Each call walks the drawer and the Tax Forms screen again rather than reusing a list
        // already on screen.
        click(on(a, com.pelmerex.se123paystubs.controller.tax_forms.TaxFormsFragment.class).requireView().findViewById(R.id.stv_formW2));
        Fragment list = on(a, FormW2InProgressFragment.class);
        // the user waits for the list to load (a tap away before its reply crashes the screen)
        waitFor(() -> list.requireView().findViewById(R.id.ll_noData).getVisibility() == View.VISIBLE
                || list.requireView().findViewById(R.id.scrollView).getVisibility() == View.VISIBLE);
        // Either the empty view or the scroll view showing means the list's reply has been
        // applied.
        return list;
    }

    /** Adds a valid return from the in-progress list and saves the e-file information: Review & Transmit. */
    private static ReviewTransmitFragment returnToReview(FragmentActivity a, String first) throws Exception {
        // Uses a fixed valid contact, phone and email, so the e-file save goes through and lands
        // on Review & Transmit.
        FormW2InProgressFragment list = (FormW2InProgressFragment) reopenList(a);
        click(list.requireView().findViewById(R.id.stv_AddW2));
        W2InfoFragment info = (W2InfoFragment) on(a, W2InfoFragment.class);
        // 3100 keeps the return within the server's social security tax check.
        fill(info, first, "3100");
        click(info.requireView().findViewById(R.id.saveW2InfoBtn));
        EFileInformationFragment efile = (EFileInformationFragment) on(a, EFileInformationFragment.class);
        View employer = waitForChild(efile.requireView().findViewById(R.id.ll_EFileInfo));
        text(employer, R.id.set_ContactName, "Pat Lee");
        text(employer, R.id.set_phone, "6025550123");
        text(employer, R.id.set_email, "pat@acme.example");
        ((SpanSpinner) employer.findViewById(R.id.ss_type_of_employer)).setSelectionByString("None Apply");
        ((SpanSpinner) employer.findViewById(R.id.ss_type_of_payer)).setSelectionByString("Regular (Form 941)");
        click(efile.requireView().findViewById(R.id.saveEFileInfoBtn));
        return (ReviewTransmitFragment) on(a, ReviewTransmitFragment.class);
    }

    /** Fills every section of the W-2 as a user would, with the given social security tax. */
    private static void fill(W2InfoFragment info, String first, String socialSecurityTax) {
        View employee = info.requireView().findViewById(R.id.ll_EmployeeInfo);
        text(employee, R.id.set_FirstName, first);
        text(employee, R.id.set_LastName, "Smith");
        text(employee, R.id.set_Ssn, "123456789");
        text(employee, R.id.set_AddressLine1, "2 Elm St");
        text(employee, R.id.set_City, "Tempe");
        ((SpanSpinner) employee.findViewById(R.id.ss_StateSpinner)).setSelectionByString("Arizona");
        text(employee, R.id.set_ZipCode, "85281");
        View employer = info.requireView().findViewById(R.id.ll_EmployerInfo);
        text(employer, R.id.set_EmployerName, "Acme Corp");
        text(employer, R.id.set_Ein, "123456789");
        text(employer, R.id.set_AddressLine1, "1 Main St");
        text(employer, R.id.set_City, "Phoenix");
        ((SpanSpinner) employer.findViewById(R.id.ss_StateSpinner)).setSelectionByString("Arizona");
        text(employer, R.id.set_ZipCode, "85001");
        View wage = info.requireView().findViewById(R.id.ll_WageInfo);
        text(wage, R.id.set_WageTipsCompensation, "50000");
        text(wage, R.id.set_federalIncomeTax, "5000");
        text(wage, R.id.set_SocialSecurityWages, "50000");
        text(wage, R.id.set_SocialSecurityTax, socialSecurityTax);
        // A new form already has its first state row, so no tap on the add link is needed.
        View state = ((ViewGroup) info.requireView().findViewById(R.id.ll_StateTaxInfoContent)).getChildAt(0);
        ((SpanSpinner) state.findViewById(R.id.ss_StateCodeSpinner)).setSelectionByString("AZ");
        text(state, R.id.set_StateIdNo, "A1234567");
        text(state, R.id.set_stateWageTips, "50000");
    }

    /**
     * Works for any TextView, including EditText; spinners are set with setSelectionByString
     * instead.
     */
    private static void text(View parent, int id, String value) {
        ((TextView) parent.findViewById(id)).setText(value);
    }

    private static String error(View parent, int id) {
        CharSequence e = ((TextView) parent.findViewById(id)).getError();
        // Null when the field has no error, otherwise a String, so assertEquals can compare it
        // with a string resource.
        return e == null ? null : e.toString();
    }

    /** A tap, later than the app's double-tap guard (2 s on the same view id). */
    private static void click(View v) throws InterruptedException {
        // 2100 ms takes each tap past the 2 s guard, so taps on the same view in a row, such as a
        // second Pay, are not dropped.
        ShadowSystemClock.advanceBy(Duration.ofMillis(2100));
        // performClick returns false when no click listener ran, so a view that does nothing fails
        // here with its name.
        assertTrue("not clickable: " + v, v.performClick());
        waitFor(() -> true);
    }

    /** Opens a row's popup menu and picks an item. */
    private static void menu(Activity a, View icon, int item) throws InterruptedException {
        click(icon);
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The listener is called directly with the item, without showing or tapping the popup's
        // own views.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
        waitFor(() -> true);
    }

    /** The fragment in the dashboard container once it is of the given type and has its view. */
    private static Fragment on(FragmentActivity a, Class<? extends Fragment> type) throws InterruptedException {
        waitFor(() -> {
            Fragment f = a.getSupportFragmentManager().findFragmentById(R.id.dashboardContainer);
            return type.isInstance(f) && f.getView() != null;
        });
        // Read again after the wait, because the lambda's fragment is not visible outside it.
        return a.getSupportFragmentManager().findFragmentById(R.id.dashboardContainer);
    }

    private static View waitForChild(ViewGroup group) throws InterruptedException {
        waitFor(() -> group.getChildCount() > 0);
        // Only the first child is returned; callers that need more read the group again.
        return group.getChildAt(0);
    }

    /** The text of the PDF the app hands to a viewer next. */
    private static String viewed(Activity a) throws Exception {
        waitFor(() -> shadowOf(a).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent it returns, so each call reads the next
        // document opened.
        Intent chooser = shadowOf(a).getNextStartedActivity();
        // The app wraps its ACTION_VIEW intent in a chooser; the file is found by the last segment
        // of the data URI.
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        String name = view.getData().getLastPathSegment();
        // The four folders are searched in this order, each one recursively, and the first file
        // with the name wins.
        for (File dir : new File[]{a.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS), a.getFilesDir(), a.getCacheDir(),
                a.getExternalFilesDir(null)}) {
            List<File> found = new ArrayList<>();
            find(dir, name, found);
            if (!found.isEmpty()) {
                // ISO-8859-1 maps each byte to one char, so any PDF bytes decode and the plain
                // text inside can be found with contains.
                return new String(Files.readAllBytes(found.get(0).toPath()), StandardCharsets.ISO_8859_1);
            }
        }
        throw new AssertionError("no file for " + view.getData());
    }

    private static void find(File dir, String name, List<File> found) {
        // A null folder, or one that cannot be listed, yields no files and ends this branch.
        File[] files = dir == null ? null : dir.listFiles();
        if (files == null) return;
        for (File f : files) {
            if (f.isDirectory()) find(f, name, found);
            else if (f.getName().equals(name)) found.add(f);
        }
    }

    /** Texts on screen: the window's views (snack bars included) and the latest toast. */
    private static String shown(Activity a) {
        // The toast text is appended to the window's texts, so a message is found whether it
        // appears as a view or as a toast.
        return texts(a.getWindow().getDecorView()) + "\n" + ShadowToast.getTextOfLatestToast();
    }

    private static String texts(View v) {
        StringBuilder sb = new StringBuilder();
        // Unlike printTexts in StartApp, this takes every view, hidden or empty ones included.
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('\n');
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) sb.append(texts(((ViewGroup) v).getChildAt(i)));
        }
        return sb.toString();
    }
}
