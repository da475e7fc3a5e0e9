/*
 * Wraps a ShareImageActivityImpl as a no-argument function whose invoke returns
 * ShareImageActivityImpl.finishLambda for that activity, after first letting patchRedirect answer.
 */
package com.pelrilia.leopard.bizext.share.image

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult

public class ShareImageActivityImplExternalSyntheticLambda5 : Function0<Any?> {
    @JvmField
    public var activity: ShareImageActivityImpl? = null

    public constructor(impl: ShareImageActivityImpl) {
        val redirect: ChangeQuickRedirect? = patchRedirect
        val code: ConstructorCode? = if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(impl)) else null
        // Only the unpatched path assigns impl to activity; the patched path calls
        // afterSuper(this).
        if (code != null) {
            code.afterSuper(this)
        } else {
            this.activity = impl
        }
    }

    public override fun invoke(): Any? {
        val redirect: ChangeQuickRedirect? = patchRedirect
        if (redirect != null) {
            // If the patch supports the call, its result is returned and finishLambda never runs;
            // otherwise the result is whatever finishLambda returns.
            val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "1", Any::class.java)
            if (result.isSupported) {
                return result.result
            }
        }
        return ShareImageActivityImpl.finishLambda(this.activity)
    }

    public companion object {
        // Hot-patch hook; when set, calls may be redirected to a patch
        @JvmField
        public var patchRedirect: ChangeQuickRedirect? = null
    }
}
