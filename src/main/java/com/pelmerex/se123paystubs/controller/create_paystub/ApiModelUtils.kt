/*
 * Turns a fetched PaystubEmployeeInfoGetResponse into the two local detail models that the paystub
 * creation flow uses. The company mapper combines user, email and logo values from the caller with
 * the response's company block, but takes the company and employee info ids from the employee
 * block. The employee mapper copies the employee block plus the business and location ids, then
 * sets the tax flags from the caller's contractor and manual-tax choices. Both methods return null
 * when the response is null and share no state, so they can be called in any order.
 */
package com.pelmerex.se123paystubs.controller.create_paystub

import com.pelmerex.se123paystubs.core.CompanyPaystubDetails
import com.pelmerex.se123paystubs.core.EmployeeMultiPaystubDetails
import com.pelmerex.se123paystubs.core.EmployeePaystubDetails
import com.pelmerex.se123paystubs.core.PaystubEmployeeInfoGetResponse
import com.pelmerex.se123paystubs.utils.UtilsClass

object ApiModelUtils {

    /**
     * Fields are copied one to one, so a missing company or employee block in the response leaves
     * the matching fields null instead of failing.
     */
    fun getCompanyPaystubDetailsFromApiModel(
        userId: String?,
        emailAddress: String?,
        s3KeyName: String?,
        companyLogoFileName: String?,
        paystubEmployeeInfoResponse: PaystubEmployeeInfoGetResponse?
    ): CompanyPaystubDetails? {
        if (paystubEmployeeInfoResponse == null)
            return null

        // The object was just created, so the safe-call apply below always runs and the result is
        // non-null whenever a response was given.
        var companyPaystubDetails: CompanyPaystubDetails? = CompanyPaystubDetails()
        companyPaystubDetails?.apply {
            this.userId = userId
            this.emailAddress = emailAddress
            // Both ids come from the employee block, not the company block, so this model holds
            // the same ids as the employee model built below.
            this.paystubCompanyInfoId = paystubEmployeeInfoResponse.employeePaystubDetails?.paystubCompanyInfoId
            this.paystubEmployeeInfoId = paystubEmployeeInfoResponse.employeePaystubDetails?.paystubEmployeeInfoId
            this.paystubCartId = paystubEmployeeInfoResponse.companyPaystubDetails?.paystubCartId
            this.businessId = paystubEmployeeInfoResponse.companyPaystubDetails?.businessId
            this.businessName = paystubEmployeeInfoResponse.companyPaystubDetails?.businessName
            this.EIN = paystubEmployeeInfoResponse.companyPaystubDetails?.EIN
            this.workLocationId = paystubEmployeeInfoResponse.companyPaystubDetails?.workLocationId
            this.location = paystubEmployeeInfoResponse.companyPaystubDetails?.location

            this.address1 = paystubEmployeeInfoResponse.companyPaystubDetails?.address1
            this.address2 = paystubEmployeeInfoResponse.companyPaystubDetails?.address2
            this.city = paystubEmployeeInfoResponse.companyPaystubDetails?.city
            this.stateId = paystubEmployeeInfoResponse.companyPaystubDetails?.stateId
            this.stateCode = paystubEmployeeInfoResponse.companyPaystubDetails?.stateCode
            this.countryCode = paystubEmployeeInfoResponse.companyPaystubDetails?.countryCode
            this.countryId = paystubEmployeeInfoResponse.companyPaystubDetails?.countryId
            this.zipCode = paystubEmployeeInfoResponse.companyPaystubDetails?.zipCode

            this.employerAddress1 = paystubEmployeeInfoResponse.companyPaystubDetails?.employerAddress1
            this.employerAddress2 = paystubEmployeeInfoResponse.companyPaystubDetails?.employerAddress2
            this.employerCity = paystubEmployeeInfoResponse.companyPaystubDetails?.employerCity
            this.employerStateCode = paystubEmployeeInfoResponse.companyPaystubDetails?.employerStateCode
            this.employerZipCode = paystubEmployeeInfoResponse.companyPaystubDetails?.employerZipCode

            this.isManualAddress = paystubEmployeeInfoResponse.companyPaystubDetails?.isManualAddress
            this.isForeignAddress = paystubEmployeeInfoResponse.companyPaystubDetails?.isForeignAddress
            this.state = paystubEmployeeInfoResponse.companyPaystubDetails?.state
            // The logo key and file name come from the caller, not from the response, so passing
            // nulls gives a model with no logo.
            this.companyLogoPath = s3KeyName
            this.companyLogoName = companyLogoFileName

        }
        return companyPaystubDetails
    }

