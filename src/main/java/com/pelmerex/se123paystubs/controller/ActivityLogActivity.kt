/*
 * Shows the active user's activity log as a paged list in a RecyclerView. onCreate loads the user
 * and, when the user id is valid, requests page 0. The first page that comes back with items
 * becomes getitems and sets up the adapter and the scroll listener. Reaching the last fully
 * visible row calls loadMore for page sPage + 1, and its items are appended under a new adapter.
 * The progress bar is shown before each request and hidden when a response arrives, and the
 * analytics tracker taken in onCreate reports a screen view on each onResume.
 */
package com.pelmerex.se123paystubs.controller

import android.os.Bundle
import android.view.View
import android.widget.ProgressBar
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.android.gms.analytics.HitBuilders
import com.google.android.gms.analytics.Tracker
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.core.GetUserActivityLogRequest
import com.pelmerex.se123paystubs.core.GetUserActivityLogResponse
import com.pelmerex.se123paystubs.core.Items
import com.pelmerex.se123paystubs.core.eps_User
import com.pelmerex.se123paystubs.repository.UserRepository
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.MovableFloatingActionButton
import com.pelmerex.se123paystubs.webservices.service_classes.GetUserActivityLog
import kotlinx.android.synthetic.main.activity_log.*
import java.util.Vector

class ActivityLogActivity : AppCompatActivity() {

    /**
     * Index of the last page whose items were appended; it starts at 0 and only advances in the
     * success branch for later pages. Example: after page 2 is appended sPage is 2, so the next
     * load asks for page 3.
     */
    var sPage = 0
    /**
     * True while a next-page request is pending; it is left true when a later page comes back
     * empty, so paging stops at that point.
     */
    var isLoading = false
    private var mTracker: Tracker? = null
    private var epsUser: eps_User? = null
    /**
     * Backing list for the adapter; the first page replaces it with the response's vector, and
     * later pages are appended to it.
     */
    var getitems: Vector<Items> = Vector()
    var recyclerViewAdapter: RecyclerViewAdapter? = null


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        UtilsClass.adjustFontScale(this, resources.configuration)
        setContentView(R.layout.activity_log)

        // getUserDetails also wires the click listeners, so they are set even when no request is
        // made.
        getUserDetails()

