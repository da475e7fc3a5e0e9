/*
 * Collects per-chat tracing and timing data in a process-wide singleton and sends it as analytics
 * events. Every store is keyed by sessionId + "_" + chatId, so "s1" and "c2" share the key "s1_c2"
 * across trackMap, performanceMap and performanceCalcMap. A chat's cycle starts with startTrack,
 * which creates or reuses its XTrack and resets its timing map. trackIn, trackProcess and trackOut
 * then append modules to that track, while addPerformance and saveMapping record timestamps and
 * the start/end pairs to subtract. reportPerformance and reportTrack snapshot this state under a
 * lock and hand it to ReportRunnable on the task scheduler, whose reportTrackInner builds and
 * sends the event. Track calls made before startTrack, or after reportTrack has dropped the track,
 * find no track and record nothing.
 */
package com.alipay.xui.monitor.track

import com.alibaba.fastjson.JSON
import com.alipay.mobile.common.logging.api.LoggerFactory
import com.alipay.mobile.common.logging.api.antevent.AntEvent
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.framework.service.common.TaskScheduleService
import com.alipay.xui.monitor.TimeUtils
import com.alipay.xui.monitor.track.api.XLog
import com.alipay.xui.monitor.track.api.constant.CATEGROY_NAME
import com.alipay.xui.monitor.track.api.constant.INVOKE_TYPE
import com.alipay.xui.monitor.track.api.constant.MODULE_NAME
import com.alipay.xui.monitor.track.api.constant.QUERY_TYPE
import com.alipay.xui.monitor.track.api.constant.STATUS
import com.alipay.xui.monitor.track.api.model.SubProc
import com.alipay.xui.monitor.track.api.model.TrackModule
import com.alipay.multiplatform.phone.product_xui.TrackManagerFunction
import com.alipay.multiplatform.phone.product_xui.TrackManagerModuleFunction
import com.alipay.multiplatform.phone.product_xui.XuiTrackSwitchFunction
import com.alipay.xui.monitor.track.api.model.XTrack
import com.alipay.xui.monitor.track.model.PerData
import com.alipay.xui.utils.XUIUtils
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.TimeUnit

@MpaasClassInfo(BundleName = "multiplatform-phone-product_xui", ExportJarName = "unknown", Level = "container", Product = "智能交互xUI")
object XUITrackManager {
    val TAG: String = "TRACE"
    /**
     * Most recently started track. getTrackModel checks it before trackMap, and clear resets it
     * when that same track is reported.
     */
    private var curTrackModel: XTrack? = null
    private val trackMap = ConcurrentHashMap<String, XTrack>()  // sessionId_chatId -> XTrack
    /**
     * Raw timing values per chat. An entry exists only after startTrack has run for the key, so
     * addPerformance calls made before that are dropped.
     */
    val performanceMap: ConcurrentHashMap<String, MutableMap<String, Any>> =
        ConcurrentHashMap<String, MutableMap<String, Any>>()  //性能map存储的key :sessionId_chatId
    /**
     * Start, end and cost key triples registered by saveMapping. reportTrackInner subtracts each
     * pair, and only a full report (onlyPers false) removes the chat's list.
     */
    val performanceCalcMap: ConcurrentHashMap<String, MutableList<PerData>> =
        ConcurrentHashMap<String, MutableList<PerData>>()  //性能map存储的key :sessionId_chatId

    // 懒加载获取任务调度服务
    val executeService: TaskScheduleService by lazy(TrackManagerFunction() as () -> TaskScheduleService)

    /** The lookup of executeService (product_xui/TrackManagerFunction). */
    @JvmStatic
    fun obtainExecuteService(): TaskScheduleService {
        // Resolves the scheduler from the running application's service registry by the
        // interface's fully qualified class name.
        return LauncherApplicationAgent.getInstance().getMicroApplicationContext()
            .findServiceByInterface<TaskScheduleService>(TaskScheduleService::class.java.name)
    }

