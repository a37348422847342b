/*
 * Runs the signed-in dashboard. onCreate reads the launch intent, loads the active user and the
 * home fragment, wires the toolbar drawer and the FAQ button, then opens a Socket.IO connection.
 * The session can end through logoutScreen on two paths: a force-logout web call that reports a
 * password reset, or an "opsuseractivity" socket event carrying the active user's UserId. The
 * socket and several toolbar views sit in the companion object, so each new dashboard instance
 * overwrites them. onCreate calls its helpers in a fixed order because each one reads fields that
 * the one before it set.
 */
package com.pelmerex.se123paystubs.controller.dashboard

import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.FragmentManager

import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.controller.AppController
import com.pelmerex.se123paystubs.controller.BaseFragment
import com.pelmerex.se123paystubs.controller.CallGetBusinessDetailsByUserId
import com.pelmerex.se123paystubs.controller.FaqDialog
import com.pelmerex.se123paystubs.controller.RecentEventAndNotificationsFragment
import com.pelmerex.se123paystubs.controller.signin.SignInOrSignUpActivity
import com.pelmerex.se123paystubs.core.CheckIsForceLogoutRequest
import com.pelmerex.se123paystubs.core.CheckIsForceLogoutResponse
import com.pelmerex.se123paystubs.core.eps_User
import com.pelmerex.se123paystubs.repository.UserRepository
import com.pelmerex.se123paystubs.utils.Internet.ConnectivityReceiver
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.MovableFloatingActionButton
import com.pelmerex.se123paystubs.webservices.service_classes.CheckIsForceLogout
import com.pelmerex.se123paystubs.webservices.web_services.ApiClient

import io.socket.client.IO
import io.socket.client.Socket

import java.util.Arrays

import kotlin.system.exitProcess

import org.json.JSONObject

/**
 * The activity receives connectivity changes through ConnectivityReceiverListener once onResume
 * registers it with AppController.
 */
