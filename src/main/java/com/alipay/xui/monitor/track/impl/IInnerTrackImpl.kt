/*
 * Implements the inner tracking interface by checking each call's ids and passing the work on to
 * the tracking managers. addNeedOverrideKV, report and track give checkParams three things: a list
 * of values paired with their names, a callback for when a value is missing, and an action for
 * when all are present. Those callbacks are product_xui function objects that call back into the
 * static helpers of the companion object. recordAndGetIndexedKey, saveMapping and track catch
 * their own failures and log a warning, so a tracking error does not reach the caller.
 * addPerformanceData passes its data straight to the base class.
 */
package com.alipay.xui.monitor.track.impl

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.phone.product_xui.InnerTrackCountFunction
import com.alipay.multiplatform.phone.product_xui.InnerTrackFullFunction
import com.alipay.multiplatform.phone.product_xui.InnerTrackModeFunction
import com.alipay.multiplatform.phone.product_xui.InnerTrackPairFunction
import com.alipay.multiplatform.phone.product_xui.TrackQueryFunction
import com.alipay.xui.monitor.track.PerformanceTracker
import com.alipay.xui.monitor.track.PersChatExtManager
import com.alipay.xui.monitor.track.XUITrackManager
import com.alipay.xui.monitor.track.api.IInnerTrack
import com.alipay.xui.monitor.track.api.XLog
import com.alipay.xui.monitor.track.api.constant.CATEGROY_NAME
import com.alipay.xui.monitor.track.api.constant.INVOKE_TYPE
import com.alipay.xui.monitor.track.api.constant.MODULE_NAME

@MpaasClassInfo(ExportJarName = "unknown", Level = "container", Product = "智能交互xUI", BundleName = "multiplatform-phone-product_xui")
class IInnerTrackImpl : BaseXUITrack(), IInnerTrack {
    /**
     * Records one key and value to override for a session and chat pair. The write happens in
     * addOverrideKV, and the function object calls it only after checkParams has found both ids.
     */
    override fun addNeedOverrideKV(sessionId: String?, chatId: String?, key: String, value: Any) {
        // The first block runs when a required parameter is missing, the second when all are present
        checkParams(
            arrayOf(
                sessionId to "sessionId",
                chatId to "chatId"
            ),
            InnerTrackModeFunction(0, sessionId, chatId) as (String) -> Unit,
            TrackQueryFunction(key, value, this, sessionId, chatId) as () -> Unit
        )
    }

    override fun addPerformanceData(
        sessionId: String?,
        chatId: String?,
        performanceMap: MutableMap<String, Any>,
    ) {
        // Nothing is checked here, so nullable ids and the map go to the base class's
        // sendPerformance unchanged.
        sendPerformance(sessionId, chatId, performanceMap)
    }

    @Deprecated("Use recordAndGetIndexedKey(sessionId, categoryName, chatId, groupId, key, value, shouldOverride) instead")
    override fun recordAndGetIndexedKey(
        sessionId: String?,
        chatId: String?,
        groupId: String,
        key: String,
        value: Any?,
        shouldOverride: Boolean,
    ) {
        // A null sessionId or chatId makes the !! assertions below throw NullPointerException. The
        // catch turns that into a warning, so nothing is recorded for that call.
        try {
            XLog.w(
                XUITrackManager.TAG,
                "recordAndGetIndexedKey  sessionId =$sessionId chatId=$chatId groupId=$groupId key=$key value=$value"
            )
            // Unlike the newer overload, this one passes value on even when it is null.
            PerformanceTracker.recordAndGetIndexedKey(
                sessionId!!,
                chatId!!,
                groupId,
                key,
                value,
                shouldOverride
            )
        } catch (e: Exception) {
            XLog.w(
                XUITrackManager.TAG,
                "recordAndGetIndexedKey error cause by sessionId =$sessionId chatId=$chatId"
            )
        }

    }

    override fun report(sessionId: String?, chatId: String?) {
        // The log comes before the check, so a report call is logged even when an id is missing.
        XLog.w(XUITrackManager.TAG, "report sessionId =$sessionId chatId=$chatId")
        // Mode 1 selects report's missing-id answer, logReportError. When both ids are present,
        // InnerTrackPairFunction leads to reportPerformance.
        checkParams(
            arrayOf(
                sessionId to "sessionId",
                chatId to "chatId"
            ),
            InnerTrackModeFunction(1, sessionId, chatId) as (String) -> Unit,
            InnerTrackPairFunction(sessionId, chatId) as () -> Unit
        )

    }

    override fun saveMapping(
        sessionId: String,
        chatId: String,
        categoryName: CATEGROY_NAME,
        groupId: String,
        startKeyName: String,
        endKeyName: String,
        costKeyName: String,
    ) {
        // runCatching catches any Throwable, not only Exception, and a failure is only logged.
        kotlin.runCatching {
            XUITrackManager.saveMapping(
                sessionId,
                chatId,
                categoryName,
                groupId,
                startKeyName,
                endKeyName,
                costKeyName
            )
        }.onFailure {
            XLog.w(XUITrackManager.TAG, "saveMapping error cause by sessionId =$sessionId chatId=$chatId")
        }

    }


