/*
 * Shows a form for editing an existing company's name, EIN and logo, then sends the changes to the
 * server. onCreateView reads the launch arguments, pre-fills the fields and wires listeners; the
 * save button validates and then goes either straight to callSaveBusinessApi or through a server
 * check for in-progress paystubs that may show a confirm dialog first. A newly cropped logo is
 * saved to internal storage, uploaded to S3 under a generated key, and only then is the business
 * record saved. The field state (companyLogoLocalPath, companyLogoPathFromApi, isPickImage, ein)
 * is shared between the UI callbacks and the save path. A successful save, like cancel, replaces
 * this fragment with AddressBookFragment.
 */
package com.pelmerex.se123paystubs.controller

import android.Manifest
import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.controller.dashboard.DashboardActivity
import com.pelmerex.se123paystubs.core.IsEmployeeHaveInprogressPaystubRequest
import com.pelmerex.se123paystubs.core.IsEmployeeHaveInprogressPaystubResponse
import com.pelmerex.se123paystubs.core.SaveBusinessRequest
import com.pelmerex.se123paystubs.core.SaveBusinessResponse
import com.pelmerex.se123paystubs.core.eps_User
import com.pelmerex.se123paystubs.repository.UserRepository
import com.pelmerex.se123paystubs.utils.PermissionUtils
import com.pelmerex.se123paystubs.utils.S3Utils
import com.pelmerex.se123paystubs.utils.UtilProgress
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.crop.CropImage
import com.pelmerex.se123paystubs.utils.widget.crop.CropImageView
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView
import com.pelmerex.se123paystubs.webservices.APILibrary
import com.pelmerex.se123paystubs.webservices.service_classes.IsEmployeeHaveInprogressPaystub
import com.pelmerex.se123paystubs.webservices.service_classes.SaveBusiness

import java.io.File
import java.util.Date
import java.util.UUID

/**
 * A simple [Fragment] subclass.
 *
 */
class EditCompanyFragment : Fragment() {

