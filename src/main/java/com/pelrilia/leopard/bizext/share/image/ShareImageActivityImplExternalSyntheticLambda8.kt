/*
 * Wraps a ShareImageActivityImpl as a one-argument function. The function casts its argument to
 * ComponentBuilder? and returns ShareImageActivityImpl.buildViewPagerComponentLambda for the
 * activity and that builder. ShareImageActivityImplExternalSyntheticLambda9 has the same shape
 * around buildSharePanelComponentLambda.
 */
package com.pelrilia.leopard.bizext.share.image

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.pelrilia.leopard.component.api.ComponentBuilder

public class ShareImageActivityImplExternalSyntheticLambda8 : Function1<Any?, Any?> {
    @JvmField
    public var activity: ShareImageActivityImpl? = null

    public constructor(impl: ShareImageActivityImpl) {
        val redirect: ChangeQuickRedirect? = patchRedirect
        val code: ConstructorCode? = if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(impl)) else null
        // activity is set from impl only when no ConstructorCode is returned.
        if (code != null) {
            code.afterSuper(this)
        } else {
            this.activity = impl
        }
    }

    public override fun invoke(value: Any?): Any? {
        val redirect: ChangeQuickRedirect? = patchRedirect
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(value, this, redirect, "1", Any::class.java, Any::class.java)
            if (result.isSupported) {
                return result.result
            }
        }
        // An argument that is not a ComponentBuilder fails the cast with ClassCastException; null
        // is passed through unchanged.
        return ShareImageActivityImpl.buildViewPagerComponentLambda(this.activity, value as ComponentBuilder?)
    }

    public companion object {
        // Hot-patch hook; when set, calls may be redirected to a patch
        @JvmField
        public var patchRedirect: ChangeQuickRedirect? = null
    }
}
