/*
 * Handles the result of a remove-from-favorite request for the bridge. It replies to the bridge
 * callback with the outcome. Unlike the add callback, it shows the toast on both outcomes and in
 * every scene, passing false as the second argument. It broadcasts a removal event only on
 * success, then logs a click for feeds-sourced artifacts.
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
import com.pelrilia.leopard.chat.conversation.model.artifactInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class OnInvokedRemoveFavoriteCallback(
    private val callback: BridgeCallback,
    private val plugin: FlashAppPlugin,
    private val appInstanceId: String,
    private val bridgeContext: BridgeContext
) : AppWallFavoriteDataCenter.RemoveFavoriteCallback {
    override fun onRemoveFavorite(success: Boolean, appInstanceId: String?) {
        // The reply is sent before the toast and event, on either outcome.
        callback.sendBridgeResponse(
            BridgeResponse.Success {
                put("success", success)
            }
        )
        plugin.showToast(success, false)

        if (success) {
            // The label-qualified `this` picks the constructor's non-null id, because the method
            // parameter of the same name shadows it.
            FlashAppFavoriteEventHelper.dispatchFavoriteItemRemoved(instanceId = this@OnInvokedRemoveFavoriteCallback.appInstanceId)
        }

        // Is null when there is no provider or artifact info, and tracking is skipped then.
        val flashMetadata =
            bridgeContext.getDataStore().getData(ArtifactInfoProvider::class.java)?.artifactInfo?.metadata

        //信息流事件打点
        flashMetadata?.run {
            // Logs a click only for feeds-sourced artifacts, using a different click id from the
            // add callback.
            if (dataSource == FlashAppDataSource.FEEDS.source) {
                LPSpmUtil.click(
                    "a5053.b145492.c455719.d665545",
                    LpSpmBizHelper.spmStrParamsToMap(spmInfo)
                )
            }
        }
    }
}
