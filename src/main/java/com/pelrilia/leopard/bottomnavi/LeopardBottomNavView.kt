/*
 * Builds a bottom tab bar in code from three layers stacked in a FrameLayout: a blurred
 * background, a rounded selection pill and a row of equal-width tabs. setTabs rebuilds one view
 * holder per tab, and refreshTabAppearances repaints every holder from selectedTabId, picking the
 * resource icon, remote icon url, tint, text colour and background from each tab's style. The tab
 * list, the holders and selectedTabId are the shared state; every per-tab method finds its holder
 * by tab id, so an id not in the current list does nothing. Remote icons load through ImageService
 * and report back through the companion's dispatch methods.
 */
package com.pelrilia.leopard.bottomnavi

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.bizext.share.ext.setOnClickListenerWithDebounce
import com.pelrilia.leopard.infra.image.api.data.ImageLoadException
import com.pelrilia.leopard.middleware.api.image.ImageService
import com.pelrilia.leopard.navlisteners.BottomNavLayoutListener
import com.pelrilia.leopard.token.ColorToken

/**
 * The host's bottom tab bar: a blurred background, a selection pill under the selected tab and a
 * row of tabs (icon, title and an optional badge). Clicks go to the tab click listener; the
 * selection itself is set from outside through selectTab.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class LeopardBottomNavView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * Fills the width at tabBarHeight and is added first, so it draws under the pill and the tabs.
     */
    val tabBarBgView: BottomNavBlurBgView
    /**
     * Starts fully transparent and nothing in this class raises its alpha; it is placed
     * horizontally through translationX, measured from this view's centre.
     */
    val selectionPillView: View
    val rootTabContainer: LinearLayout
    /**
     * Changed only by setTabs and selectTab; clicks do not change it.
     */
    var selectedTabId: String? = null
        private set
    /**
     * Kept in the same order as tabViewHolders; both are replaced together in setTabs.
     */
    private var tabs: List<LeopardBottomNavTab> = emptyList()
    private val tabViewHolders: MutableList<TabViewHolder> = mutableListOf()
    private var tabClickListener: ((LeopardBottomNavTab) -> Unit)? = null
    /**
     * When true, both touch overrides below refuse every event.
     */
    private var touchPassThrough = false
    private val tabBarHeight: Int = 62.dp2px()

    init {
        tabBarBgView = BottomNavBlurBgView(context).also {
            // MATCH_PARENT width with CENTER gravity keeps the background vertically centred if
            // this view is taller than the bar.
            it.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, tabBarHeight).apply { gravity = Gravity.CENTER }
        }
        selectionPillView = View(context).apply {
            background = GradientDrawable().apply {
                shape = GradientDrawable.RECTANGLE
                cornerRadius = 36f.dp2px()
                setColor(ColorToken.COLOR_BOTTOM_NAV_PILL.color)
            }
            alpha = 0f
            // With no outline provider, the raised translationZ lifts the pill above the
            // background without casting an elevation shadow.
            outlineProvider = null
            translationZ = 10f.dp2px()
            // 94 by 54 dp, centred, so a translationX of 0 puts it under the middle of the bar.
            layoutParams = LayoutParams(94.dp2px(), 54.dp2px()).apply { gravity = Gravity.CENTER }
        }
        rootTabContainer = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            gravity = Gravity.CENTER
            outlineProvider = null
            // Same Z as the pill, so add order decides which one draws on top: the row comes after
            // the pill and draws over it.
            translationZ = 10f.dp2px()
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, tabBarHeight).apply { gravity = Gravity.CENTER }
        }
        clipChildren = false
        clipToPadding = false
        addView(tabBarBgView)
        addView(selectionPillView)
        addView(rootTabContainer)
        // The pill follows the selected tab whenever the tabs are laid out again.
        rootTabContainer.addOnLayoutChangeListener(BottomNavLayoutListener(this))
    }

    /**
     * A null default falls back to the first tab; an empty list leaves selectedTabId null and no
     * tabs. An id matching no tab is kept as it is, and then no tab is drawn as selected.
     */
    fun setTabs(tabList: List<LeopardBottomNavTab>, defaultSelectedTabId: String?) {
        tabs = tabList
        selectedTabId = defaultSelectedTabId ?: tabList.firstOrNull()?.tabId
        // Old views and holders are dropped before rebuilding, so findHolder only ever sees the
        // current tabs.
        rootTabContainer.removeAllViews()
        tabViewHolders.clear()
        tabList.forEach { tab ->
            val holder = createTabViewHolder(tab)
            tabViewHolders.add(holder)
            rootTabContainer.addView(holder.rootView)
        }
        refreshTabAppearances()
    }

    fun getTabs(): List<LeopardBottomNavTab> = tabs

    /**
     * Each tab root takes width 0 and weight 1, so the tabs share the row equally (four tabs in a
     * 360 dp row get 90 dp each); the column holds the icon and title, and the badge overlays the
     * root's top-end corner.
     */
    private fun createTabViewHolder(tab: LeopardBottomNavTab): TabViewHolder {
        val style = tab.style
        val root = FrameLayout(context).apply {
            clipChildren = false
            layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.MATCH_PARENT, 1f)
        }
        val column = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(style.tabHorizontalPaddingDp.dp2px(), style.tabVerticalPaddingDp.dp2px(),
                style.tabHorizontalPaddingDp.dp2px(), style.tabVerticalPaddingDp.dp2px())
            layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT)
        }
        val icon = ImageView(context).apply {
            layoutParams = LinearLayout.LayoutParams(style.iconSizeDp.dp2px(), style.iconSizeDp.dp2px()).apply {
                // The gap under the icon is added only when there is a title, so an icon-only tab
                // stays centred.
                if (tab.title.isNotEmpty()) bottomMargin = style.iconBottomMarginDp.dp2px()
            }
            scaleType = ImageView.ScaleType.FIT_CENTER
        }
        // Built for every tab but attached only when the title is not empty; for an untitled tab,
        // text written to it later is never shown.
        val title = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, style.textSizeSp)
            text = tab.title
            isSingleLine = true
            ellipsize = TextUtils.TruncateAt.END
            includeFontPadding = false
            gravity = Gravity.CENTER
        }
        val badge = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 9f)
            setTextColor(ColorToken.COLOR_WHITE1.color)
            isSingleLine = true
            setPadding(4.dp2px(), 1.dp2px(), 4.dp2px(), 1.dp2px())
            background = GradientDrawable().apply {
                cornerRadius = 8f.dp2px()
                setColor(ColorToken.COLOR_RED1.color)
            }
            // Hidden until showBadge; its margins can be changed through setBadgeMargins.
            visibility = View.GONE
            layoutParams = LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT).apply {
                gravity = Gravity.TOP or Gravity.END
            }
        }
        column.addView(icon)
        if (tab.title.isNotEmpty()) column.addView(title)
        root.addView(column)
        root.addView(badge)
        // Reports the click only; the selection changes only when the caller calls selectTab.
        root.setOnClickListenerWithDebounce { tabClickListener?.invoke(tab) }
        return TabViewHolder(root, icon, title, badge, tab)
    }

    /** Marks the tab selected without telling the click listener; unknown ids are ignored. */
    fun selectTab(tabId: String) {
        // An id that matches no current tab leaves both the selection and the appearance
        // unchanged.
        if (tabs.none { it.tabId == tabId }) return
        selectedTabId = tabId
        refreshTabAppearances()
    }

    fun setOnTabClickListener(listener: ((LeopardBottomNavTab) -> Unit)?) {
        tabClickListener = listener
    }

    /** While on, touches fall through to the views below the bar. */
    fun setTouchPassThrough(passThrough: Boolean) {
        touchPassThrough = passThrough
    }

    /**
     * Returning false before any child sees the event makes the event go to the views below this
     * bar.
     */
    override fun dispatchTouchEvent(ev: MotionEvent): Boolean = if (touchPassThrough) false else super.dispatchTouchEvent(ev)

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean = !touchPassThrough && super.onTouchEvent(event)

    fun getTabRootView(tabId: String): View? = findHolder(tabId)?.rootView

    fun getTabIconView(tabId: String): ImageView? = findHolder(tabId)?.iconView

    fun getTabTitleView(tabId: String): TextView? = findHolder(tabId)?.textView

    /**
     * Horizontal distance from this view's centre to the tab's centre; 0 for an unknown tab or
     * before layout.
     */
    fun getTabCenterOffset(tabId: String): Float {
        // Example: view width 360, row left 0, tab left 180 and width 90 give 0 + 180 + 45 − 180 =
        // 45. That value can be used directly as the translationX of a centred child such as the
        // pill.
        val root = findHolder(tabId)?.rootView ?: return 0f
        if (root.width == 0 || width == 0) return 0f
        return rootTabContainer.left + root.left + root.width / 2f - width / 2f
    }

    fun setSelectionPillWidth(widthPx: Int) {
        val params = selectionPillView.layoutParams
        // Skips the layout pass when the width is already the same.
        if (params.width == widthPx) return
        params.width = widthPx
        selectionPillView.layoutParams = params
    }

    fun setTabIconSize(sizePx: Int) {
        tabViewHolders.forEach { holder ->
            val params = holder.iconView.layoutParams
            // Width and height are always set together, so checking the width is enough.
            if (params.width != sizePx) {
                params.width = sizePx
                params.height = sizePx
                holder.iconView.layoutParams = params
            }
        }
    }

    fun showBadge(tabId: String, text: String) {
        val badge = findHolder(tabId)?.badgeView ?: return
        badge.text = text
        badge.visibility = View.VISIBLE
    }

    fun hideBadge(tabId: String) {
        findHolder(tabId)?.badgeView?.visibility = View.GONE
    }

    fun setBadgeMargins(tabId: String, rightMarginDp: Int, topMarginDp: Int) {
        val badge = findHolder(tabId)?.badgeView ?: return
        // The badge was created with FrameLayout params, so this cast matches what it holds.
        val params = badge.layoutParams as LayoutParams
        params.rightMargin = rightMarginDp.dp2px()
        params.topMargin = topMarginDp.dp2px()
        badge.layoutParams = params
    }

    /** Shows the title (and the icon given) of a tab in place of its configured ones. */
    fun setTabDisplay(tabId: String, title: String, iconRes: Int) {
        val holder = findHolder(tabId) ?: return
        holder.textView.text = title
        // An icon id of 0 keeps the current icon. The next refreshTabAppearances writes the
        // configured title and icon back over these values.
        if (iconRes != 0) holder.iconView.setImageResource(iconRes)
    }

    fun refreshTabAppearances() {
        tabViewHolders.forEach { holder ->
            val isSelected = holder.tab.tabId == selectedTabId
            val style = holder.tab.style
            val url = if (isSelected) holder.tab.selectedIconUrl else holder.tab.normalIconUrl
            // The resource icon and tint are applied first as an immediate image; a remote url, if
            // one is set, then replaces it when it loads.
            applyIconRes(holder, isSelected, style)
            if (url.isNotEmpty()) {
                ImageService.build(context)
                    .withUrl(url)
                    .onError(fn1(TabImageErrorHandler(this, holder, isSelected, style)))
                    .into(fn1(TabDrawableHandler(holder)))
            }
            holder.textView.text = holder.tab.title
            holder.textView.setTextColor(if (isSelected) style.selectedTextColor else style.normalTextColor)
            holder.rootView.setBackgroundColor(if (isSelected) style.selectedBackgroundColor else style.normalBackgroundColor)
            // Sets the selected state on the tab root so selector drawables in it can react.
            holder.rootView.isSelected = isSelected
        }
    }

    private fun applyIconRes(holder: TabViewHolder, selected: Boolean, style: LeopardBottomNavTabStyle) {
        val res = if (selected) holder.tab.selectedIconRes else holder.tab.normalIconRes
        // A resource id of 0 keeps whatever drawable the view already shows. SRC_IN recolours
        // every opaque pixel with the tint.
        if (res != 0) holder.iconView.setImageResource(res)
        holder.iconView.setColorFilter(if (selected) style.selectedIconTint else style.normalIconTint, PorterDuff.Mode.SRC_IN)
    }

    /**
     * If two tabs share an id, only the first one can be reached.
     */
    private fun findHolder(tabId: String): TabViewHolder? = tabViewHolders.firstOrNull { it.tab.tabId == tabId }

    data class TabViewHolder(
        val rootView: View,
        val iconView: ImageView,
        val textView: TextView,
        val badgeView: TextView,
        val tab: LeopardBottomNavTab,
    )

    companion object {
        /**
         * Casts a handler object to a one-argument function; the cast to the function type is
         * checked when it runs, and only its parameter type is unchecked.
         */
        @Suppress("UNCHECKED_CAST") private fun <P> fn1(f: Any) = f as (P) -> Unit
        /** A remote icon that fails to load leaves the tinted resource icon in place. */
        @JvmStatic
        fun dispatchIconLoadError(
            view: LeopardBottomNavView,
            holder: TabViewHolder,
            selected: Boolean,
            style: LeopardBottomNavTabStyle,
            e: ImageLoadException?
        ): Any {
            // Reapplies the tinted resource icon for that selection state. It returns Unit as Any
            // for callers that expect an object.
            view.applyIconRes(holder, selected, style)
            return Unit
        }

        /** A loaded remote icon keeps its own colours. */
        @JvmStatic
        fun dispatchIconLoaded(holder: TabViewHolder, drawable: Drawable): Any {
            // The tint is cleared first, or SRC_IN would flatten the loaded image to a single
            // colour.
            holder.iconView.clearColorFilter()
            holder.iconView.setImageDrawable(drawable)
            return Unit
        }

        /** Keeps the pill under the selected tab when the tab row changes its bounds. */
        @JvmStatic
        fun dispatchLayoutChange(
            view: LeopardBottomNavView, v: View,
            left: Int, top: Int, right: Int, bottom: Int,
            oldLeft: Int, oldTop: Int, oldRight: Int, oldBottom: Int
        ) {
            // A layout pass that leaves the row's bounds unchanged does not move the pill.
            if (left == oldLeft && right == oldRight && top == oldTop && bottom == oldBottom) return
            val selected = view.selectedTabId ?: return
            // With no selected tab the pill keeps its position.
            view.selectionPillView.translationX = view.getTabCenterOffset(selected)
        }
    }
}
