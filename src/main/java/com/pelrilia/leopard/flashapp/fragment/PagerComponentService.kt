/*
 * Contract for the playground's pager component, which also receives user-info events through
 * UserInfoEventService. Tab switching, creative-entry visibility, category-to-scene lookup,
 * refresh interception, and the selection and repeat-click notifications must be implemented. The
 * publish-entry methods default to no-ops, so an implementer only overrides them when it manages a
 * publish entry. FlashAppCenterRepeatClickComponent finds this service by scene to forward
 * repeated bottom-tab clicks.
 */
package com.pelrilia.leopard.flashApp.fragment

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.component.api.ComponentService
import com.pelrilia.leopard.flashApp.event.service.UserInfoEventService

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
interface PagerComponentService : ComponentService, UserInfoEventService {

    /**
     * 切换到广场 Tab
     */
    fun switchSquareTab()

    /**
     * 设置创作入口是否可见
     */
    fun setCreativeViewVisible(visible: Boolean)

    /**
     * 根据分类获取场景
     */
    fun getSceneByCategory(category: String): String

    /**
     * 设置下拉刷新拦截
     */
    fun setSwipeRefreshIntercept(intercept: Boolean)

    /**
     * 当前组件已正式渲染并选中时调用
     */
    fun onTabSelected()

    /**
     * 当前正在查看的 tab 位置
     */
    fun getCurrentTabPosition(): Int

    /**
     * 底部 Tab 被重复点击时调用
     */
    fun onTabRepeatClick()

    /**
     * 设置发布入口的隐藏状态
     */
    fun settlePublishEntryHidden(hidden: Boolean) {}

    /**
     * 隐藏发布入口菜单
     */
    fun hidePublishEntryMenu() {}

    /**
     * 更新发布菜单入口进度（0～1）。
     */
    fun updatePublishEntryProgress(progress: Float) {}

    /**
     * 恢复发布入口
     */
    fun restorePublishEntry() {}

    /**
     * 发布按钮是否处于隐藏状态
     */
    fun isPublishEntryHidden(): Boolean {
        // By default the entry is reported as not hidden, which matches the no-op default of
        // settlePublishEntryHidden.
        return false
    }

    /**
     * 显示或隐藏发布入口。
     *
     * @param visible true 显示，false 隐藏
     */
    fun setPublishEntryVisible(visible: Boolean) {}
}
