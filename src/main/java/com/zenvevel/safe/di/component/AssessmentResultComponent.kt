/*
 * Builds the object graph for AssessmentResultActivity, with bindings from AssessmentResultModule
 * and app-wide ones from AppComponent.
 */
package com.zenvevel.safe.di.component

import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import com.zenvevel.safe.mvp.ui.activity.AssessmentResultActivity
import com.zenvevel.safe.di.module.AssessmentResultModule
import dagger.Component

@ActivityScope
@Component(modules = [AssessmentResultModule::class], dependencies = [AppComponent::class])
interface AssessmentResultComponent {
    fun inject(activity: AssessmentResultActivity)
}
