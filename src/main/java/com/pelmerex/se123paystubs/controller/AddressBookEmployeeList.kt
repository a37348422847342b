/*
 * Shows one business from the address book: a header with logo or initials, name, EIN and employee
 * and contractor counts, plus one expandable card per work location, each card listing that
 * location's employees and contractors. Control starts in onCreateView, which reads the business
 * id and name from the arguments, loads the active user and requests the business details. The
 * success callback fills the header and builds the cards; building the first card, and expanding
 * any collapsed card, requests that location's employee list. Popup menus on the header, cards and
 * rows lead to delete confirmations and to edit, add-location and create-paystub screens. Each
 * successful delete calls getUserDetails again, which re-requests the business and rebuilds every
 * card.
 */
package com.pelmerex.se123paystubs.controller

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.View.VISIBLE
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.RelativeLayout
import android.widget.ScrollView
import android.widget.TextView

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.google.gson.Gson
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.controller.create_paystub.PersonalDetailsFragment
import com.pelmerex.se123paystubs.controller.dashboard.DashboardActivity
import com.pelmerex.se123paystubs.core.DeleteEmployeeInfoRequest
import com.pelmerex.se123paystubs.core.DeleteEmployeeInfoResponse
import com.pelmerex.se123paystubs.core.DeleteWorkLocationRequest
import com.pelmerex.se123paystubs.core.DeleteWorkLocationResponse
import com.pelmerex.se123paystubs.core.EmployeeInfoDetails
import com.pelmerex.se123paystubs.core.GetBusinessDetailByIdRequest
import com.pelmerex.se123paystubs.core.GetBusinessDetailByIdResponse
import com.pelmerex.se123paystubs.core.GetEmployeeDetailsRequest
import com.pelmerex.se123paystubs.core.GetEmployeeDetailsResponse
import com.pelmerex.se123paystubs.core.WorkLocation
import com.pelmerex.se123paystubs.core.WorkLocationDetails
import com.pelmerex.se123paystubs.core.eps_User
import com.pelmerex.se123paystubs.repository.UserRepository
import com.pelmerex.se123paystubs.utils.AlertPopUp
import com.pelmerex.se123paystubs.utils.AppConstants
import com.pelmerex.se123paystubs.utils.EarningStatementUtils
import com.pelmerex.se123paystubs.utils.EnumClass
import com.pelmerex.se123paystubs.utils.UtilProgress
import com.pelmerex.se123paystubs.utils.S3Utils
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView
import com.pelmerex.se123paystubs.webservices.APILibrary
import com.pelmerex.se123paystubs.webservices.service_classes.DeleteEmployeeInfo
import com.pelmerex.se123paystubs.webservices.service_classes.DeleteWorkLocation
import com.pelmerex.se123paystubs.webservices.service_classes.GetBusinessDetailById
import com.pelmerex.se123paystubs.webservices.service_classes.GetEmployeeDetails
import com.squareup.picasso.Picasso

import de.hdodenhof.circleimageview.CircleImageView

import java.util.Locale

/**
 * Create this fragment through fragmentInstance, so that the arguments bundle carries the two keys
 * readBundle looks up.
 */
class AddressBookEmployeeList : Fragment() {

    /**
     * Read from the arguments in readBundle. It is sent in the business details request and handed
     * to the add and edit work location screens. It is null when the arguments lack the key.
     */
    private var businessId: String? = null
    private var businessName: String? = null
    /**
     * Set to the hosting activity in onCreateView. The methods below dereference it with !!, so
     * they depend on onCreateView having run first.
     */
    private var mContext: Context? = null
    /**
     * Root of the inflated layout. Header views, the location container and the page progress bar
     * are all looked up from it.
     */
    private var mainView: View? = null

    /**
     * Active user, reloaded from UserRepository on every getUserDetails call. Its user id goes
     * into both delete requests and to the add and edit screens; a null user yields a null id
     * rather than an error.
     */
    private var epsUser: eps_User? = null
    /**
     * Last non-null business details response, stored by the success callback. The add employee or
     * contractor button needs it, so that button does nothing until the first load succeeds.
     */
    private var getBusinessDetailByIdResponse: GetBusinessDetailByIdResponse? = null
    /**
     * Analytics tracker taken from the application in onCreateView; onResume uses it to report a
     * screen view.
     */
    private var mTracker: Tracker? = null

    /**
     * Set through getOnActivityResult; onActivityResult forwards results to it.
     */
    private var onActivityResultListenerListener: OnActivityResultListener? = null

