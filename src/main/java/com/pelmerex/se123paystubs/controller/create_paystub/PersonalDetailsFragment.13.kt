package com.pelmerex.se123paystubs.controller.create_paystub

import android.content.Context
import android.view.View
import android.widget.ProgressBar
import androidx.fragment.app.Fragment
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.core.GetEmployeeDetailsbyEmployeeIdResponse
import com.pelmerex.se123paystubs.core.eps_CompanyInfo
import com.pelmerex.se123paystubs.core.eps_EmployeeInfo
import com.pelmerex.se123paystubs.repository.CountryRepository
import com.pelmerex.se123paystubs.utils.UtilProgress
import com.pelmerex.se123paystubs.utils.UtilsClass

class PersonalDetailsFragment : Fragment() {

    var mainView: View? = null

    private var mContext: Context? = null

    private var epsEmployeeInfo: eps_EmployeeInfo? = null
    var epsCompanyInfo: eps_CompanyInfo? = null

    // Copies company and employee details from a paystub response into the company and employee
    // info objects, then hides the progress indicator.
    private fun getInfoFromRecentPaystub(employeeDetailsbyEmployeeIdResponse: GetEmployeeDetailsbyEmployeeIdResponse?) {
        // Any exception in this block, including a null mContext or mainView, goes to the catch,
        // so getMethods and hideProgress are skipped.
        try {
            // With no company details, epsCompanyInfo keeps its earlier value, possibly null, and
            // the later epsCompanyInfo?. writes in the employee block do nothing.
            if (employeeDetailsbyEmployeeIdResponse?.companyPaystubDetails != null) {

                epsCompanyInfo = eps_CompanyInfo()
                // Only details are copied from the response, not its paystub id, so the new object
                // carries no paySlipId.
                epsCompanyInfo?.paySlipId = null
                epsCompanyInfo?.companyName = employeeDetailsbyEmployeeIdResponse.companyPaystubDetails.businessName
                epsCompanyInfo?.paystubCompanyInfoId = employeeDetailsbyEmployeeIdResponse.companyPaystubDetails.paystubCompanyInfoId
                epsCompanyInfo?.EIN = employeeDetailsbyEmployeeIdResponse.companyPaystubDetails.EIN

                // The company-details logo wins, then the employee-details logo; if both are null,
                // companyLogoPath keeps the value eps_CompanyInfo() starts with.
                if (employeeDetailsbyEmployeeIdResponse.companyPaystubDetails.companyLogoPath != null) {
                    epsCompanyInfo?.companyLogoPath = employeeDetailsbyEmployeeIdResponse.companyPaystubDetails.companyLogoPath
                }else if (employeeDetailsbyEmployeeIdResponse.employeePaystubDetails.companyLogoPath != null) {
                    epsCompanyInfo?.companyLogoPath = employeeDetailsbyEmployeeIdResponse.employeePaystubDetails.companyLogoPath
                }
                epsCompanyInfo?.businessId = employeeDetailsbyEmployeeIdResponse.companyPaystubDetails.businessId
                setThumbnailCompanyLogo(employeeDetailsbyEmployeeIdResponse.companyPaystubDetails.companyLogoPath)
                epsCompanyInfo?.isManualCompanyAddress = employeeDetailsbyEmployeeIdResponse.companyPaystubDetails.isManualAddress
                epsCompanyInfo?.workLocationId = employeeDetailsbyEmployeeIdResponse.companyPaystubDetails.workLocationId

                epsCompanyInfo?.companyLocation = employeeDetailsbyEmployeeIdResponse.companyPaystubDetails.location
                epsCompanyInfo?.address1 = employeeDetailsbyEmployeeIdResponse.companyPaystubDetails.address1
                epsCompanyInfo?.address2 = employeeDetailsbyEmployeeIdResponse.companyPaystubDetails.address2
                epsCompanyInfo?.city = employeeDetailsbyEmployeeIdResponse.companyPaystubDetails.city
                epsCompanyInfo?.stateId = employeeDetailsbyEmployeeIdResponse.companyPaystubDetails.stateId
                epsCompanyInfo?.stateCode = employeeDetailsbyEmployeeIdResponse.companyPaystubDetails.stateCode
                epsCompanyInfo?.zipCode = employeeDetailsbyEmployeeIdResponse.companyPaystubDetails.zipCode //zipcode
                if(employeeDetailsbyEmployeeIdResponse.companyPaystubDetails.countryId != null) {
                    // The response countryId is only the lookup key; the stored id and code come
                    // from the repository record.
                    val countryDetails = CountryRepository.getCountryByCountryId(
                        context = mContext!!,
                        countryId = employeeDetailsbyEmployeeIdResponse.companyPaystubDetails.countryId
                    )
                    epsCompanyInfo?.countryId = countryDetails.countryId
                    epsCompanyInfo?.countryCode = countryDetails.countryCode
                }else {
                    // No country in the response: default to the United States
                    epsCompanyInfo?.countryId = 289
                    epsCompanyInfo?.countryCode = "US"
                }

            }
            // Checked independently of the company details, so either half can be filled without
            // the other.
            if (employeeDetailsbyEmployeeIdResponse?.employeePaystubDetails != null) {
                // The template id from the employee details is stored on the company info.
                epsCompanyInfo?.paystubTemplateId= employeeDetailsbyEmployeeIdResponse.employeePaystubDetails.paystubTemplateId
                epsEmployeeInfo = eps_EmployeeInfo()
                epsEmployeeInfo?.paySlipId = null

                epsEmployeeInfo?.companyName = employeeDetailsbyEmployeeIdResponse.employeePaystubDetails.businessName
                epsEmployeeInfo?.businessId = employeeDetailsbyEmployeeIdResponse.employeePaystubDetails.businessId
                epsEmployeeInfo?.employeeID = employeeDetailsbyEmployeeIdResponse.employeePaystubDetails.employeeId
                epsEmployeeInfo?.paystubEmployeeInfoId = employeeDetailsbyEmployeeIdResponse.employeePaystubDetails.paystubEmployeeInfoId
                epsEmployeeInfo?.employeeName = employeeDetailsbyEmployeeIdResponse.employeePaystubDetails.employeeName

                epsEmployeeInfo?.employeeIdentificationNumber = employeeDetailsbyEmployeeIdResponse.employeePaystubDetails.employeeIdentificationNumber
                epsEmployeeInfo?.SSN = employeeDetailsbyEmployeeIdResponse.employeePaystubDetails.SSN

                // Stored as text; a null wagesAmount leaves salary null rather than the text
                // "null".
                epsEmployeeInfo?.salary = employeeDetailsbyEmployeeIdResponse.employeePaystubDetails.wagesAmount?.toString()
                epsEmployeeInfo?.compensationType = employeeDetailsbyEmployeeIdResponse.employeePaystubDetails.compensationType
                epsEmployeeInfo?.homeLocation = employeeDetailsbyEmployeeIdResponse.employeePaystubDetails.location
                epsEmployeeInfo?.address1 = employeeDetailsbyEmployeeIdResponse.employeePaystubDetails.address1
                epsEmployeeInfo?.address2 = employeeDetailsbyEmployeeIdResponse.employeePaystubDetails.address2
                epsEmployeeInfo?.city = employeeDetailsbyEmployeeIdResponse.employeePaystubDetails.city
                epsEmployeeInfo?.stateId   = employeeDetailsbyEmployeeIdResponse.employeePaystubDetails.stateId
                epsEmployeeInfo?.stateId  = employeeDetailsbyEmployeeIdResponse.employeePaystubDetails.stateId
                epsEmployeeInfo?.stateCode  = employeeDetailsbyEmployeeIdResponse.employeePaystubDetails.stateCode
                epsEmployeeInfo?.state  = employeeDetailsbyEmployeeIdResponse.employeePaystubDetails.state
                epsEmployeeInfo?.countryId = employeeDetailsbyEmployeeIdResponse.employeePaystubDetails.countryId
                epsEmployeeInfo?.countryCode = employeeDetailsbyEmployeeIdResponse.employeePaystubDetails.countryCode
                epsEmployeeInfo?.zipCode = employeeDetailsbyEmployeeIdResponse.employeePaystubDetails.zipCode
                // The same response zipCode fills both zipCode and postalCode.
                epsEmployeeInfo?.postalCode = employeeDetailsbyEmployeeIdResponse.employeePaystubDetails.zipCode
                epsEmployeeInfo?.isManualHomeAddress = employeeDetailsbyEmployeeIdResponse.employeePaystubDetails.isManualAddress
                epsEmployeeInfo?.isForeignAddress = employeeDetailsbyEmployeeIdResponse.employeePaystubDetails.isForeignAddress
                epsEmployeeInfo?.salaryType = employeeDetailsbyEmployeeIdResponse.employeePaystubDetails.salaryType
                epsEmployeeInfo?.isContractor = employeeDetailsbyEmployeeIdResponse.employeePaystubDetails.isContractor
                // Default user type, replaced below when isContractor is true.
                epsEmployeeInfo?.userType = 9

                epsEmployeeInfo?.isPreviewed = false

                epsEmployeeInfo?.payRollFrequency = employeeDetailsbyEmployeeIdResponse.employeePaystubDetails.payrollFrequency

                epsCompanyInfo?.isDepositSlip = UtilsClass.isValidBoolean(employeeDetailsbyEmployeeIdResponse.employeePaystubDetails.isDepositSlip)

                //set user type for employee
                if (employeeDetailsbyEmployeeIdResponse.employeePaystubDetails.isContractor) {
                    epsEmployeeInfo?.userType = 90
                }
            }
            // Runs whether or not either block ran, including for a null response.
            getMethods()
            UtilProgress.hideProgress(mContext!!, mainView!!.findViewById<ProgressBar>(R.id.inviteFlowPaymentProgressBar))

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

}
