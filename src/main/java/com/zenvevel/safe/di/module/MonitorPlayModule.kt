/*
 * Gives the playback component the view passed in at construction and the injected
 * MonitorPlayModel as the contract's Model, each kept once per ActivityScope component.
 */
package com.zenvevel.safe.di.module

import com.jess.arms.di.scope.ActivityScope
import com.zenvevel.safe.mvp.contract.MonitorPlayContract
import com.zenvevel.safe.mvp.model.MonitorPlayModel
import dagger.Module
import dagger.Provides

/**
 * Binds the camera playback's view and model.
 */
@Module
class MonitorPlayModule(private val view: MonitorPlayContract.View) {

    @ActivityScope
    @Provides
    fun provideMonitorPlayView(): MonitorPlayContract.View {
        return view
    }

    @ActivityScope
    @Provides
    fun provideMonitorPlayModel(model: MonitorPlayModel): MonitorPlayContract.Model {
        return model
    }
}
