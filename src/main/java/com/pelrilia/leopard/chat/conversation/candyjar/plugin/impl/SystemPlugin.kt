/*
 * Answers two System.* bridge calls. The first returns window and screen metrics converted from
 * physical pixels to density-independent units; the second returns the current light or dark
 * theme. The WebView whose size is reported arrives through onAttachView and is dropped in
 * onFinalized, so window sizes come out as 0 before attachment or after finalization. Screen,
 * status bar and density values come from DisplayUtils on the application context and do not
 * depend on the view.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl

import com.alibaba.fastjson.JSONObject
import com.pelrilia.leopard.callbacks11.SystemPluginStringCallback
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeCallback
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeContext
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgePlugin
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeResponse
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.ViewAware
import com.pelrilia.leopard.chat.extension.app
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.compat.theme.UiMode
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.webkit.WebViewCompat
import kotlin.math.ceil
import kotlin.math.max
import kotlin.math.min

/**
 * 系统类插件
 */
class SystemPlugin : BridgePlugin, ViewAware<WebViewCompat> {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("WindowInfoPlugin")
    /**
     * This is set only by onAttachView, cleared by onFinalized, and read only by
     * System.getWindowInfo.
     */
    private var webView: WebViewCompat? = null

    override fun onInvoked(
        funName: String,
        bridgeContext: BridgeContext,
        params: JSONObject,
        callback: BridgeCallback
    ) {
        when (funName) {
            "System.getWindowInfo" -> {
                // density is physical pixels per dip, and every pixel measurement below is divided
                // by it.
                val density = DisplayUtils.getDensity(app())
                val statusBarHeight =
                    DisplayUtils.getStatusBarHeight(app()).toFloat() / density
                // Screen and window sizes round up with ceil before toInt, while the status bar
                // height is only truncated. Example: at density 2.75, a real width of 1080 px
                // gives 392.7, reported as 393, and a 70 px status bar gives 25.45, reported as
                // 25.
                val screenWidth =
                    ceil((DisplayUtils.getRealScreenWidth(app()) / density).toDouble()).toFloat()
                val screenHeight =
                    ceil((DisplayUtils.getRealScreenHeight(app()) / density).toDouble()).toFloat()

                val windowWidth = ceil(((webView?.width ?: 0) / density).toDouble()).toFloat()
                val windowHeight = ceil(((webView?.height ?: 0) / density).toDouble()).toFloat()
                logger.info(
                    "density: $density, windowWidth: $windowWidth, windowHeight: $windowHeight, " +
                            "screenWidth: $screenWidth, screenHeight: $screenHeight, statusBarHeight: $statusBarHeight"
                )
                callback.sendBridgeResponse(BridgeResponse(JSONObject().apply {
                    // 物理像=DIP*pixelRatio(像素比例)
                    put("pixelRatio", density)
                    // min and max make the reported width the shorter side and the height the
                    // longer side, whatever the orientation. A landscape screen of 873 x 393 is
                    // still sent as width 393 and height 873.
                    put("screenWidth", min(screenWidth.toInt(), screenHeight.toInt()))
                    put("screenHeight", max(screenWidth.toInt(), screenHeight.toInt()))
                    put("windowWidth", windowWidth.toInt())
                    put("windowHeight", windowHeight.toInt())
                    put("statusBarHeight", statusBarHeight.toInt())
                }))
            }

            "System.getAppBaseInfo" -> {
                // Any UI mode other than DARK is reported as "light".
                val theme = if (AppCompatDelegate.getUiMode() == UiMode.DARK) "dark" else "light"
                callback.sendBridgeResponse(BridgeResponse.Success(SystemPluginStringCallback(theme) as JSONObject.() -> Unit))
            }
        }
    }

    override fun onFinalized() {
        // Dropping the reference stops the plugin from holding the WebView once it is finalized.
        webView = null
    }

    override fun onAttachView(view: WebViewCompat) {
        webView = view
    }

    override fun onInitialized() {
    }

    companion object {
        @JvmStatic
        fun putTheme(theme: String, result: JSONObject): Any {
            result.put("theme", theme)
            return Unit
        }
    }
}
