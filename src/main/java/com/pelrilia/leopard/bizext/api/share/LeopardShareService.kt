/*
 * Declares the share operations offered as a ServiceProvider: a general panel opened from a
 * request that returns a handle, QQ setup, and a separate screenshot path with its own showing
 * check, panel and image builder.
 */
package com.pelrilia.leopard.bizext.api.share

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.support.v4.app.FragmentActivity

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.spi.api.ServiceProvider

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
interface LeopardShareService : ServiceProvider {

    fun showSharePanel(activity: FragmentActivity, request: LeopardSharePanelRequest): LeopardSharePanelHandle

    fun ensureQQShareInitialized(context: Context)

    /**
     * ===== 截屏分享 =====
     */
    fun isScreenShotSharePanelShowing(): Boolean

    fun showScreenShotSharePanel(activity: FragmentActivity, request: LeopardScreenShotShareRequest): Boolean

    /**
     * The image arrives through callback, which may receive null, while the Boolean return is
     * separate from that result.
     */
    fun generateScreenShotShareImage(
        activity: Activity,
        screenshotBitmap: Bitmap,
        shareUrl: String?,
        isFlashApp: Boolean,
        callback: (Bitmap?) -> Unit,
    ): Boolean

    fun isSharePanelShowing(): Boolean
}
