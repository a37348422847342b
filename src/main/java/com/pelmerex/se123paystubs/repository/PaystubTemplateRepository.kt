/*
 * Stores and reads paystub template rows, and seeds the table from four parallel in-code lists.
 * The insert and read methods run their DAO call inside an AsyncTask and block on get(), so the
 * caller's thread waits for the database. The four static builders each return 22 entries in
 * matching order: ids 1 to 22, display names, preview image paths and deposit-slip image paths.
 * saveTemplateDetailsFromStaticData zips those lists by index into eps_PaystubTemplate objects and
 * upserts them one at a time.
 */
package com.pelmerex.se123paystubs.repository

import android.content.Context
import android.os.AsyncTask
import com.pelmerex.se123paystubs.core.eps_PaystubTemplate
import java.util.concurrent.ExecutionException

object PaystubTemplateRepository {

    //For CRUD operation in PaystubTemplate + Table
    @JvmStatic
    fun insertOrUpdatePaystubTemplate(mContext: Context, epsPaystubtemplate: eps_PaystubTemplate): Long {
        // Blocks until Room's upsert finishes and returns its row id. The context and entity are
        // non-null by signature, and any failure in the background call surfaces from get().
        return object : AsyncTask<Void,Void, Long>(){
            override fun doInBackground(vararg void: Void): Long {
                val db = AppDatabase.getDatabase(mContext)
                return db.getPaystubTemplate().insertOrUpdatePaystubTemplate(epsPaystubtemplate)
            }
        }.execute().get()
    }


    /**
     * Returns every stored template. Room gives an empty list, not null, when the table has no
     * rows.
     */
    @JvmStatic
    fun getAllPaystubTemplate(mContext : Context): List<eps_PaystubTemplate> {
        return object : AsyncTask<Void, Void, List<eps_PaystubTemplate>>() {
            override fun doInBackground(vararg void: Void): List<eps_PaystubTemplate> {
                val db: AppDatabase = AppDatabase.getDatabase(mContext)
                return db.getPaystubTemplate().getAllPaystubTemplate()
            }
        }.execute().get()
    }


    /**
     * Declares the exceptions get() throws when the wait is interrupted or the query fails. A null
     * or unknown id gives null.
     */
    @JvmStatic
    @Throws(InterruptedException::class, ExecutionException::class)
    fun getPaystubTemplateById(mContext : Context,paystubTemplateId: Int?): eps_PaystubTemplate? {
        return object : AsyncTask<Void, Void, eps_PaystubTemplate?>() {
            override fun doInBackground(vararg void: Void): eps_PaystubTemplate? {
                val db: AppDatabase = AppDatabase.getDatabase(mContext)
                return db.getPaystubTemplate().getPaystubTemplateById(paystubTemplateId)
            }
        }.execute().get()
    }

    /**
     * Supplies the template ids, which run from 1 through 22 inclusive. Position i holds id i+1,
     * matching position i in the name and path lists.
     */
    @JvmStatic
    fun getStaticPayStubTemplateIdList(): ArrayList<Int> {
        val paystubTemplateIcon : ArrayList<Int> = ArrayList<Int>()

        // The closed range 1..22 yields 22 values. That count must equal the size of the other
        // three lists, because the seeding loop indexes all of them by this list's indices.
        for (i in 1..22){
            paystubTemplateIcon.add(i)
        }

        return paystubTemplateIcon
    }

    /**
     * The names follow the same order as the ids, so index 0, "Myrtle Template", becomes template
     * id 1 and index 21, "Carolina Forest Template", becomes id 22.
     */
    @JvmStatic
    fun getStaticPayStubTemplateNameList(): ArrayList<String> {
        val paystubTemplateName = arrayListOf(
                "Myrtle Template",
                "Carolina Classic Template",
                "Columbia Template",
                "Charleston Template",
                "Wisteria Template",
                "Azalea Template",
                "Palmetto Template",
                "Clemson Template",
                "Atlantic Template",
                "Murray Blue Template",
                "Marion Blue Template",
                "Sabal Palm Template",
                "Pinnacle Template",
                "Falls Creek Template",
                "Whitaker Template",
                "Long Creek Template",
                "Sycamore Template",
                "Longleaf Pine Template",
                "Maypop Template",
                "Aster Template",
                "American Elm Template",
                "Carolina Forest Template",
        )
        return paystubTemplateName
    }

