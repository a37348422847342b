/*
 * Produces the HMAC-SHA256 value for the Authentication header. It formats a UTC timestamp, builds
 * a message of verb, timestamp and the lowercased "/" + path, then keys it with
 * APILibrary.API_PRIVATE_KEY and Base64-encodes the result. Any exception is printed and yields
 * null.
 */
package com.pelmerex.se123paystubs.webservices.web_services

import android.util.Base64

import com.pelmerex.se123paystubs.webservices.APILibrary

import java.nio.charset.StandardCharsets
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import javax.crypto.Mac
import javax.crypto.spec.SecretKeySpec

class AuthenticationUtils {

    fun getDateUTCForamat(): String? {
        var requestedDate: String? = null
        try {
            val obj = Date()
            // The pattern, English locale and UTC zone fix the text that is both sent and signed,
            // so changing any of them changes every signature.
            val sdf = SimpleDateFormat("EEEE, MMMM dd, yyyy HH:mm:ss a", Locale.ENGLISH)
            sdf.timeZone = TimeZone.getTimeZone("UTC")
            requestedDate = sdf.format(obj)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return requestedDate
    }

    fun getAuthKey(message: String, secret: String): String? {
        var `val`: String? = null
        try {
            val sha256_HMAC = Mac.getInstance("HmacSHA256")
            val secret_key = SecretKeySpec(secret.toByteArray(StandardCharsets.US_ASCII), "HmacSHA256")
            sha256_HMAC.init(secret_key)
            val macData = sha256_HMAC.doFinal(message.toByteArray(StandardCharsets.US_ASCII))
            // Base64.DEFAULT ends the text with a newline; the trim() in HeaderUtils removes it.
            `val` = Base64.encodeToString(macData, Base64.DEFAULT)
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return `val`
    }

    internal fun getAuth(methodtype: String, apiMethod: String, timestamp: String): String? {
        val urlname = splitURl(apiMethod).toLowerCase(Locale.ENGLISH)
        // Example: a GET to GETUSERACTIVITYLOG signs "GET " + timestamp + "
        // /user/getuseractivitylog".
        val message = methodtype + " " + timestamp + " " + urlname
        return getAuthKey(message, APILibrary.API_PRIVATE_KEY)
    }

    /**
     * apiMethod is an AppConfig path (no leading slash), so the signed path is "/" + apiMethod.
     */
    private fun splitURl(apiMethod: String): String {
        return "/" + apiMethod
    }

}
