/*
 * Shows the active user's profile (contact name, email address, password state and linked Google,
 * Facebook or Twitter accounts) and lets the user change the contact name, email address or
 * password through one shared popup. onCreate loads the active user from UserRepository, fetches
 * the server profile and lays out the screen from it in loadInitialValues. Each edit control opens
 * saveUserDetailPopup with a key string. That key picks which popup section is visible, which
 * checks isDataValidation runs and which request fields updateMyAccountDetails fills. A successful
 * password change or set also opens a socket and emits an event, and once that socket exists,
 * stopping the activity finishes it.
 */
package com.pelmerex.se123paystubs.controller

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.InputType
import android.text.Spannable
import android.text.SpannableString
import android.text.method.DigitsKeyListener
import android.text.method.HideReturnsTransformationMethod
import android.text.method.PasswordTransformationMethod
import android.text.style.ForegroundColorSpan
import android.util.Log
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.cardview.widget.CardView
import androidx.core.content.ContextCompat
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.core.GetUserProfileDetailbyUserIdRequest
import com.pelmerex.se123paystubs.core.GetUserProfileDetailbyUserIdResponse
import com.pelmerex.se123paystubs.core.UpdateMyAccountDetailsRequest
import com.pelmerex.se123paystubs.core.UpdateMyAccountDetailsResponse
import com.pelmerex.se123paystubs.core.eps_User
import com.pelmerex.se123paystubs.repository.UserRepository
import com.pelmerex.se123paystubs.utils.EnumClass
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView
import com.pelmerex.se123paystubs.webservices.service_classes.GetUserProfileDetailbyUserId
import com.pelmerex.se123paystubs.webservices.service_classes.UpdateMyAccountDetails
import com.pelmerex.se123paystubs.webservices.web_services.ApiClient
import io.socket.client.IO
import io.socket.client.Socket
import kotlinx.android.synthetic.main.activity_user_profile_activity.*
import org.json.JSONObject

/**
 * Screen state lives in fields rather than in each dialog. The password visibility flags therefore
 * keep their values from one popup to the next, while the dialog views themselves are rebuilt on
 * every open.
 */
class UserProfileActivity : AppCompatActivity() {

    /**
     * Active user read from UserRepository in getUserDetails. It supplies the userId for both
     * requests and for the socket payload. It stays null if the repository returns no user.
     */
    private var epsUser: eps_User? = null
    /**
     * Read and flipped by both the et_password toggle and the et_New_Password toggle; true means
     * the last toggle switched its field to plain text.
     */
    private var isPwdVisible: Boolean = false
    /**
     * Visibility flag used only by the et_Confirm_Password toggle; true means that field was last
     * switched to plain text.
     */
    private var isConfirmPwdVisible: Boolean = false
    /**
     * Visibility flag used only by the et_Current_Password toggle; true means that field was last
     * switched to plain text.
     */
    private var isCurrentPwdVisible: Boolean = false
    /**
     * Initialized to the activity itself when the object is constructed. It serves as the Context
     * for toasts, the FAQ dialog, resource lookups and hiding the soft keyboard.
     */
    private var mcontext: Context = this

    /**
     * Assigned at the end of onCreate and used in onResume; the ?. calls skip sending while it is
     * null.
     */
    private var mTracker: Tracker? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Called before setContentView, so whatever it changes is already in effect when the
        // layout is inflated.
        UtilsClass.adjustFontScale(this, resources.configuration)
        setContentView(R.layout.activity_user_profile_activity)

        // Starts the profile fetch. The screen is filled in later, from the
        // GetUserProfileDetailbyUserId result callback, not here.
        getUserDetails()
        setOnClick()

