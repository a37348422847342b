/*
 * Rebuilds the saved form 1099misc drafts as grouped views. addDraftViews reads every stored draft
 * from Form1099miscInfoRepository, turns each into a business record and a recipient record, and
 * adds one collapsible business card per local business id; each card holds the recipient rows
 * that share its id. updateList then wires the card arrows, fills in recipient counts and hides
 * the divider after each card's last row. Each recipient row has a menu: edit opens the draft, and
 * delete removes it after confirmation and then rebuilds the whole list through addDraftViews.
 */
package com.pelmerex.se123paystubs.controller.tax_forms.form1099misc

import android.content.Context
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupMenu
import android.widget.RelativeLayout
import android.widget.ScrollView
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import com.pelmerex.se123paystubs.R
import com.pelmerex.se123paystubs.core.Form1099MiscRecipientInfo
import com.pelmerex.se123paystubs.core.GetReturnDetailResponse
import com.pelmerex.se123paystubs.core.eps_form1099miscInfo
import com.pelmerex.se123paystubs.repository.Form1099miscInfoRepository
import com.pelmerex.se123paystubs.utils.AlertPopUp
import com.pelmerex.se123paystubs.utils.UtilsClass
import com.pelmerex.se123paystubs.utils.widget.spanview.SpanTextView

