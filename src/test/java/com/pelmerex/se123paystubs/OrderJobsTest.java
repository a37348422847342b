/*
 * Robolectric tests for the app's order screens: order history, receipts, order details, emailing
 * a stub and corrections. Each test signs in a user and builds its data with the app's own
 * web-service classes against the Server test double, either as a paid pay stub or as a paid W-2
 * transmission. Only then does it start the app, so the lists it opens already hold that order. It
 * then taps through the dashboard drawer, row menus and dialogs, asserting on the rendered rows,
 * started intents, toasts and the server's stored data. Server.setBillingPaid is static, shared
 * state that is switched on only around a charge.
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
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.pelmerex.se123paystubs.core.CompanyPaystubDetails;
import com.pelmerex.se123paystubs.core.CompanyPaystubInfo;
import com.pelmerex.se123paystubs.core.CreditCardBaseResponse;
import com.pelmerex.se123paystubs.core.CreditCardRequest;
import com.pelmerex.se123paystubs.core.EmployeeEarningStatementDetails;
import com.pelmerex.se123paystubs.core.EmployeeEarningsDetail;
import com.pelmerex.se123paystubs.core.EmployeeMultiPaystubDetails;
import com.pelmerex.se123paystubs.core.EmployeePaystubCreateResponse;
import com.pelmerex.se123paystubs.core.SaveMultiPaystubEmployeeDetailsRequest;
import com.pelmerex.se123paystubs.core.eps_User;
import com.pelmerex.se123paystubs.webservices.service_classes.CreditCardCharge;
import com.pelmerex.se123paystubs.webservices.service_classes.SaveMultiPaystubEmployeeDetails;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import standin.server.Server;

/** Order details, order history and receipts, corrections. */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest extends AppTestBase {

    @Before
    public void storagePermission() {
        // Granted before every test, so any step the app gates on these storage permissions runs
        // without a runtime request interrupting it.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE);
    }

    /** FileProvider keeps its roots in a static cache: drop the previous test's (other folders). */
    @Before
    public void fileProviderRoots() throws Exception {
        // The field is private and static, so it is read by reflection with a null receiver; if
        // androidx renamed it, getDeclaredField would throw and every test would fail in setup.
        java.lang.reflect.Field cache = androidx.core.content.FileProvider.class.getDeclaredField("sCache");
        cache.setAccessible(true);
        ((java.util.Map<?, ?>) cache.get(null)).clear();
    }

    // ---- helpers -------------------------------------------------------------------------------

    /** Saves one pay stub for the user with the app's own service and pays its cart; returns the cart id. */
    private static String paidOrder(eps_User user, String employee) throws InterruptedException {
        // Shorthand for the common case of taxes that are not entered by hand, keeping only the
        // cart id from the saved stub's info.
        return paidOrder(user, employee, false).getPaystubCartId();
    }

    /**
     * Saves one pay stub for the user with the app's own service, its taxes entered by hand or
     * not, and pays its cart; returns the saved stub's ids.
     */
    private static CompanyPaystubInfo paidOrder(eps_User user, String employee, boolean manualTax) throws InterruptedException {
        // The company, one employee, one earning statement and the federal tax details together
        // form the whole request that the save service sends.
        CompanyPaystubDetails company = new CompanyPaystubDetails();
        company.setUserId(user.getUserId());
        company.setEmailAddress(user.getEmailAddress());
        company.setBusinessName("Order Test Co");
        company.setEIN("12-3456789");
        company.setAddress1("1 Main St");
        company.setCity("Phoenix");
        company.setStateCode("AZ");
        company.setStateId(3);
        company.setCountryId(289);
        company.setCountryCode("US");
        company.setZipCode("85001");
        company.setLocation("Main office");
        EmployeeMultiPaystubDetails details = new EmployeeMultiPaystubDetails();
        details.setEmployeeName(employee);
        details.setSSN("123451234");
        details.setPaystubTemplateId(1);
        details.setIsManualTax(manualTax);
        // The earning line is internally consistent: a rate of 20 times 40 hours gives the amount
        // of 800.
        EmployeeEarningsDetail regular = new EmployeeEarningsDetail();
        regular.setEarningsId(1L);
        regular.setEarningsType(1L);
        regular.setDescription("Regular");
        regular.setRate(20f);
        regular.setHours(40f);
        regular.setEarningsAmount(800f);
        EmployeeEarningStatementDetails statement = new EmployeeEarningStatementDetails();
        statement.setPayrollFrequency(2);
        statement.setPayPeriodStartDateText("2024-01-01T00:00:00");
        statement.setPayPeriodEndDateText("2024-01-14T00:00:00");
        statement.setPayDateText("2024-01-15T00:00:00");
        statement.setEmployeeEarningsDetails(Collections.singletonList(regular));
        SaveMultiPaystubEmployeeDetailsRequest request = new SaveMultiPaystubEmployeeDetailsRequest();
        request.setCompanyPaystubDetails(company);
        request.setEmployeePaystubDetails(details);
        request.setEmployeeEarningStatementDetails(Collections.singletonList(statement));
        com.pelmerex.se123paystubs.core.EmployeeFederalTaxDetails federal = new com.pelmerex.se123paystubs.core.EmployeeFederalTaxDetails();
        // The correction test later expects this filing status value, 14, to survive in the
        // corrected stub's stored JSON.
        federal.setFilingStatus(14);
        federal.setIsFormW42020(true);
        request.setEmployeeFederalTaxDetails(federal);

        // Holds the response on success or the Integer error code on failure, so non-null means a
        // callback fired; the atomic reference makes a value set from another thread visible to
        // the polling waitFor.
        AtomicReference<Object> saved = new AtomicReference<>();
        SaveMultiPaystubEmployeeDetails save = new SaveMultiPaystubEmployeeDetails();
        save.setOnResultListener(new SaveMultiPaystubEmployeeDetails.OnResultListener() {
            @Override
            public void onResultSuccess(EmployeePaystubCreateResponse response) {
                saved.set(response);
            }

            @Override
            public void onResultFail(int errorCode, String url, String headers, String errorMessage) {
                saved.set(errorCode);
            }
        });
        save.saveMultiPaystubEmployeeDetails(RuntimeEnvironment.getApplication(), request);
        waitFor(() -> saved.get() != null);
        // If the save failed, the stored Integer makes this cast throw, so the test stops here
        // before any charge is attempted.
        String cartId = ((EmployeePaystubCreateResponse) saved.get()).getCompanyPaystubInfo().getPaystubCartId();

        AtomicReference<Object> charged = new AtomicReference<>();
        // Paid billing is switched on only for this charge, and the finally block resets it even
        // when waitFor throws, so nothing outside this block runs with billing marked paid.
        Server.setBillingPaid(true);
        try {
            CreditCardRequest card = new CreditCardRequest();
            card.setUserId(user.getUserId());
            card.setPaystubCartId(cartId);
            card.setCardNumber("4111111111111111");
            card.setNameOnCard("Test User");
            CreditCardCharge charge = new CreditCardCharge();
            charge.setOnResultListener(new CreditCardCharge.OnCreditCardCharge() {
                @Override
                public void onResultSuccess(CreditCardBaseResponse results) {
                    charged.set(results);
                }

                @Override
                public void onResultFail(int code, String url, String errorStr, String errorBody) {
                    charged.set(code);
                }
            });
            charge.creditCardCharge(RuntimeEnvironment.getApplication(), card);
            waitFor(() -> charged.get() != null);
        } finally {
            Server.setBillingPaid(false);
        }
        // On a refusal the stored value is the Integer code, which the message shows.
        assertTrue("charge refused: " + charged.get(), charged.get() instanceof CreditCardBaseResponse);
        // Returns the info from the save response rather than the charge, because it carries both
        // the cart id and the employee info id that callers use.
        return ((EmployeePaystubCreateResponse) saved.get()).getCompanyPaystubInfo();
    }

    /** Saves one W-2 return for the user with the app's own service and pays its transmission; returns the order id. */
    private static String transmittedW2(eps_User user) throws InterruptedException {
        com.pelmerex.se123paystubs.core.Formw2ReturnEmployeeInfo employee = new com.pelmerex.se123paystubs.core.Formw2ReturnEmployeeInfo();
        employee.setEmployeeFirstName("Walt");
        employee.setEmployeeLastName("Wages");
        employee.setSSN("123456789");
        employee.setWages(50000f);
        employee.setSocialSecurityWages(50000f);
        employee.setSocialSecurityTax(3100f);
        com.pelmerex.se123paystubs.core.SaveFormW2DetailRequest w2 = new com.pelmerex.se123paystubs.core.SaveFormW2DetailRequest();
        w2.setUserId(user.getUserId());
        w2.setBusinessName("Order Test Co");
        w2.setEIN("123456789");
        // The tax year is taken from a fresh dashboard request's default, so the saved return
        // falls in the same year that the app's W-2 screens ask for.
        w2.setTaxYear(new com.pelmerex.se123paystubs.core.GetFormW2DashboardInfoRequest().getTaxYear()); // as the app's W-2 form saves it
        w2.setFormw2ReturnEmployeeInfo(employee);
        AtomicReference<Object> saved = new AtomicReference<>();
        com.pelmerex.se123paystubs.webservices.service_classes.SaveFormW2Detail save = new com.pelmerex.se123paystubs.webservices.service_classes.SaveFormW2Detail();
        save.setOnResultListener(new com.pelmerex.se123paystubs.webservices.service_classes.SaveFormW2Detail.OnResultListener() {
            @Override
            public void onResultSuccess(com.pelmerex.se123paystubs.core.SaveFormW2DetailResponse response) {
                saved.set(response);
            }

            @Override
            public void onResultFail(int errorCode, String url, String headers, String errorMessage) {
                saved.set(errorCode);
            }
        });
        // Unlike paidOrder, the save result is only waited for and not checked; a failed save
        // surfaces through the payment assertion below.
        save.saveFormW2Detail(RuntimeEnvironment.getApplication(), w2);
        waitFor(() -> saved.get() != null);

        AtomicReference<Object> paid = new AtomicReference<>();
        Server.setBillingPaid(true);
        try {
            com.pelmerex.se123paystubs.core.PayTransmitReturnRequest card = new com.pelmerex.se123paystubs.core.PayTransmitReturnRequest();
            card.setUserId(user.getUserId());
            card.setCardNumber("4111111111111111");
            card.setNameOnCard("Test User");
            com.pelmerex.se123paystubs.webservices.service_classes.PayTransmitReturn pay = new com.pelmerex.se123paystubs.webservices.service_classes.PayTransmitReturn();
            pay.setOnResultListener(new com.pelmerex.se123paystubs.webservices.service_classes.PayTransmitReturn.OnResultListener() {
                @Override
                public void onResultSuccess(com.pelmerex.se123paystubs.core.PayTransmitReturnResponse response) {
                    paid.set(response);
                }

                @Override
                public void onResultFail(int code, String url, String headers, String message) {
                    paid.set(code);
                }
            });
            // The request carries no cart id; the form type string selects what is paid, and the
            // response supplies the id that is returned as the order id.
            pay.payTransmitReturn(RuntimeEnvironment.getApplication(), card, "W-2");
            waitFor(() -> paid.get() != null);
        } finally {
            Server.setBillingPaid(false);
        }
        // On a refusal the stored value is the Integer code, which the message shows.
        assertTrue("transmission refused: " + paid.get(), paid.get() instanceof com.pelmerex.se123paystubs.core.PayTransmitReturnResponse);
        return ((com.pelmerex.se123paystubs.core.PayTransmitReturnResponse) paid.get()).getPaystubCartId();
    }

    /**
     * Fragments are looked up by a tag equal to their class's simple name, and the wait requires
     * both the fragment and its view, because getView is null until the view is created; callers
     * can then call findViewById at once.
     */
    private static <T extends Fragment> T shown(Activity activity, Class<T> type) throws InterruptedException {
        FragmentActivity a = (FragmentActivity) activity;
        waitFor(() -> a.getSupportFragmentManager().findFragmentByTag(type.getSimpleName()) != null
                && a.getSupportFragmentManager().findFragmentByTag(type.getSimpleName()).getView() != null);
        return type.cast(a.getSupportFragmentManager().findFragmentByTag(type.getSimpleName()));
    }

    /** The dashboard's drawer -> Order History, with the paid orders of the last 30 days listed. */
    private static LinearLayout orderHistory(Activity dashboard) throws InterruptedException {
        // The list is filled after the service call returns, so the wait for a first row keeps
        // callers from reading an empty layout.
        dashboard.findViewById(R.id.orderHistoryLayout).performClick();
        View list = shown(dashboard, com.pelmerex.se123paystubs.controller.OrderHistoryFragment.class).getView();
        LinearLayout rows = list.findViewById(R.id.paySlipListLayout);
        waitFor(() -> rows.getChildCount() > 0);
        return rows;
    }

    /** A user's pause between two taps on one button (the app ignores a second tap within 2 s). */
    private static void pause() {
        // Advancing the main looper's clock by 3 s, more than the 2 s guard, also runs any tasks
        // that fall due in that time.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(3));
    }

    private static void choose(int itemId) {
        // Calls the popup's click listener directly with the item found by id, which selects the
        // entry without rendering the menu; the assert makes a missing popup fail with a clear
        // message.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertNotNull("no menu", popup);
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(itemId));
    }

    /** Order history -> a row's menu -> View: the order's details with its stubs. */
    private static LinearLayout orderDetails(Activity dashboard) throws InterruptedException {
        LinearLayout rows = orderHistory(dashboard);
        // Opens the first row, which each calling test sets up as its only order.
        rows.getChildAt(0).findViewById(R.id.imgMenu).performClick();
        choose(R.id.viewDocument);
        View details = shown(dashboard, com.pelmerex.se123paystubs.controller.OrderHistoryViewDetailFragment.class).getView();
        LinearLayout stubs = details.findViewById(R.id.paySlipListLayout);
        waitFor(() -> stubs.getChildCount() > 0);
        return stubs;
    }

    private static Uri openedPdf(Activity activity) throws InterruptedException {
        // Peeking leaves the intent queued until getNextStartedActivity removes it, so a later
        // call only sees intents started after this one; the app wraps its view intent in a
        // chooser, hence the unwrapping through EXTRA_INTENT.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        Intent view = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        return view.getData();
    }

    // ---- order history, receipt ----------------------------------------------------------

    @Test
    public void orderHistoryListsThePaidOrderAndOpensItsReceipt() throws Exception {
        // A distinct address per test gives each test its own user, and the order is created
        // before startApp so the history list can show it.
        eps_User user = signedIn("orders-history@example.com");
        String cartId = paidOrder(user, "Hanna History");
        Activity dashboard = startApp(null);

        LinearLayout rows = orderHistory(dashboard);
        assertEquals(1, rows.getChildCount());
        View row = rows.getChildAt(0);
        assertEquals("$0.00", ((TextView) row.findViewById(R.id.tvOrderAmount)).getText().toString()); // a new user's first stub is free
        // One stub was saved in paidOrder, so the row counts exactly one.
        assertEquals("1", ((TextView) row.findViewById(R.id.tvNoofPayStub)).getText().toString());

        row.findViewById(R.id.tv_ViewReceipt).performClick();
        Uri receipt = openedPdf(dashboard);
        assertEquals("content", receipt.getScheme());
        // The receipt file is named after the cart id without slashes; for example, a cart id of
        // "12/34" needs a last path segment starting with "1234".
        assertTrue(receipt.toString(), receipt.getLastPathSegment().startsWith(cartId.replace("/", "")));
    }

    @Test
    public void aTransmittedW2OrderOpensItsFormsAndItsReceipt() throws Exception {
        eps_User user = signedIn("orders-w2@example.com");
        String orderId = transmittedW2(user);
        Activity dashboard = startApp(null);

        View row = orderHistory(dashboard).getChildAt(0);
        // The expected label comes from the app's resources, so the check follows any change to
        // the string.
        assertEquals(dashboard.getString(R.string.order_type_w2), ((TextView) row.findViewById(R.id.stv_OrderType)).getText().toString());
        row.findViewById(R.id.tv_ViewReceipt).performClick();
        Uri receipt = openedPdf(dashboard);
        // Here the order id is compared as it stands, with no characters removed.
        assertTrue(receipt.toString(), receipt.getLastPathSegment().startsWith(orderId));

        row.findViewById(R.id.imgMenu).performClick();
        choose(R.id.viewDocument);
        // For a W-2 order, View opens the transmitted forms screen instead of the pay stub
        // details.
        View sent = shown(dashboard, com.pelmerex.se123paystubs.controller.tax_forms.w2.FormW2TransmittedFragment.class).getView();
        LinearLayout businesses = sent.findViewById(R.id.ll_businessListLayout);
        waitFor(() -> businesses.getChildCount() > 0);
        assertEquals("Order Test Co", ((TextView) businesses.getChildAt(0).findViewById(R.id.stv_businessName)).getText().toString());
    }

    // ---- order details -------------------------------------------------------------------

    @Test
    public void orderDetailsViewTheStubDocumentAndEmailIt() throws Exception {
        eps_User user = signedIn("orders-details@example.com");
        paidOrder(user, "Dora Details");
        Activity dashboard = startApp(null);

        LinearLayout stubs = orderDetails(dashboard);
        View stub = stubs.getChildAt(0);
        assertEquals("Dora Details", ((TextView) stub.findViewById(R.id.tvEmployeeName)).getText().toString());
        // The SSN 123451234 set in paidOrder is shown masked, with only its last four digits,
        // 1234, readable.
        assertEquals("XX-XXX-1234", ((TextView) stub.findViewById(R.id.tvSSN)).getText().toString());

        stub.findViewById(R.id.imgMenu).performClick();
        choose(R.id.viewDocument);
        Uri pdf = openedPdf(dashboard);
        assertEquals("content", pdf.getScheme());
        assertTrue(pdf.toString(), pdf.toString().endsWith(".pdf"));

        // The first tap with an empty address must leave the dialog open with the required-address
        // error on the field.
        stub.findViewById(R.id.tv_sendEmail).performClick();
        Dialog email = ShadowDialog.getLatestDialog();
        email.findViewById(R.id.btn_SendEmail).performClick();
        assertEquals(dashboard.getString(R.string.emailAddressRequired),
                String.valueOf(((EditText) email.findViewById(R.id.et_EmailAddress)).getError()));
        ((EditText) email.findViewById(R.id.et_EmailAddress)).setText("dora@example.com");
        ((android.widget.CheckBox) email.findViewById(R.id.chkSaveEmail)).setChecked(true);
        // Without this pause, the second tap would fall within 2 s of the first and be ignored,
        // and the dialog would never close.
        pause();
        email.findViewById(R.id.btn_SendEmail).performClick();
        waitFor(() -> !email.isShowing());
        assertEquals(dashboard.getString(R.string.pay_stub_sent_successfully), ShadowToast.getTextOfLatestToast());
        // The list is rebuilt after sending, so the first row is read again on each poll rather
        // than reusing the view held in stub.
        waitFor(() -> stubs.getChildCount() > 0
                && dashboard.getString(R.string.resend_email).equals(
                ((TextView) stubs.getChildAt(0).findViewById(R.id.tv_sendEmail)).getText().toString()));
        // The saved address is shown on the rebuilt row, read from the same fresh child.
        assertEquals("dora@example.com", ((TextView) stubs.getChildAt(0).findViewById(R.id.tv_EmailAddress)).getText().toString());
    }

    // ---- make a correction ---------------------------------------------------------------

    @Test
    public void aCorrectionRunsThroughTheStepsAndAppliesTheChanges() throws Exception {
        eps_User user = signedIn("orders-correction@example.com");
        // Taxes entered by hand take the filing-status path that the JSON check below relies on,
        // and the employee info id names the stub to read back from the server.
        String stubId = paidOrder(user, "Carl Correction", true).getPaystubEmployeeInfoId();
        Activity dashboard = startApp(null);

        LinearLayout stubs = orderDetails(dashboard);
        stubs.getChildAt(0).findViewById(R.id.imgMenu).performClick();
        choose(R.id.makeCorrection);
        View personal = shown(dashboard, com.pelmerex.se123paystubs.controller.create_paystub.PersonalDetailsFragment.class).getView();
        // In correction mode the flow has three pages, and the employee name can't be edited in
        // place.
        assertEquals("1/3", ((TextView) personal.findViewById(R.id.tvPageCount)).getText().toString());
        assertTrue(!personal.findViewById(R.id.etEmployeeName).isEnabled());

        personal.findViewById(R.id.ll_Withholding).performClick();
        View withholding = shown(dashboard, com.pelmerex.se123paystubs.controller.create_paystub.WithholdingFragment.class).getView();
        assertEquals("2/3", ((TextView) withholding.findViewById(R.id.tvPageCount)).getText().toString());
        // Saving withholding leads to the earnings page, where the preview button becomes the
        // apply-changes button.
        withholding.findViewById(R.id.tvSaveAndContinueWithholding).performClick();
        View earning = shown(dashboard, com.pelmerex.se123paystubs.controller.create_paystub.EarningStatementFragment.class).getView();
        TextView apply = earning.findViewById(R.id.previewPayStubBtn);
        assertEquals(dashboard.getString(R.string.applyChanges), apply.getText().toString());
        apply.performClick();
        View pdf = shown(dashboard, com.pelmerex.se123paystubs.utils.pdfUtils.PDFViewFragment.class).getView();
        // The email and download controls becoming visible is the sign that the corrected PDF has
        // been produced.
        waitFor(() -> pdf.findViewById(R.id.emailAndDownload).getVisibility() == View.VISIBLE);
        // taxes entered by hand keep the stub's filing status (14, single) in the corrected stub
        assertTrue(Server.stub(stubId), Server.stub(stubId).contains("\"FilingStatus\":14"));

        // the corrected stub stays in its order, and its log shows the correction applied
        LinearLayout again = orderDetails(dashboard);
        // A correction replaces the stub within its order instead of adding a second one.
        assertEquals(1, again.getChildCount());
        again.getChildAt(0).findViewById(R.id.imgMenu).performClick();
        choose(R.id.correctionLog);
        Dialog log = ShadowDialog.getLatestDialog();
        LinearLayout entries = log.findViewById(R.id.ll_correctionListView);
        // The log is filled after a service call, so the wait is for exactly two entries, the
        // second being the applied message.
        waitFor(() -> entries.getChildCount() == 2);
        assertEquals("The corrections were applied to the pay stub.",
                ((TextView) entries.getChildAt(1).findViewById(R.id.tv_Description)).getText().toString());
    }

    @Test
    public void aLockedNameIsAskedOfTheSupportTeam() throws Exception {
        eps_User user = signedIn("orders-support@example.com");
        paidOrder(user, "Sue Support");
        Activity dashboard = startApp(null);

        LinearLayout stubs = orderDetails(dashboard);
        stubs.getChildAt(0).findViewById(R.id.imgMenu).performClick();
        choose(R.id.makeCorrection);
        View personal = shown(dashboard, com.pelmerex.se123paystubs.controller.create_paystub.PersonalDetailsFragment.class).getView();
        personal.findViewById(R.id.tv_changeEmployeeName).performClick();
        Dialog support = ShadowDialog.getLatestDialog();
        support.findViewById(R.id.tv_makeCorrection).performClick(); // nothing ticked: refused
        // The dialog must still be showing after a refused request.
        assertTrue(support.isShowing());
        // Ticking the name box is what allows a new name to be submitted.
        support.findViewById(R.id.cb_EmployeeName).performClick();
        ((EditText) support.findViewById(R.id.et_EmployeeName)).setText("Susan Support");
        // Spaces this tap from the refused one by more than the 2 s guard, so it is not ignored.
        pause();
        support.findViewById(R.id.tv_makeCorrection).performClick();
        waitFor(() -> !support.isShowing());
        assertEquals("Your correction request has been saved.", ShadowToast.getTextOfLatestToast());
        // Waits for the dashboard's recent-stub fragment before opening the drawer again, so the
        // next navigation starts from the dashboard.
        shown(dashboard, com.pelmerex.se123paystubs.controller.dashboard.RecentPayStubFragment.class);

        // The details list is opened afresh so the row reflects the saved request.
        TextView status = orderDetails(dashboard).getChildAt(0).findViewById(R.id.tv_CorrectionStatus);
        assertEquals(View.VISIBLE, status.getVisibility());
        assertEquals("Correction Status: Requested", status.getText().toString());
    }
}
