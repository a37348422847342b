/*
 * Wraps the Room DAO for the 1099-MISC info table in blocking calls, and turns the JSON columns
 * stored on an eps_form1099miscInfo row back into models. Each database method starts an
 * AsyncTask, runs the DAO call in doInBackground and then calls get(). The caller's thread
 * therefore waits for the result, and any failure inside the task reaches it as an
 * ExecutionException. Every method returns null or does nothing when the context, or the entity or
 * key it needs, is null. updateBusinessIdReturnId chains the lookup, the JSON decode and the save
 * to rewrite one row's business JSON.
 */
package com.pelmerex.se123paystubs.repository

import android.content.Context
import android.os.AsyncTask
import com.google.gson.Gson
import com.pelmerex.se123paystubs.core.Form1099MiscRecipientInfo
import com.pelmerex.se123paystubs.core.GetReturnDetailResponse
import com.pelmerex.se123paystubs.core.eps_form1099miscInfo
import com.pelmerex.se123paystubs.utils.UtilsClass
import java.util.concurrent.ExecutionException

object Form1099miscInfoRepository {

    //For CRUD operation in Form 1099misc Info Table
    @JvmStatic
    fun insertOrUpdateForm1099miscInfo(mContext: Context?, epsForm1099miscInfo: eps_form1099miscInfo?): Long? {
        if(mContext == null || epsForm1099miscInfo == null){
            return null
        }

        // execute() queues the task and get() waits for doInBackground to finish. The Long
        // returned is whatever the DAO's insertOrUpdate gives back, or null if the database or DAO
        // reference is null.
        return object : AsyncTask<Void, Void, Long>() {
                override fun doInBackground(vararg void: Void?): Long? {
                    val db: AppDatabase? = AppDatabase.getDatabase(mContext)
                    val form1099miscInfo = db?.getForm1099miscInfo()
                    return form1099miscInfo?.insertOrUpdateForm1099miscInfo(epsForm1099miscInfo)
                }
        }.execute().get()
    }

    /**
     * Returns the DAO's full list of rows. It is declared to throw the exceptions get() raises
     * when the wait is interrupted or the background query fails.
     */
    @JvmStatic
    @Throws(InterruptedException::class, ExecutionException::class)
    fun getAllForm1099miscInfoList(mContext: Context?): List<eps_form1099miscInfo>? {
        if(mContext == null){
            return null
        }

        return object : AsyncTask<Void, Void, List<eps_form1099miscInfo>>() {
                override fun doInBackground(vararg void: Void): List<eps_form1099miscInfo>? {
                    val db: AppDatabase = AppDatabase.getDatabase(mContext)
                    val form1099miscInfo: Form1099miscInfoDao = db.getForm1099miscInfo()
                    return form1099miscInfo.getAllForm1099miscInfoList()
                }
        }.execute().get()
    }

    /**
     * Looks up one row by key on a background thread. The result is null when either argument is
     * null or when the DAO returns null.
     */
    @JvmStatic
    fun getForm1099miscInfoByPrimaryKey(mContext: Context?, primaryKey: Long?): eps_form1099miscInfo? {
        if(mContext == null || primaryKey == null){
            return null
        }

        return object : AsyncTask<Void, Void, eps_form1099miscInfo?>() {
                override fun doInBackground(vararg void: Void): eps_form1099miscInfo? {
                    val db: AppDatabase = AppDatabase.getDatabase(mContext)
                    return db.getForm1099miscInfo().getForm1099miscInfoByPrimaryKey(primaryKey)
                }
        }.execute().get()
    }

    /**
     * Rebuilds a GetReturnDetailResponse from the row's businessInfoJson and attaches the
     * recipient model parsed from recipientInfoJson. The context is only checked for null; the
     * parsing itself doesn't use it.
     */
    @JvmStatic
    fun getReturnDetailResponseFromEpsForm1099miscInfo(mContext: Context?, epsForm1099miscInfo: eps_form1099miscInfo?): GetReturnDetailResponse? {
        if(mContext == null || epsForm1099miscInfo == null){
            return null
        }

        try {
            // A null businessInfoJson skips the let block and falls through to the final return
            // null.
            val jsonString = epsForm1099miscInfo?.businessInfoJson
            jsonString?.let {
                // An empty string is rejected before Gson sees it.
                if(it.isNullOrEmpty()) return null
                val detailJsonString = epsForm1099miscInfo.recipientInfoJson
                // Gson can still return null, for example for whitespace-only input, and the elvis
                // branch then returns that null.
                val returnDetailResponse = Gson().fromJson(it, GetReturnDetailResponse::class.java)
                // The recipient part comes from a separate column, so one call rebuilds both
                // halves of the stored record.
                returnDetailResponse?.let { response ->
                    response.form1099MiscRecipientInfo = UtilsClass.convertJsonStringToModel(detailJsonString, Form1099MiscRecipientInfo::class.java)
                    return response
                } ?: return returnDetailResponse
            }

        }catch (e: Exception){
            // Malformed JSON ends up here. The error is only printed and the method returns null,
            // so callers can't tell a parse failure from a missing value.
            e.printStackTrace()
        }
        return null
    }

