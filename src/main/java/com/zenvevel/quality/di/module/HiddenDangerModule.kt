/*
 * Supplies the hidden danger fragment's graph: the view passed in at construction, the model under
 * its contract type, and an AdapterDanger.
 */
package com.zenvevel.quality.di.module

import com.zenvevel.quality.mvp.contract.HiddenDangerContract
import com.zenvevel.quality.mvp.model.HiddenDangerModel
import com.zenvevel.quality.mvp.ui.adapter.AdapterDanger
import com.jess.arms.di.scope.FragmentScope
import dagger.Module
import dagger.Provides

@Module
class HiddenDangerModule(private val view: HiddenDangerContract.View) {

    @FragmentScope
    @Provides
    fun provideHiddenDangerView():HiddenDangerContract.View{
        return view
    }

    //构建HiddenDangerModel
    @FragmentScope
    @Provides
    fun provideHiddenDangerModel(model: HiddenDangerModel): HiddenDangerContract.Model {
        return model
    }

    /**
     * Because of FragmentScope, every injection point in one component receives the same adapter
     * instance.
     */
    @FragmentScope
    @Provides
    fun provideAdapter(): AdapterDanger {
        return AdapterDanger()
    }
}
