package com.pelmerex.se123paystubs.core

class DownloadFormW2Request {
     /**
      * isMaskedPdf is the only non-null field and defaults to false.
      */
     var isMaskedPdf : Boolean = false
     var FormId : Int ?= null
     var ReturnId : String ?= null
     var UserId : String ?= null
     var PDFName:String ?=null
}
