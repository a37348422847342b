/*
 * Collects a new company's name, address, optional EIN and optional logo, checks them, and sends
 * them to the server as a business record. The address comes back from CompanyAddressDialog into
 * workLocation. The logo goes through permission check, CropImage, onActivityResult and
 * saveCropImage before its file path is stored in companyLogoLocalPath. Pressing save runs
 * validation, uploads the logo to S3 when a file exists, and only then calls saveBusiness. A
 * successful save returns to the address book. Google address results arriving in onActivityResult
 * are passed on to the listener registered through getOnActivityResult.
 */
package com.pelmerex.se123paystubs.controller

import android.Manifest
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.drawable.BitmapDrawable
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.Toast

import androidx.fragment.app.Fragment

import com.google.android.libraries.places.api.Places
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.core.SaveBusinessRequest
import com.pelmerex.se123paystubs.core.SaveBusinessResponse
import com.pelmerex.se123paystubs.core.WorkLocation
import com.pelmerex.se123paystubs.core.eps_User
import com.pelmerex.se123paystubs.repository.UserRepository
import com.pelmerex.se123paystubs.utils.AppConstants
import com.pelmerex.se123paystubs.utils.PermissionUtils
import com.pelmerex.se123paystubs.utils.S3Utils
import com.pelmerex.se123paystubs.utils.UtilProgress
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.crop.CropImage
import com.pelmerex.se123paystubs.utils.widget.crop.CropImageView
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView
import com.pelmerex.se123paystubs.webservices.APILibrary
import com.pelmerex.se123paystubs.webservices.service_classes.SaveBusiness

import java.io.File
import java.util.Date
import java.util.UUID

class AddCompanyFragment : Fragment() {

