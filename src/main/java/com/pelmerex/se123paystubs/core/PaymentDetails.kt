package com.pelmerex.se123paystubs.core

/**
 * Every field is nullable with no default, so a missing quantity or price stays null rather than
 * zero.
 */
class PaymentDetails {
    var PackageName : String?=null
    var PackageType : Int?=null
    var Quantity : Int?=null
    var TotalAmount : Float?=null
    var UnitPrice : Float?=null
}
