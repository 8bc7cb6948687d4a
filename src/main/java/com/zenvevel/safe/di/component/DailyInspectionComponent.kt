/*
 * Gives DailyInspectionActivity its dependencies from DailyInspectionModule and AppComponent.
 */
package com.zenvevel.safe.di.component

import com.jess.arms.di.component.AppComponent
import com.jess.arms.di.scope.ActivityScope
import com.zenvevel.safe.mvp.ui.activity.DailyInspectionActivity
import com.zenvevel.safe.di.module.DailyInspectionModule
import dagger.Component

@ActivityScope
@Component(modules = [DailyInspectionModule::class], dependencies = [AppComponent::class])
interface DailyInspectionComponent {
    /**
     * Call it before the activity uses any injected field.
     */
    fun inject(activity: DailyInspectionActivity)
}
