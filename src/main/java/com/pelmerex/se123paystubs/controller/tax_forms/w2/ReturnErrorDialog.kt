/*
 * Shows a dialog listing return errors, one inflated row per ReturnErrors entry, in a window sized
 * by UtilsClass.setWindow90Percent. onCreate sets the layout first. loadOnCreate then reads the
 * active user, builds the rows and wires the buttons, so every findViewById call has the inflated
 * layout to search. The host fragment picks the mode. When it is EFileInformationFragment, each
 * row shows a Fix Me link that passes the row's returnId, the user id and this dialog to
 * W2Utils.getFormW2ReturnDetail, and the heading reads validate_return. Otherwise the links stay
 * hidden and a fix-errors button only dismisses the dialog.
 */
package com.pelmerex.se123paystubs.controller.tax_forms.w2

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

class ReturnErrorDialog(
    private val mContext: Context,
    private val returnErrorsList: ArrayList<ReturnErrors>,
    private val fragment: Fragment?
) : Dialog(mContext) {

    /**
     * Read once during creation and used only when a Fix Me link is tapped; if no active user is
     * found, the request is made with a null UserId.
     */
    private var epsUser: eps_User? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.return_error_dialog)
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
        // An empty list adds no rows, so only the heading and the buttons show.
        if (returnErrorsList.isNullOrEmpty()) return
        val size = returnErrorsList.size
        for (i in 0 until size) {
            // Rows that fail to inflate come back null and are skipped, so fewer rows can show
            // than the list holds.
            getErrorView(returnErrorsList[i])?.let { view ->
                findViewById<LinearLayout?>(R.id.ll_returnErrorsListView)?.addView(view)
            }
        }
    }

    private fun getErrorView(returnErrorsModel: ReturnErrors?): View? {
        returnErrorsModel ?: return null
        try {
            return UtilsClass.getViewByLayoutInflater(
                mContext,
                findViewById(R.id.ll_returnErrorsListView),
                R.layout.return_error_view
            )?.apply {
                findViewById<SpanTextView?>(R.id.stv_errorCode)?.text = returnErrorsModel.errorCode
                findViewById<SpanTextView?>(R.id.stv_errorMessage)?.text =
                    returnErrorsModel.errorMessage
                // Fix Me appears only for the e-file host, which matches the heading mode chosen
                // in setOnClick.
                findViewById<SpanTextView?>(R.id.stv_FixMe)?.visibility =
                    if (isFromEFileClass()) View.VISIBLE else View.GONE
                findViewById<SpanTextView?>(R.id.stv_FixMe)?.setOnClickListener {
                    if (UtilsClass.continuousClickCheck(it)) {
                        // The progress bar is looked up on the dialog rather than on the row,
                        // hence the qualified this@ReturnErrorDialog, and the dialog itself is
                        // passed along too.
                        W2Utils.getFormW2ReturnDetail(
                            mContext,
                            this@ReturnErrorDialog.findViewById<ProgressBar>(R.id.progressBar),
                            epsUser?.UserId,
                            returnErrorsModel.returnId,
                            fragment,
                            this@ReturnErrorDialog
                        )
                    }
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
            return null
        }
    }

    private fun setOnClick() {
        findViewById<ImageView?>(R.id.closeIcon)?.setOnClickListener { dismiss() }
        findViewById<SpanTextView?>(R.id.stv_fixErrors)?.setOnClickListener { dismiss() }
        findViewById<SpanTextView?>(R.id.stv_fixErrors)?.visibility =
            if (isFromEFileClass()) {
                findViewById<SpanTextView?>(R.id.stv_heading)?.text =
                    UtilsClass.getStringFromRes(context, R.string.validate_return)
                View.GONE
            } else {
                findViewById<SpanTextView?>(R.id.stv_heading)?.text =
                    UtilsClass.getStringFromRes(context, R.string.return_errors)
                View.VISIBLE
            }
    }

    private fun isFromEFileClass(): Boolean {
        // With no fragment the empty string is compared, so a null host counts as not the e-file
        // screen.
        return fragment?.javaClass?.simpleName ?: ""  == EFileInformationFragment.getClassName()
    }
}
