/*
 * Lets a user choose a new password, using the user id and unique id passed in the launching
 * intent. On creation it opens a socket connection and asynchronously fetches the user's profile,
 * whose only use here is to fill EmailAddress. isDataValidation checks both password fields when
 * either loses focus and again on submit, and saveResetPassword sends the request only when that
 * check passes. A success status leads to EmitSocket, which sends a reset-password event with the
 * user id and email, closes the socket and shows a success dialog. The event and dialog use
 * whatever EmailAddress holds when the save succeeds, since the profile call may not have returned
 * yet.
 */
package com.pelmerex.se123paystubs.controller

import android.content.Intent
import android.os.Bundle
import android.text.InputType
import android.text.method.DigitsKeyListener
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.util.Log
import android.view.View
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat

import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.controller.dashboard.DashboardActivity
import com.pelmerex.se123paystubs.controller.signin.ForgotPasswordSuccess
import com.pelmerex.se123paystubs.core.GetUserProfileDetailbyUserIdRequest
import com.pelmerex.se123paystubs.core.GetUserProfileDetailbyUserIdResponse
import com.pelmerex.se123paystubs.core.SaveResetPasswordRequest
import com.pelmerex.se123paystubs.core.SaveResetPasswordResponse
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView
import com.pelmerex.se123paystubs.webservices.service_classes.GetUserProfileDetailbyUserId
import com.pelmerex.se123paystubs.webservices.service_classes.SaveResetPassword
import com.pelmerex.se123paystubs.webservices.web_services.ApiClient

import io.socket.client.IO
import io.socket.client.Socket
import io.socket.emitter.Emitter

import org.json.JSONObject

class ResetPasswordActivity : AppCompatActivity() {

