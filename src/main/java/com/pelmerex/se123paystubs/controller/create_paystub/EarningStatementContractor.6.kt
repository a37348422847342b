package com.pelmerex.se123paystubs.controller.create_paystub

import android.content.Context
import android.content.Intent
import android.view.MotionEvent
import android.view.View
import android.widget.CompoundButton
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.controller.signin.SignInOrSignUpActivity
import com.pelmerex.se123paystubs.core.eps_User
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.CustomSpinner
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanCheckBox
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView

/**
 * Contractor earning-statement screen. Every listener reads its views through mainView, so they
 * only work once mainView holds the inflated layout.
 */
class EarningStatementContractor : Fragment() {

    private var mContext: Context? = null
    /**
     * A null user is treated as signed out: preview then goes through sign-in before saving.
     */
    private var epsUser: eps_User? = null
    private var mainView: View? = null

    /*  setting onClick Listener to the views*/
    private fun setOnClickListener() {


        // Touch handling is separate from click handling, so a tap on the drawable can be consumed
        // before it becomes a click.
        mainView?.findViewById<SpanTextView>(R.id.tvWarningForAdditional)?.setOnTouchListener(object :
            View.OnTouchListener {
            override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
                // rawX is a screen coordinate but right is relative to the parent, so the hit test
                // only lines up when the view sits near the screen's left edge.
                // compoundDrawables[2] is the right-hand drawable, and it throws if none is set.
                if (motionEvent.action == MotionEvent.ACTION_UP) {
                    // a tap on the right-hand drawable dismisses the warning
                    if (motionEvent.rawX >= mainView?.findViewById<SpanTextView>(R.id.tvWarningForAdditional)!!.right - mainView?.findViewById<SpanTextView>(R.id.tvWarningForAdditional)!!.compoundDrawables[2]!!.bounds.width()
                    ) {
                        mainView?.findViewById<SpanTextView>(R.id.tvWarningForAdditional)!!.visibility = View.GONE
                        return true
                    }
                }
                // Returning false leaves every other touch to the view's normal handling.
                return false
            }
        })
        mainView?.findViewById<SpanTextView>(R.id.tvWarningForDeduction)?.setOnTouchListener(object :
            View.OnTouchListener {
            override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
                if (motionEvent.action == MotionEvent.ACTION_UP) {
                    // Same right-drawable hit test as the additional-earnings warning, but it
                    // dismisses the deduction warning.
                    if (motionEvent.rawX >= mainView?.findViewById<SpanTextView>(R.id.tvWarningForDeduction)!!.right - mainView?.findViewById<SpanTextView>(R.id.tvWarningForDeduction)!!.compoundDrawables[2]!!.bounds.width()
                    ) {
                        mainView?.findViewById<SpanTextView>(R.id.tvWarningForDeduction)!!.visibility = View.GONE
                        return true
                    }
                }
                return false
            }
        })
        mainView?.findViewById<CustomSpinner>(R.id.payScheduleSpinner)?.setOnItemClickListener(object :
            CustomSpinner.onSpinnerItemClickListener {
            override fun onSpinnerItemClick(position: Int, view: View) {
                // Changing the pay schedule recomputes the year-to-date figures in the earnings
                // rows. This throws if earningsLayout is absent.
                reloadYTDValues(mainView?.findViewById(R.id.earningsLayout)!!)
            }
        })
        mainView?.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox)?.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View) {
                onAdditionDeductionChkBoxClick()
            }
        })
        mainView?.findViewById<SpanCheckBox>(R.id.cbaddTimeOffPolicy)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                // Added policy rows are cleared on every toggle, so unchecking and checking again
                // starts with an empty list.
                mainView?.findViewById<LinearLayout>(R.id.addTimeOffPolicyLayout)?.removeAllViews()
                if (mainView?.findViewById<SpanCheckBox>(R.id.cbaddTimeOffPolicy)?.isChecked!!) {
                    mainView?.findViewById<SpanTextView>(R.id.tvAddTimeOffPolicyBtn)?.visibility = View.VISIBLE
                    mainView?.findViewById<SpanTextView>(R.id.tv_addTimeOffPolicyHelp)?.visibility = View.VISIBLE
                } else {
                    mainView?.findViewById<SpanTextView>(R.id.tvAddTimeOffPolicyBtn)?.visibility = View.GONE
                    mainView?.findViewById<SpanTextView>(R.id.tv_addTimeOffPolicyHelp)?.visibility = View.GONE
                }
                UtilsClass.validateAddTimeOffPolicyHelpVisibility(mainView?.findViewById(R.id.tv_addTimeOffPolicyHelp), mainView?.findViewById(R.id.addTimeOffPolicyLayout))
            }

        })
        mainView?.findViewById<SpanTextView>(R.id.tvAddTimeOffPolicyBtn)?.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View) {
                // Rows can only be added while the opt-in box is checked; otherwise the user gets
                // the time-off alert instead.
                if (mainView?.findViewById<SpanCheckBox>(R.id.cbaddTimeOffPolicy)?.isChecked!!) {
                    mainView?.findViewById<LinearLayout>(R.id.addTimeOffPolicyLayout)?.addView(getAddTimeOffPolicy())
                } else {
                    if (mContext != null) {
                        UtilsClass.showAlertForTimeoffPolicy(mContext!!)
                    }
                }
                UtilsClass.validateAddTimeOffPolicyHelpVisibility(mainView?.findViewById(R.id.tv_addTimeOffPolicyHelp), mainView?.findViewById(R.id.addTimeOffPolicyLayout))
            }
        })

        mainView?.findViewById<SpanEditText>(R.id.et_PayPeriodStart)?.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View) {
                if (UtilsClass.continuousClickCheck(view)) {
                    showPayPeriodStartDatePicker(
                        mainView?.findViewById(R.id.et_PayPeriodStart),
                        mainView?.findViewById(R.id.et_PayPeriodEnd)
                    )
                }
            }
        })
        mainView?.findViewById<SpanEditText>(R.id.et_PayPeriodEnd)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (UtilsClass.continuousClickCheck(view)) {
                    showPayPeriodEndDatePicker(
                        mainView?.findViewById(R.id.et_PayPeriodStart),
                        mainView?.findViewById(R.id.et_PayPeriodEnd)
                    )
                }
            }
        })
        mainView?.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox)
            ?.setOnTouchListener(object : View.OnTouchListener {
                override fun onTouch(view: View, motionEvent: MotionEvent): Boolean {
                    // Consuming ACTION_UP on the drawable stops the click, so tapping the help
                    // icon shows the popup without toggling the checkbox.
                    if (motionEvent.action == MotionEvent.ACTION_UP) {
                        // a tap on the right-hand drawable shows the help popup
                        if (motionEvent.rawX >= mainView?.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox)!!.right - mainView?.findViewById<SpanCheckBox>(
                                R.id.addAdditionDeductionChkBox
                            )!!.compoundDrawables[2]!!.bounds.width()
                        ) {
                            UtilsClass.popupDisplay(
                                mContext,
                                mContext?.resources?.getString(R.string.add_addition_and_deductions),
                                view
                            )
                            return true
                        }
                    }
                    return false
                }
            })

        mainView?.findViewById<SpanTextView>(R.id.previewPayStubBtn)?.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(view: View) {

                if (UtilsClass.continuousClickCheck(view)) {
                    // Inputs are validated before the sign-in check, so a signed-out user is only
                    // sent to sign in with a valid form.
                    if (isValidInputs()) {
                        if (epsUser == null) {
                            // This throws if the fragment has no context. The result of this
                            // launch comes back with request code 1000.
                            val intent = Intent(mContext!!, SignInOrSignUpActivity::class.java)
                            intent.putExtra("isFromEarning", true)
                            startActivityForResult(intent, 1000)
                        } else {
                            callSaveEmployeePaystubDetailsApi()
                        }
                    }
                }
            }
        })
        mainView?.findViewById<ImageView>(R.id.ivBackEarningStatement)?.setOnClickListener(object :
            View.OnClickListener {
            override fun onClick(v: View) {
                if (UtilsClass.continuousClickCheck(v))
                    navigateToPersonalDetails()
            }
        })
        mainView?.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox)
            ?.setOnCheckedChangeListener(object : CompoundButton.OnCheckedChangeListener {
                // The checked flag is read again from the view rather than taken from b. Checking
                // the box hides both opt-in warnings.
                override fun onCheckedChanged(compoundButton: CompoundButton, b: Boolean) {
                    var isSelected =
                        mainView?.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox)?.isChecked
                    if (UtilsClass.isValidBoolean(isSelected)) {
                        mainView?.findViewById<SpanTextView>(R.id.tvWarningForAdditional)?.visibility = View.GONE
                        mainView?.findViewById<SpanTextView>(R.id.tvWarningForDeduction)?.visibility = View.GONE

                    }
                }
            })
        mainView?.findViewById<SpanTextView>(R.id.addAdditionBtn)?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View) {
                var isSelected =
                    mainView?.findViewById<SpanCheckBox>(R.id.addAdditionDeductionChkBox)?.isChecked
                // The double-bang throws when the checkbox view cannot be found.
                if (isSelected!!) {
                    mainView?.findViewById<LinearLayout>(R.id.earningsLayout)
                        ?.addView(
                            getDefaultEarningsViewNew(
                                true,
                                mainView?.findViewById(R.id.earningsLayout)
                            )
                        )
                    // A successfully added row makes the opt-in warning unnecessary.
                    mainView?.findViewById<SpanTextView>(R.id.tvWarningForAdditional)!!.visibility = View.GONE
                } else {
                    if (mContext != null) {
                        // Without the opt-in, the warning's existing text gets an opt-in link
                        // tagged "addition", and the warning is shown instead of adding a row.
                        createAdditionDeductionLink(
                            mainView?.findViewById<SpanTextView>(R.id.tvWarningForAdditional)!!,
                            mainView?.findViewById<SpanTextView>(R.id.tvWarningForAdditional)!!.text.toString(),
                            mContext!!.resources.getString(R.string.opt_in_now),
                            "addition"
                        )
                        mainView?.findViewById<SpanTextView>(R.id.tvWarningForAdditional)!!.visibility =
                            View.VISIBLE
                    }
                }
            }
        })
        mainView?.findViewById<SpanTextView>(R.id.addDeductionsBtn)
            ?.setOnClickListener(AddDeductionsClickListener(this))
        mainView?.findViewById<SpanEditText>(R.id.et_PayDay)?.setOnClickListener(PayDayClickListener(this))
    }

}