    // 上报任务，在任务调度服务中执行 reportTrackInner
    @MpaasClassInfo(BundleName = "multiplatform-phone-product_xui", ExportJarName = "unknown", Level = "container", Product = "智能交互xUI")
    class ReportRunnable(track: XTrack?, perfMap: Map<String, Any>, onlyPers: Boolean = false) :
        Runnable {
        /**
         * Holds the track copy taken by reportTrack or reportPerformance at scheduling time, not
         * the live entry in trackMap.
         */
        var track: XTrack? = track
            private set
        /**
         * Receives a toMap copy of the chat's timing map, so clearing the live map right after
         * scheduling does not empty this one.
         */
        var perfMap: Map<String, Any> = perfMap
            private set
        /**
         * True for reportPerformance: the event then carries no track JSON, and the chat's
         * performanceCalcMap entry is kept.
         */
        var onlyPers: Boolean = onlyPers
            private set

        override fun run() {
            // Any throwable from building or sending the event is logged here instead of escaping
            // into the scheduler's thread.
            try {
                reportTrackInner(track = track, onlyPers = onlyPers, perfMap = perfMap)
            } catch (t: Throwable) {
                logTrackError("reportTrack", t)
            }
        }
    }

    /**
     * 添加性能数据，已存在的键会被覆盖
     */
    fun addPerformance(sessionId: String, chatId: String, key: String, value: Any) {
        // The safe call makes this a no-op when startTrack hasn't created the map. With a map,
        // later writes replace earlier ones, so two writes of "t1" leave the second value.
        performanceMap[sessionId + "_" + chatId]?.put(key, value)
    }

    /**
     * 添加性能数据，已存在的键不会被覆盖
     */
    fun addPerformanceNoOverride(sessionId: String, chatId: String, key: String, value: Any) {
        val map = performanceMap[sessionId + "_" + chatId]
        // First write wins: if "t1" already holds 100, adding 200 leaves 100. With no map for the
        // key, nothing is stored.
        if (map != null && !map.containsKey(key)) {
            map[key] = value
        }
    }

