/*
 * Holds the server paths, grouped by their first segment (User, faqs, Paystub, Payment,
 * AddressBook, FormW2, Form1099Misc), plus two HTTP verb names. Each path's value goes unchanged
 * into HeaderUtils.getHeaders. There it feeds the HMAC signature and the JWT, so a value's exact
 * text is part of every request that uses it. Only the values are ever sent, so a constant can be
 * renamed without changing any request, but editing a value changes both the route and the
 * signature.
 */
package com.pelmerex.se123paystubs.webservices.web_services

/**
 * Paths relative to the API base URL (ApiClient.BASE_URL), with no leading slash; the faqs/ ones
 * are relative to BuildConfig.BASEURL_FAQ. ApiInterface routes to them and the wrappers pass them
 * to HeaderUtils.getHeaders: AuthenticationUtils signs "/" + the path, lowercased, and the JWT
 * gets the path as it is.
 */
object AppConfig {

    /**
     * Example: SIGN_UP is signed as "/user/signup", so the HMAC message for a POST is "POST " +
     * timestamp + " /user/signup", while the JWT receives "User/SignUp".
     */
    const val SIGN_UP = "User/SignUp"
    /**
     * These two values are the only ones with the faqs/ prefix; every other path here starts with
     * a controller segment under the main base URL.
     */
    const val GET_QUESTIONS_BY_QUERY = "faqs/GetQuestionsByQuery"
    const val GET_ANSWER_BY_ARTCAT_ID = "faqs/GetAnswerByArtCatId"
    const val GET_VALID_USER_DETAILS_BY_EMAIL = "User/GetValidUserDetailsByEmail"
    const val FEEDBACK = "User/FeedBack"
    const val GET_USER_DETAILS_BY_EMAIL = "User/GetUserDetailsByEmail"
    const val SEND_FORGOT_PASSWORD_MAIL = "User/SendForgotPasswordMail"
    /**
     * Constant names mix SNAKE_CASE, run-together capitals and camel case; the name never reaches
     * the server, only the string does.
     */
    const val GETFORGOTPASSWORDSTATUS = "User/GetForgotPasswordStatus"
    const val SAVERESETPASSWORD = "User/SaveResetPassword"
    const val CREATEACCOUNT = "User/CreateAccount"
    /**
     * Mixed case inside a value, such as "byUserId" here versus "ById" elsewhere, leaves the
     * Authentication signature unchanged because the path is lowercased, but the JWT carries the
     * case as written.
     */
    const val GETUSERPROFILEDETAILBYUSERID = "User/GetUserProfileDetailbyUserId"
    const val CHECKUSERENTEREDFEEDBACK = "User/CheckUserEnteredFeedBack"
    const val GETUSERACTIVITYLOG = "User/GetUserActivityLog"
    const val CHECK_USER_EXISTSORNOT = "User/CheckUserExistsorNot"
    const val UPDATEMYACCOUNTDETAILS = "User/UpdateMyAccountDetails"
    const val CALCULATEPAYPERIOD = "User/CalculatePayPeriod"
    const val GET_PAYSCHEDULEDETAILS = "User/GetPayscheduleDetails"
    const val UPDATE_USERPAYSCHEDULESTATUS = "User/UpdateUserPayScheduleStatus"
    const val SAVEPAYSCHEDULEDETAILS = "User/SavePayscheduleDetails"
    const val GET_BUSINESS_LIST_BY_USERID = "User/GetBusinessListbyUserId"
    const val GET_BUSINESS_WORK_LOCATIONS = "User/GetBusinessWorkLocations"
    const val GET_EMPLOYEE_NAMES_BY_ID = "User/GetEmployeeNamesById"
    const val GET_MULTI_PAYROLL_TAXES = "Paystub/GetMultiPayrollTaxes"
    const val SAVE_MULTI_PAY_STUB_EMPLOYEE_DETAILS = "Paystub/SaveMultiPaystubEmployeeDetails"

    const val GET_PAYSTUB_EMPLOYEE_INFO_ID = "Paystub/GetPaystubEmployeeInfoById"
    const val UPDATE_RECENT_NOTIFICATION_STATUS = "Paystub/UpdateRecentNotificationStatus"
    const val GET_RECENT_NOTIFICATION_DETAILS = "Paystub/GetRecentNotificationDetails"
    const val GET_RECENT_PAYSTUB_DETAILS = "Paystub/GetRecentPaystubDetails"

    const val GET_ALL_STATES = "Paystub/GetAllState"
    const val GET_ALL_COUNTRY = "Paystub/GetAllCountry"

