package com.pelrilia.leopard.constant

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.mobile.framework.MpaasClassInfo

/**
 * Every getter in this object follows the same shape: consult changeQuickRedirect first, and
 * return the private field only when no redirect is set or the redirect declines the call. The
 * fields are private, so these getters are the only way in. A redirect can therefore replace any
 * returned value without touching the fields.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
object ConfigConst {

    // Hotfix redirect that every getter consults before returning its own value.
    @JvmField
    var changeQuickRedirect: ChangeQuickRedirect? = null;

    /**
     * Every field here is a String and is returned exactly as stored. Parsing a value as a number,
     * duration, flag or pattern is left to the caller, and so is handling a value that does not
     * parse.
     */
    private val LP_MANAGE_PERSONALIZED_DATA: String;

    private val LP_MUSIC_CARD_LOADING_TIME: String;

    private val LP_MY_COLLECT_PAGE_SHOW_EDIT_FLASH_APP: String;

    private val LP_NEW_INSTALL_FOLLOW_SYSTEM_THEME: String;

    private val LP_OFFICIAL_DOMAIN: String;

    private val LP_OPEN_BUBBLE_GUIDE: String;

    private val LP_OPEN_LENS_WAIT_CAMERA_DURATION: String;

    private val LP_OPEN_LENS_WAIT_CAMERA_DURATION_SWITCH: String;

    private val LP_OPEN_MAIN_CHAT_ERROR_UPLOAD_USER_LOG: String;

    private val LP_PERMISSION_DIALOG_CLEAR: String;

    private val LP_PLAYGROUND_CACHE_ENABLE: String;

    private val LP_PLAYGROUND_PAGER_SNAP_ENABLE: String;

    private val LP_PRELOAD_LENS_RES: String;

    private val LP_QUERY_TEXT_LIMIT_PHOTO_COUNT: String;

    private val LP_REFERENCE_QUOTE_CHANNEL_ENABLE: String;

    private val LP_REFRESH_LAYOUT_TRY_ENABLE: String;

    private val LP_SELECT_IMAGE_MAX_LENGTH: String;

    private val LP_SETTING_APP_THTME_ENTRY: String;

    private val LP_SHARE_QUERY_LINK_RB: String;

    private val LP_SHARE_QUERY_LINK_REGEX: String;

    private val LP_SIDEBAR_THEME_SWITCH_ENABLE: String;

    private val LP_SQUARE_CACHE_FIRST_RENDER: String;

    private val LP_START_ASR_ENABLE_KEYBOARDE: String;

    private val LP_START_ASR_ENABLE_KEYBOARD_TIME: String;

    private val LP_STREAMING_INPUT_SHOW_SHOW_ARROW: String;

    private val LP_SYNC_ABORT_GRPC: String;

    private val LP_SYNC_RESET_SECTION_FIND: String;

    private val LP_TAKESHOT_USE_RENDER_NODE: String;

    private val LP_THEME_FOLLOW_SYSTEM_ENABLE: String;

    private val LP_THEME_RESOURCES_UIMODE_FIX: String;

    private val LP_THEME_SWITCH_TAB_RESTORE_FIX: String;

    private val LP_USE_CONTENT_HEIGHT_FIRST_TOKEN_MONITOR: String;

    private val LP_USE_NEW_FIRST_FRAME_MONITOR: String;

    private val LP_USE_SERVER_TIME_FOR_PERF_STEP: String;

    private val LP_VIDEO_VIEW_DEFAULT_MUTE: String;

    private val LP_WEBVIEW_GOOGLE_RESOURCE_BLACKLIST_ENABLE: String;

    private val MIDDLE_INSERT_MASK_VIEW: String;

    private val REUSE_CONVERSATION_FLASH_APP_WEBVIEW: String;

    private val SHARE_ENABLE_USER_INFO: String;

    private val USE_BEE_VIDEO_VIEW: String;

    private val USE_CONTENT_VIEW_SIZE: String;

    /**
     * Pattern for all getters below. Each passes PatchProxy a fixed string id unique to that
     * getter. The ids run from "169" here to "209" on the last getter, in declaration order. A new
     * getter needs an id no other getter uses, and reordering getters must not change their ids.
     */
    fun getLP_MANAGE_PERSONALIZED_DATA(): String {
        // changeQuickRedirect is a public mutable field. It is read once into a local so the null
        // check and the proxy call see the same object even if the field is reassigned between
        // them.
        val redirect = changeQuickRedirect;
        if (redirect != null) {
            // "169" belongs to this getter alone. Reusing it elsewhere would make two getters
            // indistinguishable in the proxy call.
            val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "169", String::class.java);
            // When isSupported is false, the redirect has declined this getter. Control then falls
            // through to the stored field as if no redirect were set.
            if (result.isSupported) {
                // The proxied result is cast without a null or type check. A null or non-String
                // result throws here instead of reaching the caller as a wrong value.
                return result.result as String;
            }
        }
        // Reached when changeQuickRedirect is null or the redirect declines. This is the normal
        // path when nothing is patched.
        return LP_MANAGE_PERSONALIZED_DATA;
    }

    /**
     * Same redirect-then-field order as the getter above, with id "170".
     */
    fun getLP_MUSIC_CARD_LOADING_TIME(): String {
        val redirect = changeQuickRedirect;
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "170", String::class.java);
            if (result.isSupported) {
                return result.result as String;
            }
        }
        return LP_MUSIC_CARD_LOADING_TIME;
    }

    fun getLP_MY_COLLECT_PAGE_SHOW_EDIT_FLASH_APP(): String {
        val redirect = changeQuickRedirect;
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "171", String::class.java);
            if (result.isSupported) {
                return result.result as String;
            }
        }
        return LP_MY_COLLECT_PAGE_SHOW_EDIT_FLASH_APP;
    }

    fun getLP_NEW_INSTALL_FOLLOW_SYSTEM_THEME(): String {
        val redirect = changeQuickRedirect;
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "172", String::class.java);
            if (result.isSupported) {
                return result.result as String;
            }
        }
        return LP_NEW_INSTALL_FOLLOW_SYSTEM_THEME;
    }

    fun getLP_OFFICIAL_DOMAIN(): String {
        val redirect = changeQuickRedirect;
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "173", String::class.java);
            if (result.isSupported) {
                return result.result as String;
            }
        }
        return LP_OFFICIAL_DOMAIN;
    }

    fun getLP_OPEN_BUBBLE_GUIDE(): String {
        val redirect = changeQuickRedirect;
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "174", String::class.java);
            if (result.isSupported) {
                return result.result as String;
            }
        }
        return LP_OPEN_BUBBLE_GUIDE;
    }

    /**
     * Same pattern, with id "175". The value is a String, so any duration unit is the caller's to
     * apply.
     */
    fun getLP_OPEN_LENS_WAIT_CAMERA_DURATION(): String {
        val redirect = changeQuickRedirect;
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "175", String::class.java);
            if (result.isSupported) {
                return result.result as String;
            }
        }
        return LP_OPEN_LENS_WAIT_CAMERA_DURATION;
    }

    /**
     * Id "176". This value is separate from the one returned by
     * getLP_OPEN_LENS_WAIT_CAMERA_DURATION, and a redirect may override either one alone.
     */
    fun getLP_OPEN_LENS_WAIT_CAMERA_DURATION_SWITCH(): String {
        val redirect = changeQuickRedirect;
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "176", String::class.java);
            if (result.isSupported) {
                return result.result as String;
            }
        }
        return LP_OPEN_LENS_WAIT_CAMERA_DURATION_SWITCH;
    }

    fun getLP_OPEN_MAIN_CHAT_ERROR_UPLOAD_USER_LOG(): String {
        val redirect = changeQuickRedirect;
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "177", String::class.java);
            if (result.isSupported) {
                return result.result as String;
            }
        }
        return LP_OPEN_MAIN_CHAT_ERROR_UPLOAD_USER_LOG;
    }

    fun getLP_PERMISSION_DIALOG_CLEAR(): String {
        val redirect = changeQuickRedirect;
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "178", String::class.java);
            if (result.isSupported) {
                return result.result as String;
            }
        }
        return LP_PERMISSION_DIALOG_CLEAR;
    }

    fun getLP_PLAYGROUND_CACHE_ENABLE(): String {
        val redirect = changeQuickRedirect;
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "179", String::class.java);
            if (result.isSupported) {
                return result.result as String;
            }
        }
        return LP_PLAYGROUND_CACHE_ENABLE;
    }

    fun getLP_PLAYGROUND_PAGER_SNAP_ENABLE(): String {
        val redirect = changeQuickRedirect;
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "180", String::class.java);
            if (result.isSupported) {
                return result.result as String;
            }
        }
        return LP_PLAYGROUND_PAGER_SNAP_ENABLE;
    }

    fun getLP_PRELOAD_LENS_RES(): String {
        val redirect = changeQuickRedirect;
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "181", String::class.java);
            if (result.isSupported) {
                return result.result as String;
            }
        }
        return LP_PRELOAD_LENS_RES;
    }

    /**
     * Id "182". A count comes back as a String, and any range check belongs to the caller.
     */
    fun getLP_QUERY_TEXT_LIMIT_PHOTO_COUNT(): String {
        val redirect = changeQuickRedirect;
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "182", String::class.java);
            if (result.isSupported) {
                return result.result as String;
            }
        }
        return LP_QUERY_TEXT_LIMIT_PHOTO_COUNT;
    }

    fun getLP_REFERENCE_QUOTE_CHANNEL_ENABLE(): String {
        val redirect = changeQuickRedirect;
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "183", String::class.java);
            if (result.isSupported) {
                return result.result as String;
            }
        }
        return LP_REFERENCE_QUOTE_CHANNEL_ENABLE;
    }

    fun getLP_REFRESH_LAYOUT_TRY_ENABLE(): String {
        val redirect = changeQuickRedirect;
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "184", String::class.java);
            if (result.isSupported) {
                return result.result as String;
            }
        }
        return LP_REFRESH_LAYOUT_TRY_ENABLE;
    }

    /**
     * Id "185". As with the other numeric-looking values, no conversion or bounds check happens
     * here.
     */
    fun getLP_SELECT_IMAGE_MAX_LENGTH(): String {
        val redirect = changeQuickRedirect;
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "185", String::class.java);
            if (result.isSupported) {
                return result.result as String;
            }
        }
        return LP_SELECT_IMAGE_MAX_LENGTH;
    }

    fun getLP_SETTING_APP_THTME_ENTRY(): String {
        val redirect = changeQuickRedirect;
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "186", String::class.java);
            if (result.isSupported) {
                return result.result as String;
            }
        }
        return LP_SETTING_APP_THTME_ENTRY;
    }

    fun getLP_SHARE_QUERY_LINK_RB(): String {
        val redirect = changeQuickRedirect;
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "187", String::class.java);
            if (result.isSupported) {
                return result.result as String;
            }
        }
        return LP_SHARE_QUERY_LINK_RB;
    }

    /**
     * Id "188". The string is not compiled or checked, so an invalid pattern only fails where a
     * caller uses it.
     */
    fun getLP_SHARE_QUERY_LINK_REGEX(): String {
        val redirect = changeQuickRedirect;
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "188", String::class.java);
            if (result.isSupported) {
                return result.result as String;
            }
        }
        return LP_SHARE_QUERY_LINK_REGEX;
    }

    fun getLP_SIDEBAR_THEME_SWITCH_ENABLE(): String {
        val redirect = changeQuickRedirect;
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "189", String::class.java);
            if (result.isSupported) {
                return result.result as String;
            }
        }
        return LP_SIDEBAR_THEME_SWITCH_ENABLE;
    }

    fun getLP_SQUARE_CACHE_FIRST_RENDER(): String {
        val redirect = changeQuickRedirect;
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "190", String::class.java);
            if (result.isSupported) {
                return result.result as String;
            }
        }
        return LP_SQUARE_CACHE_FIRST_RENDER;
    }

    fun getLP_START_ASR_ENABLE_KEYBOARDE(): String {
        val redirect = changeQuickRedirect;
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "191", String::class.java);
            if (result.isSupported) {
                return result.result as String;
            }
        }
        return LP_START_ASR_ENABLE_KEYBOARDE;
    }

    /**
     * Id "192". This value is separate from getLP_START_ASR_ENABLE_KEYBOARDE, and the two can be
     * overridden independently.
     */
    fun getLP_START_ASR_ENABLE_KEYBOARD_TIME(): String {
        val redirect = changeQuickRedirect;
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "192", String::class.java);
            if (result.isSupported) {
                return result.result as String;
            }
        }
        return LP_START_ASR_ENABLE_KEYBOARD_TIME;
    }

    fun getLP_STREAMING_INPUT_SHOW_SHOW_ARROW(): String {
        val redirect = changeQuickRedirect;
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "193", String::class.java);
            if (result.isSupported) {
                return result.result as String;
            }
        }
        return LP_STREAMING_INPUT_SHOW_SHOW_ARROW;
    }

    fun getLP_SYNC_ABORT_GRPC(): String {
        val redirect = changeQuickRedirect;
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "194", String::class.java);
            if (result.isSupported) {
                return result.result as String;
            }
        }
        return LP_SYNC_ABORT_GRPC;
    }

    fun getLP_SYNC_RESET_SECTION_FIND(): String {
        val redirect = changeQuickRedirect;
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "195", String::class.java);
            if (result.isSupported) {
                return result.result as String;
            }
        }
        return LP_SYNC_RESET_SECTION_FIND;
    }

    fun getLP_TAKESHOT_USE_RENDER_NODE(): String {
        val redirect = changeQuickRedirect;
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "196", String::class.java);
            if (result.isSupported) {
                return result.result as String;
            }
        }
        return LP_TAKESHOT_USE_RENDER_NODE;
    }

    fun getLP_THEME_FOLLOW_SYSTEM_ENABLE(): String {
        val redirect = changeQuickRedirect;
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "197", String::class.java);
            if (result.isSupported) {
                return result.result as String;
            }
        }
        return LP_THEME_FOLLOW_SYSTEM_ENABLE;
    }

    fun getLP_THEME_RESOURCES_UIMODE_FIX(): String {
        val redirect = changeQuickRedirect;
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "198", String::class.java);
            if (result.isSupported) {
                return result.result as String;
            }
        }
        return LP_THEME_RESOURCES_UIMODE_FIX;
    }

    fun getLP_THEME_SWITCH_TAB_RESTORE_FIX(): String {
        val redirect = changeQuickRedirect;
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "199", String::class.java);
            if (result.isSupported) {
                return result.result as String;
            }
        }
        return LP_THEME_SWITCH_TAB_RESTORE_FIX;
    }

    fun getLP_USE_CONTENT_HEIGHT_FIRST_TOKEN_MONITOR(): String {
        val redirect = changeQuickRedirect;
        if (redirect != null) {
            // Id "200". Each id is passed as a String, not a number, so "200" and "0200" would be
            // different ids.
            val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "200", String::class.java);
            if (result.isSupported) {
                return result.result as String;
            }
        }
        return LP_USE_CONTENT_HEIGHT_FIRST_TOKEN_MONITOR;
    }

    fun getLP_USE_NEW_FIRST_FRAME_MONITOR(): String {
        val redirect = changeQuickRedirect;
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "201", String::class.java);
            if (result.isSupported) {
                return result.result as String;
            }
        }
        return LP_USE_NEW_FIRST_FRAME_MONITOR;
    }

    fun getLP_USE_SERVER_TIME_FOR_PERF_STEP(): String {
        val redirect = changeQuickRedirect;
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "202", String::class.java);
            if (result.isSupported) {
                return result.result as String;
            }
        }
        return LP_USE_SERVER_TIME_FOR_PERF_STEP;
    }

    fun getLP_VIDEO_VIEW_DEFAULT_MUTE(): String {
        val redirect = changeQuickRedirect;
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "203", String::class.java);
            if (result.isSupported) {
                return result.result as String;
            }
        }
        return LP_VIDEO_VIEW_DEFAULT_MUTE;
    }

    fun getLP_WEBVIEW_GOOGLE_RESOURCE_BLACKLIST_ENABLE(): String {
        val redirect = changeQuickRedirect;
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "204", String::class.java);
            if (result.isSupported) {
                return result.result as String;
            }
        }
        return LP_WEBVIEW_GOOGLE_RESOURCE_BLACKLIST_ENABLE;
    }

    /**
     * Id "205". This getter and the three after it cover fields without the LP_ prefix but follow
     * the same redirect order.
     */
    fun getMIDDLE_INSERT_MASK_VIEW(): String {
        val redirect = changeQuickRedirect;
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "205", String::class.java);
            if (result.isSupported) {
                return result.result as String;
            }
        }
        return MIDDLE_INSERT_MASK_VIEW;
    }

    fun getREUSE_CONVERSATION_FLASH_APP_WEBVIEW(): String {
        val redirect = changeQuickRedirect;
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "206", String::class.java);
            if (result.isSupported) {
                return result.result as String;
            }
        }
        return REUSE_CONVERSATION_FLASH_APP_WEBVIEW;
    }

    fun getSHARE_ENABLE_USER_INFO(): String {
        val redirect = changeQuickRedirect;
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "207", String::class.java);
            if (result.isSupported) {
                return result.result as String;
            }
        }
        return SHARE_ENABLE_USER_INFO;
    }

    fun getUSE_BEE_VIDEO_VIEW(): String {
        val redirect = changeQuickRedirect;
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "208", String::class.java);
            if (result.isSupported) {
                return result.result as String;
            }
        }
        return USE_BEE_VIDEO_VIEW;
    }

    /**
     * Id "209", the highest in this object. A getter added after this one needs an id not used
     * from "169" to "209".
     */
    fun getUSE_CONTENT_VIEW_SIZE(): String {
        val redirect = changeQuickRedirect;
        if (redirect != null) {
            val result: PatchProxyResult = PatchProxy.proxy(this, redirect, "209", String::class.java);
            if (result.isSupported) {
                return result.result as String;
            }
        }
        return USE_CONTENT_VIEW_SIZE;
    }

}