    /**
     * 报告跟踪信息
     *
     * @param track 跟踪对象，包含需要报告的跟踪信息
     * @param perfMap 性能数据映射，默认为null
     * @param onlyPers 是否只报告性能相关信息，默认为false
     */
    private fun reportTrackInner(
        track: XTrack?,
        perfMap: Map<String, Any>? = null,
        onlyPers: Boolean = false
    ) {
        // && binds tighter than ||, so this returns on a null track, or on empty modules only when
        // perfMap is non-null and empty. A null perfMap with no modules still goes on to send.
        if (track == null || track.modules.isEmpty() && perfMap?.isEmpty() == true) {
            XLog.w("reportTrackInner", "track is null or modules is empty & perfMap is empty")
            return
        }
        logTrackInfo("startReportTrack thread ${Thread.currentThread().name}")
        val builder = AntEvent.Builder()
        // Same event ID, biz type and logger level as singleReport, so both kinds of report share
        // one event definition.
        builder.setEventID("1007334")
        builder.setBizType("lui")
        builder.setLoggerLevel(2)
        builder.addExtParam("sceneCode", track.sceneCode ?: "")
        builder.addExtParam("status", track.status?.value ?: "")
        builder.addExtParam("sessionId", track.sessionId ?: "")
        builder.addExtParam("chatId", track.chatId ?: "")
        builder.addExtParam("errorCode", track.errCode.toString())
        builder.addExtParam("errorMsg", track.errMsg ?: "")
        // Timing data and chatExt are added only when both IDs are set, because every lookup below
        // builds the sessionId_chatId key from them.
        if (track.sessionId != null && track.chatId != null) {
            // 添加 performanceMap 中的键值对到 AntEvent.Builder 中
            perfMap?.forEach { (key, value) ->
                // 将每个键值对添加为扩展参数
                XLog.d(TAG, "reportPerformanceMap: $key = ${TimeUtils.printTime(value)} ")
                // Each raw timing value is sent as its toString text under its own key, alongside
                // the derived costs below.
                builder.addExtParam(key, value.toString())
            }
            performanceCalcMap[track.sessionId + "_" + track.chatId]?.forEach { it ->
                var valueBegin: Any? = perfMap?.get(it.startKeyName)  // 优先从传入的perfMap中获取
                // A value from the snapshot wins. Only when it is absent is PersChatExtManager
                // asked, and a non-Long result from there becomes null.
                if (perfMap == null || valueBegin == null) {
                    // 如果perfMap中没有，再从PersChatExtManager中获取
                    valueBegin = PersChatExtManager.findPersValue(track.sessionId, track.chatId!!, it.categoryName, it.groupId, it.startKeyName) as? Long
                }
                var valueEnd: Any? = perfMap?.get(it.endKeyName)
                if (perfMap == null || valueEnd == null) {
                    valueEnd = PersChatExtManager.findPersValue(track.sessionId, track.chatId!!, it.categoryName, it.groupId, it.endKeyName) as? Long
                }
                if (valueBegin != null && valueEnd != null) {
                    // Both ends must be Long values: with start 1000 and end 1450 the cost is 450.
                    // A non-Long value taken from perfMap makes this cast throw
                    // ClassCastException, which ReportRunnable catches and logs.
                    val costValue = (valueEnd as Long) - (valueBegin as Long)
                    XLog.d(TAG, "performanceCalcMap: ${it.startKeyName} = ${valueBegin}, ${it.endKeyName} = ${valueEnd},  " +
                            "${it.costKeyName} = ${costValue} " +
                            " categoryName = ${it.categoryName.value} groupId = ${it.groupId} ")
                    // CHAT-category costs go straight into the event. Other categories are written
                    // back to PersChatExtManager under their groupId, before chatExt is read
                    // below.
                    if (it.categoryName == CATEGROY_NAME.CHAT) {
                        builder.addExtParam(it.costKeyName, costValue.toString())
                    } else {
                        PersChatExtManager.recordChatExt(track.sessionId, it.categoryName, track.chatId, it.groupId, it.costKeyName, costValue.toString(), true)
                    }
                } else {
                    // A pair with either end missing is skipped with a warning. Its mapping stays
                    // for a later report unless this is a full report.
                    XLog.w(TAG, "performanceCalcMap: ${it.startKeyName} or ${it.endKeyName} is null " +
                            " categoryName = ${it.categoryName.value} groupId = ${it.groupId} ")
                }
            }
            // Clears the live map rather than removing it, so addPerformance keeps recording for
            // this chat after a report.
            performanceMap[track.sessionId + "_" + track.chatId]?.clear()

            val allFlattenedData = PersChatExtManager.getAllFlattenedData(track.sessionId, track.chatId!!)
            XLog.i(TAG, "PersChatExtManager add chaExt =  ${allFlattenedData}")
            builder.addExtParam("chatExt", allFlattenedData)
        }
        if (!onlyPers) {
            // Only full reports attach the filtered track JSON and drop the chat's cost mappings.
            // Performance-only reports keep those mappings for the next run.
            val trackEnd = track.toJsonFiltered()
            builder.addExtParam("track", trackEnd)
            performanceCalcMap.remove(track.sessionId + "_" + track.chatId)
        }
        builder.build().send()
        // Serializes the track a second time just for this log line.
        logTrackInfo("reportTrackFinish: ${track.toJsonFiltered()}")
    }

