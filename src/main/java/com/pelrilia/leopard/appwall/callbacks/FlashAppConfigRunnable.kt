/*
 * Wraps a config key and a shared result box as a Runnable whose body passes both to
 * FlashAppConfigHelper.preloadContainerContent. run, __run_stub and the private body each first
 * offer the call to the changeQuickRedirect proxy and stop if it reports support. run may instead
 * route through the DexAOP entry when bit 2 of DexAOPCenter.sFlag is set.
 */
package com.pelrilia.leopard.appwall.callbacks

import com.alipay.dexaop.DexAOPCenter
import com.alipay.dexaop.DexAOPEntry
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.pelrilia.leopard.appwall.config.FlashAppConfigHelper
import java.io.FileNotFoundException
import kotlin.jvm.internal.Ref

/**
 * @desc 将 configKey 与 resultRef 转交给 FlashAppConfigHelper 处理的 Runnable
 */
class FlashAppConfigRunnable : Runnable_run__stub, Runnable {
    lateinit var configKey: String
    lateinit var resultRef: Ref.ObjectRef<Any?>

    constructor(configKey: String, resultRef: Ref.ObjectRef<Any?>) {
        val redirect = changeQuickRedirect
        // When the redirect supplies a constructor object, afterSuper(this) runs and the fields
        // below are never set here; reading an unset lateinit field later throws.
        if (redirect != null) {
            val code = PatchProxy.proxy(redirect, "0", arrayOf<Any?>(configKey, resultRef))
            if (code != null) {
                code.afterSuper(this)
                return
            }
        }
        this.configKey = configKey
        this.resultRef = resultRef
    }

    /**
     * Declares to Java callers that FileNotFoundException may leave this body.
     */
    @Throws(FileNotFoundException::class)
    private fun __run_stub_private() {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
            return
        }
        FlashAppConfigHelper.preloadContainerContent(configKey, resultRef)
    }

    @Throws(FileNotFoundException::class)
    override fun __run_stub() {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", Void.TYPE).isSupported) {
            return
        }
        __run_stub_private()
    }

    override fun run() {
        val redirect = changeQuickRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", Void.TYPE).isSupported) {
            return
        }
        // DexAOP 开启时交由其代理执行
        if ((DexAOPCenter.sFlag and 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(FlashAppConfigRunnable::class.java, this)
            return
        }
        // With the flag clear the private body runs directly, skipping the redirect check in
        // __run_stub.
        __run_stub_private()
    }

    companion object {
        /** 热修复重定向入口，非空且补丁支持时由补丁接管 */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
