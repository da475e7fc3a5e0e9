/*
 * Forwards ViewPager page selections to the preview activity and ignores scroll progress and
 * scroll state changes.
 */
package com.pelrilia.leopard.picture

import android.support.v4.view.ViewPager
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(ExportJarName = "api", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product")
class InitViewPageChangeListener(private val activity: MultipleImagePreviewActivity) :
    ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
    }

    override fun onPageSelected(position: Int) {
        // The selected index is stored before the activity is notified, so the activity's change
        // handler runs with the new position already set.
        activity.setCurrentPosition(position)
        activity.onCurrentPositionChanged()
    }

}
