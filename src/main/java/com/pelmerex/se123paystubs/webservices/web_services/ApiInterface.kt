/*
 * Declares the app's HTTP contract with its backend as a Retrofit service. It covers sign-in and
 * account upkeep, pay schedules, paystub building and download, businesses, work locations and
 * employees, W-2 and 1099-MISC filing, saved cards and order payment. Each method only describes a
 * request: it returns a Call, and nothing reaches the network until the caller executes or
 * enqueues that Call. Headers come in per call through the header map, and bodies are serialized
 * by whatever converter the Retrofit instance was built with. Paths are constants from AppConfig,
 * resolved against that instance's base URL, with two FAQ lookups and the IP lookup as exceptions.
 */
package com.pelmerex.se123paystubs.webservices.web_services

import com.pelmerex.se123paystubs.BuildConfig
import com.pelmerex.se123paystubs.core.BusinessDetails
import com.pelmerex.se123paystubs.core.BusinessUserDetail
import com.pelmerex.se123paystubs.core.BusinessUsers
import com.pelmerex.se123paystubs.core.CalculatePayPeriodRequest
import com.pelmerex.se123paystubs.core.CalculatePayPeriodResponse
import com.pelmerex.se123paystubs.core.CheckIsForceLogoutRequest
import com.pelmerex.se123paystubs.core.CheckIsForceLogoutResponse
import com.pelmerex.se123paystubs.core.CheckUserEnteredFeedBackRequest
import com.pelmerex.se123paystubs.core.CheckUserEnteredFeedBackResponse
import com.pelmerex.se123paystubs.core.CheckUserExistsorNotRequest
import com.pelmerex.se123paystubs.core.CheckUserExistsorNotResponse
import com.pelmerex.se123paystubs.core.CountryDetailsGetResponse
import com.pelmerex.se123paystubs.core.CreateAccountRequest
import com.pelmerex.se123paystubs.core.CreateAccountResponse
import com.pelmerex.se123paystubs.core.CreditCardBaseResponse
import com.pelmerex.se123paystubs.core.CreditCardRequest
import com.pelmerex.se123paystubs.core.DeleteBusinessRequest
import com.pelmerex.se123paystubs.core.DeleteBusinessResponse
import com.pelmerex.se123paystubs.core.DeleteEmployeeInfoRequest
import com.pelmerex.se123paystubs.core.DeleteEmployeeInfoResponse
import com.pelmerex.se123paystubs.core.DeleteSavedCreditCardRequest
import com.pelmerex.se123paystubs.core.DeleteSavedCreditCardResponse
import com.pelmerex.se123paystubs.core.DeleteWorkLocationRequest
import com.pelmerex.se123paystubs.core.DeleteWorkLocationResponse
import com.pelmerex.se123paystubs.core.DiscountCodeRequest
import com.pelmerex.se123paystubs.core.DiscountCodeResponse
import com.pelmerex.se123paystubs.core.DownloadForm1096Request
import com.pelmerex.se123paystubs.core.DownloadFormW2Request
import com.pelmerex.se123paystubs.core.DownloadPayStubRequest
import com.pelmerex.se123paystubs.core.DownloadPayStubResponse
import com.pelmerex.se123paystubs.core.EmailPDFRequest
import com.pelmerex.se123paystubs.core.EmailPDFResponse
import com.pelmerex.se123paystubs.core.EmployeePaystubCreateResponse
import com.pelmerex.se123paystubs.core.EmployeePaystubGetRequest
import com.pelmerex.se123paystubs.core.FAQList
import com.pelmerex.se123paystubs.core.FAQView
import com.pelmerex.se123paystubs.core.Form1099MiscGetForm1096PdfResponse
import com.pelmerex.se123paystubs.core.FormW2DeleteReturnRequest
import com.pelmerex.se123paystubs.core.FormW2DeleteReturnResponse
import com.pelmerex.se123paystubs.core.FormW2UpdatePaystubCartDiscountDetailsRequest
import com.pelmerex.se123paystubs.core.FormW2UpdatePaystubCartDiscountDetailsResponse
import com.pelmerex.se123paystubs.core.GetAddressBookDetailsRequest
import com.pelmerex.se123paystubs.core.GetAddressBookDetailsResponse
import com.pelmerex.se123paystubs.core.GetBusinessDetailByIdRequest
import com.pelmerex.se123paystubs.core.GetBusinessDetailByIdResponse
import com.pelmerex.se123paystubs.core.GetBusinessListByUserIdRequest
import com.pelmerex.se123paystubs.core.GetBusinessListByUserIdResponse
import com.pelmerex.se123paystubs.core.GetBusinessWorkLocationsRequest
import com.pelmerex.se123paystubs.core.GetBusinessWorkLocationsResponse
import com.pelmerex.se123paystubs.core.GetEarningsResponse
import com.pelmerex.se123paystubs.core.GetEmployeeDetailsRequest
import com.pelmerex.se123paystubs.core.GetEmployeeDetailsResponse
import com.pelmerex.se123paystubs.core.GetEmployeeDetailsbyEmployeeIdRequest
import com.pelmerex.se123paystubs.core.GetEmployeeDetailsbyEmployeeIdResponse
import com.pelmerex.se123paystubs.core.GetEmployeeNamesByIdRequest
import com.pelmerex.se123paystubs.core.GetEmployeeNamesByIdResponse
import com.pelmerex.se123paystubs.core.GetEmployeePayStubPreviewDetailsRequest
import com.pelmerex.se123paystubs.core.GetEmployeePayStubPreviewDetailsResponse
import com.pelmerex.se123paystubs.core.GetEmployeePreviousPaystubYtdRequest
import com.pelmerex.se123paystubs.core.GetEmployeePreviousPaystubYtdResponse
import com.pelmerex.se123paystubs.core.GetEmployerAddtionalInfoRequest
import com.pelmerex.se123paystubs.core.GetEmployerAddtionalInfoResponse
import com.pelmerex.se123paystubs.core.GetForgotPasswordStatusRequest
import com.pelmerex.se123paystubs.core.GetForgotPasswordStatusResponse
import com.pelmerex.se123paystubs.core.GetForm1099DashboardInfoRequest
import com.pelmerex.se123paystubs.core.GetForm1099DashboardInfoResponse
import com.pelmerex.se123paystubs.core.GetFormW2DashboardInfoRequest
import com.pelmerex.se123paystubs.core.GetFormW2DashboardInfoResponse
import com.pelmerex.se123paystubs.core.GetFormW2ReturnDetailRequest
import com.pelmerex.se123paystubs.core.GetFormW2ReturnDetailResponse
import com.pelmerex.se123paystubs.core.GetFormW3PdfRequest
import com.pelmerex.se123paystubs.core.GetFormW3PdfResponse
import com.pelmerex.se123paystubs.core.GetManageCreditCardsResponse
import com.pelmerex.se123paystubs.core.GetMultiPayrollTaxesRequest
import com.pelmerex.se123paystubs.core.GetMultiPayrollTaxesResponse
import com.pelmerex.se123paystubs.core.GetOrderPaymentDetailRequest
import com.pelmerex.se123paystubs.core.GetOrderPaymentDetailResponse
import com.pelmerex.se123paystubs.core.GetOrderSummaryDetailsRequest
import com.pelmerex.se123paystubs.core.GetOrderSummaryDetailsResponse
import com.pelmerex.se123paystubs.core.GetPDFFormRequest
import com.pelmerex.se123paystubs.core.GetPDFFormResponse
import com.pelmerex.se123paystubs.core.GetPayStubOrderSummaryRequest
import com.pelmerex.se123paystubs.core.GetPayStubOrderSummaryResponse
import com.pelmerex.se123paystubs.core.GetPaymentInvoiceReceiptResponse
import com.pelmerex.se123paystubs.core.GetPaymentReceiptRequest
import com.pelmerex.se123paystubs.core.GetPayscheduleDetailsRequest
import com.pelmerex.se123paystubs.core.GetPayscheduleDetailsResponse
import com.pelmerex.se123paystubs.core.GetPaystubCartTotalAmountRequest
import com.pelmerex.se123paystubs.core.GetPaystubCartTotalAmountResponse
import com.pelmerex.se123paystubs.core.GetRecentNotificationDetailsRequest
import com.pelmerex.se123paystubs.core.GetRecentNotificationDetailsResponse
import com.pelmerex.se123paystubs.core.GetRecentPaystubDetailsRequest
import com.pelmerex.se123paystubs.core.GetRecentPaystubDetailsResponse
import com.pelmerex.se123paystubs.core.GetReturnDetailRequest
import com.pelmerex.se123paystubs.core.GetReturnDetailResponse
import com.pelmerex.se123paystubs.core.GetReturnErrorsRequest
import com.pelmerex.se123paystubs.core.GetReturnErrorsResponse
import com.pelmerex.se123paystubs.core.GetSavedCreditCardDetailRequest
import com.pelmerex.se123paystubs.core.GetSavedCreditCardDetailResponse
import com.pelmerex.se123paystubs.core.GetStateWithholdingRateDetailsByStateIdRequest
import com.pelmerex.se123paystubs.core.GetStateWithholdingRateDetailsByStateIdResponse
import com.pelmerex.se123paystubs.core.GetTransmitRetrunDetailRequest
import com.pelmerex.se123paystubs.core.GetTransmitRetrunDetailResponse
import com.pelmerex.se123paystubs.core.GetUserActivityLogRequest
import com.pelmerex.se123paystubs.core.GetUserActivityLogResponse
import com.pelmerex.se123paystubs.core.GetUserProfileDetailbyUserIdRequest
import com.pelmerex.se123paystubs.core.GetUserProfileDetailbyUserIdResponse
import com.pelmerex.se123paystubs.core.GetW2FinalizedSummaryRequest
import com.pelmerex.se123paystubs.core.IsEmployeeHaveInprogressPaystubRequest
import com.pelmerex.se123paystubs.core.IsEmployeeHaveInprogressPaystubResponse
import com.pelmerex.se123paystubs.core.OrderPaymentDetailRequest
import com.pelmerex.se123paystubs.core.OrderPaymentDetailResponse
import com.pelmerex.se123paystubs.core.PayStubTemplateChangeRequest
import com.pelmerex.se123paystubs.core.PayStubTemplateChangeResponse
import com.pelmerex.se123paystubs.core.PayTransmitReturnRequest
import com.pelmerex.se123paystubs.core.PayTransmitReturnResponse
import com.pelmerex.se123paystubs.core.PaystubCorrectionLogRequest
import com.pelmerex.se123paystubs.core.PaystubCorrectionLogResponse
import com.pelmerex.se123paystubs.core.PaystubDeleteRequest
import com.pelmerex.se123paystubs.core.PaystubDeleteResponse
import com.pelmerex.se123paystubs.core.PaystubEmployeeInfoGetResponse
import com.pelmerex.se123paystubs.core.PaystubSummaryGetRequest
import com.pelmerex.se123paystubs.core.PaystubSummaryGetResponse
import com.pelmerex.se123paystubs.core.PaystubTemplateResponse
import com.pelmerex.se123paystubs.core.SaveBusinessRequest
import com.pelmerex.se123paystubs.core.SaveBusinessResponse
import com.pelmerex.se123paystubs.core.SaveEmployeeInfoRequest
import com.pelmerex.se123paystubs.core.SaveEmployeeInfoResponse
import com.pelmerex.se123paystubs.core.SaveEmployerAddtionalInfoRequest
import com.pelmerex.se123paystubs.core.SaveEmployerAddtionalInfoResponse
import com.pelmerex.se123paystubs.core.SaveForm1099MiscDetailRequest
import com.pelmerex.se123paystubs.core.SaveForm1099MiscDetailResponse
import com.pelmerex.se123paystubs.core.SaveFormW2DetailRequest
import com.pelmerex.se123paystubs.core.SaveFormW2DetailResponse
import com.pelmerex.se123paystubs.core.SaveMultiPaystubEmployeeDetailsRequest
import com.pelmerex.se123paystubs.core.SavePayscheduleDetailsRequest
import com.pelmerex.se123paystubs.core.SavePayscheduleDetailsResponse
import com.pelmerex.se123paystubs.core.SavePaystubCorrectionRequest
import com.pelmerex.se123paystubs.core.SavePaystubCorrectionResponse
import com.pelmerex.se123paystubs.core.SaveResetPasswordRequest
import com.pelmerex.se123paystubs.core.SaveResetPasswordResponse
import com.pelmerex.se123paystubs.core.SaveWorkLocationRequest
import com.pelmerex.se123paystubs.core.SaveWorkLocationResponse
import com.pelmerex.se123paystubs.core.SendEmployeePaystubDetailstoEmailRequest
import com.pelmerex.se123paystubs.core.SendEmployeePaystubDetailstoEmailResponse
import com.pelmerex.se123paystubs.core.SignUpRequest
import com.pelmerex.se123paystubs.core.SignUpResponse
import com.pelmerex.se123paystubs.core.StateDetailsGetResponse
import com.pelmerex.se123paystubs.core.UpdateEmployeeEmailAddressRequest
import com.pelmerex.se123paystubs.core.UpdateEmployeeEmailAddressResponse
import com.pelmerex.se123paystubs.core.UpdateMyAccountDetailsRequest
import com.pelmerex.se123paystubs.core.UpdateMyAccountDetailsResponse
import com.pelmerex.se123paystubs.core.UpdateRecentNotificationStatusRequest
import com.pelmerex.se123paystubs.core.UpdateRecentNotificationStatusResponse
import com.pelmerex.se123paystubs.core.UpdateUserEmailAddressReponse
import com.pelmerex.se123paystubs.core.UpdateUserEmailAddressRequest
import com.pelmerex.se123paystubs.core.UpdateUserPayScheduleStatusRequest
import com.pelmerex.se123paystubs.core.UpdateUserPayScheduleStatusResponse
import com.pelmerex.se123paystubs.core.UserEmailDetailGetRequest
import com.pelmerex.se123paystubs.core.UserFeedBackSubmitRequest
import com.pelmerex.se123paystubs.core.UserFeedBackSubmitResponse
import com.pelmerex.se123paystubs.core.UserUniqueDetailsGetResponse
import com.pelmerex.se123paystubs.core.VerificationCodeRequest
import com.pelmerex.se123paystubs.core.VerificationCodeResponse

