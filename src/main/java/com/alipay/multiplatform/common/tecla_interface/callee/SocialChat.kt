/*
 * Exposes two asynchronous social chat operations that each report a Boolean result to a
 * caller-supplied events callback. Each method records a start timestamp, wraps the current
 * context in a TeclaInnerContext and hands the call to asyncMethod with a TeclaCallback adapter.
 * The adapter turns the raw result into a Boolean, decoding it from JSON when the wrapper is
 * remote. It then runs the success or error interceptor before forwarding to the caller. Because
 * the constructor is private, code outside the class obtains instances through the companion's
 * createAbility.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.multiplatform.common.tecla.Logger
import com.alipay.multiplatform.common.tecla.e
import com.alipay.multiplatform.common.tecla.api.BaseCallee
import com.alipay.multiplatform.common.tecla.api.TeclaBaseCallee
import com.alipay.multiplatform.common.tecla.base.TeclaCallback
import com.alipay.multiplatform.common.tecla.base.TeclaContext
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.inner.TeclaInnerContext
import com.alipay.multiplatform.common.tecla.utils.JsonUtils
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.registry.TeclaAPIRegisterCenter

@com.alipay.mobile.framework.MpaasClassInfo(BundleName = "multiplatform-phone-social_msgtab_api", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-social_msgtab_api")
public class SocialChat : TeclaBaseCallee {

    /**
     * 辅助构造函数，不推荐直接使用
     */
    private constructor(context: TeclaContext, abilityName: String): super(context, abilityName)

    /**
     * getContext()!! throws a NullPointerException before anything is dispatched if this ability
     * has no context.
     */
    public fun deleteAllChatMsgs(params: SocialChatDeleteAllChatMsgsParams, callback: SocialChatChatMsgsEvents) {
        // The timestamp is taken before any setup work and is passed as the last argument of
        // asyncMethod.
        val startTimestamp = TeclaUtils.getCurrentTimestamp()

        val innerContext = TeclaInnerContext(getContext()!!)

        asyncMethod(
            innerContext,
            "SocialChat",
            "deleteAllChatMsgs",
            params,
            callback,
            TeclaCallback.withCallback(getWrapper()) { callbackName, result, errorResult ->
                if (callbackName == "onCallback") {
                    // Null works as a marker here: when conversion fails, the catch branch reports
                    // the error and yields null, so the success branch below is skipped and the
                    // caller receives only onError for that event.
                    val fixedResult: Boolean? = try {
                        /* 远程调用时结果为 Json 字符串 */
                        if (this.getWrapper()!!.isRemote()) {
                            // A remote result must be a JSON string, e.g. "true" decodes to true;
                            // a non-String value throws a ClassCastException, which the catch
                            // below handles.
                            JsonUtils.decodeFromString<Boolean>(result as String)
                        } else {
                            result as Boolean
                        }
                    } catch (e: Throwable) {
                        /* 解析返回值时抛出异常，走错误流程 */
                        Logger.e(TAG, e.stackTraceToString())
                        // Any conversion failure is replaced by the standard unknown error, and
                        // the original exception is only logged.
                        val unknownError = TeclaErrorResult.StandardError.unknownError()

                        // 拦截错误响应
                        BaseCallee.onErrorIntercept("SocialChat", "deleteAllChatMsgs", innerContext, params, unknownError)
                        // The interceptor always runs before the caller's callback, on both the
                        // error and the success path.
                        callback.onError(unknownError)
                        null
                    }

                    if (fixedResult != null) {
                        // 拦截成功响应
                        BaseCallee.onSuccessIntercept("SocialChat", "deleteAllChatMsgs", innerContext, params, fixedResult)

                        callback.onCallback(fixedResult)
                    }
                } else if (callbackName == "onError") {
                    // 拦截错误响应
                    BaseCallee.onErrorIntercept("SocialChat", "deleteAllChatMsgs", innerContext, params, errorResult!!)
                    // errorResult!! on the line above throws if an onError event arrives without
                    // an error result; callback names other than onCallback and onError are
                    // ignored.
                    callback.onError(errorResult)
                }
            }, startTimestamp)

    }

    /**
     * Follows the same dispatch, conversion and interception flow as deleteAllChatMsgs and differs
     * only in the method name string, so changes to one should be mirrored in the other.
     */
    public fun updateNotDisturbStatus(params: SocialChatUpdateNotDisturbStatusParams, callback: SocialChatChatMsgsEvents) {
        val startTimestamp = TeclaUtils.getCurrentTimestamp()

        val innerContext = TeclaInnerContext(getContext()!!)

        asyncMethod(
            innerContext,
            "SocialChat",
            "updateNotDisturbStatus",
            params,
            callback,
            TeclaCallback.withCallback(getWrapper()) { callbackName, result, errorResult ->
                if (callbackName == "onCallback") {
                    val fixedResult: Boolean? = try {
                        /* 远程调用时结果为 Json 字符串 */
                        if (this.getWrapper()!!.isRemote()) {
                            JsonUtils.decodeFromString<Boolean>(result as String)
                        } else {
                            result as Boolean
                        }
                    } catch (e: Throwable) {
                        /* 解析返回值时抛出异常，走错误流程 */
                        Logger.e(TAG, e.stackTraceToString())
                        val unknownError = TeclaErrorResult.StandardError.unknownError()

                        // 拦截错误响应
                        BaseCallee.onErrorIntercept("SocialChat", "updateNotDisturbStatus", innerContext, params, unknownError)
                        callback.onError(unknownError)
                        null
                    }

                    if (fixedResult != null) {
                        // 拦截成功响应
                        BaseCallee.onSuccessIntercept("SocialChat", "updateNotDisturbStatus", innerContext, params, fixedResult)

                        callback.onCallback(fixedResult)
                    }
                } else if (callbackName == "onError") {
                    // 拦截错误响应
                    BaseCallee.onErrorIntercept("SocialChat", "updateNotDisturbStatus", innerContext, params, errorResult!!)
                    callback.onError(errorResult)
                }
            }, startTimestamp)

    }

    /**
     * 此 companion 定义构造函数，实现 TeclaAbility 的介入能力
     */
    public companion object {

        /**
         * 创建 Ability 的接口
         */
        public fun createAbility(context: TeclaContext): SocialChat {
            // TeclaAPIRegisterCenter.startInit runs inside the factory lambda, so it happens
            // before the instance is built whenever BaseCallee invokes that factory.
            return BaseCallee.createAbility(context, "SocialChat") {
                TeclaAPIRegisterCenter.startInit()

                // The ability name matches the "SocialChat" interface name passed to asyncMethod;
                // the cast below throws if BaseCallee returns an object of another type.
                SocialChat(context, "SocialChat")
            } as SocialChat
        }

        /* tecla 中的 TAG */
        private const val TAG = "SocialChat[Tecla]"

    }

}
