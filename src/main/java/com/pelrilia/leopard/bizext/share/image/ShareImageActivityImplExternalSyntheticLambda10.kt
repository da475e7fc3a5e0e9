/*
 * Adapts a ShareImageActivityImpl into a Runnable whose body calls
 * ShareImageActivityImpl.showPanelWithAnimationLambda on it. run checks patchRedirect, then bit 2
 * of DexAOPCenter.sFlag, routing to DexAOPEntry when that bit is set and to __run_stub_private
 * otherwise. __run_stub goes to __run_stub_private directly. __run_stub_private checks
 * patchRedirect once more, so a patch can replace either the outer entry or only the body.
 */
package com.pelrilia.leopard.bizext.share.image

import com.alipay.dexaop.DexAOPCenter
import com.alipay.dexaop.DexAOPEntry
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy

public class ShareImageActivityImplExternalSyntheticLambda10 : Runnable_run__stub, Runnable {
    @JvmField
    public var activity: ShareImageActivityImpl? = null

    public constructor(impl: ShareImageActivityImpl) {
        val redirect: ChangeQuickRedirect? = patchRedirect
        val code: ConstructorCode? = if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(impl)) else null
        // Only the unpatched path sets activity from impl.
        if (code != null) {
            code.afterSuper(this)
        } else {
            this.activity = impl
        }
    }

    private fun __run_stub_private() {
        val redirect: ChangeQuickRedirect? = patchRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", Void.TYPE).isSupported) {
            return
        }
        ShareImageActivityImpl.showPanelWithAnimationLambda(this.activity)
    }

    /**
     * Unlike run, this entry never reads sFlag, and it reaches the body unless the patch handles
     * the call.
     */
    public override fun __run_stub() {
        val redirect: ChangeQuickRedirect? = patchRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", Void.TYPE).isSupported) {
            return
        }
        this.__run_stub_private()
    }

    public override fun run() {
        val redirect: ChangeQuickRedirect? = patchRedirect
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", Void.TYPE).isSupported) {
            return
        }
        // Hand the call to the AOP center when Runnable interception is enabled
        if ((DexAOPCenter.sFlag and 2) != 0) {
            DexAOPEntry.java_lang_Runnable_run_proxy(ShareImageActivityImplExternalSyntheticLambda10::class.java, this)
            return
        }
        // For example, sFlag = 1 gives 1 and 2 = 0, so the panel call runs here.
        this.__run_stub_private()
    }

    public companion object {
        // Hot-patch hook; when set, calls may be redirected to a patch
        @JvmField
        public var patchRedirect: ChangeQuickRedirect? = null
    }
}