import java.util.Vector

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.Query

interface ApiInterface {

    @GET("https://api.ipify.org/?format=json")
    fun getIpAddress(): Call<ResponseBody>

    /**
     * Like every header map here, this one is typed Map<String, String>, so Kotlin callers cannot
     * put null keys or values into it, which Retrofit would reject anyway. The same
     * UserEmailDetailGetRequest body is also sent to
     * SendForgotPasswordMail and GetUserDetailsByEmail, and each of those three paths is read into
     * a different response type. Changing the request class affects all three calls, and a path
     * must stay paired with its own response type or deserialization will not match.
     */
    @POST(AppConfig.GET_VALID_USER_DETAILS_BY_EMAIL)
    fun GetValidUserDetailsByEmail(
        @HeaderMap headers: Map<String, String>?,
        @Body userEmailDetailGetRequest: UserEmailDetailGetRequest?
    ): Call<BusinessUserDetail?>?

    @POST(AppConfig.GETFORGOTPASSWORDSTATUS)
    fun GetForgotPasswordStatus(
        @HeaderMap headers: Map<String, String>?,
        @Body getForgotPasswordStatusRequest: GetForgotPasswordStatusRequest?
    ): Call<GetForgotPasswordStatusResponse?>?

    @POST(AppConfig.GetFormW2DashboardInfo)
    fun GetFormW2DashboardInfo(
        @HeaderMap headers: Map<String, String>?,
        @Body getFormW2DashboardInfoRequest: GetFormW2DashboardInfoRequest?
    ): Call<GetFormW2DashboardInfoResponse?>?

