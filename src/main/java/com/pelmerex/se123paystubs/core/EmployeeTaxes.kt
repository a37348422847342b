package com.pelmerex.se123paystubs.core

class EmployeeTaxes {

    var TaxId : String? = null
    var UniqueId : String? = null
    var Description : String? = null
    var GrossWage : Float? = null
    var SubjectedWage : Float? = null
    var GrossSubjectedWage : Float? = null
    var WageType : String? = null
    var TaxAmount : Float? = null
    /**
     * Nullable yet starts as false, so null only appears when assigned explicitly.
     */
    var IsUnemploymentTax: Boolean?=false
}
