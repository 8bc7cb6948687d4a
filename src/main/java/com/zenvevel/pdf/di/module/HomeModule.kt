/*
 * Supplies the home screen's Dagger bindings: the view passed in at construction, HomeModel as the
 * contract's Model, and both list adapters.
 */
package com.zenvevel.pdf.di.module

import com.zenvevel.pdf.mvp.contract.HomeContract
import com.zenvevel.pdf.mvp.model.HomeModel
import com.zenvevel.pdf.mvp.ui.adapter.AdapterPdfLeft
import com.zenvevel.pdf.mvp.ui.adapter.AdapterPdfRight
import com.jess.arms.di.scope.ActivityScope
import dagger.Module
import dagger.Provides

@Module
class HomeModule(private val view: HomeContract.View) {

    @ActivityScope
    @Provides
    fun provideHomeView(): HomeContract.View {
        return view
    }

    @ActivityScope
    @Provides
    fun provideHomeModel(model: HomeModel): HomeContract.Model {
        return model
    }

    /**
     * Scoped, so one adapter per component.
     */
    @ActivityScope
    @Provides
    fun provideAdapterPdfLeft(): AdapterPdfLeft {
        return AdapterPdfLeft()
    }

    @ActivityScope
    @Provides
    fun provideAdapterPdfRight(): AdapterPdfRight {
        return AdapterPdfRight()
    }

}