    @POST(AppConfig.GetReturnErrors)
    fun GetReturnErrors(
        @HeaderMap headers: Map<String, String>?,
        @Body request: GetReturnErrorsRequest?
    ): Call<GetReturnErrorsResponse?>?

    @POST(AppConfig.CREATEACCOUNT)
    fun CreateAccount(
        @HeaderMap headers: Map<String, String>?,
        @Body createAccountRequest: CreateAccountRequest?
    ): Call<CreateAccountResponse?>?

    @POST(AppConfig.SIGN_UP)
    fun SignUp(
        @HeaderMap headers: Map<String, String>?,
        @Body signUpRequest: SignUpRequest?
    ): Call<SignUpResponse?>?

    @POST(AppConfig.CheckIsForceLogout)
    fun CheckIsForceLogout(
        @HeaderMap headers: Map<String, String>?,
        @Body checkIsForceLogoutRequest: CheckIsForceLogoutRequest?
    ): Call<CheckIsForceLogoutResponse?>?

    @POST(AppConfig.GETUSERPROFILEDETAILBYUSERID)
    fun getUserProfileDetailbyUserId(
        @HeaderMap headers: Map<String, String>?,
        @Body getUserProfileDetailbyUserIdRequest: GetUserProfileDetailbyUserIdRequest?
    ): Call<GetUserProfileDetailbyUserIdResponse?>?

