/*
 * Runs ShareBottomComponent.onRunTask as a Runnable that captures nothing. run either hands itself
 * to DexAOPEntry or calls __run_stub_private directly. __run_stub, required by the stub interface,
 * also leads to __run_stub_private. Every method checks patchRedirect before doing its own work.
 */
package com.pelrilia.leopard.bizext.share.chat

import com.alipay.dexaop.DexAOPCenter
import com.alipay.dexaop.DexAOPEntry
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy

class ShareBottomComponentLambda15 : Runnable_run__stub, java.lang.Runnable {
    private fun __run_stub_private() {
        val redirect = patchRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
            return
        }
        ShareBottomComponent.onRunTask();
    }


    override fun __run_stub() {
        val redirect = patchRedirect
        if (redirect != null) {
            val proxyResult = PatchProxy.proxy(this, redirect, "1", Void.TYPE)
            if (proxyResult.isSupported) {
                return
            }
        }
        __run_stub_private()
    }

    override fun run() {
        val redirect = patchRedirect
        if (redirect != null) {
            val proxyResult = PatchProxy.proxy(this, redirect, "3", Void.TYPE)
            if (proxyResult.isSupported) {
                return
            }
        }
        // Only bit 2 of sFlag is tested: with sFlag 3, 3 and 2 is 2, so the call goes through
        // DexAOPEntry; with sFlag 1 the result is 0 and the task runs directly.
        if ((DexAOPCenter.sFlag and 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(ShareBottomComponentLambda15::class.java, this)
            return
        } else {
            __run_stub_private()
        }
    }

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    init {
        val redirect = patchRedirect
        if (redirect != null) {
            val code = PatchProxy.proxy(redirect, "0")
            code?.afterSuper(this)
        }
    }
}
