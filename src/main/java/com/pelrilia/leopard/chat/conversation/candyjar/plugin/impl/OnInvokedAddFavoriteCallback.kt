/*
 * Handles the result of an add-to-favorite request started from a bridge call. It first answers
 * the bridge callback with the outcome. It then shows a toast through the plugin and, on success,
 * broadcasts a favorite-updated event. Last, it logs a click for feeds-sourced artifacts.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.list.AppWallFavoriteDataCenter
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeCallback
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeContext
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeResponse
import com.pelrilia.leopard.chat.conversation.model.ArtifactInfoProvider
import com.pelrilia.leopard.chat.conversation.model.flash.FlashAppDataSource
import com.pelrilia.leopard.chat.util.LpSpmBizHelper
import com.pelrilia.leopard.flashApp.event.FlashAppFavoriteEventHelper
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.chat.conversation.model.artifactInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class OnInvokedAddFavoriteCallback(
    private val plugin: FlashAppPlugin,
    private val callback: BridgeCallback,
    private val bridgeContext: BridgeContext,
    private val appInstanceId: String
) : AppWallFavoriteDataCenter.AddFavoriteCallback {
    /**
     * The `appInstanceId` parameter shadows the constructor field; the event below uses the field,
     * so this nullable value is not read.
     */
    override fun onAddFavorite(success: Boolean, appInstanceId: String?) {
        plugin.logger.info("addToFavorite: $success")
        // The bridge reply goes out first, on either outcome, before any UI or event side effects.
        callback.sendBridgeResponse(
            BridgeResponse.Success {
                put("success", success)
            }
        )
        if (success) {
            // On success, no toast is shown in the main chat scene; on failure, one is shown in
            // every scene.
            if (bridgeContext.scene() != ComponentScene.SCENE_MAIN_CHAT.scene) {
                plugin.showToast(success, true)
            }
            plugin.logger.info("scene = ${bridgeContext.scene()}")
            // `this.` selects the non-null constructor id, not the callback's parameter.
            FlashAppFavoriteEventHelper.dispatchFavoriteItemUpdated(instanceId = this.appInstanceId)
        } else {
            plugin.showToast(success, true)
        }

        // Is null when the data store holds no `ArtifactInfoProvider` or the provider has no
        // `artifactInfo`; then no click is logged.
        val flashMetadata =
            this.bridgeContext.getDataStore().getData(ArtifactInfoProvider::class.java)?.artifactInfo?.metadata

        //信息流事件打点
        flashMetadata?.run {
            // Only artifacts whose data source is the feeds source are logged, with their
            // `spmInfo` string turned into a parameter map.
            if (dataSource == FlashAppDataSource.FEEDS.source) {
                LPSpmUtil.click(
                    "a5053.b145492.c455719.d665544",
                    LpSpmBizHelper.spmStrParamsToMap(spmInfo)
                )
            }
        }

    }
}
