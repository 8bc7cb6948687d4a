/*
 * Searches PDF records by keyword through a Retrofit service. The query is scoped by an integer
 * read from shared preferences under "permission_node_id", and the response reaches the presenter
 * as an Observable.
 */
package com.zenvevel.pdf.mvp.model

import android.app.Application

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.pdf.PdfApi
import com.zenvevel.pdf.entity.PdfE
import com.zenvevel.pdf.mvp.contract.HomeContract
import com.zenvevel.pdf.request.RPdf
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.jess.arms.utils.DataHelper

import io.reactivex.Observable

import javax.inject.Inject

@ActivityScope
class HomeModel @Inject constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager), HomeContract.Model {
    @Inject
    lateinit var mApplication: Application

    @Inject
    lateinit var mGson: Gson
    override fun getPdfData(keyWords: String): Observable<NetResponse<NetListExt<PdfE>>> {
        // The repository manager supplies the PdfApi service, so this class never builds Retrofit
        // itself.
        val pdfApi = mRepositoryManager.obtainRetrofitService(PdfApi::class.java)
        // This is read on every call, so a change to the stored node id applies to the next
        // search.
        val intergerSF = DataHelper.getIntergerSF(mApplication, "permission_node_id")
        // All other request fields keep their defaults
        return pdfApi.queryPdf(RPdf(organ_id = intergerSF, project_doc_search = keyWords))
    }

    /**
     * Only hands cleanup to BaseModel; this model holds nothing else to release.
     */
    override fun onDestroy() {
        super.onDestroy()

    }
}
