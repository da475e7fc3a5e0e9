/*
 * Slides a card up into place on its first frame. Just before the first draw, the listener shifts
 * the layout down by its own height and animates it back to 0 over 300 ms. When the slide ends, it
 * runs onRevealed if one was given.
 */
package com.pelrilia.leopard.livecall.ui

import android.view.ViewTreeObserver
import android.widget.LinearLayout
import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Pre-Draw 监听器：卡片首次绘制前偏移到屏幕下方（对用户不可见），
 * 随即启动上滑动画。
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
internal class CardRevealPreDrawListener @JvmOverloads constructor(
    private val layout: LinearLayout,
    /** Runs when the card has slid in (the role list waits for it, LiveCallRoleSelectDialog.endAnimating). */
    private val onRevealed: Runnable? = null,
) : ViewTreeObserver.OnPreDrawListener {
    override fun onPreDraw(): Boolean {
        // 首次渲染前将卡片偏移到屏幕下方
        layout.viewTreeObserver.removeOnPreDrawListener(this)
        layout.translationY = layout.height.toFloat()
        // withEndAction is attached only when onRevealed is non-null; returning true lets this
        // first frame draw with the card already offset.
        layout.animate().translationY(0f).setDuration(300L).apply { onRevealed?.let { withEndAction(it) } }.start()
        return true
    }
}
