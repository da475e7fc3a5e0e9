/*
 * Draws one text tab per configured item and keeps the selected tab in step with a ViewPager. At
 * construction the layout is inflated, the built-in JSON config is parsed into tab items, the
 * publish tab is dropped unless both feature flags are on, and one TextView per item is added to
 * the container. Calling init with a ViewPager that has an adapter copies its current page into
 * selectedPosition, styles the tabs, moves the thumb and then listens for page changes. A tab
 * click only sets the pager's current item; the restyling and the thumb move happen later, in
 * onPageSelected.
 */
package com.pelrilia.leopard.flashApp.fragment.record.view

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
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.config.FlashAppConfigHelper
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.flashApp.fragment.record.model.MineTabItem
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "biz,token",
    Level = "product",
    Product = "默认业务"
)
class MineTitleBarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    companion object {
        /**
         * Built-in config: a "tabs" array of two items with tabIds favorite and publish. It is the
         * only source parseTabItems reads, through getMineTabConfig.
         */
        const val DEFAULT_TAB_CONFIGS =
            "{\"tabs\":[{\"name\":\"我收藏的\",\"tabId\":\"favorite\",\"selected\":true,\"extInfo\":\"扩展信息\"},{\"name\":\"已发布的\",\"tabId\":\"publish\",\"selected\":false,\"extInfo\":\"扩展信息\"}]}"
    }

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("MineTitleBarLayout")

    /**
     * Highlight view under the selected tab, moved only by setting translationX in animThumb.
     */
    private lateinit var thumbView: View
    private lateinit var tabContainer: LinearLayout
    /**
     * Matches tabItems index for index. It is rebuilt by generateTabItemViews, and every position
     * check compares against its size.
     */
    private val tabItemViews: MutableList<TextView> = mutableListOf()

    private var selectedItemView: TextView? = null
    /**
     * Index into tabItemViews that is taken as equal to the pager's page index, so pages must be
     * in the same order as tabItems.
     */
    private var selectedPosition: Int = 0

    // viewPager
    private var viewPager: ViewPager? = null

    // tab item 列表
    lateinit var tabItems: List<MineTabItem>
        private set

    init {
        View.inflate(context, R.layout.biz_flash_app_view_mine_title_bar, this)
        thumbView = findViewById(R.id.thumb)
        tabContainer = findViewById(R.id.ll_tab_container)
        // tabItems must be assigned before generateTabItemViews reads it, and both steps need the
        // views found above.
        tabItems = parseTabItems()
        generateTabItemViews()
    }

    /**
     * Sums, for each tab before the selected one, its layout width plus the start margin of the
     * tab after it. With width W and a margin of m px, position 1 gives W + m and position 2 gives
     * 2W + 2m.
     */
    private fun animThumb() {
        logger.debug("animThumb, selectedPosition=$selectedPosition, tabItemViews.size=${tabItemViews.size}")
        // 非法下标
        if (selectedPosition < 0 || selectedPosition >= tabItemViews.size) {
            logger.error("animThumb, selectedPosition is invalid")
            return
        }
        var translationX = 0
        for (i in 0 until selectedPosition) {
            // 尝试获取下一个 view
            val nextItemView = tabItemViews.getOrNull(i + 1)
            // Because i + 1 <= selectedPosition < size, the next view always exists inside this
            // loop.
            val nextItemViewLP = nextItemView?.let { it.layoutParams as ViewGroup.MarginLayoutParams }
            // 累加当前 view 的宽度和间距
            val currentItemViewLP = tabItemViews[i].layoutParams as ViewGroup.MarginLayoutParams
            // Uses the width stored in the layout params rather than the measured width, so the
            // offset is known before layout has run.
            translationX += currentItemViewLP.width + (nextItemViewLP?.marginStart ?: 0)
        }
        // 将改变量应用到 thumb 上
        thumbView.translationX = translationX.toFloat()
    }

    private fun generateTabItemViews() {
        logger.debug("generateTabItemViews, tabItems.size=${tabItems.size}, tabItems=$tabItems")
        // 清空原有 tab
        tabContainer.removeAllViews()
        tabItemViews.clear()
        if (tabItems.isEmpty()) {
            logger.warn("generateTabItemViews, tabItems is empty")
            return
        }
        // 动态添加 tab
        for (i in tabItems.indices) {
            val tab = tabItems[i]
            // 构建 textView
            val tabItemView = TextView(context).apply {
                textSize = 14f
                text = tab.name
                gravity = Gravity.CENTER
            }
            // 添加 marginstart
            val itemWidth = resources.getDimensionPixelSize(R.dimen.flash_app_mine_title_bar_thumb_width)
            val itemHeight = resources.getDimensionPixelSize(R.dimen.flash_app_mine_title_bar_thumb_height)
            val lp = LinearLayout.LayoutParams(itemWidth, itemHeight).apply {
                // Only tabs after the first get the 4dp gap, and animThumb adds this same margin
                // when summing offsets.
                if (i != 0) {
                    marginStart = dp2px(4)
                }
            }
            tabItemViews.add(tabItemView)
            // 添加 tab
            tabContainer.addView(tabItemView, lp)
            // 注册事件点击
            tabItemView.setOnClickListener {
                logger.debug("tabItem click, position=$i, tabName=${tab.name}")
                // 直接点击联动 viewPager
                val lViewPager = viewPager
                if (lViewPager == null) {
                    logger.error("tabItem click, viewPager is null")
                    return@setOnClickListener
                }
                // viewPage 状态
                val pageCount = lViewPager.adapter?.count ?: 0
                val curPageItem = lViewPager.currentItem
                logger.debug("tabItem click, position=$i, tabName=${tab.name}, pageCount=$pageCount, currentItem=$curPageItem")
                // 前置校验数据合法
                if (i < pageCount && curPageItem != -1 && curPageItem != i) {
                    // 模拟滑动 viewPage
                    lViewPager.currentItem = i
                }
            }
        }
    }

    private fun getMineTabConfig(): String {
        logger.info("getMineTabConfig=${DEFAULT_TAB_CONFIGS}")
        // On a parse failure it logs the error and returns an empty string instead of throwing.
        return try {
            val jsonObj = JSON.parseObject(DEFAULT_TAB_CONFIGS)
            // Returns the "tabs" array as raw JSON text, which parseTabItems parses again into
            // MineTabItem objects.
            return jsonObj.getString("tabs")
        } catch (e: Exception) {
            logger.error("getMineTabConfig, error", e)
            ""
        }
    }

    /**
     * Same restyling as updateTabViews, followed by a thumb move. It is called once, from init.
     */
    private fun initTabViews() {
        logger.debug("initTabViews, selectedPosition=${selectedPosition}, tabItemViews.size=${tabItemViews.size}")
        // 非法下标
        if (selectedPosition < 0 || selectedPosition >= tabItemViews.size) {
            logger.error("initTabViews, selectedPosition is invalid")
            return
        }
        // 修改选中态
        selectedItemView = tabItemViews[selectedPosition]
        for ((index, tabItemView) in tabItemViews.withIndex()) {
            if (index == selectedPosition) {
                tabItemView.setTextColor(ColorToken.COLOR_TEXT_DEEP.color)
                tabItemView.setTypeface(null, Typeface.BOLD)
            } else {
                tabItemView.setTextColor(ColorToken.COLOR_TEXT_SECONDARY.color)
                tabItemView.setTypeface(null, Typeface.NORMAL)
            }
        }

        // 处理translate的位移
        animThumb()
    }

    private fun parseTabItems(): List<MineTabItem> {
        val tabConfig = getMineTabConfig()
        logger.debug("parseTabItems, tabConfig=$tabConfig")
        val items = mutableListOf<MineTabItem>()
        // Catching Throwable means any parse failure leaves items empty, so no tabs are generated.
        try {
            val result = JSON.parseObject(
                tabConfig,
                object : TypeReference<ArrayList<MineTabItem>>() {})
            logger.debug("parseTabItems, result=$result")
            // 结果非空时加入列表
            if (result.isNotEmpty()) {
                items.addAll(result)
            }
        } catch (t: Throwable) {
            logger.error("parseTabItems, error", t)
        }
        logger.debug("parseTabItems, items.size=${items.size}")

        // 非空前提下，根据配置 enableFlashAppSquare 决定是否允许显示已发布
        val enableFlashAppSquare = FlashAppConfigHelper.isEnabledByDefaultOn()
        val enableFlashAppPublish = FlashAppConfigHelper.isEnabledByDefault()
        logger.info("parseTabItems, enableFlashAppSquare=$enableFlashAppSquare, isFlashAppPublishEnable=$enableFlashAppPublish")

        // The publish tab stays only when both flags are true. For example, if the default-on flag
        // is true but the other is false, only favorite remains, and the pager's pages must match
        // this shorter list.
        if (!enableFlashAppSquare || !enableFlashAppPublish) {
            val removed = items.removeIf {
                // 已发布的 tabId 为 publish
                it.tabId == "publish"
            }
            logger.debug("parseTabItems, enableFlashAppSquare is false, removed=$removed, items.size=${items.size}")
        }
        return items
    }

    /**
     * The selected tab gets deep text and bold, all others get secondary text and normal weight.
     * This method does not move the thumb, so onPageSelected calls animThumb after it.
     */
    private fun updateTabViews() {
        logger.debug("updateTabViews, selectedPosition=${selectedPosition}, tabItemViews.size=${tabItemViews.size}")
        // 非法下标
        if (selectedPosition < 0 || selectedPosition >= tabItemViews.size) {
            logger.error("updateTabViews, selectedPosition is invalid")
            return
        }
        // 修改选中态
        selectedItemView = tabItemViews[selectedPosition]
        for ((index, tabItemView) in tabItemViews.withIndex()) {
            if (index == selectedPosition) {
                tabItemView.setTextColor(ColorToken.COLOR_TEXT_DEEP.color)
                tabItemView.setTypeface(null, Typeface.BOLD)
            } else {
                tabItemView.setTextColor(ColorToken.COLOR_TEXT_SECONDARY.color)
                tabItemView.setTypeface(null, Typeface.NORMAL)
            }
        }
    }

    /**
     * A null pager, or one without an adapter, leaves viewPager unset. Tab clicks then only log an
     * error and the bar never follows page changes.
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

        // 初始化 selectedPosition
        selectedPosition = viewPager.currentItem
        logger.debug("init, selectedPosition=$selectedPosition")
        initTabViews()
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {
            }

            override fun onPageSelected(position: Int) {
                logger.debug("onPageSelected, position=$position, selectedPosition=$selectedPosition")
                // Skips restyling when the new page equals the one already selected, such as the
                // page taken at init.
                if (selectedPosition != position) {
                    selectedPosition = position
                    // ViewPage 切换时，对齐 TitleBar 的下标标注。
                    updateTabViews()
                    animThumb()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }

}
