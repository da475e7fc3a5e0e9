/*
 * Listens to a ValueAnimator and forwards each update, with the held ShareImageActivityImpl, to
 * ShareImageActivityImpl.closePanelSlideLambda. ShareImageActivityImplExternalSyntheticLambda7
 * does the same with openPanelSlideLambda.
 */
package com.pelrilia.leopard.bizext.share.image

import android.animation.ValueAnimator
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy

public class ShareImageActivityImplExternalSyntheticLambda6 : ValueAnimator.AnimatorUpdateListener {
    @JvmField
    public var activity: ShareImageActivityImpl? = null

    public constructor(impl: ShareImageActivityImpl) {
        val redirect: ChangeQuickRedirect? = patchRedirect
        val code: ConstructorCode? = if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(impl)) else null
        // activity is assigned from impl only when no ConstructorCode comes back.
        if (code != null) {
            code.afterSuper(this)
        } else {
            this.activity = impl
        }
    }

    public override fun onAnimationUpdate(animator: ValueAnimator) {
        val redirect: ChangeQuickRedirect? = patchRedirect
        // This runs on every animation frame; a supported patch result skips closePanelSlideLambda
        // for that frame only.
        if (redirect != null
                && PatchProxy.proxy(animator, this, redirect, "1", ValueAnimator::class.java, Void.TYPE).isSupported) {
            return
        }
        ShareImageActivityImpl.closePanelSlideLambda(this.activity, animator)
    }

    public companion object {
        // Hot-patch hook; when set, calls may be redirected to a patch
        @JvmField
        public var patchRedirect: ChangeQuickRedirect? = null
    }
}
