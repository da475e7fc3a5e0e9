/*
 * Listens for page changes on the recommend pager of AppWallListEmptyComponentV2. It logs scroll
 * events at debug level and, when a page is selected, reports an exposure for each recommend item
 * on that page. It reaches the owner's logger and recommend adapter through accessors on
 * AppWallListEmptyComponentV2. Each report passes the item's index, with its itemId under
 * guide_id.
 */
package com.pelrilia.leopard.appwall.list

import android.support.v4.view.ViewPager

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.list.recommend.AppWallListEmptyRecommendPageView

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务")
internal class AppWallListEmptyComponentV2PageListener(
    private val owner: AppWallListEmptyComponentV2
) : ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {
        AppWallListEmptyComponentV2.logger(owner).debug("onPageScrollStateChanged, state=$state")
    }

    override fun onPageScrolled(
        position: Int, positionOffset: Float, positionOffsetPixels: Int
    ) {
        AppWallListEmptyComponentV2.logger(owner).debug("onPageScrolled, position=$position, positionOffset=$positionOffset, positionOffsetPixels=$positionOffsetPixels")
    }

    override fun onPageSelected(position: Int) {
        AppWallListEmptyComponentV2.logger(owner).debug("onPageSelected, position=$position")
        // Report both recommend items shown on the selected page
        (AppWallListEmptyComponentV2.recommendAdapter(owner)?.pages?.get(position) as AppWallListEmptyRecommendPageView?)?.pageItem?.firstRecommendItem?.let {
            owner.reportExposure(it.index, hashMapOf(
                "guide_id" to it.recommend.itemId,
                ))
        }
        (AppWallListEmptyComponentV2.recommendAdapter(owner)?.pages?.get(position) as AppWallListEmptyRecommendPageView?)?.pageItem?.secondRecommendItem?.let {
            owner.reportExposure(it.index, hashMapOf(
                "guide_id" to it.recommend.itemId,
                ))
        }
    }

}
