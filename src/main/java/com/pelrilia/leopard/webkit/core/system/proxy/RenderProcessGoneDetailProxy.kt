/*
 * Wraps the platform details about a render process that has gone. On devices below API 26 it
 * answers with fixed defaults instead of calling the delegate.
 */
package com.pelrilia.leopard.webkit.core.system.proxy

import android.os.Build
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.webkit.RenderProcessGoneDetail
import android.webkit.RenderProcessGoneDetail as AndroidRenderProcessGoneDetail

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
class RenderProcessGoneDetailProxy(private val delegate: AndroidRenderProcessGoneDetail) : RenderProcessGoneDetail {

    override fun didCrash(): Boolean {
        // The delegate methods exist only from API 26 onward, so older devices get false here and
        // priority 0 below.
        if (Build.VERSION.SDK_INT >= 26) {
            return delegate.didCrash()
        }
        return false
    }

    override fun rendererPriorityAtExit(): Int {
        if (Build.VERSION.SDK_INT >= 26) {
            return delegate.rendererPriorityAtExit()
        }
        return 0
    }
}
