@file:MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")

package com.pelrilia.leopard.chat.widget

import android.view.View
import android.view.animation.DecelerateInterpolator
import com.alipay.dexaop.DexAOPEntry
import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.extension.visible
import com.pelrilia.leopard.utils.DisplayUtils

/**
 * Every function in this file checks this target first. When it is set and the proxy reports the
 * call as supported, the function returns without running its own body.
 */
@JvmField
var `$redirectTarget`: ChangeQuickRedirect? = null

// Scales the view back to its normal size after the press animation.
fun restoreScale(view: View) {
    val redirect = `$redirectTarget`
    if (redirect != null && PatchProxy.proxy(view, null, redirect, "4", View::class.java, Void.TYPE).isSupported) {
        return
    }
    view.animate()?.scaleX(1.0f)?.scaleY(1.0f)?.setDuration(100L)?.withLayer()?.start()
}

/**
 * This only forwards to restoreScale. Each function has its own proxy key, so either one can be
 * redirected on its own.
 */
fun resetScale(view: View) {
    val redirect = `$redirectTarget`
    if (redirect != null && PatchProxy.proxy(view, null, redirect, "0", View::class.java, Void.TYPE).isSupported) {
        return
    }
    restoreScale(view)
}

/**
 * The view starts transY dp below its place and fully transparent, then slides up and fades in.
 * With the defaults it moves 20 dp over 700 ms.
 */
fun View.appearAnimation(duration: Long = 700L, delay: Long = 0L, transY: Float = 20.0f) {
    val redirect = `$redirectTarget`
    if (redirect != null && PatchProxy.proxy(
            arrayOf<Any?>(
                this, duration, delay, transY,
                View::class.java, Long::class.java, Long::class.java, Float::class.java, Void.TYPE
            ), null, redirect, "1"
        ).isSupported
    ) {
        return
    }
    // The start offset and alpha are set before visible() is called, so the animation runs from
    // these values.
    translationY = DisplayUtils.dpToPx(context, transY).toFloat()
    alpha = 0.0f
    visible()
    animate()?.translationY(0.0f)
        ?.alpha(1.0f)
        ?.setInterpolator(DecelerateInterpolator())
        ?.setDuration(duration)
        ?.setStartDelay(delay)
        ?.withLayer()
        ?.start()
}

fun View.clickAnimation() {
    val redirect = `$redirectTarget`
    if (redirect != null && PatchProxy.proxy(this, null, redirect, "3", View::class.java, Void.TYPE).isSupported) {
        return
    }
    // The view shrinks to 95% over 100 ms. The end action is attached only when an animator
    // exists.
    val withLayer = animate()?.scaleX(0.95f)?.scaleY(0.95f)?.setDuration(100L)?.withLayer()
    if (withLayer != null) {
        // When the 100 ms shrink ends, this returns the view to full scale.
        val endAction = Runnable { resetScale(this@clickAnimation) }
        DexAOPEntry.java_lang_Runnable_newInstance_Created(endAction)
        withLayer.withEndAction(endAction)?.start()
    }
    // The fade waits 100 ms, the length of the press shrink, and then runs for 300 ms.
    animate()?.alpha(0.0f)?.setDuration(300L)?.setStartDelay(100L)?.withLayer()?.start()
}

fun View.disappearAnimation() {
    val redirect = `$redirectTarget`
    if (redirect != null && PatchProxy.proxy(this, null, redirect, "5", View::class.java, Void.TYPE).isSupported) {
        return
    }
    // Only alpha changes here. Visibility and size stay as they are.
    animate()?.alpha(0.0f)?.setDuration(300L)?.setStartDelay(100L)?.withLayer()?.start()
}

fun View.reappearAnimation() {
    val redirect = `$redirectTarget`
    if (redirect != null && PatchProxy.proxy(this, null, redirect, "6", View::class.java, Void.TYPE).isSupported) {
        return
    }
    // This reverses disappearAnimation with no start delay.
    animate()?.alpha(1.0f)?.setDuration(200L)?.withLayer()?.start()
}
