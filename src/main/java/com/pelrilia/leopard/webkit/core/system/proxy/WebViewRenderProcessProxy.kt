/*
 * Wraps a possibly null platform render-process handle. terminate forwards only when a delegate
 * exists and the API level is Q or higher; otherwise it returns false.
 */
package com.pelrilia.leopard.webkit.core.system.proxy

import android.os.Build
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.webkit.WebViewRenderProcess

/**
 * WebViewRenderProcess 代理实现
 *
 */
@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext")
class WebViewRenderProcessProxy(private var delegate: android.webkit.WebViewRenderProcess?) : WebViewRenderProcess {

    override fun terminate(): Boolean {
        if (delegate != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // delegate is a var, so smart casting cannot apply and !! is used after the null
            // check.
            return delegate!!.terminate()
        }
        return false
    }
}