    /**
     * Gives the preview image location for each template in id order, so entry i pairs with id
     * i+1.
     */
    @JvmStatic
    fun getStaticPayStubTemplatePathList(): ArrayList<String> {
        val paystubTemplatePath = arrayListOf(
                "https://template-assets.example/Staging/StaticFiles/PayStub%20Templates/blue.png" ,
                "https://template-assets.example/Staging/StaticFiles/PayStub%20Templates/black.png",
                "https://template-assets.example/Staging/StaticFiles/PayStub%20Templates/gray.png",
                "https://template-assets.example/Staging/StaticFiles/PayStub%20Templates/white.png",
                "https://template-assets.example/Staging/StaticFiles/PayStub%20Templates/violet.png",
                "https://template-assets.example/Staging/StaticFiles/PayStub%20Templates/magenta.png",
                "https://template-assets.example/Staging/StaticFiles/PayStub%20Templates/green.png",
                "https://template-assets.example/Staging/StaticFiles/PayStub%20Templates/orange.png",
                "https://template-assets.example/Staging/StaticFiles/PayStub%20Templates/dark-blue.png",
                "https://template-assets.example/Staging/StaticFiles/PayStub%20Templates/ADP-paystub-template.png",
                "https://template-assets.example/Staging/StaticFiles/PayStub%20Templates/rectangle-paystub-template.png",
                "https://template-assets.example/Staging/StaticFiles/PayStub%20Templates/aqua.png",
                "https://template-files.example/Staging/StaticFiles/PayStub%20Templates/gray-ADP-paystub-template.png",
                "https://template-files.example/Staging/StaticFiles/PayStub%20Templates/Dblue-ADP-paystub-template.png",
                "https://template-files.example/Staging/StaticFiles/PayStub%20Templates/gray-rectangle-paystub-template.png",
                "https://template-files.example/Staging/StaticFiles/PayStub%20Templates/Dblue-rectangle-paystub-template.png",
                "http://template-files.example/Staging/StaticFiles/PayStub%20Templates/darkgreen-ADP-paystub-template.png",
                "http://template-files.example/Staging/StaticFiles/PayStub%20Templates/darkgreen-rectangle-paystub-template.png",
                "http://template-files.example/Staging/StaticFiles/PayStub%20Templates/purple-ADP-paystub-template.png",
                "http://template-files.example/Staging/StaticFiles/PayStub%20Templates/purple-rectangle-paystub-template.png",
                "https://template-files.example/Staging/StaticFiles/PayStub%20Templates/Lgreen-ADP-paystub-template.png",
                "https://template-files.example/Staging/StaticFiles/PayStub%20Templates/Lgreen-rectangle-paystub-template.png",
        )
        return paystubTemplatePath
    }

