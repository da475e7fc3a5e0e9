/*
 * Receives the result of loading a shortcut icon image. On success it creates a desktop shortcut
 * from the loaded bitmap and shows a guide dialog. On failure it only logs.
 */
package com.pelrilia.leopard.flashApp.menu

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.util.Shortcut
import com.pelrilia.leopard.utils.ImageUtils
import com.pelrilia.leopard.utils.ShortcutGuideDialog
import kotlin.jvm.internal.Ref
import java.io.File

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class AddToDesktopImageLoadCallback(
    private val imageRef: Ref.ObjectRef<*>,
    private val context: Context,
    private val shortcutId: String,
    private val shortcutName: String
) : ImageUtils.ImageLoadCallback {

    override fun onLoadSuccess(f: File?, bitmap: Bitmap) {
        // imageRef is a shared mutable holder, so this logs whatever element it holds when loading
        // finishes, not when the callback was built.
        FlashAppMenuHelper.logger.debug("doAddToDesktop, onLoadSuccess, imageUrl=${imageRef.element}")
        Shortcut.createShortcut(context, shortcutName, shortcutId, bitmap)
        // Requires the constructor's context to be an Activity; any other Context makes this cast
        // throw after the shortcut already exists.
        ShortcutGuideDialog.showTipsDialog(context as Activity)
    }

    override fun onLoadFailure() {
        FlashAppMenuHelper.logger.error("doAddToDesktop, onLoadFailure, imageUrl=${imageRef.element}")
    }
}
