/*
 * Runs the earnings-statement step of pay stub creation. It shows one to five folding pay stub
 * cards in ll_multiPayStubListLayout and keeps their numbering, buttons and delete controls in
 * step as the count changes. It turns the cards, plus the stored company, employee, federal and
 * state records for paySlipId, into tax and save requests. Setup goes readBundle, then
 * loadOnCreate, which sets flags from those records before the first card is built. Calculating
 * fills payrollTaxesList, matched to cards by position; previewing validates every card, needs a
 * signed-in user, may upload the logo, then saves and opens the preview.
 */
package com.pelmerex.se123paystubs.controller.earning_statement.employee

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.controller.create_paystub.PreviewPayStubFragment
import com.pelmerex.se123paystubs.controller.create_paystub.WithholdingFragment
import com.pelmerex.se123paystubs.controller.dashboard.DashboardActivity
import com.pelmerex.se123paystubs.controller.signin.SignInOrSignUpActivity
import com.pelmerex.se123paystubs.core.CompanyPaystubDetails
import com.pelmerex.se123paystubs.core.EmployeeEarningStatementDetails
import com.pelmerex.se123paystubs.core.EmployeeFederalTaxDetails
import com.pelmerex.se123paystubs.core.EmployeeMultiPaystubDetails
import com.pelmerex.se123paystubs.core.EmployeePaystubCreateResponse
import com.pelmerex.se123paystubs.core.EmployeeStateTaxDetails
import com.pelmerex.se123paystubs.core.GetEmployeePreviousPaystubYtdResponse
import com.pelmerex.se123paystubs.core.GetMultiPayrollTaxesRequest
import com.pelmerex.se123paystubs.core.GetMultiPayrollTaxesResponse
import com.pelmerex.se123paystubs.core.HomeLocation
import com.pelmerex.se123paystubs.core.PayDetailModel
import com.pelmerex.se123paystubs.core.PayrollTaxes
import com.pelmerex.se123paystubs.core.PreviousPayrollDate
import com.pelmerex.se123paystubs.core.SaveMultiPaystubEmployeeDetailsRequest
import com.pelmerex.se123paystubs.core.eps_CompanyInfo
import com.pelmerex.se123paystubs.core.eps_EmployeeInfo
import com.pelmerex.se123paystubs.core.eps_FederalTaxInfo
import com.pelmerex.se123paystubs.core.eps_StateTaxInfo
import com.pelmerex.se123paystubs.core.eps_User
import com.pelmerex.se123paystubs.repository.CompanyInfoRepository
import com.pelmerex.se123paystubs.repository.EmployeeInfoRepository
import com.pelmerex.se123paystubs.repository.FederalTaxInfoRepository
import com.pelmerex.se123paystubs.repository.StateTaxInfoRepository
import com.pelmerex.se123paystubs.repository.UserRepository
import com.pelmerex.se123paystubs.utils.AlertPopUp
import com.pelmerex.se123paystubs.utils.AndroidDeviceInfo
import com.pelmerex.se123paystubs.utils.AppConstants
import com.pelmerex.se123paystubs.utils.EarningStatementUtils
import com.pelmerex.se123paystubs.utils.ProgressDialog.MaterialProgress
import com.pelmerex.se123paystubs.utils.ProjectEnums
import com.pelmerex.se123paystubs.utils.S3Utils
import com.pelmerex.se123paystubs.utils.UtilProgress
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.folding_animation.views.FoldingCell
import com.pelmerex.se123paystubs.utils.widget.CustomSpinner
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanCheckBox
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView
import com.pelmerex.se123paystubs.webservices.service_classes.GetMultiPayrollTaxes
import com.pelmerex.se123paystubs.webservices.service_classes.SaveMultiPaystubEmployeeDetails
import java.io.File
import java.util.Date
import java.util.UUID
import java.util.concurrent.ExecutionException
import kotlin.jvm.JvmStatic

/**
 * Much of this fragment's state lives in the child views of ll_multiPayStubListLayout rather than
 * in fields: most methods look that container up again by id and walk its children, so the number
 * of cards and their contents are always read from the view tree. Many methods dereference view!!
 * and mContext!!, so they only work while the fragment's view exists.
 */
class EmployeeEsControllerFragment : Fragment() {

    /**
     * Set from the hosting activity in onCreateView and used with !! by most methods, so nothing
     * here may run before onCreateView.
     */
    private var mContext: Context? = null
    /**
     * Key for every repository lookup in this class; when it is null the lookup helpers return
     * null and the request builders leave the stored-record fields unset.
     */
    private var paySlipId: Long? = null
    /**
     * Copied from the company record in initializeGlobalVariables; it must be set before the first
     * card is built, because addEarningStatementView hands it to EmployeeEsContentUtils, and it is
     * also passed to validation and the employee request.
     */
    private var isDepositSlip: Boolean = false
    /**
     * Copied from the company record and sent as the state id of the state tax request.
     */
    private var stateId: Int = 0
    /**
     * Copied from the company record; compared case-insensitively against CA, NY, WA, MA and DE to
     * choose state-specific behaviour, so the empty default matches none of those branches.
     */
    private var stateCode: String = ""
    /**
     * Set in initializeGlobalVariables and passed to setValuesOfTaxLayout for each card after a
     * calculation.
     */
    private var isEmployeePFML: Boolean = false
    /**
     * Turned on for CA, NY or WA by the stored state flag in advanced mode, or for CA and NY by
     * default otherwise; passed to setValuesOfTaxLayout.
     */
    private var isStateDisabilityInsurance: Boolean = false
    /**
     * Turned on for NY or WA by the stored family leave flag in advanced mode, or for NY by
     * default otherwise; passed to setValuesOfTaxLayout.
     */
    private var isFamilyBenefit: Boolean = false
    /**
     * Read from the federal record; it chooses which filing-status mapping is sent, whether stored
     * state tax fields are sent at all, and it is passed to the previous-pay-period date
     * calculation.
     */
    private var isAdvancedFederalAndState: Boolean = false
    /**
     * Read from the federal record and passed to the previous-pay-period date calculation for
     * added cards.
     */
    private var isFormW42020: Boolean = false
    /**
     * Taken from the state record's resident city only for NY or DE in advanced mode, and cleared
     * to null otherwise.
     */
    private var residentCityId:Int? = null
    /**
     * Refreshed by getActiveUser; null means no signed-in user, in which case preview sends the
     * user to sign in before anything is saved.
     */
    private var epsUser : eps_User? = null

    /*
     * Taxes from the last calculation; set to null when taxes are entered manually.
     * */
    private var payrollTaxesList: List<PayrollTaxes>? = null
    /**
     * Passed unchanged to setValuesOfTaxLayout for each card; this class reads it but never
     * assigns it.
     */
    private var employeePreviousPaystubYtd: GetEmployeePreviousPaystubYtdResponse? = null

    companion object {
        /**
         * Stores paySlipId as a Serializable argument so readBundle can cast it back to Long?,
         * with null allowed.
         */
        @JvmStatic
        fun fragmentInstance(paySlipId: Long?): EmployeeEsControllerFragment {
            val args = Bundle()
            args.putSerializable("paySlipId", paySlipId)
            val fragment = EmployeeEsControllerFragment()
            fragment.arguments = args
            return fragment
        }
    }

    /**
     * Reads the signed-in user from UserRepository; called once during setup and again when
     * sign-in returns with request code 1000.
     */
    private fun getActiveUser() {
        epsUser = UserRepository.getActiveUserDetail(mContext!!)
    }

    /**
     * Read from the enterTaxManuallyChkBox of the first card only, so one checkbox decides manual
     * mode for the whole set. The value is recomputed on every access and follows the checkbox
     * live; it is false when there is no view, no first card or no content view.
     */
    val isManualTax: Boolean
        get () {
            val linearLayout = view?.findViewById<LinearLayout>(R.id.ll_multiPayStubListLayout)
            val childAt = linearLayout?.getChildAt(0)
            val foldingCell = childAt?.findViewById<FoldingCell>(R.id.folding_cell) ?: return false
            val contentView = FoldingCell.getContentView(foldingCell) ?: return false
            val checkBox = contentView.findViewById<SpanCheckBox>(R.id.enterTaxManuallyChkBox)
            return UtilsClass.isValidBoolean(checkBox?.isChecked)
        }

