package com.pelrilia.leopard.constant

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.instantrun.PatchProxyResult
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
object ConfigConst {
    // Hot-patch hook: when set, getters may return a patched value instead of the stored one
    @JvmField
    var instantRunRedirect: ChangeQuickRedirect? = null

    /**
     * Every getter in this object follows one pattern. It asks the hot-patch hook first and falls
     * back to the stored string only when no patch answers. Adding a key means copying the whole
     * getter, including an id string of its own.
     */
    val LP_ENABLE_WEBVIEW_FOCUS: String
        get() {
            // With no redirect installed, PatchProxy is never called, so an unpatched read costs
            // only this null check.
            if (null != instantRunRedirect) {
                // The id string is the only argument that differs between getters: the receiver,
                // the redirect and the return type are the same in every call. The ids run from
                // "85" through "126" in declaration order and none repeats. A reused id would send
                // two keys through an identical call.
                val proxy: PatchProxyResult = PatchProxy.proxy(this, instantRunRedirect, "85", String::class.java)
                // When the redirect declines (isSupported is false), control falls through to the
                // stored value rather than failing.
                if (proxy.isSupported) {
                    // This cast does not fall back. A supported result that is null or not a
                    // String throws here instead of returning the stored value.
                    return proxy.result as String
                }
            }
            // As a val with no setter, the backing field keeps whatever was stored at
            // initialization. Only the redirect can change what callers see.
            return field
        }

    /**
     * Each getter from here on repeats the lookup above with the next id. Only the property name
     * and the id string differ.
     */
    val LP_ENABLE_WEBVIEW_SHOW_SECURITY_WARNING: String
        get() {
            if (null != instantRunRedirect) {
                val proxy: PatchProxyResult = PatchProxy.proxy(this, instantRunRedirect, "86", String::class.java)
                if (proxy.isSupported) {
                    return proxy.result as String
                }
            }
            return field
        }

    val LP_FADE_MASK_HIDE_APPEND_HEIGHT: String
        get() {
            if (null != instantRunRedirect) {
                val proxy: PatchProxyResult = PatchProxy.proxy(this, instantRunRedirect, "87", String::class.java)
                if (proxy.isSupported) {
                    return proxy.result as String
                }
            }
            return field
        }

    val LP_FEEDBACK_ORDER_VALUE: String
        get() {
            if (null != instantRunRedirect) {
                val proxy: PatchProxyResult = PatchProxy.proxy(this, instantRunRedirect, "88", String::class.java)
                if (proxy.isSupported) {
                    return proxy.result as String
                }
            }
            return field
        }

    val LP_FIRST_FRAME_RENDER_DEDUPE: String
        get() {
            if (null != instantRunRedirect) {
                val proxy: PatchProxyResult = PatchProxy.proxy(this, instantRunRedirect, "89", String::class.java)
                if (proxy.isSupported) {
                    return proxy.result as String
                }
            }
            return field
        }

    val LP_FIRST_FRAME_RENDER_SKIP_HISTORY_OR_FINISHED: String
        get() {
            if (null != instantRunRedirect) {
                val proxy: PatchProxyResult = PatchProxy.proxy(this, instantRunRedirect, "90", String::class.java)
                if (proxy.isSupported) {
                    return proxy.result as String
                }
            }
            return field
        }

    val LP_FIRST_RENDER_MIN_HEIGHT: String
        get() {
            if (null != instantRunRedirect) {
                val proxy: PatchProxyResult = PatchProxy.proxy(this, instantRunRedirect, "91", String::class.java)
                if (proxy.isSupported) {
                    return proxy.result as String
                }
            }
            return field
        }

    val LP_FIRST_TOKEN_MIN_HEIGHT: String
        get() {
            if (null != instantRunRedirect) {
                val proxy: PatchProxyResult = PatchProxy.proxy(this, instantRunRedirect, "92", String::class.java)
                if (proxy.isSupported) {
                    return proxy.result as String
                }
            }
            return field
        }

