/*
 * Turns a screenshot into a shareable image with a QR code. generate starts a background thread
 * that runs doGenerate, which builds a QR bitmap for the share URL, then inflates and fills either
 * the flash-app template or the post template. measureAndDrawTemplate then lays the view out at
 * screen width and renders it into a new Bitmap. The callback receives the result, or null,
 * through the main-thread handler. CountDownLatch waits turn the asynchronous QR and avatar loads
 * into blocking steps, so the whole pipeline must run off the main thread.
 */
package com.pelrilia.leopard.bizext.share

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.text.Spannable
import android.text.SpannableString
import android.text.style.ForegroundColorSpan
import android.text.style.StyleSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.android.leopard.bizext.R
import com.pelrilia.leopard.bizext.api.utils.QRCodeUtil
import com.pelrilia.leopard.bizext.share.ext.dp2px
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.token.ColorToken
import com.pelrilia.leopard.utils.ImageUtils
import com.pelrilia.leopard.view.RoundImageView
import com.pelrilia.leopard.view.ShapeFrameLayout

import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit

/**
 * 截屏分享图生成：在子线程生成二维码、填充模板并绘制为 Bitmap，结果回调到主线程。
 */
@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", Level = "product", Product = "默认业务")
object ScreenShotShareImageGeneratorImpl {

    private const val TAG = "ScreenShotShareImageGenerator"
    /**
     * Edge length in dp. generateQrCode converts it to pixels with screen density and then asks
     * the QR utility for twice that size.
     */
    private const val QR_CODE_SIZE_DP = 200
    /** 闪应用分享模板头像加载边长（dp）。 */
    private const val AVATAR_LOAD_SIZE_DP = 64
    /** [loadAvatarSync] 等待主线程异步加载完成的最长秒数，超时后使用空头像继续布局。 */
    private const val IMAGE_LOAD_TIMEOUT_SECONDS = 8L

    /**
     * Resolved once, when the object is first initialised, from the global service loader, and
     * tagged with TAG.
     */
    private val logger: Logger =
        ServiceLoader.findGlobalService(Logger::class).tag(TAG)

    /**
     * Handler on the main looper. It delivers generate's callback and starts avatar loads, which
     * is why background waits can block on work done here.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /** 子线程可变引用，供主线程异步回调写入、后台线程 await 后读取。 */
    class BitmapHolder {
        // Volatile makes the bitmap written by the main-thread load callback visible to the
        // background thread that reads it after the latch wait.
        @Volatile
        var bitmap: Bitmap? = null
    }

    /** 闪应用分享模板展示的应用名、头像地址与昵称。 */
    data class FlashAppShareMeta(
        val appName: String,
        val avatarUrl: String,
        val nickName: String,
    )

