/*
 * Turns screenshot image URLs into on-screen sizes, and checks URLs against a configured list of
 * official domain names. The sizing path runs in one direction: parseImageSizeFromUrl takes width
 * and height from the file name, calculateImageViewSize fits that ratio into the screen width
 * minus padding and under a height cap, and setImageViewSizeFromUrl writes the result into an
 * ImageView's layout params. The domain check goes from a URL to its host, then compares the host,
 * minus its last label, with the list read from ConfigService on each call. Failures are logged
 * and returned as null, false or 0 instead of being thrown.
 */
package com.pelrilia.leopard.utils

import android.content.Context
import android.net.Uri
import android.text.TextUtils
import android.widget.ImageView
import com.alibaba.fastjson.JSON
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.constant.ConfigConst
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * URL工具类
 */
@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
object UrlUtils {

    /**
     * Resolved once, when the object is first used, and every method logs through this tagged
     * instance.
     */
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("UrlUtils")

    /**
     * 根据原始图片尺寸计算ImageView的显示尺寸
     * 规则：宽度不超过1屏宽，高度不超过最大高度（默认210dp），比例保持原始比例
     * 
     * @param context 上下文
     * @param imageWidth 原始图片宽度
     * @param imageHeight 原始图片高度
     * @param maxHeightDp 最大高度（dp单位），默认210dp
     * @param horizontalPaddingDp 水平方向的padding（dp单位），会从屏幕宽度中减去，默认0
     * @return Pair<宽度, 高度> 返回计算后的宽度和高度（像素单位）
     */
    fun calculateImageViewSize(
        context: Context,
        imageWidth: Int,
        imageHeight: Int,
        maxHeightDp: Float = 210f,
        horizontalPaddingDp: Float = 0f
    ): Pair<Int, Int>? {
        // Rejecting non-positive sizes keeps imageRatio finite and above zero. A width of 0 parsed
        // from a URL ends here as null.
        if (imageWidth <= 0 || imageHeight <= 0) {
            logger.warn("calculateImageViewSize: invalid image size, width=$imageWidth, height=$imageHeight")
            return null
        }
        
        return try {
            // 获取屏幕宽度（1屏宽）
            val screenWidth = DisplayUtils.getScreenWidth(context)
            val containerWidth = screenWidth - DisplayUtils.dpToPx(horizontalPaddingDp * 2)
            val maxSize = DisplayUtils.dpToPx(maxHeightDp) // 转换为像素，默认210dp
            
            // 计算原始图片的宽高比
            val imageRatio = imageWidth.toFloat() / imageHeight.toFloat()
            // containerRatio is only written to the log and plays no part in the fitting.
            val containerRatio = containerWidth.toFloat() / maxSize.toFloat()
            
            // 计算ImageView的尺寸（保持图片原始比例）
            // 规则：按屏幕宽度适配，如果高度超过最大值，则按高度适配
            var finalWidth: Int
            var finalHeight: Int
            
            // 先按屏幕宽度适配
            finalWidth = containerWidth
            // Wide example: with containerWidth 1080 and maxSize 630, a 2000x1000 image (ratio 2)
            // gets 1080x540 here, and no later branch changes it.
            finalHeight = (finalWidth / imageRatio).toInt()
            
            // 如果高度超过最大高度，按高度适配
            if (finalHeight > maxSize) {
                finalHeight = maxSize
                finalWidth = (finalHeight * imageRatio).toInt()
                
                // 如果宽度小于最小宽度，调整为最小宽度
                if (finalWidth < containerWidth) {
                    finalWidth = containerWidth
                    finalHeight = (finalWidth / imageRatio).toInt()
                }
            }
            
            // 最终限制：宽度不超过1屏宽，高度不超过最大高度
            if (finalWidth > containerWidth) {
                finalWidth = containerWidth
                finalHeight = (finalWidth / imageRatio).toInt()
                // 确保不超过最大高度
                if (finalHeight > maxSize) {
                    finalHeight = maxSize
                }
            }
            
            // Tall example with the same limits: 1000x2000 (ratio 0.5) starts at 1080x2160. The
            // block above turns it into 315x630 and then back into 1080x2160, so this last cap is
            // what leaves 315x630. For a positive containerWidth the height ends at or below
            // maxSize and the width at or below containerWidth.
            if (finalHeight > maxSize) {
                finalHeight = maxSize
                finalWidth = (finalHeight * imageRatio).toInt()
            }
            
            logger.info("calculateImageViewSize: imageSize=${imageWidth}x${imageHeight}, maxSize=${containerWidth}x${maxSize}, finalSize=${finalWidth}x${finalHeight}, imageRatio=$imageRatio, containerRatio=$containerRatio")
            Pair(finalWidth, finalHeight)
        } catch (e: Exception) {
            // Exceptions thrown while measuring or logging give null, the same result as invalid
            // input.
            logger.error("calculateImageViewSize error: imageWidth=$imageWidth, imageHeight=$imageHeight", e)
            null
        }
    }
    
