/*
 * Backs the earnings rows of a pay-stub form and the math and formatting behind them. It clears
 * focus and text in a row's rate, unit, amount and YTD fields, and picks the unit field's icon and
 * hint from the earning type. It builds spinner lists. The earning name, type and id lists each
 * move the gross earning to index 0 and put the two custom entries at indexes 1 and 2, so they
 * stay index-aligned when the repository lists share one order. It also rounds decimals, converts
 * dollar strings, derives hourly rate and per-period pay, and finds the pay period number of a pay
 * date within its year.
 */
package com.pelmerex.se123paystubs.utils

import android.content.Context
import android.text.Html
import android.text.TextWatcher
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.repository.EarningsRepository
import com.pelmerex.se123paystubs.repository.TimeOffPoliciesRepository
import com.pelmerex.se123paystubs.repository.UnitsRepository
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanSpinner
import java.math.BigDecimal
import java.math.RoundingMode
import java.text.NumberFormat
import java.util.Calendar
import java.util.Locale
import java.util.concurrent.ExecutionException
import kotlin.math.roundToLong

/**
 * Holds no state: every result depends only on the arguments, the passed views and what the
 * repositories return.
 */
object EarningStatementUtils {

    //special earnings -----------------------------------------------------------------
    const val GROSS_EARNINGS = "Gross Earnings"
    /**
     * Inserted at spinner position 1 by getEarningsList; validateDrawableForUnits compares the
     * selected spinner item with it ignoring case.
     */
    const val CUSTOM_EARNINGS = "Custom Earnings"
    /**
     * Inserted at position 2 and paired there with type FLATAMOUNT by getEarningTypeList.
     */
    const val CUSTOM_EARNINGS_FLAT = "Custom Earnings(Flat Amount)"

    /**
     * Visits every direct child of the layout as an earnings row. A row that lacks one of the four
     * field ids just skips that field, because clearFocusOfTextView ignores null.
     */
    fun clearFocusOfEarning(earningsLayout: LinearLayout?) {
        if (earningsLayout == null)
            return

        val earningCount = earningsLayout.childCount
        for (i in 0 until earningCount) {
            val selectedEarning = earningsLayout.getChildAt(i)
            if (selectedEarning != null){
                clearFocusOfTextView(selectedEarning.findViewById(R.id.et_RatePerUnit))
                clearFocusOfTextView(selectedEarning.findViewById(R.id.et_Unit))
                clearFocusOfTextView(selectedEarning.findViewById(R.id.et_Amount))
                clearFocusOfTextView(selectedEarning.findViewById(R.id.et_LastYTD))
            }
        }
    }

    private fun clearFocusOfTextView(tv: TextView?) {
        if (tv == null)
            return

        tv.clearFocus()
    }

    /**
     * Trims first, then uppercases only the first character and lowercases the rest, with
     * Locale.ENGLISH so the device language cannot change the letters. Example: "  nEW york "
     * gives "New york". Null or blank input gives "".
     */
    fun capitalizeFirstLetterOfString(input: String?): String = if (input.isNullOrBlank()) {
        ""
    } else {
        val trimmedString = input.trim()
        trimmedString.substring(0, 1).uppercase(Locale.ENGLISH) + trimmedString.substring(1).lowercase(Locale.ENGLISH)
    }

    /**
     * Matches whole strings ignoring case, without trimming, so "Newark " with a trailing space
     * returns false. Null or empty returns false.
     */
    fun getIsCityTaxEligibleForNewJersey(workLocationCity: String?): Boolean = if (workLocationCity.isNullOrEmpty()) {
        false
    } else {
        workLocationCity.equals("Newark", true) ||
        workLocationCity.equals("Jersey City", true) ||
        workLocationCity.equals("Jersey", true)
    }

    /**
     * Meant to run from inside the watcher's own callback. A lone "." becomes "0." with the cursor
     * moved to the end. The watcher is detached around setText so the change does not fire it
     * again, then reattached.
     */
    fun decimalPointValidationTextWatcher(editText: EditText?, textWatcher: TextWatcher?) {
        if (editText == null || textWatcher == null)
            return

        if (UtilsClass.isValidStringFromEditText(editText)) {
            if (editText.text.toString() == ".") {
                editText.removeTextChangedListener(textWatcher)
                editText.setText("0.")
                editText.text?.toString()?.length?.let {
                    editText.setSelection(it)
                }
                editText.addTextChangedListener(textWatcher)
            }
        }
    }

