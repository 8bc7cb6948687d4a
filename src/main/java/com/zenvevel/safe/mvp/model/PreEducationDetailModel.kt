package com.zenvevel.safe.mvp.model

import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.zenvevel.safe.mvp.contract.PreEducationDetailContract
import javax.inject.Inject

/**
 * Activity-scoped model for a pre-job education's detail, which shows the record it is given.
 */
@ActivityScope
class PreEducationDetailModel @Inject constructor(repositoryManager: IRepositoryManager) :
        BaseModel(repositoryManager),
        PreEducationDetailContract.Model
