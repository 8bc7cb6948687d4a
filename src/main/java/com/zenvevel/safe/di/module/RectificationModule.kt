/*
 * Supplies the rectification list's component with the view passed to the constructor, the
 * injected RectificationModel as the contract's Model, and a new AdapterRectification. Each is
 * kept once per ActivityScope component.
 */
package com.zenvevel.safe.di.module

import com.jess.arms.di.scope.ActivityScope
import com.zenvevel.safe.mvp.ui.adapter.AdapterRectification
import com.zenvevel.safe.mvp.contract.RectificationContract
import com.zenvevel.safe.mvp.model.RectificationModel
import dagger.Module
import dagger.Provides

/**
 * Binds the rectification list's view, model and row adapter.
 */
@Module
class RectificationModule(private val view: RectificationContract.View) {

    @ActivityScope
    @Provides
    fun provideRectificationView(): RectificationContract.View {
        return view
    }

    @ActivityScope
    @Provides
    fun provideRectificationModel(model: RectificationModel): RectificationContract.Model {
        return model
    }

    /**
     * Repeated injections within one component return this same adapter instead of building
     * another.
     */
    @ActivityScope
    @Provides
    fun provideAdapter(): AdapterRectification {
        return AdapterRectification()
    }
}
