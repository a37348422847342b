/*
 * Shows the active user's businesses as a list of inflated rows and lets the user open, edit,
 * delete or add a business. onCreateView inflates the layout and stores the activity as mContext,
 * then getUserDetails sets the title, reads the active user, starts the asynchronous address-book
 * request and wires the add-company buttons. When a successful, non-empty response arrives,
 * loadInitialValues rebuilds the container with one row per business from getPaySlipListView. Each
 * row's menu goes through showPopupWindow to an edit screen or to a delete confirmation, and
 * callDeleteBusiness reloads the list once the server answers. mContext and mainView are shared by
 * every method and are only set in onCreateView, so nothing else may run before it.
 */
package com.pelmerex.se123paystubs.controller

import android.Manifest
import android.app.Dialog
import android.content.Context
import android.content.pm.PackageManager
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.core.AddressBookDetails
import com.pelmerex.se123paystubs.core.DeleteBusinessRequest
import com.pelmerex.se123paystubs.core.DeleteBusinessResponse
import com.pelmerex.se123paystubs.core.GetAddressBookDetailsRequest
import com.pelmerex.se123paystubs.core.GetAddressBookDetailsResponse
import com.pelmerex.se123paystubs.core.GetPayStubOrderSummaryResponse
import com.pelmerex.se123paystubs.core.eps_User
import com.pelmerex.se123paystubs.repository.UserRepository
import com.pelmerex.se123paystubs.utils.AlertPopUp
import com.pelmerex.se123paystubs.utils.PermissionUtils
import com.pelmerex.se123paystubs.utils.UtilProgress
import com.pelmerex.se123paystubs.utils.S3Utils
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView
import com.pelmerex.se123paystubs.webservices.APILibrary
import com.pelmerex.se123paystubs.webservices.service_classes.DeleteBusiness
import com.pelmerex.se123paystubs.webservices.service_classes.GetAddressBookDetails
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import java.util.Locale
import java.util.Objects
import java.util.Vector

/**
 * Every navigation started here replaces the content of the view with id dashboardContainer
 * through UtilsClass.beginFragmentTransaction, using the fragmentManager this fragment is attached
 * to.
 */
class AddressBookFragment : Fragment() {

    companion object {
        /**
         * Returns a new instance with no arguments Bundle; everything the screen shows is fetched
         * at view creation.
         */
        fun fragmentInstance(): AddressBookFragment {
            return AddressBookFragment()
        }
    }

