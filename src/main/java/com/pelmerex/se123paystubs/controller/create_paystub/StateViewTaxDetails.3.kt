package com.pelmerex.se123paystubs.controller.create_paystub

import android.content.Context
import android.view.View
import android.widget.LinearLayout
import android.widget.RadioButton
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.utils.ProjectEnums
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanSpinner

object StateViewTaxDetails {
  private var SC: String? = "SC"
  private var NC: String? = "NC"
  private var GA: String? = "GA"
  private var IL: String? = "IL"
  private var CA: String? = "CA"
  private var NY: String? = "NY"
  private var NJ: String? = "NJ"
  private var DC: String? = "DC"
  private var CT: String? = "CT"

  private var DE: String? = "DE"
  private var LA: String? = "LA"

  /**
   * Every lookup below goes through this shared view with ?., so while it is null the methods
   * change nothing.
   */
  var stateView: View? = null

  /**
   * This method validate for exemption yes or no in massachussetes
   * @param massachusettsView : this will hold the view of Massachusetts
   * **/
  fun validateExemptForMA(massachusettsView: View?) {
    massachusettsView?.let {
      // When exemption is Yes, the allowance fields are emptied and every yes/no group is forced
      // to No before it is hidden. This stops hidden answers from carrying over. The No branch
      // only makes the fields visible again and keeps their values.
      if (UtilsClass.isValidBoolean(it.findViewById<RadioButton>(R.id.rb_Exempt_Yes_MA)?.isChecked)) {
        it.findViewById<SpanEditText>(R.id.etStateTotalAllowances_MA)?.setVisibility(View.GONE)
        it.findViewById<SpanEditText>(R.id.etStateTotalAllowances_MA)?.setText("")
        it.findViewById<SpanEditText>(R.id.etStateAdditionalWithHoldAmount_MA)?.setVisibility(View.GONE)
        it.findViewById<SpanEditText>(R.id.etStateAdditionalWithHoldAmount_MA)?.setText("")
        it.findViewById<LinearLayout>(R.id.ll_headOfHousehold_MA)?.setVisibility(View.GONE)
        it.findViewById<RadioButton>(R.id.rb_HeadOfHouseHold_No_MA)?.isChecked = true
        it.findViewById<LinearLayout>(R.id.ll_SpouseBlindness_MA)?.setVisibility(View.GONE)
        it.findViewById<RadioButton>(R.id.rb_SpouseBlindness_No_MA)?.isChecked = true
        it.findViewById<LinearLayout>(R.id.ll_PersonalBlindness_MA)?.setVisibility(View.GONE)
        it.findViewById<RadioButton>(R.id.rb_PersonalBlindness_No_MA)?.isChecked = true
        it.findViewById<LinearLayout>(R.id.ll_FullTimeStudent_MA)?.setVisibility(View.GONE)
        it.findViewById<RadioButton>(R.id.rb_FullTimeStudent_No_MA)?.isChecked = true
      }
      else{
        it.findViewById<SpanEditText>(R.id.etStateTotalAllowances_MA)?.setVisibility(View.VISIBLE)
        it.findViewById<SpanEditText>(R.id.etStateAdditionalWithHoldAmount_MA)?.setVisibility(View.VISIBLE)
        it.findViewById<LinearLayout>(R.id.ll_headOfHousehold_MA)?.setVisibility(View.VISIBLE)
        it.findViewById<LinearLayout>(R.id.ll_SpouseBlindness_MA)?.setVisibility(View.VISIBLE)
        it.findViewById<LinearLayout>(R.id.ll_PersonalBlindness_MA)?.setVisibility(View.VISIBLE)
        it.findViewById<LinearLayout>(R.id.ll_FullTimeStudent_MA)?.setVisibility(View.VISIBLE)
      }
      // Runs in both branches, after visibility has been set.
      validateViewMoreForMA(it)
    }
  }
  /**
   * This method shows the rate layout of New Jersey only for filing statuses that need it,
   * otherwise it clears the rate and hides the layout
   * **/
  fun onItemClickOfStateFilingStatusNJ() {
    // A null id comes from no selection or an unmatched label. Null, 140 and 142 all hide the rate
    // layout. Every other id shows it.
    var item = ProjectEnums.getStateTaxesFilingStatusEnumId(NJ, stateView?.findViewById<SpanSpinner>(R.id.ssStateFilingStatus_NJ)?.getSelectedItem())
    if(item == null || item == 140 || item == 142){
      // The rate is cleared before the layout is hidden, so a rate picked earlier is not kept for
      // a status that has no rate.
      stateView?.findViewById<SpanSpinner>(R.id.ssRate_NJ)?.setSelectionByString("")
      stateView?.findViewById<LinearLayout>(R.id.ll_RateLayout)?.setVisibility(View.GONE)
    }else{
      stateView?.findViewById<LinearLayout>(R.id.ll_RateLayout)?.setVisibility(View.VISIBLE)
    }
  }
  /**
   * This method will return header of the state W-4 text with state name
   * @param state : this will hold state name
   * @param mContext : this will hold current context
   * **/
 private fun getHeading(state: String?, mContext: Context): String {
    var heading: String = ""
    if (state.isNullOrEmpty()) {
      heading = mContext.resources.getString(R.string.state_w_4)
    } else {
      // DC is compared ignoring case and gets a spelled-out name. Any other code is used as given,
      // e.g. "CA" gives "CA " followed by the state_w_4 string.
      if (state.equals(DC, true)) {
        heading = "Washington DC " + mContext.resources.getString(R.string.state_w_4)
      } else {
        heading = state + " " + mContext.resources.getString(R.string.state_w_4)
      }
    }
    return heading
  }

