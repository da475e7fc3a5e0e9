/*
 * Keeps a ViewPager from paging when all its pages fit in one view. The page widths the adapter
 * reports, as fractions of the pager width, are summed, and a total of at most 1 means touch
 * events are consumed here.
 */
package com.pelrilia.leopard.appwall.list.recommend

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.MotionEvent

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * ViewPager 的所有页面宽度之和不超过一屏时，直接消费触摸事件
 */
@MpaasClassInfo(
    ExportJarName = "api",
    Product = "默认业务",
    Level = "product",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard"
)
class RecommendViewPager : ViewPager {

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs)

    private val logger: Logger =
        ServiceLoader.findGlobalService(Logger::class).tag("RecommendViewPager")

    override fun onTouchEvent(ev: MotionEvent?): Boolean {
        // Returning true without calling super swallows the gesture, so nothing is dragged.
        if (isAllPagesShowing()) {
            // =1页时，必须直接消费事件
            return true
        }
        return super.onTouchEvent(ev)
    }

    fun isAllPagesShowing(): Boolean {
        val adapter = adapter

        var allPagesWidthRatio = 0f
        if (adapter != null) {
            for (i in 0..<adapter.count) {
                allPagesWidthRatio += adapter.getPageWidth(i)
            }
        }
        logger.debug("isAllPagesShowing, allPagesWidthRatio=$allPagesWidthRatio")

        // For example, widths 0.5 and 0.5 give 1.0, so true; a null adapter leaves 0, so also
        // true.
        return allPagesWidthRatio <= 1
    }
}
