/*
 * When a split animation starts, this resets the bezier view's split parameters: the initial shape
 * width comes first and the other four values are zero. The end, cancel and repeat callbacks do
 * nothing.
 */
package com.pelrilia.leopard.chat.input.animation.realtime

import android.animation.Animator
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.input.animation.TripleSphereBezierView

/**
 * Split 动画：开始时以初始形状宽度重置拆分参数。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class SplitAnimListener(
    private val bView: TripleSphereBezierView,
    private val initialShapeWidth: Float,
) : Animator.AnimatorListener {
    override fun onAnimationStart(animation: Animator) {
        bView.setSplitAnimParams(initialShapeWidth, 0f, 0f, 0f, 0f)
    }
    /**
     * The full listener interface is implemented, so the unused callbacks need empty bodies.
     */
    override fun onAnimationEnd(animation: Animator) {}
    override fun onAnimationCancel(animation: Animator) {}
    override fun onAnimationRepeat(animation: Animator) {}
}
