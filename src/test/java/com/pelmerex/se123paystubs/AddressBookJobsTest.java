/*
 * Robolectric tests that drive the dashboard's address-book screens: companies, work locations,
 * employees and contractors. Each test signs in, starts the dashboard, seeds data through the
 * app's own service classes (company, employee, saveStub), and only then opens screens, so the
 * first list load already shows that data. Fragments are read from the dashboard container through
 * screen and onScreen, and every wait goes through waitFor. Checks against the server go through
 * the same services via reply, which blocks until the single callback has stored either a response
 * or a failure string.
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
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.pelmerex.se123paystubs.controller.AddCompanyFragment;
import com.pelmerex.se123paystubs.controller.AddEditWorkLocationFragment;
import com.pelmerex.se123paystubs.controller.AddressBookEmployeeList;
import com.pelmerex.se123paystubs.controller.AddressBookFragment;
import com.pelmerex.se123paystubs.controller.EditCompanyFragment;
import com.pelmerex.se123paystubs.controller.ViewEditEmployeeDetailsFragment;
import com.pelmerex.se123paystubs.controller.create_paystub.PersonalDetailsFragment;
import com.pelmerex.se123paystubs.core.AddressBookDetails;
import com.pelmerex.se123paystubs.core.CompanyPaystubDetails;
import com.pelmerex.se123paystubs.core.EmployeeFederalTaxDetails;
import com.pelmerex.se123paystubs.core.EmployeeInfoDetails;
import com.pelmerex.se123paystubs.core.EmployeeMultiPaystubDetails;
import com.pelmerex.se123paystubs.core.EmployeePaystubDetails;
import com.pelmerex.se123paystubs.core.GetAddressBookDetailsRequest;
import com.pelmerex.se123paystubs.core.GetAddressBookDetailsResponse;
import com.pelmerex.se123paystubs.core.GetBusinessDetailByIdRequest;
import com.pelmerex.se123paystubs.core.GetBusinessDetailByIdResponse;
import com.pelmerex.se123paystubs.core.GetEmployeeDetailsRequest;
import com.pelmerex.se123paystubs.core.GetEmployeeDetailsResponse;
import com.pelmerex.se123paystubs.core.SaveBusinessRequest;
import com.pelmerex.se123paystubs.core.SaveBusinessResponse;
import com.pelmerex.se123paystubs.core.SaveEmployeeInfoRequest;
import com.pelmerex.se123paystubs.core.SaveEmployeeInfoResponse;
import com.pelmerex.se123paystubs.core.WorkLocation;
import com.pelmerex.se123paystubs.core.WorkLocationDetails;
import com.pelmerex.se123paystubs.core.eps_User;
import com.pelmerex.se123paystubs.repository.StateRepository;
import com.pelmerex.se123paystubs.utils.ProjectEnums;
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanSpinner;
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTypeface;
import com.pelmerex.se123paystubs.webservices.service_classes.GetAddressBookDetails;
import com.pelmerex.se123paystubs.webservices.service_classes.GetBusinessDetailById;
import com.pelmerex.se123paystubs.webservices.service_classes.GetEmployeeDetails;
import com.pelmerex.se123paystubs.webservices.service_classes.SaveBusiness;
import com.pelmerex.se123paystubs.webservices.service_classes.SaveEmployeeInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowPopupMenu;
import org.robolectric.shadows.ShadowSystemClock;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.List;
import java.util.function.Consumer;
import java.util.concurrent.atomic.AtomicReference;

import standin.server.Server;

/** The address book (companies, work locations, employees and contractors). */
@RunWith(RobolectricTestRunner.class)
public class AddressBookJobsTest extends AppTestBase {

    // ---- companies --------------------------------------------------------------------

    @Test
    public void addsACompanyWithAddressAndLogo() throws Exception {
        eps_User user = signedIn("ab-add@jobs.test");
        AppCompatActivity dashboard = (AppCompatActivity) startApp(null);
        View book = addressBook(dashboard);
        // The empty-list view appears only after the first load, so waiting for it ensures the
        // list has loaded before the add row is tapped.
        waitFor(() -> book.findViewById(R.id.ll_NoDataFound).getVisibility() == View.VISIBLE);
        click(book.findViewById(R.id.rl_addCompany));
        // screen returns the view only once an AddCompanyFragment is in the dashboard container
        // and its view exists.
        View add = screen(dashboard, AddCompanyFragment.class);

        ((TextView) add.findViewById(R.id.etCompanyName)).setText("Acme Widget Co");
        TextView ein = add.findViewById(R.id.etEin);
        ein.setText("123456789");
        // The EIN field reformats the input as it is typed: the nine digits 123456789 come back as
        // 12-3456789, with a dash after the second digit.
        assertEquals("12-3456789", ein.getText().toString());

        click(add.findViewById(R.id.etCompanyAddress));
        Dialog address = ShadowDialog.getLatestDialog();
        // The address dialog's etAddress sits in the dialog window, so pickAddress gets that
        // window's decor view as the form and the dashboard as the activity that receives the
        // result.
        pickAddress(dashboard, address.getWindow().getDecorView(), "350 Fifth Avenue, New York, New York 10118, US");
        click(address.findViewById(R.id.tvContinue));
        assertEquals("350 Fifth Avenue, New York, NY, 10118, US", text(add, R.id.etCompanyAddress));

        // Storage write permission is granted before the logo tap; cropLogo then asserts that the
        // tap started an activity for result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        click(add.findViewById(R.id.img_UploadLogo));
        cropLogo(dashboard);
        // The logo field fills in only after the crop result reaches the form, so the test waits
        // for a name ending in .png.
        waitFor(() -> text(add, R.id.etCompanyLogo).endsWith(".png"));

        click(add.findViewById(R.id.saveCompanyBtn));
        View list = screen(dashboard, AddressBookFragment.class);
        LinearLayout rows = list.findViewById(R.id.ll_AddressBookCompany);
        waitFor(() -> rows.getChildCount() == 1);
        assertEquals("Acme Widget Co", text(rows.getChildAt(0), R.id.tv_CompanyName));
        assertEquals("350 Fifth Avenue, New York, NY, 10118, US", text(rows.getChildAt(0), R.id.tv_Location));
        // the row of a company with a logo is whole: its EIN and its menu
        assertEquals(" (EIN: 123456789)", text(rows.getChildAt(0), R.id.tv_EIN));
        menu(rows.getChildAt(0), R.id.img_Menu, R.id.edit);
        // Opening Edit from the row's menu masks the stored digits again in the form.
        assertEquals("12-3456789", text(screen(dashboard, EditCompanyFragment.class), R.id.etEin));

        // companies asks the server directly, which confirms the EIN was stored without the dash
        // and the logo was uploaded under CompanyLogo/.
        AddressBookDetails saved = companies(user).get(0);
        assertEquals("123456789", saved.getEIN());
        assertTrue(saved.getCompanyLogoPath(), saved.getCompanyLogoPath().startsWith("CompanyLogo/"));
        assertNotNull(Server.file(saved.getCompanyLogoPath()));
    }

