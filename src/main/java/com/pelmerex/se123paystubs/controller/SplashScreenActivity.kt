/*
 * Runs the app's startup sequence. With a network connection it fetches the device's IP address
 * and the server time; without one it opens SignalError. If the clock matches, loadOnCreate stores
 * device details, seeds the country and state tables from static lists, starts the earnings and
 * paystub template requests, and then redirects. redirect sends an incoming link to a
 * password-reset status check, which opens ResetPasswordActivity on success, while most other
 * paths end in DashboardActivity. A clock mismatch opens InaccurateDateActivity instead, and a
 * failed IP lookup still goes on to loadOnCreate.
 */
package com.pelmerex.se123paystubs.controller

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.widget.ImageView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.bumptech.glide.Glide
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.google.firebase.analytics.FirebaseAnalytics
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.controller.dashboard.DashboardActivity
import com.pelmerex.se123paystubs.core.GetEarningsResponse
import com.pelmerex.se123paystubs.core.GetForgotPasswordStatusRequest
import com.pelmerex.se123paystubs.core.GetForgotPasswordStatusResponse
import com.pelmerex.se123paystubs.core.PaystubTemplateResponse
import com.pelmerex.se123paystubs.core.eps_Country
import com.pelmerex.se123paystubs.core.eps_PaystubTemplate
import com.pelmerex.se123paystubs.core.eps_State
import com.pelmerex.se123paystubs.repository.CountryRepository
import com.pelmerex.se123paystubs.repository.EarningsRepository
import com.pelmerex.se123paystubs.repository.PaystubTemplateRepository
import com.pelmerex.se123paystubs.repository.StateRepository
import com.pelmerex.se123paystubs.repository.TimeOffPoliciesRepository
import com.pelmerex.se123paystubs.repository.UnitsRepository
import com.pelmerex.se123paystubs.utils.AndroidDeviceInfo
import com.pelmerex.se123paystubs.utils.DateUtils
import com.pelmerex.se123paystubs.utils.PermissionUtils
import com.pelmerex.se123paystubs.utils.SignalError
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.webservices.service_classes.GetEarnings
import com.pelmerex.se123paystubs.webservices.service_classes.GetForgotPasswordStatus
import com.pelmerex.se123paystubs.webservices.service_classes.GetIpAddress
import com.pelmerex.se123paystubs.webservices.service_classes.GetPaystubTemplateDetails

import java.util.HashMap

class SplashScreenActivity : AppCompatActivity() {
    /**
     * Data URI of the launching intent, set in redirect; when it is present it is treated as a
     * password-reset link.
     */
    private var appLinkData: Uri? = null
    private var mTracker: Tracker? = null
    val mContext: Context = this
    private var firebaseAnalytics: FirebaseAnalytics? = null

