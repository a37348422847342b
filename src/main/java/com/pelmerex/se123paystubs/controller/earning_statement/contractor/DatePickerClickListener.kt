/*
 * Opens a date picker for the pay-day field. The picker is seeded from the field's current text or
 * from today. The chosen day is written back to the field in MMMddyyyy form, and then
 * reloadYTDValues runs on the earnings layout. The dialog is only built when
 * UtilsClass.continuousClickCheck(v) returns true.
 */
package com.pelmerex.se123paystubs.controller.earning_statement.contractor

import android.view.View
import android.widget.LinearLayout
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.utils.DateUtils
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.util.Calendar

internal class DatePickerClickListener(val utils: ContractorEsContentUtils) : View.OnClickListener {

    override fun onClick(v: View?) {
        if (UtilsClass.continuousClickCheck(v)) {
            // The picker opens on today's date unless pay day holds text, which is then parsed as
            // MMMddyyyy.
            val calendar = Calendar.getInstance()
            val editText: String?
            if (UtilsClass.isValidStringFromEditText(utils.earningStatementView?.findViewById<SpanEditText>(R.id.et_PayDay))) {
                editText = utils.earningStatementView?.findViewById<SpanEditText>(R.id.et_PayDay)?.text.toString()
                calendar.time = DateUtils.convertStringToDate(editText, DateUtils.MMMddyyyy)
            }
            val datePickerDialog = DatePickerDialog.newInstance(
                    DatePickerDialog.OnDateSetListener { view, year, monthOfYear, dayOfMonth ->
                        val date = (monthOfYear + 1).toString() + "/" + dayOfMonth + "/" + year
                        utils.earningStatementView?.findViewById<SpanEditText>(R.id.et_PayDay)?.setText(
                                DateUtils.convertDateStringToAnotherFormat(date, DateUtils.mmddyyyy,
                                        DateUtils.MMMddyyyy))
                        utils.reloadYTDValues(utils.earningStatementView?.findViewById<LinearLayout>(R.id.earningsLayout))

                        utils.reloadYTDValues(utils.earningStatementView?.findViewById<LinearLayout>(R.id.earningsLayout))
                    },
                    calendar
            )
            // Both colors are read through mContext with !!, so a null context throws here.
            datePickerDialog.setCancelColor(utils.mContext!!.resources.getColor(R.color.appTheme))
            datePickerDialog.setOkColor(utils.mContext!!.resources.getColor(R.color.textcolor_subheader))
            // The dialog is shown on the controller fragment's fragment manager, with its own
            // toString() as the tag. A null fragment throws through the !! operator.
            datePickerDialog.show(utils.contractorEsControllerFragment?.getFragmentManager()!!,
                    datePickerDialog.toString())
        }
    }
}
