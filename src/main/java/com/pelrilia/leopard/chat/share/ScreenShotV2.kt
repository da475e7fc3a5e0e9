/*
 * Builds a shareable image of a chat query-and-answer view and saves it to the device gallery
 * while a loading dialog is shown. tryCreateQueryAnswerShot captures the view, crops off the
 * footer and inflates a share header, then hands these to ScreenShot.inflateLayoutToBitmap
 * together with a ScreenShotV2Callback. composeAndSaveShot takes the same pieces plus a logo
 * bitmap, stacks header, content and logo into one bitmap and saves it by one of two paths chosen
 * by Android version. The remaining methods end the flow by dismissing the dialog and showing a
 * success or failure toast. takeShotTime, set at capture, holds that dismissal back when it would
 * follow too quickly.
 */
package com.pelrilia.leopard.chat.share

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.net.Uri
import android.os.Build
import android.support.v4.app.FragmentActivity
import android.view.View
import android.widget.LinearLayout

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.chat.dialog.NonCancelLoadingDialog
import com.pelrilia.leopard.chat.extension.app
import com.pelrilia.leopard.chat.extension.dp2px
import com.pelrilia.leopard.chat.util.ViewCapture
import com.pelrilia.leopard.screenshot.LayoutScreenShotFunction
import com.pelrilia.leopard.screenshot.ScreenShotSaveFunction
import com.pelrilia.leopard.screenshot.ScreenShotSaveRunnable
import com.pelrilia.leopard.screenshot.ScreenShotV2Callback
import com.pelrilia.leopard.screenshot.ScreenShotViewRunnable
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.ImageUtils
import com.pelrilia.leopard.utils.PackageUtils
import com.pelrilia.leopard.utils.ToastUtils

import kotlin.jvm.internal.Ref

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "\u9ed8\u8ba4\u4e1a\u52a1"
)
object ScreenShotV2 {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("ScreenShotV2")
    /**
     * Capture time in milliseconds, kept in the singleton and shared across calls; while it is
     * still 0 the elapsed time is huge, so dismissDialogAndToast adds no delay.
     */
    private var takeShotTime = 0L

