/*
 * Holds compile-time flags, request codes, the database file name, web addresses and fixed text
 * labels, plus one helper that computes the pay period before a given one. The helper parses three
 * date strings, copies each into its own Calendar, moves all three back by one step of the named
 * schedule, applies a year check to each moved date and packs the results into a
 * PreviousPayrollDate. It keeps no state between calls, and every failure path returns null rather
 * than throwing.
 */
package com.pelmerex.se123paystubs.utils

import com.pelmerex.se123paystubs.core.PreviousPayrollDate
import java.util.Calendar
import java.util.Date

object AppConstants {
    const val IS_EIN_MANDATORY: Boolean = false
    const val GOOGLE_ADDRESS_REQUEST: Int = 2303
    const val SIGN_IN: Int = 1000
    const val EmptyGuid: String = "00000000-0000-0000-0000-000000000000"
    const val APP_DATABASE_NAME = "123PayStubs.db"
    const val FORM_1099_MISC_AMOUNT_BEFORE_ZERO = 11
    const val W2_INSTRUCTIONS_BOX = "https://secure.vendor.example/images/W2_Box12.jpg"
    const val CT_W4_PDF = "https://portal.ct.gov/-/media/DRS/Forms/2020/WTH/CT-W4_1219.pdf?la=en"
    const val NJ_W4_PDF = "https://www.state.nj.us/treasury/taxation/pdf/current/njw4.pdf"

    const val BASIC_INFO = "Basic Info"
    const val WITHHOLDING_DETAILS = "Withholding Details"

    const val FORM_W2 = "W-2"
    const val FORM_1099_MISC = "1099-MISC"
    const val TAX_FORMS = "Tax Forms"
    const val EARNING_STATEMENT = "Earnings Statement"

    const val CREATE_PAYSTUB = "Create Pay stub"
    const val PREVIEW_PAY_STUB = "Preview Pay Stub"
    const val DOWNLOAD_EMAIL_PAY_STUB = "Download/Email Pay Stub"
    const val MAKE_CORRECTION = "Make Correction"

    const val ADD_REMINDER = "Add Reminder"
    const val CHANGE_REMINDER = "Change Reminder"

    const val ORDER_HISTORY = "Order History"
    const val ORDER_SUMMARY = "Order Summary"

    const val HOME = "Dashboard"
    const val MY_ACCOUNT = "My Account"
    const val ADDRESS_BOOK = "Address Book"
    const val FEEDBACK = "Feedback"
    const val LOGOUT = "Log Out"

    const val REMINDER_SETTINGS = "Reminder Settings"
    const val RECENT_EVENTS_NOTIFICATIONS = "Recent Events & Notifications"

    const val ADD_COMPANY = "Add Company"
    const val EDIT_COMPANY = "Edit Company"

    const val CONTINUE_TO_PAYMENT = "Continue to payment"
    const val COMPLETE_ORDER = "Complete Order"


    /**
     * Each call builds a new Calendar from Calendar.getInstance, which uses the default time zone
     * and locale. Callers can therefore shift the result without changing the Date or another
     * calendar. A null Date gives null.
     */
    private fun getCalendarFromDate(date: Date?): Calendar? {
        if (date == null) {
            return null
        }
        val calendar = Calendar.getInstance()
        calendar.time = date

        return calendar
    }