    /**
     * Parses only recipientInfoJson, yet it also requires businessInfoJson to be non-empty. If
     * either string is null or empty, the result is null.
     */
    @JvmStatic
    fun getForm1099MiscRecipientInfoFromEpsForm1099miscInfo(mContext: Context?, epsForm1099miscInfo: eps_form1099miscInfo?): Form1099MiscRecipientInfo? {
        if(mContext == null || epsForm1099miscInfo == null){
            return null
        }

        try {
            val businessJsonString = epsForm1099miscInfo?.businessInfoJson
            businessJsonString?.let {
                if(it.isNullOrEmpty()) return null
                val recipientJsonString = epsForm1099miscInfo.recipientInfoJson
                recipientJsonString?.let { jsonString ->
                    if(jsonString.isNullOrEmpty()) return null
                    // A whitespace-only string makes Gson return null, which the elvis branch
                    // passes straight through.
                    val recipientInfo = Gson().fromJson(jsonString, Form1099MiscRecipientInfo::class.java)
                    recipientInfo?.let { info ->
                        return info
                    } ?: return recipientInfo
                }
            }

        }catch (e: Exception){
            // Parse errors are printed and swallowed, so the method returns null.
            e.printStackTrace()
        }
        return null
    }

    /**
     * Blocks until the DAO delete has finished, so the row is gone by the time this method
     * returns.
     */
    @JvmStatic
    fun deleteForm1099miscInfoByPrimaryKey(mContext: Context?, primaryKey: Long?) {
        if(mContext == null || primaryKey == null){
            return
        }

        object : AsyncTask<Void, Void, Void?>() {
                override fun doInBackground(vararg void: Void): Void? {
                    val db: AppDatabase = AppDatabase.getDatabase(mContext)
                    db.getForm1099miscInfo().deleteForm1099miscInfoByPrimaryKey(primaryKey)
                    return null
                }
        }.execute().get()
    }

    /**
     * Runs the DAO's deleteTable on a background thread and waits for it. Interruption or a
     * failure surfaces through get() as the declared exceptions.
     */
    @JvmStatic
    @Throws(InterruptedException::class, ExecutionException::class)
    fun deleteTable(mContext: Context?) {
        if(mContext == null){
            return
        }

        object : AsyncTask<Void, Void, Void?>() {
                override fun doInBackground(vararg void: Void): Void? {
                    val db: AppDatabase = AppDatabase.getDatabase(mContext)
                    db.getForm1099miscInfo().deleteTable()
                    return null
                }
        }.execute().get()

    }

    /**
     * Delegates to the DAO method of the same name and blocks until it completes.
     */
    @JvmStatic
    fun deleteAllApiEditTable(mContext: Context?) {
        if(mContext == null){
            return
        }

        object : AsyncTask<Void, Void, Void?>() {

                override fun doInBackground(vararg void: Void): Void? {
                    val db: AppDatabase = AppDatabase.getDatabase(mContext)
                    db.getForm1099miscInfo().deleteAllApiEditTable()
                    return null
                }
        }.execute().get()

    }

    /**
     * Rewrites businessId and returnId inside the stored business JSON of the row with key
     * draftPrimaryKey, then saves the row with isApiEdit set to true.
     */
    @JvmStatic
    fun updateBusinessIdReturnId(context: Context?, businessId: String?, returnId: String?, draftPrimaryKey: Long?) {

        if(context == null || draftPrimaryKey == null){
            return
        }

        // If no row has this key, the method ends without writing anything.
        val epsForm1099miscInfo = Form1099miscInfoRepository. getForm1099miscInfoByPrimaryKey(context,  draftPrimaryKey)
        epsForm1099miscInfo?.let {
            val getReturnDetailResponse = Form1099miscInfoRepository.getReturnDetailResponseFromEpsForm1099miscInfo(context , it)
            // A null model, which comes from empty or unparseable business JSON, also stops here
            // with no write.
            getReturnDetailResponse?.let { model ->
                model.businessId = businessId
                model.returnId = returnId
                it.businessInfoJson = UtilsClass.convertModelToJsonString(model)
                it.isApiEdit = true
                // The save runs as its own blocking task after the earlier lookup, so the read and
                // the write are two separate database operations.
                Form1099miscInfoRepository.insertOrUpdateForm1099miscInfo(context, it)
            }
        }
    }

}
