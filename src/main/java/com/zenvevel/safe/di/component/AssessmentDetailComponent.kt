/*
 * Dagger component that injects AssessmentDetailActivity from AssessmentDetailModule plus whatever
 * AppComponent exposes, in ActivityScope.
 */
package com.zenvevel.safe.di.component

import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import com.zenvevel.safe.mvp.ui.activity.AssessmentDetailActivity
import com.zenvevel.safe.di.module.AssessmentDetailModule
import dagger.Component

@ActivityScope
@Component(modules = [AssessmentDetailModule::class], dependencies = [AppComponent::class])
interface AssessmentDetailComponent {
    /**
     * Call it once from the activity, before the activity reads any injected field.
     */
    fun inject(activity: AssessmentDetailActivity)
}
