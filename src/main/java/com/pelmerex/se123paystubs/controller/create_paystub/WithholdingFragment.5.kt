package com.pelmerex.se123paystubs.controller.create_paystub

import androidx.fragment.app.Fragment
import com.pelmerex.se123paystubs.core.PaystubEmployeeInfoGetResponse
import com.pelmerex.se123paystubs.core.eps_CompanyInfo
import com.pelmerex.se123paystubs.core.eps_EmployeeInfo

/**
 * Fills the company and employee info objects from the paystub employee info
 * response, and sets the user type and preview flags on the employee info.
 */
class WithholdingFragment : Fragment() {

    private var paystubEmployeeInfoGetResponse: PaystubEmployeeInfoGetResponse? = null
    private var epsCompanyInfo: eps_CompanyInfo = eps_CompanyInfo()
    private var epsEmployeeInfo: eps_EmployeeInfo? = eps_EmployeeInfo()

    /**
     * Maps paystubEmployeeInfoGetResponse onto epsCompanyInfo and epsEmployeeInfo; a null response
     * leaves both freshly constructed.
     */
    private fun getBasicInfoFromAPI() {

        // A fresh object on every call, so no field from an earlier response carries over; with no
        // company details it stays as constructed.
        epsCompanyInfo = com.pelmerex.se123paystubs.core.eps_CompanyInfo()
        if (paystubEmployeeInfoGetResponse?.companyPaystubDetails != null) {

            epsCompanyInfo.paySlipId = null
            epsCompanyInfo.companyName = paystubEmployeeInfoGetResponse?.companyPaystubDetails?.businessName
            epsCompanyInfo.paystubCompanyInfoId = paystubEmployeeInfoGetResponse?.companyPaystubDetails?.paystubCompanyInfoId
            epsCompanyInfo.ein = paystubEmployeeInfoGetResponse?.companyPaystubDetails?.ein
            epsCompanyInfo.businessId = paystubEmployeeInfoGetResponse?.companyPaystubDetails?.businessId
            epsCompanyInfo.isManualCompanyAddress = paystubEmployeeInfoGetResponse?.companyPaystubDetails?.isManualAddress
            epsCompanyInfo.workLocationId = paystubEmployeeInfoGetResponse?.companyPaystubDetails?.workLocationId
            epsCompanyInfo.companyLocation = paystubEmployeeInfoGetResponse?.companyPaystubDetails?.location
            epsCompanyInfo.address1 = paystubEmployeeInfoGetResponse?.companyPaystubDetails?.address1
            epsCompanyInfo.address2 = paystubEmployeeInfoGetResponse?.companyPaystubDetails?.address2
            epsCompanyInfo.city = paystubEmployeeInfoGetResponse?.companyPaystubDetails?.city
            epsCompanyInfo.stateId = paystubEmployeeInfoGetResponse?.companyPaystubDetails?.stateId
            epsCompanyInfo.stateCode = paystubEmployeeInfoGetResponse?.companyPaystubDetails?.stateCode
            epsCompanyInfo.zipCode = paystubEmployeeInfoGetResponse?.companyPaystubDetails?.zipCode
            epsCompanyInfo.countryId = paystubEmployeeInfoGetResponse?.companyPaystubDetails?.countryId
            epsCompanyInfo.countryCode = paystubEmployeeInfoGetResponse?.companyPaystubDetails?.countryCode

        }


        // Reset the same way; with no employee details, userType and isPreviewed are never set.
        epsEmployeeInfo = com.pelmerex.se123paystubs.core.eps_EmployeeInfo()
        if (paystubEmployeeInfoGetResponse?.employeePaystubDetails != null) {

            // The company's paystubTemplateId comes from the employee details, so it is set only
            // when employee details are present.
            epsCompanyInfo.paystubTemplateId = paystubEmployeeInfoGetResponse?.employeePaystubDetails?.paystubTemplateId
            epsEmployeeInfo?.paySlipId = null
            epsEmployeeInfo?.companyName = paystubEmployeeInfoGetResponse?.employeePaystubDetails?.businessName
            epsEmployeeInfo?.businessId = paystubEmployeeInfoGetResponse?.employeePaystubDetails?.businessId
            epsEmployeeInfo?.paystubEmployeeInfoId = paystubEmployeeInfoGetResponse?.employeePaystubDetails?.paystubEmployeeInfoId
            epsEmployeeInfo?.employeeName = paystubEmployeeInfoGetResponse?.employeePaystubDetails?.employeeName
            epsEmployeeInfo?.employeeIdentificationNumber = paystubEmployeeInfoGetResponse?.employeePaystubDetails?.employeeIdentificationNumber
            epsEmployeeInfo?.ssn = paystubEmployeeInfoGetResponse?.employeePaystubDetails?.ssn
            epsEmployeeInfo?.salary = paystubEmployeeInfoGetResponse?.employeePaystubDetails?.salary
            epsEmployeeInfo?.compensationType = paystubEmployeeInfoGetResponse?.employeePaystubDetails?.compensationType
            epsEmployeeInfo?.homeLocation = paystubEmployeeInfoGetResponse?.employeePaystubDetails?.location
            epsEmployeeInfo?.address1 = paystubEmployeeInfoGetResponse?.employeePaystubDetails?.address1
            epsEmployeeInfo?.address2 = paystubEmployeeInfoGetResponse?.employeePaystubDetails?.address2
            epsEmployeeInfo?.city = paystubEmployeeInfoGetResponse?.employeePaystubDetails?.city
            epsEmployeeInfo?.stateId = paystubEmployeeInfoGetResponse?.employeePaystubDetails?.stateId
            epsEmployeeInfo?.countryId = paystubEmployeeInfoGetResponse?.employeePaystubDetails?.countryId
            epsEmployeeInfo?.stateCode = paystubEmployeeInfoGetResponse?.employeePaystubDetails?.stateCode
            epsEmployeeInfo?.state = paystubEmployeeInfoGetResponse?.employeePaystubDetails?.state
            epsEmployeeInfo?.countryCode = paystubEmployeeInfoGetResponse?.employeePaystubDetails?.countryCode
            epsEmployeeInfo?.zipCode = paystubEmployeeInfoGetResponse?.employeePaystubDetails?.zipCode
            // postalCode and zipCode both take the employee's zipCode.
            epsEmployeeInfo?.postalCode = paystubEmployeeInfoGetResponse?.employeePaystubDetails?.zipCode
            epsEmployeeInfo?.isManualHomeAddress = paystubEmployeeInfoGetResponse?.employeePaystubDetails?.isManualAddress
            epsEmployeeInfo?.isForeignAddress = paystubEmployeeInfoGetResponse?.employeePaystubDetails?.isForeignAddress
            // Overwrites the salary set above with wagesAmount as text, so a null wagesAmount
            // leaves salary null.
            epsEmployeeInfo?.salary = paystubEmployeeInfoGetResponse?.employeePaystubDetails?.wagesAmount?.toString()
            // Throws NullPointerException when isContractor is null, before userType or
            // isPreviewed is set.
            epsEmployeeInfo?.isContractor = paystubEmployeeInfoGetResponse?.employeePaystubDetails?.isContractor!!

            // Default userType for every employee; replaced below only when isContractor is true.
            epsEmployeeInfo?.userType = 9

            epsEmployeeInfo?.isPreviewed = false

            // A false or null isContractor leaves userType at 9; only true switches it to 90.
            if (paystubEmployeeInfoGetResponse?.employeePaystubDetails?.isContractor != null) {
                if (paystubEmployeeInfoGetResponse?.employeePaystubDetails?.isContractor!!) {
                    epsEmployeeInfo?.userType = 90
                }
            }

        }
    }

}
