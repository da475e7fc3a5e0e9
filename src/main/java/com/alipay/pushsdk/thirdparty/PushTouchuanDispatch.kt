/*
 * Routes pass-through push messages. dispatchPushIfNeed parses the message text into
 * PushTouchuanCommon. It then either hands island-type content to a card service looked up from
 * ComponentService, or re-sends the type and content as an in-app broadcast. A remote config
 * switch read through PushConfigUtils decides whether island messages take the service path at
 * all.
 */
package com.alipay.pushsdk.thirdparty

import android.content.Context
import android.content.Intent
import android.support.annotation.Keep
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.alipay.dexaop.DexAOPEntry
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.framework.component.ComponentService
import com.alipay.mobile.wallet.manufacture.interfaces.HuaweiPushLiveActivityService
import com.alipay.pushsdk.util.PushAppUtils
import com.alipay.pushsdk.util.PushConfigUtils
import com.alipay.pushsdk.util.PushLogUtils

@MpaasClassInfo(
    BundleName = "android-phone-wallet-pushsdk",
    Product = "PUSH",
    ExportJarName = "api",
    Level = "base-component",
)
@Keep
object PushTouchuanDispatch {
    private const val TAG = "PushTouchuanDispatch"
    private const val INTENT_ACTION_PUSH_TOUCHUAN = "com.alipay.push.common.touchuan"
    const val KEY_PUSH_TOUCHUAN_BIZ_TYPE = "bizTypeNew"
    const val KEY_PUSH_TOUCHUAN_BIZ_CONTENT = "bizContent"

    /**
     * Read from PushAppUtils on every access rather than cached.
     */
    val context: Context
        get() {
            return PushAppUtils.getContext()
        }

    @JvmStatic
    fun isVoicePlayType(message: String?): Boolean {
        if (!TextUtils.isEmpty(message)) {
            // Matches plain JSON such as {"soundFlag":1} and the backslash-escaped form
            // {\"soundFlag\":1} seen when the JSON is nested inside a string; other spacing or
            // values give false.
            if (message!!.contains("\"soundFlag\":1") || message.contains("\\\"soundFlag\\\":1")) {
                return true
            }
        }
        return false
    }

    @JvmStatic
    fun dispatchPushIfNeed(message: String?): Boolean {
        PushLogUtils.i(TAG, "invoke PushTouchuanDispatch::dispatchPushIfNeed start, message: ${message}")
        // A null result from safetyRunTask is reported as false.
        val ret = PushAppUtils.safetyRunTask({ dispatchPushIfNeedInternal(message) }) ?: false
        PushLogUtils.i(TAG, "invoke PushTouchuanDispatch::dispatchPushIfNeed end, ret: ${ret}")
        return ret
    }

    @JvmStatic
    fun fetchConfigValueSync(): Boolean {
        PushLogUtils.i(TAG, "invoke PushTouchuanDispatch::fetchConfigValueSync start")
        val ret = PushConfigUtils.getBoolConfByTianyan("Push_Config_10_8_6_rb_touchuan_dispatch")
        PushLogUtils.i(TAG, "invoke PushTouchuanDispatch::fetchConfigValueSync end, result: ${ret}")
        return ret
    }

    private fun dispatchPushIfNeedInternal(message: String?): Boolean? {
        var ret: Boolean? = false
        // A null parse result, whether from empty input or from safetyRunTask's null fallback,
        // falls into the illegal-format branch below.
        val msgEntity = PushAppUtils.safetyRunTask({ JSON.parseObject(message, PushTouchuanCommon::class.java) }, null)
        if (null != msgEntity && msgEntity.isLegal()) {
            // Island messages use the service only while the config flag reads false, which is the
            // default passed here; with the flag on they are broadcast like any other type.
            if (msgEntity.isPushIsland()
                && !PushConfigUtils.getBoolConfByTianyan(
                    "Push_rb_10_8_16_huawei_manufacturebiz_api",
                    false
                )
            ) {
                // 如果是Push灵动岛消息
                val service = ComponentService.get(
                    HuaweiPushLiveActivityService::class.java
                )
                // If no service is registered, nothing is sent and false is returned.
                if (null == service) {
                    PushLogUtils.w(TAG, "invoke PushTouchuanDispatch::dispatchPushIfNeed failure, service == null!!")
                } else {
                    PushLogUtils.i(TAG, "invoke PushTouchuanDispatch::dispatchPushIfNeed::onCreateCard start")
                    service.onCreateCard(msgEntity.bizContent)
                    PushLogUtils.i(TAG, "invoke PushTouchuanDispatch::dispatchPushIfNeed::onCreateCard end")
                    ret = true
                }
            } else {
                // Every legal message not routed to the card service is broadcast, so the result
                // is true.
                sendBroadcastImpl(msgEntity)
                ret = true
            }
        } else {
            PushLogUtils.w(TAG, "skip PushTouchuanDispatch::dispatchPushIfNeed for data format is illegal!!")
        }
        return ret
    }

    fun sendBroadcastImpl(data: PushTouchuanCommon) {
        PushLogUtils.i(TAG, "invoke PushTouchuanDispatch::sendBroadcastImpl start, data: ${PushAppUtils.toJsonString(data as Any)}")
        val intent = Intent(INTENT_ACTION_PUSH_TOUCHUAN).apply {
            putExtra(KEY_PUSH_TOUCHUAN_BIZ_TYPE, data.bizTypeNew)
            putExtra(KEY_PUSH_TOUCHUAN_BIZ_CONTENT, data.bizContent)
            // Limiting the intent to this app's package keeps receivers in other apps from getting
            // it.
            setPackage(context.packageName)
        }
        DexAOPEntry.android_content_Context_sendBroadcast_proxy(context, intent)
        PushLogUtils.i(TAG, "invoke PushTouchuanDispatch::sendBroadcastImpl end")
    }

}
