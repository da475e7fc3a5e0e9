/*
 * Builds a row of tab chips from a tab list parsed out of a built-in JSON config, and keeps the
 * chips' styling in step with a ViewPager. refreshTabItems parses the config into tabItems and
 * rebuilds one TextView per item. init then attaches the pager, styles the chip for its current
 * page and registers a page listener. Later page changes go through onPageSelected into
 * selectedPosition and a restyle, and a chip click moves the pager, which fires that same
 * listener. refreshTabItems should run before init, because init only styles chips that already
 * exist.
 */
package com.pelrilia.leopard.favorite.view

import com.pelrilia.leopard.collection3.CollectionTabClickListener
import android.content.Context
import android.graphics.Typeface
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.favorite.model.MyCollectionTabItem
import com.pelrilia.leopard.flashApp.FlashAppHomePageActivity
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken
import com.pelrilia.leopard.utils.DrawableUtils

/**
 * 收藏中心Tab栏
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class MyCollectionTabBarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {


    /**
     * Set only by init, and only when the pager has a non-null adapter; while it is null, a chip
     * click only logs.
     */
    private var viewPager: ViewPager? = null
    /**
     * Index of the highlighted chip, shared by the page listener, the styling pass and exposeTab;
     * each of them checks it against tabItemViews.size before using it.
     */
    private var selectedPosition:Int = 0
    private var selectedTabView:TextView? = null
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("MyCollectionTabBarLayout")

    /**
     * Assigned once in init from the inflated layout, and every chip is added to it.
     */
    private val tabContainer: LinearLayout
    var tabItems = mutableListOf<MyCollectionTabItem>()
    /**
     * After generateTabItemViews runs, this list matches tabItems index by index, so a pager page
     * index maps straight to a chip.
     */
    private val tabItemViews = mutableListOf<TextView>()

    init{
        // Inflating with this view as root attaches the layout first, so findViewById below can
        // find the container.
        View.inflate(context, R.layout.biz_my_collection_view_tab_bar, this)
        tabContainer = findViewById(R.id.ll_tab_container)
    }

    /**
     * 刷新Tab数据并生成view
     */
    fun refreshTabItems() {
        // Replaces the list instead of merging into it, so a repeated call rebuilds every chip
        // from the config.
        tabItems = parseTabItems()
        generateTabItemViews()
    }

    /**
     * 根据Tab数据动态生成TabItemView
     */
    private fun generateTabItemViews() {
        logger.debug("generateTabItemViews, tabItems.size=${tabItems.size}, tabItems=$tabItems")
        // Clearing both the views and the list first keeps chip indices aligned with tabItems
        // after a refresh; an empty parse leaves the bar blank.
        tabContainer.removeAllViews()
        tabItemViews.clear()

        if (tabItems.isEmpty()) {
            logger.warn("generateTabItemViews, tabItems is empty")
            return
        }
        for ((position, tabItemData) in tabItems.withIndex()) {

            val tabItemView = TextView(context).apply {
                textSize = 14f
                text = tabItemData.name
                gravity = Gravity.CENTER

            }
            
            // 创建布局参数
            val itemWidth = if (tabItemView.paint.measureText(tabItemData.name).toInt() <= 0) {
                // A name that measures 0 (such as an empty name) gets a fixed 84dp chip; otherwise
                // the width is the text width plus 32dp, so 120px of text gives 120 + dp2px(32).
                dp2px(84)
            } else {
                (tabItemView.paint.measureText(tabItemData.name).toInt()) + dp2px(32)
            }
            val itemHeight = dp2px(28)  // 设置固定高度
            val params = LinearLayout.LayoutParams(itemWidth, itemHeight).apply {
                // Every chip after the first gets an 8dp start gap, so n chips have n-1 gaps.
                if (position != 0) {
                    marginStart = dp2px(8)
                }
            }
            
            // Every chip starts with the COLOR_BG_LOADING drawable; only the non-home styling pass
            // replaces it.
            tabItemView.background = DrawableUtils.getShapeDrawable(itemHeight / 2f, ColorToken.COLOR_BG_LOADING.color)
            
            tabItemViews.add(tabItemView)
            tabContainer.addView(tabItemView, params)
            
            // The listener receives this layout, the chip index and its item, the same values that
            // dispatchTabItemClick takes.
            tabItemView.setOnClickListener(CollectionTabClickListener(this, position, tabItemData))
        }

    }
    companion object {
        /** A tab's click (collection3 piece). */
        @JvmStatic
        fun dispatchTabItemClick(layout: MyCollectionTabBarLayout, position: Int, tabItemData: MyCollectionTabItem, view: View) {
            layout.logger.debug("tabItem click, position=$position, tabName=${tabItemData.name}")

            // 切换页面
            val viewPager = layout.viewPager
            // Before init has attached a pager, a click is only logged.
            if (viewPager == null) {
                layout.logger.error("tabItem click, viewPager is null")
                return
            }
            val itemCount = viewPager.adapter?.count ?: 0
            val currentItemSafe = viewPager.currentItem
            layout.logger.debug("tabItem click, position=$position, tabName=${tabItemData.name}, pageCount=$itemCount, currentItem=$currentItemSafe")
            val p = position
            // A chip index with no matching page is ignored, for example position 3 when there are
            // 3 pages; a null adapter counts as 0 pages, so every click is then ignored.
            if (p >= itemCount) {
                return
            }
            if (currentItemSafe == -1) {
                return
            }
            // Clicking the chip of the page already shown does nothing.
            if (currentItemSafe == p) {
                return
            }
            // Changing the page makes ViewPager call onPageSelected on the listener from init, and
            // that listener restyles the chips; this method changes no styling itself.
            viewPager.currentItem = p
        }
    }

    /**
     * A null pager or a pager without an adapter is logged, and the bar stays unattached.
     */
    fun init(viewPager: ViewPager?) {
        if (viewPager == null) {
            logger.warn("init, viewPager is null")
            return
        }
        if (viewPager.adapter == null) {
            logger.error("init, viewPager is null")
            return
        }
        this.viewPager = viewPager
        // 获取当前选中的页面
        selectedPosition = viewPager.currentItem
        logger.debug("init, selectedPosition=$selectedPosition")
        // Runs before the listener is added, so the starting page is styled directly rather than
        // through onPageSelected.
        initTabViews()
        // 监听页面变化
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {}
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageSelected(position: Int) {
                logger.debug("onPageSelected, position=$position, selectedPosition=${this@MyCollectionTabBarLayout.selectedPosition}")
                // Skips the restyle when the page already matches the stored index.
                if (this@MyCollectionTabBarLayout.selectedPosition != position) {
                    this@MyCollectionTabBarLayout.selectedPosition = position
                    // 更新选中状态
                    updateTabViews()
                }
            }
        })
    }

    /**
     * 初始化Tab视图
     */
    private fun initTabViews() {
        logger.debug("initTabViews, selectedPosition=$selectedPosition, tabItemViews.size=${tabItemViews.size}")
        // An empty chip list also fails this check, so calling init before refreshTabItems leaves
        // every chip unstyled until the next page change.
        if (selectedPosition < 0 || selectedPosition >= tabItemViews.size) {
            logger.error("initTabViews, selectedPosition is invalid")
            return
        } else {
            selectedTabView = tabItemViews[selectedPosition]
        }
        updateTabStyles()
        // 通知Tab栏Item曝光
        exposeTab()
    }

    /**
     * 更新Tab视图
     */
    private fun updateTabViews() {
        logger.debug("updateTabViews, selectedPosition=$selectedPosition, tabItemViews.size=${tabItemViews.size}")
        // Uses the same range check as initTabViews; a page index past the chip count, such as
        // page 4 with 3 chips, keeps the old styling.
        if (selectedPosition < 0 || selectedPosition >= tabItemViews.size) {
            logger.error("updateTabViews, selectedPosition is invalid")
            return
        }else{
            selectedTabView = tabItemViews[selectedPosition]
        }
        // 先更新所有Tab的样式
        updateTabStyles()
        // 通知当前选中的Tab栏Item曝光
        exposeTab()

    }

    /**
     * 通知Tab栏Item曝光
     */
    private fun exposeTab() {
        // Only checks the index and that the host is FlashAppHomePageActivity, then writes a debug
        // log.
        if (selectedPosition < 0 || selectedPosition >= tabItemViews.size) {
            logger.error("exposeTab, selectedPosition is invalid, selectedPosition=$selectedPosition, tabItemViews.size=${tabItemViews.size}")
            return
        }
        // 判断是否是首页
        if (context !is FlashAppHomePageActivity) {
            logger.warn("exposeTab, context is not FlashAppHomePageActivity, context=$context")
            return
        }
        logger.debug("exposeTab, selectedPosition=$selectedPosition, tabItemViews.size=${tabItemViews.size}")
    }

    /**
     * 更新Tab样式
     */
    private fun updateTabStyles() {
        // 首页与其他页面使用不同样式
        if (context is FlashAppHomePageActivity) {
            // On the home activity only text color and weight change, so each chip keeps the
            // background it got when it was built.
            for ((position, tabView) in tabItemViews.withIndex()) {
                if (position == selectedPosition) {
                    tabView.setTextColor(ColorToken.COLOR_TEXT_PRIMARY.color)

                    tabView.setTypeface(null, Typeface.BOLD)
                } else {
                    tabView.setTextColor(ColorToken.COLOR_TEXT_SECONDARY.color)
                    tabView.setTypeface(null, Typeface.NORMAL)
                }
            }
        } else {
            // On other hosts each chip's background is replaced too, using the height from the
            // layout params given to addView: COLOR_BUTTON_TOP for the selected chip and
            // COLOR_BG_QUERY for the rest.
            for ((position, tabView) in tabItemViews.withIndex()) {
                if (position == selectedPosition) {
                    tabView.setTextColor(ColorToken.COLOR_TEXT_DEEP.color)
                    tabView.setTypeface(null, Typeface.BOLD)
                    tabView.background = DrawableUtils.getShapeDrawable(tabView.layoutParams.height / 2f, ColorToken.COLOR_BUTTON_TOP.color)
                } else {
                    tabView.setTextColor(ColorToken.COLOR_TEXT_SECONDARY.color)
                    tabView.setTypeface(null, Typeface.NORMAL)
                    tabView.background = DrawableUtils.getShapeDrawable(tabView.layoutParams.height / 2f, ColorToken.COLOR_BG_QUERY.color)
                }
            }
        }

    }

    /**
     * 获取Tab配置
     */
    private fun getMyCollectionTabConfig():String {
        val context = this.context
        // A fixed JSON object with three tab entries; only its tabs array is returned, as JSON
        // text.
        val tabsConfig = """{"tabs":[{"name":"闪应用","tabId":"flashApp","selected":true,"extInfo":"扩展信息"},{"name":"灵光圈帖子","tabId":"favoritedPost","selected":false,"extInfo":"扩展信息"},{"name":"与灵光的对话","tabId":"chat","selected":false,"extInfo":"扩展信息"}]}"""

        logger.info("getMyCollectionTabConfig, config=${tabsConfig}")

        // A parse failure is logged and returns an empty string instead of throwing.
        return try {
            JSON.parseObject(tabsConfig).getString("tabs")
        } catch (e: Exception) {
            logger.error("getMyCollectionTabConfig, error", e)
            ""
        }
    }


    /**
     * 解析Tab数据
     */
    private fun parseTabItems(): MutableList<MyCollectionTabItem> {

        val tabConfig = getMyCollectionTabConfig()
        logger.debug("parseTabItems, tabConfig=$tabConfig")
        val items = mutableListOf<MyCollectionTabItem>()
        try{
            // Any throw while parsing into MyCollectionTabItem objects is logged and caught, which
            // leaves the returned list empty; generateTabItemViews then treats that as having no
            // tabs.
            val result = JSON.parseObject<ArrayList<MyCollectionTabItem>>(tabConfig, object :
                TypeReference<ArrayList<MyCollectionTabItem>>(){})
            logger.debug("parseTabItems, result=$result")
            if (result.isNotEmpty()) {
                items.addAll(result)
            }
        }catch(t:Throwable){
            logger.error("parseTabItems, error", t)
        }
        logger.debug("parseTabItems, items.size=${items.size}")
        return items
    }
}
