package com.pelmerex.se123paystubs.core

class GetPaymentInvoiceReceiptResponse {
    var InvoiceHtml: String? = null
    var PaymentInvoice: String? = null
    var InvoicePath: String? = null
    var ViewInvoicePathPdf: String? = null
    var Status: String? = null
    /**
     * Starts as an empty list, not null, unlike the other fields here.
     */
    var Messages = arrayListOf<Messages>()

}