    @POST(AppConfig.GET_PAYSCHEDULEDETAILS)
    fun GetPayscheduleDetails(
        @HeaderMap headers: Map<String, String>?,
        @Body getPayscheduleDetailsRequest: GetPayscheduleDetailsRequest?
    ): Call<GetPayscheduleDetailsResponse?>?

    @POST(AppConfig.SAVEPAYSCHEDULEDETAILS)
    fun SavePayscheduleDetails(
        @HeaderMap headers: Map<String, String>?,
        @Body request: SavePayscheduleDetailsRequest?
    ): Call<SavePayscheduleDetailsResponse?>?

    @GET(AppConfig.GET_PAYSTUB_TEMPLATE_DETAILS)
    fun GetPaystubTemplateDetails(
        @HeaderMap headers: Map<String, String>?
    ): Call<PaystubTemplateResponse?>?

    @GET(AppConfig.GET_EARNINGS)
    fun GetEarnings(
        @HeaderMap headers: Map<String, String>?
    ): Call<GetEarningsResponse?>?

    @POST(AppConfig.SAVERESETPASSWORD)
    fun SaveResetPassword(
        @HeaderMap headers: Map<String, String>?,
        @Body saveResetPasswordRequest: SaveResetPasswordRequest?
    ): Call<SaveResetPasswordResponse?>?

    @GET(AppConfig.GET_ALL_COUNTRY)
    fun GetAllCountry(
        @HeaderMap headers: Map<String, String>?
    ): Call<CountryDetailsGetResponse>?

    @GET(AppConfig.GET_ALL_STATES)
    fun GetAllState(
        @HeaderMap headers: Map<String, String>?
    ): Call<StateDetailsGetResponse>?

    @POST(AppConfig.VERIFICATION_CODE_DETAIL)
    fun verificationCodeDetail(
        @HeaderMap headers: Map<String, String>?,
        @Body verificationCodeRequest: VerificationCodeRequest?
    ): Call<VerificationCodeResponse?>?

    @POST(AppConfig.CHECKUSERENTEREDFEEDBACK)
    fun checkUserEnteredFeedBack(
        @HeaderMap headers: Map<String, String>?,
        @Body request: CheckUserEnteredFeedBackRequest?
    ): Call<CheckUserEnteredFeedBackResponse?>?

    @POST(AppConfig.CHECK_USER_EXISTSORNOT)
    fun checkUserExistsorNot(
        @HeaderMap headers: Map<String, String>?,
        @Body request: CheckUserExistsorNotRequest?
    ): Call<CheckUserExistsorNotResponse?>?

    @POST(AppConfig.UPDATE_USERPAYSCHEDULESTATUS)
    fun UpdateUserPayScheduleStatus(
        @HeaderMap headers: Map<String, String>?,
        @Body request: UpdateUserPayScheduleStatusRequest?
    ): Call<UpdateUserPayScheduleStatusResponse?>?

    @POST(AppConfig.FEEDBACK)
    fun userFeedBackSubmit(
        @HeaderMap headers: Map<String, String>?,
        @Body request: UserFeedBackSubmitRequest?
    ): Call<UserFeedBackSubmitResponse?>?

    @POST(AppConfig.CALCULATEPAYPERIOD)
    fun CalculatePayPeriod(
        @HeaderMap headers: Map<String, String>?,
        @Body request: CalculatePayPeriodRequest?
    ):Call<CalculatePayPeriodResponse?>?

    @POST(AppConfig.SEND_FORGOT_PASSWORD_MAIL)
    fun sendForgotPasswordMail(
        @HeaderMap headers:Map<String, String>?,
        @Body userEmailDetailGetRequest: UserEmailDetailGetRequest?
    ):Call<UserUniqueDetailsGetResponse?>?

    @POST(AppConfig.UPDATEMYACCOUNTDETAILS)
    fun updateMyAccountDetails(
        @HeaderMap headers:Map<String, String>?,
        @Body request: UpdateMyAccountDetailsRequest?
    ):Call<UpdateMyAccountDetailsResponse?>?

    @POST(AppConfig.GETEMPLOYEEDETAILS)
    fun getEmployeeDetails(
        @HeaderMap headers:Map<String, String>?,
        @Body request: GetEmployeeDetailsRequest?
    ):Call<GetEmployeeDetailsResponse?>?

    @POST(AppConfig.GET_EMPLOYEE_PAYSTUB_PREVIEW_DETAILS)
    fun getEmployeePayStubPreviewDetails(
        @HeaderMap headers: Map<String, String>?,
        @Body getEmployeePayStubPreviewDetailsRequest: GetEmployeePayStubPreviewDetailsRequest?
    ):Call<GetEmployeePayStubPreviewDetailsResponse?>?