    /**
     * Null until connectWebSocket runs; each reconnect replaces it with a new instance, and
     * onStop, onDestroy and EmitSocket disconnect it and remove its listeners.
     */
    private var mSocket: Socket? = null
    /**
     * UserId and UniqueId are read once from the intent extras and sent with the save request;
     * UserId also keys the profile lookup and the socket event.
     */
    private var UserId = ""
    /**
     * Only the profile response writes this; a response with a null email leaves it unchanged.
     */
    private var EmailAddress = ""
    private var UniqueId = ""
    /**
     * Each flag records whether its field currently shows plain text, and each eye icon's click
     * flips its own flag.
     */
    private var isPwdVisible = false
    private var isConfirmPwdVisible = false
    private var isCurrentPwdVisible = false


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_reset_password)

        // The socket is opened here, before any request, and reopened in onRestart, so EmitSocket
        // can use it when the save succeeds.
        connectWebSocket()
        initialization()
    }

    private fun connectWebSocket() {
        // IO.socket builds a fresh client each call, so calling this from onRestart creates a new
        // socket rather than reusing the one onStop closed.
        mSocket = IO.socket(ApiClient.WEB_SOCKET)
        // Incoming activity events are not handled here
        mSocket!!.on("opsuseractivity", Emitter.Listener { })
        mSocket!!.connect()
    }

    private fun initialization() {
        try {
            // If either extra is missing, the !! throws, the catch below absorbs it, and
            // setOnClickListener is skipped because it sits inside the same try.
            if (intent != null && intent.extras != null) {

                UserId = intent.getStringExtra("UserId")!!
                UniqueId = intent.getStringExtra("UniqueId")!!
                // Runs asynchronously; EmailAddress is filled later by its success callback.
                getUserProfileDetailByUserId()
            }

            setOnClickListener()

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun setOnClickListener() {
        // Each check covers both fields, so leaving the new-password field can also show the
        // confirm field's "required" error.
        findViewById<SpanEditText>(R.id.et_New_Password).onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    isDataValidation()
                }
            }

        findViewById<SpanEditText>(R.id.et_Confirm_Password).onFocusChangeListener =
            View.OnFocusChangeListener { _, hasFocus ->
                if (!hasFocus) {
                    isDataValidation()
                }
            }

        findViewById<ImageView>(R.id.img_NewPwd)?.setOnClickListener {

            // Visible to masked: restores the password input type, the "off" icon and dot masking.
            if (isPwdVisible) {

                findViewById<SpanEditText>(R.id.et_New_Password).inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                findViewById<ImageView>(R.id.img_NewPwd).background =
                    ContextCompat.getDrawable(this, R.drawable.ic_visibility_off_black_24dp)
                findViewById<SpanEditText>(R.id.et_New_Password).transformationMethod =
                    PasswordTransformationMethod.getInstance()
                isPwdVisible = false
            } else {
                // Masked to plain text: HideReturnsTransformationMethod shows the characters as
                // typed.
                findViewById<SpanEditText>(R.id.et_New_Password).inputType =
                    InputType.TYPE_CLASS_TEXT
                findViewById<SpanEditText>(R.id.et_New_Password).transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
                findViewById<ImageView>(R.id.img_NewPwd).background =
                    ContextCompat.getDrawable(this, R.drawable.ic_visibility_black_24dp)

                findViewById<SpanEditText>(R.id.et_New_Password).inputType =
                    InputType.TYPE_CLASS_TEXT
                // Limits typed characters to letters, digits and the listed symbols; the masked
                // branch never resets it, so the limit stays after the first reveal.
                findViewById<SpanEditText>(R.id.et_New_Password).keyListener =
                    DigitsKeyListener.getInstance(
                        "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890@!#$%^&amp;*()?+_-<>"
                    )
                isPwdVisible = true
            }

            // Puts the cursor after the last character; with 8 characters typed, the selection
            // index becomes 8.
            if (findViewById<SpanEditText>(R.id.et_New_Password).text != null &&
                findViewById<SpanEditText>(R.id.et_New_Password).text.toString().isNotEmpty()
            ) {
                findViewById<SpanEditText>(R.id.et_New_Password).setSelection(
                    findViewById<SpanEditText>(R.id.et_New_Password).text.toString().length
                )
            }
        }

        // Same toggle for the confirm field, driven by isConfirmPwdVisible.
        findViewById<ImageView>(R.id.img_ConfirmPwd).setOnClickListener {

            if (isConfirmPwdVisible) {

                findViewById<SpanEditText>(R.id.et_Confirm_Password).inputType =
                    InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                findViewById<ImageView>(R.id.img_ConfirmPwd).background =
                    ContextCompat.getDrawable(this, R.drawable.ic_visibility_off_black_24dp)
                findViewById<SpanEditText>(R.id.et_Confirm_Password).transformationMethod =
                    PasswordTransformationMethod.getInstance()
                isConfirmPwdVisible = false

            } else {
                findViewById<SpanEditText>(R.id.et_Confirm_Password).inputType =
                    InputType.TYPE_CLASS_TEXT
                findViewById<SpanEditText>(R.id.et_Confirm_Password).transformationMethod =
                    HideReturnsTransformationMethod.getInstance()
                findViewById<ImageView>(R.id.img_ConfirmPwd).background =
                    ContextCompat.getDrawable(this, R.drawable.ic_visibility_black_24dp)

                findViewById<SpanEditText>(R.id.et_Confirm_Password).inputType =
                    InputType.TYPE_CLASS_TEXT
                findViewById<SpanEditText>(R.id.et_Confirm_Password).keyListener =
                    DigitsKeyListener.getInstance("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890@!#$%^&amp;*()?+_-<>")

                isConfirmPwdVisible = true
            }
            if (findViewById<SpanEditText>(R.id.et_Confirm_Password).text != null &&
                findViewById<SpanEditText>(R.id.et_Confirm_Password).text.toString().isNotEmpty()
            ) {
                findViewById<SpanEditText>(R.id.et_Confirm_Password).setSelection(
                    findViewById<SpanEditText>(R.id.et_Confirm_Password).text.toString().length
                )
            }
        }

        // Submit re-runs the full validation, so errors show even if no field lost focus, and the
        // save starts only on true.
        findViewById<SpanTextView>(R.id.tv_Submit).setOnClickListener {
            if (isDataValidation()) {
                saveResetPassword()
            }

        }

        // Finishing after starting the dashboard keeps this screen off the back stack.
        findViewById<ImageView>(R.id.img_close).setOnClickListener {
            startActivity(Intent(this, DashboardActivity::class.java))
            finish()
        }
    }

    /**
     * Checks both fields with no early return, so every error message is set in one pass; returns
     * true only when no branch set isDataUpdate to false. Emptiness and isValidPassword use the
     * trimmed text, but the match check and the saved password use the raw text.
     */
    private fun isDataValidation(): Boolean {
        var isDataUpdate = true
        if (findViewById<SpanEditText>(R.id.et_New_Password).text != null &&
            findViewById<SpanEditText>(R.id.et_New_Password).text.toString()
                .trim { it <= ' ' }.isNotEmpty()
        ) {
            if (!UtilsClass.isValidPassword(
                    findViewById<SpanEditText>(
                        R.id.et_New_Password
                    ).text.toString().trim { it <= ' ' }
                )
            ) {
                isDataUpdate = false
                findViewById<SpanTextView>(R.id.tv_NewPwdError).text =
                    resources.getString(R.string.invalidPassword)
                findViewById<SpanTextView>(R.id.tv_NewPwdError).visibility = View.VISIBLE
            } else {
                findViewById<SpanTextView>(R.id.tv_NewPwdError).visibility = View.GONE
            }
        } else {
            isDataUpdate = false
            findViewById<SpanTextView>(R.id.tv_NewPwdError).text =
                resources.getString(R.string.new_password_required)
            findViewById<SpanTextView>(R.id.tv_NewPwdError).visibility = View.VISIBLE
        }

        if (findViewById<SpanEditText>(R.id.et_Confirm_Password).text != null &&
            findViewById<SpanEditText>(R.id.et_Confirm_Password).text.toString()
                .trim { it <= ' ' }.isNotEmpty()
        ) {
            if (!UtilsClass.isValidPassword(
                    findViewById<SpanEditText>(
                        R.id.et_Confirm_Password
                    ).text.toString().trim { it <= ' ' }
                )
            ) {
                isDataUpdate = false
                findViewById<SpanTextView>(R.id.tv_ConfirmPwdError).text =
                    resources.getString(R.string.invalidPassword)
                findViewById<SpanTextView>(R.id.tv_ConfirmPwdError).visibility = View.VISIBLE
            } else {
                // Case-sensitive comparison of untrimmed text: "Pass@123" against "pass@123" is a
                // mismatch, and so is "Abc@1234 " against "Abc@1234" even when both trimmed values
                // pass isValidPassword. This runs only when the confirm field is valid, whatever
                // the state of the new-password field.
                if (!findViewById<SpanEditText>(R.id.et_Confirm_Password).text.toString().equals(
                        findViewById<SpanEditText>(R.id.et_New_Password).text.toString(),
                        false
                    )
                ) {
                    isDataUpdate = false
                    findViewById<SpanTextView>(R.id.tv_ConfirmPwdError).text =
                        resources.getString(R.string.passwordMismatch)
                    findViewById<SpanTextView>(R.id.tv_ConfirmPwdError).visibility = View.VISIBLE
                } else {
                    findViewById<SpanTextView>(R.id.tv_ConfirmPwdError).visibility = View.GONE
                }
            }
        } else {
            isDataUpdate = false
            findViewById<SpanTextView>(R.id.tv_ConfirmPwdError).text =
                resources.getString(R.string.confirmPasswordRequired)
            findViewById<SpanTextView>(R.id.tv_ConfirmPwdError).visibility = View.VISIBLE
        }
        return isDataUpdate
    }

    /**
     * Shows the progress bar before sending; each callback hides it again.
     */
    private fun saveResetPassword() {
        try {
            findViewById<ProgressBar>(R.id.progressBar).visibility = View.VISIBLE
            val restRequest = SaveResetPasswordRequest().apply {
                setUserId(this@ResetPasswordActivity.UserId)
                setUniqueId(this@ResetPasswordActivity.UniqueId)
                // The password is sent exactly as typed, untrimmed.
                setPassword(findViewById<SpanEditText>(R.id.et_New_Password).text.toString())
            }

            val request = SaveResetPassword()
            request.setOnResultListener(object : SaveResetPassword.OnResultListener {
                override fun onResultSuccess(response: SaveResetPasswordResponse?) {
                    findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                    // Success means the status equals the success string resource; any other
                    // status shows the first message's short text, or the generic text when there
                    // is no response or no message.
                    if (response != null && response.getStatus()
                            .equals(resources.getString(R.string.success))
                    ) {
                        EmitSocket()
                    } else {
                        Toast.makeText(
                            this@ResetPasswordActivity,
                            response?.getMessages()?.firstOrNull()?.getShortMessage()
                                ?: resources.getString(R.string.somethingWentWrong),
                            Toast.LENGTH_SHORT
                        ).show()
                    }
                }

                // Transport failures ignore the code and details and show only the generic
                // snackbar.
                override fun onResultFail(
                    resultCode: Int,
                    request: String?,
                    headers: String?,
                    errorMessage: String?
                ) {
                    findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                    UtilsClass.snackBar(
                        this@ResetPasswordActivity,
                        resources.getString(R.string.somethingWentWrong)
                    )
                }
            })
            request.SaveResetPassword(this, restRequest)
        } catch (e: Exception) {
        }
    }

    /**
     * Does nothing without a socket, in which case no dialog appears after a successful save. The
     * event is emitted before disconnect and off run, and the dialog gets the current EmailAddress
     * and the "resetpage" marker.
     */
    private fun EmitSocket() {
        if (mSocket != null) {
            val jSONObject = JSONObject()
            // On a fresh object, accumulate with distinct keys stores single values, like put.
            jSONObject.accumulate("UserId", UserId)
            jSONObject.accumulate("EmailAddress", EmailAddress)
            jSONObject.accumulate("Type", "resetpassword")
            Log.i("jSONObject", "jSONObject" + jSONObject.toString())
            mSocket!!.emit("opsuseractivity", jSONObject)
            mSocket!!.disconnect()
            mSocket!!.off()
            ForgotPasswordSuccess(
                this, EmailAddress, "resetpage"
            )
                .show()
        }
    }

    override fun onStop() {
        // The socket is torn down in both onStop and onDestroy, so it is closed whichever one
        // runs. onRestart reconnects it when the screen returns.
        if (mSocket != null) {
            mSocket!!.disconnect()
            mSocket!!.off()
        }
        super.onStop()
    }

    /**
     * Reconnects because onStop closed the socket; onCreate is not called again on a restart.
     */
    override fun onRestart() {
        super.onRestart()
        connectWebSocket()
    }

    override fun onDestroy() {
        if (mSocket != null) {
            mSocket!!.disconnect()
            mSocket!!.off()

        }
        super.onDestroy()
    }

    /**
     * Fetches the profile for UserId and keeps only its email address. A null response and a
     * failed call both show the generic snackbar. No progress bar is shown for this call.
     */
    private fun getUserProfileDetailByUserId() {
        try {
            val restRequest = GetUserProfileDetailbyUserIdRequest().apply {
                setUserId(this@ResetPasswordActivity.UserId)
            }

            val request = GetUserProfileDetailbyUserId()
            request.setOnResultListener(object :
                GetUserProfileDetailbyUserId.OnResultListener {
                override fun onResultSuccess(getUserProfileDetailbyUserIdResponse: GetUserProfileDetailbyUserIdResponse?) {
                    try {
                        if (getUserProfileDetailbyUserIdResponse != null) {
                            // A null email keeps the previous value, so a later socket event and
                            // dialog still use it.
                            if (getUserProfileDetailbyUserIdResponse.getEmailAddress() != null) {
                                EmailAddress =
                                    getUserProfileDetailbyUserIdResponse.getEmailAddress()!!
                            }

                        } else {
                            UtilsClass.snackBar(
                                this@ResetPasswordActivity,
                                resources.getString(R.string.somethingWentWrong)
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onResultFail(
                    resultCode: Int,
                    request: String?,
                    headers: String?,
                    errorMessage: String?
                ) {
                    UtilsClass.snackBar(
                        this@ResetPasswordActivity,
                        resources.getString(R.string.somethingWentWrong)
                    )
                }

            })
            request.GetUserProfileDetailbyUserId(this, restRequest)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
