/*
 * Reads year-to-date amounts from a previous-paystub response so a new paystub can carry them
 * forward, and returns null whenever a value should not be reused. Every getter returns null
 * unless checkIsPreviousPaystubExist holds, which needs a non-null response with its
 * isPreviousPaystubExist flag set. Federal and several employer amounts also need a non-empty
 * current state code. State-level amounts also need the previous work location state to match,
 * through checkIsSameWorkLocation. The employee city tax also needs the resident city to match,
 * through checkIsSameResident. The object keeps no state, so calls can be made in any order.
 */
package com.pelmerex.se123paystubs.controller.create_paystub

import com.pelmerex.se123paystubs.core.EmployeeEarningsYtd
import com.pelmerex.se123paystubs.core.GetEmployeePreviousPaystubYtdResponse
import java.util.Vector

object EmployeePreviousPaystubYtdUtils {

    /**
     * Returns true only for a strictly positive amount: null, zero and negatives all give false,
     * e.g. 0f gives false and 0.01f gives true.
     */
    fun isValidPreviousYtdAMount(ytdAmount: Float?): Boolean {
        return if (ytdAmount == null) {
            false
        } else !(ytdAmount <= 0)
    }

    /**
     * Looks at neither state nor city: returns the gross YTD whenever a previous paystub exists,
     * otherwise null.
     */
    fun GrossEarningAmountYtd(employeePreviousPaystubYtd: GetEmployeePreviousPaystubYtdResponse?,): Float? {
        if (checkIsPreviousPaystubExist(employeePreviousPaystubYtd = employeePreviousPaystubYtd)) {
            if (employeePreviousPaystubYtd != null) {
                return employeePreviousPaystubYtd.grossEarningAmountYtd
            }
        }
        return null
    }

    /**
     * A null or empty state code returns null before the paystub is looked at. The code's value is
     * never compared with the previous paystub, so any non-empty code, even a different state,
     * still carries the federal amount forward.
     */
    fun EmployeeFederalTaxAmountYtd(employeePreviousPaystubYtd: GetEmployeePreviousPaystubYtdResponse?,currentStateCode: String?): Float? {
        if (currentStateCode.isNullOrEmpty()) {
            return null
        }

        if (checkIsPreviousPaystubExist(employeePreviousPaystubYtd = employeePreviousPaystubYtd)) {
            if (employeePreviousPaystubYtd != null) {
                return employeePreviousPaystubYtd.employeeFederalTaxAmountYtd
            }
        }
        return null
    }

    /**
     * Gated like the federal amount: it needs a non-empty state code and an existing previous
     * paystub, and it does not check whether the state matches.
     */
    fun EmployeeSocialSecurityAmountYtd(employeePreviousPaystubYtd: GetEmployeePreviousPaystubYtdResponse?,currentStateCode: String?): Float? {
        if (currentStateCode.isNullOrEmpty()) {
            return null
        }

        if (checkIsPreviousPaystubExist(employeePreviousPaystubYtd = employeePreviousPaystubYtd)) {
            if (employeePreviousPaystubYtd != null) {
                return employeePreviousPaystubYtd.employeeSocialSecurityAmountYtd
            }
        }
        return null
    }

    /**
     * Same gating as the federal and social security amounts, so Medicare YTD carries over across
     * a change of state.
     */
    fun EmployeeMedicareAmountYtd(employeePreviousPaystubYtd: GetEmployeePreviousPaystubYtdResponse?,currentStateCode: String?): Float? {
        if (currentStateCode.isNullOrEmpty()) {
            return null
        }

        if (checkIsPreviousPaystubExist(employeePreviousPaystubYtd = employeePreviousPaystubYtd)) {
            if (employeePreviousPaystubYtd != null) {
                return employeePreviousPaystubYtd.employeeMedicareAmountYtd
            }
        }
        return null
    }

    /**
     * Carried over only when the previous work location state equals currentStateCode, ignoring
     * case. For example "ca" against "CA" passes, while "CA" against "NV" returns null.
     */
    fun EmployeeStateWithholdingAmountYtd(employeePreviousPaystubYtd: GetEmployeePreviousPaystubYtdResponse?,currentStateCode: String?): Float? {
        if (checkIsSameWorkLocation(employeePreviousPaystubYtd = employeePreviousPaystubYtd, currentStateCode)) {
            if (checkIsPreviousPaystubExist(employeePreviousPaystubYtd = employeePreviousPaystubYtd)) {
                if (employeePreviousPaystubYtd != null) {
                    return employeePreviousPaystubYtd.employeeStateWithholdingAmountYtd
                }
            }
        }
        return null
    }

