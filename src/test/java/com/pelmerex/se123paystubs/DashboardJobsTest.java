/*
 * Runs the signed-in dashboard end to end under Robolectric against a local test server. Each test
 * first seeds the server through the app's own web-service classes (saveStub, then pay when
 * needed), then starts the app from its launcher and waits for fragments and rows to appear before
 * acting on them. The inherited waitFor drives the main looper until OkHttp has no calls left, so
 * assertions see rendered replies, not half-loaded screens. The helpers at the end build the
 * requests, find the fragment in dashboardContainer, pick popup-menu items and read a stub back
 * from the server so that the app's changes are checked where they are stored.
 */
package com.pelmerex.se123paystubs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.pelmerex.se123paystubs.controller.FaqDialog;
import com.pelmerex.se123paystubs.controller.FaqView;
import com.pelmerex.se123paystubs.controller.RecentEventAndNotificationsFragment;
import com.pelmerex.se123paystubs.controller.create_paystub.PersonalDetailsFragment;
import com.pelmerex.se123paystubs.controller.dashboard.HomeFragment;
import com.pelmerex.se123paystubs.controller.dashboard.RecentPayStubFragment;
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
import com.pelmerex.se123paystubs.utils.widget.CustomSpinner;
import com.pelmerex.se123paystubs.webservices.service_classes.CreditCardCharge;
import com.pelmerex.se123paystubs.webservices.service_classes.SaveMultiPaystubEmployeeDetails;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPopupMenu;

import java.util.ArrayList;
import java.util.Collections;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import standin.server.Server;

/** Dashboard home, recent pay stubs, notifications, FAQ. */
@RunWith(RobolectricTestRunner.class)
public class DashboardJobsTest extends AppTestBase {

    // ---- home --------------------------------------------------------------------------

