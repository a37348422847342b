/*
 * Shows the active user's pay-schedule reminders as a list of rows and lets the user add one, edit
 * one, or switch one between active and inactive. onCreateView loads the active user, fetches that
 * user's schedules and wires the add buttons, and the fetch result either rebuilds the list or
 * shows an empty-state view. Each row's menu opens AddReminderSettings for that schedule, or asks
 * for confirmation in a dialog and then sends a status update; a successful update fetches the
 * list again. mainView, mContext and epsUser are set during onCreateView and read by every later
 * step, so none of them may run before it.
 */
package com.pelmerex.se123paystubs.controller

import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment

import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.google.android.material.floatingactionbutton.FloatingActionButton
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.core.GetPayStubOrderSummaryResponse
import com.pelmerex.se123paystubs.core.GetPayscheduleDetailsRequest
import com.pelmerex.se123paystubs.core.GetPayscheduleDetailsResponse
import com.pelmerex.se123paystubs.core.UpdateUserPayScheduleStatusRequest
import com.pelmerex.se123paystubs.core.UpdateUserPayScheduleStatusResponse
import com.pelmerex.se123paystubs.core.UserPayscheduleDetails
import com.pelmerex.se123paystubs.core.eps_User
import com.pelmerex.se123paystubs.repository.UserRepository
import com.pelmerex.se123paystubs.utils.DateUtils
import com.pelmerex.se123paystubs.utils.EnumClass
import com.pelmerex.se123paystubs.utils.UtilProgress
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView
import com.pelmerex.se123paystubs.webservices.service_classes.GetPayscheduleDetails
import com.pelmerex.se123paystubs.webservices.service_classes.UpdateUserPayScheduleStatus

import java.util.Objects
import java.util.Vector

class ReminderSettingsFragment : Fragment() {
    /**
     * Root view, null until onCreateView; the findViewById calls below go through ?. and do
     * nothing while it is null.
     */
    private var mainView: View? = null
    /**
     * Active user read in getUserDetails; its userId is sent with both the fetch and the status
     * update.
     */
    private var epsUser: eps_User? = null
    private var getPayStubOrderSummaryResponse: GetPayStubOrderSummaryResponse? = null
    /**
     * Analytics tracker taken from the application in onCreateView and used only in onResume.
     */
    private var mTracker: Tracker? = null
    /**
     * Reassigned in onCreateView. The methods below dereference it with !!, so they rely on
     * onCreateView having run first.
     */
    private var mContext: Context? = activity