    /**
     * 保存映射关系
     *
     * @param sessionId 会话ID
     * @param chatId 聊天ID
     * @param categoryName 类别名称
     * @param groupId 组ID
     * @param startKeyName 起始键名
     * @param endKeyName 结束键名
     * @param costKeyName 花费键名
     */
    fun saveMapping(
        sessionId: String,
        chatId: String,
        categoryName: CATEGROY_NAME,
        groupId: String,
        startKeyName: String,
        endKeyName: String,
        costKeyName: String
    ) {
        XLog.w(TAG, "saveMapping  $startKeyName $endKeyName $costKeyName $categoryName $groupId")
        // The list is copy-on-write, so reportTrackInner can iterate it on the scheduler thread
        // while new mappings are added here.
        val performanceCalcList = performanceCalcMap.getOrPut("$sessionId" + "_" + "$chatId") { CopyOnWriteArrayList() }
        val existingItems = performanceCalcList.filter {
            it.startKeyName == startKeyName &&
                    it.endKeyName == endKeyName &&
                    it.costKeyName == costKeyName &&
                    it.categoryName == categoryName &&
                    it.groupId == groupId
        }
        // Dedupes on all five fields, so the same start/end pair with a different costKeyName or
        // groupId is stored as a separate entry.
        if (existingItems.isEmpty()) {
            performanceCalcList.add(
                PerData(
                    categoryName = categoryName,
                    groupId = groupId,
                    startKeyName = startKeyName,
                    endKeyName = endKeyName,
                    costKeyName = costKeyName
                )
            )
        }
    }

    /**
     * 单次上报，非字符串的值以其类型名代替
     *
     * @param params 上报的参数
     */
    fun singleReport(params: Map<String, Any>) {
        val builder = AntEvent.Builder()
        builder.setEventID("1007334")
        builder.setBizType("lui")
        builder.setLoggerLevel(2)
        params.forEach { (key, value) ->
            builder.addExtParam(key, value as? String ?: "unknow type ${value::class.simpleName}")
        }
        builder.build().send()
        XLog.d(TAG, "singleReport: $params")
    }

    /**
     * 启动追踪
     *
     * @param sessionId 会话ID，用于标识追踪所属的会话
     * @param chatId 聊天ID，用于标识追踪所属的聊天窗口
     * @param queryType 查询类型
     * @param sceneCode 场景代码，用于分类追踪的场景
     */
    fun startTrack(
        sessionId: String,
        chatId: String,
        queryType: QUERY_TYPE,
        sceneCode: String
    ) {
        // 记录开始追踪的信息
        logTrackInfo(
            "startTrack",
            " sessionId= $sessionId ,chatId=$chatId, queryType=$queryType，sceneCode=$sceneCode"
        )

        // Reuses the track already stored for this key, so a repeated startTrack keeps earlier
        // modules and the first queryType. Only a newly created XTrack gets the logged-in user ID,
        // this chatId and this queryType.
        try {
            // 尝试从 trackMap 中获取现有的 track 对象
            val track = trackMap[sessionId + "_" + chatId] ?: XTrack(
                sessionId,
                sceneCode,
                XUIUtils.getLoginUserId()
            ).also {
                // 设置 chatId 和 queryType
                it.chatId = chatId
                it.queryType = queryType
            }
            // 将 track 对象设为当前追踪模型
            curTrackModel = track
            // 将 track 对象存储到 trackMap 中
            trackMap[sessionId + "_" + chatId] = track
            // Always installs a fresh empty timing map, discarding values recorded for this key
            // earlier. The cost mappings in performanceCalcMap are kept.
            performanceMap[sessionId + "_" + chatId] = mutableMapOf<String, Any>()
        } catch (e: Throwable) {
            // 记录追踪过程中的任何异常
            logTrackError("startTrack", e)
        }
    }

    /**
     * 将跟踪对象转换为过滤后的JSON字符串
     *
     * @return 返回转换为JSON字符串的过滤后跟踪数据
     */
    fun XTrack?.toJsonFiltered(): String {
        // 将过滤后的Map转换为JSON字符串
        val value = JSON.toJSONString(this?.toFilteredMap())
        return value
    }

    /**
     * 记录跟踪入口的方法。
     *
     * @param moduleName 模块名称，用于标识跟踪的模块。
     * @param sessionId 会话ID，用于关联用户的会话。
     * @param chatId 聊天ID，用于标识聊天的唯一性。
     * @param funcName 函数名，标识跟踪的函数名称。
     */
    fun trackIn(
        moduleName: MODULE_NAME,
        sessionId: String,
        chatId: String,
        funcName: String,
    ) {
        // Logs even when no track exists. addTrackModule then adds nothing for an unknown key.
        logTrackInfo(
            "trackIn",
            "moduleName=${moduleName.value}," + "funcName=$funcName，" + " sessionId=$sessionId, chatId=$chatId"
        )
        // 添加入口追踪模块
        addTrackModule(
            moduleName,
            sessionId,
            chatId,
            funcName,
            INVOKE_TYPE.INVOKE_IN.value
        )
    }

