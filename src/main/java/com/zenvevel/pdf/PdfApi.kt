/*
 * Declares Retrofit POST calls that send an RPdf body and emit the wrapped PdfE list as an RxJava
 * Observable.
 */
package com.zenvevel.pdf

import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.pdf.entity.PdfE
import com.zenvevel.pdf.request.RPdf
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.POST
import retrofit2.http.Url

interface PdfApi {

    @POST("GD360_WC?op=QueryProjectInfoProjectDoc")
    fun queryPdf(@Body r: RPdf): Observable<NetResponse<NetListExt<PdfE>>>

    @POST
    fun queryPdf(@Url url: String, @Body r: RPdf): Observable<NetResponse<NetListExt<PdfE>>>

    companion object {
        const val URL_PDF =
            "https://api.example/JMXM?op=QueryPDFDrawingList_W"
    }
}
