/*
 * A title bar for a ViewPager, made of a scrollable row of tab labels, a thumb under the selected
 * tab, an optional search entry with a red dot, a hidden creative button and the user's avatar.
 * The constructor inflates the layout and reads the tab list from remote config, falling back to
 * defaultTabConfig. It then builds one TextView per tab, with pixel widths kept in their layout
 * params. init must then be called with a ViewPager whose adapter is set: tab clicks move the
 * pager, and the pager's onPageSelected restyles the labels and moves the thumb. Clicks reach the
 * companion dispatch functions through the titlebar listener classes, and attach and detach pair
 * the register and unregister calls of the sticky profile observer.
 */
package com.pelrilia.leopard.flashApp.titlebar

import android.content.Context
import android.graphics.Typeface
import android.support.v4.content.ContextCompat
import android.support.v4.view.ViewPager
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.TypeReference
import com.alipay.mobile.commonui.widget.APHorizontalScrollView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.config.FlashAppConfigHelper
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.chat.extension.ui
import com.pelrilia.leopard.constant.ConfigConst
import com.pelrilia.leopard.creative.ui.process.ConfigHelper
import com.pelrilia.leopard.flashApp.fragment.record.base.FlashAppTurn2Helper
import com.pelrilia.leopard.flashApp.fragment.square.SquareDataManager
import com.pelrilia.leopard.flashApp.fragment.square.SquareListService
import com.pelrilia.leopard.flashApp.fragment.square.data.request.RequestContext
import com.pelrilia.leopard.flashApp.homepage.model.HomePageUserInfo
import com.pelrilia.leopard.flashApp.homepage.utils.FlashAppHomePageUserInfoUtils
import com.pelrilia.leopard.flashApp.launcher.PlayGroundLauncher
import com.pelrilia.leopard.flashApp.search.data.SearchDataCenter
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.spm.LPSpmUtil
import com.pelrilia.leopard.infra.router.api.Router
import com.pelrilia.leopard.middleware.api.account.AccountManagerService
import com.pelrilia.leopard.middleware.api.account.model.UserProfile
import com.pelrilia.leopard.person.UserProfileHelper
import com.pelrilia.leopard.scene.ComponentScene
import com.pelrilia.leopard.sp.SearchRedDotSp
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.ImageUtils
import com.pelrilia.leopard.titlebar.TitleBarClickListener
import com.pelrilia.leopard.titlebar.TitleBarContextClickListener
import com.pelrilia.leopard.titlebar.TitleBarFilterPredicate
import com.pelrilia.leopard.titlebar.TitleBarLoadFunction
import com.pelrilia.leopard.titlebar.TitleBarMoreClickListener
import com.pelrilia.leopard.titlebar.TitleBarProvider
import com.pelrilia.leopard.titlebar.TitleBarRunnable
import com.pelrilia.leopard.titlebar.TitleBarShareClickListener
import com.pelrilia.leopard.titlebar.TitleBarTabClickListener
import com.pelrilia.leopard.titlebar.TitleBarTabFunction
import com.pelrilia.leopard.titlebar.TitleBarUserProfileFunction

import java.util.ArrayList
import java.util.LinkedHashMap

