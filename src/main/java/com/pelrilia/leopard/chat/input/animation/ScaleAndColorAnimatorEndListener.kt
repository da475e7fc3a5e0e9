/*
 * Animator end listener with no behavior of its own: unless an installed patch redirect claims the
 * call, it only forwards to AnimatorListenerAdapter's empty end callback.
 */
package com.pelrilia.leopard.chat.input.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "biz,token",
    Level = "product",
    Product = "默认业务"
)
class ScaleAndColorAnimatorEndListener : AnimatorListenerAdapter() {
    companion object{
        @JvmField
        var instantRunRedirect: ChangeQuickRedirect? = null
    }
    override fun onAnimationEnd(animation: Animator) {
        val it: ChangeQuickRedirect? = instantRunRedirect
        // A true isSupported means the patch has handled onAnimationEnd, so the adapter call below
        // is skipped.
        if ((it != null) && PatchProxy.proxy(
                animation,
                this,
                it,
                "1",
                Animator::class.java,
                Void.TYPE
            ).isSupported
        ) {
            return
        }
        super.onAnimationEnd(animation)
    }
}
