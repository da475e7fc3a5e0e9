/*
 * Shows a row of pill-shaped text tabs and keeps their highlight in step with a ViewPager's
 * current page. resetTabs loads four default items, and generateTabViews rebuilds one TextView per
 * item in the inflated container, giving each a click listener that carries its index.
 * bindViewPager stores the pager, copies its current page into selectedPosition, and restyles the
 * tabs whenever another page is selected. handleTabClick switches the stored pager to a requested
 * tab index. Tabs should be generated before bindViewPager, because updateTabViews rejects any
 * position that has no built tab view.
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
import android.widget.TextView
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.minetab.CreativeHistoryTitleBarClickListener
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken
import com.pelrilia.leopard.utils.DrawableUtils

/**
 * 闪应用历史创作titleBar
 */
class CreativeHistoryTitleBarLayout : FrameLayout {

    /**
     * Set only by bindViewPager; while it is null, handleTabClick returns without doing anything.
     */
    private var viewPager: ViewPager? = null
    /**
     * Index of the highlighted tab, mirroring the pager's page; onPageSelected compares against it
     * so an unchanged page causes no restyle.
     */
    private var selectedPosition: Int = 0
    private val logger: Logger =
        ServiceLoader.findGlobalService(Logger::class).tag("CreativeHistoryTitleBarLayout")
    /**
     * Matches tabItems index for index; generateTabViews rebuilds it and updateTabViews restyles
     * from it.
     */
    private val tabViews = mutableListOf<TextView>()
    var tabItems: List<TabItem> = mutableListOf()
        private set

    private var tabContainer: LinearLayout

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context, attrs, defStyleAttr
    ) {
        // Inflation must run before findViewById, or the container lookup below finds nothing.
        View.inflate(context, R.layout.biz_flash_app_view_mine_sub_title_bar, this)
        tabContainer = findViewById(R.id.ll_tab_container)
    }

    /**
     * Replaces any existing tabs; the first tab is bold because of its selected flag, not because
     * of selectedPosition.
     */
    fun resetTabs() {
        tabItems = createDefaultTabItems()
        generateTabViews()
    }

    fun createDefaultTabItems(): List<TabItem> {
        return mutableListOf(
            TabItem("闪应用", "FLASH_APP", true),
            TabItem("图片", "IMAGE", false),
            TabItem("视频", "VIDEO", false),
            TabItem("音乐", "MUSIC", false),
        )
    }

    /**
     * Clearing both the container and tabViews first keeps repeated calls from duplicating tabs;
     * with no items the bar is left empty.
     */
    fun generateTabViews() {
        tabContainer.removeAllViews()
        tabViews.clear()
        if (tabItems.isEmpty()) {
            logger.warn("generateTabViews, tabItems is empty")
            return
        }
        for ((index, tabItem) in tabItems.withIndex()) {
            val tabView =
                TextView(context).apply {
                    textSize = 13f
                    text = tabItem.name
                    gravity = Gravity.CENTER

                    // Initial style comes from TabItem.selected, so it can differ from
                    // selectedPosition until updateTabViews runs.
                    if (tabItem.selected) {
                        setTextColor(ColorToken.COLOR_TEXT_PRIMARY.color)
                        setTypeface(null, Typeface.BOLD)
                    } else {
                        setTextColor(ColorToken.COLOR_TEXT_SECONDARY.color)
                        setTypeface(null, Typeface.NORMAL)
                    }
                }
            val textWidth = tabView.paint.measureText(tabItem.name).toInt()
            // Text width plus horizontal padding, or a fixed width when the text has no width
            val width = when (textWidth > 0) {
                // For example, text measuring 52 px gets a width of 52 px plus 28dp of padding.
                true -> textWidth + 28.dp2px()
                false -> 80.dp2px()
            }

            val height = 28.dp2px()
            val params = LinearLayout.LayoutParams(width, height).apply {
                // The margin goes only between tabs, so the first tab sits flush with the
                // container start.
                if (index != 0) {
                    marginStart = 8.dp2px()
                }
            }
            // Half the height gives fully rounded ends, e.g. a 28dp height gives a 14dp radius.
            val radius = height / 2f
            val bgShape = DrawableUtils.getShapeDrawable(
                radius = radius, ColorToken.COLOR_BG_LOADING.color
            )

            tabView.background = bgShape
            tabViews.add(tabView)
            tabContainer.addView(
                tabView, params
            )
            tabView.setOnClickListener(CreativeHistoryTitleBarClickListener(this, index))
        }
    }

    /**
     * A null pager or one without an adapter is logged and not stored; each successful call adds
     * another page listener.
     */
    fun bindViewPager(viewPager: ViewPager?) {
        if (viewPager == null) {
            logger.warn("init, viewPager is null")
            return
        }
        if (viewPager.adapter == null) {
            logger.error("init, viewPager.adapter is null")
            return
        }
        this.viewPager = viewPager
        selectedPosition = viewPager.currentItem
        updateTabViews()

        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
            }

            override fun onPageSelected(position: Int) {
                if (selectedPosition != position) {
                    selectedPosition = position
                    updateTabViews()
                }
            }
        })
    }

    fun updateTabViews() {
        // This fails when the pager is bound before tabs exist or has more pages than tabs;
        // styling is then left unchanged.
        if (selectedPosition < 0 || selectedPosition >= tabViews.size) {
            logger.error("updateTabViews, selectedPosition is invalid")
            return
        }
        for (index in tabViews.indices) {
            val tabView = tabViews[index]
            if (index == selectedPosition) {
                tabView.setTextColor(ColorToken.COLOR_TEXT_PRIMARY.color)
                tabView.setTypeface(null, Typeface.BOLD)
            } else {
                tabView.setTextColor(ColorToken.COLOR_TEXT_SECONDARY.color)
                tabView.setTypeface(null, Typeface.NORMAL)
            }
        }
    }

    companion object {
        @JvmStatic
        fun handleTabClick(layout: CreativeHistoryTitleBarLayout, index: Int, view: View?) {
            // An index at or beyond the adapter count is ignored, e.g. tapping index 3 with three
            // pages; changing currentItem fires onPageSelected, which restyles the tabs.
            val pager = layout.viewPager ?: return
            val itemCount = pager.adapter?.count ?: 0
            val oldIndex = pager.currentItem
            if (index < itemCount && oldIndex != -1 && oldIndex != index) {
                pager.currentItem = index
            }
        }
    }

    /**
     * Only selected is read here, for the initial style; type is not read in this class.
     */
    data class TabItem(
        val name: String,
        val type: String,
        val selected: Boolean,
    )
}
