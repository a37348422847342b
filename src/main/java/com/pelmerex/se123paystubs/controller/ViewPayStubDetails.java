/*
 * Shows one pay stub record in a read-only dialog: employee identity, check amount and dates,
 * template, wage and home location, federal and state withholding inputs, and add-on flags.
 * onCreate sets the layout and hands the window to UtilsClass.setFullScreenWindow. It then binds
 * the views in initialization, fills them in setValues and makes the back arrow dismiss the
 * dialog. setValues fills the header fields, then delegates to setFederalInputLayout,
 * setStateInputLayout and setAddonDetails; the first two inflate a form-specific or state-specific
 * sub-layout into their containers. All of them read the EmployeePaystubInfo and Context given to
 * the constructor, and binding must come first or the view fields are still null.
 */
package com.pelmerex.se123paystubs.controller;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.SpannableStringBuilder;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.pelmerex.se123paystubs.R;
import com.pelmerex.se123paystubs.core.EmployeePaystubInfo;
import com.pelmerex.se123paystubs.core.FederalTaxInfoDetail;
import com.pelmerex.se123paystubs.core.StateTaxInfoDetail;
import com.pelmerex.se123paystubs.core.eps_PaystubTemplate;
import com.pelmerex.se123paystubs.core.eps_State;
import com.pelmerex.se123paystubs.repository.PaystubTemplateRepository;
import com.pelmerex.se123paystubs.repository.StateRepository;
import com.pelmerex.se123paystubs.utils.DateUtils;
import com.pelmerex.se123paystubs.utils.EarningStatementUtils;
import com.pelmerex.se123paystubs.utils.EnumClass;
import com.pelmerex.se123paystubs.utils.ProjectEnums;
import com.pelmerex.se123paystubs.utils.UtilsClass;
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView;

/**
 * Dialog that only displays data; nothing on it edits the record, and the only interaction it
 * wires is the back arrow, which calls dismiss.
 */
public class ViewPayStubDetails extends Dialog {

    /**
     * Context kept for string resources, layout inflation and the repository lookups of states and
     * templates; it is the same context handed to the Dialog superclass.
     */
    private Context mContext;
    /**
     * Record every display method reads; when it is null, setValues writes nothing and the
     * layout's default texts stay on screen.
     */
    private EmployeePaystubInfo employeePaystubInfo;
    private ImageView img_BackArrow;
    /**
     * Views bound in initialization from view_paystubdetails; they stay null until onCreate has
     * called setContentView and initialization, so no fill method may run before that.
     */
    private SpanTextView tvEmployeeName, tvEmployeeId, tv_Amount, tv_PayPeriod, tv_PayDay, tv_SSN,
            tv_Stub, tv_Template, tv_Wage, tv_WageType, tv_HomeAddress, tvCompanyName,
            tv_Wage_HomeLocation, tv_HomeAddressLabel, tv_stateWithholdingText, tv_UnSupportedNoWhdState,
            tvSSNLabelName, tv_ManualTax, tv_additionalEarningsDeduction, tv_advancedFedState, tvFederalHeader,
            tv_depositSlip, tv_TimeOffPolicy;
    /**
     * Section containers: ll_Wage, ll_Federal, ll_State and ll_advancedFedState are shown or
     * hidden as a block, while ll_federalInputLayout and ll_stateInputLayout receive the inflated
     * withholding sub-layouts.
     */
    private LinearLayout ll_Wage, ll_Federal, ll_State,
            ll_federalInputLayout, ll_stateInputLayout, ll_advancedFedState;

    /**
     * Only stores its arguments; no view work happens here because the content view does not exist
     * until onCreate.
     */
    public ViewPayStubDetails(Context context, EmployeePaystubInfo employeePaystubInfo) {
        super(context);
        this.mContext = context;
        this.employeePaystubInfo = employeePaystubInfo;
    }

