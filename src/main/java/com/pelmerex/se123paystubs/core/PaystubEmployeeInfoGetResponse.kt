package com.pelmerex.se123paystubs.core

import java.io.Serializable
import java.util.Vector

/**
 * Because this class is Serializable, every nested type held here must also be Serializable, or
 * writing a non-null one throws NotSerializableException.
 */
class PaystubEmployeeInfoGetResponse : Serializable {
    var EmployeePaystubDetails: EmployeePaystubDetails? = null
    var CompanyPaystubDetails: CompanyPaystubDetails? = null
    var EmployeeEarningsDetails: Vector<EmployeeEarnings>? = null
    var EmployeeDeductionDetails: Vector<EmployeeDeductions>? = null
    var EmployeeTimeOffDetails: Vector<EmployeeTimeOffDetails>? = null
    var EmployeeStateTaxDetails: EmployeeStateTaxDetails? = null
    var EmployeeFederalTaxDetails: EmployeeFederalTaxDetails? = null
    var EmployeePaystubTaxes: EmployeePaystubTaxes? = null
    var PaystubCorrectionDetail: PaystubCorrectionDetail? = null
    /**
     * This is a nullable Long, so a missing local id stays null rather than 0.
     */
    var LocalPaySlipId: Long? = null
    var PercentageRate: Float? = null
    var StateWithholdingRateId: Int? = null
    /**
     * The change flags start false, so a fresh instance reports no edits until one is set.
     */
    var IsEmployeeInfoDataChange: Boolean = false
    var IsCompanyInfoDataChange: Boolean = false
    var IsWithholdingStateDataChange: Boolean = false
    var IsWithholdingFedDataChange: Boolean = false
    var IsCalculateNeedForPreview: Boolean =  false
    var IsNewUser: Boolean =  false
    var ReferenceLink : String =""
    var IpAddress : String=""

}