    /**
     * After the flag steps, at most one of isAdvanceFederalState and isManualTax is true.
     */
    fun getEmployeePaystubDetailsFromApiModel(
        isContractor: Boolean,
        isManualTax: Boolean,
        paystubEmployeeInfoResponse: PaystubEmployeeInfoGetResponse?
    ): EmployeeMultiPaystubDetails? {
        val employeeMultiPaystubDetails: EmployeeMultiPaystubDetails? =
            EmployeeMultiPaystubDetails()
        if (paystubEmployeeInfoResponse == null)
            return null
        try {
            employeeMultiPaystubDetails?.apply {
                this.isContractor = isContractor
                this.paystubCompanyInfoId = paystubEmployeeInfoResponse.employeePaystubDetails?.paystubCompanyInfoId
                this.paystubEmployeeInfoId = paystubEmployeeInfoResponse.employeePaystubDetails?.paystubEmployeeInfoId
                this.employeeId = paystubEmployeeInfoResponse.employeePaystubDetails?.employeeId
                this.employeeName = paystubEmployeeInfoResponse.employeePaystubDetails?.employeeName
                this.employeeIdentificationNumber =
                    paystubEmployeeInfoResponse.employeePaystubDetails?.employeeIdentificationNumber
                this.SSN = paystubEmployeeInfoResponse.employeePaystubDetails?.SSN
                this.wagesAmount = paystubEmployeeInfoResponse.employeePaystubDetails?.salary?.toDoubleOrNull()
                this.compensationType = paystubEmployeeInfoResponse.employeePaystubDetails?.compensationType
                this.homeLocation = paystubEmployeeInfoResponse.employeePaystubDetails?.homeLocation
                this.salaryType = paystubEmployeeInfoResponse.employeePaystubDetails?.salaryType
                // The fallback template id is used only when the response has no template id.
                this.paystubTemplateId =
                    paystubEmployeeInfoResponse.employeePaystubDetails?.paystubTemplateId ?: 9
                this.businessId = paystubEmployeeInfoResponse.companyPaystubDetails?.businessId
                this.workLocationId = paystubEmployeeInfoResponse.companyPaystubDetails?.workLocationId

                this.isAdvanceFederalState = UtilsClass.isValidBoolean(
                    paystubEmployeeInfoResponse.employeePaystubDetails?.isAdvanceFederalState
                )

                this.isDepositSlip = UtilsClass.isValidBoolean(
                    paystubEmployeeInfoResponse.employeePaystubDetails?.isDepositSlip
                )

                // Manual tax turns advance federal/state off, even when the response had it on.
                if (isManualTax == true) {
                    this.isAdvanceFederalState = false
                    this.isManualTax = true
                } else {
                    this.isManualTax = false
                }
                // This runs after the manual-tax step, so the contractor choice wins. With
                // isContractor=true and isManualTax=true, both isManualTax and
                // isAdvanceFederalState end up false.
                if (isContractor == true) {
                    this.isAdvanceFederalState = false
                    this.isManualTax = false
                }
            }

        } catch (e: Exception) {
            // A failure during filling is only logged, and the caller still gets the model with
            // the fields set before the exception.
            e.printStackTrace()
        }
        return employeeMultiPaystubDetails
    }
}
