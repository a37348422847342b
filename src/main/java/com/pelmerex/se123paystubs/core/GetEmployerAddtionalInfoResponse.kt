package com.pelmerex.se123paystubs.core

import java.util.ArrayList
import java.util.Vector

class GetEmployerAddtionalInfoResponse {
	var Status: String? = null
	var Messages = Vector<Messages>()
	/**
	 * EfileInfoList may stay null, unlike Messages, which starts empty, so check it before
	 * iterating.
	 */
	var EfileInfoList: ArrayList<EfileInfoList>? = null
	var IsPostalMail = false
}
