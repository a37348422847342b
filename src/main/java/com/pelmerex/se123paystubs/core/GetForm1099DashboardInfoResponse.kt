package com.pelmerex.se123paystubs.core

import java.util.ArrayList

class GetForm1099DashboardInfoResponse {
	/**
	 * BusinessInfo and ReturnInfo may be null, while the counts start at 0 and Messages as an
	 * empty list.
	 */
	var BusinessInfo : ArrayList<BusinessInfo>? = null
	var Form1099InProgressCount : Int = 0
	var Form1099TransmittedCount : Int = 0
	var ReturnInfo : ArrayList<ReturnInfo>? = null
	var Status : String = ""
	var Messages: ArrayList<Messages> = ArrayList()
}
