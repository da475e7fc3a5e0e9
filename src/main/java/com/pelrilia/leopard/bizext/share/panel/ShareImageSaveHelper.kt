/*
 * Saves a bitmap to the device gallery and hands the resulting Uri to a callback. The short
 * savePic overload forwards with the toast turned on. The full overload first marks the save as
 * the app's own on ScreenShotObserver, then branches on SDK level. On Android Q and later it uses
 * ImageUtils.saveImageToGalleryV10; below that it uses savePicBelowAndroidQ. Either way, an
 * optional success toast is posted 300 ms later on UiHandler.
 */
package com.pelrilia.leopard.bizext.share.panel

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Build
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.android.leopard.bizext.R
import com.pelrilia.leopard.bizext.share.ext.app
import com.pelrilia.leopard.bizext.share.ext.toast
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ImageUtils
import com.pelrilia.leopard.utils.ScreenShotObserver
import com.pelrilia.leopard.utils.ShareHelper
import com.pelrilia.leopard.utils.UiHandler

/**
 * 分享图片保存助手
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
object ShareImageSaveHelper {
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("ShareImageSaveHelper")

    /**
     * 保存图片
     *
     * @param activity 上下文
     * @param bitmap 展示的图片
     * @param successToast 保存成功时的弹窗提示
     * @param callback 保存结束后，得到Uri给callback
     * @param usePng 保存图片格式，true png; false jpg, default false
     *
     */
    fun savePic(
            activity: Activity,
            bitmap: Bitmap,
            successToast: String = "已保存到相册",
            usePng: Boolean = false,
            callback: (Uri)->Unit
    ) {
        // Forwards to the full overload with showToast set to true, so callers of this form always
        // get the success toast.
        savePic(activity, bitmap, successToast, usePng, true, callback)
    }

    fun savePicBelowAndroidQ(
            context: Context,
            bitmap: Bitmap,
            successToast: String,
            showToast: Boolean,
            callback: (Uri)->Unit
    ) {
        logger.info("saveImageToGallery < Android Q")
        // The name is the current time in milliseconds plus a fixed .jpg extension, for example
        // 1700000000000.jpg, because this path takes no format argument.
        val imgFileName = System.currentTimeMillis().toString() + ".jpg"
        val dir = "leopard"
        ImageUtils.saveImageToGalleryByBitmap(context, bitmap, dir, imgFileName) {
            // The Uri is built from the same relative path "leopard/<name>" that was passed to the
            // save call, so the two must stay in step.
            callback(ShareHelper.filePathToUri(context, "$dir/$imgFileName"))
        }
        // The toast is scheduled right after the save call, not inside its completion callback.
        if (showToast) {
            UiHandler.postDelayed({
                toast(successToast, R.drawable.icon_green_select)
            }, 300)
        }
    }

    fun savePic(
            activity: Activity,
            bitmap: Bitmap,
            successToast: String,
            usePng: Boolean,
            showToast: Boolean,
            callback: (Uri)->Unit
    ) {
        // 标记是应用自己保存的
        ScreenShotObserver.markSelfSaveStatic()
        // Q is API level 29, so devices on 29 or higher take the first branch.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            logger.info("saveImageToGalleryV10, usePng=$usePng")
            val compressFormat = if (usePng) Bitmap.CompressFormat.PNG else Bitmap.CompressFormat.JPEG
            // This branch saves with the application context from app(), not the activity, and
            // calls the callback before posting the toast.
            ImageUtils.saveImageToGalleryV10(app(), bitmap, compressFormat) { uri ->
                callback(uri)
                if (showToast) {
                    UiHandler.postDelayed({
                        toast(successToast, R.drawable.icon_green_select)
                    }, 300)
                }
            }
        } else {
            // usePng is not passed on, so saves below Q are always JPEG.
            ShareImageSaveHelper.savePicBelowAndroidQ(activity, bitmap, successToast, showToast, callback)
        }
    }
}
