/*
 * Adds the visible navigation bar's height to the bottom padding of a dialog's content view. The
 * height comes first from the dialog window's root insets on API 30 and above, then from the
 * activity through NavigationBarUtils, and finally from DisplayUtils. The post variant runs the
 * same work later on the view's message queue, when the dialog window is more likely to be
 * attached and have insets.
 */
package com.pelrilia.leopard.share.sharetoken

import android.app.Activity
import android.app.AlertDialog
import android.os.Build
import android.view.View
import android.view.WindowInsets
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.NavigationBarUtils

/**
 * 分享口令弹窗底部留白计算工具。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public object ShareClipboardDialogInsets {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("ShareClipboardDialogInsets")

    @JvmStatic
    fun applyBottomInset(activity: Activity, dialog: AlertDialog, contentView: View) {
        applyBottomInsetAfterShow(activity, dialog, contentView)
    }

    @JvmStatic
    fun applyBottomInsetAfterShow(activity: Activity, dialog: AlertDialog, contentView: View) {
        val bottomInsetPx = resolveBottomInsetPx(activity, dialog)
        // A result of zero or less leaves the padding unchanged.
        if (bottomInsetPx <= 0) {
            logger.info("applyBottomInsetAfterShow skip: no visible navigation bar inset")
            return
        }
        logger.info("applyBottomInsetAfterShow bottomInsetPx=$bottomInsetPx")
        // The inset is added to the current bottom padding rather than replacing it, so each
        // repeated call adds it again.
        contentView.setPadding(
            contentView.paddingLeft,
            contentView.paddingTop,
            contentView.paddingRight,
            contentView.paddingBottom + bottomInsetPx
        )
    }

    fun postApplyBottomInset(activity: Activity, dialog: AlertDialog, contentView: View) {
        contentView.post { applyBottomInset(activity, dialog, contentView) }
    }

    /**
     * Returns null when there is no decor view, the API level is below 30, the view is detached or
     * it has no root insets; null tells the caller to fall back. Returns 0 when the bar is hidden
     * or has zero height.
     */
    fun resolveFromDialogWindow(dialog: AlertDialog): Int? {
        val decorView = dialog.window?.decorView ?: return null

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.R && decorView.isAttachedToWindow) {
            decorView.rootWindowInsets?.let { insets ->
                val visible = insets.isVisible(WindowInsets.Type.navigationBars())
                if (!visible) {
                    logger.info("resolveFromDialogWindow: gesture navigation, inset=0")
                    return 0
                }

                val bottomInset = insets.getInsets(WindowInsets.Type.navigationBars()).bottom
                if (bottomInset > 0) {
                    logger.info("resolveFromDialogWindow: visible navigation bar bottomInset=$bottomInset")
                    return bottomInset
                }
                return 0
            }
        }

        return null
    }

    fun resolveBottomInsetPx(activity: Activity, dialog: AlertDialog): Int {
        // Any non-null result, including 0, ends the lookup, so a hidden bar skips both
        // activity-based lookups.
        resolveFromDialogWindow(dialog)?.let { return it }

        val activityPx = NavigationBarUtils.getVisibleNavigationBarHeight(activity)
        if (activityPx > 0) return activityPx

        // Reached only when the activity-based height is 0 or less.
        return DisplayUtils.getVisibleNavigationBarHeight(activity)
    }
}
