/*
 * Handles the guide-tips RPC result for a HomeGuidePopComponent. Both outcomes first remove the
 * component's rpcTimeoutRunnable from UiHandler, then drop the response if isRpcTimeOut is already
 * set. Failure records the RPC result and finishes monitoring with code 1002. Success marks RPC
 * success and parse start, logs the card count and passes the result to assembleData.
 */
package com.pelrilia.leopard.chat.element

import com.alipay.cognicore.biz.service.rpc.content.result.GuideTipsRecResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.utils.UiHandler

@MpaasClassInfo(
    BundleName="com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName="api",
    Level="product",
    Product="默认业务")
class ServerDataRpcCallback : RpcCallback<GuideTipsRecResultPB> {

    private val guidePopComponent: HomeGuidePopComponent

    constructor(component: HomeGuidePopComponent) {
        this.guidePopComponent = component
    }

    override fun onFail(error: RpcError) {
        super.onFail(error)
        // Cancelling the pending timeout means a reply that arrives in time keeps the timeout
        // runnable from firing afterwards.
        UiHandler.remove(guidePopComponent.rpcTimeoutRunnable)
        // Prefer the RPC code; fall back to the business error code when it is 0
        val code = (error.rpcCode.takeIf { it != 0 }
            ?: error.errorCode)
        // A null error message is reported as "rpc fail".
        val errMsg = error.errorMsg ?: "rpc fail"
        this.guidePopComponent.logger.info("ChatQueryRecResultPB failed")

        // When isRpcTimeOut is already set, this reply is only logged and no result or failure is
        // recorded.
        if (this.guidePopComponent.isRpcTimeOut) {
            this.guidePopComponent.logMonitorInfo("rpc_fail_ignored", "reason" to "timeout_already_handled")
            return
        }

        this.guidePopComponent.monitorModel?.markRpcResult(false, code.toString(), errMsg)
        this.guidePopComponent.logMonitorInfo("rpc_fail", "code" to code.toString(), "msg" to errMsg)
        this.guidePopComponent.monitorModel?.finishFailWithCode(
            1002,
            errMsg,
            "rpc",
            "rpc_fail"
        )
    }

    override fun onSuccess(result: GuideTipsRecResultPB) {
        UiHandler.remove(guidePopComponent.rpcTimeoutRunnable)
        this.guidePopComponent.logger.info("getServerData success t=" + result + ", isRpcTimeOut=" + this.guidePopComponent.isRpcTimeOut)

        if (this.guidePopComponent.isRpcTimeOut) {
            this.guidePopComponent.logMonitorInfo("rpc_success_ignored", "reason" to "timeout_already_handled")
            return
        }

        this.guidePopComponent.monitorModel?.markRpcResult(true)
        this.guidePopComponent.monitorModel?.markParseStart()

        // A null card list is logged as a count of "0".
        val cardCount = result.contentCardList?.size?.toString() ?: "0"
        this.guidePopComponent.logMonitorInfo("rpc_success", "contentCardCount" to cardCount)

        // The flag is read again just before assembleData; if it is set by now, the result is not
        // assembled.
        if (this.guidePopComponent.isRpcTimeOut) {
            return
        }
        guidePopComponent.assembleData(result)
    }
}
