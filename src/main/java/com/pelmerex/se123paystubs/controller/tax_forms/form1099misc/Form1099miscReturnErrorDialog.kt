/*
 * Shows a dialog that lists return errors, one inflated row per ReturnErrors entry, each row with
 * its error code and message. The rows go into the ll_returnErrorsListView container in list
 * order. The owning fragment decides the mode. When its simple class name matches
 * Form1099miscEFileInformationFragment.getClassName(), each row gets a Fix Me action and the
 * heading reads validate_return. Otherwise Fix Me is hidden, the heading reads return_errors, and
 * a fix-errors button that only closes the dialog is shown. onCreate must set the content view
 * before any findViewById lookup.
 */
package com.pelmerex.se123paystubs.controller.tax_forms.form1099misc

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar

import androidx.fragment.app.Fragment

import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.core.ReturnErrors
import com.pelmerex.se123paystubs.core.eps_User
import com.pelmerex.se123paystubs.repository.UserRepository
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView

/**
 * The fragment may be null, which always selects the non-e-file mode, and it is also passed on to
 * Form1099miscUtils.callGetReturnDetail.
 */
class Form1099miscReturnErrorDialog(
    private val mContext: Context,
    private val returnErrorsList: ArrayList<ReturnErrors>,
    private val fragment: Fragment?
) : Dialog(mContext) {
    /**
     * Loaded once in getActiveUser. If the repository returns null, Fix Me still fires, but with a
     * null user id.
     */
    private var epsUser: eps_User? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.return_error_dialog)
        // Window sizing runs after setContentView so it applies to the inflated layout.
        UtilsClass.setWindow90Percent(window)
        loadOnCreate()
    }

    private fun loadOnCreate() {
        getActiveUser()
        loadListView()
        setOnClick()
    }

    private fun getActiveUser() {
        epsUser = UserRepository.getActiveUserDetail(mContext)
    }

    private fun loadListView() {
        // An empty list leaves the container with no rows, while the heading and buttons are still
        // set up.
        if (returnErrorsList.isEmpty()) return
        for (returnErrorsModel in returnErrorsList) {
            val errorView = getErrorView(returnErrorsModel)
            if (errorView != null)
                // Rows for null models, or rows that failed to build, are skipped, so the shown
                // count can be smaller than the list size.
                findViewById<LinearLayout>(R.id.ll_returnErrorsListView)?.addView(errorView)
        }
    }

    private fun getErrorView(returnErrorsModel: ReturnErrors?): View? {
        if (returnErrorsModel == null) return null
        try {
            // Inflated against the list container. A null result drops this row.
            val returnErrorView = UtilsClass.getViewByLayoutInflater(
                mContext,
                findViewById<LinearLayout>(R.id.ll_returnErrorsListView),
                R.layout.return_error_view
            ) ?: return null

            returnErrorView.findViewById<SpanTextView>(R.id.stv_errorCode)
                ?.setText(returnErrorsModel.errorCode)
            returnErrorView.findViewById<SpanTextView>(R.id.stv_errorMessage)
                ?.setText(returnErrorsModel.errorMessage)

            val isFromEFileClass = isFromEFileClass()
            returnErrorView.findViewById<SpanTextView>(R.id.stv_FixMe)
                ?.visibility = if (isFromEFileClass) View.VISIBLE else View.GONE

            returnErrorView.findViewById<SpanTextView>(R.id.stv_FixMe)
                ?.setOnClickListener {
                    // The detail call runs only when UtilsClass.continuousClickCheck accepts the
                    // tapped view.
                    if (UtilsClass.continuousClickCheck(it)) {
                        // The dialog itself and the fragment are handed over together with this
                        // row's returnId and a false flag.
                        Form1099miscUtils.callGetReturnDetail(
                            mContext,
                            findViewById<ProgressBar>(R.id.progressBar),
                            epsUser?.UserId,
                            returnErrorsModel.returnId,
                            false,
                            fragment,
                            this
                        )
                    }
                }
            return returnErrorView
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    private fun setOnClick() {
        findViewById<ImageView>(R.id.closeIcon)?.setOnClickListener {
            dismiss()
        }
        findViewById<SpanTextView>(R.id.stv_fixErrors)?.setOnClickListener {
            dismiss()
        }
        // Setting the heading text is a side effect inside the visibility expression, so the
        // heading and the button stay in step.
        findViewById<SpanTextView>(R.id.stv_fixErrors)?.visibility = if (isFromEFileClass()) {
            findViewById<SpanTextView>(R.id.stv_heading)?.text =
                UtilsClass.getStringFromRes(context, R.string.validate_return)
            View.GONE
        } else {
            findViewById<SpanTextView>(R.id.stv_heading)?.text =
                UtilsClass.getStringFromRes(context, R.string.return_errors)
            View.VISIBLE
        }
    }

    private fun isFromEFileClass(): Boolean {
        // A null fragment compares as an empty string.
        return (fragment?.javaClass?.simpleName ?: "") == Form1099miscEFileInformationFragment.getClassName()
    }
}