    /**
     * FUTA needs only a non-empty state code. The previous work location is not compared.
     */
    fun EmployerFUTAAmountYtd(employeePreviousPaystubYtd: GetEmployeePreviousPaystubYtdResponse?,currentStateCode: String?): Float? {
        if (currentStateCode.isNullOrEmpty()) {
            return null
        }

        if (checkIsPreviousPaystubExist(employeePreviousPaystubYtd = employeePreviousPaystubYtd)) {
            if (employeePreviousPaystubYtd != null) {
                return employeePreviousPaystubYtd.employerFUTAAmountYtd
            }
        }
        return null
    }

    /**
     * SUTA is also gated only on a non-empty state code. EmployeeStateUnemploymentInsuranceYtd
     * below is different: it requires the work location state to match.
     */
    fun EmployerSUTAAmountYtd(employeePreviousPaystubYtd: GetEmployeePreviousPaystubYtdResponse?,currentStateCode: String?): Float? {
        if (currentStateCode.isNullOrEmpty()) {
            return null
        }

        if (checkIsPreviousPaystubExist(employeePreviousPaystubYtd = employeePreviousPaystubYtd)) {
            if (employeePreviousPaystubYtd != null) {
                return employeePreviousPaystubYtd.employerSUTAAmountYtd
            }
        }
        return null
    }

    /**
     * Follows the same-work-location rule, so after a change of state this YTD comes back as null.
     */
    fun StateDisabilityInsuranceYtd(employeePreviousPaystubYtd: GetEmployeePreviousPaystubYtdResponse?,currentStateCode: String?): Float? {
        if (checkIsSameWorkLocation(employeePreviousPaystubYtd = employeePreviousPaystubYtd, currentStateCode)) {
            if (checkIsPreviousPaystubExist(employeePreviousPaystubYtd = employeePreviousPaystubYtd)) {
                if (employeePreviousPaystubYtd != null) {
                    return employeePreviousPaystubYtd.stateDisabilityInsuranceYtd
                }
            }
        }
        return null
    }

    /**
     * Needs only a non-empty state code and an existing previous paystub. The previous state is
     * not compared.
     */
    fun EmploymentTrainingTaxYtd(employeePreviousPaystubYtd: GetEmployeePreviousPaystubYtdResponse?,currentStateCode: String?): Float? {
        if (currentStateCode.isNullOrEmpty()) {
            return null
        }

        if (checkIsPreviousPaystubExist(employeePreviousPaystubYtd = employeePreviousPaystubYtd)) {
            if (employeePreviousPaystubYtd != null) {
                return employeePreviousPaystubYtd.employmentTrainingTaxYtd
            }
        }
        return null
    }

    /**
     * Returned only when the previous work location state matches the current one.
     */
    fun EmployeeFamilyLeaveBenefitYtd(employeePreviousPaystubYtd: GetEmployeePreviousPaystubYtdResponse?,currentStateCode: String?): Float? {
        if (checkIsSameWorkLocation(employeePreviousPaystubYtd = employeePreviousPaystubYtd, currentStateCode)) {
            if (checkIsPreviousPaystubExist(employeePreviousPaystubYtd = employeePreviousPaystubYtd)) {
                if (employeePreviousPaystubYtd != null) {
                    return employeePreviousPaystubYtd.employeeFamilyLeaveBenefitYtd
                }
            }
        }
        return null
    }

    /**
     * Gated on a non-empty state code alone, like the federal amounts.
     */
    fun EmployerTransportationMobilityTaxYtd(employeePreviousPaystubYtd: GetEmployeePreviousPaystubYtdResponse?,currentStateCode: String?): Float? {
        if (currentStateCode.isNullOrEmpty()) {
            return null
        }

        if (checkIsPreviousPaystubExist(employeePreviousPaystubYtd = employeePreviousPaystubYtd)) {
            if (employeePreviousPaystubYtd != null) {
                return employeePreviousPaystubYtd.employerTransportationMobilityTaxYtd
            }
        }
        return null
    }

    /**
     * Has the strictest gate in the object. It needs a non-null residentCityId equal to the
     * previous paystub's residentCity, a matching work location state, and an existing previous
     * paystub. See checkIsSameResident for a trace.
     */
    fun EmployeeCityTaxYtd(employeePreviousPaystubYtd: GetEmployeePreviousPaystubYtdResponse?,currentStateCode: String?,residentCityId: Int?): Float? {
        if (checkIsSameResident(employeePreviousPaystubYtd = employeePreviousPaystubYtd, currentStateCode, residentCityId)) {
            if (checkIsPreviousPaystubExist(employeePreviousPaystubYtd = employeePreviousPaystubYtd)) {
                if (employeePreviousPaystubYtd != null) {
                    return employeePreviousPaystubYtd.employeeCityTaxYtd
                }
            }
        }
        return null
    }