    @Test
    public void companyFormChecksNameEinAndAddress() throws Exception {
        eps_User user = signedIn("ab-rules@jobs.test");
        AppCompatActivity dashboard = (AppCompatActivity) startApp(null);
        View book = addressBook(dashboard);
        waitFor(() -> book.findViewById(R.id.ll_NoDataFound).getVisibility() == View.VISIBLE);
        // With no companies yet, the empty view's own button is used here, where the first test
        // used the add row.
        click(book.findViewById(R.id.btn_AddCompany));
        View add = screen(dashboard, AddCompanyFragment.class);

        // the EIN is masked as typed: digits only, a dash after the second; it needs nine digits
        TextView ein = add.findViewById(R.id.etEin);
        ein.setText("0a1234567");
        // Characters other than digits are dropped, so "0a1234567" keeps eight digits and masks to
        // 01-234567, one digit short of the nine required.
        assertEquals("01-234567", ein.getText().toString());
        // A single save attempt sets errors on the short EIN, the empty name and the empty address
        // together.
        click(add.findViewById(R.id.saveCompanyBtn));
        assertNotNull(ein.getError());
        assertNotNull(((TextView) add.findViewById(R.id.etCompanyName)).getError());
        assertNotNull(((TextView) add.findViewById(R.id.etCompanyAddress)).getError());

        // the address dialog wants line 1, city and a state
        click(add.findViewById(R.id.etCompanyAddress));
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((TextView) dialog.findViewById(R.id.et_AddressLine1)).setText("1 Main St");
        click(dialog.findViewById(R.id.tvContinue));
        assertTrue(dialog.isShowing());
        assertNotNull(((TextView) dialog.findViewById(R.id.et_City)).getError());
        assertNotNull(((TextView) dialog.findViewById(R.id.stateSpinner)).getError());
        ((TextView) dialog.findViewById(R.id.et_City)).setText("Phoenix");
        // pick selects the state by its shown name and then fires the spinner's item-click
        // handler, as a real tap would.
        pick(dialog.findViewById(R.id.stateSpinner), "Arizona");
        click(dialog.findViewById(R.id.tvContinue));
        // No zip was entered, so its slot stays empty between the state code and the country.
        assertEquals("1 Main St, Phoenix, AZ, , US", text(add, R.id.etCompanyAddress));
        // The save refused earlier in this test sent nothing, so the server still holds no
        // company.
        assertTrue(companies(user).isEmpty());
    }

    // ---- edit and delete a company ----------------------------------------------------

    @Test
    public void editsACompanyAfterTheInProgressCheck() throws Exception {
        eps_User user = signedIn("ab-edit@jobs.test");
        AppCompatActivity dashboard = (AppCompatActivity) startApp(null);
        // The company is seeded with an EIN, and a pay stub in the cart then makes it count as in
        // progress for the edit check.
        String businessId = company(user, "Old Name LLC", "987654321");
        saveStub(user, businessId, location(businessId), null, "Ann Stub");
        View book = addressBook(dashboard);
        LinearLayout rows = book.findViewById(R.id.ll_AddressBookCompany);
        waitFor(() -> rows.getChildCount() == 1);

        menu(rows.getChildAt(0), R.id.img_Menu, R.id.edit);
        View edit = screen(dashboard, EditCompanyFragment.class);
        assertEquals("98-7654321", text(edit, R.id.etEin));
        ((TextView) edit.findViewById(R.id.etCompanyName)).setText("New Name LLC");
        click(edit.findViewById(R.id.saveCompanyBtn));
        // The in-progress check needs a server reply before its dialog appears, so the test waits
        // for a showing dialog that has a yes button.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.yesBtn) != null);
        // Yes confirms the edit despite the stub in progress; after that, the address book comes
        // back with the renamed row.
        click(ShadowDialog.getLatestDialog().findViewById(R.id.yesBtn));

        View back = screen(dashboard, AddressBookFragment.class);
        LinearLayout rows2 = back.findViewById(R.id.ll_AddressBookCompany);
        waitFor(() -> rows2.getChildCount() == 1);
        assertEquals("New Name LLC", text(rows2.getChildAt(0), R.id.tv_CompanyName));
        // The server keeps the EIN as nine digits with no dash, although the edit form showed it
        // masked.
        assertEquals("987654321", companies(user).get(0).getEIN());
    }

