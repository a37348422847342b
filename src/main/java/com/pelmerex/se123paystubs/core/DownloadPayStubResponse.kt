package com.pelmerex.se123paystubs.core

import java.util.Vector

class DownloadPayStubResponse {
     var FileName:String ?= null
     var PaystubPath:String ?= null
     var FileExtenstion:String ?= null
     var Status:String ?= null
     /**
      * Messages starts empty, and every other field stays null until assigned.
      */
     var Messages:Vector<Messages> = Vector()
     var Employeepaystub:String ?= null
}
