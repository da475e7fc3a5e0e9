/*
 * Adapts a Kotlin (String) -> Unit lambda to the web view's ValueCallback<String>, so a script
 * result reaches plain Kotlin code. The constructor stores the lambda, and onReceiveValue forwards
 * each value to it. Both first consult the shared changeQuickRedirect through PatchProxy and step
 * aside when it takes the call.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.webkit.ValueCallback

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class EvaluateJsCallback : ValueCallback<String> {
    private val callback: (String) -> Unit

    @Suppress("UNCHECKED_CAST")
    constructor(callback: (String) -> Unit) {
        val redirector = changeQuickRedirect
        if (redirector != null) {
            val code = PatchProxy.proxy(redirector, "0", arrayOf<Any?>(callback))
            if (code != null) {
                this.callback = code.getFieldValue(0) as (String) -> Unit
                code.afterSuper(this)
                return
            }
        }
        this.callback = callback
    }

    override fun onReceiveValue(value: String?) {
        val redirector = changeQuickRedirect
        if (redirector != null && PatchProxy.proxy(value, this, redirector, "2", String::class.java, Void.TYPE).isSupported) {
            return
        }
        // A null result is passed on as an empty string, so the lambda never sees null.
        callback.invoke(value ?: "")
    }

    companion object {
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
