package com.pelmerex.se123paystubs.controller.create_paystub

import android.view.View
import androidx.fragment.app.Fragment
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.core.eps_CompanyInfo
import com.pelmerex.se123paystubs.core.eps_EmployeeInfo
import com.pelmerex.se123paystubs.core.eps_PaystubTemplate
import com.pelmerex.se123paystubs.core.eps_User
import com.pelmerex.se123paystubs.utils.EarningStatementUtils
import com.pelmerex.se123paystubs.utils.EnumClass
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.CustomSpinner
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanAutoCompleteTextView
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanCheckBox
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanRadioButton
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTypeface
import java.io.File

class PersonalDetailsFragment : Fragment() {

    private var epsUser: eps_User? = null

    internal var epsCompanyInfo: eps_CompanyInfo? = null

    private var epsEmployeeInfo: eps_EmployeeInfo? = null

    internal var mainView: View? = null

    private var paySlipId: Long? = null

    private var companyLogoLocalPath: String? = null

    private var epsPayStubTemplates: List<eps_PaystubTemplate>? = null

    /**
     * Builds a fresh company model. Name, EIN, logo, template and deposit-slip flag come from the
     * form, and the address and ids are copied from the loaded company info.
     */
    private fun getCompanyInfoModel(): eps_CompanyInfo {
        val epsCompanyInfo = eps_CompanyInfo()
        try {
            with(epsCompanyInfo) {
                // The id is set only when one is known, so a new stub keeps the model's default.
                this@PersonalDetailsFragment.paySlipId?.let { setPaySlipId(it) }
                companyName = mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etCompanyName)?.text.toString().trim()
                eIN = mainView?.findViewById<SpanEditText>(R.id.etEin)?.text.toString().trim()
                userId = epsUser?.userId
                businessId = this@PersonalDetailsFragment.epsCompanyInfo?.businessId
                address1 = this@PersonalDetailsFragment.epsCompanyInfo?.address1
                address2 = this@PersonalDetailsFragment.epsCompanyInfo?.address2
                city = this@PersonalDetailsFragment.epsCompanyInfo?.city
                stateId = this@PersonalDetailsFragment.epsCompanyInfo?.stateId
                stateCode = this@PersonalDetailsFragment.epsCompanyInfo?.stateCode
                paystubTemplateId = this@PersonalDetailsFragment.epsCompanyInfo?.paystubTemplateId
                countryCode = this@PersonalDetailsFragment.epsCompanyInfo?.countryCode
                countryId = this@PersonalDetailsFragment.epsCompanyInfo?.countryId
                zipCode = this@PersonalDetailsFragment.epsCompanyInfo?.zipCode
                isManualCompanyAddress = this@PersonalDetailsFragment.epsCompanyInfo?.isManualCompanyAddress
                companyLocation = this@PersonalDetailsFragment.epsCompanyInfo?.companyLocation

                // Company Logo
                val companyLogoStr =
                    mainView?.findViewById<SpanEditText>(R.id.etCompanyLogo)?.text
                // An empty logo field leaves companyLogoPath at the new model's default. A newly
                // picked local file is used only while it still exists on disk. Otherwise the path
                // from the loaded company info is kept.
                if (companyLogoStr != null && companyLogoStr.toString().trim().isNotEmpty()) {
                    if (companyLogoLocalPath.isNullOrEmpty() || !File(companyLogoLocalPath!!).exists())
                        companyLogoPath = this@PersonalDetailsFragment.epsCompanyInfo?.companyLogoPath
                    else
                        companyLogoPath = companyLogoLocalPath
                }

                // A position of -1 means nothing is selected. The position must also fall inside
                // epsPayStubTemplates. When either check fails, the template id copied from the
                // loaded company info is kept.
                if (mainView?.findViewById<SpanTypeface>(R.id.csTemplateType)?.selectedItemPosition != null
                    && mainView?.findViewById<SpanTypeface>(R.id.csTemplateType)?.selectedItemPosition!! > -1
                    && epsPayStubTemplates != null
                    && mainView?.findViewById<SpanTypeface>(R.id.csTemplateType)?.selectedItemPosition!! < epsPayStubTemplates?.size!!
                ) {
                    // This overrides the paystubTemplateId copied from the loaded company info, so
                    // the spinner choice wins.
                    paystubTemplateId =
                        epsPayStubTemplates?.get(mainView?.findViewById<SpanTypeface>(R.id.csTemplateType)?.selectedItemPosition!!)?.paystubTemplateId
                }

                isDepositSlip = UtilsClass.isValidBoolean(mainView?.findViewById<SpanCheckBox>(R.id.addDepositSlipChkBox)?.isChecked)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return epsCompanyInfo
    }

    /**
     * Builds a fresh employee model. Name, ids and pay come from the form, and the address and
     * payroll frequency are copied from the loaded employee info.
     */
    private fun getEmployeeInfoModel(): eps_EmployeeInfo {
        val epsEmployeeInfo = eps_EmployeeInfo()
        try {
            with(epsEmployeeInfo) {
                // Company Basic Details
                companyName = mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etCompanyName)?.text.toString().trim()

                // Keep the existing employee only when it has no business or belongs to the selected company
                if (this@PersonalDetailsFragment.epsEmployeeInfo?.businessId.isNullOrEmpty() || this@PersonalDetailsFragment.epsCompanyInfo?.businessId.equals(this@PersonalDetailsFragment.epsEmployeeInfo?.businessId, true)
                ) {
                    // The match ignores case. A null company businessId never matches a non-empty
                    // employee businessId, so both ids stay unset then.
                    businessId =
                        this@PersonalDetailsFragment.epsCompanyInfo?.businessId
                    employeeID = this@PersonalDetailsFragment.epsEmployeeInfo?.employeeID
                }
                userId = epsUser?.userId
                address1 = this@PersonalDetailsFragment.epsEmployeeInfo?.address1
                address2 = this@PersonalDetailsFragment.epsEmployeeInfo?.address2
                city = this@PersonalDetailsFragment.epsEmployeeInfo?.city
                stateId = this@PersonalDetailsFragment.epsEmployeeInfo?.stateId
                stateCode = this@PersonalDetailsFragment.epsEmployeeInfo?.stateCode
                state = this@PersonalDetailsFragment.epsEmployeeInfo?.state
                countryCode = this@PersonalDetailsFragment.epsEmployeeInfo?.countryCode
                countryId = this@PersonalDetailsFragment.epsEmployeeInfo?.countryId
                zipCode = this@PersonalDetailsFragment.epsEmployeeInfo?.zipCode
                postalCode = this@PersonalDetailsFragment.epsEmployeeInfo?.postalCode
                isManualHomeAddress = this@PersonalDetailsFragment.epsEmployeeInfo?.isManualHomeAddress
                isForeignAddress = this@PersonalDetailsFragment.epsEmployeeInfo?.isForeignAddress
                homeLocation = this@PersonalDetailsFragment.epsEmployeeInfo?.homeLocation
                payRollFrequency = this@PersonalDetailsFragment.epsEmployeeInfo?.payRollFrequency

                // Every rebuilt employee model starts as not previewed.
                isPreviewed = false

                // If the radio button is missing, the !! throws here. The catch then returns a
                // model filled only up to this point.
                if (mainView?.findViewById<SpanRadioButton>(R.id.rbEmployee)?.isChecked!!) {
                    // Employee
                    userType = 9
                    isContractor = false
                    // Employee Or Contractor Basic Information
                    employeeName = mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etEmployeeName)?.text.toString().trim()
                    employeeIdentificationNumber = mainView?.findViewById<SpanEditText>(R.id.etEmployeeId)?.text.toString().trim()
                    sSN =
                        mainView?.findViewById<SpanEditText>(R.id.etSSN)?.text.toString().trim()

                    // Salary (or) Hourly
                    salary = mainView?.findViewById<SpanEditText>(R.id.etSalary)?.text?.toString()?.trim()

                    // Must be set before ratePerHour, which is derived from compensationType.
                    compensationType = EnumClass.getCompensationEnumValues(mainView?.findViewById<CustomSpinner>(R.id.ssCompensationType)?.selectedItem?.trim())
                    ratePerHour = EarningStatementUtils.getRatePerHour(
                        salary?.toDoubleOrNull(),
                        compensationType
                    )

                    println("epsEmployeeInfo.RatePerHour ${epsEmployeeInfo.ratePerHour}")

                    // Salary type is set only for employees. Contractors keep the model's default.
                    salaryType = getSalaryTypeEnum()
                } else if (mainView?.findViewById<SpanRadioButton>(R.id.rbContractor)?.isChecked!!) {
                    // Contractor
                    userType = 90
                    isContractor = true
                    // Employee Or Contractor Basic Information
                    employeeName = mainView?.findViewById<SpanAutoCompleteTextView>(R.id.etContractorName)?.text.toString().trim()
                    employeeIdentificationNumber = mainView?.findViewById<SpanEditText>(R.id.etContractorId)?.text.toString().trim()
                    sSN =
                        mainView?.findViewById<SpanEditText>(R.id.etEinSSN)?.text.toString().trim()
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return epsEmployeeInfo
    }
}
