/*
 * Builds the header map for a request: a Timestamp, an HMAC Authentication value, a bearer JWT in
 * some cases, app and device details, and a user-detail JSON. getHeaders computes one timestamp
 * string and uses it for both the header and the signature so the two match. It also stores the
 * Context in mContext. getHeadersFaq returns an empty map.
 */
package com.pelmerex.se123paystubs.webservices.web_services

import android.content.Context
import android.provider.Settings
import android.util.Log

import com.pelmerex.se123paystubs.core.eps_User
import com.pelmerex.se123paystubs.repository.UserRepository
import com.pelmerex.se123paystubs.utils.AndroidDeviceInfo
import com.pelmerex.se123paystubs.webservices.APILibrary

import org.json.JSONObject

class HeaderUtils {
    internal var mContext: Context? = null


    fun getHeaders(mContext: Context, methodName: String,methodType: String, request: String?): HashMap<String, String> {
        this.mContext = mContext

        val headers = HashMap<String, String>()
        /**
         * Authentication
         */
        val authenticationUtils = AuthenticationUtils()

        val requestedDate = authenticationUtils.getDateUTCForamat()
        // If the date is null, both the header and the signed message get the text "null", so they
        // still agree.
        headers["Timestamp"] = requestedDate.toString()

        Log.i("API_PUBLIC_KEY", "API_PUBLIC_KEY" + APILibrary.API_PUBLIC_KEY)

        //String methodName: AppConfig path, relative to ApiClient.BASE_URL, no leading slash
        //String methodType GET, POST, PATCH, PUT, DELETE
        val autho_key = authenticationUtils.getAuth(methodType, methodName,requestedDate.toString())
        // A null signature is concatenated as "null"; trim() strips the trailing newline of the
        // Base64 signature.
        headers["Authentication"] = (APILibrary.API_PUBLIC_KEY.trim() + ":" + autho_key).trim()

        // A GET always gets a JWT, with whatever request was passed; a non-GET call with a null
        // body gets no Authorization header.
        if (request != null || methodType.equals("GET")) {
            headers["Authorization"] = "Bearer " + JWT().encode(methodType, methodName, request)
        }
        if (AndroidDeviceInfo.mGetIpAddress(mContext) != null) {
            headers["RemoteIpAddress"] = AndroidDeviceInfo.mGetIpAddress(mContext)
        }

        headers["RequestFrom"] = "ANDROID"
        headers["Version"] = "1.2.6"

        val API_VERSION = AndroidDeviceInfo.getDeviceOsVersion(mContext)
        // The !! throws NullPointerException on a null OS version, and then no headers are
        // returned.
        headers["DeviceOSVersion"] = API_VERSION!!.trim()
        headers["Accept"] = "application/json"
        headers["Content-Type"] = "application/json"


        val DeviceModel = AndroidDeviceInfo.getDeviceModel(mContext)
        headers["DeviceName"] = DeviceModel.trim()
        val deviceId = Settings.Secure.getString(mContext.getContentResolver(), Settings.Secure.ANDROID_ID)
        headers["DeviceUniqueId"] = deviceId

        // With no active user the header is "{}"; otherwise it holds only the id, for example
        // {"UserId":42}.
        val userdetail: eps_User? = UserRepository.getActiveUserDetail(mContext)
        if (userdetail != null) {
            val json = JSONObject()
            json.accumulate("UserId", userdetail.UserId)

            val jsonString = json.toString()
            headers["user-detail"] = jsonString
        } else {
            val json = JSONObject()

            val jsonString = json.toString()
            headers["user-detail"] = jsonString
        }
        return headers
    }


    fun getHeadersFaq(): HashMap<String, String> {
        return HashMap()
    }
}
