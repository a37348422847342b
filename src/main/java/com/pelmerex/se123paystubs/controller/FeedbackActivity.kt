/*
 * Collects app feedback from a star rating, a yes/no choice about sharing a review and three
 * free-text answers, checks that enough was entered, and posts it through UserFeedBackSubmit.
 * onCreateView inflates the layout and keeps the host activity and its analytics tracker, then
 * onViewCreated loads the active user and wires the listeners. The rating listener and the submit
 * click fill the two nullable fields sratings and IsShareYourReview, which are read again at
 * submit time. userFeedbackSubmit shows a progress bar, builds the request and sends it. Its
 * callbacks hide the progress bar and, on success, replace the dashboard content with
 * HomeFragment.
 */
package com.pelmerex.se123paystubs.controller

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.Toast
import androidx.appcompat.widget.AppCompatRatingBar
import androidx.fragment.app.Fragment
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.controller.dashboard.DashboardActivity
import com.pelmerex.se123paystubs.controller.dashboard.HomeFragment
import com.pelmerex.se123paystubs.core.UserFeedBackSubmitRequest
import com.pelmerex.se123paystubs.core.UserFeedBackSubmitResponse
import com.pelmerex.se123paystubs.core.eps_User
import com.pelmerex.se123paystubs.repository.UserRepository
import com.pelmerex.se123paystubs.utils.UtilProgress
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanEditText
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanRadioButton
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView
import com.pelmerex.se123paystubs.webservices.service_classes.UserFeedBackSubmit

class FeedbackActivity : Fragment() {
    private var mContext: Context? = null
    private var epsUser: eps_User? = null
    /**
     * Stays null until the user moves the rating bar; the float rating is cut to an Int, so 3.5
     * becomes 3 and 0.0 becomes 0, which still counts as a rating.
     */
    private var sratings: Int? = null
    /**
     * Set only on submit from the radio buttons; when neither is checked it keeps whatever an
     * earlier submit stored, so it stays null only if no choice was ever made.
     */
    private var IsShareYourReview: Boolean? = null
    /**
     * Null when there is no host activity, in which case onResume sends no screen hits.
     */
    private var mTracker: Tracker? = null

