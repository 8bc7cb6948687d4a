package com.zenvevel.quality.di.module

import com.zenvevel.quality.mvp.contract.RectificationContract
import com.zenvevel.quality.mvp.model.RectificationModel
import com.zenvevel.quality.mvp.ui.adapter.AdapterRectification
import com.jess.arms.di.scope.FragmentScope
import dagger.Module
import dagger.Provides

/**
 * Takes the fragment's view at construction, so each fragment instance builds its own module.
 */
@Module
class RectificationModule(private val view: RectificationContract.View) {

    /**
     * One instance per fragment component, so the view, model and adapter here share the
     * fragment's lifetime.
     */
    @FragmentScope
    @Provides
    fun provideRectificationView(): RectificationContract.View {
        return view
    }

    /**
     * Binds the contract's Model to the injected RectificationModel, which is itself fragment
     * scoped.
     */
    @FragmentScope
    @Provides
    fun provideRectificationModel(model: RectificationModel): RectificationContract.Model {
        return model
    }

    /**
     * Plain constructor call, so nothing about the adapter comes from the graph.
     */
    @FragmentScope
    @Provides
    fun provideAdapter(): AdapterRectification {
        // One per screen, shared by everything injected into it.
        return AdapterRectification()
    }
}
