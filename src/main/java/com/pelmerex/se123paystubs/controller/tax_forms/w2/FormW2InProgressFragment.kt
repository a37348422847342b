/*
 * Shows the user's in-progress W-2 returns, grouped by business, and lets the user add, edit,
 * delete or e-file them, view transmitted forms, and download a W-3 for each business. When the
 * view is created, setUpScreen loads the active user into epsUser, then requests dashboard data
 * with status INPROGRESS. The response builds one card per business, and each card holds rows for
 * the returns whose businessId matches it. epsUser is read again by the edit and delete actions.
 * The root view's tag carries a BusinessInfo from a W-3 download request to the permission result,
 * so the download can continue after the permission prompt.
 */
package com.pelmerex.se123paystubs.controller.tax_forms.w2

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.ProgressBar
import android.widget.ScrollView

import androidx.fragment.app.Fragment

import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.core.BusinessInfo
import com.pelmerex.se123paystubs.core.GetFormW2DashboardInfoRequest
import com.pelmerex.se123paystubs.core.GetFormW2DashboardInfoResponse
import com.pelmerex.se123paystubs.core.ReturnInfo
import com.pelmerex.se123paystubs.core.eps_User
import com.pelmerex.se123paystubs.repository.UserRepository
import com.pelmerex.se123paystubs.utils.DateUtils
import com.pelmerex.se123paystubs.utils.PermissionUtils
import com.pelmerex.se123paystubs.utils.UtilProgress
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView
import com.pelmerex.se123paystubs.webservices.service_classes.GetFormW2DashboardInfo

import java.text.SimpleDateFormat
import java.util.Locale

class FormW2InProgressFragment : Fragment() {

