/*
 * Exposes two asynchronous date operations, a date picker and a date selection, as a callee that
 * bridge callers invoke by the names "Date" plus a method name. Each public method records a start
 * timestamp and wraps the context. It then hands the request to asyncMethod together with a
 * TeclaCallback whose lambda forwards status, data and error to a private handler in the companion
 * object. That handler ignores statuses other than "onCallback" and "onError". It decodes the
 * payload from JSON when the callback's wrapper is remote and casts it directly otherwise, runs
 * the success or error intercept, and then notifies the caller's event. Instances are built
 * through createAbility, which starts registry initialisation before constructing each new Date.
 */
package com.alipay.multiplatform.common.tecla_interface.callee

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.common.tecla.Logger
import com.alipay.multiplatform.common.tecla.api.BaseCallee
import com.alipay.multiplatform.common.tecla.api.TeclaBaseCallee
import com.alipay.multiplatform.common.tecla.base.TeclaCallback
import com.alipay.multiplatform.common.tecla.base.TeclaContext
import com.alipay.multiplatform.common.tecla.base.TeclaErrorResult
import com.alipay.multiplatform.common.tecla.e
import com.alipay.multiplatform.common.tecla.inner.TeclaInnerContext
import com.alipay.multiplatform.common.tecla.utils.JsonUtils
import com.alipay.multiplatform.common.tecla.utils.TeclaUtils
import com.alipay.multiplatform.common.tecla_interface.registry.TeclaAPIRegisterCenter

@MpaasClassInfo(
    BundleName = "multiplatform-open-device-mpaas_open_device_api",
    ExportJarName = "api",
    Level = "base-component",
    Product = "\u5F00\u653E\u8BBE\u5907API\u670D\u52A1"
)
public class Date(context: TeclaContext?, type: String) : TeclaBaseCallee(context, type) {
    /**
     * The timestamp is taken before any other work so that asyncMethod receives the call's start
     * time as its last argument; context!! throws if the callee was built with a null context.
     */
    public fun openDatePicker(params: DateOpenDatePickerParams, callback: DateOpenDatePickerEvent) {
        val currentTimestamp = TeclaUtils.getCurrentTimestamp()
        val innerContext = TeclaInnerContext(context!!)
        asyncMethod(
            innerContext,
            "Date",
            "openDatePicker",
            params,
            callback,
            TeclaCallback.withCallback(wrapper) { status, data, error ->
                openDatePickerCallback(innerContext, params, callback, this, status, data, error)
            },
            currentTimestamp
        )
    }

    /**
     * Same flow as openDatePicker, except that the handler decodes a DateResult instead of a
     * String.
     */
    public fun selectDate(params: DateSelectParams, callback: DateEvent) {
        val currentTimestamp = TeclaUtils.getCurrentTimestamp()
        val innerContext = TeclaInnerContext(context!!)
        asyncMethod(
            innerContext,
            "Date",
            "selectDate",
            params,
            callback,
            TeclaCallback.withCallback(wrapper) { status, data, error ->
                selectDateCallback(innerContext, params, callback, this, status, data, error)
            },
            currentTimestamp
        )
    }

    @MpaasClassInfo(
        BundleName = "multiplatform-open-device-mpaas_open_device_api",
        ExportJarName = "api",
        Level = "base-component",
        Product = "\u5F00\u653E\u8BBE\u5907API\u670D\u52A1"
    )
    public companion object {
        private const val TAG = "Date[Tecla]"

        /**
         * Any status other than "onCallback" or "onError" returns without notifying the event; on
         * "onError" the error must be non-null, and the error intercept runs before event.onError.
         */
        private fun openDatePickerCallback(
            context: TeclaInnerContext,
            params: DateOpenDatePickerParams,
            event: DateOpenDatePickerEvent,
            callback: TeclaCallback,
            status: String,
            data: Any?,
            error: TeclaErrorResult?
        ) {
            var result: String? = null
            if (status != "onCallback") {
                if (status != "onError") {
                    return
                }
                BaseCallee.onErrorIntercept("Date", "openDatePicker", context, params, error!!)
                event.onError(error)
                return
            }
            // Any Throwable here, such as a non-String or null payload failing the cast, or
            // malformed JSON, is logged and reported as unknownError; result then stays null, so
            // the event gets exactly one of onError or onCallback.
            try {
                // Remote callers deliver the payload as JSON text
                if (callback.wrapper!!.isRemote()) {
                    val jsonString = data as String
                    result = JsonUtils.decodeFromString<String>(jsonString)
                } else {
                    result = data as String
                }
            } catch (e: Throwable) {
                Logger.e(TAG, e.stackTraceToString())
                val unknownError = TeclaErrorResult.StandardError.unknownError()
                BaseCallee.onErrorIntercept("Date", "openDatePicker", context, params, unknownError)
                event.onError(unknownError)
            }
            // Reached with a non-null result only when decoding succeeded, so the success
            // intercept always runs before event.onCallback.
            if (result != null) {
                BaseCallee.onSuccessIntercept("Date", "openDatePicker", context, params, result)
                event.onCallback(result)
            }
        }

        private fun selectDateCallback(
            context: TeclaInnerContext,
            params: DateSelectParams,
            event: DateEvent,
            callback: TeclaCallback,
            status: String,
            data: Any?,
            error: TeclaErrorResult?
        ) {
            var result: DateResult? = null
            if (status != "onCallback") {
                if (status != "onError") {
                    return
                }
                BaseCallee.onErrorIntercept("Date", "selectDate", context, params, error!!)
                event.onError(error)
                return
            }
            // Same decoding rules as openDatePickerCallback: remote payloads are JSON text decoded
            // into DateResult, while local payloads must already be a DateResult instance.
            try {
                // Remote callers deliver the payload as JSON text
                if (callback.wrapper!!.isRemote()) {
                    val jsonString = data as String
                    result = JsonUtils.decodeFromString<DateResult>(jsonString)
                } else {
                    result = data as DateResult
                }
            } catch (e: Throwable) {
                Logger.e(TAG, e.stackTraceToString())
                val unknownError = TeclaErrorResult.StandardError.unknownError()
                BaseCallee.onErrorIntercept("Date", "selectDate", context, params, unknownError)
                event.onError(unknownError)
            }
            if (result != null) {
                BaseCallee.onSuccessIntercept("Date", "selectDate", context, params, result)
                event.onCallback(result)
            }
        }

        /**
         * startInit runs before construction so that registration has begun by the time the new
         * instance exists.
         */
        private fun createAbilityLambda(context: TeclaContext): Date {
            TeclaAPIRegisterCenter.startInit()
            return Date(context, "Date")
        }

        public fun createAbility(context: TeclaContext): Date {
            // BaseCallee.createAbility is given a factory lambda rather than an instance; its
            // return value is cast to Date, and that cast throws if it yields any other type.
            return BaseCallee.createAbility(
                context,
                "Date"
            ) { createAbilityLambda(context) } as Date
        }
    }
}
