/*
 * Writes the date picked in PayDayClickListener's dialog back into the pay day field. It then
 * reloads year-to-date values for the earnings rows.
 */
package com.pelmerex.se123paystubs.controller.earning_statement.employee

import android.widget.LinearLayout

import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.utils.DateUtils
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog

internal class PayDayDateSetListener(private val clickListener: PayDayClickListener) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(
        view: DatePickerDialog?,
        year: Int,
        monthOfYear: Int,
        dayOfMonth: Int
    ) {
        // monthOfYear is zero-based, so adding one gives the calendar month. Picking March 15,
        // 2019 builds 3/15/2019, which is converted from mmddyyyy to MMMddyyyy.
        val sDate = "${monthOfYear + 1}/$dayOfMonth/$year"
        clickListener.utils.earningStatementView?.findViewById<SpanEditText>(R.id.et_PayDay)?.setText(
            DateUtils.convertDateStringToAnotherFormat(sDate, DateUtils.mmddyyyy, DateUtils.MMMddyyyy)
        )
        // A year before 2020 raises the pay day alert only when isFormW42020 is false and
        // isAdvancedFederalAndState is true.
        if (!clickListener.utils.isFormW42020 && clickListener.utils.isAdvancedFederalAndState){
            if (year < 2020 ) {
                clickListener.utils.showAlertForPayDay(year.toString())
            }
        }
        // The reload runs after the field already holds the new date.
        clickListener.utils.reloadYTDValuesForEarnings(clickListener.utils.earningStatementView?.findViewById<LinearLayout>(R.id.earningsLayout))
        clickListener.utils.reloadYTDValuesForEarnings(clickListener.utils.earningStatementView?.findViewById<LinearLayout>(R.id.earningsLayout))
    }

}
