package com.zenvevel.safe.mvp.model

import com.jess.arms.di.scope.ActivityScope
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.BaseModel
import com.zenvevel.safe.mvp.contract.AssessmentDetailContract
import javax.inject.Inject

/**
 * Activity-scoped model for an assessment's detail, which shows the record it is given.
 */
@ActivityScope
class AssessmentDetailModel @Inject constructor(repositoryManager: IRepositoryManager) :
        BaseModel(repositoryManager),
        AssessmentDetailContract.Model