    /**
     * Shifts the pay period and pay date back by one period of paySchedule and returns them as
     * MMMddyyyy strings. Returns null on missing input, an unparseable date, an unknown schedule,
     * a failed year check or any exception.
     */
    fun getPreviousPayPeriodDateBasedOnPaySchedule(
        isAdvanceFederalState: Boolean?,
        isFormW42020: Boolean?,
        paySchedule: String?,
        ppStart: String?,
        ppEnd: String?,
        pd: String?,
    ): PreviousPayrollDate? {
        //Basic Validations
        if (isAdvanceFederalState == null || isFormW42020 == null || paySchedule.isNullOrEmpty() || ppStart.isNullOrEmpty() || ppEnd.isNullOrEmpty() || pd.isNullOrEmpty()) {
            // A null flag or a null or empty string ends the call here, before any parsing, so no
            // partial result is ever built.
            return null
        }

        //Get Dates
        var startDate = try { DateUtils.convertStringToDate(ppStart, DateUtils.MMMddyyyy) } catch (ex: Exception) { null }
        // Each parse sits in its own try, so one bad string becomes null instead of throwing. The
        // null check below then rejects the whole call.
        var endDate = try { DateUtils.convertStringToDate(ppEnd, DateUtils.MMMddyyyy) } catch (ex: Exception) { null }
        var payDate = try { DateUtils.convertStringToDate(pd, DateUtils.MMMddyyyy) } catch (ex: Exception) { null }

        if (startDate == null || endDate == null || payDate == null) {
            return null
        }

        val calendarStartDate = getCalendarFromDate(startDate)
        val calendarEndDate = getCalendarFromDate(endDate)
        val calendarPayDate = getCalendarFromDate(payDate)

        // getCalendarFromDate returns null only for a null Date, which the check above already
        // excludes. This check lets the compiler treat the three calendars as non-null below.
        if (calendarStartDate == null || calendarEndDate == null || calendarPayDate == null) {
            return null
        }

        // The try covers both shifting and formatting. Any exception from either is printed and
        // becomes null.
        try {
            //Shift each date back by one pay period
            if (paySchedule.equals("Weekly", ignoreCase = true)) {
                // Adding to DAY_OF_WEEK moves by whole days and rolls the month and year, e.g. Jan
                // 3 2020 minus 7 days gives Dec 27 2019.
                calendarStartDate.add(Calendar.DAY_OF_WEEK, -7)
                calendarEndDate.add(Calendar.DAY_OF_WEEK, -7)
                calendarPayDate.add(Calendar.DAY_OF_WEEK, -7)
            } else if (paySchedule.equals("Bi-Weekly", ignoreCase = true)) {
                calendarStartDate.add(Calendar.DAY_OF_WEEK, -14)
                calendarEndDate.add(Calendar.DAY_OF_WEEK, -14)
                calendarPayDate.add(Calendar.DAY_OF_WEEK, -14)
            } else if (paySchedule.equals("Monthly", ignoreCase = true)) {
                // A month shift clamps the day to the length of the target month, e.g. Mar 31 2020
                // minus one month gives Feb 29 2020.
                calendarStartDate.add(Calendar.MONTH, -1)
                calendarEndDate.add(Calendar.MONTH, -1)
                calendarPayDate.add(Calendar.MONTH, -1)
            } else if (paySchedule.equals("Semi-Monthly", ignoreCase = true)) {
                // Moves a fixed 15 days rather than to the other half of the month, e.g. Jan 31
                // becomes Jan 16.
                calendarStartDate.add(Calendar.DAY_OF_WEEK, -15)
                calendarEndDate.add(Calendar.DAY_OF_WEEK, -15)
                calendarPayDate.add(Calendar.DAY_OF_WEEK, -15)
            } else if (paySchedule.equals("Quarterly", ignoreCase = true)) {
                calendarStartDate.add(Calendar.MONTH, -3)
                calendarEndDate.add(Calendar.MONTH, -3)
                calendarPayDate.add(Calendar.MONTH, -3)
            } else if (paySchedule.equals("Semi-Annually", ignoreCase = true)) {
                calendarStartDate.add(Calendar.MONTH, -6)
                calendarEndDate.add(Calendar.MONTH, -6)
                calendarPayDate.add(Calendar.MONTH, -6)
            } else if (paySchedule.equals("Yearly", ignoreCase = true)) {
                // Feb 29 2020 minus one year gives Feb 28 2019.
                calendarStartDate.add(Calendar.YEAR, -1)
                calendarEndDate.add(Calendar.YEAR, -1)
                calendarPayDate.add(Calendar.YEAR, -1)
            } else {
                // Schedule names match case-insensitively but otherwise exactly. Any other value,
                // including one with extra spaces, yields null.
                return null
            }

            // paySchedule is stored as passed in, keeping the caller's casing.
            val objPP = PreviousPayrollDate()
            objPP.paySchedule = paySchedule
            // When isAdvanceFederalState is true, the moved date's year must be at least 2020 if
            // isFormW42020 is true, or below 2020 if it is false; a mismatch returns null. When
            // isAdvanceFederalState is false, no year check is made. Example: Weekly with both
            // flags true moves a start of Jan 3 2020 to Dec 27 2019, so the call returns null.
            if (isAdvanceFederalState && isFormW42020 && calendarStartDate.get(Calendar.YEAR) >= 2020) {
                objPP.payPeriodStartDate =
                    DateUtils.convertDateToString(calendarStartDate.time, DateUtils.MMMddyyyy)
            } else if (isAdvanceFederalState && !isFormW42020 && calendarStartDate.get(Calendar.YEAR) < 2020) {
                objPP.payPeriodStartDate =
                    DateUtils.convertDateToString(calendarStartDate.time, DateUtils.MMMddyyyy)
            } else if (!isAdvanceFederalState) {
                objPP.payPeriodStartDate =
                    DateUtils.convertDateToString(calendarStartDate.time, DateUtils.MMMddyyyy)
            } else {
                return null
            }

            // The end date is checked on its own. A period that crosses a year can pass the start
            // check and still fail here, which discards the start value already set.
            if (isAdvanceFederalState && isFormW42020 && calendarEndDate.get(Calendar.YEAR) >= 2020) {
                objPP.payPeriodEndDate =
                    DateUtils.convertDateToString(calendarEndDate.time, DateUtils.MMMddyyyy)
            } else if (isAdvanceFederalState && !isFormW42020 && calendarEndDate.get(Calendar.YEAR) < 2020) {
                objPP.payPeriodEndDate =
                    DateUtils.convertDateToString(calendarEndDate.time, DateUtils.MMMddyyyy)
            } else if (!isAdvanceFederalState) {
                objPP.payPeriodEndDate =
                    DateUtils.convertDateToString(calendarEndDate.time, DateUtils.MMMddyyyy)
            } else {
                return null
            }

            // The pay date gets the same independent check, so it can fail even when both period
            // dates passed.
            if (isAdvanceFederalState && isFormW42020 && calendarPayDate.get(Calendar.YEAR) >= 2020) {
                objPP.payDate =
                    DateUtils.convertDateToString(calendarPayDate.time, DateUtils.MMMddyyyy)
            } else if (isAdvanceFederalState && !isFormW42020 && calendarPayDate.get(Calendar.YEAR) < 2020) {
                objPP.payDate =
                    DateUtils.convertDateToString(calendarPayDate.time, DateUtils.MMMddyyyy)
            } else if (!isAdvanceFederalState) {
                objPP.payDate = DateUtils.convertDateToString(calendarPayDate.time, DateUtils.MMMddyyyy)
            } else {
                return null
            }

            // This is reached only when all three dates passed their checks, so every date field
            // is set.
            return objPP;
        } catch (ex: Exception) {
            // The trace is printed, but the caller gets the same null as for invalid input and
            // cannot tell the two cases apart.
            ex.printStackTrace()
            return null
        }
    }
}
