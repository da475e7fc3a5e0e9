/*
 * Hooks for streamed text animation: shouldAnimate answers per TextView, and startStreamAnimation
 * receives a Runnable to run when the animation completes.
 */
package com.pelrilia.leopard.lpmarkdown.api

import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext")
interface StreamAnimationListener {
    fun shouldAnimate(textView: TextView): Boolean
    fun startStreamAnimation(textView: TextView, onComplete: Runnable)
}
