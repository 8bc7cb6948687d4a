/*
 * Provides the hidden danger screen's view, model and list adapter in activity scope, so each
 * injection within one activity component shares a single instance of each.
 */
package com.zenvevel.safe.di.module

import com.zenvevel.safe.mvp.contract.HiddenDangerContract
import com.zenvevel.safe.mvp.model.HiddenDangerModel
import com.zenvevel.safe.mvp.ui.adapter.AdapterDanger
import com.jess.arms.di.scope.ActivityScope

import dagger.Module
import dagger.Provides

@Module
class HiddenDangerModule(private val view: HiddenDangerContract.View) {

    @ActivityScope
    @Provides
    fun provideHiddenDangerView(): HiddenDangerContract.View {
        return view
    }

    @ActivityScope
    @Provides
    fun provideHiddenDangerModel(model: HiddenDangerModel): HiddenDangerContract.Model {
        return model
    }

    @ActivityScope
    @Provides
    fun provideAdapter(): AdapterDanger {
        // Creates one AdapterDanger per component, and the scope makes every injection within that
        // component receive that same adapter.
        return AdapterDanger()
    }

}
