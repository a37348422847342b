package com.pelmerex.se123paystubs.core

 /**
  * Every field starts null except IsPayStubCreated, which defaults to false; nullable counts keep
  * "unknown" distinct from zero.
  */
 class AddressBookDetails {
    var EIN: String? = null
    var BusinessName: String? = null
    var WorkLocationCount: Int? = null
    var Location: String? = null
    var EmployeeCount: Int? = null
    var ContractorCount: Int? = null
    var BusinessId: String? = null
    var CompanyLogoPath: String? = null
    var IsPayStubCreated: Boolean = false
}
