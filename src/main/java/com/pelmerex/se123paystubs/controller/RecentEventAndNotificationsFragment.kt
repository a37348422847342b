/*
 * Lists the active user's recent events and notifications and lets each open one be marked as
 * read. When the view is created, the fragment reads the active user and requests notifications
 * with statuses 108 and 106. On success it rebuilds a LinearLayout with one inflated row per
 * notification, and shows a no-data panel when nothing comes back. Tapping a row's mark-as-read
 * link sends an update with status 106. After a successful update the list is fetched again, so
 * the row is redrawn with its new status. Each request shows the shared progress bar first and
 * hides it in both the success and failure callbacks.
 */
package com.pelmerex.se123paystubs.controller

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.controller.dashboard.DashboardActivity
import com.pelmerex.se123paystubs.core.AddressBookDetails
import com.pelmerex.se123paystubs.core.GetPayStubOrderSummaryResponse
import com.pelmerex.se123paystubs.core.GetRecentNotificationDetailsRequest
import com.pelmerex.se123paystubs.core.GetRecentNotificationDetailsResponse
import com.pelmerex.se123paystubs.core.MessageStatus
import com.pelmerex.se123paystubs.core.NotificationDetails
import com.pelmerex.se123paystubs.core.UpdateRecentNotificationStatusRequest
import com.pelmerex.se123paystubs.core.UpdateRecentNotificationStatusResponse
import com.pelmerex.se123paystubs.core.eps_User
import com.pelmerex.se123paystubs.repository.UserRepository
import com.pelmerex.se123paystubs.utils.UtilProgress
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.webservices.service_classes.GetRecentNotificationDetails
import com.pelmerex.se123paystubs.webservices.service_classes.UpdateRecentNotificationStatus
import java.util.Vector

class RecentEventAndNotificationsFragment : androidx.fragment.app.Fragment() {

    companion object {

        /**
         * Creates the fragment with no arguments. All of its data comes from the active user and
         * the server.
         */
        fun fragmentInstance ():RecentEventAndNotificationsFragment{
            return RecentEventAndNotificationsFragment()
        }
    }

