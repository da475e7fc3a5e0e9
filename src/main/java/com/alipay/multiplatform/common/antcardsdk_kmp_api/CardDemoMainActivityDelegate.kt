/*
 * Logs each lifecycle callback of the demo activity under a fixed tag, followed by the delegate's
 * own string form. The tag is assigned in the initializer only when no patch takes over
 * construction. Reading a lateinit property before it is assigned throws
 * UninitializedPropertyAccessException. Each callback first asks PatchProxy, using its own index
 * string from "2" to "7", and returns early when a patch supports the call.
 */
package com.alipay.multiplatform.common.antcardsdk_kmp_api

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.framework.MicroActivityDelegate
import com.alipay.multiplatform.kmp.utils.Logger.INSTANCE as Logger

@MpaasClassInfo(
    BundleName = "multiplatform-common-antcardsdk_kmp_api",
    ExportJarName = "unknown",
    Level = "container",
    Product = "卡片容器API-KMP",
)
public class CardDemoMainActivityDelegate : MicroActivityDelegate() {
    /**
     * Every callback below reads this tag, so it must be assigned before the first lifecycle
     * event.
     */
    private lateinit var TAG: String

    init {
        val redirect = changeQuickRedirect
        val code = if (redirect != null) PatchProxy.proxy(redirect, "1") else null
        if (code != null) {
            // On this path the class itself never assigns TAG; only the patch can set it.
            code.afterSuper(this)
        } else {
            TAG = "KMP_CardDemoMainActivityDelegate:"
        }
    }

    override fun onCreate() {
        val redirect = changeQuickRedirect
        // Index "2" identifies onCreate to the patch; a supported result skips the log line, and
        // the later callbacks follow the same pattern with their own index.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
            return
        }
        // This writes, for example, "onCreate " followed by this object's toString() under the tag
        // "KMP_CardDemoMainActivityDelegate:".
        Logger.d(TAG, "onCreate $this")
    }

    override fun onDestroy() {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", Void.TYPE).isSupported) {
            return
        }
        Logger.d(TAG, "onDestroy $this")
    }

    override fun onPause() {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "4", Void.TYPE).isSupported) {
            return
        }
        Logger.d(TAG, "onPause $this")
    }

    override fun onResume() {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "5", Void.TYPE).isSupported) {
            return
        }
        Logger.d(TAG, "onResume $this")
    }

    override fun onStart() {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "6", Void.TYPE).isSupported) {
            return
        }
        Logger.d(TAG, "onStart $this")
    }

    override fun onStop() {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "7", Void.TYPE).isSupported) {
            return
        }
        Logger.d(TAG, "onStop $this")
    }

    companion object {
        // Hot-patch redirect; when set, a patch may take over a call.
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
