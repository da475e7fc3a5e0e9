/*
 * Android implementations behind AUStatusBarManager, each resolving the current top Activity
 * through context(). Heights are read in pixels and converted to dp with DimensionUtil.px2dip.
 * When there is no top Activity, the height lookups return 0. Compose colours are packed with argb
 * before being handed to the status-bar utility classes.
 */
@file:MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_compose", ExportJarName = "unknown", Level = "base-component", Product = "CMP \u6846\u67b6")

package com.alipay.multiplatform.kmp.widgets.antui.statusbar

import android.app.Activity
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.alipay.android.launcher.core.IBaseWidgetGroup
import com.alipay.mobile.antui.utils.AUStatusBarUtil
import com.alipay.mobile.antui.v2.utils.AUV2StatusBarUtil
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.framework.util.DimensionUtil
import com.alipay.mobile.framework.util.SystemBarUtils
import com.alipay.multiplatform.kmp.framework.MicroActivityOperator
import com.alipay.multiplatform.kmp.utils.Logger.INSTANCE as Logger
import androidx.compose.ui.geometry.Rect as g

/**
 * context() may be null here and is passed through unchanged.
 */
internal fun setFullScreenTranslucentPlatform(color: Color) {
    Logger.i("AUStatusBarManager", "setFullScreenTranslucentPlatform color:${color}")
    AUStatusBarUtil.setFullScreenTranslucent(
        context(),
        argb(
            color.alpha,
            color.red,
            color.green,
            color.blue
        )
    )
}

internal fun getStatusBarHeightPlatform(): Float {
    // No top Activity means a height of 0 rather than an exception.
    val activity = context() ?: return 0.0f
    val statusBarHeight: Int = SystemBarUtils.getStatusBarHeight(activity)
    return DimensionUtil.px2dip(activity, statusBarHeight).toFloat()
}

internal fun calcSafeAreaPlatform(operator: MicroActivityOperator?): g {
    // The operator parameter is not read, so every caller gets the same result for the current top
    // Activity.
    val statusBarHeight = getStatusBarHeightPlatform()
    val navHeight = context()?.let { DimensionUtil.px2dip(it, getNavHeight()) } ?: 0
    // Rect takes left, top, right and bottom in that order, so only the top (status bar dp) and
    // bottom (navigation dp) are non-zero.
    return g(0.0f, statusBarHeight, 0.0f, navHeight.toFloat())
}

internal fun getNavHeight(): Int {
    val activity = context()
    if (activity == null) {
        return 0
    }
    // The bottom system-window inset, in pixels, is used as the navigation bar height.
    return activity.window.decorView.rootWindowInsets.systemWindowInsetBottom
}

internal fun context(): Activity? {
    // The result may be null, and every caller in this file checks for that or passes it on.
    return LauncherApplicationAgent.getInstance().getMicroApplicationContext().getTopActivity().get();
}

/**
 * Packs color components in the range [0, 1] into an ARGB int.
 */
internal fun argb(alpha: Float, red: Float, green: Float, blue: Float): Int {
    // Each component must be in [0, 1]; adding 0.5 rounds to the nearest byte. For example, alpha
    // 1.0 gives 255 in the top byte, and red 0.5 gives 128 in the next byte.
    return ((alpha * 255.0f + 0.5f).toInt() shl 24) or
        ((red * 255.0f + 0.5f).toInt() shl 16) or
        ((green * 255.0f + 0.5f).toInt() shl 8) or
        (blue * 255.0f + 0.5f).toInt()
}

@Composable
internal fun setStatusBarStylePlatform(style: AUStatusBarStyle) {
    run {
        Logger.i("AUStatusBarManager", "setStatusBarStylePlatform style:${style.getMode()} tabId:${style.getTabId()} ${style.getBgColor()}")
        // The tab path is taken only when the tab id is non-empty and a background colour exists;
        // every other case uses the general utilities.
        if (style.getTabId().isNullOrEmpty() || style.getBgColor() == null) {
            // The colour is applied before the content mode, and only when one is given.
            if (style.getBgColor() != null) {
                //非主tab调用公共的状态栏调整方法 设置背景色和绘色模式
                AUV2StatusBarUtil.setColor(
                    context(),
                    argb(
                        style.getBgColor()!!.alpha,
                        style.getBgColor()!!.red,
                        style.getBgColor()!!.green,
                        style.getBgColor()!!.blue
                    )
                )
            }
            // Modes other than DarkContent and LightContent leave the icon colouring unchanged.
            if (style.getMode() == StatusBarMode.DarkContent) {
                AUV2StatusBarUtil.setDarkMode(context())
            } else if (style.getMode() == StatusBarMode.LightContent) {
                AUV2StatusBarUtil.setLightMode(context())
            }
        } else {
            // The tab launcher's config receives the tab id, the packed colour, a dark-content
            // flag and a fixed true value.
            IBaseWidgetGroup.getTabLauncherViewGetter().getILauncherStatusBarConfig()
                .setStatusBarStyle(
                    style.getTabId(),
                    argb(
                        style.getBgColor()!!.alpha,
                        style.getBgColor()!!.red,
                        style.getBgColor()!!.green,
                        style.getBgColor()!!.blue
                    ),
                    style.getMode() == StatusBarMode.DarkContent,
                    true
                )
        }
    }
}
