/*
 * Builds the share card bitmap. The generate functions start loading the cover, the author's
 * avatar and a QR code of navigateUrl all at once. A CountDownLatch counts the sources, two of
 * them when the caller already has the cover bitmap. The latch and the BitmapHolder boxes then go
 * to a task on the IO executor. awaitAndGenerate and awaitAndGenerateWithBitmap wait on that latch
 * for at most WAIT_SECONDS, draw with drawCard, and post the bitmap, or null, to the UI thread.
 * savePic stores a finished bitmap through ShareImageSaveHelper, going through a storage
 * permission check first below Q.
 */
package com.pelrilia.leopard.bizext.share.image

import android.Manifest
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Rect
import android.graphics.RectF
import android.net.Uri
import android.os.Build
import android.text.TextUtils
import com.pelrilia.leopard.bizext.api.utils.QRCodeUtil
import com.pelrilia.leopard.bizext.share.ext.dp2px
import com.pelrilia.leopard.bizext.share.ext.toast
import com.pelrilia.leopard.bizext.share.panel.ShareImageSaveHelper
import com.pelrilia.leopard.chat.widget.Loading
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.task.api.TaskExecutor
import com.pelrilia.leopard.infra.task.api.TaskType
import com.pelrilia.leopard.middleware.api.permission.LeopardPermissionHelper
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.ImageUtils
import com.pelrilia.leopard.utils.UiHandler
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * Share image of a flash app / post ("type6"): cover on top, app name and description, the
 * author's avatar and name, and a QR code of the share link. The cover, avatar and QR code load in
 * parallel into BitmapHolders behind one latch; the card is drawn on a worker thread and handed back
 * on the UI thread. savePic writes a bitmap to the gallery after the storage permission check.
 */
object ShareImageGenerator {
    val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("ShareImageGenerator")
    private val taskExecutor = ServiceLoader.findGlobalService(TaskExecutor::class)
    /**
     * This is the upper bound on waiting for the images. Once it passes, the card is drawn with
     * whichever holders are filled and the rest are left out.
     */
    private const val WAIT_SECONDS = 10L
    private const val PERMISSION_REQUEST_CODE = 107

    /** Height/width of the last cover drawn; ShareImageViewPagerComponent offers cover editing above 1.42. */
    @JvmStatic
    var coverHeightWidthRatio: Float = 0f

    /**
     * A loading callback writes this box and the IO task reads it after the latch. A value stored
     * before countDown is visible to the thread returning from await, and an unfilled holder stays
     * null.
     */
    class BitmapHolder {
        @JvmField
        var bitmap: Bitmap? = null
    }