    /* ------------------------------------ EARNINGS LIST UTILS ------------------------------------ */

    fun getPayScheduleList(): ArrayList<String> {
        // Index 0 is a placeholder. The other labels are the strings that
        // getTotalAmountForSalariedEmployee and getPayPeriodValue compare against, ignoring case.
        return arrayListOf<String>().apply {
            this.add("--Select--")
            this.add("Weekly")
            this.add("Bi-Weekly")
            this.add("Semi-Monthly")
            this.add("Monthly")
            this.add("Quarterly")
            this.add("Semi-Annually")
            this.add("Yearly")
        }
    }

    /**
     * Example: repository names ["Regular", "Gross Earnings", "Overtime"] become ["Gross
     * Earnings", "Custom Earnings", "Custom Earnings(Flat Amount)", "Regular", "Overtime"]. minOf
     * keeps each insert index inside the list, so an empty repository yields just the two custom
     * entries.
     */
    fun getEarningsList(mContext: Context): ArrayList<String> {
        var earningsList = ArrayList<String>()
        (EarningsRepository.getEarningsDescriptionList(mContext) as ArrayList<String>).let {
            // A non-empty repository list is adopted and edited in place. An empty one leaves the
            // fresh local list.
            if (!it.isNullOrEmpty()) {
                earningsList = it
            }
        }

        // The gross entry is found by its description, or by GROSS_EARNINGS when the description
        // is null.
        EarningsRepository.getGrossEarning(mContext)?.let { gross_earning ->
            earningsList.removeAt(earningsList.indexOf(gross_earning.description ?: GROSS_EARNINGS))
            earningsList.add(0, gross_earning.description ?: GROSS_EARNINGS)     //move GROSS_EARNINGS field to 0 index
        }
        earningsList.add(minOf(1, earningsList.size), CUSTOM_EARNINGS)
        earningsList.add(minOf(2, earningsList.size), CUSTOM_EARNINGS_FLAT)

        return earningsList
    }

    /**
     * validateDrawableForUnits indexes the unit type list by the unit spinner's position, so this
     * list and that one must share order.
     */
    fun getUnitsList(mContext: Context?): ArrayList<String> {
        return UnitsRepository.getAllUnits(mContext) as ArrayList<String>
    }

    fun getEarningTypeListOfUnitsList(mContext: Context?): ArrayList<Long> {
        return UnitsRepository.getAllUnitIdList(mContext) as ArrayList<Long>
    }

    /* ------------------------------------ TIME OFF POLICIES LIST UTILS ------------------------------------ */

    fun getTimeOffPoliciesList(mContext: Context): ArrayList<String> {
        // Result is "--Select--", the policy names, then "Custom Time-Off".
        // getTimeOffPoliciesIdList puts id 0 at both ends to keep positions aligned.
        var finalList = arrayListOf<String>()
        (TimeOffPoliciesRepository.getTimeOffPoliciesDescriptionList(mContext) as ArrayList<String>).let {
            if (it.isNotEmpty()) {
                finalList = it
            }
        }
        finalList.add(0, "--Select--")
        finalList.add("Custom Time-Off")

        return finalList
    }

    fun clearEditText(tv: TextView?) {
        if (tv == null)
            return

        tv.text = ""
    }

    /**
     * Leaves the rate-per-unit field untouched; only unit, amount and last YTD are emptied.
     */
    fun clearUnitAmountYTD(selectedEarningsView: View?) {
        if (selectedEarningsView == null)
            return
        clearEditText(selectedEarningsView.findViewById(R.id.et_Unit))
        clearEditText(selectedEarningsView.findViewById(R.id.et_Amount))
        clearEditText(selectedEarningsView.findViewById(R.id.et_LastYTD))
    }

    /**
     * An empty selection or a flat-amount entry clears the unit icon. "Custom Earnings" takes its
     * type from the unit spinner's current position. Any other entry uses the given earningType.
     * Example: selecting "Custom Earnings(Flat Amount)" clears the icon whatever earningType is.
     */
    fun validateDrawableForUnits(mContext: Context?, selectedEarningsView: View?, earningType: Long?) {
        if (mContext == null || selectedEarningsView == null)
            return

        val ssEarningsSpinner = selectedEarningsView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)
        val earnings = ssEarningsSpinner.selectedItem

