/*
 * Provides the safety assessment screen's view, model and AdapterAssessment in fragment scope; the
 * view comes from the constructor, while Dagger builds SafeAssessmentModel to satisfy the model
 * interface.
 */
package com.zenvevel.safe.di.module

import com.zenvevel.safe.mvp.contract.SafeAssessmentContract
import com.zenvevel.safe.mvp.model.SafeAssessmentModel
import com.zenvevel.safe.mvp.ui.adapter.AdapterAssessment
import com.jess.arms.di.scope.FragmentScope

import dagger.Module
import dagger.Provides

@Module
class SafeAssessmentModule(private val view: SafeAssessmentContract.View) {

    @FragmentScope
    @Provides
    fun provideSafeAssessmentView(): SafeAssessmentContract.View {
        return view
    }

    @FragmentScope
    @Provides
    fun provideSafeAssessmentModel(model: SafeAssessmentModel): SafeAssessmentContract.Model {
        return model
    }

    @FragmentScope
    @Provides
    fun adapterAssessment(): AdapterAssessment {
        // Because the binding is scoped, one AdapterAssessment is shared by all injections within
        // a single fragment component.
        return AdapterAssessment()
    }
}