    const val GET_STATE_WITHHOLDING_DETAILS_BY_STATE_ID = "Paystub/GetStateWithholdingRateDetailsByStateId"
    /**
     * A FormW2 value ending in the same segment appears below as
     * FormW2UpdatePaystubCartDiscountDetails; the prefixes differ, so the two are separate routes
     * with separate signatures.
     */
    const val UPDATE_PAYSTUB_CART_DISCOUNT_DETAILS = "Paystub/UpdatePaystubCartDiscountDetails"
    /**
     * The value's spelling is what gets routed and signed, so change it only together with the
     * server route.
     */
    const val DELETE_EMPLOYEE_PAYSTUB = "Paystub/DeleteEmployeeePaystub"
    const val PAY_STUB_CORRECTION_LOGS = "Paystub/GetPaystubCorrectionLogs"
    const val GET_PAYMENT_RECEIPT = "Paystub/GetPaymentReceipt"
    /**
     * These four values use the Payment/ segment although they sit among the Paystub ones; the
     * position of a constant in this object has no effect.
     */
    const val GET_MANAGE_CREDIT_CARDS = "Payment/GetManageCreditCards"
    const val DELETE_SAVED_CREDITCARD = "Payment/DeleteSavedCreditCard"
    const val CREDIT_CARD_CHARGE = "Payment/CreditCardCharge"
    const val GET_CREDIT_CARD_DETAILS_INFORMATION = "Payment/GetCreditCardDetailsInformation"
    const val SEND_EMPLOYEE_PAYSTUB_DETAILS_TO_EMAIL = "Paystub/SendEmployeePaystubDetailstoEmail"
    /**
     * Paystub/SaveWorkLocation and AddressBook/SaveWorkLocation (SAVE_WORK_LOCATION_ADDRESS_BOOK)
     * share their last segment but are different paths; choose the constant by its prefix.
     */
    const val SAVE_WORK_LOCATION = "Paystub/SaveWorkLocation"
    const val GET_ORDER_SUMMARY_DETAILS = "Paystub/GetOrderSummaryDetails"
    const val GET_PAYSTUB_SUMMARY = "Paystub/GetPaystubSummary"
    const val GET_EARNINGS = "Paystub/GetEarnings"
    const val DOWNLOAD_PAYSTUB = "Paystub/DownloadPayStub"
    const val GET_PAYSTUB_TEMPLATE_DETAILS = "Paystub/GetPaystubTemplateDetails"
    const val UPDATE_PAYSTUB_TEMPLATE_DETAILS = "Paystub/UpdatePayStubTemplate"
    const val SAVE_PAYSTUB_CORRECTION = "Paystub/SavePaystubCorrection"
    const val UPDATE_EMPLOYEE_EMAIL_ADDRESS = "Paystub/UpdateEmployeeEmailAddress"
    const val GET_PAYSTUB_CART_TOTAL_AMOUNT = "Paystub/GetPaystubCartTotalAmount"
    const val GET_PAYSTUB_ORDER_SUMMARY = "Paystub/GetPaystubOrderSummary"
    const val UPDATE_USER_EMAIL_ADDRESS = "Paystub/UpdateUserEmailAddress"
    const val GET_EMPLOYEE_PAYSTUB_PREVIEW_DETAILS = "Paystub/GetEmployeePayStubPreviewDetails"
    const val GET_EMPLOYEE_PREVIOUS_PAY_STUB_YTD = "Paystub/GetEmployeePreviousPaystubYtd"

    // --------- add Address book list :
    const val GET_METHOD = "GET"
    /**
     * GET_METHOD and POST_METHOD are HTTP verbs rather than paths. They suit the methodType
     * argument of HeaderUtils.getHeaders, which puts the verb at the front of the signed message
     * and compares it with exactly "GET" to decide on the Authorization header.
     */
    const val POST_METHOD = "POST"
    /**
     * AddressBook/ paths run from here to ISEMPLOYEEHAVEINPROGRESSPAYSTUB.
     */
    const val GETADDRESSBOOKDETAILS = "AddressBook/GetAddressBookDetails"
    const val GETEMPLOYEEDETAILS = "AddressBook/GetEmployeeDetails"
    // AddressBook/GetEmployeeDetailsbyEmployeeId
    const val GETEMPLOYEEDETAILSBYEMPLOYEEID = "AddressBook/GetEmployeeDetailsbyEmployeeId"
    // AddressBook/SaveEmployeeInfo
    const val SAVE_EMPLOYEE_INFO = "AddressBook/SaveEmployeeInfo"
    // AddressBook/DeleteEmployeeInfo
    const val DELETE_EMPLOYEE_INFO = "AddressBook/DeleteEmployeeInfo"
    // AddressBook/SaveWorkLocation
    const val SAVE_WORK_LOCATION_ADDRESS_BOOK = "AddressBook/SaveWorkLocation"
    // AddressBook/GetBusinessDetailById
    const val GETBUSINESSDETAILBYID = "AddressBook/GetBusinessDetailById"
    // AddressBook/DeleteWorkLocation
    const val DELETE_WORK_LOCATION = "AddressBook/DeleteWorkLocation"
    // AddressBook/SaveBusiness
    const val SAVE_BUSINESS = "AddressBook/SaveBusiness"
    // AddressBook/DeleteBusiness
    const val DELETE_BUSINESS = "AddressBook/DeleteBusiness"
    // AddressBook/IsEmployeeHaveInprogressPaystub
    const val ISEMPLOYEEHAVEINPROGRESSPAYSTUB = "AddressBook/IsEmployeeHaveInprogressPaystub"

