package com.pelmerex.se123paystubs.controller.create_paystub

import android.view.View
import com.pelmerex.se123paystubs.core.EmployeePaystubInfo
import com.pelmerex.se123paystubs.utils.widget.CustomSpinner

/**
 * Listener for handling spinner item click events related to template selection.
 *
 * @param fragment The PreviewPayStubFragment that changes the template type.
 * @param employeePaystubInfo Information related to the employee's paystub.
 * @param onTemplateInstantUpdate Callback to handle instant template updates.
 */
class TemplateSpinnerItemClickListener(
    val fragment: PreviewPayStubFragment,
    val employeePaystubInfo: EmployeePaystubInfo,
    val onTemplateInstantUpdate: PreviewPayStubFragment.OnTemplateInstantUpdate
) : CustomSpinner.onSpinnerItemClickListener {
    /**
     * Callback when a spinner item is clicked.
     *
     * @param position The position of the selected item.
     * @param view The view associated with the clicked item.
     */
    override fun onSpinnerItemClick(position: Int, view: View) {
        // The template is not applied here. The fragment calls TemplateTypeChangeCallback later,
        // which uses this listener, the position and the view to set the template id and the
        // spinner selection.
        fragment.changeTemplateType(
            employeePaystubInfo.paystubEmployeeInfoId,
            position,
            TemplateTypeChangeCallback(this, position, view)
        )

    }
}
