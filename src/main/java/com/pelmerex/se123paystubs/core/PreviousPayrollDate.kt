package com.pelmerex.se123paystubs.core

class PreviousPayrollDate {
    var PayPeriodStartDate: String = ""
    var PayPeriodEndDate: String = ""
    var PayDate: String = ""
    var PaySchedule :String =""
    var EarningStatementHeading :String =""
    /**
     * Dates are kept as unparsed Strings, while the frequency is an Int that defaults to 0.
     */
    var PayrollFrequency :Int =0
}
