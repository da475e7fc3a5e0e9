/*
 * Keeps the multi-image preview component in step with its ViewPager. Scroll callbacks only log,
 * while a page selection moves the selected image and then updates listeners, the graffiti service
 * and the navigation arrows.
 */
package com.pelrilia.leopard.chat.ui.component

import android.support.v4.view.ViewPager
import com.pelrilia.leopard.chat.ui.GraffitiModeService

/**
 * 多图预览页面切换监听器
 * 
 * 职责：
 * - 监听 ViewPager 页面切换事件
 * - 更新选中的图片布局
 * - 通知图层变化
 */
class PreviewMultiImageComponentPageChangeListener(
    private val component: PreviewMultiImageComponent
) : ViewPager.OnPageChangeListener {

    override fun onPageScrollStateChanged(state: Int) {
        component.logger.debug("onPageScrollStateChanged, state=$state")
    }

    override fun onPageScrolled(
        position: Int,
        positionOffset: Float,
        positionOffsetPixels: Int
    ) {
        component.logger.debug("onPageScrolled, position=$position, positionOffset=$positionOffset, positionOffsetPixels=$positionOffsetPixels")
    }

    override fun onPageSelected(position: Int) {
        component.logger.debug("onPageSelected, position=$position")
        // Resets the zoom of the outgoing page before its reference is replaced. getOrNull then
        // yields null if the adapter or page list is missing or the position is out of range, and
        // that null is passed on to the graffiti service as well.
        component.selectedImageLayout?.resetInitScale()
        component.selectedImageLayout = component.adapter?.imagePages?.getOrNull(position)
        component.selectedPosition = position
        component.notifySelectedImageChanged()
        
        component.componentContext.findService(GraffitiModeService::class)
            ?.onGraffitiLayoutChanged(component.selectedImageLayout)
        
        component.updateNavArrowsState(component.ivNavPrev, component.ivNavNext)
    }
}
