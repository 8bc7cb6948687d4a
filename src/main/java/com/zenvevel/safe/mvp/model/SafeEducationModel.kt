package com.zenvevel.safe.mvp.model

import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.zenvevel.safe.mvp.contract.SafeEducationContract
import javax.inject.Inject

/**
 * Activity-scoped model for the safety education screen, which queries nothing itself.
 */
@ActivityScope
class SafeEducationModel @Inject constructor(repositoryManager: IRepositoryManager) :
        BaseModel(repositoryManager),
        SafeEducationContract.Model