    companion object {
        /**
         * Takes no arguments, so the fragment needs no Bundle and all of its state is built after
         * the view exists.
         */
        fun fragmentInstance(): FeedbackActivity {
            return FeedbackActivity()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {

        val view = inflater.inflate(R.layout.activity_feedback, container, false)
        // The host activity is the Context used for the user lookup, toasts, snackbars and the
        // network call.
        mContext = activity
        val application = activity?.application as AppController?
        mTracker = application?.defaultTracker()

        return view
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The listeners are wired here and not in onCreateView because setOnClick calls
        // requireView(), which throws before onCreateView has returned.
        getUserDetails()

    }

    private fun getUserDetails() {
        // Hides the dashboard's notification badge and retitles the toolbar before any user data
        // is loaded.
        DashboardActivity.rlNotifCountt?.visibility = View.GONE
        UtilsClass.setToolBarTitle("Feedback")
        // With no context no listeners are attached, so the rating bar and the submit button do
        // nothing.
        if (mContext != null) {
            epsUser = UserRepository.getActiveUserDetail(mContext!!)
            setOnClick()
        }

    }

    private fun setOnClick() {

        val ratingbar : AppCompatRatingBar = requireView().findViewById(R.id.ratingbar)
        ratingbar.onRatingBarChangeListener =
            RatingBar.OnRatingBarChangeListener { _, rating, _ -> sratings = rating.toInt() }

        val tv_SubmitFeedback : SpanTextView? = requireView().findViewById(R.id.tv_SubmitFeedback)
        if (tv_SubmitFeedback != null) {
            tv_SubmitFeedback.setOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View) {
                    // The rest of the handler runs only when UtilsClass.continuousClickCheck
                    // accepts this click on the button.
                    if (UtilsClass.continuousClickCheck(v)) {
                        val rbYes : SpanRadioButton = requireView().findViewById(R.id.rb_Yes)
                        if (rbYes.isChecked) {
                            IsShareYourReview = true
                        } else {

                            val rbNO : SpanRadioButton = requireView().findViewById(R.id.rb_No)
                            if (rbNO.isChecked) {
                                IsShareYourReview = false
                            }
                        }

                        val etMissedSomething : SpanEditText = requireView().findViewById(R.id.et_MissedSomething)
                        // The fields are read fresh on every click, so later edits are picked up
                        // without listeners on the text boxes.
                        val tv_MissedSomething: String = etMissedSomething.getText().toString()
                       
                        val etLikeMostOurApplications : SpanEditText = requireView().findViewById(R.id.et_LikeMostOurApplications)
                        val tv_LikeMostOurApplications: String = etLikeMostOurApplications.getText().toString()
                        
                        val etImprovedOurApplications : SpanEditText = requireView().findViewById(R.id.et_ImprovedOurApplications)
                        val tv_ImprovedOurApplications: String = etImprovedOurApplications.getText().toString()

                        // At least one field must be filled; a review choice alone without a rating
                        // also needs the "missed something" or "like most" text.
                        if ((sratings != null || IsShareYourReview != null) || UtilsClass.isValidString(
                                tv_MissedSomething.trim().toString()
                            ) || UtilsClass.isValidString(
                                tv_LikeMostOurApplications.trim().toString()
                            ) || UtilsClass.isValidString(tv_ImprovedOurApplications.trim().toString())
                        ) {
                            // For example, choosing Yes with no rating and only the "improved" box
                            // filled passes the outer check but fails here, because this check
                            // looks only at the "missed something" and "like most" texts. The user
                            // then gets the same toast as for an empty form.
                            if ((IsShareYourReview != null) && (sratings == null) && !UtilsClass.isValidString(
                                    tv_MissedSomething.trim().toString()
                                ) && !UtilsClass.isValidString(tv_LikeMostOurApplications.trim().toString())
                            ) {
                                Toast.makeText(
                                    mContext,
                                    resources.getString(R.string.please_enter_any_one_field),
                                    Toast.LENGTH_SHORT
                                ).show()
                            } else {
                                // Trimmed text is passed on, so input made only of spaces reaches
                                // isValidString as an empty string.
                                userFeedbackSubmit(
                                    sratings,
                                    IsShareYourReview,
                                    tv_MissedSomething.trim().toString(),
                                    tv_LikeMostOurApplications.trim().toString(),
                                    tv_ImprovedOurApplications.trim().toString()
                                )
                            }
                        } else {
                            // Reached when there is no rating, no review choice and every text box
                            // fails isValidString.
                            Toast.makeText(
                                mContext,
                                resources.getString(R.string.please_enter_any_one_field),
                                Toast.LENGTH_SHORT
                            ).show()
                        }
                    }
                }

            })
        }
    }

    private fun userFeedbackSubmit(
        sratings: Int?,
        isShareYourReview: Boolean?,
        tvMissedSomething: String?,
        tvLikeMostOurApplications: String?,
        tvImprovedOurApplications: String?
    ) {
        try {
            // The progress bar is shown before the request is built; each callback branch must
            // hide it again.
            UtilProgress.showProgress(mContext, requireView().findViewById(R.id.progressBar_Feedback), false)
            val userFeedBackSubmitRequest = UserFeedBackSubmitRequest()
            // The user id comes from the active user loaded in getUserDetails; if that lookup gave
            // null, the id is set to null.
            userFeedBackSubmitRequest.setUserId(epsUser?.getUserId())
            // Text that fails isValidString is left unset on the request instead of being sent.
            if (tvLikeMostOurApplications != null && UtilsClass.isValidString(tvLikeMostOurApplications)) {
                userFeedBackSubmitRequest.setLikedComments(tvLikeMostOurApplications)
            }
            if (tvImprovedOurApplications != null && UtilsClass.isValidString(tvImprovedOurApplications)) {
                userFeedBackSubmitRequest.setImproveComments(tvImprovedOurApplications)
            }
            if (tvMissedSomething != null && UtilsClass.isValidString(tvMissedSomething)) {
                userFeedBackSubmitRequest.setOtherComments(tvMissedSomething)
            }
            // The review flag and the rating are added only when the user supplied them, so an
            // untouched control leaves its request field unset.
            if (isShareYourReview != null) {
                userFeedBackSubmitRequest.setIsShareYourReview(isShareYourReview)
            }
            if (sratings != null) {
                userFeedBackSubmitRequest.setOverAllRating(sratings)
            }

            val userFeedBackSubmit = UserFeedBackSubmit()
            userFeedBackSubmit.setOnResultListener(object : UserFeedBackSubmit.OnResultListener {

                override fun onResultSuccess(forgotPasswordResponse: UserFeedBackSubmitResponse?) {
                    // The response can arrive after the fragment's view is gone; returning here
                    // avoids calling requireView(), which would throw, and the progress bar is
                    // hidden without a view.
                    if (view == null) {
                        UtilProgress.hideProgress(mContext, null)
                        return
                    }
                    // The status must equal "Success" exactly, with the same case; any other
                    // value, or a null response, goes to the generic error snackbar.
                    if (forgotPasswordResponse != null && forgotPasswordResponse.status.equals(
                            "Success"
                        )
                    ) {
                        // Navigation to HomeFragment happens only when the first message has a
                        // short message to show; a success with no messages shows the error
                        // snackbar and stays on this screen.
                        if (forgotPasswordResponse.getMessages() != null && forgotPasswordResponse.getMessages()!!.size > 0 && forgotPasswordResponse.getMessages()!![0].getShortMessage() != null) {
                            Toast.makeText(
                                mContext,
                                forgotPasswordResponse.getMessages()!![0].getShortMessage(),
                                Toast.LENGTH_SHORT
                            ).show()

                            val fragment = HomeFragment.fragmentInstance()

                            fragment?.let {
                                // HomeFragment replaces this fragment in the dashboard container
                                // through the fragment's own fragmentManager.
                                UtilsClass.beginFragmentTransaction(
                                    it, fragmentManager, R.id.dashboardContainer
                                )
                            }

                        } else {
                            UtilsClass.snackBar(
                                mContext,
                                resources.getString(R.string.somethingWentWrong)
                            )
                        }
                        UtilProgress.hideProgress(mContext, requireView().findViewById(R.id.progressBar_Feedback))
                    } else {
                        UtilProgress.hideProgress(mContext, requireView().findViewById(R.id.progressBar_Feedback))
                        UtilsClass.snackBar(mContext, resources.getString(R.string.somethingWentWrong))
                    }

                }

                override fun onResultFail(
                    resultCode: Int,
                    request: String?, headers: String?, errorMessage: String?
                ) {
                    // view?. is used instead of requireView(), so a failure that arrives after the
                    // view is destroyed skips the progress bar and still reports the error.
                    val progressBar : ProgressBar? = view?.findViewById(R.id.progressBar_Feedback)
                  if (progressBar != null) {
                        progressBar.visibility = View.GONE
                    }
                    // The result code and error message are handed to UtilsClass.responseError,
                    // which shows them to the user.
                    UtilsClass.responseError(mContext, resultCode, errorMessage)
                }
            })
            // The listener is registered before this call, so a result that comes back at once
            // still reaches it.
            userFeedBackSubmit.UserFeedBackSubmit(mContext, userFeedBackSubmitRequest)

        } catch (e: Exception) {
        }
    }

    override fun onResume() {
        super.onResume()
        if (mTracker != null) {
            // The screen name is set on the tracker first, so the screen-view hit built next is
            // reported under the feedback title.
            mTracker!!.setScreenName(resources.getString(R.string.feedback))
        }
        if (mTracker != null) {
            mTracker!!.send(HitBuilders.ScreenViewBuilder().build())
        }
    }
}
