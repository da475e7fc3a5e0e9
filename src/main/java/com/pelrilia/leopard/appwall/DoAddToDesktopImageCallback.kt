/*
 * Receives the result of loading a desktop shortcut image. A failure is only logged. On success it
 * creates a shortcut named after the flash app with the loaded bitmap, then shows a tips dialog.
 * imageUrl is a shared Ref, so the logs print whatever URL it holds when the callback fires.
 */
package com.pelrilia.leopard.appwall

import android.graphics.Bitmap
import com.alipay.cognicore.biz.service.rpc.creative.model.FlashAppInfoVOPB
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.util.Shortcut
import com.pelrilia.leopard.utils.ImageUtils
import com.pelrilia.leopard.utils.ShortcutGuideDialog
import java.io.File
import kotlin.jvm.internal.Ref

/**
 * 添加到桌面，加载图片的回调
 */
@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
class DoAddToDesktopImageCallback(
    private val activity: AppFlashDetailActivity,
    private val instanceId: String?,
    private val imageUrl: Ref.ObjectRef<String?>,
    private val flashAppInfo: FlashAppInfoVOPB,
    private val shortcutId: String?
): ImageUtils.ImageLoadCallback {

    override fun onLoadFailure() {
        activity.logger.error("doAddToDesktop, onLoadFailure, instanceId=$instanceId, imageUrl=${imageUrl.element}")
    }

    override fun onLoadSuccess(file: File?, bitmap: Bitmap) {
        activity.logger.debug("doAddToDesktop, onLoadSuccess, instanceId=$instanceId, imageUrl=${imageUrl.element}")
        // A null shortcutId is passed as an empty string. The tips dialog is shown after
        // createShortcut returns.
        Shortcut.createShortcut(activity, flashAppInfo.appName, shortcutId.orEmpty(), bitmap)
        ShortcutGuideDialog.showTipsDialog(activity)
    }

}