        //region ANALYTICS
        val application = application as AppController
        mTracker = application.defaultTracker()
        //endregion

    }

    private fun getUserDetails() {
        this.epsUser = UserRepository.getActiveUserDetail(this)
        //---Calling Activity Log Api----
        if (epsUser?.userId != null && UtilsClass.isValidString(epsUser?.userId)) {
            if (findViewById<View>(R.id.progressBar_ActivityLog) != null) {
                findViewById<ProgressBar>(R.id.progressBar_ActivityLog)?.visibility = View.VISIBLE
            }
            getUserActivityLog(sPage)
        }

        //To set on Click method
        setOnClick()
    }

    private fun setOnClick() {
        //*******Back Arrow Click**********
        findViewById<View>(R.id.img_BackArrow).setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                onBackPressed()
            }
        })
        //******FAQs On Click**********
        val faqFab = findViewById<MovableFloatingActionButton>(R.id.faqFab)
        faqFab?.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // A new FaqDialog is created and shown on each tap.
                val faqDialog = FaqDialog(this@ActivityLogActivity)
                faqDialog.show()
            }
        })
    }

    //********initAdapter******
    private fun initAdapter() {
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = RecyclerView.VERTICAL
        recyclerView.layoutManager = linearLayoutManager
        // The adapter is built over the getitems vector assigned by the first page.
        recyclerViewAdapter = RecyclerViewAdapter(getitems)
        recyclerView.adapter = recyclerViewAdapter
    }


    //---------It acts As a scroll listener-----
    private fun initScrollListener() {
        // This is only called after page 0 succeeds, so paging cannot start before there are items
        // to scroll.
        recyclerView.addOnScrollListener(object : RecyclerView.OnScrollListener() {
            override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                super.onScrolled(recyclerView, dx, dy)
                // Example: with 10 items, a fully visible position 9 equals size - 1 and triggers
                // the next page.
                val linearLayoutManager = recyclerView.layoutManager as LinearLayoutManager?
                if (!isLoading) {
                    // A page is requested once the last item is fully visible; isLoading blocks
                    // further requests and is cleared when a later page returns items or a request fails.
                    if (linearLayoutManager != null && linearLayoutManager.findLastCompletelyVisibleItemPosition() == getitems.size - 1) {
                        //bottom of list!
                        loadMore()
                        // Set right after the request starts, so the following onScrolled calls
                        // skip loading until a response clears it.
                        isLoading = true
                    }
                }

            }
        })
    }

    private fun loadMore() {
        val progressBar = findViewById<ProgressBar>(R.id.progressBar_ActivityLog)
        progressBar?.visibility = View.VISIBLE
        // sPage only changes when this page succeeds, so a failed page is requested again under
        // the same number.
        getUserActivityLog(sPage + 1)
    }

    private fun getUserActivityLog(page: Int) {
        try {
            val request = GetUserActivityLogRequest()
            request.userId = epsUser?.getUserId()
            request.businessId = epsUser?.BusinessId
            request.sort = "3"
            request.sortDirection = "desc"
            // Each request asks for 10 items of the user's business log, sorted descending.
            request.pageSize = 10
            request.page = page

            val getUserActivityLog = GetUserActivityLog()
            getUserActivityLog.setOnResultListener(object : GetUserActivityLog.OnResultListener {
                override fun onResultSuccess(response: GetUserActivityLogResponse?) {
                    if (response != null && response.items != null && response.items.size > 0) {
                        getitems = getitems
                        // Page 0 replaces the list and builds the adapter and scroll listener; any
                        // other page is appended to the existing list.
                        if (page == 0) {
                            var i = 0
                            val size = response.items.size
                            while (i < size) {
                                getitems = response.items
                                i++
                            }
                            initAdapter()
                            initScrollListener()
                        } else {
                            var getNewData = Vector<Items>()
                            var i = 0
                            val size = response.items.size
                            while (i < size) {
                                getNewData = response.items
                                i++
                            }
                            // The new items are appended to the same vector that the previous
                            // adapter displayed.
                            getitems.addAll(getNewData)
                            // A new adapter over the grown list is set on the RecyclerView before
                            // notifying it.
                            recyclerViewAdapter = RecyclerViewAdapter(getitems)
                            recyclerView.adapter = recyclerViewAdapter
                            recyclerViewAdapter!!.notifyDataSetChanged()
                            // Remember the loaded page and allow the next page to be requested
                            sPage = page
                            isLoading = false
                        }
                        if (findViewById<View>(R.id.progressBar_ActivityLog) != null) {
                            findViewById<ProgressBar>(R.id.progressBar_ActivityLog)?.visibility = View.GONE
                        }

                    } else {
                        // For a null or empty response only the bar is hidden; on a later page
                        // isLoading stays true, so no further pages are requested.
                        if (findViewById<View>(R.id.progressBar_ActivityLog) != null) {
                            findViewById<ProgressBar>(R.id.progressBar_ActivityLog)?.visibility = View.GONE
                        }
                    }
                }

                override fun onResultFail(resultCode: Int, request: String?, headers: String?, errorMessage: String?) {
                    if (findViewById<View>(R.id.progressBar_ActivityLog) != null) {
                        findViewById<ProgressBar>(R.id.progressBar_ActivityLog)?.visibility = View.GONE
                    }
                    // Allow the failed page to be requested again on the next scroll
                    isLoading = false
                    // The same generic message is shown whatever the result code or error text.
                    UtilsClass.snackBar(this@ActivityLogActivity, this@ActivityLogActivity.resources.getString(R.string.somethingWentWrong))
                }
            })
            // The listener is registered above before this call starts the request.
            getUserActivityLog.GetUserActivityLog(this, request)
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }


    override fun onResume() {
        super.onResume()
        // The screen name is set on every resume, so each return to this activity sends one screen
        // view.
        mTracker?.setScreenName(this.resources.getString(R.string.activity_log))
        mTracker?.send(HitBuilders.ScreenViewBuilder().build())
    }

}
