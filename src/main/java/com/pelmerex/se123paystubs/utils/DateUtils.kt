/*
 * Converts dates between the text forms the app uses: server timestamps like 2021-05-29T17:08:31,
 * input like 01/18/2018 and display text like May 29, 2021. Most converters parse with one
 * SimpleDateFormat and format with another. When parsing fails they print the stack trace and
 * return "", null or the input. Times are read in the device zone, except in convertUTCtoLocalTime
 * and convertDateMonthYear, which read them as UTC. The object also works out a pay period end
 * date from a start date and a spinner position, and checks whether the device clock is within
 * five minutes of a given time.
 */
package com.pelmerex.se123paystubs.utils

import android.widget.EditText

import com.google.gson.Gson
import com.pelmerex.se123paystubs.core.EmployeeDeductionDetail
import com.pelmerex.se123paystubs.core.EmployeeEarningStatementDetails
import com.pelmerex.se123paystubs.core.EmployeeEarningsDetail
import com.pelmerex.se123paystubs.core.EmployeePaystubTaxes

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import java.util.TimeZone

import kotlin.jvm.JvmStatic

object DateUtils {

  /**
   * These shared formats are passed in as the sdf or outputFormat arguments below; the last two
   * are picked between by getModifiedDateStringFromString.
   */
  val mmddyyyy = SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH) // 01/18/2018
  val MMMddyyyy =
      SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH) // Feb 05, 2018 // May 29, 2021
  val yyyymmddTHHmmss =
      SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH) // 2021-05-29T17:08:31
  val yyyymmddTHHmmssSSS =
      SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS", Locale.ENGLISH) // 2021-05-29T17:08:31.736
  /**
   * Reads the timestamp in the device zone, with milliseconds when it contains '.', and formats it
   * with outputFormat: "2021-05-29T17:08:31.736" with MMMddyyyy gives "May 29, 2021". Null, empty
   * or unparseable input gives "".
   */
  fun getModifiedDateStringFromString(
      inputString: String?,
      outputFormat: SimpleDateFormat
  ): String {
    try {
      return if (!inputString.isNullOrEmpty()) {
        if (inputString.contains(".")) {
          val date = yyyymmddTHHmmssSSS.parse(inputString.trim())
          date?.let { outputFormat.format(it) }.orEmpty()
        } else {
          val date = yyyymmddTHHmmss.parse(inputString.trim())
          date?.let { outputFormat.format(it) }.orEmpty()
        }
      } else {
        ""
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
    return ""
  }

  /**
   * Formats epoch milliseconds in the zone of sdf and trims the result.
   */
  fun convertLongToString(timeInMilliSecs: Long, sdf: SimpleDateFormat): String {
    val date = Date(timeInMilliSecs)
    return sdf.format(date).trim()
  }

  /**
   * Returns null for null or empty text or a null sdf; otherwise parses with sdf.
   */
  fun convertStringToDate(dateString: String?, sdf: SimpleDateFormat?): Date? {
    try {
      if (!dateString.isNullOrEmpty() && sdf != null) {
        val date = sdf.parse(dateString.trim())
        println("dateee $date")
        return date
      } else {
        return null
      }
    } catch (e: Exception) {
      e.printStackTrace()
      // Fall back to MM/dd/yyyy; a failure here is passed on to the caller
      val date = mmddyyyy.parse(dateString!!.trim())
      println("dateee $date")
      return date
    }
  }

  /**
   * Works out the last day of a pay period from the "MMM dd, yyyy" text in startdate. When that
   * text does not parse, today is used as the start.
   */
  fun showPayPeriodEndDatePickerbasedOnPayDaySpinner(
      spinnerPosition: Int,
      startdate: EditText
  ): String {
    try {
      val formatter = SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH)
      val calendar = Calendar.getInstance()
      try {
        calendar.time = formatter.parse(startdate.text.toString());
      }catch (e:ParseException){
        e.printStackTrace()
      }

      // Position 1 adds 6 days (Jan 1 gives Jan 7) and position 2 adds 13 (Jan 1 gives Jan 14), so
      // the start day counts as day one.
      if (spinnerPosition == 1) {
        //Weekly
        calendar.add(Calendar.DAY_OF_MONTH, 6)
      } else if (spinnerPosition == 2) {
        //Biweekly
        calendar.add(Calendar.DAY_OF_MONTH, 13)
      } else if (spinnerPosition == 3) {
        //Semimonthly

        val getDateCalendarInstance = calendar.get(Calendar.DAY_OF_MONTH)
        // A start after the 15th ends on the month's last day (Jan 20 gives Jan 31); otherwise 14
        // days are added (Jan 1 gives Jan 15, Jan 10 gives Jan 24).
        if (getDateCalendarInstance > 15) {
          val numdays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
          val add = numdays - getDateCalendarInstance
          calendar.add(Calendar.DAY_OF_MONTH, add)
        } else {
          calendar.add(Calendar.DAY_OF_MONTH, 14)
        }
      } else if (spinnerPosition >= 4) {
        // The start day is kept before adding. Position 5 adds three months, 6 adds six months, 7
        // adds a year, and 4 or any higher position adds one month. Calendar clamps to the last
        // day when the target month is shorter.
        val getDatefromAddedDate = calendar.get(Calendar.DAY_OF_MONTH)
        if (spinnerPosition == 5) {
          calendar.add(Calendar.MONTH, 3)
        } else if (spinnerPosition == 6) {
          calendar.add(Calendar.MONTH, 6)
        } else if (spinnerPosition == 7) {
          calendar.add(Calendar.YEAR, 1)
        } else {
          calendar.add(Calendar.MONTH, 1)
        }

        val numdays = calendar.getActualMaximum(Calendar.DAY_OF_MONTH)
        println("*****numDays****" + numdays)

        val getdatefromaddCalenderInstance = calendar.get(Calendar.DAY_OF_MONTH)
        println("*****getDatefromAddedMonth****$getdatefromaddCalenderInstance")

        // If the result is not the month's last day, the period ends the day before: Jan 10 at
        // position 4 gives Feb 9. Jan 1 sets day 0, which the lenient Calendar rolls back to Jan
        // 31. A result on the last day is kept, so Jan 28 and Jan 31 both give Feb 28 in a
        // non-leap year.
        if (getdatefromaddCalenderInstance < numdays && (getDatefromAddedDate >= getdatefromaddCalenderInstance)) {
          if (numdays <= getDatefromAddedDate) {
            calendar.set(Calendar.DAY_OF_MONTH, numdays)
          } else {
              calendar.set(Calendar.DAY_OF_MONTH, getDatefromAddedDate - 1)

          }

        }
      }
      // Position 0 or below changes nothing, so the start date comes back reformatted; any thrown
      // exception gives "".
      return formatter.format(calendar.time);

    } catch (e: Exception) {
      e.printStackTrace()
    }
    return ""
  }

  /**
   * Returns "" for a null date or a null format.
   */
  fun convertDateToString(date: Date?, sdf: SimpleDateFormat?): String {
    try {
      if (date != null && sdf != null) {
        return sdf.format(date)
      } else {
        return ""
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
    return ""
  }

  /**
   * Returns null for empty text or a null format, and the input unchanged when parsing fails.
   * "01/18/2018" from mmddyyyy to MMMddyyyy gives "Jan 18, 2018".
   */
  fun convertDateStringToAnotherFormat(
      dateString: String?,
      inputFormat: SimpleDateFormat?,
      outputFormat: SimpleDateFormat?
  ): String? {
    try {
      return if (!dateString.isNullOrEmpty() && inputFormat != null && outputFormat != null) {
        outputFormat.format(inputFormat.parse(dateString.trim()))
      } else {
        null
      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
    return dateString
  }

  fun currentDate(): String {
    val c = Calendar.getInstance()
    val df = SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH)
    return df.format(c.time)
  }

  @JvmStatic
  fun currentDateAndTime(): String {
    val c = Calendar.getInstance()
    val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
    return df.format(c.time)
  }

  /**
   * Gives the date 30 days before now in the device zone, so on Mar 31 of a non-leap year it gives
   * 03/01.
   */
  fun StartDate(): String {
    val c = Calendar.getInstance()
    c.add(Calendar.DAY_OF_MONTH, -30)
    val df = SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH)
    return df.format(c.time)
  }


  /**
   * Returns the MM/dd/yyyy date as a Calendar set to local midnight, or null when the text does
   * not parse.
   */
  fun convertStringToDateinOrderHistory(date: String): Calendar? {
    try {
      val formatter = SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH)
      val calendar = Calendar.getInstance()
      try {
        calendar.time = formatter.parse(date);
        return calendar
      } catch (e: ParseException) {
        e.printStackTrace()
      }
    } catch (e: ParseException) {
      e.printStackTrace()
    }
    return null
  }

  /**
   * Unlike convertDateMonthYear, this reads the timestamp in the device zone, so
   * "2021-05-29T17:08:31" gives "May 29, 2021". Parsing stops after the seconds, so a trailing
   * ".736" is ignored.
   */
  fun ConverMonthDateinOrderHistory(dateString: String?): String {
    try {
      return if (!dateString.isNullOrEmpty())
      {
        val df = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
        val dateFormat = SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH)
        val date = df.parse(dateString)
        date?.let { dateFormat.format(date) }.orEmpty()
      } else {
        ""

      }
    } catch (e: Exception) {
      e.printStackTrace()
    }
    return ""
  }

  fun convertUTCtoLocalTime(dateTime: String?): String? {
    // Text that fails isValidString, or that does not parse, gives null.
    return if (dateTime.isValidString()) {
      try {
        val ParseDate =SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
        // The server's time is UTC, and it is shown in the device zone: "2021-05-29T17:08:31"
        // shows as "05:08 PM" in UTC and "01:08 PM" in New York.
        ParseDate.timeZone = TimeZone.getTimeZone("UTC")
        val ParseDate2 = ParseDate.parse(dateTime)
        val DisplayDate = SimpleDateFormat("hh:mm a", Locale.ENGLISH)
        DisplayDate.timeZone = TimeZone.getDefault()
        DisplayDate.format(ParseDate2)
      } catch (e: Exception) {
        e.printStackTrace()
        null
      }
    } else
    {
      null
    }

  }

  fun convertDateMonthYear(dateString: String?): String {
    return dateString?.let {
      try {
        val parseLogDate = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss", Locale.ENGLISH)
        // The same UTC time as convertUTCtoLocalTime, so the date shown goes with the time.
        parseLogDate.timeZone = TimeZone.getTimeZone("UTC")
        val parsedDate = parseLogDate.parse(dateString)
        // "2021-05-29T17:08:31" gives "29 May, 2021" in UTC. Null or bad input gives "".
        val requiredDateFormat = SimpleDateFormat("dd MMM, yyyy", Locale.ENGLISH)
        requiredDateFormat.format(parsedDate)

      } catch (e: Exception) {
        e.printStackTrace()
        ""
      }
    }
        ?:
        ""
  }

  /**
   * Returns true only when the device clock lies strictly within five minutes (1000 * 300 ms) of
   * currentUTCTime. That text must have the "E, dd MMM yyyy HH:mm:ss z" form, such as "Sat, 29 May
   * 2021 17:08:31 GMT". A parse failure leaves the result false.
   */
  fun currentTime(currentUTCTime: String): Boolean {
    var time_response = false
    try {
      val sdf2 = SimpleDateFormat("E, dd MMM yyyy HH:mm:ss z", Locale.ENGLISH)
      sdf2.timeZone = TimeZone.getTimeZone("UTC")
      // Formatting and then parsing drops the milliseconds, so the current time is compared to the
      // second, like the given time.
      val curTime: Date? = sdf2.parse(sdf2.format(Date(System.currentTimeMillis())))

      var serverDate: Date? = sdf2.parse(currentUTCTime)
      serverDate?.let {
          // For 17:08:31 the window runs from 17:03:31 to 17:13:31, with both ends excluded.
          val plusLimitTime= sdf2.parse(sdf2.format((serverDate?.time!!.plus(1000 * 300))) )
          serverDate = sdf2.parse(currentUTCTime)
          val minusLimitTime= sdf2.parse(sdf2.format((serverDate?.time!!.minus(1000 * 300))) )
          curTime?.let{
              time_response = curTime!!.after(minusLimitTime) &&  curTime!!.before(plusLimitTime)  !!}
      }


    } catch (e: Exception) {
      e.printStackTrace()
    }
    return time_response
  }

  /**
   * Builds a sample statement with two deductions, two earnings and two tax amounts. It turns the
   * statement into JSON with Gson, reads it back and prints both JSON strings.
   */
  fun checkJson() {
    val details = EmployeeEarningStatementDetails()
    details.logIds = arrayListOf(1, 2)


    val details1 = ArrayList<EmployeeDeductionDetail>()
    val detail = EmployeeDeductionDetail()
    detail.description = "A"

    details1.add(detail)
    val detail2 = EmployeeDeductionDetail()
    detail2.description = "B"
    details1.add(detail2)
    details.employeeDeductionDetails = details1

    val details3 = ArrayList<EmployeeEarningsDetail>()
    val detail3 = EmployeeEarningsDetail()
    detail3.description = "A"

    details3.add(detail3)
    val detail4 = EmployeeEarningsDetail()
    detail4.description = "B"
    details3.add(detail4)
    details.employeeEarningsDetails = details3

    val paystubTaxes1 =  EmployeePaystubTaxes()
    paystubTaxes1.checkAmount =2303F
    paystubTaxes1.checkAmountYtd=2411F
    details.employeePaystubTaxes = paystubTaxes1

    val request = Gson().toJson(details)
    println("request $request")
    val model = Gson().fromJson(request, EmployeeEarningStatementDetails::class.java)
    println("model ${Gson().toJson(model)}")

  }
  /**
   * Both sides use the device zone, so the calendar date is kept: "01/18/2018" gives "Jan 18,
   * 2018". Text that fails isValidString, or that does not parse, gives null.
   */
  fun convertToMMMddyyyy(selectedDate: String): String? {
    return if (selectedDate.isValidString()) {
      try {
        //incoming date MM/dd/YYYY
        val inputDateFormatter = SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH)
        inputDateFormatter.timeZone = TimeZone.getDefault()
        val date = inputDateFormatter.parse(selectedDate)
        val outputDateFormatter = SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH)
        outputDateFormatter.timeZone = TimeZone.getDefault()

        outputDateFormatter.format(date!!)
      } catch (e: Exception) {
        e.printStackTrace()
        null
      }
    } else {
      null
    }
  }
  fun convertMMddyyyy(selectedDate: String?): String? {
    return if (!selectedDate.isNullOrEmpty()) {
      try {
        // The reverse of convertToMMMddyyyy: "Jan 18, 2018" gives "01/18/2018". Null is returned on
        // empty or bad input.
        val inputDateFormatter = SimpleDateFormat("MMM dd, yyyy", Locale.ENGLISH)
        inputDateFormatter.timeZone = TimeZone.getDefault()
        val date = inputDateFormatter.parse(selectedDate)
        date?.let {
          val outputDateFormatter = SimpleDateFormat("MM/dd/yyyy", Locale.ENGLISH)
          outputDateFormatter.timeZone = TimeZone.getDefault()

          outputDateFormatter.format(date)
        }

      } catch (e: Exception) {
        e.printStackTrace()
        null
      }
    } else {
      null
    }
  }

}
