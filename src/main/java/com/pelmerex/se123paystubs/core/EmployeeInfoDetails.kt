package com.pelmerex.se123paystubs.core

import java.io.Serializable

/**
 * Each section starts null; check each one before reading it.
 */
class EmployeeInfoDetails : Serializable{
    var EmployeePaystubDetails: EmployeePaystubDetails? = null
    var EmployeeFederalTaxDetails: EmployeeFederalTaxDetails? = null
    var EmployeeStateTaxDetails:EmployeeStateTaxDetails?=null
}
