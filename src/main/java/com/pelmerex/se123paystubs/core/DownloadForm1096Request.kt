package com.pelmerex.se123paystubs.core

class DownloadForm1096Request {
     /**
      * A nullable Int, so an unset year stays distinct from zero.
      */
     var TaxYear: Int ?= null
     var BusinessId: String ?= null
}
