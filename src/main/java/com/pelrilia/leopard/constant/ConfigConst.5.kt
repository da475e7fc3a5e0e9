package com.pelrilia.leopard.constant

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.ConstructorCode
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.mobile.framework.MpaasClassInfo

// Read-only accessors for the string configuration keys; each one consults the
// instant-run redirect before returning its key.
@MpaasClassInfo(
    Level = "product",
    ExportJarName = "api",
    Product = "默认业务",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard"
)
/**
 * Each property is read only through its getter, which asks the instant-run redirect first and
 * falls back to the matching private value in the companion. The companion values are private, so
 * these getters are the only way callers reach them.
 */
class ConfigConst {
    init {
        // The redirect is read into a local once, so the null check and the proxy call use the
        // same object even if the static field is reassigned between them.
        val redirect = instantRunRedirect
        if (redirect != null) {
            // "1" is the id for the constructor. The getters use "2" to "42", one id each and none
            // repeated, so a patch can single out exactly one member. Changing or reusing an id
            // points an existing patch at a different member.
            val code: ConstructorCode? = PatchProxy.proxy(redirect, "1")
            // A null ConstructorCode means the redirect does not cover the constructor.
            // Construction then ends with nothing extra run.
            if (code != null) {
                // Runs once super construction is done and receives the new instance, so the patch
                // sees a fully built object.
                code.afterSuper(this)
            }
        }
    }