    /**
     * Gives the deposit-slip image location for each template, also in id order. All four lists
     * must change together, or templates get paired with the wrong images.
     */
    @JvmStatic
    fun getStaticPayStubDepositSlipPathList(): ArrayList<String> {
        val paystubDepositSlipPath = arrayListOf(
            "https://template-assets.example/Staging/StaticFiles/PayStub%20Templates/blue-deposite-slip.jpg" ,
            "https://template-assets.example/Staging/StaticFiles/PayStub%20Templates/black-deposite-slip.jpg",
            "https://template-assets.example/Staging/StaticFiles/PayStub%20Templates/gray-blue-deposite-slip.jpg",
            "https://template-assets.example/Staging/StaticFiles/PayStub%20Templates/white-deposite-slip.jpg",
            "https://template-assets.example/Staging/StaticFiles/PayStub%20Templates/violet-deposite-slip.jpg",
            "https://template-assets.example/Staging/StaticFiles/PayStub%20Templates/magenta-deposite-slip.jpg",
            "https://template-assets.example/Staging/StaticFiles/PayStub%20Templates/green-deposite-slip.jpg",
            "https://template-assets.example/Staging/StaticFiles/PayStub%20Templates/orange-deposite-slip.jpg",
            "https://template-assets.example/Staging/StaticFiles/PayStub%20Templates/dark-blue-deposite-slip.jpg",
            "https://template-assets.example/Staging/StaticFiles/PayStub%20Templates/ADP-paystub-deposite-slip.jpg",
            "https://template-assets.example/Staging/StaticFiles/PayStub%20Templates/rectangle-paystub-deposite-slip.jpg",
            "https://template-assets.example/Staging/StaticFiles/PayStub%20Templates/aqua-deposite-slip.jpg",
            "https://template-files.example/Staging/StaticFiles/PayStub%20Templates/gray-ADP-paystub-deposite-slip.jpg",
            "https://template-files.example/Staging/StaticFiles/PayStub%20Templates/Dblue-ADP-paystub-deposite-slip.jpg",
            "https://template-files.example/Staging/StaticFiles/PayStub%20Templates/gray-rectangle-paystub-deposite-slip.jpg",
            "https://template-files.example/Staging/StaticFiles/PayStub%20Templates/Dblue-rectangle-paystub-deposite-slip.jpg",
            "http://template-files.example/Staging/StaticFiles/PayStub%20Templates/darkgreen-ADP-paystub-deposite-slip.jpg",
            "http://template-files.example/Staging/StaticFiles/PayStub%20Templates/dark-green-rectangle-paystub-deposite-slip.jpg",
            "http://template-files.example/Staging/StaticFiles/PayStub%20Templates/purple-ADP-paystub-deposite-slip.jpg",
            "http://template-files.example/Staging/StaticFiles/PayStub%20Templates/purple-rectangle-paystub-deposite-slip.jpg",
            "https://template-files.example/Staging/StaticFiles/PayStub%20Templates/Lgreen-ADP-paystub-deposite-slip.jpg",
            "https://template-files.example/Staging/StaticFiles/PayStub%20Templates/Lgreen-rectangle-paystub-deposite-slip.jpg",
        )
        return paystubDepositSlipPath
    }

    /**
     * Does nothing for a null context. Otherwise it writes all 22 templates, with one blocking
     * insert per template.
     */
    @JvmStatic
    fun saveTemplateDetailsFromStaticData(mContext: Context?){
        if(mContext == null) return

        // Each builder creates a new list on every call, so the seed values always come from the
        // literals above and never from the database.
        val paystubIdList = getStaticPayStubTemplateIdList()
        val paystubNameList = getStaticPayStubTemplateNameList()
        val paystubPathList = getStaticPayStubTemplatePathList()
        val paystubDepositSlipPathList = getStaticPayStubDepositSlipPathList()

        // Concatenating onto an empty string joins the sizes as text, so four lists of 22 print as
        // 22222222.
        var length = ""+paystubDepositSlipPathList.size + paystubIdList.size + paystubNameList.size+paystubNameList.size
        println(length)

        // Prints the lists' contents joined into one string. Neither this value nor length is used
        // after printing.
        var data = ""+paystubDepositSlipPathList + paystubIdList+paystubNameList+paystubNameList
        println(data)

        // Loops over the id list's indices. If the name, path or slip list were shorter, indexing
        // it would throw IndexOutOfBoundsException and stop the seeding partway.
        for (i in paystubIdList.indices){
            // A new entity for each index carries the four values found at that same position.
            val paystubTemplate = eps_PaystubTemplate()
            paystubTemplate.paystubTemplateId = paystubIdList[i]
            paystubTemplate.templateName = paystubNameList[i]
            paystubTemplate.templatePath = paystubPathList[i]
            paystubTemplate.depositSlipTemplatePath = paystubDepositSlipPathList[i]
            // Because the DAO uses REPLACE, running the seed again replaces conflicting rows
            // instead of failing. Each insert waits for the previous one to finish.
            insertOrUpdatePaystubTemplate(mContext, paystubTemplate)
        }

    }


}
