/*
 * Wraps a suspending RPC call so that the request is tagged with the current app mode and the call
 * ends with one tracking event. requestRpc first calls addAppModeToExtInfo, which finds a public
 * extInfo field by reflection and either merges appMode into an existing MapStringString or
 * creates a new one. It then runs the call and fills a property map with success, code,
 * description, trace id and elapsed time. The finally block sends that map together with the
 * startup action.
 */
package com.pelrilia.aijk.android.ijkbiz.api.util

import android.os.SystemClock
import com.alipay.medaicore.rpc.base.hybridpb.MapStringString
import com.alipay.mobile.common.logging.api.LoggerFactory
import com.alipay.mobile.common.rpc.RpcException
import com.squareup.wire.Message
import java.lang.reflect.Field
import java.util.concurrent.CancellationException

private const val TAG = "requestRpc"

/**
 * Runs an RPC request, adds the app mode to the request's extInfo and reports
 * the outcome as a tracking event. Returns null when the request fails.
 */
suspend fun <T> requestRpc(operationType: String, request: Message, requestFunction: suspend () -> T): T? {
    // elapsedRealtime is monotonic, so the cost time is not affected by wall-clock changes.
    val startTime = SystemClock.elapsedRealtime()
    val properties = mutableMapOf("rpc_type" to operationType)
    try {
        debugLog(TAG, "requestRpc requestFunction")
        addAppModeToExtInfo(request)
        val result = requestFunction()
        debugLog(TAG, "requestRpc result: " + result)
        val map = toMap(result)
        properties["rpc_success"] = "true"
        // Missing or non-String fields in the result map are recorded as empty strings.
        properties["rpc_trace_id"] = map["traceId"] as? String ?: ""
        properties["rpc_code"] = map["resultCode"] as? String ?: ""
        properties["rpc_desc"] = map["resultDesc"] as? String ?: ""
        properties["rpc_cost_time"] = (SystemClock.elapsedRealtime() - startTime).toString()
        return result
    } catch (t: Throwable) {
        // Rethrowing keeps coroutine cancellation working, but finally still runs, so the event is
        // sent with only rpc_type and start_up_action.
        if (t is CancellationException) throw t
        properties["rpc_success"] = "false"
        // Failures other than RpcException leave the code and description empty.
        properties["rpc_code"] = (t as? RpcException)?.code?.toString() ?: ""
        properties["rpc_desc"] = (t as? RpcException)?.msg ?: ""
        properties["rpc_cost_time"] = (SystemClock.elapsedRealtime() - startTime).toString()
        errorLog(TAG, "requestRpc error: " + t)
        return null
    } finally {
        val startUpAction = LoggerFactory.getProcessInfo()?.startupReason?.get("ActionName")
        debugLog(TAG, "requestRpc eventTrace, startUpAction = " + startUpAction)
        properties["start_up_action"] = startUpAction ?: "unknown"
        eventTrace("10101576", properties)
    }
}

/**
 * Writes the current app mode into the message's public "extInfo" field, if the message has one.
 */
fun addAppModeToExtInfo(obj: Message) {
    val extInfoField = try {
        // getField only finds public fields, including inherited ones, so a request without
        // extInfo is sent unchanged.
        obj.javaClass.getField("extInfo")
    } catch (e: NoSuchFieldException) {
        return
    }
    val extInfoObj = extInfoField.get(obj)
    if (extInfoObj is MapStringString) {
        handleMapStringString(extInfoField, obj, extInfoObj)
    } else if (extInfoObj == null) {
        initAndAddExtInfo(extInfoField, obj)
    } else {
        debugLog(TAG, "extInfo is not MapStringString")
    }
}

fun handleMapStringString(extInfoField: Field, obj: Message, extInfo: MapStringString) {
    val map = LinkedHashMap<String, String>()
    // Entries are copied in order, so an existing appMode key is overwritten, not duplicated; null
    // entries leave only appMode.
    extInfo.entries?.forEach {
        map[it.key] = it.value
    }
    val appMode = microContext.settingsManager?.settings?.appMode ?: ""
    map["appMode"] = appMode
    debugLog(TAG, "handleMapStringString，" + toMapStringString(map))
    extInfoField.set(obj, toMapStringString(map))
}

fun initAndAddExtInfo(extInfoField: Field, obj: Message) {
    val appMode = microContext.settingsManager?.settings?.appMode ?: ""
    val extInfo = toMapStringString(mutableMapOf("appMode" to appMode))
    debugLog(TAG, "initAndAddExtInfo，" + extInfo)
    extInfoField.set(obj, extInfo)
}
