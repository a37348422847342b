package com.pelmerex.se123paystubs.core

import java.util.ArrayList

class SaveEmployerAddtionalInfoRequest {
    var IsPostalMail = false
    /**
     * Starts null rather than empty, so check before iterating.
     */
    var EfileInfoList: ArrayList<EfileInfoList>? = null
    var UserId: String? = null
}