    @POST(AppConfig.SEND_EMPLOYEE_PAYSTUB_DETAILS_TO_EMAIL)
    fun SendEmployeePaystubDetailstoEmail(
        @HeaderMap headers: Map<String, String>?,
        @Body sendEmployeePaystubDetailstoEmailRequest: SendEmployeePaystubDetailstoEmailRequest?
    ):Call<SendEmployeePaystubDetailstoEmailResponse>?

    @POST(AppConfig.DOWNLOAD_PAYSTUB)
    fun DownloadPayStub(
        @HeaderMap headers: Map<String, String>?,
        @Body downloadPayStubRequest: DownloadPayStubRequest?
    ):Call<DownloadPayStubResponse?>?

    @POST(AppConfig.UPDATE_PAYSTUB_TEMPLATE_DETAILS)
    fun UpdatePayStubTemplate(
        @HeaderMap headers: Map<String, String>?,
        @Body payStubTemplateChangeRequest: PayStubTemplateChangeRequest?
    ):Call<PayStubTemplateChangeResponse>?

    @POST(AppConfig.GETUSERACTIVITYLOG)
    fun getUserAcivityLog(
        @HeaderMap headers: Map<String, String>?,
        @Body request: GetUserActivityLogRequest?
    ):Call<GetUserActivityLogResponse?>?

    @POST(AppConfig.GET_RECENT_NOTIFICATION_DETAILS)
    fun getRecentNotificationDetails(
        @HeaderMap headers: Map<String, String>?,
        @Body request: GetRecentNotificationDetailsRequest?
    ):Call<GetRecentNotificationDetailsResponse?>?

    @POST(AppConfig.GET_RECENT_PAYSTUB_DETAILS)
    fun getRecentPaystubDetails(
        @HeaderMap headers: Map<String, String>?,
        @Body request:GetRecentPaystubDetailsRequest?
    ):Call<GetRecentPaystubDetailsResponse?>?

    @POST(AppConfig.GetOrderPaymentDetail)
    fun getOrderPaymentDetail(
        @HeaderMap headers: Map<String, String>?,
        @Body request: GetOrderPaymentDetailRequest?
    ):Call<GetOrderPaymentDetailResponse?>?

    @POST(AppConfig.UPDATE_RECENT_NOTIFICATION_STATUS)
    fun updateRecentNotificationStatus(
        @HeaderMap headers: Map<String, String>?,
        @Body request: UpdateRecentNotificationStatusRequest?
    ):Call<UpdateRecentNotificationStatusResponse?>?

    @POST(AppConfig.FormW2DeleteReturn)
    fun formW2DeleteReturn(
        @HeaderMap headers: Map<String, String>?,
        @Body request: FormW2DeleteReturnRequest?
    ):Call<FormW2DeleteReturnResponse?>?

    @GET(BuildConfig.BASEURL_FAQ + AppConfig.GET_ANSWER_BY_ARTCAT_ID)
    fun getAnswerByArtCatId(
        @HeaderMap headers: Map<String, String>?,
        @Query("ProductId") productId: String?,
        @Query("ArticleCategoryId") articleCategoryID: Long
    ):Call<FAQView?>?

    @GET(BuildConfig.BASEURL_FAQ + AppConfig.GET_QUESTIONS_BY_QUERY)
    fun getQuestionsByQuery(
        @HeaderMap headers: Map<String, String>?,
        @Query("ProductId") productId: String?,
        @Query("Search") searchString: String?
    ):Call<Vector<FAQList?>?>?

    @POST(AppConfig.GetPDFForm)
    fun getPDFForm(
        @HeaderMap headers: Map<String, String>?,
        @Body request: GetPDFFormRequest?
    ):Call<GetPDFFormResponse?>?

    @POST(AppConfig.PayTransmitReturn)
    fun payTransmitReturn(
        @HeaderMap headers: Map<String, String>?,
        @Body request: PayTransmitReturnRequest?
    ):Call<PayTransmitReturnResponse?>?

    @POST(AppConfig.GetTransmitRetrunDetail)
    fun getTransmitRetrunDetail(
        @HeaderMap headers: Map<String, String>?,
        @Body request: GetTransmitRetrunDetailRequest?
    ):Call<GetTransmitRetrunDetailResponse?>?

    @POST(AppConfig.SAVE_BUSINESS)
    fun saveBusiness(
        @HeaderMap headers: Map<String, String>?,
        @Body request: SaveBusinessRequest?
    ):Call<SaveBusinessResponse?>?

    @POST(AppConfig.GET_BUSINESS_LIST_BY_USERID)
    fun getBusinessListByUserId(
        @HeaderMap headers: Map<String, String>?,
        @Body request: GetBusinessListByUserIdRequest?
    ):Call<GetBusinessListByUserIdResponse?>?

    @POST(AppConfig.GETADDRESSBOOKDETAILS)
    fun getAddressBookDetails(
        @HeaderMap headers: Map<String, String>?,
        @Body request: GetAddressBookDetailsRequest?
    ):Call<GetAddressBookDetailsResponse?>?

    @POST(AppConfig.GETBUSINESSDETAILBYID)
    fun getBusinessDetailById(
        @HeaderMap headers: Map<String, String>?,
        @Body request: GetBusinessDetailByIdRequest?
    ):Call<GetBusinessDetailByIdResponse?>?

    @POST(AppConfig.DELETE_BUSINESS)
    fun deleteBusiness(
        @HeaderMap headers: Map<String, String>?,
        @Body request: DeleteBusinessRequest?
    ):Call<DeleteBusinessResponse?>?