        if (earnings.isNullOrEmpty()){
            UtilsClass.clearDrawables(selectedEarningsView.findViewById<SpanEditText>(R.id.et_Unit))
        }else if (earningType == ProjectEnums.FLATAMOUNT.toLong() || earnings.equals(CUSTOM_EARNINGS_FLAT, true)){
            UtilsClass.clearDrawables(selectedEarningsView.findViewById<SpanEditText>(R.id.et_Unit))
        }else if (earnings.equals(CUSTOM_EARNINGS, true)){
            // Drawables are cleared before the unit type is looked up, so an invalid unit position
            // leaves the field with no icon.
            UtilsClass.clearDrawables(selectedEarningsView.findViewById<SpanEditText>(R.id.et_Unit))
            val ssUnitSpinner = selectedEarningsView.findViewById<SpanSpinner>(R.id.ssUnitSpinner)
            ssUnitSpinner?.selectedItemPosition?.let { position ->
                if (position >= 0) {
                    // Position comes from the unit spinner and indexes the parallel unit type
                    // list.
                    val unitEarningType = getEarningTypeListOfUnitsList(mContext)[position]
                    setDrawableForEarnings(mContext, selectedEarningsView, unitEarningType)
                }
            }
        }else{
            setDrawableForEarnings(mContext, selectedEarningsView, earningType)
        }
    }

    /**
     * Sets the unit field's floating label, hint and right-hand icon together. Each branch matches
     * either the type id or the spinner's name text, and the first match wins. Anything unmatched,
     * including an unknown type, gets the hours label and icon. Html.fromHtml renders the trailing
     * asterisk in the given color.
     */
    private fun setDrawableForEarnings(mContext: Context?, selectedEarningsView: View?, earningType: Long?) {
        if (mContext == null || selectedEarningsView == null)
            return

        val ssEarningsSpinner = selectedEarningsView.findViewById<SpanSpinner>(R.id.ssEarningsSpinner)
        val earnings = ssEarningsSpinner.selectedItem

        if (earningType == null || earnings.isNullOrEmpty()){
            UtilsClass.clearDrawables(selectedEarningsView.findViewById<SpanEditText>(R.id.et_Unit))
            return
        }

        when{
            earningType == ProjectEnums.MILE.toLong() || earnings.equals("Pay per Mile", true) ->{
                selectedEarningsView.findViewById<SpanEditText>(R.id.et_Unit).setFloatingLabelText(Html.fromHtml("Miles<font color='#e7492E'>*</font>"))
                selectedEarningsView.findViewById<SpanEditText>(R.id.et_Unit).hint = Html.fromHtml("Miles<font color='#e7492E'>*</font>")
                UtilsClass.setDrawableRight(selectedEarningsView.findViewById<SpanEditText>(R.id.et_Unit), R.drawable.mi)
            }
            earningType == ProjectEnums.LOAD.toLong() || earnings.equals("Pay per Load", true) ->{
                UtilsClass.setDrawableRight(selectedEarningsView.findViewById<SpanEditText>(R.id.et_Unit),R.drawable.load)
                selectedEarningsView.findViewById<SpanEditText>(R.id.et_Unit).setFloatingLabelText(Html.fromHtml("Loads<font color='#e7492E'>*</font>"))
                selectedEarningsView.findViewById<SpanEditText>(R.id.et_Unit).hint = Html.fromHtml("Loads<font color='#e7492E'>*</font>")
            }
            earningType == ProjectEnums.DIEM.toLong() || earnings.equals("Pay per Diem", true)->{
                UtilsClass.setDrawableRight(selectedEarningsView.findViewById<SpanEditText>(R.id.et_Unit),R.drawable.diem)
                selectedEarningsView.findViewById<SpanEditText>(R.id.et_Unit).setFloatingLabelText(Html.fromHtml("Diems<font color='#e7492E'>*</font>"))
                selectedEarningsView.findViewById<SpanEditText>(R.id.et_Unit).hint = Html.fromHtml("Diems<font color='#e7492E'>*</font>")
            }
            earningType == ProjectEnums.STOP.toLong() || earnings.equals("Pay per Stop", true)->{
                UtilsClass.setDrawableRight(selectedEarningsView.findViewById<SpanEditText>(R.id.et_Unit),R.drawable.stop)
                selectedEarningsView.findViewById<SpanEditText>(R.id.et_Unit).setFloatingLabelText(Html.fromHtml("Stops<font color='#e7492E'>*</font>"))
                selectedEarningsView.findViewById<SpanEditText>(R.id.et_Unit).hint = Html.fromHtml("Stops<font color='#e7492E'>*</font>")
            }
            earningType == ProjectEnums.DETENTION.toLong() || earnings.equals("Pay per Detention", true)->{
                UtilsClass.setDrawableRight(selectedEarningsView.findViewById<SpanEditText>(R.id.et_Unit),R.drawable.det)
                selectedEarningsView.findViewById<SpanEditText>(R.id.et_Unit).setFloatingLabelText(Html.fromHtml("Detentions<font color='#e7492E'>*</font>"))
                selectedEarningsView.findViewById<SpanEditText>(R.id.et_Unit).hint = Html.fromHtml("Detentions<font color='#e7492E'>*</font>")
            }
            earningType == ProjectEnums.ACCESSORIAL.toLong() || earnings.equals("Pay per Accessorial", true)->{
                UtilsClass.setDrawableRight(selectedEarningsView.findViewById<SpanEditText>(R.id.et_Unit),R.drawable.asscl)
                selectedEarningsView.findViewById<SpanEditText>(R.id.et_Unit).setFloatingLabelText(Html.fromHtml("Accessorials<font color='#e7492E'>*</font>"))
                selectedEarningsView.findViewById<SpanEditText>(R.id.et_Unit).hint = Html.fromHtml("Accessorials<font color='#e7492E'>*</font>")
            }
            else ->{
                UtilsClass.setDrawableRight(selectedEarningsView.findViewById<SpanEditText>(R.id.et_Unit),R.drawable.hrs)
                selectedEarningsView.findViewById<SpanEditText>(R.id.et_Unit).setFloatingLabelText(Html.fromHtml("Hours<font color='#e7492E'>*</font>"))
                selectedEarningsView.findViewById<SpanEditText>(R.id.et_Unit).hint = Html.fromHtml("Hours<font color='#e7492E'>*</font>")
            }
        }
    }

    /**
     * The declared exceptions let Java callers catch what a repository call may throw.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    fun getEarningTypeList(mContext: Context?): ArrayList<Long> {
        var earningTypeList = arrayListOf<Long>()
        (EarningsRepository.getEarningTypeList(mContext) as ArrayList<Long>).let {
            if (it.isNotEmpty())
                earningTypeList = it
        }

        EarningsRepository.getGrossEarning(mContext)?.let { gross_earning ->
            earningTypeList.removeAt(earningTypeList.indexOf(gross_earning.earningType ?: 46L))
            earningTypeList.add(0, gross_earning.earningType ?: 46L)     //move GROSS_EARNINGS field to 0 index
        }
        // Type 0 pairs with CUSTOM_EARNINGS and FLATAMOUNT pairs with CUSTOM_EARNINGS_FLAT.
        // validateDrawableForUnits tests for FLATAMOUNT to clear the unit drawable.
        earningTypeList.add(minOf(1, earningTypeList.size), 0)
        earningTypeList.add(minOf(2, earningTypeList.size), ProjectEnums.FLATAMOUNT.toLong())

        return earningTypeList
    }

    /**
     * Both custom entries get id 0, so an id alone cannot tell the two custom entries apart.
     */
    @Throws(InterruptedException::class, ExecutionException::class)
    fun getEarningsIdList(mContext: Context?): ArrayList<Long> {
        var finalList = arrayListOf<Long>()
        (EarningsRepository.getEarningsIdList(mContext) as ArrayList<Long>).let {
            if (it.isNotEmpty())
                finalList = it
        }

        EarningsRepository.getGrossEarning(mContext)?.let { gross_earning ->
            finalList.removeAt(finalList.indexOf(gross_earning.earningsId ?: 25L))
            finalList.add(0, gross_earning.earningsId ?: 25L)     //move GROSS_EARNINGS field to 0 index
        }
        // Same positions 1 and 2 as in getEarningsList and getEarningTypeList, capped by minOf on
        // short lists.
        finalList.add(minOf(1, finalList.size), 0)
        finalList.add(minOf(2, finalList.size), 0)

        return finalList
    }

    @Throws(InterruptedException::class, ExecutionException::class)
    fun getTimeOffPoliciesIdList(mContext: Context?): ArrayList<Long> {
        var timeOffPoliciesIdList = arrayListOf<Long>()
        (TimeOffPoliciesRepository.getTimeOffPoliciesIdList(mContext) as ArrayList<Long>).let {
            if (it.isNotEmpty())
                timeOffPoliciesIdList = it
        }
        timeOffPoliciesIdList.add(0, 0)
        timeOffPoliciesIdList.add(0)     //added at the last index for the 'Custom Time-Off' field

        return timeOffPoliciesIdList
    }

    /**
     * A lone "." returns "0." so a half-typed number stays editable. Conversion goes through
     * Float, so large values lose digits: "123456789" gives "123456792.00".
     */
    fun roundOffToTwoDecimalPlaces(decimalString: String?): String {
        if (decimalString.isNullOrEmpty())
            return ""

        if (decimalString == ".")
            return "0."

        try {
            if (UtilsClass.isValidString(decimalString)) {
                // Uses Locale.US's format, so the text parses back on every device. Example: "3"
                // gives "3.00". Input that cannot be parsed is returned unchanged after the stack
                // trace is printed.
                return String.format(Locale.US, "%.2f", decimalString.toFloat())
            }
        }catch (e: Exception){
            e.printStackTrace()
        }

        return decimalString
    }

    /**
     * Uses exact BigDecimal arithmetic with banker's rounding. "2.345" gives "2.34", "2.355" gives
     * "2.36", and "1e3" gives "1000.00" because toPlainString drops exponent notation. Unparsable
     * text is returned unchanged.
     */
    @JvmStatic
    fun roundOffToGivenDecimalPlace(decimalString: String?): String {
        if (decimalString.isNullOrEmpty())
            return ""

        if (decimalString == ".")
            return "0."

        try {
            if (UtilsClass.isValidString(decimalString)) {
                val bigDecimal = BigDecimal(decimalString).setScale(2, RoundingMode.HALF_EVEN)
                return bigDecimal?.toPlainString() ?: decimalString
            }
        }catch (e: Exception){
            e.printStackTrace()
        }

        return decimalString
    }

    /* ------------------------------ CALCULATION UTILS ------------------------------  */

    fun getRatePerHour(salary: Double?, compensation: Int?): Float {
        if (salary == null || compensation == null)
            return 0f

        // The salary is rounded to two decimals through its string form before dividing.
        val annualSalary = roundOffToTwoDecimalPlaces(salary.toString()).toFloat()
        var isPayPeriod = compensation.toFloat()

        // compensation codes mapped to the hours they stand for
        when{
            isPayPeriod == 32f ->{
                isPayPeriod = 1f
            }
            isPayPeriod == 33f ->{
                isPayPeriod = 40f
            }
            isPayPeriod == 34f ->{
                isPayPeriod = 173.33f
            }
            isPayPeriod == 35f ->{
                isPayPeriod = 2080f
            }
            isPayPeriod == 84f ->{
                isPayPeriod = 520f
            }
        }

        // The quotient is rounded to two decimals again through roundOffToTwoDecimalPlaces.
        val ratePerHour = roundOffToTwoDecimalPlaces((annualSalary / isPayPeriod).toString()).toFloat()
        println("ratePerHour $ratePerHour")

        return ratePerHour
    }

    /**
     * Divides the yearly salary by the number of periods in the named schedule. Example: 52000
     * with "Bi-Weekly" gives 2000. "--Select--", an unknown label, null or empty input returns
     * null.
     */
    fun getTotalAmountForSalariedEmployee(paySchedule: String?, salary: Float?): Float? {
        return if (paySchedule.isNullOrEmpty() || salary == null) {
            null
        } else when {
            paySchedule.equals("Weekly", true) -> salary.div(52)
            paySchedule.equals("Bi-Weekly", true) -> salary.div(26)
            paySchedule.equals("Monthly", true) -> salary.div(12)
            paySchedule.equals("Semi-Monthly", true) -> salary.div(24)
            paySchedule.equals("Quarterly", true) -> salary.div(4)
            paySchedule.equals("Semi-Annually", true) -> salary.div(2)
            paySchedule.equals("Yearly", true) -> salary
            else -> null
        }
    }

    /**
     * Returns the pay date's period number within its year, or the number of earlier periods when
     * isAddLastYTD is true. Example: Semi-Monthly on Mar 10 gives 2*3=6, minus 1 because the day
     * is before the 16th, so 5 (4 with isAddLastYTD). An invalid date or an unknown schedule
     * returns 0.
     */
    fun getPayPeriodValue(isAddLastYTD: Boolean, payDay: String?, paySchedule: String?): Long {
        if (UtilsClass.isValidString(payDay) && !payDay.isNullOrEmpty() && !paySchedule.isNullOrEmpty()){
            // Calendar.getInstance uses the default locale, so WEEK_OF_YEAR for the Weekly and
            // Bi-Weekly schedules follows that locale's week rules.
            val now = Calendar.getInstance().apply {
                val date = DateUtils.convertStringToDate(payDay, DateUtils.MMMddyyyy)
                time = date
            }
            when{
                paySchedule.equals("Weekly", true)->        return if (isAddLastYTD) (now.get(Calendar.WEEK_OF_YEAR) - 1).toLong() else now.get(Calendar.WEEK_OF_YEAR).toLong()
                // Example: week 15 halves to 7.5, which roundToLong takes to 8 (7 with
                // isAddLastYTD).
                paySchedule.equals("Bi-Weekly", true)->     return if (isAddLastYTD) ((now.get(Calendar.WEEK_OF_YEAR).toDouble() / 2).roundToLong() - 1L) else (now.get(Calendar.WEEK_OF_YEAR).toDouble() / 2).roundToLong()
                paySchedule.equals("Semi-Monthly", true)->  {
                    var payPeriodValue = 2 * (now.get(Calendar.MONTH) + 1)
                    // Days 1 to 15 count as the month's first half.
                    payPeriodValue -= if (now.get(Calendar.DAY_OF_MONTH) < 16) 1 else 0
                    return if (isAddLastYTD) (payPeriodValue.toLong() - 1L) else payPeriodValue.toLong()
                }
                paySchedule.equals("Monthly", true)->       return if (isAddLastYTD) ((now.get(Calendar.MONTH) + 1) - 1L) else (now.get(Calendar.MONTH) + 1).toLong()
                // Months 1–3 map to quarter 1, up to months 10–12 mapping to quarter 4.
                paySchedule.equals("Quarterly", true) ->{
                    val monthValue = now.get(Calendar.MONTH) + 1
                    val month = when{
                        monthValue <= 3 -> 1
                        monthValue <= 6 -> 2
                        monthValue <= 9 -> 3
                        monthValue <= 12 -> 4
                        else -> monthValue
                    }
                    return if (isAddLastYTD) (month - 1L) else month.toLong()
                }
                paySchedule.equals("Semi-Annually", true) ->{
                    val monthValue = now.get(Calendar.MONTH) + 1
                    val month = when{
                        monthValue <= 6 -> 1
                        monthValue <= 12 -> 2
                        else -> monthValue
                    }
                    return if (isAddLastYTD) (month - 1L) else month.toLong()
                }
            }
            // A yearly schedule always has one period, so the previous count is 0.
            if (paySchedule.equals("Yearly", true))
                return if (isAddLastYTD) 0 else 1
        }

        return 0
    }

    /**
     * Parses US currency text, for example "$1,234.50" gives 1234.5. If that fails, it strips "$"
     * and commas and tries a plain float parse. An exception there leaves this method. Null or
     * empty input returns 0.
     */
    fun getAmountValueFromDollarFormat(input: String?): Float {
        return if (UtilsClass.isValidString(input) && !input.isNullOrEmpty()){
            try {
                NumberFormat.getCurrencyInstance(Locale.US).parse(input).toFloat()
            }catch (e: Exception) {
                e.printStackTrace()
                input.replace("[$,]".toRegex(), "").trim().toFloat()
            }
        }else{
            0f
        }
    }

    @JvmStatic
    fun getDollarFormatFromAmountValue(input: Float?): String {
        try {
            return if (input != null){
                NumberFormat.getCurrencyInstance(Locale.US).format(input)
            }else {
                "$0.00"
            }
        }catch (e: Exception) {
            e.printStackTrace()
        }
        return "$0.00"
    }

}
