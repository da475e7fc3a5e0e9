/*
 * Reads two boolean web view switches from ConfigService and caches each in a nullable field. The
 * first call to each getter fetches and logs the value, and later calls return the cached value
 * without reading the config again.
 */
package com.pelrilia.leopard.webkit

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Product = "默认业务", Level = "product")
object ConfigUtil {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("ConfigUtil")
    private const val LP_WEBKIT_DELEGATE_IME_TO_FOCUSED_CHILD = "lp_webkit_delegate_ime_to_focused_child" // 当WebView自身没有获取到焦点，而是其子View获取到焦点时，将IME输入透传给这个子View
    private val configService = ServiceLoader.findGlobalService(ConfigService::class)
    /**
     * Null means the config has not been read yet.
     */
    private var delegateImeToFocusedChild : Boolean? = null
    fun delegateImeToFocusedChild() : Boolean {
        if(delegateImeToFocusedChild != null) {
            return delegateImeToFocusedChild!!
        }
        // Defaults to true when the config has no value for this key.
        val ret = configService.getConfigBoolean(LP_WEBKIT_DELEGATE_IME_TO_FOCUSED_CHILD, true)
        // Logged only on the first read, since later calls return early.
        logger.info("delegateImeToFocusedChild: $ret")
        delegateImeToFocusedChild = ret
        return delegateImeToFocusedChild!!
    }

    /**
     * Null until enableInputConnection first reads the config.
     */
    private var enableInputConnection : Boolean? = null

    fun enableInputConnection() : Boolean {

        if(enableInputConnection != null) {
            return enableInputConnection!!
        }

        // Reads the disable flag with false as the default and negates it; the result is cached on first read.
        val ret = !configService.getConfigBoolean("disable_web_view_input_connection", false) // 是否禁用InputConnection
        logger.info("enableInputConnection: $ret")
        enableInputConnection = ret
        return enableInputConnection!!
    }
}