    @JvmStatic
    fun savePic(activity: Activity, bitmap: Bitmap, successToast: String = "已保存到相册", usePng: Boolean = false,
                showToast: Boolean = true, callback: (Uri?) -> Unit) {
        // Q and above write through MediaStore and need no storage permission.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            doSavePic(activity, bitmap, successToast, usePng, showToast, callback)
            return
        }
        // Below Q, the save goes through the storage permission check, with one runnable for the
        // granted case and one holding only the callback for the denied case.
        LeopardPermissionHelper.checkSinglePermission(activity,
            ShareImageGeneratorSavePicRunnable(activity, bitmap, successToast, usePng, showToast, callback),
            ShareImageGeneratorSavePicDeniedRunnable(callback), Manifest.permission.WRITE_EXTERNAL_STORAGE, PERMISSION_REQUEST_CODE)
    }

    @JvmStatic
    fun doSavePic(activity: Activity, bitmap: Bitmap, successToast: String, usePng: Boolean, showToast: Boolean, callback: (Uri?) -> Unit) {
        ShareImageSaveHelper.savePic(activity, bitmap, successToast, usePng, showToast) { uri -> callback(uri) }
    }

    @JvmStatic
    fun generateType6Bitmap(appName: String, appIcon: String?, userIconUrl: String, userName: String, navigateUrl: String,
                            callback: (Bitmap?) -> Unit, activity: Activity, isFlash: Boolean, description: String?) {
        // There is one count per source. Each source must count down exactly once, whether it
        // loads, is skipped or fails; one that never does holds the IO task for the full timeout.
        val latch = CountDownLatch(3)
        val cover = BitmapHolder(); val avatar = BitmapHolder(); val qr = BitmapHolder()
        @Suppress("UNCHECKED_CAST") val cb = callback as Function1<Any?, Any?>
        loadBitmap(activity, appIcon, ShareImageGeneratorType6CoverCallback(cover, latch), latch)
        loadBitmap(activity, userIconUrl, ShareImageGeneratorType6AvatarCallback(avatar, latch), latch)
        createQr(navigateUrl, ShareImageGenerator_ExternalSyntheticLambda1(cb, qr, latch), latch)
        // The waiting happens on the IO executor, so latch.await does not block the calling
        // thread. A null description becomes an empty line.
        taskExecutor.with(TaskType.IO).execute(ShareImageGenerator_ExternalSyntheticLambda2(latch, cover, appName, avatar,
            userName, qr, activity, isFlash, description.orEmpty(), cb))
    }

    @JvmStatic
    fun generateType6BitmapWithCoverBitmap(appName: String, coverBitmap: Bitmap, userIconUrl: String, userName: String,
                                           navigateUrl: String, callback: (Bitmap?) -> Unit, activity: Activity,
                                           isFlash: Boolean, description: String?) {
        val latch = CountDownLatch(2)
        val avatar = BitmapHolder(); val qr = BitmapHolder()
        @Suppress("UNCHECKED_CAST") val cb = callback as Function1<Any?, Any?>
        loadBitmap(activity, userIconUrl, ShareImageGeneratorType6BitmapAvatarCallback(avatar, latch), latch)
        createQr(navigateUrl, ShareImageGenerator_ExternalSyntheticLambda10(cb, qr, latch), latch)
        taskExecutor.with(TaskType.IO).execute(ShareImageGenerator_ExternalSyntheticLambda11(latch, appName, coverBitmap,
            avatar, userName, qr, activity, isFlash, description.orEmpty(), cb))
    }

    private fun loadBitmap(context: Context, url: String?, callback: ImageUtils.ImageLoadCallback, latch: CountDownLatch) {
        // A null or empty URL counts down at once and leaves its holder null. Otherwise the image
        // is requested at 480dp, and counting down is left to the given callback.
        if (url.isNullOrEmpty()) latch.countDown() else ImageUtils.loadBitmap(context, url, dp2px(480), callback)
    }

    private fun createQr(url: String, onQr: Function1<Any?, Any?>, latch: CountDownLatch) {
        if (url.isEmpty()) { latch.countDown(); return }
        // An empty URL or a failed QR bitmap counts down directly, so the card is drawn without a
        // QR code. A successful QR bitmap goes to onQr, which must then count down.
        QRCodeUtil.createQRCode(url, dp2px(240), dp2px(240)) { bmp -> if (bmp != null) onQr(bmp) else latch.countDown() }
    }

    @JvmStatic
    fun onBitmapLoaded(callback: Function1<Any?, Any?>, holder: BitmapHolder, latch: CountDownLatch, bitmap: Bitmap): Any {
        // The bitmap is stored before countDown, so the waiting task sees it once await returns.
        holder.bitmap = bitmap
        latch.countDown()
        return Unit
    }

    @JvmStatic
    fun onOtherBitmapLoaded(callback: Function1<Any?, Any?>, holder: BitmapHolder, latch: CountDownLatch, bitmap: Bitmap): Any =
        onBitmapLoaded(callback, holder, latch, bitmap)

    @JvmStatic
    fun awaitAndGenerate(latch: CountDownLatch, coverHolder: BitmapHolder, appName: String, avatarHolder: BitmapHolder,
                         userName: String, qrHolder: BitmapHolder, context: Context, isFlash: Boolean, description: String,
                         callback: Function1<Any?, Any?>) {
        // The await result is ignored: a timeout proceeds just like a completed wait, with the
        // late images missing.
        latch.await(WAIT_SECONDS, TimeUnit.SECONDS)
        val cover = coverHolder.bitmap
        // This path needs the loaded cover. Without one, no card is drawn and null still reaches
        // the caller on the UI thread.
        if (cover == null) {
            logger.error("awaitAndGenerate: cover not loaded, appName=$appName")
            UiHandler.post { callback(null) }
            return
        }
        generateWithBitmap(appName, cover, avatarHolder, userName, qrHolder, context, isFlash, description, callback)
    }

    @JvmStatic
    fun awaitAndGenerateWithBitmap(latch: CountDownLatch, appName: String, cover: Bitmap, avatarHolder: BitmapHolder,
                                   userName: String, qrHolder: BitmapHolder, context: Context, isFlash: Boolean,
                                   description: String, callback: Function1<Any?, Any?>) {
        latch.await(WAIT_SECONDS, TimeUnit.SECONDS)
        generateWithBitmap(appName, cover, avatarHolder, userName, qrHolder, context, isFlash, description, callback)
    }

    @JvmStatic
    fun generateWithBitmap(appName: String, cover: Bitmap, avatarHolder: BitmapHolder, userName: String, qrHolder: BitmapHolder,
                           context: Context, isFlash: Boolean, description: String, callback: Function1<Any?, Any?>) {
        // Any Throwable, including an OutOfMemoryError from allocating the card, becomes a logged
        // null result.
        val result = try {
            drawCard(cover, appName, description, avatarHolder.bitmap, userName, qrHolder.bitmap)
        } catch (e: Throwable) {
            logger.error("generateWithBitmap error, isFlash=$isFlash", e)
            null
        }
        // Whether drawing succeeded or failed, the callback runs on the UI thread.
        UiHandler.post { callback(result) }
    }

    /** Card 1080 wide: cover (height capped at 1.42 x width), then title/description, then avatar + name beside the QR code. */
    private fun drawCard(cover: Bitmap, title: String, desc: String, avatar: Bitmap?, userName: String, qr: Bitmap?): Bitmap {
        val w = 1080; val pad = 64
        coverHeightWidthRatio = cover.height.toFloat() / cover.width
        // The cover is scaled to 1080 wide and its height is capped at 1.42 times that. A 1000 by
        // 2000 cover has ratio 2.0 and is capped to 1533 pixels, while a 1000 by 500 cover gives
        // 540.
        val coverH = (w * minOf(coverHeightWidthRatio, 1.42f)).toInt()
        // A fixed 520 pixels below the cover hold the title, the description, and the avatar and
        // QR row.
        val bmp = Bitmap.createBitmap(w, coverH + 520, Bitmap.Config.ARGB_8888)
        val c = Canvas(bmp)
        c.drawColor(Color.WHITE)
        // Only the top of the cover is taken, so a capped cover is cut at the bottom rather than
        // squeezed. For a 1000 by 2000 cover with coverH 1533, srcH is 1000 * 1533 / 1080 = 1419
        // rows. The cap at cover.height keeps rounding from reaching past the bitmap.
        val srcH = (cover.width * coverH.toFloat() / w).toInt().coerceAtMost(cover.height)
        c.drawBitmap(cover, Rect(0, 0, cover.width, srcH), Rect(0, 0, w, coverH), Paint(Paint.FILTER_BITMAP_FLAG))
        val p = Paint(Paint.ANTI_ALIAS_FLAG).apply { color = Color.BLACK; textSize = 56f; isFakeBoldText = true }
        // The title and description are cut with an ellipsis to 952 pixels, the width between the
        // two 64-pixel margins.
        c.drawText(TextUtils.ellipsize(title, android.text.TextPaint(p), (w - 2 * pad).toFloat(), TextUtils.TruncateAt.END).toString(), pad.toFloat(), coverH + 110f, p)
        // The same Paint is reused, so the description and the user name both draw at 40px in dark
        // gray.
        p.apply { textSize = 40f; isFakeBoldText = false; color = Color.DKGRAY }
        c.drawText(TextUtils.ellipsize(desc, android.text.TextPaint(p), (w - 2 * pad).toFloat(), TextUtils.TruncateAt.END).toString(), pad.toFloat(), coverH + 180f, p)
        val rowTop = coverH + 260
        // The avatar is scaled to fill a 120 by 120 square without keeping its proportions. A
        // missing avatar or QR code leaves its spot blank.
        avatar?.let { c.drawBitmap(it, null, RectF(pad.toFloat(), rowTop.toFloat(), pad + 120f, rowTop + 120f), Paint(Paint.FILTER_BITMAP_FLAG)) }
        c.drawText(userName, pad + 150f, rowTop + 75f, p)
        // The QR square spans 200 pixels, from 20 above the row top to 180 below it, inside the
        // right margin. It ends 80 pixels above the bottom of the card.
        qr?.let { c.drawBitmap(it, null, Rect(w - pad - 200, rowTop - 20, w - pad, rowTop + 180), null) }
        return bmp
    }

    /** Draws title/subtitle under the cover and, when asked, saves the card (the BuildRunnable's body). */
    @JvmStatic
    fun buildShareImage(bitmapHolder: BitmapHolder, title: String, coverHolder: BitmapHolder, subtitle: String,
                        avatarHolder: BitmapHolder, context: Context, savePic: Boolean, successToast: String, callback: (Uri?) -> Unit) {
        // bitmapHolder fills the card's QR slot and the user name is left empty. Drawing runs on
        // the calling thread.
        val cover = coverHolder.bitmap
        if (cover == null) { logger.error("buildShareImage: no cover"); callback(null); return }
        val card = drawCard(cover, title, subtitle, avatarHolder.bitmap, "", bitmapHolder.bitmap)
        // The card is saved only when savePic is set and the context is an Activity. Otherwise the
        // callback gets null at once and the drawn card is dropped.
        if (savePic && context is Activity) savePic(context, card, successToast, showToast = true, callback = callback) else callback(null)
    }

    @JvmStatic
    fun logMessage(message: String) = logger.info(message)

    @JvmStatic
    fun processText(text: String) = toast(text)

    @JvmStatic
    fun lambdaCallback(callback: () -> Unit, it: Uri?): Any = callback()

    @JvmStatic
    fun invokeOnUri(callback: Function0<Any?>, uri: Uri): Any? = callback()

    @JvmStatic
    fun handleUriResult(callback: Function1<Any?, Any?>, showToast: Boolean, successToast: String, uri: Uri): Any? {
        if (showToast) toast(successToast)
        return callback(uri)
    }

    @JvmStatic
    fun handleTextResult(callback: Function1<Any?, Any?>, context: Context, text: String, value: String): Any? {
        logger.info("handleTextResult, text=$text, value=$value")
        return callback(value)
    }

    /** Hides the loading dialog and saves the generated card with the success toast, then calls back. */
    @JvmStatic
    fun handleBitmapWithLoading(loading: Loading, callback: Function0<Any?>, activity: Activity, successToast: String, bitmap: Bitmap): Any {
        // The loading dialog is hidden before the save starts, and the save shows the success
        // toast. A non-null uri goes through a wrapper of the callback, while a null uri calls the
        // callback directly.
        loading.hideLoading()
        @Suppress("UNCHECKED_CAST")
        savePic(activity, bitmap, successToast, callback = { uri -> if (uri != null) ShareImageGenerator_ExternalSyntheticLambda12(callback).invoke(uri) else callback() })
        return Unit
    }

    /** Same as handleBitmapWithLoading but the save shows no toast. */
    @JvmStatic
    fun handleOtherBitmapWithLoading(loading: Loading, callback: Function0<Any?>, activity: Activity, successToast: String, bitmap: Bitmap): Any {
        loading.hideLoading()
        savePic(activity, bitmap, successToast, showToast = false) { callback() }
        return Unit
    }
}
