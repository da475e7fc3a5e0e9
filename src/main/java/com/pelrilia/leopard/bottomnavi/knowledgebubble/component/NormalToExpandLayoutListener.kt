/*
 * Holds back the normal-to-expand entry of the bubble until the anchor view's next layout pass. It
 * then drives the component in a fixed order: hide the host navigation, animate up to five views
 * for navIndex, and fade in the component's photo container and the optional tail view on one
 * shared timer.
 */
package com.pelrilia.leopard.bottomnavi.knowledgebubble.component

import android.view.View
import android.view.ViewTreeObserver

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * normal → expand 的 OnGlobalLayoutListener：anchorView 完成布局后移除自身，
 * 隐藏宿主底部导航并启动入场动画。
 */
@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
internal class NormalToExpandLayoutListener(
    private val anchorView: View,
    private val component: KnowledgeBubbleComponent,
    private val firstAnimatedView: View,
    private val secondAnimatedView: View,
    private val thirdAnimatedView: View,
    private val fourthAnimatedView: View,
    private val fifthAnimatedView: View?,
    private val navIndex: Int,
    private val tailView: View?,
) : ViewTreeObserver.OnGlobalLayoutListener {
    override fun onGlobalLayout() {
        val vto = anchorView.viewTreeObserver
        // A dead observer would throw on removal, so the whole entry is skipped and only a warning
        // is logged.
        if (!vto.isAlive) {
            component.logger.warn("[NORMAL_TO_EXPAND] onGlobalLayout fired but vto not alive, skip")
            return
        }
        // Removed before any work so that later layout passes cannot hide the navigation or
        // restart the animation again.
        @Suppress("DEPRECATION")
        vto.removeOnGlobalLayoutListener(this)
        component.hideHostBottomNavForKnowledgeBubbleEnter()
        // fifthAnimatedView may be null and navIndex is passed on unchanged. photoContainer is
        // read from the component at this moment, and if it is null its fade is skipped.
        component.playNormalToExpandAnimation(firstAnimatedView, secondAnimatedView, thirdAnimatedView, fourthAnimatedView, fifthAnimatedView, navIndex)
        // 照片容器延迟 288ms 后用 128ms 渐显到 alpha=1
        component.photoContainer?.animate()
            ?.alpha(1f)
            ?.setStartDelay(288L)
            ?.setDuration(128L)
            ?.start()
        // 尾部视图同步渐显到 alpha=1
        tailView?.animate()
            ?.alpha(1f)
            ?.setStartDelay(288L)
            ?.setDuration(128L)
            ?.start()
    }
}
