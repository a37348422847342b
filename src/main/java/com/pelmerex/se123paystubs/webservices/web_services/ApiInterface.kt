package com.pelmerex.se123paystubs.webservices.web_services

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

    /**
     * Calls a public service outside the app's own API, asking for JSON through the format query.
     * The reply comes back as a raw ResponseBody, so the caller parses it and must close it after
     * one read. Unlike every other method, it takes no header map, so per-call headers are never
     * attached here. Only client-level interceptors could add any.
     */
    @GET("https://api.ipify.org/?format=json")
    fun getIpAddress(): Call<ResponseBody>

    /**
     * This header map is typed Map<String, String>, unlike the Map<String?, String?> used
     * everywhere else. Kotlin callers therefore cannot put null keys or values into it, which
     * Retrofit would reject anyway. The same UserEmailDetailGetRequest body is also sent to
     * SendForgotPasswordMail and GetUserDetailsByEmail, and each of those three paths is read into
     * a different response type. Changing the request class affects all three calls, and a path
     * must stay paired with its own response type or deserialization will not match.
     */
    @POST("https://api.service.example/Android/1.1.4/User/GetValidUserDetailsByEmail")
    fun GetValidUserDetailsByEmail(
        @HeaderMap headers: Map<String, String>?,
        @Body userEmailDetailGetRequest: UserEmailDetailGetRequest?
    ): Call<BusinessUserDetail?>?

    @POST("https://api.service.example/Android/1.1.4/User/GetForgotPasswordStatus")
    fun GetForgotPasswordStatus(
        @HeaderMap headers: Map<String?, String?>?,
        @Body getForgotPasswordStatusRequest: GetForgotPasswordStatusRequest?
    ): Call<GetForgotPasswordStatusResponse?>?

    @POST("https://api.service.example/Android/1.1.4/FormW2/GetFormW2DashboardInfo")
    fun GetFormW2DashboardInfo(
        @HeaderMap headers: Map<String?, String?>?,
        @Body getFormW2DashboardInfoRequest: GetFormW2DashboardInfoRequest?
    ): Call<GetFormW2DashboardInfoResponse?>?

    @POST("https://api.service.example/Android/1.1.4/FormW2/GetReturnErrors")
    fun GetReturnErrors(
        @HeaderMap headers: Map<String?, String?>?,
        @Body request: GetReturnErrorsRequest?
    ): Call<GetReturnErrorsResponse?>?

    @POST("https://api.service.example/Android/1.1.4/User/CreateAccount")
    fun CreateAccount(
        @HeaderMap headers: Map<String?, String?>?,
        @Body createAccountRequest: CreateAccountRequest?
    ): Call<CreateAccountResponse?>?

    @POST("https://api.service.example/Android/1.1.4/User/SignUp")
    fun SignUp(
        @HeaderMap headers: Map<String?, String?>?,
        @Body signUpRequest: SignUpRequest?
    ): Call<SignUpResponse?>?

    @POST("https://api.service.example/Android/1.1.4/User/CheckIsForceLogout")
    fun CheckIsForceLogout(
        @HeaderMap headers: Map<String?, String?>?,
        @Body checkIsForceLogoutRequest: CheckIsForceLogoutRequest?
    ): Call<CheckIsForceLogoutResponse?>?

    @POST("https://api.service.example/Android/1.1.4/User/GetUserProfileDetailbyUserId")
    fun getUserProfileDetailbyUserId(
        @HeaderMap headers: Map<String?, String?>?,
        @Body getUserProfileDetailbyUserIdRequest: GetUserProfileDetailbyUserIdRequest?
    ): Call<GetUserProfileDetailbyUserIdResponse?>?

    @POST("https://api.service.example/Android/1.1.4/User/GetPayscheduleDetails")
    fun GetPayscheduleDetails(
        @HeaderMap headers: Map<String?, String?>?,
        @Body getPayscheduleDetailsRequest: GetPayscheduleDetailsRequest?
    ): Call<GetPayscheduleDetailsResponse?>?

    @POST("https://api.service.example/Android/1.1.4/User/SavePayscheduleDetails")
    fun SavePayscheduleDetails(
        @HeaderMap headers: Map<String?, String?>?,
        @Body request: SavePayscheduleDetailsRequest?
    ): Call<SavePayscheduleDetailsResponse?>?

    @GET("https://api.service.example/Android/1.1.4/Paystub/GetPaystubTemplateDetails")
    fun GetPaystubTemplateDetails(
        @HeaderMap headers: Map<String?, String?>?
    ): Call<PaystubTemplateResponse?>?

    @GET("https://api.service.example/Android/1.1.4/Paystub/GetEarnings")
    fun GetEarnings(
        @HeaderMap headers: Map<String?, String?>?
    ): Call<GetEarningsResponse?>?

    @POST("https://api.service.example/Android/1.1.4/User/SaveResetPassword")
    fun SaveResetPassword(
        @HeaderMap headers: Map<String?, String?>?,
        @Body saveResetPasswordRequest: SaveResetPasswordRequest?
    ): Call<SaveResetPasswordResponse?>?

    @GET("https://api.service.example/Android/1.1.4/Paystub/GetAllCountry")
    fun GetAllCountry(
        @HeaderMap headers: HashMap<String?, String?>?
    ): Call<CountryDetailsGetResponse?>?

    @GET("https://api.service.example/Android/1.1.4/Paystub/GetAllState")
    fun GetAllState(
        @HeaderMap headers: HashMap<String?, String?>?
    ): Call<StateDetailsGetResponse?>?

    @POST("https://api.service.example/Android/1.1.4/User/VerificationCodeDetail")
    fun verificationCodeDetail(
        @HeaderMap headers: Map<String?, String?>?,
        @Body verificationCodeRequest: VerificationCodeRequest?
    ): Call<VerificationCodeResponse?>?

    @POST("https://api.service.example/Android/1.1.4/User/CheckUserEnteredFeedBack")
    fun checkUserEnteredFeedBack(
        @HeaderMap headers: Map<String?, String?>?,
        @Body request: CheckUserEnteredFeedBackRequest?
    ): Call<CheckUserEnteredFeedBackResponse?>?

    @POST("https://api.service.example/Android/1.1.4/User/CheckUserExistsorNot")
    fun checkUserExistsorNot(
        @HeaderMap headers: Map<String?, String?>?,
        @Body request: CheckUserExistsorNotRequest?
    ): Call<CheckUserExistsorNotResponse?>?

    @POST("https://api.service.example/Android/1.1.4/User/UpdateUserPayScheduleStatus")
    fun UpdateUserPayScheduleStatus(
        @HeaderMap headers: Map<String?, String?>?,
        @Body request: UpdateUserPayScheduleStatusRequest?
    ): Call<UpdateUserPayScheduleStatusResponse?>?

    @POST("https://api.service.example/Android/1.1.4/User/FeedBack")
    fun userFeedBackSubmit(
        @HeaderMap headers: Map<String?, String?>?,
        @Body request: UserFeedBackSubmitRequest?
    ): Call<UserFeedBackSubmitResponse?>?

    @POST("https://api.service.example/Android/1.1.4/User/CalculatePayPeriod")
    fun CalculatePayPeriod(
        @HeaderMap headers: Map<String?,String?>?,
        @Body request: CalculatePayPeriodRequest?
    ):Call<CalculatePayPeriodResponse?>?

    @POST("https://api.service.example/Android/1.1.4/User/SendForgotPasswordMail")
    fun sendForgotPasswordMail(
        @HeaderMap headers:Map<String?, String?>?,
        @Body userEmailDetailGetRequest: UserEmailDetailGetRequest?
    ):Call<UserUniqueDetailsGetResponse?>?

    @POST("https://api.service.example/Android/1.1.4/User/UpdateMyAccountDetails")
    fun updateMyAccountDetails(
        @HeaderMap headers:Map<String?, String?>?,
        @Body request: UpdateMyAccountDetailsRequest?
    ):Call<UpdateMyAccountDetailsResponse?>?

    @POST("https://api.service.example/Android/1.1.4/AddressBook/GetEmployeeDetails")
    fun getEmployeeDetails(
        @HeaderMap headers:Map<String?, String?>?,
        @Body request: GetEmployeeDetailsRequest?
    ):Call<GetEmployeeDetailsResponse?>?

    @POST("https://api.service.example/Android/1.1.4/Paystub/GetEmployeePayStubPreviewDetails")
    fun getEmployeePayStubPreviewDetails(
        @HeaderMap headers: Map<String?, String?>?,
        @Body getEmployeePayStubPreviewDetailsRequest: GetEmployeePayStubPreviewDetailsRequest?
    ):Call<GetEmployeePayStubPreviewDetailsResponse?>?

    @POST("https://api.service.example/Android/1.1.4/Paystub/SendEmployeePaystubDetailstoEmail")
    fun SendEmployeePaystubDetailstoEmail(
        @HeaderMap headers: Map<String?, String?>?,
        @Body sendEmployeePaystubDetailstoEmailRequest: SendEmployeePaystubDetailstoEmailRequest?
    ):Call<SendEmployeePaystubDetailstoEmailResponse?>?

    @POST("https://api.service.example/Android/1.1.4/Paystub/DownloadPayStub")
    fun DownloadPayStub(
        @HeaderMap headers: Map<String?,String?>?,
        @Body downloadPayStubRequest: DownloadPayStubRequest?
    ):Call<DownloadPayStubResponse?>?

    @POST("https://api.service.example/Android/1.1.4/Paystub/UpdatePayStubTemplate")
    fun UpdatePayStubTemplate(
        @HeaderMap headers: Map<String?, String?>?,
        @Body payStubTemplateChangeRequest: PayStubTemplateChangeRequest?
    ):Call<PayStubTemplateChangeResponse?>?

    @POST("https://api.service.example/Android/1.1.4/User/GetUserActivityLog")
    fun getUserAcivityLog(
        @HeaderMap headers: Map<String?, String?>?,
        @Body request: GetUserActivityLogRequest?
    ):Call<GetUserActivityLogResponse?>?

    @POST("https://api.service.example/Android/1.1.4/Paystub/GetRecentNotificationDetails")
    fun getRecentNotificationDetails(
        @HeaderMap headers: Map<String?, String?>?,
        @Body request: GetRecentNotificationDetailsRequest?
    ):Call<GetRecentNotificationDetailsResponse?>?

    @POST("https://api.service.example/Android/1.1.4/Paystub/GetRecentPaystubDetails")
    fun getRecentPaystubDetails(
        @HeaderMap headers: Map<String?, String?>?,
        @Body request:GetRecentPaystubDetailsRequest?
    ):Call<GetRecentPaystubDetailsResponse?>?

    @POST("https://api.service.example/Android/1.1.4/FormW2/GetOrderPaymentDetail")
    fun getOrderPaymentDetail(
        @HeaderMap headers: Map<String?, String?>?,
        @Body request: GetOrderPaymentDetailRequest?
    ):Call<GetOrderPaymentDetailResponse?>?

    @POST("https://api.service.example/Android/1.1.4/Paystub/UpdateRecentNotificationStatus")
    fun updateRecentNotificationStatus(
        @HeaderMap headers: Map<String?, String?>?,
        @Body request: UpdateRecentNotificationStatusRequest?
    ):Call<UpdateRecentNotificationStatusResponse?>?

    @POST("https://api.service.example/Android/1.1.4/FormW2/FormW2DeleteReturn")
    fun formW2DeleteReturn(
        @HeaderMap headers: Map<String?, String?>?,
        @Body request: FormW2DeleteReturnRequest?
    ):Call<FormW2DeleteReturnResponse?>?

    @GET("https://faq.service.example/faqs/GetAnswerByArtCatId")
    fun getAnswerByArtCatId(
        @HeaderMap headers: Map<String?, String?>?,
        @Query("ProductId") productId: String?,
        @Query("ArticleCategoryId") articleCategoryID: Long
    ):Call<FAQView?>?

    @GET("https://faq.service.example/faqs/GetQuestionsByQuery")
    fun getQuestionsByQuery(
        @HeaderMap headers: Map<String?, String?>?,
        @Query("ProductId") productId: String?,
        @Query("Search") searchString: String?
    ):Call<Vector<FAQList?>?>?

    @POST("https://api.service.example/Android/1.1.4/FormW2/GetPDFForm")
    fun getPDFForm(
        @HeaderMap headers: Map<String?,String?>?,
        @Body request: GetPDFFormRequest?
    ):Call<GetPDFFormResponse?>?

    @POST("https://api.service.example/Android/1.1.4/FormW2/PayTransmitReturn")
    fun payTransmitReturn(
        @HeaderMap headers: Map<String?, String?>?,
        @Body request: PayTransmitReturnRequest?
    ):Call<PayTransmitReturnResponse?>?

    @POST("https://api.service.example/Android/1.1.4/FormW2/GetTransmitReturnDetail")
    fun getTransmitRetrunDetail(
        @HeaderMap headers: Map<String?, String?>?,
        @Body request: GetTransmitRetrunDetailRequest?
    ):Call<GetTransmitRetrunDetailResponse?>?

    @POST("https://api.service.example/Android/1.1.4/AddressBook/SaveBusiness")
    fun saveBusiness(
        @HeaderMap headers: Map<String?, String?>?,
        @Body request: SaveBusinessRequest?
    ):Call<SaveBusinessResponse?>?

    @POST("https://api.service.example/Android/1.1.4/User/GetBusinessListbyUserId")
    fun getBusinessListByUserId(
        @HeaderMap headers: Map<String?, String?>?,
        @Body request: GetBusinessListByUserIdRequest?
    ):Call<GetBusinessListByUserIdResponse?>?

    @POST("https://api.service.example/Android/1.1.4/AddressBook/GetAddressBookDetails")
    fun getAddressBookDetails(
        @HeaderMap headers: Map<String?, String?>?,
        @Body request: GetAddressBookDetailsRequest?
    ):Call<GetAddressBookDetailsResponse?>?

    @POST("https://api.service.example/Android/1.1.4/AddressBook/GetBusinessDetailById")
    fun getBusinessDetailById(
        @HeaderMap headers: Map<String?, String?>?,
        @Body request: GetBusinessDetailByIdRequest?
    ):Call<GetBusinessDetailByIdResponse?>?

    @POST("https://api.service.example/Android/1.1.4/AddressBook/DeleteBusiness")
    fun deleteBusiness(
        @HeaderMap headers: Map<String?, String?>?,
        @Body request: DeleteBusinessRequest?
    ):Call<DeleteBusinessResponse?>?

    @POST("https://api.service.example/Android/1.1.4/User/GetBusinessWorkLocations")
    fun getBusinessWorkLocations(
        @HeaderMap headers: Map<String?, String?>?,
        @Body request: GetBusinessWorkLocationsRequest?
    ):Call<GetBusinessWorkLocationsResponse?>?

    @POST("https://api.service.example/Android/1.1.4/AddressBook/DeleteWorkLocation")
    fun deleteWorkLocation(
        @HeaderMap headers: Map<String?, String?>?,
        @Body request: DeleteWorkLocationRequest?
    ):Call<DeleteWorkLocationResponse?>?

    @POST("https://api.service.example/Android/1.1.4/Paystub/SaveWorkLocation")
    fun saveWorkLocation(
        @HeaderMap headers: Map<String?, String?>?,
        @Body request: SaveWorkLocationRequest?
    ):Call<SaveWorkLocationResponse?>?

    @POST("https://api.service.example/Android/1.1.4/AddressBook/SaveWorkLocation")
    fun saveWorkLocationAddressBook(
        @HeaderMap headers: Map<String?, String?>?,
        @Body request: SaveWorkLocationRequest?
    ):Call<SaveWorkLocationResponse?>?

    @POST("https://api.service.example/Android/1.1.4/AddressBook/SaveEmployeeInfo")
    fun saveEmployeeInfo(
        @HeaderMap headers: Map<String?, String?>?,
        @Body request: SaveEmployeeInfoRequest?
    ):Call<SaveEmployeeInfoResponse?>?

    @POST("https://api.service.example/Android/1.1.4/AddressBook/GetEmployeeDetailsbyEmployeeId")
    fun getEmployeeDetailsbyEmployeeId(
        @HeaderMap headers: Map<String?, String?>?,
        @Body request: GetEmployeeDetailsbyEmployeeIdRequest?
    ):Call<GetEmployeeDetailsbyEmployeeIdResponse?>?

    @POST("https://api.service.example/Android/1.1.4/AddressBook/DeleteEmployeeInfo")
    fun deleteEmployeeInfo(
        @HeaderMap headers: Map<String?, String?>?,
        @Body request: DeleteEmployeeInfoRequest?
    ):Call<DeleteEmployeeInfoResponse?>?

    @POST("https://api.service.example/Android/1.1.4/User/GetEmployeeNamesById")
    fun getEmployeeNamesById(
        @HeaderMap headers: Map<String?, String?>?,
        @Body request: GetEmployeeNamesByIdRequest?
    ):Call<GetEmployeeNamesByIdResponse?>?

    @POST("https://api.service.example/Android/1.1.4/Paystub/UpdateEmployeeEmailAddress")
    fun UpdateEmployeeEmailAddress(
        @HeaderMap headers: Map<String?, String?>?,
        @Body request: UpdateEmployeeEmailAddressRequest?
    ):Call<UpdateEmployeeEmailAddressResponse?>?

    @POST("https://api.service.example/Android/1.1.4/Paystub/UpdateUserEmailAddress")
    fun updateUserEmailAddress(
        @HeaderMap headers: Map<String?, String?>?,
        @Body request: UpdateUserEmailAddressRequest?
    ):Call<UpdateUserEmailAddressReponse?>?

    @POST("https://api.service.example/Android/1.1.4/FormW2/SaveFormW2Detail")
    fun saveFormW2Detail(
        @HeaderMap headers: Map<String?, String?>?,
        @Body request: SaveFormW2DetailRequest?
    ):Call<SaveFormW2DetailResponse?>?

    @POST("https://api.service.example/Android/1.1.4/FormW2/GetFormW2ReturnDetail")
    fun getFormW2ReturnDetail(
        @HeaderMap headers: Map<String?, String?>?,
        @Body request: GetFormW2ReturnDetailRequest?
    ):Call<GetFormW2ReturnDetailResponse?>?

    @POST("https://api.service.example/Android/1.1.4/Form1099Misc/PayTransmitReturn")
    fun payTransmitReturnForm1099Misc(
        @HeaderMap headers: Map<String?, String?>?,
        @Body request: PayTransmitReturnRequest?
    ):Call<PayTransmitReturnResponse?>?

    @POST("https://api.service.example/Android/1.1.4/Paystub/GetEmployeePreviousPaystubYtd")
    fun getEmployeePreviousPaystubYtd(
        @HeaderMap headers: Map<String?, String?>?,
        @Body request: GetEmployeePreviousPaystubYtdRequest?
    ):Call<GetEmployeePreviousPaystubYtdResponse?>?

    @POST("https://api.service.example/Android/1.1.4/Paystub/GetPaystubCorrectionLogs")
    fun getPaystubCorrectionLogs(
        @HeaderMap headers: Map<String?, String?>?,
        @Body request: PaystubCorrectionLogRequest?
    ):Call<PaystubCorrectionLogResponse?>?

    @POST("https://api.service.example/Android/1.1.4/Paystub/GetPaystubEmployeeInfoById")
    fun getPaystubEmployeeInfoById(
        @HeaderMap headers: Map<String?, String?>?,
        @Body employeePaystubGetRequest: EmployeePaystubGetRequest?
    ):Call<PaystubEmployeeInfoGetResponse?>?

    @POST("https://api.service.example/Android/1.1.4/Paystub/GetPaystubSummary")
    fun getPaystubSummary(
        @HeaderMap headers: Map<String?,String?>?,
        @Body paystubSummaryGetRequest: PaystubSummaryGetRequest?
    ):Call<PaystubSummaryGetResponse?>?

    @POST("https://api.service.example/Android/1.1.4/Paystub/SavePaystubCorrection")
    fun savePaystubCorrection(
        @HeaderMap headers: Map<String?,String?>?,
        @Body request: SavePaystubCorrectionRequest?
    ):Call<SavePaystubCorrectionResponse?>?

    @GET("https://api.service.example/Android/1.1.4/Payment/GetManageCreditCards")
    fun getManageCreditCards(
        @HeaderMap headers: Map<String?, String?>?,
        @Query("userId") userId:String?
    ):Call<GetManageCreditCardsResponse?>?

    @POST("https://api.service.example/Android/1.1.4/FormW2/GetSavedCreditCardDetail")
    fun getSavedCreditCardDetail(
        @HeaderMap headers: Map<String?, String?>?,
        @Body request: GetSavedCreditCardDetailRequest?
    ):Call<GetSavedCreditCardDetailResponse?>?

    @GET("https://api.service.example/Android/1.1.4/Payment/GetCreditCardDetailsInformation")
    fun getCreditCardDetailsInformation(
        @HeaderMap headers: Map<String?, String?>?,
        @Query("userId") userId: String?
    ):Call<GetManageCreditCardsResponse?>?

    @POST("https://api.service.example/Android/1.1.4/Paystub/GetPaymentReceipt")
    fun getPaymentReceipt(
        @HeaderMap headers: Map<String?, String?>?,
        @Body request: GetPaymentReceiptRequest?
    ):Call<ResponseBody?>?

    @POST("https://api.service.example/Android/1.1.4/Paystub/GetPaymentInvoiceReceipt")
    fun getPaymentInvoiceReceipt(
        @HeaderMap headers: Map<String?, String?>?,
        @Body request: GetPaymentReceiptRequest?
    ):Call<GetPaymentInvoiceReceiptResponse?>?

    @POST("https://api.service.example/Android/1.1.4/Paystub/DeleteEmployeeePaystub")
    fun deleteEmployeePaystub(
        @HeaderMap headers: Map<String?, String?>?,
        @Body deleteRequest: PaystubDeleteRequest?
    ):Call<PaystubDeleteResponse?>?

    @POST("https://api.service.example/Android/1.1.4/Paystub/GetMultiPayrollTaxes")
    fun getMultiPayrollTaxes(
        @HeaderMap headers: Map<String?, String?>?,
        @Body request: GetMultiPayrollTaxesRequest?
    ):Call<GetMultiPayrollTaxesResponse?>?

    @POST("https://api.service.example/Android/1.1.4/Paystub/GetOrderSummaryDetails")
    fun GetOrderSummaryDetails(
        @HeaderMap headers: Map<String?,String?>?,
        @Body getOrderSummaryDetailsRequest: GetOrderSummaryDetailsRequest?
    ):Call<GetOrderSummaryDetailsResponse?>?

    @POST("https://api.service.example/Android/1.1.4/Paystub/GetPaystubOrderSummary")
    fun GetPayStubOrderSummary(
        @HeaderMap headers: Map<String?, String?>?,
        @Body getPayStubOrderSummaryRequest: GetPayStubOrderSummaryRequest?
    ):Call<GetPayStubOrderSummaryResponse?>?

    @POST("https://api.service.example/Android/1.1.4/Paystub/GetStateWithholdingRateDetailsByStateId")
    fun getStateWithholdingRateDetailsByStateId(
        @HeaderMap headers: Map<String?, String?>?,
        @Body request: GetStateWithholdingRateDetailsByStateIdRequest?
    ):Call<GetStateWithholdingRateDetailsByStateIdResponse?>?

    @POST("https://api.service.example/Android/1.1.4/AddressBook/IsEmployeeHaveInprogressPaystub")
    fun IsEmployeeHaveInprogressPaystub(
        @HeaderMap headers: Map<String?, String?>?,
        @Body request: IsEmployeeHaveInprogressPaystubRequest?
    ):Call<IsEmployeeHaveInprogressPaystubResponse?>?

    @POST("https://api.service.example/Android/1.1.4/Paystub/SaveMultiPaystubEmployeeDetails")
    fun saveMultiPaystubEmployeeDetails(
        @HeaderMap headers: Map<String?, String?>?,
        @Body request: SaveMultiPaystubEmployeeDetailsRequest?
    ):Call <EmployeePaystubCreateResponse?>?

    @POST("https://api.service.example/Android/1.1.4/Paystub/GetPaystubCartTotalAmount")
    fun getPaystubCartTotalAmount(
        @HeaderMap headers: Map<String?, String?>?,
        @Body request: GetPaystubCartTotalAmountRequest?
    ):Call<GetPaystubCartTotalAmountResponse?>?

    @POST("https://api.service.example/Android/1.1.4/Paystub/UpdatePaystubCartDiscountDetails")
    fun UpdatePaystubCartDiscountDetails(
        @HeaderMap headers: Map<String?, String?>?,
        @Body discountCodeRequest: DiscountCodeRequest?
    ):Call<DiscountCodeResponse?>?


    @POST("https://api.service.example/Android/1.1.4/FormW2/GetW2FinalizedSummary")
    fun getW2FinalizedSummary(
        @HeaderMap headers: Map<String?, String?>?,
        @Body request: GetW2FinalizedSummaryRequest?
    ):Call<ArrayList<BusinessDetails?>?>?

    @POST("https://api.service.example/Android/1.1.4/User/GetUserDetailsByEmail")
    fun GetUserDetailsByEmail(
        @HeaderMap headers: Map<String?, String?>?,
        @Body userEmailDetailGetRequest: UserEmailDetailGetRequest?
    ): Call<BusinessUsers?>?



    @POST("https://api.service.example/Android/1.1.4/Form1099Misc/GetPdfForm")
    fun form1099MiscGetPdfForm(
        @HeaderMap headers: Map<String?, String?>?,
        @Body request: GetPDFFormRequest?
    ):Call<Form1099MiscGetForm1096PdfResponse?>?

    @POST("https://api.service.example/Android/1.1.4/Form1099Misc/GetForm1096Pdf")
    fun form1099MiscGetForm1096Pdf(
        @HeaderMap headers: Map<String?, String?>?,
        @Body request: DownloadForm1096Request?
    ):Call<Form1099MiscGetForm1096PdfResponse?>?

    @POST("https://api.service.example/Android/1.1.4/Form1099Misc/SaveForm1099MiscDetail")
    fun saveForm1099MiscDetail(
        @HeaderMap headers: Map<String?, String?>?,
        @Body saveForm1099MiscDetailRequest: SaveForm1099MiscDetailRequest?
    ):Call<SaveForm1099MiscDetailResponse?>?

    @POST("https://api.service.example/Android/1.1.4/FormW2/GetEmployerAdditionalInfo")
    fun getEmployerAddtionalInfo(
        @HeaderMap headers: Map<String?, String?>?,
        @Body getEmployerAddtionalInfoRequest: GetEmployerAddtionalInfoRequest?
    ):Call<GetEmployerAddtionalInfoResponse?>?

    @POST("https://api.service.example/Android/1.1.4/FormW2/SaveEmployerAdditionalInfo")
    fun saveEmployerAddtionalInfo(
        @HeaderMap headers: Map<String?, String?>?,
        @Body request: SaveEmployerAddtionalInfoRequest?
    ):Call<SaveEmployerAddtionalInfoResponse?>?

    @POST("https://api.service.example/Android/1.1.4/Form1099Misc/DeleteReturn")
    fun deleteReturn(
        @HeaderMap headers: Map<String?, String?>?,
        @Body request: FormW2DeleteReturnRequest?
    ):Call<FormW2DeleteReturnResponse?>?

    @POST("https://api.service.example/Android/1.1.4/Form1099Misc/EmailPDF")
    fun emailPDF1099misc(
        @HeaderMap headers: Map<String?, String?>?,
        @Body request: EmailPDFRequest?
    ):Call<EmailPDFResponse?>?

    @POST("https://api.service.example/Android/1.1.4/Form1099Misc/GetForm1099DashboardInfo")
    fun getForm1099DashboardInfo(
        @HeaderMap headers: Map<String?, String?>?,
        @Body request: GetForm1099DashboardInfoRequest?
    ):Call<GetForm1099DashboardInfoResponse?>?

    @POST("https://api.service.example/Android/1.1.4/Form1099Misc/GetFinalizedSummary")
    fun getFinalizedSummaryForm1099Misc(
        @HeaderMap headers: Map<String?, String?>?,
        @Body request: GetW2FinalizedSummaryRequest?
    ):Call<ArrayList<BusinessDetails?>?>?

    @POST("https://api.service.example/Android/1.1.4/Form1099Misc/GetReturnErrors")
    fun getReturnErrorsForm1099Misc(
        @HeaderMap headers: Map<String?, String?>?,
        @Body request: GetReturnErrorsRequest?
    ):Call<GetReturnErrorsResponse?>?

    @POST("https://api.service.example/Android/1.1.4/Form1099Misc/GetReturnDetail")
    fun getReturnDetail(
        @HeaderMap headers: Map<String?, String?>?,
        @Body request:GetReturnDetailRequest?
    ):Call<GetReturnDetailResponse?>?

    @POST("https://api.service.example/Android/1.1.4/Form1099Misc/GetTransmitDetail")
    fun getTransmitDetailForm1099Misc(
        @HeaderMap headers: Map<String?, String?>?,
        @Body request: GetTransmitRetrunDetailRequest?
    ):Call<GetTransmitRetrunDetailResponse?>?

    @POST("https://api.service.example/Android/1.1.4/Form1099Misc/GetEmployerAddtionalInfo")
    fun getEmployerAdditionalInfoForm1099Misc(
        @HeaderMap headers: Map<String?, String?>?,
        @Body request: GetEmployerAddtionalInfoRequest?
    ):Call<GetEmployerAddtionalInfoResponse?>?

    @POST("https://api.service.example/Android/1.1.4/Form1099Misc/SaveEmployerAddtionalInfo")
    fun saveEmployerAdditionalInfoForm1099Misc(
        @HeaderMap headers: Map<String?, String?>?,
        @Body request: SaveEmployerAddtionalInfoRequest?
    ):Call<SaveEmployerAddtionalInfoResponse?>?

    @POST("https://api.service.example/Android/1.1.4/FormW2/EmailPDF")
    fun emailPDF(
        @HeaderMap headers: Map<String?, String?>?,
        @Body request: EmailPDFRequest?
    ):Call<EmailPDFResponse?>?

    @POST("https://api.service.example/Android/1.1.4/Form1099Misc/GetOrderPaymentDetail")
    fun getOrderPaymentDetailForm1099Misc(
        @HeaderMap headers: Map<String?, String?>?,
        @Body request: GetOrderPaymentDetailRequest?
    ):Call<GetOrderPaymentDetailResponse?>?

    @POST("https://api.service.example/Android/1.1.4/FormW2/DownloadFormW2")
    fun downloadFormW2(
        @HeaderMap headers: Map<String?,String?>?,
        @Body request: DownloadFormW2Request?
    ): Call<ResponseBody?>?

    @POST("https://api.service.example/Android/1.1.4/FormW2/GetFormW3Pdf")
    fun getFormW3Pdf(
        @HeaderMap headers: Map<String?, String?>?,
        @Body request: GetFormW3PdfRequest?
    ):Call<GetFormW3PdfResponse?>?

    @POST("https://api.service.example/Android/1.1.4/FormW2/UpdatePaystubCartDiscountDetails")
    fun formW2UpdatePaystubCartDiscountDetails(
        @HeaderMap headers: Map<String?, String?>?,
        @Body request: FormW2UpdatePaystubCartDiscountDetailsRequest?
    ):Call<FormW2UpdatePaystubCartDiscountDetailsResponse?>?

    @POST("https://api.service.example/Android/1.1.4/Payment/GetOrderPaymentDetail")
    fun getOrderPaymentDetailDuplicate(
        @HeaderMap headers: Map<String?, String?>?,
        @Body request: OrderPaymentDetailRequest?
    ):Call<OrderPaymentDetailResponse?>?

    @POST("https://api.service.example/Android/1.1.4/Payment/DeleteSavedCreditCard")
    fun deleteSavedCreditCard(
        @HeaderMap headers: Map<String?, String?>?,
        @Body deleteSavedCreditCardRequest: DeleteSavedCreditCardRequest?
    ):Call<DeleteSavedCreditCardResponse?>?

    @POST("https://api.service.example/Android/1.1.4/Payment/CreditCardCharge")
    fun creditCardCharge(
        @HeaderMap headers: Map<String?, String?>?,
        @Body creditCardRequest: CreditCardRequest?
    ):Call<CreditCardBaseResponse?>?



}
