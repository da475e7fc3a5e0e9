/*
 * Reads remote switches and numeric or text settings, each getter fetching one key and turning it
 * into a typed value with a fixed default. Two switches go through IJKConfigManager; the other
 * getters query the shared configManager on each call. When that service is null or the key is
 * absent, the getters that read it directly return their defaults. Values read with toBoolean
 * become true only for the text "true" in any letter case. Most getters catch lookup or parse
 * exceptions, print the stack trace and fall back to the default; the String getters and
 * enableDeepThinkGuideColor let them reach the caller.
 */
package com.pelrilia.aijk.android.ijkbiz.api.util

import com.alipay.mobile.base.config.ConfigService
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.aijk.android.ijkbiz.api.util.config.CacheType
import com.pelrilia.aijk.android.ijkbiz.api.util.config.ConfigKey
import com.pelrilia.aijk.android.ijkbiz.api.util.config.IJKConfigManager

@MpaasClassInfo(BundleName = "com-pelrilia-aijk-android-ijkbiz", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-aijk-android-ijkbiz")
object AIJKConfigManager {
    private const val TAG = "ConfigManager"

    /**
     * Resolved from the micro context on first access and kept for the object's lifetime. The
     * default lazy mode synchronizes that first access, so concurrent first calls share one
     * lookup. A null result is also kept, so every later call to the getters that read this
     * service directly returns its default.
     */
    val configManager: ConfigService? by lazy {
        getMicroContext()
                .findServiceByInterface<ConfigService>(ConfigService::class.java.name)
    }

    const val IJK_DISABLE_INT_MODE = "IJK_DISABLE_INT_MODE"

    fun disableIntMode(): Boolean {
        // Read through IJKConfigManager with false as the default and CacheType.ONCE, rather than
        // querying configManager directly like most getters below.
        val result = IJKConfigManager.getBoolConfig(ConfigKey(IJK_DISABLE_INT_MODE, false, CacheType.ONCE))
        debugLog(TAG, "disableIntMode result = $result")
        return result
    }

    /** 禁止显示新手引导 */
    private const val IJK_DISABLE_SHOW_BEGINNER_GUIDE = "IJK_DISABLE_SHOW_BEGINNER_GUIDE"
    fun disableShowBeginnerGuide(): Boolean {
        var result = false
        try {
            // An absent key or a missing service yields false. A value such as "yes" or "1" also
            // yields false, because toBoolean matches only "true" ignoring case.
            result = configManager?.getConfig(IJK_DISABLE_SHOW_BEGINNER_GUIDE)?.toBoolean() ?: false;
        } catch (e: Exception) {
            e.printStackTrace()
        }
        debugLog(TAG, "IJK_DISABLE_SHOW_BEGINNER_GUIDE result = $result")
        return result
    }

    //同步下行配置
    private const val IJK_SYNC_DOWNLINK_ROLLBACK = "IJK_SYNC_DOWNLINK_ROLLBACK"
    fun disableSyncDownLink(): Boolean {
        var result = false
        try {
            result = configManager?.getConfig(IJK_SYNC_DOWNLINK_ROLLBACK)?.toBoolean() ?: false;
        } catch (e: Exception) {
            e.printStackTrace()
        }
        debugLog(TAG, "IJK_SYNC_DOWNLINK_ROLLBACK result = $result")
        return result
    }
    /**
     * 调整 Fragment 初始化顺序，默认关闭
     */
    fun enableChangeFragmentInitOrder(): Boolean {
        // Takes the same IJKConfigManager path as disableIntMode, with a default of false.
        val result = IJKConfigManager.getBoolConfig(ConfigKey("IJK_CHANGE_FRAGMENT_INIT_ORDER", false, CacheType.ONCE))
        debugLog(TAG, "enableChangeFragmentInitOrder result = $result")
        return result
    }


    private const val IJK_HOME_NAVI_ITEM_CONFIG = "IJK_HOME_NAVI_ITEM_CONFIG"
    fun getIjkHomeNaviItemConfig(): String {
        // There is no try/catch here, so an exception from getConfig reaches the caller. An absent
        // key gives an empty string, which callers cannot tell apart from a value that was sent
        // empty.
        val result = configManager?.getConfig(IJK_HOME_NAVI_ITEM_CONFIG) ?: ""
        debugLog(TAG, "KEY = IJK_HOME_NAVI_ITEM_CONFIG, result = $result")
        return result
    }


    private const val IJK_HOME_MORE_MENU_CONFIG = "IJK_HOME_MORE_MENU_CONFIG"
    fun getIjkHomeMoreMenuConfig(): String {
        val result = configManager?.getConfig(IJK_HOME_MORE_MENU_CONFIG) ?: ""
        debugLog(TAG, "KEY = IJK_HOME_MORE_MENU_CONFIG, result = $result")
        return result
    }


    private const val IJK_SERVICE_ENTRANCE_TYPE = "IJK_SERVICE_ENTRANCE_TYPE"
    fun getIjkServiceEntranceType(): String {
        val result = configManager?.getConfig(IJK_SERVICE_ENTRANCE_TYPE) ?: ""
        debugLog(TAG, "KEY = IJK_SERVICE_ENTRANCE_TYPE, result = $result")
        return result
    }


    private const val IJK_EXIT_HOME_PAGE_NEW_STYLE = "IJK_EXIT_HOME_PAGE_NEW_STYLE"
    /**
     * Unlike the other switches, this one defaults to true. A missing service, an absent key or an
     * exception all return true, while a value that is present is parsed: "false" or "no" gives
     * false and "TRUE" gives true.
     */
    fun enableNewAppExitStatus(): Boolean {
        try {
            configManager?.getConfig(IJK_EXIT_HOME_PAGE_NEW_STYLE)?.let {
                return it.toBoolean();
            };
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return true
    }

    private const val DEEP_THINK_GUIDE_COLOR = "deepThinkGuideColor"
    fun enableDeepThinkGuideColor(): Boolean {
        val color = configManager?.getConfig(DEEP_THINK_GUIDE_COLOR)
        //没下发 或者 下发非 F 都放开
        val result = color.isNullOrBlank() || color != "F"
        debugLog(TAG, "enableDeepThinkGuideColor=$result")
        return result
    }

    private const val IJK_ENABLE_SHOW_USER_NOTICE = "IJK_ENABLE_SHOW_USER_NOTICE"
    fun enableShowUserNotice(): Boolean {
        var result = false;
        try {
            configManager?.getConfig(IJK_ENABLE_SHOW_USER_NOTICE)?.let {
                result = it.toBoolean();
            };
            // The log call sits inside the try, so nothing is logged when getConfig throws.
            debugLog(TAG, "enableShowUserNotice result = $result")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    //删除显示loading的个数
    private const val IJK_SLIDE_SHOW_LOADING_DELETE_ITEM_NUM = "IJK_SLIDE_SHOW_LOADING_DELETE_ITEM_NUM"
    /**
     * Integer.parseInt throws NumberFormatException for text such as "abc" or " 12". In that case
     * the catch keeps the default 10 and skips the log. Zero or negative values are returned
     * unchanged.
     */
    fun getDeleteNumShowLoading(): Int {
        var result = 10
        try {
            configManager?.getConfig(IJK_SLIDE_SHOW_LOADING_DELETE_ITEM_NUM)?.let {
                result = Integer.parseInt(it)
            };
            debugLog(TAG, "getDeleteNumShowLoading result = $result")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    //删除后剩余的 item 个数
    private const val IJK_SLIDE_DELETE_REMAIN_ITEM_NUM = "JK_SLIDE_DELETE_REMAIN_ITEM_NUM"
    /**
     * Uses the same parsing and fallback as getDeleteNumShowLoading, with 20 returned when the key
     * is absent or cannot be parsed.
     */
    fun getSlideRefreshRemainNum(): Int {
        var result = 20
        try {
            configManager?.getConfig(IJK_SLIDE_DELETE_REMAIN_ITEM_NUM)?.let {
                result = Integer.parseInt(it)
            };
            debugLog(TAG, "getSlideRefreshRemainNum result = $result")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }
    private const val IJK_BIND_AUTO_JUMP_ROLLBACK = "IJK_BIND_AUTO_JUMP_ROLLBACK"
    //绑定支付宝账号，绑定成功自动跳转
    fun getBindAlipayAutoJumpRollback(): Boolean {
        var result = false
        try {
            // Defaults to false; only "true" in any letter case gives true.
            result = configManager?.getConfig(IJK_BIND_AUTO_JUMP_ROLLBACK)?.toBoolean() ?: false;
        } catch (e: Exception) {
            e.printStackTrace()
        }
        debugLog(TAG, "getBindAlipayAutoJumpRollback result = $result")
        return result
    }

    //展示 tip 引导的次数
    private const val IJK_TIPS_SHOW_COUNT ="IJK_TIPS_SHOW_COUNT"
    fun getTipShowCount():Int{
        // Defaults to 1, with the same Integer.parseInt fallback as the other numeric getters.
        var result = 1
        try {
            configManager?.getConfig(IJK_TIPS_SHOW_COUNT)?.let {
                result = Integer.parseInt(it)
            };
            debugLog(TAG, "getTipShowCount result = $result")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

    //每个 tip 展示的时长
    private const val IJK_TIPS_SHOW_DURATION="IJK_TIPS_SHOW_DURATION"
    fun tipShowDuration():Int{
        // Defaults to 5. The parsed number is returned as read, with no unit conversion here.
        var result = 5
        try {
            configManager?.getConfig(IJK_TIPS_SHOW_DURATION)?.let {
                result = Integer.parseInt(it)
            };
            debugLog(TAG, "tipShowDuration result = $result")
        } catch (e: Exception) {
            e.printStackTrace()
        }
        return result
    }

}
