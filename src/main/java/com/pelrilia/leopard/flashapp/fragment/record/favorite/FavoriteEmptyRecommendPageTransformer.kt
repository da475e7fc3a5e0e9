/*
 * Animates the two cards of an empty-favorites recommendation pager. ViewPager calls transformPage
 * for each page as it scrolls. That method measures the page from its layout params and reads the
 * pager's scroll and width. The page whose left edge is 0 goes to updateFirstPage and any other
 * page goes to updateSecondPage. Each of those maps the pager's scrollX to a 0..1 ratio across a
 * window one item wide, then sets alpha, translationX and rotation on one card. The field
 * secondPageScrollX is written at the end of every updateSecondPage call and gives the scroll
 * direction: the first card changes only when scrollX drops below it, the second only when scrollX
 * rises above it.
 */
package com.pelrilia.leopard.flashApp.fragment.record.favorite

import android.support.v4.view.ViewPager
import android.view.View
import android.widget.FrameLayout
import android.widget.RelativeLayout
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.list.recommend.AppWallListEmptyRecommendPageView
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import kotlin.math.abs

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class FavoriteEmptyRecommendPageTransformer(viewPager: ViewPager) : ViewPager.PageTransformer {

    lateinit var logger: Logger
    var firstPageScrollX = 0
    /**
     * The scrollX seen on the last updateSecondPage call; both update methods compare the new
     * scrollX against it before it is overwritten.
     */
    var secondPageScrollX = 0
    lateinit var viewPager: ViewPager

    init {
        this.viewPager = viewPager
        logger = ServiceLoader.findGlobalService(Logger::class)
            .tag("FavoriteEmptyRecommendPageTransformer")
    }

    /**
     * Hides the first card as scrollX rises from containerMarginStart to containerMarginStart +
     * itemWidth: alpha goes 1 to 0, translationX goes 0 to -translationXWidth, and rotation goes
     * -5 to 0 degrees. Outside that window the values are clamped.
     */
    fun updateFirstPage(pageView: AppWallListEmptyRecommendPageView, scrollX: Int, maxScrollX: Int, itemWidth: Int
                                , containerMarginStart: Int, secondItemMarginStart: Int) {
        // Only a scroll back toward the start, where scrollX is below the value stored by
        // updateSecondPage, changes this card; otherwise it keeps its last pose.
        if (scrollX < secondPageScrollX) {
            // PageView 滑动到左侧临界点时，结束移动
            val offset = maxScrollX - itemWidth - containerMarginStart
            logger.debug("updatePage1, offset=$offset")
            // A negative offset means the pager cannot scroll one item past the container margin,
            // so the card is pinned to its resting pose: fully visible, not shifted, tilted -5
            // degrees.
            if (offset >= 0) {
                val translationXWidth = itemWidth - secondItemMarginStart + (itemWidth / 3.0F)
                val beginScrollX = (containerMarginStart + itemWidth)
                val endScrollX = containerMarginStart
                // Example: containerMarginStart 20, itemWidth 300 and secondItemMarginStart 100
                // give translationXWidth 300, begin 320 and end 20. At scrollX 170 the ratio is
                // 150 / 300 = 0.5, giving alpha 0.5, translationX -150 and rotation -2.5.
                val ratio = (scrollX - endScrollX)* 1.0F / (beginScrollX - endScrollX)
                logger.debug("updatePage1, beginScrollX=$beginScrollX, endScrollX=$endScrollX, scrollX=$scrollX, ration=$ratio")
                val alpha = when {
                    ratio < 0.0F -> {
                        1.0F
                    }
                    ratio > 1.0F -> {
                        0.0F
                    }
                    else -> {
                        (1 - ratio) * 1.0F
                    }
                }
                val translationX = when {
                    ratio < 0.0F -> {
                        0.0F
                    }
                    ratio > 1.0F -> {
                        -translationXWidth
                    }
                    else -> {
                        -translationXWidth * ratio
                    }
                }
                val rotation = when {
                    ratio < 0.0F -> {
                        -5.0F
                    }
                    ratio > 1.0F -> {
                        0F
                    }
                    else -> {
                        -5.0F * (1 - ratio)
                    }
                }
                pageView.firstItemView.alpha = alpha
                pageView.firstItemView.translationX = translationX
                pageView.firstItemView.rotation = rotation
            }else {
                pageView.firstItemView.alpha = 1.0F
                pageView.firstItemView.translationX = 0.0F
                pageView.firstItemView.rotation = -5.0F
            }

        }
        // Stored but not used in the direction checks, which read secondPageScrollX.
        firstPageScrollX = scrollX

    }

    /**
     * Reveals the second card as scrollX rises across a window one item wide: alpha goes 0 to 1,
     * translationX goes translationXWidth to 0, and rotation goes -5 to +5 degrees. Outside the
     * window the values are clamped.
     */
    fun updateSecondPage(pageView: AppWallListEmptyRecommendPageView, scrollX: Int, clientWidth: Int, pageViewWidth: Int
                                 , itemWidth: Int, containerMarginStart: Int, secondItemMarginStart: Int) {
        // Only a scroll forward, where scrollX exceeds the last stored value, changes this card;
        // an equal value changes nothing.
        if (scrollX > secondPageScrollX) {
            // offset is the client width left after one page and the container start margin. A
            // larger offset moves beginScrollX lower, so the reveal starts earlier.
            val offset = clientWidth - pageViewWidth - containerMarginStart
            logger.debug("updatePage2, offset=$offset, secondItemMarginStart=$secondItemMarginStart")

            // If offset exceeds the second item's start margin, the card is pinned to its resting
            // pose: fully visible, not shifted, tilted +5 degrees.
            if (offset <= secondItemMarginStart) {
                val translationXWidth = itemWidth - secondItemMarginStart + (itemWidth / 3.0F)
                val beginScrollX = secondItemMarginStart - offset
                val endScrollX = beginScrollX + itemWidth
                // Example: offset 40 and secondItemMarginStart 100 give begin 60 and end 360. At
                // scrollX 210 the ratio is 0.5; with translationXWidth 300 that gives alpha 0.5,
                // translationX 150 and rotation 0.
                val ratio = (scrollX - beginScrollX)* 1.0F / (endScrollX - beginScrollX)
                logger.debug("updatePage2, beginScrollX=$beginScrollX, endScrollX=$endScrollX, scrollX=$scrollX, ration=$ratio")

                val alpha = when {
                    ratio < 0.0F -> {
                        0.0F
                    }
                    ratio > 1.0F -> {
                        1.0F
                    }
                    else -> {
                        ratio * 1.0F
                    }
                }
                val translationX = when {
                    ratio < 0.0F -> {
                        translationXWidth
                    }
                    ratio > 1.0F -> {
                        0.0F
                    }
                    else -> {
                        (translationXWidth - 0.0F) * (1 - ratio)
                    }
                }
                val rotation = when {
                    ratio < 0.0F -> {
                        -5.0F
                    }
                    ratio > 1.0F -> {
                        5F
                    }
                    else -> {
                        -5.0F + 10.0F * ratio
                    }
                }
               pageView.secondItemView.alpha = alpha
                pageView.secondItemView.translationX = translationX
                pageView.secondItemView.rotation = rotation
            }else {
                pageView.secondItemView.alpha = 1.0F
                pageView.secondItemView.translationX = 0.0F
                pageView.secondItemView.rotation = 5F
            }


        }
        // Written after the comparison, so the next call measures direction against this frame.
        secondPageScrollX = scrollX

    }

    /**
     * Each page must be an AppWallListEmptyRecommendPageView whose container sits in a FrameLayout
     * and whose second item sits in a RelativeLayout; otherwise the casts throw
     * ClassCastException.
     */
    override fun transformPage(page: View, position: Float) {
        val pageView = page as AppWallListEmptyRecommendPageView
        val containerLayoutParams = pageView.container.layoutParams as FrameLayout.LayoutParams
        val secondItemViewLayoutParams = pageView.secondItemView.layoutParams as RelativeLayout.LayoutParams
        // Page width is container start margin + second item start margin + item width + container
        // end margin. For example, 20 + 100 + 300 + 20 = 440.
        val pageViewWidth = containerLayoutParams.marginStart + secondItemViewLayoutParams.marginStart +  + secondItemViewLayoutParams.width + containerLayoutParams.marginEnd
        val containerMarginStart = containerLayoutParams.marginStart
        val containerMarginEnd = containerLayoutParams.marginEnd
        val secondItemMarginStart = secondItemViewLayoutParams.marginStart
        val itemWidth = secondItemViewLayoutParams.width
        val scrollX = viewPager.scrollX
        val pageLeft = pageView.left
        val clientWidth = (viewPager.paddingLeft + viewPager.measuredWidth) + viewPager.paddingRight
        // Example: clientWidth 1080 and pageViewWidth 440 give |1080 - 880| = 200. abs keeps the
        // value positive even when two pages are wider than the pager.
        val maxScrollX = abs(clientWidth - pageViewWidth * 2)
        logger.debug("transformPage, position=$position, scrollX=$scrollX, lastScrollX=$secondPageScrollX" +
                ", pageLeft=$pageLeft, containerMarginStart=$containerMarginStart, containerMarginEnd=$containerMarginEnd" +
                ", secondItemMarginStart=$secondItemMarginStart, itemWidth=$itemWidth, pageViewWidth=$pageViewWidth" +
                ", clientWidth=$clientWidth, maxScrollX=$maxScrollX")

        // The page laid out at x = 0 is treated as the first card; every other page as the second.
        if (pageLeft == 0) {
            updateFirstPage(pageView, scrollX, maxScrollX, itemWidth, containerMarginStart, secondItemMarginStart)
        }else {
            updateSecondPage(pageView, scrollX, clientWidth, pageViewWidth, itemWidth, containerMarginStart, secondItemMarginStart)
        }
    }
}
