/*
 * Measures the navigation bar's bottom inset for an activity, and lets the main page draw edge to
 * edge behind a transparent navigation bar. On API 30 and above, transparentMainPageNavigationBar
 * turns on the shared enable flag that getNavigationBarHeight checks first, so that method returns
 * 0 until the flag is set. Both height methods read the navigation-bar insets from the activity's
 * root window insets and store positive results in a shared cache. They fall back to that cache
 * for a portrait activity that reports 0, and otherwise to the framework's dimen resources.
 */
package com.pelrilia.leopard.utils

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.graphics.Color
import android.graphics.Insets
import android.os.Build
import android.provider.Settings
import android.view.View
import android.view.Window
import android.view.WindowInsets
import android.view.WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS
import android.view.WindowManager.LayoutParams.FLAG_TRANSLUCENT_NAVIGATION

import com.alipay.dexaop.DexAOPEntry
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.candyjar.support.InsetsBottomCompat
import com.pelrilia.leopard.candyjar.support.InsetsCompat
import com.pelrilia.leopard.candyjar.support.NavigationBarsTypeCompat
import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate
import com.pelrilia.leopard.infra.compat.theme.UiMode
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.navigation.NavigationBarHelper2
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object TransparentNaviBarHelper {
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("TransparentNaviBarHelper")
    /**
     * Only transparentMainPageNavigationBar assigns this, and it only sets it to true, so once
     * enabled it stays enabled for the process.
     */
    private var mEnableTransparentNaviBar = false

    /**
     * @return 是否已启用透明导航栏
     */
    fun enableTransparentNaviBar() = mEnableTransparentNaviBar

    /**
     * 最近一次获取到的非 0 导航栏高度
     */
    private var cachedNavigationBarHeight = 0

    /**
     * Returns 0 unless transparency is enabled and the device runs API 30 or above. Otherwise it
     * prefers live insets over resources.
     */
    @SuppressLint("NewApi")
    fun getNavigationBarHeight(context: Context): Int {
        if (!mEnableTransparentNaviBar) {
            logger.info("getNavigationBarHeight 0, enableTransparentNaviBar is false")
            return 0
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            logger.info("getNavigationBarHeight 0, sdk version is less than 30")
            return 0
        }

        // Insets come only from an Activity. For any other context, or before the decor view is
        // attached, insets stays null and the resource fallback below is used.
        val hostActivity = context as? Activity
        val insets: WindowInsets? = hostActivity?.window?.decorView?.rootWindowInsets
        val windowInsets: Insets? = insets?.let {
            InsetsCompat.getInsets(
                    it,
                    NavigationBarsTypeCompat.getNavigationBarsType()
            )
        }
        // The returns inside this block leave the whole function, so whenever insets exist the
        // resource lookup is never reached, even when the result is 0.
        windowInsets?.let {
            InsetsBottomCompat.getBottom(it).also { value ->
                if (value > 0) {
                    cachedNavigationBarHeight = value
                }
                val isPortrait =
                        (context as? Activity)?.resources?.configuration?.orientation == Configuration.ORIENTATION_PORTRAIT

                // Example: a portrait read of 48 caches 48, and a later portrait read of 0 returns
                // 48. A landscape read of 0 returns 0 and leaves the cache at 48.
                if (value == 0 && isPortrait && cachedNavigationBarHeight > 0) {
                    logger.info("Navigation Bar fun1---is 0, use cached: $cachedNavigationBarHeight")
                    return cachedNavigationBarHeight
                }

                logger.info("Navigation Bar fun1---is $value")
                return value
            }
        }

        var navigationBarHeight = 0

        // Used only when no insets could be read, so the result is the system's nominal bar
        // height, not the current one.
        val resourceId =
                context.resources
                        .getIdentifier("navigation_bar_height", "dimen", "android")
        if (resourceId > 0) {
            navigationBarHeight = context.resources.getDimensionPixelSize(resourceId)
            logger.info("Navigation Bar fun3---is $navigationBarHeight")
        }

        logger.info("Navigation Bar fun---is $navigationBarHeight +  ddsa ${Resources.getSystem().displayMetrics.density}")
        return navigationBarHeight
    }

    /**
     * Reads navigation_mode from secure settings, defaulting to 0 when the key is absent. Below
     * API 29, or on any throwable, it returns 0.
     */
    fun getNavigationMode(context: Context): Int {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.Q) {
            return 0
        }
        try {
            return Settings.Secure.getInt(
                    DexAOPEntry.android_content_Context_getContentResolver_proxy(context), "navigation_mode", 0)
        } catch (e: Throwable) {
            logger.error("getNavigationMode error", e)
            return 0
        }
    }

    /**
     * Unlike getNavigationBarHeight, this ignores the enable flag and caches only in portrait. Its
     * resource fallback also depends on the navigation mode.
     */
    fun getRealNavigationBarHeight(context: Context): Int {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val hostActivity = context as? Activity
            val windowInsets: Insets? = hostActivity?.window?.decorView?.rootWindowInsets
                    ?.let { InsetsCompat.getInsets(it, NavigationBarsTypeCompat.getNavigationBarsType()) }
            val insetBottom = windowInsets?.let { InsetsBottomCompat.getBottom(it) } ?: 0
            // A positive inset always wins and is returned in either orientation. The navigation
            // mode is read here only for the log line.
            if (insetBottom > 0) {
                if (isPortrait(context)) {
                    cachedNavigationBarHeight = insetBottom
                }
                logger.info("getRealNavigationBarHeight insets=$insetBottom mode=${getNavigationMode(context)}")
                return insetBottom
            }
            // Example: after a portrait inset of 63, a portrait read of 0 returns 63, while in
            // landscape the code falls through to the resources.
            if (isPortrait(context) && cachedNavigationBarHeight > 0) {
                logger.info("getRealNavigationBarHeight use cache=$cachedNavigationBarHeight")
                return cachedNavigationBarHeight
            }
        }

        val resources = context.resources
        val isGesture = isGestureNavigation(context)
        var resourceId = resources.getIdentifier(
                if (isGesture) "navigation_bar_height_gesture" else "navigation_bar_height",
                "dimen",
                "android"
        )
        // Devices without a gesture-specific dimen fall back to the plain navigation bar height
        // rather than returning 0.
        if (resourceId <= 0 && isGesture) {
            resourceId = resources.getIdentifier("navigation_bar_height", "dimen", "android")
        }
        val height = if (resourceId > 0) resources.getDimensionPixelSize(resourceId) else 0
        logger.info("getRealNavigationBarHeight resource=$height gesture=$isGesture")
        return height
    }

    fun isGestureNavigation(context: Context): Boolean {
        return getNavigationMode(context) == 2
    }

    /**
     * Any non-Activity context, including null, counts as portrait, which lets the cache be used
     * for it.
     */
    fun isPortrait(context: Context?): Boolean {
        val activity = context as? Activity ?: return true
        return activity.resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT
    }

    /**
     * The flag makes navigation buttons dark, so light=true clears it for light buttons and
     * light=false sets it. Below API 26 nothing changes.
     */
    fun setNavigationBarBtnColor(window: Window, light: Boolean) {
        logger.info("setNavigationBarBtnColor light: $light")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Update the SystemUiVisibility depending on whether we want a Light or Dark theme.
            val view: View = window.decorView
            var vis: Int = view.systemUiVisibility
            vis = if (light) {
                vis and View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR.inv()
            } else {
                vis or View.SYSTEM_UI_FLAG_LIGHT_NAVIGATION_BAR
            }
            window.decorView.systemUiVisibility = vis
        }
    }

    /**
     * 仅用于主页，实现 navigationBar 透明
     *
     * @param window
     */
    @SuppressLint("NewApi")
    fun transparentMainPageNavigationBar(window: Window) {
        // Below API 30 the flag stays false, so getNavigationBarHeight keeps returning 0.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.R) {
            logger.info("enableTransparentNaviBar is false, sdk version < 30")
            return
        }

        mEnableTransparentNaviBar = true
        logger.info("enableTransparentNaviBar is $mEnableTransparentNaviBar")

        NavigationBarHelper2.setContrastEnforced(window, false)
        // The translucent flag must be cleared and the bar-background flag added, or the window
        // ignores navigationBarColor.
        window.clearFlags(FLAG_TRANSLUCENT_NAVIGATION)
        window.addFlags(FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
        val flags = window.decorView.systemUiVisibility
        // With this layout flag, content extends beneath the navigation bar, so callers need
        // getNavigationBarHeight to pad their bottom edge.
        window.decorView.systemUiVisibility =
                flags or View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION
        window.navigationBarColor = Color.TRANSPARENT

        // Dark mode passes true, giving light buttons; light mode passes false, giving dark
        // buttons on the transparent bar.
        setNavigationBarBtnColor(window, AppCompatDelegate.getUiMode() === UiMode.DARK) //亮色模式 & 透明状态下，需要将按钮颜色设置为灰色
    }
}