    /**
     * Layout and window setup run outside the try, so a failure there propagates; failures in
     * binding or filling are printed and swallowed. Because the three calls share one try, an
     * exception in initialization or setValues also skips setOnClickListeners, leaving the back
     * arrow without its dismiss handler.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede initialization, since the findViewById calls there search this content
        // view.
        setContentView(R.layout.view_paystubdetails);
        UtilsClass.setFullScreenWindow(getWindow());
        try {
            initialization();
            setValues();
            setOnClickListeners();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the header fields field by field, each only when its source value passes
     * UtilsClass.isValidString or a null check, so a missing value leaves the layout's default
     * text instead of blank or "null". It then chooses the contractor or employee layout of the
     * sections and ends by filling the federal, state and add-on parts. Any exception, including
     * one from setFederalInputLayout, which has no try of its own, is printed here, and everything
     * after the failing step is skipped.
     */
    private void setValues() {
        try {
            if (employeePaystubInfo != null) {
                // Visibility is set in both branches so the label's state depends only on the
                // record, not on the layout default.
                if (employeePaystubInfo.getIsManualTax()) {
                    tv_ManualTax.setVisibility(View.VISIBLE);
                } else {
                    tv_ManualTax.setVisibility(View.GONE);
                }

                if (UtilsClass.isValidString(employeePaystubInfo.getEmployeeName())) {
                    tvEmployeeName.setText(employeePaystubInfo.getEmployeeName());
                }
                // Builds the ID suffix with a role-specific prefix; for an employee with ID "E-17"
                // the text becomes " (Emp.ID: E-17) ", and for a contractor " (Cont.ID: E-17) ".
                // The leading and trailing spaces are part of the text.
                if (UtilsClass.isValidString(employeePaystubInfo.getEmployeeIdentificationNumber())) {
                    SpannableStringBuilder spannableString = new SpannableStringBuilder();
                    if (employeePaystubInfo.getIsContractor()) {
                        spannableString.append(" (Cont.ID: ");
                    } else {
                        spannableString.append(" (Emp.ID: ");
                    }
                    spannableString.append(employeePaystubInfo.getEmployeeIdentificationNumber());
                    spannableString.append(") ");
                    tvEmployeeId.setText(spannableString);
                }
                if (UtilsClass.isValidString(employeePaystubInfo.getBusinessName())) {
                    tvCompanyName.setText(employeePaystubInfo.getBusinessName());
                }
                // Check amount is narrowed to float before formatting; unlike the other fields
                // there is no validity check, so it is always written.
                tv_Amount.setText(EarningStatementUtils.INSTANCE.getDollarFormatFromAmountValue((float) employeePaystubInfo.getCheckAmount()));
                // Both ends of the period must be valid, otherwise nothing is written; each date
                // goes through the same DateUtils conversion as the pay date and the two are
                // joined with " - ".
                if (UtilsClass.isValidString(employeePaystubInfo.getPayPeriodStartDate())
                        && UtilsClass.isValidString(employeePaystubInfo.getPayPeriodEndDate())) {
                    SpannableStringBuilder spannableString = new SpannableStringBuilder();
                    spannableString.append(DateUtils.INSTANCE.ConverMonthDateinOrderHistory(employeePaystubInfo.getPayPeriodStartDate()));
                    spannableString.append(" - ");
                    spannableString.append(DateUtils.INSTANCE.ConverMonthDateinOrderHistory(employeePaystubInfo.getPayPeriodEndDate()));
                    tv_PayPeriod.setText(spannableString);
                }
                if (UtilsClass.isValidString(employeePaystubInfo.getPayDate())) {
                    tv_PayDay.setText(DateUtils.INSTANCE.ConverMonthDateinOrderHistory(employeePaystubInfo.getPayDate()));
                }
                // Contractors see the stored SSN value unchanged under the label "EIN/SSN: ".
                // Employees see it after a fixed "XX-XXX-" prefix under "SSN: ", so a stored value
                // "6789" is shown as "XX-XXX-6789". The label is set even when the SSN value is
                // not valid.
                if (employeePaystubInfo.getIsContractor()) {
                    if (UtilsClass.isValidString(employeePaystubInfo.getSSN())) {
                        tv_SSN.setText(employeePaystubInfo.getSSN());
                    }
                    tvSSNLabelName.setText("EIN/SSN: ");
                } else {
                    if (UtilsClass.isValidString(employeePaystubInfo.getSSN())) {
                        tv_SSN.setText("XX-XXX-" + employeePaystubInfo.getSSN());
                    }
                    tvSSNLabelName.setText("SSN: ");
                }
                if (UtilsClass.isValidString(employeePaystubInfo.getPaystubNo())) {
                    tv_Stub.setText(employeePaystubInfo.getPaystubNo());
                }
                // The lookup returns null when the repository throws, so both null and an invalid
                // name leave the template field at its default.
                eps_PaystubTemplate paystubTemplate = getPaystubTemplateById();
                if (paystubTemplate != null && UtilsClass.isValidString(paystubTemplate.getTemplateName())) {
                    tv_Template.setText(paystubTemplate.getTemplateName());
                }
                if (UtilsClass.isValidString(employeePaystubInfo.getHomeLocationStr())) {
                    tv_HomeAddress.setText(employeePaystubInfo.getHomeLocationStr());
                }
                // Contractors get the home-locations title and have the federal, state and wage
                // sections hidden, and the home address label disappears when no home location
                // string exists. Employees get the wage-and-home title and all three sections
                // shown. The federal and state sub-layouts are still inflated and filled later for
                // contractors, only inside hidden containers.
                if (employeePaystubInfo.getIsContractor()) {
                    tv_Wage_HomeLocation.setText(mContext.getResources().getString(R.string.home_locations));
                    ll_Federal.setVisibility(View.GONE);
                    ll_State.setVisibility(View.GONE);
                    ll_Wage.setVisibility(View.GONE);
                    if (!UtilsClass.isValidString(employeePaystubInfo.getHomeLocationStr())) {
                        tv_HomeAddressLabel.setVisibility(View.GONE);
                    }
                } else {
                    tv_Wage_HomeLocation.setText(mContext.getResources().getString(R.string.wage_home_locations));
                    ll_Federal.setVisibility(View.VISIBLE);
                    ll_State.setVisibility(View.VISIBLE);
                    ll_Wage.setVisibility(View.VISIBLE);
                }
                // Wage amount is written for both roles, even though its container is hidden for
                // contractors.
                tv_Wage.setText(EarningStatementUtils.INSTANCE.getDollarFormatFromAmountValue((float) employeePaystubInfo.getWagesAmount()));
                // Both operands of the single & are evaluated, and both must be non-null. The text
                // is "<compensation> (<salary type>) " as returned by the two EnumClass
                // converters.
                if (employeePaystubInfo.getCompensationType() != null & employeePaystubInfo.getSalaryType() != null) {
                    SpannableStringBuilder spannableString = new SpannableStringBuilder();
                    spannableString.append(EnumClass.getCompensationEnum(employeePaystubInfo.getCompensationType()));
                    spannableString.append(" (");
                    spannableString.append(EnumClass.getSalaryTypeFromEnum(employeePaystubInfo.getSalaryType()));
                    spannableString.append(") ");
                    tv_WageType.setText(spannableString);
                }
                // Order matters only for failure: an exception thrown in setFederalInputLayout
                // propagates to the catch above and skips the state and add-on sections, while the
                // other two catch their own exceptions.
                setFederalInputLayout();
                setStateInputLayout();
                setAddonDetails();

            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Sets the four add-on flags to the yes string only when the flag is true; a false flag leaves
     * whatever text the layout defines, because no "no" text is ever written here.
     */
    private void setAddonDetails() {
        try {
            // Contractors have the advanced federal/state row hidden entirely; for employees the
            // row is shown and reads yes when the advanced flag is set.
            if (employeePaystubInfo.getIsContractor()) {
                ll_advancedFedState.setVisibility(View.GONE);
            } else {
                ll_advancedFedState.setVisibility(View.VISIBLE);
                if (employeePaystubInfo.getIsAdvanceFederalState()) {
                    tv_advancedFedState.setText(mContext.getResources().getString(R.string.yes));
                }
            }
            // These three flags are shown for contractors and employees alike.
            if (employeePaystubInfo.getIsAddAdditionDeduction()) {
                tv_additionalEarningsDeduction.setText(mContext.getResources().getString(R.string.yes));
            }
            if (employeePaystubInfo.getIsDepositSlip()) {
                tv_depositSlip.setText(mContext.getResources().getString(R.string.yes));
            }
            if (employeePaystubInfo.getIsAddTimeOff()) {
                tv_TimeOffPolicy.setText(mContext.getResources().getString(R.string.yes));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Resolves the employee's state and shows either a notice text or a state-specific withholding
     * form in ll_stateInputLayout. Nothing happens without state tax details or a resolved state.
     * When advanced federal/state entry is off, only a notice is shown and the method returns
     * early; otherwise the state is classified as no-withholding, unsupported or supported, and
     * only a supported state whose code has a branch below gets an inflated sub-layout.
     */
    private void setStateInputLayout() {
        try {
            View childView = null;
            // Without state tax details the whole section keeps its layout defaults, including the
            // header text.
            StateTaxInfoDetail taxInfoDetail = employeePaystubInfo.getStateTaxInfoDetail();
            if (taxInfoDetail != null) {
                eps_State state = null;
                // A non-empty state code takes priority over the state id; the id is used only
                // when the code is invalid and the id is non-null.
                if (UtilsClass.isValidString(employeePaystubInfo.getStateCode())) {
                    state = StateRepository.INSTANCE.getStateByStateCode(mContext, employeePaystubInfo.getStateCode());
                } else if (employeePaystubInfo.getStateId() != null) {
                    state = StateRepository.INSTANCE.getStateByStateId(mContext, employeePaystubInfo.getStateId());
                }
                // Header text is the state code plus a space plus the state_withholding_w4 string,
                // so code "NY" gives "NY " followed by that string. Code "DC", matched
                // case-insensitively, is replaced by "Washington DC". With no valid code only the
                // resource string is shown.
                if (state != null) {
                    StringBuilder stateTaxes = new StringBuilder();
                    if (UtilsClass.isValidString(state.getStateCode())) {
                        if (state.getStateCode().equalsIgnoreCase("DC")) {
                            stateTaxes.append("Washington DC");
                        } else {
                            stateTaxes.append(state.getStateCode());
                        }
                        stateTaxes.append(" ");
                    }
                    stateTaxes.append(mContext.getResources().getString(R.string.state_withholding_w4));
                    tv_stateWithholdingText.setText(stateTaxes.toString());

                    // Non-advanced path: the form is never shown, only a notice. The state is
                    // resolved again with the same code-then-id rule as above before the notice is
                    // chosen.
                    if (!employeePaystubInfo.getIsAdvanceFederalState()) {
                        if (UtilsClass.isValidString(employeePaystubInfo.getStateCode())) {
                            state = StateRepository.INSTANCE.getStateByStateCode(mContext, employeePaystubInfo.getStateCode());
                        } else if (employeePaystubInfo.getStateId() != null) {
                            state = StateRepository.INSTANCE.getStateByStateId(mContext, employeePaystubInfo.getStateId());
                        }
                        if (state != null) {
                            // In this path WA is grouped with the no-withholding states and gets
                            // the no_whd_state notice; every other state gets the
                            // supplemental-wage-rate notice.
                            tv_UnSupportedNoWhdState.setVisibility(View.VISIBLE);
                            ll_stateInputLayout.setVisibility(View.GONE);
                            if (ProjectEnums.INSTANCE.isNoWHDState(state.getStateCode()) ||
                                    state.getStateCode().equalsIgnoreCase("WA")) {
                                tv_UnSupportedNoWhdState.setText(mContext.getResources().
                                        getString(R.string.no_whd_state));
                            } else {
                                tv_UnSupportedNoWhdState.setText(mContext.getResources().
                                        getString(R.string.
                                                state_taxes_will_be_calculated_at_the_supplemental_wage_rate));
                            }
                        }
                        // Returning here means no sub-layout is ever added on the non-advanced
                        // path, even for states that have a form below.
                        return;
                    }

                    // Checks run in this order, so a code that ProjectEnums reports as both
                    // no-withholding and unsupported gets the no-withholding notice. A code
                    // matching none of the three checks changes neither visibility, and the layout
                    // defaults stay.
                    if (ProjectEnums.INSTANCE.isNoWHDState(state.getStateCode())) {
                        tv_UnSupportedNoWhdState.setVisibility(View.VISIBLE);
                        ll_stateInputLayout.setVisibility(View.GONE);
                        tv_UnSupportedNoWhdState.setText(mContext.getResources().
                                getString(R.string.no_whd_state));
                    } else if (ProjectEnums.INSTANCE.isUnSupportedState(state.getStateCode())) {
                        tv_UnSupportedNoWhdState.setVisibility(View.VISIBLE);
                        ll_stateInputLayout.setVisibility(View.GONE);
                        tv_UnSupportedNoWhdState.setText(mContext.getResources().
                                getString(R.string.
                                        state_taxes_will_be_calculated_at_the_supplemental_wage_rate));
                    } else if (ProjectEnums.INSTANCE.isSupportedState(state.getStateCode())) {
                        tv_UnSupportedNoWhdState.setVisibility(View.GONE);
                        ll_stateInputLayout.setVisibility(View.VISIBLE);
                        if (state.getStateCode() != null) {
                            if (state.getStateCode().equalsIgnoreCase("DE")) {
                                // Delaware form: filing status, resident city, allowances,
                                // additional withholding and exempt flag. The three amount rows
                                // are hidden when the exempt flag passes
                                // UtilsClass.isValidBoolean.
                                childView = LayoutInflater.from(mContext).inflate(R.layout.de_state_withholding_layout, null);
                                TextView tv_IsExempt = childView.findViewById(R.id.tv_IsExempt);
                                TextView tv_ResidentCity = childView.findViewById(R.id.tv_ResidentCity);
                                TextView tv_StateFilingStatus = childView.findViewById(R.id.tv_StateFilingStatus);
                                TextView tv_TotalAllowances = childView.findViewById(R.id.tv_TotalAllowances);
                                TextView tv_AdditionalWithholding = childView.findViewById(R.id.tv_AdditionalWithholding);
                                LinearLayout ll_FilingStatus = childView.findViewById(R.id.ll_FilingStatus);
                                LinearLayout ll_TotalAllowances = childView.findViewById(R.id.ll_TotalAllowances);
                                LinearLayout ll_AdditionalWithholdingAmount = childView.findViewById(R.id.ll_AdditionalWithholdingAmount);
                                // Filing status text comes from a lookup keyed by both the state
                                // code and the stored status value, and is written only when
                                // non-empty.
                                String status = ProjectEnums.INSTANCE.getStateTaxesFilingStatusString(state.getStateCode(), taxInfoDetail.getFilingStatus());
                                if (UtilsClass.isValidString(status)) {
                                    tv_StateFilingStatus.setText(status);
                                }
                                // Resident city id WILMINGTON_DELAWARE_RESIDENT_CITY is shown as
                                // Wilmington
                                if (taxInfoDetail.getResidentCity() != null && taxInfoDetail.getResidentCity() == ProjectEnums.WILMINGTON_DELAWARE_RESIDENT_CITY) {
                                    tv_ResidentCity.setText("Wilmington");
                                }
                                if (taxInfoDetail.getTotalAllowances() != null) {
                                    tv_TotalAllowances.setText(String.valueOf(taxInfoDetail.getTotalAllowances()));
                                }
                                if (taxInfoDetail.getAdditionalWithholdingAmount() != null) {
                                    tv_AdditionalWithholding.setText(EarningStatementUtils.INSTANCE.getDollarFormatFromAmountValue(taxInfoDetail.getAdditionalWithholdingAmount().floatValue()));
                                }
                                // Exempt text is always written, before the rows are hidden, so
                                // the exempt row itself stays visible with its yes/no value.
                                tv_IsExempt.setText(UtilsClass.validateBooleanToYesOrNo(taxInfoDetail.getIsExempt()));
                                if (UtilsClass.isValidBoolean(taxInfoDetail.getIsExempt())) {
                                    ll_AdditionalWithholdingAmount.setVisibility(View.GONE);
                                    ll_FilingStatus.setVisibility(View.GONE);
                                    ll_TotalAllowances.setVisibility(View.GONE);
                                }

                            } else if (state.getStateCode().equalsIgnoreCase("AZ")) {
                                // Arizona form: exempt flag, withholding rate and additional
                                // withholding. An exempt flag accepted by isValidBoolean hides the
                                // rate and amount rows.
                                childView = LayoutInflater.from(mContext).inflate(R.layout.az_state_withholding_layout, null);
                                TextView tv_IsExempt = childView.findViewById(R.id.tv_IsExempt);
                                TextView tv_Rate_AZ = childView.findViewById(R.id.tv_Rate_AZ);
                                TextView tv_AdditionalWithholding = childView.findViewById(R.id.tv_AdditionalWithholding);
                                LinearLayout ll_Rate_AZ = childView.findViewById(R.id.ll_Rate_AZ);
                                LinearLayout ll_AdditionalWithholdingAmount = childView.findViewById(R.id.ll_AdditionalWithholdingAmount);
                                if (taxInfoDetail.getAdditionalWithholdingAmount() != null) {
                                    tv_AdditionalWithholding.setText(EarningStatementUtils.INSTANCE.getDollarFormatFromAmountValue(taxInfoDetail.getAdditionalWithholdingAmount().floatValue()));
                                }
                                tv_IsExempt.setText(UtilsClass.validateBooleanToYesOrNo(taxInfoDetail.getIsExempt()));
                                if (UtilsClass.isValidBoolean(taxInfoDetail.getIsExempt())) {
                                    ll_AdditionalWithholdingAmount.setVisibility(View.GONE);
                                    ll_Rate_AZ.setVisibility(View.GONE);
                                }
                                // Rate text is set after the hiding step and without a null check,
                                // so it is filled even when its row is hidden and depends on how
                                // addPercentageSymbol treats the stored value.
                                tv_Rate_AZ.setText(UtilsClass.addPercentageSymbol(taxInfoDetail.getPercentageRate()));
                            } else if (state.getStateCode().equalsIgnoreCase("MA")) {
                                // Massachusetts form with allowances, additional withholding and
                                // nine yes/no flags, followed by two independent hiding rules: one
                                // driven by the exempt flag, one by the PFML flag.
                                childView = LayoutInflater.from(mContext).inflate(R.layout.ma_state_withholding_layout, null);
                                TextView tv_TotalAllowances = childView.findViewById(R.id.tv_TotalAllowances);
                                TextView tv_AdditionalWithholding = childView.findViewById(R.id.tv_AdditionalWithholding);
                                TextView tv_IsExempt = childView.findViewById(R.id.tv_IsExempt);
                                TextView tv_IsHeadOfHouseHold = childView.findViewById(R.id.tv_IsHeadOfHouseHold);
                                TextView tv_IsPFML = childView.findViewById(R.id.tv_IsPFML);
                                TextView tv_IsSpouseBlindness = childView.findViewById(R.id.tv_IsSpouseBlindness);
                                TextView tv_IsPersonalBlindness = childView.findViewById(R.id.tv_IsPersonalBlindness);
                                TextView tv_IsFullTimeStudent = childView.findViewById(R.id.tv_IsFullTimeStudent);
                                TextView tv_IsEmployeeFamilyExemption = childView.findViewById(R.id.tv_IsEmployeeFamilyExemption);
                                TextView tv_IsEmployeeMedicalExemption = childView.findViewById(R.id.tv_IsEmployeeMedicalExemption);
                                TextView tv_IsEmployerFamilyExemption = childView.findViewById(R.id.tv_IsEmployerFamilyExemption);
                                TextView tv_IsEmployerMedicalExemption = childView.findViewById(R.id.tv_IsEmployerMedicalExemption);
                                LinearLayout ll_TotalAllowances = childView.findViewById(R.id.ll_TotalAllowances);
                                LinearLayout ll_AdditionalWithholdingAmount = childView.findViewById(R.id.ll_AdditionalWithholdingAmount);
                                LinearLayout ll_HeadOfHouseHold = childView.findViewById(R.id.ll_HeadOfHouseHold);
                                LinearLayout ll_SpouseBlindness = childView.findViewById(R.id.ll_SpouseBlindness);
                                LinearLayout ll_PersonalBlindness = childView.findViewById(R.id.ll_PersonalBlindness);
                                LinearLayout ll_FullTimeStudent = childView.findViewById(R.id.ll_FullTimeStudent);
                                LinearLayout ll_EmployeeFamilyExemption = childView.findViewById(R.id.ll_EmployeeFamilyExemption);
                                LinearLayout ll_EmployeeMedicalExemption = childView.findViewById(R.id.ll_EmployeeMedicalExemption);
                                LinearLayout ll_EmployerFamilyExemption = childView.findViewById(R.id.ll_EmployerFamilyExemption);
                                LinearLayout ll_EmployerMedicalExemption = childView.findViewById(R.id.ll_EmployerMedicalExemption);

                                if (taxInfoDetail.getTotalAllowances() != null) {
                                    tv_TotalAllowances.setText(String.valueOf(taxInfoDetail.getTotalAllowances()));
                                }
                                if (taxInfoDetail.getAdditionalWithholdingAmount() != null) {
                                    tv_AdditionalWithholding.setText(EarningStatementUtils.INSTANCE.getDollarFormatFromAmountValue(taxInfoDetail.getAdditionalWithholdingAmount().floatValue()));
                                }

                                // All ten flags are written through validateBooleanToYesOrNo
                                // regardless of which rows are hidden afterwards.
                                tv_IsExempt.setText(UtilsClass.validateBooleanToYesOrNo(taxInfoDetail.getIsExempt()));
                                tv_IsHeadOfHouseHold.setText(UtilsClass.validateBooleanToYesOrNo(taxInfoDetail.getIsHeadofHouseholdExemption()));
                                tv_IsPFML.setText(UtilsClass.validateBooleanToYesOrNo(taxInfoDetail.getIsEmployeePFML()));
                                tv_IsSpouseBlindness.setText(UtilsClass.validateBooleanToYesOrNo(taxInfoDetail.getIsSpouseBlindnessExemption()));
                                tv_IsPersonalBlindness.setText(UtilsClass.validateBooleanToYesOrNo(taxInfoDetail.getIsPersonalBlindnessExemption()));
                                tv_IsFullTimeStudent.setText(UtilsClass.validateBooleanToYesOrNo(taxInfoDetail.getIsFullTimeStudentExemption()));
                                tv_IsEmployeeFamilyExemption.setText(UtilsClass.validateBooleanToYesOrNo(taxInfoDetail.getIsEmployeeFamilyExemption()));
                                tv_IsEmployeeMedicalExemption.setText(UtilsClass.validateBooleanToYesOrNo(taxInfoDetail.getIsEmployeeMedicalExemption()));
                                tv_IsEmployerFamilyExemption.setText(UtilsClass.validateBooleanToYesOrNo(taxInfoDetail.getIsEmployerFamilyExemption()));
                                tv_IsEmployerMedicalExemption.setText(UtilsClass.validateBooleanToYesOrNo(taxInfoDetail.getIsEmployerMedicalExemption()));

                                // Exempt hides six rows but leaves the PFML row and its four
                                // exemption rows under the control of the next check only.
                                if (UtilsClass.isValidBoolean(taxInfoDetail.getIsExempt())) {
                                    ll_TotalAllowances.setVisibility(View.GONE);
                                    ll_AdditionalWithholdingAmount.setVisibility(View.GONE);
                                    ll_HeadOfHouseHold.setVisibility(View.GONE);
                                    ll_SpouseBlindness.setVisibility(View.GONE);
                                    ll_PersonalBlindness.setVisibility(View.GONE);
                                    ll_FullTimeStudent.setVisibility(View.GONE);
                                }
                                // The four family and medical exemption rows are shown only when
                                // the PFML flag is accepted by isValidBoolean; otherwise they are
                                // hidden whatever their own values are.
                                if (!UtilsClass.isValidBoolean(taxInfoDetail.getIsEmployeePFML())) {
                                    ll_EmployeeFamilyExemption.setVisibility(View.GONE);
                                    ll_EmployeeMedicalExemption.setVisibility(View.GONE);
                                    ll_EmployerFamilyExemption.setVisibility(View.GONE);
                                    ll_EmployerMedicalExemption.setVisibility(View.GONE);
                                }
                            } else if (state.getStateCode().equalsIgnoreCase("CT")) {
                                // Connecticut form: filing status, withholding code, additional
                                // and reduced withholding, with no exempt handling and no rows
                                // hidden.
                                childView = LayoutInflater.from(mContext).inflate(R.layout.ct_state_withholding_layout, null);
                                TextView tv_StateFilingStatus = childView.findViewById(R.id.tv_StateFilingStatus);
                                TextView tv_WithholdingCode = childView.findViewById(R.id.tv_WithholdingCode);
                                TextView tv_AdditionalWithholding = childView.findViewById(R.id.tv_AdditionalWithholding);
                                TextView tv_ReducedWithholding = childView.findViewById(R.id.tv_ReducedWithholding);
                                String status = ProjectEnums.INSTANCE.getStateTaxesFilingStatusString(state.getStateCode(), taxInfoDetail.getFilingStatus());
                                if (UtilsClass.isValidString(status)) {
                                    tv_StateFilingStatus.setText(status);
                                }
                                if (taxInfoDetail.getRate() != null) {
                                    // Withholding code text comes from the stored rate value
                                    // through a Connecticut-specific lookup; a null rate leaves
                                    // the layout default.
                                    tv_WithholdingCode.setText(ProjectEnums.INSTANCE.getWithholdingCodeStringFromEnumIdCT(taxInfoDetail.getRate()));
                                }
                                if (taxInfoDetail.getAdditionalWithholdingAmount() != null) {
                                    tv_AdditionalWithholding.setText(EarningStatementUtils.INSTANCE.getDollarFormatFromAmountValue(taxInfoDetail.getAdditionalWithholdingAmount().floatValue()));
                                }
                                if (taxInfoDetail.getReducedWithholdingAmount() != null) {
                                    tv_ReducedWithholding.setText(EarningStatementUtils.INSTANCE.getDollarFormatFromAmountValue(taxInfoDetail.getReducedWithholdingAmount().floatValue()));
                                }
                            } else if (state.getStateCode().equalsIgnoreCase("NJ")) {
                                // New Jersey form: filing status, allowances, additional
                                // withholding and a rate row.
                                childView = LayoutInflater.from(mContext).inflate(R.layout.nj_state_withholding_layout, null);
                                TextView tv_StateFilingStatus = childView.findViewById(R.id.tv_StateFilingStatus);
                                TextView tv_TotalAllowances = childView.findViewById(R.id.tv_TotalAllowances);
                                TextView tv_AdditionalWithholding = childView.findViewById(R.id.tv_AdditionalWithholding);
                                TextView tv_Rate = childView.findViewById(R.id.tv_Rate);
                                LinearLayout llRateLayout = childView.findViewById(R.id.llRateLayout);
                                // Rate text depends on both the filing status and the stored rate;
                                // the row is shown only when the lookup yields a non-empty string
                                // and hidden otherwise.
                                String rate = ProjectEnums.INSTANCE.getRateStringFromEnumIdNJ(taxInfoDetail.getFilingStatus(), taxInfoDetail.getRate());
                                if (UtilsClass.isValidString(rate)) {
                                    llRateLayout.setVisibility(View.VISIBLE);
                                    tv_Rate.setText(rate);
                                } else {
                                    llRateLayout.setVisibility(View.GONE);
                                }

                                String status = ProjectEnums.INSTANCE.getStateTaxesFilingStatusString(state.getStateCode(), taxInfoDetail.getFilingStatus());
                                if (UtilsClass.isValidString(status)) {
                                    tv_StateFilingStatus.setText(status);
                                }
                                if (taxInfoDetail.getTotalAllowances() != null) {
                                    tv_TotalAllowances.setText(String.valueOf(taxInfoDetail.getTotalAllowances()));
                                }
                                if (taxInfoDetail.getAdditionalWithholdingAmount() != null) {
                                    tv_AdditionalWithholding.setText(EarningStatementUtils.INSTANCE.getDollarFormatFromAmountValue(taxInfoDetail.getAdditionalWithholdingAmount().floatValue()));
                                }
                            } else if (state.getStateCode().equalsIgnoreCase("NY")) {
                                // New York form: filing status, allowances, state and city
                                // additional withholding, resident city, and disability and
                                // family-leave flags.
                                childView = LayoutInflater.from(mContext).inflate(R.layout.ny_state_withholding_layout, null);
                                TextView tv_StateFilingStatus = childView.findViewById(R.id.tv_StateFilingStatus);
                                TextView tv_TotalAllowances = childView.findViewById(R.id.tv_TotalAllowances);
                                TextView tv_AdditionalWithholding = childView.findViewById(R.id.tv_AdditionalWithholding);
                                TextView tv_ResidentCity = childView.findViewById(R.id.tv_ResidentCity);
                                TextView tv_CityAdditionalWithholdingLabel = childView.findViewById(R.id.tv_CityAdditionalWithholdingLabel);
                                TextView tv_CityAdditionalWithholding = childView.findViewById(R.id.tv_CityAdditionalWithholding);
                                TextView tv_NySDI = childView.findViewById(R.id.tv_NySDI);
                                TextView tv_NyFLI = childView.findViewById(R.id.tv_NyFLI);
                                LinearLayout ll_CityAdditionalWithholding = childView.findViewById(R.id.ll_CityAdditionalWithholding);
                                String status = ProjectEnums.INSTANCE.getStateTaxesFilingStatusString(state.getStateCode(), taxInfoDetail.getFilingStatus());
                                if (UtilsClass.isValidString(status)) {
                                    tv_StateFilingStatus.setText(status);
                                }
                                if (taxInfoDetail.getTotalAllowances() != null) {
                                    tv_TotalAllowances.setText(String.valueOf(taxInfoDetail.getTotalAllowances()));
                                }
                                if (taxInfoDetail.getAdditionalWithholdingAmount() != null) {
                                    tv_AdditionalWithholding.setText(EarningStatementUtils.INSTANCE.getDollarFormatFromAmountValue(taxInfoDetail.getAdditionalWithholdingAmount().floatValue()));
                                }
                                // City additional withholding is written whenever present, even if
                                // the resident-city rule below then hides its row.
                                if (taxInfoDetail.getCityAdditionalWithholdingAmount() != null) {
                                    tv_CityAdditionalWithholding.setText(EarningStatementUtils.INSTANCE.getDollarFormatFromAmountValue(taxInfoDetail.getCityAdditionalWithholdingAmount().floatValue()));
                                }
                                // Without a resident city the city row stays visible with the
                                // label from the layout.
                                if (taxInfoDetail.getResidentCity() != null) {
                                    String residentCity = ProjectEnums.INSTANCE.getNewYorkResidentCityString(taxInfoDetail.getResidentCity());
                                    // Resident city id OTHERS_NEW_YORK_RESIDENT_CITY hides the city
                                    // additional-withholding row. The city name and label are still
                                    // set below if the lookup returns a name.
                                    if (taxInfoDetail.getResidentCity() == ProjectEnums.OTHERS_NEW_YORK_RESIDENT_CITY) {
                                        ll_CityAdditionalWithholding.setVisibility(View.GONE);
                                    }
                                    // For a returned city name N, the city field shows N and the
                                    // row label becomes "N Additional Withholding Amount".
                                    if (UtilsClass.isValidString(residentCity)) {
                                        tv_ResidentCity.setText(residentCity);
                                        tv_CityAdditionalWithholdingLabel.setText(residentCity + " " + "Additional Withholding Amount");
                                    }
                                }
                                // Disability and family-leave flags are written as explicit yes or
                                // no, unlike the add-on flags, which only ever write yes.
                                if (taxInfoDetail.getStateDisability()) {
                                    tv_NySDI.setText(mContext.getResources().getString(R.string.yes));
                                } else {
                                    tv_NySDI.setText(mContext.getResources().getString(R.string.no));
                                }
                                if (taxInfoDetail.getIsFamilyLeaveBenefit()) {
                                    tv_NyFLI.setText(mContext.getResources().getString(R.string.yes));
                                } else {
                                    tv_NyFLI.setText(mContext.getResources().getString(R.string.no));
                                }

                            } else if (state.getStateCode().equalsIgnoreCase("WA")) {
                                // Washington form holds only the disability and family-leave
                                // flags, each written as yes or no.
                                childView = LayoutInflater.from(mContext).inflate(R.layout.wa_state_withholding_layout, null);
                                TextView tv_WaSDI = childView.findViewById(R.id.tv_WaSDI);
                                TextView tv_WaFLI = childView.findViewById(R.id.tv_WaFLI);
                                if (taxInfoDetail.getStateDisability()) {
                                    tv_WaSDI.setText(mContext.getResources().getString(R.string.yes));
                                } else {
                                    tv_WaSDI.setText(mContext.getResources().getString(R.string.no));
                                }
                                if (taxInfoDetail.getIsFamilyLeaveBenefit()) {
                                    tv_WaFLI.setText(mContext.getResources().getString(R.string.yes));
                                } else {
                                    tv_WaFLI.setText(mContext.getResources().getString(R.string.no));
                                }

                            } else if (state.getStateCode().equalsIgnoreCase("CA")) {
                                // California form: filing status, allowances, additional
                                // withholding and a disability flag written as yes or no.
                                childView = LayoutInflater.from(mContext).inflate(R.layout.ca_state_withholding_layout, null);
                                TextView tv_StateFilingStatus = childView.findViewById(R.id.tv_StateFilingStatus);
                                TextView tv_TotalAllowances = childView.findViewById(R.id.tv_TotalAllowances);
                                TextView tv_AdditionalWithholding = childView.findViewById(R.id.tv_AdditionalWithholding);
                                TextView tv_SDI = childView.findViewById(R.id.tv_SDI);
                                String status = ProjectEnums.INSTANCE.getStateTaxesFilingStatusString(state.getStateCode(), taxInfoDetail.getFilingStatus());
                                if (UtilsClass.isValidString(status)) {
                                    tv_StateFilingStatus.setText(status);
                                }
                                if (taxInfoDetail.getTotalAllowances() != null) {
                                    tv_TotalAllowances.setText(String.valueOf(taxInfoDetail.getTotalAllowances()));
                                }
                                if (taxInfoDetail.getAdditionalWithholdingAmount() != null) {
                                    tv_AdditionalWithholding.setText(EarningStatementUtils.INSTANCE.getDollarFormatFromAmountValue(taxInfoDetail.getAdditionalWithholdingAmount().floatValue()));
                                }
                                if (taxInfoDetail.getStateDisability()) {
                                    tv_SDI.setText(mContext.getResources().getString(R.string.yes));
                                } else {
                                    tv_SDI.setText(mContext.getResources().getString(R.string.no));
                                }
                            } else if (state.getStateCode().equalsIgnoreCase("GA")) {
                                // Georgia form: filing status, additional withholding, dependent
                                // allowance and personal allowances, with no rows hidden.
                                childView = LayoutInflater.from(mContext).inflate(R.layout.ga_state_withholding_layout, null);
                                TextView tv_StateFilingStatus = childView.findViewById(R.id.tv_StateFilingStatus);
                                TextView tv_PersonalAllowances = childView.findViewById(R.id.tv_PersonalAllowances);
                                TextView tv_DependentAllowance = childView.findViewById(R.id.tv_DependentAllowance);
                                TextView tv_AdditionalWithholding = childView.findViewById(R.id.tv_AdditionalWithholding);
                                String status = ProjectEnums.INSTANCE.getStateTaxesFilingStatusString(state.getStateCode(), taxInfoDetail.getFilingStatus());
                                if (UtilsClass.isValidString(status)) {
                                    tv_StateFilingStatus.setText(status);
                                }
                                if (taxInfoDetail.getAdditionalWithholdingAmount() != null) {
                                    tv_AdditionalWithholding.setText(EarningStatementUtils.INSTANCE.getDollarFormatFromAmountValue(taxInfoDetail.getAdditionalWithholdingAmount().floatValue()));
                                }
                                // The dependent allowance field is filled from the total
                                // allowances value.
                                if (taxInfoDetail.getTotalAllowances() != null) {
                                    tv_DependentAllowance.setText(String.valueOf(taxInfoDetail.getTotalAllowances()));
                                }
                                // Personal allowances are shown as words for 0, 1 and 2 ("Zero",
                                // "One", "Two"); any other value, for example 3, matches no case
                                // and leaves the field at its layout default.
                                if (taxInfoDetail.getPersonalAllowances() != null) {
                                    switch (taxInfoDetail.getPersonalAllowances()) {
                                        case 0:
                                            tv_PersonalAllowances.setText("Zero");
                                            break;
                                        case 1:
                                            tv_PersonalAllowances.setText("One");
                                            break;
                                        case 2:
                                            tv_PersonalAllowances.setText("Two");
                                            break;
                                    }
                                }
                            } else if (state.getStateCode().equalsIgnoreCase("LA")) {
                                // Louisiana form: the exempt flag decides everything, and when it
                                // is true the whole isNoExempt container is hidden and none of its
                                // fields is filled.
                                childView = LayoutInflater.from(mContext).inflate(R.layout.la_state_withholding_layout, null);
                                TextView tv_StateFilingStatus = childView.findViewById(R.id.tv_StateFilingStatus);
                                TextView tv_PersonalAllowances = childView.findViewById(R.id.tv_PersonalAllowances);
                                LinearLayout isNoExempt = childView.findViewById(R.id.isNoExempt);
                                TextView tv_DependentAllowance = childView.findViewById(R.id.tv_DependentAllowance);
                                TextView tv_AdditionalWithholding = childView.findViewById(R.id.tv_AdditionalWithholding);
                                TextView tv_IsExempt = childView.findViewById(R.id.tv_IsExempt);
                                String status = ProjectEnums.INSTANCE.getStateTaxesFilingStatusString(state.getStateCode(), taxInfoDetail.getFilingStatus());
                                tv_IsExempt.setText(UtilsClass.validateBooleanToYesOrNo(taxInfoDetail.getIsExempt()));
                                // The exempt flag is tested directly here rather than through
                                // isValidBoolean as in the other states.
                                if (taxInfoDetail.getIsExempt()) {
                                    isNoExempt.setVisibility(View.GONE);
                                } else {
                                    isNoExempt.setVisibility(View.VISIBLE);
                                    if (UtilsClass.isValidString(status)) {
                                        tv_StateFilingStatus.setText(status);
                                    }
                                    if (taxInfoDetail.getAdditionalWithholdingAmount() != null) {
                                        // The amount is converted through its string form and
                                        // Float.parseFloat rather than floatValue, then formatted
                                        // like the other amounts.
                                        tv_AdditionalWithholding.setText(EarningStatementUtils.INSTANCE.getDollarFormatFromAmountValue(Float.parseFloat(taxInfoDetail.getAdditionalWithholdingAmount().toString())));
                                    }
                                    if (taxInfoDetail.getAdditionalAllowances() != null) {
                                        // Dependent allowance here is the additional allowances
                                        // value, unlike Georgia, which uses the total.
                                        tv_DependentAllowance.setText(taxInfoDetail.getAdditionalAllowances().toString());
                                    }
                                    if (taxInfoDetail.getTotalAllowances() != null) {
                                        // Personal allowances come from the total allowances value
                                        // and use the same 0/1/2 word mapping as Georgia; other
                                        // values leave the default text.
                                        switch (taxInfoDetail.getTotalAllowances()) {
                                            case 0:
                                                tv_PersonalAllowances.setText("Zero");
                                                break;
                                            case 1:
                                                tv_PersonalAllowances.setText("One");
                                                break;
                                            case 2:
                                                tv_PersonalAllowances.setText("Two");
                                                break;
                                        }
                                    }
                                }

                            } else if (state.getStateCode().equalsIgnoreCase("IL")) {
                                // Illinois form: additional withholding, additional allowances,
                                // and basic allowances taken from the total allowances value.
                                childView = LayoutInflater.from(mContext).inflate(R.layout.il_state_withholding_layout, null);
                                TextView tv_AdditionalAllowances = childView.findViewById(R.id.tv_AdditionalAllowances);
                                TextView tv_BasicAllowances = childView.findViewById(R.id.tv_BasicAllowances);
                                TextView tv_AdditionalWithholding = childView.findViewById(R.id.tv_AdditionalWithholding);
                                if (taxInfoDetail.getAdditionalWithholdingAmount() != null) {
                                    tv_AdditionalWithholding.setText(EarningStatementUtils.INSTANCE.getDollarFormatFromAmountValue(taxInfoDetail.getAdditionalWithholdingAmount().floatValue()));
                                }
                                if (taxInfoDetail.getAdditionalAllowances() != null) {
                                    tv_AdditionalAllowances.setText(String.valueOf(taxInfoDetail.getAdditionalAllowances()));
                                }
                                if (taxInfoDetail.getTotalAllowances() != null) {
                                    tv_BasicAllowances.setText(String.valueOf(taxInfoDetail.getTotalAllowances()));
                                }
                            } else if (state.getStateCode().equalsIgnoreCase("SC") ||
                                    state.getStateCode().equalsIgnoreCase("NC") ||
                                    state.getStateCode().equalsIgnoreCase("DC")) {
                                // South Carolina, North Carolina and DC share one layout with
                                // filing status, allowances and additional withholding; the filing
                                // status lookup still receives the specific state code.
                                childView = LayoutInflater.from(mContext).inflate(R.layout.sc_nc_dc_state_withholding_layout, null);
                                TextView tv_StateFilingStatus = childView.findViewById(R.id.tv_StateFilingStatus);
                                TextView tv_TotalAllowances = childView.findViewById(R.id.tv_TotalAllowances);
                                TextView tv_AdditionalWithholding = childView.findViewById(R.id.tv_AdditionalWithholding);
                                String status = ProjectEnums.INSTANCE.getStateTaxesFilingStatusString(state.getStateCode(), taxInfoDetail.getFilingStatus());
                                if (UtilsClass.isValidString(status)) {
                                    tv_StateFilingStatus.setText(status);
                                }
                                if (taxInfoDetail.getTotalAllowances() != null) {
                                    tv_TotalAllowances.setText(String.valueOf(taxInfoDetail.getTotalAllowances()));
                                }
                                if (taxInfoDetail.getAdditionalWithholdingAmount() != null) {
                                    tv_AdditionalWithholding.setText(EarningStatementUtils.INSTANCE.getDollarFormatFromAmountValue(taxInfoDetail.getAdditionalWithholdingAmount().floatValue()));
                                }
                            }
                        }
                    }
                    // The sub-layout is appended, not swapped in, so the container ends up holding
                    // whatever the inflated layout already had plus this one view; childView stays
                    // null on the notice paths and for supported states without a branch.
                    if (childView != null) {
                        ll_stateInputLayout.addView(childView);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Fills the federal withholding section by inflating one of three sub-layouts into
     * ll_federalInputLayout. The choice depends on the advanced flag and, when advanced, on the
     * W-4 2020 form flag. Nothing is added when there are no federal tax details. There is no try
     * here, so an exception reaches the caller's catch and cuts off the rest of setValues.
     */
    private void setFederalInputLayout() {
        View childView = null;
        FederalTaxInfoDetail taxInfoDetail = employeePaystubInfo.getFederalTaxInfoDetail();
        // Without federal details the header and container keep their layout defaults.
        if (taxInfoDetail != null) {
            if (employeePaystubInfo.getIsAdvanceFederalState()) {
                // Advanced and 2020 form: the header gets the 2020 title and the layout shows
                // filing status, two-jobs flag, dependent, other income, deduction and extra
                // withholding amounts.
                if (taxInfoDetail.getIsFormW42020()) {
                    tvFederalHeader.setText(mContext.getResources().getString(R.string.federal_withholding_w4_2020));
                    childView = LayoutInflater.from(mContext).inflate(R.layout.federal_2020_advanced_layout, null);
                    TextView tv_FederalFilingStatus = childView.findViewById(R.id.tv_FederalFilingStatus);
                    TextView tv_IsTwoJobs = childView.findViewById(R.id.tv_IsTwoJobs);
                    TextView tv_TotalDependentAmount = childView.findViewById(R.id.tv_TotalDependentAmount);
                    TextView tv_OtherIncome = childView.findViewById(R.id.tv_OtherIncome);
                    TextView tv_deductionAmount = childView.findViewById(R.id.tv_deductionAmount);
                    TextView tv_ExtraWithholding = childView.findViewById(R.id.tv_ExtraWithholding);
                    // The filing status lookup receives the advanced flag, the form flag and the
                    // stored status, so the same stored value can read differently in each of the
                    // three layouts.
                    tv_FederalFilingStatus.setText(ProjectEnums.INSTANCE.getFederalTaxesFilingStatusString(employeePaystubInfo.getIsAdvanceFederalState(), taxInfoDetail.getIsFormW42020(), taxInfoDetail.getFilingStatus()));
                    // Two-jobs is written as yes or no in both cases.
                    if (taxInfoDetail.getIsTwoJobs()) {
                        tv_IsTwoJobs.setText(mContext.getResources().getString(R.string.yes));
                    } else {
                        tv_IsTwoJobs.setText(mContext.getResources().getString(R.string.no));
                    }
                    if (taxInfoDetail.getDependentAmount() != null) {
                        tv_TotalDependentAmount.setText(EarningStatementUtils.INSTANCE.getDollarFormatFromAmountValue(taxInfoDetail.getDependentAmount().floatValue()));
                    }
                    if (taxInfoDetail.getOtherIncomeAmount() != null) {
                        tv_OtherIncome.setText(EarningStatementUtils.INSTANCE.getDollarFormatFromAmountValue(taxInfoDetail.getOtherIncomeAmount().floatValue()));
                    }
                    if (taxInfoDetail.getDeductionAmount() != null) {
                        tv_deductionAmount.setText(EarningStatementUtils.INSTANCE.getDollarFormatFromAmountValue(taxInfoDetail.getDeductionAmount().floatValue()));
                    }
                    if (taxInfoDetail.getAdditionalWithholdingAmount() != null) {
                        tv_ExtraWithholding.setText(EarningStatementUtils.INSTANCE.getDollarFormatFromAmountValue(taxInfoDetail.getAdditionalWithholdingAmount().floatValue()));
                    }
                } else {
                    // Advanced without the 2020 form: the header gets the 2019 title and the
                    // layout shows filing status, additional withholding and the number of
                    // allowances.
                    tvFederalHeader.setText(mContext.getResources().getString(R.string.federal_withholding_w4_2019));
                    childView = LayoutInflater.from(mContext).inflate(R.layout.federal_2019_layout, null);
                    TextView tv_FederalFilingStatus = childView.findViewById(R.id.tv_FederalFilingStatus);
                    TextView tv_AdditionalWithholding = childView.findViewById(R.id.tv_AdditionalWithholding);
                    TextView tv_NoOfAllowances = childView.findViewById(R.id.tv_NoOfAllowances);
                    tv_FederalFilingStatus.setText(ProjectEnums.INSTANCE.getFederalTaxesFilingStatusString(employeePaystubInfo.getIsAdvanceFederalState(), taxInfoDetail.getIsFormW42020(), taxInfoDetail.getFilingStatus()));
                    if (taxInfoDetail.getAdditionalWithholdingAmount() != null) {
                        tv_AdditionalWithholding.setText(EarningStatementUtils.INSTANCE.getDollarFormatFromAmountValue(taxInfoDetail.getAdditionalWithholdingAmount().floatValue()));
                    }
                    if (taxInfoDetail.getTotalAllowances() != null) {
                        tv_NoOfAllowances.setText(String.valueOf(taxInfoDetail.getTotalAllowances()));
                    }
                }
            } else {
                // Non-advanced: a minimal layout with filing status and extra withholding only;
                // the header text is not changed on this path.
                childView = LayoutInflater.from(mContext).inflate(R.layout.federal_layout, null);
                TextView tv_FederalFilingStatus = childView.findViewById(R.id.tv_FederalFilingStatus);
                TextView tv_ExtraWithholding = childView.findViewById(R.id.tv_ExtraWithholding);
                tv_FederalFilingStatus.setText(ProjectEnums.INSTANCE.getFederalTaxesFilingStatusString(employeePaystubInfo.getIsAdvanceFederalState(), taxInfoDetail.getIsFormW42020(), taxInfoDetail.getFilingStatus()));
                if (taxInfoDetail.getAdditionalWithholdingAmount() != null) {
                    tv_ExtraWithholding.setText(EarningStatementUtils.INSTANCE.getDollarFormatFromAmountValue(taxInfoDetail.getAdditionalWithholdingAmount().floatValue()));
                }
            }
        }
        // Added only when a branch inflated a layout, that is, only when federal details exist.
        if (childView != null) {
            ll_federalInputLayout.addView(childView);
        }

    }


    /**
     * Looks up the template by the record's template id; any exception is printed and turned into
     * null, which setValues treats the same as a missing template.
     */
    private eps_PaystubTemplate getPaystubTemplateById() {
        try {
            return PaystubTemplateRepository.INSTANCE.getPaystubTemplateById(mContext, employeePaystubInfo.getPaystubTemplateId());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }


    /**
     * The back arrow closes the dialog; no other listeners are set.
     */
    private void setOnClickListeners() {
        img_BackArrow.setOnClickListener(v -> dismiss());
    }


    /**
     * Binds every view field by id from the content view set in onCreate; it must run after
     * setContentView and before any fill method. An id absent from that layout yields a null
     * field, and using that field later throws, which the surrounding catch swallows.
     */
    private void initialization() {
        tv_TimeOffPolicy = findViewById(R.id.tv_TimeOffPolicy);
        tv_depositSlip = findViewById(R.id.tv_depositSlip);
        tvFederalHeader = findViewById(R.id.tvFederalHeader);
        tv_additionalEarningsDeduction = findViewById(R.id.tv_additionalEarningsDeduction);
        tv_advancedFedState = findViewById(R.id.tv_advancedFedState);
        img_BackArrow = findViewById(R.id.img_BackArrow);
        tvEmployeeName = findViewById(R.id.tvEmployeeName);
        tvEmployeeId = findViewById(R.id.tvEmployeeId);
        tv_ManualTax = findViewById(R.id.tv_ManualTax);
        tvCompanyName = findViewById(R.id.tvCompanyName);
        tv_Amount = findViewById(R.id.tv_Amount);
        tv_PayPeriod = findViewById(R.id.tv_PayPeriod);
        tv_PayDay = findViewById(R.id.tv_PayDay);
        tv_SSN = findViewById(R.id.tv_SSN);
        tvSSNLabelName = findViewById(R.id.tvSSNLabelName);
        tv_Stub = findViewById(R.id.tv_Stub);
        tv_Template = findViewById(R.id.tv_Template);
        tv_Wage = findViewById(R.id.tv_Wage);
        tv_WageType = findViewById(R.id.tv_WageType);
        tv_HomeAddress = findViewById(R.id.tv_HomeAddress);
        tv_Wage_HomeLocation = findViewById(R.id.tv_Wage_HomeLocation);
        tv_HomeAddressLabel = findViewById(R.id.tv_HomeAddressLabel);
        tv_stateWithholdingText = findViewById(R.id.tv_stateWithholdingText);
        tv_UnSupportedNoWhdState = findViewById(R.id.tv_UnSupportedNoWhdState);
        ll_Wage = findViewById(R.id.ll_Wage);
        ll_Federal = findViewById(R.id.ll_Federal);
        ll_State = findViewById(R.id.ll_State);
        ll_federalInputLayout = findViewById(R.id.ll_federalInputLayout);
        ll_stateInputLayout = findViewById(R.id.ll_stateInputLayout);
        ll_advancedFedState = findViewById(R.id.ll_advancedFedState);
    }
}
