/*
 * Model for the technical briefing list. It holds only injected fields and makes no requests.
 */
package com.zenvevel.quality.mvp.model

import android.app.Application
import com.zenvevel.quality.mvp.contract.TechnicalContract
import com.google.gson.Gson
import com.jess.arms.di.scope.FragmentScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import javax.inject.Inject

/**
 * Fragment scoped; the technical briefing list asks for no data.
 */
@FragmentScope
class TechnicalModel
/**
 * Dagger supplies the repository manager for the base model.
 */
@Inject
constructor(repositoryManager: IRepositoryManager) : BaseModel(repositoryManager),
    TechnicalContract.Model {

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
