package com.zenvevel.quality.di.module

import com.zenvevel.quality.mvp.contract.TechnicalContract
import com.zenvevel.quality.mvp.model.TechnicalModel
import com.zenvevel.quality.mvp.ui.adapter.AdapterTechnical
import com.jess.arms.di.scope.FragmentScope
import dagger.Module
import dagger.Provides

/**
 * Takes the fragment's view at construction, so each fragment instance builds its own module.
 */
@Module
class TechnicalModule(private val view: TechnicalContract.View) {

    /**
     * One instance per fragment component, so the view, model and adapter share the fragment's
     * lifetime.
     */
    @FragmentScope
    @Provides
    fun provideTechnicalView(): TechnicalContract.View {
        return view
    }

    /**
     * Binds the contract's Model to the injected TechnicalModel.
     */
    @FragmentScope
    @Provides
    fun provideTechnicalModel(model: TechnicalModel): TechnicalContract.Model {
        return model
    }

    @FragmentScope
    @Provides
    fun provideAdapter(): AdapterTechnical {
        // One per screen, shared by everything injected into it.
        return AdapterTechnical()
    }
}
