/*
 * Lets leopard code read an SDK RenderProcessGoneDetail through the leopard
 * RenderProcessGoneDetail interface. didCrash and rendererPriorityAtExit return the delegate's
 * values unchanged, and the priority stays a plain Int with no conversion.
 */
package com.pelrilia.leopard.webkit.core.myweb.proxy

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext")
class RenderProcessGoneDetailProxy(private val delegate: com.alipay.mywebview.sdk.RenderProcessGoneDetail): com.pelrilia.leopard.webkit.RenderProcessGoneDetail {
    override fun didCrash(): Boolean {
        return delegate.didCrash()
    }

    override fun rendererPriorityAtExit(): Int {
        return delegate.rendererPriorityAtExit()
    }

}
