/*
 * Shows a row of pill-shaped text tabs above a ViewPager and keeps the highlighted tab in step
 * with the pager's current page. updateUserInfo parses the tab list from a JSON config and drops
 * some items when the page is not the user's own, then rebuilds one TextView per item.
 * initWithViewPager takes the pager's current page as the selection, styles the tabs and listens
 * for page changes. handleTabClick moves the pager, and the resulting page change restyles the
 * tabs and may send an exposure event. updateUserInfo must run before initWithViewPager, or the
 * first styling finds no tab views and returns early.
 */
package com.pelrilia.leopard.flashApp.fragment.record.view

import android.content.Context
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.Gravity
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.flashApp.FlashAppHomePageActivity
import com.pelrilia.leopard.flashApp.fragment.record.model.MineTabItem
import com.pelrilia.leopard.flashApp.homepage.model.HomePageUserInfo
import com.pelrilia.leopard.flashApp.homepage.utils.FlashAppHomePageUserInfoUtils
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken
import com.pelrilia.leopard.utils.DrawableUtils
import com.pelrilia.leopard.minetab.MineSubTitleBarItemMapper
import com.pelrilia.leopard.minetab.MineSubTitleBarItemPredicate
import com.pelrilia.leopard.minetab.MineSubTitleBarTabClickListener

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public class MineSubTitleBarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private var logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("MineSubTitleBarLayout")

    var tabItems: List<MineTabItem> = mutableListOf()
        private set

    /**
     * Holds one view per entry of tabItems at the same index, so a position checked against this
     * list can also index tabItems.
     */
    private val tabItemViews: MutableList<TextView> = mutableListOf()

    private lateinit var tabContainer: LinearLayout

    private var viewPager: ViewPager? = null

    /**
     * Starts at 0, is set from the pager's current page in initWithViewPager, and changes only
     * through onPageSelected.
     */
    private var selectedPosition = 0

    private var selectedTabView: TextView? = null

    /**
     * Read only by exposeSelectedTab; a null or invalid value makes exposure fall back to the
     * viewer's own user id.
     */
    private var userInfo: HomePageUserInfo? = null

    init {
        // Inflates the layout into this FrameLayout, so the container lookup below depends on that
        // layout holding ll_tab_container.
        inflate(context, R.layout.biz_flash_app_view_mine_sub_title_bar, this)
        tabContainer = findViewById(R.id.ll_tab_container)
    }

    /**
     * Returns the "tabs" array of a fixed JSON literal (items favorite and creative) as a JSON
     * string. If parsing throws, it logs and returns an empty string, and parseTabItems then ends
     * with an empty list.
     */
    fun getMineTabConfig(): String {
        val configMock =
            """{"tabs":[{"name":"收藏的闪应用","tabId":"favorite","selected":true,"extInfo":"扩展信息"},{"name":"创作的闪应用","tabId":"creative","selected":false,"extInfo":"扩展信息"}]}"""

        logger.info("getMineTabConfig=$configMock")
        return try {
            val jsonObject = JSON.parseObject(configMock)
            val tabConfig = jsonObject.getString("tabs")
            tabConfig
        } catch (e: Exception) {
            logger.error("getMineTabConfig, error", e)
            ""
        }
    }

    /**
     * Rebuilds the tab views but does not restyle them or change selectedPosition; colors and bold
     * text are set only by initTabViews and updateTabViews.
     */
    fun updateUserInfo(userInfo: HomePageUserInfo?, isMyself: Boolean) {
        this.userInfo = userInfo
        tabItems = parseTabItems(isMyself)
        generateTabItemViews()
    }

    /**
     * 曝光选中的tab
     */
    fun exposeSelectedTab() {
        // 曝光tab位置检查
        if (selectedPosition < 0 || selectedPosition >= tabItemViews.size) {
            logger.error("exposeTab, selectedPosition is invalid, selectedPosition=$selectedPosition, tabItemViews.size=${tabItemViews.size}")
            return
        }
        // 曝光context必须是FlashAppHomePageActivity
        if (context !is FlashAppHomePageActivity) {
            logger.warn("exposeTab, context is not FlashAppHomePageActivity, context=$context")
            return
        }
        logger.debug("exposeTab, selectedPosition=$selectedPosition, tabItemViews.size=${tabItemViews.size}")
        // Indexing tabItems is safe after the size check on tabItemViews, because
        // generateTabItemViews builds both lists together.
        val tabItem = tabItems[selectedPosition]
        // 曝光参数:当前用户ID 和 是否为本人
        val currentUserInfo = this@MineSubTitleBarLayout.userInfo
        // If userInfo is null or invalid, the viewer's own id is used, so isSelf is then true;
        // otherwise the shown user's id decides it.
        val currentAlipayUserId = if (currentUserInfo == null || FlashAppHomePageUserInfoUtils.isInvalidUserInfo(currentUserInfo)) {
            FlashAppHomePageUserInfoUtils.getMyAlipayUserId()
        } else {
            currentUserInfo.alipayUserId
        }
        val isSelf = FlashAppHomePageUserInfoUtils.isMyself(currentAlipayUserId)
        val params = hashMapOf<String, String?>().apply {
            put("user_id", currentAlipayUserId)
            put("is_me", isSelf.toString())
        }
        logger.debug("exposeTab, tabItem=$tabItem, params=$params, userInfo=$currentUserInfo")
        // Among the tab ids, only "favorite" sends an exposure event; selecting any other tab just
        // logs.
        if (tabItem.tabId == "favorite") {
            // 选中"收藏的"tab时，曝光
            LPSpmUtil.expose("a5053.b156066.c462422", params)
        }
    }

    private fun generateTabItemViews() {
        logger.debug("generateTabItemViews, tabItems.size=${tabItems.size}, tabItems=$tabItems")
        // Both lists are cleared before rebuilding so repeated calls do not stack duplicate tabs;
        // an empty list leaves the container empty.
        tabContainer.removeAllViews()
        tabItemViews.clear()
        if (tabItems.isEmpty()) {
            logger.warn("generateTabItemViews, tabItems is empty")
            return
        }

        tabItems.forEachIndexed { index, tabItem ->
            val textView =
                TextView(context).apply {
                    // The text size is set before measureText below, so the width is measured at
                    // 13sp.
                    textSize = 13f  // 字体大小13sp
                    text = tabItem.name
                    gravity = Gravity.CENTER

                    // Width is the measured text plus 28.dp2px() of padding: a name measuring 150
                    // px with 28.dp2px() equal to 84 gives 234 px. A measured width of zero or
                    // less, as for an empty name, falls back to 80.dp2px().
                    val tabItemWidth = paint.measureText(tabItem.name).toInt().let { if (it <= 0) 80.dp2px() else it + 28.dp2px() }
                    val tabItemHeight = 28.dp2px()
                    val params = LinearLayout.LayoutParams(tabItemWidth, tabItemHeight)
                    // Only tabs after the first get a start margin, so the spacing appears between
                    // tabs and not before the row.
                    if (index != 0) {
                        params.marginStart = (8.dp2px())
                    }

                    // A radius of half the height rounds each end into a semicircle, giving the
                    // pill shape.
                    val cornerRadius = tabItemHeight / 2f

                    // 设置圆角背景
                    background = DrawableUtils.getShapeDrawable(cornerRadius, ColorToken.COLOR_BG_LOADING.color)

                    tabItemViews.add(this)
                    tabContainer.addView(this, params)

                    setOnClickListener(MineSubTitleBarTabClickListener(this@MineSubTitleBarLayout, index, tabItem))
                }
        }
    }

    /**
     * A null pager, or one without an adapter, is ignored and viewPager stays unset, so
     * handleTabClick then does nothing.
     */
    fun initWithViewPager(viewPager: ViewPager?) {
        if (viewPager == null) {
            logger.warn("init, viewPager is null")
            return
        }
        val adapter = viewPager.adapter
        if (adapter == null) {
            logger.error("init, viewPager is null")
            return
        }
        this.viewPager = viewPager
        val currentItem = viewPager.currentItem
        selectedPosition = currentItem
        logger.debug("init, selectedPosition=$selectedPosition")
        initTabViews()

        // 添加ViewPager页面变化监听器，实现滑动触发逻辑
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                // 页面滚动时不需要处理
            }

            override fun onPageScrollStateChanged(state: Int) {
                // 页面滚动状态改变时不需要处理
            }

            override fun onPageSelected(position: Int) {
                // 页面被选中时，更新tab状态和文字颜色
                logger.debug("onPageSelected, position=$position, selectedPosition=$selectedPosition")
                // Reselecting the current page does nothing: with selectedPosition 1,
                // onPageSelected(1) skips restyling and exposure, while onPageSelected(0) runs
                // both.
                if (selectedPosition != position) {
                    selectedPosition = position
                    updateTabViews()
                }
            }
        })
    }

    private fun initTabViews() {
        logger.debug("initTabViews, selectedPosition=$selectedPosition, tabItemViews.size=${tabItemViews.size}")
        // Returns early when there are no tab views yet, or when the pager's current page is
        // beyond the number of tabs.
        if (selectedPosition < 0 || selectedPosition >= tabItemViews.size) {
            logger.error("initTabViews, selectedPosition is invalid")
            return
        }
        selectedTabView = tabItemViews[selectedPosition]

        for (index in tabItemViews.indices) {
            val textView = tabItemViews[index]
            val isSelected = (index == selectedPosition)

            if (isSelected) {
                textView.setTextColor(ColorToken.COLOR_TEXT_PRIMARY.color)
                textView.setTypeface(null, android.graphics.Typeface.BOLD)
            } else {
                textView.setTextColor(ColorToken.COLOR_TEXT_SECONDARY.color)
                textView.setTypeface(null, android.graphics.Typeface.NORMAL)
            }
        }

        // 曝光选中的tab
        exposeSelectedTab()
    }

    /**
     * Parses the tab JSON into items; any parse failure is caught and leaves the list empty before
     * filtering.
     */
    private fun parseTabItems(isMyself: Boolean): List<MineTabItem> {
        val tabConfig = getMineTabConfig()
        logger.debug("parseTabItems, isMyself=$isMyself, tabConfig=$tabConfig")
        val items = mutableListOf<MineTabItem>()
        try {
            val result: ArrayList<MineTabItem> = JSON.parseObject(
                tabConfig,
                object : TypeReference<ArrayList<MineTabItem>>() {},
            )
            logger.debug("parseTabItems, result=$result")
            if (result.isNotEmpty()) {
                items.addAll(result)
            }
        } catch (e: Throwable) {
            logger.error("parseTabItems, error", e)
        }
        logger.debug("parseTabItems, items.size=${items.size}")
        // When the page is not the user's own, it removes every item the predicate matches and
        // logs whether any were removed.
        if (!isMyself) {
            val removed = items.removeIf(MineSubTitleBarItemPredicate(MineSubTitleBarItemMapper()))
            logger.info("parseTabItems, removed favorite tab, removed=$removed, items.size=${items.size}")
        }
        return items
    }

    private fun updateTabViews() {
        logger.debug("updateTabViews, selectedPosition=$selectedPosition, tabItemViews.size=${tabItemViews.size}")
        if (selectedPosition < 0 || selectedPosition >= tabItemViews.size) {
            logger.error("updateTabViews, selectedPosition is invalid")
            return
        }
        selectedTabView = tabItemViews[selectedPosition]

        for (index in tabItemViews.indices) {
            val textView = tabItemViews[index]
            val isSelected = (index == selectedPosition)

            if (isSelected) {
                textView.setTextColor(ColorToken.COLOR_TEXT_PRIMARY.color)
                textView.setTypeface(null, android.graphics.Typeface.BOLD)
            } else {
                textView.setTextColor(ColorToken.COLOR_TEXT_SECONDARY.color)
                textView.setTypeface(null, android.graphics.Typeface.NORMAL)
            }
        }

        // 曝光选中的tab
        exposeSelectedTab()
    }

    companion object {
        @JvmStatic
        fun handleTabClick(layout: MineSubTitleBarLayout, index: Int, tabItem: MineTabItem, view: android.view.View) {
            layout.logger.debug("tabItem click, position=$index, tabName=${tabItem.name}")
            val viewPager = layout.viewPager
            if (viewPager == null) {
                layout.logger.error("tabItem click, viewPager is null")
                return
            }
            val adapter = viewPager.adapter
            val pageCount = adapter?.count ?: 0
            val currentItem = viewPager.currentItem
            layout.logger.debug("tabItem click, position=$index, tabName=${tabItem.name}, pageCount=$pageCount, currentItem=$currentItem")
            if (index < pageCount && currentItem != -1 && currentItem != index) {
                // Setting currentItem makes the pager call onPageSelected, which restyles the tabs
                // and runs exposure; this method does not style them itself.
                viewPager.currentItem = index
            }
        }

        @JvmStatic
        fun matchTabItem(item: MineTabItem): Boolean = item.tabId == "favorite"

        @JvmStatic
        fun invokeTabItemFilterWrapper(mapper: Function1<Any?, Any?>, item: Any?): Boolean = mapper.invoke(item) as Boolean
    }
}
