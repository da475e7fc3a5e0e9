/*
 * Handles the image load started for sharing. When the bitmap arrives, it passes the flash app's
 * name, the URL and the bitmap to Shortcut.createShortcut, then shows the shortcut guide tips
 * dialog. A failed load creates no shortcut and shows no dialog.
 */
package com.pelrilia.leopard.appwall

import android.graphics.Bitmap
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.util.Shortcut
import com.pelrilia.leopard.utils.ImageUtils
import com.pelrilia.leopard.utils.ShortcutGuideDialog
import java.io.File

/**
 * 分享时闪应用图片加载结果回调
 */
@MpaasClassInfo(
    ExportJarName = "biz,token",
    Product = "默认业务",
    Level = "product",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard"
)
class ShareImageLoadCallback(
    private val activity: AppWallHomeActivity,
    private val itemData: FlashAppInfoVOPB,
    private val url: String
) : ImageUtils.ImageLoadCallback {

    /**
     * The file argument is ignored, and only the decoded bitmap is used.
     */
    override fun onLoadSuccess(file: File?, bitmap: Bitmap) {
        Shortcut.createShortcut(activity, itemData.appName, url, bitmap)
        ShortcutGuideDialog.showTipsDialog(activity)

    }

    override fun onLoadFailure() {

    }

}