    /**
     * 根据图片URL计算ImageView的显示尺寸
     * 从URL中提取图片尺寸，然后调用calculateImageViewSize计算显示尺寸
     * 
     * @param context 上下文
     * @param imageUrl 图片URL，包含尺寸信息（格式：app_screenshot_xxx_width_height.jpg）
     * @param maxHeightDp 最大高度（dp单位），默认210dp
     * @param horizontalPaddingDp 水平方向的padding（dp单位），会从屏幕宽度中减去，默认0
     * @return Pair<宽度, 高度> 返回计算后的宽度和高度（像素单位）
     */
    fun calculateImageViewSizeFromUrl(
        context: Context,
        imageUrl: String?,
        maxHeightDp: Float = 210f,
        horizontalPaddingDp: Float = 0f
    ): Pair<Int, Int>? {
        // A URL whose file name does not match the screenshot pattern gives null without any
        // screen measurement.
        val size = parseImageSizeFromUrl(imageUrl) ?: return null
        return calculateImageViewSize(context, size.first, size.second, maxHeightDp, horizontalPaddingDp)
    }
    
    /**
     * 根据提供的URL判断是否是官方域名列表中的链接
     *
     * @param url 需要判断的URL地址
     * @return 是否是官方域名链接
     */
    fun isOfficialByUrl(url: String?): Boolean {
        if (TextUtils.isEmpty(url)) {
            return false
        }
        val host = try {
            // A URL without a scheme or authority has no host, and the empty string then makes the
            // result false.
            Uri.parse(url).host ?: ""
        } catch (e: Throwable) {
            logger.error("parse fail url=$url error=${e.message}")
            ""
        }
        return isOfficialUrlByHost(host)
    }
    
    fun isOfficialUrlByHost(host: String?): Boolean {
        if (TextUtils.isEmpty(host)) {
            return false
        }
        // The list is read from config on every call, so a changed value applies at once. The
        // value must be a JSON array of strings.
        val domainListStr = ServiceLoader.findGlobalService(ConfigService::class).getConfigString(
            ConfigConst.LP_OFFICIAL_DOMAIN, "[\"alipay\",\"alipayobjects\",\"lingguang\"]"
        )
        val domainList = try {
            JSON.parseArray(domainListStr, String::class.java) as List<String>
        } catch (e: Exception) {
            logger.error("illegal official domain:$domainListStr")
            // Unparseable config falls back to the same three names as the default. Empty entries
            // are removed so that an empty name cannot match a host with no dot.
            mutableListOf("alipay", "alipayobjects", "lingguang")
        }.filterNot { it.isEmpty() }
        // 是否来自白名单：白名单词须是顶级域名前的那一级，如 "alipay" 认 alipay.com 及 render.alipay.com，
        // 不认 alipay.evil.com、fakealipay.com
        val name = host.orEmpty().substringBeforeLast('.', "")
        // name drops only the final label. render.alipay.com gives render.alipay, which ends with
        // .alipay and matches. alipay.evil.com gives alipay.evil and fails. A host with no dot
        // gives an empty name, which matches nothing.
        return domainList.any { name == it || name.endsWith(".$it") }
    }
    