    val LP_FIX_WEBVIEW_DIALOG_WINDOW_MANAGER: String
        get() {
            if (null != instantRunRedirect) {
                val proxy: PatchProxyResult = PatchProxy.proxy(this, instantRunRedirect, "93", String::class.java)
                if (proxy.isSupported) {
                    return proxy.result as String
                }
            }
            return field
        }

    val LP_FLASHAPP_ENTRY: String
        get() {
            if (null != instantRunRedirect) {
                val proxy: PatchProxyResult = PatchProxy.proxy(this, instantRunRedirect, "94", String::class.java)
                if (proxy.isSupported) {
                    return proxy.result as String
                }
            }
            return field
        }

    val LP_FLASHAPP_FAVORITE_USECACHE: String
        get() {
            if (null != instantRunRedirect) {
                val proxy: PatchProxyResult = PatchProxy.proxy(this, instantRunRedirect, "95", String::class.java)
                if (proxy.isSupported) {
                    return proxy.result as String
                }
            }
            return field
        }

    val LP_FLASHAPP_FAVORITE_WELCOMES: String
        get() {
            if (null != instantRunRedirect) {
                val proxy: PatchProxyResult = PatchProxy.proxy(this, instantRunRedirect, "96", String::class.java)
                if (proxy.isSupported) {
                    return proxy.result as String
                }
            }
            return field
        }

    val LP_FLASHAPP_FEEDS_USECACHE: String
        get() {
            if (null != instantRunRedirect) {
                val proxy: PatchProxyResult = PatchProxy.proxy(this, instantRunRedirect, "97", String::class.java)
                if (proxy.isSupported) {
                    return proxy.result as String
                }
            }
            return field
        }

    val LP_FLASHAPP_FULL_APPEND_KEY: String
        get() {
            if (null != instantRunRedirect) {
                val proxy: PatchProxyResult = PatchProxy.proxy(this, instantRunRedirect, "98", String::class.java)
                if (proxy.isSupported) {
                    return proxy.result as String
                }
            }
            return field
        }

    val LP_FLASHAPP_PRAISED_USECACHE: String
        get() {
            if (null != instantRunRedirect) {
                val proxy: PatchProxyResult = PatchProxy.proxy(this, instantRunRedirect, "99", String::class.java)
                if (proxy.isSupported) {
                    return proxy.result as String
                }
            }
            return field
        }

    val LP_FLASHAPP_PUBLISH_SETTING_SOURCE_ALLOWLIST: String
        get() {
            if (null != instantRunRedirect) {
                val proxy: PatchProxyResult = PatchProxy.proxy(this, instantRunRedirect, "100", String::class.java)
                if (proxy.isSupported) {
                    return proxy.result as String
                }
            }
            return field
        }

    val LP_FLASHAPP_PUBLISH_USECACHE: String
        get() {
            if (null != instantRunRedirect) {
                val proxy: PatchProxyResult = PatchProxy.proxy(this, instantRunRedirect, "101", String::class.java)
                if (proxy.isSupported) {
                    return proxy.result as String
                }
            }
            return field
        }

    val LP_FLASHAPP_RECOMMEND_USECACHE: String
        get() {
            if (null != instantRunRedirect) {
                val proxy: PatchProxyResult = PatchProxy.proxy(this, instantRunRedirect, "102", String::class.java)
                if (proxy.isSupported) {
                    return proxy.result as String
                }
            }
            return field
        }

    val LP_FLASHAPP_SAVE: String
        get() {
            if (null != instantRunRedirect) {
                val proxy: PatchProxyResult = PatchProxy.proxy(this, instantRunRedirect, "103", String::class.java)
                if (proxy.isSupported) {
                    return proxy.result as String
                }
            }
            return field
        }

