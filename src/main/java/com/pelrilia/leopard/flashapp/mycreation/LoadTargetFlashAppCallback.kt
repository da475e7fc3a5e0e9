/*
 * Handles the result of the RPC that loads the activity's target flash app and passes the instance
 * id and retry index back so the activity can schedule a retry. A non-null result clears the retry
 * state, stores the target, builds the version context and list, sets up the editor and renders. A
 * null result or a failure goes to a retry if the activity schedules one, and to the error state
 * if it does not. A network failure only shows a toast.
 */
package com.pelrilia.leopard.flashApp.mycreation

import com.alipay.cognicore.biz.service.rpc.creative.result.FlashAppInfoQueryResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.chat.extension.toast

@MpaasClassInfo(ExportJarName = "api", Product = "默认业务", Level = "product", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
class LoadTargetFlashAppCallback(
    private val activity: FlashAppMyCreationActivity,
    private val instanceId: String,
    private val retryIndex: Int,
) : RpcCallback<FlashAppInfoQueryResultPB>() {
    override fun onSuccess(t: FlashAppInfoQueryResultPB) {
        // The reply can arrive after the page is closing, so it returns before touching the view
        // model or views.
        if (activity.isFinishing || activity.isDestroyed) {
            activity.logger.info("loadTargetFlashApp ignored, activity not active")
            return
        }
        // The status check runs only on a fullscreen launch and gets a null status when the info
        // is null; if it closes the page, nothing else runs.
        if (activity.routeArgs.launchFullscreen && activity.closeForInvalidFlashAppStatusIfNeeded(t.flashAppInfo?.status)) {
            return
        }
        val targetInfo = t.flashAppInfo
        if (targetInfo == null) {
            activity.logger.error("loadTargetFlashApp success but flashAppInfo is null, instanceId=$instanceId retryIndex=$retryIndex")
            // A null payload is handled like a failure: retry if one can be scheduled, otherwise
            // set the error and render the page state.
            if (!activity.scheduleLoadTargetRetry(instanceId, retryIndex)) {
                activity.pageViewModel.updateError(true)
                activity.renderPageState()
            }
            return
        }
        // Retry state is cleared only when a result with info arrives.
        activity.clearLoadTargetRetry()
        activity.pageViewModel.updateTargetFlashApp(targetInfo)
        // The version context is set before the version list loads and the editor is set up.
        activity.updateFlashAppVersionContextWithInfo(targetInfo)
        activity.loadFlashAppVersionList(targetInfo)
        activity.bootstrapEditor(targetInfo)
        activity.renderPageState()
        activity.renderEditorState()
    }

    override fun onFail(error: RpcError) {
        activity.logger.error(
            "loadTargetFlashApp failed, instanceId=$instanceId retryIndex=$retryIndex " +
                "errorCode:${error.errorCode} errMsg:${error.errorMsg}",
        )
        // Unlike onSuccess, the failure is logged before the activity check, so it is also logged
        // on a closing page.
        if (activity.isFinishing || activity.isDestroyed) {
            activity.logger.info("loadTargetFlashApp onFail ignored, activity not active, instanceId=$instanceId")
            return
        }
        // 6: network unavailable
        if (error.errorCode == 6) {
            activity.logger.info("loadTargetFlashApp onFail network unavailable, instanceId=$instanceId")
            // Returns after the toast, so this error code gets no retry and no error state.
            toast("\u65e0\u7f51\u7edc\u8fde\u63a5\uff0c\u8bf7\u91cd\u8bd5")
            return
        }
        // A scheduled retry ends handling here, the error, rendering and default failure handling
        // run only once retries are declined.
        if (activity.scheduleLoadTargetRetry(instanceId, retryIndex)) {
            return
        }
        activity.pageViewModel.updateError(true)
        activity.renderPageState()
        activity.renderEditorState()
        // The default failure handling runs last, after the error has been stored and both states
        // rendered.
        super.onFail(error)
    }
}
