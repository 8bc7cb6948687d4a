/*
 * Returns the view the module was built with, exposes the injected AssessmentResultModel as the
 * contract's Model, and creates one AdapterAssessmentResult. Each is cached once per ActivityScope
 * component.
 */
package com.zenvevel.safe.di.module

import com.jess.arms.di.scope.ActivityScope
import com.zenvevel.safe.mvp.ui.adapter.AdapterAssessmentResult
import com.zenvevel.safe.mvp.contract.AssessmentResultContract
import com.zenvevel.safe.mvp.model.AssessmentResultModel
import dagger.Module
import dagger.Provides

/**
 * Binds the assessment results' view, model and row adapter.
 */
@Module
class AssessmentResultModule(private val view: AssessmentResultContract.View) {

    @ActivityScope
    @Provides
    fun provideAssessmentResultView(): AssessmentResultContract.View {
        return view
    }

    @ActivityScope
    @Provides
    fun provideAssessmentResultModel(model: AssessmentResultModel): AssessmentResultContract.Model {
        return model
    }

    /**
     * Under the scope, every injection from the same component gets this one adapter instance.
     */
    @ActivityScope
    @Provides
    fun provideAdapter(): AdapterAssessmentResult {
        return AdapterAssessmentResult()
    }
}
