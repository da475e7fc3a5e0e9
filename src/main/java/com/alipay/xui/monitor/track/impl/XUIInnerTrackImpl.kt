/*
 * Implements the inner track API as a start/end pair guarded by a startRecord flag. startTrack
 * passes its four arguments to checkParams from BaseXUITrack together with error and valid
 * callbacks, and startTrackRecord opens the record via XUITrackManager.startTrack and sets the
 * flag. endTrack refuses to run unless the flag is set, clears it, then checks its own arguments;
 * endTrackRecord calls trackOut and reportTrack. The companion functions take the instance as a
 * parameter so that they can set its flag.
 */
package com.alipay.xui.monitor.track.impl

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.phone.product_xui.TrackQueryFunction
import com.alipay.multiplatform.phone.product_xui.XuiTrackSwitchFunction
import com.alipay.xui.monitor.track.XUITrackManager
import com.alipay.xui.monitor.track.api.IXUIInnerTrack
import com.alipay.xui.monitor.track.api.TrackBuild
import com.alipay.xui.monitor.track.api.constant.MODULE_NAME
import com.alipay.xui.monitor.track.api.constant.QUERY_TYPE

@MpaasClassInfo(BundleName = "multiplatform-phone-product_xui", ExportJarName = "unknown", Level = "container", Product = "智能交互xUI")
class XUIInnerTrackImpl : BaseXUITrack(), IXUIInnerTrack {

    val TAG = "XUITrackImpl"
    @Volatile
    private var startRecord = false

    override fun endTrack(moduleName: MODULE_NAME?, sessionId: String?, chatId: String?, funcName: String?) {
        // An endTrack without a preceding start is logged as an XUITraceRecordException and does
        // nothing else.
        if (startRecord.not()) {
            XUITrackManager.logTrackError("endTrack", XUITraceRecordException("startTrack未调用开始"))
            return
        }
        startRecord = false // 先于检查回收防止错误抛出无法置空
        checkParams(
                moduleName to "moduleName",
                sessionId to "sessionId",
                chatId to "chatId",
                funcName to "funcName",
                onError = XuiTrackSwitchFunction(1) as (String) -> Unit,
                onValid = TrackQueryFunction(moduleName, sessionId, chatId, funcName, this) as () -> Unit
        )
    }

    override fun singleReport(params: Map<String, Any>) {
        XUITrackManager.singleReport(params)
    }

    override fun startTrack(sessionId: String?, chatId: String?, queryType: QUERY_TYPE?, senseCode: String?) {
        // startTrack does not look at startRecord, so a second start before an end is not refused
        // here.
        checkParams(
                sessionId to "sessionId",
                chatId to "chatId",
                queryType to "queryType",
                senseCode to "senseCode",
                onError = XuiTrackSwitchFunction(2) as (String) -> Unit,
                onValid = TrackQueryFunction(sessionId, chatId, queryType, senseCode, this) as () -> Unit
        )
    }

    override fun common(sessionId: String?, chatId: String?): TrackBuild {
        return TrackBuild(sessionId, chatId)
    }

    companion object {
        /** The missing-field answers of endTrack and startTrack (product_xui/XuiTrackSwitchFunction, ops 1 and 2). */
        @JvmStatic
        fun logEndTrackError(errorMessage: String): Any {
            // The endTrack error is wrapped in XUITraceRecordException and the startTrack error in
            // IllegalArgumentException, so logTrackError receives a different exception type for
            // each.
            XUITrackManager.logTrackError("endTrack", XUITraceRecordException(errorMessage))
            return Unit
        }

        @JvmStatic
        fun logStartTrackError(errorMessage: String): Any {
            XUITrackManager.logTrackError("startTrack", IllegalArgumentException(errorMessage))
            return Unit
        }

        /** The closing step of endTrack (product_xui/TrackQueryFunction, kind 1). */
        @JvmStatic
        fun endTrackRecord(moduleName: MODULE_NAME?, sessionId: String?, chatId: String?, funcName: String?, track: XUIInnerTrackImpl): Any {
            // The !! assertions throw on any null argument; trackOut gets empty extra and error
            // text with code 0, and then reportTrack is called for the same session and chat.
            XUITrackManager.trackOut(moduleName!!, sessionId!!, chatId!!, funcName!!, "", 0, "")
            XUITrackManager.reportTrack(sessionId, chatId)
            // Clears the flag again, although endTrack has already cleared it before validation.
            track.startRecord = false
            return Unit
        }

        /** The opening step of startTrack (product_xui/TrackQueryFunction, kind 2). */
        @JvmStatic
        fun startTrackRecord(sessionId: String?, chatId: String?, queryType: QUERY_TYPE?, senseCode: String?, track: XUIInnerTrackImpl): Any {
            // The flag is set only after XUITrackManager.startTrack returns, so a start that
            // throws leaves it false.
            XUITrackManager.startTrack(sessionId!!, chatId!!, queryType!!, senseCode!!)
            track.startRecord = true
            return Unit
        }
    }

}
