/*
 * Builds a bottom navigation bar as a FrameLayout that stacks a blurred background, a selection
 * pill and a horizontal row of tabs, all centred and one bar height tall. setTabs stores the list
 * and picks the selected id, then rebuildTabs makes one holder per tab, refreshTabAppearances
 * paints icons and text by selection, and updateLayout sizes the bar for the tab count.
 * dispatchTabClick calls selectTab with the callback enabled, so the registered listener runs
 * after the highlight changes. Icon URLs load through ImageService; each load puts a fresh copy of
 * its holder in the icon view's tag, and the error and drawable callbacks act only while that same
 * copy is still there.
 */
package com.pelrilia.leopard.bottomnavi.knowledgebubble

import com.pelrilia.leopard.infra.image.api.data.ImageLoadException
import com.pelrilia.leopard.navcallbacks.KnowledgeBubbleDrawableHandler
import com.pelrilia.leopard.navcallbacks.KnowledgeBubbleImageErrorHandler
import com.pelrilia.leopard.navcallbacks.KnowledgeBubbleTabClickListener
import android.content.Context
import android.graphics.PorterDuff
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.bottomnavi.BottomNavBlurBgView
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.extension.setOnClickListenerWithDebounce
import com.pelrilia.leopard.middleware.api.image.ImageService
import com.pelrilia.leopard.token.ColorToken

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class KnowledgeBubbleNavView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    /**
     * Forced to dark theme with its gradient off in init; its width shrinks to the bar height when
     * exactly one tab is shown.
     */
    val tabBarBgView: BottomNavBlurBgView
    /**
     * Null when there is exactly one tab or after clearSelection; then no tab matches, so every
     * tab draws in its unselected state.
     */
    var selectedTabId: String? = null
        private set
    private var tabs: List<KnowledgeBubbleTab> = emptyList()
    private var tabClickListener: ((KnowledgeBubbleTab) -> Unit)? = null
    /**
     * Height in pixels shared by the background and the tab row, and the side of the square used
     * in single-tab layout.
     */
    private var tabBarHeight: Int = 62.dp2px()
    /**
     * Starts at alpha 0 and nothing in this class raises it, so it stays invisible unless a caller
     * changes its alpha.
     */
    val selectionPillView: View
    private val tabContainer: LinearLayout
    /**
     * Holds one entry per tab in list order, matching the container's children index for index;
     * rebuilt whole on each setTabs.
     */
    private var tabViewHolders: MutableList<TabViewHolder> = mutableListOf()

    init {
        // 创建模糊背景视图并添加到容器
        tabBarBgView =
            BottomNavBlurBgView(context).also { blurView: BottomNavBlurBgView ->
                blurView.layoutParams = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    tabBarHeight
                ).apply { gravity = Gravity.CENTER }
            }
        selectionPillView =
            View(context).apply {
                background = GradientDrawable().apply {
                    shape = GradientDrawable.RECTANGLE
                    cornerRadius = 36f.dp2px().toFloat()
                    setColor(ColorToken.COLOR_BOTTOM_NAV_PILL.getDarkColor())
                }
                alpha = 0f
                // With no outline, the raised translationZ casts no shadow.
                outlineProvider = null
                translationZ = 10f.dp2px().toFloat()
                layoutParams = LayoutParams(94.dp2px(), 54.dp2px()).apply {
                    gravity = Gravity.CENTER
                }
            }
        tabContainer =
            LinearLayout(context).apply {
                orientation = LinearLayout.HORIZONTAL
                gravity = Gravity.CENTER
                outlineProvider = null
                // Same elevation as the pill; at equal Z, views draw in the order they were added,
                // so the tabs sit over the pill.
                translationZ = 10f.dp2px().toFloat()
                layoutParams = LayoutParams(
                    LayoutParams.MATCH_PARENT,
                    tabBarHeight
                ).apply { gravity = Gravity.CENTER }
            }

        // Lets elevated children draw outside this view's bounds.
        clipChildren = false
        clipToPadding = false
        setPadding(0, 0, 0, 0)
        tabBarBgView.applyDarkTheme()
        tabBarBgView.disableGradient()

        // Add order sets draw order: background first, then pill, then tabs on top.
        addView(tabBarBgView)
        addView(selectionPillView)
        addView(tabContainer)
    }

    internal fun setTabs(
        tabList: List<KnowledgeBubbleTab>,
        defaultSelectedTabId: String?
    ) {
        tabs = tabList
        // One tab always gives null, whatever the default; three tabs with a null default give the
        // first tab's id. A default that matches no tab is kept, and then no tab is highlighted.
        this.selectedTabId =
            if (tabList.size == 1) {
                null
            } else {
                defaultSelectedTabId ?: tabList.firstOrNull()?.tabId
            }
        rebuildTabs()
    }

    private fun rebuildTabs() {
        // Clears old views and holders first so stale holders cannot be repainted or found by id.
        tabContainer.removeAllViews()
        tabViewHolders.clear()

        tabs.forEach { tab: KnowledgeBubbleTab ->
            val holder: TabViewHolder = createTabViewHolder(tab)
            tabViewHolders.add(holder)
            tabContainer.addView(holder.rootView)
        }

        refreshTabAppearances()
        updateLayout()
    }

    private fun createTabViewHolder(tab: KnowledgeBubbleTab): TabViewHolder {
        val root = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
            gravity = Gravity.CENTER
            setPadding(4.dp2px(), 1.dp2px(), 4.dp2px(), 1.dp2px())
            // Zero width with weight 1 splits the row equally; four tabs on a 360px row get 90px
            // each.
            layoutParams = LinearLayout.LayoutParams(
                0,
                LinearLayout.LayoutParams.MATCH_PARENT,
                1f
            )
        }

        val icon = ImageView(context).apply {
            layoutParams = LinearLayout.LayoutParams(20.dp2px(), 20.dp2px()).apply {
                // Adds the icon-to-text gap only when a title will be shown.
                if (tab.title.isNotEmpty()) {
                    bottomMargin = 4.dp2px()
                }
            }
            scaleType = ImageView.ScaleType.FIT_CENTER
        }

        val textView = TextView(context).apply {
            setTextSize(TypedValue.COMPLEX_UNIT_SP, 10f)
            text = tab.title
            maxLines = 1
            isSingleLine = true
            ellipsize = TextUtils.TruncateAt.END
            includeFontPadding = false
            gravity = Gravity.CENTER
        }

        root.addView(icon)
        // With an empty title the text view is never attached, but it stays in the holder and
        // still receives colour and alpha changes.
        if (tab.title.isNotEmpty()) root.addView(textView)
        root.setOnClickListenerWithDebounce(KnowledgeBubbleTabClickListener(this, tab))

        return TabViewHolder(root, icon, textView, tab)
    }

    private fun updateLayout() {
        val tabCount = tabs.size
        // A single tab shrinks the bar to a square and hides the selection pill
        val shouldUseSingleTabLayout = tabCount == 1
        // One tab gives a square of bar height by bar height; otherwise the bar is full width.
        val bgWidth = if (shouldUseSingleTabLayout) tabBarHeight else LayoutParams.MATCH_PARENT

        tabBarBgView.layoutParams = LayoutParams(bgWidth, tabBarHeight).apply {
            gravity = Gravity.CENTER
        }

        tabContainer.layoutParams = LayoutParams(bgWidth, tabBarHeight).apply {
            gravity = Gravity.CENTER
        }

        selectionPillView.visibility = if (shouldUseSingleTabLayout) GONE else VISIBLE
    }

    fun clearSelection() {
        selectedTabId = null
        refreshTabAppearances()
    }

    /**
     * Resets only the background; the tab container and pill visibility keep whatever updateLayout
     * last set.
     */
    fun resetTabBarBgLayout() {
        tabBarBgView.layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, tabBarHeight).apply {
            gravity = Gravity.CENTER
        }
    }

    fun selectTab(tabId: String, triggerCallback: Boolean = false) {
        // An unknown id returns without changing the selection or calling the listener.
        val tab = tabs.firstOrNull { it.tabId == tabId } ?: return
        selectedTabId = tabId
        refreshTabAppearances()
        if (triggerCallback) tabClickListener?.invoke(tab)
    }

    fun setOnTabClickListener(listener: ((KnowledgeBubbleTab) -> Unit)?) {
        tabClickListener = listener
    }

    fun refreshLayout() {
        updateLayout()
    }

    fun getAllTabRootViews(): List<View> {
        return tabViewHolders.map { it.rootView }
    }

    /**
     * Returns the horizontal distance from this view's centre to the tab's centre, or null for an
     * unknown id or before layout. Example: width 300, tab bar at left 0, tab left 200 and width 100
     * give centre 250 and offset 100.
     */
    fun getTabXOffset(tabId: String): Float? {
        val tabViewHolder = tabViewHolders.firstOrNull { it.tab.tabId == tabId } ?: return null
        val tabRootView = tabViewHolder.rootView
        // A zero width means layout has not yet run, so no offset can be computed.
        if (tabRootView.width == 0 || width == 0) return null
        // Tab centre in this view's coordinates: container left, plus tab left within the
        // container, plus half the tab width.
        val tabX = tabContainer.left + tabRootView.left + tabRootView.width / 2f
        return tabX - width / 2f
    }

    fun getTabIconView(tabId: String): ImageView? {
        val view = tabViewHolders.firstOrNull { it.tab.tabId == tabId }
        return view?.iconView
    }

    fun getTabRootView(tabId: String): View? {
        val view = tabViewHolders.firstOrNull { it.tab.tabId == tabId }
        return view?.rootView
    }

    private fun updateTabAppearance(
        holder: TabViewHolder,
        isSelected: Boolean
    ) {
        holder.iconView.setImageResource(
            if (isSelected) holder.tab.selectedIconRes else holder.tab.normalIconRes
        )
        // SRC_IN paints every opaque icon pixel in one colour; unselected tabs use white at alpha
        // 0xB3, about 70 percent.
        holder.iconView.setColorFilter(
            if (isSelected) ColorToken.COLOR_BOTTOM_NAV_TAB_ICON_SELECTED.getDarkColor() else 0xB3FFFFFF.toInt(),
            PorterDuff.Mode.SRC_IN
        )
    }

    private fun refreshTabAppearances() {
        tabViewHolders.forEach { holder: TabViewHolder ->
            val isSelected: Boolean = holder.tab.tabId == selectedTabId
            val url: String =
                if (isSelected) holder.tab.selectedIconUrl else holder.tab.normalIconUrl
            // With a URL, the local resource shows while loading, with its tint cleared so the
            // downloaded image keeps its own colours.
            if (url.isNotEmpty()) {
                updateTabAppearance(holder, isSelected)
                holder.iconView.clearColorFilter()
                // Only the latest load for this icon view may apply its result.
                val request = holder.copy()
                holder.iconView.tag = request
                ImageService.build(holder.iconView.context)
                    .withUrl(url)
                    .onError(fn1(KnowledgeBubbleImageErrorHandler(this, request, isSelected)))
                    .into(fn1<Drawable>(KnowledgeBubbleDrawableHandler(request)))
            } else {
                // Clearing the tag makes any load still in flight for this view fail the identity
                // check, so it cannot replace the resource icon.
                holder.iconView.tag = null
                updateTabAppearance(holder, isSelected)
            }
            holder.textView.setTextColor(
                if (isSelected) ColorToken.COLOR_BOTTOM_NAV_TAB_ICON_SELECTED.getDarkColor() else 0xB3FFFFFF.toInt()
            )
            // Sets the framework selected state on the tab's root view.
            holder.rootView.isSelected = isSelected
        }
    }

    /**
     * Fades only the icons and titles; the background and pill keep their own alpha.
     */
    fun setAllTabContentAlpha(alpha: Float) {
        tabViewHolders.forEach { holder: TabViewHolder ->
            holder.iconView.alpha = alpha
            holder.textView.alpha = alpha
        }
    }


    /**
     * Height stays 54dp; fresh LayoutParams also reapply centre gravity.
     */
    fun setSelectionPillWidth(widthDp: Int) {
        selectionPillView.apply {
            layoutParams = LayoutParams(widthDp.dp2px(), 54.dp2px()).apply {
                gravity = Gravity.CENTER
            }
        }
    }

    fun setTabBarBackgroundVisible(visible: Boolean) {
        // INVISIBLE, not GONE, keeps the background's space in the layout.
        tabBarBgView.visibility = if (visible) View.VISIBLE else View.INVISIBLE
    }

    /**
     * A data class so copy() can make a separate object per image request, used as an identity
     * token in the icon's tag.
     */
    data class TabViewHolder(
        val rootView: View,
        val iconView: ImageView,
        val textView: TextView,
        val tab: KnowledgeBubbleTab,
    )

    companion object {
        // ---- The tab click and the icon load answers, run by the navcallbacks pieces ----

        @JvmStatic
        fun dispatchTabClick(navView: KnowledgeBubbleNavView, tab: KnowledgeBubbleTab, view: View) {
            navView.selectTab(tab.tabId, true)
        }

        @JvmStatic
        fun dispatchIconLoadError(navView: KnowledgeBubbleNavView, holder: TabViewHolder, isSelected: Boolean, e: ImageLoadException?): Any {
            // A tag holding a newer copy or null marks this result as stale, and it is dropped;
            // returning Unit as Any fits the function type produced by fn1.
            if (holder.iconView.tag !== holder) return Unit
            // On a current failure, falls back to the tinted local resource for the state the
            // request was made for.
            navView.updateTabAppearance(holder, isSelected)
            return Unit
        }

        @JvmStatic
        fun setIconDrawable(holder: TabViewHolder, drawable: Drawable): Any {
            if (holder.iconView.tag !== holder) return Unit
            // Drops any tint so the downloaded drawable shows in its own colours.
            holder.iconView.clearColorFilter()
            holder.iconView.setImageDrawable(drawable)
            return Unit
        }

        /**
         * Casts a handler object to a one-argument function; generics are erased, so the cast is
         * not checked here and a mismatch surfaces only when the function is called.
         */
        @Suppress("UNCHECKED_CAST") private fun <A> fn1(f: Any) = f as (A) -> Unit
    }
}
