/*
 * Builds the dashboard's navigation drawer menu. It shows a signed-in or signed-out set of rows
 * depending on whether UserRepository reports an active user, and updateViewChange marks the
 * current section. Each row's click closes the drawer held by the host activity, highlights that
 * row and hands a new fragment to UtilsClass.beginFragmentTransaction for R.id.dashboardContainer.
 * Logging out runs a chain: a confirmation popup, a server check that the user exists, a check for
 * earlier feedback, then either a feedback dialog or logoutMethod. onCreateView must run its steps
 * in order, because later steps read the drawer, the argument and the views that earlier steps
 * set.
 */
package com.pelmerex.se123paystubs.controller.dashboard

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.content.res.ColorStateList
import android.graphics.drawable.ColorDrawable
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RatingBar
import android.widget.RelativeLayout
import android.widget.TextView
import android.widget.Toast

import androidx.core.content.ContextCompat
import androidx.core.view.GravityCompat
import androidx.drawerlayout.widget.DrawerLayout
import androidx.fragment.app.Fragment

import com.google.android.play.core.review.ReviewManagerFactory
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.controller.AddressBookFragment
import com.pelmerex.se123paystubs.controller.CallGetBusinessDetailsByUserId
import com.pelmerex.se123paystubs.controller.FeedbackActivity
import com.pelmerex.se123paystubs.controller.MyAccountFragment
import com.pelmerex.se123paystubs.controller.OrderHistoryFragment
import com.pelmerex.se123paystubs.controller.RecentEventAndNotificationsFragment
import com.pelmerex.se123paystubs.controller.ReminderSettingsFragment
import com.pelmerex.se123paystubs.controller.signin.SignInOrSignUpActivity
import com.pelmerex.se123paystubs.controller.tax_forms.TaxFormsFragment
import com.pelmerex.se123paystubs.core.CheckUserEnteredFeedBackRequest
import com.pelmerex.se123paystubs.core.CheckUserEnteredFeedBackResponse
import com.pelmerex.se123paystubs.core.CheckUserExistsorNotRequest
import com.pelmerex.se123paystubs.core.CheckUserExistsorNotResponse
import com.pelmerex.se123paystubs.core.Messages
import com.pelmerex.se123paystubs.core.UserFeedBackSubmitRequest
import com.pelmerex.se123paystubs.core.UserFeedBackSubmitResponse
import com.pelmerex.se123paystubs.core.eps_User
import com.pelmerex.se123paystubs.repository.UserRepository
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView
import com.pelmerex.se123paystubs.webservices.service_classes.CheckUserEnteredFeedBack
import com.pelmerex.se123paystubs.webservices.service_classes.CheckUserExistsorNot
import com.pelmerex.se123paystubs.webservices.service_classes.UserFeedBackSubmit

import kotlinx.android.synthetic.main.fragment_left_menu.view.*

class LeftMenuFragment : Fragment() {
    // Set from the host activity in onCreateView; every method that unwraps it with !! must run
    // after that.
    private var mContext: Context? = null
    private var mainView: View? = null
    // Assigned by updateCurrentViewPage, which onCreateView calls first, so the click handlers
    // that close the drawer always find it initialised.
    private lateinit var drawerLayout: DrawerLayout
    // Label of the row to highlight when the view is built, read from the arguments by readBundle
    // and passed to updateViewChange.
    private var appconstant: String? = null
  // Signed-in user from UserRepository, or null when no user is active; this null check decides
  // which rows are shown and whether tax forms can open.
  var epsUser: eps_User? = null


    companion object {
        /**
         * Stores the label under the "appconstant" key that readBundle reads back; onCreateView
         * unwraps it with !!, so an instance built without that argument throws when its view is
         * created.
         */
        fun fragmentInstance(appconstant: String): LeftMenuFragment {
            val bundle = Bundle()
            bundle.putSerializable("appconstant", appconstant)

            val fragment = LeftMenuFragment()
            fragment.arguments = bundle

            return fragment
        }

        /**
         * These three views live in the companion object, so they are shared by every instance and
         * reachable without one; initialize overwrites them each time a view is created.
         */
        var tv_Recent_Event_Notif: TextView? = null
        var ll_RecentEvent_Notofications: LinearLayout? = null
        var img_Event_Notif: ImageView? = null
    }