    @POST(AppConfig.GET_BUSINESS_WORK_LOCATIONS)
    fun getBusinessWorkLocations(
        @HeaderMap headers: Map<String, String>?,
        @Body request: GetBusinessWorkLocationsRequest?
    ):Call<GetBusinessWorkLocationsResponse?>?

    @POST(AppConfig.DELETE_WORK_LOCATION)
    fun deleteWorkLocation(
        @HeaderMap headers: Map<String, String>?,
        @Body request: DeleteWorkLocationRequest?
    ):Call<DeleteWorkLocationResponse?>?

    @POST(AppConfig.SAVE_WORK_LOCATION)
    fun saveWorkLocation(
        @HeaderMap headers: Map<String, String>?,
        @Body request: SaveWorkLocationRequest?
    ):Call<SaveWorkLocationResponse?>?

    @POST(AppConfig.SAVE_WORK_LOCATION_ADDRESS_BOOK)
    fun saveWorkLocationAddressBook(
        @HeaderMap headers: Map<String, String>?,
        @Body request: SaveWorkLocationRequest?
    ):Call<SaveWorkLocationResponse?>?

    @POST(AppConfig.SAVE_EMPLOYEE_INFO)
    fun saveEmployeeInfo(
        @HeaderMap headers: Map<String, String>?,
        @Body request: SaveEmployeeInfoRequest?
    ):Call<SaveEmployeeInfoResponse?>?

    @POST(AppConfig.GETEMPLOYEEDETAILSBYEMPLOYEEID)
    fun getEmployeeDetailsbyEmployeeId(
        @HeaderMap headers: Map<String, String>?,
        @Body request: GetEmployeeDetailsbyEmployeeIdRequest?
    ):Call<GetEmployeeDetailsbyEmployeeIdResponse?>?

    @POST(AppConfig.DELETE_EMPLOYEE_INFO)
    fun deleteEmployeeInfo(
        @HeaderMap headers: Map<String, String>?,
        @Body request: DeleteEmployeeInfoRequest?
    ):Call<DeleteEmployeeInfoResponse?>?

    @POST(AppConfig.GET_EMPLOYEE_NAMES_BY_ID)
    fun getEmployeeNamesById(
        @HeaderMap headers: Map<String, String>?,
        @Body request: GetEmployeeNamesByIdRequest?
    ):Call<GetEmployeeNamesByIdResponse?>?

    @POST(AppConfig.UPDATE_EMPLOYEE_EMAIL_ADDRESS)
    fun UpdateEmployeeEmailAddress(
        @HeaderMap headers: Map<String, String>?,
        @Body request: UpdateEmployeeEmailAddressRequest?
    ):Call<UpdateEmployeeEmailAddressResponse>?

    @POST(AppConfig.UPDATE_USER_EMAIL_ADDRESS)
    fun updateUserEmailAddress(
        @HeaderMap headers: Map<String, String>?,
        @Body request: UpdateUserEmailAddressRequest?
    ):Call<UpdateUserEmailAddressReponse?>?

    @POST(AppConfig.SaveFormW2Detail)
    fun saveFormW2Detail(
        @HeaderMap headers: Map<String, String>?,
        @Body request: SaveFormW2DetailRequest?
    ):Call<SaveFormW2DetailResponse?>?

    @POST(AppConfig.GetFormW2ReturnDetail)
    fun getFormW2ReturnDetail(
        @HeaderMap headers: Map<String, String>?,
        @Body request: GetFormW2ReturnDetailRequest?
    ):Call<GetFormW2ReturnDetailResponse?>?

    @POST(AppConfig.PayTransmitReturnForm1099Misc)
    fun payTransmitReturnForm1099Misc(
        @HeaderMap headers: Map<String, String>?,
        @Body request: PayTransmitReturnRequest?
    ):Call<PayTransmitReturnResponse?>?

    @POST(AppConfig.GET_EMPLOYEE_PREVIOUS_PAY_STUB_YTD)
    fun getEmployeePreviousPaystubYtd(
        @HeaderMap headers: Map<String, String>?,
        @Body request: GetEmployeePreviousPaystubYtdRequest?
    ):Call<GetEmployeePreviousPaystubYtdResponse?>?

    @POST(AppConfig.PAY_STUB_CORRECTION_LOGS)
    fun getPaystubCorrectionLogs(
        @HeaderMap headers: Map<String, String>?,
        @Body request: PaystubCorrectionLogRequest?
    ):Call<PaystubCorrectionLogResponse?>?

    @POST(AppConfig.GET_PAYSTUB_EMPLOYEE_INFO_ID)
    fun getPaystubEmployeeInfoById(
        @HeaderMap headers: Map<String, String>?,
        @Body employeePaystubGetRequest: EmployeePaystubGetRequest?
    ):Call<PaystubEmployeeInfoGetResponse?>?

    @POST(AppConfig.GET_PAYSTUB_SUMMARY)
    fun getPaystubSummary(
        @HeaderMap headers: Map<String, String>?,
        @Body paystubSummaryGetRequest: PaystubSummaryGetRequest?
    ):Call<PaystubSummaryGetResponse>?

    @POST(AppConfig.SAVE_PAYSTUB_CORRECTION)
    fun savePaystubCorrection(
        @HeaderMap headers: Map<String, String>?,
        @Body request: SavePaystubCorrectionRequest?
    ):Call<SavePaystubCorrectionResponse?>?

    @GET(AppConfig.GET_MANAGE_CREDIT_CARDS)
    fun getManageCreditCards(
        @HeaderMap headers: Map<String, String>?,
        @Query("userId") userId:String?
    ):Call<GetManageCreditCardsResponse?>?