    val LP_FLASHAPP_SHARETEXT: String
        get() {
            if (null != instantRunRedirect) {
                val proxy: PatchProxyResult = PatchProxy.proxy(this, instantRunRedirect, "104", String::class.java)
                if (proxy.isSupported) {
                    return proxy.result as String
                }
            }
            return field
        }

    val LP_FLASHAPP_SQUARE_PAGED_FEED_ENABLE: String
        get() {
            if (null != instantRunRedirect) {
                val proxy: PatchProxyResult = PatchProxy.proxy(this, instantRunRedirect, "105", String::class.java)
                if (proxy.isSupported) {
                    return proxy.result as String
                }
            }
            return field
        }

    val LP_FLASHAPP_TAB_CONFIG: String
        get() {
            if (null != instantRunRedirect) {
                val proxy: PatchProxyResult = PatchProxy.proxy(this, instantRunRedirect, "106", String::class.java)
                if (proxy.isSupported) {
                    return proxy.result as String
                }
            }
            return field
        }

    val LP_FLASHAPP_TOOLBAR_CFG: String
        get() {
            if (null != instantRunRedirect) {
                val proxy: PatchProxyResult = PatchProxy.proxy(this, instantRunRedirect, "107", String::class.java)
                if (proxy.isSupported) {
                    return proxy.result as String
                }
            }
            return field
        }

    val LP_FLASH_ADSLOT_ALL: String
        get() {
            if (null != instantRunRedirect) {
                val proxy: PatchProxyResult = PatchProxy.proxy(this, instantRunRedirect, "108", String::class.java)
                if (proxy.isSupported) {
                    return proxy.result as String
                }
            }
            return field
        }

    val LP_FLASH_APP_DETAIL_CONTAINER_URL: String
        get() {
            if (null != instantRunRedirect) {
                val proxy: PatchProxyResult = PatchProxy.proxy(this, instantRunRedirect, "109", String::class.java)
                if (proxy.isSupported) {
                    return proxy.result as String
                }
            }
            return field
        }

    val LP_FLASH_APP_ERROR_STATUS_LIST: String
        get() {
            if (null != instantRunRedirect) {
                val proxy: PatchProxyResult = PatchProxy.proxy(this, instantRunRedirect, "110", String::class.java)
                if (proxy.isSupported) {
                    return proxy.result as String
                }
            }
            return field
        }

    val LP_FLASH_APP_ERROR_STATUS_LIST_NORETRY: String
        get() {
            if (null != instantRunRedirect) {
                val proxy: PatchProxyResult = PatchProxy.proxy(this, instantRunRedirect, "111", String::class.java)
                if (proxy.isSupported) {
                    return proxy.result as String
                }
            }
            return field
        }

    val LP_FLASH_APP_FINISH_MONITOR: String
        get() {
            if (null != instantRunRedirect) {
                val proxy: PatchProxyResult = PatchProxy.proxy(this, instantRunRedirect, "112", String::class.java)
                if (proxy.isSupported) {
                    return proxy.result as String
                }
            }
            return field
        }

    val LP_FLASH_APP_MONITOR_SWITCH: String
        get() {
            if (null != instantRunRedirect) {
                val proxy: PatchProxyResult = PatchProxy.proxy(this, instantRunRedirect, "113", String::class.java)
                if (proxy.isSupported) {
                    return proxy.result as String
                }
            }
            return field
        }

    val LP_FLASH_APP_SUGGEST_DELAY: String
        get() {
            if (null != instantRunRedirect) {
                val proxy: PatchProxyResult = PatchProxy.proxy(this, instantRunRedirect, "114", String::class.java)
                if (proxy.isSupported) {
                    return proxy.result as String
                }
            }
            return field
        }

    val LP_FLASH_EDIT_INPUT_IMAGE_THUMB_ENABLE: String
        get() {
            if (null != instantRunRedirect) {
                val proxy: PatchProxyResult = PatchProxy.proxy(this, instantRunRedirect, "115", String::class.java)
                if (proxy.isSupported) {
                    return proxy.result as String
                }
            }
            return field
        }

