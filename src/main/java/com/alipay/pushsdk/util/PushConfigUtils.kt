/*
 * Reads remote switches and parameters for the push code by string key, choosing the source by
 * process: in the main process values come from ConfigService through getConfValueImpl, and in any
 * other process from PushCommonHelper.getConfigFromPush. The typed getters share that branch and
 * differ only in how they convert the raw string and apply the default. getBoolConfByTianyan reads
 * from TianyanLoggingStatus instead, in any process.
 */
package com.alipay.pushsdk.util

import android.content.Context
import android.support.annotation.Keep

import com.alipay.mobile.base.config.ConfigService
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.pushsdk.push.service.PushCommonHelper
import com.alipay.tianyan.mobilesdk.TianyanLoggingStatus

@MpaasClassInfo(BundleName = "android-phone-wallet-pushsdk", ExportJarName = "api", Level = "base-component", Product = "PUSH")
@Keep
object PushConfigUtils {
    /**
     * Key names meant for the key argument of the getters below; the values come from remote
     * configuration, not from this object.
     */
    const val Push_Forground70Pct_10_7_90 = "Push_Forground70Pct_10_7_90"
    const val Push_sync_message_duplicate_time_interval_10_7_90 = "Push_sync_message_duplicate_time_interval_10_7_90"
    const val Push_rb_10_7_90_loadImage_anr = "Push_rb_10_7_90_loadImage_anr"
    const val Push_rb_10_7_90_edge_to_edge = "Push_rb_10_7_90_edge_to_edge"
    const val Push_MsgReceiveMonitor_rb_10_7_76 = "Push_MsgReceiveMonitor_rb_10_7_76"
    const val Push_fgbg_monitor_10_7_76 = "Push_fgbg_monitor_10_7_76"
    const val Push_SystemPermission_TimeThreshold_10_7_76 = "Push_SystemPermission_TimeThreshold_10_7_76"
    const val Push_RpcRunner_10_7_76 = "Push_RpcRunner_10_7_76"
    const val Push_wifi_permission_check_rb_10_7_76 = "Push_wifi_permission_check_rb_10_7_76"
    const val Push_SystemPermission_rb_10_7_76 = "Push_SystemPermission_rb_10_7_76"
    const val Push_sync_message_duplicate_10_7_90 = "Push_sync_message_duplicate_10_7_90"
    const val Push_fix_weijing_issue_10_7_80 = "Push_fix_weijing_issue_10_7_80"
    const val Push_rb_system_permission_pop = "Push_rb_system_permission_pop"
    const val Push_10_8_10_blue_shell_encrypt = "Push_10_8_10_blue_shell_encrypt"
    const val Push_10_8_10_system_permission_pop = "Push_10_8_10_system_permission_pop"
    const val Push_10_8_10_system_permission_pop_interval = "Push_10_8_10_system_permission_pop_interval"
    const val Push_rb_10_8_10_vivo_voice_play_optimize = "Push_rb_10_8_10_vivo_voice_play_optimize"
    const val Push_10_8_10_huawei_dev_compat = "Push_10_8_10_huawei_dev_compat"
    const val Push_Config_10_8_6_rb_touchuan_dispatch = "Push_Config_10_8_6_rb_touchuan_dispatch"
    const val Push_rb_10_8_16_huawei_manufacturebiz_api = "Push_rb_10_8_16_huawei_manufacturebiz_api"

    val TAG: String = "PushConfigUtils"

    /**
     * Looks up ConfigService on every call and queries it with an empty-string fallback. defValue
     * is returned only when the service is missing, the query yields null, or any Throwable is
     * thrown; an empty string from the service is passed through unchanged.
     */
    @JvmStatic
    fun getConfValueImpl(key: String?, defValue: String? = null): String? {
        return try {
            PushLogUtils.i(TAG, "invoke getConfValueImpl start, key: " + key + ", defValue: " + defValue)
            val configService = PushUtil.findMicroService(ConfigService::class.java.name) as ConfigService?
            val value = configService?.getConfigForAB(key, "") ?: defValue
            PushLogUtils.i(TAG, "invoke getConfValueImpl end, result: " + value)
            value
        } catch (t: Throwable) {
            // Catching Throwable keeps a failed config read from reaching the caller; the failure
            // is only logged as a warning.
            PushLogUtils.w(TAG, "getConfValueImpl error, key: " + key, t)
            defValue
        }
    }

    /**
     * The raw string is fetched with no default, so a missing value reaches PushUtil.toBool as
     * null, and that call, given defValue, decides the final Boolean.
     */
    @JvmStatic
    fun getBoolConf(context: Context, key: String, defValue: Boolean = false): Boolean {
        PushLogUtils.i(TAG, "invoke getBoolConf start, key: " + key + ", defValue: " + defValue)
        // Outside the main process the value is requested through
        // PushCommonHelper.getConfigFromPush instead of being read locally.
        val conf = if (PushUtil.isMainProcessNew(context)) getConfValueImpl(key) else PushCommonHelper.getConfigFromPush(context, key)
        PushLogUtils.i(TAG, "invoke getBoolConf end, value: " + conf)
        return PushUtil.toBool(conf, defValue)
    }

    /**
     * Needs no Context and has no process branch: the value always comes from TianyanLoggingStatus
     * with an empty-string fallback before PushUtil.toBool converts it.
     */
    @JvmStatic
    fun getBoolConfByTianyan(key: String, defValue: Boolean = false): Boolean {
        PushLogUtils.i(TAG, "invoke PushConfigUtils::getBoolConfByTianyan start key: " + key)
        val conf = TianyanLoggingStatus.getConfigValueByKey(key, "")
        PushLogUtils.i(TAG, "invoke PushConfigUtils::getBoolConfByTianyan end, result: " + conf)
        return PushUtil.toBool(conf, defValue)
    }

    /**
     * Uses the same routing as getBoolConf; the string, possibly null, is converted by
     * PushUtil.toLong, which receives defValue.
     */
    @JvmStatic
    fun getNumberConf(context: Context, key: String, defValue: Long = 0L): Long {
        PushLogUtils.i(TAG, "getNumberConf start, key; " + key + ", defValue: " + defValue)
        val conf = if (PushUtil.isMainProcessNew(context)) getConfValueImpl(key) else PushCommonHelper.getConfigFromPush(context, key)
        PushLogUtils.i(TAG, "getNumberConf end, value: " + conf)
        return PushUtil.toLong(conf, defValue)
    }

    @JvmStatic
    fun getStringConf(context: Context, key: String, defValue: String = ""): String {
        PushLogUtils.i(TAG, "getStringConf start, key: " + key + ", defValue: " + defValue)
        val conf = if (PushUtil.isMainProcessNew(context)) getConfValueImpl(key) else PushCommonHelper.getConfigFromPush(context, key)
        PushLogUtils.i(TAG, "getStringConf end, value: " + conf)
        // Only null falls back to defValue. An empty string from either source is returned as it
        // is, so a key set to empty yields "" rather than defValue.
        if (conf == null) {
            return defValue
        }
        return conf
    }
}
