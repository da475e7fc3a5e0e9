/*
 * Lifecycle delegate for the card demo micro-application. It names CardDemoMainActivity as the
 * entry class and refuses restarts; the other callbacks only log, using the TAG prefix and the
 * object's own string. The constructor sets TAG, which every other member reads. Each member first
 * offers its call to PatchProxy with its own id, from "1" to "8". Methods return the patched
 * result, or return early, when the proxy reports it supported.
 */
package com.alipay.multiplatform.common.antcardsdk_kmp_api

@com.alipay.mobile.framework.MpaasClassInfo(BundleName = "multiplatform-common-antcardsdk_kmp_api", ExportJarName = "unknown", Level = "container", Product = "卡片容器API-KMP")
@com.alipay.multiplatform.common.ObjCExport
/**
 * KMP微应用生命周期委托类。
 */
class CardDemoDelegate : com.alipay.multiplatform.kmp.framework.MicroApplicationDelegate {
    companion object {
        @JvmField
        var changeQuickRedirect: com.alipay.instantrun.ChangeQuickRedirect? = null
    }
    /**
     * TAG is assigned only when the proxy returns null. When it returns an object,
     * afterSuper(this) runs instead and TAG is not set here, so it must be set elsewhere before
     * any logging method reads the lateinit property.
     */
    constructor() : super() {
        val redirect = com.alipay.multiplatform.common.antcardsdk_kmp_api.CardDemoDelegate.changeQuickRedirect
        val code = if (redirect != null) com.alipay.instantrun.PatchProxy.proxy(redirect, "1") else null
        if (code == null) {
            TAG = "KMP_CardDemoDelegate:"
        } else {
            code.afterSuper(this)
        }
    }
    private lateinit var TAG : kotlin.String
    /**
     * Returns false for any params, including an empty map. params is never read on this path, and
     * only the decision is logged.
     */
    override fun canRestart(params: kotlin.collections.Map<kotlin.String, Any?>): kotlin.Boolean {
        val redirect = com.alipay.multiplatform.common.antcardsdk_kmp_api.CardDemoDelegate.changeQuickRedirect
        if (redirect != null) {
            val result = com.alipay.instantrun.PatchProxy.proxy(params, this, redirect, "2", Map::class.java, Boolean::class.javaPrimitiveType)
            if (result.isSupported) {
                return result.result as kotlin.Boolean
            }
        }
        com.alipay.multiplatform.kmp.utils.Logger.INSTANCE.d(this.TAG, "canRestart: false: " + this)
        return false
    }
    /**
     * The name is a fixed string, not taken from a class reference, so moving or renaming that
     * activity means editing it here.
     */
    override fun getEntryClassName(): kotlin.String {
        val redirect = com.alipay.multiplatform.common.antcardsdk_kmp_api.CardDemoDelegate.changeQuickRedirect
        if (redirect != null) {
            val result = com.alipay.instantrun.PatchProxy.proxy(this, redirect, "3", String::class.java)
            if (result.isSupported) {
                return result.result as kotlin.String
            }
        }
        return "com.alipay.multiplatform.common.antcardsdk_kmp_api.CardDemoMainActivity"
    }
    override fun onCreate() {
        val redirect = com.alipay.multiplatform.common.antcardsdk_kmp_api.CardDemoDelegate.changeQuickRedirect
        // A supported patch result also skips the log line. The same holds in onDestroy,
        // onRestart, onStart and onStop.
        if (redirect != null && com.alipay.instantrun.PatchProxy.proxy(this, redirect, "4", Void.TYPE).isSupported) {
            return
        }
        com.alipay.multiplatform.kmp.utils.Logger.INSTANCE.d(this.TAG, "onCreate " + this)
    }
    override fun onDestroy(params: kotlin.collections.Map<kotlin.String, Any?>) {
        val redirect = com.alipay.multiplatform.common.antcardsdk_kmp_api.CardDemoDelegate.changeQuickRedirect
        // params is passed only to the patch proxy; the unpatched path ignores it.
        if (redirect != null && com.alipay.instantrun.PatchProxy.proxy(params, this, redirect, "5", Map::class.java, Void.TYPE).isSupported) {
            return
        }
        com.alipay.multiplatform.kmp.utils.Logger.INSTANCE.d(this.TAG, "onDestroy " + this)
    }
    override fun onRestart() {
        val redirect = com.alipay.multiplatform.common.antcardsdk_kmp_api.CardDemoDelegate.changeQuickRedirect
        if (redirect != null && com.alipay.instantrun.PatchProxy.proxy(this, redirect, "6", Void.TYPE).isSupported) {
            return
        }
        com.alipay.multiplatform.kmp.utils.Logger.INSTANCE.d(this.TAG, "onRestart " + this)
    }
    override fun onStart() {
        val redirect = com.alipay.multiplatform.common.antcardsdk_kmp_api.CardDemoDelegate.changeQuickRedirect
        if (redirect != null && com.alipay.instantrun.PatchProxy.proxy(this, redirect, "7", Void.TYPE).isSupported) {
            return
        }
        com.alipay.multiplatform.kmp.utils.Logger.INSTANCE.d(this.TAG, "onStart " + this)
    }
    override fun onStop() {
        val redirect = com.alipay.multiplatform.common.antcardsdk_kmp_api.CardDemoDelegate.changeQuickRedirect
        if (redirect != null && com.alipay.instantrun.PatchProxy.proxy(this, redirect, "8", Void.TYPE).isSupported) {
            return
        }
        com.alipay.multiplatform.kmp.utils.Logger.INSTANCE.d(this.TAG, "onStop " + this)
    }
}
