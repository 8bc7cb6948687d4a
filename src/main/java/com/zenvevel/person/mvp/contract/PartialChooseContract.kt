package com.zenvevel.person.mvp.contract

import com.zenvevel.common.base.BaseView
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetResponse
import com.zenvevel.common.view.entity.PartialChildE
import com.zenvevel.common.view.entity.PartialE
import com.zenvevel.person.request.RPartial
import com.zenvevel.person.request.RPartialChild
import com.jess.arms.mvp.IModel
import io.reactivex.Observable

/**
 * The project-part picker: a section's build tree, and the parts of the chosen build node.
 */
interface PartialChooseContract {
    interface View : BaseView {
        /**
         * The build tree flattened in display order, each node with its depth.
         */
        fun updateBuilds(builds: List<Pair<PartialE, Int>>)
        /**
         * The parts of the chosen build node.
         */
        fun updateParts(parts: List<PartialChildE>)
    }

    interface Model : IModel {
        /**
         * The build tree; updateBuilds gets it flattened, with each node's depth.
         */
        fun queryBuildTree(r: RPartial): Observable<NetResponse<NetListExt<PartialE>>>
        /**
         * The parts under one build node, for updateParts.
         */
        fun queryParts(r: RPartialChild): Observable<NetResponse<NetListExt<PartialChildE>>>
    }
}
