package com.pelmerex.se123paystubs.core

/**
 * All three fields start null until assigned; Name and DisplayName are kept separately.
 */
class eps_Units {

    var Id:Int?=null
    var Name:String?=null
    var DisplayName:String?=null

}
