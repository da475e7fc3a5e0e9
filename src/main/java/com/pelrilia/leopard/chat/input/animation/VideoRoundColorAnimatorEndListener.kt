/*
 * When an animation ends, repaints the flVideoRound view held by InputPanelAnimationControl with a
 * solid color chosen by the isStart flag given at construction. A patch redirect, if present and
 * supported, replaces the whole handler.
 */
package com.pelrilia.leopard.chat.input.animation

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.token.ColorToken

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "biz,token",
    Level = "product",
    Product = "默认业务"
)
class VideoRoundColorAnimatorEndListener(
    private val isStart: Boolean,
    private val control: InputPanelAnimationControl
) : AnimatorListenerAdapter() {
    companion object{
        @JvmField
        var instantRunRedirect: ChangeQuickRedirect? = null
    }

    override fun onAnimationEnd(animation: Animator) {
        val it: ChangeQuickRedirect? = instantRunRedirect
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
        // isStart is fixed per instance, so one listener always applies the same color:
        // COLOR_WHITE5 for the start direction, COLOR_BG_DIALOG otherwise. A null flVideoRound
        // skips the call.
        if (isStart) {
            control.flVideoRound?.let { it.setSolidColor(ColorToken.COLOR_WHITE5.color) }
        } else {
            control.flVideoRound?.let { it.setSolidColor(ColorToken.COLOR_BG_DIALOG.color) }
        }

    }
}
