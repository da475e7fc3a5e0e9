/*
 * Runs ShareBottomComponent.onRunViewTask with a View and a ShareBottomComponent captured at
 * construction. Control enters through run, which sends the call through DexAOPEntry when bit 2 of
 * DexAOPCenter.sFlag is set and otherwise calls __run_stub_private. __run_stub also ends in
 * __run_stub_private. Each of the three methods, and the constructor, first offers the call to a
 * patch through the shared static patchRedirect.
 */
package com.pelrilia.leopard.bizext.share.chat

import android.view.View
import com.alipay.dexaop.DexAOPCenter
import com.alipay.dexaop.DexAOPEntry
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy

class ShareBottomComponentLambda16(view: View?, component: ShareBottomComponent?) : Runnable_run__stub, java.lang.Runnable {
    private fun __run_stub_private() {
        val redirect = patchRedirect
        // A supported patch replaces the whole task, so onRunViewTask is not called at all.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
            return
        }
        ShareBottomComponent.onRunViewTask(view, component);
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
        if ((DexAOPCenter.sFlag and 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(ShareBottomComponentLambda16::class.java, this)
            return
        } else {
            __run_stub_private()
        }
    }

    @JvmField
    var view: View? = null

    @JvmField
    var component: ShareBottomComponent? = null

    companion object {
        @JvmField
        var patchRedirect: ChangeQuickRedirect? = null
    }

    init {
        val redirect = patchRedirect
        val code = if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(view, component)) else null
        // In this branch the view and component are not stored, so a later run passes the fields
        // as they stand, null by default.
        if (code != null) {
            code.afterSuper(this)
        } else {
            this.view = view
            this.component = component
        }
    }
}
