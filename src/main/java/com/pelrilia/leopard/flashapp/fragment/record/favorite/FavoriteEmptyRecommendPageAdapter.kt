/*
 * ViewPager adapter that packs recommended items two per page and lets several pages be visible at
 * once. The constructor builds every page view up front, so instantiateItem only attaches a stored
 * view and destroyItem only detaches it, and the views survive for reuse. getPageWidth both sets
 * each page's outer margins and returns the fraction of the screen width a page takes.
 */
package com.pelrilia.leopard.flashApp.fragment.record.favorite

import android.content.Context
import android.support.v4.view.PagerAdapter
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.RelativeLayout

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.list.AppWallListRecommendItem
import com.pelrilia.leopard.appwall.list.recommend.AppWallListEmptyRecommendHolderItem
import com.pelrilia.leopard.appwall.list.recommend.AppWallListEmptyRecommendPageView
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "\u9ed8\u8ba4\u4e1a\u52a1"
)
class FavoriteEmptyRecommendPageAdapter(
    private var context: Context,
    recommendItems: List<AppWallListRecommendItem>,
    callback: AppWallListEmptyRecommendPageView.Callback
) : PagerAdapter() {
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class)
        .tag("FavoriteEmptyRecommendPageAdapter")

    /**
     * pageViews and holderItems are filled together in addPage, so the same index refers to the
     * same page in both.
     */
    val pageViews = mutableListOf<AppWallListEmptyRecommendPageView>()
    private val holderItems = mutableListOf<AppWallListEmptyRecommendHolderItem>()

    init {
        // Odd counts set the last item aside for a single-item page. For 5 items, lastItem is
        // index 4 and evenLastIndex drops to 3; the loop makes pages (0,1) and (2,3), then (4) is
        // added, giving 3 pages. One item gives evenLastIndex 0, so only its single page is made,
        // and zero items give no pages.
        val odd = recommendItems.size % 2 != 0
        var evenLastIndex = recommendItems.size - 1
        val lastItem = if (odd) {
            recommendItems[evenLastIndex--]
        } else {
            null
        }
        logger.debug("updateRecommendItems, recommendItems.size=${recommendItems.size}, odd=${odd}, evenLastIndex=${evenLastIndex}")
        if (evenLastIndex > 0) {
            for (index in 0..evenLastIndex step 2) {
                logger.debug("updateRecommendItems, index=${index}")
                addPage(
                    AppWallListEmptyRecommendHolderItem(
                        recommendItems[index],
                        recommendItems[index + 1]
                    ),
                    callback
                )
            }
        }
        if (null != lastItem) {
            addPage(AppWallListEmptyRecommendHolderItem(lastItem), callback)
        }
        logger.debug("updateRecommendItems, items.size=${holderItems.size}, items=${holderItems}")
    }

    private fun addPage(
        item: AppWallListEmptyRecommendHolderItem,
        callback: AppWallListEmptyRecommendPageView.Callback
    ) {
        val pageView = AppWallListEmptyRecommendPageView(context)
        pageView.initData(item, callback)
        holderItems.add(item)
        pageViews.add(pageView)
    }

    @JvmName("getPageViewList")
    fun getPageViews(): List<AppWallListEmptyRecommendPageView> {
        return pageViews
    }

    /**
     * Identity comparison works because instantiateItem returns the page view itself as the key
     * object.
     */
    override fun isViewFromObject(view: View, obj: Any) = view == obj
    override fun getCount() = pageViews.size
    override fun getPageWidth(position: Int): Float {
        val pageRoot = pageViews[position]
        val pageRootLP = pageRoot.container.layoutParams as FrameLayout.LayoutParams
        val orgMargin26 = DisplayUtils.dpToPx(context, 26f)
        val orgMargin13 = DisplayUtils.dpToPx(context, 13f)
        // The first page gets 26dp before and 13dp after, the last page the reverse, and middle
        // pages 13dp on both sides; a single page takes the first-page branch.
        if (position == 0) {
            pageRootLP.marginStart = orgMargin26
            pageRootLP.marginEnd = orgMargin13
        } else if (position == (pageViews.size - 1)) {
            pageRootLP.marginStart = orgMargin13
            pageRootLP.marginEnd = orgMargin26
        } else {
            pageRootLP.marginStart = orgMargin13
            pageRootLP.marginEnd = orgMargin13
        }
        val item = pageRoot.secondItemView
        val lp = item.layoutParams as RelativeLayout.LayoutParams
        // Page width is the outer margins plus the second item's start margin and width, divided
        // by the real screen width and capped at 1. For example, 78px + 30px + 600px + 39px =
        // 747px on a 1080px screen gives about 0.69.
        val ratio =
            (pageRootLP.marginStart + lp.marginStart + lp.width + pageRootLP.marginEnd) * 1.0f / DisplayUtils.getRealScreenWidth(
                context
            )
        logger.debug("getPageWidth, ratio=${ratio}, itemLP.marginStart=${lp.marginStart}, itemLP.width=${lp.width}, pageLP.width=${pageRootLP.width}, position=${position}")
        return if (ratio > 1.0f) 1.0f else ratio
    }

    override fun instantiateItem(container: ViewGroup, position: Int): Any {
        val pageView = pageViews[position]
        container.addView(pageView)
        return pageView
    }

    override fun destroyItem(container: ViewGroup, position: Int, any: Any) {
        container.removeView(any as View)
    }
}
