package com.zenvevel.attendance.mvp.model

import android.app.Application
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.zenvevel.attendance.mvp.contract.HomeContract
import javax.inject.Inject

/**
 * The attendance home loads nothing itself.
 * Each call returns a cold Observable: nothing is sent until the presenter subscribes.
 */
@ActivityScope
class HomeModel @Inject constructor(repositoryManager: IRepositoryManager) :
    BaseModel(repositoryManager), HomeContract.Model {
    /**
     * Dagger sets these after the constructor returns, so they cannot be read inside it.
     */
    @Inject
    lateinit var mGson: Gson

    @Inject
    lateinit var mApplication: Application
}
