/*
 * Handles the reply to a preview package URL query for one instance. On success or failure, it
 * clears the coordinator's pending instance id only while that instance is still the current one,
 * so a late reply for an older instance leaves a newer pending request alone. Success passes the
 * result, the original info object and the retry index to dispatchFlashAppInfo. Failure logs the
 * error and asks the coordinator to retry.
 */
package com.pelrilia.leopard.flashApp.mycreation

import android.text.TextUtils

import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.cognicore.biz.service.rpc.creative.result.FlashAppInfoQueryResultPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError

/**
 * 预览包下载信息回调。
 */
@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "默认业务")
class PreviewPackageUrlCallback(
    private val coordinator: FlashAppMyCreationPreviewCoordinator,
    private val instanceId: String,
    private val vopb: FlashAppInfoVOPB,
    private val retryIndex: Int
) : RpcCallback<FlashAppInfoQueryResultPB>() {
    override fun onSuccess(t: FlashAppInfoQueryResultPB) {
        if (TextUtils.equals(coordinator.currentInstanceId, instanceId)) {
            coordinator.pendingInstanceId = ""
        }
        coordinator.dispatchFlashAppInfo(t, vopb, instanceId, retryIndex)
    }

    override fun onFail(error: RpcError) {
        if (TextUtils.equals(coordinator.currentInstanceId, instanceId)) {
            coordinator.pendingInstanceId = ""
        }
        coordinator.logger.error(
            "doRequestPreviewPackageUrl failed, instanceId=$instanceId retryIndex=$retryIndex" +
                " errorCode:${error.getErrorCode()} errMsg:${error.getErrorMsg()}"
        )
        // The same retryIndex is passed on, and retryPreviewPackageUrl decides how it advances or
        // when it stops.
        coordinator.retryPreviewPackageUrl(vopb, instanceId, retryIndex)
        // The base class failure handling runs only after the retry has been requested.
        super.onFail(error)
    }
}
