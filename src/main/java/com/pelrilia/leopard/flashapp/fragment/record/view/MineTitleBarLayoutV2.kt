/*
 * Builds a row of tab labels from a JSON config, drops tabs according to feature switches and
 * whether the page belongs to the viewer, and keeps the bold label, an underline thumb and a
 * ViewPager's current page in step. setUserInfo parses the config and rebuilds one view per item,
 * and bindViewPager stores the pager, copies its current page into selectedPosition and listens
 * for page changes. The calls may come in either order: whichever one finds both the views and a
 * pager styles the labels, posts a thumb placement for after layout and reports exposure of the
 * selected tab. handleTabClick moves the pager to a clicked position, and the pager's callback
 * then restyles the labels and animates the thumb. selectedPosition indexes both tabItems and
 * tabItemViews, and each method that reads it first checks it against tabItemViews.size.
 */
package com.pelrilia.leopard.flashApp.fragment.record.view

import android.content.Context
import android.graphics.Typeface
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.config.FlashAppConfigHelper
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.constant.SwitchConfig
import com.pelrilia.leopard.flashApp.FlashAppHomePageActivity
import com.pelrilia.leopard.flashApp.fragment.record.model.MineTabItem
import com.pelrilia.leopard.flashApp.homepage.model.HomePageUserInfo
import com.pelrilia.leopard.flashApp.homepage.utils.FlashAppHomePageUserInfoUtils
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken

import java.util.ArrayList
import java.util.HashMap
import com.pelrilia.leopard.minetab.MineTitleBarFirstFilter
import com.pelrilia.leopard.minetab.MineTitleBarFourthFilter
import com.pelrilia.leopard.minetab.MineTitleBarItemMapper
import com.pelrilia.leopard.minetab.MineTitleBarRefreshTask
import com.pelrilia.leopard.minetab.MineTitleBarSecondFilter
import com.pelrilia.leopard.minetab.MineTitleBarTabClickListener
import com.pelrilia.leopard.minetab.MineTitleBarTabMapper
import com.pelrilia.leopard.minetab.MineTitleBarTabMapperThree
import com.pelrilia.leopard.minetab.MineTitleBarTabMapperTwo
import com.pelrilia.leopard.minetab.MineTitleBarThirdFilter
import com.pelrilia.leopard.minetab.TabItemTitleMapper
import com.pelrilia.leopard.minetab.TitleFilterPredicate

