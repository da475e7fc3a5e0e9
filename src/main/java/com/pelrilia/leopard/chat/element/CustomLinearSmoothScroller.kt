/*
 * A smooth scroller for a linear-layout list that sets its scroll speed from screen density and
 * picks a vertical direction only from where the target lies relative to the visible rows.
 */
package com.pelrilia.leopard.chat.element

import android.content.Context
import android.graphics.PointF
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.LinearSmoothScroller
import android.util.DisplayMetrics
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
class CustomLinearSmoothScroller(val context: Context) : LinearSmoothScroller(context) {

    companion object {
        // 滚动一英寸所需的毫秒数
        private const val MILLISECONDS_PER_INCH = 50f
    }

    override fun calculateSpeedPerPixel(displayMetrics: DisplayMetrics?): Float {
        // The metrics argument is ignored and the context's own metrics are used. At 480 dpi this
        // gives 50 / 480, about 0.104 ms per pixel.
        return MILLISECONDS_PER_INCH / context.resources.displayMetrics.densityDpi
    }

    override fun computeScrollVectorForPosition(targetPosition: Int): PointF? {
        val layoutManager = layoutManager
        // Any other layout manager gets no direction vector.
        if (layoutManager !is LinearLayoutManager) {
            return null
        }
        val firstVisibleChildPosition = layoutManager.findFirstVisibleItemPosition()
        val lastVisibleChildPosition = layoutManager.findLastVisibleItemPosition()
        // Only the y component is set, so scrolling is vertical. With rows 10 to 20 visible,
        // target 5 gives (0, -1), target 25 gives (0, 1), and target 15 gives null.
        return when {
            // 向目标位置的上方滑动
            targetPosition < firstVisibleChildPosition -> PointF(0f, -1f)
            // 向目标位置下方滑动
            targetPosition > lastVisibleChildPosition -> PointF(0f, 1f)
            // 目标位置已在当前视图中，不指定滚动方向
            else -> null
        }
    }
}
