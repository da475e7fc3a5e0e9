/*
 * Chooses which message tip to show from server-supplied tip groups, keeps one tips delegate per
 * activity, and sends tip state updates over RPC. filterCanShowTip orders groups by priority and
 * then by input position. A "server" group yields its first tip. Any other group first checks a
 * global shown-count limit, then calls checkClientFirstCanShowTip to find a tip not yet marked as
 * shown in the local cache. getDelegate caches delegates by activity hash code, and bindLifecycle
 * removes an entry when its activity is destroyed.
 */
package com.pelrilia.aijk.android.ijkbiz.api.widget.tips

import com.alipay.medaicore.api.mobilegw.healthmanager.app.LlmHealthAppIndexRpc
import com.alipay.medaicore.api.mobilegw.healthmanager.app.modal.guidance.TipGroupVoPB
import com.alipay.medaicore.api.mobilegw.healthmanager.app.modal.guidance.TipVoPB
import com.alipay.medaicore.api.mobilegw.request.LlmAppCommonStateRequestPB
import com.alipay.medaicore.api.mobilegw.response.LlmAppCommonStateResponsePB
import com.alipay.mobile.framework.service.common.RpcService
import com.pelrilia.aijk.android.ijkbiz.api.util.AIJKConfigManager
import com.pelrilia.aijk.android.ijkbiz.api.util.CommonRuntimeDataHolder
import com.pelrilia.aijk.android.ijkbiz.api.util.LocalCacheManager
import com.pelrilia.aijk.android.ijkbiz.api.util.debugLog
import com.pelrilia.aijk.android.ijkbiz.api.util.microContext
import com.pelrilia.aijk.android.ijkbiz.api.util.requestRpc
import com.pelrilia.aijk.android.ijkbiz.api.widget.activity.IJKBaseActivity
import kotlinx.coroutines.Dispatchers as f1
import x.n6.q0
import kotlinx.coroutines.flow.Flow as f_2
import x.p6.h
import androidx.lifecycle.Lifecycle as k
import x.q4.o

object MsgTipsManager {

    const val TAG = "MsgTipsManager"

    /**
     * The same mutable list is returned by getMClientSupportTips, so callers can change it in
     * place.
     */
    private val clientSupportTips = mutableListOf("redPackageTip", "captureTip", "historyTip", "deepThinkTip")

    fun getMClientSupportTips(): MutableList<String> {
        return clientSupportTips
    }

    /**
     * Keeps each group's original position so that groups with equal priority can be ordered by
     * input order.
     */
    data class IndexedGroup(
        val index: Int,
        val priority: Int,
        val showStrategy: String,
        val group: List<TipVoPB>?
    )

    // Delegates keyed by the activity's hash code; an entry is dropped when its activity is destroyed.
    private val delegates = mutableMapOf<Int, IMsgTipsDelegate>()

    /**
     * Only MsgTipsDelegate instances get a destroy observer; other implementations would stay in
     * delegates.
     */
    fun IMsgTipsDelegate.bindLifecycle(activity: IJKBaseActivity) {
        if (this is MsgTipsDelegate) {
            val lifeCycleObserver = o { _, event ->
                if (event == k.a_2.ON_DESTROY) {
                    delegates.remove(activity.hashCode())
                }
            }
            activity.lifecycle.addObserver(lifeCycleObserver)
        }
    }

    /**
     * Returns the first tip, in list order, whose anchorValue has no true flag in
     * LocalCacheManager. A null group, an empty group or a group whose tips are all flagged gives
     * null. Nothing here sets the flag.
     */
    fun checkClientFirstCanShowTip(group: List<TipVoPB>?): TipVoPB? {
        group?.forEach { tip ->
            val anchorValue = tip.anchorValue
            val alreadyShow = LocalCacheManager.getBoolean(anchorValue, defaultValue = false)
            debugLog(TAG, "checkClientFirstCanShowTip,  anchorValue = $anchorValue, alreadyShow = $alreadyShow")
            if (!alreadyShow) {
                return tip
            }
        }
        return null
    }

    fun filterCanShowTip(tips: List<TipGroupVoPB>?): TipVoPB? {
        if (tips.isNullOrEmpty()) {
            return null
        }
        // A null group counts as priority 0 with the "client" strategy. For example, priorities
        // [1, 3, 1] sort to input indexes 1, 0, 2.
        val indexedTips = tips.mapIndexed { index, tipGroup ->
            IndexedGroup(
                index,
                tipGroup?.priority ?: 0,
                tipGroup?.showStrategy ?: "client",
                tipGroup?.group
            )
        }.sortedWith(compareByDescending<IndexedGroup> { it.priority }.thenBy { it.index })

        indexedTips.forEach { indexedGroup ->
            if (indexedGroup.showStrategy == "server") {
                debugLog(TAG, "showStrategy = server, tipGroup.group?.firstOrNull()= ${indexedGroup.group?.firstOrNull()}")
                // A server group whose list is null or empty is skipped, and the loop moves on to
                // the next group.
                indexedGroup.group?.firstOrNull()?.let {
                    return it
                }
            } else {
                debugLog(TAG, "showStrategy = client")

                val canShowTipsCount = AIJKConfigManager.getTipShowCount()
                // Returning here ends the whole search, not just this group, so lower-ranked
                // groups are never tried once the limit is reached, even "server" ones.
                if (CommonRuntimeDataHolder.mCurrentShowCount >= canShowTipsCount) {
                    debugLog(TAG, "filterCanShowTip mCurrentShowCount = ${CommonRuntimeDataHolder.mCurrentShowCount}, canShowTipsCount = $canShowTipsCount, show fail")
                    return null
                }

                val clientFirstTip = checkClientFirstCanShowTip(indexedGroup.group)
                if (clientFirstTip != null) {
                    return clientFirstTip
                }
            }
        }
        return null
    }

    fun getDelegate(activity: IJKBaseActivity): IMsgTipsDelegate {
        // The same activity gets the same delegate until its destroy event removes the entry.
        return delegates.getOrPut(activity.hashCode()) {
            MsgTipsDelegate(activity).also { it.bindLifecycle(activity) }
        }
    }

    fun msgTipsFeedback(request: LlmAppCommonStateRequestPB): f_2<LlmAppCommonStateResponsePB> {
        val flow = h.y<LlmAppCommonStateResponsePB> {
            q0.g {
                val result = requestRpc<LlmAppCommonStateResponsePB>("com.alipay.medaicore.llm.app.commonState.update", request) {
                    val rpcService: RpcService? = microContext.findServiceByInterface(RpcService::class.java.name)
                    val rpcProxy = rpcService?.getRpcProxy(LlmHealthAppIndexRpc::class.java)
                    rpcProxy?.updateCommonState(request)
                }
                // When the RPC gives no result, nothing is emitted and the flow completes without
                // a value.
                result?.let {
                    emit(it)
                }
            }
        }
        return h.B(flow, f1.b())
    }
}
