/*
 * Holds numeric ids and display labels for pay, tax, discount and W-2 fields, plus helpers that
 * translate between them in both directions. Most helpers come in pairs: one turns a label into
 * its id and the other turns the id back into the same label, so the two tables in a pair must be
 * edited together. The list builders return labels in the order they are offered, and those labels
 * are the exact strings the lookups match, ignoring case. viewReceipt is the one method with side
 * effects: it requests a receipt through GetPaymentInvoiceReceipt, writes it to internal storage
 * and opens it as a PDF.
 */
package com.pelmerex.se123paystubs.utils

import android.content.Context
import android.widget.ProgressBar
import com.google.android.gms.common.util.Base64Utils
import com.pelmerex.se123paystubs.core.GetPaymentInvoiceReceiptResponse
import com.pelmerex.se123paystubs.core.GetPaymentReceiptRequest
import com.pelmerex.se123paystubs.webservices.service_classes.GetPaymentInvoiceReceipt

/**
 * As a Kotlin object this has a single instance, so its properties and functions are reached
 * through the object name with no instance to create.
 */
object ProjectEnums {

    /**
     * const val values are inlined into callers at compile time, so changing any id in this object
     * needs every caller recompiled to see the new value.
     */
    const val MILE = 233
    const val LOAD = 234
    const val DIEM = 235
    const val STOP = 236
    const val DETENTION = 237
    const val ACCESSORIAL = 238

    const val MOBILE_DISCOUNT_ACCESS = 82
    const val WEB_DISCOUNT_ACCESS = 81
    const val BOTH_DISCOUNT_ACCESS = 83

    const val ANDROIDPROMOTIONOFFER = 89
    const val DISCOUNT_TYPE_PERCENTAGE = 79

    const val DISCOUNT_TYPE_DOLLAR = 80

    const val FREE_PAY_STUB = 65

    /**
     * Unlike the other constants these two are String values, so they are compared as text, not as
     * numbers.
     */
    const val FORM_W2_INPROGRESS = "INPROGRESS"
    const val FORM_W2_TRANSMITTED = "EFIELD"

    const val FIRSTPAYSTUB = 86
    const val PAYABLE = 87

    // STATE NAME -> STATE TYPES FOR INFO
    const val SIT_StateWithholdingType = 220
    const val SUTA_StateWithholdingType = 221

    // EMPLOYEE TYPE CONTRACTOR
    const val CONTRACTOR_EMPLOYEE_TYPE=90

    // EMPLOYEE TYPE EMPLOYEE
    const val EMPLOYEE_EMPLOYEE_TYPE=9

    // PAYTYPE ENUMS START
    const val HOURLY_SalaryType = 157
    /**
     * getSalaryTypeFromEnum compares against these two ids, and any other id gives null there.
     */
    const val SALARIED_SalaryType = 158

    // PAYTYPE ENUMS END

    // CORRECTIPON REQUEST ENUM START
    const val USER_CorrectionType = 209
    const val SUPPORT_CorrectionType = 210
    // CORRECTIPON REQUEST ENUM END


    // CORRECTIPON REQUEST STATUS ENUM START
    const val OPEN_PAY_STUB_CORRECTION_STATUS = 151
    /**
     * The status ids are not contiguous (151 to 153, then 202, 203, 215 and 246), so check them by
     * exact value, never by range.
     */
    const val IN_PROGRESS_PAY_STUB_CORRECTION_STATUS = 152
    const val RESOLVED_PAY_STUB_CORRECTION_STATUS = 153
    const val DUPLICATE_PAY_STUB_CORRECTION_STATUS = 202
    const val AWAITING_FOR_USER_RESPONSE_PAY_STUB_CORRECTION_STATUS = 203
    const val IGNORED_PAY_STUB_CORRECTION_STATUS = 215
    const val DECLINED_PAY_STUB_CORRECTION_STATUS = 246
    // CORRECTIPON REQUEST STATUS ENUM END


    // PAY DEDUCTION TYPES ENUM START
    const val DEDUCTION_TAX_TYPE_PRETAX = 77
    const val DEDUCTION_TAX_TYPE_POSTTAX = 78
    // PAY DEDUCTION TYPES ENUM END

    // RATE
    const val RATE = 46
    // FLAT AMOUNT
    const val FLATAMOUNT = 47


    // NEW YORK RESIDENT CITY ENUM START

    const val NEW_YORK_CITY=128
    /**
     * getNewYorkResidentCityString and getNewYorkResidentCityId map these three ids to and from
     * their labels; Yonkers (127) sits below New York City (128).
     */
    const val YONKERS_CITY=127
    const val OTHERS_NEW_YORK_RESIDENT_CITY=129

    // NEW YORK RESIDENT CITY ENUM END


    // DELAWARE RESIDENT CITY START


    const val WILMINGTON_DELAWARE_RESIDENT_CITY=226
    const val OTHERS_DELAWARE_RESIDENT_CITY=227

    // DELAWARE RESIDENT CITY END




