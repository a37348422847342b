package com.pelmerex.se123paystubs.core

class DownloadPayStubRequest {
     var PaystubEmployeeInfoId:String = ""
     /**
      * Both flags default to true, while the ids start as empty strings.
      */
     var IsShowOrginalPaystub:Boolean = true
     var IsNativeApp:Boolean = true
     var BusinessId:String = ""
}
