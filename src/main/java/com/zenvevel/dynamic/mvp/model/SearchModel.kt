package com.zenvevel.dynamic.mvp.model

import android.app.Application
import com.zenvevel.dynamic.mvp.contract.SearchContract
import com.google.gson.Gson
import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import javax.inject.Inject

/**
 * Nothing is loaded on this screen.
 */
@ActivityScope
class SearchModel @Inject constructor(repositoryManager: IRepositoryManager) :
    BaseModel(repositoryManager), SearchContract.Model {
    /**
     * Field injection fills both of these after construction, so reading either one earlier throws
     * UninitializedPropertyAccessException.
     */
    @Inject
    lateinit var mGson: Gson

    @Inject
    lateinit var mApplication: Application
}