    // --------- form w2 list :
    // FormW2/GetFormW2DashboardInfo
    const val GetFormW2DashboardInfo = "FormW2/GetFormW2DashboardInfo"
    // FormW2/GetEmployerAdditionalInfo
    const val GetEmployerAddtionalInfo = "FormW2/GetEmployerAdditionalInfo"

    // FormW2/UpdatePaystubCartDiscountDetails
    const val FormW2UpdatePaystubCartDiscountDetails = "FormW2/UpdatePaystubCartDiscountDetails"
    //  FormW2/SaveFormW2Detail
    const val SaveFormW2Detail = "FormW2/SaveFormW2Detail"

    const val GetFormW2ReturnDetail = "FormW2/GetFormW2ReturnDetail"

    const val GetTransmitRetrunDetail = "FormW2/GetTransmitReturnDetail"
    /**
     * This value is under Payment/, whereas GetOrderPaymentDetail is under FormW2/ and
     * GetOrderPaymentDetailForm1099Misc is under Form1099Misc/. All three end in the same segment
     * but produce different signatures.
     */
    const val GetOrderPaymentDetailDuplicate = "Payment/GetOrderPaymentDetail"
    const val GetW2FinalizedSummary = "FormW2/GetW2FinalizedSummary"

    const val GetFormW3Pdf = "FormW2/GetFormW3Pdf"
    /**
     * This is the FormW2 variant; Form1099MiscEmailPDF is the Form1099Misc path with the same last
     * segment.
     */
    const val EmailPDF = "FormW2/EmailPDF"
    const val FormW2DeleteReturn = "FormW2/FormW2DeleteReturn"

    const val SaveEmployerAddtionalInfo = "FormW2/SaveEmployerAdditionalInfo"

    const val GetSavedCreditCardDetail = "FormW2/GetSavedCreditCardDetail"

    /**
     * The Form1099Misc path with this last segment is GetReturnErrorsForm1099Misc.
     */
    const val GetReturnErrors = "FormW2/GetReturnErrors"

    const val GetOrderPaymentDetail = "FormW2/GetOrderPaymentDetail"

    const val PayTransmitReturn = "FormW2/PayTransmitReturn"

    const val GetPDFForm = "FormW2/GetPDFForm"

    const val DownloadFormW2 = "FormW2/DownloadFormW2"

//    Form1099Misc/GetForm1099DashboardInfo
    const val GetForm1099DashboardInfo = "Form1099Misc/GetForm1099DashboardInfo"
    // Form1099Misc/GetEmployerAddtionalInfo
    const val GetEmployerAdditionalInfoForm1099Misc = "Form1099Misc/GetEmployerAddtionalInfo"
    // Form1099Misc/SaveForm1099MiscDetail
    const val SaveForm1099MiscDetail = "Form1099Misc/SaveForm1099MiscDetail"
    // Form1099Misc/GetTransmitDetail
    const val GetTransmitDetailForm1099Misc = "Form1099Misc/GetTransmitDetail"
    // Form1099Misc/GetReturnDetail
    const val GetReturnDetail = "Form1099Misc/GetReturnDetail"
    /**
     * The Form1099Misc values spell the segment "AddtionalInfo", while the FormW2 values spell it
     * "AdditionalInfo". Copy each value exactly instead of deriving one from the other.
     */
    const val SaveEmployerAdditionalInfoForm1099Misc = "Form1099Misc/SaveEmployerAddtionalInfo"
    const val GetOrderPaymentDetailForm1099Misc = "Form1099Misc/GetOrderPaymentDetail"

    //Form1099Misc/GetReturnErrors
    const val GetReturnErrorsForm1099Misc = "Form1099Misc/GetReturnErrors"

//Form1099Misc/PayTransmitReturn
    const val PayTransmitReturnForm1099Misc = "Form1099Misc/PayTransmitReturn"

//Form1099Misc/GetFinalizedSummary
    const val GetFinalizedSummaryForm1099Misc = "Form1099Misc/GetFinalizedSummary"

//    Form1099Misc/GetForm1096Pdf
    const val Form1099MiscGetForm1096Pdf = "Form1099Misc/GetForm1096Pdf"

//    Form1099Misc/GetPdfForm
    const val Form1099MiscGetPdfForm = "Form1099Misc/GetPdfForm"

//    Form1099Misc/EmailPDF
    const val Form1099MiscEmailPDF = "Form1099Misc/EmailPDF"

//    Form1099Misc/DeleteReturn
    const val DeleteReturn = "Form1099Misc/DeleteReturn"
    /**
     * A Paystub/ path placed after the Form1099Misc group; grouping here is by comment only.
     */
    const val GetPaymentInvoiceReceipt = "Paystub/GetPaymentInvoiceReceipt"

    /**
     * The last two values return to the User/ segment.
     */
    const val CheckIsForceLogout = "User/CheckIsForceLogout"
    const val VERIFICATION_CODE_DETAIL = "User/VerificationCodeDetail"


}
