/*
 * Wraps a payment SDK behind PaySdkBridge. initialize calls the SDK's static init method through
 * reflection, and its outcome sets the available flag that pay checks first. pay answers at once
 * with a failure when the SDK is unavailable, the activity is null or the order string is empty.
 * Otherwise it starts an AgentPayTask whose success and failure listeners both go through
 * dispatchSdkResult, which maps the raw status and memo to a PayResult. initialize must succeed
 * before pay can reach the SDK, and a missing SDK class found during pay turns the bridge off.
 */
package com.pelrilia.leopard.payment.sdk

import android.app.Activity
import android.app.Application
import android.content.Context
import com.alipay.android.app.pay.AgentPayTask
import com.alipay.android.init.PaySdkConfiguration
import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 唤起 SDK 支付能力封装（宿主侧）。
 * <p>
 * 职责：封装 SDK 初始化与支付调用，统一结果映射；未初始化/SDK 缺失时降级不崩溃。
 *
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
class AndroidPaySdkBridge(
    private val logger: PaySdkLogger = NoOpPaySdkLogger,
) : PaySdkBridge {

    /**
     * Starts false and becomes true only when initialize succeeds. Any initialize failure, or a
     * NoClassDefFoundError during pay, sets it back to false.
     */
    private var available: Boolean = false

    companion object {
        private const val CLASS_PAY_SDK_CONFIG = "com.alipay.android.init.PaySdkConfiguration"
    }

    /**
     * 统一处理 SDK onPayFailed/onPaySuccess 回调。
     *
     * <p>该函数将原始 `resultStatus/memo` 统一映射到 [PayResult]，并通过 [callback] 回传。</p>
     *
     * @param resultStatus SDK 回调的结果码（字符串形式）。
     * @param memo SDK 返回的说明信息。
     * @param callback 统一直接回调结果。
     */
    private fun dispatchSdkResult(
        resultStatus: String?,
        memo: String?,
        callback: PayCallback,
    ) {
        // A null status is logged as an empty string. The null itself is still passed on to the
        // mapper.
        logger.info("[PaySdkBridge] pay SDK callback resultCode=${resultStatus ?: ""}")
        // Both success and failure callbacks get their final status from the mapper, using only
        // the code and the memo. The SDK's result string is dropped.
        val result = PayResultMapper.fromCode(resultStatus, memo)
        logger.info("[PaySdkBridge] pay result: ${result.status} (resultCode=${result.resultCode})")
        callback.onResult(result)
    }

    /**
     * Returns true only when the reflective init call returns without throwing.
     */
    override fun initialize(context: Context): Boolean {
        return try {
            // If the application context is not an Application, initialize returns false from
            // inside run, and no reflection is tried.
            val application = context.applicationContext as? Application ?: run {
                available = false
                logger.error("[PaySdkBridge] initialize fail, application context unavailable", null)
                return false
            }

            // The call is made on a null receiver, so init must be static. An exception thrown
            // inside init comes back wrapped by the reflection call and lands in the Throwable
            // branch.
            PaySdkConfiguration::class.java.getDeclaredMethod("init", Application::class.java).invoke(null, application)

            available = true
            logger.info("[PaySdkBridge] initialize success")
            true
        } catch (e: NoClassDefFoundError) {
            available = false
            logger.error("[PaySdkBridge] initialize fail, SDK not found, degrading", e)
            false
        } catch (e: ClassNotFoundException) {
            available = false
            logger.error("[PaySdkBridge] initialize fail, SDK config class not found, degrading", e)
            false
        } catch (t: Throwable) {
            available = false
            logger.error("[PaySdkBridge] initialize fail, degrading", t)
            false
        }
    }

    override fun isAvailable(): Boolean = available

    override fun pay(activity: Activity?, orderStr: String, callback: PayCallback) {
        logger.info("[PaySdkBridge] pay start, orderStr.length=${orderStr.length}")

        // Availability is checked first, so an uninitialized bridge reports sdkNotAvailable even
        // when the activity is null or the order is empty.
        if (!available) {
            logger.error("[PaySdkBridge] pay error: SDK unavailable", null)
            callback.onResult(PayResultMapper.sdkNotAvailable())
            return
        }
        if (activity == null) {
            // The code -1 marks failures found locally, before the SDK is called.
            callback.onResult(PayResult(PayResultStatus.FAILED, -1, "activity is null"))
            return
        }
        if (orderStr.isEmpty()) {
            logger.error("[PaySdkBridge] pay error: orderStr is empty", null)
            callback.onResult(PayResult(PayResultStatus.FAILED, -1, "orderStr is empty"))
            return
        }

        try {
            // The listener captures callback, so each SDK callback sends its result to the caller
            // of this pay.
            val listener = object : AgentPayTask.OnPayListener {
                override fun onPayFailed(
                    context: Context,
                    resultStatus: String?,
                    memo: String?,
                    result: String?,
                ) {
                    dispatchSdkResult(resultStatus, memo, callback)
                }

                override fun onPaySuccess(
                    context: Context,
                    resultStatus: String?,
                    memo: String?,
                    result: String?,
                ) {
                    dispatchSdkResult(resultStatus, memo, callback)
                }
            }
            //调用 SDK 发起支付，成功路径与失败路径共用 dispatchSdkResult。
            AgentPayTask(activity, listener).pay(orderStr, null)
        } catch (e: NoClassDefFoundError) {
            // Clearing the flag makes later pay calls stop at the availability check until
            // initialize succeeds again.
            available = false
            logger.error("[PaySdkBridge] pay error: SDK not found, degrading", e)
            callback.onResult(PayResultMapper.sdkNotAvailable())
        } catch (t: Throwable) {
            // Other failures leave available unchanged. When the exception has no message, the
            // result message is an empty string.
            logger.error("[PaySdkBridge] pay error", t)
            callback.onResult(PayResult(PayResultStatus.FAILED, -1, t.message ?: ""))
        }
    }
}