    @Test
    public void deletesACompanyUnlessItHasStubs() throws Exception {
        eps_User user = signedIn("ab-delete@jobs.test");
        AppCompatActivity dashboard = (AppCompatActivity) startApp(null);
        // Busy Co gets a stub in the cart and Idle Co gets none; no EIN is passed for either, so
        // the request carries null.
        String busy = company(user, "Busy Co", null);
        saveStub(user, busy, location(busy), null, "Bob Stub");
        company(user, "Idle Co", null);
        View book = addressBook(dashboard);
        LinearLayout rows = book.findViewById(R.id.ll_AddressBookCompany);
        // Row order is not assumed; row picks each company by its shown name.
        waitFor(() -> rows.getChildCount() == 2);

        menu(row(rows, R.id.tv_CompanyName, "Busy Co"), R.id.img_Menu, R.id.delete);
        Dialog refused = ShadowDialog.getLatestDialog();
        // Deleting a company with a stub in progress opens a dialog with the business_not_delete
        // text and no server call is made.
        assertEquals(dashboard.getString(R.string.business_not_delete), text(refused.getWindow().getDecorView(), R.id.dialogBodyText));
        // The refusal is dismissed before the next menu, so the next getLatestDialog returns the
        // confirmation instead.
        refused.dismiss();

        menu(row(rows, R.id.tv_CompanyName, "Idle Co"), R.id.img_Menu, R.id.delete);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.yesBtn));
        waitFor(() -> rows.getChildCount() == 1);
        assertEquals(1, companies(user).size());
        // Only the idle company was removed, both on screen and on the server.
        assertEquals("Busy Co", text(rows.getChildAt(0), R.id.tv_CompanyName));
    }

    // ---- work locations ---------------------------------------------------------------

    @Test
    public void addsEditsAndDeletesAWorkLocation() throws Exception {
        eps_User user = signedIn("ab-location@jobs.test");
        AppCompatActivity dashboard = (AppCompatActivity) startApp(null);
        String businessId = company(user, "Places Inc", null);
        // company seeds exactly one work location, so the company screen starts with one card.
        LinearLayout cards = companyScreen(dashboard, "Places Inc");
        waitFor(() -> cards.getChildCount() == 1);

        // add, in a state whose name another state's name holds
        menu(dashboard.findViewById(android.R.id.content), R.id.img_MenuforCompany, R.id.add_work_location);
        View add = screen(dashboard, AddEditWorkLocationFragment.class);
        pickAddress(dashboard, add, "1 Capitol Square, Richmond, Virginia 23219, US");
        click(add.findViewById(R.id.tvContinue));
        View list = screen(dashboard, AddressBookEmployeeList.class);
        LinearLayout cards2 = list.findViewById(R.id.ll_AddressBookCompanyLocation);
        // Saving returns to a new company screen, which now lists two work-location cards.
        waitFor(() -> cards2.getChildCount() == 2);
        // row fails with an AssertionError if no card shows this exact formatted address.
        View added = row(cards2, R.id.tvLocation, "1 Capitol Square, Richmond, VA, 23219, US");

        // edit: the form comes back filled in (state too); the in-progress check finds nothing
        menu(added, R.id.img_CompanyLocationListMenu, R.id.edit);
        View edit = screen(dashboard, AddEditWorkLocationFragment.class);
        // The edit form reads the state back from the saved location.
        assertEquals("Virginia", text(edit, R.id.stateSpinner));
        ((TextView) edit.findViewById(R.id.et_AddressLine2)).setText("Suite 5");
        click(edit.findViewById(R.id.tvContinue));
        View list2 = screen(dashboard, AddressBookEmployeeList.class);
        LinearLayout cards3 = list2.findViewById(R.id.ll_AddressBookCompanyLocation);
        waitFor(() -> cards3.getChildCount() == 2);
        View edited = row(cards3, R.id.tvLocation, "1 Capitol Square, Suite 5, Richmond, VA, 23219, US");

        // delete (no employee works there)
        menu(edited, R.id.img_CompanyLocationListMenu, R.id.delete);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.yesBtn));
        waitFor(() -> cards3.getChildCount() == 1);
        // The server confirms that only the seeded location remains.
        assertEquals(1, locations(businessId).size());
    }

    @Test
    public void aWorkLocationWithAStubInProgressWarnsOnEditAndIsNotDeleted() throws Exception {
        eps_User user = signedIn("ab-location-busy@jobs.test");
        AppCompatActivity dashboard = (AppCompatActivity) startApp(null);
        String businessId = company(user, "Busy Places", null);
        saveStub(user, businessId, location(businessId), null, "Cy Stub");
        LinearLayout cards = companyScreen(dashboard, "Busy Places");
        waitFor(() -> cards.getChildCount() == 1);

        // A location with a stub in the cart cannot be deleted: the location_not_delete dialog
        // opens instead.
        menu(cards.getChildAt(0), R.id.img_CompanyLocationListMenu, R.id.delete);
        Dialog refused = ShadowDialog.getLatestDialog();
        assertEquals(dashboard.getString(R.string.location_not_delete), text(refused.getWindow().getDecorView(), R.id.dialogBodyText));
        refused.dismiss();

        menu(cards.getChildAt(0), R.id.img_CompanyLocationListMenu, R.id.edit);
        View edit = screen(dashboard, AddEditWorkLocationFragment.class);
        ((TextView) edit.findViewById(R.id.et_City)).setText("Buffalo");
        click(edit.findViewById(R.id.tvContinue));
        // The heads-up dialog appears only after the in-progress check replies, and it is a new
        // dialog, so the refused one is excluded.
        waitFor(() -> ShadowDialog.getLatestDialog() != refused && ShadowDialog.getLatestDialog().isShowing());
        Dialog headsUp = ShadowDialog.getLatestDialog();
        assertEquals(dashboard.getString(R.string.if_you_have_made_any_changes), text(headsUp.getWindow().getDecorView(), R.id.dialogBodyText));
        click(headsUp.findViewById(R.id.noBtn));
        screen(dashboard, AddressBookEmployeeList.class);
        assertEquals("Buffalo", locations(businessId).get(0).getCity());
    }

    // ---- employees and contractors ----------------------------------------------------

    @Test
    public void addsAnEmployeeWithFederalAndStateWithholdingViewsAndEditsIt() throws Exception {
        eps_User user = signedIn("ab-employee@jobs.test");
        AppCompatActivity dashboard = (AppCompatActivity) startApp(null);
        company(user, "Hire Co", null);
        LinearLayout cards = companyScreen(dashboard, "Hire Co");
        waitFor(() -> cards.getChildCount() == 1);

        // The add button opens a dialog, so the form fields are found through that dialog's
        // window.
        click(dashboard.findViewById(R.id.btn_AddEmpCont));
        Dialog dialog = ShadowDialog.getLatestDialog();
        View form = dialog.getWindow().getDecorView();
        ((TextView) form.findViewById(R.id.etEmployeeName)).setText("Dana Worker");
        ((TextView) form.findViewById(R.id.etSSN)).setText("123456789");
        ((TextView) form.findViewById(R.id.etSalary)).setText("25");
        // The wage of 25 is set together with its compensation type.
        pick(form.findViewById(R.id.ssCompensationType), "Per Hour");
        // federal W-4 (2020) and the state section of the location's state (NY)
        click(form.findViewById(R.id.cbIsAdvancedFederalState));
        assertEquals(View.VISIBLE, form.findViewById(R.id.ll_StateLayout).getVisibility());
        pick(form.findViewById(R.id.ssFederalFilingStatus2020), "Single");
        ((TextView) form.findViewById(R.id.etDependentAmount3)).setText("500");
        click(form.findViewById(R.id.saveBtn));
        // Saving is refused while the NY filing status and residency are unset, so the dialog
        // stays open.
        assertTrue("the NY section is required", dialog.isShowing());
        // The NY filing status is picked by position 0; the residency is picked by its text.
        pick(form.findViewById(R.id.ssStateFilingStatus_NY), 0);
        pick(form.findViewById(R.id.ssResident_NY), "Others");
        // The company screen is already in the container, so the current fragment is kept to make
        // screen wait for the one shown after save.
        Fragment before = onScreen(dashboard);
        click(form.findViewById(R.id.saveBtn));
        View list = screen(dashboard, AddressBookEmployeeList.class, before);
        waitFor(() -> employees(list).getChildCount() == 1);
        EmployeeInfoDetails saved = employeesOnServer(list).get(0);
        // The server must hold the federal filing status 14 sent for the 2020 form's "Single", the
        // 500 dependent amount, the NY state code and the advanced flag.
        assertEquals(Integer.valueOf(14), saved.getEmployeeFederalTaxDetails().getFilingStatus());
        assertEquals(Double.valueOf(500), saved.getEmployeeFederalTaxDetails().getDependentAmount());
        assertEquals("NY", saved.getEmployeeStateTaxDetails().getStateCode());
        assertTrue(saved.getEmployeePaystubDetails().getIsAdvanceFederalState());

        // view
        click(employees(list).getChildAt(0).findViewById(R.id.llList));
        View view = screen(dashboard, ViewEditEmployeeDetailsFragment.class);
        assertEquals("Dana Worker", text(view, R.id.tv_EmployeeName));
        // The employee view masks the SSN to its last four digits.
        assertEquals("XX-XXX-6789", text(view, R.id.tv_SSN));
        assertEquals(View.VISIBLE, view.findViewById(R.id.ll_State).getVisibility());

        // a basic information edit keeps the withholding, and the whole SSN behind the four digits shown
        click(view.findViewById(R.id.img_EditBasicInfo));
        Dialog basic = ShadowDialog.getLatestDialog();
        View edit = basic.getWindow().getDecorView();
        assertEquals("6789", text(edit, R.id.etSSN));
        ((TextView) edit.findViewById(R.id.etEmployeeName)).setText("Dana Edited");
        click(edit.findViewById(R.id.saveBtn));
        View list2 = screen(dashboard, AddressBookEmployeeList.class);
        // The test waits until the dialog has closed and the only row shows the new name, because
        // the list is rebuilt after the save.
        waitFor(() -> !basic.isShowing() && employees(list2).getChildCount() == 1
                && "Dana Edited".equals(text(employees(list2).getChildAt(0), R.id.tvEmployeeName)));
        assertEquals("XX-XXX-6789", text(employees(list2).getChildAt(0), R.id.tvSSN));
        EmployeeInfoDetails edited = employeesOnServer(list2).get(0);
        // Only basic information was edited, and the withholding stored before it is still on the
        // server.
        assertTrue(edited.getEmployeePaystubDetails().getIsAdvanceFederalState());
        assertEquals(Double.valueOf(500), edited.getEmployeeFederalTaxDetails().getDependentAmount());
        assertEquals("NY", edited.getEmployeeStateTaxDetails().getStateCode());
        menu(employees(list2).getChildAt(0), R.id.img_Menu, R.id.createPayStub);
        View details = screen(dashboard, PersonalDetailsFragment.class);
        waitFor(() -> "Dana Edited".equals(text(details, R.id.etEmployeeName)));
        // Create pay stub fills the personal details from the stored employee, with the full SSN.
        assertEquals("123456789", text(details, R.id.etSSN));
    }

    @Test
    public void addsAContractorAndChecksTheEmployeeForm() throws Exception {
        eps_User user = signedIn("ab-contractor@jobs.test");
        AppCompatActivity dashboard = (AppCompatActivity) startApp(null);
        company(user, "Gig Co", null);
        LinearLayout cards = companyScreen(dashboard, "Gig Co");
        waitFor(() -> cards.getChildCount() == 1);

        click(dashboard.findViewById(R.id.btn_AddEmpCont));
        Dialog dialog = ShadowDialog.getLatestDialog();
        View form = dialog.getWindow().getDecorView();
        // an employee needs a name, an SSN of more than 3 digits, a wage, its type and a filing status
        ((TextView) form.findViewById(R.id.etSSN)).setText("123");
        // An empty name, a three-digit SSN and no wage together keep the employee dialog open.
        click(form.findViewById(R.id.saveBtn));
        assertTrue(dialog.isShowing());
        assertNotNull(((TextView) form.findViewById(R.id.etEmployeeName)).getError());
        // Three digits are too few, so the SSN error is exactly the valid_ssn string.
        assertEquals(dashboard.getString(R.string.valid_ssn), ((TextView) form.findViewById(R.id.etSSN)).getError().toString());
        assertNotNull(((TextView) form.findViewById(R.id.etSalary)).getError());

        // a contractor needs only a name
        ((android.widget.RadioButton) form.findViewById(R.id.rbContractor)).setChecked(true);
        // Choosing contractor hides the whole federal and state section.
        assertEquals(View.GONE, form.findViewById(R.id.ll_FederalStateSection).getVisibility());
        ((TextView) form.findViewById(R.id.etContractorName)).setText("Eve Gig");
        Fragment before = onScreen(dashboard);
        click(form.findViewById(R.id.saveBtn));
        View list = screen(dashboard, AddressBookEmployeeList.class, before);
        waitFor(() -> employees(list).getChildCount() == 1);
        // Only the contractor name was filled, and the server marks the record as a contractor.
        assertTrue(employeesOnServer(list).get(0).getEmployeePaystubDetails().getIsContractor());
    }

    @Test
    public void editsAnEmployeesWithholding() throws Exception {
        eps_User user = signedIn("ab-employee-edit@jobs.test");
        AppCompatActivity dashboard = (AppCompatActivity) startApp(null);
        String businessId = company(user, "Edit Co", null);
        employee(user, businessId, "Fay Before");
        LinearLayout cards = companyScreen(dashboard, "Edit Co");
        // The employee row is inside the first location card, so that card's nested list is
        // checked as well.
        waitFor(() -> cards.getChildCount() == 1 && employees(cards.getChildAt(0)).getChildCount() == 1);

        click(employees(cards.getChildAt(0)).getChildAt(0).findViewById(R.id.llList));
        View view = screen(dashboard, ViewEditEmployeeDetailsFragment.class);
        click(view.findViewById(R.id.img_EditFederalStateWithholding));
        Dialog withholding = ShadowDialog.getLatestDialog();
        View federal = withholding.getWindow().getDecorView();
        // The withholding form starts from the status that employee stored, "Single".
        assertEquals("Single", text(federal, R.id.ssFederalFilingStatusNormal));
        ((TextView) federal.findViewById(R.id.etExtraWithholding)).setText("40");
        click(federal.findViewById(R.id.saveBtn));
        View list2 = screen(dashboard, AddressBookEmployeeList.class);
        waitFor(() -> !withholding.isShowing() && employees(list2).getChildCount() == 1);
        EmployeeInfoDetails saved = employeesOnServer(list2).get(0);
        // A withholding-only save leaves the name as it was while storing the extra 40.
        assertEquals("Fay Before", saved.getEmployeePaystubDetails().getEmployeeName());
        assertEquals(Double.valueOf(40), saved.getEmployeeFederalTaxDetails().getAdditionalWithholdingAmount());
    }

    @Test
    public void deletesAnEmployeeUnlessAStubIsInProgress() throws Exception {
        eps_User user = signedIn("ab-employee-delete@jobs.test");
        AppCompatActivity dashboard = (AppCompatActivity) startApp(null);
        String businessId = company(user, "Staff Co", null);
        String busy = employee(user, businessId, "Gus Busy");
        employee(user, businessId, "Hal Idle");
        // The stub is tied to Gus's employee id, so only Gus counts as in progress.
        saveStub(user, businessId, location(businessId), busy, "Gus Busy");
        LinearLayout cards = companyScreen(dashboard, "Staff Co");
        waitFor(() -> cards.getChildCount() == 1 && employees(cards.getChildAt(0)).getChildCount() == 2);
        LinearLayout rows = employees(cards.getChildAt(0));

        // The employee_not_delete dialog replaces the delete for an employee with a stub.
        menu(row(rows, R.id.tvEmployeeName, "Gus Busy"), R.id.img_Menu, R.id.delete);
        Dialog refused = ShadowDialog.getLatestDialog();
        assertEquals(dashboard.getString(R.string.employee_not_delete), text(refused.getWindow().getDecorView(), R.id.dialogBodyText));
        refused.dismiss();

        menu(row(rows, R.id.tvEmployeeName, "Hal Idle"), R.id.img_Menu, R.id.delete);
        click(ShadowDialog.getLatestDialog().findViewById(R.id.yesBtn));
        // After the delete the company screen is shown again, so its list is read from the new
        // view.
        View list = screen(dashboard, AddressBookEmployeeList.class);
        waitFor(() -> employees(list).getChildCount() == 1 && "Gus Busy".equals(text(employees(list).getChildAt(0), R.id.tvEmployeeName)));
        // The server confirms that only the busy employee is left.
        assertEquals(1, employeesOnServer(list).size());
    }

    // ---- a pay stub for an employee ---------------------------------------------------

    @Test
    public void createsAPayStubFromTheEmployeeMenu() throws Exception {
        eps_User user = signedIn("ab-create-stub@jobs.test");
        AppCompatActivity dashboard = (AppCompatActivity) startApp(null);
        String businessId = company(user, "Stub Co", null);
        employee(user, businessId, "Ida Pay");
        LinearLayout cards = companyScreen(dashboard, "Stub Co");
        waitFor(() -> cards.getChildCount() == 1 && employees(cards.getChildAt(0)).getChildCount() == 1);

        menu(employees(cards.getChildAt(0)).getChildAt(0), R.id.img_Menu, R.id.createPayStub);
        View details = screen(dashboard, PersonalDetailsFragment.class);
        waitFor(() -> "Ida Pay".equals(text(details, R.id.etEmployeeName)));
        // The new pay stub's form is filled with the employee and the company that owns them.
        assertEquals("Stub Co", text(details, R.id.etCompanyName));

        click(details.findViewById(R.id.img_PreviewTemplate));
        Dialog templates = ShadowDialog.getLatestDialog();
        ((ViewPager) templates.findViewById(R.id.vpPreviewTemplate)).setCurrentItem(1);
        click(templates.findViewById(R.id.btnUseThisTemplate));
        assertEquals(1, ((SpanTypeface) details.findViewById(R.id.csTemplateType)).getSelectedItemPosition());
    }

    // ---- helpers ------------------------------------------------------------------------------

    /** Opens the address book from the drawer; returns its view. */
    static View addressBook(AppCompatActivity dashboard) throws InterruptedException {
        click(dashboard.findViewById(R.id.ll_AddressBook));
        return screen(dashboard, AddressBookFragment.class);
    }

    /** The view of the fragment of this type once it is on screen. */
    static View screen(AppCompatActivity activity, Class<? extends Fragment> type) throws InterruptedException {
        // With no fragment to exclude, any fragment of the type qualifies, including one already
        // shown.
        return screen(activity, type, null);
    }

    /** The view of a fragment of this type, other than the one given, once it is on screen. */
    static View screen(AppCompatActivity activity, Class<? extends Fragment> type, Fragment old) throws InterruptedException {
        // type.isInstance(null) is false, so the check stops before getView while the container is
        // still empty.
        waitFor(() -> type.isInstance(onScreen(activity)) && onScreen(activity) != old && onScreen(activity).getView() != null);
        return onScreen(activity).getView();
    }

    static Fragment onScreen(AppCompatActivity activity) {
        // The result is null while no fragment sits in dashboardContainer.
        return activity.getSupportFragmentManager().findFragmentById(R.id.dashboardContainer);
    }

    /** A tap; the app ignores a second tap on the same view within 2 s, so time moves on first. */
    static void click(View view) {
        // Moving the shadow clock 3 s ahead clears the app's 2 s repeat-tap guard, so consecutive
        // taps on the same view all count.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(3));
        // performClick returns false when the view has no click listener, so a dead view fails
        // here.
        assertTrue(view.performClick());
    }

    static String text(View parent, int id) {
        // The view must be a TextView with this id under the parent; otherwise the cast or the
        // lookup throws.
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    /** Picks a PNG on the crop screen and crops it. */
    static void cropLogo(Activity host) throws Exception {
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertNotNull(started);
        Activity crop = launch(started.intent);
        // On launch the crop screen itself starts a picker for a result, which is answered below
        // with a file written here.
        ShadowActivity.IntentForResult pick = shadowOf(crop).getNextStartedActivityForResult();
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "logo.png");
        // A plain 120 by 80 blue bitmap is written as a PNG to the cache directory, so the picker
        // result points at a real file.
        Bitmap bitmap = Bitmap.createBitmap(120, 80, Bitmap.Config.ARGB_8888);
        bitmap.eraseColor(Color.BLUE);
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        shadowOf(crop).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        ViewGroup root = (ViewGroup) ((ViewGroup) crop.findViewById(android.R.id.content)).getChildAt(0);
        ((ViewGroup) root.getChildAt(1)).getChildAt(1).performClick();
        // The crop screen's result code and intent are passed back to the host under the original
        // request, as the system would.
        shadowOf(host).receiveResult(started.intent, shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
    }

    /** The user's companies as the server lists them (AddressBook/GetAddressBookDetails). */
    static List<AddressBookDetails> companies(eps_User user) throws InterruptedException {
        GetAddressBookDetailsRequest request = new GetAddressBookDetailsRequest();
        request.setUserId(user.getUserId());
        // reply waits for the listener to store either the response or a failure string.
        return reply(GetAddressBookDetailsResponse.class, r -> {
            GetAddressBookDetails service = new GetAddressBookDetails();
            service.setOnResultListener(new GetAddressBookDetails.OnResultListener() {
                @Override
                public void onResultSuccess(GetAddressBookDetailsResponse response) {
                    r.set(response);
                }

                @Override
                public void onResultFail(int code, String url, String headers, String message) {
                    // A failure stores a string, which is not the response type, so reply fails
                    // with "refused: " plus the code and message.
                    r.set(code + " " + message);
                }
            });
            service.GetAddressBookDetails(RuntimeEnvironment.getApplication(), request);
        }).getAddressBookDetails();
    }
    /** Opens a company of the address book (the row tap); returns its work-location cards. */
    static LinearLayout companyScreen(AppCompatActivity dashboard, String name) throws InterruptedException {
        View book = addressBook(dashboard);
        LinearLayout rows = book.findViewById(R.id.ll_AddressBookCompany);
        // Any row is enough, because row then looks for the named company and throws if it is
        // absent.
        waitFor(() -> rows.getChildCount() > 0);
        click(row(rows, R.id.tv_CompanyName, name).findViewById(R.id.ll_SingleCompanyList));
        // The work-location cards are in the AddressBookEmployeeList that the row tap opens.
        return screen(dashboard, AddressBookEmployeeList.class).findViewById(R.id.ll_AddressBookCompanyLocation);
    }

    /** The employee rows of a work-location card (or of the first card of a company screen); none yet: empty. */
    static LinearLayout employees(View card) {
        LinearLayout rows = card.findViewById(R.id.ll_AddressBookEmployeeList);
        // A card without an employee list yet gives a new empty layout, so waits that read
        // getChildCount see 0 instead of throwing.
        return rows != null ? rows : new LinearLayout(card.getContext());
    }

    /** The row of a list whose text view shows this text. */
    static View row(LinearLayout rows, int id, String shown) {
        for (int i = 0; i < rows.getChildCount(); i++) {
            // The first row whose view shows exactly this text wins, so duplicate names return the
            // earliest row.
            if (shown.equals(text(rows.getChildAt(i), id))) {
                return rows.getChildAt(i);
            }
        }
        throw new AssertionError("no row " + shown);
    }

    /** Picks an item (its text or position) of one of the app's drop-down spinners as a tap on it does. */
    static void pick(SpanSpinner spinner, Object item) {
        // An Integer selects by position and anything else is cast to String and selected by text.
        if (item instanceof Integer) {
            spinner.setSelection((Integer) item);
        } else {
            spinner.setSelectionByString((String) item);
        }
        int position = spinner.getSelectedItemPosition();
        // A negative position means the value was not found, so the failure names the missing
        // item.
        assertTrue("no item " + item, position >= 0);
        // Calling onItemClick runs the spinner's own selection handling, which setting the
        // selection alone does not.
        spinner.onItemClick(null, spinner, position, position);
    }

    /** Opens a popup menu from its button and taps one item. */
    static void menu(View row, int button, int item) {
        click(row.findViewById(button));
        PopupMenu popup = ShadowPopupMenu.getLatestPopupMenu();
        // The popup must have been created by the button tap.
        assertNotNull(popup);
        // The item's listener is called directly; if the item id is not in this menu, findItem
        // returns null and is passed to the listener.
        shadowOf(popup).getOnMenuItemClickListener().onMenuItemClick(popup.getMenu().findItem(item));
    }

    /** Types an address on the Places stand-in from a form's etAddress; waits for the fields it fills. */
    static void pickAddress(Activity host, View form, String address) throws InterruptedException {
        click(form.findViewById(R.id.etAddress));
        // Tapping etAddress must have started the places screen for a result, and its result is
        // sent back under that request.
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        assertNotNull(started);
        Activity places = launch(started.intent);
        ((TextView) places.findViewById(android.R.id.edit)).setText(address);
        places.findViewById(android.R.id.button1).performClick();
        shadowOf(host).receiveResult(started.intent, shadowOf(places).getResultCode(), shadowOf(places).getResultIntent());
        // The form's fields are filled from the returned place, so the test waits for the zip code
        // to be set.
        waitFor(() -> text(form, R.id.et_ZipCode).length() > 0);
    }

    // ---- set-up and checks through the app's own service calls --------------------------------

    /** Waits for the one reply of a service call. */
    static <T> T reply(Class<T> type, Consumer<AtomicReference<Object>> call) throws InterruptedException {
        AtomicReference<Object> reply = new AtomicReference<>();
        // The caller starts the service call and hands the reference to its listener, which sets
        // it once the callback runs.
        call.accept(reply);
        waitFor(() -> reply.get() != null);
        // The value is either the response or a failure string, and only the expected response
        // class passes.
        assertTrue("refused: " + reply.get(), type.isInstance(reply.get()));
        return type.cast(reply.get());
    }

    /** A company with one work location in New York (AddressBook/SaveBusiness); its BusinessId. */
    static String company(eps_User user, String name, String ein) throws InterruptedException {
        WorkLocation where = new WorkLocation();
        where.setAddress1("350 Fifth Avenue");
        where.setCity("New York");
        where.setStateCode("NY");
        where.setStateId(StateRepository.INSTANCE.getAllState(RuntimeEnvironment.getApplication()).stream()
                .filter(s -> "NY".equals(s.getStateCode())).findFirst().get().getStateId());
        where.setZipCode("10118");
        where.setCountryCode("US");
        where.setCountryId(289);
        where.setIsManualAddress(true);
        where.setLocation("350 Fifth Avenue, New York, NY, 10118, US");
        SaveBusinessRequest request = new SaveBusinessRequest();
        request.setUserId(user.getUserId());
        request.setEmailAddress(user.getEmailAddress());
        request.setBusinessName(name);
        // ein may be null; several tests seed companies without one.
        request.setEIN(ein);
        request.setWorkLocation(where);
        return reply(SaveBusinessResponse.class, r -> {
            SaveBusiness service = new SaveBusiness();
            service.saveBusiness(RuntimeEnvironment.getApplication(), request);
            service.setOnResultListener(new SaveBusiness.OnResultListener() {
                @Override
                public void onResultSuccess(SaveBusinessResponse response) {
                    r.set(response);
                }

                @Override
                public void onResultFail(int code, String url, String headers, String message) {
                    r.set(code + " " + message);
                }
            });
        }).getBusinessId();
    }

    /** The company's work locations (AddressBook/GetBusinessDetailById). */
    static List<WorkLocationDetails> locations(String businessId) throws InterruptedException {
        GetBusinessDetailByIdRequest request = new GetBusinessDetailByIdRequest();
        request.setBusinessId(businessId);
        return reply(GetBusinessDetailByIdResponse.class, r -> {
            GetBusinessDetailById service = new GetBusinessDetailById();
            service.setOnResultListener(new GetBusinessDetailById.OnResultListener() {
                @Override
                public void onResultSuccess(GetBusinessDetailByIdResponse response) {
                    r.set(response);
                }

                @Override
                public void onResultFail(int code, String url, String headers, String message) {
                    r.set(code + " " + message);
                }
            });
            service.GetBusinessDetailById(RuntimeEnvironment.getApplication(), request);
        }).getWorkLocationDetails();
    }

    static WorkLocationDetails location(String businessId) throws InterruptedException {
        // The first location listed is used; a company with no locations makes get(0) throw.
        return locations(businessId).get(0);
    }

    /** An employee at the company's first work location, not advanced (AddressBook/SaveEmployeeInfo). */
    static String employee(eps_User user, String businessId, String name) throws InterruptedException {
        // The employee is attached to the company's first work location, which company puts in NY.
        WorkLocationDetails where = location(businessId);
        EmployeePaystubDetails details = new EmployeePaystubDetails();
        details.setBusinessId(businessId);
        details.setEmployeeName(name);
        // The SSN has four digits and the fixed ids below are passed to the server as they are.
        details.setSSN("4321");
        details.setSalary("20");
        details.setWagesAmount(20.0);
        details.setCompensationType(32);
        details.setSalaryType(157);
        details.setEmployeeType(9);
        details.setWorkLocationId(where.getWorkLocationId());
        EmployeeFederalTaxDetails federal = new EmployeeFederalTaxDetails();
        // The 2020 W-4 flag is set and the filing status is looked up for "Single", while the
        // advanced flag stays unset.
        federal.setIsFormW42020(true);
        federal.setFilingStatus(ProjectEnums.INSTANCE.getFederalTaxesFilingStatusNormal("Single"));
        SaveEmployeeInfoRequest request = new SaveEmployeeInfoRequest();
        request.setUserId(user.getUserId());
        request.setEmployeePaystubDetails(details);
        request.setEmployeeFederalTaxDetails(federal);
        // The save reply carries no employee id that this code reads, so the id is looked up
        // afterwards.
        reply(SaveEmployeeInfoResponse.class, r -> {
            SaveEmployeeInfo service = new SaveEmployeeInfo();
            service.saveEmployeeInfo(RuntimeEnvironment.getApplication(), request);
            service.setOnResultListener(new SaveEmployeeInfo.OnResultListener() {
                @Override
                public void onResultSuccess(SaveEmployeeInfoResponse response) {
                    r.set(response);
                }

                @Override
                public void onResultFail(int code, String url, String headers, String message) {
                    r.set(code + " " + message);
                }
            });
        });
        WorkLocation at = new WorkLocation();
        // The WorkLocation carries only the BusinessId, so the query lists every employee of the
        // company.
        at.setBusinessId(businessId);
        return employeesOnServer(at).stream().map(EmployeeInfoDetails::getEmployeePaystubDetails)
                .filter(d -> name.equals(d.getEmployeeName())).findFirst().get().getEmployeeId();
    }

    /** The employees the company screen's business has on the server (AddressBook/GetEmployeeDetails). */
    static List<EmployeeInfoDetails> employeesOnServer(View companyScreen) throws InterruptedException {
        WorkLocation at = new WorkLocation();
        // The business is taken from the company screen's arguments rather than from the view
        // passed in.
        at.setBusinessId(businessOf(companyScreen));
        return employeesOnServer(at);
    }

    private static String businessOf(View companyScreen) {
        for (Fragment f : ((AppCompatActivity) companyScreen.getContext()).getSupportFragmentManager().getFragments()) {
            if (f instanceof AddressBookEmployeeList) {
                // The first AddressBookEmployeeList in the fragment manager supplies its
                // "businessId" argument.
                return (String) f.getArguments().getSerializable("businessId");
            }
        }
        // Without a company screen among the fragments there is no business to query, so the
        // helper fails.
        throw new AssertionError("no company screen");
    }

    static List<EmployeeInfoDetails> employeesOnServer(WorkLocation at) throws InterruptedException {
        GetEmployeeDetailsRequest request = new GetEmployeeDetailsRequest();
        // The request filters by whatever fields of the WorkLocation are set.
        request.setWorkLocation(at);
        return reply(GetEmployeeDetailsResponse.class, r -> {
            GetEmployeeDetails service = new GetEmployeeDetails();
            service.setOnResultListener(new GetEmployeeDetails.OnResultListener() {
                @Override
                public void onResultSuccess(GetEmployeeDetailsResponse response) {
                    r.set(response);
                }

                @Override
                public void onResultFail(int code, String url, String headers, String message) {
                    r.set(code + " " + message);
                }
            });
            service.GetEmployeeDetails(RuntimeEnvironment.getApplication(), request);
        }).getEmployeeInfoDetails();
    }

    /** A pay stub in the cart (in progress) for the company, its location and an employee (new when null). */
    static void saveStub(eps_User user, String businessId, WorkLocationDetails where, String employeeId, String name) throws InterruptedException {
        CompanyPaystubDetails company = new CompanyPaystubDetails();
        company.UserId = user.getUserId();
        company.BusinessId = businessId;
        // The stub's company and employee share the given location, which marks that location as
        // in progress.
        company.WorkLocationId = where.getWorkLocationId();
        // Template 1 is used for every seeded stub.
        company.PaystubTemplateId = 1;
        EmployeeMultiPaystubDetails person = new EmployeeMultiPaystubDetails();
        // A null employeeId is passed through as it is, for a stub with a new employee under this
        // name.
        person.EmployeeId = employeeId;
        person.EmployeeName = name;
        person.WorkLocationId = where.getWorkLocationId();
        // The stub is saved through DashboardJobsTest with its regular wage, which puts it in the
        // cart.
        DashboardJobsTest.saveStub(company, person, DashboardJobsTest.regularWage());
    }
}
