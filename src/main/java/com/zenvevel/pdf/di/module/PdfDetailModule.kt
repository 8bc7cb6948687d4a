/*
 * Binds the detail screen's view, given at construction, and PdfDetailModel as
 * PdfDetailContract.Model for one activity-scoped component.
 */
package com.zenvevel.pdf.di.module

import com.zenvevel.pdf.mvp.contract.PdfDetailContract
import com.zenvevel.pdf.mvp.model.PdfDetailModel
import com.jess.arms.di.scope.ActivityScope
import dagger.Module
import dagger.Provides

/**
 * View must be supplied when building the component.
 */
@Module
class PdfDetailModule(private val view: PdfDetailContract.View) {

    @ActivityScope
    @Provides
    fun providePdfDetailView(): PdfDetailContract.View {
        return view
    }

    @ActivityScope
    @Provides
    fun providePdfDetailModel(model: PdfDetailModel): PdfDetailContract.Model {
        return model
    }

}