    /**
     * Pairs with trackIn for the same moduleName and funcName. Unlike trackProcess, each call
     * appends a separate module instead of merging into an existing one.
     */
    fun trackOut(
        moduleName: MODULE_NAME,
        sessionId: String,
        chatId: String,
        funcName: String,
        extMsg: String,
        errCode: Int,
        errMsg: String,
    ) {
        // The track keeps only the latest failure: a second failing call overwrites the first
        // call's code and message, and a later success does not reset the status.
        if (errCode != 0) {
            val track = getTrackModel(sessionId, chatId)
            track?.status = STATUS.STATUS_ERROR
            track?.errCode = errCode
            track?.errMsg = errMsg
        }
        val detailMsg =
            "moduleName=${moduleName.value}," + " funcName=$funcName, extMsg=$extMsg errCode=$errCode errMsg=$errMsg sessionId=$sessionId, chatId=$chatId"
        if (errCode != 0) {
            logTrackError("trackError", detailMsg)
        } else {
            // With errCode 0, closeSession and closeChat are logged as endTrack, so the end of a
            // chat stands apart from ordinary exits.
            if (listOf<String>("closeSession", "closeChat").contains(funcName)) {
                logTrackInfo("endTrack", detailMsg)
            } else {
                logTrackInfo("trackOut", detailMsg)
            }

        }

        // 添加出口追踪模块，并写入错误与扩展信息
        addTrackModule(
            moduleName,
            sessionId,
            chatId,
            funcName,
            INVOKE_TYPE.INVOKE_OUT.value,
            TrackManagerModuleFunction(errMsg, errCode, extMsg) as TrackModule.() -> Unit
        )
    }

    /** The out module's fields of trackOut (product_xui/TrackManagerModuleFunction). */
    @JvmStatic
    fun applyTrackOut(errMsg: String, errCode: Int, extMsg: String, module: TrackModule): Any {
        // These fields are set on the new out module itself, apart from the track-level error
        // set in trackOut.
        module.errMsg = errMsg
        module.errCode = errCode
        module.extMsg = extMsg
        return Unit
    }

    /** The default module step of addTrackModule (product_xui/XuiTrackSwitchFunction, op 3). */
    @JvmStatic
    fun runAddTrackModule(module: TrackModule): Any = Unit