    /**
     * Called from onCreateView before the view exists: it takes paySlipId from the arguments,
     * clears the values EmployeeEsUtils keeps between screens, and loads the active user.
     */
    private fun readBundle(bundle: Bundle?) {
        if (bundle != null) {
            paySlipId = bundle.getSerializable("paySlipId") as Long?
        }
        // Runs even when there are no arguments, so every new instance starts without values left
        // behind by an earlier pay stub session.
        EmployeeEsUtils.resetValues()
        getActiveUser()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        mContext = activity
        // Must run before loadOnCreate, which needs paySlipId and epsUser to read the stored
        // records.
        readBundle(arguments)
        return inflater.inflate(R.layout.fragment_employee_es_controller, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Setup runs here rather than in onCreateView because every step finds its views through
        // view!!, which is only set once onCreateView has returned.
        loadOnCreate()

        loadBreadCrumb()
        UtilsClass.setToolBarTitle("Earnings Statement")
        val rlPreviewPayStub = view.findViewById<LinearLayout>(R.id.ll_PreviewPayStub)
        UtilsClass.focusOnView(rlPreviewPayStub)

    }

    /**
     * The order matters: flags such as isDepositSlip must exist before setPayStubCountAdapter
     * builds the first card, and setPaySchedule needs that first card to already be in the
     * container.
     */
    private fun loadOnCreate() {
        initializeGlobalVariables()
        setPayStubCountAdapter()
        setPaySchedule()
        setOnClickListeners()
    }

    /**
     * Both buttons go through UtilsClass.continuousClickCheck before acting, so a click the check
     * rejects does nothing.
     */
    private fun setOnClickListeners(){
        view?.findViewById<SpanTextView>(R.id.previewPayStubBtn)?.setOnClickListener(object : View.OnClickListener{
            override fun onClick(view: View?) {
                if (UtilsClass.continuousClickCheck(view)) {
                    previewPayStubBtnOnClick()
                }
            }

        })

        view?.findViewById<ImageView>(R.id.ivBackEarningStatement)?.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(p0: View?) {
                if (UtilsClass.continuousClickCheck(p0)) {
                    // The back arrow opens WithholdingFragment for the same paySlipId in
                    // dashboardContainer; nothing on this screen is saved first.
                    UtilsClass.beginFragmentTransaction(
                        WithholdingFragment.fragmentInstance(
                            paySlipId,
                            null,
                            false
                        ),
                        fragmentManager,
                        R.id.dashboardContainer
                    )
                }
            }

        })
    }

    /*
    Every pay stub view is validated; the numbers of the pay stubs with
    missing data are collected into one alert
     */
    private fun isValidInputs(isCalculation: Boolean): Boolean {
        // Checks every card through EmployeeEsUtils.isValidInputs without stopping at the first
        // failure, so one alert can list every failing stub. The numbers are 1-based card
        // positions: with three cards where the first and third fail, stubsToBeFilled is "1" and
        // "3" and is joined into the title with ", ". An empty container or a missing list layout
        // returns true.
        val linearLayout = view!!.findViewById<LinearLayout>(R.id.ll_multiPayStubListLayout)

        val childCount = linearLayout?.childCount
        if (childCount != null) {
            val out: MutableList<Boolean?> = ArrayList()
            for (i in 0 until childCount) {
                val linearLayout = view!!.findViewById<LinearLayout>(R.id.ll_multiPayStubListLayout)
                val childView: View? = linearLayout?.getChildAt(i)
                val childAt = childView?.findViewById<FoldingCell>(R.id.folding_cell)
                val contentView = FoldingCell.getContentView(childAt)
                val bool = EmployeeEsUtils.isValidInputs(mContext, stateCode,
                    isDepositSlip,
                    contentView,  //is Calculated
                    isCalculation
                )
                out.add(bool)
            }

            var title = "Please complete all the mandatory fields in pay stub "
            val stubsToBeFilled = ArrayList<String>()
            for (index in out.indices) {
                val `val` = out[index]
                if (!`val`!!) {
                    stubsToBeFilled.add((index + 1).toString())
                }
            }
            title += UtilsClass.join(", ", stubsToBeFilled)
            title += ". (highlighted in red)"

            // The alert is shown only when at least one card failed; the title is built in every
            // case but used only here.
            if (out.contains(false)) {
                showAlertToFillAllMandatoryFields(title, isCalculation)
                return false
            }
        }
        return true
    }

    /**
     * With isCalculation true the alert also carries the calculate_taxes_before_preview text;
     * otherwise the message is empty. It has a single got_it button, and both click handlers do
     * nothing.
     */
    private fun showAlertToFillAllMandatoryFields(title: String?, isCalculation: Boolean) {

        var message: String? = ""
        if (isCalculation) {
            message = getString(R.string.calculate_taxes_before_preview)
        }
        val rightBtnTitle: String? = getString(R.string.got_it)

        val alertPopUp = AlertPopUp(
            mContext, ContextCompat.getDrawable(
                mContext!!,
                R.drawable.warning
            ), title, message, null, rightBtnTitle
        )
        alertPopUp.show()
        alertPopUp.setOnBtnClickListener(object : AlertPopUp.OnBtnClick {
            override fun onYesBtnClick() {}

            override fun onNoBtnClick() {}
        })
    }

    /**
     * Fills the count spinner with "1" to "5", selects the first entry, builds the first card as
     * the first stub, then runs the count check once so headings, button states and the
     * single-card layout are set before any selection is made.
     */
    private fun setPayStubCountAdapter() {
        val tvHowMany = view!!.findViewById<SpanTextView>(R.id.tv_howManyPayStubs)
        tvHowMany?.text = mContext?.resources?.getString(R.string.how_many_paystub_periods_do_you_want_for_employee)
        val list = ArrayList<String>()
        for (i in 1..5) {
            list.add(i.toString())
        }

        val customSpinner = view!!.findViewById<CustomSpinner>(R.id.ssPayStubCount)
        customSpinner?.setAdapter(list)
        customSpinner?.setSelection(0)
        addEarningStatementView(null, true)
        validatePayStubCountSpinnerItemClick()
        // The listener gets this fragment, whose public validatePayStubCountSpinnerItemClick
        // handles a changed count.
        customSpinner?.setOnItemClickListener(PayStubCountSpinnerClickListener(this))
    }

    /**
     * Makes the number of cards match the spinner's selection. For example, 2 cards with "4"
     * selected adds 2 cards, and 5 cards with "2" selected removes the last 3 through the animated
     * delete. Nothing happens if the selection is not a number or the container is missing.
     */
    fun validatePayStubCountSpinnerItemClick() {
        val customSpinner = view!!.findViewById<CustomSpinner>(R.id.ssPayStubCount)
        val selectedData = customSpinner?.selectedItem
        var countAdded: Int? = null
        if (customSpinner != null && selectedData != null) {
            countAdded = selectedData.toIntOrNull()
        }

        val linearLayout = view!!.findViewById<LinearLayout>(R.id.ll_multiPayStubListLayout)

        val childCount = linearLayout?.childCount

        if (countAdded != null && childCount != null) {
            // Going back to one card removes every card after the first at once, without the slide
            // animation used by removePayStubs, then renumbers and returns.
            if (countAdded == 1 && childCount > 1) {
                val viewList: MutableList<View> = ArrayList()
                for (i in 0 until childCount) {
                    if (i > 0) {
                        val linearLayout =
                            view!!.findViewById<LinearLayout>(R.id.ll_multiPayStubListLayout)
                        val view = linearLayout?.getChildAt(i)
                        if (view != null) viewList.add(view)
                    }
                }
                println("viewList" + viewList.size.toString())
                if (viewList.isNotEmpty()) {
                    for (listView in viewList) {
                        val linearLayout =
                            view!!.findViewById<LinearLayout>(R.id.ll_multiPayStubListLayout)
                        linearLayout?.removeView(listView)
                    }
                }
                resetPayStubCountHeading()
                return
            }

            var countToBeAdded = 0
            var countToBeRemoved = 0
            if (countAdded > childCount) {
                countToBeAdded = countAdded - childCount
            }
            if (countAdded < childCount) {
                countToBeRemoved = childCount - countAdded
            }

            var paySchedule: String? = ""
            var payPeriodStartDate: String? = ""
            var payPeriodEndDate: String? = ""
            var payDate: String? = ""
            // The pay schedule and payrollFrequency for all new cards come from the first card.
            // The dates are read again from the current last card on each pass, because childCount
            // grows after each addEarningStatementView. So each added card gets the period before
            // the card added just before it: adding two cards to one gives the period before card
            // 1, then the period before that.
            if (countToBeAdded > 0) {
                val firstPayStubData = getFirstStubDates(0)
                paySchedule = firstPayStubData?.paySchedule ?: ""
                payPeriodStartDate = firstPayStubData?.payPeriodStartDate ?: ""
                payPeriodEndDate = firstPayStubData?.payPeriodEndDate ?: ""
                payDate = firstPayStubData?.payDate ?: ""

                for (i in 0 until countToBeAdded) {
                    val linearLayout =
                        view!!.findViewById<LinearLayout>(R.id.ll_multiPayStubListLayout)
                    val addedChildCount = linearLayout?.childCount

                    println("addedChildCount" + addedChildCount)

                    if (addedChildCount != null && addedChildCount > 0) {
                        val addedFirstStubData = getFirstStubDates(addedChildCount - 1)
                        payPeriodStartDate = addedFirstStubData?.payPeriodStartDate ?: ""
                        payPeriodEndDate = addedFirstStubData?.payPeriodEndDate ?: ""
                        payDate = addedFirstStubData?.payDate ?: ""
                    }

                    //Pay period preceding the last added stub
                    var scheduledData: PreviousPayrollDate? =
                        AppConstants.getPreviousPayPeriodDateBasedOnPaySchedule(
                            isAdvancedFederalAndState,
                            isFormW42020,
                            paySchedule,
                            payPeriodStartDate,
                            payPeriodEndDate,
                            payDate
                        )

                    if (scheduledData != null) {
                        paySchedule = scheduledData.paySchedule
                        payPeriodStartDate = scheduledData.payPeriodStartDate
                        payPeriodEndDate = scheduledData.payPeriodEndDate
                        payDate = scheduledData.payDate
                    }
                    // When no earlier period can be worked out, an empty PreviousPayrollDate still
                    // lets the card be added; only payrollFrequency is set on it here.
                    if (scheduledData == null) {
                        scheduledData = PreviousPayrollDate()
                    }

                    // The spinner position read from the first card in getFirstStubDates, or 0
                    // when it cannot be read, so every added card starts on the first card's
                    // schedule position.
                    scheduledData.payrollFrequency = firstPayStubData?.payrollFrequency ?: 0
                    addEarningStatementView(scheduledData, false)
                }
            }
            //We have to remove the pay stub, if the list view count is getting reduce..
            removePayStubs(countToBeRemoved)

            //We have to reset each pay stub heading
            resetPayStubCountHeading()
        }
    }

    /**
     * Removes the last countToBeRemoved cards: the children are collected in order, reversed, and
     * the first entries of the reversed list are deleted. For example, 5 cards with 3 to remove
     * deletes cards 5, 4 and 3. Each view leaves the container only when its slide animation ends,
     * so childCount stays the same until then.
     */
    private fun removePayStubs(countToBeRemoved: Int?) {
        if (countToBeRemoved == null || countToBeRemoved < 1) {
            return
        }
        val linearLayout = view!!.findViewById<LinearLayout>(R.id.ll_multiPayStubListLayout)
        val childCount = linearLayout?.childCount
        if (childCount == null || childCount <= 0) {
            return
        }
        val viewList = ArrayList<View?>()
        for (i in 0 until childCount) {
            val linearLayout = view!!.findViewById<LinearLayout>(R.id.ll_multiPayStubListLayout)
            viewList?.add(linearLayout?.getChildAt(i))
        }

        // The reversal puts the last card first, so the highest-numbered cards are always the ones
        // removed, and the first card, which has no delete controls, is kept.
        viewList.reverse()
        for (i in 0 until countToBeRemoved) {
            val view = viewList[i]
            println("$countToBeRemoved$i")
            if (view != null) {
                deleteEarningStatement(view)
                println("view deleted")
            }
        }
    }


    /**
     * Changes only the first card. When it is the only card, it is unfolded and its rl_Whole and
     * collapse areas are hidden, with no border set on rl_border, so it shows as a plain form.
     * When there are more cards, those areas are shown again with the grey border.
     */
    private fun validateForFirstStub() {
        val linearLayout = view!!.findViewById<LinearLayout>(R.id.ll_multiPayStubListLayout)
        val childCount = linearLayout?.childCount ?: 0
        val llContainer = view!!.findViewById<LinearLayout>(R.id.ll_multiPayStubListLayout)
        if (llContainer != null) {
            val viewFirst = llContainer.getChildAt(0)
            if (viewFirst != null) {
                val foldingCell = viewFirst.findViewById<FoldingCell>(R.id.folding_cell)
                if (foldingCell != null) {
                    val contentView = FoldingCell.getContentView(foldingCell)
                    if (contentView != null) {
                        if (childCount == 1) {
                            foldingCell.unfold(true)
                            val rlWhole = contentView.findViewById<RelativeLayout>(R.id.rl_Whole)
                            rlWhole.visibility = View.GONE

                            val linearLayout =
                                contentView.findViewById<LinearLayout>(R.id.ll_collapseLayout)
                            linearLayout.visibility = View.GONE

                            UtilsClass.setBackgroundDrawable(
                                mContext,
                                contentView.findViewById<RelativeLayout>(R.id.rl_border),
                                null
                            )
                        } else {
                            val rlWhole = contentView.findViewById<RelativeLayout>(R.id.rl_Whole)
                            rlWhole.visibility = View.VISIBLE

                            val linearLayout =
                                contentView.findViewById<LinearLayout>(R.id.ll_collapseLayout)
                            linearLayout.visibility = View.VISIBLE

                            UtilsClass.setBackgroundDrawable(
                                mContext,
                                contentView.findViewById<RelativeLayout>(R.id.rl_border),
                                R.drawable.grey_border
                            )
                        }
                    }
                }
            }
        }
    }

    /**
     * Reads the card at the given position, not only the first: the schedule text and position and
     * the three date texts. Missing fields become empty strings or position 0; the result is null
     * when the card or its content view is missing or when an exception is thrown.
     */
    private fun getFirstStubDates(index: Int): PayDetailModel? {
        try {
            val linearLayout = view!!.findViewById<LinearLayout>(R.id.ll_multiPayStubListLayout)
            val childView: View? = linearLayout?.getChildAt(index)
            val foldingCell = childView?.findViewById<FoldingCell>(R.id.folding_cell)
            if (foldingCell != null) {
                val contentView = FoldingCell.getContentView(foldingCell)
                if (contentView != null) {
                    val paySchedule = contentView.findViewById<CustomSpinner>(R.id.payScheduleSpinner)?.selectedItem ?: ""
                    val pf = contentView.findViewById<CustomSpinner>(R.id.payScheduleSpinner)?.selectedItemPosition ?: 0
                    val payPeriodStartDate = contentView.findViewById<SpanEditText>(R.id.et_PayPeriodStart)?.text?.toString()
                            ?: ""
                    val payPeriodEndDate = contentView.findViewById<SpanEditText>(R.id.et_PayPeriodEnd)?.text?.toString()
                            ?: ""
                    val payDate = contentView.findViewById<SpanEditText>(R.id.et_PayDay)?.text?.toString() ?: ""

                    val payDetailModel = PayDetailModel()
                    payDetailModel.payDate = payDate
                    payDetailModel.payPeriodEndDate = payPeriodEndDate
                    payDetailModel.payPeriodStartDate = payPeriodStartDate
                    payDetailModel.paySchedule = paySchedule
                    payDetailModel.payrollFrequency = pf
                    return payDetailModel
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
        return null
    }

    fun resetPayStubCountHeading() {
        val linearLayout = view!!.findViewById<LinearLayout>(R.id.ll_multiPayStubListLayout)
        val childCount = linearLayout?.childCount
        if (childCount != null && childCount > 0) {
            for (i in 0 until childCount) {
                val llContainer = view!!.findViewById<LinearLayout>(R.id.ll_multiPayStubListLayout)
                        ?: return
                val llPaystub = llContainer.getChildAt(i) ?: return
                val foldingCell =
                    llPaystub.findViewById<FoldingCell>(R.id.folding_cell) ?: return
                val titleView = FoldingCell.getTitleView(foldingCell) ?: return
                val contentView = FoldingCell.getContentView(foldingCell) ?: return
                val tvPayStubCount =
                    titleView.findViewById<TextView>(R.id.tv_payStubCount)
                val tvCount = contentView.findViewById<TextView>(R.id.tvCount)
                val count = "0" + (i + 1).toString()
                tvPayStubCount?.text = count
                tvCount?.text =
                    mContext?.resources?.getString(R.string.earning_statement_of_paystub_count)
                        ?.replace("@@count", count)
            }
        }
        // Runs after renumbering, so that "last card" and "only card" match the current child
        // count.
        validateCalculateTextChanges()
        validateForFirstStub()
        UtilsClass.autoScrollToSecondPayStub(
            view!!.findViewById<LinearLayout>(
                R.id.ll_multiPayStubListLayout
            )
        )
    }

    /*
     * The last stub shows the preview button, every other stub shows the calculate button.
     * */
    private fun validateCalculateTextChanges() {
        // The Handler is built on the calling thread's Looper and its block runs on a later turn
        // of the message loop, so it sees the card list after the current change is done. Only the
        // last card shows the preview button and every other card shows the calculate button: with
        // 3 cards, positions 0 and 1 show calculate and position 2 shows preview.
        val handler = Handler()
        handler.post {
            val llContainer = view!!.findViewById<LinearLayout>(R.id.ll_multiPayStubListLayout)
            val childCount = llContainer?.childCount ?: 0
            if (childCount > 0) {
                val lastStubNumber = (childCount - 1)
                for (i in 0 until childCount) {
                    val llPaystub = view!!.findViewById<LinearLayout>(R.id.ll_multiPayStubListLayout)
                            ?.getChildAt(i)
                    val foldingCell = llPaystub?.findViewById(R.id.folding_cell) as FoldingCell?
                    val contentView = FoldingCell.getContentView(foldingCell)
                    if (contentView != null) {
                        val tv_previewPayStubBtn =
                            contentView.findViewById<TextView>(R.id.tv_previewPayStubBtn)
                        val calculateBtn =
                            contentView.findViewById<TextView>(R.id.tv_calculateTaxAtLastStub)
                        if (tv_previewPayStubBtn != null && calculateBtn != null) {
                            if (lastStubNumber == i) {
                                calculateBtn.visibility = View.GONE
                                tv_previewPayStubBtn.visibility = View.VISIBLE
                            } else {
                                calculateBtn.visibility = View.VISIBLE
                                tv_previewPayStubBtn.visibility = View.GONE
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Called with true from a card's enableCalculateBtn callback and with false after a successful
     * calculation. In manual mode, or when disabling, each card gets (true, false) and a title
     * state of false; otherwise each card's calculate layout visibility is passed along. The last
     * card is then set again from the state of the whole list.
     */
    private fun enableOrDisableCalculateBtn(isEnable: Boolean) {

        val llContainer = view!!.findViewById<LinearLayout>(R.id.ll_multiPayStubListLayout)
        val childCount = llContainer?.childCount ?: 0
        if (childCount > 0) {
            for (i in 0 until childCount) {
                val llPaystub = view!!.findViewById<LinearLayout>(R.id.ll_multiPayStubListLayout)
                        ?.getChildAt(i)
                val foldingCell = llPaystub?.findViewById(R.id.folding_cell) as FoldingCell?
                val contentView = FoldingCell.getContentView(foldingCell)
                val titleView = FoldingCell.getTitleView(foldingCell)

                // Uses !!, so each child must have a folding cell with a content view.
                val calculateBtnLayout =
                    contentView!!.findViewById<LinearLayout>(R.id.calculateBtnLayout)

                val isCalculateBtnLayoutVisible =
                    calculateBtnLayout != null && calculateBtnLayout.visibility == View.VISIBLE

                if (isManualTax || !isEnable) {
                    EmployeeEsUtils.enableOrDisableCalculateBtn(contentView, true, false)
                    EmployeeEsTitleUtils.updateTitleView(mContext, titleView, false)
                } else {
                    EmployeeEsUtils.enableOrDisableCalculateBtn(
                        contentView,
                        false,
                        isCalculateBtnLayoutVisible
                    )
                    EmployeeEsTitleUtils.updateTitleView(
                        mContext,
                        titleView,
                        isCalculateBtnLayoutVisible
                    )
                }
            }
        }
        updateLastStubCalculateBtn()
    }

    /**
     * Sets the last card's calculate control and title from isManualTax and from whether any card
     * still shows its calculate layout. With no cards, getChildAt(-1) returns null and nothing
     * changes.
     */
    private fun updateLastStubCalculateBtn() {
        val linearLayout = view!!.findViewById<LinearLayout>(R.id.ll_multiPayStubListLayout)
        val childCount = linearLayout?.childCount ?: 0
        val isCalculateBtnVisible = isCalculateBtnVisible()

        val llPaystub = view!!.findViewById<LinearLayout>(R.id.ll_multiPayStubListLayout)
                ?.getChildAt(childCount - 1)
        val foldingCell = llPaystub?.findViewById(R.id.folding_cell) as FoldingCell?
        val contentView = FoldingCell.getContentView(foldingCell)
        val titleView = FoldingCell.getTitleView(foldingCell)
        if (contentView != null && titleView != null) {
            EmployeeEsUtils.enableOrDisableCalculateBtn(
                contentView,
                isManualTax,
                isCalculateBtnVisible
            )
            EmployeeEsTitleUtils.updateTitleView(mContext, titleView, isCalculateBtnVisible)
        }
    }

    /**
     * Draws the step progress bar: the first two steps get the green tick and theme colour,
     * earnings gets the current-step tick and THEME_COLOR, preview and download get the disabled
     * tick and grey text, and the connector lines get light or dark grey.
     */
    private fun loadBreadCrumb() {
        view!!.findViewById<ImageView>(R.id.imgPersonalDetail)
            ?.setImageDrawable(ContextCompat.getDrawable(mContext!!, R.drawable.tick_green72))
        view!!.findViewById<ImageView>(R.id.imgWithholding)
            ?.setImageDrawable(ContextCompat.getDrawable(mContext!!, R.drawable.tick_green72))
        view!!.findViewById<ImageView>(R.id.imgEarningStatement)
            ?.setImageDrawable(ContextCompat.getDrawable(mContext!!, R.drawable.tick_enable72))
        view!!.findViewById<ImageView>(R.id.imgPreviewPayStub)
            ?.setImageDrawable(ContextCompat.getDrawable(mContext!!, R.drawable.tick_disable72
            ))
        view!!.findViewById<ImageView>(R.id.imgDownloadEmailPayStub)
            ?.setImageDrawable(ContextCompat.getDrawable(mContext!!, R.drawable.tick_disable72))

        view!!.findViewById<SpanTextView>(R.id.tv_PersonalDetails)
            ?.setTextColor(ContextCompat.getColor(mContext!!, R.color.appTheme))
        view!!.findViewById<SpanTextView>(R.id.tvWithholding)
            ?.setTextColor(ContextCompat.getColor(mContext!!, R.color.appTheme))
        view!!.findViewById<SpanTextView>(R.id.tvEarning)
            ?.setTextColor(ContextCompat.getColor(mContext!!, R.color.THEME_COLOR))
        view!!.findViewById<SpanTextView>(R.id.tvPreview)?.setTextColor(ContextCompat.getColor(mContext!!, R.color.grey))
        view!!.findViewById<SpanTextView>(R.id.tvDownload)?.setTextColor(ContextCompat.getColor(mContext!!, R.color.grey))
        UtilsClass.focusOnView(view!!.findViewById<SpanTextView>(R.id.tvPreview))

        view!!.findViewById<View>(R.id.vPersonal1)
            ?.setBackgroundColor(
                ContextCompat.getColor(
                    mContext!!,
                    R.color.view_lite_grey
                )
            )
        view!!.findViewById<View>(R.id.vWithholding1)
            ?.setBackgroundColor(
                ContextCompat.getColor(
                    mContext!!,
                    R.color.view_lite_grey
                )
            )
        view!!.findViewById<View>(R.id.vWithholding2)
            ?.setBackgroundColor(
                ContextCompat.getColor(
                    mContext!!,
                    R.color.view_lite_grey
                )
            )
        view!!.findViewById<View>(R.id.vEarning1)
            ?.setBackgroundColor(
                ContextCompat.getColor(
                    mContext!!,
                    R.color.view_lite_grey
                )
            )
        view!!.findViewById<View>(R.id.vEarning2)
            ?.setBackgroundColor(
                ContextCompat.getColor(
                    mContext!!,
                    R.color.view_dark_grey
                )
            )
        view!!.findViewById<View>(R.id.vPreview1)
            ?.setBackgroundColor(
                ContextCompat.getColor(
                    mContext!!,
                    R.color.view_dark_grey
                )
            )
        view!!.findViewById<View>(R.id.vPreview2)
            ?.setBackgroundColor(
                ContextCompat.getColor(
                    mContext!!,
                    R.color.view_lite_grey
                )
            )
        view!!.findViewById<View>(R.id.vDownload1)
            ?.setBackgroundColor(
                ContextCompat.getColor(
                    mContext!!,
                    R.color.view_lite_grey
                )
            )
    }

    /**
     * Inflates one card with the list container as parent for layout parameters but without
     * attaching it, then adds it at the end. Its content and title helpers receive the callbacks
     * for calculate, delete, toggle and button enabling. For the first card, the container stays
     * INVISIBLE until removeDeleteForFirstPayStub has toggled that card and set the container
     * visible again.
     */
    private fun addEarningStatementView(
        previousPayrollDate: PreviousPayrollDate?,
        isFirstStub: Boolean
    ) {
        if (isFirstStub) {
            val linearLayout = view!!.findViewById<LinearLayout>(R.id.ll_multiPayStubListLayout)
            linearLayout?.visibility = View.INVISIBLE
        }

        val mainListView = LayoutInflater.from(mContext)
            .inflate(
                R.layout.employee_folding_pay_stub_item,
                view?.findViewById(R.id.ll_multiPayStubListLayout),
                false
            )
        if (mainListView != null) {
            val linearLayout = view!!.findViewById<LinearLayout>(R.id.ll_multiPayStubListLayout)
            linearLayout?.addView(mainListView)

            val employeeEsContentUtils = EmployeeEsContentUtils(
                isFirstStub,
                previousPayrollDate,
                mContext,
                this,
                paySlipId,
                isDepositSlip,
                object : EmployeeEsContentUtils.OnUpdateInterface {
                    // Goes through enableOrDisableCalculateBtn(true), which still disables every
                    // card while manual tax is on.
                    override fun enableCalculateBtn() {
                        //Enable only not the manual mode
                        enableOrDisableCalculateBtn(true)
                    }

                    override fun calculateBtnClick() {
                        calculateBtnOnClick()
                    }

                    // Delete from the content view and remove from the title both go through the
                    // same confirmation alert, so a card is never deleted without confirmation.
                    override fun deleteBtnClick(mainListView: View?) {
                        showAlertForDeletePayStub(mainListView)
                    }

                    // Folds or unfolds just this card's folding cell.
                    override fun toggleLayout(mainListView: View?) {
                        val foldingCell: FoldingCell? = mainListView?.findViewById(R.id.folding_cell)
                        foldingCell?.toggle(false)
                    }

                }
            )

            EmployeeEsTitleUtils(isFirstStub, object :
                EmployeeEsTitleUtils.TitleInterface {
                override fun removeBtnClick(mainListView: View?) {
                    showAlertForDeletePayStub(mainListView)
                }
            }).loadTitleView(mainListView)

            employeeEsContentUtils.loadContentView(mainListView)

            /** Runs once the new view has been added to the layout. */
            val handler = Handler()
            val firstPayStubAsync = Runnable { removeDeleteForFirstPayStub(mainListView, isFirstStub) }
            handler.post(firstPayStubAsync)

        }
    }

    /**
     * Does real work only for the first card: it toggles that card, makes the container visible
     * again, and hides both the content delete icon and the title remove icon so the first card
     * cannot be deleted. For other cards it only looks up their views.
     */
    private fun removeDeleteForFirstPayStub(mainListView: View?, isFirstStub: Boolean) {
        if (mainListView == null) {
            return
        }

        val foldingCell = mainListView.findViewById<FoldingCell>(R.id.folding_cell)
        if (foldingCell != null) {
            if (isFirstStub) {
                foldingCell.toggle(true)

                if (view!!.findViewById<LinearLayout>(R.id.ll_multiPayStubListLayout) != null) {

                    val linearLayout =
                        view!!.findViewById<LinearLayout>(R.id.ll_multiPayStubListLayout)
                    linearLayout?.visibility = View.VISIBLE

                }
            }


            val contentView = FoldingCell.getContentView(foldingCell)
            if (contentView != null) {
                val titleView = FoldingCell.getTitleView(foldingCell)
                if (titleView != null && isFirstStub) {
                    val deleteIcon = contentView.findViewById<View>(R.id.img_deletePayStubIcon)
                    deleteIcon.visibility = View.GONE
                    val removeIcon = titleView.findViewById<View>(R.id.iv_removePayStub)
                    removeIcon.visibility = View.GONE
                }
            }
        }
    }

    /**
     * Returns null without touching the repository when paySlipId is null.
     */
    private fun getFederalInfoFromDb(): eps_FederalTaxInfo? {
        if (paySlipId != null) {
            return FederalTaxInfoRepository.getFederalTaxInfoByPaySlipId(mContext, paySlipId!!)
        }
        return null
    }

    /**
     * Slides the card out and removes it only when the animation ends, then renumbers the
     * remaining cards. The view is checked again because the fragment may have lost its view while
     * the animation ran. Nothing happens if the container is missing.
     */
    private fun deleteEarningStatement(earningStatementView: View?) {
        if (earningStatementView == null) {
            return
        }
        val linearLayout = view!!.findViewById<LinearLayout>(R.id.ll_multiPayStubListLayout)
        val childCount = linearLayout?.childCount
        if (childCount != null) {
            println("view deleted " + earningStatementView.tag)
            val slide = AnimationUtils.loadAnimation(mContext!!, R.anim.slide_out_left)
            slide.startOffset = 0
            slide.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation?) {}

                override fun onAnimationRepeat(animation: Animation?) {}

                override fun onAnimationEnd(animation: Animation?) {
                    view?.findViewById<LinearLayout>(R.id.ll_multiPayStubListLayout)
                        ?.removeView(earningStatementView)
                    if (view != null) resetPayStubCountHeading()
                }
            })
            earningStatementView.startAnimation(slide)
        }
    }

    /**
     * Asks for confirmation before deleting. The message ends with the last character of the
     * card's tvCount text, which resetPayStubCountHeading fills from the two-digit number, so card
     * "03" is named "3". The left button is "no" and does nothing; the right button is "yes" and
     * deletes.
     */
    private fun showAlertForDeletePayStub(earningStatementView: View?) {
        val tvCount = earningStatementView?.findViewById<TextView>(R.id.tvCount)

        val alertPopUp = AlertPopUp(
            mContext,
            ContextCompat.getDrawable(
                mContext!!,
                R.drawable.warning
            ),
            mContext?.resources?.getString(R.string.alert),
            "" + mContext?.resources?.getString(
                R.string.delete_es
            ) + " " + UtilsClass.getLastCharacterOfString(tvCount?.text?.toString()) + "?",
            mContext?.resources?.getString(R.string.no),
            mContext?.resources?.getString(R.string.yes)
        )

        alertPopUp.show()
        alertPopUp.setOnBtnClickListener(object : AlertPopUp.OnBtnClick {
            override fun onYesBtnClick() {
                deleteEarningStatement(earningStatementView)
            }

            override fun onNoBtnClick() {}
        })
    }

    /**
     * Returns null without touching the repository when paySlipId is null; used by the setup, logo
     * and request-building steps.
     */
    private fun getCompanyInfoFromDb(): eps_CompanyInfo? {

        if (paySlipId != null) {
            return CompanyInfoRepository.getCompanyInfoByPaySlipId(mContext!!, paySlipId!!)
        }
        return null
    }

    /**
     * Public accessor for the card container; it throws if read while the fragment has no view.
     */
    val multiPayStubListLayout: LinearLayout?
        get() = view!!.findViewById(R.id.ll_multiPayStubListLayout)

    /**
     * True as soon as any card shows its calculateBtnLayout, which preview treats as taxes not yet
     * calculated. A missing container, card or content view ends the scan with false.
     */
    private fun isCalculateBtnVisible(): Boolean {
        val linearLayout = view!!.findViewById<LinearLayout>(R.id.ll_multiPayStubListLayout)
        val childCount = linearLayout?.childCount ?: 0
        if (childCount > 0) {
            for (i in 0 until childCount) {
                val llContainer = view!!.findViewById<LinearLayout>(R.id.ll_multiPayStubListLayout)
                        ?: return false
                val llPaystub = llContainer.getChildAt(i) ?: return false
                val foldingCell =
                    llPaystub.findViewById<FoldingCell>(R.id.folding_cell) ?: return false
                val contentView = FoldingCell.getContentView(foldingCell) ?: return false
                val calculateBtnLayout =
                    contentView.findViewById<LinearLayout>(R.id.calculateBtnLayout)
                if (calculateBtnLayout != null && calculateBtnLayout.visibility == View.VISIBLE) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * If any card still shows its calculate layout, it validates in calculation mode and, when
     * valid, offers to calculate. Otherwise, after validation and a signed-in user, manual mode
     * drops any calculated taxes and saves. If there are no cached taxes, it calls the tax API
     * with isSaveMethod true, whose success calls this method again with payrollTaxesList filled.
     * If taxes are cached, it saves directly.
     */
    private fun previewPayStubBtnOnClick() {
        if (isCalculateBtnVisible()) {
            val isValidInput = isValidInputs(true)
            if (isValidInput) {
                showAlertForTaxesNotCalculated()
            }
        } else {
            val isValidInput = isValidInputs(false)
            if (!isValidInput) {
                return
            }

            if (epsUser == null) {
                // Request code 1000 is matched in onActivityResult, which clicks preview again
                // once the user has signed in.
                val intent = Intent(mContext!!, SignInOrSignUpActivity::class.java)
                intent.putExtra("isFromEarning", true)
                startActivityForResult(intent, 1000)
                return
            }


            /*
            * With manual taxes the tax API is skipped and no calculated taxes are sent.
            * */
            if (isManualTax) {
                payrollTaxesList = null
                validateS3UploadForCompanyLogo()
            } else {
                if (payrollTaxesList == null) {
                    callGetMultiPayrollTaxesApi(true)
                } else {
                    validateS3UploadForCompanyLogo()
                }
            }
        }
    }

    /**
     * Single-button alert; its calculate_taxes button runs the same validation and calculation as
     * a card's calculate button.
     */
    private fun showAlertForTaxesNotCalculated() {
        val alertPopUp = AlertPopUp(
            mContext, ContextCompat.getDrawable(
                mContext!!,
                R.drawable.warning
            ), getString(R.string.tax_not_calculated),
            getString(R.string.help_tax_calculation),
            null,
            getString(R.string.calculate_taxes)
        )
        alertPopUp.show()
        alertPopUp.setOnBtnClickListener(object : AlertPopUp.OnBtnClick {
            override fun onYesBtnClick() {
                calculateBtnOnClick()
            }

            override fun onNoBtnClick() {}
        })
    }

    /**
     * Chooses the logo key before saving. With no stored path, it saves with null logo values. If
     * the stored path is not a local file, it is sent as the key itself with no upload. If the
     * file exists, it gets a new key "CompanyLogo/" + random UUID + "/" + current epoch millis +
     * "/" + the value of getLastPathFromUrl, is uploaded, and the save runs only on success. On
     * upload failure only a toast is shown.
     */
    private fun validateS3UploadForCompanyLogo() {

        try {
            var companyLogoRelativePath: String? = null
            var fileKeyName: String? = null
            var companyLogoAbsolutePath: String? = null

            if (paySlipId != null) {
                val companyInfoDb = getCompanyInfoFromDb()
                if (companyInfoDb != null) {
                    companyLogoAbsolutePath = companyInfoDb.companyLogoPath
                }
                if (companyLogoAbsolutePath != null && companyLogoAbsolutePath.isNotEmpty()) {
                    val logoFile = File(companyLogoAbsolutePath)
                    if (!logoFile.exists()) {
                        fileKeyName = companyLogoAbsolutePath
                        companyLogoRelativePath = UtilsClass.getLastPathFromUrl(companyLogoAbsolutePath)
                    } else {
                        companyLogoRelativePath = UtilsClass.getLastPathFromUrl(companyLogoAbsolutePath)
                        fileKeyName =
                            "CompanyLogo/" + UUID.randomUUID().toString() + "/" + Date().time + "/" + companyLogoRelativePath
                    }
                }
            }

            // The file is checked again here, so only a logo that exists on the device is
            // uploaded; the missing-file case goes on to the direct save below.
            if (companyLogoAbsolutePath != null && companyLogoAbsolutePath.isNotEmpty() && File(
                    companyLogoAbsolutePath
                ).exists()
            ) {
                if (fileKeyName != null && fileKeyName.isNotEmpty()) {
                    S3Utils.uploadToS3ByFilePath(
                        mContext!!,
                        null,
                        companyLogoAbsolutePath, fileKeyName,
                        false,
                        object : S3Utils.OnProcessComplete {
                            override fun onProcessComplete(keyName: String?, resultCode: Int) {
                                saveMultiPayStub(fileKeyName, companyLogoRelativePath)
                            }

                            override fun onProcessFailed(errorMessage: String?) {
                                Toast.makeText(
                                    mContext, getString(R.string.somethingWentWrong),
                                    Toast.LENGTH_LONG
                                ).show()
                            }
                        })

                    return
                }
            }
            saveMultiPayStub(fileKeyName, companyLogoRelativePath)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Builds the save request from the same builders the tax request uses, but with the logo key
     * and name and with earnings built in non-calculation mode. An empty earnings list hides the
     * progress and stops without any message.
     */
    private fun saveMultiPayStub(companyLogoFilePath: String?, companyLogoFileName: String?) {

        val progressDialog = MaterialProgress(mContext)
        UtilProgress.showProgress(mContext, null, progressDialog)

        val saveMultiPaystubEmployeeDetailsRequest = SaveMultiPaystubEmployeeDetailsRequest()
        saveMultiPaystubEmployeeDetailsRequest.ipAddress = AndroidDeviceInfo.mGetIpAddress(mContext)
        saveMultiPaystubEmployeeDetailsRequest.deviceDetails =
            UtilsClass.getDeviceDetails(mContext)
        saveMultiPaystubEmployeeDetailsRequest.companyPaystubDetails =
            getCompanyPaystubDetails(companyLogoFilePath, companyLogoFileName)
        saveMultiPaystubEmployeeDetailsRequest.employeePaystubDetails =
            getEmployeePaystubDetails()
        saveMultiPaystubEmployeeDetailsRequest.employeeFederalTaxDetails =
            getEmployeeFederalTaxDetails()
        saveMultiPaystubEmployeeDetailsRequest.employeeStateTaxDetails =
            getEmployeeStateTaxDetails()
        saveMultiPaystubEmployeeDetailsRequest.employeeEarningStatementDetails =
            getEmployeeEarningStatementDetailsList(false)

        val employeeEarningStatementDetails =
            saveMultiPaystubEmployeeDetailsRequest.employeeEarningStatementDetails
        if (employeeEarningStatementDetails == null || employeeEarningStatementDetails.isEmpty()) {
            UtilProgress.hideProgress(mContext, null, progressDialog)
            return
        }

        val saveMultiPaystubEmployeeDetails = SaveMultiPaystubEmployeeDetails()
        saveMultiPaystubEmployeeDetails.saveMultiPaystubEmployeeDetails(
            mContext,
            saveMultiPaystubEmployeeDetailsRequest
        )
        saveMultiPaystubEmployeeDetails.setOnResultListener(object :
            SaveMultiPaystubEmployeeDetails.OnResultListener {
            override fun onResultSuccess(result: EmployeePaystubCreateResponse?) {
                UtilProgress.hideProgress(mContext, null, progressDialog)
                // Only a "Success" status clears the locally stored pay slip, resets the shared
                // values and opens the preview. Any other status only hides the progress.
                if (result != null && result.status != null && result.status == "Success") {
                    CompanyInfoRepository.deletePaySlipByPaySlipId(mContext!!, paySlipId)

                    //When this pay stub will be saved then there will be no need to carry these values ahead...
                    EmployeeEsUtils.resetValues()

                    UtilsClass.beginFragmentTransaction(
                        PreviewPayStubFragment.fragmentInstance(),
                        fragmentManager,
                        R.id.dashboardContainer
                    )
                }
            }

            override fun onResultFail(
                resultCode: Int,
                resultMessage: String?,
                response: String?,
                errorResponse: String?
            ) {
                UtilProgress.hideProgress(mContext, null, progressDialog)

                // Server or network failures are handed to UtilsClass.responseError with the
                // result code and error body.
                UtilsClass.responseError(mContext, resultCode, errorResponse)
            }
        })
    }

    /**
     * The user id and email are filled only for a signed-in user, and the company fields only when
     * the company record exists. The country is always "US". Hyphens are removed from the EIN, so
     * "12-3456789" is sent as "123456789". Logo values are null when building the tax request. An
     * exception leaves the object partly filled and still returns it.
     */
    fun getCompanyPaystubDetails(
        companyLogoFilePath: String?,
        companyLogoFileName: String?
    ): CompanyPaystubDetails {
        val companyPaystubDetails = CompanyPaystubDetails()
        try {

            if (epsUser != null) {
                companyPaystubDetails.userId = epsUser!!.userId
                companyPaystubDetails.emailAddress = epsUser!!.emailAddress
            }
            val companyInfoDb = getCompanyInfoFromDb()
            if (companyInfoDb != null) {
                companyPaystubDetails.paystubTemplateId = companyInfoDb.paystubTemplateId
                companyPaystubDetails.address1 = companyInfoDb.address1
                companyPaystubDetails.address2 = companyInfoDb.address2
                companyPaystubDetails.businessName = companyInfoDb.companyName
                companyPaystubDetails.businessId = companyInfoDb.businessId
                companyPaystubDetails.city = companyInfoDb.city
                companyPaystubDetails.stateId = companyInfoDb.stateId
                companyPaystubDetails.stateCode = companyInfoDb.stateCode
                companyPaystubDetails.zipCode = companyInfoDb.zipCode
                companyPaystubDetails.workLocationId = companyInfoDb.workLocationId
                companyPaystubDetails.setLocation(companyInfoDb.companyLocation)
                companyPaystubDetails.countryCode = "US"
                companyPaystubDetails.isManualAddress = companyInfoDb.isManualCompanyAddress ?: false
                companyPaystubDetails.companyLogoPath = companyLogoFilePath
                companyPaystubDetails.companyLogoName = companyLogoFileName

                if (UtilsClass.isValidString(companyInfoDb.ein)) {
                    if (companyInfoDb.ein?.contains("-")!!) {
                        companyPaystubDetails.ein = companyInfoDb.ein?.replace("[-]".toRegex(), "")

                    } else {
                        companyPaystubDetails.ein = companyInfoDb.ein
                    }
                }
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }
        return companyPaystubDetails
    }

    /**
     * Runs validation in calculation mode and, when every card passes, requests taxes for display
     * only (isSaveMethod false).
     */
    private fun calculateBtnOnClick() {
        val isValidInput = isValidInputs(true)
        if (isValidInput) {
            callGetMultiPayrollTaxesApi(false)
        }
    }

    /**
     * Copies the employee record into the request. A foreign address sends the free-text state,
     * postal code and country; a domestic address, or one where isForeignAddress is null, sends
     * state id, state code and zip. The template id comes from the company record, or 9 when that
     * record has none.
     */
    fun getEmployeePaystubDetails(): EmployeeMultiPaystubDetails {
        val employeePaystubDetails = EmployeeMultiPaystubDetails()

        try {
            if (paySlipId != null) {
                val employeeInfoDb = getEmployeeInfoFromDb()
                if (employeeInfoDb != null) {
                    employeePaystubDetails.employeeName = employeeInfoDb.employeeName
                    employeePaystubDetails.employeeIdentificationNumber =
                        employeeInfoDb.employeeIdentificationNumber
                    employeePaystubDetails.ssn = employeeInfoDb.ssn.toString()
                    employeePaystubDetails.wagesAmount =
                        employeeInfoDb.salary?.toDoubleOrNull()
                    employeePaystubDetails.compensationType = employeeInfoDb.compensationType

                    val homeLocation = HomeLocation()
                    homeLocation.location = employeeInfoDb.homeLocation
                    homeLocation.address1 = employeeInfoDb.address1
                    homeLocation.address2 = employeeInfoDb.address2
                    homeLocation.city = employeeInfoDb.city
                    homeLocation.isManualAddress = employeeInfoDb.isManualHomeAddress ?: false
                    homeLocation.isForeignAddress = employeeInfoDb.isForeignAddress ?: false
                    if (employeeInfoDb.isForeignAddress != null) {
                        if (employeeInfoDb.isForeignAddress == true) {
                            homeLocation.state = employeeInfoDb.state
                            homeLocation.zipCode = employeeInfoDb.postalCode
                            homeLocation.countryId = employeeInfoDb.countryId
                            homeLocation.countryCode = employeeInfoDb.countryCode
                        } else {
                            homeLocation.stateId = employeeInfoDb.stateId
                            homeLocation.stateCode = employeeInfoDb.stateCode
                            homeLocation.zipCode = employeeInfoDb.zipCode
                        }
                    } else {
                        homeLocation.stateId = employeeInfoDb.stateId
                        homeLocation.stateCode = employeeInfoDb.stateCode
                        homeLocation.zipCode = employeeInfoDb.zipCode
                    }

                    employeePaystubDetails.homeLocation = homeLocation
                    employeePaystubDetails.salaryType = employeeInfoDb.salaryType
                }
                val companyInfoDb = getCompanyInfoFromDb()
                if (companyInfoDb != null) {
                    employeePaystubDetails.businessId = companyInfoDb.businessId
                    if (companyInfoDb.paystubTemplateId != null) {
                        companyInfoDb.paystubTemplateId?.let {
                            employeePaystubDetails.paystubTemplateId =
                                it
                        }
                    } else {
                        employeePaystubDetails.paystubTemplateId = 9
                    }
                }
            }

            employeePaystubDetails.isAdvanceFederalState = isAdvancedFederalAndState
            employeePaystubDetails.setIsDepositSlip(isDepositSlip)
            // Manual tax overrides the advanced flag and sends it as false, so the server gets
            // manual mode without advanced settings.
            if (isManualTax) {
                employeePaystubDetails.isAdvanceFederalState = false
                employeePaystubDetails.isManualTax = true
            } else {
                employeePaystubDetails.isManualTax = false
            }

        } catch (e: Exception) {
            e.printStackTrace()
        }

        return employeePaystubDetails
    }

    /**
     * In manual mode, only the additional withholding and the normal filing status are sent.
     * Otherwise the filing status mapping follows the flags: advanced with isFormW42020 uses the
     * 2020 mapping, advanced without it uses the 2019 mapping, and not advanced uses the normal
     * mapping. A null filingStatus reaches !!, throws, and is caught, so otherIncomeAmount is left
     * unset.
     */
    fun getEmployeeFederalTaxDetails(): EmployeeFederalTaxDetails {

        val employeeFederalTaxDetails = EmployeeFederalTaxDetails()

        try {
            val federalInfoDb = getFederalInfoFromDb()
            if (federalInfoDb != null) {

                if (isManualTax) {
                    employeeFederalTaxDetails.additionalWithholdingAmount =
                        federalInfoDb.additionalWithholdingAmount
                    employeeFederalTaxDetails.filingStatus =
                        ProjectEnums.getFederalTaxesFilingStatusNormal(federalInfoDb.filingStatus)
                    return employeeFederalTaxDetails
                }

                employeeFederalTaxDetails.additionalWithholdingAmount =
                    federalInfoDb.additionalWithholdingAmount
                employeeFederalTaxDetails.deductionAmount = federalInfoDb.deductionAmount
                employeeFederalTaxDetails.dependentAmount = federalInfoDb.dependentAmount
                employeeFederalTaxDetails.totalAllowances = federalInfoDb.totalAllowances
                employeeFederalTaxDetails.isTwoJobs = federalInfoDb.isTwoJobs ?: false
                employeeFederalTaxDetails.isSimilarPayJobs = federalInfoDb.isSimilarPayJobs ?: false
                employeeFederalTaxDetails.isFormW42020 = federalInfoDb.isFormW42020 ?: false

                //Set filing status based on 2019 or 2020
                if (isAdvancedFederalAndState) {
                    if (employeeFederalTaxDetails.isFormW42020)
                        employeeFederalTaxDetails.filingStatus =
                            ProjectEnums.getFederalTaxesFilingStatus2020(federalInfoDb.filingStatus!!)
                    else
                        employeeFederalTaxDetails.filingStatus =
                            ProjectEnums.getFederalTaxesFilingStatus2019(federalInfoDb.filingStatus!!)
                } else {
                    employeeFederalTaxDetails.filingStatus =
                        ProjectEnums.getFederalTaxesFilingStatusNormal(federalInfoDb.filingStatus!!)
                }

                employeeFederalTaxDetails.otherIncomeAmount = federalInfoDb.otherIncomeAmount
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return employeeFederalTaxDetails
    }

    /**
     * Stored state tax fields are copied only in advanced, non-manual mode; the MA exemption and
     * PFML fields are copied only for MA. The state code and id are always sent.
     */
    fun getEmployeeStateTaxDetails(): EmployeeStateTaxDetails {
        val employeeStateTaxDetails = EmployeeStateTaxDetails()
        try {
            if (isAdvancedFederalAndState && !isManualTax) {
                val stateInfoDb = getStateInfoFromDb()
                if (stateInfoDb != null) {
                    employeeStateTaxDetails.totalAllowances = stateInfoDb.totalAllowances
                    employeeStateTaxDetails.additionalAllowances = stateInfoDb.additionalAllowances
                    employeeStateTaxDetails.additionalWithholdingAmount =
                        stateInfoDb.additionalWithholdingAmount
                    employeeStateTaxDetails.filingStatus =
                        ProjectEnums.getStateTaxesFilingStatusEnumId(
                            stateCode,
                            stateInfoDb.filingStatus
                        )
                    if (stateInfoDb.personalAllowances != null) {
                        employeeStateTaxDetails.personalAllowances =
                            ProjectEnums.getGaPersonalAllowance(stateInfoDb.personalAllowances!!)
                    }
                    employeeStateTaxDetails.isStateDisability =
                        stateInfoDb.isStateDisabilityInsurance ?: false
                    employeeStateTaxDetails.isFamilyLeaveBenefit = stateInfoDb.isFamilyLeaveBenefit
                    employeeStateTaxDetails.residentCity = stateInfoDb.residentCity
                    employeeStateTaxDetails.cityAdditionalWithholdingAmount =
                        stateInfoDb.cityAdditionalWithholdingAmount
                    employeeStateTaxDetails.reducedWithholdingAmount =
                        stateInfoDb.reducedWithholdingAmount

                    employeeStateTaxDetails.rate = stateInfoDb.rate
                    employeeStateTaxDetails.percentageRate = stateInfoDb.percentageRate
                    employeeStateTaxDetails.stateWithholdingRateId =
                        stateInfoDb.stateWithholdingRateId
                    employeeStateTaxDetails.isExempt = stateInfoDb.isExempt

                    if (stateCode.equals("MA", ignoreCase = true)) {
                        employeeStateTaxDetails.isHeadofHouseholdExemption =
                            stateInfoDb.isHeadofHouseholdExemption
                        employeeStateTaxDetails.isEmployeePFML = stateInfoDb.isEmployeePFML
                        employeeStateTaxDetails.isSpouseBlindnessExemption =
                            stateInfoDb.isSpouseBlindnessExemption
                        employeeStateTaxDetails.isPersonalBlindnessExemption =
                            stateInfoDb.isPersonalBlindnessExemption
                        employeeStateTaxDetails.isEmployerFamilyExemption =
                            stateInfoDb.isEmployerFamilyExemption
                        employeeStateTaxDetails.isEmployeeFamilyExemption =
                            stateInfoDb.isEmployeeFamilyExemption
                        employeeStateTaxDetails.isEmployerMedicalExemption =
                            stateInfoDb.isEmployerMedicalExemption
                        employeeStateTaxDetails.isEmployeeMedicalExemption =
                            stateInfoDb.isEmployeeMedicalExemption
                        employeeStateTaxDetails.isFullTimeStudentExemption =
                            stateInfoDb.isFullTimeStudentExemption
                    }
                }
            }
            employeeStateTaxDetails.stateCode = stateCode
            employeeStateTaxDetails.stateId = stateId


            // The supplemental flag ends up true whenever manual tax is on or advanced mode is
            // off, and false only for advanced, non-manual mode.
            employeeStateTaxDetails.setIsSupplementalTax(!isAdvancedFederalAndState &&  !isManualTax)

            if(isManualTax){
                employeeStateTaxDetails.setIsSupplementalTax( true)
            }else{
                if(!isAdvancedFederalAndState){
                    employeeStateTaxDetails.setIsSupplementalTax( true)
                }
            }


            //Supplemental tax: state disability for CA and NY, family leave for NY, PFML for MA
            if (employeeStateTaxDetails.getIsSupplementalTax()) {
                employeeStateTaxDetails.isStateDisability =
                    stateCode.equals("CA", ignoreCase = true) || stateCode.equals("NY", ignoreCase = true)
                employeeStateTaxDetails.isFamilyLeaveBenefit =
                    stateCode.equals("NY", ignoreCase = true)
                employeeStateTaxDetails.isEmployeePFML =
                    stateCode.equals("MA", ignoreCase = true)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return employeeStateTaxDetails
    }

    /**
     * Turns a null result into an empty list, so callers only have to check for emptiness before
     * sending.
     */
    private fun getEmployeeEarningStatementDetailsList(isCalculation: Boolean): ArrayList<EmployeeEarningStatementDetails?> {
        val otherPayStubEmployeeEarningStatementDetails = getOtherPayStubEmployeeEarningStatementDetails(isCalculation)
        return if (otherPayStubEmployeeEarningStatementDetails == null || otherPayStubEmployeeEarningStatementDetails.isEmpty()) ArrayList() else otherPayStubEmployeeEarningStatementDetails
    }

    /**
     * Builds one earnings entry per card, in card order, pairing card i with payrollTaxesList
     * entry i. An entry is null when there is no list or when get throws for a missing index. A
     * card whose builder returns null is left out. Any exception returns null, which the wrapper
     * turns into an empty list that stops both the save and the calculation.
     */
    private fun getOtherPayStubEmployeeEarningStatementDetails(isCalculation: Boolean): ArrayList<EmployeeEarningStatementDetails?>? {
        try {
            val employeeEarningStatementDetailsList =
                ArrayList<EmployeeEarningStatementDetails?>()
            val linearLayout = view!!.findViewById<LinearLayout>(R.id.ll_multiPayStubListLayout)
            val childCount = linearLayout?.childCount ?: 0
            if (childCount > 0) {
                for (i in 0 until childCount) {
                    val llPaystub = view!!.findViewById<LinearLayout>(R.id.ll_multiPayStubListLayout)
                            ?.getChildAt(i)
                    val foldingCell = llPaystub?.findViewById(R.id.folding_cell) as FoldingCell?
                    val contentView = FoldingCell.getContentView(foldingCell)
                    if (contentView != null) {

                        // Focus is cleared on the card's earnings layout before its fields are
                        // read.
                        EarningStatementUtils.clearFocusOfEarning(contentView.findViewById<LinearLayout>(R.id.earningsLayout))

                        val employeeEarningStatementDetails =
                            EmployeeEsUtils.getEmployeeEarningStatementDetails(
                                mContext,
                                isCalculation,
                                contentView,
                                isSalaryTypeSalaried,
                                try {
                                    payrollTaxesList?.get(i)
                                } catch (e: Exception) {
                                    e.printStackTrace()
                                    null
                                }
                            )
                        if (employeeEarningStatementDetails != null) {
                            employeeEarningStatementDetailsList.add(employeeEarningStatementDetails)
                        }
                    }
                }
            }
            return employeeEarningStatementDetailsList
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * Returns null without touching the repository when paySlipId is null.
     */
    private fun getEmployeeInfoFromDb(): eps_EmployeeInfo? {
        if (paySlipId != null) {
            return EmployeeInfoRepository.getEmployeeInfoByPaySlipId(mContext!!, paySlipId)
        }
        return null
    }

    /**
     * Declares checked exceptions, so both callers call it inside a try block.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    private fun getStateInfoFromDb(): eps_StateTaxInfo? {
        if (paySlipId != null) {
            return StateTaxInfoRepository.getStateTaxInfoByPaySlipId(mContext!!, paySlipId!!)
        }
        return null
    }

    /**
     * Sends the same request parts as a save, but without logo data and with earnings built in
     * calculation mode. On a "Success" status the returned taxes are cached. With isSaveMethod
     * true, preview runs again and now goes on to save. Otherwise each card's tax section is
     * filled from the entry at its own position and the calculate controls are switched off.
     */
    private fun callGetMultiPayrollTaxesApi(isSaveMethod: Boolean) {

        try {
            val progressDialog = MaterialProgress(mContext)
            UtilProgress.showProgress(mContext, null, progressDialog)

            val getMultiPayrollTaxesRequest = GetMultiPayrollTaxesRequest()
            getMultiPayrollTaxesRequest.ipAddress = AndroidDeviceInfo.mGetIpAddress(mContext)
            getMultiPayrollTaxesRequest.companyPaystubDetails = getCompanyPaystubDetails(null, null)
            getMultiPayrollTaxesRequest.employeePaystubDetails = getEmployeePaystubDetails()
            getMultiPayrollTaxesRequest.employeeFederalTaxDetails = getEmployeeFederalTaxDetails()
            getMultiPayrollTaxesRequest.employeeStateTaxDetails = getEmployeeStateTaxDetails()
            getMultiPayrollTaxesRequest.employeeEarningStatementDetails =
                getEmployeeEarningStatementDetailsList(true)

            val employeeEarningStatementDetails =
                getMultiPayrollTaxesRequest.employeeEarningStatementDetails
            if (employeeEarningStatementDetails == null || employeeEarningStatementDetails.isEmpty()) {
                UtilProgress.hideProgress(mContext, null, progressDialog)
                return
            }

            val getMultiPayrollTaxes = GetMultiPayrollTaxes()
            getMultiPayrollTaxes.getMultiPayrollTaxes(mContext, getMultiPayrollTaxesRequest)
            getMultiPayrollTaxes.setOnResultListener(object :
                GetMultiPayrollTaxes.OnResultListener {
                override fun onResultSuccess(result: GetMultiPayrollTaxesResponse?) {
                    try {
                        UtilProgress.hideProgress(mContext, null, progressDialog)
                        if (result != null && result.status.equals("Success", ignoreCase = true)) {
                            payrollTaxesList = result.payrollTaxes

                            // Coming from preview, the cached taxes make the next
                            // previewPayStubBtnOnClick skip the API call and go on to the logo
                            // upload and save.
                            if (isSaveMethod) {
                                previewPayStubBtnOnClick()
                            } else {

                                val linearLayout =
                                    view!!.findViewById<LinearLayout>(R.id.ll_multiPayStubListLayout)
                                val childCount = linearLayout?.childCount ?: 0
                                if (childCount > 0) {
                                    for (i in 0 until childCount) {
                                        val llPaystub =
                                            view!!.findViewById<LinearLayout>(R.id.ll_multiPayStubListLayout)
                                                ?.getChildAt(i)
                                        val foldingCell =
                                            llPaystub?.findViewById(R.id.folding_cell) as FoldingCell?
                                        val contentView = FoldingCell.getContentView(foldingCell)
                                        if (contentView != null) {
                                            EmployeeEsUtils.setValuesOfTaxLayout(
                                                contentView,
                                                payrollTaxesList?.get(i)?.employeePaystubTax,
                                                isEmployeePFML,
                                                isManualTax,
                                                isStateDisabilityInsurance,
                                                isFamilyBenefit,
                                                residentCityId,
                                                employeePreviousPaystubYtd,
                                                contentView.findViewById<SpanEditText>(R.id.et_PayDay)?.text?.toString(),
                                                contentView.findViewById<CustomSpinner>(R.id.payScheduleSpinner)?.selectedItem
                                            )
                                        }
                                    }
                                }
                                // Called with false after filling the tax layouts, so each card's
                                // calculate control is turned off.
                                enableOrDisableCalculateBtn(false)

                            }
                        } else {
                            // A non-success status shows the first message's shortMessage in a
                            // snack bar and leaves payrollTaxesList as it was.
                            UtilsClass.snackBar(
                                mContext,
                                result?.messages?.get(0)?.shortMessage
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                override fun onResultFail(
                    resultCode: Int,
                    resultMessage: String?,
                    response: String?,
                    errorResponse: String?
                ) {
                    UtilProgress.hideProgress(mContext, null, progressDialog)
                    UtilsClass.responseError(mContext, resultCode, errorResponse)
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * True only when the employee record's salaryType equals ProjectEnums.SALARIED_SalaryType;
     * false when there is no paySlipId or no record.
     */
    private val isSalaryTypeSalaried: Boolean
        get() = if (paySlipId != null) {
            getEmployeeInfoFromDb()?.salaryType == ProjectEnums.SALARIED_SalaryType
        } else {
            false
        }

    /**
     * Selects the stored payRollFrequency as the first card's pay schedule spinner position.
     * getFirstStubDates later reads that same position as payrollFrequency and copies it to added
     * cards. It must run after the first card exists.
     */
    private fun setPaySchedule() {
        val employeeInfoDb = getEmployeeInfoFromDb()
        if (employeeInfoDb != null && employeeInfoDb.payRollFrequency != null) {
            val mainListView = multiPayStubListLayout?.getChildAt(0)
            if (mainListView != null) {
                val foldingCell = mainListView.findViewById<FoldingCell>(R.id.folding_cell)
                val viewContainer = FoldingCell.getContentView(foldingCell)
                if (viewContainer != null) {
                    viewContainer.findViewById<CustomSpinner>(R.id.payScheduleSpinner)?.setSelection(
                        employeeInfoDb.payRollFrequency ?: 0
                    )
                }
            }
        }
    }

    /**
     * stateCode is set first because every later branch tests it. In advanced mode, flags come
     * from the state record for CA, NY, WA, MA and DE; otherwise they are defaults by state, so
     * WA, for example, gets no flags there. A null value reached through !! throws, and the catch
     * leaves every flag not yet set at its default.
     */
    private fun initializeGlobalVariables() {
        try {
            if (paySlipId != null) {
                val companyInfoDb = getCompanyInfoFromDb()
                if (companyInfoDb != null) {
                    stateCode = companyInfoDb.stateCode!!
                    stateId = companyInfoDb.stateId!!
                    isDepositSlip = companyInfoDb.isDepositSlip
                }


                //set advanced fed and state
                val federalInfoDb = getFederalInfoFromDb()
                if (federalInfoDb != null) {
                    isAdvancedFederalAndState = federalInfoDb.isAdvancedFederalAndState ?: false
                    isFormW42020 = federalInfoDb.isFormW42020 ?: false
                }


                //configure state disability and family benefit
                if (isAdvancedFederalAndState) {
                    val stateInfoDb = getStateInfoFromDb()
                    if (stateInfoDb != null) {

                        // CA, NY and WA each turn on state disability only when the stored flag is
                        // true, which the null check makes explicit.
                        if (stateCode.equals("CA", ignoreCase = true) && stateInfoDb.isStateDisabilityInsurance != null && stateInfoDb.isStateDisabilityInsurance!!) {
                            isStateDisabilityInsurance = true
                        }

                        if (stateCode.equals("NY", ignoreCase = true) && stateInfoDb.isStateDisabilityInsurance != null && stateInfoDb.isStateDisabilityInsurance!!) {
                            isStateDisabilityInsurance = true
                        }
                        if (stateCode.equals("WA", ignoreCase = true) && stateInfoDb.isStateDisabilityInsurance != null && stateInfoDb.isStateDisabilityInsurance!!) {
                            isStateDisabilityInsurance = true
                        }

                        if (stateCode.equals("MA", ignoreCase = true) &&
                            UtilsClass.isValidBoolean(stateInfoDb.isEmployeePFML)
                        ) isEmployeePFML = true

                        if (stateCode.equals("NY", ignoreCase = true) && stateInfoDb.isFamilyLeaveBenefit!!) isFamilyBenefit = true
                        if (stateCode.equals("WA", ignoreCase = true) && stateInfoDb.isFamilyLeaveBenefit!!) isFamilyBenefit = true

                        // The resident city is kept only for NY and DE; in other states
                        // residentCityId stays null.
                        if (stateCode.equals("NY", ignoreCase = true) || stateCode.equals("DE", ignoreCase = true)) {
                            residentCityId = stateInfoDb.residentCity

                        }
                    }
                } else {
                    isStateDisabilityInsurance = (stateCode.equals("CA", ignoreCase = true) ||
                            stateCode.equals("NY", ignoreCase = true))

                    isFamilyBenefit = stateCode.equals("NY", ignoreCase = true)

                    isEmployeePFML =
                        (stateCode.equals("MA", ignoreCase = true))
                    residentCityId = null
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }

    }

    /**
     * Acts on requestCode alone: whether sign-in worked is decided by reading the active user
     * again, not by resultCode. On success it shows a toast, reloads the left menu, and clicks the
     * preview button to carry on with the preview the user started.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        when (requestCode) {
            1000 -> {
                getActiveUser()
                if (epsUser != null) {
                    Toast.makeText(
                        mContext!!, resources.getString(R.string.successfullyLoggedIn),
                        Toast.LENGTH_LONG
                    ).show()
                    //Reload the left menu
                    DashboardActivity.getLeftMenu(fragmentManager, "Recent Events & Notifications")
                    val btnPreviewPayStub =
                        view!!.findViewById<SpanTextView>(R.id.previewPayStubBtn)
                    btnPreviewPayStub?.performClick()
                }
            }
        }
    }

}