    /**
     * Declared external, so its body is native code reached through JNI; calling it requires the
     * matching native library to be loaded first.
     */
    external fun getAPIKey():String
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UtilsClass.adjustFontScale(mContext, resources.configuration)
        setContentView(R.layout.activity_splash)
        Glide.with(this).load(R.drawable.progress_gif).into(findViewById<ImageView>(R.id.splash_logo))
        mTracker = (application as AppController).defaultTracker()
        firebaseAnalytics = FirebaseAnalytics.getInstance(this@SplashScreenActivity)
        // Without a connection SignalError is started but this activity is not finished, so coming
        // back to it triggers onRestart and the whole startup runs again.
        if (UtilsClass.isInterNetworkAvailable(mContext)) {
            getIpAddress()
        }
        else {
            startActivity(Intent(mContext, SignalError::class.java))
        }

    }

    private fun getIpAddress() {
        val getIpAddress = GetIpAddress()
        getIpAddress.getIpAddress(mContext)
        getIpAddress.setOnResultListener(object : GetIpAddress.OnGetIpAddress {

            // The IP address is stored whether or not the clock check below passes.
            override fun onResultSuccess(ipAdressString: String, currentUTCTime: String) {
                AndroidDeviceInfo.saveIpAddress(mContext, ipAdressString)
                // Device clock does not match the server time
                if (!DateUtils.currentTime(currentUTCTime)) {
                    // finish takes the splash off the back stack, so the user cannot go back to it
                    // from the clock warning.
                    startActivity(Intent(this@SplashScreenActivity, InaccurateDateActivity::class.java))
                    finish()
                }
                else {
                    loadOnCreate()
                }
            }

            override fun onResultFail(resultCode: Int, request: String, headers: String, errorMessage: String) {
                // A failed lookup does not block startup: the error is reported and loading goes
                // on with no stored IP and no clock check.
                UtilsClass.responseError(mContext, resultCode, errorMessage)
                loadOnCreate()
            }
        })
    }

    /**
     * If READ_PHONE_STATE is already granted this goes straight to loadOnCreate; otherwise it asks
     * for the permission, and the answer arrives in onRequestPermissionsResult.
     */
    private fun requestAppPermission() {
        if (ContextCompat.checkSelfPermission(this, "android.permission.READ_PHONE_STATE") == PackageManager.PERMISSION_GRANTED) {
            loadOnCreate()
        }
        else {
            PermissionUtils.requestPermissionsFromActivity(this, arrayOf("android.permission.READ_PHONE_STATE"))
        }
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // When every requested permission is granted, requestAppPermission checks again and so
        // reaches loadOnCreate; a denial triggers nothing here.
        if (PermissionUtils.isAllPermissionsGranted(this, permissions)) {
            requestAppPermission()
        }
    }

    /**
     * Local seeding runs first and redirect runs last, because redirect may finish this activity;
     * redirect runs right after the earnings and template requests are started.
     */
    private fun loadOnCreate() {
        androidDeviceDetails()
        getCountryList()
        getStateList()
        getEarningsList()
        getPaystubTemplateDetails()
        redirect()
    }

    private fun redirect() {
        try {
            val intent = intent
            appLinkData = intent.data
            if (appLinkData != null) {
                Log.d("appLinkData", appLinkData.toString())
                // The id taken from the link by UtilsClass becomes the uniqueId of the status
                // request.
                GetForgotPasswordStatus(UtilsClass.getLastPathFromUrlFromResetPassword(appLinkData.toString()))
            }
            else {
                moveToDashBoard()
            }
        }
        catch (e: Exception) {
            // Any exception while reading the link or building and sending the status request
            // falls back to the dashboard.
            e.printStackTrace()
            moveToDashBoard()
        }
    }

    private fun moveToDashBoard() {
        startActivity(Intent(this@SplashScreenActivity, DashboardActivity::class.java))
        // finish keeps the splash off the back stack behind the dashboard.
        finish()
    }

    private fun GetForgotPasswordStatus(lastPathFromUrl: String?) {
        val getForgotPasswordStatusRequest = GetForgotPasswordStatusRequest()
        getForgotPasswordStatusRequest.uniqueId=lastPathFromUrl!!
        val getForgotPasswordStatus = GetForgotPasswordStatus()
        // The request is built from the link id; lastPathFromUrl must not be null, since the !!
        // throws NullPointerException, which redirect's catch handles by moving to the dashboard.
        getForgotPasswordStatus.setOnResultListener(object : GetForgotPasswordStatus.OnResultListener {
            override fun onResultFail(resultCode: Int, request: String?, headers: String?, errorMessage: String?) {
                UtilsClass.responseError(mContext, resultCode, errorMessage)
                moveToDashBoard()
            }


            override fun onResultSuccess(getForgotPasswordStatusResponse: GetForgotPasswordStatusResponse?) {
                if (getForgotPasswordStatusResponse != null) {
                    try {
                        // The status must match the success string resource exactly, case
                        // included, unlike the case-insensitive check in getEarningsList.
                        if (getForgotPasswordStatusResponse.status.equals(mContext.resources.getString(R.string.success),false)) {
                            val intent = Intent(this@SplashScreenActivity, ResetPasswordActivity::class.java)
                            intent.putExtra("UserId", getForgotPasswordStatusResponse.userId)
                            // UniqueId passes the link id on to ResetPasswordActivity together
                            // with the server's UserId.
                            intent.putExtra("UniqueId", lastPathFromUrl)
                            startActivity(intent)
                            finish()
                        }
                        else {
                            // The dashboard starts before the toast, so an empty messages list
                            // throws only after navigation has begun, and the catch below swallows
                            // that exception.
                            moveToDashBoard()
                            Toast.makeText(mContext, getForgotPasswordStatusResponse.messages[0].shortMessage, Toast.LENGTH_SHORT).show()
                        }
                    }
                    catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        })
        getForgotPasswordStatus.GetForgotPasswordStatus(mContext,getForgotPasswordStatusRequest)
    }

    private fun androidDeviceDetails() {
        try {
            // Five fixed keys describe the device: the name key is always the literal ANDROID, and
            // the other four come from android.os.Build.
            val map = HashMap<String, String>()
            map["AndroidDeviceName"] = "ANDROID"
            map["AndroidDeviceModel"] = Build.MODEL
            map["AndroidDeviceOsVersion"] = Build.VERSION.RELEASE
            map["AndroidDeviceSdkVersion"] = Build.VERSION.SDK_INT.toString()
            map["AndroidDeviceManufacturer"] = Build.MANUFACTURER
            Log.i("PRODUCT", "PRODUCT" + Build.PRODUCT)
            Log.i("DEVICE", "DEVICE" + Build.MANUFACTURER)
            AndroidDeviceInfo.saveAndroidDeviceInfo(this, map)
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onRestart() {
        super.onRestart()
        // recreate reruns onCreate every time the splash returns from the stopped state, so the
        // connectivity check, clock check and seeding all repeat.
        recreate()
    }

    override fun onResume() {
        super.onResume()
        // A screen-view hit is sent on every resume; the ?. calls skip it when no tracker was
        // obtained.
        mTracker?.setScreenName(resources.getString(R.string.splash))
        mTracker?.send(HitBuilders.ScreenViewBuilder().build())
    }

    private fun getCountryList() {
        val listCountryCode = CountryRepository.countryCodeList
        val listCountryId = CountryRepository.countryIdList
        val listCountryName = CountryRepository.countryNameList
        // The sizes are joined with no separators, so three lists of size 3 print 333.
        System.out.println("" + listCountryCode.size + listCountryId.size + listCountryName.size)
        System.out.println("" + listCountryCode + listCountryId + listCountryName)
        // The three lists are parallel: index i of each describes one country, so the code and
        // name lists must be at least as long as the id list.
        for (i in listCountryId.indices) {
            val country = eps_Country()
            country.countryId = listCountryId[i]
            country.countryCode = listCountryCode[i]
            country.countryName = listCountryName[i]
            CountryRepository.insertOrUpdateCountry(mContext, country)
        }
    }

    private fun getStateList() {
        try {
            val listStateId = StateRepository.staticStateIdList
            val listStateCode = StateRepository.staticStateCodeList
            val listStateName = StateRepository.staticStateNameList
            System.out.println("" + listStateId.size + listStateCode.size + listStateName.size)
            System.out.println("" + listStateId + listStateCode + listStateName)
            // The lists follow the same parallel rule as the countries. A length mismatch throws
            // IndexOutOfBoundsException, which is caught below, and the states inserted before it
            // stay stored.
            for (i in listStateId.indices) {
                val state = eps_State()
                state.stateId = listStateId[i]
                state.stateCode = listStateCode[i]
                state.stateName = listStateName[i]
                StateRepository.insertOrUpdateState(mContext, state)
            }
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getEarningsList() {
        try {
            val getEarnings = GetEarnings()
            getEarnings.getEarnings(mContext)
            getEarnings.setOnResultListener(object : GetEarnings.OnResultListener{
                override fun onResultSuccess(response: GetEarningsResponse) {
                    var i: Int
                    val status = response.status
                    // Nothing is stored unless the status equals Success, ignoring case. After
                    // that, each of the three lists is stored item by item, and null or empty
                    // lists are skipped.
                    if (status.equals("Success",true)) {
                        val earnings = response.earnings
                        if (earnings != null && !earnings.isEmpty()) {
                            i = 0
                            while (i < earnings.size) {
                                EarningsRepository.insertOrUpdateEarnings(mContext, earnings[i])
                                i++
                            }
                        }
                        val timeOffPolicies = response.timeOffPolicies
                        if (timeOffPolicies != null && !timeOffPolicies.isEmpty()) {
                            i = 0
                            while (i < timeOffPolicies.size) {
                                TimeOffPoliciesRepository.insertOrUpdateTimeOffPolicies(mContext, timeOffPolicies[i])
                                i++
                            }
                        }
                        val units = response.units
                        if (units != null && !units.isEmpty()) {
                            i = 0
                            while (i < units.size) {
                                UnitsRepository.insertOrUpdateUnits(mContext, units[i])
                                i++
                            }
                        }

                    }

                }
                override fun onResultFail(resultCode: Int, request: String, headers: String, errorMessage: String) {
                    // On failure no earnings, time-off or unit data is written, and startup
                    // carries on.
                    UtilsClass.responseError(mContext, resultCode, errorMessage)
                }
            })
        }
        catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun getPaystubTemplateDetails() {
        try {
            val getPaystubTemplateDetails = GetPaystubTemplateDetails()
            getPaystubTemplateDetails.getPaystubTemplateDetails(mContext)
            getPaystubTemplateDetails.setOnResultListener(object : GetPaystubTemplateDetails.OnResultListener {
                override fun onResultSuccess(response: PaystubTemplateResponse?) {
                    // Only a non-null response with at least one template is stored, and the
                    // multi-stub flag is saved only in that case too.
                    if (response != null && response.paystubTemplateDetails != null && !response.paystubTemplateDetails.isEmpty()) {
                        AndroidDeviceInfo.saveIsMultiStubEnabled(mContext, response.isMultiStubEnabled)
                        for (i in response.paystubTemplateDetails.indices) {
                            val paystubTemplate = eps_PaystubTemplate()
                            paystubTemplate.paystubTemplateId = response.paystubTemplateDetails[i].paystubTemplateId
                            paystubTemplate.templateName = response.paystubTemplateDetails[i].templateName
                            paystubTemplate.templatePath = response.paystubTemplateDetails[i].templatePath
                            paystubTemplate.depositSlipTemplatePath = response.paystubTemplateDetails[i].depositSlipTemplatePath
                            PaystubTemplateRepository.insertOrUpdatePaystubTemplate(mContext, paystubTemplate)
                        }
                        return
                    }
                    // This line is reached for a null response or a null or empty template list,
                    // so the static templates are used instead.
                    PaystubTemplateRepository.saveTemplateDetailsFromStaticData(mContext)
                }

                override fun onResultFail(resultCode: Int, request: String, headers: String, errorMessage: String) {
                    UtilsClass.responseError(mContext, resultCode, errorMessage)
                    // A failed request falls back to the same static templates.
                    PaystubTemplateRepository.saveTemplateDetailsFromStaticData(mContext)
                }
            })
        }
        catch (e: Exception) {
            e.printStackTrace()
            // Exceptions thrown while creating or starting the request also fall back to the
            // static templates.
            PaystubTemplateRepository.saveTemplateDetailsFromStaticData(mContext)
        }
    }
}
