/*
 * Shows the "My Account" menu inside the dashboard. It inflates its layout, loads the active user,
 * hides the dashboard's notification count and sets the toolbar title. Its three rows open the
 * user profile, the activity log and the card management screen. A screen view is sent to
 * analytics on each resume.
 */
package com.pelmerex.se123paystubs.controller

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import androidx.fragment.app.Fragment

import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.controller.dashboard.DashboardActivity
import com.pelmerex.se123paystubs.core.eps_User
import com.pelmerex.se123paystubs.repository.UserRepository
import com.pelmerex.se123paystubs.utils.UtilsClass

class MyAccountFragment : Fragment() {
    private var mContext: Context? = null
    private var mainView: View? = null
    private var mTracker: Tracker? = null
    private var epsUser: eps_User? = null
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mainView = inflater.inflate(R.layout.myaccount, container, false)
        // mContext must be set before getUserDetails, because that call and the click handlers use
        // it with a non-null assertion.
        mContext = activity
        getUserDetails()
        // The host activity's application is cast to AppController to get the shared tracker.
        mTracker = (activity?.application as AppController).defaultTracker()
        return mainView
    }

    private fun getUserDetails() {
        epsUser = UserRepository.getActiveUserDetail(mContext!!)
        setOnClickListeners()
        // The notification badge is a shared view held by DashboardActivity; the safe call skips
        // hiding it when it is not set.
        val rlNotifCountt = DashboardActivity.rlNotifCountt
        rlNotifCountt?.visibility = View.GONE
        UtilsClass.setToolBarTitle("My Account")
    }

    private fun setOnClickListeners() {
        // Each row starts its own activity on top of the dashboard, so going back returns here.
        mainView!!.findViewById<RelativeLayout>(R.id.ll_UserProfile).setOnClickListener {
            val account = Intent(mContext!!, UserProfileActivity::class.java)
            startActivity(account)
        }
        mainView!!.findViewById<RelativeLayout>(R.id.ll_Activity_Log).setOnClickListener {
            val activityLog = Intent(mContext!!, ActivityLogActivity::class.java)
            startActivity(activityLog)
        }
        mainView!!.findViewById<RelativeLayout>(R.id.ll_ManageCards).setOnClickListener {
            val activityLog = Intent(mContext!!, ManageCardsActivity::class.java)
            startActivity(activityLog)
        }
    }

    /**
     * The screen view is sent on every resume, so coming back from a row's activity counts again.
     */
    override fun onResume() {
        super.onResume()
        mTracker?.setScreenName(resources.getString(R.string.myaccount))
        mTracker?.send(HitBuilders.ScreenViewBuilder().build())
    }

    companion object {
        /**
         * Returns a new fragment with no arguments; it gets all its data from UserRepository when
         * its view is created.
         */
        fun fragmentInstance(): MyAccountFragment {
            return MyAccountFragment()
        }
    }
}
