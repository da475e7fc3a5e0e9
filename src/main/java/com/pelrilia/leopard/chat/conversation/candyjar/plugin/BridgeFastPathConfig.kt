/*
 * Reports whether JS-side fast path results should be collected. Collection requires the webview
 * pool switch to be on and the candyjar_fast_path_enable config key to be true, and that key
 * defaults to false.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.flashApp.fragment.square.render.WebViewPoolPolicy
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * 快路径特性开关。
 *
 * 开关逻辑：
 * - 全局开关：WebViewPoolPolicy.isPoolEnabled() — webview 池化开关
 * - candyjar_fast_path_enable（默认 false）控制是否收集 JS 侧快路径
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object BridgeFastPathConfig {

    private const val KEY_ENABLE = "candyjar_fast_path_enable"

    /**
     * 快路径总开关。
     * 默认 false。
     */
    val isEnabled: Boolean
        get() {
            // The pool gate is checked first, so when it is off the config key is never read.
            if (!WebViewPoolPolicy.isPoolEnabled()) return false
            return ServiceLoader.findGlobalService(ConfigService::class).getConfigBoolean(KEY_ENABLE, false)
        }
}
