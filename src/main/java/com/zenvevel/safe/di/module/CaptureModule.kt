/*
 * Returns the capture screen's view it was built with, passes the injected CaptureModel out as the
 * contract's Model, and creates the AdapterCapture. Each is held once per ActivityScope component.
 */
package com.zenvevel.safe.di.module

import com.jess.arms.di.scope.ActivityScope
import com.zenvevel.safe.mvp.ui.adapter.AdapterCapture
import com.zenvevel.safe.mvp.contract.CaptureContract
import com.zenvevel.safe.mvp.model.CaptureModel
import dagger.Module
import dagger.Provides

/**
 * Binds the capture list's view, model and row adapter.
 */
@Module
class CaptureModule(private val view: CaptureContract.View) {

    @ActivityScope
    @Provides
    fun provideCaptureView(): CaptureContract.View {
        return view
    }

    /**
     * Dagger constructs CaptureModel and hands it in here.
     */
    @ActivityScope
    @Provides
    fun provideCaptureModel(model: CaptureModel): CaptureContract.Model {
        return model
    }

    @ActivityScope
    @Provides
    fun provideAdapter(): AdapterCapture {
        return AdapterCapture()
    }
}
