package com.pelmerex.se123paystubs.controller.create_paystub

import android.view.View
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.utils.widget.CustomSpinner

/**
 * Listener for handling a change in template type for the paystub.
 * Updates the paystub information based on the selected template type.
 *
 * @param listener The template spinner item click listener.
 * @param position The selected position in the spinner.
 * @param view The view associated with the spinner item.
 */
class TemplateTypeChangeCallback(
    private val listener: TemplateSpinnerItemClickListener,
    private val position: Int,
    private val view: View
) : PreviewPayStubFragment.OnChangeTemplateType {
    /**
     * Sets the new template type for the paystub information and triggers an instant update callback.
     */
    override fun changeTemplateType() {
        // Update the paystub template ID in the employeePaystubInfo
        listener.employeePaystubInfo.paystubTemplateId =
            listener.fragment.epsPaystubtemplates?.get(position)?.paystubTemplateId

        // Use the custom spinner to set the selection
        view.findViewById<CustomSpinner>(R.id.csPaysyubTemplateType)?.setSelection(position)

        // Trigger the instant template update callback
        listener.onTemplateInstantUpdate.templateInstantUpdate(listener.employeePaystubInfo)
    }
}