    /**
     * 处理过程追踪。
     *
     * @param moduleName 模块名称，用于标识追踪的模块。
     * @param sessionId 会话ID，用于标识追踪的会话。
     * @param chatId 聊天ID，用于标识追踪的聊天记录。
     * @param funcName 函数名称，用于标识追踪的具体函数。
     * @param extMsg 扩展消息，用于传递额外的信息。
     * @param errCode 错误代码，默认为0，表示无错误。
     * @param errMsg 错误消息，默认为空字符串。
     * @param sign 签名，非空时写入过程模块，默认为空字符串。
     */
    fun trackProcess(
        moduleName: MODULE_NAME,
        sessionId: String,
        chatId: String,
        funcName: String,
        extMsg: String,
        errCode: Int = 0,
        errMsg: String = "",
        sign: String? = "",
    ) {
        logTrackInfo(
            "trackProcess",
            "moduleName=${moduleName.value}," + " funcName=$funcName，" + " sessionId=$sessionId, chatId=$chatId"
        )
        try {
            // 获取跟踪模型
            val track = getTrackModel(sessionId, chatId)
            // 检查跟踪模型是否存在
            if (track != null) {
                if (errCode != 0) {
                    track.status = STATUS.STATUS_ERROR
                    track.errCode = errCode
                    track.errMsg = errMsg
                }
                // The first INVOKE_PROCESS module for this moduleName is reused, so repeated calls
                // collect as SubProc entries under one module.
                val item = track.modules
                    .firstOrNull { it.moduleName == moduleName.value && it.invokeType == INVOKE_TYPE.INVOKE_PROCESS.value }
                // 查找指定的跟踪模块，如果不存在则创建新的
                val process = item ?: let {
                    logTrackInfo("trackProcess", "create new Process Module")
                    // A new module takes the first call's funcName, time and sign. Later calls
                    // only add SubProc entries and may replace the sign.
                    TrackModule(
                        moduleName.value,
                        INVOKE_TYPE.INVOKE_PROCESS.value,
                        System.currentTimeMillis(),
                        funcName,
                        sign
                    ).apply {
                        if (errCode != 0) {
                            track.errCode = errCode
                            track.errMsg = errMsg
                        }
                        track.modules.add(this)
                    }
                }
                // A null or empty sign keeps the previous one, so a sign given once survives later
                // calls that pass the default "".
                if (!sign.isNullOrEmpty()) {
                    // 有签名时更新签名
                    process.sign = sign
                }
                // 添加子进程跟踪信息
                process.subProc.add(
                    SubProc(
                        funcName,
                        System.currentTimeMillis(),
                        extMsg,
                        errCode,
                        errMsg
                    )
                )
            }
        } catch (e: Throwable) {
            // 捕获并记录任何异常
            logTrackError("trackProcess", e)
        }
    }

    /**
     * 记录跟踪错误的函数。
     * 该函数接收两个参数：功能名称和错误信息。
     * 它通过记录一个错误日志来跟踪错误，日志的前缀是 "XLog_"。
     *
     * @param funcName 错误发生的功能名称。
     * @param msg      错误的具体信息。
     */
    fun logTrackError(funcName: String, msg: String) {
        LoggerFactory.getTraceLogger().error("XLog_$TAG", "$funcName $msg")
    }

    /**
     * 记录跟踪错误的函数。
     *
     * @param funcName 函数名称，用于标识发生错误的函数。
     * @param e 抛出的异常实例，包含了错误的详细信息。
     */
    fun logTrackError(funcName: String, e: Throwable) {
        // 获取追踪日志记录器，并使用错误级别记录日志
        LoggerFactory.getTraceLogger().error("XLog_$TAG", funcName, e)
    }

    /**
     * 记录跟踪信息的函数。
     * 该函数接收两个参数：功能名称和信息内容。
     * 它通过记录一个信息日志来跟踪，日志的前缀是 "XLog_"。
     *
     * @param funcName 功能名称。
     * @param msg      具体信息。msg 默认为空字符串。
     */
    fun logTrackInfo(funcName: String, msg: String = "") {
        LoggerFactory.getTraceLogger().info("XLog_$TAG", "$funcName $msg")
    }

    /**
     * 仅上报性能数据，立即执行
     */
    fun reportPerformance(sessionId: String, chatId: String) {
        // Locks on the singleton, the same monitor reportTrack uses, so one report's
        // snapshot-and-clear cannot interleave with another's.
        synchronized(this) {
            // 拷贝当前性能数据和追踪模型后清空性能数据
            val handleMap = performanceMap[sessionId + "_" + chatId]?.toMap() ?: mapOf()
            // The track is copied but stays in trackMap, so tracing continues after a
            // performance-only report.
            val trackCopy = getTrackModel(sessionId, chatId)?.copy()
            performanceMap[sessionId + "_" + chatId]?.clear()
            // A delay of 0 runs the report on the scheduler's thread as soon as it allows, not on
            // the caller's thread.
            executeService.schedule(ReportRunnable(trackCopy, handleMap, true), "xui_monitor", 0, TimeUnit.SECONDS)

        }
    }

