/*
 * Shows the tax forms menu screen. It inflates its layout, sets the toolbar title, and wires the
 * form W2 and form 1099misc entries so that a tap hands the matching in-progress fragment to
 * UtilsClass.beginFragmentTransaction for the dashboard container. The click listeners are found
 * through requireView(), so they can only be attached once the view has been created.
 */
package com.pelmerex.se123paystubs.controller.tax_forms

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.controller.tax_forms.form1099misc.Form1099miscInProgressFragment
import com.pelmerex.se123paystubs.controller.tax_forms.w2.FormW2InProgressFragment
import com.pelmerex.se123paystubs.controller.tax_forms.w2.W2InfoFragment
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView

class TaxFormsFragment : Fragment() {
    /**
     * A factory that callers use instead of the constructor; it takes no arguments, so the
     * fragment starts without an arguments bundle.
     */
    companion object {
        @JvmStatic
        fun fragmentInstance(): TaxFormsFragment {
            return TaxFormsFragment()
        }
    }


    override fun onCreateView(
            inflater: LayoutInflater, container: ViewGroup?,
            savedInstanceState: Bundle?
    ): View? {
        // Inflate the layout for this fragment
        return inflater.inflate(R.layout.fragment_tax_forms, container, false)
    }

    /**
     * Listeners are attached here rather than in onCreateView because setOnCLickListeners calls
     * requireView(), which throws until onCreateView has returned the inflated view.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        setUpScreen()
        UtilsClass.setToolBarTitle("Tax Forms")

    }

    private fun setUpScreen() {
        setOnCLickListeners()
    }

    private fun navigateToFormW2InProgressFragment() {
        val fragment = FormW2InProgressFragment.fragmentInstance()
        UtilsClass.beginFragmentTransaction(fragment, fragmentManager, R.id.dashboardContainer)
    }

    private fun navigateToW2InfoFragment() {
        val fragment = W2InfoFragment.fragmentInstance(null)
        UtilsClass.beginFragmentTransaction(fragment, fragmentManager, R.id.dashboardContainer)
    }

    private fun setOnCLickListeners() {
        // If the layout lacks this id, findViewById returns null and no listener is set; a tap
        // navigates only when UtilsClass.continuousClickCheck returns true for the clicked view.
        requireView().findViewById<SpanTextView?>(R.id.stv_formW2)?.setOnClickListener {
            if (UtilsClass.continuousClickCheck(it)) {
                navigateToFormW2InProgressFragment()
            }
        }
        requireView().findViewById<SpanTextView?>(R.id.stv_form1099misc)?.setOnClickListener {
            if (UtilsClass.continuousClickCheck(it))
                navigateToForm1099miscInProgressFragment()
        }
    }

    private fun navigateToForm1099miscInProgressFragment() {
        val fragment = Form1099miscInProgressFragment.fragmentInstance()
        UtilsClass.beginFragmentTransaction(fragment, fragmentManager, R.id.dashboardContainer)
    }
}
