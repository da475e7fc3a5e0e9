/*
 * Finishes the live-call bottom bar's entry animation. When the animator ends, it passes the
 * close, mic and speaker views and the final close width back to LiveCallBottomBarLogic to set
 * their end state, then clears the logic's entryAnimator reference. The constructor fills its
 * fields either from a patch-supplied ConstructorCode or from its own arguments. Both the
 * constructor and onAnimationEnd first offer the call to PatchProxy when changeQuickRedirect is
 * set.
 */
package com.pelrilia.leopard.livecall.container

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.view.View
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
class EntryAnimatorListener(
    logic: LiveCallBottomBarLogic, close: View, mic: View,
    speaker: View, finalCloseWidth: Int
) :
    AnimatorListenerAdapter() {
    private val close: View
    private val finalCloseWidth: Int
    private val mic: View
    private val speaker: View
    private val logic: LiveCallBottomBarLogic

    init {
        val redirect = changeQuickRedirect
        // Arguments go in constructor order, but the getFieldValue indices below follow field
        // declaration order (close, finalCloseWidth, mic, speaker, logic).
        val code: ConstructorCode? =
            if (redirect != null) PatchProxy.proxy(redirect, "0", arrayOf<Any?>(logic, close, mic, speaker, finalCloseWidth)) else null
        if (code != null) {
            // A hot patch supplies the field values
            this.close = code.getFieldValue(0) as View
            this.finalCloseWidth = code.getFieldValue(1) as Int
            this.mic = code.getFieldValue(2) as View
            this.speaker = code.getFieldValue(3) as View
            this.logic = code.getFieldValue(4) as LiveCallBottomBarLogic
            code.afterSuper(this)
        } else {
            this.logic = logic
            this.close = close
            this.mic = mic
            this.speaker = speaker
            this.finalCloseWidth = finalCloseWidth
        }
    }

    override fun onAnimationEnd(animation: Animator) {
        val redirect = changeQuickRedirect
        // When the proxy reports isSupported, the whole body is skipped, so neither the finalize
        // call nor the reset below runs.
        if (redirect != null && PatchProxy.proxy(animation, this, redirect, "1", Animator::class.java, Void.TYPE).isSupported) return
        logic.finalizeEntryAnimation(close, mic, speaker, finalCloseWidth)
        // Cleared only after finalizing, so the logic stops holding this finished animator once
        // the views are in their end state.
        logic.entryAnimator = null
    }

    companion object {
        /**
         * While this stays null, every method and the constructor run their own code.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null
    }
}
