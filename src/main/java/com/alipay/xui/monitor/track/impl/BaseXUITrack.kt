/*
 * Supplies tracking subclasses with shared helpers that forward monitoring events and performance
 * values to XUITrackManager. handleTrack routes a call event to trackIn, trackOut or trackProcess
 * according to its invoke type. sendPerformance passes both ids through checkParams before handing
 * the map on, so an event missing either id is dropped instead of sent. The companion holds the
 * static bodies for the error and send outcomes.
 */
package com.alipay.xui.monitor.track.impl

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.phone.product_xui.BaseTrackCallFunction
import com.alipay.multiplatform.phone.product_xui.XuiTrackSwitchFunction
import com.alipay.xui.monitor.track.XUITrackManager
import com.alipay.xui.monitor.track.api.XLog
import com.alipay.xui.monitor.track.api.constant.INVOKE_TYPE
import com.alipay.xui.monitor.track.api.constant.MODULE_NAME

@MpaasClassInfo(BundleName = "multiplatform-phone-product_xui", ExportJarName = "unknown", Level = "container", Product = "智能交互xUI")
abstract class BaseXUITrack {

    fun addPerformanceOverride(
        sessionId: String,
        chatId: String,
        key: String,
        value: Any
    ) {
        // Sends one value straight through with no id check; both ids here are non-null String
        // types.
        XUITrackManager.addPerformance(sessionId, chatId, key, value)
    }

    // Reports the first null parameter to onError; calls onValid only when all are present
    fun checkParams(
        vararg pairs: Pair<Any?, String>,
        onError: (String) -> Unit,
        onValid: () -> Unit
    ) {
        // Pairs are checked in argument order, so when several are null only the first is named,
        // e.g. sessionId before chatId.
        for ((fieldValue, fieldName) in pairs) {
            if (fieldValue == null) {
                onError("Parameter '$fieldName' is null key ")
                // Returning here means onError runs at most once and onValid never runs after a
                // failure.
                return
            }
        }
        onValid()
    }

    /**
     * On the JVM a vararg compiles to an array, so without a distinct name both overloads would
     * clash; this one spreads the array into the vararg version.
     */
    @JvmName("checkParamArray")
    fun checkParams(pairs: Array<Pair<Any?, String>>, onError: (String) -> Unit, onValid: () -> Unit) =
        checkParams(*pairs, onError = onError, onValid = onValid)

    fun handleTrack(
        moduleName: MODULE_NAME,
        invokeType: INVOKE_TYPE = INVOKE_TYPE.INVOKE_PROCESS,
        sessionId: String,
        chatId: String,
        funcName: String,
        extMsg: String = "",
        errCode: Int = 0,
        errMsg: String = "",
        sign: String = "",
    ) {
            // INVOKE_IN forwards only module, ids and function name, dropping extMsg, errCode and
            // errMsg; sign reaches only trackProcess.
            when (invokeType) {
                INVOKE_TYPE.INVOKE_OUT-> {
                    XUITrackManager.trackOut(
                        moduleName,
                        sessionId,
                        chatId,
                        funcName,
                        extMsg,
                        errCode,
                        errMsg
                    )
                }
                INVOKE_TYPE.INVOKE_IN -> {
                    XUITrackManager.trackIn(
                        moduleName,
                        sessionId,
                        chatId,
                        funcName
                    )
                }
                INVOKE_TYPE.INVOKE_PROCESS ->{
                    XUITrackManager.trackProcess(
                        moduleName,
                        sessionId,
                        chatId,
                        funcName,
                        extMsg,
                        errCode,
                        errMsg,
                        sign
                    )
                }
            }
    }

    /**
     * With sessionId "s1" and chatId null, onError gets "Parameter 'chatId' is null key " and the
     * map is not sent.
     */
    fun sendPerformance(
        sessionId: String?,
        chatId: String?,
        performanceMap: Map<String, Any>
    ) {
        //检测传参是否正确，缺一个都不进行打点
        checkParams(
            sessionId  to "sessionId",
            chatId to "chatId",
            onError = XuiTrackSwitchFunction(0) as (String) -> Unit,
            onValid = BaseTrackCallFunction(performanceMap, sessionId, chatId) as () -> Unit
        )
    }

    companion object {
        /** The missing-id answer of sendPerformance (product_xui/XuiTrackSwitchFunction, op 0). */
        @JvmStatic
        fun handleTrackMessage(errorMessage: String): Any {
            // errorMessage is ignored; the same line is logged whichever id was missing.
            XLog.d(XUITrackManager.TAG, "添加性能埋点时sessionId or chatId 为空 ")
            return Unit
        }

        /** The send step of sendPerformance (product_xui/BaseTrackCallFunction). */
        @JvmStatic
        fun trackAttribute(performanceMap: Map<*, *>, sessionId: String?, chatId: String?): Any {
            // It cannot throw here, because checkParams runs this step only after both ids were
            // found non-null.
            @Suppress("UNCHECKED_CAST")
            XUITrackManager.handlePerformanceData(sessionId!!, chatId, performanceMap as Map<String, Any>)
            return Unit
        }
    }


}
