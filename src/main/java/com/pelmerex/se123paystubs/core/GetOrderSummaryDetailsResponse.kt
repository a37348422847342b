package com.pelmerex.se123paystubs.core

import java.util.Vector

/**
 * Ids, status and collections start empty rather than null, so reading them needs no null check.
 */
class GetOrderSummaryDetailsResponse {
    var BusinessId: String = ""
    var EmployeeId: String = ""
    var Status: String = ""
    var Messages: Vector<Messages> = Vector()
    var EmployeePaystubInfo: Vector<EmployeePaystubInfo> = Vector()
    /**
     * Payment details default to a new instance rather than null.
     */
    var PaystubCartPaymentDetails: PaystubCartPaymentDetails = PaystubCartPaymentDetails()
    /**
     * The address, employer and contact fields below default to null.
     */
    var OrderId: String? = null
    var IsForeignAddress: String? = null
    var Location: String? = null
    var IsManualAddress: String? = null
    var Address1: String? = null
    var Address2: String? = null
    var City: String? = null
    var State: String? = null
    var StateId: String? = null
    var StateCode: String? = null
    var ZipCode: String? = null
    var CountryId: String? = null
    var CountryCode: String? = null
    var BusinessName: String? = null
    var EmployerAddress1: String? = null
    var EmployerAddress2: String? = null
    var EmployerCity: String? = null
    var EmployerStateCode: String? = null
    var EmployerZipCode: String? = null
    var PayRunId: String? = null
    var EIN: String? = null
    /**
     * Each item group has an Amount, a Count or Qty, and a Total, all zero by default.
     */
    var PaystubAmount: Float = 0f
    var PaystubCount: Float = 0f
    var PaystubTotal: Float = 0f
    var Advancedw4Amount: Float = 0f
    var Advancedw4QtyCount: Float = 0f
    var Advancedw4Total: Float = 0f
    var DepositSlipAmount: Float = 0f
    var DepositSlipQty: Float = 0f
    var DepositSlipTotal: Float = 0f
    var YTDQtyAmount: Float = 0f
    var YTDQtyCount: Float = 0f
    var YTDQtyTotal: Float = 0f
    var AdditionsQtyAmount: Float = 0f
    var AdditionsQtyCount: Float = 0f
    var AdditionsQtyTotal: Float = 0f
    var FreePaystubAmount: Float = 0f
    /**
     * Flags default to false until set.
     */
    var IsFreePaystub: Boolean = false
    var EmailAddress: String? = null
    var CompanyLogoPath: String? = null
    var CompanyLogoFileName: String? = null
    var IsPayStubCreated: Boolean = false
    var IsAppPromotionOfferApplicable: Boolean = false
}