    /**
     * Filled by getActiveUserDetails before the fetch. If it stays null, the fetch is skipped and
     * the edit and delete calls receive a null user id.
     */
    private var epsUser: eps_User? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View?
    {
        return inflater.inflate(R.layout.fragment_form_w2_in_progress, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        setUpScreen()
    }

    /**
     * Order matters here: the user must be loaded before getFormW2DashboardInfo reads
     * epsUser?.UserId, otherwise the id is null and nothing is requested.
     */
    private fun setUpScreen()
    {
        getActiveUserDetails()

        getFormW2DashboardInfo(context, epsUser?.UserId)

        setOnClick()

        UtilsClass.setToolBarTitle("Form W-2 Dashboard")
    }

    private fun navigateToW2InfoFragment()
    {
        val frag: Fragment? = W2InfoFragment.fragmentInstance(null)

        UtilsClass.beginFragmentTransaction(frag, fragmentManager, R.id.dashboardContainer)
    }

    private fun setOnClick() {

        // This button goes straight to the transmitted list; unlike the other buttons here, it
        // does not go through continuousClickCheck.
        requireView().findViewById<LinearLayout>(R.id.ll_TransmittedForms)?.setOnClickListener(object: View.OnClickListener {
            override fun onClick(v: View?) {

                val fragment: Fragment? = FormW2TransmittedFragment.fragmentInstance()

                UtilsClass.beginFragmentTransaction(fragment, fragmentManager, R.id.dashboardContainer)
            }

        })

        requireView().findViewById<SpanTextView>(R.id.stv_AddW2)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                // The navigation runs only when continuousClickCheck returns true for this click;
                // otherwise the click is ignored.
                val isValidClick = UtilsClass.continuousClickCheck(v)

                if (!isValidClick)
                    return

                navigateToW2InfoFragment()
            }
        })

        // Both add buttons lead to the same new-form screen through navigateToW2InfoFragment.
        requireView().findViewById<SpanTextView>(R.id.stv_AddNewW2)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                val isValidClick = UtilsClass.continuousClickCheck(v)

                if (!isValidClick)
                    return

                navigateToW2InfoFragment()
            }
        })

        requireView().findViewById<SpanTextView>(R.id.stv_EFile)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {

                val isValidClick = UtilsClass.continuousClickCheck(v)

                if (!isValidClick)
                    return

                navigateToEFIleInfoFragment()
            }
        })
    }

    private fun navigateToEFIleInfoFragment()
    {
        val frag: Fragment? = EFileInformationFragment.fragmentInstance()

        UtilsClass.beginFragmentTransaction(frag, fragmentManager, R.id.dashboardContainer)
    }

    private fun getActiveUserDetails()
    {
        epsUser = UserRepository.getActiveUserDetail(context)
    }

    private fun getFormW2DashboardInfo(context: Context?, userId: String?)
    {
        // With no context or no user id, nothing is shown or hidden and no request is made, so the
        // screen keeps its inflated layout.
        if (context == null || userId.isNullOrEmpty()) return

        UtilProgress.showProgress(context, requireView().findViewById(R.id.progressBar), false)

        // The content stays hidden while the request runs, and only the success path makes it
        // visible again.
        requireView().findViewById<ScrollView>(R.id.scrollView)?.visibility = View.GONE

        val request = GetFormW2DashboardInfoRequest()

        request.userId = userId
        // This status string limits the request to in-progress returns.
        request.status = "INPROGRESS"

        val getFormW2DashboardInfo = GetFormW2DashboardInfo()

        getFormW2DashboardInfo.getFormW2DashboardInfo(context, request)

        getFormW2DashboardInfo.setOnResultListener(object : GetFormW2DashboardInfo.OnResultListener {

            override fun onResultSuccess(response: GetFormW2DashboardInfoResponse?) {

                // The response can arrive after the view is destroyed. In that case view is null,
                // the progress bar lookup yields null, and the method returns before requireView
                // could throw.
                UtilProgress.hideProgress(context, view?.findViewById(R.id.progressBar))

                if (view == null) return

                requireView().findViewById<ScrollView>(R.id.scrollView)?.visibility = View.VISIBLE

                validateGetFormW2DashboardInfo(response)
            }

            override fun onResultFail(resultCode: Int, msgCode: String?, responseHeaders: String?, errorMessage: String?) {
                // On failure the scroll view stays hidden and only the error from responseError is
                // shown.
                UtilProgress.hideProgress(context, view?.findViewById(R.id.progressBar))

                UtilsClass.responseError(context, resultCode, errorMessage)
            }
        })
    }

    /**
     * Switches to the empty state: the no-data message appears, while the e-file section and the
     * list are hidden.
     */
    private fun noDataFound()
    {
        requireView().findViewById<LinearLayout>(R.id.ll_noData)?.visibility = View.VISIBLE
        requireView().findViewById<SpanTextView>(R.id.stv_noData)?.visibility = View.VISIBLE
        requireView().findViewById<LinearLayout>(R.id.ll_EFIle)?.visibility = View.GONE
        requireView().findViewById<ScrollView>(R.id.scrollView)?.visibility = View.GONE
    }

    private fun validateGetFormW2DashboardInfo(response: GetFormW2DashboardInfoResponse?)
    {
        // A null response and an empty business list both lead to the same empty state.
        if (response == null) {

            noDataFound()

            return
        }

        val businessList = response.businessInfo

        if (businessList.isNullOrEmpty()) {

            noDataFound()

            return
        }

        requireView().findViewById<LinearLayout>(R.id.ll_EFIle)?.visibility = View.VISIBLE

        // Cards are appended without clearing the container first. A reload goes through
        // refreshFragment, which supplies a fresh fragment and layout. A card that fails to build
        // comes back null and is skipped.
        for (x in businessList.indices)
        {
            getBusinessListView(context, businessList[x], response)?.let {

                // Each card is passed to wrapOrExpandEmployeeList after getBusinessListView has
                // filled in its employee rows.
                W2Utils.wrapOrExpandEmployeeList(context, it)

                requireView().findViewById<LinearLayout>(R.id.ll_businessListLayout)?.addView(it)
            }
        }

        // Runs once over the whole container, after every card has been added.
        W2Utils.updateList(context, requireView().findViewById(R.id.ll_businessListLayout), null)
    }

    /**
     * Inflates a business card, fills in its name, EIN and employee count, and wires the W-3
     * download. Any exception is printed and turns into null, so that business is left off the
     * screen.
     */
    private fun getBusinessListView(context: Context?, businessDetails: BusinessInfo?, response: GetFormW2DashboardInfoResponse?): View?
    {
        if (context == null || businessDetails == null || response == null) return null

        try {

            val view: View? = UtilsClass.getViewByLayoutInflater(context, requireView().findViewById(R.id.ll_businessListLayout), R.layout.form_w2_business_list_item)

            view?.findViewById<SpanTextView>(R.id.stv_businessName)?.text = businessDetails.businessName

            view?.findViewById<SpanTextView>(R.id.stv_EIN)?.text = businessDetails.EIN

            // A null employeeCount leaves this text null rather than showing a number.
            view?.findViewById<SpanTextView>(R.id.stv_employeeCount)?.text = businessDetails.employeeCount?.toString()

            view?.findViewById<SpanTextView>(R.id.stv_DownloadW3)?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {

                    val isValidClick = UtilsClass.continuousClickCheck(v)

                    if (!isValidClick)
                        return

                    viewW3(context, businessDetails)
                }
            })

            // The full return list is scanned once per business. For example, 3 businesses and 10
            // returns give 30 businessId comparisons.
            val list: ArrayList<ReturnInfo>? = response.returnInfo

            if (!list.isNullOrEmpty())
            {
                for (x in list.indices)
                {
                    // Only employees belonging to this business are listed under it
                    if (businessDetails.businessId == list[x].businessId)
                    {
                        getEmployeeListView(
                            context,
                            view?.findViewById(R.id.ll_FormW2EmployeeList),
                            list[x]
                        )?.let {

                            view?.findViewById<LinearLayout>(R.id.ll_FormW2EmployeeList)?.addView(it)
                        }
                    }
                }
            }

            return view
        }
        catch (e: Exception)
        {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Resumes a pending W-3 download only when every requested permission was granted. If any is
     * denied, nothing further happens. A tag of another type throws ClassCastException, which the
     * catch below handles.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {

        super.onRequestPermissionsResult(requestCode, permissions, grantResults)

        try {
            if (PermissionUtils.isAllPermissionsGranted(context, permissions)) {

                (view?.tag as BusinessInfo?)?.let {

                    viewW3(context, it)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Downloads the W-3 PDF for the business id and tax year when write permission is already
     * held. Otherwise it requests the permission, and onRequestPermissionsResult retries using the
     * tag set below.
     */
    private fun viewW3(context: Context?, businessDetails: BusinessInfo?)
    {
        if (context == null || businessDetails == null) return

        // Remembered so the download can resume once permissions are granted
        view?.tag = businessDetails

        if (PermissionUtils.checkPermissionsGranted(context, PermissionUtils.getWritePermissionArray()))
        {
            W2Utils.getFormW3PDF(
                context,
                requireView().findViewById(R.id.progressBar),
                businessDetails.businessId,
                businessDetails.taxYear,
                null)
        }
        else
        {
            PermissionUtils.requestPermissionsFromFragment(this, PermissionUtils.getWritePermissionArray())
        }
    }

    /**
     * Builds one employee row showing name, SSN and last update, plus a menu icon for edit and
     * delete. Failures are printed and return null, so the row is not added.
     */
    private fun getEmployeeListView(context: Context?, targetLayout: LinearLayout?, returnInfo: ReturnInfo?): View?
    {
        if (context == null || targetLayout == null || returnInfo == null) return null

        try {
            val employeeName = returnInfo.employeeFirstName + " " + returnInfo.employeeLastName

            val view: View? = UtilsClass.getViewByLayoutInflater(context, targetLayout, R.layout.form_w2_employee_list_item_view)

            view?.findViewById<SpanTextView>(R.id.stv_employeeName)?.text = employeeName

            view?.findViewById<SpanTextView>(R.id.stv_SSN)?.text = returnInfo.SSN

            // The pattern uses 12-hour time with an AM/PM marker. Locale.ENGLISH fixes the marker
            // text regardless of device language. The converted string then gets " (EST)"
            // appended.
            val updatedOnUpdatedOnServerFormat = SimpleDateFormat("MM/dd/yyyy hh:mm a", Locale.ENGLISH)
            val updatedOn = DateUtils.getModifiedDateStringFromString(returnInfo.updatedOn, updatedOnUpdatedOnServerFormat) + " (EST)"

            view?.findViewById<SpanTextView>(R.id.stv_UpdatedOn)?.text = updatedOn

            view?.findViewById<ImageView>(R.id.iv_menuIcon)?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {

                    val isValidClick = UtilsClass.continuousClickCheck(v)

                    if (!isValidClick)
                        return

                    onMenuImageClick(context, v, returnInfo)
                }
            })

            return view
        }
        catch (e: Exception)
        {
            e.printStackTrace()
        }

        return null
    }

    /**
     * Opens the edit/delete popup for one return. Delete goes through W2Utils.formW2DeleteReturn,
     * and only its success callback rebuilds the screen.
     */
    private fun onMenuImageClick(context: Context, view: View?, returnInfo: ReturnInfo)
    {
        if (view == null) return

        UtilsClass.showPopUpWindow(context, view, R.menu.w2_edit_delete)?.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
            override fun onMenuItemClick(menuItem: MenuItem?): Boolean {

                when(menuItem?.itemId)
                {
                    R.id.editW2 -> editFormW2(returnInfo)

                    R.id.deleteW2 -> W2Utils.formW2DeleteReturn(context, requireView().findViewById(R.id.progressBar), epsUser?.UserId, returnInfo.returnId, object : W2Utils.OnFormW2DeleteReturn{
                        override fun onDeleteFormW2() {

                            refreshFragment()
                        }
                    })
                }

                // Returning false reports the menu item as not consumed by this listener.
                return false
            }
        })
    }

    /**
     * Hands a new instance to beginFragmentTransaction for dashboardContainer. That instance runs
     * setUpScreen again and refetches the list, so a deleted return disappears.
     */
    internal fun refreshFragment()
    {
        UtilsClass.beginFragmentTransaction(fragmentInstance(), fragmentManager, R.id.dashboardContainer)
    }

    /**
     * A null returnInfo does nothing. Otherwise this fragment and the progress bar are passed
     * along to W2Utils.getFormW2ReturnDetail for the selected returnId.
     */
    internal fun editFormW2(returnInfo: ReturnInfo?)
    {
        if (returnInfo == null) return

        val progressBar: ProgressBar? = requireView().findViewById(R.id.progressBar)

        W2Utils.getFormW2ReturnDetail(context, progressBar, epsUser?.UserId, returnInfo.returnId, this, null)
    }

    companion object
    {
        // Creates a fragment with no arguments; all of its data comes from the fetch in
        // setUpScreen.
        @JvmStatic
        fun fragmentInstance(): FormW2InProgressFragment
        {
            return FormW2InProgressFragment()
        }
    }
}
