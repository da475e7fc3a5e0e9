/*
 * Makes the comment panel's drawer draggable downward, so that a released drag either closes the
 * panel or slides it back into place. createHeaderComponent gives the header three function
 * objects built around this panel. The companion's static helpers read the drawer's current
 * translationY, forward drag offsets to updateDragTranslation and forward releases to
 * handleDragRelease. Both drag methods do nothing while drawerContentView is null.
 */
package com.pelrilia.leopard.flashApp.fragment.square.comment

import android.view.animation.DecelerateInterpolator
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.extension.dp2px
import kotlin.math.max
import com.pelrilia.leopard.comment.callback.DraggablePanelGetterFunction
import com.pelrilia.leopard.comment.callback.DraggablePanelOffsetFunction
import com.pelrilia.leopard.comment.callback.DraggablePanelProgressFunction

/**
 * 可拖动的帖子评论面板
 *
 * 向下拖动达到阈值触发关闭，未达到阈值则恢复原位
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class DraggablePostDetailPanel : UserCommentPanel() {

    override fun createHeaderComponent(): CommentHeaderComponent {
        // The suppression is needed because the casts to Kotlin function types cannot have their
        // parameter and return types checked at runtime.
        @Suppress("UNCHECKED_CAST")
        return DraggablePostDetailHeaderComponent(
            DraggablePanelGetterFunction(this) as () -> Number,
            DraggablePanelOffsetFunction(this) as (Float) -> Unit,
            DraggablePanelProgressFunction(this) as (Float) -> Unit
        )
    }

    fun handleDragRelease(translationY: Float) {
        val view = drawerContentView ?: return

        // 触发下滑退出的阈值：取高度的 25% 与 80dp 中的较大值
        val threshold = max(view.height * 0.25f, dp2px(80f))
        // The threshold scales with height but never drops below 80dp. For a 1200px view, 25% is
        // 300px; if dp2px(80f) gives 240, the threshold is 300, so a release at 280 snaps back and
        // one at 300 closes.
        if (translationY >= threshold) {
            // 超过阈值，关闭抽屉
            hideCommentPanel()
        } else {
            // 未超过阈值，恢复原位
            view.animate()
                .translationY(0f)
                .setDuration(200)
                .setInterpolator(DecelerateInterpolator())
                .start()
        }
    }

    fun updateDragTranslation(translationY: Float) {
        val view = drawerContentView ?: return
        // Cancelling first stops a snap-back animation still running from handleDragRelease from
        // fighting the finger-driven offset.
        view.animate().cancel()
        // 拖动过程中限制在 [0, view.height] 范围内
        // translationY = 0 表示完全显示，translationY = view.height 表示完全隐藏
        // 下拉只允许向下拖动，即 translationY >= 0
        val clampedTranslationY = translationY.coerceIn(0f, view.height.toFloat())
        // For a 1000px view, an input of -30 becomes 0 and an input of 1200 becomes 1000.
        view.translationY = clampedTranslationY
    }

    companion object {
        /**
         * Returns 0 when there is no drawer view, so callers read the panel as fully shown.
         */
        @JvmStatic fun getPanelTranslationY(panel: DraggablePostDetailPanel): Float = panel.drawerContentView?.translationY ?: 0f
        @JvmStatic fun dragPanel(panel: DraggablePostDetailPanel, translationY: Float): Any = panel.updateDragTranslation(translationY)
        @JvmStatic fun settleDrag(panel: DraggablePostDetailPanel, translationY: Float): Any = panel.handleDragRelease(translationY)
    }
}
