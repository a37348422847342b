/*
 * Builds the dashboard list of pay stubs from two sources: local draft pay slips, read from the
 * company and employee repositories, and server pay stubs returned by the summary request for the
 * active user. onCreateView loads the template names first. loadInitialValues then clears and
 * rebuilds paySlipListLayout from the drafts and, when a user id exists, starts the summary
 * request. Its success callback appends server rows and then calls setLayoutViews to toggle the
 * checkout, draft checkbox and empty-state views. Each row's menu, spinner and preview lead to
 * edit, copy, delete, template change or file preview, and several of these end by calling
 * loadInitialValues again. Draft rows are told apart from server rows only by a visible tvStatus.
 */
package com.pelmerex.se123paystubs.controller.dashboard

import android.Manifest
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.ContextThemeWrapper
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.ProgressBar

import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment

import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.controller.CallGetBusinessDetailsByUserId
import com.pelmerex.se123paystubs.controller.HtmlPreviewDialog
import com.pelmerex.se123paystubs.controller.ViewPayStubDetails
import com.pelmerex.se123paystubs.controller.create_paystub.PersonalDetailsFragment
import com.pelmerex.se123paystubs.controller.create_paystub.PreviewPayStubFragment
import com.pelmerex.se123paystubs.core.EmployeePaystubGetRequest
import com.pelmerex.se123paystubs.core.EmployeePaystubInfo
import com.pelmerex.se123paystubs.core.GetEmployeePayStubPreviewDetailsRequest
import com.pelmerex.se123paystubs.core.GetEmployeePayStubPreviewDetailsResponse
import com.pelmerex.se123paystubs.core.PayStubTemplateChangeRequest
import com.pelmerex.se123paystubs.core.PayStubTemplateChangeResponse
import com.pelmerex.se123paystubs.core.PaystubDeleteRequest
import com.pelmerex.se123paystubs.core.PaystubDeleteResponse
import com.pelmerex.se123paystubs.core.PaystubEmployeeInfoGetResponse
import com.pelmerex.se123paystubs.core.PaystubSummaryGetRequest
import com.pelmerex.se123paystubs.core.PaystubSummaryGetResponse
import com.pelmerex.se123paystubs.core.eps_CompanyInfo
import com.pelmerex.se123paystubs.core.eps_EmployeeInfo
import com.pelmerex.se123paystubs.core.eps_PaystubTemplate
import com.pelmerex.se123paystubs.core.eps_User
import com.pelmerex.se123paystubs.repository.CompanyInfoRepository
import com.pelmerex.se123paystubs.repository.EmployeeInfoRepository
import com.pelmerex.se123paystubs.repository.PaystubTemplateRepository
import com.pelmerex.se123paystubs.repository.UserRepository
import com.pelmerex.se123paystubs.utils.AlertPopUp
import com.pelmerex.se123paystubs.utils.DateUtils
import com.pelmerex.se123paystubs.utils.EarningStatementUtils
import com.pelmerex.se123paystubs.utils.PdfView
import com.pelmerex.se123paystubs.utils.PermissionUtils
import com.pelmerex.se123paystubs.utils.S3Utils
import com.pelmerex.se123paystubs.utils.UtilProgress
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.CustomSpinner
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanCheckBox
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView
import com.pelmerex.se123paystubs.webservices.service_classes.DeleteEmployeePayStub
import com.pelmerex.se123paystubs.webservices.service_classes.GetEmployeePayStubPreviewDetails
import com.pelmerex.se123paystubs.webservices.service_classes.GetPayStubSummary
import com.pelmerex.se123paystubs.webservices.service_classes.GetPaystubEmployeeInfoById
import com.pelmerex.se123paystubs.webservices.service_classes.UpdatePayStubTemplate

import java.io.File

/**
 * Keeps the inflated root view and the latest user and summary state between the asynchronous
 * service callbacks that update its views.
 */
class HomeFragment : Fragment() {

    /**
     * Root view inflated in onCreateView. Most lookups go through it with safe calls, so they do
     * nothing while it is null, but the !! lookups in setOnClickListeners and several callbacks
     * need it to be set.
     */
    private var mainView: View? = null
    /**
     * Set from the hosting activity in onCreateView. Nearly every method dereferences it with !!,
     * so they can only run after onCreateView has set it.
     */
    private var mContext: Context? = null
    /**
     * Template names in the same order as epsPaystubtemplates. A spinner position therefore
     * indexes both lists, and changeTemplateType relies on that pairing to turn a position into a
     * template id.
     */
    private var paystubTemplateList = ArrayList<String>()
    /**
     * Every template the repository returns, reloaded on each onCreateView. When it is null, the
     * name list stays empty, no row shows a template name and changeTemplateType ignores every
     * selection.
     */
    var epsPaystubtemplates: List<eps_PaystubTemplate>? = null

    /**
     * The server row whose Preview was tapped most recently. It is stored before the permission
     * check so that onRequestPermissionsResult can resume viewPayStub for that same row once
     * storage access is granted.
     */
    private var employeePaystubInfo: EmployeePaystubInfo? = null
    /**
     * Active user, re-read on every loadInitialValues call. Null means no signed-in user: the
     * toolbar is hidden, only drafts without a valid user id are listed, and neither server
     * request is sent.
     */
    private var epsUser: eps_User? = null
    /**
     * Count of server rows added by the last successful summary response. It is reset to 0
     * whenever the response status is "Success", and setLayoutViews uses it to decide the
     * visibility of the checkout bar and the draft checkbox.
     */
    private var summaryListSize: Int = 0