    /**
     * Receives results for request code GOOGLE_ADDRESS_REQUEST passed on by onActivityResult. Only
     * one listener is held, and registering again replaces it.
     */
    interface OnActivityResultListener {
        fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?)
    }



    /**
     * readBundle must run before getUserDetails, because the business request that getUserDetails
     * starts sends businessId and businessName. The tracker is fetched after the request starts,
     * and that is enough because only onResume reads it.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mainView = inflater.inflate(R.layout.fragment_addressbook_employeelist, container, false)
        mContext = activity
        readBundle(arguments)
        getUserDetails()
        mTracker = (activity?.application as AppController).defaultTracker()
        return mainView
    }


    /**
     * show delete popup
     * @param workLocationId
     */

    private fun showAlertDeleteForWorkLocation(workLocationId: Int?) {
        // A null id shows no popup, so a location without an id can never be deleted from the
        // menu.
        if(workLocationId==null)
            return
        // Confirmation with two buttons. Both callbacks dismiss the popup first, and only the yes
        // callback goes on to the delete request.
        val alertPopUp = AlertPopUp(
            mContext!!,
            ContextCompat.getDrawable(mContext!!, R.drawable.warning),
            getString(R.string.alert),
                getString(R.string.delete_work_location),
            getString(R.string.no),
            getString(R.string.yes)
        )
        alertPopUp.show()
        alertPopUp.setOnBtnClickListener(object : AlertPopUp.OnBtnClick{
            override fun onYesBtnClick() {
                alertPopUp.dismiss()
                deleteWorkLocation(workLocationId);
            }

            override fun onNoBtnClick() {
                alertPopUp.dismiss()
            }

        })
    }

    /**
     * show alert for not delete location
     */
    private fun showAlertfornotDeleteLocation() {
        // Popup with one button. The second label is null, and both callbacks only dismiss it. It
        // is shown when a location still has employees or is marked as in progress.
        val alertPopUpTest = AlertPopUp(
            mContext!!,
            ContextCompat.getDrawable(mContext!!, R.drawable.warning),
            getString(R.string.alert),
                getString(R.string.location_not_delete),
            getString(R.string.got_it),
            null
        )
        alertPopUpTest.show()
        alertPopUpTest.setOnBtnClickListener(object : AlertPopUp.OnBtnClick{
            override fun onYesBtnClick() {
              alertPopUpTest.dismiss()
            }

            override fun onNoBtnClick() {
               alertPopUpTest.dismiss()
            }
        })
    }

    /**
     * show alert for not delete employee
     */
    private fun showAlertfornotDeleteEmployee() {
        // Same popup with one button, shown instead of the delete confirmation when the employee's
        // paystub details are marked as in progress.
        val alertPopUpTest = AlertPopUp(
            mContext!!,
            ContextCompat.getDrawable(mContext!!, R.drawable.warning),
            getString(R.string.alert),
                getString(R.string.employee_not_delete),
            getString(R.string.got_it),
            null
        )
        alertPopUpTest.show()
        alertPopUpTest.setOnBtnClickListener(object : AlertPopUp.OnBtnClick{
            override fun onYesBtnClick() {
                alertPopUpTest.dismiss()
            }

            override fun onNoBtnClick() {
                alertPopUpTest.dismiss()
            }
        })
    }



    /**
     * show delete popup
     * @param employeeInfoDetails
     */

    private fun showAlertDeleteForEmployee(employeeInfoDetails: EmployeeInfoDetails?) {
        // A null entry shows no popup.
        if(employeeInfoDetails==null)
            return

        val alert :String

        // Contractors and employees get different message strings. In both, the @@name token is
        // replaced with the employee name. Suppose the name is "Jane Roe": the token becomes "Jane
        // Roe". A null paystub detail or a null name throws here, and this method does not catch
        // it.
        if(employeeInfoDetails.employeePaystubDetails!!.isContractor){
            alert =  getString(R.string.delete_contractor_with_name).replace("@@name", employeeInfoDetails.employeePaystubDetails!!.employeeName!!);
        }else{
            alert = getString(R.string.delete_employee_with_name).replace("@@name", employeeInfoDetails.employeePaystubDetails!!.employeeName!!);
        }
        val alertPopUp = AlertPopUp(
            mContext!!,
            ContextCompat.getDrawable(mContext!!, R.drawable.warning),
            getString(R.string.alert),
            alert,
            getString(R.string.no),
            getString(R.string.yes)
        )
        alertPopUp.show()
        alertPopUp.setOnBtnClickListener(object : AlertPopUp.OnBtnClick{
            override fun onYesBtnClick() {
                alertPopUp.dismiss()
                callDeleteEmployeeInfo(employeeInfoDetails);
            }

            override fun onNoBtnClick() {
                alertPopUp.dismiss()
            }

        })
    }

    /**
     * call delete employee info api call
     * @param employeeInfoDetails
     */

    private fun callDeleteEmployeeInfo(employeeInfoDetails: EmployeeInfoDetails) {
        // Starts the page progress bar. Both the success and the failure callback hide it again.
        UtilProgress.showProgress(mContext!!, mainView?.findViewById(R.id.pb_EmployeeList),false)
        // The business, employee and work location ids all come from the row's paystub details.
        // Safe calls turn a missing detail into null ids instead of an exception, and the user id
        // comes from the active user.
        var request = DeleteEmployeeInfoRequest()
        request.businessId = employeeInfoDetails?.employeePaystubDetails?.businessId
        request.employeeId = employeeInfoDetails?.employeePaystubDetails?.employeeId
        request.userId = epsUser?.UserId
        request.workLocationId = employeeInfoDetails?.employeePaystubDetails?.workLocationId
        var deleteEmployeeInfo = DeleteEmployeeInfo()
        deleteEmployeeInfo.deleteEmployeeInfo(mContext!!,request)
        deleteEmployeeInfo.setOnResultListener(object : DeleteEmployeeInfo.OnResultListener{
            override fun onResultSuccess(response: DeleteEmployeeInfoResponse?) {
                UtilProgress.hideProgress(mContext!!,mainView?.findViewById(R.id.pb_EmployeeList))
                UtilsClass.snackBar(mContext!!, response?.messages?.firstOrNull()?.shortMessage);
                // A successful delete reloads the user and the whole business. This rebuilds the
                // cards, so the deleted row disappears and the header counts are refreshed.
                getUserDetails()
            }

            override fun onResultFail(
                errorCode: Int,
                url: String,
                headererrorString: String,
                errorString: String
            ) {
                UtilProgress.hideProgress(mContext!!,mainView?.findViewById(R.id.pb_EmployeeList))
                // On failure the list is left as it was, and the server error is passed to
                // UtilsClass.responseError.
                UtilsClass.responseError(mContext!!, errorCode, errorString);
            }
        })

    }

    /**
     * Sends the delete for one work location, identified only by its id and the active user's id.
     * The popup menu reaches this method only after the location passes the rule of no employees
     * and not in progress, and after the user confirms.
     */
    private fun deleteWorkLocation(workLocationId: Int) {
        UtilProgress.showProgress(mContext!!, mainView?.findViewById(R.id.pb_EmployeeList),false)
        var request = DeleteWorkLocationRequest()
        request.workLocationId = workLocationId
        request.userId = epsUser?.UserId
        var deleteWorkLocation = DeleteWorkLocation()
        deleteWorkLocation.deleteWorkLocation(mContext!!,request);
        deleteWorkLocation.setOnResultListener(object : DeleteWorkLocation.OnResultListener{
            override fun onResultSuccess(response: DeleteWorkLocationResponse?) {
                UtilProgress.hideProgress(mContext!!,mainView?.findViewById(R.id.pb_EmployeeList))
                UtilsClass.snackBar(mContext!!, response?.messages?.firstOrNull()?.shortMessage);
                // As with employee deletion, success reloads everything, so the removed card and
                // the location count update.
                getUserDetails()
            }

            override fun onResultFail(
                errorCode: Int,
                url: String,
                headererrorString: String,
                errorString: String
            ) {
                UtilProgress.hideProgress(mContext!!,mainView?.findViewById(R.id.pb_EmployeeList))
                UtilsClass.responseError(mContext!!, errorCode, errorString);
            }
        })
    }


    /**
     * read the business id and name from the arguments
     */

    private fun readBundle(bundle: Bundle?) {
        if (bundle != null) {
            businessId = bundle.getSerializable("businessId") as String?
            businessName = bundle.getSerializable("businessName") as String?
        }
    }

    /**
     * get active user detail and load the business details
     */

    private fun getUserDetails() {
        // Reloads the active user on each call. This method runs from onCreateView and again after
        // each successful delete.
        epsUser = UserRepository.getActiveUserDetail(mContext!!)

        getBusinessDetailsById()
        // Click listeners are set again on every refresh. Each call replaces the listeners set
        // before it, so no listener is added twice.
        setOnClickListeners()

    }

    /**
     * Requests the business by id and name. The result listener is attached before the request
     * starts. Every reply, including one with a null body, hides the page progress bar.
     */
    private fun getBusinessDetailsById() {
        UtilProgress.showProgress(mContext!!, mainView?.findViewById(R.id.pb_EmployeeList),false)
        val request = GetBusinessDetailByIdRequest()
        request.businessId = businessId
        request.businessName = businessName
        val getBusinessDetailById = GetBusinessDetailById()
        getBusinessDetailById.setOnResultListener(object : GetBusinessDetailById.OnResultListener {
            override fun onResultSuccess(GetBusinessDetailById: GetBusinessDetailByIdResponse?) {
                UtilProgress.hideProgress(mContext!!, mainView?.findViewById(R.id.pb_EmployeeList))
                // The header is shown as soon as any reply arrives, even when the body turns out
                // to be null.
                mainView?.findViewById<RelativeLayout>(R.id.rl_Header)?.visibility = View.VISIBLE
                try {
                    // A non-null body is stored for the add button and rendered, and the empty
                    // message is hidden. A null body shows the empty message, hides the location
                    // list and shows a generic error snackbar.
                    if (GetBusinessDetailById != null) {
                        getBusinessDetailByIdResponse = GetBusinessDetailById
                        loadInitialValues(GetBusinessDetailById)
                        mainView?.findViewById<SpanTextView>(R.id.tvListEmptyContent)?.visibility = View.GONE
                        mainView?.findViewById<LinearLayout>(R.id.ll_AddressBookCompanyLocation)?.visibility = VISIBLE

                    } else {
                        mainView?.findViewById<SpanTextView>(R.id.tvListEmptyContent)?.visibility = VISIBLE
                        mainView?.findViewById<LinearLayout>(R.id.ll_AddressBookCompanyLocation)?.visibility = View.GONE
                        UtilsClass.snackBar(mContext!!, mContext!!.resources.getString(R.string.somethingWentWrong))
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onResultFail(errorCode: Int, url: String, headerErrorString: String, errorString: String) {
                UtilProgress.hideProgress(mContext!!, mainView?.findViewById(R.id.pb_EmployeeList))
                // On failure both the generic snackbar and the server error handling from
                // UtilsClass.responseError are shown.
                UtilsClass.snackBar(mContext!!, mContext!!.resources.getString(R.string.somethingWentWrong))
                UtilsClass.responseError(mContext!!, errorCode, errorString)
            }
        })
        getBusinessDetailById.GetBusinessDetailById(mContext!!, request)
    }


    /**
     * Fill the business details into the view elements
     *
     * @param getBusinessDetailByIdResponse the object which contains all the details
     */

    private fun loadInitialValues(getBusinessDetailByIdResponse: GetBusinessDetailByIdResponse) {
        // Fills the header and rebuilds the location cards from one response. Any exception is
        // caught at the end, which leaves the rest of the screen partly filled.
        try {
            // A logo path shows the round logo image and hides the initials. If there is no logo
            // but there is a business name, initials are shown instead. If both are null, the logo
            // views stay as they were.
            if (getBusinessDetailByIdResponse.companyLogoPath != null) {

                requireView().findViewById<CircleImageView>(R.id.img_CompanyLogo)!!.visibility = View.VISIBLE
                requireView().findViewById<TextView>(R.id.tv_LogoName)!!.visibility = View.GONE
                Picasso.get()
                    .load(S3Utils.onFileStore(
                        "https://s3.amazonaws.com/" + APILibrary.S3_BUCKET_NAME + "/" + getBusinessDetailByIdResponse.companyLogoPath?.replace(
                            "https://s3.amazonaws.com/" + APILibrary.S3_BUCKET_NAME + "/",
                            ""
                        )
                    ))
                    .placeholder(R.drawable.user_profile_icon_72)
                    .error(R.drawable.user_profile_icon_72)
                    .into(requireView().findViewById<View>(R.id.img_CompanyLogo) as CircleImageView)
            } else if (getBusinessDetailByIdResponse.businessName != null) {
                try {
                    // initials of the business name words
                    var matches = ""
                    // Takes the first character of each word split on single spaces. Two spaces in
                    // a row produce an empty word, and w[0] then throws. The inner catch swallows
                    // that, so the initials and the logo visibility are never set.
                    for (w in getBusinessDetailByIdResponse.businessName!!.split(" ")) {
                        matches += w[0];
                    }
                    // For several words the initials are the first and last ones. "Acme Tool
                    // Works" gives "ATW", which becomes "AW". For a single word the result is just
                    // that word's initial: "acme" gives "A".
                    if (matches.length > 1) {
                        var str = StringBuilder()
                        str.append(matches.substring(0, 1).uppercase(Locale.getDefault()))



                        str.append(
                            matches.substring(matches.lastIndex)
                                .uppercase(Locale.getDefault())
                        )

                        requireView().findViewById<TextView>(R.id.tv_LogoName)?.setText(str)
                    } else {
                        requireView().findViewById<TextView>(R.id.tv_LogoName)?.setText(
                            matches.uppercase(
                                Locale.getDefault()
                            )
                        )
                    }
                    requireView().findViewById<CircleImageView>(R.id.img_CompanyLogo).visibility = View.GONE
                    requireView().findViewById<TextView>(R.id.tv_LogoName)!!.visibility = View.VISIBLE
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }
            requireView().findViewById<SpanTextView>(R.id.tv_CompanyName)
                .setText(getBusinessDetailByIdResponse.businessName)
            // The EIN is shown as " (EIN: value)" only when UtilsClass accepts it as a valid
            // string. Otherwise the EIN view is hidden. Nothing makes it visible again in this
            // method.
            if (UtilsClass.isValidString(getBusinessDetailByIdResponse.getEIN())) {
                val sb = SpannableStringBuilder()
                if (getBusinessDetailByIdResponse.getEIN() != null) {
                    sb.append(" (EIN: ")
                    sb.append(getBusinessDetailByIdResponse.getEIN())
                    sb.append(")")
                    requireView().findViewById<SpanTextView>(R.id.tv_EIN)?.setText(sb)
                }

            }else{
                requireView().findViewById<SpanTextView>(R.id.tv_EIN)?.visibility = View.GONE

            }
            // Each count is written only when present, so a null count leaves the view with its
            // previous text.
            if (getBusinessDetailByIdResponse.getEmployeeCount() != null) {
                requireView().findViewById<SpanTextView>(R.id.tv_EmployeeCount)
                    .setText(getBusinessDetailByIdResponse.getEmployeeCount().toString())
            }
            if (getBusinessDetailByIdResponse.contractorCount != null) {
                requireView().findViewById<SpanTextView>(R.id.tv_ContractorCount)
                    .setText(getBusinessDetailByIdResponse.contractorCount.toString())
            }
            if (getBusinessDetailByIdResponse.employeeCount != null && getBusinessDetailByIdResponse.contractorCount != null) {
                val totalEmpCount =
                    getBusinessDetailByIdResponse.employeeCount!!.toInt()
                val totalContCount =
                    getBusinessDetailByIdResponse.contractorCount!!.toInt()
            }
            // Old cards are cleared before the new ones are added, so a refresh after a delete
            // does not duplicate locations.
            mainView?.findViewById<LinearLayout>(R.id.ll_AddressBookCompanyLocation)?.removeAllViews()
            // When there are no locations the method returns here. In that case the location count
            // and the single-location label keep whatever they showed before.
            if (getBusinessDetailByIdResponse.getWorkLocationDetails().isNullOrEmpty()) {
                return
            }
            run {
                // Cards are added in response order. The index decides which card starts expanded:
                // only index 0 loads its employees right away.
                for (i in getBusinessDetailByIdResponse.getWorkLocationDetails()
                    ?.indices!!) {
                    mainView?.findViewById<LinearLayout>(R.id.ll_AddressBookCompanyLocation)
                        ?.addView(
                            getPaySlipListView(
                                getBusinessDetailByIdResponse.getWorkLocationDetails()?.get(i),
                                getBusinessDetailByIdResponse.businessId,i)
                        )
                }
            }

            mainView?.findViewById<SpanTextView>(R.id.tv_LocationCount)!!.text = getBusinessDetailByIdResponse.getWorkLocationDetails()!!.size.toString()
            // The separate location label in the header is visible only when there is exactly one
            // location. It then shows that location's name, which getPaySlipListView wrote.
            if(getBusinessDetailByIdResponse.getWorkLocationDetails()!!.size==1){
                mainView?.findViewById<SpanTextView>(R.id.tv_Location)!!.visibility = VISIBLE
            }else{
                mainView?.findViewById<SpanTextView>(R.id.tv_Location)!!.visibility = View.GONE
            }

        } catch (ex: Exception) {
            ex.printStackTrace()
        }
    }

    /**
     * Create the card view of a work location
     *
     * @param workLocationDetails the work location shown on the card
     * @param businessId          the business the location belongs to
     * @param sPosition           position of the card; the first one is selected
     * @return the created view
     */
    private fun getPaySlipListView(
        workLocationDetails: WorkLocationDetails?,
        businessId: String?,sPosition:Int
    ): View? {
        // A null entry yields a null view, which the caller passes to addView.
        if (workLocationDetails == null) return null

        // Inflated without a parent, then attached by the caller to the location container.
        val cardView = LayoutInflater.from(context).inflate(R.layout.company_location_list, null)
        cardView?.findViewById<SpanTextView>(R.id.tvLocation)?.setText(workLocationDetails.location)
        // Every card overwrites the header's location label. It therefore ends up holding the last
        // card's location, which is shown only when there is a single card.
        mainView?.findViewById<SpanTextView>(R.id.tv_Location)?.text = workLocationDetails.location
        cardView?.findViewById<SpanTextView>(R.id.tv_WorkLocationCount)?.text = workLocationDetails.employeeLocationCount.toString()
        // The card's menu offers delete and edit. UtilsClass.continuousClickCheck screens out
        // repeated taps before the popup opens.
        cardView?.findViewById<ImageView>(R.id.img_CompanyLocationListMenu)?.setOnClickListener {
            if (UtilsClass.continuousClickCheck(it)) {
                showPopupWindowForWorkLocationList(it, workLocationDetails)
            }
        }
        // The first card starts expanded and fetches its employees at once. All other cards start
        // collapsed and load nothing until they are tapped.
        if(sPosition==0){
            getEmployeeDetails(cardView, workLocationDetails, businessId)
            selectedCardDetails(cardView)
        }else{
            unSelectedCardDetails(cardView)
        }
        // Tapping the card header toggles it, based on whether its employee scroll view is
        // visible. Every expand sends a new employee request. Each card toggles on its own, so
        // several cards can be open at the same time.
        cardView?.findViewById<LinearLayout>(R.id.ll_SingleLocationList)
            ?.setOnClickListener {
                val seview = cardView.findViewById<ScrollView>(R.id.sc_EmployeeList)
                if(seview.visibility == VISIBLE){
                    unSelectedCardDetails(cardView)
                }else{
                    getEmployeeDetails(cardView, workLocationDetails, businessId)
                    selectedCardDetails(cardView)
                }

            }
        return cardView

    }


    /**
     * Collapsed style: hides the employee list and switches the icons, badge border, background
     * and title color to their unselected look.
     */
    private fun unSelectedCardDetails(view: View) {
        view.findViewById<ScrollView>(R.id.sc_EmployeeList).visibility = View.GONE
        view.findViewById<ImageView>(R.id.img_CompanyLocationListMenu).setImageDrawable(ContextCompat.getDrawable(mContext!!, R.drawable.ic_more_vert_red_40dp))
        view.findViewById<ImageView>(R.id.img_location).setImageDrawable(ContextCompat.getDrawable(mContext!!, R.drawable.location_grey))
        view.findViewById<SpanTextView>(R.id.tv_WorkLocationCount).setBackgroundDrawable(ContextCompat.getDrawable(mContext!!, R.drawable.rectangular_border_unselected))
        view.findViewById<RelativeLayout>(R.id.rl_Whole).setBackgroundResource(R.color.transparent)
        view.findViewById<SpanTextView>(R.id.tvLocation).setTextColor(ContextCompat.getColor(mContext!!, R.color.Black))

    }

    /**
     * Expanded style: shows the employee list and applies the opposite set of icons, border and
     * colors.
     */
    private fun selectedCardDetails(view: View) {
        view.findViewById<ScrollView>(R.id.sc_EmployeeList).visibility = VISIBLE
        view.findViewById<ImageView>(R.id.img_CompanyLocationListMenu).setImageDrawable(ContextCompat.getDrawable(mContext!!, R.drawable.menu_icon_dots_white))
        view.findViewById<ImageView>(R.id.img_location).setImageDrawable(ContextCompat.getDrawable(mContext!!, R.drawable.loc_white))
        view.findViewById<SpanTextView>(R.id.tv_WorkLocationCount).setBackgroundDrawable(ContextCompat.getDrawable(mContext!!, R.drawable.rectangular_border_black))
        view.findViewById<RelativeLayout>(R.id.rl_Whole).setBackgroundColor(ContextCompat.getColor(mContext!!,R.color.company_address_bg))
        // This background resource replaces the background color set on the line above, so the
        // drawable is what is actually shown.
        view.findViewById<RelativeLayout>(R.id.rl_Whole).setBackgroundResource(
            R.drawable.rect_top_corner_selected_blue)
        view.findViewById<SpanTextView>(R.id.tvLocation).setTextColor(ContextCompat.getColor(mContext!!, R.color.white))

    }

    private fun showPopupWindowForWorkLocationList(view: View, workLocationDetails: WorkLocationDetails) {
        // The PopupMenu constructor that takes a gravity exists only from KITKAT on. Older
        // versions use the default anchoring.
        val popup = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            PopupMenu(mContext!!, view, Gravity.END)
        } else {
            PopupMenu(mContext!!, view)
        }

        // force the popup menu to show its icons
        try {
            // Uses reflection to find the private field named mPopup and call its
            // setForceShowIcon(true), so that menu icons are drawn. Any failure is printed, and
            // the menu then opens without icons.
            val fields = popup.javaClass.declaredFields
            for (field in fields) {
                if ("mPopup" == field.name) {
                    field.isAccessible = true
                    val menuPopupHelper = field[popup]
                    val classPopupHelper = Class.forName(menuPopupHelper.javaClass.name)
                    val setForceIcons = classPopupHelper.getMethod(
                        "setForceShowIcon",
                        Boolean::class.javaPrimitiveType
                    )
                    setForceIcons.invoke(menuPopupHelper, true)
                    break
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        popup.menuInflater.inflate(R.menu.worklocationlistpopup, popup.menu)

        //registering popup with OnMenuItemClickListener
        popup.setOnMenuItemClickListener (object : PopupMenu.OnMenuItemClickListener{
            override fun onMenuItemClick(item: MenuItem): Boolean {
                when (item.itemId) {
                    R.id.delete -> {
                        try {
                            // A location can be deleted only when no employees are assigned to it
                            // and it is not in progress. A null employee count throws, and the
                            // catch swallows it, so neither popup appears.
                            if (workLocationDetails.employeeLocationCount!! <= 0 && !workLocationDetails.isWorkLocationInProgress) {
                                showAlertDeleteForWorkLocation(workLocationDetails.workLocationId)
                            } else {
                                showAlertfornotDeleteLocation()
                            }
                        } catch (ex: Exception) {
                            ex.printStackTrace()
                        }
                    }
                    R.id.edit -> {
                        // Converts the card's WorkLocationDetails to a WorkLocation through a Gson
                        // round trip. Fields are matched by their JSON names, and fields that
                        // WorkLocation lacks are dropped. The edit screen then opens in the
                        // dashboard container.
                        val gson = Gson()
                        val statusStr = gson.toJson(workLocationDetails)
                        if (statusStr != null) {
                            val workLocation = gson.fromJson(statusStr, WorkLocation::class.java)
                            UtilsClass.beginFragmentTransaction(
                                AddEditWorkLocationFragment(
                                    mContext!!,
                                    workLocation,
                                    businessId,
                                    businessName,
                                    epsUser?.userId
                                ), fragmentManager, R.id.dashboardContainer
                            )
                        }
                    }
                }
                // Returning false reports the click as not consumed. The handler has already acted
                // on the selection by then.
                return false
            }

        })
        popup.show()
    }

    /**
     *get employee details
     * @param view
     * @param workLocationDetails
     * @param businessId
     */


    private fun getEmployeeDetails(view: View, workLocationDetails: WorkLocationDetails, businessId: String?) {
        // Uses the card's own progress bar, not the page one, so each card shows its own loading
        // state.
        UtilProgress.showProgress(mContext!!, view.findViewById(R.id.pb_EmployeeListview), false)

        val request = GetEmployeeDetailsRequest()
        // The request carries the whole work location, built from the card data and the business
        // id.
        request.workLocation = (getWorkLocationDetails(workLocationDetails,businessId));
        val getEmployeeDetails = GetEmployeeDetails()
        getEmployeeDetails.setOnResultListener(object : GetEmployeeDetails.OnResultListener {
            override fun onResultSuccess(getEmployeeDetailsResponse: GetEmployeeDetailsResponse?) {
                try {
                    // Only a non-empty list rebuilds the rows. A null response, a null list or an
                    // empty list shows the card's empty label and hides the row container.
                    if (getEmployeeDetailsResponse != null && getEmployeeDetailsResponse.getEmployeeInfoDetails() != null &&
                            !getEmployeeDetailsResponse.getEmployeeInfoDetails().isNullOrEmpty() &&
                        getEmployeeDetailsResponse.getEmployeeInfoDetails().size > 0) {
                        // Old rows are cleared first, so expanding the same card again does not
                        // stack duplicate rows.
                        view.findViewById<LinearLayout>(R.id.ll_AddressBookEmployeeList).removeAllViews()

                        for (i in getEmployeeDetailsResponse.getEmployeeInfoDetails().indices) {
                            view.findViewById<LinearLayout>(R.id.ll_AddressBookEmployeeList)
                                .addView(
                                    getEmployeeListView(
                                        getEmployeeDetailsResponse.getEmployeeInfoDetails().get(i)
                                    )
                                )
                        }

                        UtilProgress.hideProgress(mContext!!, view.findViewById(R.id.pb_EmployeeListview))
                        view.findViewById<SpanTextView>(R.id.tvListEmptyEmployee)?.visibility = View.GONE
                        view.findViewById<LinearLayout>(R.id.ll_AddressBookEmployeeList)?.visibility = View.VISIBLE
                    } else {
                        UtilProgress.hideProgress(mContext!!, view.findViewById(R.id.pb_EmployeeListview))
                        view.findViewById<SpanTextView>(R.id.tvListEmptyEmployee)?.visibility = VISIBLE
                        view.findViewById<LinearLayout>(R.id.ll_AddressBookEmployeeList)?.visibility = View.GONE
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                }
            }

            // Failure hides the card's progress bar and shows the generic and server errors, but
            // leaves any earlier rows on the card.
            override fun onResultFail(errorCode: Int, url: String, headerErrorString: String, errorString: String) {
                UtilProgress.hideProgress(mContext!!, view.findViewById(R.id.pb_EmployeeListview))
                UtilsClass.snackBar(mContext!!, mContext!!.resources.getString(R.string.somethingWentWrong))
                UtilsClass.responseError(mContext!!, errorCode, errorString)
            }
        })
        getEmployeeDetails.GetEmployeeDetails(mContext!!, request)
    }


    /**
     * Create a WorkLocation from the work location details
     */

    private fun getWorkLocationDetails(workLocationDetails: WorkLocationDetails, businessId: String?):WorkLocation {
        var locaDetails = WorkLocation()
        try{
            locaDetails.workLocationId=workLocationDetails.workLocationId
            locaDetails.businessId = businessId
            locaDetails.workLocationCodeId = workLocationDetails.workLocationCodeId
            locaDetails.isPaystubCreatedWithLocation = workLocationDetails.isPaystubCreatedWithLocation
            locaDetails.employeeLocationCount=workLocationDetails.employeeLocationCount!!
            locaDetails.location = workLocationDetails.location
            locaDetails.address1 = workLocationDetails.address1
            locaDetails.address2 = workLocationDetails.address2
            locaDetails.city = workLocationDetails.city
            locaDetails.state = workLocationDetails.state
            locaDetails.isManualAddress = workLocationDetails.isManualAddress
            locaDetails.isForeignAddress = workLocationDetails.isForeignAddress
            locaDetails.zipCode = workLocationDetails.zipCode
            locaDetails.stateCode = workLocationDetails.stateCode
            locaDetails.stateId = workLocationDetails.stateId
            locaDetails.countryId = workLocationDetails.countryId
            locaDetails.countryCode = workLocationDetails.countryCode
    }catch (ex:Exception){
        ex.printStackTrace()
    }
    return locaDetails
        }

    /**
     * Create the row view of an employee
     * @param employeeInfoDetails the employee shown on the row
     * @return the created view
     */
    private fun getEmployeeListView(employeeInfoDetails: EmployeeInfoDetails?): View? {
        // A null entry yields a null row.
        if (employeeInfoDetails == null) return null

        val v: View? = LayoutInflater.from(context).inflate(R.layout.employee_list, null)

        // The row menu offers delete and create paystub, and is built from this same entry.
        v?.findViewById<ImageView>(R.id.img_Menu)?.setOnClickListener{
            showPopupWindowForEmployeeList(employeeInfoDetails,it)
        }

        v?.let {
            v?.findViewById<SpanTextView>(R.id.tvEmployeeName)?.setText(employeeInfoDetails.employeePaystubDetails!!.employeeName)
            // Contractors get the contractor icon and have the wage section hidden. Employees get
            // the employee icon and show the wage section.
            if(employeeInfoDetails.employeePaystubDetails!!.isContractor){
                v?.findViewById<ImageView>(R.id.img_emp_cont)!!.setImageDrawable(ContextCompat.getDrawable(mContext!!,R.drawable.contractor48_red))
                    v.findViewById<LinearLayout>(R.id.ll_Wage).visibility = View.GONE
            }else{
                v?.findViewById<ImageView>(R.id.img_emp_cont)!!.setImageDrawable(ContextCompat.getDrawable(mContext!!,R.drawable.emp48_blue))
                v.findViewById<LinearLayout>(R.id.ll_Wage).visibility = View.VISIBLE

            }


            // The id label reads " (Emp.ID: 42) " for an employee or " (Cont.ID: 42) " for a
            // contractor. It is set only when the id is non-null and passes isValidString.
            var str = SpannableStringBuilder();

            if (employeeInfoDetails.employeePaystubDetails!!.employeeIdentificationNumber != null) {
                if (UtilsClass.isValidString(employeeInfoDetails.employeePaystubDetails!!.employeeIdentificationNumber)) {

                    if(employeeInfoDetails.employeePaystubDetails!!.isContractor){
                        str.append(" (Cont.ID: ")
                    }else{
                        str.append(" (Emp.ID: ")
                    }

                    str.append(employeeInfoDetails.employeePaystubDetails!!.employeeIdentificationNumber)
                    str.append(") ")
                    v?.findViewById<SpanTextView>(R.id.tvEmployeeId)?.setText(str)

                }
            }


            // For employees the stored value is shown after the prefix "XX-XXX-". For contractors
            // the stored value is shown exactly as it is.
            if (UtilsClass.isValidString(employeeInfoDetails.employeePaystubDetails!!.getSSN())) {
                if(employeeInfoDetails.employeePaystubDetails!!.isContractor){
                    v?.findViewById<SpanTextView>(R.id.tvSSN)?.setText(employeeInfoDetails.employeePaystubDetails!!.getSSN())
                }else{
                    v?.findViewById<SpanTextView>(R.id.tvSSN)
                        ?.setText("XX-XXX-" + employeeInfoDetails.employeePaystubDetails!!.getSSN())
                }

            }
            // Contractors get the label "EIN/SSN: " and employees get "SSN: ", even when no number
            // is shown.
            if(employeeInfoDetails.employeePaystubDetails!!.isContractor){
                v?.findViewById<SpanTextView>(R.id.tvSSNLabelName)?.setText("EIN/SSN: ")
            }else{
                v?.findViewById<SpanTextView>(R.id.tvSSNLabelName)?.setText("SSN: ")
            }
            // The amount is converted to Float before being formatted as dollars, so very large
            // values lose precision.
            if (employeeInfoDetails.employeePaystubDetails!!.wagesAmount != null) {
                v?.findViewById<SpanTextView>(R.id.tv_Wage_EmployeeList)!!.setText(
                    EarningStatementUtils.getDollarFormatFromAmountValue(employeeInfoDetails.employeePaystubDetails!!.wagesAmount!!.toFloat())
                )

            }
            // Shown as " (type) ", with the enum translated by EnumClass.getSalaryTypeFromEnum.
            // The view is left unset when the salary type is null.
            if (employeeInfoDetails.employeePaystubDetails!!.salaryType != null) {
                val sb = SpannableStringBuilder()
                sb.append(" (")
                sb.append(EnumClass.getSalaryTypeFromEnum(employeeInfoDetails.employeePaystubDetails!!.salaryType))
                sb.append(") ")
                v?.findViewById<SpanTextView>(R.id.tv_SalaryType)?.setText(sb)
            }
            if (employeeInfoDetails.employeePaystubDetails!!.homeLocationStr != null) {

                v?.findViewById<SpanTextView>(R.id.tv_HomeLocation)!!.setText(
                    employeeInfoDetails.employeePaystubDetails!!.homeLocationStr!!
                )
            }

            if (employeeInfoDetails.employeePaystubDetails!!.compensationType != null) {
                v?.findViewById<SpanTextView>(R.id.tv_WageType_EmployeeList)!!.setText(
                    EnumClass.getCompensationEnum(
                        employeeInfoDetails.employeePaystubDetails!!.compensationType!!
                    )
                )

            }
            // Tapping the row opens the view and edit screen for this employee. businessId is
            // dereferenced with !!, so a null id throws there; the catch swallows it and the
            // screen does not open.
            v?.findViewById<LinearLayout>(R.id.llList)!!
                .setOnClickListener {
                    if (UtilsClass.continuousClickCheck(it)) {
                        try {
                            UtilsClass.beginFragmentTransaction(
                                ViewEditEmployeeDetailsFragment.fragmentInstance(
                                    employeeInfoDetails,
                                    businessId!!,
                                    businessName
                                ), fragmentManager, R.id.dashboardContainer
                            )
                        } catch (ex: Exception) {
                            ex.printStackTrace()

                        }
                    }
                }
        }

        return v

    }

    /**
     * Same reflection trick for icons as the location menu, applied to the employee row menu.
     */
    private fun showPopupWindowForEmployeeList(employeeInfoDetails: EmployeeInfoDetails, view: View) {
        val popup = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            PopupMenu(mContext!!, view, Gravity.END)
        } else {
            PopupMenu(mContext!!, view)
        }

        // force the popup menu to show its icons
        try {
            val fields = popup.javaClass.declaredFields
            for (field in fields) {
                if ("mPopup" == field.name) {
                    field.isAccessible = true
                    val menuPopupHelper = field[popup]
                    val classPopupHelper = Class.forName(menuPopupHelper.javaClass.name)
                    val setForceIcons = classPopupHelper.getMethod(
                        "setForceShowIcon",
                        Boolean::class.javaPrimitiveType
                    )
                    setForceIcons.invoke(menuPopupHelper, true)
                    break
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        popup.menuInflater.inflate(R.menu.delete_popup, popup.menu)

        //registering popup with OnMenuItemClickListener
        popup.setOnMenuItemClickListener (object : PopupMenu.OnMenuItemClickListener{
            override fun onMenuItemClick(item: MenuItem): Boolean {
                when (item.itemId) {
                    R.id.delete -> {
                        // Employees marked as in progress get the "cannot delete" popup. All
                        // others get the delete confirmation.
                        if (employeeInfoDetails.employeePaystubDetails!!.isEmployeeInProgress) {
                            showAlertfornotDeleteEmployee()
                        } else {
                            showAlertDeleteForEmployee(employeeInfoDetails)
                        }

                    }
                    R.id.createPayStub -> {
                        // Opens the paystub flow for this employee's id. The first two arguments
                        // are null and the last one is false. continuousClickCheck runs against
                        // the row's menu view.
                        if (UtilsClass.continuousClickCheck(view)) {
                            UtilsClass.beginFragmentTransaction(
                                PersonalDetailsFragment.fragmentInstance(
                                    null,
                                    null,
                                    employeeInfoDetails.employeePaystubDetails!!.employeeId,
                                    false
                                ), fragmentManager, R.id.dashboardContainer
                            )
                        }

                    }
                }
                return false
            }

        })
        popup.show()
    }

    /**
     * Binds the add employee or contractor button, the back link and the header menu.
     * getUserDetails calls this after every reload, and each call replaces the listeners set
     * before.
     */
    private fun setOnClickListeners() {
        mainView?.findViewById<FloatingActionButton>(R.id.btn_AddEmpCont)?.setOnClickListener {
            if (UtilsClass.continuousClickCheck(it)) {
                // Clicks are ignored until a business details response has been stored.
                if (getBusinessDetailByIdResponse != null) {
                    AddEmployeeContractorDialog(
                        this@AddressBookEmployeeList,
                        mContext!!,
                        getBusinessDetailByIdResponse,
                        epsUser?.userId
                    ).show()
                }
            }
        }
        mainView?.findViewById<LinearLayout>(R.id.backToCompanyList)
            ?.setOnClickListener{
                navigateToCompanyList()
            }

        mainView?.findViewById<ImageView>(R.id.img_MenuforCompany)?.setOnClickListener {
            showPopupWindow(it)
        }

    }

    /**
     * Header menu with a single action, add work location. It uses the same icon reflection as the
     * other menus.
     */
    fun showPopupWindow(view: View) {
        val popup = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            PopupMenu(mContext!!, view, Gravity.END)
        } else {
            PopupMenu(mContext!!, view)
        }

        // force the popup menu to show its icons
        try {
            val fields = popup.javaClass.declaredFields
            for (field in fields) {
                if ("mPopup" == field.name) {
                    field.isAccessible = true
                    val menuPopupHelper = field[popup]
                    val classPopupHelper = Class.forName(menuPopupHelper.javaClass.name)
                    val setForceIcons = classPopupHelper.getMethod(
                        "setForceShowIcon",
                        Boolean::class.javaPrimitiveType
                    )
                    setForceIcons.invoke(menuPopupHelper, true)
                    break
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        popup.menuInflater.inflate(R.menu.employeelistpopup, popup.menu)

        //registering popup with OnMenuItemClickListener
        popup.setOnMenuItemClickListener (object : PopupMenu.OnMenuItemClickListener{
            override fun onMenuItemClick(item: MenuItem): Boolean {
                when (item.itemId) {
                    R.id.add_work_location -> {
                        // A null WorkLocation is passed here; the edit menu item passes a
                        // populated one instead.
                        UtilsClass.beginFragmentTransaction(
                            AddEditWorkLocationFragment(
                                mContext!!,
                                null,
                                businessId,
                                businessName,
                                epsUser?.userId
                            ), fragmentManager, R.id.dashboardContainer
                        )
                    }
                }
                return false
            }

        })
        popup.show()
    }

    /**
     * Replaces this fragment in the dashboard container with the address book list, which is a new
     * instance.
     */
    private fun navigateToCompanyList() {
        UtilsClass.beginFragmentTransaction(
            AddressBookFragment.fragmentInstance(),
            fragmentManager,
            R.id.dashboardContainer
        )
    }



    /**
     * Stores the listener that onActivityResult forwards to. A later call replaces the earlier
     * listener.
     */
    fun getOnActivityResult(activityResultListener: OnActivityResultListener) {
        this.onActivityResultListenerListener = activityResultListener
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        when (requestCode) {
            // Only request code GOOGLE_ADDRESS_REQUEST is forwarded, and only when a listener has been
            // registered; other codes are ignored.
            AppConstants.GOOGLE_ADDRESS_REQUEST -> {
                try {
                    if (onActivityResultListenerListener != null) {
                        onActivityResultListenerListener?.onActivityResult(requestCode, resultCode, data)
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
        }
    }

    /**
     * Reports a screen view each time the fragment resumes. The screen name comes from a string
     * resource.
     */
    override fun onResume() {
        super.onResume()
        mTracker?.setScreenName(resources.getString(R.string.orderHistory))
        mTracker?.send(HitBuilders.ScreenViewBuilder().build())
    }

    override fun onStart() {
        // Hides the dashboard's shared toolbar while this screen is started. onStop shows it
        // again, so the two calls must stay paired.
        super.onStart()
        try {
            DashboardActivity.dashBoardToolbarr?.visibility = View.GONE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onStop() {
        super.onStop()
        try {
            DashboardActivity.dashBoardToolbarr?.visibility = View.VISIBLE
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    companion object {
        /**
         * Use this factory method to create a new instance of
         * this fragment using the provided parameters.
         *
         * @param businessId String
         * @param businessName String
         * @return A new instance of fragment AddressBookEmployeeList.
         */
        fun fragmentInstance(businessId: String?, businessName: String?): AddressBookEmployeeList {
            // The keys must match the ones readBundle reads. Null values are stored as they are
            // and read back as null.
            val args = Bundle()
            args.putSerializable("businessId", businessId)
            args.putSerializable("businessName", businessName)
            val fragment = AddressBookEmployeeList()
            fragment.arguments = args
            return fragment
        }
    }
}
