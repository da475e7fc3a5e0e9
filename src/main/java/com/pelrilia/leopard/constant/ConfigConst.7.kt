package com.pelrilia.leopard.constant

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
/**
 * Read-only view of string settings. Each property first offers its read to instantRunRedirect, if
 * one is set, and otherwise returns the matching private field of the companion. The class holds
 * no state of its own, so every instance returns the same values.
 */
class ConfigConst{


    // 历史面板头部入口
    val LP_HISTORY_HEAD_ENTRANCE_CONFIG: String
        get() {
            // Copy the shared field into a local once. A concurrent assignment to
            // instantRunRedirect between the null check and the proxy call then cannot pass a null
            // into PatchProxy.proxy. Kotlin also smart-casts only a local like this one, not a
            // mutable companion var.
            val redirect = instantRunRedirect
            // With no redirect installed the proxy is skipped, and the stored field below is the
            // only source of the value.
            if (redirect != null) {
                // The arguments are this instance, the redirect, an id string and the expected
                // return type. The id is the only argument that differs between getters, so two
                // getters sharing an id could not be told apart by the redirect. The ids in this
                // class are all distinct and lie between 127 and 168.
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "127", String::class.java)
                // When the redirect declines, control falls through to the stored field. An
                // installed redirect may therefore override some getters and leave the rest
                // unchanged.
                if (result.isSupported) {
                    // A null or non-String result fails this cast and throws, instead of falling
                    // back to the stored value.
                    return result.result as String
                }
            }
            // The Companion qualifier is required. The instance property has the same name and
            // wins unqualified lookup, so without the qualifier this getter would call itself
            // until the stack overflows.
            return Companion.LP_HISTORY_HEAD_ENTRANCE_CONFIG
        }

    // 首页展示胶囊前的额外延时
    val LP_HOME_CAPSULE_APPEAR_EXTRA_DELAY_MS: String
        get() {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "128", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            // Delays, limits, ratios and switches are all typed String in this class. Converting
            // one to a number or boolean happens wherever the value is used, and a value that does
            // not parse is that caller's to handle.
            return Companion.LP_HOME_CAPSULE_APPEAR_EXTRA_DELAY_MS
        }

    // 胶囊是否快速展示
    val LP_HOME_CAPSULE_FAST_SHOW_SWITCH: String
        get() {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "129", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return Companion.LP_HOME_CAPSULE_FAST_SHOW_SWITCH
        }

    // 胶囊快速展示的超时时间
    val LP_HOME_CAPSULE_FAST_SHOW_TIMEOUT_MS: String
        get() {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "130", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return Companion.LP_HOME_CAPSULE_FAST_SHOW_TIMEOUT_MS
        }

    // 胶囊预取开关
    val LP_HOME_CAPSULE_PREFETCH_ENABLE: String
        get() {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "131", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return Companion.LP_HOME_CAPSULE_PREFETCH_ENABLE
        }

    // 卡片动画时长
    val LP_HOME_CARD_ANIMATION_TIME: String
        get() {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "132", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return Companion.LP_HOME_CARD_ANIMATION_TIME
        }

    // 图片编辑超过数量
    val LP_HOME_CREATE_PREVIEW_PHOTO_LIMIT: String
        get() {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "133", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return Companion.LP_HOME_CREATE_PREVIEW_PHOTO_LIMIT
        }

    // 低端机是否跳过首页动效
    val LP_HOME_INTRO_ANIMATION_SKIP_ON_LOW_END: String
        get() {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "134", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return Companion.LP_HOME_INTRO_ANIMATION_SKIP_ON_LOW_END
        }

    /**
     * 首页默认的人格欢迎语
     */
    val LP_HOME_RECOMMEND_DEFAULT_WELCOME_TEXT: String
        get() {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "135", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return Companion.LP_HOME_RECOMMEND_DEFAULT_WELCOME_TEXT
        }

    val LP_HOME_RECOMMEND_GUIDE_PREVENT_MULTI_REQUEST_SWITCH: String
        get() {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "136", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return Companion.LP_HOME_RECOMMEND_GUIDE_PREVENT_MULTI_REQUEST_SWITCH
        }

    val LP_HOME_RECOMMEND_PREFETCH_ENABLE: String
        get() {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "137", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return Companion.LP_HOME_RECOMMEND_PREFETCH_ENABLE
        }

    /**
     * 首页人格刷新开关
     */
    val LP_HOME_RECOMMEND_REFRESH_SWITCH: String
        get() {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "138", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return Companion.LP_HOME_RECOMMEND_REFRESH_SWITCH
        }

    /**
     * 首页推荐请求超时配置
     */
    val LP_HOME_RECOMMEND_REQ_TIMEOUT: String
        get() {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "139", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return Companion.LP_HOME_RECOMMEND_REQ_TIMEOUT
        }

    /**
     * 首页推荐是否使用缓存
     */
    val LP_HOME_RECOMMEND_USE_CACHE: String
        get() {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "140", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return Companion.LP_HOME_RECOMMEND_USE_CACHE
        }

    /**
     * 首页推荐人格名称匹配规则
     */
    val LP_HOME_REC_NAME_PATTERN: String
        get() {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "141", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return Companion.LP_HOME_REC_NAME_PATTERN
        }

    val LP_HOME_VIDEO_PLAY_ON_PAUSE: String
        get() {
            val redirect = instantRunRedirect
            if (redirect != null) {
                // The ids are not consecutive here, since 141 is followed by 144. Nothing in this
                // class depends on their order, only on each getter passing its own.
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "144", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return Companion.LP_HOME_VIDEO_PLAY_ON_PAUSE
        }

    val LP_HTML_ACROSS_MARK_ENABLE: String
        get() {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "145", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return Companion.LP_HTML_ACROSS_MARK_ENABLE
        }

    val LP_HTML_ACROSS_MARK_TEXT: String
        get() {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "146", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return Companion.LP_HTML_ACROSS_MARK_TEXT
        }

    val LP_HTML_END_WAIT_FLASH_APP_FINISH: String
        get() {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "147", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return Companion.LP_HTML_END_WAIT_FLASH_APP_FINISH
        }

    val LP_HTML_MASK_OUT_DELAY_MS: String
        get() {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "148", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return Companion.LP_HTML_MASK_OUT_DELAY_MS
        }

    val LP_HTML_RENDER_COMPLETED_WITH_HEIGHT_NOT_CHANGE: String
        get() {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "149", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return Companion.LP_HTML_RENDER_COMPLETED_WITH_HEIGHT_NOT_CHANGE
        }

    val LP_HTML_RENDER_GAP_OPT_ENABLE: String
        get() {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "150", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return Companion.LP_HTML_RENDER_GAP_OPT_ENABLE
        }

    val LP_HTML_SHOW_LOTTIE_HEIGHT: String
        get() {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "151", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return Companion.LP_HTML_SHOW_LOTTIE_HEIGHT
        }

    /**
     * 是否忽略禁音配置
     */
    val LP_IGNORE_DISABLE_AUDIO: String
        get() {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "152", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return Companion.LP_IGNORE_DISABLE_AUDIO
        }

    /**
     * 图片下载 JPEG 质量
     */
    val LP_IMAGE_DOWNLOAD_JPEG_QUALITY: String
        get() {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "153", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return Companion.LP_IMAGE_DOWNLOAD_JPEG_QUALITY
        }

    /**
     * 图片下载时往期是否使用支付宝的
     */
    val LP_IMAGE_DOWNLOAD_USE_ALIPAY: String
        get() {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "154", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return Companion.LP_IMAGE_DOWNLOAD_USE_ALIPAY
        }

    /**
     * 默认上传图片的压缩系数
     */
    val LP_IMAGE_UPLOAD_COMPRESS_RATIO: String
        get() {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "155", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return Companion.LP_IMAGE_UPLOAD_COMPRESS_RATIO
        }

    /**
     * 上传图片的最大尺寸阈值
     */
    val LP_IMAGE_UPLOAD_MAX_LEN_THRESHOLD: String
        get() {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "156", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return Companion.LP_IMAGE_UPLOAD_MAX_LEN_THRESHOLD
        }

    /**
     * 上传图片的最小尺寸
     */
    val LP_IMAGE_UPLOAD_MIN_SIZE: String
        get() {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "157", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return Companion.LP_IMAGE_UPLOAD_MIN_SIZE
        }

    /**
     * 上传图片的超时时间
     */
    val LP_IMAGE_UPLOAD_TIMEOUT_VALUE: String
        get() {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "158", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return Companion.LP_IMAGE_UPLOAD_TIMEOUT_VALUE
        }

    /**
     * 输入框图片缩略图开关
     */
    val LP_INPUT_IMAGE_THUMB_ENABLE: String
        get() {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "159", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return Companion.LP_INPUT_IMAGE_THUMB_ENABLE
        }

    /**
     * 输入框高度改变，滚动到底部
     */
    val LP_INPUT_PANEL_HEIGHT_CHANGE_SCROLL_BOTTOM: String
        get() {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "160", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return Companion.LP_INPUT_PANEL_HEIGHT_CHANGE_SCROLL_BOTTOM
        }

    /**
     * 输入框同步主端消息发送状态
     */
    val LP_INPUT_PANEL_LOADING_SYNC_MAIN_CHAT_CHANGE: String
        get() {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "161", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return Companion.LP_INPUT_PANEL_LOADING_SYNC_MAIN_CHAT_CHANGE
        }

    /**
     * 输入框最大字数限制
     */
    val LP_INPUT_PANEL_TEXT_LIMIT_LENGTH: String
        get() {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "162", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return Companion.LP_INPUT_PANEL_TEXT_LIMIT_LENGTH
        }

    val LP_INPUT_PANNEL: String
        get() {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "163", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return Companion.LP_INPUT_PANNEL
        }

    /**
     * 键盘动画进度更新键盘高度
     */
    val LP_KEYBOARD_PROGRESS_UPDATE_HEIGHT_SWITCH: String
        get() {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "164", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return Companion.LP_KEYBOARD_PROGRESS_UPDATE_HEIGHT_SWITCH
        }

    /**
     * WindowInsets 更新键盘高度
     */
    val LP_KEYBOARD_WINDOW_INSETS_UPDATE_HEIGHT_SWITCH: String
        get() {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "165", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return Companion.LP_KEYBOARD_WINDOW_INSETS_UPDATE_HEIGHT_SWITCH
        }

    val LP_LENS_AMA_CLOSE_HEIGHT_ANIMATION: String
        get() {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "166", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return Companion.LP_LENS_AMA_CLOSE_HEIGHT_ANIMATION
        }

    /**
     * listComponent预留高度模式
     */
    val LP_LIST_COMPONENT_RESER_HEIGHT_TYPE: String
        get() {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "167", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return Companion.LP_LIST_COMPONENT_RESER_HEIGHT_TYPE
        }

    val LP_LOADING_STAY_LIGHT: String
        get() {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "168", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return Companion.LP_LOADING_STAY_LIGHT
        }


    /**
     * Holds the single shared copy of every setting, so any assignment is seen by all ConfigConst
     * instances. Every setting field is private, so only code inside ConfigConst can assign it.
     * Because each is lateinit, a getter that falls through to an unassigned field throws
     * UninitializedPropertyAccessException rather than returning a default.
     */
    companion object {

        @JvmField
        var instantRunRedirect:ChangeQuickRedirect? = null
        // 历史面板头部入口
        private lateinit var LP_HISTORY_HEAD_ENTRANCE_CONFIG: String

        // 首页接触页面到展示胶囊的额外延时
        private lateinit var LP_HOME_CAPSULE_APPEAR_EXTRA_DELAY_MS: String

        // 胶囊是否快速展示
        private lateinit var LP_HOME_CAPSULE_FAST_SHOW_SWITCH: String

        // 胶囊快速展示的超时时间
        private lateinit var LP_HOME_CAPSULE_FAST_SHOW_TIMEOUT_MS: String

        // 胶囊预取开关
        private lateinit var LP_HOME_CAPSULE_PREFETCH_ENABLE: String

        // 卡片动画时长
        private lateinit var LP_HOME_CARD_ANIMATION_TIME: String

        // 图片编辑超过数量
        private lateinit var LP_HOME_CREATE_PREVIEW_PHOTO_LIMIT: String

        // 低端机是否跳过首页动效
        private lateinit var LP_HOME_INTRO_ANIMATION_SKIP_ON_LOW_END: String

        // 首页默认的人格欢迎语
        private lateinit var LP_HOME_RECOMMEND_DEFAULT_WELCOME_TEXT: String

        // 首页推荐引导防止重复请求开关
        private lateinit var LP_HOME_RECOMMEND_GUIDE_PREVENT_MULTI_REQUEST_SWITCH: String

        // 首页推荐预取开关
        private lateinit var LP_HOME_RECOMMEND_PREFETCH_ENABLE: String

        // 首页人格刷新开关
        private lateinit var LP_HOME_RECOMMEND_REFRESH_SWITCH: String

        // 首页推荐请求超时配置
        private lateinit var LP_HOME_RECOMMEND_REQ_TIMEOUT: String

        // 首页推荐是否使用缓存
        private lateinit var LP_HOME_RECOMMEND_USE_CACHE: String

        // 首页推荐人格名称匹配规则
        private lateinit var LP_HOME_REC_NAME_PATTERN: String

        //onPause 和 onResume的时候有视频暂停和继续
        private lateinit var LP_HOME_VIDEO_PLAY_ON_PAUSE: String

        private lateinit var LP_HTML_ACROSS_MARK_ENABLE: String

        private lateinit var LP_HTML_ACROSS_MARK_TEXT: String

        private lateinit var LP_HTML_END_WAIT_FLASH_APP_FINISH: String

        private lateinit var LP_HTML_MASK_OUT_DELAY_MS: String

        private lateinit var LP_HTML_RENDER_COMPLETED_WITH_HEIGHT_NOT_CHANGE: String

        private lateinit var LP_HTML_RENDER_GAP_OPT_ENABLE: String

        private lateinit var LP_HTML_SHOW_LOTTIE_HEIGHT: String

        // 是否忽略禁音配置
        private lateinit var LP_IGNORE_DISABLE_AUDIO: String

        // 图片下载 JPEG 质量
        private lateinit var LP_IMAGE_DOWNLOAD_JPEG_QUALITY: String

        // 图片下载时往期是否使用支付宝的
        private lateinit var LP_IMAGE_DOWNLOAD_USE_ALIPAY: String

        // 默认上传图片的压缩系数
        private lateinit var LP_IMAGE_UPLOAD_COMPRESS_RATIO: String

        // 上传图片的最大尺寸阈值
        private lateinit var LP_IMAGE_UPLOAD_MAX_LEN_THRESHOLD: String

        // 上传图片的最小尺寸
        private lateinit var LP_IMAGE_UPLOAD_MIN_SIZE: String

        // 上传图片的超时时间
        private lateinit var LP_IMAGE_UPLOAD_TIMEOUT_VALUE: String

        // 输入框图片缩略图开关
        private lateinit var LP_INPUT_IMAGE_THUMB_ENABLE: String

        // 输入框高度改变，滚动到底部
        private lateinit var LP_INPUT_PANEL_HEIGHT_CHANGE_SCROLL_BOTTOM: String

        // 输入框同步主端消息发送状态
        private lateinit var LP_INPUT_PANEL_LOADING_SYNC_MAIN_CHAT_CHANGE: String

        // 输入框最大字数限制
        private lateinit var LP_INPUT_PANEL_TEXT_LIMIT_LENGTH: String

        private lateinit var LP_INPUT_PANNEL: String

        /**
         * 键盘动画进度更新键盘高度
         */
        private lateinit var LP_KEYBOARD_PROGRESS_UPDATE_HEIGHT_SWITCH: String

        /**
         * WindowInsets 更新键盘高度
         */
        private lateinit var LP_KEYBOARD_WINDOW_INSETS_UPDATE_HEIGHT_SWITCH: String

        private lateinit var LP_LENS_AMA_CLOSE_HEIGHT_ANIMATION: String

        /**
         * listComponent预留高度模式
         */
        private lateinit var LP_LIST_COMPONENT_RESER_HEIGHT_TYPE: String

        private lateinit var LP_LOADING_STAY_LIGHT: String

    }
}
