/*
 * Handles a date picked for the pay day. It writes the date into the pay-day field in the
 * MMMddyyyy format, may show a year warning, and then reloads the year-to-date values for the
 * earnings rows.
 */
package com.pelmerex.se123paystubs.controller.create_paystub

import android.widget.LinearLayout
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.utils.DateUtils
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog

internal class PayDayDateSetListener(val clickListener: PayDayClickListener) : DatePickerDialog.OnDateSetListener {

    override fun onDateSet(view: DatePickerDialog, year: Int, monthOfYear: Int, dayOfMonth: Int) {

        // monthOfYear is zero-based, so picking 5 March 2019 gives monthOfYear 2 and builds the
        // string 3/5/2019, which is then parsed with the mmddyyyy pattern.
        val date = (monthOfYear + 1).toString() + "/" + dayOfMonth + "/" + year

        clickListener.fragment.mainView?.findViewById<SpanEditText>(R.id.et_PayDay)?.setText(DateUtils.convertDateStringToAnotherFormat(date, DateUtils.mmddyyyy, DateUtils.MMMddyyyy))
        // The alert appears only when advanced federal and state mode is on, the 2020 W-4 form is
        // selected, and the year is before 2020.
        if (clickListener.fragment.isAdvancedFederalAndState && clickListener.fragment.isFormW42020 && year < 2020) {
            clickListener.fragment.showAlertForPayDay(year.toString())
        }
        // The year-to-date reload runs whether or not the alert was shown.
        clickListener.fragment.reloadYTDValuesForEarnings(clickListener.fragment.mainView?.findViewById<LinearLayout>(R.id.earningsLayout))
    }
}