    val instructionsCodeImagePaths: ArrayList<String>
        @JvmStatic get() {
            val paths = ArrayList<String>()

            // The three instruction images are numbered 1 to 3 and added in that order.
            paths.add("https://paystub-assets.example/StaticFiles/Box%2012%20Instructions/instruction-1.png")
            paths.add("https://paystub-assets.example/StaticFiles/Box%2012%20Instructions/instruction-2.png")
            paths.add("https://paystub-assets.example/StaticFiles/Box%2012%20Instructions/instruction-3.png")

            return paths
        }


    /**
     * Fetches the invoice for one cart and opens it as a PDF. A null context or a null or empty
     * cart id returns at once, without showing progress or calling the service. Otherwise the
     * progress bar is shown first and hidden again in both the success and the failure callback,
     * so any new exit path added inside a callback must also hide it.
     */
    @JvmStatic
    fun viewReceipt(context: Context?, progress_status: ProgressBar?, paystubCartId: String?) {

        if (context == null) {
            return
        }
        if (paystubCartId.isNullOrEmpty()) {
            return
        }


        UtilProgress.showProgress(context, progress_status, true)

        val getPaymentReceiptRequest = GetPaymentReceiptRequest()
        // paystubCartId is non-null here because the isNullOrEmpty check above would have
        // returned, and Kotlin smart-casts it.
        getPaymentReceiptRequest.paystubCartId = paystubCartId

        GetPaymentInvoiceReceipt().getPaymentReceipt(
            context, getPaymentReceiptRequest, object :
                GetPaymentInvoiceReceipt.OnResultListener {
                override fun onResultSuccess(result: GetPaymentInvoiceReceiptResponse?) {
                    UtilProgress.hideProgress(context, progress_status)

                    // Progress is already hidden at this point, so a null result ends quietly,
                    // with the bar gone and no message.
                    if (result == null) {
                        return
                    }


                    // An absent or empty invoice also ends quietly; only a non-empty payload is
                    // decoded and shown.
                    if (!result.paymentInvoice.isNullOrEmpty()) {


                        // The payload is Base64 text: it is decoded to raw bytes and written under
                        // a file name derived only from the cart id with its special characters
                        // removed.
                        val file = S3Utils.saveToInternalStorage(
                            context,
                            UtilsClass.removeAllSpecialCharactersFromString(paystubCartId),
                            Base64Utils.decode(result.paymentInvoice)
                        )


                        // Opening happens only after the write, because viewPdf takes the file
                        // that saveToInternalStorage returned.
                        val pdfView = PdfView()
                        pdfView.viewPdf(context, file)

                    }


                }

                // On failure the bar is hidden and UtilsClass.responseError gets the result code
                // and the request string; msg and baseUrl are not passed on.
                override fun onResultFail(resultCode: Int, msg: String?, baseUrl: String?, reqString: String?) {
                    UtilProgress.hideProgress(context, progress_status)
                    UtilsClass.responseError(context, resultCode, reqString)
                }
            }
        )


    }


    /**
     * Maps ids 1 to 6 to status labels. Ids 3 to 6 come back wrapped in a font tag with a color,
     * so the result is HTML markup and must be rendered as such, while 1 and 2 are plain text.
     * Null and any other id, e.g. 0 or 7, give null.
     */
    @JvmStatic
    fun getW2FilingStatusFromId(id: Int?): String? {
        return when (id) {
            null -> null
            1 -> "Draft"
            2 -> "Blank"
            3 -> "<font color='#3364A2'>Transmitted</font>"
            4 -> "<font color='#3364A2'>Send To Agency</font>"
            5 -> "<font color='#70a960'>Accepted</font>"
            6 -> "<font color='#E84128'>Rejected</font>"
            else -> null

        }


    }


    // Compensation Payment Types
    val compensationTypeList: ArrayList<String>
        get() {
            // These are the five labels, in this order, that getCompensationTypeEnumId accepts;
            // the getter has no @JvmStatic, so Java callers reach it through INSTANCE.
            val compensationTypeList = ArrayList<String>()

            compensationTypeList.add("Per Hour")
            compensationTypeList.add("Per Week")
            compensationTypeList.add("Per Month")
            compensationTypeList.add("Per Quarter")
            compensationTypeList.add("Per Annum")

            return compensationTypeList
        }


