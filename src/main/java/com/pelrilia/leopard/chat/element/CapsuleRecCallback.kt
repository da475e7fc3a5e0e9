/*
 * Receives the guide-card recommendation RPC result and feeds it back to the capsule view manager,
 * clearing the manager's isRpcStart flag on every outcome. A cached success is rendered with
 * source cache_first and sets cacheHit. A later network success then goes to
 * prepareNetworkRefreshAfterCache instead of being rendered again. Failures are reported to the
 * active monitor and close the monitor model as failed.
 */
package com.pelrilia.leopard.chat.element

import com.alipay.cognicore.biz.service.rpc.content.result.GuideCardRecResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.utils.UiHandler

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class CapsuleRecCallback(
    private val manager: HomeHelloCapsuleViewV2Manager
) : RpcCallback<GuideCardRecResultPB>() {

    /**
     * Never reset, so once a cache success arrives, every later network success on this instance
     * takes the refresh path.
     */
    var cacheHit = false

    override fun onFail(error: RpcError) {
        manager.isRpcStart = false
        super.onFail(error)
        // The text is built inside the runnable, so it shows stopCapsuleViewAnim as read when the
        // UI handler runs it, not at failure time.
        UiHandler.post(Runnable {
            manager.logger.info("ChatQueryRecResultPB failed stopCapsuleViewAnim=" + manager.stopCapsuleViewAnim)
        })
        manager.activeMonitor()?.markRpcResult(
            networkSuccess = false,
            rpcCode = error.errorCode.toString(),
            rpcMsg = error.errorMsg
        )
        manager.monitorModel?.finishFailWithCode(
            resultCode = 1001,
            resultMsg = "home guide card rpc fail",
            stage = "rpc",
            reason = "rpc_fail"
        )
    }

    override fun onSuccess(t: GuideCardRecResultPB, isCache: Boolean) {
        manager.logger.info("ChatQueryRecResultPB success isCache=$isCache")
        manager.isRpcStart = false
        if (isCache) {
            cacheHit = true
            manager.activeMonitor()?.markCacheHit("cache_first")
            manager.activeMonitor()?.markRpcResult(
                networkSuccess = true,
                rpcCode = "0"
            )
            val cacheRendered = manager.assembleData(t, "cache_first", true)
            if (!cacheRendered) {
                manager.markCacheFirstRefreshGateReady(0L, "cache_render_not_accepted")
            }
        } else {
            manager.activeMonitor()?.markRpcResult(
                networkSuccess = true,
                rpcCode = "0"
            )
            // Example: a cache success followed by a network success goes to
            // prepareNetworkRefreshAfterCache. A network success with neither a cache hit nor an
            // SP immediate render is assembled directly as network data.
            if (cacheHit || manager.spImmediateRendered) {
                manager.prepareNetworkRefreshAfterCache(t)
                if (manager.spImmediateRendered) {
                    manager.markCacheFirstRefreshGateReady(0L, "network_after_sp_immediate")
                }
            } else {
                manager.assembleData(t, "network", false)
            }
        }
    }

    override fun onSuccess(t: GuideCardRecResultPB) {
        manager.isRpcStart = false
    }
}