    val LP_FLASH_IMAGE_MAX_RATIO: String
        get() {
            if (null != instantRunRedirect) {
                val proxy: PatchProxyResult = PatchProxy.proxy(this, instantRunRedirect, "116", String::class.java)
                if (proxy.isSupported) {
                    return proxy.result as String
                }
            }
            return field
        }

    val LP_FLASH_PUBLISH_CACHE_TIME: String
        get() {
            if (null != instantRunRedirect) {
                val proxy: PatchProxyResult = PatchProxy.proxy(this, instantRunRedirect, "117", String::class.java)
                if (proxy.isSupported) {
                    return proxy.result as String
                }
            }
            return field
        }

    val LP_FLASH_PUBLISH_IMAGE_MAX_RATIO: String
        get() {
            if (null != instantRunRedirect) {
                val proxy: PatchProxyResult = PatchProxy.proxy(this, instantRunRedirect, "118", String::class.java)
                if (proxy.isSupported) {
                    return proxy.result as String
                }
            }
            return field
        }

    val LP_FLASH_UNPUBLISH_CACHE_TIME: String
        get() {
            if (null != instantRunRedirect) {
                val proxy: PatchProxyResult = PatchProxy.proxy(this, instantRunRedirect, "119", String::class.java)
                if (proxy.isSupported) {
                    return proxy.result as String
                }
            }
            return field
        }

    val LP_GENERATION_MODE_SWITCH: String
        get() {
            if (null != instantRunRedirect) {
                val proxy: PatchProxyResult = PatchProxy.proxy(this, instantRunRedirect, "120", String::class.java)
                if (proxy.isSupported) {
                    return proxy.result as String
                }
            }
            return field
        }

    val LP_GRPC_ERROR_CHECK: String
        get() {
            if (null != instantRunRedirect) {
                val proxy: PatchProxyResult = PatchProxy.proxy(this, instantRunRedirect, "121", String::class.java)
                if (proxy.isSupported) {
                    return proxy.result as String
                }
            }
            return field
        }

    val LP_GRPC_MAX_RETRY_TIME: String
        get() {
            if (null != instantRunRedirect) {
                val proxy: PatchProxyResult = PatchProxy.proxy(this, instantRunRedirect, "122", String::class.java)
                if (proxy.isSupported) {
                    return proxy.result as String
                }
            }
            return field
        }

    val LP_GRPC_PRECONNECT_ENABLE: String
        get() {
            if (null != instantRunRedirect) {
                val proxy: PatchProxyResult = PatchProxy.proxy(this, instantRunRedirect, "123", String::class.java)
                if (proxy.isSupported) {
                    return proxy.result as String
                }
            }
            return field
        }

    val LP_GUEST_CLEAR_NICKNAME_SWITCH: String
        get() {
            if (null != instantRunRedirect) {
                val proxy: PatchProxyResult = PatchProxy.proxy(this, instantRunRedirect, "124", String::class.java)
                if (proxy.isSupported) {
                    return proxy.result as String
                }
            }
            return field
        }

    val LP_HEIGHT_ANIM_FINISH_MOVE_MASK: String
        get() {
            if (null != instantRunRedirect) {
                val proxy: PatchProxyResult = PatchProxy.proxy(this, instantRunRedirect, "125", String::class.java)
                if (proxy.isSupported) {
                    return proxy.result as String
                }
            }
            return field
        }

    /**
     * This getter holds "126", the highest id in the object.
     */
    val LP_HISTORY_DELETE_INVALID_SESSION: String
        get() {
            if (null != instantRunRedirect) {
                val proxy: PatchProxyResult = PatchProxy.proxy(this, instantRunRedirect, "126", String::class.java)
                if (proxy.isSupported) {
                    return proxy.result as String
                }
            }
            return field
        }
}
