/*
 * Launches WebActivity as the entry of this micro application: onCreate hands its launch Bundle to
 * route, which copies the Bundle into an Intent and starts the activity through the micro
 * application context. Each method first reads the static instantRunRedirect, and when it is set,
 * PatchProxy.proxy is called with that method's string index. In getEntryClassName, onCreate and
 * route, a supported result replaces the normal body, while the other lifecycle methods do nothing
 * beyond that call.
 */
package com.pelrilia.leopard.middleware.web.app

import android.content.Intent
import android.os.Bundle
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.framework.app.ActivityApplication
import com.pelrilia.leopard.middleware.web.api.WebActivity

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration", ExportJarName = "api", Level = "product", Product = "默认业务")
class H5Application: ActivityApplication() {
    companion object {
        @JvmField
        var instantRunRedirect: ChangeQuickRedirect? = null
    }

    /**
     * Returns the proxy's String only when the redirect is set and the proxy reports the call as
     * supported; every other path returns null.
     */
    override fun getEntryClassName(): String? {
        val redirect = instantRunRedirect
        return if (redirect != null) {
            val proxyResult = PatchProxy.proxy(this, redirect, "1", String::class.java)
            if (proxyResult.isSupported) {
                return proxyResult.result as String
            }
            null
        } else {
            null
        }
    }

    override fun onCreate(params: Bundle) {
        val redirect = instantRunRedirect
        if (redirect != null && PatchProxy.proxy(params, this, redirect, "2", Bundle::class.java, Void.TYPE).isSupported) {
            return
        }
        // Reached only when no redirect is set or the proxy does not support the call, so an
        // unpatched create always goes on to route.
        route(params)
    }

    override fun onDestroy(params: Bundle?) {
        val redirect = instantRunRedirect
        if (redirect != null) {
            PatchProxy.proxy(params, this, redirect, "3", Bundle::class.java, Void.TYPE).isSupported
        }
    }

    override fun onRestart(params: Bundle) {
        val redirect = instantRunRedirect
        if (redirect != null && PatchProxy.proxy(params, this, redirect, "4", Bundle::class.java, Void.TYPE).isSupported) {
            return
        }
    }

    override fun onStart() {
        val redirect = instantRunRedirect
        if (redirect != null) {
            PatchProxy.proxy(this, redirect, "5", Void.TYPE).isSupported
        }
    }

    override fun onStop() {
        val redirect = instantRunRedirect
        if (redirect != null) {
            PatchProxy.proxy(this, redirect, "6", Void.TYPE).isSupported
        }
    }

    private fun route(params: Bundle) {
        val redirect = instantRunRedirect
        if (redirect != null && PatchProxy.proxy(params, this, redirect, "7", Bundle::class.java, Void.TYPE).isSupported) {
            return
        }
        // The Intent is built on the launcher's base context, not on this application, and
        // putExtras copies every key of params, so WebActivity gets the same launch arguments that
        // onCreate received.
        val context = LauncherApplicationAgent.getInstance().baseContext
        val intent = Intent(context, WebActivity::class.java)
        intent.putExtras(params)
        microApplicationContext.startActivity(this, intent)
    }
}