/**
 * MineTitleBarLayoutV2 - 新版本标题栏布局
 *
 * 支持配置化 tab 项，通过 SwitchConfig 的 flashAppMineTabConfig 配置，
 * 其中 "tabs" 字段为 tab 列表的 JSON 字符串
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class MineTitleBarLayoutV2 @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("MineTitleBarLayoutV2")

    /**
     * Set only by bindViewPager, and only when it has an adapter; while null, clicks are ignored
     * and setUserInfo skips styling.
     */
    var viewPager: ViewPager? = null
    /**
     * Starts at 0, is copied from the pager on bind and follows onPageSelected; it is not reset
     * when setUserInfo rebuilds the tabs.
     */
    var selectedPosition = 0
    /**
     * Replaced by setUserInfo with the filtered config list; generateTabItemViews builds one view
     * per item in the same order, so an index means the same tab in both lists.
     */
    var tabItems: List<MineTabItem> = ArrayList()
    /**
     * Cleared and refilled by generateTabItemViews; its size is the bound for every
     * selectedPosition check.
     */
    private val tabItemViews: MutableList<MineTabItemView> = ArrayList()

    /**
     * Read only by exposeSelectedTab, to choose which user id to report.
     */
    private var userInfo: HomePageUserInfo? = null


    companion object {
        @JvmStatic
        fun handleTabClick(layout: MineTitleBarLayoutV2, i: Int, tabItem: MineTabItem, view: View) {
            layout.logger.debug("tabItem click, position=$i, tabName=${tabItem.name}")
            val pager = layout.viewPager
            if (pager == null) {
                layout.logger.error("tabItem click, viewPager is null")
                return
            }
            // With no adapter the count is 0, so every click is ignored.
            val pageCount = pager.adapter?.count ?: 0
            val currentItem = pager.currentItem
            layout.logger.debug("tabItem click, position=$i, tabName=${tabItem.name}, pageCount=$pageCount, currentItem=$currentItem")
            // Example: with 3 pages and page 0 showing, a click on 2 moves the pager, a click on 3
            // is out of range and a click on 0 changes nothing.
            if (i < pageCount && currentItem != -1 && currentItem != i) {
                pager.currentItem = i
            }
        }

        /** Posted after the tabs are laid out: places the thumb without animation. */
        @JvmStatic
        fun resetThumbPosition(layout: MineTitleBarLayoutV2) {
            layout.updateThumbPosition(false)
        }

        /**
         * Each check compares tabId with one fixed id; each invoke wrapper casts the mapper's
         * result to Boolean, so a mapper returning anything else, null included, throws.
         */
        @JvmStatic
        fun isPublishTabItem(item: MineTabItem): Boolean = item.tabId == "publish"

        @JvmStatic
        fun invokePublishFilterWrapper(mapper: Function1<Any?, Any?>, item: Any?): Boolean = mapper.invoke(item) as Boolean

        @JvmStatic
        fun isPraiseTabItem(item: MineTabItem): Boolean = item.tabId == "praise"

        @JvmStatic
        fun invokePraiseFilterWrapper(mapper: Function1<Any?, Any?>, item: Any?): Boolean = mapper.invoke(item) as Boolean

        @JvmStatic
        fun isFavoritedPostTabItem(item: MineTabItem): Boolean = item.tabId == "favoritedPost"

        @JvmStatic
        fun invokeFavoritedPostFilterWrapper(mapper: Function1<Any?, Any?>, item: Any?): Boolean = mapper.invoke(item) as Boolean

        @JvmStatic
        fun isCreativeTabItem(item: MineTabItem): Boolean = item.tabId == "creative"

        @JvmStatic
        fun invokeCreativeFilterWrapper(mapper: Function1<Any?, Any?>, item: Any?): Boolean = mapper.invoke(item) as Boolean

        @JvmStatic
        fun isSubMineTabItem(item: MineTabItem): Boolean = item.tabId == "subMine"

        @JvmStatic
        fun invokeSubMineFilterWrapper(mapper: Function1<Any?, Any?>, item: Any?): Boolean = mapper.invoke(item) as Boolean
    }

    /**
     * The underline; its width and translationX are set only in updateThumbPosition.
     */
    private var thumbView: View
    private var tabContainer: LinearLayout

    init {
        // Inflates with this layout as the root, so the two lookups below find views inside it and
        // the non-null fields are set before any other method runs.
        View.inflate(context, R.layout.biz_flash_app_view_mine_title_bar_v2, this)
        thumbView = findViewById(R.id.thumb)
        tabContainer = findViewById(R.id.ll_tab_container)
        // Lets tab views draw outside their own bounds inside the container.
        tabContainer.clipChildren = false
    }


    /**
     * Styles the labels the same way as initTabViews, but moves the thumb at once with animation
     * because the tabs are already laid out.
     */
    fun updateTabViews() {
        logger.debug("updateTabViews, selectedPosition=$selectedPosition, tabItemViews.size=${tabItemViews.size}")

        if (selectedPosition < 0 || selectedPosition >= tabItemViews.size) {
            logger.error("updateTabViews, selectedPosition is invalid")
            return
        }

        for (i in 0 until tabItemViews.size) {
            val view = tabItemViews[i]
            if (i == selectedPosition) {
                view.getTextView().setTextColor(ColorToken.COLOR_TEXT_PRIMARY.getColor())
                view.getTextView().setTypeface(null, Typeface.BOLD)
            } else {
                view.getTextView().setTextColor(ColorToken.COLOR_TEXT_SECONDARY.getColor())
                view.getTextView().setTypeface(null, Typeface.NORMAL)
            }
        }

        updateThumbPosition(true)
        exposeSelectedTab()
    }

    /**
     * Sizes the thumb from the selected tab's text and centers it under that text; it reads view
     * positions, so it gives right results only after layout.
     */
    fun updateThumbPosition(animate: Boolean) {
        logger.debug("updateThumbPosition, selectedPosition=$selectedPosition, animate=$animate")

        if (selectedPosition < 0 || selectedPosition >= tabItemViews.size) {
            logger.error("updateThumbPosition, selectedPosition is invalid")
            return
        }

        val selectedView = tabItemViews[selectedPosition]
        // Example: a text width of 120 px at 3 px per dp gives a thumb of 120 - 30 = 90 px.
        val thumbWidth = selectedView.textWidth - dp2px(10)
        val params = thumbView.layoutParams
        params.width = thumbWidth
        thumbView.requestLayout()

        // Stops a running scale animation so the new one starts from scratch.
        if (animate) {
            thumbView.animate().cancel()
        }

        // Tab left plus text left plus half the free space; a tab at 300, text at 20 and a 120 px
        // text view with a 90 px thumb give 300 + 20 + 15 = 335.
        val targetX = selectedView.left + selectedView.getTextView().left + (selectedView.getTextView().width - params.width) / 2
        thumbView.translationX = targetX.toFloat()

        if (animate) {
            // The thumb grows from zero width to full width at its new place.
            thumbView.scaleX = 0f
            thumbView.animate().scaleX(1f).start()
        }

        // Shows the thumb again after setUserInfo hid it.
        thumbView.visibility = View.VISIBLE
    }

    /**
     * Returns the string under "tabs" in the switch config; a null config, bad JSON or a missing
     * key throws, which is caught and turned into an empty result.
     */
    fun getMineTabConfig(): String {
        val configStr = SwitchConfig.flashAppMineTabConfig
        logger.info("getMineTabConfig=$configStr")
        return try {
            // tabs 字段为 tab 列表的 JSON 字符串
            val jsonObject = JSON.parseObject(configStr)
            val tabs: String = jsonObject.getString("tabs")
            tabs
        } catch (e: Exception) {
            logger.error("getMineTabConfig, error", e)
            ""
        }
    }

    /**
     * Same as updateThumbPosition(true).
     */
    fun animateThumbPosition() {
        updateThumbPosition(true)
    }

    /**
     * 设置用户信息
     */
    fun setUserInfo(userInfo: HomePageUserInfo?, isMyself: Boolean) {
        this.userInfo = userInfo
        // Items must be parsed before views are built. When called after bindViewPager, the new
        // views are styled here.
        tabItems = parseTabItems(isMyself)
        // Must follow parsing, since the views are built from tabItems.
        generateTabItemViews()
        // 隐藏滑块，直到 updateThumbPosition 重新定位后再显示
        thumbView.visibility = View.INVISIBLE
        // Without a pager, styling waits for bindViewPager; if the old selectedPosition is past
        // the new tab count, initTabViews returns early and the thumb stays hidden.
        if (viewPager != null) {
            initTabViews()
        }
    }

    /**
     * 曝光当前选中的 tab
     */
    fun exposeSelectedTab() {
        if (selectedPosition < 0 || selectedPosition >= tabItemViews.size) {
            logger.error("exposeTab, selectedPosition is invalid, selectedPosition=$selectedPosition, tabItemViews.size=${tabItemViews.size}")
            return
        }

        val context = context
        // Exposure is reported only when the view sits in that activity.
        if (context !is FlashAppHomePageActivity) {
            logger.warn("exposeTab, context is not FlashAppHomePageActivity, context=$context")
            return
        }

        logger.debug("exposeTab, selectedPosition=$selectedPosition, tabItemViews.size=${tabItemViews.size}")
        val tabItem = tabItems[selectedPosition]

        // Falls back to the viewer's own id when no valid user info is set, so isMine is then
        // true.
        val alipayUserId = if (userInfo == null || FlashAppHomePageUserInfoUtils.isInvalidUserInfo(userInfo!!)) {
            FlashAppHomePageUserInfoUtils.getMyAlipayUserId()
        } else {
            userInfo!!.alipayUserId
        }
        val isMine = FlashAppHomePageUserInfoUtils.isMyself(alipayUserId)

        val params = HashMap<String, String?>()
        params["user_id"] = alipayUserId
        params["is_me"] = isMine.toString()

        logger.debug("exposeTab, tabItem=$tabItem, params=$params, userInfo=$userInfo")

        // Only these three tab ids report exposure; any other id reports nothing.
        when (tabItem.tabId) {
            "publish" -> {
                LPSpmUtil.expose("a5053.b156066.c462420", params)
            }

            "favoritedPost" -> {
                LPSpmUtil.expose("a5053.b156066.c468091", params)
            }

            "praise" -> {
                LPSpmUtil.expose("a5053.b156066.c462421", params)
            }
        }
    }

    /**
     * 生成 tab 子项视图
     */
    private fun generateTabItemViews() {
        logger.debug("generateTabItemViews, tabItems.size=${tabItems.size}, tabItems=$tabItems")
        tabContainer.removeAllViews()
        // Each tab has weight 1 of a sum of 4, so each takes a quarter of the row: three tabs
        // leave a quarter empty, and five need more than the full width.
        tabContainer.weightSum = 4f
        tabItemViews.clear()

        if (tabItems.isEmpty()) {
            logger.warn("generateTabItemViews, tabItems is empty")
            return
        }

        for (i in tabItems.indices) {
            val tabItem = tabItems[i]
            val tabView = MineTabItemView(context)
            tabView.gravity = android.view.Gravity.CENTER
            tabView.getTextView().textSize = 14f
            tabView.getTextView().text = tabItem.name
            tabView.getTextView().gravity = Gravity.CENTER
            // The publish tab is the only one shown without an icon.
            tabView.setIconVisible(tabItem.tabId != "publish")

            val textWidth = tabView.textWidth
            tabView.contentWidth
            val thumbHeight = resources.getDimensionPixelSize(R.dimen.flash_app_mine_title_bar_thumb_height)
            // The text view is sized to its measured text width so the thumb math in
            // updateThumbPosition lines up with the visible text.
            tabView.getTextView().layoutParams = LinearLayout.LayoutParams(textWidth, thumbHeight)

            val layoutParams = LinearLayout.LayoutParams(0, thumbHeight, 1f)
            tabItemViews.add(tabView)
            tabContainer.addView(tabView, layoutParams)
            // The listener gets this layout, the index and the item, so clicks can be matched to a
            // pager page by position.
            tabView.setOnClickListener(MineTitleBarTabClickListener(this, i, tabItem))
        }
    }

    fun bindViewPager(viewPager: ViewPager?) {
        if (viewPager == null) {
            logger.warn("init, viewPager is null")
            return
        }

        // Both early returns leave viewPager unset and add no listener.
        if (viewPager.adapter == null) {
            logger.error("init, viewPager is null")
            return
        }

        this.viewPager = viewPager
        selectedPosition = viewPager.currentItem
        logger.debug("init, selectedPosition=$selectedPosition")

        // Called before the listener is added, so the start page is styled and exposed once here.
        initTabViews()

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                logger.debug("onPageSelected, position=$position, selectedPosition=$selectedPosition")
                // A repeated callback for the current page causes no restyle, animation or second
                // exposure.
                if (selectedPosition != position) {
                    selectedPosition = position
                    updateTabViews()
                    animateThumbPosition()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

    /**
     * Runs on first bind, or from setUserInfo once a pager is bound; it styles without animation
     * and leaves thumb placement until positions exist.
     */
    private fun initTabViews() {
        logger.debug("initTabViews, selectedPosition=$selectedPosition, tabItemViews.size=${tabItemViews.size}")

        if (selectedPosition < 0 || selectedPosition >= tabItemViews.size) {
            logger.error("initTabViews, selectedPosition is invalid")
            return
        }

        for (i in 0 until tabItemViews.size) {
            val view = tabItemViews[i]
            if (i == selectedPosition) {
                view.getTextView().setTextColor(ColorToken.COLOR_TEXT_PRIMARY.getColor())
                view.getTextView().setTypeface(null, Typeface.BOLD)
            } else {
                view.getTextView().setTextColor(ColorToken.COLOR_TEXT_SECONDARY.getColor())
                view.getTextView().setTypeface(null, Typeface.NORMAL)
            }
        }

        // 布局完成后再定位滑块，不带动画
        tabContainer.post(MineTitleBarRefreshTask(this))
        // Reports exposure for the start page; later pages are reported through updateTabViews.
        exposeSelectedTab()
    }

    /**
     * 从配置中解析 tab 项
     *
     * @param isMyself 是否当前用户
     * @return tab 项列表
     */
    private fun parseTabItems(isMyself: Boolean): List<MineTabItem> {
        // Any failure while parsing, including a null result, leaves the list empty, and an empty
        // list makes generateTabItemViews build no views.
        val configStr = getMineTabConfig()
        logger.debug("parseTabItems, isMyself=$isMyself, tabConfig=$configStr")

        val result = mutableListOf<MineTabItem>()

        try {
            // 解析 tab 数组
            val items: ArrayList<MineTabItem> = JSON.parseObject(
                configStr,
                object : TypeReference<ArrayList<MineTabItem>>() {}
            )
            logger.debug("parseTabItems, result=$items")
            if (items.isNotEmpty()) {
                result.addAll(items)
            }
        } catch (e: Throwable) {
            logger.error("parseTabItems, error", e)
        }

        logger.debug("parseTabItems, items.size=${result.size}")

        // 根据开关过滤 Tab
        val flashAppConfigHelper = FlashAppConfigHelper
        // The square switch gates all controlled tabs; the publish switch only matters on the
        // viewer's own page.
        val enableFlashAppSquare = flashAppConfigHelper.isFlashAppEntryEnable()
        val isFlashAppPublishEnable = flashAppConfigHelper.isEnabledByDefault()
        logger.info("parseTabItems, enableFlashAppSquare=$enableFlashAppSquare, isFlashAppPublishEnable=$isFlashAppPublishEnable")

        // 处理 publish Tab
        // 如果全局开关关闭，或者（是自己的页面且publish开关关闭），则隐藏publish Tab
        if (!enableFlashAppSquare || (!isFlashAppPublishEnable && isMyself)) {
            // Example: with the square on and publish off, the tab is removed on the viewer's own
            // page but kept on another user's page; with the square off it is always removed.
            val removed = result.removeIf(TitleFilterPredicate(MineTitleBarItemMapper()))
            logger.info("parseTabItems, removed publish tab, removed=$removed, items.size=${result.size}")
        }

        // 如果全局开关关闭，或者不是自己的页面，则移除其他受控 Tab（赞、收藏、创意）
        if (!enableFlashAppSquare || !isMyself) {
            // removeIf drops each item the predicate accepts and reports whether any was removed;
            // these three blocks share the condition square off or not the viewer's page.
            val removed = result.removeIf(MineTitleBarFirstFilter(MineTitleBarTabMapper()))
            logger.info("parseTabItems, removed praise tab, removed=$removed, items.size=${result.size}")
        }

        if (!enableFlashAppSquare || !isMyself) {
            val removed = result.removeIf(MineTitleBarSecondFilter(MineTitleBarTabMapperTwo()))
            logger.info("parseTabItems, removed favoritedPost tab, removed=$removed, items.size=${result.size}")
        }

        if (!enableFlashAppSquare || !isMyself) {
            val removed = result.removeIf(MineTitleBarFourthFilter(MineTitleBarTabMapperThree()))
            logger.info("parseTabItems, removed creative tab, removed=$removed, items.size=${result.size}")
        }

        // 如果不是自己的页面，过滤 subMine 类型的 Tab
        if (!isMyself) {
            // Runs on any other user's page, whatever the switches say.
            val removed = result.removeIf(MineTitleBarThirdFilter(TabItemTitleMapper()))
            logger.info("parseTabItems, removed subMine tab, removed=$removed, items.size=${result.size}")
        }

        // Surviving tabs keep their config order, which is also the pager page order used by
        // handleTabClick.
        return result
    }

}