    /**
     * 从图片URL中解析图片高度
     * URL格式：https://xxx/picture/xxx/app_screenshot_xxx_width_height.jpg
     * 
     * @param imageUrl 图片URL
     * @return 图片高度，如果解析失败返回0
     */
    fun parseImageHeightFromUrl(imageUrl: String?): Int {
        // 0 stands both for a failed parse and for a height that parsed as 0.
        return parseImageSizeFromUrl(imageUrl)?.second ?: 0
    }
    
    /**
     * 从图片URL中解析图片尺寸
     * URL格式：https://xxx/picture/xxx/app_screenshot_xxx_width_height.jpg
     * 
     * @param imageUrl 图片URL
     * @return Pair<宽度, 高度>，如果解析失败返回null
     */
    fun parseImageSizeFromUrl(imageUrl: String?): Pair<Int, Int>? {
        if (imageUrl.isNullOrEmpty()) {
            return null
        }
        
        return try {
            // URL格式：https://xxx/picture/xxx/app_screenshot_xxx_width_height.jpg
            // 提取文件名部分：app_screenshot_xxx_width_height.jpg
            val fileName = imageUrl.substringAfterLast("/")
            
            // 使用正则表达式匹配：app_screenshot_[^_]+_(\d+)_(\d+)\.(png|jpg|jpeg|webp)
            val pattern = Regex("app_screenshot_[^_]+_(\\d+)_(\\d+)\\.(png|jpg|jpeg|webp)", RegexOption.IGNORE_CASE)
            // find searches anywhere in the file name, ignoring case, so text before
            // app_screenshot or after the extension is accepted. The middle segment must contain
            // no underscore. Example: app_screenshot_abc_1080_2340.jpg gives (1080, 2340).
            val matchResult = pattern.find(fileName)
            
            if (matchResult != null) {
                // A run of digits too long for Int makes toInt throw, and the catch below turns
                // that into null.
                val width = matchResult.groupValues[1].toInt()
                val height = matchResult.groupValues[2].toInt()
                logger.info("parseImageSizeFromUrl success: url=$imageUrl, width=$width, height=$height")
                Pair(width, height)
            } else {
                logger.warn("parseImageSizeFromUrl failed: url=$imageUrl, fileName=$fileName, pattern not match")
                null
            }
        } catch (e: Exception) {
            logger.error("parseImageSizeFromUrl error: url=$imageUrl", e)
            null
        }
    }
    
    /**
     * 从图片URL中解析图片宽度
     * URL格式：https://xxx/picture/xxx/app_screenshot_xxx_width_height.jpg
     * 
     * @param imageUrl 图片URL
     * @return 图片宽度，如果解析失败返回0
     */
    fun parseImageWidthFromUrl(imageUrl: String?): Int {
        // As with the height, 0 means either a failed parse or a parsed width of 0.
        return parseImageSizeFromUrl(imageUrl)?.first ?: 0
    }
    
    /**
     * 根据图片URL自动设置ImageView的尺寸
     * 从URL中提取图片尺寸，然后直接设置ImageView的宽高
     * 
     * @param imageView ImageView实例
     * @param imageUrl 图片URL，包含尺寸信息（格式：app_screenshot_xxx_width_height.jpg）
     * @param maxHeightDp 最大高度（dp单位），默认210dp
     * @param horizontalPaddingDp 水平方向的padding（dp单位），会从屏幕宽度中减去，默认0
     * @return 是否成功设置
     */
    fun setImageViewSizeFromUrl(
        imageView: ImageView,
        imageUrl: String?,
        maxHeightDp: Float = 210f,
        horizontalPaddingDp: Float = 0f
    ): Boolean {
        val context = imageView.context
        val size = calculateImageViewSizeFromUrl(context, imageUrl, maxHeightDp, horizontalPaddingDp)
        if (size == null) {
            return false
        }
        
        // The view must already have layout params. A null here throws, because nothing catches
        // it.
        val layoutParams = imageView.layoutParams
        layoutParams.width = size.first
        layoutParams.height = size.second
        imageView.layoutParams = layoutParams
        // FIT_CENTER keeps the image's own ratio inside the computed box, so the toInt rounding
        // cannot stretch it.
        imageView.scaleType = ImageView.ScaleType.FIT_CENTER
        imageView.requestLayout()
        
        logger.info("setImageViewSizeFromUrl: set ImageView size to ${size.first}x${size.second}")
        return true
    }
}
