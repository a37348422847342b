package com.pelmerex.se123paystubs.controller.earning_statement.employee

import android.content.DialogInterface
import java.util.Calendar

/**
 * Answer of UtilsClass.openDatePicker. newDate is the picked date in UtilsClass.DATE_FORMAT_2, or
 * "" with isReset true when the user pressed Reset. The picker stays open after OK until the
 * listener dismisses it, so the listener can refuse a date.
 */
interface DateListener {
    fun onDateSelect(dialog: DialogInterface, newDate: String, dateObject: Calendar, isReset: Boolean)
}
