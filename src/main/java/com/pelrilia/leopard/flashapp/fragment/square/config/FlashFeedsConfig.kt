/*
 * Holds the feed square's feature switches, each read from the global ConfigService under its own
 * key with a fallback default. Three values are read once when the object is first used: comment
 * panel keeping, keyboard hiding on publish, and the comment request interval. Change listeners
 * then keep those three current by overwriting their private fields. The tag light, low-quality
 * fold and comment anchor switches are queried again and logged on every call. The pager load-more
 * count is fetched lazily on first read and then cached.
 */
package com.pelrilia.leopard.flashApp.fragment.square.config

import android.text.TextUtils
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.config.LeopardConfigService
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * Flash广场开关配置
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
object FlashFeedsConfig {
    /**
     * 日志
     */
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("FlashFeedsConfig")

    /**
     * pager加载更多触发的卡片数量，默认4个
     */
    private val pagerSnapCountLazy = lazy {
        // Runs only on the first read of pagerSnapCountValue, so later config changes to this key
        // are not reflected.
        loadPagerSnapLoadMoreTriggerCount()
    }

    /**
     * 是否保持评论面板
     */
    private var isKeepCommentPanel: Boolean = true

    /**
     * 发布评论点击时键盘是否收起
     */
    private var isPublishClickHideKeyboard: Boolean = true

    /**
     * Stays 0 when the configured string is missing or is not a whole number.
     */
    private var commentRequestInterval: Long = 0L

    /**
     * 评论请求的时间间隔
     */
    val commentRequestIntervalValue: Long
        get() = commentRequestInterval

    /**
     * Runs once, on first access to the object; each listener then replaces its field, so the
     * public getters return the latest pushed value.
     */
    init {
        // 评论弹窗配置开关
        isKeepCommentPanel = ServiceLoader.findGlobalService(ConfigService::class).getConfigBoolean("LP_FLASH_COMMENT_PUSH_ENABLE", true, object : LeopardConfigService.OnConfigChangeListener {
            override fun onChanged(newValue: String?) {
                // Only the exact, case-sensitive string "true" enables this; null or any other
                // text disables it, even though the initial default is true.
                isKeepCommentPanel = TextUtils.equals(newValue, "true")
                logger.info("isKeepCommentPanelConfig: $isKeepCommentPanel, newValue: $newValue")
            }
        })

        // 发布评论点击时键盘是否收起
        isPublishClickHideKeyboard = ServiceLoader.findGlobalService(ConfigService::class).getConfigBoolean(
            "LP_PUBLISH_CLICK_KEYBOARD_HIDE_ENABLE", true, object : LeopardConfigService.OnConfigChangeListener {
            override fun onChanged(newValue: String?) {
                isPublishClickHideKeyboard = TextUtils.equals(newValue, "true")
                logger.info("isPublishClickHideKeyboard: $isPublishClickHideKeyboard, newValue: $newValue")
            }
        })

        // 评论请求的时间间隔
        commentRequestInterval = ServiceLoader.findGlobalService(ConfigService::class).getConfigString(
            "LP_COMMENT_REQUEST_TIME_INTERVAL", "0", object : LeopardConfigService.OnConfigChangeListener {
                override fun onChanged(newValue: String?) {
                    // For example, "500" gives 500, while null or "abc" falls back to 0.
                    commentRequestInterval = newValue?.toLongOrNull() ?: 0L
                    logger.info("commentRequestInterval: $commentRequestInterval, newValue: $newValue")
                }
            })?.toLongOrNull() ?: 0L

    }

    /**
     * 广场标签FlashLight是否开启
     */
    fun isFeedsTagFlashLight(): Boolean {
        // Unlike the listener-backed switches, this rereads the config and logs on every call.
        val result = ServiceLoader.findGlobalService(ConfigService::class)
            .getConfigBoolean("LP_FEEDS_TAG_LIGHT", true)
        logger.info("isFeedsTagFlashLightEnable enable: $result")
        return result
    }

    /**
     * 评论面板保持
     */
    val isKeepCommentPanelEnabled: Boolean get() = isKeepCommentPanel

    /**
     * 低质量评论是否折叠
     */
    fun isLowQualityCommentFold(): Boolean {
        val result = ServiceLoader.findGlobalService(ConfigService::class)
            .getConfigBoolean("LP_COMMENT_LOW_QUALITY_ENABLE", true)
        logger.info("isLowQualityCommentFoldEnable: $result")
        return result
    }

    /**
     * 发布评论点击时键盘是否收起
     */
    val isPublishClickHideKeyboardEnabled: Boolean get() = isPublishClickHideKeyboard

    /**
     * 广场评论锚点是否开启
     */
    fun isSquareCommentAnchor(): Boolean {
        val result = ServiceLoader.findGlobalService(ConfigService::class)
            .getConfigBoolean("LP_FLASHAPP_SQUARE_COMMENT_ANCHOR_ENABLE", true)
        logger.info("isSquareCommentAnchorEnable: $result")
        return result
    }

    /**
     * pager加载更多触发的卡片数量，默认4个
     */
    val pagerSnapLoadMoreTriggerCount: Int
        /**
         * Lets Java callers use a static getter, which forwards to the lazily cached count.
         */
        @JvmStatic get() = pagerSnapCountValue

    private fun loadPagerSnapLoadMoreTriggerCount(): Int {
        val result = ServiceLoader.findGlobalService(ConfigService::class)
            .getConfigInt(
                "LP_PAGER_SNAP_LOAD_MORE_TRIGGER_COUNT", 4)
        logger.info("pagerSnapLoadMoreTriggerCount: $result")
        return result
    }

    /**
     * pager加载更多触发的卡片数量，默认4个
     */
    val pagerSnapCountValue: Int
        get() = pagerSnapCountLazy.value
}