    /**
     * Root view inflated in onCreateView; every lookup below goes through it with safe calls, so
     * they do nothing if it is null.
     */
    private var mainView: View? = null
    /**
     * Logo path as received in the arguments; cleared when the user removes the logo, and reused
     * by the save when no new local file exists.
     */
    private var companyLogoPathFromApi: String? = null
    /**
     * Absolute path of a newly cropped logo in internal storage; when set and the file exists, it
     * takes priority over the API path and triggers an S3 upload on save.
     */
    private var companyLogoLocalPath: String? = null
    private var companyName: String? = null
    /**
     * Original EIN; preFillDetails rewrites it without dashes so that isDataChanged can compare it
     * with the dash-stripped field text.
     */
    private var ein: String? = null
    private var businessId: String? = null
    private var mContext: Context? = null
    private var epsUser: eps_User? = null
    /**
     * Starts true and is set false once a logo is picked or removed, which makes isDataChanged
     * return false.
     */
    var isPickImage = true

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        mainView = inflater.inflate(R.layout.fragment_edit_company, container, false)
        // Set before readBundle and loadOnCreate, because initialization and the later callbacks
        // dereference mContext with !!.
        mContext = activity
        readBundle(arguments)
        loadOnCreate()
        return mainView
    }

    /**
     * Keys must match the ones written by fragmentInstance; a null bundle leaves all four fields
     * null.
     */
    private fun readBundle(bundle: Bundle?) {
        if (bundle != null) {
            businessId = bundle.getSerializable("BusinessId") as String?
            companyName = bundle.getSerializable("companyName") as String?
            ein = bundle.getSerializable("EIN") as String?
            companyLogoPathFromApi = bundle.getSerializable("companyLogoPathFromApi") as String?
        }
    }

    /**
     * initialization must run first, since it loads epsUser, which saveBusiness later reads for
     * the user id and email.
     */
    private fun loadOnCreate() {
        initialization()
        preFillDetails()
        listeners()
        // Hides the dashboard's notification counter while this screen is open; the static view
        // may be null, so the check guards it.
        if (DashboardActivity.rlNotifCountt != null) {
            DashboardActivity.rlNotifCountt?.visibility = View.GONE
        }
    }

    /**
     * Fills the form from the arguments; the logo thumbnail loads asynchronously through Glide.
     */
    private fun preFillDetails() {
        setThumbnailCompanyLogo(companyLogoPathFromApi)
        mainView?.findViewById<SpanEditText>(R.id.etCompanyName)?.setText(companyName)
        if (UtilsClass.isValidString(ein)) {
            // Strips every dash so ein holds digits only, which the display loop and isDataChanged
            // both rely on.
            ein = ein?.replace(Regex("[-]"), "")
            var formattedEINForDisplay = ""
            if (!ein!!.contains("-")) {
                // Puts a dash before the third character, e.g. "123456789" becomes "12-3456789",
                // matching the mask that formatTextEIN applies while typing.
                for (i in ein!!.indices) {
                    if (i == 2) {
                        formattedEINForDisplay = "$formattedEINForDisplay-${ein!![i]}"
                    } else {
                        formattedEINForDisplay = formattedEINForDisplay.trim() + ein!![i]
                    }
                }
            } else {
                formattedEINForDisplay = ein!!
            }
            mainView?.findViewById<SpanEditText>(R.id.etEin)?.setText(formattedEINForDisplay)
        }
    }

    /**
     * Checks every rule rather than stopping at the first failure, so both fields can show an
     * error at once. The EIN is optional and is validated only when it is non-blank; the company
     * name is required.
     */
    private fun isValidCompanyInfo(): Boolean {
        var isValid = true
        if (UtilsClass.isValidStringFromEditText(mainView?.findViewById(R.id.etEin))) {
            if (!UtilsClass.isValidEIN(mainView?.findViewById<SpanEditText>(R.id.etEin)?.text.toString())) {
                mainView?.findViewById<SpanEditText>(R.id.etEin)?.error = getString(R.string.validEIN)
                isValid = false
            }
        }
        if (!UtilsClass.isValidStringFromEditText(mainView?.findViewById(R.id.etCompanyName))) {
            mainView?.findViewById<SpanEditText>(R.id.etCompanyName)?.error = getString(R.string.required)
            isValid = false
        }

        return isValid
    }

    /**
     * Resets both logo sources and the UI to the empty state: the upload icon is shown, the close
     * icon hidden and the thumbnail drawable removed.
     */
    private fun clearCompanyLogo() {
        companyLogoPathFromApi = null
        companyLogoLocalPath = null
        mainView?.findViewById<SpanEditText>(R.id.etCompanyLogo)?.setText(null)
        mainView?.findViewById<ImageView>(R.id.img_UploadLogo)?.setVisibility(View.VISIBLE)
        mainView?.findViewById<ImageView>(R.id.imgUploadClose)?.setVisibility(View.GONE)
        mainView?.findViewById<SpanEditText>(R.id.etCompanyLogo)?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    }

    private fun listeners() {

        // A touch listener is used on the logo field so that the release of a touch picks or
        // previews the logo.
        mainView?.findViewById<SpanEditText>(R.id.etCompanyLogo)?.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                val action = event.action
                if (action == MotionEvent.ACTION_UP) {
                    if (UtilsClass.continuousClickCheck(v)) {
                        // With no logo from either source, the tap starts the permission check and
                        // then the picker; otherwise it opens a preview dialog of the current
                        // logo.
                        if (companyLogoLocalPath.isNullOrEmpty() && companyLogoPathFromApi.isNullOrEmpty()) {
                            checkWriteAppPermission()
                        } else {
                            val dialog = ViewCompanyLogoDialog(mContext!!, companyLogoLocalPath, companyLogoPathFromApi)
                            dialog.show()
                        }
                    }
                }
                // Passes the event on to the view's own handler, so the field keeps its normal
                // touch behaviour.
                return v.onTouchEvent(event)
            }
        })

        mainView?.findViewById<ImageView>(R.id.imgUploadClose)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                clearCompanyLogo()
                // Marks the logo as changed so that the save goes through the in-progress paystub
                // check.
                isPickImage = false
            }
        })

        mainView?.findViewById<ImageView>(R.id.img_UploadLogo)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                checkWriteAppPermission()
            }
        })

        mainView?.findViewById<SpanTextView>(R.id.cancelCompanyBtn)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                loadAddressBookFragment()
            }
        })

        mainView?.findViewById<SpanTextView>(R.id.saveCompanyBtn)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (UtilsClass.continuousClickCheck(v)) {
                    if (isValidCompanyInfo()) {
                        // isDataChanged returns true when nothing was edited; in that case the
                        // business is saved directly with the flag false, skipping the server
                        // check.
                        if (isDataChanged()){
                            callSaveBusinessApi(false)
                        }else {
                            isEmployeeHaveInprogressPaystub()
                        }
                    }
                }
            }
        })

        // Live dash mask for the EIN field; beforeTextChanged decides whether afterTextChanged
        // should reformat the text and where to put the cursor.
        mainView?.findViewById<SpanEditText>(R.id.etEin)?.addTextChangedListener(object : TextWatcher {
            var isApplyMasking = true
            var setSelectionPos = 0

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {
                // && binds tighter than ||, so masking applies to any insertion (count 0) or to a
                // single-character removal at index 3 or earlier. Larger replacements or later
                // deletions leave the text as typed.
                if (count == 0 || count == 1 && start <= 3) {
                    isApplyMasking = true
                } else {
                    isApplyMasking = false
                }
                // Removing the character at index 3 of text longer than four characters sets the
                // cursor to 4 after afterTextChanged runs.
                if (start == 3 && count == 1 && s.length > 4) {
                    setSelectionPos = 4
                } else {
                    setSelectionPos = 0
                }
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(editable: Editable) {
                if (isApplyMasking) {
                    // einMasking detaches this watcher while it rewrites the text, so the setText
                    // inside it does not re-enter this callback.
                    einMasking(mainView?.findViewById<SpanEditText>(R.id.etEin)!!, editable, this)
                }
                if (setSelectionPos == 4) {
                    mainView?.findViewById<SpanEditText>(R.id.etEin)?.setSelection(4)
                }
            }
        })

    }

    /**
     * Returns true only when the trimmed name equals companyName, the EIN without dashes equals
     * ein (already dash-free from preFillDetails), and no image was picked or removed here
     * (isPickImage still true). Any edit, or a null original name or EIN, gives false.
     */
    private fun isDataChanged(): Boolean {
        var nameChanged = mainView?.findViewById<SpanEditText>(R.id.etCompanyName)?.text.toString().trim()
        if (nameChanged == companyName){
            var einChanged = mainView?.findViewById<SpanEditText>(R.id.etEin)?.text?.toString()?.replace("-","")!!
            if (einChanged.trim() == ein) {
                if (isPickImage){
                    return true
                }else
                    return false
            }
        }
        return false
    }

    /**
     * Chooses the logo fields for the request and uploads a new logo first when there is one; with
     * an empty businessId nothing happens at all. The flag is passed through unchanged to
     * saveBusiness.
     */
    private fun callSaveBusinessApi(isInprogressPaystubUpdate: Boolean) {
        if (businessId.isNullOrEmpty()) {
            return
        }
        var companyLogoFileName: String? = null
        var companyLogoPath: String? = null
        // A local path whose file no longer exists is treated like no local logo, so the save
        // falls back to the API path or sends no logo.
        if (companyLogoLocalPath.isNullOrEmpty() || !File(companyLogoLocalPath!!).exists()) {
            if (companyLogoPathFromApi.isNullOrEmpty()) {
                companyLogoPath = null
                companyLogoFileName = null
            } else {
                companyLogoPath = companyLogoPathFromApi
                companyLogoFileName = UtilsClass.getLastPathFromUrl(companyLogoPath!!)
            }
        } else {
            companyLogoFileName = UtilsClass.getLastPathFromUrl(companyLogoLocalPath!!)
            // Builds a unique remote key from a random UUID and the current millis, e.g.
            // "CompanyLogo/<uuid>/1700000000000/CompanyLogo1700000000000.png", so uploads never
            // share a key.
            companyLogoPath = "CompanyLogo/" + UUID.randomUUID().toString() + "/" + Date().time + "/" + companyLogoFileName
        }

        // Repeats the same test as above, so each branch sends the fileName and path computed
        // there.
        if (companyLogoLocalPath.isNullOrEmpty() || !File(companyLogoLocalPath!!).exists()) {
            if (companyLogoPathFromApi.isNullOrEmpty()) {
                saveBusiness(null, null, isInprogressPaystubUpdate)
            } else {
                saveBusiness(companyLogoFileName, companyLogoPath, isInprogressPaystubUpdate)
            }
        } else {
            // The business is saved only after the upload reports completion; on failure a toast
            // appears and no save request is sent.
            var onProcessListener: S3Utils.OnProcessComplete = object: S3Utils.OnProcessComplete {
                override fun onProcessComplete(filePath: String?, resultCode: Int) {
                    saveBusiness(companyLogoFileName, companyLogoPath, isInprogressPaystubUpdate)
                }

                override fun onProcessFailed(errorMessage: String?) {
                    Toast.makeText(mContext, getString(R.string.somethingWentWrong), Toast.LENGTH_LONG)
                            .show()
                }
            }
            S3Utils.uploadToS3ByFilePath(mContext,
                    mainView?.findViewById(R.id.addCompanyProgressBar),
                    companyLogoLocalPath,
                    companyLogoPath,
                    false,
                    onProcessListener)
        }
    }

    /**
     * Builds the request from the current form values rather than from the original arguments.
     * userId and email come from epsUser, which is null if initialization has not run.
     */
    private fun saveBusiness(companyLogoFileName: String?, companyLogoPath: String?, isInprogressPaystubUpdate: Boolean) {
        UtilProgress.showProgress(mContext, mainView?.findViewById(R.id.addCompanyProgressBar), false)
        var saveBusinessRequest = SaveBusinessRequest()
        saveBusinessRequest.setBusinessId(businessId)
        saveBusinessRequest.setUserId(epsUser?.getUserId())
        saveBusinessRequest.setEmailAddress(epsUser?.getEmailAddress())
        saveBusinessRequest.setBusinessName(mainView?.findViewById<SpanEditText>(R.id.etCompanyName)?.text.toString()
                .trim())
        saveBusinessRequest.setCompanyLogoFileName(companyLogoFileName)
        saveBusinessRequest.setIsInprogressPaystubUpdate(isInprogressPaystubUpdate)
        saveBusinessRequest.setCompanyLogoPath(companyLogoPath)
        // The EIN is sent only when the field is non-blank, and always without dashes; a blank
        // field leaves the request's EIN unset.
        if (UtilsClass.isValidString(mainView?.findViewById<SpanEditText>(R.id.etEin)?.text?.toString()?.trim())) {
            var einText = mainView?.findViewById<SpanEditText>(R.id.etEin)?.text?.toString()?.trim()
            einText = if (einText!!.contains("-")) {
                einText.replace("-", "")
            } else {
                einText
            }
            saveBusinessRequest.setEIN(einText)
        }

        val saveBusiness = SaveBusiness()
        saveBusiness.saveBusiness(mContext, saveBusinessRequest)
        // Both outcomes hide the progress bar that was shown at the start of this method.
        saveBusiness.setOnResultListener(object : SaveBusiness.OnResultListener {
            override fun onResultFail(resultCode: Int, request: String?, headers: String?, errorMessage: String?) {
                UtilProgress.hideProgress(mContext, mainView?.findViewById(R.id.addCompanyProgressBar))
                UtilsClass.responseError(mContext, resultCode, errorMessage)
            }

            override fun onResultSuccess(response: SaveBusinessResponse?) {
                UtilProgress.hideProgress(mContext, mainView?.findViewById(R.id.addCompanyProgressBar))
                // Shows the first server message as a snackbar whatever the status.
                var message = response?.getMessages()?.get(0)?.getShortMessage()
                UtilsClass.snackBar(mContext, message)
                // Status is compared case-insensitively; only "Success" leaves the screen, so any
                // other status keeps the user on the form to retry.
                if (response?.getStatus()?.equals("Success", true)!!) {
                    loadAddressBookFragment()
                }
            }

        })
    }

    /**
     * Asks the server whether this business has an in-progress paystub before saving edited data.
     * The result chooses between the confirm dialog and a direct save with the flag false.
     */
    private fun isEmployeeHaveInprogressPaystub(){
        UtilProgress.showProgress(mContext, mainView?.findViewById(R.id.addCompanyProgressBar), false)

        var request = IsEmployeeHaveInprogressPaystubRequest()
        request.setBusinessId(businessId)

        var inprogressPaystub = IsEmployeeHaveInprogressPaystub()
        inprogressPaystub.setOnResultListener(object : IsEmployeeHaveInprogressPaystub.OnResultListener{
            override fun onResultFail(resultCode: Int, request: String?, headers: String?, errorMessage: String?) {
                UtilProgress.hideProgress(mContext, mainView?.findViewById(R.id.addCompanyProgressBar))
                UtilsClass.responseError(mContext, resultCode, errorMessage)
            }

            override fun onResultSuccess(response: IsEmployeeHaveInprogressPaystubResponse?) {

                UtilProgress.hideProgress(mContext, mainView?.findViewById(R.id.addCompanyProgressBar))
                // A null response only hides the progress bar, so nothing is saved.
                if (response!=null) {
                    try {
                        // Any status other than the success string, or no in-progress paystub,
                        // falls through to a plain save with the flag false.
                        if (response.getStatus() == mContext!!.resources.getString(R.string.success)) {
                            if (response.getIsInprogressPaystub()!!) {
                                showAlert()
                            } else {
                                callSaveBusinessApi(false)
                            }
                        } else {
                            callSaveBusinessApi(false)
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }

        })
        inprogressPaystub.IsEmployeeHaveInprogressPaystub(mContext,request)
    }

    /**
     * Asks whether in-progress paystubs should also take the new company details; either button
     * dismisses the dialog and saves, and the answer is passed as isInprogressPaystubUpdate.
     */
    private fun showAlert() {
        val dialog = Dialog(mContext!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.alert_msg_for_paystub_inprogress)

        // The dialog is 85% of the screen width, e.g. 1080 px gives 918 px.
        val width = (mContext!!.resources.displayMetrics.widthPixels * 0.85).toInt()
        dialog.window!!.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.setCancelable(true)
        // The back key can still cancel the dialog, which closes it without saving, while outside
        // touches are ignored.
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        val dialogBodyText: SpanTextView = dialog.findViewById(R.id.dialogBodyText)
        dialogBodyText.text = getString(R.string.paystub_inprogress)


        dialog.findViewById<SpanTextView>(R.id.yesBtn).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    // The isShowing check stops a second tap from sending a second save.
                    if (dialog.isShowing) {
                        dialog.dismiss()
                        callSaveBusinessApi(true)
                    }
                }
            }
        )

        dialog.findViewById<SpanTextView>(R.id.noBtn).setOnClickListener(
            object : View.OnClickListener {
                override fun onClick(v: View) {
                    if (dialog.isShowing) {
                        dialog.dismiss()
                        callSaveBusinessApi(false)
                    }
                }
            }
        )

        if (!dialog.isShowing) {
            dialog.show()
        }
    }

    private fun initialization() {
        epsUser = UserRepository.getActiveUserDetail(mContext!!)
        // Copy and paste is disabled on the EIN field, so text reaches the mask only through
        // typing.
        UtilsClass.disableCopyPaste(mainView?.findViewById(R.id.etEin))
    }

    /**
     * Rewrites the field with the masked text and moves the cursor by the change in length. Typing
     * "123" with the cursor at 3 gives "12-3", a diff of 1 and the cursor at 4.
     */
    private fun einMasking(ein: EditText, s: Editable, mTextWatcher: TextWatcher?) {
        try {
            // Removing the watcher before setText and adding it back afterwards stops the rewrite
            // from re-triggering afterTextChanged.
            ein.removeTextChangedListener(mTextWatcher)
            val curIndex = ein.selectionStart
            val formattedEIN = formatTextEIN(s)
            ein.setText(formattedEIN)
            val diff = formattedEIN.length - s.length
            ein.setSelection(curIndex + diff)
            ein.addTextChangedListener(mTextWatcher)
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Keeps only digits and puts a dash before the third one; any other characters, old dashes
     * included, are dropped. For example "12a345" gives "12-345", and "1" gives "1" with no dash.
     */
    private fun formatTextEIN(s: CharSequence): String {
        val output = StringBuilder()
        try {
            var count = 0
            for (i in 0 until s.length) {
                if (Character.isDigit(s[i])) {
                    if (count == 2) {
                        output.append("-")
                    }
                    output.append(s[i])
                    count++
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return output.toString()
    }


    /**
     * Opens the cropper at once when storage is writable; otherwise it requests
     * WRITE_EXTERNAL_STORAGE, and onRequestPermissionsResult resumes the pick.
     */
    private fun checkWriteAppPermission() {

        if (mContext?.let { UtilsClass.checkExternalStorageWritable(it) }!!) {
            pickImage()
        } else {
            PermissionUtils.requestPermissionsFromFragment(
                    this, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
        }
    }

    private fun pickImage() {
        // Results come back to this fragment's onActivityResult under
        // CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        CropImage.activity(null)
                .setGuidelines(CropImageView.Guidelines.ON)
                .start(context!!, this)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        // An empty grantResults array, as when the request is interrupted, does nothing; the
        // picker opens only when every requested permission is granted.
        if (grantResults.isNotEmpty()) {
            if (requestCode == PermissionUtils.PERMISSION_REQUEST_CODE) {
                if (PermissionUtils.isAllPermissionsGranted(mContext, permissions)) {
                    pickImage()
                }
            }
        }
    }


    /**
     * Writes the cropped image bytes to internal storage under "CompanyLogo<millis>.png" and then
     * shows it; if no file results, the logo is cleared instead.
     */
    private fun saveCropImage(data: Intent?) {
        try {
            val result = CropImage.getActivityResult(data)
            val cropImagePath = "CompanyLogo" + Date().time + ".png".trim()
            val file = S3Utils.saveToInternalStorage(mContext, cropImagePath, result.getBytes(context))
            if (file != null && file.exists()) {
                setCompanyLogImage(file.absolutePath)
            } else {
                clearCompanyLogo()
            }
        } catch (e: java.lang.Exception) {
            // Any failure in reading or saving the crop is reported as the file being too large.
            Toast.makeText(mContext, R.string.file_too_large, Toast.LENGTH_LONG).show()
            e.printStackTrace()
        }
    }

    /**
     * Accepts only a path containing '/'; its last segment becomes the text shown in the logo
     * field. For example "/data/x/CompanyLogo1.png" shows "CompanyLogo1.png".
     */
    private fun setCompanyLogImage(filePath: String?) {
        val filename: String
        if (filePath == null || !filePath.contains('/')) {
            clearCompanyLogo()
            return
        }
        val strLastIndex = filePath.split("/")
        filename = strLastIndex[strLastIndex.size - 1]
        companyLogoLocalPath = filePath
        mainView?.findViewById<SpanEditText>(R.id.etCompanyLogo)?.setText(filename)

        // Marks the logo as changed, which sends the next save through the in-progress paystub
        // check.
        isPickImage = false

        if (companyLogoLocalPath != null && UtilsClass.isValidString(companyLogoLocalPath)) {
            val data = File(companyLogoLocalPath!!)
            if (data.exists()) {
                val myBitmap = BitmapFactory.decodeFile(data.absolutePath)
                // The decoded bitmap is scaled to 75x50 without filtering for the field's left
                // drawable, the same size as the remote thumbnail.
                val smallMarker = Bitmap.createScaledBitmap(myBitmap, 75, 50, false)
                mainView?.findViewById<SpanEditText>(R.id.etCompanyLogo)?.setCompoundDrawablesWithIntrinsicBounds(BitmapDrawable(resources, smallMarker), null, null, null)
            }
        }
        mainView?.findViewById<ImageView>(R.id.img_UploadLogo)?.setVisibility(View.GONE)
        mainView?.findViewById<ImageView>(R.id.imgUploadClose)?.setVisibility(View.VISIBLE)

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Crop activity request, and below its error result code
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            try {
                // Read before the result code is checked so that the error branch can use it; a
                // failure here is only logged.
                val result = CropImage.getActivityResult(data)
                if (resultCode == Activity.RESULT_OK) {
                    saveCropImage(data)
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    val error = result.error
                    UtilsClass.snackBar(mContext, "Cropping failed: $error")
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    private fun loadAddressBookFragment() {
        // Replaces this fragment in the dashboard container; used for both cancel and a successful
        // save.
        UtilsClass.beginFragmentTransaction(AddressBookFragment.fragmentInstance(), fragmentManager, R.id.dashboardContainer)

    }

    companion object {
        /**
         * The keys written here are the ones readBundle reads back; any value may be null.
         */
        fun fragmentInstance(businessId: String?, companyName: String?, ein: String?, companyLogoPathFromApi: String?): EditCompanyFragment {
            val bundle = Bundle()
            bundle.putSerializable("BusinessId", businessId)
            bundle.putSerializable("companyName", companyName)
            bundle.putSerializable("EIN", ein)
            bundle.putSerializable("companyLogoPathFromApi", companyLogoPathFromApi)
            val fragment = EditCompanyFragment()
            fragment.arguments = bundle
            return fragment
        }
    }

    /**
     * Loads the logo from S3 as a 75x50 thumbnail and shows its file name; an empty path, or one
     * without '/', leaves the field empty.
     */
    private fun setThumbnailCompanyLogo(companyLogoPath: String?) {
        try {
            if (companyLogoPath.isNullOrEmpty()) {
                return
            }

            if (companyLogoPath.contains('/')) {
                val strLastIndex = companyLogoPath.split("/")
                val fileName = strLastIndex[strLastIndex.size - 1]
                // Any bucket URL prefix is stripped and then added back, so both a full URL and a
                // bare key resolve to the same address.
                Glide.with(mContext!!)
                        .load(S3Utils.onFileStore("https://s3.amazonaws.com/" + APILibrary.S3_BUCKET_NAME + "/" + companyLogoPath.replace("https://s3.amazonaws.com/" + APILibrary.S3_BUCKET_NAME + "/", "")))
                        .into(object : CustomTarget<Drawable>(75, 50) {
                            // When Glide clears the load, the placeholder replaces the thumbnail;
                            // the null check avoids touching a view that is gone.
                            override fun onLoadCleared(placeholder: Drawable?) {
                                try {
                                    if (mainView != null) {
                                        mainView?.findViewById<SpanEditText>(R.id.etCompanyLogo)?.setCompoundDrawablesWithIntrinsicBounds(placeholder, null, null, null)
                                    }
                                } catch (ex: Exception) {
                                    ex.printStackTrace()
                                }
                            }

                            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                try {
                                    // The cast assumes Glide delivered a BitmapDrawable; any other
                                    // drawable type throws, which the catch below only logs.
                                    val smallMarker = Bitmap.createScaledBitmap((resource as BitmapDrawable).bitmap, 75, 50, false)
                                    mainView?.findViewById<SpanEditText>(R.id.etCompanyLogo)?.setCompoundDrawablesWithIntrinsicBounds(BitmapDrawable(resources, smallMarker), null, null, null)
                                    mainView?.findViewById<SpanEditText>(R.id.etCompanyLogo)?.setText(fileName)
                                    mainView?.findViewById<ImageView>(R.id.img_UploadLogo)?.setVisibility(View.GONE)
                                    mainView?.findViewById<ImageView>(R.id.imgUploadClose)?.setVisibility(View.VISIBLE)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                }
                            }
                        })
            }
        } catch (ex: java.lang.Exception) {
            ex.printStackTrace()
        }
    }

}