    fun tryCreateQueryAnswerShot(
        viewGroup: LinearLayout,
        sessionId: String,
        queryIds: List<Pair<String, String>>
    ) {
        // The screen width is only logged; the capture itself uses the view's own width.
        val width = DisplayUtils.getScreenWidth(viewGroup.context)
        // On a null capture the method returns before the dialog is shown, so there is nothing to
        // dismiss.
        var bitmap = ViewCapture().capture(viewGroup, viewGroup.width, true)
        if (bitmap == null) {
            logger.error("capture webView error:bitmap is null,width:$width,height:${viewGroup.height}")
            return
        }
        val loadingDialog = NonCancelLoadingDialog()
        loadingDialog.show(viewGroup.context as FragmentActivity)
        takeShotTime = System.currentTimeMillis()
        // Bitmaps that cannot be changed are replaced by a mutable ARGB_8888 copy.
        if (!bitmap.isMutable) {
            bitmap = bitmap.copy(Bitmap.Config.ARGB_8888, true)
        }
        val bitmapHeight = bitmap.height
        val bitmapWidth = bitmap.width
        // If no fl_container child is found, the footer height is 0 and the whole view height
        // counts as content.
        val footerHeight = viewGroup.findViewById<View?>(R.id.fl_container)?.let {
            logger.info("tryCreateQueryAnswerShot:footerHeight:${it.height}")
            it.height
        } ?: run {
            0
        }
        val contentViewHeight = viewGroup.height - footerHeight
        // Starts at 0 here; composeAndSaveShot later writes the composed image height into it.
        val queryAnswerWebViewHeightRef = Ref.IntRef()
        logger.info(
            "tryCreateQueryAnswerShot:bitmapHeight:$bitmapHeight,bitmapWidth:$bitmapWidth,contentViewHeight:$contentViewHeight,footerHeight:$footerHeight"
        )
        // If the capture is shorter than the content area, no image is built and the failure toast
        // is shown, which also dismisses the dialog shown above.
        if (bitmapHeight >= contentViewHeight) {

            // Keeps only the top rows, dropping the footer; for a 2400 px view with a 300 px
            // footer, rows 0 to 2099 are kept.
            val heightBitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmapWidth, contentViewHeight)

            val headerDecoration = ShareHeaderUtils.inflateShareHeaderDecoration(
                viewGroup.context,
                R.layout.biz_share_header,
                bitmapWidth
            )

            ScreenShot.inflateLayoutToBitmap(
                viewGroup.context,
                sessionId,
                queryIds,
                ScreenShotV2Callback(
                    viewGroup,
                    loadingDialog,
                    queryAnswerWebViewHeightRef,
                    heightBitmap,
                    headerDecoration,
                    bitmapWidth
                )
            )
        } else {
            dismissDialogAndToast(viewGroup, loadingDialog, false)
        }
    }

    @JvmStatic
    fun composeAndSaveShot(
        viewGroup: LinearLayout,
        loadingDialog: NonCancelLoadingDialog,
        queryAnswerWebViewHeightRef: Ref.IntRef,
        bitmap: Bitmap?,
        headerDecoration: View,
        bitmapWidth: Int,
        logoBitmap: Bitmap?
    ) {
        // A missing logo ends the flow with the failure toast so that the loading dialog is still
        // dismissed.
        if (logoBitmap == null) {
            logger.error("createQueryAnswerShot logoView is null")
            dismissDialogAndToast(viewGroup, loadingDialog, false)
            return
        }
        val logoViewHeight = logoBitmap.height
        // Adds 30 dp of spacing under the content; on a 3x screen that is 90 px.
        val logoBottomHeight = logoViewHeight + dp2px(30)
        // Total height is header plus content plus logo plus spacing, e.g. 200 + 2100 + 100 + 90 =
        // 2490 px; a null content bitmap throws here.
        queryAnswerWebViewHeightRef.element = logoBottomHeight + bitmap!!.height + headerDecoration.height
        val bitmapComposeResult = Bitmap.createBitmap(
            bitmapWidth,
            queryAnswerWebViewHeightRef.element,
            Bitmap.Config.ARGB_8888
        )
        val canvasBackground = Canvas(bitmapComposeResult)
        val bgColor = app().resources.getColor(R.color.color_bg_primary)
        // The background colour fills the whole image first, so the spacing band shows it.
        canvasBackground.drawColor(bgColor)
        // The header is drawn at the top; it needs a size from measure and layout, as
        // ShareHeaderUtils gives it, or it draws nothing.
        headerDecoration.draw(canvasBackground)
        val canvas = Canvas(bitmapComposeResult)
        canvas.drawBitmap(bitmap, 0F, headerDecoration.height.toFloat(), null)
        // The logo sits against the bottom edge: with the numbers above it starts at 2490 - 100 =
        // 2390, leaving 2300 to 2389 as background.
        canvas.drawBitmap(
            logoBitmap,
            0F,
            (queryAnswerWebViewHeightRef.element - logoBitmap.height).toFloat(),
            null
        )
        // Only in debuggable builds is the image also uploaded; any upload exception is logged and
        // the save still runs.
        if (PackageUtils.isDebuggable()) {
            try {
                ShotUploadHelper.uploadShot(viewGroup.context, bitmapComposeResult)
            } catch (e: java.lang.Exception) {
                logger.error("createQueryAnswerShot uploadShot error: ${e.message}", e)
            }
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) { //10.0
            logger.info("createQueryAnswerShot saveImageToGalleryV10")
            ImageUtils.saveImageToGalleryV10(
                app(),
                bitmapComposeResult,
                call = fn1(LayoutScreenShotFunction(viewGroup, loadingDialog))
            )
        } else {
            logger.info("createQueryAnswerShot saveImageToGallery < Android Q")
            // The file name comes from the current time, so saves made in different milliseconds
            // do not share a name.
            val fileName = System.currentTimeMillis().toString() + ".jpg"
            ImageUtils.saveImageToGalleryByBitmap(
                viewGroup.context,
                bitmapComposeResult,
                "Lingguang", fileName,
                fn1(ScreenShotSaveFunction(viewGroup, fileName, loadingDialog))
            )
        }
    }

    @JvmStatic
    fun onDownloadFinished(
        result: Boolean,
        fileName: String,
        viewGroup: LinearLayout,
        loadingDialog: NonCancelLoadingDialog
    ) {
        logger.info("download image success: $result, fileName: $fileName")
        dismissDialogAndToast(viewGroup, loadingDialog, result)
    }

    fun showScreenShotToast(context: Context, success: Boolean) {
        if (success) {
            ToastUtils.showCustomToast(
                context,
                context.getString(R.string.chat_image_preview_download_success),
                R.drawable.icon_green_select,
                0
            )
        } else {
            ToastUtils.showCustomToast(
                context,
                context.getString(R.string.chat_image_preview_download_fail),
                R.drawable.icon_red_fail,
                0
            )
        }
    }

    @JvmStatic
    fun onGallerySaveV10Done(
        viewGroup: LinearLayout,
        loadingDialog: NonCancelLoadingDialog,
        uri: Uri?
    ): Any {
        logger.info("createQueryAnswerShot saveImageToGalleryV10 dialog dismiss")
        //保存到相册成功
        dismissDialogAndToast(viewGroup, loadingDialog, true)
        return Unit
    }

    @JvmStatic
    fun dismissDialogWithToast(
        loadingDialog: NonCancelLoadingDialog,
        view: View,
        success: Boolean
    ) {
        // An exception from dismiss or the toast is logged rather than thrown; if dismiss throws,
        // the toast is skipped.
        try {
            loadingDialog.dismiss()
            showScreenShotToast(view.context, success)
        } catch (e: java.lang.Exception) {
            logger.error("createQueryAnswerShot saveImageToGalleryV10 dismiss error: ${e.message}", e)
        }
    }

    fun dismissDialogAndToast(
        view: View,
        loadingDialog: NonCancelLoadingDialog,
        success: Boolean
    ) {
        // wait 200 ms when the shot was taken less than 200 ms ago
        val dt = System.currentTimeMillis() - takeShotTime
        // If the shot was taken 50 ms ago the wait is still 200 ms, not the remaining 150 ms.
        val delay = if (dt < 200L) {
            200L
        } else {
            0L
        }
        logger.info("dismissDialog delay: $delay")
        view.postDelayed(ScreenShotViewRunnable(loadingDialog, view, success), delay)
    }

    @JvmStatic
    fun postDownloadResult(
        viewGroup: LinearLayout,
        fileName: String,
        loadingDialog: NonCancelLoadingDialog,
        result: Boolean
    ): Any {
        // Posting puts the result handling on the view's message queue instead of running it in
        // the calling thread.
        viewGroup.post(ScreenShotSaveRunnable(result, fileName, viewGroup, loadingDialog))
        return Unit
    }

    // The screenshot pieces are Java Function classes; this cast hands them on as the Kotlin function type.
    @Suppress("UNCHECKED_CAST")
    private fun <P> fn1(f: Function1<*, *>) = f as (P) -> Unit

}
