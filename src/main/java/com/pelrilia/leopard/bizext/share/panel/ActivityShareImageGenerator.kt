/*
 * Builds a share poster from a URL and passes it to the album-save helper. Both public entry
 * points claim the shared isGenerating flag, show a loading dialog, and ask QRCodeUtil for a QR
 * bitmap with the drawable logo in its centre. They then bind the title and QR into an inflated
 * layout, lay it out off screen and draw it into an ARGB_8888 bitmap. The flag is cleared either
 * in the save helper's completion lambda or in onGenerateFailed, and the caller's callback runs
 * after that.
 */
package com.pelrilia.leopard.bizext.share.panel

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.graphics.Color
import android.os.Build
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.android.leopard.bizext.R
import com.pelrilia.leopard.bizext.api.utils.QRCodeUtil
import com.pelrilia.leopard.bizext.share.ShareShapeStyleHelper
import com.pelrilia.leopard.bizext.share.ext.dp2px
import com.pelrilia.leopard.bizext.share.ext.toast
import com.pelrilia.leopard.chat.widget.Loading
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import java.util.concurrent.atomic.AtomicBoolean

/**
 * 活动扫码分享图生成：生成二维码、渲染分享卡片并保存到相册。
 *
 * isGenerating.compareAndSet(false, true) 防止并发生成。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
object ActivityShareImageGenerator {
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("ActivityShareImageGenerator")

    /**
     * One flag shared by both entry points, so a run of one variant also blocks the other until
     * the flag is cleared.
     */
    private val isGenerating = AtomicBoolean(false)

    fun generateActivityShareImage(
        activity: Activity,
        title: String?,
        shareUrl: String,
        callback: () -> Unit,
    ) {
        // The compare-and-set lets only one caller move the flag from false to true. A blocked
        // caller returns at once and its callback is never invoked.
        if (!isGenerating.compareAndSet(false, true)) {
            logger.info("generateActivityShareImage: already generating, skip")
            return
        }
        val loading = Loading(content = "图片生成中").apply { showLoadingAtOnce() }
        // The QR result arrives in the lambda. All later steps, and every path that clears
        // isGenerating, run inside it.
        QRCodeUtil.createQRCode(
            content = shareUrl,
            width = dp2px(480),
            height = dp2px(480),
            logo = qrCodeLogo(activity),
        ) { bitmap ->
            if (bitmap == null) {
                // A null bitmap goes through the shared failure path so the flag is still cleared.
                // The return@createQRCode leaves only the lambda.
                onGenerateFailed(loading, "generateActivityShareImage: failed to generate QR code", callback)
                return@createQRCode
            }
            try {
                // Inflating with a null parent means the root's layout params are not applied. The
                // view is sized only by the explicit measure in renderMeasuredView.
                val view = LayoutInflater.from(activity).inflate(R.layout.layout_share_action_qr, null)
                ShareShapeStyleHelper.applyWhiteFrame(view.findViewById(R.id.fl_share_qrcode))
                view.findViewById<TextView>(R.id.tv_share_qr_title)?.text = title.orEmpty()
                view.findViewById<ImageView>(R.id.iv_share_qrcode)?.setImageBitmap(bitmap)
                // The card is as wide as the screen and as tall as its content needs, so the image
                // height depends on the title's wrapping.
                val saveBitmap = renderMeasuredView(activity, view)
                loading.hideLoading()
                // The flag is cleared only when the save helper runs this lambda. Until then,
                // further generate calls are skipped.
                ShareImageSaveHelper.savePic(activity, saveBitmap) {
                    isGenerating.set(false)
                    callback()
                }
            } catch (e: Exception) {
                // Exceptions from inflating, binding or rendering fall through to the same cleanup
                // as a failed QR.
                onGenerateFailed(loading, "generateActivityShareImage error", callback, e)
            }
        }
    }

    fun generateActivityShareImageS2(
        activity: Activity,
        postTitle: String?,
        shareUrl: String,
        callback: () -> Unit,
    ) {
        if (!isGenerating.compareAndSet(false, true)) {
            logger.info("generateActivityShareImageS2: already generating, skip")
            return
        }
        val loading = Loading(content = "图片生成中").apply { showLoadingAtOnce() }
        // The QR is 600dp here, against 480dp in the first variant, before it is placed into the
        // fixed-size S2 card.
        QRCodeUtil.createQRCode(
            content = shareUrl,
            width = dp2px(600),
            height = dp2px(600),
            logo = qrCodeLogo(activity),
        ) { bitmap ->
            if (bitmap == null) {
                onGenerateFailed(loading, "generateActivityShareImageS2: failed to generate QR code", callback)
                return@createQRCode
            }
            try {
                val saveBitmap = renderS2CardBitmap(activity, bitmap, postTitle)
                loading.hideLoading()
                // This overload passes a custom success message and a boolean flag to the save
                // helper. Their effect is decided inside ShareImageSaveHelper.
                ShareImageSaveHelper.savePic(
                    activity,
                    saveBitmap,
                    "已保存到相册，快去邀请好友扫码助力分一亿～",
                    true
                ) {
                    isGenerating.set(false)
                    callback()
                }
            } catch (e: Exception) {
                onGenerateFailed(loading, "generateActivityShareImageS2 error", callback, e)
            }
        }
    }

    /** 失败路径统一记录日志、重置 isGenerating、关闭 Loading、提示并回调 */
    private fun onGenerateFailed(
        loading: Loading,
        logMessage: String,
        callback: () -> Unit,
        throwable: Throwable? = null,
    ) {
        // Logs the throwable only when one was passed; the QR-null paths pass none.
        if (throwable == null) {
            logger.error(logMessage)
        } else {
            logger.error(logMessage, throwable)
        }
        // The flag is reset before the toast and callback, so the callback may start a new
        // generation.
        isGenerating.set(false)
        loading.hideLoading()
        toast("图片生成失败")
        callback()
    }

    /** 二维码中间的 logo，取自 icon_qrcode_logo 资源 */
    private fun qrCodeLogo(activity: Activity): Bitmap = BitmapFactory.decodeResource(
        activity.resources,
        R.drawable.icon_qrcode_logo
    )

    private fun renderMeasuredView(context: Context, view: View): Bitmap {
        // EXACTLY at the screen width pins the width. UNSPECIFIED height with size 0 lets the view
        // report its natural height, for example 1080px wide by whatever height the content needs.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(context.resources.displayMetrics.widthPixels, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        view.measure(widthSpec, heightSpec)
        // layout must follow measure before draw, otherwise child views have zero bounds and
        // nothing is painted.
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)
        return Bitmap.createBitmap(view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888).also { bitmap ->
            val canvas = Canvas(bitmap)
            view.draw(canvas)
        }
    }

    /**
     * S2 海报：layout_share_action_qr_s2 按 291x388dp 固定尺寸渲染成图片。
     */
    private fun renderS2CardBitmap(ctx: Context, qrBitmap: Bitmap, title: String?): Bitmap {
        val view = LayoutInflater.from(ctx).inflate(R.layout.layout_share_action_qr_s2, null)
        ShareShapeStyleHelper.applyWhiteFrame(
            view.findViewById(R.id.fl_share_qrcode_save_s2)
        )
        view.findViewById<ImageView>(R.id.iv_share_qrcode_save_s2)?.setImageBitmap(qrBitmap)
        view.findViewById<TextView>(R.id.tv_qrcode_post_title_save_s2)?.text =
            "长按扫码体验“${title.orEmpty()}”"
        // Both dimensions are EXACTLY, so the poster is always 291x388dp regardless of content.
        // dp2px turns this into pixels for the current density.
        val widthSpec = View.MeasureSpec.makeMeasureSpec(dp2px(291), View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(dp2px(388), View.MeasureSpec.EXACTLY)
        view.measure(widthSpec, heightSpec)
        view.layout(0, 0, view.measuredWidth, view.measuredHeight)

        val bitmap = Bitmap.createBitmap(
            view.measuredWidth, view.measuredHeight, Bitmap.Config.ARGB_8888
        )
        val canvas = Canvas(bitmap)
        // 低于 Android 10 时先铺白底
        if (Build.VERSION.SDK_INT < 29) {
            canvas.drawColor(Color.WHITE)
        }
        view.draw(canvas)
        return bitmap
    }
}
