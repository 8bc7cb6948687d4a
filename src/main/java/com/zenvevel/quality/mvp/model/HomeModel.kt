/*
 * Model for the quality home screen. It holds only injected fields and makes no requests.
 */
package com.zenvevel.quality.mvp.model

import android.app.Application
import com.zenvevel.quality.mvp.contract.HomeContract
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import javax.inject.Inject

/**
 * Activity scoped; the home screen asks for no data.
 */
@ActivityScope
class HomeModel
/**
 * Dagger supplies the repository manager for the base model.
 */
@Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager),
    HomeContract.Model {

    // Field-injected after construction; reading it earlier throws.
    @Inject
    lateinit var mApplication: Application
    // Field-injected, with the same lateinit rule.
    @Inject
    lateinit var mGson: Gson

    // Only the base teardown runs.
    override fun onDestroy() {
        super.onDestroy()
    }
}