    companion object {
        /**
         * Returns a new fragment built with no arguments, so nothing is carried in a Bundle.
         */
        fun fragmentInstance(): ReminderSettingsFragment {
            return ReminderSettingsFragment()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?
        , savedInstanceState: Bundle?
    ): View? {
        mainView = inflater.inflate(R.layout.fragment_reminder_settings_list, container, false)
        // mContext must be set before getUserDetails, which dereferences it with !!.
        mContext = activity
        getUserDetails()
        val application = activity?.application
        // Requires the application object to be an AppController, or the cast throws.
        mTracker = (application as AppController).defaultTracker()
        return mainView
    }

    /**
     * Sets the toolbar title and loads the user. It then starts the fetch and wires the add
     * buttons; the fetch needs epsUser, so the user must be loaded first.
     */
    private fun getUserDetails() {
        UtilsClass.setToolBarTitle("Reminder Settings")
        epsUser = UserRepository.getActiveUserDetail(mContext!!)
        getPayscheduleDetails()
        setOnClickListeners()
    }

    /**
     * Clears the container and then adds one row per schedule, so a reload after a status change
     * replaces the rows instead of appending duplicates.
     */
    private fun loadInitialValues(getUserPayScheduleDetails: Vector<UserPayscheduleDetails>) {
        mainView?.findViewById<LinearLayout>(R.id.ll_ReminderList)?.removeAllViews()
        for (paySlipList in getUserPayScheduleDetails.indices) {
            mainView?.findViewById<LinearLayout>(R.id.ll_ReminderList)?.addView(
                getPaySlipListView(
                    getUserPayScheduleDetails[paySlipList]
                )
            )
        }
    }

    /**
     * Builds one row from a schedule. Any exception inside the try is printed and the row is still
     * returned, with only the fields set before the failure filled in.
     */
    private fun getPaySlipListView(userPayscheduleDetails: UserPayscheduleDetails): View {
        val paySlipListView = LayoutInflater.from(context)
            .inflate(R.layout.reminder_list_item, null)
        try {
            paySlipListView.findViewById<SpanTextView>(R.id.tvPayScheduleName).text =
                userPayscheduleDetails.payScheduleName
            paySlipListView.findViewById<SpanTextView>(R.id.tvPaySchedule).text =
                EnumClass.getPayScheduleType(userPayscheduleDetails.payScheduleType)
            paySlipListView.findViewById<SpanTextView>(R.id.tvStatus).text =
                EnumClass.getReminderStatusType(userPayscheduleDetails.status)
            // A null nextPayDate leaves the next payday blank and the rest of the row is still filled.
            paySlipListView.findViewById<SpanTextView>(R.id.tvNextPayday).text =
                userPayscheduleDetails.nextPayDate?.let { DateUtils.convertDateStringToAnotherFormat(it,DateUtils.yyyymmddTHHmmss,DateUtils.mmddyyyy) }

            // 171 is the active status, shown in green; every other status is shown in red.
            if (userPayscheduleDetails.status == 171) {
                paySlipListView.findViewById<SpanTextView>(R.id.tvStatus)
                    .setTextColor(resources.getColor(R.color.green))
            } else {
                paySlipListView.findViewById<SpanTextView>(R.id.tvStatus)
                    .setTextColor(resources.getColor(R.color.RED))
            }
            paySlipListView.findViewById<SpanTextView>(R.id.tvRemindMe).text =
                EnumClass.getRemindMeType(userPayscheduleDetails.remindMeOn)

            // A null payDay throws here; the catch returns the row with pay day blank and no menu
            // listener attached.
            val payDate =
                userPayscheduleDetails.payDay!!
            // A value such as "LastDayOfTheMonthpayday" becomes "Last day of the month". A plain
            // value like "15th payday" goes to the last branch and becomes "15th ".
            if (payDate.contains("LastDayOfTheMonth")) {
                paySlipListView.findViewById<SpanTextView>(R.id.tvPayDay).text =
                    payDate.replace("LastDayOfTheMonth", "Last day of the month").replace(
                        "payday",
                        ""
                    )
            } else if (payDate.contains("First")) {
                // Any text containing "First" takes this branch. Only "FirstDayOfTheMonth" is
                // rewritten here, and "payday" is left in place.
                paySlipListView.findViewById<SpanTextView>(R.id.tvPayDay).text =
                    payDate.replace("FirstDayOfTheMonth", "First day of the month")
            } else {
                paySlipListView.findViewById<SpanTextView>(R.id.tvPayDay).text =
                    payDate.replace("payday", "")
            }

            val imgMenu = paySlipListView.findViewById<ImageView>(R.id.img_Menu)
            // The listener captures this row's schedule, so each menu acts on its own entry.
            imgMenu?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    showPopupWindow(userPayscheduleDetails, view)
                }
            })
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        return paySlipListView
    }

    /**
     * Builds the row's popup menu. Its title and visible items depend on the schedule's current
     * status, and its choices lead to either the confirmation dialog or the edit screen.
     */
    private fun showPopupWindow(userPayscheduleDetails: UserPayscheduleDetails, view: View) {
        val popup: PopupMenu
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            // The three-argument constructor with a gravity needs KITKAT or later, so older
            // versions use the plain anchor form.
            popup = PopupMenu(mContext!!, view, Gravity.END)
        } else {
            popup = PopupMenu(mContext!!, view)
        }
        // Force the popup menu to show item icons via reflection
        try {
            val fields = popup.javaClass.declaredFields
            for (field in fields) {
                if ("mPopup" == field.name) {
                    field.isAccessible = true
                    // Any exception in this lookup is printed, and the menu is still shown, only
                    // without icons.
                    val menuPopupHelper = field[popup]
                    val classPopupHelper = Class.forName(menuPopupHelper.javaClass.name)
                    val setForceIcons = classPopupHelper.getMethod(
                        "setForceShowIcon",
                        *arrayOf<Class<*>>(Boolean::class.java)
                    )
                    setForceIcons.invoke(menuPopupHelper, true)
                    break
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
        popup.menuInflater.inflate(R.menu.reminder_popup, popup.menu)
        // The first menu item becomes the status toggle, titled for the opposite of the current
        // state. For an inactive schedule the second item is hidden as well.
        if (userPayscheduleDetails.status == 171) {
            popup.menu.getItem(0).title = resources.getString(R.string.mark_as_inactive)
        } else {
            popup.menu.getItem(1).isVisible = false
            popup.menu.getItem(0).title = resources.getString(R.string.mark_as_active)
        }
        popup.setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
            override fun onMenuItemClick(item: MenuItem): Boolean {
                when (item.itemId) {
                    R.id.status -> {
                        showAlertDialog(userPayscheduleDetails)
                    }
                    // Edit passes the existing schedule to AddReminderSettings, whereas the add
                    // buttons pass null. It only navigates when continuousClickCheck returns true.
                    R.id.edit -> if (UtilsClass.continuousClickCheck(view)) {
                        UtilsClass.beginFragmentTransaction(
                            AddReminderSettings.fragmentInstance(
                                userPayscheduleDetails,
                                ""
                            ),
                            fragmentManager,
                            R.id.dashboardContainer
                        )
                    }
                }
                // Returning false reports the click as not consumed.
                return false
            }
        })

        popup.show()
    }

    /**
     * Asks the user to confirm a status change. Only the yes button goes on to send the update;
     * close and "no" just dismiss the dialog.
     */
    fun showAlertDialog(userPayscheduleDetails: UserPayscheduleDetails) {
        val dialogName = Dialog(mContext!!)
        dialogName.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialogName.setContentView(R.layout.alert_msg_for_remainder)
        val displayMetrics = mContext!!.resources.displayMetrics
        val deviceWidth = displayMetrics.widthPixels
        // Width is 85% of the screen, so a 1080 px wide display gives (1080 * 0.85).toInt() = 918
        // px.
        val width = (deviceWidth * 0.85).toInt()
        Objects.requireNonNull(dialogName.window)?.setLayout(width, WindowManager.LayoutParams.WRAP_CONTENT)
        // The back key closes the dialog, but a tap outside it does not.
        dialogName.setCancelable(true)
        dialogName.setCanceledOnTouchOutside(false)
        dialogName.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        // The prompt names the state the schedule will move to: inactive when it is 171, active
        // otherwise.
        if (userPayscheduleDetails.status == 171) {
            dialogName.findViewById<SpanTextView>(R.id.dialogBodyText).text =
                mContext!!.resources.getString(R.string.are_you_want_to_change_the_remainder_inactive)
        } else {
            dialogName.findViewById<SpanTextView>(R.id.dialogBodyText).text =
                mContext!!.resources.getString(R.string.are_you_want_to_change_the_remainder_active)
        }

        val imgCloseLayout = dialogName.findViewById<ImageView>(R.id.img_Close)
        imgCloseLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (dialogName.isShowing) {
                    dialogName.dismiss()
                }
            }
        })
        val notRightNowLayout = dialogName.findViewById<SpanTextView>(R.id.noBtn)
        notRightNowLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (dialogName.isShowing) {
                    dialogName.dismiss()
                }
            }
        })
        val yesLayout = dialogName.findViewById<SpanTextView>(R.id.yesBtn)
        yesLayout.setOnClickListener(object : View.OnClickListener {
            override fun onClick(view: View) {
                if (dialogName.isShowing) {
                    // The dialog is dismissed before the update starts, so the progress bar is not
                    // covered by it.
                    dialogName.dismiss()
                    updateUserPayScheduleStatus(userPayscheduleDetails)
                }
            }
        })
        if (!dialogName.isShowing) {
            // The isShowing guard keeps show() from being called again on a dialog already on
            // screen.
            dialogName.show()
        }
    }

    /**
     * Sends the opposite status for one schedule. On success it refreshes the list, and on failure
     * it reports the error; the progress bar is hidden in both outcomes.
     */
    private fun updateUserPayScheduleStatus(userPayscheduleDetails: UserPayscheduleDetails) {
        // This uses addProgressBar, whereas the list fetch uses pb_ReminderSettings.
        UtilProgress.showProgress(
            mContext,
            mainView?.findViewById(R.id.addProgressBar),
            false
        )
        val updateUserPayScheduleStatusRequest = UpdateUserPayScheduleStatusRequest()
        updateUserPayScheduleStatusRequest.userId = epsUser?.userId
        // Only the user id, the schedule id and the new status are sent, not the rest of the
        // schedule.
        updateUserPayScheduleStatusRequest.userPayScheduleId = userPayscheduleDetails.userPayScheduleId
        // Toggle between active (171) and inactive (172)
        if (userPayscheduleDetails.status == 171) {
            updateUserPayScheduleStatusRequest.status = 172
        } else {
            updateUserPayScheduleStatusRequest.status = 171
        }
        val updateUserPayScheduleStatus = UpdateUserPayScheduleStatus()
        updateUserPayScheduleStatus.updateUserPayScheduleStatus(
            mContext,
            updateUserPayScheduleStatusRequest
        )
        updateUserPayScheduleStatus.setOnResultListener(object : UpdateUserPayScheduleStatus.OnResultListener{
            override fun onResultFail(
                resultCode: Int,
                request: String?,
                headers: String?,
                errorMessage: String?
            ) {
                UtilProgress.hideProgress(
                    mContext,
                    mainView?.findViewById(R.id.addProgressBar)
                )
                UtilsClass.responseError(
                    mContext, resultCode, errorMessage
                )
            }

            override fun onResultSuccess(updateUserPayScheduleStatusResponse: UpdateUserPayScheduleStatusResponse?) {
                UtilProgress.hideProgress(
                    mContext,
                    mainView?.findViewById(R.id.addProgressBar)
                )
                // Shows the first message's shortMessage; if the response or its messages are null
                // or empty, null is passed on.
                UtilsClass.snackBar(mContext, updateUserPayScheduleStatusResponse?.messages?.firstOrNull()?.shortMessage)
                // Only a status of "Success", in any letter case, triggers the refetch that
                // redraws the rows with the new status.
                if (updateUserPayScheduleStatusResponse?.status?.equals(
                        "Success",
                        ignoreCase = true
                    ) == true
                ) {
                    getPayscheduleDetails()
                }
            }
        })
    }

    /**
     * Both the floating button and rl_addReminder open AddReminderSettings with null details,
     * which is the add path. Each navigates only when continuousClickCheck returns true.
     */
    private fun setOnClickListeners() {
        mainView?.findViewById<FloatingActionButton>(R.id.btn_addReminder)
            ?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (UtilsClass.continuousClickCheck(view)) {
                        UtilsClass.beginFragmentTransaction(
                            AddReminderSettings.fragmentInstance(null, ""),
                            fragmentManager,
                            R.id.dashboardContainer
                        )
                    }
                }
            })
        mainView?.findViewById<RelativeLayout>(R.id.rl_addReminder)
            ?.setOnClickListener(object : View.OnClickListener {
                override fun onClick(view: View) {
                    if (UtilsClass.continuousClickCheck(view)) {
                        UtilsClass.beginFragmentTransaction(
                            AddReminderSettings.fragmentInstance(null, ""),
                            fragmentManager,
                            R.id.dashboardContainer
                        )
                    }
                }
            })
    }

    /**
     * Fetches every schedule for the active user and switches between the list view and the
     * empty-state view. It runs on first load and again after each successful status change.
     */
    private fun getPayscheduleDetails() {
        UtilProgress.showProgress(
            mContext,
            mainView?.findViewById(R.id.pb_ReminderSettings),
            false
        )
        val getPayscheduleDetailsRequest = GetPayscheduleDetailsRequest()
        // Throws if there is no active user, or if that user has no userId.
        getPayscheduleDetailsRequest.userId = epsUser?.userId!!
        val getUserPayScheduleDetails = GetPayscheduleDetails()
        // The listener is registered before the call that starts the request, at the end of this
        // method.
        getUserPayScheduleDetails.setOnResultListener(object : GetPayscheduleDetails.OnResultListener{
            override fun onResultSuccess(getPayscheduleDetailsResponse: GetPayscheduleDetailsResponse?) {
                UtilProgress.hideProgress(
                    mContext,
                    mainView?.findViewById(R.id.pb_ReminderSettings)
                )
                try {
                    // A null response, a null vector or an empty vector all lead to the
                    // empty-state branch.
                    if (getPayscheduleDetailsResponse != null && getPayscheduleDetailsResponse.userPayscheduleDetails != null
                        && getPayscheduleDetailsResponse.userPayscheduleDetails.size > 0
                    ) {
                        loadInitialValues(getPayscheduleDetailsResponse.userPayscheduleDetails)
                        // Once there are rows, the empty-state view is hidden and the floating add
                        // button is shown.
                        mainView?.findViewById<LinearLayout>(R.id.ll_NoDataFound)?.visibility =
                            View.GONE
                        mainView?.findViewById<FloatingActionButton>(R.id.btn_addReminder)
                            ?.visibility = View.VISIBLE
                        mainView?.findViewById<LinearLayout>(R.id.ll_ReminderList)?.visibility =
                            View.VISIBLE
                    } else {
                        mainView?.findViewById<LinearLayout>(R.id.ll_NoDataFound)?.visibility =
                            View.VISIBLE
                        mainView?.findViewById<LinearLayout>(R.id.ll_ReminderList)?.visibility =
                            View.GONE
                        // With no rows, the floating add button is hidden; rl_addReminder's
                        // visibility is not changed here.
                        mainView?.findViewById<FloatingActionButton>(R.id.btn_addReminder)
                            ?.visibility = View.GONE
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }

            override fun onResultFail(
                resultCode: Int,
                request: String?,
                headers: String?,
                errorMessage: String?
            ) {
                UtilProgress.hideProgress(
                    mContext,
                    mainView?.findViewById(R.id.pb_ReminderSettings)
                )
                // The generic "something went wrong" snackbar is shown first, and then
                // responseError handles the code and message.
                UtilsClass.snackBar(mContext, mContext!!.resources.getString(R.string.somethingWentWrong))
                UtilsClass.responseError(
                    mContext, resultCode, errorMessage
                )
            }
        })
        // This is the call that sends the request; results come back through the listener set
        // above.
        getUserPayScheduleDetails.GetPayscheduleDetails(mContext, getPayscheduleDetailsRequest)
    }

    override fun onResume() {
        super.onResume()
        // A screen-view hit is sent each time the fragment resumes, not only on its first display.
        // The ?. calls skip this if no tracker was obtained.
        mTracker?.setScreenName(resources.getString(R.string.reminder_settings))
        mTracker?.send(HitBuilders.ScreenViewBuilder().build())
    }
}
