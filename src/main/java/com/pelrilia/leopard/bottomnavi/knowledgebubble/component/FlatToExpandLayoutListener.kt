/*
 * Holds back the flat-to-expand entry until the anchor view has gone through a layout pass. It
 * uses the component for its logger and for two steps in fixed order: hiding the host navigation,
 * then animating the four views. The optional fade view runs on its own timer.
 */
package com.pelrilia.leopard.bottomnavi.knowledgebubble.component

import android.view.View
import android.view.ViewTreeObserver

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * flat → expand 的 OnGlobalLayoutListener：anchorView 完成布局后移除自身，
 * 隐藏宿主底部导航并启动入场动画。
 */
@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
internal class FlatToExpandLayoutListener(
    private val anchorView: View,
    private val component: KnowledgeBubbleComponent,
    private val firstAnimatedView: View,
    private val secondAnimatedView: View,
    private val thirdAnimatedView: View,
    private val fourthAnimatedView: View,
    private val fadeView: View?,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val vto = anchorView.viewTreeObserver
        // Removing a listener from a dead observer throws, so the pass is only logged and nothing
        // is hidden or animated.
        if (!vto.isAlive) {
            component.logger.warn("[FLAT_TO_EXPAND] onGlobalLayout fired but vto not alive, skip")
            return
        }
        // Removing itself before any work makes this one-shot, so later layout passes cannot
        // restart the entry.
        @Suppress("DEPRECATION")
        vto.removeOnGlobalLayoutListener(this)
        // 布局完成，先隐藏宿主底部导航再播放入场动画
        component.hideHostBottomNavForKnowledgeBubbleEnter()
        // The fade below is not chained to this animation. It ends 288 + 128 = 416 ms after this
        // pass, and a null fadeView skips it.
        component.playFlatToExpandAnimation(firstAnimatedView, secondAnimatedView, thirdAnimatedView, fourthAnimatedView)
        // fadeView 延迟 288ms 后用 128ms 渐显到 alpha=1
        fadeView?.animate()
            ?.alpha(1f)
            ?.setStartDelay(288L)
            ?.setDuration(128L)
            ?.start()
    }
}