    override fun track(
        sessionId: String?,
        chatId: String?,
        funcName: String?,
        moduleName: MODULE_NAME?,
        invokeType: INVOKE_TYPE?,
        errorCode: Int?,
        errorMsg: String?,
        extMsg: String?,
        sign: String?,
    ) {
        // runCatching also covers exceptions thrown by the missing-field callback or the track
        // step, such as a failure inside handleTrack.
        runCatching {
            // All five of these values must be non-null. errorCode, errorMsg, extMsg and sign are
            // optional and are given defaults in handleTrackCall.
            checkParams(
                arrayOf(
                    moduleName to "moduleName",
                    sessionId to "sessionId",
                    chatId to "chatId",
                    funcName to "funcName",
                    invokeType to "invokeType"
                ),
                InnerTrackCountFunction(funcName, errorCode, extMsg) as (String) -> Unit,
                InnerTrackFullFunction(moduleName, invokeType, sessionId, chatId, funcName, errorCode, extMsg, errorMsg, sign, this) as () -> Unit
            )
        }.onFailure {
            XLog.w(XUITrackManager.TAG, "track error cause by sessionId =$sessionId chatId=$chatId")
        }
    }

    override fun recordAndGetIndexedKey(
        sessionId: String?,
        categoryName: CATEGROY_NAME,
        chatId: String?,
        groupId: String,
        key: String,
        value: Any?,
        shouldOverride: Boolean,
    ) {

        try {
            XLog.w(
                XUITrackManager.TAG,
                "recordAndGetIndexedKey  sessionId =$sessionId chatId=$chatId categoryName=${categoryName} groupId=$groupId key=$key value=$value"
            )
            // A null value becomes an empty string, so recordChatExt always gets a non-null value.
            // For example, key "k" with value null is recorded as "".
            PersChatExtManager.recordChatExt(
                sessionId!!,
                categoryName,
                chatId!!,
                groupId,
                key,
                value ?: "",
                shouldOverride
            )
        } catch (e: Exception) {
            XLog.w(
                XUITrackManager.TAG,
                "recordAndGetIndexedKey error cause by sessionId =$sessionId chatId=$chatId"
            )
        }
    }

    companion object {
        /** The missing-id answers of addNeedOverrideKV (mode 0) and report (product_xui/InnerTrackModeFunction). */
        @JvmStatic
        fun logAddOverrideError(sessionId: String?, chatId: String?, errorMessage: String): Any {
            // The errorMessage argument is not used in this log line. Only the two ids are logged.
            XLog.w(XUITrackManager.TAG, "addNeedOverrideKV  error cause by sessionId =$sessionId chatId=$chatId")
            return Unit
        }

        @JvmStatic
        fun logReportError(sessionId: String?, chatId: String?, errorMessage: String): Any {
            // As with logAddOverrideError, errorMessage is ignored and the result is Unit typed as
            // Any.
            XLog.w(XUITrackManager.TAG, "report  error cause by sessionId =$sessionId chatId=$chatId")
            return Unit
        }

        /** The write step of addNeedOverrideKV (product_xui/TrackQueryFunction, kind 0). */
        @JvmStatic
        fun addOverrideKV(key: String, value: Any, track: IInnerTrackImpl, sessionId: String?, chatId: String?): Any {
            // Logged at debug level, unlike the warnings used on the error paths.
            XLog.d(XUITrackManager.TAG, "addNeedOverrideKV key =$key value=$value")
            // The non-null assertions cannot throw here, because this step runs only after
            // checkParams has found both ids present.
            track.addPerformanceOverride(sessionId!!, chatId!!, key, value)
            // The return value carries no data; Unit is returned typed as Any.
            return Unit
        }

        /** The report step of report (product_xui/InnerTrackPairFunction). */
        @JvmStatic
        fun reportPerformance(sessionId: String?, chatId: String?): Any {
            // Both assertions hold when this runs after checkParams has seen both ids. A direct
            // call with a null id throws NullPointerException.
            XUITrackManager.reportPerformance(sessionId!!, chatId!!)
            return Unit
        }

        /** The missing-field answer of track (product_xui/InnerTrackCountFunction). */
        @JvmStatic
        fun trackError(funcName: String?, errorCode: Int?, extMsg: String?, errorMessage: String): Any {
            // Instead of throwing, the details are wrapped in an XUITraceRecordException and
            // handed to logTrackError under the label "track".
            XUITrackManager.logTrackError(
                "track",
                XUITraceRecordException("funcName=$funcName errCode=$errorCode errMsg=$errorMessage extMsg=$extMsg $errorMessage")
            )
            return Unit
        }

        /** The track step of track (product_xui/InnerTrackFullFunction). */
        @JvmStatic
        fun handleTrackCall(
            moduleName: MODULE_NAME?,
            invokeType: INVOKE_TYPE?,
            sessionId: String?,
            chatId: String?,
            funcName: String?,
            errorCode: Int?,
            extMsg: String?,
            errorMsg: String?,
            sign: String?,
            track: IInnerTrackImpl,
        ): Any {
            // The assertions hold because checkParams has already required all five of these
            // values. Missing optional values get defaults: extMsg, errorMsg and sign become ""
            // and errorCode becomes 0. For example, errorCode null and sign null reach handleTrack
            // as 0 and "".
            track.handleTrack(
                moduleName!!,
                invokeType!!,
                sessionId!!,
                chatId!!,
                funcName!!,
                extMsg ?: "",
                errorCode ?: 0,
                errorMsg ?: "",
                sign ?: ""
            )
            return Unit
        }
    }
}