    /**
     * Inverse of getCompensationTypeEnumId. The ids 32, 33, 34 and 35 are hour, week, month and
     * annum, and 84 is quarter, so the ids do not follow list order. Null or any other id gives
     * null; e.g. 33 gives "Per Week".
     */
    fun getCompensationTypeFromEnum(compensationTypeEnum: Int?): String? {

        if (compensationTypeEnum == null) {
            return null
        }

        try {


            if (compensationTypeEnum == 32) {
                return "Per Hour"
            } else if (compensationTypeEnum == 33) {
                return "Per Week"
            } else if (compensationTypeEnum == 34) {
                return "Per Month"
            } else if (compensationTypeEnum == 84) {
                return "Per Quarter"
            } else if (compensationTypeEnum == 35) {
                return "Per Annum"
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        return null
    }

    /**
     * Reads the HOURLY_SalaryType and SALARIED_SalaryType constants (157 and 158); null or any
     * other id gives null.
     */
    fun getSalaryTypeFromEnum(salaryTypeEnum: Int?): String? {

        if (salaryTypeEnum == null) {
            return null
        }

        try {


            if (salaryTypeEnum == HOURLY_SalaryType) {
                return "Hourly Employee"
            } else if (salaryTypeEnum == SALARIED_SalaryType) {
                return "Salaried Employee"
            }
        } catch (ex: Exception) {
            ex.printStackTrace()
        }

        return null
    }




    /**
     * Matches the label ignoring case and returns its id. It returns 0 when
     * UtilsClass.isValidString rejects the text or no label matches, so callers must treat 0 as
     * none, unlike the reverse lookup, which uses null. E.g. "per quarter" gives 84, which
     * getCompensationTypeFromEnum turns back into "Per Quarter".
     */
    fun getCompensationTypeEnumId(compensationType: String?): Int {
        var Id = 0

        if (UtilsClass.isValidString(compensationType)) {

            if (compensationType.equals("Per Hour", ignoreCase = true)) {
                Id = 32
            } else if (compensationType.equals(
                    "Per Week",
                    ignoreCase = true
                )
            ) {
                Id = 33
            } else if (compensationType.equals(
                    "Per Month",
                    ignoreCase = true
                )
            ) {
                Id = 34
            } else if (compensationType.equals(
                    "Per Quarter",
                    ignoreCase = true
                )
            ) {
                Id = 84
            } else if (compensationType.equals(
                    "Per Annum",
                    ignoreCase = true
                )
            ) {
                Id = 35
            } else if (compensationType.equals(
                    "Per Quarter",
                    ignoreCase = true
                )
            ) {
                Id = 84
            }

        }

        return Id
    }




    /**
     * Gives ids 11 to 13 for the three labels of get2019FederalFilingStatusList, compared ignoring
     * case; anything else gives 0.
     */
    fun getFederalTaxesFilingStatus2019(filingStatus: String?): Int {
        var id = 0

        if (UtilsClass.isValidString(filingStatus)) {

            if (filingStatus.equals("Single", ignoreCase = true)) {
                id = 11
            } else if (filingStatus.equals("Married", ignoreCase = true)) {
                id = 12
            } else if (filingStatus.equals(
                    "Married but withhold at higher Single rate",
                    ignoreCase = true
                )
            ) {
                id = 13
            }

        }


        return id
    }

    /**
     * Starts at 14, so null, invalid or unmatched text yields the Single id rather than 0, and
     * only "Married" moves it to 16. E.g. "married" gives 16 and "Divorced" gives 14.
     */
    fun getFederalTaxesFilingStatusNormal(filingStatus: String?): Int {
        var id = 14

        if (UtilsClass.isValidString(filingStatus)) {

            if (filingStatus.equals("Single", ignoreCase = true)) {
                id = 14
            } else if (filingStatus.equals("Married", ignoreCase = true)) {
                id = 16
            }

        }


        return id

    }


    /**
     * Gives ids 14 to 18 and 20 for the labels of get2020FederalFilingStatusList; unmatched text
     * gives 0. Plain "Married" also maps to 16, the same id as "Married filing jointly", so
     * getFederalTaxesFilingStatusString with both flags true turns it back into "Married filing
     * jointly", not "Married".
     */
    fun getFederalTaxesFilingStatus2020(filingStatus: String?): Int {
        var id = 0

        if (UtilsClass.isValidString(filingStatus)) {

            if (filingStatus.equals("Single", ignoreCase = true)) {
                id = 14
            } else if (filingStatus.equals("Married filing separately", ignoreCase = true)) {
                id = 15
            } else if (filingStatus.equals("Married filing jointly", ignoreCase = true)) {
                id = 16
            } else if (filingStatus.equals("Married", ignoreCase = true)) {
                id = 16
            } else if (filingStatus.equals("Qualifying widow(er)", ignoreCase = true)) {
                id = 17
            } else if (filingStatus.equals("Head of household", ignoreCase = true)) {
                id = 18
            } else if (filingStatus.equals("Qualifying widow(er)", ignoreCase = true)) {
                id = 17
            } else if (filingStatus.equals("Nonresident alien", ignoreCase = true)) {
                id = 20
            }

        }


        return id

    }

    /**
     * Picks the table from the two flags. isSimpleType true with is2020 true uses the 2020 ids,
     * isSimpleType true with is2020 false uses the 2019 ids, and isSimpleType false uses the
     * normal ids 14 and 16 whatever is2020 is. Any null argument, or an id missing from the chosen
     * table, gives "". E.g. (false, true, 16) gives "Married", while (true, false, 16) gives "".
     */
    fun getFederalTaxesFilingStatusString(
        isSimpleType: Boolean?,
        is2020: Boolean?,
        filingStatus: Int?
    ): String {
        if (isSimpleType == null || is2020 == null || filingStatus == null) {
            return ""
        }

        if (isSimpleType) {

            if (is2020) {
                if (filingStatus == 14) return "Single" //default
                else if (filingStatus == 15) return "Married filing separately"
                else if (filingStatus == 16) return "Married filing jointly"
                else if (filingStatus == 17) return "Qualifying widow(er)"
                else if (filingStatus == 18) return "Head of household"
                else if (filingStatus == 20) return "Nonresident alien"

            } else {

                if (filingStatus == 11) return "Single"
                else if (filingStatus == 12) return "Married"
                else if (filingStatus == 13) return "Married but withhold at higher Single rate"
            }
        } else {
            if (filingStatus == 14) return "Single" //default
            else if (filingStatus == 16) return "Married"

        }

        return ""
    }


    /**
     * Returns the position itself for 0, 1 and 2 and null for any other value, e.g. 3 or -1, so
     * the call passes the value through and range-checks it at once.
     */
    fun getGaPersonalAllowance(position: Int): Int? {


        return when (position) {
            0 -> {
                0
            }
            1 -> {
                1
            }
            2 -> {
                2
            }
            else -> {
                null
            }
        }

    }


    /**
     * Inverse of getNewYorkResidentCityId; null or an unknown id gives an empty string rather than
     * null.
     */
    fun getNewYorkResidentCityString(stateTaxesCityId: Int?): String {

        var string = ""

        if (stateTaxesCityId == null) {
            return string
        }

        if (stateTaxesCityId == NEW_YORK_CITY) {
            string = "New York City"
        } else if (stateTaxesCityId == YONKERS_CITY) {
            string = "Yonkers City"
        } else if (stateTaxesCityId == OTHERS_NEW_YORK_RESIDENT_CITY) {
            string = "Others"
        }




        return string
    }

    /**
     * Null or empty text gives null, as does a label that is none of the three. Matching ignores
     * case, so "yonkers city" gives YONKERS_CITY (127).
     */
    fun getNewYorkResidentCityId(residentCity: String?): Int? {

        if (residentCity.isNullOrEmpty()) {
            return null

        }


        if (residentCity.equals("New York City", ignoreCase = true)) {
            return NEW_YORK_CITY
        } else if (residentCity.equals("Yonkers City", ignoreCase = true)) {
            return YONKERS_CITY
        } else if (residentCity.equals("Others", ignoreCase = true)) {
            return OTHERS_NEW_YORK_RESIDENT_CITY
        }

        return null

    }



    /**
     * Looks up the state first, then the status label within it, and returns that state's id or
     * null. Null also comes back when either argument fails UtilsClass.isValidString, for IL, for
     * a state without a table and for an unmatched label. The IL check ignores case, but every
     * other state is compared with ==, so callers must pass upper-case codes; labels are matched
     * ignoring case. E.g. ("NJ", "head of household") gives 143.
     */
    fun getStateTaxesFilingStatusEnumId(state: String?, filingStatus: String?): Int? {
        var id: Int? = null

        if (!UtilsClass.isValidString(state) || !UtilsClass.isValidString(filingStatus)) {
            return id
        }
        if (state.equals("IL", ignoreCase = true)) {
            return null
        } else if (state == "DE") {

            if (filingStatus.equals("Single", ignoreCase = true)) {
                id = 223
            } else if (filingStatus.equals("Married", ignoreCase = true)) {
                id = 224
            } else if (filingStatus.equals(
                    "Married but with Higher Single Rate",
                    ignoreCase = true
                )
            ) {
                id = 225
            }

        } else if (state == "SC") {

            if (filingStatus.equals("Single", ignoreCase = true)) {
                id = 21
            } else if (filingStatus.equals("Married", ignoreCase = true)) {
                id = 22
            } else if (filingStatus.equals(
                    "Married but withhold at higher Single rate",
                    ignoreCase = true
                )
            ) {
                id = 23
            }


        } else if (state == "NC") {

            // The NC labels bundle two statuses into one string, so the caller must pass the whole
            // text as written here, apart from case.
            if (filingStatus.equals("Single or Married Filing Separately", ignoreCase = true)) {
                id = 24
            } else if (filingStatus.equals(
                    "Married Filing, Jointly or Surviving Spouse",
                    ignoreCase = true
                )
            ) {
                id = 25
            } else if (filingStatus.equals("Head of Household", ignoreCase = true)) {
                id = 26
            }


        } else if (state == "GA") {

            // The GA labels carry a letter prefix such as "A- " that is part of the match, so
            // "Single" alone gives null for GA.
            if (filingStatus.equals("A- Single", ignoreCase = true)) {
                id = 27
            } else if (filingStatus.equals(
                    "B- Married Filling Joint, Both Spouses Working",
                    ignoreCase = true
                )
            ) {
                id = 28
            } else if (filingStatus.equals(
                    "C- Married Filing Joint, One Spouse Working",
                    ignoreCase = true
                )
            ) {
                id = 29
            } else if (filingStatus.equals(
                    "D- Married Filing Separately",
                    ignoreCase = true
                )
            ) {
                id = 30
            } else if (filingStatus.equals("E- Head of Household", ignoreCase = true)) {
                id = 31
            }


        } else if (state == "IL") {
            return id
        } else if (state == "CA") {

         if (filingStatus.equals("Single", ignoreCase = true)) {
                id = 67
            } else if (filingStatus.equals("Married", ignoreCase = true)) {
                id = 68
            } else if (filingStatus.equals("Head of Household", ignoreCase = true)) {
                id = 69
            }

        } else if (state == "NY") {

            // The NY single label is matched as written, with "house hold" as two words; any other
            // spelling gives null.
            if (filingStatus.equals("Single or Head of house hold", ignoreCase = true)) {
                id = 130
            } else if (filingStatus.equals("Married", ignoreCase = true)) {
                id = 131
            } else if (filingStatus.equals("Married but withhold at higher single rate", ignoreCase = true)) {
                id = 132
            }

        } else if (state == "NJ") {

            // NJ ids 140 and 142 are the two that getRateEnumIdNJ and getRateStringFromEnumIdNJ
            // reject.
            if (filingStatus.equals("Single", ignoreCase = true)) {
                id = 140
            } else if (filingStatus.equals(
                    "Married/Civil Union Couple Joint",
                    ignoreCase = true
                )
            ) {
                id = 141
            } else if (filingStatus.equals(
                    "Married/Civil Union Partner Separate",
                    ignoreCase = true
                )
            ) {
                id = 142
            } else if (filingStatus.equals(
                    "Head of Household",
                    ignoreCase = true
                )
            ) {
                id = 143
            } else if (filingStatus.equals(
                    "Qualifying Widow(er)/Surviving Civil Union Partner",
                    ignoreCase = true
                )
            ) {
                id = 144
            }

        } else if (state == "DC") {

            if (filingStatus.equals("Single", ignoreCase = true)) {
                id = 163
            } else if (filingStatus.equals(
                    "Married or Domestic Partner Filing Jointly",
                    ignoreCase = true
                )
            ) {
                id = 164
            } else if (filingStatus.equals(
                    "Married Filing Separately",
                    ignoreCase = true
                )
            ) {
                id = 165
            } else if (filingStatus.equals(
                    "Head of Household",
                    ignoreCase = true
                )
            ) {
                id = 166
            } else if (filingStatus.equals(
                    "Married or Domestic Partners Filing Separately On Same Return",
                    ignoreCase = true
                )
            ) {
                id = 167
            }

        }
        else if (state == "CT") {

            if (filingStatus.equals("Single", ignoreCase = true)) {
                id = 204
            } else if (filingStatus.equals(
                    "Married Filing Separately",
                    ignoreCase = true
                )
            ) {
                id = 205
            } else if (filingStatus.equals(
                    "Married Filing Jointly",
                    ignoreCase = true
                )
            ) {
                id = 206
            } else if (filingStatus.equals(
                    "Qualifying Widow(er)",
                    ignoreCase = true
                )
            ) {
                id = 207
            } else if (filingStatus.equals(
                    "Head of Household",
                    ignoreCase = true
                )
            ) {
                id = 208
            }

        }
        else if (state == "LA") {

            if (filingStatus.equals("Single", ignoreCase = true)) {
                id = 242
            } else if (filingStatus.equals(
                    "Married",
                    ignoreCase = true
                )
            ) {
                id = 243
            } else if (filingStatus.equals(
                    "No Exemptions or Dependents Claimed",
                    ignoreCase = true
                )
            ) {
                id = 244
            }

        }

        return id
    }

    /**
     * Reverse of getStateTaxesFilingStatusEnumId for the same states. It gives "" for null input,
     * IL, states without a table and ids from another state's range; e.g. ("CA", 140) gives ""
     * even though 140 is NJ Single. States are compared exactly, so lower-case codes also give "".
     */
    fun getStateTaxesFilingStatusString(state: String?, filingStatus: Int?): String {


        if (state == null || filingStatus == null) {
            return ""
        }


        if (state == "DE") {

            if (filingStatus == 223) return "Single"
            else if (filingStatus == 224) return "Married"
            else if (filingStatus == 225) return "Married but with Higher Single Rate"

        } else if (state == "SC") {


            if (filingStatus == 21) return "Single"
            else if (filingStatus == 22) return "Married"
            else if (filingStatus == 23) return "Married but withhold at higher Single rate"

        } else if (state == "NC") {


            if (filingStatus == 24) return "Single or Married Filing Separately"
            else if (filingStatus == 25) return "Married Filing, Jointly or Surviving Spouse"
            else if (filingStatus == 26) return "Head of Household"

        } else if (state == "GA") {


            if (filingStatus == 27) return "A- Single"
            else if (filingStatus == 28) return "B- Married Filling Joint, Both Spouses Working"
            else if (filingStatus == 29) return "C- Married Filing Joint, One Spouse Working"
            else if (filingStatus == 30) return "D- Married Filing Separately"
            else if (filingStatus == 31) return "E- Head of Household"


        } else if (state == "IL") {
            return ""
        } else if (state == "CA") {
            if (filingStatus == 67) return "Single"
            else if (filingStatus == 68) return "Married"
            else if (filingStatus == 69) return "Head of Household"

        } else if (state == "NY") {

            if (filingStatus == 130) return "Single or Head of house hold"
            else if (filingStatus == 131) return "Married"
            else if (filingStatus == 132) return "Married but withhold at higher single rate"

        }
        else if (state == "NJ") {

            if (filingStatus == 140) return "Single"
            else if (filingStatus == 141) return "Married/Civil Union Couple Joint"
            else if (filingStatus == 142) return "Married/Civil Union Partner Separate"
            else if (filingStatus == 143) return "Head of Household"
            else if (filingStatus == 144) return "Qualifying Widow(er)/Surviving Civil Union Partner"

        }
        else if (state == "DC") {

            if (filingStatus == 163) return "Single"
            else if (filingStatus == 164) return "Married or Domestic Partner Filing Jointly"
            else if (filingStatus == 165) return "Married Filing Separately"
            else if (filingStatus == 166) return "Head of Household"
            else if (filingStatus == 167) return "Married or Domestic Partners Filing Separately On Same Return"

        }
        else if (state == "LA") {

            if (filingStatus == 242) return "Single"
            else if (filingStatus == 243) return "Married"
            else if (filingStatus == 244) return "No Exemptions or Dependents Claimed"

        }
        else if (state == "CT") {

            if (filingStatus == 204) return "Single"
            else if (filingStatus == 205) return "Married Filing Separately"
            else if (filingStatus == 206) return "Married Filing Jointly"
            else if (filingStatus == 207) return "Qualifying Widow(er)"
            else if (filingStatus == 208) return "Head of Household"

        }


        return ""
    }

    /**
     * True only for the eight codes FL, TX, TN, AK, SD, NV, NH and WY, compared ignoring case;
     * null or empty gives false. isUnSupportedState uses this to keep these states from being
     * reported as unsupported.
     */
    fun isNoWHDState(state: String?): Boolean {

        var isNoWHDstate = false


        if (state.isNullOrEmpty()) {
            return false
        }


        try {

            isNoWHDstate =
                state.equals(
                    "FL",
                    ignoreCase = true
                ) || state.equals("TX", ignoreCase = true)
                        || state.equals("TN", ignoreCase = true)
                        || state.equals("AK", ignoreCase = true)
                        || state.equals("SD", ignoreCase = true)
                        || state.equals("NV", ignoreCase = true)
                        || state.equals("NH", ignoreCase = true)
                        || state.equals("WY", ignoreCase = true)

        } catch (ex: Exception) {
            ex.printStackTrace()
        }





        return isNoWHDstate
    }

    /**
     * True for the fourteen codes listed, ignoring case. The list includes IL, WA, MA and AZ,
     * which have no filing-status table in the lookups above, so a supported state can still get
     * null from getStateTaxesFilingStatusEnumId.
     */
    fun isSupportedState(state: String?): Boolean {

        var supportedState = false

        if (state.isNullOrEmpty()) {
            return false
        }

        try {

            supportedState =
                state.equals(
                    "CA",
                    ignoreCase = true
                ) || state.equals("IL", ignoreCase = true)
                        || state.equals("GA", ignoreCase = true)
                        || state.equals("SC", ignoreCase = true)
                        || state.equals("NC", ignoreCase = true)
                        || state.equals("NY", ignoreCase = true)
                        || state.equals("NJ", ignoreCase = true)
                        || state.equals("WA", ignoreCase = true)
                        || state.equals("DC", ignoreCase = true)
                        || state.equals("CT", ignoreCase = true)
                        || state.equals("MA", ignoreCase = true)
                        || state.equals("AZ", ignoreCase = true)
                        || state.equals("DE", ignoreCase = true)
                        || state.equals("LA", ignoreCase = true)

        } catch (ex: Exception) {
            ex.printStackTrace()
        }


        return supportedState
    }

    /**
     * Null or empty counts as unsupported. A valid code is unsupported when isSupportedState
     * rejects it, except the no-withholding states, which always give false here. E.g. "TX" gives
     * false, "ca" gives false and "OH" gives true. A non-empty string that
     * UtilsClass.isValidString rejects stays true.
     */
    fun isUnSupportedState(state: String?): Boolean {


        if (state.isNullOrEmpty()) {
            return true
        }

        var unSupported = true

        if (UtilsClass.isValidString(state)) {

            unSupported = !isSupportedState(state)

            // States without wage withholding are not treated as unsupported
            if (isNoWHDState(state)) {
                unSupported = false
            }
        }

        return unSupported
    }

    /**
     * Labels for the normal table, in the order of ids 14 and 16 from
     * getFederalTaxesFilingStatusNormal; each call returns a new list.
     */
    fun getNormalFederalFilingStatusList(): ArrayList<String> {
            val normalFederalFilingStatusList = ArrayList<String>()

            normalFederalFilingStatusList.add("Single")
            normalFederalFilingStatusList.add("Married")

            return normalFederalFilingStatusList
        }

    /**
     * The three 2019 labels, in the order of ids 11, 12 and 13.
     */
    fun get2019FederalFilingStatusList(): ArrayList<String> {
            val federalFilingStatusList = ArrayList<String>()

            federalFilingStatusList.add("Single")
            federalFilingStatusList.add("Married")
            federalFilingStatusList.add("Married but withhold at higher Single rate")

            return federalFilingStatusList

        }


    /**
     * The six 2020 labels, in the order of ids 14, 15, 16, 17, 18 and 20. Plain "Married" is
     * accepted by getFederalTaxesFilingStatus2020 but is not offered here.
     */
    fun get2020FederalFilingStatusList(): ArrayList<String> {
            val federalFilingStatusList = ArrayList<String>()

            federalFilingStatusList.add("Single")
            federalFilingStatusList.add("Married filing separately")
            federalFilingStatusList.add("Married filing jointly")
            federalFilingStatusList.add("Qualifying widow(er)")
            federalFilingStatusList.add("Head of household")
            federalFilingStatusList.add("Nonresident alien")

            return federalFilingStatusList

        }


    /**
     * value is an NJ filing-status id. A null value, 140 (Single) or 142 (Married/Civil Union
     * Partner Separate) gives null before the rate is looked at, as does a null rate id. Otherwise
     * 145 to 149 give the letters A to E, and any other id gives null; e.g. (141, 147) gives "C".
     */
    fun getRateStringFromEnumIdNJ(value: Int?, rateEnumId: Int?): String? {

        var rate: String? = null

        if (rateEnumId == null || value == null || value == 140 || value == 142) {
            return null
        }


        if (rateEnumId == 145) {
            rate = "A"
        } else if (rateEnumId == 146) {
            rate = "B"
        } else if (rateEnumId == 147) {
            rate = "C"
        } else if (rateEnumId == 148) {
            rate = "D"
        } else if (rateEnumId == 149) {
            rate = "E"
        }


        return rate
    }

    /**
     * Inverse of getRateStringFromEnumIdNJ, with the same filing-status guard. Letters match
     * ignoring case, e.g. (143, "e") gives 149, while (140, "A") gives null.
     */
    fun getRateEnumIdNJ( value: Int?,rateString: String?): Int? {

        var id: Int? = null

        if (rateString.isNullOrEmpty() || value == null || value == 140 || value == 142) {
            return null


        }


        if (rateString.equals("A", ignoreCase = true)) {
            id = 145
        } else if (rateString.equals("B", ignoreCase = true)) {
            id = 146
        } else if (rateString.equals("C", ignoreCase = true)) {
            id = 147
        } else if (rateString.equals("D", ignoreCase = true)) {
            id = 148
        } else if (rateString.equals("E", ignoreCase = true)) {
            id = 149
        }
        return id
    }


    /**
     * Maps 194 to 197 to A through D, 199 to F and 200 to "No Form"; 198, null or any other id
     * gives null.
     */
    fun getWithholdingCodeStringFromEnumIdCT(value: Int?): String? {


        var string: String? = null


        if (value == null) {
            return string
        }


        if (value == 194) {
            string = "A"
        } else if (value == 195) {
            string = "B"
        } else if (value == 196) {
            string = "C"
        } else if (value == 197) {
            string = "D"
        } else if (value == 199) {
            string = "F"
        } else if (value == 200) {
            string = "No Form"
        }


        return string
    }

    /**
     * Inverse of the CT mapping, ignoring case; e.g. "no form" gives 200, and null, empty or any
     * other text gives null.
     */
    fun getWithholdingCodeEnumIdCT(value: String?): Int? {

        var id: Int? = null

        if (value.isNullOrEmpty()) {
            return id

        }


        if (value.equals("A", ignoreCase = true)) {
            id = 194
        } else if (value.equals("B", ignoreCase = true)) {
            id = 195
        } else if (value.equals("C", ignoreCase = true)) {
            id = 196
        } else if (value.equals("D", ignoreCase = true)) {
            id = 197
        } else if (value.equals("F", ignoreCase = true)) {
            id = 199
        } else if (value.equals("No Form", ignoreCase = true)) {
            id = 200
        }


        return id
    }


      val w2Codes: ArrayList<String>
        /**
         * Builds a new list on each read. Index 0 holds the "--Select--" placeholder, so it is not
         * a code, and the codes run from A to HH after it.
         */
        @JvmStatic get() {

            val codes: ArrayList<String> = ArrayList<String>()
            codes.add("--Select--")
            codes.add("A")
            codes.add("B")
            codes.add("C")
            codes.add("D")
            codes.add("E")
            codes.add("F")
            codes.add("G")
            codes.add("H")
            codes.add("J")
            codes.add("K")

            codes.add("L")
            codes.add("M")
            codes.add("N")
            codes.add("P")
            codes.add("Q")
            codes.add("R")
            codes.add("S")
            codes.add("T")
            codes.add("V")
            codes.add("W")

            codes.add("Y")
            codes.add("Z")

            codes.add("AA")
            codes.add("BB")
            codes.add("CC")
            codes.add("DD")
            codes.add("EE")
            codes.add("FF")
            codes.add("GG")
            codes.add("HH")


            return codes
        }

      val suffixList: ArrayList<String>
        /**
         * Same pattern as w2Codes: a fresh list on each read, with "--Select--" at index 0 before
         * the name suffixes.
         */
        @JvmStatic get() {
            val codes: ArrayList<String> = ArrayList<String>()
            codes.add("--Select--")
            codes.add("Jr")
            codes.add("Sr")
            codes.add("II")
            codes.add("III")
            codes.add("IV")
            codes.add("V")
            codes.add("VI")
            codes.add("VII")


            return codes
        }


    /**
     * Trims the label and matches it ignoring case against seven payer types, returning the
     * matching code, or "" for null, empty or unknown text. E.g. "  regular (form 944) " gives
     * "REGULAR944", and getPayerTypeKeyFromValue maps it back to "Regular (Form 944)", so the two
     * tables must stay in step.
     */
    @JvmStatic
    fun getPayerTypeValueFromKey(key: String?): String {

        if (key.isNullOrEmpty()) return ""

        // Trimming first lets labels with stray leading or trailing spaces still match.
        val trim = key.trim()

        val value: String
        if (trim.equals("Regular (Form 941)", ignoreCase = true)) {
            value = "REGULAR941"
        } else if (trim.equals("Regular (Form 944)", ignoreCase = true)) {
            value = "REGULAR944"
        } else if (trim.equals("Agricultural (Form 943)", ignoreCase = true)) {
            value = "AGRICULTURAL943"
        } else if (trim.equals("Household", ignoreCase = true)) {
            value = "HOUSEHOLD"
        } else if (trim.equals("Military", ignoreCase = true)) {
            value = "MILITARY"
        } else if (trim.equals("Medicare", ignoreCase = true)) {
            value = "MEDICAREQUALGOVEM"
        } else if (trim.equals("Railroad (Form CT-1)", ignoreCase = true)) {
            value = "RAILROADFORMCT1"
        } else {
            value = ""
        }

        return value
    }


    /**
     * Reverse of getPayerTypeValueFromKey. The result always uses the label's own casing, e.g.
     * "medicarequalgovem" gives "Medicare".
     */
    @JvmStatic
    fun getPayerTypeKeyFromValue(value: String?): String {

        if (value.isNullOrEmpty()) return ""

        val trim = value.trim()

        val key: String
        if (trim.equals("REGULAR941", ignoreCase = true)) {
            key = "Regular (Form 941)"
        } else if (trim.equals("REGULAR944", ignoreCase = true)) {
            key = "Regular (Form 944)"
        } else if (trim.equals("AGRICULTURAL943", ignoreCase = true)) {
            key = "Agricultural (Form 943)"
        } else if (trim.equals("HOUSEHOLD", ignoreCase = true)) {
            key = "Household"
        } else if (trim.equals("MILITARY", ignoreCase = true)) {
            key = "Military"
        } else if (trim.equals("MEDICAREQUALGOVEM", ignoreCase = true)) {
            key = "Medicare"
        } else if (trim.equals("RAILROADFORMCT1", ignoreCase = true)) {
            key = "Railroad (Form CT-1)"
        } else {
            key = ""
        }


        return key
    }


    /**
     * Maps the two employer codes to their labels after trimming and ignoring case; anything else,
     * including null or empty, gives "". E.g. "STATEORLOCALNON501C" gives "Tax Exempt Employer".
     */
    @JvmStatic
    fun getEmployerTypeKeyFromValue(value: String?): String {

        if (value.isNullOrEmpty()) return ""

        val trim = value.trim()

        val key: String
        if (trim.equals("NONEAPPLY", ignoreCase = true)) {
            key = "None Apply"
        } else if (trim.equals("STATEORLOCALNON501C", ignoreCase = true)) {
            key = "Tax Exempt Employer"
        } else {
            key = ""
        }

        return key
    }


    /**
     * Reverse of getEmployerTypeKeyFromValue; e.g. " Tax Exempt Employer " is trimmed and gives
     * "STATEORLOCALNON501C".
     */
    @JvmStatic
    fun getEmployerTypeValueFromKey(key: String?): String {

        if (key.isNullOrEmpty()) return ""

        val trim = key.trim()

        val value: String
        if (trim.equals("None Apply", ignoreCase = true)) {
            value = "NONEAPPLY"
        } else if (trim.equals("Tax Exempt Employer", ignoreCase = true)) {
            value = "STATEORLOCALNON501C"
        } else {
            value = ""
        }

        return value
    }

}
