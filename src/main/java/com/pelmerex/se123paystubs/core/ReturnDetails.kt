package com.pelmerex.se123paystubs.core

class ReturnDetails {

    var BusinessId: String? = null
    var TaxYear: Int? = null
    var EmployerName: String? = null
    var EmployeeLastName: String? = null
    var EmployeeFirstName: String? = null
    var EmployeeSuffix: String? = null
    var KindofEmployer: String? = null
    var KindofPayer: String? = null
    var PostalSentTime: String? = null
    var PostalStatus: String? = null
    /**
     * EIN and SSN are Strings, so leading zeros are kept.
     */
    var EIN: String? = null
    var SSN: String? = null
    var FilingStatusId: Int? = null
    var FormId: Int? = null
    /**
     * The PDF content is carried as a String, not a ByteArray.
     */
    var ReturnPdfByte: String? = null
    var ReturnS3FilePath: String? = null
    var ReturnId: String? = null
    /**
     * The paid and postal flags default to false, so an unset return reads as unpaid and not
     * mailed.
     */
    var IsPaid: Boolean = false
    var IsPostalMail: Boolean = false
    /**
     * Timestamps are unparsed Strings.
     */
    var TransmittedTimeStamp: String? = null
    var CreateTimeStamp: String? = null
    var ReturnHeaderId: Int? = null
    var UpdateTimeStamp: String? = null
    var ReturnDetailId: Int? = null
}