class DashboardActivity : AppCompatActivity(), ConnectivityReceiver.ConnectivityReceiverListener {
    var textCartItemCount: TextView? = null
    /**
     * This is the count that setupBadge renders; it starts at 10.
     */
    var mCartItemCount = 10
    private var mContext: Context = this
    private var sPage: String? = null
    private var epsUser: eps_User? = null
    /**
     * Starting at zero means the first back press always falls outside the two-second window and
     * only shows the exit toast.
     */
    private var backPressedTime: Long = 0
    private var mTracker: Tracker? = null
    /**
     * This keeps this instance's own socket reference, so onDestroy tears down the socket it
     * created even after another instance has replaced the companion's userActivitySocket.
     */
    private var mSocket: Socket? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
        UtilsClass.adjustFontScale(mContext, getResources().getConfiguration())
        setContentView(R.layout.activity_dashboard)
        // getIntentValue must run before loadOnCreate, because loadHomeFragment reads sPage.
        // loadOnCreate must run before setOnClick, because it assigns rlNotifCountt, which
        // setOnClick attaches a listener to.
        getIntentValue()
        loadOnCreate()
        setOnClick()
        connectWebSocket()
        val application: Application? = getApplication()
        // The cast assumes the application class is AppController; any other class throws
        // ClassCastException here.
        mTracker = (application as AppController).defaultTracker()
    }

    private fun getIntentValue() {
        if (intent != null) {
            sPage = intent.getStringExtra("page")
            // "signin" launches the sign-in screen on top of this one without finishing the
            // dashboard. "makeCorrection" shows the "message" extra in a snackbar.
            if (UtilsClass.isValidString(sPage) && sPage == "signin") {
                val intent = Intent(mContext, SignInOrSignUpActivity::class.java)
                mContext.startActivity(intent)
            } else if (UtilsClass.isValidString(sPage) && sPage == "makeCorrection") {
                UtilsClass.snackBar(mContext, intent.getStringExtra("message"))
            }
        }
    }

    private fun setOnClick() {
        try {
            val fab = findViewById<MovableFloatingActionButton>(R.id.faqFab)
            // fab!! and the CoordinatorLayout.LayoutParams cast are inside the try, so a missing
            // view or a different parent layout is only printed and does not crash.
            fab!!.setImageDrawable(mContext.getResources().getDrawable(R.drawable.faq_icon_transparent))
            val params = fab.getLayoutParams() as CoordinatorLayout.LayoutParams
            fab.setCoordinatorLayout(params)
        } catch (e: Exception) {
            e.printStackTrace()
        }
        val faq_icon = findViewById<MovableFloatingActionButton>(R.id.faqFab)
        faq_icon?.setOnClickListener { FaqDialog(mContext).show() }
        // rlNotifCountt is a companion field that loadOnCreate has already assigned; a null value
        // leaves the notification area without a click handler.
        rlNotifCountt?.setOnClickListener { recentEventNotificationDetails() }
    }

    /**
     * Puts the recent events and notifications fragment into dashboardContainer whenever its
     * factory returns non-null.
     */
    private fun recentEventNotificationDetails() {
        val mFragment = RecentEventAndNotificationsFragment.fragmentInstance()
        if (mFragment != null) UtilsClass.beginFragmentTransaction(mFragment, supportFragmentManager, R.id.dashboardContainer)
    }


    /**
     * Renders the count capped at 99 and hides the badge at zero. For example, 150 shows "99", 5
     * shows "5", and 0 sets GONE. The visibility checks skip redundant updates.
     */
    private fun setupBadge() {
        if (textCartItemCount != null) {
            if (mCartItemCount == 0) {
                if (textCartItemCount!!.visibility != View.GONE) {
                    textCartItemCount!!.visibility = View.GONE
                }
            } else {
                textCartItemCount!!.text = Math.min(mCartItemCount, 99).toString()
                if (textCartItemCount!!.visibility != View.VISIBLE) {
                    textCartItemCount!!.visibility = View.VISIBLE
                }
            }
        }
    }

    private fun loadHomeFragment() {
        // "createaccount" skips HomeFragment and starts the business lookup instead. Because
        // epsUser is assigned before this call, its UserId is available, or null if there is no
        // active user.
        if (sPage != null && UtilsClass.isValidString(sPage) && sPage == "createaccount") {
            createPaySlip()
        } else {
            val mFragment = HomeFragment.fragmentInstance()
            if (mFragment != null) UtilsClass.beginFragmentTransaction(mFragment, supportFragmentManager, R.id.dashboardContainer)
        }
    }

    private fun createPaySlip() {
        CallGetBusinessDetailsByUserId.getBusinessListByUserId(mContext, epsUser?.UserId, null, supportFragmentManager)
    }

    private fun loadOnCreate() {
        // The force-logout check runs only when an active user with a valid UserId exists. The
        // home fragment loads either way.
        epsUser = UserRepository.getActiveUserDetail(mContext)
        if (epsUser != null) {
            if (UtilsClass.isValidString(epsUser!!.UserId)) {
                checkIsForceLogout()
            }
        }
        loadHomeFragment()


        // These views are stored in static companion fields, so they always point to the most
        // recently created dashboard.
        dashBoardToolbarr = findViewById(R.id.dashBoardToolbar)
        tvNotifCountt = findViewById(R.id.tvNotifCount)
        rlNotifCountt = findViewById(R.id.rlNotifCount)
        rl_NotifCircle = findViewById(R.id.rl_NotifCircl)
        dashBoardToolbarr?.navigationIcon = ContextCompat.getDrawable(this, R.drawable.menu_icon)
        dashBoardToolbarr?.setTitle("Dashboard")
        dashBoardToolbarr?.setTitleTextAppearance(mContext, R.style.RobotoBoldTextAppearance)
        // The menu icon hides the keyboard first and then slides the drawer in from the start
        // edge.
        dashBoardToolbarr?.setNavigationOnClickListener { v: View? ->
            UtilsClass.hideSoftKeyBoard(v, mContext)
            val drawer = findViewById<DrawerLayout>(R.id.rootDrawerLayout)
            drawer!!.openDrawer(GravityCompat.START)
        }
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN)
    }

    private fun checkIsForceLogout() {
        val request = CheckIsForceLogoutRequest()
        request.setUserId(epsUser!!.UserId)
        val mWebServiceAPI = CheckIsForceLogout()
        mWebServiceAPI.setOnResultListener(object : CheckIsForceLogout.OnResultListener {
            override fun onResultSuccess(response: CheckIsForceLogoutResponse?) {
                if (response != null) {
                    // A response logs the user out only when its status matches the success string
                    // resource and isPasswordReset is true.
                    if (response.getStatus() != null && response.getStatus() == mContext.getResources().getString(R.string.success)) {
                        if (response.isPasswordReset) {
                            logoutScreen()
                        }
                    }
                }
            }

            override fun onResultFail(resultCode: Int, requestMessage: String?, response: String?, errorMsg: String?) {
                // A failed call only reports the error; the user stays signed in.
                UtilsClass.responseError(mContext, resultCode, errorMsg)
            }
        })
        mWebServiceAPI.CheckIsForceLogout(mContext, request)
    }

    override fun onResume() {
        super.onResume()
        // The listener is registered again on every resume, so this instance receives connectivity
        // callbacks whenever it returns to the foreground.
        AppController.getInstance().setConnectivityListener(this)
        if (mTracker != null) {
            mTracker!!.setScreenName(getString(R.string.dashboard))
        }
        mTracker?.send(HitBuilders.ScreenViewBuilder().build())
    }

    override fun onBackPressed() {
        // Fragments are notified on every back press, before the exit decision is made.
        tellFragments()
        // A second press within 2000 ms exits. For example, with presses at t=0 and t=1500, 0+2000
        // > 1500, so the app finishes every activity in the task and kills the process. With a
        // second press at t=2500 instead, the toast shows again. The timestamp is updated on every
        // press.
        if (backPressedTime + 2000 > System.currentTimeMillis()) {
            super.onBackPressed()
            finishAffinity()
            exitProcess(0)
        } else {
            Toast.makeText(mContext,
                    resources.getString(R.string.press_again_to_exit), Toast.LENGTH_SHORT).show()
        }
        backPressedTime = System.currentTimeMillis()
    }

    private fun tellFragments() {
        val fm = supportFragmentManager
        for (f in fm.fragments) {
            // Only BaseFragment instances are told about the press, and nothing they do affects
            // whether the activity exits.
            if (f is BaseFragment) f.onBackPressed()
        }
    }

    override fun onNetworkConnectionChanged(isConnected: Boolean) {
        showSnack(isConnected)
    }

    // Showing the status in Snackbar
    private fun showSnack(isConnected: Boolean) {
        // Connected uses colorPrimary and disconnected uses secondaryColor, with fixed English
        // messages.
        val message: String
        val color: Int
        if (isConnected) {
            message = "Good! Connected to Internet"
            color = ContextCompat.getColor(mContext, R.color.colorPrimary)
        } else {
            message = "Sorry! Not connected to internet"
            color = ContextCompat.getColor(mContext, R.color.secondaryColor)
        }
        UtilsClass.snackBarWithColor(mContext, message, color)
    }

    private fun connectWebSocket() {
        try {
            // Removing listeners before disconnecting a socket left by an earlier instance stops
            // its handlers from logging out a stale screen.
            userActivitySocket?.off()
            userActivitySocket?.disconnect()
            userActivitySocket = IO.socket(ApiClient.WEB_SOCKET)
            mSocket = userActivitySocket
            // Logs out when the server reports activity for the signed-in user
            userActivitySocket!!.on("opsuseractivity") { args ->
                try {
                    // A payload that is not a JSONObject throws a ClassCastException here, which
                    // the catch below prints. The event is then ignored.
                    val data = args[0] as JSONObject
                    var userId: String? = null
                    if (epsUser != null) {
                        if (epsUser!!.UserId != null) {
                            if (UtilsClass.isValidString(epsUser!!.UserId)) {

                                if (data.has("UserId")) {
                                    userId = data.getString("UserId")

                                    // Logout happens only when the event's UserId equals the
                                    // active user's UserId. Events for any other user are ignored.
                                    if (userId == epsUser!!.UserId) {
                                        // The socket is disconnected and stripped of listeners
                                        // first, so the connected() check in logoutScreen skips a
                                        // second disconnect.
                                        userActivitySocket!!.disconnect()
                                        userActivitySocket!!.off()
                                        logoutScreen()
                                    }
                                }
                            }
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }.on("error") { objects -> Log.e("userActivityError", Arrays.toString(objects)) }
            userActivitySocket?.connect()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    private fun logoutScreen() {
        // Local users are deactivated before the sign-in screen opens, and finish closes the
        // dashboard so back navigation cannot return to it.
        if (userActivitySocket != null && userActivitySocket!!.connected()) {
            userActivitySocket!!.disconnect()
        }
        UserRepository.deactivateAllUsers(mContext)
        startActivity(Intent(mContext, SignInOrSignUpActivity::class.java))
        finish()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Teardown uses mSocket rather than the companion field, so it does not close a socket
        // that a newer dashboard has opened.
        val socket = mSocket
        if (socket != null) {
            socket.off()
            socket.disconnect()
        }
    }

    companion object {
        var userActivitySocket: Socket? = null
        var dashBoardToolbarr: Toolbar? = null
        var tvNotifCountt: TextView? = null
        var rlNotifCountt: RelativeLayout? = null
        var rl_NotifCircle: RelativeLayout? = null

        @JvmStatic
        fun getLeftMenu(fragmentManager: FragmentManager?, appconstant: String?) {
            try {
                // A null appconstant throws at the !! inside the try, so the left menu stays
                // unchanged.
                val mFragment = LeftMenuFragment.fragmentInstance(appconstant!!)
                UtilsClass.beginFragmentTransaction(mFragment, fragmentManager, R.id.leftMenuLayout)
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
