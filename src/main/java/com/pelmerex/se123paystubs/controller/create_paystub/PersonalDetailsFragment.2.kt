package com.pelmerex.se123paystubs.controller.create_paystub

import android.content.Context
import androidx.fragment.app.Fragment
import com.pelmerex.se123paystubs.core.PaystubEmployeeInfoGetResponse
import com.pelmerex.se123paystubs.core.eps_CompanyInfo
import com.pelmerex.se123paystubs.core.eps_EmployeeInfo
import com.pelmerex.se123paystubs.repository.CountryRepository
import com.pelmerex.se123paystubs.utils.UtilsClass

/**
 * Fills the company and employee info objects from the paystub employee info
 * response and resolves the company country.
 */
class PersonalDetailsFragment : Fragment() {

    private var epsCompanyInfo: eps_CompanyInfo? = null

    private var epsEmployeeInfo: eps_EmployeeInfo? = null

    private var mContext: Context? = null



    private var companyLogoPath: String? = null
    private var paystubEmployeeInfoResponse: PaystubEmployeeInfoGetResponse? = null



    /**
     * Builds fresh company and employee objects from paystubEmployeeInfoResponse. Each block runs
     * only when its details section is non-null; otherwise the earlier object, if any, is kept
     * unchanged.
     */
    private fun getBasicInfoFromAPI() {

        //region Fill Company Details
        if(paystubEmployeeInfoResponse?.companyPaystubDetails != null) {
            epsCompanyInfo = eps_CompanyInfo()
            epsCompanyInfo?.paySlipId = null
                epsCompanyInfo?.companyName = paystubEmployeeInfoResponse?.companyPaystubDetails?.businessName
                epsCompanyInfo?.paystubCompanyInfoId =
                    paystubEmployeeInfoResponse?.companyPaystubDetails?.paystubCompanyInfoId
                epsCompanyInfo?.eIN = paystubEmployeeInfoResponse?.companyPaystubDetails?.eIN
                epsCompanyInfo?.businessId = paystubEmployeeInfoResponse?.companyPaystubDetails?.businessId
                // The logo path comes from employeePaystubDetails, not companyPaystubDetails, so
                // it is null when the employee section is missing.
                epsCompanyInfo?.companyLogoPath = paystubEmployeeInfoResponse?.employeePaystubDetails?.companyLogoPath
                setThumbnailCompanyLogo(paystubEmployeeInfoResponse?.employeePaystubDetails?.companyLogoPath)


                epsCompanyInfo?.isManualCompanyAddress =
                    paystubEmployeeInfoResponse?.companyPaystubDetails?.isManualAddress
                epsCompanyInfo?.workLocationId = paystubEmployeeInfoResponse?.companyPaystubDetails?.workLocationId
                epsCompanyInfo?.companyLocation = paystubEmployeeInfoResponse?.companyPaystubDetails?.location
                epsCompanyInfo?.address1 = paystubEmployeeInfoResponse?.companyPaystubDetails?.address1
                epsCompanyInfo?.address2 = paystubEmployeeInfoResponse?.companyPaystubDetails?.address2
                epsCompanyInfo?.city = paystubEmployeeInfoResponse?.companyPaystubDetails?.city
                epsCompanyInfo?.stateId = paystubEmployeeInfoResponse?.companyPaystubDetails?.stateId
                epsCompanyInfo?.stateCode = paystubEmployeeInfoResponse?.companyPaystubDetails?.stateCode
                epsCompanyInfo?.zipCode = paystubEmployeeInfoResponse?.companyPaystubDetails?.zipCode
                epsCompanyInfo?.isDepositSlip = UtilsClass.isValidBoolean(paystubEmployeeInfoResponse?.employeePaystubDetails?.isDepositSlip)
                if (paystubEmployeeInfoResponse?.companyPaystubDetails?.countryId != null) {
                    // The non-null assertion on mContext throws if the context has not been set
                    // before this runs.
                    val countryModel = CountryRepository.getCountryByCountryId(
                        mContext!!,
                        paystubEmployeeInfoResponse?.companyPaystubDetails?.countryId
                    )
                    epsCompanyInfo?.countryId = countryModel.countryId
                    epsCompanyInfo?.countryCode = countryModel.countryCode

                }else{
                    // With no countryId in the response, the company falls back to id 289 with
                    // code "US".
                    epsCompanyInfo?.countryId = 289
                    epsCompanyInfo?.countryCode = "US"
                }
            }
        //endregion


        if (paystubEmployeeInfoResponse?.employeePaystubDetails != null) {
            // This depends on the company block above having run first. If companyPaystubDetails
            // was null, epsCompanyInfo may still be null, and then the template id is dropped
            // without an error.
            epsCompanyInfo?.paystubTemplateId =
                paystubEmployeeInfoResponse?.employeePaystubDetails?.paystubTemplateId

            epsEmployeeInfo = eps_EmployeeInfo()
            epsEmployeeInfo?.paySlipId = null
            epsEmployeeInfo?.companyName =
                paystubEmployeeInfoResponse?.employeePaystubDetails?.businessName
            epsEmployeeInfo?.businessId =
                paystubEmployeeInfoResponse?.employeePaystubDetails?.businessId
            epsEmployeeInfo?.paystubEmployeeInfoId =
                paystubEmployeeInfoResponse?.employeePaystubDetails?.paystubEmployeeInfoId
            epsEmployeeInfo?.employeeName =
                paystubEmployeeInfoResponse?.employeePaystubDetails?.employeeName
            epsEmployeeInfo?.employeeIdentificationNumber =
                paystubEmployeeInfoResponse?.employeePaystubDetails?.employeeIdentificationNumber
            epsEmployeeInfo?.sSN =
                paystubEmployeeInfoResponse?.employeePaystubDetails?.sSN
            // The wage amount is stored as text. A null wagesAmount leaves salary null, not the
            // string "null".
            epsEmployeeInfo?.salary =
                paystubEmployeeInfoResponse?.employeePaystubDetails?.wagesAmount?.toString()
            epsEmployeeInfo?.compensationType =
                paystubEmployeeInfoResponse?.employeePaystubDetails?.compensationType
            epsEmployeeInfo?.homeLocation =
                paystubEmployeeInfoResponse?.employeePaystubDetails?.location
            epsEmployeeInfo?.address1 =
                paystubEmployeeInfoResponse?.employeePaystubDetails?.address1
            epsEmployeeInfo?.address2 =
                paystubEmployeeInfoResponse?.employeePaystubDetails?.address2
            epsEmployeeInfo?.city =
                paystubEmployeeInfoResponse?.employeePaystubDetails?.city
            epsEmployeeInfo?.stateId =
                paystubEmployeeInfoResponse?.employeePaystubDetails?.stateId
            epsEmployeeInfo?.stateCode =
                paystubEmployeeInfoResponse?.employeePaystubDetails?.stateCode
            epsEmployeeInfo?.state =
                paystubEmployeeInfoResponse?.employeePaystubDetails?.state
            epsEmployeeInfo?.countryId =
                paystubEmployeeInfoResponse?.employeePaystubDetails?.countryId
            epsEmployeeInfo?.countryCode =
                paystubEmployeeInfoResponse?.employeePaystubDetails?.countryCode
            epsEmployeeInfo?.zipCode =
                paystubEmployeeInfoResponse?.employeePaystubDetails?.zipCode
            // postalCode and zipCode both take the same zipCode value.
            epsEmployeeInfo?.postalCode =
                paystubEmployeeInfoResponse?.employeePaystubDetails?.zipCode
            epsEmployeeInfo?.isManualHomeAddress =
                paystubEmployeeInfoResponse?.employeePaystubDetails?.isManualAddress
            epsEmployeeInfo?.isForeignAddress =
                paystubEmployeeInfoResponse?.employeePaystubDetails?.isForeignAddress
            // The non-null assertion throws when isContractor is null, so the employee block needs
            // that field to be present.
            epsEmployeeInfo?.isContractor =
                paystubEmployeeInfoResponse?.employeePaystubDetails?.isContractor!!
            epsEmployeeInfo?.salaryType =
                paystubEmployeeInfoResponse?.employeePaystubDetails?.salaryType
            // The default is 9. It becomes 90 below only when isContractor is true.
            epsEmployeeInfo?.userType = 9
            epsEmployeeInfo?.isPreviewed = false


            if (paystubEmployeeInfoResponse?.employeePaystubDetails?.isContractor != null) {
                if (paystubEmployeeInfoResponse?.employeePaystubDetails?.isContractor!!) {
                    epsEmployeeInfo?.userType = 90
                }
            }

        }

    }

}
