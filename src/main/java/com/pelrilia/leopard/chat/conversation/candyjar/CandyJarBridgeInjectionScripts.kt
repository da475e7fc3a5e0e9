/*
 * Returns a self-invoking script as a string. Because it is a raw string template, the literal is
 * spliced in unescaped at the bridgeContext assignment, and trimIndent removes the common leading
 * indentation.
 */
package com.pelrilia.leopard.chat.conversation.candyjar

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 构造注入 CandyJar 桥上下文的 JS 片段。
 *
 * - 优先同步写入 `window.CandyJar.bridgeContext`；
 * - 若 `window.CandyJar` 尚未就绪则挂 `CandyJarReady` 监听，就绪后赋值并**移除监听**。
 *
 * [cacheJsonLiteral] 原样嵌入脚本，必须为可安全嵌入 JS 表达式的 JSON 字面量。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
internal object CandyJarBridgeInjectionScripts {

    /**
     * The listener is removed only after an assignment succeeds. If CandyJarReady fires while
     * window.CandyJar is still missing, the listener stays attached and retries on the next event.
     */
    fun buildBridgeContextInjectionScript(cacheJsonLiteral: String): String =
        """
            (function() {
                function applyBridgeContext() {
                    if (!window.CandyJar) {
                        return false;
                    }
                    window.CandyJar.bridgeContext = $cacheJsonLiteral;
                    return true;
                }
                if (applyBridgeContext()) {
                    return;
                }
                function onCandyJarReady() {
                    if (applyBridgeContext()) {
                        document.removeEventListener('CandyJarReady', onCandyJarReady);
                    }
                }
                document.addEventListener('CandyJarReady', onCandyJarReady);
            })();
        """.trimIndent()
}
