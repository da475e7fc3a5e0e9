/*
 * Colors a window's navigation bar and keeps a bottom panel clear of that bar by setting the
 * panel's bottom margin from window insets. applyWindowAppearance sets the bar color and, from API
 * 30, lets content draw behind the bar. bindPanelBottomInset then installs a listener on the root
 * view that calls applyPanelInsets on each insets dispatch. That method reads the navigation-bar
 * height, or uses 0, and hands it to applyInset, which changes the margin, the optional fill view
 * and the callback only when the value differs.
 */
package com.pelrilia.leopard.utils

import com.pelrilia.leopard.callbacks10.BottomSheetInsetsListener
import com.pelrilia.leopard.callbacks10.BottomSheetNavBarInvoker
import android.os.Build
import android.view.View
import android.view.ViewGroup
import android.view.Window
import android.view.WindowInsets
import android.view.WindowManager
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.compat.theme.UiMode
import com.pelrilia.leopard.token.ColorToken

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
object BottomSheetNavBarHelper {
    fun applyWindowAppearance(window: Window, navBarColor: Int = ColorToken.COLOR_BG_SHEET.getColor()) {
        // setNavigationBarColor only takes effect while the window has this flag, so it is added
        // first.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            // This call exists only from API 29, hence the guard; turning enforcement off stops
            // the system from adding a scrim, so the given color shows unchanged.
            window.setNavigationBarContrastEnforced(false)
        }
        window.setNavigationBarColor(navBarColor)
        // From API 30 content draws behind the navigation bar, and the stable flag keeps insets constant
        // as bars show or hide. bindPanelBottomInset supplies the gap.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            window.getDecorView().systemUiVisibility = window.getDecorView().systemUiVisibility or View.SYSTEM_UI_FLAG_LAYOUT_STABLE or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        }
        TransparentNaviBarHelper.setNavigationBarBtnColor(window, AppCompatDelegate.uiMode === UiMode.DARK)
    }

    /**
     * alignAboveNavBar is called again on every insets dispatch rather than once here, so its
     * answer may change between dispatches.
     */
    fun bindPanelBottomInset(
        rootView: View,
        panelView: View,
        navBarFillView: View? = null,
        alignAboveNavBar: () -> Boolean = BottomSheetNavBarInvoker() as () -> Boolean,
        onInsetChanged: ((Int) -> Unit)? = null,
    ) {
        // Below API 30 no listener is installed and the panel keeps its laid-out margin, matching
        // the flag guard in applyWindowAppearance.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            return
        }
        rootView.setOnApplyWindowInsetsListener(BottomSheetInsetsListener(alignAboveNavBar, panelView, navBarFillView, onInsetChanged))
        // Asks for an immediate dispatch so the margin is set now instead of at the next inset
        // change.
        rootView.requestApplyInsets()
    }

    /** The default alignAboveNavBar (BottomSheetNavBarInvoker). */
    @JvmStatic
    fun shouldAlignAboveNavBar(): Any = true

    /** The insets listener of bindPanelBottomInset (BottomSheetInsetsListener). */
    @JvmStatic
    @android.annotation.SuppressLint("NewApi")
    fun applyPanelInsets(alignAboveNavBar: () -> Boolean, panelView: View, navBarFillView: View?, onInsetChanged: ((Int) -> Unit)?, v: View, insets: WindowInsets): WindowInsets {
            // WindowInsets.Type exists only from API 30; this runs only through the listener that
            // bindPanelBottomInset installs on API 30 or later.
            val bottom = insets.getInsets(WindowInsets.Type.navigationBars()).bottom
            // Only lift the panel above the navigation bar when requested
            val resolvedInset = if (alignAboveNavBar()) bottom else 0
            applyInset(panelView, navBarFillView, resolvedInset, onInsetChanged)
            // Passing the insets on to the view's own handling keeps its default behaviour after
            // the margin is set.
            return v.onApplyWindowInsets(insets)
    }

    /**
     * Sizes the fill view to exactly the inset and hides it with GONE when the inset is 0. A null
     * view is ignored, and layout params are reassigned only when the height differs, which avoids
     * a needless relayout.
     */
    fun updateNavBarFill(navBarFillView: View?, bottomInset: Int) {
        if (navBarFillView == null) return
        val lp = navBarFillView.layoutParams
        if (lp.height != bottomInset) {
            lp.height = bottomInset
            navBarFillView.layoutParams = lp
        }
        navBarFillView.visibility = if (bottomInset > 0) View.VISIBLE else View.GONE
    }

    private fun applyInset(
        panelView: View,
        navBarFillView: View?,
        bottomInset: Int,
        onInsetChanged: ((Int) -> Unit)?,
    ) {
        // A panel without margin params is left alone, and then the fill view and the callback are
        // skipped too.
        val lp = panelView.layoutParams as? ViewGroup.MarginLayoutParams ?: return
        // Repeated equal insets stop here. For example, two dispatches of 48 change the panel
        // once; if alignAboveNavBar then returns false, the margin goes from 48 to 0, the fill
        // view is hidden and the callback receives 0.
        if (lp.bottomMargin == bottomInset) return
        lp.bottomMargin = bottomInset
        panelView.layoutParams = lp
        updateNavBarFill(navBarFillView, bottomInset)
        onInsetChanged?.invoke(bottomInset)
    }
}
