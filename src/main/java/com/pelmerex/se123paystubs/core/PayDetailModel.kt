package com.pelmerex.se123paystubs.core

class PayDetailModel {
      /**
       * All fields are non-null: strings default to empty and PayrollFrequency to zero.
       */
      var PaySchedule : String = ""
      var PayrollFrequency : Int = 0
      var PayDate : String = ""
      var PayPeriodStartDate : String = ""
      var PayPeriodEndDate : String = ""
}
