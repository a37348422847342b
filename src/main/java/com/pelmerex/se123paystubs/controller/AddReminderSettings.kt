/*
 * A fragment that creates a new pay-schedule reminder or edits an existing one, showing different
 * payday pickers for each schedule type. fragmentInstance packs the existing details and a page
 * tag into arguments, and onCreateView reads them before filling the form. Choosing a schedule
 * type switches which spinners are visible. Changing a payday asks the CalculatePayPeriod service
 * for period dates, and the answer is kept in calculationPayPeriodResponsefromApi. Saving
 * validates the visible fields, then builds a request from them plus that stored answer, so a
 * calculation must finish before a save can succeed. When the tag is "orderhistory", the back and
 * cancel handling and the dashboard toolbar behave differently.
 */
package com.pelmerex.se123paystubs.controller

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.AdapterView
import android.widget.ImageView
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.controller.dashboard.DashboardActivity
import com.pelmerex.se123paystubs.core.BiWeeklyPayPeriodEndDays
import com.pelmerex.se123paystubs.core.CalculatePayPeriodRequest
import com.pelmerex.se123paystubs.core.CalculatePayPeriodResponse
import com.pelmerex.se123paystubs.core.SavePayscheduleDetailsRequest
import com.pelmerex.se123paystubs.core.SavePayscheduleDetailsResponse
import com.pelmerex.se123paystubs.core.UserPayscheduleDetails
import com.pelmerex.se123paystubs.core.WorkLocation
import com.pelmerex.se123paystubs.core.eps_User
import com.pelmerex.se123paystubs.repository.UserRepository
import com.pelmerex.se123paystubs.utils.DateUtils
import com.pelmerex.se123paystubs.utils.EnumClass
import com.pelmerex.se123paystubs.utils.UtilProgress
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanSpinner
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView
import com.pelmerex.se123paystubs.webservices.service_classes.CalculatePayPeriod
import com.pelmerex.se123paystubs.webservices.service_classes.SavePayscheduleDetails
import java.io.Serializable
import java.util.ArrayList

class AddReminderSettings : BaseFragment() {
    /**
     * Context used for resources, progress, snackbars and service calls; it is set from the host
     * activity in onCreateView, so it is null until then.
     */
    private var mContext: Context? = null
    /**
     * Active user loaded in initialization; its userId goes into the save request.
     */
    private var epsUser: eps_User? = null
    /**
     * Page tag from the arguments; only the value "orderhistory" changes behaviour, in the cancel
     * button, onStart and onStop.
     */
    private var sPage: String? = null
    /**
     * Existing schedule passed in for editing; null means the form is in add mode, which decides
     * the toolbar title, prefilling and whether an id is sent on save.
     */
    private var userPayscheduleDetails: UserPayscheduleDetails? = null
    /**
     * Latest successful period calculation, shared between calculatePayPeriod, which writes it,
     * and saveRemidersettings, which reads its start and second-period dates with !!.
     */
    private var calculationPayPeriodResponsefromApi: CalculatePayPeriodResponse? = null
    private var mainView : View? = null
    private val workLocation: WorkLocation? = null
    private val companyLogoLocalPath: String? = null