object Form1099miscDraftView {
    @JvmStatic
    fun addDraftViews(context: Context?, targetLayout: LinearLayout?, fragmentObj: Form1099miscInProgressFragment?) {
        if (context != null && targetLayout != null) {
            try {
                // Clearing first makes every call a full rebuild, so a second call after a delete
                // leaves no stale cards; when the repository returns null or no drafts, the layout
                // is simply left empty.
                targetLayout.removeAllViews()
                val allForm1099miscInfoList: List<eps_form1099miscInfo>? =
                        Form1099miscInfoRepository.getAllForm1099miscInfoList(context)
                allForm1099miscInfoList?.let { form1099miscInfoList ->
                    if (form1099miscInfoList.isNotEmpty()) {
                        // Both lists grow together, so index i in each comes from the same draft.
                        val businessInfoList = ArrayList<GetReturnDetailResponse>()
                        val recipientInfoList = ArrayList<Form1099MiscRecipientInfo>()
                        // Skips a draft whose business or recipient info cannot be read
                        for (i in form1099miscInfoList.indices) {
                            val form1099miscInfo = form1099miscInfoList[i]
                            val business = Form1099miscInfoRepository.getReturnDetailResponseFromEpsForm1099miscInfo(context, form1099miscInfo)
                                    ?: continue
                            val recipient = Form1099miscInfoRepository.getForm1099MiscRecipientInfoFromEpsForm1099miscInfo(context, form1099miscInfo)
                                    ?: continue
                            businessInfoList.add(business)
                            recipientInfoList.add(recipient)
                        }
                        if (businessInfoList.isNotEmpty() && recipientInfoList.isNotEmpty()) {
                            val idList = ArrayList<String>()
                            for (i in businessInfoList.indices) {
                                // Only non-empty local business ids become cards; a draft whose
                                // business has no id gets no card of its own.
                                if (!(businessInfoList[i].localBusinessId.isNullOrEmpty())) {
                                    idList.add(businessInfoList[i].localBusinessId!!)
                                }
                            }
                            if (idList.isNotEmpty()) {
                                // If removeDuplicates gives null or an empty list, the raw ids are
                                // used and may repeat. For example, drafts with ids A, B, A give
                                // idList [A, B, A], and each entry of whichever list is used
                                // produces one card.
                                var filteredIdList: java.util.ArrayList<String>? = UtilsClass.removeDuplicates(idList)
                                if (filteredIdList.isNullOrEmpty())
                                    filteredIdList = idList

                                println(filteredIdList.toString())
                                for (k in filteredIdList.indices) {
                                    // Several drafts can share an id; the card takes its name and
                                    // EIN from the first such draft in repository order.
                                    val businessInfo: GetReturnDetailResponse? = getBusinessInfoByBusinessId(filteredIdList[k], businessInfoList)
                                    val businessView = Form1099miscDraftView.getDraftBusinessView(context, targetLayout, businessInfo, recipientInfoList, fragmentObj)
                                    if (businessView != null) {
                                        // Each new card is toggled once from its inflated state
                                        // before it is added; updateList may toggle a lone card a
                                        // second time.
                                        wrapOrExpandEmployeeList(context, businessView)
                                        targetLayout.addView(businessView)
                                    }
                                }
                                updateList(context, targetLayout)
                                fragmentObj?.noDataFoundValidation()
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                // Any exception stops the rebuild and is only printed, so cards added before the
                // failure stay in the layout.
                e.printStackTrace()
            }
        }
    }

    /**
     * Returns the first business whose localBusinessId equals businessId, or null if none does; a
     * null result makes getDraftBusinessView return null, so no card is added.
     */
    private fun getBusinessInfoByBusinessId(businessId: String?, businessList: ArrayList<GetReturnDetailResponse>): GetReturnDetailResponse? {
        for (i in businessList.indices) {
            val business = businessList[i]
            if (businessId == business.localBusinessId) {
                return business
            }
        }
        return null
    }

    private fun getDraftBusinessView(context: Context?, businessLayout: LinearLayout?, businessInfo: GetReturnDetailResponse?, recipientList: ArrayList<Form1099MiscRecipientInfo>, fragmentObj: Form1099miscInProgressFragment?): View? {
        if (context != null && businessLayout != null && businessInfo != null) {
            try {
                // An empty recipient list yields no card. Otherwise the card is built even if no
                // recipient matches this business, and updateList then shows a count of 0.
                if (recipientList.isNotEmpty()) {
                    val businessView = UtilsClass.getViewByLayoutInflater(context, businessLayout, R.layout.form1099misc_business_item_draft)
                    businessView?.run {
                        findViewById<SpanTextView?>(R.id.stv_businessName)?.text = businessInfo.businessName
                        findViewById<SpanTextView?>(R.id.stv_EIN)?.text = businessInfo.EIN
                        for (i in recipientList.indices) {
                            val recipient = recipientList[i]
                            // Recipients are matched to the card by localBusinessId, so every
                            // recipient sharing this id lands under it, whichever draft it came
                            // from.
                            if (businessInfo.localBusinessId == recipient.localBusinessId) {
                                val recipientView = getDraftRecipientView(context, businessView.findViewById(R.id.ll_EmployeeList), recipient, fragmentObj)
                                if (recipientView != null)
                                    businessView.findViewById<LinearLayout?>(R.id.ll_EmployeeList)?.addView(recipientView)
                            }
                        }
                        // Returning from inside run exits the method; if inflation gives null, run
                        // is skipped and the method falls through to return null.
                        return businessView
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }

    private fun getDraftRecipientView(context: Context?, employeeLayout: LinearLayout?, recipientInfo: Form1099MiscRecipientInfo?, fragmentObj: Form1099miscInProgressFragment?): View? {
        if (context != null && employeeLayout != null && recipientInfo != null) {
            try {
                val recipientView = UtilsClass.getViewByLayoutInflater(context, employeeLayout, R.layout.form1099misc_recipient_item_draft)
                recipientView?.run {
                    // These lookups are non-null, so a layout without these ids throws here, and
                    // the catch below turns that into a null row that the caller skips.
                    findViewById<SpanTextView>(R.id.stv_employeeName).text = recipientInfo.recipientName
                    findViewById<SpanTextView>(R.id.stv_SSN).text = recipientInfo.recipientSSN

                    findViewById<ImageView?>(R.id.iv_menuIcon)?.setOnClickListener {
                        if (UtilsClass.continuousClickCheck(it)) onMenuIconClick(context, it, recipientInfo.draftPrimaryKey, fragmentObj)
                    }
                }
                return recipientView
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        return null
    }

    private fun onMenuIconClick(context: Context?, clickedView: View?, draftPrimaryKey: Long?, fragmentObj: Form1099miscInProgressFragment?) {
        // Gets a popup menu for the tapped icon from UtilsClass.showPopUpWindow; if that returns
        // null, the tap does nothing more.
        val popupMenu = UtilsClass.showPopUpWindow(context, clickedView, R.menu.form1099misc_recipient_draft_menu)
        popupMenu?.run {
            setOnMenuItemClickListener(object : PopupMenu.OnMenuItemClickListener {
                override fun onMenuItemClick(item: MenuItem): Boolean {
                    when (item.itemId) {
                        R.id.edit -> {
                            // Opens the draft by its primary key through the owning fragment's
                            // fragmentManager; if fragmentObj is null, a null manager is passed.
                            val fragment = Form1099miscInfoFragment.fragmentInstance(draftPrimaryKey)
                            UtilsClass.beginFragmentTransaction(fragment, fragmentObj?.fragmentManager, R.id.dashboardContainer)

                        }
                        R.id.delete -> {
                            val alertPopUp = AlertPopUp(context,
                                    UtilsClass.getDrawableFromRes(context, R.drawable.warning), UtilsClass.getStringFromRes(context, R.string.alert),
                                    UtilsClass.getStringFromRes(context, R.string.deleteSure), UtilsClass.getStringFromRes(context, R.string.no),
                                    UtilsClass.getStringFromRes(context, R.string.yes))
                            alertPopUp.show()
                            alertPopUp.setOnBtnClickListener(object : AlertPopUp.OnBtnClick {
                                override fun onYesBtnClick() {
                                    Form1099miscInfoRepository.deleteForm1099miscInfoByPrimaryKey(context, draftPrimaryKey)
                                    // Rebuilds the whole draft list from the repository instead of
                                    // removing one row, so grouping, counts and dividers are all
                                    // recomputed.
                                    addDraftViews(context, fragmentObj?.getBusinessDraftLayout(), fragmentObj)
                                    // Called here as well because addDraftViews skips it when no
                                    // drafts or ids remain, as happens after deleting the last
                                    // draft.
                                    fragmentObj?.noDataFoundValidation()
                                }

                                override fun onNoBtnClick() {
                                }
                            })
                        }
                    }
                    // Returning false reports the menu item as not handled by this listener.
                    return false
                }

            })
        }
    }

    /**
     * Toggles a business card. A visible recipient list is hidden, with a white header and a down
     * arrow; otherwise the list is shown, with a light blue header and an up arrow. A card without
     * sv_employeeList always takes the showing branch.
     */
    private fun wrapOrExpandEmployeeList(context: Context?, view: View?) {
        if (context != null && view != null) {
            if (view.findViewById<ScrollView?>(R.id.sv_employeeList)?.isVisible == true) {
                view.findViewById<ScrollView?>(R.id.sv_employeeList)?.visibility = View.GONE
                view.findViewById<RelativeLayout?>(R.id.rl_BusinessHeader)?.setBackgroundColor(ContextCompat.getColor(context, R.color.white))
                view.findViewById<ImageView?>(R.id.iv_ArrowIcon)?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.down_arrow))

            } else {
                view.findViewById<ScrollView?>(R.id.sv_employeeList)?.visibility = View.VISIBLE
                view.findViewById<RelativeLayout?>(R.id.rl_BusinessHeader)?.setBackgroundColor(ContextCompat.getColor(context, R.color.light_blue))
                view.findViewById<ImageView?>(R.id.iv_ArrowIcon)?.setImageDrawable(ContextCompat.getDrawable(context, R.drawable.up_arrow))
            }
            // The visibility is read again after the toggle, so focusing happens only when the
            // card has just been expanded, and it targets the last recipient row.
            if (view.findViewById<ScrollView?>(R.id.sv_employeeList)?.isVisible == true) {
                val businessLayout = view.findViewById<LinearLayout?>(R.id.ll_EmployeeList)
                businessLayout?.let {
                    UtilsClass.focusOnView(businessLayout.getChildAt(businessLayout.childCount - 1))
                }
            }
        }
    }

    /**
     * Works on every card already in businessLayout, so it must run after the cards are added. For
     * example, two cards with 3 and 1 recipients get counts "3" and "1", and the divider is hidden
     * in the third row of the first card and the only row of the second.
     */
    private fun updateList(context: Context?, businessLayout: LinearLayout?) {
        if (context != null && businessLayout != null) {
            try {
                val count = businessLayout.childCount
                for (i in 0 until count) {
                    val childView = businessLayout.getChildAt(i)
                    childView?.let {
                        // The listener captures childView, so each arrow toggles only its own
                        // card.
                        childView.findViewById<ImageView?>(R.id.iv_ArrowIcon)?.setOnClickListener {
                            wrapOrExpandEmployeeList(context, childView)
                        }

                        val employeeLayout: LinearLayout? = childView.findViewById(R.id.ll_EmployeeList)
                        if (employeeLayout != null) {
                            val employeeLayoutChildCount = employeeLayout.childCount
                            childView.findViewById<SpanTextView?>(R.id.stv_employeeCount)?.text = employeeLayoutChildCount.toString()
                            for (j in 0 until employeeLayoutChildCount) {
                                val recipientChildView = employeeLayout.getChildAt(j)
                                if (recipientChildView != null) {
                                    // Only the last recipient row loses its lineView, so
                                    // separators stay between rows but none follows the final row.
                                    if (j + 1 == employeeLayoutChildCount)
                                        recipientChildView.findViewById<View?>(R.id.lineView)?.visibility = View.GONE
                                }
                            }
                        }
                    }

                }
                // A lone card is toggled a second time, so it ends in the visibility it had when
                // inflated; with two or more cards, each stays toggled once.
                if (count == 1) {
                    wrapOrExpandEmployeeList(context, businessLayout.getChildAt(0))
                }

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
    }
}
