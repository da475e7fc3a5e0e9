/*
 * Turns a bridge plugin's lifecycle and invocation calls into reflective calls on the singleton
 * `GratifyPayPluginDelegate`. The plugin's three overrides forward to `DelegateBridge`, which
 * reads the delegate's `INSTANCE` field on every call and looks up the target method by name. A
 * failed lifecycle call is only logged. A failed `onInvoked` dispatch makes the plugin answer the
 * caller itself with a success response built from `GratifyPayFunction`.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl

import com.pelrilia.leopard.callbacks11.GratifyPayFunction

import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeCallback
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeContext
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgePlugin
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeResponse
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.payment.plugin.GratifyPayPluginDelegate
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * 拒绝内置 payment stub；真实 FRPayment.gratifyPay 执行权统一交给 bizext delegate。
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class GratifyPayPlugin : BridgePlugin {

    companion object {
        @JvmStatic
        fun transformPayJson(json: JSONObject): Any {
            json.put("status", STATUS_FAILED)
            json.put("errorCode", ERROR_JSAPI_DISPATCH_ERROR)
            json.put("errorMsg", "payment bridge unavailable")
            return Unit
        }

        /**
         * Casts any object to a receiver lambda without a runtime check; the type argument comes
         * from the call site, here the parameter type of `BridgeResponse.Success`.
         */
        @Suppress("UNCHECKED_CAST") private fun <A> fnRecv(f: Any) = f as A.() -> Unit

        const val API_GRATIFY_PAY = "FRPayment.gratifyPay"
        const val API_IS_LAST_QUERY = "FRCommon.isLastQuery"
        private const val TAG = "GratifyPayPlugin"
        private const val DELEGATE_CLASS = "com.pelrilia.leopard.payment.plugin.GratifyPayPluginDelegate"
        private const val ERROR_JSAPI_DISPATCH_ERROR = 1003
        private const val STATUS_FAILED = "failed"
    }

    override fun onInitialized() {
        DelegateBridge.onInitialized()
    }

    override fun onInvoked(
        funName: String,
        bridgeContext: BridgeContext,
        params: JSONObject,
        callback: BridgeCallback,
    ) {
        // Is true only when lookup and the delegate call both finished without throwing, whether
        // or not the delegate sent a response.
        val handled = DelegateBridge.onInvoked(
            funName = funName,
            bridgeContext = bridgeContext,
            params = params,
            callback = callback,
        )
        // On false, the callback is answered here so the bridge call still gets a reply.
        if (!handled) {
            callback.sendBridgeResponse(
                BridgeResponse.Success(fnRecv(GratifyPayFunction()))
            )
        }
    }

    override fun onFinalized() {
        DelegateBridge.onFinalized()
    }

    object DelegateBridge {
        /**
         * Is resolved on first use without synchronization and tagged with `TAG`.
         */
        val logger: Logger by lazy(LazyThreadSafetyMode.NONE) {
            ServiceLoader.findGlobalService(Logger::class).tag(TAG)
        }

        fun delegateInstance(): Any {
            val clazz = GratifyPayPluginDelegate::class.java
            // Reads the static field, hence the null receiver; the Kotlin object exposes its
            // singleton through it.
            return clazz.getField("INSTANCE").get(null)
        }

        fun onInitialized() {
            invokeLifecycle("onInitialized")
        }

        fun onInvoked(
            funName: String,
            bridgeContext: BridgeContext,
            params: JSONObject,
            callback: BridgeCallback,
        ): Boolean {
            return runCatching {
                val delegate = delegateInstance()
                // `getMethod` matches parameter types exactly, so the delegate must declare
                // `Object` for the context and callback parameters.
                val onInvokedMethod = delegate.javaClass.getMethod(
                    "onInvoked",
                    String::class.java,
                    Any::class.java,
                    JSONObject::class.java,
                    Any::class.java,
                )
                // Exceptions thrown inside the delegate arrive wrapped in
                // `InvocationTargetException` and also lead to false.
                onInvokedMethod.invoke(delegate, funName, bridgeContext, params, callback)
                true
            }.onFailure {
                logger.error("[GratifyPayPlugin] dispatch to bizext payment delegate fail", it)
            }.getOrDefault(false)
        }

        fun onFinalized() {
            invokeLifecycle("onFinalized")
        }

        fun invokeLifecycle(methodName: String) {
            // Looks up a public no-argument method by name; any failure is logged, and the host
            // lifecycle goes on.
            runCatching {
                val delegate = delegateInstance()
                delegate.javaClass.getMethod(methodName).invoke(delegate)
            }.onFailure {
                logger.error("[GratifyPayPlugin] $methodName delegate fail", it)
            }
        }
    }
}