    /**
     * Hosting activity captured in onCreateView; many methods force-unwrap it with !!, so they
     * throw if called before the view is created.
     */
    private var mContext: Context? = null
    /**
     * Root of the inflated layout; every view lookup, including the progress bar pb_CompanyList,
     * goes through it.
     */
    private var mainView: View? = null
    /**
     * Filled by getUserDetails from UserRepository; getAddressBookDetails force-unwraps its
     * userId, so a missing active user ends in a NullPointerException there.
     */
    private var epsUser: eps_User? = null
    private var getPayStubOrderSummaryResponse: GetPayStubOrderSummaryResponse? = null
    /**
     * Analytics tracker taken from the AppController application and used only in onResume.
     */
    private var mTracker: Tracker? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // attachToRoot is false because the fragment manager adds the returned view to the
        // container itself.
        mainView = inflater.inflate(R.layout.fragment_addressbook_companylist, container, false)
        mContext = activity
        // Runs before mTracker is set because the loading chain only needs mContext and mainView,
        // both assigned above.
        getUserDetails()
        mTracker = (activity?.application as AppController).defaultTracker()
        return mainView
    }

    /**
     * Also used as the full reload after a delete: it re-reads the active user, fetches the list
     * again and re-registers the add-company listeners.
     */
    private fun getUserDetails() {
        UtilsClass.setToolBarTitle("Address Book")
        epsUser = UserRepository.getActiveUserDetail(mContext!!)
        // The request is asynchronous, so the listeners below are wired before any data has
        // arrived.
        getAddressBookDetails()
        setOnClickListeners()

    }

    //load initial values
    private fun loadInitialValues(addressBookDetailsList: Vector<AddressBookDetails>) {

        // The container is emptied first so that a reload, such as the one after a delete,
        // replaces the rows instead of appending duplicates.
        mainView?.let {
            if (it.findViewById<LinearLayout>(R.id.ll_AddressBookCompany) != null) {
                mainView?.findViewById<LinearLayout>(R.id.ll_AddressBookCompany)?.removeAllViews()
            }
        }

        // Rows are added in the order of the vector, one per AddressBookDetails entry.
        for (i in addressBookDetailsList.indices) {
            mainView?.let {
                if (it.findViewById<LinearLayout>(R.id.ll_AddressBookCompany) != null) {
                    mainView?.findViewById<LinearLayout>(R.id.ll_AddressBookCompany)?.addView(getPaySlipListView(addressBookDetailsList.get(i)))
                }
            }
        }
    }

    //Pay Slip list view
    private fun getPaySlipListView(addressBookDetails: AddressBookDetails): View? {
        val inflater = LayoutInflater.from(context)
        // Inflated with a null parent, so layout_ attributes on the row layout's root are not
        // applied when the row is added to the container.
        val rowView: View? = inflater.inflate(R.layout.company_address_list, null)
        // Any exception in this first block returns the partly filled row at once, skipping the
        // EIN text and both click handlers set further down.
        try {
            if (rowView != null) {
                if (rowView.findViewById<SpanTextView>(R.id.tv_CompanyName) != null) {
                    rowView.findViewById<SpanTextView>(R.id.tv_CompanyName).text = addressBookDetails.businessName
                }
            }
            // Counts are written only when non-null; otherwise the text from the layout stays in
            // place.
            if (addressBookDetails.employeeCount != null) {
                if (rowView != null) {
                    if (rowView.findViewById<SpanTextView>(R.id.tv_EmployeeCount) != null) {
                        rowView.findViewById<SpanTextView>(R.id.tv_EmployeeCount).text = addressBookDetails.employeeCount.toString()
                    }
                }
            }
            if (addressBookDetails.contractorCount != null) {
                if (rowView != null) {
                    if (rowView.findViewById<SpanTextView>(R.id.tv_ContractorCount) != null) {
                        rowView.findViewById<SpanTextView>(R.id.tv_ContractorCount).text = addressBookDetails.contractorCount.toString()
                    }
                }
            }
            // Exactly one work location shows the location name and hides the count; any other
            // value shows the count instead. With workLocationCount 3, tv_LocationCount reads "3",
            // ll_LocationCount is visible and ll_Location is gone. With a count of 1 but a null
            // location, neither section's visibility is changed.
            if (addressBookDetails.workLocationCount != null) {
                if (addressBookDetails.workLocationCount == 1) {
                    if (addressBookDetails.location != null) {
                        if (rowView != null) {
                            if (rowView.findViewById<SpanTextView>(R.id.tv_Location) != null) {
                                rowView.findViewById<SpanTextView>(R.id.tv_Location).text = addressBookDetails.location
                            }
                        }
                        if (rowView != null) {
                            if (rowView.findViewById<LinearLayout>(R.id.ll_LocationCount) != null) {
                                rowView.findViewById<LinearLayout>(R.id.ll_LocationCount).visibility = View.GONE
                            }
                        }
                        if (rowView != null) {
                            if (rowView.findViewById<LinearLayout>(R.id.ll_Location) != null) {
                                rowView.findViewById<LinearLayout>(R.id.ll_Location).visibility = View.VISIBLE
                            }
                        }
                    }
                } else {
                    if (rowView != null) {
                        if (rowView.findViewById<SpanTextView>(R.id.tv_LocationCount) != null) {
                            rowView.findViewById<SpanTextView>(R.id.tv_LocationCount).text = addressBookDetails.workLocationCount.toString()
                        }
                    }
                    if (rowView != null) {
                        if (rowView.findViewById<LinearLayout>(R.id.ll_LocationCount) != null) {
                            rowView.findViewById<LinearLayout>(R.id.ll_LocationCount).visibility = View.VISIBLE
                        }
                    }
                    if (rowView != null) {
                        if (rowView.findViewById<LinearLayout>(R.id.ll_Location) != null) {
                            rowView.findViewById<LinearLayout>(R.id.ll_Location).visibility = View.GONE
                        }
                    }

                }
            }
            // A non-empty logo path shows the image and hides the initials text; otherwise the
            // initials branch below runs.
            var companyLogoUrl = addressBookDetails.companyLogoPath
            if (!companyLogoUrl.isNullOrEmpty()) {
                val logoImage = rowView?.findViewById<CircleImageView>(R.id.img_CompanyLog)
                logoImage!!.visibility = View.VISIBLE
                var logoName = rowView!!.findViewById<TextView>(R.id.tv_LogoName)
                logoName!!.visibility = View.GONE
                Picasso.get().load(S3Utils.onFileStore("https://s3.amazonaws.com/" + APILibrary.S3_BUCKET_NAME + "/" + companyLogoUrl?.replace("https://s3.amazonaws.com/" + APILibrary.S3_BUCKET_NAME + "/", "")))
                    .placeholder(R.drawable.user_profile_icon_72)
                    .error(R.drawable.user_profile_icon_72)
                    .into(rowView.findViewById<CircleImageView>(R.id.img_CompanyLog))
            } else {
                // With no logo, initials are built from the first character of each
                // space-separated word of the business name.
                try {
                    if (addressBookDetails.businessName != null) {
                        var initials = ""
                        // Splitting is on single spaces. A leading, trailing or doubled space
                        // yields an empty word, and word[0] then throws; the catch at the end of
                        // this branch logs it, and the logo area keeps its layout defaults.
                        val businessNameSplit = addressBookDetails.businessName!!.split(" ");
                        for (word in businessNameSplit) {
                            initials += word[0]
                        }
                        var size  = initials.length


                        try {
                            // With several initials, only the first and the last are shown. "Acme
                            // Widget Co" gives "AWC", size 3, so the text is "AC". A single word
                            // such as "acme" gives "a", shown as "A".
                            if (size > 1) {


                                val stringBuilder = StringBuilder()


                                stringBuilder.append(initials.substring(0, 1).uppercase(Locale.getDefault()))

                                stringBuilder.append(initials.substring(initials.lastIndex).uppercase(Locale.getDefault()))
                                if (rowView != null) {
                                    if (rowView.findViewById<TextView>(R.id.tv_LogoName) != null) {
                                        rowView.findViewById<TextView>(R.id.tv_LogoName).text = stringBuilder
                                    }
                                }

                            } else {

                                if (rowView != null) {
                                    if (rowView.findViewById<TextView>(R.id.tv_LogoName) != null) {
                                        rowView.findViewById<TextView>(R.id.tv_LogoName).text = initials.uppercase(
                                            Locale.ROOT)
                                    }
                                }
                            }
                            // Once the initials text is set, the image is hidden and the initials
                            // view is shown in its place.
                            val logoImage = rowView?.findViewById<CircleImageView>(R.id.img_CompanyLog)
                            logoImage!!.visibility = View.GONE
                            var logoName = rowView!!.findViewById<TextView>(R.id.tv_LogoName)

                            logoName!!.visibility = View.VISIBLE
                        } catch (e: Exception) {
                            e.printStackTrace()
                        }


                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }

            }
        } catch (e: Exception) {
            // The row is still returned so the list keeps an entry for this business, but without
            // its EIN text or click handlers.
            e.printStackTrace()
            return rowView
        }
        // Second stage: the EIN label, the overflow menu and the row tap. Failures here are logged
        // and the row is returned as it is.
        try {
            var description = SpannableStringBuilder()
            // A valid EIN is shown as " (EIN: 123)". Otherwise tv_EIN is removed from the layout
            // with GONE, so it leaves no gap.
            if (UtilsClass.isValidString(addressBookDetails.ein)) {
                addressBookDetails.ein?.apply {
                    description.append(" (EIN: ").append(addressBookDetails.ein).append(")")
                    rowView?.let {
                        if (it.findViewById<SpanTextView>(R.id.tv_EIN) != null) {
                            it.findViewById<SpanTextView>(R.id.tv_EIN).text = description
                        }
                    }
                }
            } else {
                rowView?.let {
                    if (it.findViewById<SpanTextView>(R.id.tv_EIN) != null) {
                        it.findViewById<SpanTextView>(R.id.tv_EIN).visibility = View.GONE
                    }
                }
            }

            // Each row's menu icon captures that row's own AddressBookDetails, so edit and delete
            // act on the tapped business.
            rowView?.let {
                if (it.findViewById<ImageView>(R.id.img_Menu) != null) {
                    it.findViewById<ImageView>(R.id.img_Menu).setOnClickListener { view ->
                        showPopupWindow(view, addressBookDetails)
                    }
                }
            }
            rowView?.let {
                if (it.findViewById<LinearLayout>(R.id.ll_SingleCompanyList) != null) {
                    rowView.findViewById<LinearLayout>(R.id.ll_SingleCompanyList).setOnClickListener {
                        // The employee list opens only when UtilsClass.continuousClickCheck
                        // returns true for the tapped view.
                        if (UtilsClass.continuousClickCheck(it)) {
                            moveToHistoryViewDetails(addressBookDetails)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return rowView
    }


    /**
     * Builds the per-row overflow menu anchored on the tapped icon. Edit opens EditCompanyFragment
     * with the business id, name, EIN and logo path. Delete is allowed only when no pay stub
     * exists for the business.
     */
    fun showPopupWindow(view: View, addressBookDetails: AddressBookDetails) {
        // Check if the device is running Android API version 19 or higher (KitKat)
        val popupMenu = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // Use the PopupMenu class with end gravity for API 19+
            PopupMenu(this.mContext, view, Gravity.END)
        } else {
            // Use the PopupMenu class without gravity for API versions below 19
            PopupMenu(this.mContext, view)
        }

        // check fields of the popupMenu object using reflection
        try {
            // Stops at the first field named mPopup. If no such field exists, the loop ends
            // without changes and the menu shows without icons, as it also does when any
            // reflective step throws.
            val fields = popupMenu.javaClass.declaredFields
            for (field in fields) {
                // find the mPopup field and check value
                if ("mPopup" == field.name) {
                    // Set the accessibility of the field to true
                    field.isAccessible = true
                    // Get the value of the mPopup field
                    val menuPopupHelper = field[popupMenu]
                    // Get the class object of the menuPopupHelper
                    val classPopupHelper = Class.forName(
                        menuPopupHelper.javaClass.name,
                    )
                    // Find the setForceShowIcon method & invoke it to display icons in the menu
                    val setForceIcons = classPopupHelper.getMethod(
                        "setForceShowIcon",
                        Boolean::class.javaPrimitiveType,
                    )
                    setForceIcons.invoke(menuPopupHelper, true)
                    break
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        // Inflate the menu resource file
        popupMenu.menuInflater.inflate(R.menu.company_list_popup, popupMenu.menu)

        // Set up a menu item click listener
        popupMenu.setOnMenuItemClickListener { item ->
            when (item.itemId) {
                // Edit navigates away at once; the fragment receives the values as they are, nulls
                // included.
                R.id.edit -> {
                    UtilsClass.beginFragmentTransaction(EditCompanyFragment.fragmentInstance(addressBookDetails.businessId, addressBookDetails.businessName, addressBookDetails.ein, addressBookDetails.companyLogoPath), fragmentManager, R.id.dashboardContainer)
                    false
                }
                R.id.delete -> {
                    // A business with pay stubs already created cannot be deleted; the user gets
                    // an explanation instead of the confirmation.
                    if (!addressBookDetails.isPayStubCreated) {
                        showAlertDeleteForCompany(addressBookDetails)
                    } else {
                        showAlertfornotDeleteLocation()
                    }
                    false
                }
                else -> false
            }
        }

        // Show the popup menu
        popupMenu.show()
    }


    //alert for not delete location
    private fun showAlertfornotDeleteLocation() {
        // Only one button label is given, the second being null, and both callbacks just dismiss,
        // so this alert only informs.
        val alertPopUp = AlertPopUp(mContext!!, mContext?.let { ContextCompat.getDrawable(it, R.drawable.warning) }, getString(R.string.alert), getString(R.string.business_not_delete), getString(R.string.got_it), null)
        alertPopUp.show()
        alertPopUp.setOnBtnClickListener(object : AlertPopUp.OnBtnClick {
            override fun onYesBtnClick() {
                alertPopUp.dismiss()
            }

            override fun onNoBtnClick() {
                alertPopUp.dismiss()
            }
        })
    }
    /**
     * A null entry returns without showing anything. Only onYesBtnClick leads to
     * callDeleteBusiness; the other button only dismisses.
     */
    private fun showAlertDeleteForCompany(data: AddressBookDetails?) {
        if (data == null) {
            return
        }
        val alertPopUp = AlertPopUp(
            mContext!!,
            mContext?.let {
                ContextCompat.getDrawable(
                    it,
                    R.drawable.warning
                )
            },
            getString(R.string.alert),
            getString(R.string.delete_company),
            getString(R.string.no),
            getString(R.string.yes)
        )
        alertPopUp.show()
        alertPopUp.setOnBtnClickListener(object : AlertPopUp.OnBtnClick {
            override fun onYesBtnClick() {
                alertPopUp.dismiss()
                callDeleteBusiness(data)
            }

            override fun onNoBtnClick() {
                alertPopUp.dismiss()
            }
        })
    }
    /**
     * Shows the list's progress bar and sends the business id and name. The result listener is
     * attached after the request is started, so results are received only if DeleteBusiness
     * delivers them asynchronously.
     */
    private fun callDeleteBusiness(data: AddressBookDetails) {
        UtilProgress.showProgress(mContext!!, mainView?.findViewById<ProgressBar>(R.id.pb_CompanyList), false)
        val deleteBusinessRequest = DeleteBusinessRequest()
        deleteBusinessRequest.businessId = data.businessId
        deleteBusinessRequest.businessName = data.businessName
        val deleteBusiness = DeleteBusiness()
        deleteBusiness.deleteBusiness(mContext!!, deleteBusinessRequest)
        deleteBusiness.setOnResultListener(object : DeleteBusiness.OnResultListener {
            override fun onResultSuccess(deleteBusinessResponse: DeleteBusinessResponse) {
                UtilProgress.hideProgress(mContext!!, mainView?.findViewById<ProgressBar>(R.id.pb_CompanyList))
                // A "Failure" status shows the server's first short message in a dialog; any other
                // status shows it as a snackbar. Both paths then reload everything through
                // getUserDetails.
                if (deleteBusinessResponse.status == "Failure") {
                    showAlertfornotDeleteCompany(deleteBusinessResponse.messages?.firstOrNull()?.shortMessage)
                } else {
                    UtilsClass.snackBar(mContext!!, deleteBusinessResponse.messages?.firstOrNull()?.shortMessage)
                }
                getUserDetails()
            }

            override fun onResultFail(resultCode: Int, request: String?, headers: String?, errorMessage: String?) {
                // On a transport failure, only the list is fetched again (not the user), and the
                // error is reported through UtilsClass.responseError.
                getAddressBookDetails()
                UtilProgress.hideProgress(mContext!!, mainView?.findViewById<ProgressBar>(R.id.pb_CompanyList))
                UtilsClass.responseError(mContext!!, resultCode, errorMessage)
            }
        })
    }
    //alert for not delete Company
    private fun showAlertfornotDeleteCompany(message: String?) {
        // Custom dialog sized to 85% of the screen width, for example 1080 px gives 918 px, with a
        // transparent window background so the layout draws its own shape. Back closes it, but a
        // touch outside does not.
        val dialog = Dialog(mContext!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.alert_msg)
        var width = (mContext!!.resources.displayMetrics.widthPixels * 0.85).toInt()
        val window = dialog.window
        Objects.requireNonNull(window)
        window?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        var dialogBodyText = dialog.findViewById<SpanTextView>(R.id.dialogBodyText)
        dialogBodyText.text = message
        val noBtn = dialog.findViewById<SpanTextView>(R.id.noBtn)
        noBtn.setOnClickListener {
            if (dialog.isShowing)
                dialog.dismiss()
        }
        // Shown only if not already visible, so repeated failures do not stack dialogs.
        if (!dialog.isShowing) {
            dialog.show()
        }
    }




    /**
     * Opens the employee list of the tapped business, passing its id and name.
     */
    private fun moveToHistoryViewDetails(addressBookDetails: AddressBookDetails) {
        UtilsClass.beginFragmentTransaction(AddressBookEmployeeList.fragmentInstance(addressBookDetails.businessId, addressBookDetails.businessName), fragmentManager, R.id.dashboardContainer)
    }

    /**
     * Both the floating button and the rl_addCompany view open AddCompanyFragment through the same
     * click check. Each is wired only if its view exists in the layout.
     */
    private fun setOnClickListeners() {
        mainView?.let {
            if (it.findViewById<FloatingActionButton>(R.id.btn_AddCompany) != null) {
                mainView?.findViewById<FloatingActionButton>(R.id.btn_AddCompany)?.setOnClickListener {
                    if (UtilsClass.continuousClickCheck(it)) {
                        UtilsClass.beginFragmentTransaction(AddCompanyFragment.fragmentInstance(), fragmentManager, R.id.dashboardContainer)
                    }
                }
            }
        }

        mainView?.let {
            if (it.findViewById<RelativeLayout>(R.id.rl_addCompany) != null) {
                mainView?.findViewById<RelativeLayout>(R.id.rl_addCompany)?.setOnClickListener {
                    if (UtilsClass.continuousClickCheck(it)) {
                        UtilsClass.beginFragmentTransaction(AddCompanyFragment.fragmentInstance(), fragmentManager, R.id.dashboardContainer)
                    }
                }
            }
        }
    }

    /**
     * The listener is registered before the request is sent, and the progress bar stays visible
     * until one of the two callbacks hides it.
     */
    private fun getAddressBookDetails() {
        UtilProgress.showProgress(mContext, mainView?.findViewById<ProgressBar>(R.id.pb_CompanyList), false)
        val getAddressBookDetailsRequest = GetAddressBookDetailsRequest()
        getAddressBookDetailsRequest.userId = epsUser?.userId!!
        val getAddressBookDetails = GetAddressBookDetails()
        getAddressBookDetails.setOnResultListener(object : GetAddressBookDetails.OnResultListener {
            override fun onResultSuccess(getAddressBookDetailsResponse: GetAddressBookDetailsResponse?) {
                UtilProgress.hideProgress(mContext, mainView?.findViewById<ProgressBar>(R.id.pb_CompanyList))
                try {
                    // Only a valid "Success" status counts. A non-empty list fills the rows and
                    // shows the list, description and add button while hiding the empty state; an
                    // empty or null list does the reverse.
                    if (getAddressBookDetailsResponse != null && UtilsClass.isValidString(getAddressBookDetailsResponse.status) && getAddressBookDetailsResponse.status == "Success") {
                        if (getAddressBookDetailsResponse.addressBookDetails != null && !getAddressBookDetailsResponse.addressBookDetails.isEmpty()) {
                            loadInitialValues(getAddressBookDetailsResponse.addressBookDetails)
                            mainView?.let {
                                if (it.findViewById<LinearLayout>(R.id.ll_NoDataFound) != null) {
                                    mainView?.findViewById<LinearLayout>(R.id.ll_NoDataFound)?.visibility = View.GONE
                                }
                            }
                            mainView?.let {
                                if (it.findViewById<LinearLayout>(R.id.ll_AddressBookCompany) != null) {
                                    mainView?.findViewById<LinearLayout>(R.id.ll_AddressBookCompany)?.visibility = View.VISIBLE
                                }
                            }
                            mainView?.let {
                                if (it.findViewById<SpanTextView>(R.id.tv_Description) != null) {
                                    mainView?.findViewById<SpanTextView>(R.id.tv_Description)?.visibility = View.VISIBLE
                                }
                            }
                            mainView?.let {
                                if (it.findViewById<FloatingActionButton>(R.id.btn_AddCompany) != null) {
                                    mainView?.findViewById<FloatingActionButton>(R.id.btn_AddCompany)?.visibility = View.VISIBLE
                                }
                            }

                        } else {
                            mainView?.let {
                                if (it.findViewById<LinearLayout>(R.id.ll_NoDataFound) != null) {
                                    mainView?.findViewById<LinearLayout>(R.id.ll_NoDataFound)?.visibility = View.VISIBLE
                                }
                            }
                            mainView?.let {
                                if (it.findViewById<FloatingActionButton>(R.id.btn_AddCompany) != null) {
                                    mainView?.findViewById<FloatingActionButton>(R.id.btn_AddCompany)?.visibility = View.GONE
                                }
                            }
                            mainView?.let {
                                if (it.findViewById<LinearLayout>(R.id.ll_AddressBookCompany) != null) {
                                    mainView?.findViewById<LinearLayout>(R.id.ll_AddressBookCompany)?.visibility = View.GONE
                                }
                            }
                            mainView?.let {
                                if (it.findViewById<SpanTextView>(R.id.tv_Description) != null) {
                                    mainView?.findViewById<SpanTextView>(R.id.tv_Description)?.visibility = View.GONE
                                }
                            }
                        }
                    } else {
                        // For a non-success status, the first short message is shown if present,
                        // else a generic error. A null response throws at the !! inside the try,
                        // so it is only logged and no snackbar appears.
                        if (getAddressBookDetailsResponse!!.messages != null && getAddressBookDetailsResponse.messages.size > 0 && getAddressBookDetailsResponse.messages.get(0).shortMessage != null) {
                            UtilsClass.snackBar(mContext, getAddressBookDetailsResponse.messages.get(0).shortMessage)
                        } else {
                            UtilsClass.snackBar(mContext, mContext!!.resources.getString(R.string.somethingWentWrong))
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }


            }

            // On a transport failure, a generic snackbar is shown and UtilsClass.responseError is
            // also given the result code and message.
            override fun onResultFail(resultCode: Int, request: String?, headers: String?, errorMessage: String?) {
                UtilProgress.hideProgress(mContext, mainView?.findViewById<ProgressBar>(R.id.pb_CompanyList))
                UtilsClass.snackBar(mContext, mContext!!.resources.getString(R.string.somethingWentWrong))
                UtilsClass.responseError(mContext, resultCode, errorMessage)
            }
        })
        getAddressBookDetails.GetAddressBookDetails(mContext, getAddressBookDetailsRequest)
    }


    /**
     * Sends a screen-view hit each time the fragment resumes, under the screen name from the
     * orderHistory string resource.
     */
    override fun onResume() {
        super.onResume()
        mTracker?.setScreenName(resources.getString(R.string.orderHistory))
        mTracker?.send(HitBuilders.ScreenViewBuilder().build())
    }

    /**
     * Returns true when write access is already granted. Otherwise it starts the permission
     * request with PermissionUtils.PERMISSION_REQUEST_CODE and returns false at once; the user's
     * answer arrives later through the fragment's permission-result callback.
     */
    private fun isWritePermissionGranted(): Boolean {
        if (ContextCompat.checkSelfPermission(mContext!!, Manifest.permission.WRITE_EXTERNAL_STORAGE) == PackageManager.PERMISSION_GRANTED) {
            return true
        } else {
            val permissionArray = arrayOf<String>(Manifest.permission.WRITE_EXTERNAL_STORAGE)
            requestPermissions(permissionArray, PermissionUtils.PERMISSION_REQUEST_CODE)
            return false
        }
    }


}
