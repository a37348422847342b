package com.pelmerex.se123paystubs.core

/**
 * Both prices are nullable and start as null, so an unset price is distinct from a zero price.
 */
class PaymentSKUDetail {
    var EfilePrice: Float?=null
    var PostalPrice: Float?=null

}