    /**
     * Every view lookup goes through mainView with safe calls. Lookups made before onCreateView
     * has run therefore do nothing.
     */
    private var mainView : View? = null
    private var mContext: Context? = null
    /**
     * Set in getUserDetails. Both requests force its userId with !!, so a request can only be
     * built when there is an active user.
     */
    private var epsUser: eps_User? = null
    private var getPayStubOrderSummaryResponse: GetPayStubOrderSummaryResponse? = null
    private var mTracker : Tracker? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?,
                              savedInstanceState: Bundle?): View? {

        // mContext has to be set before getUserDetails runs, because that path reads it with !! to
        // load the user and start the first request.
        mainView = inflater.inflate(R.layout.fragment_recent_event_notificationlist,container,false)
        mContext = activity
        getUserDetails()

        // The cast to AppController throws if the hosting application is some other class. The
        // tracker is stored for the screen-view hit in onResume.
        mTracker = (activity?.application as AppController).defaultTracker()

        return mainView

    }


    /**
     * Sets the title, loads the active user and starts the first fetch, in that order, because the
     * fetch needs epsUser.
     */
    private fun getUserDetails() {

        UtilsClass.setToolBarTitle("Recent Events & Notifications")
        epsUser = UserRepository.getActiveUserDetail(mContext!!)
        getRecentNotificationDetails()
        setOnClickListeners()

    }

    /**
     * The container is cleared first, so a refetch after a status update replaces the rows instead
     * of adding to them. For example, 3 shown rows and 3 returned give 3 rows, not 6.
     */
    private fun loadInitialValues(notificationDetails: Vector<NotificationDetails>) {
        mainView?.findViewById<LinearLayout>(R.id.ll_RecentEvent_Notifications)?.removeAllViews()
        for (i in 0 until notificationDetails.size){
            mainView?.findViewById<LinearLayout>(R.id.ll_RecentEvent_Notifications)
                    ?.addView(getPaySlipListView(notificationDetails[i]))

        }
    }

    /**
     * Builds one row. The message is rendered as HTML, using compact mode on API 24 and above and
     * the legacy call below that. Any exception in the row setup is caught, so a row always comes
     * back even when its text or link could not be set.
     */
    private fun getPaySlipListView(notificationDetails: NotificationDetails):View{

        val inflater = LayoutInflater.from(context)
        val view = inflater.inflate(R.layout.recent_event_notif_list_view, null)

        try {

            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                view.findViewById<com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView>(R.id.tv_message).text = Html.fromHtml(notificationDetails.message!!, Html.FROM_HTML_MODE_COMPACT)
            } else {
                try {
                    // If legacy HTML parsing throws, the raw message is shown as plain text
                    // instead.
                    view.findViewById<com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView>(R.id.tv_message).text = Html.fromHtml(notificationDetails.message!!)
                }catch (e:Exception){
                    view.findViewById<com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView>(R.id.tv_message).text = notificationDetails.message!!

                }
            }


            // Only a status of exactly 108 shows the mark-as-read link. A null status or 106 hides
            // it.
            if(notificationDetails.messageStatus == null || notificationDetails.messageStatus != 108)
                view.findViewById<com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView>(R.id.tv_MarkAsRead).visibility = View.GONE
            else
                view.findViewById<com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView>(R.id.tv_MarkAsRead).visibility = View.VISIBLE

            // The click listener is attached even when the link is hidden. The status passed along
            // is not used by the update, which always sends 106.
            view.findViewById<com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView>(R.id.tv_MarkAsRead).setOnClickListener {
                updateRecentNotificationStatus(notificationDetails.messageStatus, notificationDetails.eventNotificationId)
            }
        }catch (e: Exception){
            e.printStackTrace()
        }

        return view

    }

    /**
     * Sends status 106 for the given notification id. On success, getRecentNotificationDetails
     * runs again so the list shows the change.
     */
    private fun updateRecentNotificationStatus(messageStatus: Int?, eventNotificationId: Int?){
        UtilProgress.showProgress(mContext, mainView?.findViewById(R.id.pb_Recent_Event_Notifications), false)
        val updateRecentNotificationStatusRequest = UpdateRecentNotificationStatusRequest()
        updateRecentNotificationStatusRequest.userId = epsUser?.userId!!
        updateRecentNotificationStatusRequest.eventNotificationId = eventNotificationId
        updateRecentNotificationStatusRequest.messageStatus = 106

        val updateRecentNotificationStatus = UpdateRecentNotificationStatus()
        updateRecentNotificationStatus.updateRecentNotificationStatus(mContext, updateRecentNotificationStatusRequest)
        updateRecentNotificationStatus.setOnResultListener(object: UpdateRecentNotificationStatus.OnResultListener{
            override fun onResultSuccess(updateRecentNotificationStatusResponse: UpdateRecentNotificationStatusResponse?) {
                UtilProgress.hideProgress(mContext, mainView?.findViewById(R.id.pb_Recent_Event_Notifications))
                try {
                    // Success is checked as an exact, case-sensitive match on "Success". The first
                    // server message is shown only if there is one, and the list is then
                    // refetched.
                    if (updateRecentNotificationStatusResponse != null && updateRecentNotificationStatusResponse.status != null && updateRecentNotificationStatusResponse.status.equals("Success")){
                        if (updateRecentNotificationStatusResponse.Messages != null && updateRecentNotificationStatusResponse.Messages.isNotEmpty()) {
                            UtilsClass.snackBar(mContext, updateRecentNotificationStatusResponse.Messages[0].shortMessage)
                        }
                        getRecentNotificationDetails()
                    }else{
                        // A null response reaches this branch and the !! throws. The surrounding
                        // catch absorbs it, so no snackbar appears in that case.
                        if (updateRecentNotificationStatusResponse!!.Messages != null && updateRecentNotificationStatusResponse.Messages.isNotEmpty() && updateRecentNotificationStatusResponse.Messages[0].shortMessage != null){
                            UtilsClass.snackBar(mContext, updateRecentNotificationStatusResponse.Messages[0].shortMessage)
                        }else{
                            UtilsClass.snackBar(mContext, mContext!!.resources.getString(R.string.somethingWentWrong))
                        }
                    }
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }

            // On a transport or server failure, shows the generic error and then passes the code
            // and message to UtilsClass.responseError.
            override fun onResultFail(errorCode: Int, request: String, response: String, errorMessage: String?) {
                UtilProgress.hideProgress(mContext, mainView?.findViewById(R.id.pb_Recent_Event_Notifications))
                UtilsClass.snackBar(mContext, mContext!!.resources.getString(R.string.somethingWentWrong))
                UtilsClass.responseError(mContext, errorCode, errorMessage)
            }
        })
    }

    /**
     * Opens AddressBookEmployeeList for the given business id and name in the dashboard container.
     */
    private fun moveToHistoryViewDetails(addressBookDetails: AddressBookDetails) {
        UtilsClass.beginFragmentTransaction(AddressBookEmployeeList.fragmentInstance(addressBookDetails.businessId, addressBookDetails.businessName), fragmentManager, R.id.dashboardContainer)
    }

    private fun setOnClickListeners() {

    }
    /**
     * Runs when the view is created and again after every successful status update.
     */
    private fun getRecentNotificationDetails() {
        UtilProgress.showProgress(mContext, mainView?.findViewById(R.id.pb_Recent_Event_Notifications), false)
        val getRecentNotificationDetailsRequest = GetRecentNotificationDetailsRequest()
        getRecentNotificationDetailsRequest.userId = epsUser?.userId!!
        // Fetch both open (108) and read (106) notifications
        getRecentNotificationDetailsRequest.messageStatus = arrayListOf(108, 106)

        val getRecentNotificationDetails = GetRecentNotificationDetails()
        getRecentNotificationDetails.getRecentNotificationDetails(mContext, getRecentNotificationDetailsRequest)
        getRecentNotificationDetails.setOnResultListener(object: GetRecentNotificationDetails.OnResultListener{
            override fun onResultSuccess(getRecentNotificationDetailsResponse: GetRecentNotificationDetailsResponse?) {
                UtilProgress.hideProgress(mContext, mainView?.findViewById(R.id.pb_Recent_Event_Notifications))
                try {
                    // A populated list shows the header and rows and hides the no-data panel. A
                    // null response, a null list or an empty list shows only the no-data panel.
                    if (getRecentNotificationDetailsResponse != null && getRecentNotificationDetailsResponse.notificationDetails != null && getRecentNotificationDetailsResponse.notificationDetails.isNotEmpty()){
                        loadInitialValues(getRecentNotificationDetailsResponse.notificationDetails)
                        mainView?.findViewById<LinearLayout>(R.id.ll_NoDataFound)?.visibility = View.GONE
                        mainView?.findViewById<LinearLayout>(R.id.ll_Header)?.visibility = View.VISIBLE
                        mainView?.findViewById<LinearLayout>(R.id.ll_RecentEvent_Notifications)?.visibility = View.VISIBLE
                    }else{
                        mainView?.findViewById<LinearLayout>(R.id.ll_NoDataFound)?.visibility = View.VISIBLE
                        mainView?.findViewById<LinearLayout>(R.id.ll_RecentEvent_Notifications)?.visibility = View.GONE
                        mainView?.findViewById<LinearLayout>(R.id.ll_Header)?.visibility = View.GONE
                    }
                }catch (e: Exception){
                    e.printStackTrace()
                }
            }

            override fun onResultFail(errorCode: Int, request: String, response: String, errorMessage: String?) {
                UtilProgress.hideProgress(mContext, mainView?.findViewById(R.id.pb_Recent_Event_Notifications))
                UtilsClass.snackBar(mContext, mContext!!.resources.getString(R.string.somethingWentWrong))
                UtilsClass.responseError(mContext, errorCode, errorMessage)
            }
        })
    }

    private fun messageStatus(): Vector<MessageStatus> {
        val status = MessageStatus()
        try {
            status.OPEN = 108
        }catch (e: Exception){
            e.printStackTrace()
        }
        return messageStatus()
    }
    /**
     * On every resume the left menu is refreshed, but only while a fragment manager is attached.
     * One screen-view hit is then sent, named from the string resource.
     */
    override fun onResume() {
        super.onResume()
        if (fragmentManager != null) {
            DashboardActivity.getLeftMenu(fragmentManager, "Recent Events & Notifications")
        }

        mTracker?.screenName = resources.getString(R.string.recent_events_notification)
        mTracker?.send(HitBuilders.ScreenViewBuilder().build())
    }

}
