package com.pelmerex.se123paystubs.controller.create_paystub

import android.view.View
import androidx.fragment.app.Fragment
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.core.HomeLocation
import com.pelmerex.se123paystubs.core.PaystubEmployeeInfoGetResponse
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanRadioButton

/**
 * Holds the company logo's remote and local paths so that updateApiRequest can copy both into the
 * employee paystub details.
 */
class PersonalDetailsFragment : Fragment() {

    var mainView: View? = null
    private var companyLogoPath: String? = null
    private var companyLogoLocalPath: String? = null
    private var paystubEmployeeInfoResponse: PaystubEmployeeInfoGetResponse? = null

    /**
     * Copies the company and employee details entered on this screen into the paystub
     * employee info response, then moves on to the next step.
     */
    private fun updateApiRequest() {
        // Each write is guarded by safe calls. A null response, or null company or employee
        // details, makes the matching writes do nothing instead of failing.
        val companyInfoModel = getCompanyInfoModel()
        paystubEmployeeInfoResponse?.apply {
            companyPaystubDetails?.apply {
                businessName = companyInfoModel.companyName
            }
        }

        paystubEmployeeInfoResponse?.apply {
            companyPaystubDetails?.apply {
                // Dashes are stripped before storing, so "12-3456789" becomes "123456789". A null
                // EIN stays null.
                ein = companyInfoModel.ein?.replace("-", "")
            }
        }

        paystubEmployeeInfoResponse?.apply {
            employeePaystubDetails?.apply {
                paystubTemplateId = companyInfoModel.paystubTemplateId
            }
        }

        paystubEmployeeInfoResponse?.apply {
            employeePaystubDetails?.apply {
                // The label is needed because inside apply on employeePaystubDetails, a bare
                // companyLogoPath would resolve to the receiver's own property and assign it to
                // itself.
                companyLogoPath = this@PersonalDetailsFragment.companyLogoPath
            }
        }

        paystubEmployeeInfoResponse?.apply {
            employeePaystubDetails?.apply {
                companyLogoLocalPath = this@PersonalDetailsFragment.companyLogoLocalPath
            }
        }

        paystubEmployeeInfoResponse?.apply {
            companyPaystubDetails?.apply {
                address1 = companyInfoModel.address1
            }
        }

        paystubEmployeeInfoResponse?.apply {
            companyPaystubDetails?.apply {
                address2 = companyInfoModel.address2
            }
        }

        // Runs before city and stateId are overwritten below, because it compares the stored
        // values with the new ones. The flag is only ever set to true here and never reset, so an
        // earlier change stays flagged.
        if ((paystubEmployeeInfoResponse?.companyPaystubDetails?.stateId != companyInfoModel.stateId) || (paystubEmployeeInfoResponse?.companyPaystubDetails?.city != companyInfoModel.city))
            paystubEmployeeInfoResponse?.isCompanyInfoDataChange = true

        paystubEmployeeInfoResponse?.apply {
            companyPaystubDetails?.apply {
                city = companyInfoModel.city
            }
        }

        paystubEmployeeInfoResponse?.apply {
            companyPaystubDetails?.apply {
                stateId = companyInfoModel.stateId
            }
        }

        paystubEmployeeInfoResponse?.apply {
            companyPaystubDetails?.apply {
                stateCode = companyInfoModel.stateCode
            }
        }

        paystubEmployeeInfoResponse?.apply {
            companyPaystubDetails?.apply {
                countryId = companyInfoModel.countryId
            }
        }

        paystubEmployeeInfoResponse?.apply {
            companyPaystubDetails?.apply {
                countryCode = companyInfoModel.countryCode
            }
        }

        paystubEmployeeInfoResponse?.apply {
            companyPaystubDetails?.apply {
                zipCode = companyInfoModel.zipCode
            }
        }
        paystubEmployeeInfoResponse?.apply {
            companyPaystubDetails?.apply {
                isManualAddress = companyInfoModel.isManualCompanyAddress
            }
        }

        paystubEmployeeInfoResponse?.apply {
            companyPaystubDetails?.apply {
                workLocationId = companyInfoModel.workLocationId
            }
        }

        paystubEmployeeInfoResponse?.apply {
            companyPaystubDetails?.apply {
                location = companyInfoModel.companyLocation
            }
        }

        paystubEmployeeInfoResponse?.apply {
            employeePaystubDetails?.apply {
                isDepositSlip = companyInfoModel.isDepositSlip
            }
        }
        // The work location mirrors the company address but is never created here. When
        // workLocation is null, all of these writes are skipped.
        paystubEmployeeInfoResponse?.apply {
            employeePaystubDetails?.apply {
                workLocation?.apply {
                    address1 = companyInfoModel.address1
                }
            }
        }

        paystubEmployeeInfoResponse?.apply {
            employeePaystubDetails?.apply {
                workLocation?.apply {
                    address2 = companyInfoModel.address2
                }
            }
        }

        paystubEmployeeInfoResponse?.apply {
            employeePaystubDetails?.apply {
                workLocation?.apply {
                    city = companyInfoModel.city
                }
            }
        }

        paystubEmployeeInfoResponse?.apply {
            employeePaystubDetails?.apply {
                workLocation?.apply {
                    // Unlike the company copy above, the state and country ids stored on the work
                    // location first pass through UtilsClass.validateInt.
                    stateId = UtilsClass.validateInt(companyInfoModel.stateId)
                }
            }
        }

        paystubEmployeeInfoResponse?.apply {
            employeePaystubDetails?.apply {
                workLocation?.apply {
                    stateCode = companyInfoModel.stateCode
                }
            }
        }

        paystubEmployeeInfoResponse?.apply {
            employeePaystubDetails?.apply {
                workLocation?.apply {
                    countryId = UtilsClass.validateInt(companyInfoModel.countryId)
                }
            }
        }

        paystubEmployeeInfoResponse?.apply {
            employeePaystubDetails?.apply {
                workLocation?.apply {
                    zipCode = companyInfoModel.zipCode
                }
            }
        }

        paystubEmployeeInfoResponse?.apply {
            employeePaystubDetails?.apply {
                workLocation?.apply {
                    // The comparison with true turns a null flag into false.
                    isManualAddress =
                        companyInfoModel.isManualCompanyAddress == true
                }
            }
        }

        paystubEmployeeInfoResponse?.apply {
            employeePaystubDetails?.apply {
                workLocation?.apply {
                    location = companyInfoModel.companyLocation
                }
            }
        }

        paystubEmployeeInfoResponse?.apply {
            employeePaystubDetails?.apply {
                workLocation?.apply {
                    workLocationId = companyInfoModel.workLocationId
                }
            }
        }

        val employeeInfoModel = getEmployeeInfoModel()

        // The employee details carry their own copy of the company name and business id, alongside
        // the company details.
        paystubEmployeeInfoResponse?.apply {
            employeePaystubDetails?.apply {
                businessName = companyInfoModel.companyName
            }
        }
        paystubEmployeeInfoResponse?.apply {
            employeePaystubDetails?.apply {
                businessId = companyInfoModel.businessId
            }
        }
        paystubEmployeeInfoResponse?.apply {
            employeePaystubDetails?.apply {
                location = employeeInfoModel.homeLocation
            }
        }
        paystubEmployeeInfoResponse?.apply {
            employeePaystubDetails?.apply {
                address1 = employeeInfoModel.address1
            }
        }
        paystubEmployeeInfoResponse?.apply {
            employeePaystubDetails?.apply {
                address2 = employeeInfoModel.address2
            }
        }
        paystubEmployeeInfoResponse?.apply {
            employeePaystubDetails?.apply {
                city = employeeInfoModel.city
            }
        }
        paystubEmployeeInfoResponse?.apply {
            employeePaystubDetails?.apply {
                stateId = employeeInfoModel.stateId
            }
        }
        paystubEmployeeInfoResponse?.apply {
            employeePaystubDetails?.apply {
                stateCode = employeeInfoModel.stateCode
            }
        }
        paystubEmployeeInfoResponse?.apply {
            employeePaystubDetails?.apply {
                state = employeeInfoModel.state
            }
        }

        paystubEmployeeInfoResponse?.apply {
            employeePaystubDetails?.apply {
                countryId = employeeInfoModel.countryId
            }
        }
        paystubEmployeeInfoResponse?.apply {
            employeePaystubDetails?.apply {
                countryCode = employeeInfoModel.countryCode
            }
        }
        paystubEmployeeInfoResponse?.apply {
            employeePaystubDetails?.apply {
                // A foreign address stores its postal code in zipCode. The home location below
                // applies the same rule, and the two must agree.
                if (employeeInfoModel.isForeignAddress == true)
                    zipCode = employeeInfoModel.postalCode
                else
                    zipCode = employeeInfoModel.zipCode
            }
        }
        paystubEmployeeInfoResponse?.apply {
            employeePaystubDetails?.apply {
                isManualAddress = employeeInfoModel.isManualHomeAddress
            }
        }
        paystubEmployeeInfoResponse?.apply {
            employeePaystubDetails?.apply {
                isForeignAddress = employeeInfoModel.isForeignAddress
            }
        }
        paystubEmployeeInfoResponse?.apply {
            employeePaystubDetails?.apply {
                employeeName = employeeInfoModel.employeeName
            }
        }
        paystubEmployeeInfoResponse?.apply {
            employeePaystubDetails?.apply {
                employeeIdentificationNumber = employeeInfoModel.employeeIdentificationNumber
            }
        }
        paystubEmployeeInfoResponse?.apply {
            employeePaystubDetails?.apply {
                ssn = employeeInfoModel.ssn
            }
        }

        // The contractor branch runs whenever isValidBoolean does not accept the employee button's
        // checked state.
        if (UtilsClass.isValidBoolean(mainView?.findViewById<SpanRadioButton>(R.id.rbEmployee)?.isChecked)) {
            // Set on the model here because it is copied into employeePaystubDetails at the end of
            // the method.
            employeeInfoModel.isContractor = false
            // Compares the stored wages and compensation type with the new input before they are
            // overwritten below. A salary that fails to parse becomes null, so it counts as a
            // change whenever a stored amount exists.
            if (
                paystubEmployeeInfoResponse?.employeePaystubDetails?.wagesAmount !=
                employeeInfoModel.salary?.toDoubleOrNull() ||
                paystubEmployeeInfoResponse?.employeePaystubDetails?.compensationType !=
                employeeInfoModel.compensationType
            )
                paystubEmployeeInfoResponse?.isEmployeeInfoDataChange = true

            paystubEmployeeInfoResponse?.apply {
                employeePaystubDetails?.apply {
                    salary = employeeInfoModel.salary
                }
            }
            paystubEmployeeInfoResponse?.apply {
                employeePaystubDetails?.apply {
                    // This is the salary text parsed as a Double: "1500.50" gives 1500.5, while
                    // text such as "1,500" gives null even though salary keeps the text.
                    wagesAmount = employeeInfoModel.salary?.toDoubleOrNull()
                }
            }
            paystubEmployeeInfoResponse?.apply {
                employeePaystubDetails?.apply {
                    compensationType = employeeInfoModel.compensationType
                }
            }
            paystubEmployeeInfoResponse?.apply {
                employeePaystubDetails?.apply {
                    // employee type code for an employee
                    employeeType = 9
                }
            }
            paystubEmployeeInfoResponse?.apply {
                employeePaystubDetails?.apply {
                    salaryType = getSalaryTypeEnum()
                }
            }
        } else {
            // Clears every wage field so that no earlier employee choice leaves salary data on a
            // contractor. This branch never sets isEmployeeInfoDataChange.
            employeeInfoModel.isContractor = true
            paystubEmployeeInfoResponse?.apply {
                employeePaystubDetails?.apply {
                    salary = null
                }
            }
            paystubEmployeeInfoResponse?.apply {
                employeePaystubDetails?.apply {
                    salaryType = null
                }
            }
            paystubEmployeeInfoResponse?.apply {
                employeePaystubDetails?.apply {
                    wagesAmount = null
                }
            }
            paystubEmployeeInfoResponse?.apply {
                employeePaystubDetails?.apply {
                    compensationType = null
                }
            }
            paystubEmployeeInfoResponse?.apply {
                employeePaystubDetails?.apply {
                    wagesAmount = null
                }
            }
            paystubEmployeeInfoResponse?.apply {
                employeePaystubDetails?.apply {
                    // employee type code for a contractor
                    employeeType = 90
                }
            }
        }

        // A new HomeLocation is built on every call and replaces whatever homeLocation held
        // before. Its null flags become false.
        val location = HomeLocation()
        location.location = employeeInfoModel.homeLocation
        location.address1 = employeeInfoModel.address1
        location.address2 = employeeInfoModel.address2
        location.city = employeeInfoModel.city
        location.state = employeeInfoModel.state
        location.stateId = employeeInfoModel.stateId
        location.stateCode = employeeInfoModel.stateCode
        location.countryId = employeeInfoModel.countryId
        location.countryCode = employeeInfoModel.countryCode
        if (employeeInfoModel.isForeignAddress == true)
            location.zipCode = employeeInfoModel.postalCode
         else
            location.zipCode = employeeInfoModel.zipCode
        location.isManualAddress = employeeInfoModel.isManualHomeAddress == true
        location.isForeignAddress = employeeInfoModel.isForeignAddress == true
        paystubEmployeeInfoResponse?.employeePaystubDetails?.homeLocation = location
        paystubEmployeeInfoResponse?.employeePaystubDetails?.isContractor = employeeInfoModel.isContractor

        // Runs even when paystubEmployeeInfoResponse is null, in which case every assignment above
        // was skipped.
        nextStep()
    }
}