    /**
     * 上报追踪数据，延迟2秒执行
     */
    fun reportTrack(sessionId: String, chatId: String) {

        synchronized(this) {
            // 拷贝当前性能数据和追踪模型后清空
            val handleMap = performanceMap[sessionId + "_" + chatId]?.toMap() ?: mapOf()
            val track = getTrackModel(sessionId, chatId)
            val trackCopy = track?.copy()
            // Once the track is removed, trackIn and trackOut calls arriving during the 2-second
            // delay find no track and are dropped. The copy already taken is what gets reported.
            track?.let { clear(it) }
            performanceMap[sessionId + "_" + chatId]?.clear()
            executeService.schedule(ReportRunnable(trackCopy, handleMap), "xui_monitor", 2, TimeUnit.SECONDS)
        }
    }

    /**
     * 添加追踪模块
     * @param moduleName 模块名称
     * @param sessionId 会话ID
     * @param chatId 聊天ID
     * @param funcName 功能名称
     * @param invokeType 调用类型
     * @param block 对新模块的额外设置
     */
    private fun addTrackModule(
        moduleName: MODULE_NAME,
        sessionId: String,
        chatId: String,
        funcName: String,
        invokeType: String,
        block: TrackModule.() -> Unit = XuiTrackSwitchFunction(3) as TrackModule.() -> Unit
    ) {
        try {
            // An unknown key leaves track null, so no module is added and nothing is logged.
            val track = getTrackModel(sessionId, chatId)
            track?.run {
                this.modules.add(
                    TrackModule(
                        moduleName.value,
                        invokeType,
                        System.currentTimeMillis(),
                        funcName
                    ).apply(block)
                )
            }
        } catch (e: Throwable) {
            // Errors are logged under the calling funcName rather than this method's name.
            logTrackError(funcName, e)
        }
    }

    /** Drops a reported track so the next query of the same chat starts fresh. */
    private fun clear(track: XTrack) {
        // The identity check (===) resets the cache only when it holds this very track object. A
        // cached track of another chat is left in place.
        trackMap.remove(track.sessionId + "_" + track.chatId)
        if (curTrackModel === track) curTrackModel = null
    }

    /**
     * 获取追踪模型
     *
     * @param sessionId 会话ID，用于标识当前会话
     * @param chatId 聊天ID，用于标识当前聊天
     * @return 返回指定会话和聊天ID的追踪模型，如果不存在则返回null
     */
    private fun getTrackModel(sessionId: String, chatId: String): XTrack? {
        // 检查当前缓存的追踪模型是否与传入的参数匹配
        if (sessionId == curTrackModel?.sessionId && chatId == curTrackModel?.chatId) {
            // Fast path for the most recent startTrack. After starting "c3", a call for "c2" falls
            // through and still resolves via trackMap.
            return curTrackModel  // 如果匹配，则直接返回当前缓存的追踪模型
        }
        // 根据传入的参数从追踪映射中获取相应的追踪模型
        return trackMap[sessionId + "_" + chatId]
    }

    /**
     * 处理性能数据
     *
     * 该函数的目的是处理传入的性能数据，将其与现有的性能数据映射合并
     * 如果传入的键值对中的键在现有映射中不存在，则将其添加到映射中
     *
     * @param sessionId 会话ID，用于标识当前会话的唯一ID
     * @param chatId 聊天ID，用于标识当前聊天的唯一ID
     * @param params 性能数据的Map，包含了需要处理的键值对
     *
     */
    fun handlePerformanceData(
        sessionId: String,
        chatId: String?,
        params: Map<String, Any>?
    ) {
        // 尝试获取现有的性能数据映射
        val performanceMapValue = this.performanceMap[sessionId + "_" + chatId]
        // 遍历传入的性能数据键值对
        if (performanceMapValue != null) {
            // A null chatId still forms a key: "s1" with null gives "s1_null". With no map for the
            // key or with null params, nothing is merged, and existing keys are never overwritten.
            params?.forEach { (key, value) ->
                // 如果现有映射中不存在该键，则添加该键值对
                if (!performanceMapValue.containsKey(key)) {
                    performanceMapValue[key] = value
                }
            }
        }
    }
}
