/*
 * Picks which web engine backs a WebViewCompat wrapper and builds it. MyWeb is used when its SDK
 * is ready and the configured mode allows it; otherwise the AndroidX engine is used unless config
 * disables it; otherwise the system WebView is used. createWebViewProvider makes that choice,
 * derives the variant from the created view's type, reports the choice as a monitoring event,
 * attaches the view to the wrapper and enables content debugging in dev mode. Each engine object
 * serves as both view and core API, while a matching adapter built around the wrapper supplies the
 * extension API.
 */
package com.pelrilia.leopard.webkit

import android.content.Context
import android.text.TextUtils
import android.view.ViewGroup
import android.webkit.WebSettings

import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.event.event
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.webkit.core.androidx.AndroidXWebView
import com.pelrilia.leopard.webkit.core.androidx.AndroidXWebViewAdapterAPI
import com.pelrilia.leopard.webkit.core.api.WebViewCoreAPI
import com.pelrilia.leopard.webkit.core.api.WebViewExtensionAPI
import com.pelrilia.leopard.webkit.core.api.WebkitVariant
import com.pelrilia.leopard.webkit.core.myweb.MyWebSDK
import com.pelrilia.leopard.webkit.core.myweb.MyWebView
import com.pelrilia.leopard.webkit.core.myweb.MyWebViewAdapterAPI
import com.pelrilia.leopard.webkit.core.system.SystemWebView
import com.pelrilia.leopard.webkit.core.system.SystemWebViewAdapterAPI
import com.pelrilia.leopard.webkit.utils.PackageUtils

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
object WebViewFactory {
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("WebViewFactory")

    fun createWebViewProvider(wrapper: WebViewCompat, context: Context): WebViewProvider {
        var view: ViewGroup
        var core: WebViewCoreAPI
        var extension: WebViewExtensionAPI
        // Stays the literal string "null" on the AndroidX and system paths, and is reported that
        // way.
        var sdkVersion = "null"

        val sdkReady = MyWebSDK.isReady()
        // A missing config value and a null result both fall back to "all", which enables MyWeb
        // whenever the SDK is ready.
        val enableMode = configService.getConfigString("cj_enable_myweb_mode", "all") ?: "all"

        // sdkReady is checked first, so when the SDK is not ready the mode check and its logging
        // are skipped.
        if (sdkReady && enableMyWebView(context, enableMode)) {
            logger.info("use mywebView")
            val myWebView = MyWebView.create(context);
            view = myWebView
            core = myWebView
            extension = MyWebViewAdapterAPI(wrapper)
            sdkVersion = MyWebSDK.getSDKVersion()
        } else if (enableAndroidXWebView()) {
            logger.info("use androidx webView")
            val androidXWebView = AndroidXWebView(context);
            view = androidXWebView
            core = androidXWebView
            extension = AndroidXWebViewAdapterAPI(wrapper)
        } else {
            logger.info("use system webView")
            val systemWebView = SystemWebView(context);
            view = systemWebView
            core = systemWebView
            extension = SystemWebViewAdapterAPI(wrapper)
        }
        // The variant follows the concrete type of the created view, so it matches whichever
        // branch ran above.
        val variant = when (view) {
            is MyWebView -> WebkitVariant.MYWEB
            is AndroidXWebView -> WebkitVariant.ANDROIDX
            else -> WebkitVariant.SYSTEM
        }
        report(variant = variant, sdkReady = sdkReady, enableMode = enableMode, sdkVersion = sdkVersion)

        wrapper.addView(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);



        // True for a debuggable package or when the LEOPARD_OPEN_DEVMODE config is set; remote
        // debugging of the web contents is then turned on through the adapter.
        if (isDevMode(context)) {
            extension.setWebContentsDebuggingEnabled(true)
        }

        return WebViewProvider(variant, view, core, extension)
    }

    fun enableAndroidXWebView(): Boolean {
        // The default is true, so the AndroidX engine is used whenever MyWeb is not, unless config
        // turns it off.
        if (!configService.getConfigBoolean("cj_enable_androidx_webkit", true)) {
            logger.info("androidx webkit disabled by config")
            return false
        }
        return true
    }

    fun enableMyWebView(context: Context, enableMode: String): Boolean {
        if (TextUtils.equals(enableMode, "all")) {
            logger.info("enableMyWebView by all")
            return true
        }
        if (TextUtils.equals(enableMode, "adapter")) {
            return enableMyWebViewByChromeVersion(context);
        }
        if (TextUtils.equals(enableMode, "none")) {
            logger.info("disableMyWebView by none")
            return false
        }

        // Any other mode value, such as an unrecognized string, disables MyWeb.
        logger.info("disableMyWebView")
        return false;
    }

    // MyWeb is used only when the system Chrome major version is below the configured minimum
    fun enableMyWebViewByChromeVersion(context: Context): Boolean {
        try {
            // Example: with the default minimum of 80, a user agent containing
            // Chrome/79.0.3945.136 gives chromeVersion 79.0.3945.136 and major version 79; since
            // 79 < 80 the result is true, so MyWeb is enabled.
            val minVersion = configService.getConfigInt("cj_enable_myweb_chrome_version", 80)

            val userAgent = WebSettings.getDefaultUserAgent(context);
            val chromeVersion = getChromeVersion(userAgent)

            if (chromeVersion == null || chromeVersion.isEmpty()) {
                logger.info("chromeVersion is null or empty")
                return false
            }

            val mainVersion = chromeVersion.split(".")
            if (mainVersion.isEmpty()) {
                logger.info("failed to parse chromeVersion: $chromeVersion")
                return false
            }

            // A non-numeric first segment throws here, and the catch below turns it into false.
            val version = mainVersion[0].toInt();
            val result = version < minVersion
            logger.info("enableMyWebView by Version, chromeVersion: $chromeVersion, mainVersion: $version, minVersion $minVersion result: $result")
            return result
        } catch (e: Throwable) {
            logger.error("enableMyWebViewByChromeVersion error", e)
            return false
        }
    }

    fun getChromeVersion(userAgent: String): String? {
        try {
            // Captures the run of digits and dots after the first Chrome/ in the user agent; with
            // no match the result is null.
            val regex = """Chrome/([\d.]+)""".toRegex()

            val matchResult = regex.find(userAgent)

            return matchResult?.groupValues?.get(1)
        } catch (e: Exception) {
            return "UNKNOWN"
        }

    }

    private const val WEB_VIEW_VERSION_UNKNOWN: String = "UNKNOWN"

    private val configService = ServiceLoader.findGlobalService(ConfigService::class)

    fun isDevMode(context: Context): Boolean {
        if (PackageUtils.isDebuggable(context)) {
            return true;
        }
        val enable = ServiceLoader.findGlobalService(ConfigService::class).getConfigBoolean("LEOPARD_OPEN_DEVMODE")
        logger.info("isDevMode: $enable")
        return enable
    }

    fun preload(context: Context) {
        // createWebViewProvider does not call this; it only checks MyWebSDK.isReady() at creation
        // time.
        MyWebSDK.initSDK(context);
    }

    fun report(
        variant: WebkitVariant,
        sdkReady: Boolean,
        enableMode: String,
        sdkVersion: String
    ) {
        // Sends the engine choice, SDK readiness, configured mode and SDK version both to the log
        // and as a monitoring event.
        val params = JSONObject()
        params.put("type", variant.value);
        params.put("sdkReady", sdkReady);
        params.put("enableMode", enableMode);
        params.put("sdkVersion", sdkVersion)
        logger.info("report: ${params.toJSONString()}")
        event {
            eventId = "10101709"
            level = 1
            this.params = params
        }
    }
}
