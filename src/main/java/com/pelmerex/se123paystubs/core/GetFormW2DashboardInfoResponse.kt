package com.pelmerex.se123paystubs.core

import java.util.ArrayList

class GetFormW2DashboardInfoResponse {
	/**
	 * BusinessInfo and ReturnInfo may be null, while the counts start at 0 and Messages as an
	 * empty list.
	 */
	var BusinessInfo : ArrayList<BusinessInfo>? = null
	var FormW2InProgressCount : Int = 0
	var FormW2TransmittedCount : Int = 0
	var ReturnInfo : ArrayList<ReturnInfo>? = null
	var Status : String = ""
	var Messages: ArrayList<Messages> = ArrayList()
}