        // The cast requires the application object to be an AppController; any other application
        // class throws ClassCastException here.
        mTracker = (application as AppController).defaultTracker();
    }

    /**
     * Created only in EmitSocket, after a successful password change or set. Once it is non-null,
     * onStop finishes the activity and onDestroy disconnects the socket if it is still connected.
     */
    private var mSocket: Socket? = null

    //region Set OnClick
    private fun setOnClick() {
        // All remaining listeners open the shared popup with a key that saveUserDetailPopup,
        // isDataValidation and EnumClass.getCallFrom all branch on, so the key strings must match
        // exactly.
        img_BackArrow.setOnClickListener { onBackPressed() }

        // Two views open the same contact-name popup. One is the add link shown when no name is
        // set, and the other is the edit icon on the name card that loadInitialValues shows when a
        // name exists.
        tv_AddContactName.setOnClickListener {
            saveUserDetailPopup("ContactName")
        }
        img_ContactNameEdit.setOnClickListener {
            saveUserDetailPopup("ContactName")
        }
        img_EmailAddressEdit.setOnClickListener {
            saveUserDetailPopup("Email")
        }
        // "Password" mode includes the current-password field and checks that the new password
        // differs from it.
        img_PasswordEdit.setOnClickListener {
            saveUserDetailPopup("Password")
        }
        // "Setpassword" mode hides the current-password field. loadInitialValues shows this link
        // only for users with isSetPassword and a linked social provider.
        tvSetPassword.setOnClickListener {
            saveUserDetailPopup("Setpassword")
        }
        // faqFab is reached through ?., so the listener is attached only when the view is present
        // in the inflated layout.
        faqFab?.setOnClickListener {
            FaqDialog(mcontext).show()
        }
    }
    //endregion

    //region Save User Detail Popup Initialization
    private fun saveUserDetailPopup(popupKey: String) {

        // A new dialog is inflated on every call, so field text and error labels start empty each
        // time; only the activity-level visibility flags carry over.
        val dialog = Dialog(this@UserProfileActivity)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.editpopup)
        // The popup takes 85% of the screen width; for example, a 1080 px wide display gives
        // int(1080 × 0.85) = 918 px, and the height wraps the content.
        val width = (resources.displayMetrics.widthPixels * 0.85).toInt()
        dialog.window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.setCancelable(true)
        // The back button can close the popup, but a touch outside it does not, so a stray tap
        // outside keeps the typed values.
        dialog.setCanceledOnTouchOutside(false)
        // The window background is made transparent, so only the popup layout's own drawing shows
        // around its content.
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.findViewById<ImageView>(R.id.img_close)
                .setOnClickListener {
                    dialog.dismiss()
                }

        // Only one of the three sections is made visible. A key matching none of the branches
        // leaves the inflated layout's own visibility and header text in place.
        if (popupKey.equals("ContactName")) {
            dialog.findViewById<SpanTextView>(R.id.tv_EditPopup_header).text =
                    resources.getText(R.string.change_contact_name)
            dialog.findViewById<LinearLayout>(R.id.ll_ContactName).visibility = View.VISIBLE
            dialog.findViewById<LinearLayout>(R.id.ll_EmailAddress).visibility = View.GONE
            dialog.findViewById<LinearLayout>(R.id.ll_Password).visibility = View.GONE
        } else if (popupKey.equals("Email")) {
            dialog.findViewById<SpanTextView>(R.id.tv_EditPopup_header).text =
                    resources.getText(R.string.change_email_address)
            dialog.findViewById<LinearLayout>(R.id.ll_ContactName).visibility = View.GONE
            dialog.findViewById<LinearLayout>(R.id.ll_EmailAddress).visibility = View.VISIBLE
            dialog.findViewById<LinearLayout>(R.id.ll_Password).visibility = View.GONE
        } else if (popupKey.equals("Password") || popupKey.equals("Setpassword")) {
            dialog.findViewById<SpanTextView>(R.id.tv_EditPopup_header).text =
                    resources.getText(R.string.change_password)
            dialog.findViewById<LinearLayout>(R.id.ll_ContactName).visibility = View.GONE
            dialog.findViewById<LinearLayout>(R.id.ll_EmailAddress).visibility = View.GONE
            dialog.findViewById<LinearLayout>(R.id.ll_Password).visibility = View.VISIBLE
            // Set-password mode removes the current-password frame and tvHeader, and relabels the
            // new-password field as mandatory.
            if (popupKey.equals("Setpassword")) {
                dialog.findViewById<FrameLayout>(R.id.flCurrentPassword).visibility = View.GONE
                dialog.findViewById<SpanTextView>(R.id.tvHeader).visibility = View.GONE
                val ss1 = SpannableString("Set Password*")
                // "Set Password*" is 13 characters long, so the span from 12 to 13 colours only
                // the trailing asterisk red.
                ss1.setSpan(ForegroundColorSpan(Color.RED), 12, 13, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
                dialog.findViewById<SpanEditText>(R.id.et_New_Password).hint = ss1
                dialog.findViewById<SpanEditText>(R.id.et_New_Password).setFloatingLabelText(mcontext.resources.getString(R.string.set_password_mandatory))
            }
        }

        // Prefilled in every mode, not just the contact-name popup. updateMyAccountDetails always
        // sends et_ContactName as contactName, so this prefill carries the current name into email
        // and password requests. When the shown name fails isValidString, the field stays empty.
        if (UtilsClass.isValidString(tv_ContactName.text.toString())) {
            dialog.findViewById<SpanEditText>(R.id.et_ContactName).setText(tv_ContactName.text.toString())
        }

        // Toggles et_password between masked and plain text using isPwdVisible. img_NewPwd's
        // handler flips the same flag, so one toggle's state affects which branch the other takes.
        dialog.findViewById<ImageView>(R.id.img_PasswordVisibility).setOnClickListener {
            if (isPwdVisible) {
                // Masked state: password input type plus PasswordTransformationMethod, with the
                // icon switched to the visibility-off drawable.
                dialog.findViewById<SpanEditText>(R.id.et_password).inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                dialog.findViewById<ImageView>(R.id.img_PasswordVisibility).background = ContextCompat.getDrawable(this, R.drawable.ic_visibility_off_black_24dp)
                dialog.findViewById<SpanEditText>(R.id.et_password).transformationMethod = PasswordTransformationMethod.getInstance()
                isPwdVisible = false
            } else {
                // Plain state: text input type with HideReturnsTransformationMethod and the
                // visibility-on icon. The input type is assigned twice before the key listener is
                // set.
                dialog.findViewById<SpanEditText>(R.id.et_password).inputType = InputType.TYPE_CLASS_TEXT
                dialog.findViewById<SpanEditText>(R.id.et_password).transformationMethod = HideReturnsTransformationMethod.getInstance()
                dialog.findViewById<ImageView>(R.id.img_PasswordVisibility).background = ContextCompat.getDrawable(this, R.drawable.ic_visibility_black_24dp)
                dialog.findViewById<SpanEditText>(R.id.et_password).inputType = InputType.TYPE_CLASS_TEXT
                // In the plain state, the key listener limits accepted keystrokes to the
                // characters in this string.
                dialog.findViewById<SpanEditText>(R.id.et_password).keyListener = DigitsKeyListener.getInstance("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890@!#$%^&amp;*()?+_-<>")
                isPwdVisible = true
            }
            // After the input type and transformation change, the cursor is moved to the end of
            // the text; this is skipped when the field is empty.
            if (dialog.findViewById<SpanEditText>(R.id.et_password).text != null) {
                if (dialog.findViewById<SpanEditText>(R.id.et_password).text.toString().length > 0) {
                    dialog.findViewById<SpanEditText>(R.id.et_password).setSelection(dialog.findViewById<SpanEditText>(R.id.et_password).text.toString().length)
                }
            }
        }

        // Same masked and plain switching as the other toggles, for et_Current_Password, driven by
        // its own isCurrentPwdVisible flag.
        dialog.findViewById<ImageView>(R.id.img_CurrentPwd).setOnClickListener {
            if (isCurrentPwdVisible) {
                dialog.findViewById<SpanEditText>(R.id.et_Current_Password).inputType =
                        InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                dialog.findViewById<ImageView>(R.id.img_CurrentPwd).background =
                        ContextCompat.getDrawable(this, R.drawable.ic_visibility_off_black_24dp)
                dialog.findViewById<SpanEditText>(R.id.et_Current_Password).transformationMethod =
                        PasswordTransformationMethod.getInstance()
                isCurrentPwdVisible = false
            } else {
                dialog.findViewById<SpanEditText>(R.id.et_Current_Password).inputType =
                        InputType.TYPE_CLASS_TEXT
                dialog.findViewById<SpanEditText>(R.id.et_Current_Password).transformationMethod =
                        HideReturnsTransformationMethod.getInstance()
                dialog.findViewById<ImageView>(R.id.img_CurrentPwd).background =
                        ContextCompat.getDrawable(this, R.drawable.ic_visibility_black_24dp)
                dialog.findViewById<SpanEditText>(R.id.et_Current_Password).inputType =
                        InputType.TYPE_CLASS_TEXT
                dialog.findViewById<SpanEditText>(R.id.et_Current_Password).keyListener =
                        DigitsKeyListener.getInstance("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890@!#$%^&amp;*()?+_-<>")
                isCurrentPwdVisible = true
            }
            if (dialog.findViewById<SpanEditText>(R.id.et_Current_Password).text != null) {
                if (dialog.findViewById<SpanEditText>(R.id.et_Current_Password).text.toString().length > 0) {
                    dialog.findViewById<SpanEditText>(R.id.et_Current_Password).setSelection(
                            dialog.findViewById<SpanEditText>(R.id.et_Current_Password).text.toString().length
                    )
                }
            }
        }

        // Validates a single password field when focus leaves it. passwordType "CurrentPwd" limits
        // isDataValidation to the current-password block, so other fields' error labels are left
        // untouched. The listener is attached in every mode, but the whole password section is
        // GONE outside the password popups.
        dialog.findViewById<SpanEditText>(R.id.et_Current_Password).setOnFocusChangeListener(
                View.OnFocusChangeListener { v, hasFocus ->
                    if (!hasFocus) {
                        isDataValidation(dialog, popupKey, "CurrentPwd")
                    }
                })

        // Leaving the new-password field runs only the "NewPwd" block: non-blank, isValidPassword
        // and, in "Password" mode, different from the current password.
        dialog.findViewById<SpanEditText>(R.id.et_New_Password).setOnFocusChangeListener(
                View.OnFocusChangeListener { v, hasFocus ->
                    if (!hasFocus) {
                        isDataValidation(dialog, popupKey, "NewPwd")
                    }
                })

        // Leaving the confirm field compares it with whatever et_New_Password holds at that
        // moment. Editing the new password afterwards does not re-check the confirm field until it
        // loses focus again or Save is pressed.
        dialog.findViewById<SpanEditText>(R.id.et_Confirm_Password).setOnFocusChangeListener(
                View.OnFocusChangeListener { v, hasFocus ->
                    if (!hasFocus) {
                        isDataValidation(dialog, popupKey, "ConfirmPwd")
                    }
                })

        // Toggle for et_New_Password. It reads and flips isPwdVisible, the same flag used by the
        // et_password toggle.
        dialog.findViewById<ImageView>(R.id.img_NewPwd).setOnClickListener {
            if (isPwdVisible) {
                dialog.findViewById<SpanEditText>(R.id.et_New_Password).inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                dialog.findViewById<ImageView>(R.id.img_NewPwd).background = ContextCompat.getDrawable(this, R.drawable.ic_visibility_off_black_24dp)
                dialog.findViewById<SpanEditText>(R.id.et_New_Password).transformationMethod = PasswordTransformationMethod.getInstance()
                isPwdVisible = false
            } else {
                dialog.findViewById<SpanEditText>(R.id.et_New_Password).inputType = InputType.TYPE_CLASS_TEXT
                dialog.findViewById<SpanEditText>(R.id.et_New_Password).transformationMethod = HideReturnsTransformationMethod.getInstance()
                dialog.findViewById<ImageView>(R.id.img_NewPwd).background = ContextCompat.getDrawable(this, R.drawable.ic_visibility_black_24dp)
                dialog.findViewById<SpanEditText>(R.id.et_New_Password).inputType = InputType.TYPE_CLASS_TEXT
                dialog.findViewById<SpanEditText>(R.id.et_New_Password).keyListener = DigitsKeyListener.getInstance("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890@!#$%^&amp;*()?+_-<>")
                isPwdVisible = true
            }
            if (dialog.findViewById<SpanEditText>(R.id.et_New_Password).text != null) {
                if (dialog.findViewById<SpanEditText>(R.id.et_New_Password).text.toString().length > 0) {
                    dialog.findViewById<SpanEditText>(R.id.et_New_Password).setSelection(dialog.findViewById<SpanEditText>(R.id.et_New_Password).text.toString().length)
                }
            }
        }

        // Toggle for et_Confirm_Password, with the same masked and plain branches as the others,
        // driven by isConfirmPwdVisible.
        dialog.findViewById<ImageView>(R.id.img_ConfirmPwd).setOnClickListener {
            if (isConfirmPwdVisible) {
                dialog.findViewById<SpanEditText>(R.id.et_Confirm_Password).inputType = InputType.TYPE_CLASS_TEXT or InputType.TYPE_TEXT_VARIATION_PASSWORD
                dialog.findViewById<ImageView>(R.id.img_ConfirmPwd).background = ContextCompat.getDrawable(this, R.drawable.ic_visibility_off_black_24dp)
                dialog.findViewById<SpanEditText>(R.id.et_Confirm_Password).transformationMethod = PasswordTransformationMethod.getInstance()
                isConfirmPwdVisible = false
            } else {
                dialog.findViewById<SpanEditText>(R.id.et_Confirm_Password).inputType = InputType.TYPE_CLASS_TEXT
                dialog.findViewById<SpanEditText>(R.id.et_Confirm_Password).transformationMethod = HideReturnsTransformationMethod.getInstance()
                dialog.findViewById<ImageView>(R.id.img_ConfirmPwd).background = ContextCompat.getDrawable(this, R.drawable.ic_visibility_black_24dp)
                dialog.findViewById<SpanEditText>(R.id.et_Confirm_Password).inputType = InputType.TYPE_CLASS_TEXT
                dialog.findViewById<SpanEditText>(R.id.et_Confirm_Password).keyListener = DigitsKeyListener.getInstance("ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz1234567890@!#$%^&amp;*()?+_-<>")
                isConfirmPwdVisible = true
            }
            if (dialog.findViewById<SpanEditText>(R.id.et_Confirm_Password).text != null) {
                if (dialog.findViewById<SpanEditText>(R.id.et_Confirm_Password).text.toString().length > 0) {
                    dialog.findViewById<SpanEditText>(R.id.et_Confirm_Password).setSelection(dialog.findViewById<SpanEditText>(R.id.et_Confirm_Password).text.toString().length)
                }
            }
        }

        // Email-popup password field: when focus leaves and the trimmed text is non-blank but
        // fails isValidPassword, the field gets an error and the rules dialog opens. Blank text
        // produces nothing here; the required message comes only from Save.
        dialog.findViewById<SpanEditText>(R.id.et_password).setOnFocusChangeListener(
                View.OnFocusChangeListener { v, hasFocus ->
                    if (!hasFocus) {
                        if (dialog.findViewById<SpanEditText>(R.id.et_password).text != null) {
                            if (dialog.findViewById<SpanEditText>(R.id.et_password).text.toString().trim { it <= ' ' }.isNotEmpty()) {
                                if (!UtilsClass.isValidPassword(dialog.findViewById<SpanEditText>(R.id.et_password).text.toString())) {
                                    showPasswordRegexDialog(dialog.findViewById<SpanEditText>(R.id.et_password))
                                }
                            }
                        }
                    }
                })
        // Cancel dismisses the popup without sending anything; the isShowing check avoids
        // dismissing a dialog that is already closed.
        dialog.findViewById<SpanTextView>(R.id.tv_Cancel)
                .setOnClickListener {
                    if (dialog.isShowing) dialog.dismiss()
                }
        // Save hides the keyboard and runs every check for the current key ("All"). The request is
        // sent only when all checks pass; otherwise the popup stays open with its error messages
        // visible.
        dialog.findViewById<SpanTextView>(R.id.tv_Save)
                .setOnClickListener {
                    UtilsClass.hideSoftKeyBoard(it, mcontext)
                    if (isDataValidation(dialog, popupKey, "All")) {
                        updateMyAccountDetails(dialog, popupKey)
                    }
                }
        // Shows the popup once it is fully wired; all listeners are attached before it appears.
        if (!dialog.isShowing) dialog.show()
    }
    //endregion

    override fun onStop() {
        // Any socket is disconnected and its listeners are removed. If one was ever created, the
        // activity then finishes, so returning to this screen needs a new instance that fetches
        // the profile again.
        mSocket?.disconnect()
        mSocket?.off()
        if (mSocket != null) {
            finish()
        }
        super.onStop()
    }

    override fun onDestroy() {
        // Disconnects only a socket that still reports connected; after onStop has already
        // disconnected it, this block does nothing.
        if(mSocket!=null)
        {
            // mSocket was checked to be non-null on the line above, so connected() returns a
            // Boolean here and the !! does not throw.
            if (mSocket?.connected()!!) {
                mSocket?.disconnect()
                mSocket?.off()
            }
        }
        super.onDestroy()

    }


    //region Update User Details
    private fun updateMyAccountDetails(dialog: Dialog, popupKey: String) {
        // The request is built from the popup key. The numeric code from EnumClass.getCallFrom
        // decides which credential fields are filled, and codes other than 1, 2 and 5 send no
        // email or password at all.
        val updateMyAccountDetailsRequest = UpdateMyAccountDetailsRequest()
        updateMyAccountDetailsRequest.callFrom = EnumClass.getCallFrom(popupKey)
        updateMyAccountDetailsRequest.userId = epsUser?.userId
        // Language id is always sent as 0 from this screen.
        updateMyAccountDetailsRequest.languageId = 0

        // Code 1 sends the trimmed new email with et_password exactly as typed. Code 2 sends the
        // current and new passwords, and code 5 sends only the new password. Passwords are sent
        // untrimmed, even though isDataValidation checks the trimmed text.
        if (EnumClass.getCallFrom(popupKey) == 1) {
            updateMyAccountDetailsRequest.emailAddress = dialog.findViewById<SpanEditText>(R.id.et_NewEmailAddress)
                    .text.toString().trim { it <= ' ' }
            updateMyAccountDetailsRequest.password = dialog.findViewById<SpanEditText>(R.id.et_password)
                    .text.toString()
        } else if (EnumClass.getCallFrom(popupKey) == 2) {
            updateMyAccountDetailsRequest.currentPassword = dialog.findViewById<SpanEditText>(R.id.et_Current_Password)
                    .text.toString()
            updateMyAccountDetailsRequest.password = dialog.findViewById<SpanEditText>(R.id.et_New_Password)
                    .text.toString()
        } else if (EnumClass.getCallFrom(popupKey) == 5) {
            updateMyAccountDetailsRequest.password = dialog.findViewById<SpanEditText>(R.id.et_New_Password)
                    .text.toString()
        }

        // Sent for every code. In the email and password popups this is the prefilled name from
        // the screen, or an empty string when no valid name was shown.
        updateMyAccountDetailsRequest.contactName = dialog.findViewById<SpanEditText>(R.id.et_ContactName)
                .text.toString()

        val updateMyAccountDetails = UpdateMyAccountDetails()
        // Nothing on screen changes until this listener reports, and the popup stays open in the
        // meantime.
        updateMyAccountDetails.setOnResultListener(object : UpdateMyAccountDetails.OnResultListener {
            override fun onResultSuccess(updateMyAccountDetailsResponse: UpdateMyAccountDetailsResponse?) {
                // Success requires the status to equal the R.string.success text exactly, with
                // case compared.
                if (updateMyAccountDetailsResponse?.status != null && updateMyAccountDetailsResponse
                                .status.equals(resources.getString(R.string.success), ignoreCase = false)
                ) {
                    // Even on success, local updates, dismissal and the toast happen only when the
                    // first message has a shortMessage. With an empty message list or a null
                    // shortMessage, nothing changes and the popup stays open.
                    if (updateMyAccountDetailsResponse.messages.size > 0) {
                        if (updateMyAccountDetailsResponse.messages[0].shortMessage != null) {
                            if (EnumClass.getCallFrom(popupKey) == 1) {
                                // Code 1: the new email is stored through UserRepository and shown
                                // on screen, using the same trimmed text that was sent.
                                UserRepository.updateEmailAddress(
                                        this@UserProfileActivity,
                                        epsUser?.userId, dialog.findViewById<SpanEditText>(R.id.et_NewEmailAddress)
                                        .getText().toString().trim { it <= ' ' }
                                )
                                findViewById<SpanTextView>(R.id.tv_EmailAddress).text = dialog.findViewById<SpanEditText>(R.id.et_NewEmailAddress)
                                        .getText().toString().trim { it <= ' ' }
                            }
                            if (EnumClass.getCallFrom(popupKey) == 4) {
                                // Code 4: the name is stored and shown, and the add link is
                                // swapped for the name card. This is the same switch
                                // loadInitialValues makes for a non-empty name.
                                UserRepository.updateContactName(
                                        this@UserProfileActivity, epsUser?.userId,
                                        dialog.findViewById<SpanEditText>(R.id.et_ContactName).getText().toString()
                                )
                                findViewById<SpanTextView>(R.id.tv_ContactName).text = dialog.findViewById<SpanEditText>(R.id.et_ContactName)
                                        .getText().toString()
                                findViewById<SpanTextView>(R.id.tv_AddContactName).visibility =
                                        View.GONE
                                findViewById<CardView>(R.id.cv_ContactName).visibility =
                                        View.VISIBLE
                            }

                            // Code 5: after a password is set, the set link is replaced by the
                            // edit icon, so the next edit opens the "Password" popup with its
                            // current-password field.
                            if (EnumClass.getCallFrom(popupKey) == 5) {
                                findViewById<SpanTextView>(R.id.tvSetPassword).visibility =
                                        View.GONE
                                findViewById<ImageView>(R.id.img_PasswordEdit).visibility =
                                        View.VISIBLE
                            }

                            // Codes 2 and 5 emit the socket event. The payload reads
                            // tv_EmailAddress, which is not changed in these codes, so it carries
                            // the email currently on screen.
                            if (EnumClass.getCallFrom(popupKey) == 2 || EnumClass.getCallFrom(popupKey) == 5) {
                                EmitSocket()
                            }

                            // The popup is dismissed before the server message is toasted.
                            if (dialog.isShowing) dialog.dismiss()

                            Toast.makeText(
                                    mcontext,
                                    updateMyAccountDetailsResponse.messages[0].shortMessage,
                                    Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                } else if (updateMyAccountDetailsResponse?.messages != null) {
                    // Non-success status: the first message, if present with a shortMessage, is
                    // toasted, and the popup stays open so the user can correct the input and save
                    // again.
                    if (updateMyAccountDetailsResponse.messages.size > 0) {
                        if (updateMyAccountDetailsResponse.messages[0].shortMessage != null) {
                            Toast.makeText(
                                    mcontext,
                                    updateMyAccountDetailsResponse.messages[0].shortMessage,
                                    Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }
            }

            override fun onResultFail(resultCode: Int, responseString: String?, errorCode: String?, errorMessage: String?) {
                // Failures are passed to UtilsClass.responseError with the application context;
                // the popup stays open and no local data changes.
                UtilsClass.responseError(applicationContext, resultCode, errorMessage)
            }
        })
        // Sends the request built above; results arrive through the listener registered just
        // before.
        updateMyAccountDetails.UpdateMyAccountDetails(this, updateMyAccountDetailsRequest)
    }

    private fun EmitSocket() {
        // Any earlier socket is disconnected and stripped of listeners before a new one replaces
        // it, so this screen holds at most one socket reference.
        mSocket?.disconnect()
        mSocket?.off()
        // A new client for ApiClient.WEB_SOCKET is created on every call, then connected below
        // before the emit.
        mSocket = IO.socket(ApiClient.WEB_SOCKET)
        // The listener registered for "opsuseractivity" ignores its arguments; the same event name
        // is used for the emit below.
        mSocket?.on("opsuseractivity") { args -> }
        mSocket?.connect()
        // The payload has three keys: UserId, the on-screen email trimmed, and Type
        // "changepassword". accumulate on a fresh object with distinct keys stores each value as a
        // single value, as put would.
        if (mSocket != null) {
            val jSONObject = JSONObject()
            // epsUser!! throws NullPointerException if no active user was loaded.
            jSONObject.accumulate("UserId", epsUser!!.UserId)
            jSONObject.accumulate(
                    "EmailAddress",
                    findViewById<SpanTextView>(R.id.tv_EmailAddress).text.toString().trim { it <= ' ' }
            )
            jSONObject.accumulate("Type", "changepassword")
            Log.i("jSONObject", "jSONObject$jSONObject")
            mSocket!!.emit("opsuseractivity", jSONObject)
        }
    }
    //endregion

    //region Show Password Regex
    private fun showPasswordRegexDialog(etPassword: SpanEditText) {
        // Marks the field with an error and opens a modal list of password rules. OK cancels only
        // this alert, so the edit popup stays open.
        etPassword.error = "Invalid password"
        val alertDialogBuilder = AlertDialog.Builder(this@UserProfileActivity)
        // The rules are a fixed string. They are not read from UtilsClass.isValidPassword, so a
        // change to either one needs a matching change to the other.
        val passwordMessage = "Your password should:\n\n1. \"contain 8-12 characters\n2. have at least 1 number\n3. have at least 1 uppercase character\n4. have at least 1 lowercase character\n5. have at least 1 special character from ~ ! , % & @ # $ ^ * ? _ ` ( ) + "
        alertDialogBuilder.setMessage(passwordMessage)
        alertDialogBuilder.setCancelable(true)
        alertDialogBuilder.setPositiveButton("Ok") { dialog, _ -> dialog.cancel() }
        val alertDialog = alertDialogBuilder.create()
        alertDialog.show()
    }
    //endregion

    //region Data validation
    private fun isDataValidation(dialog: Dialog, popupKey: String, passwordType: String): Boolean {
        // Every applicable check runs without returning early, so all failing fields show their
        // messages at once. The result is false if any check fails. A key matching no block
        // returns true.
        var isValidData = true
        // Contact name fails when it is blank after trimming; the message goes on the EditText's
        // own error.
        if (popupKey.equals("ContactName")) {
            if (dialog.findViewById<SpanEditText>(R.id.et_ContactName) != null) {
                if (!UtilsClass.isValidString(dialog.findViewById<SpanEditText>(R.id.et_ContactName)
                                .getText().toString().trim { it <= ' ' })
                ) {
                    dialog.findViewById<SpanEditText>(R.id.et_ContactName).error =
                            resources.getString(R.string.contact_name_required)
                    isValidData = false
                }
            }
        }
        // Email mode ignores passwordType: both the password and the new email are checked on
        // every call. A field with null or blank text gets the "required" message, and non-blank
        // text that fails its validator gets the "invalid" one.
        if (popupKey.equals("Email")) {
            if (dialog.findViewById<SpanEditText>(R.id.et_password).text != null) {
                if (dialog.findViewById<SpanEditText>(R.id.et_password).getText().toString().trim { it <= ' ' }.isNotEmpty()) {
                    if (!UtilsClass.isValidPassword(dialog.findViewById<SpanEditText>(R.id.et_password).getText().toString().trim { it <= ' ' })) {
                        dialog.findViewById<SpanEditText>(R.id.et_password).error =
                                resources.getString(R.string.invalidPassword)
                        isValidData = false
                    }
                } else {
                    dialog.findViewById<SpanEditText>(R.id.et_password).error =
                            resources.getString(R.string.passwordRequired)
                    isValidData = false
                }
            } else {
                dialog.findViewById<SpanEditText>(R.id.et_password).error =
                        resources.getString(R.string.passwordRequired)
                isValidData = false
            }

            if (dialog.findViewById<SpanEditText>(R.id.et_NewEmailAddress).text != null) {
                if (dialog.findViewById<SpanEditText>(R.id.et_NewEmailAddress).getText().toString().trim { it <= ' ' }.isNotEmpty()) {
                    if (!UtilsClass.isValidEmail(dialog.findViewById<SpanEditText>(R.id.et_NewEmailAddress).getText().toString().trim { it <= ' ' })) {
                        dialog.findViewById<SpanEditText>(R.id.et_NewEmailAddress).error =
                                resources.getString(R.string.invalidEmailAddress)
                        isValidData = false
                    }
                } else {
                    dialog.findViewById<SpanEditText>(R.id.et_NewEmailAddress).error =
                            resources.getString(R.string.emailAddressRequired)
                    isValidData = false
                }
            } else {
                dialog.findViewById<SpanEditText>(R.id.et_NewEmailAddress).error =
                        resources.getString(R.string.emailAddressRequired)
                isValidData = false
            }
        }
        // The password modes show errors in separate TextViews. Each TextView is set VISIBLE with
        // a message on failure and hidden again when its field passes. passwordType "CurrentPwd",
        // "NewPwd", "ConfirmPwd" or "All" picks which blocks run.
        if (popupKey.equals("Password") || popupKey.equals("Setpassword")) {

            // The current password is checked only in "Password" mode, because "Setpassword" hides
            // that field.
            if (popupKey.equals("Password") && (passwordType.equals("CurrentPwd")
                            || passwordType.equals("All"))
            ) {
                if (dialog.findViewById<SpanEditText>(R.id.et_Current_Password).text != null) {
                    if (dialog.findViewById<SpanEditText>(R.id.et_Current_Password).getText()
                                    .toString().trim { it <= ' ' }.isNotEmpty()
                    ) {
                        // The trimmed current password must pass isValidPassword; the request
                        // later sends the untrimmed text.
                        if (!UtilsClass.isValidPassword(dialog.findViewById<SpanEditText>(R.id.et_Current_Password).getText().toString().trim { it <= ' ' })) {
                            dialog.findViewById<SpanTextView>(R.id.tv_CurrentPwdError).text =
                                    resources.getString(R.string.invalidPassword)
                            dialog.findViewById<SpanTextView>(R.id.tv_CurrentPwdError).visibility =
                                    View.VISIBLE
                            isValidData = false
                        } else {
                            dialog.findViewById<SpanTextView>(R.id.tv_CurrentPwdError).visibility =
                                    View.GONE
                        }
                    } else {
                        dialog.findViewById<SpanTextView>(R.id.tv_CurrentPwdError).text =
                                resources.getString(R.string.current_password_required)
                        dialog.findViewById<SpanTextView>(R.id.tv_CurrentPwdError).visibility =
                                View.VISIBLE
                        isValidData = false
                    }
                } else {
                    dialog.findViewById<SpanTextView>(R.id.tv_CurrentPwdError).text =
                            resources.getString(R.string.current_password_required)
                    dialog.findViewById<SpanTextView>(R.id.tv_CurrentPwdError).visibility =
                            View.VISIBLE
                    isValidData = false
                }
            }

            if (passwordType.equals("NewPwd") || passwordType.equals("All")) {
                if (dialog.findViewById<SpanEditText>(R.id.et_New_Password).text != null) {
                    if (dialog.findViewById<SpanEditText>(R.id.et_New_Password).getText()
                                    .toString().trim { it <= ' ' }.isNotEmpty()
                    ) {
                        // The new password must pass isValidPassword before it is compared with
                        // the current one.
                        if (!UtilsClass.isValidPassword(dialog.findViewById<SpanEditText>(R.id.et_New_Password).getText().toString().trim { it <= ' ' })) {
                            dialog.findViewById<SpanTextView>(R.id.tv_NewPwdError).text =
                                    resources.getString(R.string.invalidPassword)
                            dialog.findViewById<SpanTextView>(R.id.tv_NewPwdError).visibility =
                                    View.VISIBLE
                            isValidData = false
                        } else {
                            // The comparison uses untrimmed text and ignores case. For example,
                            // current "Secret@12" and new "sECRET@12" count as equal and are
                            // rejected. In "Setpassword" mode this comparison is skipped.
                            if (popupKey.equals("Password")
                                    && dialog.findViewById<SpanEditText>(R.id.et_New_Password)
                                            .getText().toString()
                                            .equals(
                                                    dialog.findViewById<SpanEditText>(R.id.et_Current_Password)
                                                            .getText().toString(),
                                                    ignoreCase = true
                                            )
                            ) {
                                dialog.findViewById<SpanTextView>(R.id.tv_NewPwdError).text =
                                        resources.getString(R.string.new_password_must_be_different)
                                dialog.findViewById<SpanTextView>(R.id.tv_NewPwdError).visibility =
                                        View.VISIBLE
                                isValidData = false
                            } else {
                                dialog.findViewById<SpanTextView>(R.id.tv_NewPwdError).visibility =
                                        View.GONE
                            }
                        }
                    } else {
                        // An empty field gets a mode-specific message: set_password_required in
                        // "Setpassword" mode, new_password_required otherwise.
                        if (popupKey.equals("Setpassword")) {
                            dialog.findViewById<SpanTextView>(R.id.tv_NewPwdError).text =
                                    resources.getString(R.string.set_password_required)
                        } else {
                            dialog.findViewById<SpanTextView>(R.id.tv_NewPwdError).text =
                                    resources.getString(R.string.new_password_required)
                        }
                        dialog.findViewById<SpanTextView>(R.id.tv_NewPwdError).visibility =
                                View.VISIBLE
                        isValidData = false
                    }
                } else {
                    if (popupKey.equals("Setpassword")) {
                        dialog.findViewById<SpanTextView>(R.id.tv_NewPwdError).text =
                                resources.getString(R.string.set_password_required)
                    } else {
                        dialog.findViewById<SpanTextView>(R.id.tv_NewPwdError).text =
                                resources.getString(R.string.new_password_required)
                    }
                    dialog.findViewById<SpanTextView>(R.id.tv_NewPwdError).visibility =
                            View.VISIBLE
                    isValidData = false
                }
            }

            if (passwordType.equals("ConfirmPwd") || passwordType.equals("All")) {
                if (dialog.findViewById<SpanEditText>(R.id.et_Confirm_Password).text != null) {
                    if (dialog.findViewById<SpanEditText>(R.id.et_Confirm_Password).getText().toString().trim { it <= ' ' }.isNotEmpty()) {
                        // The confirm field must itself pass isValidPassword before it is compared
                        // with the new password.
                        if (!UtilsClass.isValidPassword(dialog.findViewById<SpanEditText>(R.id.et_Confirm_Password).getText().toString().trim { it <= ' ' })) {
                            dialog.findViewById<SpanTextView>(R.id.tv_ConfirmPwdError).text =
                                    resources.getString(R.string.invalidPassword)
                            dialog.findViewById<SpanTextView>(R.id.tv_ConfirmPwdError).visibility =
                                    View.VISIBLE
                            isValidData = false
                        } else {
                            // Confirm must equal the new password exactly, with case and untrimmed
                            // text compared. For example, "Abcd@123" against "abcd@123" shows
                            // passwordMismatch.
                            if (!dialog.findViewById<SpanEditText>(R.id.et_Confirm_Password)
                                            .getText().toString()
                                            .equals(
                                                    dialog.findViewById<SpanEditText>(R.id.et_New_Password)
                                                            .getText().toString()
                                            )
                            ) {
                                dialog.findViewById<SpanTextView>(R.id.tv_ConfirmPwdError).text =
                                        resources.getString(R.string.passwordMismatch)
                                dialog.findViewById<SpanTextView>(R.id.tv_ConfirmPwdError).visibility =
                                        View.VISIBLE
                                isValidData = false
                            } else {
                                dialog.findViewById<SpanTextView>(R.id.tv_ConfirmPwdError).visibility =
                                        View.GONE
                            }
                        }
                    } else {
                        dialog.findViewById<SpanTextView>(R.id.tv_ConfirmPwdError).text =
                                resources.getString(R.string.confirmPasswordRequired)
                        dialog.findViewById<SpanTextView>(R.id.tv_ConfirmPwdError).visibility =
                                View.VISIBLE
                        isValidData = false
                    }
                } else {
                    dialog.findViewById<SpanTextView>(R.id.tv_ConfirmPwdError).text =
                            resources.getString(R.string.confirmPasswordRequired)
                    dialog.findViewById<SpanTextView>(R.id.tv_ConfirmPwdError).visibility =
                            View.VISIBLE
                    isValidData = false
                }
            }
        }
        // True only if no block that ran set a failure. Earlier messages for blocks that did not
        // run stay as they were.
        return isValidData
    }
    //endregion

    //region Get User Details
    private fun getUserDetails() {
        // The active user is read locally. The server fetch happens only when its userId is
        // non-null and passes isValidString; otherwise the layout keeps its inflated state and
        // epsUser may stay null.
        epsUser = UserRepository.getActiveUserDetail(this@UserProfileActivity)
        if (epsUser?.userId != null) {
            if (UtilsClass.isValidString(epsUser?.userId)) {
                getUserProfileDetailByUserId()
            }
        }
    }
    //endregion

    //region Get User Profile Detail
    private fun getUserProfileDetailByUserId() {
        // Exceptions thrown while building or sending the request are caught and dropped without
        // any message.
        try {
            val getUserProfileDetailbyUserIdRequest = GetUserProfileDetailbyUserIdRequest()
            getUserProfileDetailbyUserIdRequest.userId = epsUser?.userId
            val getUserProfileDetailbyUserId = GetUserProfileDetailbyUserId()
            getUserProfileDetailbyUserId.setOnResultListener(object : GetUserProfileDetailbyUserId.OnResultListener {
                override fun onResultSuccess(getUserProfileDetailbyUserIdResponse: GetUserProfileDetailbyUserIdResponse?) {
                    try {
                        // A null response shows a generic snackbar. Exceptions from
                        // loadInitialValues are caught here and only printed, so a partly filled
                        // screen can remain.
                        if (getUserProfileDetailbyUserIdResponse != null) {
                            loadInitialValues(getUserProfileDetailbyUserIdResponse)
                        } else {
                            UtilsClass.snackBar(
                                    this@UserProfileActivity, resources
                                    .getString(R.string.somethingWentWrong)
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onResultFail(resultCode: Int, responseString: String?, errorCode: String?, errorMessage: String?) {
                    // Any failure shows the same generic snackbar; nothing is retried.
                    UtilsClass.snackBar(this@UserProfileActivity, resources.getString(R.string.somethingWentWrong))
                }
            })
            getUserProfileDetailbyUserId.GetUserProfileDetailbyUserId(this@UserProfileActivity, getUserProfileDetailbyUserIdRequest)
        } catch (ex: Exception) {
        }
    }
    //endregion

    //region Load Initial Values
    private fun loadInitialValues(getUserProfileDetailbyUserIdResponse: GetUserProfileDetailbyUserIdResponse) {
        // With a non-blank name, the name card is shown and the add link hidden; otherwise the
        // reverse, which decides which of the two contact-name entry points is visible.
        if (getUserProfileDetailbyUserIdResponse.contactName != null
                && UtilsClass.isValidString(getUserProfileDetailbyUserIdResponse.contactName)
        ) {
            findViewById<SpanTextView>(R.id.tv_ContactName).text =
                    getUserProfileDetailbyUserIdResponse.contactName
            findViewById<CardView>(R.id.cv_ContactName).visibility = View.VISIBLE
            findViewById<SpanTextView>(R.id.tv_AddContactName).visibility = View.GONE
        } else {
            findViewById<CardView>(R.id.cv_ContactName).visibility = View.GONE
            findViewById<SpanTextView>(R.id.tv_AddContactName).visibility = View.VISIBLE
        }

        // The email label is set only for a valid address; otherwise it keeps whatever text the
        // layout gave it.
        if (getUserProfileDetailbyUserIdResponse.emailAddress != null
                && UtilsClass.isValidString(getUserProfileDetailbyUserIdResponse.emailAddress)
        ) {
            findViewById<SpanTextView>(R.id.tv_EmailAddress).text =
                    getUserProfileDetailbyUserIdResponse.emailAddress
        }

        // Any linked provider hides the email edit icon (INVISIBLE keeps its space in the layout)
        // and shows cv_Aliased. Without one, the icon is made visible.
        if (getUserProfileDetailbyUserIdResponse.isGoogleVerified
                || getUserProfileDetailbyUserIdResponse.isFacebookVerified
                || getUserProfileDetailbyUserIdResponse.isTwitterVerified
        ) {
            findViewById<ImageView>(R.id.img_EmailAddressEdit).visibility = View.INVISIBLE
            findViewById<CardView>(R.id.cv_Aliased).visibility = View.VISIBLE
        } else {
            findViewById<ImageView>(R.id.img_EmailAddressEdit).visibility = View.VISIBLE
        }

        // Only a user with isSetPassword and at least one linked provider sees the set-password
        // link instead of the edit icon. All other users keep the layout's default for both views.
        if (getUserProfileDetailbyUserIdResponse.isSetPassword) {
            if (getUserProfileDetailbyUserIdResponse.isGoogleVerified
                    || getUserProfileDetailbyUserIdResponse.isFacebookVerified
                    || getUserProfileDetailbyUserIdResponse.isTwitterVerified
            ) {
                findViewById<SpanTextView>(R.id.tvSetPassword).visibility = View.VISIBLE
                findViewById<ImageView>(R.id.img_PasswordEdit).visibility = View.GONE
            }
        }

        // Each provider badge is only ever turned on here, never hidden, so badges depend on the
        // layout default being hidden.
        if (getUserProfileDetailbyUserIdResponse.isGoogleVerified) {
            findViewById<FrameLayout>(R.id.fl_Google).visibility = View.VISIBLE
        }
        if (getUserProfileDetailbyUserIdResponse.isFacebookVerified) {
            findViewById<FrameLayout>(R.id.fl_Facebook).visibility = View.VISIBLE
        }
        if (getUserProfileDetailbyUserIdResponse.isTwitterVerified) {
            findViewById<FrameLayout>(R.id.fl_Twitter).visibility = View.VISIBLE
        }
    }
    //endregion

    override fun onResume() {
        super.onResume()

        // A screen view is sent on every resume, including the first one after onCreate, by which
        // point mTracker has been assigned.
        mTracker?.setScreenName(resources.getString(R.string.userprofile))
        mTracker?.send(HitBuilders.ScreenViewBuilder().build())

    }
}
