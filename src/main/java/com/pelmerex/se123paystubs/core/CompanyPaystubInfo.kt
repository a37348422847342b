package com.pelmerex.se123paystubs.core

import java.util.Vector

class CompanyPaystubInfo {

     var NoofPaystub:Int = 0
     var PaystubCompanyInfoId: String = ""
     var OrderType:Int = 0
     var PayRunId:String = ""
     var OrderAmount:String = ""
     var GeneratedOn:String = ""
     var Status:String = ""
     var IsViewDisabled:Boolean = false
     var Messages:Vector<Messages> = Vector()
     /**
      * Nests entries of this same type; both vectors start empty rather than null, so callers can
      * iterate without checks.
      */
     var CompanyPaystubInfo:Vector<CompanyPaystubInfo> = Vector()
     var UserId:String = ""
     var BusinessId:String = ""
     var EmployeeId:String = ""
     var PaystubEmployeeInfoId:String = ""
     var PaystubCartId:String = ""
     var BusinessName:String = ""
     var OrderId:String = ""
}
