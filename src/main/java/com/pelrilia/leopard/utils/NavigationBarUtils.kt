/*
 * Measures the navigation bar height and reports changes in its visibility. On API 30+ the height
 * comes from the bottom navigationBars inset of the activity's root window insets, with the
 * platform dimen "navigation_bar_height" as the fallback. getVisibleNavigationBarHeight returns 0
 * when the insets say the bar is hidden. Otherwise it uses the same inset and then this fallback.
 * Visibility listening attaches to the decor view: an insets listener on API 30+, or a global
 * layout listener that compares the root height with the visible display frame on older versions.
 */
package com.pelrilia.leopard.utils

import com.pelrilia.leopard.callbacks10.NavigationInsetsListener
import com.pelrilia.leopard.callbacks10.NavigationLayoutListener
import android.view.View
import android.app.Activity
import android.content.Context
import android.graphics.Rect
import android.os.Build
import android.view.WindowInsets
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object NavigationBarUtils {
    /**
     * Resolved once, when the object is first initialised.
     */
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("NavigationBarUtils")

    /**
     * Returns 0 only when neither the inset nor the resource gives a positive height.
     */
    fun getNavigationBarHeight(context: Context): Int {
        var res: Int = 0
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            // A non-Activity context or a decor view with no root insets gives null, so the
            // resource fallback is used.
            val insets = (context as? Activity)?.window?.decorView?.rootWindowInsets
                ?.let { it.getInsets(WindowInsets.Type.navigationBars()) }
            if (insets != null && insets.bottom > 0) {
                res = insets.bottom
                logger.info("Navigation Bar fun1---is " + res)
            }
        }
        // This fallback reports the system dimension and does not check whether the bar is
        // actually shown.
        if (res == 0) {
            // getIdentifier returns 0 when the resource is absent, leaving res at 0.
            val resourceId = context.resources.getIdentifier("navigation_bar_height", "dimen", "android")
            if (resourceId > 0) {
                res = context.resources.getDimensionPixelSize(resourceId)
                logger.info("Navigation Bar fun3---is " + res)
            }
        }

        logger.info("Navigation Bar fun---is " + res)
        return res
    }

    /**
     * 获取实际可见的导航栏高度
     * 
     * @return 0: 导航栏不可见（手势模式）
     *         否则为导航栏高度
     */
    fun getVisibleNavigationBarHeight(context: Context): Int {
        // Android 11+ 优先使用 WindowInsets.getInsets
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R) {
            val insets = (context as? Activity)?.window?.decorView?.rootWindowInsets
            if (insets != null) {
                // A hidden bar returns 0 at once, skipping the resource fallback that would
                // otherwise report a nonzero size.
                val isVisible = insets.isVisible(WindowInsets.Type.navigationBars())
                if (!isVisible) {
                    // 导航栏不可见
                    logger.info("getVisibleNavigationBarHeight: gesture mode, return 0")
                    return 0
                }
                // 使用 WindowInsets 获取的高度
                val height = insets.getInsets(WindowInsets.Type.navigationBars()).bottom
                // A visible bar with a zero bottom inset falls through to getNavigationBarHeight,
                // which may still return the resource height.
                if (height > 0) {
                    logger.info("getVisibleNavigationBarHeight: $height")
                    return height
                }
            }
        }
        
        // Android 11 以下 或 未从 Window Insets 获取到高度：回退到 getNavigationBarHeight
        return getNavigationBarHeight(context)
    }

    fun listenToNavigationBarVisibility(context: Context, onVisibilityChanged: (Boolean) -> Unit) {
        // Unchecked cast: a non-Activity context throws ClassCastException here.
        val activity = context as Activity
        val rootDecorView = activity.window.decorView
        if (Build.VERSION.SDK_INT >= 30) {
            // A view holds a single apply-insets listener, so this replaces any listener already
            // set on the decor view.
            rootDecorView.setOnApplyWindowInsetsListener(NavigationInsetsListener(onVisibilityChanged))
        } else {
            //是否显示导航栏将影响手机屏幕的内容显示区域。 当导航栏显示时，它将占用一定的空间，使得手机屏幕的内容显示区域缩小，从而
            //导致整个 Layout 的高度变小。当我们检测到  Layout 的高度发生变化时，就可以判断出导航栏的显示状态的改变
            val navigationHeight = rootDecorView.rootView.height
            val observer = rootDecorView.viewTreeObserver
            observer.addOnGlobalLayoutListener(NavigationLayoutListener(rootDecorView, navigationHeight, onVisibilityChanged))
        }
    }

    /** Insets listener body of listenToNavigationBarVisibility (NavigationInsetsListener). */
    @JvmStatic
    @android.annotation.SuppressLint("NewApi")
    fun handleWindowInsets(onVisibilityChanged: (Boolean) -> Unit, view: View, insets: WindowInsets): WindowInsets {
                // Runs on every insets dispatch, so the callback may repeat the same visibility
                // value.
                val isVisible = insets.isVisible(WindowInsets.Type.navigationBars())
                onVisibilityChanged.invoke(isVisible)
                logger.info("Navigation Bar ---is " + if (isVisible) "visible" else "hidden")
                // The insets are returned unchanged.
                return insets
    }

    /** Layout listener body of listenToNavigationBarVisibility (NavigationLayoutListener). */
    @JvmStatic
    fun watchNavigationBarVisibility(rootDecorView: View, navigationHeight: Int, onVisibilityChanged: (Boolean) -> Unit) {
                // Recomputed on every global layout pass, so the callback fires even when
                // visibility has not changed.
                val rect = Rect()
                rootDecorView.getWindowVisibleDisplayFrame(rect)
                // Any gap between the root height captured at registration and the bottom of the
                // visible frame counts as visible. For example, 2400 - 2270 = 130 > 0. If the root
                // was not laid out at registration, its current height is used instead.
                val rootHeight = if (navigationHeight > 0) navigationHeight else rootDecorView.rootView.height
                val isVisible = (rootHeight - rect.bottom) > 0
                logger.info("Navigation Bar ---is " + if (isVisible) "visible" else "hidden")
                onVisibilityChanged.invoke(isVisible)
    }
}