    private var mContext: Context? = null
    private var epsUser: eps_User? = null
    private var mainView: View? = null
    /**
     * Set only by the address dialog's save callback; saveBusiness sends nothing while this is
     * null.
     */
    private var workLocation: WorkLocation? = null
    /**
     * A non-empty value means a logo has been chosen. It decides whether touching the logo field
     * opens the picker or a preview, and whether saving uploads a file first.
     */
    private var companyLogoLocalPath: String? = null
    /**
     * Receives only GOOGLE_ADDRESS_REQUEST results; a later getOnActivityResult call replaces an
     * earlier listener.
     */
    private var onActivityResultListenerListener: OnActivityResultListener? = null

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        mContext = activity
        mainView = inflater.inflate(R.layout.fragment_add_company, container, false)
        mContext = activity
        // Must run after the layout is inflated, because both initialization and listeners look up
        // views in mainView.
        loadOnCreate()
        return mainView
    }

    private fun loadOnCreate() {
        initialization()
        listeners()
        UtilsClass.setToolBarTitle("Add Company")
    }

    private fun isValidCompanyInfo(): Boolean {
        // Every check runs and no check returns early, so all invalid fields show their errors at
        // the same time.
        var isValid = true

        // The EIN is optional and its format is checked only when the field has text; address and
        // name are always required.
        if (UtilsClass.isValidStringFromEditText(mainView?.findViewById(R.id.etEin))) {
            if (!UtilsClass.isValidEIN(mainView?.findViewById<SpanEditText>(R.id.etEin)?.text.toString())) {
                mainView?.findViewById<SpanEditText>(R.id.etEin)?.error =
                    getString(R.string.validEIN)
                isValid = false
            }
        }

        // This checks only the address text. workLocation is checked separately in saveBusiness.
        if (!UtilsClass.isValidStringFromEditText(mainView?.findViewById(R.id.etCompanyAddress))) {
            mainView?.findViewById<SpanEditText>(R.id.etCompanyAddress)?.error =
                getString(R.string.required)
            isValid = false
        }
        if (!UtilsClass.isValidStringFromEditText(mainView?.findViewById(R.id.etCompanyName))) {
            mainView?.findViewById<SpanEditText>(R.id.etCompanyName)?.error =
                getString(R.string.required)
            isValid = false
        }

        return isValid

    }

    /**
     * Puts the logo field back into its empty state: no stored path, no text, no thumbnail, and
     * the upload icon shown in place of the close icon.
     */
    private fun clearCompanyLogo() {
        companyLogoLocalPath = null
        mainView?.findViewById<SpanEditText>(R.id.etCompanyLogo)?.setText(null)
        mainView?.findViewById<ImageView>(R.id.img_UploadLogo)?.visibility = View.VISIBLE
        mainView?.findViewById<ImageView>(R.id.imgUploadClose)?.visibility = View.GONE
        mainView?.findViewById<SpanEditText>(R.id.etCompanyLogo)
            ?.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
    }

    private fun listeners() {
        mainView?.findViewById<SpanEditText>(R.id.etCompanyAddress)?.setOnClickListener {
            if (UtilsClass.continuousClickCheck(it))
                showCompanyAddressDialog()
        }

        mainView?.findViewById<SpanEditText>(R.id.etCompanyLogo)?.setOnTouchListener(object :
            View.OnTouchListener {
            override fun onTouch(v: View?, event: MotionEvent?): Boolean {

                // Acts only on ACTION_UP, so a single tap triggers one action rather than one per
                // touch event.
                when (event?.action) {
                    MotionEvent.ACTION_UP -> {
                        if (UtilsClass.continuousClickCheck(v)) {
                            if (companyLogoLocalPath.isNullOrEmpty()) {
                                checkWriteAppPermission()
                            } else {
                                ViewCompanyLogoDialog(mContext!!, companyLogoLocalPath, null).show()
                            }
                        }

                    }
                }

                // Passing the event on to the view keeps its normal touch handling; a null view
                // consumes the event.
                return v?.onTouchEvent(event) ?: true
            }
        })

        mainView?.findViewById<ImageView>(R.id.imgUploadClose)?.setOnClickListener {
            clearCompanyLogo()
        }

        mainView?.findViewById<ImageView>(R.id.img_UploadLogo)?.setOnClickListener {
            checkWriteAppPermission()
        }

        mainView?.findViewById<SpanTextView>(R.id.cancelCompanyBtn)?.setOnClickListener {
            loadAddressBookFragment()
        }

        mainView?.findViewById<SpanTextView>(R.id.saveCompanyBtn)?.setOnClickListener {
            if (UtilsClass.continuousClickCheck(it)) {
                if (isValidCompanyInfo()) {
                    callSaveBusinessApi()
                }

            }
        }

        // Keeps the EIN in the form "XX-XXXXXXX" while the user types.
        mainView?.findViewById<SpanEditText>(R.id.etEin)?.addTextChangedListener(object :
            TextWatcher {
            var setSelectionPos: Int = 0
            var isApplyMasking: Boolean = true
            override fun beforeTextChanged(
                charSequence: CharSequence,
                start: Int, count: Int, after: Int
            ) {
                // Reformatting happens on pure inserts (count 0) and on one-character replacements
                // or deletions at index 3 or lower. For example, deleting the hyphen in "12-345"
                // (start 2) leaves "12345", which reformats back to "12-345". Deleting the last
                // digit of "12-3456" (start 6) is left as typed.
                isApplyMasking = (count == 0) || (count == 1 && start <= 3)

                // When the character at index 3, the first digit after the hyphen, is removed and
                // the text was longer than 4 characters, the cursor is later forced to index 4.
                setSelectionPos =
                    if (start == 3 && count == 1 && charSequence.length > 4) {
                        4
                    } else
                        0
            }

            override fun onTextChanged(charSequence: CharSequence, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable) {
                if (isApplyMasking) {
                    // The watcher passes itself in so einMasking can detach it while it rewrites
                    // the text.
                    einMasking(mainView?.findViewById<SpanEditText>(R.id.etEin)!!, s, this)
                }
                if(setSelectionPos == 4){
                    mainView?.findViewById<SpanEditText>(R.id.etEin)?.setSelection(4)
                }
            }

        })
    }

    private fun callSaveBusinessApi() {
        var companyLogoFileName: String? = null
        var companyLogoPath: String? = null

        if (!companyLogoLocalPath.isNullOrEmpty()) {
            val companyLogo = File(companyLogoLocalPath!!)
            if (companyLogo.exists()) {
                companyLogoFileName = UtilsClass.getLastPathFromUrl(companyLogoLocalPath!!)
                companyLogoPath =
                    "CompanyLogo/" + UUID.randomUUID().toString() + "/" + Date().time + "/" + companyLogoFileName
            }
        }

        if (!companyLogoLocalPath.isNullOrEmpty() && File(companyLogoLocalPath!!).exists()) {
            // The business is saved only after the upload completes, with the logo's file name and
            // key. If the upload fails, a toast is shown and nothing is saved.
            S3Utils.uploadToS3ByFilePath(
                mContext, mainView?.findViewById(R.id.addCompanyProgressBar),
                companyLogoLocalPath, companyLogoPath, false, object :
                    S3Utils.OnProcessComplete {
                    override fun onProcessComplete(keyName: String?, resultCode: Int) {
                        saveBusiness(companyLogoFileName, companyLogoPath)
                    }

                    override fun onProcessFailed(errorMessage: String?) {
                        Toast.makeText(mContext, getString(R.string.somethingWentWrong), Toast.LENGTH_LONG).show()
                    }

                })
        } else {
            // With no logo file, the business is saved right away with null logo fields.
            saveBusiness(null, null)
        }
    }

    private fun saveBusiness(companyLogoFileName: String?, companyLogoPath: String?) {
        // If the address or user is missing, nothing is sent and no message is shown.
        if (workLocation != null && epsUser != null && !epsUser?.UserId.isNullOrEmpty()) {
            UtilProgress.showProgress(mContext, mainView?.findViewById(R.id.addCompanyProgressBar), false)

            val saveBusinessReq = SaveBusinessRequest()
            // A null businessId marks this request as a new business rather than an edit.
            saveBusinessReq.businessId = null
            saveBusinessReq.userId = epsUser?.userId
            saveBusinessReq.emailAddress = epsUser?.emailAddress
            saveBusinessReq.businessName = mainView?.findViewById<SpanEditText>(R.id.etCompanyName)?.text?.toString()?.trim()

            var einStr: String? = null
            // The EIN is sent as digits only; "12-3456789" becomes "123456789". An empty field
            // leaves the EIN unset.
            if (UtilsClass.isValidString(mainView?.findViewById<SpanEditText>(R.id.etEin)?.text?.toString()?.trim())) {
                if (mainView?.findViewById<SpanEditText>(R.id.etEin)?.text?.toString()?.trim()?.contains("-")!!) {
                    einStr =
                        mainView?.findViewById<SpanEditText>(R.id.etEin)?.text?.toString()?.trim()
                            ?.replace(Regex("[-]"), "")
                    saveBusinessReq.setEIN(einStr)
                } else {
                    einStr = mainView?.findViewById<SpanEditText>(R.id.etEin)?.text?.toString()?.trim()
                    saveBusinessReq.setEIN(einStr)
                }
            }

            saveBusinessReq.workLocation = workLocation
            saveBusinessReq.companyLogoPath = companyLogoPath
            saveBusinessReq.companyLogoFileName = companyLogoFileName

            val businessApi = SaveBusiness()
            businessApi.saveBusiness(mContext, saveBusinessReq)
            businessApi.setOnResultListener(object : SaveBusiness.OnResultListener{
                override fun onResultFail(
                    resultCode: Int,
                    request: String?,
                    headers: String?,
                    errorMessage: String?
                ) {
                    UtilProgress.hideProgress(mContext, mainView?.findViewById(R.id.addCompanyProgressBar))
                    UtilsClass.responseError(mContext, resultCode, errorMessage)
                }

                override fun onResultSuccess(rspBusinessResponse: SaveBusinessResponse?) {
                    UtilProgress.hideProgress(mContext, mainView?.findViewById(R.id.addCompanyProgressBar))
                    // Shows the first server message even on a non-success status, but navigates
                    // back only when the status equals "Success", ignoring case.
                    UtilsClass.snackBar(mContext,rspBusinessResponse?.messages?.get(0)?.shortMessage)
                    if(rspBusinessResponse?.status?.equals("Success", true)!!){
                        loadAddressBookFragment()
                    }
                }

            })

        }
    }

    private fun initialization() {
        // The active user supplies the user ID and email for the save request.
        epsUser = UserRepository.getActiveUserDetail(mContext!!)
        // Blocking paste on the EIN means text only enters through typing, where the masking
        // watcher applies.
        UtilsClass.disableCopyPaste(mainView?.findViewById(R.id.etEin))

    }

    interface OnActivityResultListener {
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    }

    /**
     * Lets the host, typically the address dialog flow, receive Google autocomplete results that
     * arrive in this fragment's onActivityResult.
     */
    fun getOnActivityResult(activityResultListener: OnActivityResultListener) {
        onActivityResultListenerListener = activityResultListener
    }

    private fun showCompanyAddressDialog() {

        // Places is initialized only once, the first time the dialog is opened.
        if (!Places.isInitialized()) {
            Places.initialize(mContext!!, APILibrary.GOOGLE_API_KEY)
        }

        // The dialog receives the current workLocation. Its save callback updates both the visible
        // address text and the stored location.
        CompanyAddressDialog(this,
            workLocation,
            object : CompanyAddressDialog.ClickListeners {
                override fun onSaveCompanyAddress(workLocation: WorkLocation?) {
                    mainView?.findViewById<SpanEditText>(R.id.etCompanyAddress)
                        ?.setText(workLocation?.location)
                    this@AddCompanyFragment.workLocation = workLocation
                }

                override fun onStartActivityForResult() {
                    // The autocomplete is started from this fragment, so its result comes back to
                    // onActivityResult under GOOGLE_ADDRESS_REQUEST.
                    UtilsClass.startActivityForResultForGoogleAutoCompleteFromFragment(this@AddCompanyFragment)
                }

            }).show()
    }


    //EIN Auto Masking
    private fun einMasking(editText: EditText, editable: Editable, textWatcher: TextWatcher) {

        try {
            // The watcher is removed before setText and added back afterwards; otherwise setText
            // would call afterTextChanged again and recurse.
            editText.removeTextChangedListener(textWatcher)
            val position = editText.selectionStart
            val numbers = formatTextEIN(editable)
            editText.setText(numbers)
            // The cursor moves forward by the number of characters the formatting added. Typing
            // "123" with the cursor at 3 gives "12-3", so the cursor moves to 4. Any exception,
            // including an out-of-range selection, is caught and only printed.
            editText.setSelection(position + (numbers.length - editable.length))
            editText.addTextChangedListener(textWatcher)
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Keeps only digits and inserts a hyphen just before the third digit; "12a345" becomes
     * "12-345". This function adds no length limit.
     */
    private fun formatTextEIN(text: CharSequence): String {
        val numbers = StringBuilder()
        try {
            var currentNumberCount = 0
            for (i in 0 until text.length) {
                if (Character.isDigit(text[i])) {
                    if (currentNumberCount == 2) {
                        numbers.append("-")
                    }
                    numbers.append(text[i])
                    currentNumberCount++
                }

            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

        return numbers.toString()
    }

    //Company Logo
    private fun checkWriteAppPermission() {
        // If the storage check passes, the picker opens at once. Otherwise permission is
        // requested, and the answer arrives in onRequestPermissionsResult, which reopens the
        // picker.
        if (UtilsClass.checkExternalStorageWritable(mContext!!)) {
            pickImage()
        } else {
            PermissionUtils.requestPermissionsFromFragment(
                this, arrayOf(
                    Manifest.permission.WRITE_EXTERNAL_STORAGE
                )
            )
        }

    }

    private fun pickImage() {
        // The cropper returns its result to this fragment's onActivityResult under
        // CROP_IMAGE_ACTIVITY_REQUEST_CODE.
        CropImage.activity(null)
            .setGuidelines(CropImageView.Guidelines.ON)
            .start(context!!, this)
    }

    override fun onRequestPermissionsResult(
        requestCode: Int, permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result (an interrupted request) is ignored. The picker reopens only for request
        // code PERMISSION_REQUEST_CODE and only when every requested permission was granted.
        if (grantResults.isNotEmpty())
            when (requestCode) {
                PermissionUtils.PERMISSION_REQUEST_CODE -> if (PermissionUtils.isAllPermissionsGranted(mContext, permissions)) {
                    pickImage()
                }
            }

    }

    private fun saveCropImage(data: Intent?) {
        try {
            val result = CropImage.getActivityResult(data)
            // Writes the cropped bytes to internal storage as "CompanyLogo<epoch millis>.png",
            // giving each crop a separate file.
            val imageLocalPath = S3Utils.saveToInternalStorage(
                mContext,
                "CompanyLogo" + Date().time + ".png".trim(),
                result.getBytes(context)
            )
            if (imageLocalPath != null && imageLocalPath.exists()) {
                setCompanyLogImage(imageLocalPath.absolutePath)
            } else {
                // If the file was not written, any earlier logo is cleared rather than kept.
                clearCompanyLogo()
            }
        } catch (e: Exception) {
            // Any exception while reading or saving the crop is reported to the user as the file
            // being too large.
            Toast.makeText(mContext, R.string.file_too_large, Toast.LENGTH_LONG).show()
            e.printStackTrace()
        }
    }

    private fun setCompanyLogImage(imagePath: String?) {
        // A path with no "/" is treated as no logo. Otherwise the last path segment, such as
        // "CompanyLogo123.png", becomes the field text.
        if (!imagePath.isNullOrEmpty() && imagePath.contains('/')) {
            val temp = imagePath.split("/").toTypedArray()
            val imageName = temp[temp.size - 1]
            companyLogoLocalPath = imagePath
            mainView?.findViewById<SpanEditText>(R.id.etCompanyLogo)?.setText(imageName)

            if (companyLogoLocalPath != null && UtilsClass.isValidString(companyLogoLocalPath)) {
                val imgFile = File(companyLogoLocalPath!!)
                if (imgFile.exists()) {
                    var myBitmap = BitmapFactory.decodeFile(imgFile.absolutePath)
                    // The thumbnail is drawn at a fixed 75×50 pixels as the field's left drawable,
                    // whatever the cropped image's aspect ratio.
                    myBitmap = Bitmap.createScaledBitmap(myBitmap, 75, 50, false)

                    mainView?.findViewById<SpanEditText>(R.id.etCompanyLogo)
                        ?.setCompoundDrawablesWithIntrinsicBounds(
                            BitmapDrawable(
                                resources,
                                myBitmap
                            ), null, null, null
                        )
                }
            }

            // Swapping the upload icon for the close icon lets the next tap on the close icon call
            // clearCompanyLogo.
            mainView?.findViewById<ImageView>(R.id.img_UploadLogo)?.visibility = View.GONE
            mainView?.findViewById<ImageView>(R.id.imgUploadClose)?.visibility = View.VISIBLE

        } else {
            clearCompanyLogo()
        }

    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Only the crop request and the Google address request are handled; results for any other
        // request code are ignored.
        if (requestCode == CropImage.CROP_IMAGE_ACTIVITY_REQUEST_CODE) {
            try {
                val result = CropImage.getActivityResult(data)
                if (resultCode == Activity.RESULT_OK) {
                    // The result is read again inside saveCropImage. The copy here is used only
                    // for the error message.
                    saveCropImage(data)
                } else if (resultCode == CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE) {
                    UtilsClass.snackBar(mContext, "Cropping failed: " + result.error)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        } else if (requestCode == AppConstants.GOOGLE_ADDRESS_REQUEST) {
            try {
                if (onActivityResultListenerListener != null)
                    // The address result is forwarded only if a listener has been registered;
                    // otherwise it is dropped.
                    onActivityResultListenerListener!!.onActivityResult(requestCode, resultCode, data)
            } catch (e: Exception) {
                e.printStackTrace()
            }

        }
    }

    private fun uploadCompanyLogoToS3(imageLocalPath: String?, imageKeyName: String?) {
        if (!imageKeyName.isNullOrEmpty() && !imageLocalPath.isNullOrEmpty()) {
            S3Utils.uploadToS3ByFilePath(
                mContext, mainView?.findViewById(R.id.addCompanyProgressBar),
                imageLocalPath, imageKeyName, false, object : S3Utils.OnProcessComplete {
                    override fun onProcessComplete(keyName: String?, resultCode: Int) {

                    }

                    override fun onProcessFailed(errorMessage: String?) {

                    }

                })
        }
    }

    /**
     * Replaces the dashboardContainer content with a new AddressBookFragment; both cancel and a
     * successful save end here.
     */
    private fun loadAddressBookFragment() {
        UtilsClass.beginFragmentTransaction(
            AddressBookFragment.fragmentInstance(),
            fragmentManager,
            R.id.dashboardContainer
        )
    }

    companion object {
        /**
         * Returns a new fragment with no arguments; all state begins empty.
         */
        fun fragmentInstance(): AddCompanyFragment {
            return AddCompanyFragment()
        }
    }
}