    /**
     * Keys must match the ones written in fragmentInstance. Without a bundle, both fields stay
     * null and the screen acts as add mode.
     */
    private fun readBundle(bundle: Bundle?) {
        if (bundle != null) {
            sPage = bundle.getString("spage")
            userPayscheduleDetails = bundle.getSerializable("userPayscheduleDetails") as UserPayscheduleDetails?
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // The arguments are read before loadOnCreate because prefilling and the title both depend
        // on userPayscheduleDetails.
        mContext = activity
        mainView = inflater.inflate(R.layout.fragment_add_reminder, container, false)
        readBundle(getArguments())
        mContext = getActivity()
        loadOnCreate()
        return mainView
    }

    /**
     * Order matters here. initialization sets the spinner adapters that prefillDetails then
     * selects positions in, and listeners are attached only after prefilling has set its values.
     */
    private fun loadOnCreate() {
        initialization()
        prefillDetails()
        listeners()
        // Sets the add title first and overwrites it when editing details were passed in.
        UtilsClass.setToolBarTitle("Add Reminder")
        if (userPayscheduleDetails!=null){
            UtilsClass.setToolBarTitle("Change Reminder")
        }
    }

    /**
     * Restores the saved schedule into the widgets and then requests a period calculation. Any
     * exception, for example a null field hit by !!, stops prefilling at that point and is only
     * printed, so the remaining widgets keep their defaults.
     */
    private fun prefillDetails() {
        try {
            if (userPayscheduleDetails!=null){
                mainView?.findViewById<SpanEditText>(R.id.etPayscheduleName).let {
                    it?.setText(userPayscheduleDetails!!.payScheduleName)
                }
                mainView?.findViewById<SpanSpinner>(R.id.payScheduleSpinner).let {
                    // The stored schedule type is one-based while spinner positions start at 0.
                    // For example, type 3 selects position 2, which is the semi-monthly layout in
                    // getPositionView.
                    it?.setSelectedPosition(userPayscheduleDetails!!.payScheduleType!!.toInt() - 1)
                }
                // Only a remindMeOn of exactly 173 checks Yes; null or any other value checks No.
                // Both buttons are set explicitly, so the result does not depend on what the
                // layout checks by default.
                if (userPayscheduleDetails!!.remindMeOn!=null&&userPayscheduleDetails!!.remindMeOn!!.toInt()==173){
                    mainView?.findViewById<RadioButton>(R.id.rb_Yes).let {
                        it?.isChecked = true
                    }
                    mainView?.findViewById<RadioButton>(R.id.rb_No).let {
                        it?.isChecked = false
                    }
                }else{
                    mainView?.findViewById<RadioButton>(R.id.rb_Yes).let {
                        it?.isChecked = false
                    }
                    mainView?.findViewById<RadioButton>(R.id.rb_No).let {
                        it?.isChecked = true
                    }
                }

                // Type 3 uses the two semi-monthly spinners in place of the single payday and
                // pay-date pickers, matching what getPositionView shows for position 2.
                if (userPayscheduleDetails?.payScheduleType!=null&&userPayscheduleDetails?.payScheduleType!!.toInt()==3){
                    mainView?.findViewById<SpanSpinner>(R.id.csFirstSemiMonthlyPayDay).let {
                        it?.visibility = View.VISIBLE
                    }

                    mainView?.findViewById<SpanSpinner>(R.id.csSecondSemiMonthlyPayDay).let {
                        it?.visibility = View.VISIBLE
                    }
                    mainView?.findViewById<SpanSpinner>(R.id.cspayDate).let {
                        it?.visibility = View.GONE
                    }
                    mainView?.findViewById<SpanSpinner>(R.id.cspayday).let {
                        it?.visibility = View.GONE
                    }
                    mainView?.findViewById<SpanSpinner>(R.id.csFirstSemiMonthlyPayDay).let {
                        it?.setAdapter(UtilsClass.getPaydayforSemiMonthly())
                    }
                    mainView?.findViewById<SpanSpinner>(R.id.csFirstSemiMonthlyPayDay).let {
                        // The stored end value is used directly as the position in the
                        // semi-monthly list, matching how save and calculate send
                        // csFirstSemiMonthlyPayDay as its selected position.
                        it?.setSelectedPosition(userPayscheduleDetails!!.payperiodEndsOn!!.toInt())
                    }
                    mainView?.findViewById<SpanSpinner>(R.id.csSecondSemiMonthlyPayDay).let {
                        // The second semi-monthly spinner acts as a display; its text is formatted
                        // from the stored second end value rather than chosen from a list.
                        it?.setText(UtilsClass.getdateScript(userPayscheduleDetails!!.secondPayperiodEndsOn!!))
                    }
                } else{
                    // Type 4 reuses cspayday with the semi-monthly list and selects the stored
                    // value as its position.
                    if (userPayscheduleDetails?.payScheduleType!=null&&userPayscheduleDetails?.payScheduleType!!.toInt()==4){
                        mainView?.findViewById<SpanSpinner>(R.id.cspayday)
                                ?.setAdapter(UtilsClass.getPaydayforSemiMonthly())

                        mainView?.findViewById<SpanSpinner>(R.id.cspayday).let {
                            it?.setSelectedPosition(userPayscheduleDetails!!.payperiodEndsOn!!.toInt())
                        }
                    }else {
                        mainView?.findViewById<SpanSpinner>(R.id.cspayday)
                                ?.setAdapter(UtilsClass.getPaydayforWeekly())

                        mainView?.findViewById<SpanSpinner>(R.id.cspayday).let {
                            // For weekly lists the stored value is shifted up by one, so a stored
                            // 2 selects position 3. Validation rejects position 0 of cspayday.
                            it?.setSelectedPosition(userPayscheduleDetails!!.payperiodEndsOn!!.toInt()+1)
                        }
                    }
                }
                // Passes the saved end date so that, for a bi-weekly schedule, the success handler
                // can show it in cspayDate.
                calculatePayPeriod(userPayscheduleDetails!!.payperiodEndDate!!)
            }
        }catch (e: Exception){
            e.printStackTrace()
        }
    }

    /**
     * Checks every visible required field and sets an error on each one that fails, so several
     * errors can show at once. Hidden spinners are skipped because only the visible ones apply to
     * the chosen schedule type. An exception leaves the flag as it was at that point.
     */
    private fun isValidCompanyInfo(): Boolean {
        var flag = true
        try {
            val spanEditText =mainView?.findViewById<SpanEditText>(R.id.etPayscheduleName)
            if (!UtilsClass.isValidStringFromEditText(spanEditText)) {
                flag = false
                if (mainView != null && spanEditText!= null) {
                    spanEditText.setError(mContext!!.resources?.getString(R.string.pay_schedule_Name_required))
                }
            }

            if (mainView != null) {
                val cspayday = mainView!!.findViewById<SpanSpinner>(R.id.cspayday)
                if (cspayday != null&&cspayday.visibility== View.VISIBLE) {

                    val selectedEndDate = cspayday.getSelectedItem()

                    // Position 0 counts as no choice even if its text is a valid string.
                    if (!UtilsClass.isValidString(selectedEndDate) || cspayday.getSelectedItemPosition() == 0){
                        flag = false
                        cspayday.setError(mContext?.resources?.getString(R.string.payday_required))
                    }


                }
            }

            if (mainView != null) {
                val cspayDate = mainView!!.findViewById<SpanSpinner>(R.id.cspayDate)
                if (cspayDate != null&&cspayDate.visibility== View.VISIBLE) {

                    // The bi-weekly pay date is checked by its displayed text, because the success
                    // handler of calculatePayPeriod may set that text directly.
                    val selectedDate = cspayDate.getText()

                    if (!UtilsClass.isValidString(selectedDate.toString())){
                        flag = false
                        cspayDate.setError(mContext?.resources?.getString(R.string.paydate_required))
                    }


                }
            }


            // The semi-monthly check comes last, so its early return false cannot skip any other
            // check.
            if (mainView == null) return flag
            val csFirstSemiMonthlyPayDay = mainView!!.findViewById<SpanSpinner>(R.id.csFirstSemiMonthlyPayDay)
            if (csFirstSemiMonthlyPayDay != null&&csFirstSemiMonthlyPayDay.visibility== View.VISIBLE) {
                val selectedEndDate = csFirstSemiMonthlyPayDay.selectedItem
                if (!UtilsClass.isValidString(selectedEndDate)){
                    flag = false
                    csFirstSemiMonthlyPayDay.error = mContext?.resources?.getString(R.string.semi_monthly_payday_required)
                    return false
                }
            }
        }catch (e:Exception){
            e.printStackTrace()
        }

        return flag
    }

    /**
     * Wires the widgets: the schedule type changes the layout, payday changes trigger a
     * recalculation, and the buttons handle cancel, back and save.
     */
    private fun listeners() {
        mainView?.findViewById<SpanSpinner>(R.id.payScheduleSpinner).let {

            it?.setOnItemSelectedListener(object : SpanSpinner.OnItemSelectedListener{
                override fun setOnItemSelectedListener(
                    parent: AdapterView<*>?,
                    view: View?,
                    position: Int,
                    id: Long
                ) {
                    getPositionView(position)
                }

            })

        }
        mainView?.findViewById<SpanSpinner>(R.id.cspayday).let {
            it?.setOnItemSelectedListener(object : SpanSpinner.OnItemSelectedListener {
                override fun setOnItemSelectedListener(
                    adapterView: AdapterView<*>?,
                    view: View?,
                    i: Int,
                    l: Long
                ) {

                // An empty date means the calculation result does not overwrite the pay-date text.
                calculatePayPeriod("")
                }
            })
        }
       mainView?.findViewById<SpanSpinner>(R.id.csFirstSemiMonthlyPayDay).let {
           it?.setOnItemSelectedListener(object : SpanSpinner.OnItemSelectedListener {
               override fun setOnItemSelectedListener(
                   adapterView: AdapterView<*>?,
                   view: View?,
                   i: Int,
                   l: Long
               ) {
                   calculatePayPeriod("")
               }
           })
       }
        mainView?.findViewById<SpanTextView>(R.id.cancelCompanyBtn).let {
            it?.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    // When opened from "orderhistory", cancel pops back. Otherwise it replaces
                    // this screen with ReminderSettingsFragment in the dashboard container.
                    if (sPage.equals("orderhistory")){
                        onBackPressed()
                    }else{
                        loadReminderSettingsFragment()
                    }

                }

            })
        }

        mainView?.findViewById<ImageView>(R.id.img_Back).let {
            it?.setOnClickListener(object : View.OnClickListener{
                override fun onClick(v: View?) {
                    onBackPressed()
                }

            })
        }

        mainView?.findViewById<SpanTextView>(R.id.saveCompanyBtn).let {
            it?.setOnClickListener(object  : View.OnClickListener{
                override fun onClick(v: View?) {
                    // Saves only when UtilsClass.continuousClickCheck accepts the tap and
                    // validation passes.
                    if (UtilsClass.continuousClickCheck(v)) {
                        if (isValidCompanyInfo()) {
                            saveRemidersettings()
                        }
                    }
                }

            })
        }
    }

    /**
     * Resets the layout to the single payday picker, then changes it for the selected type.
     * Positions 0 and 1 use the weekly list, position 2 swaps in the first semi-monthly spinner,
     * and position 3 uses the semi-monthly list on cspayday. Any other position keeps the reset
     * state with the current adapter.
     */
    private fun getPositionView(position : Int) {
        mainView?.findViewById<SpanSpinner>(R.id.csFirstSemiMonthlyPayDay).let {
            it?.visibility = View.GONE
        }
        mainView?.findViewById<SpanSpinner>(R.id.csSecondSemiMonthlyPayDay).let {
            it?.visibility = View.GONE
        }
        mainView?.findViewById<SpanSpinner>(R.id.cspayDate).let {
            it?.visibility = View.GONE
        }
        // The second semi-monthly spinner stays hidden here; it is shown again by the success
        // handler of calculatePayPeriod once a second date is known.
        mainView?.findViewById<SpanSpinner>(R.id.cspayday).let {
            it?.visibility = View.VISIBLE
        }
        if (position == 0) {
            mainView?.findViewById<SpanSpinner>(R.id.cspayday).let {
                it?.setAdapter(UtilsClass.getPaydayforWeekly())
            }
        } else if (position == 1) {
            mainView?.findViewById<SpanSpinner>(R.id.cspayday).let {
                it?.setAdapter(UtilsClass.getPaydayforWeekly())
            }
        } else if (position == 2) {
            mainView?.findViewById<SpanSpinner>(R.id.cspayday).let {
                it?.visibility = View.GONE
            }
            mainView?.findViewById<SpanSpinner>(R.id.csFirstSemiMonthlyPayDay).let {
                it?.visibility = View.VISIBLE
            }
            mainView?.findViewById<SpanSpinner>(R.id.csFirstSemiMonthlyPayDay).let {
                it?.setAdapter(UtilsClass.getPaydayforSemiMonthly())
            }
        } else if (position == 3) {
            mainView?.findViewById<SpanSpinner>(R.id.cspayday).let {
                it?.setAdapter(UtilsClass.getPaydayforSemiMonthly())
            }
        }
    }
    /**
     * Builds a period request from the current selections and calls the service. The result
     * listener is registered before the call is made. sDate is only used to prefill the bi-weekly
     * pay date and may be empty.
     */
    private fun calculatePayPeriod(sDate : String) {
        try {
            UtilProgress.showProgress(mContext, mainView?.findViewById(R.id.addProgressBar), false)
            val request = CalculatePayPeriodRequest()
            val payScheduleType = mainView?.findViewById<SpanSpinner>(R.id.payScheduleSpinner)?.selectedItem
            // The schedule type is sent as the integer mapped from the spinner's text, not its
            // position.
            request.payScheduleType = EnumClass.getScheduleTypeinInt(payScheduleType)

            // End-day encoding depends on the layout. The visible first semi-monthly spinner sends
            // its position. Type 4 maps the cspayday text through getMonthlyPayday. All other
            // types map it through getPayDayinInt.
            if (mainView!!.findViewById<SpanSpinner>(R.id.csFirstSemiMonthlyPayDay) != null&&mainView!!.findViewById<SpanSpinner>(R.id.csFirstSemiMonthlyPayDay).visibility== View.VISIBLE){
                request.payPeriodEndsOn =  if (mainView != null) mainView?.findViewById<SpanSpinner>(R.id.csFirstSemiMonthlyPayDay)?.selectedItemPosition.toString() else null
            }else{
                if (request.payScheduleType != null && request.payScheduleType.toInt()==4){
                    val selectedItem2 = mainView!!.findViewById<SpanSpinner>(R.id.cspayday)?.getSelectedItem()
                    request.payPeriodEndsOn = EnumClass.getMonthlyPayday(selectedItem2).toString()
                }else{
                    val selectedItem2 = mainView!!.findViewById<SpanSpinner>(R.id.cspayday)?.getSelectedItem()
                    request.payPeriodEndsOn = EnumClass.getPayDayinInt(selectedItem2).toString()
                }

            }

            val getPaySchedule = CalculatePayPeriod()
            getPaySchedule.setOnResultListener(object : CalculatePayPeriod.OnResultListener {
                override fun onResultSuccess(calculatedResult: CalculatePayPeriodResponse?) {
                    UtilProgress.hideProgress(mContext, mainView?.findViewById(R.id.addProgressBar))
                    try {
                        val list1 = ArrayList<String>()
                        // A null result leaves the previous stored calculation in place, so a
                        // later save uses the older dates.
                        if (calculatedResult == null) return
                        calculationPayPeriodResponsefromApi = calculatedResult
                        if (mainView!!.findViewById<SpanSpinner>(R.id.csFirstSemiMonthlyPayDay)?.visibility == View.VISIBLE) {

                            // The service can return two literal tokens for month boundaries;
                            // these are shown as readable text, and any other value is formatted
                            // through getdateScript.
                            if (calculatedResult.secondPayperiodEndsOn.equals("FirstDayOfTheMonth")){
                                mainView?.findViewById<SpanSpinner>(R.id.csSecondSemiMonthlyPayDay).let {
                                    it?.setText("First day of the month")
                                }
                            }else if (calculatedResult.secondPayperiodEndsOn.equals("LastDayOfTheMonth")){
                                mainView?.findViewById<SpanSpinner>(R.id.csSecondSemiMonthlyPayDay).let {
                                    it?.setText("Last day of the month")
                                }
                            }else{
                                mainView?.findViewById<SpanSpinner>(R.id.csSecondSemiMonthlyPayDay).let {
                                    it?.setText(UtilsClass.getdateScript(calculatedResult.secondPayperiodEndsOn))
                                }
                            }

                            mainView?.findViewById<SpanSpinner>(R.id.csSecondSemiMonthlyPayDay).let {
                                it?.visibility = View.VISIBLE
                            }
                        } else if (mainView?.findViewById<SpanSpinner>(R.id.payScheduleSpinner)?.selectedItem.equals("Bi-Weekly")) {
                            if (calculatedResult.biWeeklyPayPeriodEndDays!=null&&calculatedResult.biWeeklyPayPeriodEndDays.size > 0) {
                                val length2 = calculatedResult.biWeeklyPayPeriodEndDays.size
                                for (i2 in 0 until length2) {
                                   // Each offered pay date comes from one entry's value. A null
                                   // value throws at !!, the rest of this block is skipped, and
                                   // the exception is printed.
                                   val endDay =  calculatedResult.biWeeklyPayPeriodEndDays[i2] as BiWeeklyPayPeriodEndDays
                                   val value = endDay.value
                                    list1.add(value!!)

                                }
                            }
                            mainView?.findViewById<SpanSpinner>(R.id.cspayDate).let {
                                it?.setAdapter(list1)
                            }
                            mainView?.findViewById<SpanSpinner>(R.id.cspayDate).let {
                                it?.visibility = View.VISIBLE
                            }

                            // Only a non-empty date, which happens when prefilling an edit, is
                            // converted from yyyymmddTHHmmss to mmddyyyy and shown.
                            if (UtilsClass.isValidString(sDate)) {
                                mainView?.findViewById<SpanSpinner>(R.id.cspayDate).let {
                                    it?.setText(DateUtils.convertDateStringToAnotherFormat(sDate,
                                        DateUtils.yyyymmddTHHmmss,
                                        DateUtils.mmddyyyy))
                                }
                            }
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }

                // On failure, the progress indicator is hidden and both a generic snackbar and the
                // error handler's message are shown; the stored calculation is not changed.
                override fun onResultFail(resultCode: Int, url: String?, requestString: String?, errorString: String?) {
                    UtilProgress.hideProgress(mContext, mainView?.findViewById(R.id.addProgressBar))
                   UtilsClass.snackBar(mContext, mContext!!.resources.getString(R.string.somethingWentWrong))
                    UtilsClass.responseError(mContext, resultCode, errorString)
                }
            })
            getPaySchedule.CalculatePayPeriod(mContext, request)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Collects the form into a save request; fields depend on the selected schedule position.
     * Positions 0 to 3 read the stored calculation with !!, so if no calculation has succeeded
     * yet, the exception lands in the catch, which hides progress and shows the generic error.
     */
    private fun saveRemidersettings() {
        try {
            UtilProgress.showProgress(mContext, mainView?.findViewById(R.id.addProgressBar), false)
            val request = SavePayscheduleDetailsRequest()
            request.userId = epsUser?.userId
            // The existing schedule id is sent only in edit mode, and only when it is not null.
            userPayscheduleDetails?.let {
                if (userPayscheduleDetails!!.userPayScheduleId!=null){
                    request.userPayScheduleId = userPayscheduleDetails!!.userPayScheduleId
                }
            }
            request.payScheduleName = mainView?.findViewById<SpanEditText>(R.id.etPayscheduleName)?.getText().toString()
            request.payScheduleType = EnumClass.getScheduleTypeinInt(mainView?.findViewById<SpanSpinner>(R.id.payScheduleSpinner)?.selectedItem)
            // The remind-me value comes from the text of the checked radio button. If nothing is
            // checked, the lookup finds no button and the exception goes to the catch block.
            val mselectedId: Int = requireView().findViewById<RadioGroup>(R.id.rg_RemindMe).checkedRadioButtonId
            var selectedRadioButton = requireView().findViewById<RadioGroup>(R.id.rg_RemindMe).findViewById<RadioButton>(mselectedId)
            request.remindMeOn  = EnumClass.getRemindMeTypetiInt(selectedRadioButton.text.toString())
            // Status is always the constant 171 for saves from this screen.
            request.status = 171
            if (mainView?.findViewById<SpanSpinner>(R.id.payScheduleSpinner)?.selectedItemPosition == 0 || mainView?.findViewById<SpanSpinner>(R.id.payScheduleSpinner)?.selectedItemPosition == 1) {
                // Only the bi-weekly position adds the chosen pay-date text as biWeeklyCheckDay.
                if (mainView?.findViewById<SpanSpinner>(R.id.payScheduleSpinner)?.selectedItemPosition == 1) {
                    request.biWeeklyCheckDay = mainView?.findViewById<SpanSpinner>(R.id.cspayDate)?.getText().toString()
                }
                request.payperiodStartsOn = calculationPayPeriodResponsefromApi!!.payperiodStartsOn
                request.payperiodEndsOn = EnumClass.getPayDayinInt(mainView?.findViewById<SpanSpinner>(R.id.cspayday)?.selectedItem).toString()
            } else if (mainView?.findViewById<SpanSpinner>(R.id.payScheduleSpinner)?.selectedItemPosition == 2) {
                request.payperiodStartsOn = calculationPayPeriodResponsefromApi!!.payperiodStartsOn
                // Semi-monthly sends the first spinner's position plus both second-period dates
                // from the stored calculation.
                request.payperiodEndsOn = requireView().findViewById<SpanSpinner>(R.id.csFirstSemiMonthlyPayDay).getSelectedItemPosition().toString()
                request.secondPayperiodStartsOn = calculationPayPeriodResponsefromApi!!.secondPayperiodStartsOn
                request.secondPayperiodEndsOn = calculationPayPeriodResponsefromApi!!.secondPayperiodEndsOn
            }else if (mainView?.findViewById<SpanSpinner>(R.id.payScheduleSpinner)?.selectedItemPosition == 3){
                request.payperiodStartsOn = calculationPayPeriodResponsefromApi!!.payperiodStartsOn
                // Position 3 sends the raw cspayday position, while calculatePayPeriod maps the
                // same spinner through getMonthlyPayday.
                request.payperiodEndsOn = mainView?.findViewById<SpanSpinner>(R.id.cspayday)?.getSelectedItemPosition().toString()
            }

            val saveUserCompanyInfo = SavePayscheduleDetails()
            saveUserCompanyInfo.savePayscheduleDetails(mContext, request)
            saveUserCompanyInfo.setOnResultListener(object : SavePayscheduleDetails.OnResultListener {
                override fun onResultFail(resultCode: Int, url: String?, requestString: String?, errorString: String?) {
                    UtilProgress.hideProgress(mContext, mainView?.findViewById(R.id.addProgressBar))
                    UtilsClass.responseError(mContext, resultCode, errorString)
                }

                override fun onResultSuccess(savePayscheduleDetailsResponse: SavePayscheduleDetailsResponse?) {
                    UtilProgress.hideProgress(mContext, mainView?.findViewById(R.id.addProgressBar))
                    // Shows the first message's short text when the response has messages;
                    // otherwise the snackbar receives null.
                    UtilsClass.snackBar(mContext,  if (savePayscheduleDetailsResponse != null && savePayscheduleDetailsResponse.messages!=null) savePayscheduleDetailsResponse.messages!![0]?.shortMessage else null)
                    // Only a status equal to "Success", ignoring case, leaves the form; any other
                    // status keeps the user on this screen with the message shown.
                    if (savePayscheduleDetailsResponse != null && savePayscheduleDetailsResponse.status!=null && savePayscheduleDetailsResponse.status.equals("Success",ignoreCase = true)) {

                        loadReminderSettingsFragment()
                    }
                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
            UtilProgress.hideProgress(mContext, mainView?.findViewById(R.id.addProgressBar))
            UtilsClass.snackBar(mContext, mContext?.resources?.getString(R.string.somethingWentWrong))
        }
    }

    /**
     * Needs an attached activity because mContext is dereferenced with !!. The default selection,
     * position 0 with the weekly payday list, matches what getPositionView(0) sets.
     */
    private fun initialization() {
        epsUser = UserRepository.getActiveUserDetail(mContext!!)
        mainView?.findViewById<SpanSpinner>(R.id.payScheduleSpinner).let {
            it?.setAdapter(UtilsClass.getPayScheduleList())
        }
        mainView?.findViewById<SpanSpinner>(R.id.payScheduleSpinner).let {
            it?.setSelectedPosition(0)
        }
        mainView?.findViewById<SpanSpinner>(R.id.cspayday).let {
            it?.setAdapter(UtilsClass.getPaydayforWeekly())
        }
    }

    /**
     * Replaces the content of dashboardContainer with a new ReminderSettingsFragment, using the
     * fragment's own fragmentManager.
     */
    private fun loadReminderSettingsFragment() {
        UtilsClass.beginFragmentTransaction(
            ReminderSettingsFragment.fragmentInstance(),
            fragmentManager,
            R.id.dashboardContainer
        )
    }

    /**
     * From "orderhistory", the shared dashboard toolbar is hidden and this fragment's own header
     * is shown, which gives the back arrow a visible place.
     */
    override fun onStart() {
        super.onStart()
        if (sPage.equals("orderhistory")){
            try {
                DashboardActivity.dashBoardToolbarr?.visibility = View.GONE
                mainView?.findViewById<RelativeLayout>(R.id.rl_HeaderView).let {
                    it?.visibility = View.VISIBLE
                }
            }catch (e : Exception){
                e.printStackTrace()
            }
        }
    }

    /**
     * Restores the dashboard toolbar hidden in onStart, so the next screen has it again.
     */
    override fun onStop() {
        super.onStop()
        if (sPage.equals("orderhistory")){
            try {
                DashboardActivity.dashBoardToolbarr?.visibility = View.VISIBLE
            }catch (e : Exception){
                e.printStackTrace()
            }
        }
    }

    companion object {
        /**
         * Creates the fragment with its arguments; pass null details for add mode. The cast
         * requires the details object to be Serializable, and a null value passes through the
         * nullable cast.
         */
        fun fragmentInstance(userPayscheduleDetails: UserPayscheduleDetails?, sPage : String): AddReminderSettings {
            val args = Bundle()
            args.putSerializable("userPayscheduleDetails",   userPayscheduleDetails as Serializable?)
            args.putString("spage", sPage)
            val fragment = AddReminderSettings()
            fragment.setArguments(args)
            return fragment
        }
    }
}