    /**
     * Takes id "2". Like every getter here, it returns the redirect's value when the redirect
     * supports the id, and otherwise returns the companion value. It never returns null: the cast
     * and the non-null companion field both ensure that.
     */
    val AMA_STREAM_VIEW_EQUALS_REFRESH: String
        get() {
            // A local copy keeps the checked redirect and the one passed to the proxy the same.
            val redirect = instantRunRedirect
            if (redirect != null) {
                // Passes this instance, the redirect, this getter's id and the expected String
                // return type. Only the id differs from one getter to the next.
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "2", String::class.java)
                // When isSupported is false, the patch does not replace this getter, and the
                // companion value below is used.
                if (result.isSupported) {
                    // The cast is unchecked at compile time. A patched result that is null or not
                    // a String throws here rather than falling back.
                    return result.result as String
                }
            }
            // Reached when no redirect is installed or it declines id "2". This is the normal path
            // with no patch present.
            return Companion.AMA_STREAM_VIEW_EQUALS_REFRESH
        }

    /**
     * 文件上传大小限制
     */
    val CJ_UPLOADFILE_SIZE_LIMIT: String
        get() {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "3", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            // Id "3". The value is a String like every entry, even though the doc speaks of a size
            // limit; no number is parsed here.
            return Companion.CJ_UPLOADFILE_SIZE_LIMIT
        }

    /**
     * 是否允许小程序支持横屏
     */
    val ENABLE_FLASHAPP_LANDSCAPE_FIX: String
        get() {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "4", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            // Id "4". No patch means the companion value is returned as is.
            return Companion.ENABLE_FLASHAPP_LANDSCAPE_FIX
        }

    val HIDE_HTML_LOTTIE_SWITCH: String
        get() {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "5", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return Companion.HIDE_HTML_LOTTIE_SWITCH
        }

    val LEOPARD_AI_TEXT: String
        get() {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "6", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return Companion.LEOPARD_AI_TEXT
        }

    /**
     * 预览界面媒体类型
     */
    val LEOPARD_ANDROID_IMAGE_PREVIEW_MEDIA: String
        get() {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "7", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return Companion.LEOPARD_ANDROID_IMAGE_PREVIEW_MEDIA
        }

    /**
     * 后台拉起相机截图选项
     */
    val LEOPARD_BG_CAMERA_CAPTURE_ENABLE: String
        get() {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "8", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return Companion.LEOPARD_BG_CAMERA_CAPTURE_ENABLE
        }

    val LEOPARD_CHAT_SHARE_LINK_CONTENT: String
        get() {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "9", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return Companion.LEOPARD_CHAT_SHARE_LINK_CONTENT
        }

    val LEOPARD_CREATIVE_IMAGE_QUALITY_CFG: String
        get() {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "10", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return Companion.LEOPARD_CREATIVE_IMAGE_QUALITY_CFG
        }

    val LEOPARD_CREATIVE_VIDEO_QUALITY_CFG: String
        get() {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "11", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return Companion.LEOPARD_CREATIVE_VIDEO_QUALITY_CFG
        }

    /**
     * 自研截屏开关
     */
    val LEOPARD_CUSTOM_CAPTURE_ENABLE: String
        get() {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "12", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return Companion.LEOPARD_CUSTOM_CAPTURE_ENABLE
        }

    /**
     * 不允许android主聊天页面的语音输入
     */
    val LEOPARD_DISABLE_MAINCHAT_VOICE_BTN: String
        get() {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "13", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return Companion.LEOPARD_DISABLE_MAINCHAT_VOICE_BTN
        }

    /**
     * 不允许android其他页面的语音输入
     */
    val LEOPARD_DISABLE_OTHER_VOICE_BTN: String
        get() {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "14", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return Companion.LEOPARD_DISABLE_OTHER_VOICE_BTN
        }

    /**
     * 聊天记录每次拉取条数配置
     */
    val LEOPARD_HISTORY_QUERY_COUNT: String
        get() {
            // Id "15". The result stays a String even though the doc describes a count per fetch;
            // nothing here turns it into a number.
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "15", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return Companion.LEOPARD_HISTORY_QUERY_COUNT
        }

    val LEOPARD_LOADING_IMAGE_IMAGE: String
        get() {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "16", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return Companion.LEOPARD_LOADING_IMAGE_IMAGE
        }

    val LEOPARD_LOADING_IMAGE_STREAM_MUSIC: String
        get() {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "17", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return Companion.LEOPARD_LOADING_IMAGE_STREAM_MUSIC
        }

    val LEOPARD_LOADING_IMAGE_VIDEO: String
        get() {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "18", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return Companion.LEOPARD_LOADING_IMAGE_VIDEO
        }

    val LEOPARD_LOADING_TEXT_IMAGE: String
        get() {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "19", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return Companion.LEOPARD_LOADING_TEXT_IMAGE
        }

    val LEOPARD_LOADING_TEXT_STREAM_MUSIC: String
        get() {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "20", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return Companion.LEOPARD_LOADING_TEXT_STREAM_MUSIC
        }

    val LEOPARD_LOADING_TEXT_VIDEO: String
        get() {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "21", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return Companion.LEOPARD_LOADING_TEXT_VIDEO
        }

    /**
     * Id "22". As with the other count-like names, only the String is returned.
     */
    val LEOPARD_LOCATION_MAX_GUIDE_COUNT: String
        get() {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "22", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return Companion.LEOPARD_LOCATION_MAX_GUIDE_COUNT
        }

    /**
     * 引用文件是否开启安全弹窗
     */
    val LEOPARD_OPEN_QUOTE_SAFETY_DIALOG: String
        get() {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "23", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return Companion.LEOPARD_OPEN_QUOTE_SAFETY_DIALOG
        }

    /**
     * 个人中心配置
     */
    val LEOPARD_PERSONAL_CENTER_CONFIG_INFO: String
        get() {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "24", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            // Id "24". The redirect is consulted on every read, and nothing is cached between
            // reads.
            return Companion.LEOPARD_PERSONAL_CENTER_CONFIG_INFO
        }

    /**
     * 引用文件安全弹窗内容
     */
    val LEOPARD_QUOTE_SAFETY_DIALOG_CONTENT: String
        get() {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "25", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return Companion.LEOPARD_QUOTE_SAFETY_DIALOG_CONTENT
        }

    /**
     * 开启DB的白名单
     */
    val LEOPARD_SCENECODE_DB_WHITE_LIST: String
        get() {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "26", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            // Id "26". A whitelist is returned as one String; nothing here splits it or checks its
            // shape.
            return Companion.LEOPARD_SCENECODE_DB_WHITE_LIST
        }

    /**
     * 截屏滚动的样式
     */
    val LEOPARD_SCREEN_SHOT_SCROLL_TYPE: String
        get() {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "27", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return Companion.LEOPARD_SCREEN_SHOT_SCROLL_TYPE
        }

    /**
     * 系统截屏接口开关
     */
    val LEOPARD_SYSTEM_CAPTURE_ENABLE: String
        get() {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "28", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return Companion.LEOPARD_SYSTEM_CAPTURE_ENABLE
        }

    /**
     * 是否需要使用旧版本的TTS短卡库
     */
    val LEOPARD_TTS_SHORT_CARD_USE_OLD_LIB: String
        get() {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "29", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return Companion.LEOPARD_TTS_SHORT_CARD_USE_OLD_LIB
        }

    /**
     * View截屏开关
     */
    val LEOPARD_VIEW_CAPTURE_ENABLE: String
        get() {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "30", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return Companion.LEOPARD_VIEW_CAPTURE_ENABLE
        }

    /**
     * 全屏退出后台是否释放音频焦点
     */
    val LP_ABANDON_AUDIO_FOCUS_EXIT_FULLSCREEN: String
        get() {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "31", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return Companion.LP_ABANDON_AUDIO_FOCUS_EXIT_FULLSCREEN
        }

    /**
     * 后台是否释放音频焦点
     */
    val LP_ABANDON_AUDIO_FOCUS_WHEN_APP_BACKGROUND: String
        get() {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "32", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return Companion.LP_ABANDON_AUDIO_FOCUS_WHEN_APP_BACKGROUND
        }

    val LP_AIGC_CREATIVE_CFG: String
        get() {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "33", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return Companion.LP_AIGC_CREATIVE_CFG
        }

    val LP_AIGC_MAX_SHOW_IMAGES_COUNT: String
        get() {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "34", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return Companion.LP_AIGC_MAX_SHOW_IMAGES_COUNT
        }

    /**
     * Id "35". Although the name speaks of a wait time, the getter returns the String unchanged,
     * with no unit applied here.
     */
    val LP_APP_TIMEOUT_CHECK_MONITOR_WAIT_TIME: String
        get() {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "35", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return Companion.LP_APP_TIMEOUT_CHECK_MONITOR_WAIT_TIME
        }

    /**
     * 等待app返回的时间
     */
    val LP_APP_TIMEOUT_CHECK_WAIT_TIME: String
        get() {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "36", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            // Id "36". The doc names a wait time; any unit or conversion lies outside this getter.
            return Companion.LP_APP_TIMEOUT_CHECK_WAIT_TIME
        }

    val LP_ASR_CHECK_SESSIONID: String
        get() {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "37", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return Companion.LP_ASR_CHECK_SESSIONID
        }

    /**
     * ASR裁剪
     */
    val LP_ASR_LISTENER_MARS_CROP: String
        get() {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "38", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return Companion.LP_ASR_LISTENER_MARS_CROP
        }

    val LP_ASR_LISTENER_MARS_NATIVE: String
        get() {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "39", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return Companion.LP_ASR_LISTENER_MARS_NATIVE
        }

    val LP_ASR_LISTENER_MARS_SWITCH: String
        get() {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "40", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return Companion.LP_ASR_LISTENER_MARS_SWITCH
        }

    /**
     * ASR静音自动识别时间
     */
    val LP_ASR_MAX_START_SILENCE_TIME: String
        get() {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "41", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            // Id "41". A silence time is returned as a String, like the rest.
            return Companion.LP_ASR_MAX_START_SILENCE_TIME
        }

    /**
     * Id "42" is the highest id. A new getter needs an id not used above, and its own private
     * companion value.
     */
    val LP_ASR_MIC_START_LOADING_TIME: String
        get() {
            val redirect = instantRunRedirect
            if (redirect != null) {
                val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "42", String::class.java)
                if (result.isSupported) {
                    return result.result as String
                }
            }
            return Companion.LP_ASR_MIC_START_LOADING_TIME
        }
    /**
     * Holds the redirect shared by all instances and the fallback values each getter returns.
     */
    companion object {
        /**
         * JvmField exposes the redirect as a plain static field, with no accessor, so it can be
         * assigned from outside. While it stays null, every getter returns its companion value and
         * the constructor runs nothing extra.
         */
        @JvmField
        var instantRunRedirect: ChangeQuickRedirect? = null

        // Key values are assigned in the class initialisation held by the other parts.
        private val LEOPARD_PERSONAL_CENTER_CONFIG_INFO: String
        /**
         * Each fallback is a non-null String declared with val, so it is assigned once and every
         * getter's fallback return is non-null.
         */
        private val ENABLE_FLASHAPP_LANDSCAPE_FIX: String
        private val LEOPARD_LOCATION_MAX_GUIDE_COUNT: String
        private val LEOPARD_HISTORY_QUERY_COUNT: String
        private val LEOPARD_SYSTEM_CAPTURE_ENABLE: String
        private val LEOPARD_LOADING_TEXT_IMAGE: String
        private val LEOPARD_LOADING_TEXT_VIDEO: String
        private val LEOPARD_LOADING_IMAGE_IMAGE: String
        private val LEOPARD_LOADING_IMAGE_VIDEO: String
        private val LEOPARD_LOADING_TEXT_STREAM_MUSIC: String
        private val LEOPARD_LOADING_IMAGE_STREAM_MUSIC: String
        private val LEOPARD_AI_TEXT: String
        private val LEOPARD_ANDROID_IMAGE_PREVIEW_MEDIA: String
        private val LEOPARD_DISABLE_MAINCHAT_VOICE_BTN: String
        private val LEOPARD_DISABLE_OTHER_VOICE_BTN: String
        private val LEOPARD_TTS_SHORT_CARD_USE_OLD_LIB: String
        private val LEOPARD_OPEN_QUOTE_SAFETY_DIALOG: String
        private val LEOPARD_QUOTE_SAFETY_DIALOG_CONTENT: String
        private val LEOPARD_CHAT_SHARE_LINK_CONTENT: String
        private val LEOPARD_VIEW_CAPTURE_ENABLE: String
        private val LEOPARD_BG_CAMERA_CAPTURE_ENABLE: String
        private val LEOPARD_CUSTOM_CAPTURE_ENABLE: String
        private val LEOPARD_SCENECODE_DB_WHITE_LIST: String
        private val LEOPARD_SCREEN_SHOT_SCROLL_TYPE: String
        private val LEOPARD_CREATIVE_VIDEO_QUALITY_CFG: String
        private val LEOPARD_CREATIVE_IMAGE_QUALITY_CFG: String
        private val LP_ASR_LISTENER_MARS_SWITCH: String
        private val LP_ASR_LISTENER_MARS_NATIVE: String
        private val LP_ASR_LISTENER_MARS_CROP: String
        private val AMA_STREAM_VIEW_EQUALS_REFRESH: String
        private val LP_APP_TIMEOUT_CHECK_WAIT_TIME: String
        private val LP_APP_TIMEOUT_CHECK_MONITOR_WAIT_TIME: String
        private val LP_ASR_CHECK_SESSIONID: String
        private val LP_ASR_MIC_START_LOADING_TIME: String
        private val LP_ASR_MAX_START_SILENCE_TIME: String
        private val LP_AIGC_MAX_SHOW_IMAGES_COUNT: String
        private val LP_AIGC_CREATIVE_CFG: String
        private val HIDE_HTML_LOTTIE_SWITCH: String
        private val LP_ABANDON_AUDIO_FOCUS_WHEN_APP_BACKGROUND: String
        private val LP_ABANDON_AUDIO_FOCUS_EXIT_FULLSCREEN: String
        private val CJ_UPLOADFILE_SIZE_LIMIT: String
    }
}
