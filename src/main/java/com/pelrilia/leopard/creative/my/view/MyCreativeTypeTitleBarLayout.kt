/*
 * A title bar that lays out one text tab per entry of a JSON tab config and slides a thumb view
 * under the selected tab. reloadTabs parses the config, falling back to a fixed four-tab list,
 * then rebuilds the TextViews. Each TextView gets a TitleBarTypeClickListener built with its
 * index, and the companion onTabClick forwards into selectTab. With a bound ViewPager, taps only
 * change the page, and the pager's onPageSelected callback restyles the tabs, moves the thumb and
 * fires onTypeSelected. Without a pager, selectTab does that work itself. All of these methods
 * read selectedIndex and do nothing while it is outside tabViews.
 */
package com.pelrilia.leopard.creative.my.view

import com.pelrilia.leopard.creative.titlebar.TitleBarTypeClickListener
import android.content.Context
import android.graphics.Typeface
import android.support.v4.view.ViewPager
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView
import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken

/**
 * 我的作品分类标题栏
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class MyCreativeTypeTitleBarLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet?, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("MyCreativeTypeTitleBarLayout")

    /**
     * Both views come from the layout inflated in init, so that layout must contain these ids.
     */
    private val thumb: View
    private val tabContainer: LinearLayout

    /**
     * Kept index-aligned with tabItems by rebuildTabViews, which the thumb and styling code relies
     * on.
     */
    private var tabViews = mutableListOf<TextView>()
    private var tabItems = mutableListOf<TabItem>()

    /**
     * Stays null until bindViewPager succeeds; while null, selectTab drives the selection
     * directly.
     */
    private var viewPager: ViewPager? = null
    /**
     * Not reset by reloadTabs, so after a reload it may point past the new tabs until the next
     * selection.
     */
    private var selectedIndex = 0

    /** 外部监听并负责加载对应 Tab 的列表 */
    var onTypeSelected: ((String) -> Unit)? = null

    init {
        inflate(context, R.layout.biz_flash_app_view_mine_title_bar, this)
        thumb = findViewById(R.id.thumb)
        tabContainer = findViewById(R.id.ll_tab_container)
    }

    /** 重新解析 Tab 配置并重建 Tab 视图 */
    fun reloadTabs() {
        // Parsing must come first because rebuildTabViews reads tabItems. The rebuild styles tabs
        // from each item's selected flag rather than selectedIndex, and the thumb's width and
        // offset are not recomputed here.
        tabItems = parseTabs()
        rebuildTabViews()

        // 有数据时显示滑块
        thumb.visibility = if (tabItems.isEmpty()) View.INVISIBLE else View.VISIBLE
    }

    private fun parseTabs(): MutableList<TabItem> {
        val out = mutableListOf<TabItem>()
        try {
            val config =
                """{"tabs":[{"name":"闪应用","type":"FLASH_APP","selected":true}, {"name":"图片","type":"IMAGE","selected":false}, {"name":"视频","type":"VIDEO","selected":false}, {"name":"音乐","type":"MUSIC","selected":false}]}"""
            val root = JSON.parseObject(config)
            val arr = root.getJSONArray("tabs")
            // If "tabs" is not readable as an array, its raw string value is tried instead.
            val arrString = arr?.toJSONString() ?: root.getString("tabs")
            if (arrString.isNullOrEmpty()) {
                logger.error("parseTabs, tabsJson is empty, config=${config}")
                return defaultTabs()
            }
            // The TypeReference keeps the generic element type, so each entry is bound to TabItem
            // rather than a plain JSON object.
            val parsed = JSON.parseObject<ArrayList<TabItem>>(arrString, object : TypeReference<ArrayList<TabItem>>() {})
            if (parsed.isNotEmpty()) out.addAll(parsed)
            // An empty parse result, like any exception caught below, yields defaultTabs, so
            // callers always get a non-empty list.
            return if (out.isEmpty()) defaultTabs() else out
        } catch (t: Throwable) {
            logger.error("parseTabs error", t)
        }
        return defaultTabs()
    }

    private fun defaultTabs(): MutableList<TabItem> {
        return mutableListOf(
            TabItem(name = "闪应用",  type = "FLASH_APP", selected = true),
            TabItem(name = "图片", type = "IMAGE", selected = false),
            TabItem(name = "视频", type = "VIDEO", selected = false),
            TabItem(name = "音乐", type = "MUSIC", selected = false),
        )
    }

    private fun rebuildTabViews() {
        // Both the container and the view list are cleared together so indices cannot drift
        // between them.
        tabContainer.removeAllViews()
        tabViews.clear()
        if (tabItems.isEmpty()) {
            return
        }
        tabItems.forEachIndexed { index, item ->
            val tab = TextView(context).apply {
                setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14f)
                text = item.name
                gravity = Gravity.CENTER
                if (item.selected) {
                    setTextColor(ColorToken.COLOR_TEXT_DEEP.color)
                    setTypeface(null, Typeface.BOLD)
                    background = null
                } else {
                    setTextColor(ColorToken.COLOR_TEXT_SECONDARY.color)
                    setTypeface(null, Typeface.NORMAL)
                    setBackgroundResource(R.drawable.flash_app_mine_title_bar_thumb_bg_unselected)
                }
            }
            // Width is the measured text plus 32dp of padding. For example, 56px of text with
            // dp2px(32) = 96 gives 152px. Text measuring 0px or less falls back to the thumb width
            // dimen.
            val w = tab.paint.measureText(item.name).toInt().let { if (it <= 0) resources.getDimensionPixelSize(R.dimen.flash_app_mine_title_bar_thumb_width) else it + dp2px(32) }
            val h = resources.getDimensionPixelSize(R.dimen.flash_app_mine_title_bar_thumb_height)
            val lp = LinearLayout.LayoutParams(w, h)
            // Every tab after the first gets a 10dp leading gap, and translateThumbOffset adds
            // that marginStart when placing the thumb.
            if (index != 0) lp.marginStart = dp2px(10)
            tabViews.add(tab)
            tabContainer.addView(tab, lp)

            // 点击标题联动viewPager切换
            tab.setOnClickListener(TitleBarTypeClickListener(this, index))
        }
    }

    /**
     * 绑定 ViewPager，联动切换并自动刷新滑块位置
     */
    fun bindViewPager(viewPager: ViewPager?) {
        // Returning before the assignment leaves viewPager null, so taps keep working through
        // selectTab's pager-less branch.
        if (null == viewPager) {
            logger.warn("init, viewPager is null")
            return
        }

        // 必须保证绑定时 ViewPager 已经设置好 Adapter
        if (viewPager.adapter == null) {
            logger.error("init, viewPager.adapter is null")
            return
        }
        this.viewPager = viewPager
        // 初始化选中索引和位置
        selectedIndex = viewPager.currentItem
        syncThumbToSelected()
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageSelected(position: Int) {
                // Repeat selections of the same page are ignored, so the page change triggered by
                // selectTab runs the update exactly once.
                if (selectedIndex != position) {
                    selectedIndex = position
                    updateThumbWidthAndStyles()
                    translateThumbOffset()
                    fireTypeSelected()
                }
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}
            override fun onPageScrollStateChanged(state: Int) {}
        })
        // 初始触发一次回调
        fireTypeSelected()
    }

    private fun selectTab(index: Int, view: View) {
        viewPager?.let {
            val itemCount = it.adapter?.count ?: 0
            val currentItem = it.currentItem
            // With a pager, taps beyond the adapter count, a current item of -1, or a tap on the
            // current page are ignored. Setting currentItem then reaches onPageSelected, which
            // does the restyling.
            if (index >= itemCount || currentItem == -1 || currentItem == index) {
                return
            }
            it.currentItem = index
        } ?: run {
            if (selectedIndex == index) {
                return
            }
            selectedIndex = index
            updateThumbWidthAndStyles()
            translateThumbOffset()
            fireTypeSelected()
        }
    }

    private fun updateThumbWidthAndStyles() {
        if (selectedIndex < 0 || selectedIndex >= tabViews.size) {
            return
        }
        val selectedView = tabViews[selectedIndex]
        // The thumb always matches the selected tab's fixed layout width, as computed in
        // rebuildTabViews.
        thumb.layoutParams.width = selectedView.layoutParams.width
        thumb.requestLayout()
        for (i in tabViews.indices) {
            val view = tabViews[i]
            if (i == selectedIndex) {
                view.setTextColor(ColorToken.COLOR_TEXT_DEEP.color)
                view.setTypeface(null, Typeface.BOLD)
                view.background = null
            } else {
                view.setTextColor(ColorToken.COLOR_TEXT_SECONDARY.color)
                view.setTypeface(null, Typeface.NORMAL)
                view.setBackgroundResource(R.drawable.flash_app_mine_title_bar_thumb_bg_unselected)
            }
        }
    }

    /**
     * Does the same restyle and resize as updateThumbWidthAndStyles, and also repositions the
     * thumb; it is used once at bind time.
     */
    private fun syncThumbToSelected() {
        if (selectedIndex < 0 || selectedIndex >= tabViews.size) return
        // 更新所有 tab 样式
        for (index in tabViews.indices) {
            val view = tabViews[index]
            if (index == selectedIndex) {
                view.setTextColor(ColorToken.COLOR_TEXT_DEEP.color)
                view.setTypeface(null, Typeface.BOLD)
                view.background = null
            } else {
                view.setTextColor(ColorToken.COLOR_TEXT_SECONDARY.color)
                view.setTypeface(null, Typeface.NORMAL)
                view.setBackgroundResource(R.drawable.flash_app_mine_title_bar_thumb_bg_unselected)
            }
        }
        val selectedView = tabViews[selectedIndex]
        thumb.layoutParams.width = selectedView.layoutParams.width
        thumb.requestLayout()
        translateThumbOffset()
    }

    private fun fireTypeSelected() {
        onTypeSelected?.invoke(selectedType)
    }

    /** 当前选中的类别 */
    val selectedType: String
        get() {
            // Falls back to "IMAGE" when nothing is selectable, e.g. before reloadTabs or when the
            // pager has more pages than tabs.
            return tabItems.getOrNull(selectedIndex)?.type ?: "IMAGE"
        }

    private fun translateThumbOffset() {
        if (selectedIndex < 0 || selectedIndex >= tabViews.size) {
            return
        }
        var left = 0
        for (i in 0 until selectedIndex) {
            val child = tabViews[i]
            // The gap after tab i is stored as the marginStart of tab i+1.
            val rightMargin = if (i + 1 < tabViews.size) (tabViews[i + 1].layoutParams as ViewGroup.MarginLayoutParams).marginStart else 0
            val lp = child.layoutParams as ViewGroup.MarginLayoutParams
            // For widths 152 and 130 with 30px gaps, selecting index 2 gives (152+30)+(130+30) =
            // 342px.
            left += lp.width + rightMargin
        }
        // The offset is relative to the thumb's own laid-out position, which the layout is assumed
        // to align with the first tab.
        thumb.translationX = left.toFloat()
    }

    /** Tab 数据结构 */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    data class TabItem(
        var name: String = "",
        var type: String = "IMAGE",
        var selected: Boolean = false,
    )

    /**
     * Gives TitleBarTypeClickListener a static route into the private selectTab.
     */
    companion object {
        /** A tab tap (TitleBarTypeClickListener): the tab index selects it. */
        @JvmStatic fun onTabClick(titleBar: MyCreativeTypeTitleBarLayout, index: Int, view: View) = titleBar.selectTab(index, view)
    }

}