    /**
     * The employer city tax depends on the work location state only, not on the resident city used
     * for the employee city tax above.
     */
    fun EmployerCityTaxYtd(employeePreviousPaystubYtd: GetEmployeePreviousPaystubYtdResponse?,currentStateCode: String?): Float? {
        if (checkIsSameWorkLocation(employeePreviousPaystubYtd = employeePreviousPaystubYtd, currentStateCode)) {
            if (checkIsPreviousPaystubExist(employeePreviousPaystubYtd = employeePreviousPaystubYtd)) {
                if (employeePreviousPaystubYtd != null) {
                    return employeePreviousPaystubYtd.employerCityTaxYtd
                }
            }
        }
        return null
    }

    /**
     * Carried over only when the previous and current work location states match.
     */
    fun EmployeeStateUnemploymentInsuranceYtd(employeePreviousPaystubYtd: GetEmployeePreviousPaystubYtdResponse?,currentStateCode: String?): Float? {
        if (checkIsSameWorkLocation(employeePreviousPaystubYtd = employeePreviousPaystubYtd, currentStateCode)) {
            if (checkIsPreviousPaystubExist(employeePreviousPaystubYtd = employeePreviousPaystubYtd)) {
                if (employeePreviousPaystubYtd != null) {
                    return employeePreviousPaystubYtd.employeeStateUnemploymentInsuranceYtd
                }
            }
        }
        return null
    }

    /**
     * Uses the same work-location gate as the employee state disability amount.
     */
    fun EmployerStateDisabilityInsuranceYtd(employeePreviousPaystubYtd: GetEmployeePreviousPaystubYtdResponse?,currentStateCode: String?): Float? {
        if (checkIsSameWorkLocation(employeePreviousPaystubYtd = employeePreviousPaystubYtd, currentStateCode)) {
            if (checkIsPreviousPaystubExist(employeePreviousPaystubYtd = employeePreviousPaystubYtd)) {
                if (employeePreviousPaystubYtd != null) {
                    return employeePreviousPaystubYtd.employerStateDisabilityInsuranceYtd
                }
            }
        }
        return null
    }

    // True when the previous paystub's work location state matches the current state (case-insensitive).
    private fun checkIsSameWorkLocation(employeePreviousPaystubYtd: GetEmployeePreviousPaystubYtdResponse?,currentStateCode: String?): Boolean {
        // Checked first, so a null response or an unset existence flag returns false before any
        // state code is read.
        if (!checkIsPreviousPaystubExist(employeePreviousPaystubYtd = employeePreviousPaystubYtd)) {
            return false
        }

        if (currentStateCode.isNullOrEmpty()) {
            return false
        }

        // The previous workLocationStateCode must be non-empty, and then a case-insensitive equals
        // decides. For example "tx" and "TX" match, while "TX" and "OK" fall through to false.
        employeePreviousPaystubYtd?.let { ytd ->
            if (ytd.workLocationStateCode.isNullOrEmpty()) {
                return false
            }

            if (ytd.workLocationStateCode.equals(other = currentStateCode, ignoreCase = true)) {
                return true
            }
        }

        return false
    }

    /**
     * True only when residentCityId is non-null, the previous paystub has a residentCity, the work
     * location states match, and the two city ids are equal. For example, id 12 against previous
     * 12 with states "ca"/"CA" gives true, while 12 against 15 gives false.
     */
    private fun checkIsSameResident(employeePreviousPaystubYtd: GetEmployeePreviousPaystubYtdResponse?,currentStateCode: String?,residentCityId: Int?): Boolean {
        if (residentCityId != null) {
            employeePreviousPaystubYtd?.let { ytd ->
                if (ytd.residentCity != null) {
                    if ((checkIsSameWorkLocation(ytd, currentStateCode))) {
                        return residentCityId == ytd.residentCity
                    }
                }
            }
        }

        return false
    }

    /**
     * Needs only an existing previous paystub: it returns the response's per-earning YTD list, or
     * null.
     */
    fun EmployeeEarningsYtd(employeePreviousPaystubYtd: GetEmployeePreviousPaystubYtdResponse?): Vector<EmployeeEarningsYtd>? {
        if (checkIsPreviousPaystubExist(employeePreviousPaystubYtd = employeePreviousPaystubYtd)) {
            if (employeePreviousPaystubYtd != null) {
                return employeePreviousPaystubYtd.employeeEarningsYtd
            }
        }
        return null
    }

    /**
     * The existence test that every getter depends on. A null response gives false; otherwise the
     * response's own flag decides, so a non-null response can still report that no previous
     * paystub exists.
     */
    fun checkIsPreviousPaystubExist(employeePreviousPaystubYtd: GetEmployeePreviousPaystubYtdResponse?): Boolean {
        if (employeePreviousPaystubYtd == null) {
            return false
        }
        return employeePreviousPaystubYtd.isPreviousPaystubExist
    }
}