    @Test
    public void homeListsServerStubsAndChangesTheirTemplate() throws Exception {
        // signedIn registers the user on the server and stores it on the device, so the launch
        // below starts signed in.
        eps_User user = signedIn("home-list@jobs.test");
        // Saved before the app starts, so the home list's first fetch already returns this stub.
        CompanyPaystubInfo saved = saveStub(user.getUserId(), "Ann Home");
        AppCompatActivity dashboard = (AppCompatActivity) startApp(null);
        LinearLayout rows = listOf(dashboard, HomeFragment.class, R.id.paySlipListLayout);
        // Rows are added only after the server's reply is handled, so the test waits on the child
        // count rather than reading a layout that is still empty.
        waitFor(() -> rows.getChildCount() > 0);

        View row = rows.getChildAt(0);
        assertEquals("Ann Home", text(row, R.id.tvEmployeeName));
        // The SSN saved by saveStub is shown masked, with only its last four digits kept.
        assertEquals("XX-XXX-6789", text(row, R.id.tvSSN));
        // The checkout bar is visible while server rows exist; the delete test checks that it
        // hides once none are left.
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.checkoutLayout).getVisibility());
        // A stub that is only saved into the cart, and not paid, shows no status label.
        assertEquals(View.GONE, row.findViewById(R.id.tvStatus).getVisibility());

        CustomSpinner template = row.findViewById(R.id.csPaysyubTemplateType);
        // Calls the spinner's item-click handler directly with position 1, the second entry, as a
        // tap on it would.
        template.onItemClick(null, template, 1, 1);
        // Reads the stub back from the server, so this passes only after the app's template update
        // has reached it; stubTemplate gives -1 while the stub is missing.
        waitFor(() -> stubTemplate(saved) == 20); // the second template by name: Aster
    }

    @Test
    public void homeEditsDeletesAndPreviewsAServerStub() throws Exception {
        eps_User user = signedIn("home-menu@jobs.test");
        CompanyPaystubInfo saved = saveStub(user.getUserId(), "Bob Menu");
        AppCompatActivity dashboard = (AppCompatActivity) startApp(null);
        LinearLayout rows = listOf(dashboard, HomeFragment.class, R.id.paySlipListLayout);
        waitFor(() -> rows.getChildCount() > 0);

        // preview: the document comes from the file store and opens in a PDF viewer
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        rows.getChildAt(0).findViewById(R.id.tv_Preview).performClick();
        waitFor(() -> shadowOf(dashboard).peekNextStartedActivity() != null);
        // Only the chooser action is checked; the intent the chooser wraps is not examined here.
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(dashboard).getNextStartedActivity().getAction());

        // edit: the stub is fetched and handed to the pay-stub details screen
        menu(rows.getChildAt(0), R.id.img_Menu, R.id.edit);
        // The details fragment in the container shows that the edit's fetch came back and the
        // screen was handed on.
        waitFor(() -> onScreen(dashboard) instanceof PersonalDetailsFragment);

        // delete (from a fresh home screen): confirmed, gone from the server and the list
        AppCompatActivity again = (AppCompatActivity) startApp(null);
        LinearLayout rows2 = listOf(again, HomeFragment.class, R.id.paySlipListLayout);
        waitFor(() -> rows2.getChildCount() > 0);
        menu(rows2.getChildAt(0), R.id.img_Menu, R.id.delete);
        // The confirmation is the latest dialog shown; yesBtn accepts the delete.
        ShadowDialog.getLatestDialog().findViewById(R.id.yesBtn).performClick();
        // Both conditions are awaited: the rows are removed and the noStub placeholder shows once
        // the list has reloaded.
        waitFor(() -> rows2.getChildCount() == 0 && again.findViewById(R.id.noStub).getVisibility() == View.VISIBLE);
        // stubOnServer returns null once the server no longer has the stub under its employee-info
        // id.
        assertNull(stubOnServer(saved));
        assertEquals(View.GONE, again.findViewById(R.id.checkoutLayout).getVisibility()); // no server rows left
    }

    @Test
    public void homeCreateButtonsOpenThePayStubScreens() throws Exception {
        signedIn("home-create@jobs.test");
        AppCompatActivity dashboard = (AppCompatActivity) startApp(null);
        listOf(dashboard, HomeFragment.class, R.id.paySlipListLayout);
        // With nothing saved for this user, the home screen shows the noStub placeholder, and the
        // checkout bar stays hidden.
        waitFor(() -> dashboard.findViewById(R.id.noStub).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, dashboard.findViewById(R.id.checkoutLayout).getVisibility());
        dashboard.findViewById(R.id.createPaySlipBtn2).performClick();
        // The create button replaces the home fragment with the first pay-stub screen.
        waitFor(() -> onScreen(dashboard) instanceof PersonalDetailsFragment);
    }

    // ---- recent pay stubs --------------------------------------------------------------

    @Test
    public void recentPayStubsListPaidStubsAndMakeACopy() throws Exception {
        eps_User user = signedIn("recent@jobs.test");
        CompanyPaystubInfo saved = saveStub(user.getUserId(), "Cy Recent");
        // Paying the cart is what puts the stub among the recent pay stubs; pay sets billing to
        // paid for this one call only.
        pay(user.getUserId(), saved.PaystubCartId, false);
        AppCompatActivity dashboard = (AppCompatActivity) startApp(null);
        // Called only to wait until the home fragment is up before the recent-stubs entry is
        // tapped.
        listOf(dashboard, HomeFragment.class, R.id.paySlipListLayout);
        // tap moves the main looper's clock on 3 s first, so this tap falls outside the app's 2 s
        // guard against repeated taps.
        tap(dashboard.findViewById(R.id.ll_RecentPayStubLayout));
        LinearLayout rows = listOf(dashboard, RecentPayStubFragment.class, R.id.paySlipListLayout);
        waitFor(() -> rows.getChildCount() > 0);
        assertEquals("Cy Recent", text(rows.getChildAt(0), R.id.tvEmployeeName));
        assertEquals("XX-XXX-6789", text(rows.getChildAt(0), R.id.tvSSN));

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Recent rows use imgMenu as their menu button, while home rows use img_Menu.
        menu(rows.getChildAt(0), R.id.imgMenu, R.id.viewDocument);
        waitFor(() -> shadowOf(dashboard).peekNextStartedActivity() != null);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(dashboard).getNextStartedActivity().getAction());

        rows.getChildAt(0).findViewById(R.id.tv_sendEmail).performClick();
        // The dialog is matched by simple class name, since its type is not imported here.
        assertEquals("SaveAndSendEmailDialog", ShadowDialog.getLatestDialog().getClass().getSimpleName());
        // Closed before the copy step so the next menu acts on the list, not on an open dialog.
        ShadowDialog.getLatestDialog().dismiss();

        menu(rows.getChildAt(0), R.id.imgMenu, R.id.makeCopy);
        // Make a copy leads to the same details screen as edit does.
        waitFor(() -> onScreen(dashboard) instanceof PersonalDetailsFragment);
    }

    // ---- notifications ----------------------------------------------------------------

    @Test
    public void notificationsShowOnTheBellAndAreMarkedRead() throws Exception {
        eps_User user = signedIn("notif@jobs.test");
        // One paid stub gives exactly one notification, so the bell is expected to read "1".
        pay(user.getUserId(), saveStub(user.getUserId(), "Di Notif").PaystubCartId, false);
        AppCompatActivity dashboard = (AppCompatActivity) startApp(null);
        TextView count = dashboard.findViewById(R.id.tvNotifCount);
        // contentEquals compares the CharSequence from getText directly, without first turning it
        // into a String.
        waitFor(() -> "1".contentEquals(count.getText()));
        assertEquals(View.VISIBLE, dashboard.findViewById(R.id.rl_NotifCircl).getVisibility());

        // Tapping the bell area opens the notifications fragment in the dashboard container.
        dashboard.findViewById(R.id.rlNotifCount).performClick();
        LinearLayout rows = listOf(dashboard, RecentEventAndNotificationsFragment.class, R.id.ll_RecentEvent_Notifications);
        waitFor(() -> rows.getChildCount() == 1);
        View markRead = rows.getChildAt(0).findViewById(R.id.tv_MarkAsRead);
        assertEquals(View.VISIBLE, markRead.getVisibility());
        markRead.performClick();
        // Marking read keeps the row in the list; only its mark-as-read action is hidden.
        waitFor(() -> rows.getChildCount() == 1
                && rows.getChildAt(0).findViewById(R.id.tv_MarkAsRead).getVisibility() == View.GONE);

        // A fresh launch fetches the count again, so "0" shows that the read state was stored on
        // the server and not only in the view.
        AppCompatActivity again = (AppCompatActivity) startApp(null);
        waitFor(() -> "0".contentEquals(((TextView) again.findViewById(R.id.tvNotifCount)).getText()));
        assertEquals(View.GONE, again.findViewById(R.id.rl_NotifCircl).getVisibility());
    }

    // ---- FAQ --------------------------------------------------------------------------

    @Test
    public void faqButtonSearchesAndShowsAnAnswer() throws Exception {
        // No user is signed in for this test; startApp returns whichever activity the splash
        // opens, and that activity must hold faqFab.
        Activity dashboard = startApp(null);
        dashboard.findViewById(R.id.faqFab).performClick();
        Dialog search = ShadowDialog.getLatestDialog();
        assertTrue(search instanceof FaqDialog);
        ((TextView) search.findViewById(R.id.keyWordQuery)).setText("template");
        ListView list = search.findViewById(R.id.faqList);
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 1);

        // The shadow's performItemClick runs the list's item-click listener, which opens the
        // answer as a FaqView dialog.
        shadowOf(list).performItemClick(0);
        Dialog answer = ShadowDialog.getLatestDialog();
        assertTrue(answer instanceof FaqView);
        // The texts are read only after cv_fabchild turns visible.
        waitFor(() -> answer.findViewById(R.id.cv_fabchild).getVisibility() == View.VISIBLE);
        // text() searches below a parent view, so the dialog's content root is passed as that
        // parent.
        assertEquals("Can I change the pay stub template?", text(answer.findViewById(android.R.id.content), R.id.faqQuestion));
        assertTrue(text(answer.findViewById(android.R.id.content), R.id.faqDetail).contains("Change Template"));
    }

    // ---- helpers ------------------------------------------------------------------------------

    /** A pay stub saved on the server as the pay-stub screens' Preview saves one (into the cart). */
    static CompanyPaystubInfo saveStub(String userId, String employee) throws InterruptedException {
        // Only the name and SSN are set on the person; the company and the earning come from the
        // helpers below.
        EmployeeMultiPaystubDetails person = new EmployeeMultiPaystubDetails();
        person.EmployeeName = employee;
        person.SSN = "123456789";
        // Passes the nine-digit SSN unformatted; the lists show it masked to its last four digits.
        return saveStub(company(userId), person, regularWage());
    }

    /** The company of the stubs that tests save: Jobs Test LLC at its one work location in Phoenix. */
    static CompanyPaystubDetails company(String userId) {
        CompanyPaystubDetails company = new CompanyPaystubDetails();
        company.UserId = userId;
        company.BusinessName = "Jobs Test LLC";
        company.EIN = "12-3456789";
        company.Address1 = "1 Main St";
        company.City = "Phoenix";
        company.StateCode = "AZ";
        company.StateId = 3;
        company.ZipCode = "85001";
        company.Location = "1 Main St, Phoenix, AZ 85001";
        company.CountryCode = "US";
        company.CountryId = 289;
        // The home test changes this template and reads the id back from the server.
        company.PaystubTemplateId = 1;
        return company;
    }

    /** 40 regular hours at 20. */
    static EmployeeEarningsDetail regularWage() {
        EmployeeEarningsDetail wage = new EmployeeEarningsDetail();
        wage.EarningsId = 1L;
        wage.Description = "Regular";
        wage.Rate = 20f;
        wage.Hours = 40f;
        // 800 matches Rate × Hours, 20 × 40; the request carries all three values.
        wage.EarningsAmount = 800f;
        return wage;
    }

    /** One weekly stub of this company, person and earning, saved as Preview saves one (into the cart). */
    static CompanyPaystubInfo saveStub(CompanyPaystubDetails company, EmployeeMultiPaystubDetails person, EmployeeEarningsDetail earning)
            throws InterruptedException {
        EmployeeEarningStatementDetails statement = new EmployeeEarningStatementDetails();
        statement.PayrollFrequency = 1;
        statement.PayPeriodStartDate = "2024-01-01T00:00:00";
        statement.PayPeriodEndDate = "2024-01-07T00:00:00";
        statement.PayDate = "2024-01-08T00:00:00";
        // Each list field gets a mutable ArrayList rather than the fixed singleton list.
        statement.EmployeeEarningsDetails = new ArrayList<>(Collections.singletonList(earning));
        SaveMultiPaystubEmployeeDetailsRequest request = new SaveMultiPaystubEmployeeDetailsRequest();
        request.CompanyPaystubDetails = company;
        request.EmployeePaystubDetails = person;
        request.EmployeeEarningStatementDetails = new ArrayList<>(Collections.singletonList(statement));

        // The reply holds either the response or an "errorCode message" string, so the assert
        // below shows the server's error if the save fails.
        AtomicReference<Object> reply = new AtomicReference<>();
        SaveMultiPaystubEmployeeDetails service = new SaveMultiPaystubEmployeeDetails();
        service.setOnResultListener(new SaveMultiPaystubEmployeeDetails.OnResultListener() {
            @Override
            public void onResultSuccess(EmployeePaystubCreateResponse response) {
                reply.set(response);
            }

            @Override
            public void onResultFail(int errorCode, String url, String headers, String errorMessage) {
                reply.set(errorCode + " " + errorMessage);
            }
        });
        // Asynchronous: the listener runs only once waitFor idles the main looper after OkHttp has
        // the reply.
        service.saveMultiPaystubEmployeeDetails(RuntimeEnvironment.getApplication(), request);
        waitFor(() -> reply.get() != null);
        assertTrue("not saved: " + reply.get(), reply.get() instanceof EmployeePaystubCreateResponse);
        // The returned info carries the ids the tests use later: PaystubCartId for pay and
        // PaystubEmployeeInfoId for stubOnServer.
        return ((EmployeePaystubCreateResponse) reply.get()).getCompanyPaystubInfo();
    }

    /** Pays the cart as the payment screen does (billing set paid for this one call). */
    static void pay(String userId, String cartId, boolean saveCard) throws InterruptedException {
        // The card and billing fields mirror those the payment screen sends; only their acceptance
        // by the test server matters here.
        CreditCardRequest request = new CreditCardRequest();
        request.setUserId(userId);
        request.setPaystubCartId(cartId);
        request.setCardNumber("4111111111111111");
        request.setCardType("Visa");
        request.setNameOnCard("Test User");
        request.setExpiryMonth(12);
        request.setExpiryYear(2040);
        request.setCardExpiry("12/2040");
        request.setCVV("123");
        request.setZip("85001");
        // Every test in this file passes false.
        request.setSaveCard(saveCard);
        AtomicReference<Object> reply = new AtomicReference<>();
        CreditCardCharge charge = new CreditCardCharge();
        charge.setOnResultListener(new CreditCardCharge.OnCreditCardCharge() {
            @Override
            public void onResultSuccess(CreditCardBaseResponse results) {
                reply.set(results);
            }

            @Override
            public void onResultFail(int code, String url, String errorStr, String errorBody) {
                reply.set(code + " " + errorBody);
            }
        });
        // Billing is set paid for this charge only; the finally restores it even when waitFor
        // times out, so later payments are not accepted by accident.
        Server.setBillingPaid(true);
        try {
            charge.creditCardCharge(RuntimeEnvironment.getApplication(), request);
            waitFor(() -> reply.get() != null);
        } finally {
            Server.setBillingPaid(false);
        }
        // Both checks must hold: a CreditCardBaseResponse whose status is not "Success" also fails
        // the assert.
        assertTrue("not paid: " + reply.get(), reply.get() instanceof CreditCardBaseResponse
                && "Success".equals(((CreditCardBaseResponse) reply.get()).getStatus()));
    }

    static Fragment onScreen(AppCompatActivity activity) {
        // Returns null while the container is empty; callers test it with instanceof, which is
        // false for null.
        return activity.getSupportFragmentManager().findFragmentById(R.id.dashboardContainer);
    }

    /** Waits for a fragment of this type in the dashboard container and returns one of its lists. */
    static <T extends View> T listOf(AppCompatActivity activity, Class<? extends Fragment> type, int id) throws InterruptedException {
        // The fragment's view stays null until the fragment creates it, so both are awaited before
        // findViewById.
        waitFor(() -> type.isInstance(onScreen(activity)) && onScreen(activity).getView() != null);
        return onScreen(activity).getView().findViewById(id);
    }

    static String text(View parent, int id) {
        // Throws if the id is missing under parent or is not a TextView.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /**
     * A tap a little later than the last one: the app ignores a second tap on a view within 2 s
     * (AppTestBase forgets the last tap between tests).
     */
    static void tap(View view) {
        // Idling 3 s on the main looper runs tasks due by then and puts the tap past the 2 s
        // window.
        ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
        view.performClick();
    }

    /** Opens a row's popup menu with its menu button and picks an item. */
    static void menu(View row, int button, int item) {
        tap(row.findViewById(button));
        // The latest popup is the one the tap just opened; the assert fails if none opened.
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        assertNotNull(popup);
        // Runs the popup's item listener directly with the chosen item, as picking it would.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    static int stubTemplate(CompanyPaystubInfo saved) {
        String json = stubOnServer(saved);
        // -1 marks a stub that the server no longer has; otherwise the template id is read from
        // the stub's JSON.
        return json == null ? -1 : com.google.gson.JsonParser.parseString(json).getAsJsonObject().get("PaystubTemplateId").getAsInt();
    }

    static String stubOnServer(CompanyPaystubInfo saved) {
        // The stub is looked up by PaystubEmployeeInfoId; null means the server does not hold it.
        return Server.stub(saved.PaystubEmployeeInfoId);
    }
}