    @POST(AppConfig.GetSavedCreditCardDetail)
    fun getSavedCreditCardDetail(
        @HeaderMap headers: Map<String, String>?,
        @Body request: GetSavedCreditCardDetailRequest?
    ):Call<GetSavedCreditCardDetailResponse?>?

    @GET(AppConfig.GET_CREDIT_CARD_DETAILS_INFORMATION)
    fun getCreditCardDetailsInformation(
        @HeaderMap headers: Map<String, String>?,
        @Query("userId") userId: String?
    ):Call<GetManageCreditCardsResponse?>?

    @POST(AppConfig.GET_PAYMENT_RECEIPT)
    fun getPaymentReceipt(
        @HeaderMap headers: Map<String, String>?,
        @Body request: GetPaymentReceiptRequest?
    ):Call<ResponseBody?>?

    @POST(AppConfig.GetPaymentInvoiceReceipt)
    fun getPaymentInvoiceReceipt(
        @HeaderMap headers: Map<String, String>?,
        @Body request: GetPaymentReceiptRequest?
    ):Call<GetPaymentInvoiceReceiptResponse?>?

    @POST(AppConfig.DELETE_EMPLOYEE_PAYSTUB)
    fun deleteEmployeePaystub(
        @HeaderMap headers: Map<String, String>?,
        @Body deleteRequest: PaystubDeleteRequest?
    ):Call<PaystubDeleteResponse>?

    @POST(AppConfig.GET_MULTI_PAYROLL_TAXES)
    fun getMultiPayrollTaxes(
        @HeaderMap headers: Map<String, String>?,
        @Body request: GetMultiPayrollTaxesRequest?
    ):Call<GetMultiPayrollTaxesResponse?>?

    @POST(AppConfig.GET_ORDER_SUMMARY_DETAILS)
    fun GetOrderSummaryDetails(
        @HeaderMap headers: Map<String, String>?,
        @Body getOrderSummaryDetailsRequest: GetOrderSummaryDetailsRequest?
    ):Call<GetOrderSummaryDetailsResponse>?

    @POST(AppConfig.GET_PAYSTUB_ORDER_SUMMARY)
    fun GetPayStubOrderSummary(
        @HeaderMap headers: Map<String, String>?,
        @Body getPayStubOrderSummaryRequest: GetPayStubOrderSummaryRequest?
    ):Call<GetPayStubOrderSummaryResponse>?

    @POST(AppConfig.GET_STATE_WITHHOLDING_DETAILS_BY_STATE_ID)
    fun getStateWithholdingRateDetailsByStateId(
        @HeaderMap headers: Map<String, String>?,
        @Body request: GetStateWithholdingRateDetailsByStateIdRequest?
    ):Call<GetStateWithholdingRateDetailsByStateIdResponse?>?

    @POST(AppConfig.ISEMPLOYEEHAVEINPROGRESSPAYSTUB)
    fun IsEmployeeHaveInprogressPaystub(
        @HeaderMap headers: Map<String, String>?,
        @Body request: IsEmployeeHaveInprogressPaystubRequest?
    ):Call<IsEmployeeHaveInprogressPaystubResponse?>?

    @POST(AppConfig.SAVE_MULTI_PAY_STUB_EMPLOYEE_DETAILS)
    fun saveMultiPaystubEmployeeDetails(
        @HeaderMap headers: Map<String, String>?,
        @Body request: SaveMultiPaystubEmployeeDetailsRequest?
    ):Call <EmployeePaystubCreateResponse?>?

    @POST(AppConfig.GET_PAYSTUB_CART_TOTAL_AMOUNT)
    fun getPaystubCartTotalAmount(
        @HeaderMap headers: Map<String, String>?,
        @Body request: GetPaystubCartTotalAmountRequest?
    ):Call<GetPaystubCartTotalAmountResponse?>?

    @POST(AppConfig.UPDATE_PAYSTUB_CART_DISCOUNT_DETAILS)
    fun UpdatePaystubCartDiscountDetails(
        @HeaderMap headers: Map<String, String>?,
        @Body discountCodeRequest: DiscountCodeRequest?
    ):Call<DiscountCodeResponse?>?


    @POST(AppConfig.GetW2FinalizedSummary)
    fun getW2FinalizedSummary(
        @HeaderMap headers: Map<String, String>?,
        @Body request: GetW2FinalizedSummaryRequest?
    ):Call<ArrayList<BusinessDetails?>?>?

    @POST(AppConfig.GET_USER_DETAILS_BY_EMAIL)
    fun GetUserDetailsByEmail(
        @HeaderMap headers: Map<String, String>?,
        @Body userEmailDetailGetRequest: UserEmailDetailGetRequest?
    ): Call<BusinessUsers?>?



    @POST(AppConfig.Form1099MiscGetPdfForm)
    fun form1099MiscGetPdfForm(
        @HeaderMap headers: Map<String, String>?,
        @Body request: GetPDFFormRequest?
    ):Call<Form1099MiscGetForm1096PdfResponse?>?

    @POST(AppConfig.Form1099MiscGetForm1096Pdf)
    fun form1099MiscGetForm1096Pdf(
        @HeaderMap headers: Map<String, String>?,
        @Body request: DownloadForm1096Request?
    ):Call<Form1099MiscGetForm1096PdfResponse?>?

    @POST(AppConfig.SaveForm1099MiscDetail)
    fun saveForm1099MiscDetail(
        @HeaderMap headers: Map<String, String>?,
        @Body saveForm1099MiscDetailRequest: SaveForm1099MiscDetailRequest?
    ):Call<SaveForm1099MiscDetailResponse?>?

