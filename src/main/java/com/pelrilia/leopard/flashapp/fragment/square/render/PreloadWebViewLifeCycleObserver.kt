/*
 * Handles lifecycle callbacks for a preloaded WebView: when the shell finishes loading, it tells
 * the page to mute through the bridge, and it only logs app-load and render-process-gone events.
 */
package com.pelrilia.leopard.flashApp.fragment.square.render

import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.candyjar.instance.FlashAppInstance
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.BridgeDispatcher
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.web.api.MessagePosterPlugin

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api", Level = "product", Product = "默认业务"
)
class PreloadWebViewLifeCycleObserver : FlashAppInstance.LifeCycleObserver {

    /**
     * Must be assigned before onShellLoaded runs, or the lateinit access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var bridgeDispatcher: BridgeDispatcher

    /**
     * The mute message goes out whether success is true or false, and is silently skipped when the
     * dispatcher has no MessagePosterPlugin.
     */
    override fun onShellLoaded(success: Boolean) {
        FlashAppLoader.getLogger().info("preload webView onShellLoaded: $success")
        // 收到 onShellLoaded 的回调后，切换成静音状态
        bridgeDispatcher
            .findPlugin(MessagePosterPlugin::class)
            ?.postMessage("CandyJar.WebContainer.Mute", JSONObject().apply {
                put("isMute", true)
            })
    }

    override fun onAppLoaded(success: Boolean) {
        FlashAppLoader.getLogger().info("preload webView onAppLoaded: $success")
    }

    override fun onRenderProcessGone() {
        FlashAppLoader.getLogger().info("preload webView onRenderProcessGone")
    }
}
