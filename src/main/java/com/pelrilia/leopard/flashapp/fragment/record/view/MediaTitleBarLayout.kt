/*
 * Builds a row of text tabs with a sliding thumb under the selected tab, and keeps it in step with
 * a ViewPager. reloadTabs parses a built-in JSON tab list into tabItems and creates one TextView
 * per item in tabViews. bindViewPager then reads the pager's current page, styles the tabs, places
 * the thumb and listens for page changes. Tab clicks go through handleTabClick, which changes the
 * pager's page. Call reloadTabs before bindViewPager, because initTabViews returns early while
 * tabViews is empty.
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

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.flashApp.fragment.record.model.MediaTabItem
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.minetab.MediaTitleBarClickListener
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken

/**
 * Description: 媒体库title bar布局
 */
@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
class MediaTitleBarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0,
): FrameLayout(context, attrs, defStyleAttr) {
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("MediaTitleBarLayout")
    /**
     * Holds the TextViews in the same order as tabItems, so a pager page index and a tab index
     * refer to the same tab.
     */
    private val tabViews = mutableListOf<TextView>()
    /**
     * Starts at 0 and is replaced by the pager's currentItem on binding. Every styling and thumb
     * method checks it against tabViews before use.
     */
    private var selectedPosition = 0
    private var selectedTextView: TextView? = null
    var tabItems: List<MediaTabItem> = mutableListOf()
        private set
    private lateinit var thumbView: View
    private lateinit var tabContainer: LinearLayout
    private var viewPager: ViewPager? = null

    /**
     * Assigns the lateinit views as soon as the layout is inflated into this FrameLayout, so later
     * methods can use them without checks.
     */
    init {
        View.inflate(context, R.layout.biz_flash_app_view_mine_title_bar, this)
        thumbView = findViewById(R.id.thumb)
        tabContainer = findViewById(R.id.ll_tab_container)
    }

    /**
     * 绑定ViewPager
     */
    fun bindViewPager(viewPager: ViewPager?) {
        if (viewPager == null) {
            logger.warn("init, viewPager is null")
            return
        }
        // A pager without an adapter is rejected, because handleTabClick reads the page count from
        // the adapter.
        if (viewPager.adapter == null) {
            logger.error("init, viewPager.adapter is null")
            return
        }
        this.viewPager = viewPager
        selectedPosition = viewPager.currentItem
        // Styles the tabs and places the thumb once for the starting page; the listener below only
        // handles later page changes.
        initTabViews()
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int,
            ) {
            }

            // Repeated or unchanged selections are skipped. Otherwise the width and colours are
            // updated before the thumb is moved, since moveThumb only sets translationX.
            override fun onPageSelected(position: Int) {
                if (selectedPosition != position) {
                    selectedPosition = position
                    updateTabViews()
                    moveThumb()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {
            }
        })
    }


    /**
     * 设置tab数据
     */
    fun reloadTabs() {
        tabItems = parseTabItems()
        generateTabItemViews()
        // Hides the thumb when parsing gives no items, so it does not appear under an empty row.
        thumbView.visibility = if(tabItems.isEmpty())INVISIBLE else VISIBLE
    }

    private fun getTabConfig(): String {
        // The config is a fixed JSON object with three tabs, whose tabIds are image, video and
        // flashApp.
        val config = "{\"tabs\":[{\"name\":\"图片\",\"tabId\":\"image\",\"selected\":true,\"extInfo\":\"\"},{\"name\":\"视频\",\"tabId\":\"video\",\"selected\":false,\"extInfo\":\"\"},{\"name\":\"闪应用\",\"tabId\":\"flashApp\",\"selected\":false,\"extInfo\":\"\"}]}"
        logger.info("getTabConfig=$config")
        return try {
            // Returns only the "tabs" array as a JSON string, which parseTabItems turns into
            // items. Any failure returns an empty string, and parseTabItems then logs the failure
            // and returns an empty list.
            JSON.parseObject(config).getString("tabs")!!
        } catch (e: Exception) {
            logger.error("getTabConfig error", e)
            ""
        }
    }

    private fun generateTabItemViews() {
        tabContainer.removeAllViews()
        tabViews.clear()
        // Old views are already removed at this point, so an empty list leaves an empty row.
        if (tabItems.isEmpty()) {
            logger.warn("generateTabItemViews, tabItems empty")
            return
        }
        tabItems.forEachIndexed { index, tabItem ->
            val itemView = TextView(context)
            itemView.textSize = 14f
            itemView.text = tabItem.name
            itemView.gravity = Gravity.CENTER
            val textWidth = itemView.paint.measureText(tabItem.name).toInt()
            // Tab width is the measured text width plus 32.dp2px(). For example, 28px of text with
            // 64px of padding gives 92px. Text that measures 0 uses the thumb-width dimension
            // instead.
            val tabItemWidth = if (textWidth <= 0) {
                resources.getDimensionPixelSize(R.dimen.flash_app_mine_title_bar_thumb_width)
            } else {
                textWidth + 32.dp2px()
            }
            val tabItemHeight =
                resources.getDimensionPixelSize(R.dimen.flash_app_mine_title_bar_thumb_height)
            val itemVLayoutParams = LinearLayout.LayoutParams(tabItemWidth, tabItemHeight)
            // Only tabs after the first get a start margin, which moveThumb adds into its offset.
            if (index!= 0) {
                itemVLayoutParams.marginStart = 4.dp2px()
            }
            tabViews.add(itemView)
            tabContainer.addView(itemView, itemVLayoutParams)
            itemView.setOnClickListener(MediaTitleBarClickListener(this, index))
        }
    }

    /**
     * Sets the thumb width from the selected tab's explicit width, and sets the highlight colours.
     */
    private fun initTabViews() {
        if (selectedPosition < 0 || selectedPosition >= tabViews.size) {
            logger.error("initTabViews, selectedPosition invalid: $selectedPosition, size=${tabViews.size}")
            return
        }
        val selectTabView = tabViews[selectedPosition]
        selectedTextView = selectTabView
        tabViews.forEachIndexed { index, textView ->
            if (index == selectedPosition) {
                textView.setTextColor(ColorToken.COLOR_TEXT_DEEP.getColor())
                textView.setTypeface(null, Typeface.BOLD)
            } else {
                textView.setTextColor(ColorToken.COLOR_TEXT_SECONDARY.getColor())
                textView.setTypeface(null, Typeface.NORMAL)
            }
        }
        // These layout params are changed in place, and requestLayout makes the new width take
        // effect.
        var selectedLayoutParams = thumbView.layoutParams
        val tabLp = selectTabView.layoutParams
        selectedLayoutParams.width = tabLp.width
        thumbView.requestLayout()
        moveThumb()
    }

    private fun parseTabItems(): List<MediaTabItem> {
        val tabConfig = getTabConfig()
        val items = mutableListOf<MediaTabItem>()
        try {
            val itemList: ArrayList<MediaTabItem> = JSON.parseObject(tabConfig, object : TypeReference<ArrayList<MediaTabItem>>() {})
            if (itemList.isNotEmpty()) {
                items.addAll(itemList)
            }
        } catch (e: Throwable) {
            logger.error("parseTabItems error", e)
        }
        return items
    }


    /**
     * Places the thumb at the start of the selected tab by adding up the widths and gaps of the
     * tabs before it.
     */
    private fun moveThumb() {
        if (selectedPosition in tabViews.indices) {
            var tabStartTranslationX = 0
            for (i in 0 until selectedPosition) {
                val nextTabView =
                    if (i + 1 < tabViews.size) tabViews[i + 1].layoutParams as MarginLayoutParams else null
                val layoutParams = tabViews[i].layoutParams as MarginLayoutParams
                // For each earlier tab, the sum gains that tab's width plus the start margin of
                // the next tab. With widths 60 and 70 and margins of 8, selecting index 2 gives
                // 60+8+70+8 = 146.
                tabStartTranslationX += layoutParams.width + (nextTabView?.marginStart ?: 0)
            }
            thumbView.translationX = tabStartTranslationX.toFloat()
        } else {
            logger.error("animThumb, selectedPosition invalid: $selectedPosition, size=${tabViews.size}")
        }
    }

    /**
     * Does the same work as initTabViews for a later page change, except that it leaves the thumb
     * position to moveThumb.
     */
    private fun updateTabViews() {
        if (selectedPosition < 0 || selectedPosition >= tabViews.size) {
            logger.error("updateTabViews, selectedPosition invalid: $selectedPosition, size=${tabViews.size}")
            return
        }
        val textView = tabViews[selectedPosition]
        selectedTextView = textView

        val selectedLayoutParams = thumbView.layoutParams
        val tabLp = textView.layoutParams
        selectedLayoutParams.width = tabLp.width
        thumbView.requestLayout()
        tabViews.forEachIndexed { index, itemView ->
            if (index == selectedPosition) {
                itemView.setTextColor(ColorToken.COLOR_TEXT_DEEP.getColor())
                itemView.setTypeface(null, Typeface.BOLD)
            } else {
                itemView.setTextColor(ColorToken.COLOR_TEXT_SECONDARY.getColor())
                itemView.setTypeface(null, Typeface.NORMAL)
            }
        }
    }

    companion object {
        @JvmStatic
        fun handleTabClick(layout: MediaTitleBarLayout, index: Int, view: View?) {
            val pager = layout.viewPager
            if (pager == null) {
                layout.logger.error("tab click, viewPager null")
                return
            }
            // A missing adapter counts as 0 pages, so every index is then ignored.
            val count = pager.adapter?.count ?: 0
            val currentItem = pager.currentItem
            // Setting currentItem triggers onPageSelected on the listener added in bindViewPager,
            // which then restyles the tabs and moves the thumb.
            if (index < count && currentItem != -1 && currentItem != index) {
                pager.currentItem = index
            }
        }
    }
}
