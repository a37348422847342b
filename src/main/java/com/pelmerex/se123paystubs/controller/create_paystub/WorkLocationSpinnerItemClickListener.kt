/*
 * Handles item clicks on a PersonalDetailsFragment's work-location spinner, reading and writing
 * the fragment's workLocations, mainView and epsCompanyInfo. Clicking an existing entry passes its
 * index to setWorkLocationDetails. Clicking the trailing entry first resets the spinner to the
 * first location, then opens CompanyAddressNewWorkLocationDialog for that location's business.
 * When the dialog saves, the new location's fields are copied into epsCompanyInfo, the address
 * text is cleared and the address adapter is rebuilt for the same business.
 */
package com.pelmerex.se123paystubs.controller.create_paystub

import android.view.View
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.controller.CompanyAddressNewWorkLocationDialog
import com.pelmerex.se123paystubs.core.WorkLocation
import com.pelmerex.se123paystubs.core.eps_CompanyInfo
import com.pelmerex.se123paystubs.utils.widget.CustomSpinner
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText

internal class WorkLocationSpinnerItemClickListener(private val fragment: PersonalDetailsFragment) : CustomSpinner.onSpinnerItemClickListener {
    override fun onSpinnerItemClick(position: Int, view: View) {
        // The item after the last work location opens the dialog for adding a new one
        if (fragment.workLocations != null && fragment.workLocations?.size == position) {
            // The business id comes from the first listed work location, so the new location is
            // created under that business. If no id is found, the click does nothing.
            var businessId: String? = null

            if (fragment.workLocations != null) {
                val workLocation = fragment.workLocations?.get(0)
                if (workLocation != null) {
                    businessId = workLocation.businessId
                }
            }
            if (businessId != null) {
                val businessId = businessId
                if (fragment.mainView != null) {
                    // Selection goes back to index 0 and its details are applied before the dialog
                    // opens, so the trailing entry never stays selected behind the dialog.
                    val csCompanyAddress = fragment.mainView!!.findViewById<CustomSpinner>(R.id.csCompanyAddress)
                    csCompanyAddress?.setSelection(0)
                }
                fragment.setWorkLocationDetails(0)
                // The dialog receives the fragment and the business id, and reports back through
                // the two callbacks below.
                CompanyAddressNewWorkLocationDialog(fragment, businessId, object :
                    CompanyAddressNewWorkLocationDialog.ClickListeners {
                    override fun onSaveCompanyAddress(workLocation: WorkLocation) {
                        // Company info is created on demand so the saved location can be stored
                        // even when none was set. Every WorkLocation field is then copied across,
                        // with isManualAddress going into isManualCompanyAddress.
                        if (fragment.epsCompanyInfo == null) {
                            fragment.epsCompanyInfo = eps_CompanyInfo()
                        }
                        if (fragment.epsCompanyInfo != null) {
                            fragment.epsCompanyInfo!!.workLocationId = workLocation.workLocationId
                        }
                        if (fragment.epsCompanyInfo != null) {
                            fragment.epsCompanyInfo!!.businessId = workLocation.businessId
                        }
                        if (fragment.epsCompanyInfo != null) {
                            fragment.epsCompanyInfo!!.companyLocation = workLocation.location
                        }
                        if (fragment.epsCompanyInfo != null) {
                            fragment.epsCompanyInfo!!.city = workLocation.city
                        }
                        if (fragment.epsCompanyInfo != null) {
                            fragment.epsCompanyInfo!!.address1 = workLocation.address1
                        }
                        if (fragment.epsCompanyInfo != null) {
                            fragment.epsCompanyInfo!!.address2 = workLocation.address2
                        }
                        if (fragment.epsCompanyInfo != null) {
                            fragment.epsCompanyInfo!!.stateId = workLocation.stateId
                        }
                        if (fragment.epsCompanyInfo != null) {
                            fragment.epsCompanyInfo!!.stateCode = workLocation.stateCode
                        }
                        if (fragment.epsCompanyInfo != null) {
                            fragment.epsCompanyInfo!!.countryCode = workLocation.countryCode
                        }
                        if (fragment.epsCompanyInfo != null) {
                            fragment.epsCompanyInfo!!.countryId = workLocation.countryId
                        }
                        if (fragment.epsCompanyInfo != null) {
                            fragment.epsCompanyInfo!!.zipCode = workLocation.zipCode
                        }
                        if (fragment.epsCompanyInfo != null) {
                            fragment.epsCompanyInfo!!.isManualCompanyAddress = workLocation.isManualAddress
                        }
                        // Clearing the address text is skipped when the fragment's view or the
                        // etCompanyAddress field is absent.
                        if (fragment.mainView != null) {
                            val etCompanyAddress = fragment.mainView!!.findViewById<SpanEditText>(R.id.etCompanyAddress)
                            if (etCompanyAddress != null) {
                                etCompanyAddress.setText("")
                            }
                        }
                        // Rebuilds the spinner's address adapter for the business that the new
                        // location was saved under.
                        fragment.setCompanyAddressAdapter(businessId)
                        fragment.setCompanyAddressAdapter(businessId)
                    }

                    // Passes the dialog's activity-for-result request on to the fragment.
                    override fun onStartActivityForResult() {
                        fragment.startActivityForResult()
                    }
                }).show()
            }
        } else {
            // Any other position is used directly as a list index, e.g. 0 to 2 when three work
            // locations exist. This branch also handles every click while workLocations is null.
            fragment.setWorkLocationDetails(position)
        }
    }
}
