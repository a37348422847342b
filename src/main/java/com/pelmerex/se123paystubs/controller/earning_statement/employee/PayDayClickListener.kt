/*
 * Opens a date picker for the pay day field. The picker starts on the field's current date when
 * the field holds valid text, and on today otherwise. The picked date comes back through
 * PayDayDateSetListener, which reaches utils through this listener.
 */
package com.pelmerex.se123paystubs.controller.earning_statement.employee

import android.view.View
import androidx.core.content.ContextCompat
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.utils.DateUtils
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog
import java.util.Calendar

internal class PayDayClickListener(val utils: EmployeeEsContentUtils) :
    View.OnClickListener {

    override fun onClick(v: View) {
        // The picker opens only when continuousClickCheck accepts this view.
        if (UtilsClass.continuousClickCheck(v)) {
            val date = Calendar.getInstance()
            if (UtilsClass.isValidStringFromEditText(
                    utils.earningStatementView?.findViewById<SpanEditText>(R.id.et_PayDay)
                )
            ) {
                    // The field is parsed with the same MMMddyyyy pattern that
                    // PayDayDateSetListener writes it in.
                    date.time = DateUtils.convertStringToDate(utils.earningStatementView?.findViewById<SpanEditText>(R.id.et_PayDay)?.text.toString(), DateUtils.MMMddyyyy)
                }
            val datePicker = DatePickerDialog.newInstance(PayDayDateSetListener(this), date)
            // mContext and the fragment's fragmentManager must not be null here, because the !!
            // operators throw otherwise.
            val context = utils.mContext!!
            val color = ContextCompat.getColor(context, R.color.colorPrimary)
            datePicker.setCancelColor(ContextCompat.getColor(context, R.color.secondaryColor))
            datePicker.setOkColor(color)
            datePicker.show(
                utils.employeeEsControllerFragment?.fragmentManager!!,
                datePicker.toString()
            )
        }
    }
}
