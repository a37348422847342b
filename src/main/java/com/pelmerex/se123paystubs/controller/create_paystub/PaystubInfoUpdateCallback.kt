package com.pelmerex.se123paystubs.controller.create_paystub

import com.pelmerex.se123paystubs.core.EmployeePaystubInfo
import com.pelmerex.se123paystubs.core.PaystubSummaryGetResponse

/**
 * Listener for handling updates to the paystub information of an employee.
 * Updates both the local response and the fragment's response when changes are made.
 *
 * @param owner The LoadPreviewDataCallback instance associated with the update.
 * @param summaryGetResponse The local response containing the paystub summary information.
 * @param index The index of the employee's paystub information in the summary response.
 */
class PaystubInfoUpdateCallback(
    private val owner: LoadPreviewDataCallback,
    private val summaryGetResponse: PaystubSummaryGetResponse,
    private val index: Int
) : PreviewPayStubFragment.OnTemplateInstantUpdate {
    /**
     * Updates the paystub information for the specified employee in both the local and the fragment's responses.
     *
     * @param employeePaystubInfo The updated EmployeePaystubInfo.
     */
    override fun templateInstantUpdate(employeePaystubInfo: EmployeePaystubInfo) {
        // Update the local response with the new employeePaystubInfo
        summaryGetResponse.employeePaystubInfo.set(index, employeePaystubInfo)

        // Update the fragment's response with the new employeePaystubInfo
        owner.fragment.paystubSummaryGetResponse?.employeePaystubInfo?.set(index, employeePaystubInfo)
    }
}
