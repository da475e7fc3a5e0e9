/*
 * Sizes and fills the image area of a mini-app card. Every display path turns a width and height
 * into a height-to-width ratio through resolvePublishCardAspectRatio, which also clamps it. It
 * then sets that ratio on an AspectImageView, shows the default card drawable and, for a non-blank
 * URL, hands the trimmed URL to ImageUtils.loadImage. When loadImage gets exactly 0×0, it first
 * runs downloadImageAndParseSize, which reports the decoded size, or (0, 0) on failure, to a
 * callback. computePublishPreviewImageViewSizePx uses the same ratio to fit a preview into the
 * padded screen width and a height cap.
 */
package com.pelrilia.leopard.chat.conversation.model.flash

import android.content.Context
import android.graphics.BitmapFactory

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.appwall.config.FlashAppConfigHelper
import com.pelrilia.leopard.biz.R
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.middleware.download.api.DownloadManager
import com.pelrilia.leopard.middleware.download.api.DownloadRequest
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.DisplayUtils
import com.pelrilia.leopard.utils.ImageUtils
import com.pelrilia.leopard.view.AspectImageView
import com.pelrilia.leopard.flashconvert.FlashImageFunction

import java.io.File

/**
 * 图片加载和处理辅助类
 * 封装微应用卡片的图片下载、尺寸解析和加载逻辑
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
object FlashImageHelper {
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("FlashImageHelper")

    /**
     * 预览区卡片 ImageView 尺寸（px），高宽比由 [resolvePublishCardAspectRatio] 得到。
     *
     * @param maxHeightDp 最大高度（dp），默认为 210
     * @param horizontalPaddingDp 单侧水平边距（dp），默认为 16，计算时按两侧扣除
     * @param hasCover 是否有封面
     * @return Pair<宽度(px), 高度(px)>
     */
    fun computePublishPreviewImageViewSizePx(
        context: Context,
        imageWidth: Int,
        imageHeight: Int,
        maxHeightDp: Float = 210f,
        horizontalPaddingDp: Float = 16f,
        hasCover: Boolean = true
    ): Pair<Int, Int> {
        // The ratio is height over width, so below a height is width × ratio and a width is height
        // ÷ ratio.
        val ratio = resolvePublishCardAspectRatio(imageWidth, imageHeight, hasCover)
        val screenWidthPx = DisplayUtils.getScreenWidth(context)
        val horizontalPaddingPx = DisplayUtils.dpToPx(horizontalPaddingDp * 2f)
        // Usable width is the screen minus padding on both sides, and coerceAtLeast(1) keeps it
        // positive even when the padding is wider than the screen.
        val maxWidthPx = (screenWidthPx - horizontalPaddingPx).coerceAtLeast(1)
        val maxHeightPx = DisplayUtils.dpToPx(maxHeightDp)

        // Example: on a 1080 px screen where dpToPx gives 96 px for the padding and 630 px for the
        // height cap, a 1000×800 image with cover gives ratio 0.8 (if the configured cap allows
        // it). That makes base 984×787, which is too tall, so width becomes 630 ÷ 0.8 = 787 and
        // the result is 787×630.
        val baseWidth = maxWidthPx
        val baseHeight = (baseWidth * ratio).toInt()
        val useHeightConstraint = baseHeight > maxHeightPx
        val (width, height) = if (useHeightConstraint) {
            val idealWidth = (maxHeightPx / ratio).toInt()
            // If the width derived from the height cap still fits, the capped pair is used;
            // otherwise width stays maximal and the height here can exceed the cap until the check
            // below.
            if (idealWidth <= maxWidthPx) idealWidth to maxHeightPx else maxWidthPx to baseHeight
        } else {
            baseWidth to baseHeight
        }

        val finalWidth: Int
        val finalHeight: Int
        // Second pass: any height still above the cap is set to the cap and its width is
        // recomputed from the ratio, so the returned height never exceeds maxHeightPx.
        if (height > maxHeightPx) {
            finalWidth = (maxHeightPx / ratio).toInt()
            finalHeight = maxHeightPx
        } else {
            finalWidth = width
            finalHeight = height
        }
        return Pair(finalWidth, finalHeight)
    }

    /**
     * 下载图片并解析尺寸
     * @param imageUrl 图片URL
     * @param callback 回调，参数依次为 (width, height)；解析失败时传入 (0, 0)
     */
    fun downloadImageAndParseSize(
        context: Context,
        imageUrl: String?,
        callback: (Int, Int) -> Unit
    ) {
        // A null or empty URL is reported as (0, 0) without creating a temp file or starting a
        // download.
        if (imageUrl.isNullOrEmpty()) {
            logger.warn("downloadImageAndParseSize: imageUrl is empty")
            callback(0, 0)
            return
        }

        // The callback runs before this method returns, because the download response is used
        // directly on this thread. Every outcome ends in exactly one callback, and failures,
        // including any exception caught here, report (0, 0).
        try {
            // 创建临时文件
            val tempFile =
                File(
                    context.cacheDir,
                    "temp_image_${System.currentTimeMillis()}.tmp"
                )

            val downloadManager =
                ServiceLoader.findGlobalService(DownloadManager::class)
            val request =
                DownloadRequest().apply {
                    url = imageUrl
                    path = tempFile.absolutePath
                }

            // The request targets the temp file, but the response may also carry the bytes itself,
            // and those are checked first.
            val response = downloadManager.addRequestDownload(request)

            // 解析图片尺寸
            if (response?.success == true) {
                // inJustDecodeBounds makes BitmapFactory read only the header, so no bitmap is
                // allocated and only outWidth and outHeight are filled. Both are -1 when the data
                // cannot be decoded.
                val options =
                    BitmapFactory.Options().apply {
                        inJustDecodeBounds = true
                    }

                // Response bytes take priority; the file is read only when the bytes are null or
                // empty and the file exists with a non-zero length.
                val (imgWidth, imgHeight) =
                    if (response.resourceBytes != null && response.resourceBytes!!.isNotEmpty()) {
                        BitmapFactory.decodeByteArray(response.resourceBytes, 0, response.resourceBytes!!.size, options)
                        options.outWidth to options.outHeight
                    } else if (tempFile.exists() && tempFile.length() > 0) {
                        BitmapFactory.decodeFile(tempFile.absolutePath, options)
                        options.outWidth to options.outHeight
                    } else {
                        // With neither source holding data, the early return also skips the
                        // temp-file deletion below.
                        logger.error("downloadImageAndParseSize: no valid image data")
                        callback(0, 0)
                        return
                    }

                // 删除临时文件
                try {
                    // Deletion runs before the callback, and a failed delete is only logged, so it
                    // never changes the reported size.
                    if (tempFile.exists()) {
                        tempFile.delete()
                    }
                } catch (e: Exception) {
                    logger.warn("Failed to delete temp file", e)
                }

                // 验证并返回尺寸
                if (imgWidth > 0 && imgHeight > 0) {
                    logger.info(
                        "downloadImageAndParseSize success: url=$imageUrl, width=$imgWidth, height=$imgHeight",
                    )
                    callback(imgWidth, imgHeight)
                } else {
                    // Reached for zero or negative sizes, such as the -1 left by an undecodable
                    // header.
                    logger.warn(
                        "downloadImageAndParseSize: invalid image dimensions, width=$imgWidth, height=$imgHeight",
                    )
                    callback(0, 0)
                }
            } else {
                logger.error("downloadImageAndParseSize: download failed, url=$imageUrl")
                callback(0, 0)
            }
        } catch (e: Exception) {
            logger.error("downloadImageAndParseSize error: url=$imageUrl", e)
            callback(0, 0)
        }
    }

    /** The size lookup's answer for a card without its size (flashconvert piece FlashImageFunction). */
    @JvmStatic
    fun loadImageOrPlaceholder(url: String, imageView: AspectImageView, swidth: Int, sheight: Int): Any {
        // Both sides must be positive. With a blank URL the ratio becomes the fixed no-cover value
        // 1.237 even when the size is valid.
        if (swidth > 0 && sheight > 0) {
            val hasCoverForRatio = url.trim().isNotEmpty()
            val ratio = resolvePublishCardAspectRatio(swidth, sheight, hasCoverForRatio)
            logger.info(
                "loadImage, url: $url, swidth: $swidth, sheight: $sheight, ratio: $ratio",
            )
            imageView.setAspectRatio(ratio)
            val placeholderDrawable =
                imageView.context.getDrawable(R.drawable.icon_flash_app_default_card)
            val trimmedUrl = url.trim()
            // The placeholder is shown first so the view is never empty while ImageUtils.loadImage
            // fetches the remote image.
            imageView.setImageDrawable(placeholderDrawable)
            if (trimmedUrl.isNotEmpty()) {
                ImageUtils.loadImage(trimmedUrl, placeholderDrawable, imageView)
            } else {
                imageView.setImageDrawable(placeholderDrawable)
            }
        } else {
            // 设置默认的ratio
            logger.error("Failed to parse image size from download, set default placeholder")
            // This is the same fixed ratio that resolvePublishCardAspectRatio returns for a card
            // without a cover.
            imageView.setAspectRatio(1.237f)
            imageView.setImageDrawable(imageView.context.getDrawable(R.drawable.icon_flash_app_default_card))
        }
        // Returns Unit typed as Any, so Java callers using the @JvmStatic entry receive the Kotlin
        // Unit object.
        return Unit
    }

    /**
     * 解析图片尺寸并展示图片
     *
     * - width=0, height=0：需要下载图片并解析尺寸，再展示
     * - 否则根据传入宽高用 [resolvePublishCardAspectRatio] 计算 ratio 并展示
     *
     * @param url 图片URL
     * @param width 图片宽度（>0 时用于解析，=0 时下载并解析）
     * @param height 图片高度（>0 时用于解析，=0 时下载并解析）
     * @param imageView 目标 ImageView
     */
    fun loadImage(
        url: String,
        width: Int,
        height: Int,
        imageView: AspectImageView
    ) {
        // 无宽高：下载并解析尺寸后加载
        if (width == 0 && height == 0) {
            // Only an exact 0×0 pair triggers the download; the view is filled later, when the
            // callback runs.
            val context = imageView.context
            // A FlashImageFunction built from the URL and view is cast to the (width, height)
            // callback, which receives the downloaded size or (0, 0).
            @Suppress("UNCHECKED_CAST")
            FlashImageHelper.downloadImageAndParseSize(context, url, FlashImageFunction(url, imageView) as (Int, Int) -> Unit)
            return
        }

        // 根据宽高解析ratio
        val hasCover = url.trim().isNotEmpty()
        // Also reached when only one side is zero or a side is negative; with a non-blank URL the
        // ratio then falls back to 1.4.
        val ratio = resolvePublishCardAspectRatio(width, height, hasCover)
        logger.info(
            "loadImage, url: $url, width: $width, height: $height, ratio: $ratio",
        )
        imageView.setAspectRatio(ratio)
        val placeholderDrawable =
            imageView.context.getDrawable(R.drawable.icon_flash_app_default_card)
        val trimmedUrl = url.trim()
        imageView.setImageDrawable(placeholderDrawable)
        if (trimmedUrl.isNotEmpty()) {
            ImageUtils.loadImage(trimmedUrl, placeholderDrawable, imageView)
        } else {
            imageView.setImageDrawable(placeholderDrawable)
        }
    }

    /**
     * 卡片高宽比：无封面时固定 1.237；有宽高时为 高/宽，否则为 1.4；
     * 结果限制在 0.5 与配置的上限之间。
     */
    fun resolvePublishCardAspectRatio(width: Int, height: Int, hasCover: Boolean): Float {
        // The cover flag is checked before the size, so a card without a cover gets 1.237 whatever
        // its width and height.
        val raw = if (!hasCover) {
            1.237f
        } else if (height > 0 && width > 0) {
            height.toFloat() / width
        } else {
            1.4f
        }
        // The upper bound comes from FlashAppConfigHelper and must be at least 0.5, or coerceIn
        // throws. For example, 500×2000 gives 4.0, which is cut to that bound, and 2000×500 gives
        // 0.25, which is raised to 0.5.
        return raw.coerceIn(0.5f, FlashAppConfigHelper.getPublishAppCardAspectRatio())
    }
}
