/*
 * Builds a title bar with a back button and a row of tab labels inside a horizontal scroll view,
 * and keeps the selected label and a sliding thumb in step with a ViewPager. Tab data comes from a
 * fixed JSON string read through tabConfig, parsed by parseTabItems, and turned into sized
 * TextViews by generateTabItemViews; updateTabItems runs these steps in that order.
 * init(viewPager) then reads the pager's current page into selectedPosition, colours the tabs,
 * places the thumb and listens for page changes. selectedPosition and tabViews are the shared
 * state, and every styling or thumb step range-checks the position against tabViews, so tabs must
 * be generated before init or the initial selection is only logged as an error.
 */
package com.pelrilia.leopard.flashApp.user.relation

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.alipay.mobile.commonui.widget.APHorizontalScrollView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.relation.RelationTitleBarClickListener
import com.pelrilia.leopard.relation.TitleBarClickListener
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.flashApp.user.relation.model.FlashAppUserRelationTabItem
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken
import com.pelrilia.leopard.utils.DisplayUtils

/**
 * 标题栏布局，包含返回按钮和Tab切换
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class FlashAppUserRelationTitleBarLayout @JvmOverloads constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0) : FrameLayout(context, attrs, defStyleAttr) {
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("FlashAppUserRelationTitleBarLayout")
    /**
     * Index of the highlighted tab, set from viewPager.currentItem in init and from
     * onPageSelected; it indexes tabViews, so each reader checks it against tabViews.indices
     * first.
     */
    private var selectedPosition = 0
    // 滑块view
    private lateinit var thumbView: View
    // 已选中的tab
    private var selectedTab: TextView? = null
    // Tab容器
    private lateinit var tabContainer: LinearLayout
    private lateinit var scrollView: APHorizontalScrollView

    private lateinit var scrollParent: ViewGroup
    /**
     * Kept so the companion tabItemClick can switch pages; stays null until init succeeds, and
     * until then a tab tap only logs an error.
     */
    private var viewPager: ViewPager? = null

    /**
     * Written only by updateTabItems; generateTabItemViews builds one TextView per entry in list
     * order.
     */
    var tabItems: List<FlashAppUserRelationTabItem> = emptyList()
        private set
    // Tab视图列表
    private val tabViews: MutableList<TextView> = ArrayList()

    // Tab配置字符串（JSON）
    val tabConfig: String
        // 获取tab配置字符串
        get() {
            // Parses a fixed JSON object and returns the raw text of its tabs array, two entries
            // with the first marked selected; on a parse failure an empty string is returned
            // instead.
            try {
                return JSON.parseObject("{" +
                        "\"tabs\":[" +
                        "{\"name\":\"关注\",\"tabId\":\"follow\",\"selected\":true,\"extInfo\":\"{}\"}," +
                        "{\"name\":\"粉丝\",\"tabId\":\"fans\",\"selected\":false,\"extInfo\":\"{}\"}" +
                        "]}").getString("tabs")
            } catch (e: Exception) {
                logger.error("getTabConfig, error", e)
                return ""
            }
        }

    init {
        // Inflates into this FrameLayout; every findViewById below depends on ids in that layout.
        inflate(context, R.layout.biz_flash_app_user_relation_title_bar, this)

        setBackgroundColor(ColorToken.COLOR_BG_PRIMARY.color)
        val statusBarHeight = DisplayUtils.getStatusBarHeight(context)

        val root = findViewById<View>(R.id.root)
        // If root is missing or its params are not FrameLayout params, the status bar offset is
        // skipped without any log.
        val lp = root?.layoutParams as? LayoutParams

        lp?.apply {
            topMargin = statusBarHeight
        }

        thumbView = findViewById(R.id.thumb)
        tabContainer = findViewById(R.id.ll_tab_container)
        scrollView = findViewById(R.id.scroll_view)
        scrollParent = findViewById(R.id.fl_scroll_parent)

        findViewById<View>(R.id.back)?.let {
            it.setOnClickListenerWithDebounce(TitleBarClickListener(this, context))
        }
    }

    /**
     * Places the thumb under the selected tab and grows it from zero width: the offset is the sum
     * of all earlier tab widths plus half the spare room in the selected tab. Example: widths 100
     * and 120 px, a 40 px thumb and position 1 give 100 + (120 - 40) / 2 = 140 px.
     */
    private fun animThumb() {
        if (selectedPosition !in tabViews.indices) {
            logger.error("animThumb, selectedPosition is invalid")
            return
        }
        // Cancels any running scale animation so a new page change restarts from scale 0 rather
        // than continuing an earlier one.
        thumbView.animate().cancel()
        val slideWidth = resources.getDimensionPixelSize(R.dimen.flash_app_playground_title_bar_thumb_width)
        var offsetDp = 0
        for (i in 0 until selectedPosition) {
            // Widths come from the layout params set in generateTabItemViews, not from measured
            // sizes, so the sum is available before layout has run.
            offsetDp += tabViews[i].layoutParams.width
        }
        val thumbOffset = offsetDp + (tabViews[selectedPosition].layoutParams.width - slideWidth) / 2

        thumbView.translationX = thumbOffset.toFloat()
        thumbView.scaleX = 0f
        thumbView.animate().scaleX(1f).start()
    }

    /**
     * 重新设置Tab Items
     */
    fun updateTabItems() {
        // Views are rebuilt from the fresh list, and the thumb is hidden when there is zero or one
        // tab.
        tabItems = parseTabItems()
        generateTabItemViews()
        thumbView.visibility = if (tabItems.size > 1) View.VISIBLE else View.GONE
    }

    /**
     * 创建标题item
     */
    fun generateTabItemViews() {
        logger.debug("generateTabItemViews, tabItems.size=${tabItems.size}")

        // Clears old views first so repeated calls do not duplicate tabs; tabViews must stay
        // index-aligned with tabItems and the container's children.
        tabContainer.removeAllViews()
        tabViews.clear()

        if (tabItems.isEmpty()) {
            logger.warn("generateTabItemViews, tabItems is empty")
            return
        }

        // 每个Tab左右两侧留白之和
        val tabItemHMargin = dp2px(28)
        var itemTotalWidth = 0f

        for ((curPosition, tabItem) in tabItems.withIndex()) {
            val tabTextView = TextView(context)
            tabTextView.setTextSize(16f)
            tabTextView.text = tabItem.name
            tabTextView.gravity = Gravity.CENTER_HORIZONTAL
            tabTextView.setPadding(0, dp2px(8), 0, 0)
            tabTextView.setTypeface(null, Typeface.BOLD)

            // Width is the bold text's measured width plus the combined side margin; e.g. 60 px of
            // text with dp2px(28) = 84 px gives a 144 px tab.
            val itemWidth = tabTextView.paint.measureText (tabItem.name) + tabItemHMargin
            val tabTextViewLp = LinearLayout.LayoutParams(itemWidth.toInt(), ViewGroup.LayoutParams.MATCH_PARENT)
            tabViews.add(tabTextView)

            tabContainer.addView(tabTextView, tabTextViewLp)
            itemTotalWidth += itemWidth
            tabTextView.setOnClickListener(RelationTitleBarClickListener(this, curPosition, tabItem))
        }

        // 重置滚动的居中模式
        val horizontalMargin = dp2px(24)
        // Usable width is the screen minus 24dp on each side.
        val scrollWidth = DisplayUtils.getScreenWidth(context) - horizontalMargin * 2
        val firstScrollChild = scrollView.getChildAt(0)

        if (firstScrollChild == null) {
            logger.error("generateTabItemViews, scrollView child is null")
            return
        }
        // The last tab's margin is left out of the comparison; e.g. two 144 px tabs with an 84 px
        // margin count as 204 px, which on a 1080 px screen with 72 px sides (936 px usable) is
        // narrower, so the row is centred.
        if (itemTotalWidth - tabItemHMargin < scrollWidth) {
            // Tab总宽度未超出可滚动宽度时，scrollView内容居中
            val flLayoutParams = firstScrollChild.layoutParams as LayoutParams
            flLayoutParams.gravity = Gravity.CENTER

            //重置可滚动区域
            val parentLayoutParams = scrollParent.layoutParams as MarginLayoutParams
            // Scroll parent margins are cleared only in the centred case; the other branch leaves
            // them unchanged.
            parentLayoutParams.marginStart = 0
            parentLayoutParams.marginEnd = 0
        } else {
            // Tab总宽度超出时取消scrollView的居中模式
            val flLayoutParams = firstScrollChild.layoutParams as LayoutParams
            flLayoutParams.gravity = Gravity.NO_GRAVITY
        }
    }


    /**
     * Needs a pager with an adapter; otherwise the pager is not kept and tab taps stay inert. Call
     * after updateTabItems, since initTabViews indexes tabViews. Each call adds another
     * page-change listener.
     */
    fun init(viewPager: ViewPager?) {
        if (viewPager == null) {
            logger.warn("init, viewPager is null")
            return
        }

        if (viewPager.adapter == null) {
            logger.error("init, viewPager.adapter is null")
            return
        }

        this.viewPager = viewPager
        // 初始化默认位置
        selectedPosition = viewPager.currentItem
        logger.debug("init, selectedPosition=$selectedPosition")
        initTabViews()

        // 监听ViewPager滑动事件
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            /**
             * 页面切换时，更新选中的 TAB，并重置滑块的位移
             */
            override fun onPageSelected(position: Int) {
                logger.debug("onPageSelected, position=$position, selectedPosition=$selectedPosition")
                // Skips work when the pager reports the page already selected, such as the
                // position init has just applied.
                if (selectedPosition != position) {
                    selectedPosition = position
                    updateTabViews()
                    animThumb()
                }
            }
        })
    }

    /**
     * 设置初始选中状态
     */
    fun initTabViews() {
        // 设置初始选中状态
        if (selectedPosition !in tabViews.indices) {
            logger.error("initTabViews, selectedPosition is invalid")
            return
        }

        // 标记当前选中的TAB
        selectedTab = tabViews[selectedPosition]

        for ((index, tab) in tabViews.withIndex()) {
            val colorRes = if (index == selectedPosition) {
                ColorToken.COLOR_TEXT_PRIMARY
            } else {
                ColorToken.COLOR_TEXT_SECONDARY
            }
            tab.setTextColor(colorRes.color)
        }

        // Same offset formula as animThumb, but the thumb is placed directly with no scale
        // animation, so the initial state shows no growth effect.
        val slideWidth = resources.getDimensionPixelSize(R.dimen.flash_app_playground_title_bar_thumb_width)
        var offsetDp = 0
        for (i in 0 until selectedPosition) {
            offsetDp += tabViews[i].layoutParams.width
        }
        val thumbOffset = offsetDp + (tabViews[selectedPosition].layoutParams.width - slideWidth) / 2
        thumbView.translationX = thumbOffset.toFloat()
    }

    /**
     * 从Tab配置字符串中解析Tab数据
     */
    private fun parseTabItems(): List<FlashAppUserRelationTabItem> {
        val tabConfig = this.tabConfig
        logger.debug("parseTabItems, tabConfig=$tabConfig")
        val tabItems = ArrayList<FlashAppUserRelationTabItem>()
        try {
            // TypeReference keeps the generic element type so fastjson builds
            // FlashAppUserRelationTabItem objects; any exception or error is logged and the
            // returned list stays empty.
            val result: ArrayList<FlashAppUserRelationTabItem> = JSON.parseObject(tabConfig, object : TypeReference<ArrayList<FlashAppUserRelationTabItem>>() {})
            if (result.isNotEmpty()) {
                tabItems.addAll(result)
            }
        } catch (th: Throwable) {
            logger.error("parseTabItems, error", th)
        }
        return tabItems
    }

    /**
     * 刷新Tab选中状态
     */
    private fun updateTabViews() {
        // Only recolours tabs; thumb movement is left to the caller, which runs animThumb right
        // after.
        if (selectedPosition !in tabViews.indices) {
            logger.error("updateTabViews, selectedPosition is invalid")
            return
        }
        selectedTab = tabViews[selectedPosition]
        for ((index, tab) in tabViews.withIndex()) {
            val colorRes = if (index == selectedPosition) {
                ColorToken.COLOR_TEXT_PRIMARY
            } else {
                ColorToken.COLOR_TEXT_SECONDARY
            }
            tab.setTextColor(colorRes.color)
        }
    }

    companion object {
        /** Back button (relation/TitleBarClickListener): finishes only when the hosting context is an Activity. */
        @JvmStatic
        fun a(layout: FlashAppUserRelationTitleBarLayout, context: Context, view: View) {
            layout.logger.debug("onBackClick")
            (context as? Activity)?.finish()
        }

        /** Tab tap (relation/RelationTitleBarClickListener). */
        @JvmStatic
        fun tabItemClick(layout: FlashAppUserRelationTitleBarLayout, curPosition: Int, tabItem: FlashAppUserRelationTabItem, view: View) {
            layout.logger.debug("tabItem click, position=$curPosition, tabName=${tabItem.name}")
            val pager: ViewPager = layout.viewPager ?: run {
                layout.logger.error("tabItem click, viewPager is null")
                return
            }

            // A missing adapter counts as zero pages, so no tap switches pages; a tap is also
            // ignored when its position is out of range or already current, and the switch is not
            // animated.
            val tabCount = pager.adapter?.count ?: 0
            val currentItem = pager.currentItem
            if (curPosition < tabCount && currentItem != -1 && currentItem != curPosition) {
                pager.setCurrentItem(curPosition, false)
            }
        }
    }
}
