/*
 * Model for the detail contract. It gets repository access from BaseModel and the Application and
 * Gson through field injection, but defines no data methods of its own.
 */
package com.zenvevel.pdf.mvp.model

import android.app.Application

import com.zenvevel.pdf.mvp.contract.PdfDetailContract
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel

import javax.inject.Inject

@ActivityScope
class PdfDetailModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), PdfDetailContract.Model {
    @Inject
    lateinit var mApplication: Application

    @Inject
    lateinit var mGson: Gson
    override fun onDestroy() {
        super.onDestroy()

    }
}