    // A null bundle leaves appconstant unchanged; a bundle without the key yields null.
    private fun readBundle(bundle: Bundle?) {
        if (bundle != null) {
            appconstant = bundle.getSerializable("appconstant") as String?
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        mainView = inflater.inflate(R.layout.fragment_left_menu, container, false)
        mContext = activity as Context?
        readBundle(arguments)
        // Order matters: the drawer must be found before any click can close it, initialize must
        // fill the companion views before getActiveUserDetail and updateViewChange touch them, and
        // readBundle must have run before appconstant is unwrapped.
        updateCurrentViewPage()
        initialize()
        setOnClickListeners()
        getActiveUserDetail()
        updateViewChange(appconstant!!)
        return mainView
    }

    private fun initialize() {
        // findViewById returns null for a missing id, and the safe calls elsewhere then skip that
        // view without error.
        tv_Recent_Event_Notif = mainView!!.findViewById(R.id.tv_Recent_Event_Notif)
        ll_RecentEvent_Notofications = mainView!!.findViewById(R.id.ll_RecentEvent_Notofications)
        img_Event_Notif = mainView!!.findViewById(R.id.img_Event_Notif)

    }

    private fun getActiveUserDetail(){
        // The signed-in layout shows the email, the name when present and the account-only rows;
        // the signed-out layout hides all of those, so their click handlers can only fire for a
        // signed-in user.
        epsUser = UserRepository.getActiveUserDetail(mContext!!)

        if(epsUser != null){
            mainView?.beforeSignInLayout?.visibility = View.GONE
            mainView?.afterSignInLayout?.visibility = View.VISIBLE
            mainView?.emailAddress?.text = epsUser?.emailAddress
            // A name made only of spaces counts as missing after trim, so "  " hides the profile
            // icon; for a usable name the icon shows the text UtilsClass.setFirstandLastLetter
            // builds from it.
            if(epsUser?.ContactName != null && epsUser?.ContactName!!.trim().length > 0) {
                mainView?.rl_ProfileIcon?.visibility = View.VISIBLE
                mainView?.contactName?.text = epsUser?.ContactName
                mainView?.tv_ContactLetter?.text = UtilsClass.setFirstandLastLetter(epsUser?.ContactName)
            }
            else{
                mainView?.contactName?.visibility = View.GONE
                mainView?.rl_ProfileIcon?.visibility = View.GONE
            }
            mainView?.orderHistoryLayout?.visibility = View.VISIBLE
            mainView?.ll_ReminderSettings?.visibility = View.VISIBLE
            mainView?.logoutLayout?.visibility = View.VISIBLE
            mainView?.ll_MyAccount?.visibility = View.VISIBLE
            mainView?.ll_Feedback?.visibility = View.VISIBLE
            mainView?.ll_AddressBook?.visibility = View.VISIBLE
            // This row comes from the companion field rather than mainView, so it relies on
            // initialize having run first.
            ll_RecentEvent_Notofications?.visibility = View.VISIBLE


        }else{
            // Tax forms, dashboard and create pay stub stay visible when signed out; the tax forms
            // handler checks for a missing user itself.
            mainView?.beforeSignInLayout?.visibility = View.VISIBLE
            mainView?.afterSignInLayout?.visibility = View.GONE

            mainView?.orderHistoryLayout?.visibility = View.GONE
            mainView?.ll_ReminderSettings?.visibility = View.GONE
            mainView?.logoutLayout?.visibility = View.GONE
            mainView?.ll_MyAccount?.visibility = View.GONE
            mainView?.ll_Feedback?.visibility = View.GONE
            mainView?.ll_AddressBook?.visibility = View.GONE
            ll_RecentEvent_Notofications?.visibility = View.GONE
        }
    }

    // The hosting activity must contain R.id.rootDrawerLayout, otherwise the `!!` throws while the
    // view is being created.
    private fun updateCurrentViewPage() {
        drawerLayout = activity?.findViewById(R.id.rootDrawerLayout)!!
        drawerLayout.closeDrawer(GravityCompat.START)
    }

    // The review manager comes from the Play Core review library. Play decides whether a review
    // card is shown. Launching needs mContext to be an Activity.
    private fun feedback() {
        val manager = ReviewManagerFactory.create(mContext!!)
        val request = manager.requestReviewFlow()
        request.addOnCompleteListener { task ->
            if (task.isSuccessful) {
                // We can get the ReviewInfo object
                val reviewInfo = task.result
                Log.i("isSuccessful", "isSuccessful")
                // The result is only read after isSuccessful; the end of the launched flow is only
                // logged, whatever the user did in it.
                val flow = manager.launchReviewFlow((mContext as Activity?)!!, reviewInfo!!)
                flow.addOnCompleteListener {
                    Log.i("addOnCompleteListener", "addOnCompleteListener")

                }
            } else {
                // A failed review request is only logged; the user sees nothing.
                Log.i("feedback", "feedback")
            }
        }
    }

    private fun setOnClickListeners() {
        // Tax forms is the one row visible to signed-out users that needs an account, so it checks
        // epsUser on click and shows the please-sign-in snackbar otherwise;
        // UtilsClass.continuousClickCheck gates the whole handler.
        mainView?.taxFormsLayout?.setOnClickListener {
                if (UtilsClass.continuousClickCheck(it)) {
                    if (epsUser != null) {
                        taxForms()
                    }
                    else {
                        UtilsClass.snackBar(mContext, UtilsClass.getStringFromRes(mContext, R.string.please_signIn))
                    }

                }
        }

        // Rating opens the Play review flow, while the Feedback row opens the in-app feedback
        // fragment.
        mainView!!.RateThisApp.setOnClickListener { feedback() }

        mainView!!.ll_Feedback.setOnClickListener { feedBackFragment() }
        // These rows open without an account check; the ones limited to signed-in users are hidden
        // by getActiveUserDetail when no user is active.
        mainView?.dashboardLayout?.setOnClickListener { loadHomeFragment() }
        mainView?.createPayStubLayout?.setOnClickListener { createPaySlip() }
        mainView?.ll_AddressBook?.setOnClickListener { addressBook() }
        ll_RecentEvent_Notofications?.setOnClickListener { recentEventNotificationDetails() }
        mainView?.ll_ReminderSettings?.setOnClickListener { reminderSettings() }
        mainView?.orderHistoryLayout?.setOnClickListener { orderHistory() }
        mainView?.ll_MyAccount?.setOnClickListener { myAccount() }
        mainView?.signIn?.setOnClickListener { signInPage() }
        mainView?.tv_DontHaveAccount?.setOnClickListener { signUpPage() }
        // The logout row is highlighted before the popup opens, and cancelling the popup leaves
        // the highlight on logout.
        mainView?.logoutLayout?.setOnClickListener { updateViewChange("Log Out") ; logoutConfirmationPopup() }
    }

    // Each navigation method takes the same three steps: highlight the row by its label, close the
    // drawer with animation, then pass a fresh fragment to UtilsClass.beginFragmentTransaction
    // with R.id.dashboardContainer. The label must match a case in updateViewChange exactly, or
    // the Dashboard row is highlighted instead.
    private fun taxForms() {
        updateViewChange("Tax Forms")
        drawerLayout.closeDrawer(GravityCompat.START, true)
        UtilsClass.beginFragmentTransaction(TaxFormsFragment.fragmentInstance(), fragmentManager, R.id.dashboardContainer)

    }

    // Same steps as taxForms, for the account screen; this row is only visible to a signed-in
    // user.
    private fun myAccount() {
        updateViewChange("My Account")
        drawerLayout.closeDrawer(GravityCompat.START, true)
        UtilsClass.beginFragmentTransaction(MyAccountFragment.fragmentInstance(), fragmentManager, R.id.dashboardContainer)

    }

    // The popup width is 85% of the screen width, truncated to whole pixels: a screen 1080 px wide
    // gives 918 px. Back dismisses it; a touch outside does not.
    private fun logoutConfirmationPopup(){
        val dialog = Dialog(mContext!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.logout_confirmation_popup)
        val width = (mContext!!.resources.displayMetrics.widthPixels * 0.85).toInt()
        dialog.window?.setLayout(width, RelativeLayout.LayoutParams.WRAP_CONTENT)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))
        // No only closes the popup, and the user stays signed in.
        dialog.findViewById<SpanTextView>(R.id.noBtn).setOnClickListener {
            if(dialog.isShowing){
                dialog.dismiss()
            }
        }
        dialog.findViewById<SpanTextView>(R.id.yesBtn).setOnClickListener {

            // The popup is closed before any network call, so the menu's progress bar is the only
            // sign that the checks are running.
            if(dialog.isShowing){
                dialog.dismiss()
            }

            // The server round trip happens only with a valid user id and when
            // UtilsClass.checkInternetToast and isNetworkAvailable both pass; otherwise the user
            // is logged out locally at once, without the feedback prompt.
            if(epsUser?.userId != null && UtilsClass.isValidString(epsUser?.userId) && UtilsClass.checkInternetToast(mContext!!) && UtilsClass.isNetworkAvailable(mContext!!)){
                mainView?.leftSideMenuProgressBar?.visibility = View.VISIBLE
                var logoutRequest = CheckUserExistsorNotRequest()
                logoutRequest.userId = epsUser?.userId
                val logoutApi = CheckUserExistsorNot()
                logoutApi.setOnResultListener(object : CheckUserExistsorNot.OnResultListener{
                    override fun onResultSuccess(response: CheckUserExistsorNotResponse?) {
                        mainView?.leftSideMenuProgressBar?.visibility = View.GONE
                        if(response != null){
                           // The popup passed along is already dismissed; logoutMethod copes with
                           // that by checking isShowing before dismissing.
                           checkUserEnteredFeedBack(dialog)
                        }
                    }
                    // On failure the user stays signed in and the menu stays as it was, apart from
                    // the progress bar being hidden.
                    override fun onResultFail(resultCode: Int, request: String?, headers: String?, errorMessage: String?) {
                        UtilsClass.snackBar(mContext!!, mContext!!.resources.getString(R.string.somethingWentWrong))
                        mainView?.leftSideMenuProgressBar?.visibility = View.GONE
                    }

                })
                logoutApi.CheckUserExistsorNot(mContext!!, logoutRequest)
            }
            else {
                logoutMethod(dialog)
            }
        }
        if(!dialog.isShowing){
            dialog.show()
        }
    }

    // A user who has never given feedback is shown the feedback dialog before leaving; anyone
    // else, or a failed check, is logged out at once.
    private fun checkUserEnteredFeedBack(dialog: Dialog) {
        val request = CheckUserEnteredFeedBackRequest()
        request.userId = epsUser?.userId
        val checkUserEnteredFeedBack = CheckUserEnteredFeedBack()
        checkUserEnteredFeedBack.setOnResultListener(object : CheckUserEnteredFeedBack.OnResultListener {
            override fun onResultSuccess(results: CheckUserEnteredFeedBackResponse?) {
                // status.equals on a nullable String is false when status is null, so a null
                // status falls to logoutMethod. Example: status "Success" with userFeedBackId null
                // opens the feedback dialog; the same status with any id logs out directly.
                if (results != null && results.status.equals("Success") && results.userFeedBackId == null) logout() else logoutMethod(dialog)
            }

            override fun onResultFail(code: Int, url: String?, errorStr: String?, errorBody: String?) {
                logoutMethod(dialog)
            }
        })
        checkUserEnteredFeedBack.CheckUserEnteredFeedBack(mContext!!, request)
    }

    // Full-screen feedback dialog shown before leaving: Log Out leaves at once, Submit validates
    // and sends the form, and the close icon only dismisses the dialog, leaving the user signed
    // in.
    private fun logout() {
        val dialog = Dialog(mContext!!)
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.logout_dialog)
        dialog.window?.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.MATCH_PARENT)
        dialog.setCancelable(true)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window?.setBackgroundDrawable(ColorDrawable(android.graphics.Color.TRANSPARENT))

        /*Variable Declaration*/
        var yesOrNo: Boolean? = null
        // Both locals are captured by the listeners below and stay null until the user touches the
        // rating bar or a radio button; null means that part is left out of the request.
        var sratings: Int? = null
        val logOut = dialog.findViewById(R.id.tv_Logout) as SpanTextView
        val submit = dialog.findViewById(R.id.tv_SubmitFeedback) as SpanTextView

        val ratingBar = dialog.findViewById(R.id.ratingbar) as RatingBar
        val img_close: ImageView = dialog.findViewById(R.id.img_close)
        img_close.setOnClickListener {
            dialog.dismiss()
        }


        // The float rating is truncated, so 3.5 stars becomes 3.
        ratingBar.setOnRatingBarChangeListener { _, ratings, _ ->
            sratings = ratings.toInt()
        }


        submit.setOnClickListener {
            try {
                // Radio state is read only at submit time; if neither button is checked, yesOrNo
                // keeps its earlier value, which is null on the first tap.
                if (dialog.findViewById<RadioButton>(R.id.rb_Yes).isChecked) {
                    yesOrNo = true
                } else if (dialog.findViewById<RadioButton>(R.id.rb_No).isChecked) {
                    yesOrNo = false
                }

                //Validation for User Select Radioitem Without filling Feedback Form
                when {
                    // First rule: nothing filled in at all, meaning no rating, no radio answer and
                    // all three text fields empty, shows the please-enter toast.
                    sratings == null && yesOrNo == null && !UtilsClass.isValidStringFromEditText(dialog.findViewById<SpanEditText>(R.id.et_MissedSomething)) && !UtilsClass.isValidStringFromEditText(dialog.findViewById<SpanEditText>(R.id.et_LikeMostOurApplications)) && !UtilsClass.isValidStringFromEditText(dialog.findViewById<SpanEditText>(R.id.et_ImprovedOurApplications)) -> {
                        Toast.makeText(mContext!!, mContext!!.resources.getString(R.string.please_enter_any_one_field), Toast.LENGTH_SHORT).show()
                    }

                    // Second rule: a radio answer alone does not count. With yes or no chosen, no
                    // rating and the first two text fields empty, the toast shows even if the
                    // improvement field has text. Example: rb_Yes checked with only
                    // et_ImprovedOurApplications filled is rejected; adding a one-star rating lets
                    // it through.
                    yesOrNo != null && sratings == null && !UtilsClass.isValidStringFromEditText(dialog.findViewById<SpanEditText>(R.id.et_MissedSomething))&& !UtilsClass.isValidStringFromEditText(dialog.findViewById<SpanEditText>(R.id.et_LikeMostOurApplications))-> {

                        Toast.makeText(mContext!!, mContext!!.resources.getString(R.string.please_enter_any_one_field), Toast.LENGTH_SHORT).show()

                    }

                    else ->{
                        // Texts are trimmed here, and userFeedbackSubmit then leaves out any that
                        // UtilsClass.isValidString rejects.
                        userFeedbackSubmit(dialog, sratings, yesOrNo, dialog.findViewById<SpanEditText>(R.id.et_MissedSomething).text.toString().trim(), dialog.findViewById<SpanEditText>(R.id.et_LikeMostOurApplications).text.toString().trim(), dialog.findViewById<SpanEditText>(R.id.et_ImprovedOurApplications).text.toString().trim())
                    }
                }
            } catch (e: Exception) {
                // Any exception while reading the form is printed and the dialog stays open.
                e.printStackTrace()
            }
        }

        logOut.setOnClickListener {
            logoutMethod(dialog)
        }
        dialog.show()

    }

    // Every exit path of the logout chain ends here, so it must cope with a dialog that is already
    // dismissed. It marks all stored users inactive, then starts DashboardActivity and finishes
    // the current activity, so the new dashboard and its menu are built in the signed-out state.
    fun logoutMethod(dialog: Dialog){
        try {
            if(dialog.isShowing){
                dialog.dismiss()
            }
            UserRepository.deactivateAllUsers(mContext!!)
            startActivity(Intent(mContext!!, DashboardActivity::class.java))
            if(activity != null){
                activity?.finish()
            }
        }
        catch (e:Exception){
            e.printStackTrace()
        }
    }

    // Builds the request only from the parts the user gave: strings that UtilsClass.isValidString
    // accepts, and the share answer and rating when they are not null. Logout happens only when
    // the status is "Success" and the first message carries a shortMessage, which is shown as a
    // snackbar; any other result keeps the dialog open so the user can try again or log out.
    private fun userFeedbackSubmit(dialog: Dialog, sratings: Int?, yesOrNo: Boolean?, otherComments: String, likedComments: String, improveComments: String
    ) {
        try {
                // progressBar is looked up on the fragment's own view, not inside the dialog.
                requireView().progressBar?.visibility = View.VISIBLE
            var feedbackRequest = UserFeedBackSubmitRequest()
            feedbackRequest.userId = epsUser?.userId
            if (UtilsClass.isValidString(likedComments))
                feedbackRequest.likedComments = likedComments
            if (UtilsClass.isValidString(improveComments))
                feedbackRequest.improveComments = improveComments
            if (UtilsClass.isValidString(otherComments))
                feedbackRequest.otherComments = otherComments
            if (yesOrNo != null)
                feedbackRequest.isShareYourReview = yesOrNo
            if (sratings != null)
                feedbackRequest.overAllRating = sratings

            val UserFeedbackSubmit = UserFeedBackSubmit()
            UserFeedbackSubmit.UserFeedBackSubmit(mContext!!, feedbackRequest)
            UserFeedbackSubmit.setOnResultListener(object : UserFeedBackSubmit.OnResultListener {
                override fun onResultSuccess(response: UserFeedBackSubmitResponse?) {
                    if (response != null && response.status.equals("Success")) {
                        // messages[0] is cast to Messages; an empty list or a null shortMessage is
                        // reported as something went wrong, and the user is not logged out.
                        if (response.messages.size > 0 && (response.messages[0] as Messages).shortMessage != null) {
                            UtilsClass.snackBar(mContext!!, (response.messages[0] as Messages).shortMessage)
                                logoutMethod(dialog)
                        } else {
                            UtilsClass.snackBar(mContext!!, mContext!!.resources.getString(R.string.somethingWentWrong))
                        }
                        requireView().progressBar?.visibility = View.GONE

                    } else {
                        requireView().progressBar?.visibility = View.GONE
                    }

                }

                override fun onResultFail(resultCode: Int, request: String?, headers: String?, errorMessage: String?) {
                    // UtilsClass.responseError receives the result code and message; the dialog
                    // stays open.
                    requireView().progressBar?.visibility = View.GONE
                    UtilsClass.responseError(mContext!!, resultCode, errorMessage)

                }
            })

        } catch (e: Exception) {

        }

    }

    // Sign-in and sign-up leave the row highlight unchanged and open SignInOrSignUpActivity on
    // top; the sign-up path only adds the "issignup" extra set to true.
    private fun signInPage() {
        drawerLayout.closeDrawer(GravityCompat.START, true)
        startActivity(Intent(mContext!!, SignInOrSignUpActivity::class.java))
    }

    private fun signUpPage() {
        drawerLayout.closeDrawer(GravityCompat.START, true)
        var intent = Intent(mContext!!, SignInOrSignUpActivity::class.java)
        intent.putExtra("issignup", true)
        startActivity(intent)
    }


    private fun loadHomeFragment() {
        updateViewChange("Dashboard")
        drawerLayout.closeDrawer(GravityCompat.START, true)
        UtilsClass.beginFragmentTransaction(HomeFragment.fragmentInstance(), fragmentManager, R.id.dashboardContainer)
    }

    // Unlike the other rows, this one opens no fragment itself; it passes the context, the user
    // id, null and the fragment manager to CallGetBusinessDetailsByUserId.getBusinessListByUserId.
    // epsUser may be null here, because the row stays visible when signed out.
    private fun createPaySlip() {
        updateViewChange("Create Pay stub")
        drawerLayout.closeDrawer(GravityCompat.START, true)
        CallGetBusinessDetailsByUserId.getBusinessListByUserId(mContext, epsUser?.UserId, null, fragmentManager)
    }

    private fun addressBook() {
        updateViewChange("Address Book")
        drawerLayout.closeDrawer(GravityCompat.START, true)
        UtilsClass.beginFragmentTransaction(AddressBookFragment.fragmentInstance(), fragmentManager, R.id.dashboardContainer)
    }

    // Highlighting and the click target for this row use the companion fields set in initialize
    // rather than views looked up through mainView.
    private fun recentEventNotificationDetails() {
        updateViewChange("Recent Events & Notifications")
        drawerLayout.closeDrawer(GravityCompat.START, true)
        UtilsClass.beginFragmentTransaction(RecentEventAndNotificationsFragment.fragmentInstance(), fragmentManager, R.id.dashboardContainer)
    }

    private fun reminderSettings() {
        updateViewChange("Reminder Settings")
        drawerLayout.closeDrawer(GravityCompat.START, true)
        UtilsClass.beginFragmentTransaction(ReminderSettingsFragment.fragmentInstance(), fragmentManager, R.id.dashboardContainer)
    }

    private fun feedBackFragment() {
        updateViewChange("Feedback")
        drawerLayout.closeDrawer(GravityCompat.START, true)
        UtilsClass.beginFragmentTransaction(FeedbackActivity.fragmentInstance(), fragmentManager, R.id.dashboardContainer)
    }

    private fun orderHistory() {
        updateViewChange("Order History")
        drawerLayout.closeDrawer(GravityCompat.START, true)
        UtilsClass.beginFragmentTransaction(OrderHistoryFragment.fragmentInstance(), fragmentManager, R.id.dashboardContainer)
    }

    // Resets every row first, with a transparent background, icon tint and text in
    // textcolor_whole_app_dark, then paints only the matching row with the appTheme colour and the
    // drawer_selected_item background, so each call leaves exactly one row highlighted. Example:
    // "Order History" colours orderHistoryImage, orderHistory and orderHistoryLayout; a string
    // matching no case, such as "Sign In", highlights Dashboard.
    private fun updateViewChange(type: String) {
        val transparentColor = ContextCompat.getColor(mContext!!, R.color.transparent)
        val appColor = ContextCompat.getColor(mContext!!, R.color.appTheme)
        val dawer_whiteColor = ContextCompat.getColor(mContext!!, R.color.textcolor_whole_app_dark)
        val drawable = ContextCompat.getDrawable(mContext!!, R.drawable.drawer_selected_item)
        mainView?.dashboardLayout?.setBackgroundColor(transparentColor)
        mainView?.createPayStubLayout?.setBackgroundColor(transparentColor)
        mainView?.taxFormsLayout?.setBackgroundColor(transparentColor)

        mainView?.ll_AddressBook?.setBackgroundColor(transparentColor)
        mainView?.orderHistoryLayout?.setBackgroundColor(transparentColor)
        mainView?.ll_Feedback?.setBackgroundColor(transparentColor)
        mainView?.ll_MyAccount?.setBackgroundColor(transparentColor)
        mainView?.ll_ReminderSettings?.setBackgroundColor(transparentColor)
        ll_RecentEvent_Notofications?.setBackgroundColor(transparentColor)
        mainView?.logoutLayout?.setBackgroundColor(transparentColor)

        // backgroundTintList exists only from API 21, so older devices get the text colour and
        // background change without tinted icons.
        if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            mainView?.dashboardImage?.backgroundTintList = ColorStateList.valueOf(dawer_whiteColor)
            mainView?.createPayImage?.backgroundTintList = ColorStateList.valueOf(dawer_whiteColor)
            mainView?.taxFormsImage?.backgroundTintList = ColorStateList.valueOf(dawer_whiteColor)
            mainView?.img_AddressBok?.backgroundTintList = ColorStateList.valueOf(dawer_whiteColor)
            mainView?.img_ReminderSettings?.backgroundTintList = ColorStateList.valueOf(dawer_whiteColor)
            mainView?.orderHistoryImage?.backgroundTintList = ColorStateList.valueOf(dawer_whiteColor)
            mainView?.img_Feedback?.backgroundTintList = ColorStateList.valueOf(dawer_whiteColor)
            mainView?.img_MyAccount?.backgroundTintList = ColorStateList.valueOf(dawer_whiteColor)
            img_Event_Notif?.backgroundTintList = ColorStateList.valueOf(dawer_whiteColor)
            mainView?.logoutImage?.backgroundTintList = ColorStateList.valueOf(dawer_whiteColor)

        }

        mainView?.dashboardLbl?.setTextColor(dawer_whiteColor)
        mainView?.createPay?.setTextColor(dawer_whiteColor)
        mainView?.taxForms?.setTextColor(dawer_whiteColor)
        mainView?.tv_AddressBook?.setTextColor(dawer_whiteColor)
        mainView?.tv_ReminderSettings?.setTextColor(dawer_whiteColor)
        mainView?.orderHistory?.setTextColor(dawer_whiteColor)
        mainView?.tv_Feedback?.setTextColor(dawer_whiteColor)
        mainView?.tv_MyAccount?.setTextColor(dawer_whiteColor)
        tv_Recent_Event_Notif?.setTextColor(dawer_whiteColor)
        mainView?.logout?.setTextColor(dawer_whiteColor)

        when (type) {
            "Tax Forms" -> {
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
                    mainView?.taxFormsImage?.backgroundTintList = ColorStateList.valueOf(appColor)
                mainView?.taxForms?.setTextColor(appColor)
                mainView?.taxFormsLayout?.background = drawable
            }
            "My Account" -> {
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
                    mainView?.img_MyAccount?.backgroundTintList = ColorStateList.valueOf(appColor)
                mainView?.tv_MyAccount?.setTextColor(appColor)
                mainView?.ll_MyAccount?.background = drawable
            }
            "Log Out" -> {
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
                    mainView?.logoutImage?.backgroundTintList = ColorStateList.valueOf(appColor)
                mainView?.logout?.setTextColor(appColor)
                mainView?.logoutLayout?.background = drawable
            }
            "Dashboard" -> {
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
                    mainView?.dashboardImage?.backgroundTintList = ColorStateList.valueOf(appColor)
                mainView?.dashboardLbl?.setTextColor(appColor)
                mainView?.dashboardLayout?.background = drawable
            }
            "Create Pay stub" -> {
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
                    mainView?.createPayImage?.backgroundTintList = ColorStateList.valueOf(appColor)
                mainView?.createPay?.setTextColor(appColor)
                mainView?.createPayStubLayout?.background = drawable
            }
            "Address Book" -> {
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
                    mainView?.img_AddressBok?.backgroundTintList = ColorStateList.valueOf(appColor)
                mainView?.tv_AddressBook?.setTextColor(appColor)
                mainView?.ll_AddressBook?.background = drawable
            }
            "Order History" -> {
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
                    mainView?.orderHistoryImage?.backgroundTintList = ColorStateList.valueOf(appColor)
                mainView?.orderHistory?.setTextColor(appColor)
                mainView?.orderHistoryLayout?.background = drawable
            }
            "Feedback" -> {
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
                    mainView?.img_Feedback?.backgroundTintList = ColorStateList.valueOf(appColor)
                mainView?.tv_Feedback?.setTextColor(appColor)
                mainView?.ll_Feedback?.background = drawable
            }
            "Reminder Settings" -> {
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
                    mainView?.img_ReminderSettings?.backgroundTintList = ColorStateList.valueOf(appColor)
                mainView?.tv_ReminderSettings?.setTextColor(appColor)
                mainView?.ll_ReminderSettings?.background = drawable
            }
            "Recent Events & Notifications" -> {
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
                    img_Event_Notif?.backgroundTintList = ColorStateList.valueOf(appColor)
                tv_Recent_Event_Notif?.setTextColor(appColor)
                ll_RecentEvent_Notofications?.background = drawable
            }
            else -> {
                // Fallback for labels with no case of their own, including whatever appconstant
                // held when the view was created.
                if (Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
                    mainView?.dashboardImage?.backgroundTintList = ColorStateList.valueOf(appColor)
                mainView?.dashboardLbl?.setTextColor(appColor)
                mainView?.dashboardLayout?.background = drawable
            }
        }

    }
}
