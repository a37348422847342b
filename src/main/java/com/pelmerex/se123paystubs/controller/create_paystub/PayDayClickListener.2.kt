package com.pelmerex.se123paystubs.controller.create_paystub

import android.view.View
import androidx.core.content.ContextCompat
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.utils.DateUtils
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.util.Calendar

internal class PayDayClickListener(val fragment: EarningStatementFragment) : View.OnClickListener {

    override fun onClick(v: View) {
        //To check the continuous double tap click
        if (UtilsClass.continuousClickCheck(v)) {
            // The picker opens on today unless the pay day field already holds a date.
            val now = Calendar.getInstance()

            if (UtilsClass.isValidStringFromEditText(fragment.mainView?.findViewById<SpanEditText>(R.id.et_PayDay))) {
                // Parsed in the same ddMMMyyyy format the date-set listener writes.
                now.time = DateUtils.convertStringToDate(fragment.mainView?.findViewById<SpanEditText>(R.id.et_PayDay)?.text.toString(), DateUtils.ddMMMyyyy)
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
