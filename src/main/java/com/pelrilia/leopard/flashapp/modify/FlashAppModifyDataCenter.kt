/*
 * Sends a request to change one attribute of an instance (its name, its cover image or its remix
 * switch) and, on success, spreads the change locally. requestModifyFlashApp fills only the
 * request field that matches modifyType and sends it through Rpc.modifyAppInfo(). The result goes
 * to the caller's FlashAppModifyCallback first, and only afterwards does applyModify broadcast the
 * change and dispatch a name or cover event. Failures reach only the callback, so nothing local
 * changes.
 */
package com.pelrilia.leopard.flashApp.modify

import com.alipay.cognicore.biz.service.rpc.base.model.ImageItemVOPB
import com.alipay.cognicore.biz.service.rpc.creative.result.FlashAppInfoModifyResultPB
import com.alipay.cognicore.biz.service.rpc.account.req.EntryStringString
import com.alipay.cognicore.biz.service.rpc.account.req.MapStringString
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.rpc.Rpc
import com.pelrilia.leopard.chat.conversation.rpc.RpcCallback
import com.pelrilia.leopard.chat.conversation.rpc.RpcError
import com.pelrilia.leopard.flashApp.event.FlashAppModifyEventHelper
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
object FlashAppModifyDataCenter {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("FlashAppModifyDataCenter")

    /**
     * onError has an empty default, which leaves onSuccess as the single abstract method, so a
     * lambda can supply just onSuccess.
     */
    fun interface FlashAppModifyCallback {
        fun onSuccess(resultPB: FlashAppInfoModifyResultPB)
        fun onError(error: RpcError?) {}
    }

    /**
     * 请求修改闪应用信息
     *
     * @param appName 应用名称
     * @param imageUrl 应用图标
     * @param remixStatus 重制状态
     * @param callback 修改结果回调
     */
    fun requestModifyFlashApp(
        modifyType: FlashAppModifyType,
        instanceId: String,
        appName: String,
        imageUrl: String,
        width: Int,
        height: Int,
        remixStatus: Boolean,
        callback: FlashAppModifyCallback
    ) {
        logger.info("requestModifyFlashApp, modifyType=$modifyType, instanceId=$instanceId, appName=$appName, imageUrl=$imageUrl, width=$width, height=$height, remixStatus=$remixStatus")
        // All three stay null unless the matching branch below sets one, so the request carries
        // only the field being changed.
        var name: String? = null
        var image: ImageItemVOPB? = null
        var data: MapStringString? = null
        when (modifyType) {
            FlashAppModifyType.MODIFY_NAME -> name = appName
            FlashAppModifyType.MODIFY_COVER ->
                image = ImageItemVOPB().apply {
                    this.imageUrl = imageUrl
                    this.width = width
                    this.height = height
                }
            FlashAppModifyType.MODIFY_REMIX_STATUS -> {
                data = MapStringString()
                val value = EntryStringString()
                // For a remix change the request holds a one-entry map with key remixSwitch and
                // value Y or N; for example, remixStatus true sends remixSwitch=Y.
                value.fillTagValue(1, "remixSwitch")
                value.fillTagValue(2, if (remixStatus) "Y" else "N")
                data.fillTagValue(1, listOf(value))
            }
        }
        Rpc.modifyAppInfo()
            .assembleReq(instanceId, name, image, data)
            .request2(object : RpcCallback<FlashAppInfoModifyResultPB>() {
                override fun onFail(error: RpcError) {
                    super.onFail(error)
                    logger.error("requestModifyFlashApp, onFail, errorCode=${error.errorCode}, errorMsg=${error.errorMsg}")
                    callback.onError(error)
                }

                override fun onSuccess(t: FlashAppInfoModifyResultPB) {
                    logger.info("requestModifyFlashApp, onSuccess, t=$t")
                    callback.onSuccess(t)
                    // Runs after callback.onSuccess, so the caller's handler sees the server
                    // result before the broadcast and events go out. All original arguments are
                    // passed whatever the modifyType.
                    applyModify(modifyType, instanceId, appName, imageUrl, width, height)
                }
            })
    }

    private fun applyModify(
        modifyType: FlashAppModifyType,
        instanceId: String,
        appName: String?,
        imageUrl: String?,
        width: Int,
        height: Int,
    ) {
        // The broadcast goes out for every type, remix changes included, with a null name or URL
        // turned into an empty string. Only name and cover changes also dispatch an event, each
        // with null as its first argument.
        FlashAppModifyHelper.sendModifyBroadcast(modifyType, instanceId, appName ?: "", imageUrl ?: "", width, height)

        when (modifyType) {
            FlashAppModifyType.MODIFY_NAME -> FlashAppModifyEventHelper.dispatchNameModify(
                null,
                instanceId,
                appName ?: "",
            )
            FlashAppModifyType.MODIFY_COVER -> FlashAppModifyEventHelper.dispatchCoverModify(
                null,
                instanceId,
                imageUrl ?: "",
                width,
                height
            )
            else -> { /* do nothing */ }
        }
    }

}