    @POST(AppConfig.GetEmployerAddtionalInfo)
    fun getEmployerAddtionalInfo(
        @HeaderMap headers: Map<String, String>?,
        @Body getEmployerAddtionalInfoRequest: GetEmployerAddtionalInfoRequest?
    ):Call<GetEmployerAddtionalInfoResponse?>?

    @POST(AppConfig.SaveEmployerAddtionalInfo)
    fun saveEmployerAddtionalInfo(
        @HeaderMap headers: Map<String, String>?,
        @Body request: SaveEmployerAddtionalInfoRequest?
    ):Call<SaveEmployerAddtionalInfoResponse?>?

    @POST(AppConfig.DeleteReturn)
    fun deleteReturn(
        @HeaderMap headers: Map<String, String>?,
        @Body request: FormW2DeleteReturnRequest?
    ):Call<FormW2DeleteReturnResponse?>?

    @POST(AppConfig.Form1099MiscEmailPDF)
    fun emailPDF1099misc(
        @HeaderMap headers: Map<String, String>?,
        @Body request: EmailPDFRequest?
    ):Call<EmailPDFResponse?>?

    @POST(AppConfig.GetForm1099DashboardInfo)
    fun getForm1099DashboardInfo(
        @HeaderMap headers: Map<String, String>?,
        @Body request: GetForm1099DashboardInfoRequest?
    ):Call<GetForm1099DashboardInfoResponse?>?

    @POST(AppConfig.GetFinalizedSummaryForm1099Misc)
    fun getFinalizedSummaryForm1099Misc(
        @HeaderMap headers: Map<String, String>?,
        @Body request: GetW2FinalizedSummaryRequest?
    ):Call<ArrayList<BusinessDetails?>?>?

    @POST(AppConfig.GetReturnErrorsForm1099Misc)
    fun getReturnErrorsForm1099Misc(
        @HeaderMap headers: Map<String, String>?,
        @Body request: GetReturnErrorsRequest?
    ):Call<GetReturnErrorsResponse?>?

    @POST(AppConfig.GetReturnDetail)
    fun getReturnDetail(
        @HeaderMap headers: Map<String, String>?,
        @Body request:GetReturnDetailRequest?
    ):Call<GetReturnDetailResponse?>?

    @POST(AppConfig.GetTransmitDetailForm1099Misc)
    fun getTransmitDetailForm1099Misc(
        @HeaderMap headers: Map<String, String>?,
        @Body request: GetTransmitRetrunDetailRequest?
    ):Call<GetTransmitRetrunDetailResponse?>?

    @POST(AppConfig.GetEmployerAdditionalInfoForm1099Misc)
    fun getEmployerAdditionalInfoForm1099Misc(
        @HeaderMap headers: Map<String, String>?,
        @Body request: GetEmployerAddtionalInfoRequest?
    ):Call<GetEmployerAddtionalInfoResponse?>?

    @POST(AppConfig.SaveEmployerAdditionalInfoForm1099Misc)
    fun saveEmployerAdditionalInfoForm1099Misc(
        @HeaderMap headers: Map<String, String>?,
        @Body request: SaveEmployerAddtionalInfoRequest?
    ):Call<SaveEmployerAddtionalInfoResponse?>?

    @POST(AppConfig.EmailPDF)
    fun emailPDF(
        @HeaderMap headers: Map<String, String>?,
        @Body request: EmailPDFRequest?
    ):Call<EmailPDFResponse?>?

    @POST(AppConfig.GetOrderPaymentDetailForm1099Misc)
    fun getOrderPaymentDetailForm1099Misc(
        @HeaderMap headers: Map<String, String>?,
        @Body request: GetOrderPaymentDetailRequest?
    ):Call<GetOrderPaymentDetailResponse?>?

    @POST(AppConfig.DownloadFormW2)
    fun downloadFormW2(
        @HeaderMap headers: Map<String, String>?,
        @Body request: DownloadFormW2Request?
    ): Call<ResponseBody?>?

    @POST(AppConfig.GetFormW3Pdf)
    fun getFormW3Pdf(
        @HeaderMap headers: Map<String, String>?,
        @Body request: GetFormW3PdfRequest?
    ):Call<GetFormW3PdfResponse?>?

    @POST(AppConfig.FormW2UpdatePaystubCartDiscountDetails)
    fun formW2UpdatePaystubCartDiscountDetails(
        @HeaderMap headers: Map<String, String>?,
        @Body request: FormW2UpdatePaystubCartDiscountDetailsRequest?
    ):Call<FormW2UpdatePaystubCartDiscountDetailsResponse?>?

    @POST(AppConfig.GetOrderPaymentDetailDuplicate)
    fun getOrderPaymentDetailDuplicate(
        @HeaderMap headers: Map<String, String>?,
        @Body request: OrderPaymentDetailRequest?
    ):Call<OrderPaymentDetailResponse?>?

    @POST(AppConfig.DELETE_SAVED_CREDITCARD)
    fun deleteSavedCreditCard(
        @HeaderMap headers: Map<String, String>?,
        @Body deleteSavedCreditCardRequest: DeleteSavedCreditCardRequest?
    ):Call<DeleteSavedCreditCardResponse?>?

    @POST(AppConfig.CREDIT_CARD_CHARGE)
    fun creditCardCharge(
        @HeaderMap headers: Map<String, String>?,
        @Body creditCardRequest: CreditCardRequest?
    ):Call<CreditCardBaseResponse?>?



}
