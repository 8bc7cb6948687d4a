/*
 * Supplies a fragment's component with the view passed in, the injected PreEducationModel as the
 * contract's Model, and an AdapterPreEducation. Each is held once per FragmentScope component
 * rather than per activity.
 */
package com.zenvevel.safe.di.module

import com.jess.arms.di.scope.FragmentScope
import com.zenvevel.safe.mvp.ui.adapter.AdapterPreEducation
import com.zenvevel.safe.mvp.contract.PreEducationContract
import com.zenvevel.safe.mvp.model.PreEducationModel
import dagger.Module
import dagger.Provides

/**
 * Binds the pre-job education list's view, model and row adapter, for one fragment.
 */
@Module
class PreEducationModule(private val view: PreEducationContract.View) {

    @FragmentScope
    @Provides
    fun providePreEducationView(): PreEducationContract.View {
        return view
    }

    @FragmentScope
    @Provides
    fun providePreEducationModel(model: PreEducationModel): PreEducationContract.Model {
        return model
    }

    /**
     * Fragments built with separate components get separate adapters.
     */
    @FragmentScope
    @Provides
    fun provideAdapter(): AdapterPreEducation {
        return AdapterPreEducation()
    }
}