import kotlin.math.max

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class FlashAppTitleBarLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {
    /**
     * Tagged logger, assigned first in the init block because every later step logs through it.
     */
    private val logger: Logger

    /**
     * Receives the two clicks that the bar does not handle itself: the creative button goes to
     * onLeadingClick and the back button goes to onTrailingClick, through dispatchLeadingClick and
     * dispatchTrailingClick.
     */
    interface Callback {
        fun onLeadingClick(v: View)
        fun onTrailingClick(v: View)
    }

    /**
     * Set by init even when the pager turns out invalid; while null, back and creative clicks do
     * nothing.
     */
    private var callback: Callback? = null

    /**
     * Stored only when both the pager and its adapter are non-null; switchSquareTab and tab clicks
     * log and return while it is null.
     */
    private var viewPager: ViewPager? = null

    /**
     * 当前选中的 tab 对应的 position
     */
    private var selectedPosition: Int = 0

    /**
     * 当前选中的 tab 对应的 text 控件
     */
    private var selectedTabView: TextView? = null

    /**
     * tab 对应的 text 控件
     */
    private val tabItemViews: MutableList<TextView> = ArrayList()

    /**
     * Read from config with default true; when true, page switches call setCurrentItem(position,
     * false) and jump without the smooth scroll. It is public so a caller can override it after
     * construction.
     */
    var tabSwitchWithoutAnim: Boolean = false

    /**
     * 选中的 tab 的背景
     */
    private val thumb: View

    /**
     * tab 的 container
     */
    private val tabContainer: LinearLayout

    /**
     * tab 的滚动 socrll view
     */
    private val scrollView: APHorizontalScrollView

    /**
     * Parent of the scroll view whose start and end margins decide whether the tabs sit centered
     * or start-aligned; the search entry and generateTabItemViews both write these margins.
     */
    private val scrollParent: ViewGroup

    /**
     * 搜索图标
     */
    private val searchIcon: ImageView?

    private val searchRedDot: View?

    private val searchContainer: View?

    /**
     * 创作按钮
     */
    private var creativeView: View? = null

    /**
     * Only looked up and set to GONE here; nothing in this class shows it.
     */
    private var vipIcon: ImageView? = null

    /**
     * 头像
     */
    private var avatarView: ImageView? = null

    /**
     * 头像 container
     */
    private var avatarContainer: ViewGroup? = null

    /**
     * tab 配置
     */
    val tabItems: List<FlashAppTabItem>

    /**
     * Order matters: the search block sets scrollParent's start margin before generateTabItemViews
     * reads it as leftMargin, and tabItems must be assigned before generateTabItemViews iterates
     * it.
     */
    init {
        logger = ServiceLoader.findGlobalService(Logger::class).tag("FlashAppTitleBarLayout")
        // Key missing from config means true, so tab switches skip the page animation by default.
        tabSwitchWithoutAnim =
            ServiceLoader.findGlobalService(ConfigService::class)
                .getConfigBoolean("LP_FLASH_SQUARE_TAB_FEED_SCROLL_NO_ANIM", true)
        // Attaches the layout's views to this frame, so every findViewById below depends on it
        // running first.
        inflate(context, R.layout.biz_flash_app_view_title_bar, this)
        setBackgroundColor(ColorToken.COLOR_BG_PRIMARY.getColor())
        // The status bar height is only logged; padding and the root's top margin are forced to
        // zero right after, so this view adds no top inset of its own.
        logger.debug("constructor, statusBarHeight=${DisplayUtils.getStatusBarHeight(context)}")
        setPadding(0, 0, 0, 0)
        val root = this.findViewById<View>(R.id.root)
        val rootLayoutParams = root?.layoutParams as? FrameLayout.LayoutParams
        if (rootLayoutParams != null && rootLayoutParams.topMargin != 0) {
            rootLayoutParams.topMargin = 0
            root.layoutParams = rootLayoutParams
        }
        thumb = this.findViewById(R.id.thumb)
        tabContainer = this.findViewById(R.id.ll_tab_container)
        scrollView = this.findViewById(R.id.scroll_view)
        scrollParent = this.findViewById(R.id.fl_scroll_parent)
        searchIcon = this.findViewById(R.id.iv_search)
        searchRedDot = this.findViewById(R.id.view_search_red_dot)
        searchContainer = this.findViewById(R.id.fl_search_container)
        // 开启广场搜索入口时，预加载编辑精选和人气榜数据并显示搜索入口
        if(ConfigHelper.enablePlazaSearchEntrance()) {
            SearchDataCenter.preloadEditorPickAndHotRank()
            // A 49dp start margin on the tab area leaves room for the search icon on the left;
            // generateTabItemViews later reads this value back as leftMargin.
            val layoutParams = scrollParent.layoutParams as? MarginLayoutParams
            layoutParams?.marginStart = dp2px(49)
            scrollParent.layoutParams = layoutParams
            searchContainer?.visibility = VISIBLE
            // Needs searchRedDot, which was looked up above.
            updateSearchRedDot()
            searchIcon?.setOnClickListenerWithDebounce(TitleBarContextClickListener(this, context))
        }
        // tabs
        tabItems = parseTabItems()
        generateTabItemViews()
        // The thumb only makes sense with two or more tabs, so with zero or one tab it is GONE.
        thumb.visibility = if (tabItems.size > 1) VISIBLE else GONE
        // 返回
        this.findViewById<View?>(R.id.back)?.setOnClickListenerWithDebounce(TitleBarClickListener(this))
        // 搜索
        searchContainer?.apply {
            // The exposure page is bound with the current square visit id only when the search
            // container is visible at this point, as the search block above or the layout left it.
            if (visibility == View.VISIBLE) {
                val squareVisitId = SquareDataManager.trackVisitId
                val hashMap = hashMapOf<String, String>()
                hashMap["visit_id"] = squareVisitId
                LPSpmUtil.bindPage(this, "a5053.b176572", hashMap)
                logger.info("searchView is VISIBLE")
            } else {
                logger.info("searchView not VISIBLE")
            }
        }
        //创作
        creativeView = this.findViewById(R.id.creative)
        creativeView?.setOnClickListenerWithDebounce(TitleBarMoreClickListener(this))
        // 头像
        avatarView = this.findViewById(R.id.iv_avatar)
        avatarContainer = this.findViewById(R.id.fl_avatar)
        // Avatar container is forced visible while the creative button is forced GONE;
        // setCreativeViewVisible is the only way to show the creative button later.
        avatarContainer?.visibility = View.VISIBLE
        // 创作入口默认关闭
        creativeView?.visibility = View.GONE
        avatarContainer?.setOnClickListenerWithDebounce(TitleBarShareClickListener(this))
        // vip
        vipIcon = this.findViewById(R.id.iv_vip)
        vipIcon?.visibility = View.GONE
    }

    /**
     * Call after the pager's adapter is set. The callback is stored before any check, so an
     * invalid pager still leaves back and creative clicks working. Selection then starts from the
     * pager's currentItem, and later changes arrive only through onPageSelected.
     */
    fun init(viewPager: ViewPager?, callback: Callback?) {
        this.callback = callback

        if (null == viewPager) {
            logger.warn("init, viewPager is null")
            return
        }
        if (null == viewPager.adapter) {
            logger.error("init, viewPager is null")
            return
        }
        this.viewPager = viewPager
        selectedPosition = viewPager.currentItem
        logger.debug("init, selectedPosition=$selectedPosition")
        initTabViews()
        viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

            }

            // Also fires after a tab click calls setCurrentItem, so restyling and the thumb
            // animation for clicks happen here rather than in dispatchTabClick.
            override fun onPageSelected(position: Int) {
                logger.debug("onPageSelected, position=$position, selectedPosition=$selectedPosition")
                // Skips repeat notifications for the page already shown, which avoids restarting
                // the thumb animation.
                if (selectedPosition != position) {
                    selectedPosition = position
                    updateTabViews()
                    animateThumb()
                }
            }

            override fun onPageScrollStateChanged(state: Int) {

            }
        })
    }

    /**
     * Colors the labels and places the thumb with no animation. It uses layoutParams.width from
     * generateTabItemViews, so it works before the first layout pass. The thumb's x is the widths
     * of all earlier tabs plus half of the selected tab's spare width. Example: widths 80 and 100
     * with a thumb 20 wide and tab 1 selected give 80 + (100 - 20) / 2 = 120.
     */
    fun initTabViews() {
        logger.debug("initTabViews, selectedPosition=$selectedPosition, tabItemViews.size=${tabItemViews.size}")
        if (selectedPosition in 0 until tabItemViews.size) {
            selectedTabView = tabItemViews[selectedPosition]
            for (i in 0 until tabItemViews.size) {
                val view = tabItemViews[i]
                if (i == selectedPosition) {
                    view.setTextColor(ColorToken.COLOR_TEXT_PRIMARY.getColor())
                } else {
                    view.setTextColor(ColorToken.COLOR_TEXT_SECONDARY.getColor())
                }
            }

            val thumbWidth = resources.getDimensionPixelSize(R.dimen.flash_app_playground_title_bar_thumb_width)
            var targetLeft = 0
            val leftCount = selectedPosition

            for (i in 0 until leftCount) {
                val tabView = tabItemViews[i]
                targetLeft += tabView.layoutParams.width
            }
            targetLeft += (tabItemViews[selectedPosition].layoutParams.width - thumbWidth) / 2
            thumb.translationX = targetLeft.toFloat()
        } else {
            logger.error("initTabViews, selectedPosition is invalid")
        }
    }

    /**
     * An empty category and the default request scene both map to the playground scene; any other
     * category is resolved by the launcher. A category of "game", for example, goes to
     * findCategorySceneName("game").
     */
    fun getSceneByCategory(category: String): String {
        if (category.isEmpty() || TextUtils.equals(category, RequestContext.getDefaultScene())) {
            return ComponentScene.SCENE_PLAY_GROUND.getScene()
        }
        return PlayGroundLauncher.findCategorySceneName(category)
    }

    /**
     * Parses the "tabs" array string from getFlashAppTabConfig into tab items. A parse error or
     * any other throw is caught and yields an empty list, which leaves the bar with no tabs. A
     * square tab with a null name gets "推荐", and every tab whose tabId is "mine" is removed
     * through the predicate that wraps checkMineTab.
     */
    fun parseTabItems(): List<FlashAppTabItem> {
        val tabConfig = getFlashAppTabConfig()
        logger.debug("parseTabItems, tabConfig=$tabConfig")
        val items: MutableList<FlashAppTabItem> = ArrayList()
        try {
            val result: List<FlashAppTabItem> =
                JSON.parseObject(tabConfig, object : TypeReference<ArrayList<FlashAppTabItem>>() {})
            logger.debug("parseTabItems, result=$result")
            if (result.isNotEmpty()) {
                items.addAll(result)
            }
        } catch (e: Throwable) {
            logger.error("parseTabItems, error", e)
        }
        logger.debug("parseTabItems, items.size=${items.size}")
        // Only the first tab with tabId "square" gets the default name.
        val squareTabItem = items.find { it.tabId == "square" }
        if (squareTabItem != null) {
            squareTabItem.name = squareTabItem.name ?: "推荐"
        }

        // 去除"我的" tab
        val removed = items.removeIf(TitleBarFilterPredicate(TitleBarTabFunction()))
        logger.debug("parseTabItems, enableFlashAppSquare is true, removed=$removed, items.size=${items.size}, squareTabItem=$squareTabItem")
        return items
    }

    /**
     * 查询用户信息
     */
    fun refreshAvatar(query: Boolean) {
        logger.debug("refreshAvatar, query=$query")
        val userProfileFunction: () -> Unit = fn0(TitleBarProvider(this))
        if (query) {
            // 查一次最近的用户资料
            // The profile query answers through a callback, and the image load is moved onto
            // the UI thread with ui.
            AccountManagerService.queryBaseInfo(fn1(TitleBarLoadFunction(userProfileFunction)))
        } else {
            userProfileFunction.invoke()
        }
    }

    /**
     * 确保点击的 tab item 完整可见（非截断状态）。
     * 规则：
     * 1. 向右点击时，以点击 tab 为基准显示右边两个 tab；如果不足两个 tab，直接滚动到最右边。
     * 2. 向左点击时，以点击 tab 为基准显示左边两个 tab；如果不足两个 tab，直接滚动到最左边。
     */
    fun scrollToMakeTabVisible(clickPosition: Int, currentPosition: Int) {
        if (tabItemViews.isEmpty() || scrollView == null) return
        val scrollViewWidth = scrollView?.width ?: 0
        val currentScrollX = scrollView?.scrollX ?: 0
        logger.debug("scrollToMakeTabVisible, scrollViewWidth=$scrollViewWidth, currentScrollX=$currentScrollX")
        // 计算点击 tab 在容器中的位置
        var clickItemLeft = 0
        for (i in 0 until clickPosition) {
            clickItemLeft += tabItemViews[i].layoutParams.width
        }
        val clickItemWidth = tabItemViews[clickPosition].layoutParams.width
        val clickItemRight = clickItemLeft + clickItemWidth

        // These in-view offsets only feed the log; neither branch below reads them.
        val clickItemLeftInView = clickItemLeft - currentScrollX
        val clickItemRightInView = clickItemRight - currentScrollX

        logger.debug("scrollToMakeTabVisible, clickPosition=$clickPosition, currentPosition=$currentPosition, " +
                "clickItemLeft=$clickItemLeft, clickItemWidth=$clickItemWidth, clickItemRight=$clickItemRight, " +
                "clickItemLeftInView=$clickItemLeftInView, clickItemRightInView=$clickItemRightInView")
        if (clickPosition > currentPosition) {
            // Number of tabs after the clicked one; two or more means the clicked tab and the two
            // tabs after it can be brought in.
            val rightTabCount = tabItemViews.size - 1 - clickPosition
            logger.debug("scrollToMakeTabVisible, click right, rightTabCount=$rightTabCount")
            if (rightTabCount >= 2) {
                var targetRight = 0
                // Sums the widths of tabs 0 through clickPosition + 2, the right edge of the
                // second tab after the click; subtracting the viewport width aligns that edge with
                // the right side.
                for (i in 0 until clickPosition + 3) {
                    if (i < tabItemViews.size) {
                        targetRight += tabItemViews[i].layoutParams.width
                    }
                }
                val targetScrollX = max(0, targetRight - scrollViewWidth)
                logger.debug("scrollToMakeTabVisible, scroll to show 2 tabs after, targetScrollX=$targetScrollX")
                scrollView?.smoothScrollTo(targetScrollX, 0)
            } else {
                // Farthest scroll is the content child's width minus the viewport width; with no
                // child it is 0.
                val maxScrollX = scrollView?.getChildAt(0)?.let { child ->
                    child.width - scrollViewWidth
                } ?: 0
                logger.debug("scrollToMakeTabVisible, scroll to rightmost, maxScrollX=$maxScrollX")
                scrollView?.smoothScrollTo(maxScrollX, 0)
            }
        }
        // 如果向左点击
        else if (clickPosition < currentPosition) {
            val leftTabCount = clickPosition
            logger.debug("scrollToMakeTabVisible, click left, leftTabCount=$leftTabCount")
            if (leftTabCount >= 2) {
                var targetLeft = 0
                // Sums the widths of the tabs before clickPosition - 2, so the scroll starts at
                // the second tab left of the click.
                for (i in 0 until clickPosition - 2) {
                    targetLeft += tabItemViews[i].layoutParams.width
                }
                val targetScrollX = max(0, targetLeft)
                logger.debug("scrollToMakeTabVisible, scroll to show 2 tabs before, targetScrollX=$targetScrollX")
                scrollView?.smoothScrollTo(targetScrollX, 0)
            } else {
                logger.debug("scrollToMakeTabVisible, scroll to leftmost")
                scrollView?.smoothScrollTo(0, 0)
            }
        }
    }

    /**
     * Uses the first tab with tabId "square" and treats its index in tabItems as the pager index,
     * so tabs and pages must line up one to one. Restyling is left to the pager's onPageSelected.
     * Nothing happens when that page is already current, when it lies beyond the adapter's count,
     * or when there is no pager.
     */
    fun switchSquareTab() {
        logger.debug("switchSquareTab")
        var squareTabPosition = -1
        tabItems.forEachIndexed { index, tabItem ->
            if (squareTabPosition == -1 && tabItem.tabId == "square") squareTabPosition = index
        }
        if (squareTabPosition == -1) {
            logger.error("switchSquareTab, do not find square tab")
            return
        }

        val vp = viewPager
        if (vp == null) {
            logger.error("switchSquareTab, viewPager is null")
            return
        }

        val pageCount = vp.adapter?.count ?: 0
        val currentItem = vp.currentItem
        logger.debug("switchSquareTab, squareTabPosition=$squareTabPosition, pageCount=$pageCount, currentItem=$currentItem")

        if (squareTabPosition < pageCount && currentItem != -1 && currentItem != squareTabPosition) {
            if (tabSwitchWithoutAnim) {
                vp.setCurrentItem(squareTabPosition, false)
            } else {
                vp.setCurrentItem(squareTabPosition)
            }
        }
    }

    /**
     * Once SearchRedDotSp records the dot as consumed it stays hidden. Before that it shows when
     * either the editor pick config or the hot rank config is enabled.
     */
    fun updateSearchRedDot() {
        if (SearchRedDotSp.isConsumed) {
            searchRedDot?.visibility = GONE
            logger.info("updateSearchRedDot, already consumed, hide")
            return
        }

        val pickEnabled = SearchDataCenter.parseEditorPickConfig(
            ServiceLoader.findGlobalService(ConfigService::class).getConfigString("LP_SEARCH_EDITOR_PICK_CONFIG", "")
        ).enable
        val rankEnabled = SearchDataCenter.parseHotRankConfig(
            ServiceLoader.findGlobalService(ConfigService::class).getConfigString("LP_SEARCH_HOT_RANK_CONFIG", "")
        ).enable
        val show = pickEnabled || rankEnabled
        logger.info("updateSearchRedDot, show=$show, pickEnabled=$pickEnabled, rankEnabled=$rankEnabled")
        searchRedDot?.visibility = if (show) VISIBLE else GONE
    }

    /**
     * Same label coloring as initTabViews but without placing the thumb; onPageSelected pairs it
     * with animateThumb.
     */
    fun updateTabViews() {
        logger.debug("updateTabViews, selectedPosition=$selectedPosition, tabItemViews.size=${tabItemViews.size}")
        if (selectedPosition in 0 until tabItemViews.size) {
            selectedTabView = tabItemViews[selectedPosition]
            for (i in 0 until tabItemViews.size) {
                val view = tabItemViews[i]
                if (i == selectedPosition) {
                    view.setTextColor(ColorToken.COLOR_TEXT_PRIMARY.getColor())
                } else {
                    view.setTextColor(ColorToken.COLOR_TEXT_SECONDARY.getColor())
                }
            }
        } else {
            logger.error("updateTabViews, selectedPosition is invalid")
        }
    }

    /**
     * Reads the tab config JSON, with defaultTabConfig as the fallback when the key is absent, and
     * returns its "tabs" member as a string for parseTabItems. A parse failure or a null object
     * returns "", and parseTabItems then yields an empty list.
     */
    fun getFlashAppTabConfig(): String {
        val config =
            ServiceLoader.findGlobalService(ConfigService::class)
                .getConfigString(ConfigConst.LP_FLASHAPP_TAB_CONFIG, defaultTabConfig)
        logger.info("getFlashAppTabConfig=$config")
        return try {
            val jsonObj = JSON.parseObject(config)
            if (jsonObj == null) "" else jsonObj.getString("tabs")
        } catch (e: Exception) {
            logger.error("getFlashAppHeadContent, error", e)
            ""
        }
    }

    /**
     * The only place that can show the creative button after the constructor hides it.
     */
    fun setCreativeViewVisible(visible: Boolean) {
        creativeView?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * 选中 tab 的背景移动并做缩放动画
     */
    fun animateThumb() {
        logger.debug("animThumb, selectedPosition=$selectedPosition, tabItemViews.size=${tabItemViews.size}")
        if (selectedPosition in 0 until tabItemViews.size) {
            // Cancels any running scale animation so that quick successive selections don't leave
            // a half-scaled thumb.
            thumb.animate().cancel()
            val thumbWidth = resources.getDimensionPixelSize(R.dimen.flash_app_playground_title_bar_thumb_width)
            var targetLeft = 0
            val leftCount = selectedPosition
            for (i in 0 until leftCount) {
                val tabView = tabItemViews[i]
                targetLeft += tabView.layoutParams.width
            }

            targetLeft += (tabItemViews[selectedPosition].layoutParams.width - thumbWidth) / 2
            thumb.translationX = targetLeft.toFloat()
            thumb.scaleX = 0f
            thumb.animate().scaleX(1f).start()
        } else {
            logger.error("animThumb, selectedPosition is invalid")
        }
    }

    /**
     * Consumes only a dot that is currently visible. The persisted flag then keeps
     * updateSearchRedDot hiding it from now on, and a second call does nothing.
     */
    fun consumeSearchRedDot() {
        if (searchRedDot?.visibility == VISIBLE) {
            if (!SearchRedDotSp.isConsumed) {
                SearchRedDotSp.isConsumed = true
                searchRedDot?.visibility = GONE
                logger.info("consumeSearchRedDot, red dot consumed")
            }
        } else {
            logger.info("consumeSearchRedDot, red dot not visible, skip consume")
        }
    }

    /**
     * 生成 tab 对应的 text 控件
     */
    fun generateTabItemViews() {
        logger.debug("generateTabItemViews, tabItems.size=${tabItems.size}, tabItems=$tabItems")
        // Clearing both the container and the list keeps repeated calls from duplicating labels or
        // shifting indices.
        tabContainer.removeAllViews()
        tabItemViews.clear()
        if (tabItems.isEmpty()) {
            logger.warn("generateTabItemViews, tabItems is empty")
            return
        }
        // Padding per tab: 28dp for up to four tabs, 24dp for five or six, and 16dp for more.
        val correctLen = if (tabItems.size <= 4) {
            dp2px(28)
        } else if (tabItems.size <= 6) {
            dp2px(24)
        } else {
            dp2px(16)
        }
        var allItemWidth = 0f
        for (i in tabItems.indices) {
            val tabItem = tabItems[i]
            val textView = TextView(context)
            textView.textSize = 16f
            textView.text = tabItem.name
            textView.gravity = Gravity.CENTER_HORIZONTAL
            textView.setPadding(0, dp2px(8), 0, 0)
            textView.setTypeface(null, Typeface.BOLD)
            // Measured after the size and bold typeface are set, so the width matches the drawn
            // text. Example: text 60px wide with 28dp at density 2 gives a tab 116px wide.
            val textWidth = textView.paint.measureText(tabItem.name) + correctLen
            val layoutParams = LinearLayout.LayoutParams(textWidth.toInt(), LinearLayout.LayoutParams.MATCH_PARENT)
            tabItemViews.add(textView)
            tabContainer.addView(textView, layoutParams)
            allItemWidth += textWidth
            // The listener keeps index i, which dispatchTabClick uses as the target page.
            textView.setOnClickListener(TitleBarTabClickListener(this, i, tabItem))
        }
        // The right margin reserves the avatar container, its end margin and 12dp more.
        val rightMargin = context.resources.getDimensionPixelSize(R.dimen.flash_app_playground_title_bar_avatar_container_size) +
                context.resources.getDimensionPixelSize(R.dimen.flash_app_playground_title_bar_avatar_container_margin_end) + dp2px(12)
        // Holds 49dp when the search entry is on; otherwise it holds whatever the layout set.
        val leftMargin = (scrollParent.layoutParams as MarginLayoutParams).marginStart
        val availableWidth = DisplayUtils.getScreenWidth(context) - leftMargin - rightMargin
        logger.debug("generateTabItemViews, availableWidth=$availableWidth, leftMargin=$leftMargin, rightMargin=$rightMargin, totalItemWidth=$allItemWidth, extraItemWidth=$correctLen")
        val scrollViewChild = scrollView.getChildAt(0)
        if (scrollViewChild == null) {
            logger.error("generateTabItemViews, scrollView child is null")
            return
        }
        // One padding is subtracted before comparing with the available width. Example: four tabs
        // of 116px make 464, and 464 - 56 = 408 is centered when the available width is above 408.
        if (allItemWidth - correctLen < availableWidth) {
            // The larger of the two margins goes on both sides, so the centered row lines up with
            // the screen center rather than with the gap between the icons.
            val centerMargin = max(leftMargin, rightMargin)
            (scrollViewChild.layoutParams as LayoutParams).gravity = Gravity.CENTER

            (scrollParent.layoutParams as MarginLayoutParams).marginStart = centerMargin
            (scrollParent.layoutParams as MarginLayoutParams).marginEnd = centerMargin
        } else {
            (scrollViewChild.layoutParams as LayoutParams).gravity = Gravity.NO_GRAVITY

            (scrollParent.layoutParams as MarginLayoutParams).marginStart = leftMargin
            (scrollParent.layoutParams as MarginLayoutParams).marginEnd = rightMargin
        }
    }

    /**
     * 根据 tab 位置获取对应的分类 category
     */
    fun getTabCategoryByPosition(position: Int): String {
        return if (position >= 0 && position < tabItems.size) {
            val extInfo = tabItems[position].extInfo
            if (extInfo.isNullOrEmpty()) {
                RequestContext.getDefaultScene()
            } else {
                try {
                    val jsonObj = JSON.parseObject(extInfo)
                    val category = jsonObj?.getString("category")
                    if (category.isNullOrEmpty()) RequestContext.getDefaultScene() else category
                } catch (e: Exception) {
                    logger.error("getTabCategoryByPosition error", e)
                    RequestContext.getDefaultScene()
                }
            }
        } else {
            RequestContext.getDefaultScene()
        }
    }

    /**
     * This view is the observer key, so the removal in onDetachedFromWindow matches this
     * registration; re-attaching registers again.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        logger.debug("onAttachedToWindow")
        AccountManagerService.observeStickBaseInfo(this, fn1(TitleBarUserProfileFunction(this)))
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        logger.debug("onDetachedFromWindow")
        AccountManagerService.removeObserveBaseInfo(this)
    }

    companion object {
        /**
         * The cast checks only that the object is a Function0 or Function1; the parameter and
         * result types are unchecked, so the listener classes must match these shapes.
         */
        @Suppress("UNCHECKED_CAST") private fun fn0(f: Any) = f as () -> Unit
        @Suppress("UNCHECKED_CAST") private fun fn1(f: Any) = f as (UserProfile) -> Unit

        /** The search icon's click (titlebar/TitleBarContextClickListener). */
        @JvmStatic
        fun dispatchSearchClick(titleBar: FlashAppTitleBarLayout, context: Context, v: View): Unit = with(titleBar) {
            logger.info("onClick, search icon")
            consumeSearchRedDot()
            val clickParams = HashMap<String, String>()
            clickParams["visit_id"] = SquareDataManager.trackVisitId
            LPSpmUtil.click("a5053.b145492.c455719.d728840", clickParams)
            ServiceLoader.findGlobalService(Router::class).from(context).path("searchPage").navigation()
        }

        /** The back button's click (titlebar/TitleBarClickListener). */
        @JvmStatic
        fun dispatchTrailingClick(titleBar: FlashAppTitleBarLayout, v: View) {
            titleBar.callback?.onTrailingClick(v)
        }

        /** The creative button's click (titlebar/TitleBarMoreClickListener). */
        @JvmStatic
        fun dispatchLeadingClick(titleBar: FlashAppTitleBarLayout, v: View) {
            titleBar.callback?.onLeadingClick(v)
        }

        /** The avatar's click (titlebar/TitleBarShareClickListener). */
        @JvmStatic
        fun dispatchAvatarClick(titleBar: FlashAppTitleBarLayout, v: View): Unit = with(titleBar) {
            logger.debug("onClick, ivAvatar")
            LPSpmUtil.click("a5053.b145492.c455719.d704466", LinkedHashMap())
            if (AccountManagerService.checkAndLogin("flash_app_avatar", null)) {
                logger.info("Guest mode: avatar click blocked, login required")
                return
            }
            FlashAppTurn2Helper.openHomePage(v.context, HomePageUserInfo().apply {
                nickName = FlashAppHomePageUserInfoUtils.getMyNickName()
                avatar = FlashAppHomePageUserInfoUtils.getMyAvatarUrl()
                userId = FlashAppHomePageUserInfoUtils.getMyUserId()
                alipayUserId = FlashAppHomePageUserInfoUtils.getMyAlipayUserId()
                gender = FlashAppHomePageUserInfoUtils.getMyGender()
                signature = FlashAppHomePageUserInfoUtils.getMySignature()
                svipMemberFlag = UserProfileHelper.isSvip()
            })
        }

        /** A tab's click (titlebar/TitleBarTabClickListener). */
        @JvmStatic
        fun dispatchTabClick(titleBar: FlashAppTitleBarLayout, i: Int, tabItem: FlashAppTabItem, v: View): Unit = with(titleBar) {
            logger.debug("tabItem click, position=$i, tabName=${tabItem.name}")
            val vp = viewPager
            if (vp == null) {
                logger.error("tabItem click, viewPager is null")
                return
            }
            val pageCount = vp.adapter?.count ?: 0
            val currentItem = vp.currentItem
            logger.debug("tabItem click, position=$i, tabName=${tabItem.name}, pageCount=$pageCount, currentItem=$currentItem")
            // A currentItem of -1 or a click on the page already shown skips the switch.
            if (i < pageCount && currentItem != -1 && currentItem != i) {
                if (tabSwitchWithoutAnim) {
                    vp.setCurrentItem(i, false)
                } else {
                    vp.setCurrentItem(i)
                }
            }
            if (FlashAppConfigHelper.isSquareTabScrollEnable()) {
                try {
                    scrollToMakeTabVisible(i, currentItem)
                } catch (e: Throwable) {
                    logger.error("scrollToMakeTabVisible, error", e)
                }
            }
            // Each position goes through category and then scene, so an invalid currentItem yields
            // the playground scene.
            val oldCategory = getSceneByCategory(getTabCategoryByPosition(currentItem))
            val targetScene = getSceneByCategory(getTabCategoryByPosition(i))
            logger.info("tabItem click, oldCategory=$oldCategory, targetScene=$targetScene")
            if (targetScene.isNotEmpty()) {
                ServiceLoader.findService(SquareListService::class, targetScene)?.clickTab(oldCategory, targetScene)
            }
        }

        /** The "mine" tab test of parseTabItems (titlebar/TitleBarTabFunction). */
        @JvmStatic
        fun checkMineTab(it: FlashAppTabItem): Boolean = it.tabId == "mine"

        /** removeIf's predicate over a Kotlin test (titlebar/TitleBarFilterPredicate). */
        @JvmStatic
        fun dispatchPredicate(function: Function1<Any?, Any?>, it: Any?): Boolean = function.invoke(it) as Boolean

        /** refreshAvatar's avatar load (titlebar/TitleBarProvider). */
        @JvmStatic
        fun updateDefaultAvatar(titleBar: FlashAppTitleBarLayout): Any = with(titleBar) {
            if (avatarView != null && context != null) {
                ImageUtils.loadImage(
                    FlashAppHomePageUserInfoUtils.getMyAvatarUrl(),
                    ContextCompat.getDrawable(context, R.drawable.icon_default_header),
                    avatarView
                )
            }
            Unit
        }

        /** The profile query's answer: the avatar load moves onto the UI thread (titlebar/TitleBarLoadFunction). */
        @JvmStatic
        fun dispatchPostToUiThread(supplier: Function0<Any?>, user: UserProfile?): Any {
            ui(TitleBarRunnable(supplier))
            return Unit
        }

        /** titlebar/TitleBarRunnable: runs the posted load. */
        @JvmStatic
        fun dispatchRunFunction(action: Function0<Any?>) {
            action.invoke()
        }

        /** The sticky profile observer (titlebar/TitleBarUserProfileFunction). */
        @JvmStatic
        fun dispatchAvatarUpdate(titleBar: FlashAppTitleBarLayout, userProfile: UserProfile?): Any = with(titleBar) {
            logger.debug("observeStickBaseInfo, callback, userProfile=$userProfile")
            ImageUtils.loadImage(
                FlashAppHomePageUserInfoUtils.getMyAvatarUrl(),
                ContextCompat.getDrawable(context, R.drawable.icon_default_header),
                avatarView
            )
            Unit
        }

        /**
         * Fallback when remote config lacks the tab key: four tabs with square first, each extInfo
         * a nested JSON string whose "category" is read by getTabCategoryByPosition.
         */
        val defaultTabConfig: String = """{"tabs":[{"name":"推荐","tabId":"square","selected":true,"extInfo":"{\"category\": \"recommend\"}"},{"name":"游戏","tabId":"game","selected":false,"extInfo":"{\"category\": \"game\"}"},{"name":"知识","tabId":"education","selected":false,"extInfo":"{\"category\": \"education\"}"},{"name":"生活","tabId":"lifestyle","selected":false,"extInfo":"{\"category\": \"lifestyle\"}"}]}"""
    }
}
