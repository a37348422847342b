package com.pelmerex.se123paystubs.controller.create_paystub

import android.view.View
import android.widget.LinearLayout
import androidx.core.content.ContextCompat

import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.utils.DateUtils
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog

import java.util.Calendar

/**
 * Implementation of [View.OnClickListener] to handle the
 * functionality when pay date clicked
 */
class PayDayClickListener
/**
 * Constructor
 * @param contractor [EarningStatementContractor]
 */
(
    /**
     * [EarningStatementContractor] Reference of the Instance used to call the above methods
     */
    private val contractor: EarningStatementContractor?
) : View.OnClickListener {
    // Set only by the fragment constructor; PayDayDateSetListener reads it.
    lateinit var fragment: EarningStatementFragment

    constructor(fragment: EarningStatementFragment) : this(null) {
        this.fragment = fragment
    }

    /**
     * Click Listener to handle the functionality of
     * Paydate change
     * @param view View
     */
    override fun onClick(view: View?) {
        // Built with the fragment constructor: the fragment's picker handles the click.
        if (contractor == null) return onFragmentClick(view)
        // Everything below runs only if UtilsClass.continuousClickCheck returns true for this
        // view.
        if (UtilsClass.continuousClickCheck(view))
        {
            // set current date if the date is not selected
            val calendar = Calendar.getInstance()
            // set date from text box
            if (UtilsClass.isValidStringFromEditText(contractor.mainView?.findViewById<SpanEditText>(R.id.et_PayDay))) {
                // Preselects the date already in the field, parsed as MMMddyyyy; otherwise the
                // picker opens on today.
                calendar.time = DateUtils.convertStringToDate(
                    contractor.mainView?.findViewById<SpanEditText>(R.id.et_PayDay)?.text.toString(),
                    DateUtils.MMMddyyyy
                )
            }
            // instatiate the datepicker dialog
            val datePickerDialog = DatePickerDialog.newInstance(DatePickerDialog.OnDateSetListener { _, year, monthOfYear, dayOfMonth ->
                var monthOfYear = monthOfYear
                // The picker's month is zero-based, so month index 2 becomes 3.
                monthOfYear = monthOfYear + 1
                // Unpadded month/day/year, for example month 3 and day 7 give "3/7/" followed by
                // the year.
                val payDate = "$monthOfYear/$dayOfMonth/$year"
                if (contractor.mainView != null) {
                    val et_PayDate = contractor.mainView!!.findViewById<SpanEditText>(R.id.et_PayDay)
                    // Converted from mmddyyyy to the MMMddyyyy form that the field is parsed with
                    // above.
                    et_PayDate?.setText(DateUtils.convertDateStringToAnotherFormat(payDate, DateUtils.mmddyyyy, DateUtils.MMMddyyyy))
                }
                val earningLayout = contractor.mainView?.findViewById<LinearLayout>(R.id.earningsLayout)
                // YTD values are reloaded after the new pay date is set; a null mainView throws
                // here.
                contractor.reloadYTDValues(earningLayout!!)
            }, calendar)
            // set the color for cancel button
            datePickerDialog.setCancelColor(contractor.mContext!!.resources.getColor(R.color.appTheme))
            // set the color for ok button
            datePickerDialog.setOkColor(contractor.mContext!!.resources.getColor(R.color.textcolor_subheader))
            // Needs the contractor's fragment manager; the dialog's toString is used as the tag.
            datePickerDialog.show(contractor.fragmentManager!!, datePickerDialog.toString())
        }
    }

    private fun onFragmentClick(v: View?) {
        //To check the continuous double tap click
        if (UtilsClass.continuousClickCheck(v)) {
            // The picker opens on today unless the pay day field already holds a date.
            val now = Calendar.getInstance()

            if (UtilsClass.isValidStringFromEditText(fragment.mainView?.findViewById<SpanEditText>(R.id.et_PayDay))) {
                // Parsed in the same MMMddyyyy format the date-set listener writes.
                now.time = DateUtils.convertStringToDate(fragment.mainView?.findViewById<SpanEditText>(R.id.et_PayDay)?.text.toString(), DateUtils.MMMddyyyy)
            }

            val newPayDate = PayDayDateSetListener(this)
            val dpd = DatePickerDialog.newInstance(newPayDate, now)

            val mainColor = ContextCompat.getColor(fragment.mContext!!, R.color.colorPrimary)
            dpd.setCancelColor(ContextCompat.getColor(fragment.mContext!!, R.color.secondaryColor))
            dpd.setOkColor(mainColor)
            // Throws if the fragment has no fragment manager.
            dpd.show(fragment.fragmentManager!!, dpd.toString())
        }
    }
}
