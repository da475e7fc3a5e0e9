/*
 * One half of a two-animation join. When its animation ends or is cancelled, it sets firstDone and
 * runs onEnd only if secondDone is already set. Given the same two flags, runStateAction in the
 * component is the matching half, so onEnd runs when the later animation finishes.
 */
package com.pelrilia.leopard.bottomnavi.component

import android.animation.Animator
import android.animation.AnimatorListenerAdapter

import com.alipay.mobile.framework.MpaasClassInfo

import kotlin.jvm.internal.Ref

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class BottomNaviComponentStartExpandWidthAnimListener(
    private val firstDone: Ref.BooleanRef,
    private val secondDone: Ref.BooleanRef,
    private val onEnd: () -> Unit,
) : AnimatorListenerAdapter() {
    override fun onAnimationEnd(animation: Animator) {
        firstDone.element = true
        if (secondDone.element) {
            onEnd()
        }
    }
}