  /**
   * This method fills the state filing status spinners of the given state
   * @param state : this will hold state name
   * **/
  fun setStateFilingSpinner(state: String?) {
    // States are compared with exact, case-sensitive ==. IL and any unlisted code leave the
    // spinners untouched.
    if (state == DE){
      var defaultFilingAdapter: ArrayList<String>? = ArrayList()
      defaultFilingAdapter?.add("Single")
      defaultFilingAdapter?.add("Married")
      defaultFilingAdapter?.add("Married but with Higher Single Rate")
      stateView?.findViewById<SpanSpinner>(R.id.ssStateFilingStatus_DE)?.setAdapter(defaultFilingAdapter)

      var cityAdapter: ArrayList<String>? = ArrayList()
      cityAdapter?.add("Wilmington")
      cityAdapter?.add("Others")
      stateView?.findViewById<SpanSpinner>(R.id.ssCity_DE)?.setAdapter(cityAdapter)
      // Position 1 is "Others", the default city.
      stateView?.findViewById<SpanSpinner>(R.id.ssCity_DE)?.setSelectedPosition(1)
    }
    else if (state == CT) {
      var defaultFilingAdapter: ArrayList<String>? = ArrayList()
      defaultFilingAdapter?.add("Single")
      defaultFilingAdapter?.add("Married Filing Separately")
      defaultFilingAdapter?.add("Married Filing Jointly")
      defaultFilingAdapter?.add("Qualifying Widow(er)")
      defaultFilingAdapter?.add("Head of Household")
      stateView?.findViewById<SpanSpinner>(R.id.ssStateFilingStatus_CT)?.setAdapter(defaultFilingAdapter)
      // Called once before the listener is attached, so the codes match the status shown on load.
      validateStateFilingStatusItemClickCT()
      // Connecticut withholding codes depend on the selected filing status
      stateView?.findViewById<SpanSpinner>(R.id.ssStateFilingStatus_CT)?.setOnItemSelectedListener { _, _ ->
        validateStateFilingStatusItemClickCT()
      }
    }
    else if (state == SC) {
      var defaultFilingAdapter: ArrayList<String>? = ArrayList()
      defaultFilingAdapter?.add("Single")
      defaultFilingAdapter?.add("Married")
      defaultFilingAdapter?.add("Married but withhold at higher Single rate")
      // SC, NC and DC share one spinner id, so each call replaces whatever list was set there
      // before.
      stateView?.findViewById<SpanSpinner>(R.id.csStateFilingStatus_SC_NC_DC)?.setAdapter(defaultFilingAdapter)
    } else if (state == DC) {
      var defaultFilingAdapter: ArrayList<String>? = ArrayList()
      defaultFilingAdapter?.add("Single")
      defaultFilingAdapter?.add("Married or Domestic Partner Filing Jointly")
      defaultFilingAdapter?.add("Married Filing Separately")
      defaultFilingAdapter?.add("Head of Household")
      defaultFilingAdapter?.add("Married or Domestic Partners Filing Separately On Same Return")
      stateView?.findViewById<SpanSpinner>(R.id.csStateFilingStatus_SC_NC_DC)?.setAdapter(defaultFilingAdapter)
    } else if (state == NC) {
      var defaultFilingAdapter: ArrayList<String>? = ArrayList()
      defaultFilingAdapter?.add("Single or Married Filing Separately")
      defaultFilingAdapter?.add("Married Filing, Jointly or Surviving Spouse")
      defaultFilingAdapter?.add("Head of Household")
      stateView?.findViewById<SpanSpinner>(R.id.csStateFilingStatus_SC_NC_DC)?.setAdapter(defaultFilingAdapter)

    } else if (state == GA) {
      var defaultFilingAdapter: ArrayList<String>? = ArrayList()
      defaultFilingAdapter?.add("A- Single")
      defaultFilingAdapter?.add("B- Married Filling Joint, Both Spouses Working")
      defaultFilingAdapter?.add("C- Married Filing Joint, One Spouse Working")
      defaultFilingAdapter?.add("D- Married Filing Separately")
      defaultFilingAdapter?.add("E- Head of Household")
      stateView?.findViewById<SpanSpinner>(R.id.csStateFilingStatus_GA)?.setAdapter(defaultFilingAdapter)
      // -1 is passed before any filing status has been picked. Afterwards the listener passes the
      // selected position.
      setPersonalSpinner(state,-1)
      // Georgia personal allowances depend on the selected filing status
      stateView?.findViewById<SpanSpinner>(R.id.csStateFilingStatus_GA)?.setOnItemSelectedListener { _, position ->
        setPersonalSpinner(state, position)
      }

    } else if (state == IL) {

    } else if (state == CA) {

      var defaultFilingAdapter: ArrayList<String>? = ArrayList()
      defaultFilingAdapter?.add("Single")
      defaultFilingAdapter?.add("Married")
      defaultFilingAdapter?.add("Head of Household")
      stateView?.findViewById<SpanSpinner>(R.id.csStateFilingStatus_CA)?.setAdapter(defaultFilingAdapter)

    } else if (state == NY) {
      var defaultFilingAdapter: ArrayList<String>? = ArrayList()
      defaultFilingAdapter?.add("Single or Head of house hold")
      defaultFilingAdapter?.add("Married")
      defaultFilingAdapter?.add("Married but withhold at higher single rate")
      stateView?.findViewById<SpanSpinner>(R.id.ssStateFilingStatus_NY)?.setAdapter(defaultFilingAdapter)
      var resident: ArrayList<String>? = ArrayList()
      resident?.add("New York City")
      resident?.add("Yonkers City")
      resident?.add("Others")
      stateView?.findViewById<SpanSpinner>(R.id.ssResident_NY)?.setAdapter(resident)
      // "Others" is the default residence, and the call below applies the city withholding rule
      // for it on load.
      stateView?.findViewById<SpanSpinner>(R.id.ssResident_NY)?.setSelectionByString("Others")

      setCityWithholdingAmountFunctionality(stateView)
      // City withholding amount depends on the selected residence
      stateView?.findViewById<SpanSpinner>(R.id.ssResident_NY)?.setOnItemSelectedListener { _, _ ->
        setCityWithholdingAmountFunctionality(stateView)
      }


    } else if (state == NJ) {

      var defaultFilingAdapter: ArrayList<String>? = ArrayList()
      defaultFilingAdapter?.add("Single")
      defaultFilingAdapter?.add("Married/Civil Union Couple Joint")
      defaultFilingAdapter?.add("Married/Civil Union Partner Separate")
      defaultFilingAdapter?.add("Head of Household")
      defaultFilingAdapter?.add("Qualifying Widow(er)/Surviving Civil Union Partner")

      stateView?.findViewById<SpanSpinner>(R.id.ssStateFilingStatus_NJ)?.setAdapter(defaultFilingAdapter)

      var resident: ArrayList<String>? = ArrayList()
      // These letters are the New Jersey rate choices shown in ll_RateLayout. Whether that layout
      // is visible depends on onItemClickOfStateFilingStatusNJ.
      resident?.add("A")
      resident?.add("B")
      resident?.add("C")
      resident?.add("D")
      resident?.add("E")
      stateView?.findViewById<SpanSpinner>(R.id.ssRate_NJ)?.setAdapter(resident)

    } else if (state == LA) {
      var defaultFilingAdapter: ArrayList<String>? = ArrayList()
      defaultFilingAdapter?.add("Single")
      defaultFilingAdapter?.add("Married")
      defaultFilingAdapter?.add("No Exemptions or Dependents Claimed")
      stateView?.findViewById<SpanSpinner>(R.id.ssStateFilingStatus_LA)?.setAdapter(defaultFilingAdapter)
      var defaultAllowanceAdapter: ArrayList<String>? = ArrayList()
      // Index 0 is a placeholder, so "Zero" is at position 1.
      defaultAllowanceAdapter?.add("-Select-")
      defaultAllowanceAdapter?.add("Zero")
      defaultAllowanceAdapter?.add("One")
      defaultAllowanceAdapter?.add("Two")
      stateView?.findViewById<SpanSpinner>(R.id.ssAllowances_LA)?.setAdapter(defaultAllowanceAdapter)
    }
  }

