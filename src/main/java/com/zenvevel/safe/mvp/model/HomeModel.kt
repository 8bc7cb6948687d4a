package com.zenvevel.safe.mvp.model

import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.zenvevel.safe.mvp.contract.HomeContract
import javax.inject.Inject

/**
 * Activity-scoped model for the safety home, which queries nothing itself.
 */
@ActivityScope
class HomeModel @Inject constructor(repositoryManager: IRepositoryManager) :
        BaseModel(repositoryManager),
        HomeContract.Model
