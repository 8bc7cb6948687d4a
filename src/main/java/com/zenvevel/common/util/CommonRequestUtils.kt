package com.zenvevel.common.util

import android.content.Context
import com.zenvevel.common.base.CommonApi
import com.zenvevel.common.base.NetListExt
import com.zenvevel.common.base.NetListExtFunc
import com.zenvevel.common.base.NetResponseFunc
import com.zenvevel.common.view.entity.MsgE
import com.zenvevel.common.view.entity.Node
import com.zenvevel.common.view.request.ROrgan
import com.zenvevel.common.view.request.RQueryMsg
import com.jess.arms.integration.IRepositoryManager
import com.jess.arms.mvp.IView
import com.jess.arms.utils.ArmsUtils
import com.jess.arms.utils.DataHelper
import com.jess.arms.utils.RxLifecycleUtils
import me.jessyan.rxerrorhandler.core.RxErrorHandler
import me.jessyan.rxerrorhandler.handler.ErrorHandleSubscriber

class CommonRequestUtils {
    companion object {
        val commonApi: Class<CommonApi>
            get() = CommonApi::class.java

        fun getRepositoryManager(context: Context): IRepositoryManager =
                ArmsUtils.obtainAppComponentFromContext(context).repositoryManager()

        fun getRxErrorHandler(context: Context): RxErrorHandler =
                ArmsUtils.obtainAppComponentFromContext(context).rxErrorHandler()

        fun getSection(
                context: Context,
                view: IView? = null,
                needPermission: Boolean = true,
                onNext: (List<Node>) -> Unit,
                onError: (() -> Unit)? = null
        ) {
            val queryOrgan = ROrgan().apply {
                // When permission is required, the stored node id limits the query. Otherwise 0 is
                // sent.
                node_id = if (needPermission) DataHelper.getIntergerSF(context, "permission_node_id") else 0
                // Only one page of up to 40 organisations is requested.
                page_size = 40
            }
            fun onNet() = getRepositoryManager(context).obtainRetrofitService(commonApi).queryOrgan(queryOrgan).compose(RxUtils.io_main())
            val net = onNet()
            view?.let { iView -> net.doOnSubscribe { iView.showLoading() }.doFinally { iView.hideLoading() }.compose(RxLifecycleUtils.bindToLifecycle(iView)) }
            net.map(NetResponseFunc())
                    .map(NetListExtFunc())
                    .subscribe(object : ErrorHandleSubscriber<List<Node>>(getRxErrorHandler(context)) {
                        private var resultList = listOf<Node>()
                        override fun onNext(t: List<Node>) {
                            // An empty list never reaches the caller's onNext. Request failures
                            // are reported through onError instead.
                            if (t.isEmpty())
                                return
                            resultList = t
                            onNext.invoke(resultList)
                        }

                        override fun onError(t: Throwable) {
                            // The global RxErrorHandler handles the error first, then the caller's
                            // optional callback runs.
                            super.onError(t)
                            onError?.invoke()
                        }
                    })
        }

        fun getNewMsg(
                context: Context,
                view: IView? = null,
                onNext: (hasUnread: Boolean, unreadCount: Int) -> Unit
        ) {

            // The request uses the stored account id. Only total_count from the response is read.
            val queryMsg = RQueryMsg(DataHelper.getIntergerSF(context, "accountId"), "", "", 0, 1, -1, 0)
            fun onNet() = getRepositoryManager(context).obtainRetrofitService(commonApi).queryMessageMsg(queryMsg).compose(RxUtils.io_main())
            val net = onNet()
            view?.let { iView -> net.doOnSubscribe { iView.showLoading() }.doFinally { iView.hideLoading() }.compose(RxLifecycleUtils.bindToLifecycle(iView)) }
            net.map(NetResponseFunc())
                    .subscribe(object : ErrorHandleSubscriber<NetListExt<MsgE>>(getRxErrorHandler(context)) {
                        override fun onNext(t: NetListExt<MsgE>) {
                            // Both values come from total_count. For example, 3 gives (true, 3)
                            // and 0 gives (false, 0).
                            onNext.invoke(t.total_count > 0, t.total_count)
                        }
                    })
        }
    }
}