  /**
   * This method fills the Connecticut withholding codes according to the selected filing status
   * **/
  fun validateStateFilingStatusItemClickCT() {
    // Exceptions are printed and swallowed, so a failure leaves the withholding spinner as it was.
    try {
      // No selection or an empty label hides the withholding code spinner. The null check comes
      // first, so the later !! is only reached when the selected item is not null.
      if (stateView?.findViewById<SpanSpinner>(R.id.ssStateFilingStatus_CT)?.selectedItem == null || stateView?.findViewById<SpanSpinner>(R.id.ssStateFilingStatus_CT)?.selectedItem?.isEmpty()!!) {
        stateView?.findViewById<SpanSpinner>(R.id.ssWithholdingCode_CT)?.setVisibility(View.GONE)
        return
      }
      stateView?.findViewById<SpanSpinner>(R.id.ssWithholdingCode_CT)?.setVisibility(View.VISIBLE)
      var defaultWithHoldingCodeCTAdapter: ArrayList<String>? = ArrayList()
      // Labels are matched ignoring case against the Connecticut filing list built in
      // setStateFilingSpinner. Renaming a label there without changing it here sends that status
      // to the final else branch, which hides the codes.
      if (stateView?.findViewById<SpanSpinner>(R.id.ssStateFilingStatus_CT)?.selectedItem?.equals("Single", true)!!) {
        defaultWithHoldingCodeCTAdapter?.add("F")
        defaultWithHoldingCodeCTAdapter?.add("No Form")
        stateView?.findViewById<SpanSpinner>(R.id.ssWithholdingCode_CT)?.setAdapter(defaultWithHoldingCodeCTAdapter)
      } else if (stateView?.findViewById<SpanSpinner>(R.id.ssStateFilingStatus_CT)?.selectedItem?.equals("Married Filing Separately", true)!!) {
        // Married Filing Separately, Married Filing Jointly and Qualifying Widow(er) all offer the
        // same codes: A, C, D and No Form.
        defaultWithHoldingCodeCTAdapter?.add("A")
        defaultWithHoldingCodeCTAdapter?.add("C")
        defaultWithHoldingCodeCTAdapter?.add("D")
        defaultWithHoldingCodeCTAdapter?.add("No Form")
        stateView?.findViewById<SpanSpinner>(R.id.ssWithholdingCode_CT)?.setAdapter(defaultWithHoldingCodeCTAdapter)

      } else if (stateView?.findViewById<SpanSpinner>(R.id.ssStateFilingStatus_CT)?.selectedItem?.equals("Married Filing Jointly", true)!!) {
        defaultWithHoldingCodeCTAdapter?.add("A")
        defaultWithHoldingCodeCTAdapter?.add("C")
        defaultWithHoldingCodeCTAdapter?.add("D")
        defaultWithHoldingCodeCTAdapter?.add("No Form")
        stateView?.findViewById<SpanSpinner>(R.id.ssWithholdingCode_CT)?.setAdapter(defaultWithHoldingCodeCTAdapter)

      } else if (stateView?.findViewById<SpanSpinner>(R.id.ssStateFilingStatus_CT)?.selectedItem?.equals("Qualifying Widow(er)", true)!!) {
        defaultWithHoldingCodeCTAdapter?.add("A")
        defaultWithHoldingCodeCTAdapter?.add("C")
        defaultWithHoldingCodeCTAdapter?.add("D")
        defaultWithHoldingCodeCTAdapter?.add("No Form")
        stateView?.findViewById<SpanSpinner>(R.id.ssWithholdingCode_CT)?.setAdapter(defaultWithHoldingCodeCTAdapter)

      } else if (stateView?.findViewById<SpanSpinner>(R.id.ssStateFilingStatus_CT)?.selectedItem?.equals("Head of Household", true)!!) {
        defaultWithHoldingCodeCTAdapter?.add("B")
        defaultWithHoldingCodeCTAdapter?.add("No Form")
        stateView?.findViewById<SpanSpinner>(R.id.ssWithholdingCode_CT)?.setAdapter(defaultWithHoldingCodeCTAdapter)
      } else {
        stateView?.findViewById<SpanSpinner>(R.id.ssWithholdingCode_CT)?.setVisibility(View.GONE)
      }


    } catch (e: Exception) {
      e.printStackTrace()
    }
  }
}
