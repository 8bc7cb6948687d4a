/*
 * Supplies the video monitor's component with the view passed in, the injected VideoMonitorModel
 * as Model, and the camera row adapter, one of each per scope.
 */
package com.zenvevel.safe.di.module

import com.jess.arms.di.scope.ActivityScope
import com.zenvevel.safe.mvp.ui.adapter.AdapterVideo
import com.zenvevel.safe.mvp.contract.VideoMonitorContract
import com.zenvevel.safe.mvp.model.VideoMonitorModel
import dagger.Module
import dagger.Provides

/**
 * Binds the video monitor's view, model and camera rows.
 */
@Module
class VideoMonitorModule(private val view: VideoMonitorContract.View) {

    @ActivityScope
    @Provides
    fun provideVideoMonitorView(): VideoMonitorContract.View {
        return view
    }

    @ActivityScope
    @Provides
    fun provideVideoMonitorModel(model: VideoMonitorModel): VideoMonitorContract.Model {
        return model
    }

    /**
     * This AdapterVideo is the safe module's own class, not the common multiview one.
     */
    @ActivityScope
    @Provides
    fun provideAdapter(): AdapterVideo {
        return AdapterVideo()
    }
}