    /**
     * 设置标语文本，并将其中的关键词加粗、以主色高亮。
     */
    fun setSloganWithHighlight(
        textView: TextView?,
        fullText: String,
        highlightKeyword: String,
    ) {
        /**
         * A missing view is tolerated silently, because callers pass findViewById results that may
         * be null.
         */
        if (textView == null) return
        textView.setTextColor(ColorToken.COLOR_TEXT_BODY.color)
        /**
         * Only the first occurrence is styled. With the shared slogan and the keyword 闪应用, start
         * is 9 and the styled range is 9 until 12.
         */
        val start = fullText.indexOf(highlightKeyword)
        if (start < 0) {
            textView.text = fullText
            return
        }
        /**
         * Bold and primary colour cover the same range. EXCLUSIVE_EXCLUSIVE means text later
         * inserted at either edge does not inherit the styling.
         */
        val spannable =
            SpannableString(fullText).apply {
                setSpan(
                    StyleSpan(Typeface.BOLD),
                    start,
                    start + highlightKeyword.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
                setSpan(
                    ForegroundColorSpan(ColorToken.COLOR_TEXT_PRIMARY.color),
                    start,
                    start + highlightKeyword.length,
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
                )
            }
        textView.text = spannable
    }

    fun doGenerate(
        context: Context,
        screenshotBitmap: Bitmap,
        isFlashApp: Boolean,
        shareUrl: String,
        flashAppMeta: FlashAppShareMeta? = null,
    ): Bitmap? {
        // Checked first, so no QR work or inflation happens without a link to encode.
        if (shareUrl.isEmpty()) {
            logger.info("shareUrl is empty, skip generating share image")
            return null
        }
        // This call blocks for up to three seconds. A timeout leaves the result null and ends
        // generation here.
        val qrBitmap = generateQrCode(context, shareUrl)
        if (qrBitmap == null) {
            logger.info("qrBitmap is null, skip generating share image")
            return null
        }

        // flashAppMeta is read only by the flash-app branch. A null meta gives empty name fields
        // and skips the avatar load.
        val templateView =
            if (isFlashApp) {
                inflateTemplateFlashApp(context, screenshotBitmap, qrBitmap, flashAppMeta)
            } else {
                inflateTemplatePost(context, screenshotBitmap, qrBitmap)
            } ?: return null

        // The preview height is computed at this point, after the template has been filled,
        // because it depends on the screenshot ratio and the screen width.
        return measureAndDrawTemplate(context, templateView, screenshotBitmap)
    }

    fun generate(
        activity: Activity,
        screenshotBitmap: Bitmap,
        shareUrl: String,
        isFlashApp: Boolean,
        flashAppMeta: FlashAppShareMeta? = null,
        callback: (Bitmap?) -> Unit,
    ) {
        // Each call starts a new thread. All blocking latch waits in doGenerate happen on that
        // thread, not on the caller's.
        Thread {
            try {
                val result =
                    doGenerate(
                        context = activity,
                        screenshotBitmap = screenshotBitmap,
                        isFlashApp = isFlashApp,
                        shareUrl = shareUrl,
                        flashAppMeta = flashAppMeta,
                    )
                // The callback always runs on the main thread, once per call: with the bitmap, or
                // with null when a step bailed out.
                mainHandler.post { callback(result) }
            } catch (throwable: Throwable) {
                logger.error("generate screenshot share image failed", throwable)
                mainHandler.post { callback(null) }
            }
        }.start()
    }

    fun generateQrCode(context: Context, shareUrl: String): Bitmap? {
        // Adding 0.5 rounds to the nearest pixel. At density 3.0, 200 * 3 + 0.5 = 600.5, which
        // becomes 600, so the QR code is requested at 1200 by 1200.
        val qrSizePx = (QR_CODE_SIZE_DP * context.resources.displayMetrics.density + 0.5f).toInt()
        val logoBitmap =
            BitmapFactory.decodeResource(context.resources, R.drawable.icon_qrcode_logo)
        // The latch is released by the QR callback. result stays null until that callback runs.
        val latch = CountDownLatch(1)
        var result: Bitmap? = null
        QRCodeUtil.createQRCode(
            shareUrl,
            qrSizePx * 2,
            qrSizePx * 2,
            logoBitmap,
        ) { bitmap ->
            result = bitmap
            latch.countDown()
        }
        try {
            // The boolean returned by await is ignored. If three seconds pass with no callback,
            // the method returns the still-null result.
            latch.await(3, TimeUnit.SECONDS)
        } catch (e: InterruptedException) {
            logger.error("QR code generation timeout", e)
        }
        return result
    }

    fun inflateTemplateFlashApp(
        context: Context,
        screenshotBitmap: Bitmap,
        qrBitmap: Bitmap,
        flashAppMeta: FlashAppShareMeta?,
    ): View? {
        val templateView =
            LayoutInflater.from(context).inflate(R.layout.bizext_view_screenshot_share_flashapp_image, null)
                ?: return null
        // Both templates paint the root with the primary background token, so the rendered bitmap
        // has no transparent areas behind the content.
        templateView.setBackgroundColor(ColorToken.COLOR_BG_PRIMARY.color)

        templateView.findViewById<ImageView>(R.id.iv_screenshot_share_qr_code)
            ?.setImageBitmap(qrBitmap)
        val ivPreview = templateView.findViewById<RoundImageView>(R.id.iv_screenshot_share_image_preview)
        ivPreview?.setImageBitmap(screenshotBitmap)
        ivPreview?.setCornerRadius(dp2px(14).toFloat())
        // The stamp uses a fixed yyyy-MM-dd pattern under Locale.ROOT, so its format does not
        // change with the device language. The date is taken at generation time.
        templateView.findViewById<TextView?>(R.id.tv_date)?.text =
            "内容由 AI 生成 ｜ " +
                SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(Date())
        templateView.findViewById<TextView>(R.id.tv_date)?.setTextColor(ColorToken.COLOR_TEXT_CAPTION.color)
        templateView.findViewById<View?>(R.id.line)?.setBackgroundColor(ColorToken.COLOR_LINE_LIGHT.color)

        val titleView = templateView.findViewById<TextView>(R.id.tv_screenshot_share_title)
        // Overwrites any title text from the layout with the slogan, with 闪应用 highlighted.
        setSloganWithHighlight(titleView, "扫码上灵光，开玩 闪应用!", "闪应用")

        val appNameView =
            templateView.findViewById<TextView>(R.id.tv_app_name)?.apply {
                // orEmpty turns a missing meta into an empty label rather than the text "null".
                text = flashAppMeta?.appName.orEmpty()
            }
        appNameView?.setTextColor(ColorToken.COLOR_TEXT_PRIMARY.color)

        val nicknameView =
            templateView.findViewById<TextView>(R.id.tv_nickname)?.apply {
                text = flashAppMeta?.nickName.orEmpty()
            }
        nicknameView?.setTextColor(ColorToken.COLOR_TEXT_DESCRIPTION.color)

        // Gives the QR frame a 4dp rounded corner and a half-dp border in the light line colour.
        templateView.findViewById<ShapeFrameLayout>(R.id.fl_screenshot_share_qr_container).apply {
            roundCorner = dp2px(4)
            strokeWidth = dp2px(0.5)
            solidColor = -1
            strokeColor = ColorToken.COLOR_LINE_LIGHT.color
        }

        val ivAvatar = templateView.findViewById<RoundImageView>(R.id.iv_avatar)
        val avatarUrl = flashAppMeta?.avatarUrl.orEmpty()
        // An empty URL skips loading entirely, so the eight-second wait only happens when there is
        // something to fetch.
        val avatarBitmap =
            if (avatarUrl.isEmpty()) null
            else loadAvatarSync(context, avatarUrl)
        // If the load times out or fails, the avatar view keeps whatever image the layout defines.
        if (avatarBitmap != null) {
            ivAvatar?.setImageBitmap(avatarBitmap)
        }
        ivAvatar.setCornerRadius(dp2px(16).toFloat())

        return templateView
    }

    fun inflateTemplatePost(
        context: Context,
        screenshotBitmap: Bitmap,
        qrBitmap: Bitmap,
    ): View? {
        val templateView =
            LayoutInflater.from(context).inflate(R.layout.bizext_view_screenshot_share_post_image, null)
                ?: return null
        templateView.setBackgroundColor(ColorToken.COLOR_BG_PRIMARY.color)

        templateView.findViewById<ImageView>(R.id.iv_screenshot_share_image_preview)
            ?.setImageBitmap(screenshotBitmap)
        templateView.findViewById<ImageView>(R.id.iv_screenshot_share_qr_code)
            ?.setImageBitmap(qrBitmap)
        templateView.findViewById<View?>(R.id.line)?.setBackgroundColor(ColorToken.COLOR_LINE_LIGHT.color)
        templateView.findViewById<TextView>(R.id.tv_screenshot_share_ai_stamp)?.text =
            "内容由 AI 生成 ｜ " +
                SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(Date())
        templateView.findViewById<TextView>(R.id.tv_screenshot_share_ai_stamp)?.setTextColor(
            ColorToken.COLOR_TEXT_CAPTION.color,
        )
        templateView.findViewById<ShapeFrameLayout>(R.id.fl_screenshot_share_qr_container).apply {
            roundCorner = dp2px(4)
            strokeWidth = dp2px(0.5)
            setBackgroundColor(-1)
            solidColor = -1
            strokeColor = ColorToken.COLOR_LINE_LIGHT.color
        }
        templateView.findViewById<TextView?>(R.id.tv_screenshot_share_title)?.let { titleView ->
            titleView.text = context.getString(R.string.screenshot_share_scan_qr_code_hint)
            setSloganWithHighlight(titleView, "扫码上灵光，开玩 闪应用!", "闪应用")
        }

        return templateView
    }

    /**
     * 在主线程发起头像加载，当前线程最多等待 [IMAGE_LOAD_TIMEOUT_SECONDS] 秒。
     * 超时或加载失败时返回 null。
     */
    fun loadAvatarSync(context: Context, avatarUrl: String): Bitmap? {
        // The holder and latch are local to this call, so concurrent calls do not share results.
        val holder = BitmapHolder()
        val latch = CountDownLatch(1)
        // The load is posted to the main looper. If this method itself ran on the main thread, the
        // posted work could not start until the await ended, so it would wait the full timeout and
        // return null.
        mainHandler.post {
            ImageUtils.loadBitmap(context, avatarUrl, dp2px(AVATAR_LOAD_SIZE_DP), object : ImageUtils.ImageLoadCallback {
                override fun onLoadSuccess(file: File?, bitmap: Bitmap) {
                    holder.bitmap = bitmap
                    latch.countDown()
                }

                override fun onLoadFailure() {
                    latch.countDown()
                }
            })
        }
        try {
            // Success and failure both count down, so the wait ends early in either case. Only a
            // silent loader reaches the timeout.
            latch.await(IMAGE_LOAD_TIMEOUT_SECONDS, TimeUnit.SECONDS)
        } catch (e: InterruptedException) {
            logger.error("loadAvatarSync await interrupted", e)
        }
        if (holder.bitmap == null) {
            logger.info("loadAvatarSync: avatar null after await (timeout/failure)")
        }
        return holder.bitmap
    }

    /**
     * 按屏幕宽度与截图比例设定预览图高度，测量并将模板绘制为 Bitmap。
     */
    fun measureAndDrawTemplate(
        context: Context,
        templateView: View,
        screenshotBitmap: Bitmap,
    ): Bitmap {
        // Screen width is also the width of the output bitmap, so the rendered image always
        // matches the device screen width.
        val screenWidth = context.resources.displayMetrics.widthPixels

        // 预览图宽度为屏幕宽度减去其左右外边距，高度按截图宽高比计算
        val ivPreviewChild: ImageView? = templateView.findViewById<ImageView>(R.id.iv_screenshot_share_image_preview)
        // Margins come from the preview's layout params. Params that are not margin params count
        // as zero.
        val marginHorizontalPx = ivPreviewChild?.let { sumHorizontalMargins(it) } ?: 0
        // For example, a width of 1080 with 20 + 20 margins gives 1040. coerceAtLeast keeps the
        // width at least 1 even if the margins exceed the screen.
        val previewImageWidthPx = (screenWidth - marginHorizontalPx).coerceAtLeast(1)
        val actualScreenshotHeight =
            calculateScreenshotHeight(screenshotBitmap, previewImageWidthPx)
        // The height must be set before measure runs, or the preview would be measured with its
        // layout height.
        ivPreviewChild?.apply {
            val lp = layoutParams
            lp.height = actualScreenshotHeight
            layoutParams = lp
        }

        // An exact width with an unspecified height lets the template grow as tall as its content,
        // including the resized preview.
        templateView.measure(
            View.MeasureSpec.makeMeasureSpec(screenWidth, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
        )
        val totalHeight = templateView.measuredHeight
        // Layout must follow measure before draw, or child views would have no positions on the
        // canvas.
        templateView.layout(0, 0, screenWidth, totalHeight)

        // createBitmap throws if the measured height is zero. When called through generate, that
        // exception is caught and reported as null.
        val output = Bitmap.createBitmap(screenWidth, totalHeight, Bitmap.Config.ARGB_8888)
        templateView.draw(Canvas(output))

        logger.info(
            "measureAndDrawTemplate: screenshot=${screenshotBitmap.width}x${screenshotBitmap.height}, " +
                "previewW=$previewImageWidthPx, actualH=$actualScreenshotHeight, total=$totalHeight",
        )
        return output
    }

    fun sumHorizontalMargins(view: View): Int {
        // Returns left plus right margin, or 0 when the params do not carry margins.
        return (view.layoutParams as? ViewGroup.MarginLayoutParams)
            ?.let { it.leftMargin + it.rightMargin } ?: 0
    }

    /** 按截图宽高比计算给定宽度下的高度。 */
    fun calculateScreenshotHeight(screenshotBitmap: Bitmap, screenWidth: Int): Int {
        // Keeps the screenshot's aspect ratio and truncates. A 1080 by 2400 screenshot at width
        // 1040 gives 1040 * 2.222…, which becomes 2311.
        return (screenWidth * (screenshotBitmap.height.toFloat() / screenshotBitmap.width)).toInt()
    }
}