    /**
     * Order matters here: each row's spinner adapter takes paystubTemplateList at the moment the
     * row is built, so the names must be loaded before loadInitialValues creates any rows.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mainView = inflater.inflate(R.layout.fragment_home, container, false)
        mContext = activity
        loadTemplateTypeSpinner()
        loadInitialValues()
        setOnClickListeners()
        UtilsClass.setToolBarTitle("Dashboard")
        return mainView
    }

    /**
     * Replaces the name list instead of appending to it, so repeated calls never duplicate names.
     * For example, templates A (id 1) and B (id 2) give the names ["A", "B"], and spinner position
     * 1 maps back to B's id.
     */
    private fun loadTemplateTypeSpinner() {
        epsPaystubtemplates = PaystubTemplateRepository.getAllPaystubTemplate(mContext!!)
        paystubTemplateList = ArrayList()
        if (epsPaystubtemplates != null) {
            for (eps in epsPaystubtemplates!!) {
                paystubTemplateList.add(eps.templateName)
            }
        }
    }

    /**
     * Rebuilds the whole list. Drafts are added right away, while server rows arrive later from
     * the asynchronous summary request and so always end up below the drafts. Any exception is
     * printed, and every step after the failing one is skipped.
     */
    private fun loadInitialValues() {

        try {
            epsUser = UserRepository.getActiveUserDetail(mContext!!)

            if (epsUser == null)
                // With no active user, the toolbar is hidden, but the user-free drafts are still
                // listed below.
                mainView?.findViewById<LinearLayout>(R.id.toolbar)?.visibility = View.GONE

            DashboardActivity.getLeftMenu(fragmentManager, "")

            val payslipList = CompanyInfoRepository.getAllPaySlipList(mContext!!)

            // Clearing first makes the method safe to call again. Both delete paths and the draft
            // checkbox rebuild through here, and without this step their rows would be listed
            // twice.
            mainView?.findViewById<LinearLayout>(R.id.paySlipListLayout)?.removeAllViews()

            if (!payslipList.isNullOrEmpty()) {

                for (i in payslipList.indices) {
                    // Each draft that has no businessId is claimed by the active user, whatever
                    // user id it stored before. The id is written into both repositories and into
                    // the in-memory item, so the check that follows lists the draft in this same
                    // pass. Example: a draft saved while signed out, now with user "u1" active, is
                    // stored under "u1" and shown.
                    if (epsUser != null && epsUser!!.userId != null && payslipList[i].businessId == null) {
                        CompanyInfoRepository.updateUserId(mContext!!, payslipList[i].paySlipId, epsUser!!.userId)
                        EmployeeInfoRepository.updateUserId(mContext!!, payslipList[i].paySlipId, epsUser!!.userId)
                        payslipList[i].userId = epsUser!!.userId
                    }
                    // A signed-in user sees only the drafts whose user id equals their own. Drafts
                    // stored under another id are skipped.
                    if (epsUser != null && UtilsClass.isValidString(epsUser!!.userId) && epsUser?.userId == payslipList[i].userId) {
                        if (payslipList[i].paySlipId != null) {
                            // Rows whose employee record is missing from the repository are
                            // skipped without any message.
                            val epsEmployeeInfo = EmployeeInfoRepository.getEmployeeInfoByPaySlipId(mContext!!, payslipList[i].paySlipId!!)
                            if (epsEmployeeInfo != null) {
                                mainView?.findViewById<LinearLayout>(R.id.paySlipListLayout)?.addView(getPaySlipListView(epsEmployeeInfo, payslipList[i]))
                            }
                        }
                    } else if (epsUser == null && !UtilsClass.isValidString(payslipList[i].userId) && payslipList[i].paySlipId != null) {
                        // With no active user, only drafts without a valid user id and with a pay
                        // slip id are listed, so drafts that belong to an account stay hidden
                        // after sign-out.
                        val epsEmployeeInfo = EmployeeInfoRepository.getEmployeeInfoByPaySlipId(mContext!!, payslipList[i].paySlipId!!)
                        if (epsEmployeeInfo != null) {
                            mainView?.findViewById<LinearLayout>(R.id.paySlipListLayout)?.addView(getPaySlipListView(epsEmployeeInfo, payslipList[i]))
                        }

                    }
                }
            }

            // With a user id, the empty state is decided later by setLayoutViews in the summary
            // callback. Without one, it is decided here from the draft rows alone.
            if (epsUser != null && epsUser!!.userId != null) {
                getPayStuSummary()
                // Also starts a business list request for the same user and hands it the shared
                // progress bar.
                CallGetBusinessDetailsByUserId.getBusinessListByUserId(mContext, epsUser?.UserId, mainView?.findViewById(R.id.progressBar), null)
            } else {
                val paySlipCount = mainView?.findViewById<LinearLayout>(R.id.paySlipListLayout)?.childCount
                // Any row at all hides both empty-state views. In this branch the only rows are
                // drafts, because no summary request was made.
                if (paySlipCount!! > 0) {
                    mainView?.findViewById<LinearLayout>(R.id.noStub)?.visibility = View.GONE
                    mainView?.findViewById<SpanTextView>(R.id.noStubHint)?.visibility = View.GONE
                } else {
                    mainView?.findViewById<SpanTextView>(R.id.noStubHint)?.visibility = View.VISIBLE
                    mainView?.findViewById<LinearLayout>(R.id.noStub)?.visibility = View.VISIBLE
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Sends the summary request with a null cart id and the user's id. The success callback
     * handles only a status of exactly "Success", compared case-sensitively: it updates the
     * notification badge and appends one row per returned item. Any other status just hides the
     * progress bar. setLayoutViews runs after either success branch but not on failure. Exceptions
     * thrown while the request is being set up are swallowed.
     */
    private fun getPayStuSummary() {
        try {
            mainView?.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.VISIBLE
            val getReq = PaystubSummaryGetRequest()
            getReq.paystubCartId = null
            // Callers invoke this only after checking that the user id is non-null.
            getReq.userId = epsUser?.userId!!
            val getPayStubSummary = GetPayStubSummary()
            getPayStubSummary.setOnResultListener(object : GetPayStubSummary.OnGetPayStubSummary {
                override fun onResultSuccess(summaryGetResponse: PaystubSummaryGetResponse?) {
                    if (summaryGetResponse != null && summaryGetResponse.status == "Success") {
                        val unReadEventCount = summaryGetResponse.unreadEventCount
                        if (unReadEventCount != null) {
                            // The unread count is shown as the text it came in. It is parsed to an
                            // int only to decide the red circle: "0" hides it and "3" shows it.
                            DashboardActivity.tvNotifCountt!!.text = unReadEventCount
                            if (Integer.parseInt(unReadEventCount) == 0)
                                DashboardActivity.rl_NotifCircle!!.visibility = View.GONE
                            else
                                DashboardActivity.rl_NotifCircle!!.visibility = View.VISIBLE
                        }
                        // The badge container is shown on any successful response, even when the
                        // unread count is missing.
                        DashboardActivity.rlNotifCountt?.visibility = View.VISIBLE
                        val employeePaystubInfoList = summaryGetResponse.employeePaystubInfo
                        // Reset before counting, so a successful response with no items leaves the
                        // count at 0 and setLayoutViews hides the checkout bar.
                        summaryListSize = 0
                        if (employeePaystubInfoList != null && !employeePaystubInfoList.isEmpty()) {
                            summaryListSize = employeePaystubInfoList.size
                            for (i in employeePaystubInfoList.indices)
                                // Each row gets a callback that writes the updated item back into
                                // the response list at that row's index i, captured separately for
                                // each iteration. This keeps the response list in step with
                                // template changes made on the row.
                                mainView?.findViewById<LinearLayout>(R.id.paySlipListLayout)?.addView(getPaySlipListViewFromResponse(summaryGetResponse.employeePaystubInfo[i], object : OnTemplateInstantUpdate {
                                    override fun templateInstantUpdate(employeePaystubInfoSingle: EmployeePaystubInfo) {
                                        summaryGetResponse.employeePaystubInfo[i] = employeePaystubInfoSingle
                                    }
                                }))
                        }
                        mainView?.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
                    } else
                        mainView?.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
                    // Runs after the server rows are appended, so the counts it takes include both
                    // drafts and server rows.
                    setLayoutViews()
                }

                // On failure, setLayoutViews is not called, so the checkout bar, draft checkbox
                // and empty state keep whatever visibility they had before.
                override fun onResultFail(resultCode: Int, request: String, headers: String, errorMessage: String, utcTime: String?) {
                    mainView?.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
                    UtilsClass.responseError(mContext!!, resultCode, errorMessage)
                }
            })
            getPayStubSummary.GetPayStubSummary(mContext!!, getReq)
        } catch (e: Exception) {
        }
    }

    /**
     * Menu for a local draft row. Edit reopens the draft in PersonalDetailsFragment by its
     * paySlipId, and delete goes through the confirmation dialog in showAlert. The end-aligned
     * constructor is used only on KitKat and newer.
     */
    private fun showPopupWindow(anchorView: View, epsCompanyInfo: eps_CompanyInfo) {
        try {
            val contextThemeWrapper = ContextThemeWrapper(mContext, R.style.MyPopupMenu)

            val popup: PopupMenu
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                popup = PopupMenu(contextThemeWrapper, anchorView, Gravity.END)
            } else
                popup = PopupMenu(contextThemeWrapper, anchorView)

            // Force the popup menu to show item icons
            try {
                // Uses reflection to find the popup's declared field by name, read the helper
                // object it holds and call setForceShowIcon(true) on it. Any failure only prints a
                // trace, and the menu still opens without forced icons.
                val fields = popup.javaClass.declaredFields
                for (field in fields) {
                    if ("mPopup" == field.name) {
                        field.isAccessible = true
                        val menuPopupHelper = field.get(popup)
                        val classPopupHelper = Class.forName(menuPopupHelper.javaClass.name)
                        val setForceIcons = classPopupHelper.getMethod("setForceShowIcon", java.lang.Boolean.TYPE)
                        setForceIcons.invoke(menuPopupHelper, true)
                        break
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            popup.menuInflater.inflate(R.menu.homepage_popup, popup.menu)
            popup.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
                override fun onMenuItemClick(item: MenuItem): Boolean {
                    when (item.itemId) {
                        R.id.edit -> personalDetailsOnClick(epsCompanyInfo.paySlipId)
                        R.id.delete -> showAlert(epsCompanyInfo)
                    }
                    // The chosen action has already been started in the when block before false is
                    // returned.
                    return false
                }
            })
            popup.show()
        } catch (e: Exception) {
        }
    }

    //pay stub list xml
    private fun getPaySlipListView(epsEmployeeInfo: eps_EmployeeInfo, epsCompanyinfo: eps_CompanyInfo): View {
        // Builds the row for a local draft. It is inflated without a parent, so it gets layout
        // parameters only when added to paySlipListLayout. Tapping the row or the arrow reopens
        // the draft, and the menu icon opens showPopupWindow.
        val inflater = LayoutInflater.from(mContext!!)
        val view = inflater.inflate(R.layout.pay_slip_item, null)

        // The adapter is filled even though the template block is hidden for drafts further down.
        view?.findViewById<CustomSpinner>(R.id.csPaysyubTemplateType)?.setAdapter(paystubTemplateList)

        val paystubTemplate = PaystubTemplateRepository.getPaystubTemplateById(mContext!!, epsCompanyinfo.paystubTemplateId)
        if (paystubTemplate != null && epsCompanyinfo.paystubTemplateId != null && epsPaystubtemplates != null) {
            // The template name is shown only when the template exists and its id is not greater
            // than the number of loaded templates. For example, id 3 with two templates loaded
            // leaves the spinner text unset.
            if (epsCompanyinfo.paystubTemplateId!! <= epsPaystubtemplates!!.size && view != null) {
                view.findViewById<CustomSpinner>(R.id.csPaysyubTemplateType)?.setText(paystubTemplate.templateName)
            }
        }

        // Drafts hide the template block. Template changes are wired only on server rows.
        view?.findViewById<LinearLayout>(R.id.ll_Template)?.visibility = View.GONE
        view?.findViewById<SpanTextView>(R.id.tvCompanyName)?.setText(epsCompanyinfo.companyName)
        view?.findViewById<SpanTextView>(R.id.tvEmployeeName)?.setText(epsEmployeeInfo.employeeName)

        // Builds the id suffix. A contractor with id "77" gets " (Cont.ID: 77) " and an employee
        // gets " (Emp.ID: 77) ". When the id is missing or invalid, the id view keeps its layout
        // text.
        val eID = SpannableStringBuilder()
        if (epsEmployeeInfo.employeeIdentificationNumber != null && UtilsClass.isValidString(epsEmployeeInfo.employeeIdentificationNumber)) {
            if (epsEmployeeInfo.isContractor)
                eID.append(" (Cont.ID: ")
            else
                eID.append(" (Emp.ID: ")
            eID.append(epsEmployeeInfo.employeeIdentificationNumber)
            eID.append(") ")
            view?.findViewById<SpanTextView>(R.id.tvEmployeeId)?.setText(eID)
        }

        val eIn = SpannableStringBuilder()
        if (epsCompanyinfo.EIN != null && UtilsClass.isValidString(epsCompanyinfo.EIN)) {
            eIn.append(" (")
            eIn.append(epsCompanyinfo.EIN)
            eIn.append(") ")
        }


        // Contractors show the stored value as-is under "EIN/SSN: ". Employees get "XX-XXX-" in
        // front of the stored value, so "1234" is shown as "XX-XXX-1234".
        if (epsEmployeeInfo.isContractor) {
            if (UtilsClass.isValidString(epsEmployeeInfo.SSN))
                view?.findViewById<SpanTextView>(R.id.tvSSN)?.setText(epsEmployeeInfo.SSN)
            view?.findViewById<SpanTextView>(R.id.tvSSNLabelName)?.setText("EIN/SSN: ")

        } else {
            if (UtilsClass.isValidString(epsEmployeeInfo.SSN))
                view?.findViewById<SpanTextView>(R.id.tvSSN)?.setText("XX-XXX-" + epsEmployeeInfo.SSN)
            view?.findViewById<SpanTextView>(R.id.tvSSNLabelName)?.setText("SSN: ")
        }


        view?.findViewById<LinearLayout>(R.id.llList)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                personalDetailsOnClick(epsCompanyinfo.paySlipId)
            }
        })

        view?.findViewById<SpanTextView>(R.id.tvStatus)?.visibility = View.VISIBLE
        view?.findViewById<SpanTextView>(R.id.tv_Preview)?.visibility = View.GONE
        // This visible red status text is the draft marker. getDraftListCount and the draft
        // checkbox filter both test tvStatus visibility to recognise draft rows.
        view?.findViewById<SpanTextView>(R.id.tvStatus)?.text = mContext!!.getResources().getString(R.string.draft)
        view?.findViewById<SpanTextView>(R.id.tvStatus)?.setTextColor(mContext!!.getResources().getColor(R.color.RED))

        view?.findViewById<ImageView>(R.id.img_ViewDetailArrow)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                personalDetailsOnClick(epsCompanyinfo.paySlipId)
            }
        })

        view?.findViewById<SpanTextView>(R.id.tv_Preview)!!.visibility = View.GONE

        // The menu icon passes the clicked view as the popup anchor, so the menu opens next to
        // this row.
        view?.findViewById<ImageView>(R.id.img_Menu)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                showPopupWindow(v, epsCompanyinfo)
            }
        })
        return view
    }

    /**
     * Builds the row for a server pay stub. It hides tvStatus and shows Preview, so the draft
     * counting and filtering never treat it as a draft. When the info is null, the row is returned
     * unpopulated. If anything throws while it is being filled, the trace is printed and null is
     * returned.
     */
    private fun getPaySlipListViewFromResponse(employeePaystubInfo: EmployeePaystubInfo?, onTemplateInstantUpdate: OnTemplateInstantUpdate): View? {
        try {
            val inflater = LayoutInflater.from(mContext!!)
            val view = inflater.inflate(R.layout.pay_slip_item, null)


            if (employeePaystubInfo != null) {

                view?.findViewById<CustomSpinner>(R.id.csPaysyubTemplateType)?.setAdapter(paystubTemplateList)
                val paystubTemplate = PaystubTemplateRepository.getPaystubTemplateById(mContext!!,
                        employeePaystubInfo.paystubTemplateId)
                if (paystubTemplate != null && employeePaystubInfo.paystubTemplateId != null &&
                        epsPaystubtemplates != null) {
                    if (employeePaystubInfo.paystubTemplateId!! <= epsPaystubtemplates!!.size && view != null) {
                        view.findViewById<CustomSpinner>(R.id.csPaysyubTemplateType)?.
                                setText(paystubTemplate.templateName)
                    }
                }

                // The spinner is kept in a local so that the success callback below can move its
                // selection.
                val templateSpinner = view?.findViewById<CustomSpinner>(R.id.csPaysyubTemplateType)
                view?.findViewById<CustomSpinner>(R.id.csPaysyubTemplateType)?.setOnItemClickListener(object : CustomSpinner.onSpinnerItemClickListener {
                    override fun onSpinnerItemClick(position: Int, view: View) {
                        // A selection first sends the change to the server. Only after a "Success"
                        // reply does the item take the template id at the same position, the
                        // spinner move to that position and the updated item pass back through
                        // onTemplateInstantUpdate.
                        changeTemplateType(employeePaystubInfo.paystubEmployeeInfoId, position, object : OnChangeTemplateType {
                            override fun changeTemplateType() {
                                employeePaystubInfo.paystubTemplateId = epsPaystubtemplates?.get(position)?.paystubTemplateId
                                templateSpinner?.setSelection(position)
                                onTemplateInstantUpdate.templateInstantUpdate(employeePaystubInfo)
                            }
                        })
                    }
                })




                view?.findViewById<SpanTextView>(R.id.tvCompanyName)?.setText(employeePaystubInfo.businessName)
                view?.findViewById<SpanTextView>(R.id.tvEmployeeName)?.setText(employeePaystubInfo.employeeName)

                val eID = SpannableStringBuilder()
                if (employeePaystubInfo.employeeIdentificationNumber != null && UtilsClass.isValidString(
                                employeePaystubInfo.employeeIdentificationNumber)) {
                    if (employeePaystubInfo.isContractor)
                        eID.append(" (Cont.ID: ")
                    else
                        eID.append(" (Emp.ID: ")
                    eID.append(employeePaystubInfo.employeeIdentificationNumber)
                    eID.append(") ")
                    view?.findViewById<SpanTextView>(R.id.tvEmployeeId)?.setText(eID)
                }

                val eIn = SpannableStringBuilder()
                if (employeePaystubInfo.EIN != null && UtilsClass.isValidString(employeePaystubInfo.EIN)) {
                    eIn.append(" (")
                    eIn.append(UtilsClass.removeMinusInEIN(employeePaystubInfo.EIN))
                    eIn.append(") ")
                }


                if (employeePaystubInfo.isContractor) {
                    if (UtilsClass.isValidString(employeePaystubInfo.SSN))
                        view?.findViewById<SpanTextView>(R.id.tvSSN)?.setText(employeePaystubInfo.SSN)
                    view?.findViewById<SpanTextView>(R.id.tvSSNLabelName)?.setText("EIN/SSN: ")

                } else {
                    if (UtilsClass.isValidString(employeePaystubInfo.SSN))
                        view?.findViewById<SpanTextView>(R.id.tvSSN)?.setText("XX-XXX-" + employeePaystubInfo.SSN)
                    view?.findViewById<SpanTextView>(R.id.tvSSNLabelName)?.setText("SSN: ")
                }

                // Shows the pay stub number, the pay period with both dates converted by DateUtils
                // and joined with " - ", the check amount converted to float and dollar-formatted,
                // and the pay date.
                view?.findViewById<SpanTextView>(R.id.tvStubNo)?.setText(employeePaystubInfo.paystubNo)

                val payPeriod = SpannableStringBuilder()
                payPeriod.append(DateUtils.ConverMonthDateinOrderHistory(employeePaystubInfo.payPeriodStartDate))
                payPeriod.append(" - ")
                payPeriod.append(DateUtils.ConverMonthDateinOrderHistory(employeePaystubInfo.payPeriodEndDate))
                view?.findViewById<SpanTextView>(R.id.tvPayPeriod)?.setText(payPeriod)
                view?.findViewById<SpanTextView>(R.id.tvAmountPaySlip)?.setText(EarningStatementUtils.getDollarFormatFromAmountValue(employeePaystubInfo.checkAmount.toFloat()))

                view?.findViewById<SpanTextView>(R.id.tvPayDay)?.setText(DateUtils.ConverMonthDateinOrderHistory(
                        employeePaystubInfo.payDate))
                view?.findViewById<SpanTextView>(R.id.tvStatus)?.visibility = View.GONE
                view?.findViewById<SpanTextView>(R.id.tv_Preview)?.visibility = View.VISIBLE

                // The row's item is stored before the permission check. If the storage permission
                // must be requested first, onRequestPermissionsResult finishes the preview for
                // this same row.
                view?.findViewById<SpanTextView>(R.id.tv_Preview)?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        this@HomeFragment.employeePaystubInfo = employeePaystubInfo
                        if (PermissionUtils.checkPermissionsGranted(mContext!!, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))) {
                            viewPayStub(employeePaystubInfo)
                        } else
                            PermissionUtils.requestPermissionsFromFragment(this@HomeFragment, arrayOf(Manifest.permission.WRITE_EXTERNAL_STORAGE))
                    }
                })


                view?.findViewById<LinearLayout>(R.id.llList)?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        // Tapping the row body opens PreviewPayStubFragment without passing
                        // anything about this row.
                        UtilsClass.beginFragmentTransaction(PreviewPayStubFragment.fragmentInstance(), fragmentManager, R.id.dashboardContainer)
                    }
                })

                view?.findViewById<ImageView>(R.id.img_Menu)?.setOnClickListener(object : View.OnClickListener {
                    override fun onClick(v: View) {
                        showPopupWindowFromServer(v, employeePaystubInfo)
                    }
                })

                // The arrow opens the details dialog for this row's item directly, with no network
                // request.
                view?.findViewById<ImageView>(R.id.img_ViewDetailArrow)?.setOnClickListener {
                    ViewPayStubDetails(mContext!!, employeePaystubInfo).show()
                }
            }
            return view
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }

    }

    /**
     * Lets a server row pass its item back to the summary callback after a confirmed template
     * change.
     */
    interface OnTemplateInstantUpdate {
        fun templateInstantUpdate(employeePaystubInfoSingle: EmployeePaystubInfo)
    }

    /**
     * Ignores the selection when no templates are loaded or the position is not below their count.
     * For example, with three templates position 3 does nothing and no progress bar is shown. The
     * request carries the employee info id and the template id at that position. The callback runs
     * only for a "Success" status; other statuses just hide the progress bar.
     */
    fun changeTemplateType(paystubEmployeeInfoId: String?, position: Int, onChangeTemplateType: OnChangeTemplateType) {
        val paySlipCount = epsPaystubtemplates?.size
        if (epsPaystubtemplates != null && paySlipCount!! > position) {
            mainView?.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.VISIBLE
            val updatePayStubTemplate = UpdatePayStubTemplate()
            val payStubTemplateChangeRequest = PayStubTemplateChangeRequest()
            payStubTemplateChangeRequest.payStubEmployeeInfoId = paystubEmployeeInfoId
            payStubTemplateChangeRequest.payStubTemplateId = epsPaystubtemplates?.get(position)?.paystubTemplateId
            updatePayStubTemplate.UpdateEmployeeEmailAddress(mContext!!, payStubTemplateChangeRequest)
            updatePayStubTemplate.setOnResultListener(object : UpdatePayStubTemplate.OnUpdatePayStubTemplate {
                override fun onResultSuccess(payStubTemplateChangeResponse: PayStubTemplateChangeResponse?) {
                    mainView?.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
                    if (payStubTemplateChangeResponse?.status.equals("Success")) {
                        // Confirms the change to the user before the row updates its own item and
                        // spinner.
                        UtilsClass.snackBar(mContext!!, mContext!!.resources.getString(R.string.paystub_update))
                        onChangeTemplateType.changeTemplateType()
                    }
                }

                override fun onResultFail(resultCode: Int, request: String, headers: String, errorMessage: String, utcTime: String?) {
                    mainView?.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
                    UtilsClass.responseError(mContext!!, resultCode, errorMessage)
                }

            })
        }
    }

    /**
     * Menu for a server row. Edit fetches the full record before opening the editor. Make copy
     * opens PersonalDetailsFragment with only the employee id, guarded by continuousClickCheck
     * against repeated taps. Delete asks for confirmation and then deletes on the server.
     */
    private fun showPopupWindowFromServer(anchorView: View, employeePaystubInfo: EmployeePaystubInfo?) {
        try {
            val contextThemeWrapper = ContextThemeWrapper(mContext, R.style.MyPopupMenu)

            val popup: PopupMenu
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                popup = PopupMenu(contextThemeWrapper, anchorView, Gravity.END)
            } else
                popup = PopupMenu(contextThemeWrapper, anchorView)

            // Force the popup menu to show item icons
            try {
                val fields = popup.javaClass.declaredFields
                for (field in fields) {
                    if ("mPopup" == field.name) {
                        field.isAccessible = true
                        val menuPopupHelper = field.get(popup)
                        val classPopupHelper = Class.forName(menuPopupHelper.javaClass.name)
                        val setForceIcons = classPopupHelper.getMethod("setForceShowIcon", java.lang.Boolean.TYPE)
                        setForceIcons.invoke(menuPopupHelper, true)
                        break
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            // Uses a different menu resource from the draft menu, because server rows also offer
            // the copy item.
            popup.menuInflater.inflate(R.menu.homepage_popup2, popup.menu)
            popup.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
                override fun onMenuItemClick(item: MenuItem): Boolean {
                    when (item.itemId) {
                        R.id.edit -> viewEmployeePaystubInfoById(employeePaystubInfo)
                        R.id.makeCopy -> if (UtilsClass.continuousClickCheck(anchorView)) {
                            UtilsClass.beginFragmentTransaction(PersonalDetailsFragment.fragmentInstance(null, null, employeePaystubInfo!!.employeeId, false),
                                    fragmentManager, R.id.dashboardContainer)
                        }
                        R.id.delete -> showAlertDelete(employeePaystubInfo)
                    }
                    return false
                }
            })
            popup.show()
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Nothing happens for a null item. Yes passes the item's business id and employee info id to
     * deleteEmployeePayStub, and No closes the dialog.
     */
    private fun showAlertDelete(employeePayStubInfo: EmployeePaystubInfo?) {
        if (employeePayStubInfo == null)
            return
        val alertPopUp = AlertPopUp(mContext!!, ContextCompat.getDrawable(mContext!!, R.drawable.warning), getString(R.string.alert),
                getString(R.string.delete_pay_stub_alert), getString(R.string.no), getString(R.string.yes))
        alertPopUp.show()

        alertPopUp.setOnBtnClickListener(object : AlertPopUp.OnBtnClick {
            override fun onYesBtnClick() {
                //Delete employee Pay Stub
                deleteEmployeePayStub(employeePayStubInfo.businessId, employeePayStubInfo.paystubEmployeeInfoId)

            }

            override fun onNoBtnClick() {
                alertPopUp.dismiss()
            }
        })
    }

    /**
     * Returns silently, without showing the progress bar, when either id is null or empty. Only a
     * "Success" reply rebuilds the list, which also re-sends the summary request. Any other status
     * just hides the progress bar.
     */
    private fun deleteEmployeePayStub(businessId: String?, paystubId: String?) {
        if (businessId == null || businessId.isEmpty()
                || paystubId == null || paystubId.isEmpty()) {
            return
        }

        mainView?.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.VISIBLE
        val paystubDeleteRequest = PaystubDeleteRequest()
        paystubDeleteRequest.businessId = businessId
        paystubDeleteRequest.paystubEmployeeInfoId = paystubId

        val deleteEmployeePayStub = DeleteEmployeePayStub()
        deleteEmployeePayStub.deleteEmployeePayStub(mContext!!, paystubDeleteRequest)
        deleteEmployeePayStub.setOnResultListener(object : DeleteEmployeePayStub.OnDeleteEmployeePayStub {
            override fun onResultSuccess(paystubDeleteResponse: PaystubDeleteResponse?) {
                mainView?.findViewById<ProgressBar>(R.id.progressBar)?.visibility = View.GONE
                if (paystubDeleteResponse != null) {
                    if (paystubDeleteResponse.status.equals("Success")) {
                        // A full rebuild removes the deleted row and refreshes the badge and
                        // layout state from a new summary.
                        loadInitialValues()
                    }
                }
            }

            override fun onResultFail(resultCode: Int, request: String, headers: String, errorMessage: String, utcTime: String?) {
                mainView!!.findViewById<ProgressBar>(R.id.progressBar).visibility = View.GONE
                UtilsClass.responseError(mContext!!, resultCode, errorMessage)
            }
        })
    }


    /**
     * Wires the fixed dashboard controls. Both create buttons open a blank
     * PersonalDetailsFragment. The recent pay stubs link is guarded against repeated taps and
     * skips navigation if no fragment instance is returned.
     */
    private fun setOnClickListeners() {
        mainView?.findViewById<LinearLayout>(R.id.ll_RecentPayStubLayout)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (UtilsClass.continuousClickCheck(v)) {
                    val recentPayStubFragment = RecentPayStubFragment.fragmentInstance()
                    if (recentPayStubFragment != null)
                        UtilsClass.beginFragmentTransaction(recentPayStubFragment, fragmentManager, R.id.dashboardContainer)
                }
            }
        })

        mainView!!.findViewById<SpanTextView>(R.id.checkout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                navigateToPreviewPayStub()
            }
        })

        mainView!!.findViewById<FloatingActionButton>(R.id.createPaySlipBtn).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                personalDetailsOnClick(null)
            }
        })

        mainView!!.findViewById<SpanTextView>(R.id.createPaySlipBtn2).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                personalDetailsOnClick(null)
            }
        })

        // Tapping the list container itself, outside any row, opens the preview screen.
        mainView!!.findViewById<LinearLayout>(R.id.paySlipListLayout).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                UtilsClass.beginFragmentTransaction(PreviewPayStubFragment.fragmentInstance(), fragmentManager, R.id.dashboardContainer)
            }
        })
    }

    /**
     * A null paySlipId starts a new pay stub, while a draft's id reopens that draft.
     */
    private fun personalDetailsOnClick(paySlipId: Long?) {
        UtilsClass.beginFragmentTransaction(PersonalDetailsFragment.fragmentInstance(paySlipId, null, null, false), fragmentManager, R.id.dashboardContainer)
    }

    /**
     * Confirmation for a local draft. Yes deletes it from the local repository through
     * deletePaySlip, and No closes the dialog.
     */
    private fun showAlert(epsCompanyInfo: eps_CompanyInfo) {
        val alertPopUp = AlertPopUp(mContext!!, ContextCompat.getDrawable(mContext!!, R.drawable.warning), getString(R.string.alert),
                getString(R.string.delete_pay_stub_alert), getString(R.string.no), getString(R.string.yes))
        alertPopUp.show()

        alertPopUp.setOnBtnClickListener(object : AlertPopUp.OnBtnClick {
            override fun onYesBtnClick() {
                //Delete employee Pay Stub
                deletePaySlip(epsCompanyInfo)
            }

            override fun onNoBtnClick() {
                alertPopUp.dismiss()
            }
        })
    }

    /**
     * The repository delete runs before the rebuild, so the rebuilt list no longer contains the
     * draft. The rebuild also re-sends the summary request when a user id exists.
     */
    private fun deletePaySlip(epsCompanyInfo: eps_CompanyInfo) {
        CompanyInfoRepository.deletePaySlipByPaySlipId(mContext!!, epsCompanyInfo.paySlipId)
        loadInitialValues()
    }

    /**
     * Runs only when the item has a non-empty business id and employee info id; otherwise it does
     * nothing. On success, the response is passed to PersonalDetailsFragment without any status
     * check.
     */
    private fun viewEmployeePaystubInfoById(employeePaystubInfo: EmployeePaystubInfo?) {
        if (employeePaystubInfo != null && employeePaystubInfo.businessId != null && !employeePaystubInfo.businessId!!.isEmpty()
                && employeePaystubInfo.paystubEmployeeInfoId != null && !employeePaystubInfo.paystubEmployeeInfoId!!.isEmpty()) {
            UtilProgress.showProgress(mContext!!, mainView?.findViewById(R.id.progressBar), false)
            val employeePaystubGetRequest = EmployeePaystubGetRequest()
            employeePaystubGetRequest.businessId = employeePaystubInfo.businessId
            employeePaystubGetRequest.paystubEmployeeInfoId = employeePaystubInfo.paystubEmployeeInfoId

            val getPaystubEmployeeInfoById = GetPaystubEmployeeInfoById()
            getPaystubEmployeeInfoById.getPaystubEmployeeInfoById(mContext!!, employeePaystubGetRequest)
            getPaystubEmployeeInfoById.setOnResultListener(object : GetPaystubEmployeeInfoById.OnGetPaystubEmployeeInfoById {
                override fun onResultSuccess(response: PaystubEmployeeInfoGetResponse?) {
                    try {
                        UtilProgress.hideProgress(mContext!!, mainView?.findViewById(R.id.progressBar))
                        UtilsClass.beginFragmentTransaction(PersonalDetailsFragment.fragmentInstance(null, response, null, false),
                                fragmentManager, R.id.dashboardContainer)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }

                override fun onResultFail(resultCode: Int, request: String?, headers: String?, errorMessage: String?) {
                    try {
                        UtilProgress.hideProgress(mContext!!, mainView?.findViewById(R.id.progressBar))
                        UtilsClass.responseError(mContext!!, resultCode, errorMessage)
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }

                }

            })
        }
    }

    /**
     * Target of the checkout button shown by setLayoutViews.
     */
    private fun navigateToPreviewPayStub() {
        UtilsClass.beginFragmentTransaction(PreviewPayStubFragment.fragmentInstance(), fragmentManager, R.id.dashboardContainer)
    }

    /**
     * Requests the preview details for one server row; a null item does nothing. The status is
     * compared case-insensitively. On "Success" with a path, the file is downloaded through
     * S3Utils and opened either in the PDF viewer or in an HTML dialog titled with the pay stub
     * number. On "Failure", the first message's long text is shown.
     */
    private fun viewPayStub(employeePaystubInfo: EmployeePaystubInfo?) {
        if (employeePaystubInfo == null)
            return
        mainView?.findViewById<ProgressBar>(R.id.progressBar)!!.visibility = View.VISIBLE
        val payStuSummaryDetailsRequest = GetEmployeePayStubPreviewDetailsRequest()
        payStuSummaryDetailsRequest.businessId = employeePaystubInfo.businessId
        payStuSummaryDetailsRequest.paystubEmployeeInfoId = employeePaystubInfo.paystubEmployeeInfoId

        val getEmployeePayStubPreviewDetails = GetEmployeePayStubPreviewDetails()
        getEmployeePayStubPreviewDetails.getEmployeePayStubPreviewDetails(mContext!!,
                payStuSummaryDetailsRequest)
        getEmployeePayStubPreviewDetails.setOnResultListener(object : GetEmployeePayStubPreviewDetails.OnResultListener {
            override fun onResultSuccess(response: GetEmployeePayStubPreviewDetailsResponse?) {
                mainView?.findViewById<ProgressBar>(R.id.progressBar)!!.visibility = View.GONE
                if (response != null) {
                    val status = response.status
                    if (status?.equals("Success", ignoreCase = true)!!) {

                        if (response.paystubPath != null) {
                            S3Utils.downloadFromS3(mContext!!, mainView?.findViewById<ProgressBar>(R.id.progressBar)!!, response.paystubPath,
                                    true, null, object : S3Utils.OnDownloadComplete {
                                override fun onDownloadComplete(createdFile: File) {
                                    // The viewer is chosen by the reported file name, not the
                                    // downloaded file: "stub.pdf" opens PdfView, while "stub.html"
                                    // opens HtmlPreviewDialog.
                                    if (response.fileName?.contains(".pdf") == true) {
                                        val pdfView = PdfView()
                                        pdfView.viewPdf(mContext!!, createdFile)
                                    } else {
                                        HtmlPreviewDialog(mContext!!, createdFile, employeePaystubInfo.paystubNo).show()
                                    }
                                }
                            })
                        } else
                            UtilsClass.snackBar(mContext!!, "Data not found")

                    } else if (response.status?.equals("Failure", ignoreCase = true)!!) {
                        UtilsClass.snackBar(mContext!!, response.messages[0].longMessage)
                    }
                }
            }

            override fun onResultFail(resultCode: Int, request: String?, headers: String?, errorMessage: String?) {
                mainView?.findViewById<ProgressBar>(R.id.progressBar)!!.visibility = View.GONE
                UtilsClass.responseError(mContext!!, resultCode, errorMessage)
            }
        })
    }

    /**
     * Counts the rows whose tvStatus is visible, which only draft rows have. For example, two
     * drafts and three server rows give 2.
     */
    private fun getDraftListCount(): Int {
        val paySlipCount = mainView?.findViewById<LinearLayout>(R.id.paySlipListLayout)?.childCount
        var draftCount = 0

        if (paySlipCount != null && paySlipCount > 0) {
            for (i in 0 until paySlipCount) {
                val view = mainView?.findViewById<LinearLayout>(R.id.paySlipListLayout)?.getChildAt(i)
                if (view != null) {
                    if (view.findViewById<SpanTextView>(R.id.tvStatus).visibility == View.VISIBLE) {
                        draftCount++
                    }
                }
            }
        }
        return draftCount
    }

    /**
     * Called by changeTemplateType only after the server confirms the new template.
     */
    interface OnChangeTemplateType {
        fun changeTemplateType()
    }

    /**
     * The checkout bar is shown only when the last summary returned items. The draft checkbox is
     * shown only when drafts and server rows are both present, so two drafts with no server rows
     * keep it hidden. The empty state depends on the total row count.
     */
    private fun setLayoutViews() {

        if (summaryListSize > 0) {
            mainView?.findViewById<FrameLayout>(R.id.checkoutLayout)?.visibility = View.VISIBLE
        } else {
            mainView?.findViewById<FrameLayout>(R.id.checkoutLayout)?.visibility = View.GONE
        }

        if (getDraftListCount() != 0 && summaryListSize != 0)
            mainView?.findViewById<SpanCheckBox>(R.id.includeDraftChkBox)?.visibility = View.VISIBLE
        else
            mainView?.findViewById<SpanCheckBox>(R.id.includeDraftChkBox)?.visibility = View.GONE

        val paySlipCount = mainView?.findViewById<LinearLayout>(R.id.paySlipListLayout)?.childCount
        if (paySlipCount!! > 0) {
            mainView?.findViewById<LinearLayout>(R.id.noStub)?.visibility = View.GONE
            mainView?.findViewById<SpanTextView>(R.id.noStubHint)?.visibility = View.GONE
        } else {
            mainView?.findViewById<SpanTextView>(R.id.noStubHint)?.visibility = View.VISIBLE
            mainView?.findViewById<LinearLayout>(R.id.noStub)?.visibility = View.VISIBLE
        }


        // The listener is set again on every call and replaces the previous one. Unchecking
        // removes every draft row in place, while checking rebuilds the whole list through
        // loadInitialValues, including a new summary request.
        mainView?.findViewById<SpanCheckBox>(R.id.includeDraftChkBox)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                if (!(mainView!!.findViewById<SpanCheckBox>(R.id.includeDraftChkBox).isChecked)) {
                    val paySlipCount = mainView?.findViewById<LinearLayout>(R.id.paySlipListLayout)?.childCount
                    if (paySlipCount != null && paySlipCount > 0) {
                        // Walk backwards so removing a draft row does not skip the next one
                        for (h in paySlipCount - 1 downTo 0) {
                            val view = mainView?.findViewById<LinearLayout>(R.id.paySlipListLayout)?.getChildAt(h)
                            if (view != null) {
                                if (view.findViewById<SpanTextView>(R.id.tvStatus).visibility == View.VISIBLE) {
                                    mainView?.findViewById<LinearLayout>(R.id.paySlipListLayout)?.removeView(view)
                                }
                            }
                        }
                    }
                } else {
                    loadInitialValues()
                }
            }
        })
    }

    /**
     * Plain factory that takes no arguments and returns a new fragment.
     */
    companion object {
        fun fragmentInstance(): HomeFragment {
            return HomeFragment()
        }
    }

    /**
     * Resumes the stored preview only when the request code matches
     * PermissionUtils.PERMISSION_REQUEST_CODE and every requested permission is granted. An empty
     * result array, as when the prompt is dismissed, does nothing.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (grantResults.isNotEmpty()) {

            when (requestCode) {
                PermissionUtils.PERMISSION_REQUEST_CODE -> if (PermissionUtils.isAllPermissionsGranted(mContext!!, permissions)) {
                    viewPayStub(employeePaystubInfo)
                }
            }
        }
    }


}
