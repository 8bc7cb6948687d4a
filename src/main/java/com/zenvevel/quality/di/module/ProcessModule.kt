/*
 * Supplies the process fragment's graph in the same shape: the constructor's view, the model under
 * its contract type, and an AdapterProcess.
 */
package com.zenvevel.quality.di.module

import com.zenvevel.quality.mvp.contract.ProcessContract
import com.zenvevel.quality.mvp.model.ProcessModel
import com.zenvevel.quality.mvp.ui.adapter.AdapterProcess
import com.jess.arms.di.scope.FragmentScope
import dagger.Module
import dagger.Provides

@Module
class ProcessModule(private val view: ProcessContract.View) {

    @FragmentScope
    @Provides
    fun provideProcessView():ProcessContract.View{
        return view
    }

    //构建ProcessModel
    @FragmentScope
    @Provides
    fun provideProcessModel(model: ProcessModel): ProcessContract.Model {
        return model
    }

    /**
     * Scoped, so one AdapterProcess is created per component and reused for every injection
     * request.
     */
    @FragmentScope
    @Provides
    fun provideAdapter(): AdapterProcess {
        return AdapterProcess()
    }
}
