/*
 * Collects timing points and a few extra values for one author page session, reports them as one
 * event, and logs the durations between pairs of points. The companion keeps a map from session id
 * to AuthorMonitor: attach creates and registers a monitor, the named helpers look it up and store
 * either the current time or a given value under a fixed key, and submit(sessionId) adds the
 * report source and platform, removes the entry and submits it. The instance submit snapshots the
 * collected params and hands them to the base class. Then, when a switch allows, it computes the
 * durations off the caller's thread and writes them to the debug log. Every method first asks
 * PatchProxy through a static redirect field and, when the hook reports support, returns the
 * hook's result instead of running its own body.
 */
package com.alipay.multiplatform.common.mpaas_content_api.utils.monitor

import com.alipay.instantrun.ChangeQuickRedirect
import com.alipay.instantrun.PatchProxy
import com.alipay.multiplatform.common.mpaas_content_api.getPlatformName
import com.alipay.multiplatform.common.mpaas_content_api.utils.CoroutineUtils
import com.alipay.multiplatform.common.mpaas_content_api.utils.LogUtil
import com.alipay.multiplatform.common.mpaas_content_api.utils.ability.SwitchUtils

/**
 * The constructor is private, so instances come only from attach, which also registers them in
 * monitorMap; the session-keyed helpers in the companion reach only monitors created that way.
 */
class AuthorMonitor private constructor() : AbstractMonitor() {

    /**
     * Event id used when reporting; the getter returns the companion constant EVENT_ID unless the
     * redirect hook supplies a value.
     */
    override val eventId: String
        get() {
            // Redirect check repeated in each method here: when changeQuickRedirect is set and
            // PatchProxy.proxy reports isSupported, the hook's result replaces the body; otherwise
            // the normal code below runs. The string argument is passed to the hook as given.
            val patchRedirect = changeQuickRedirect
            if (patchRedirect != null) {
                val patchRet = PatchProxy.proxy(
                    this,
                    patchRedirect,
                    "10",
                    String::class.java
                )
                // An unsupported result is ignored and the default id is returned.
                if (patchRet.isSupported) {
                    return patchRet.result as String
                }
            }
            return AuthorMonitor.EVENT_ID
        }

    /**
     * 计算关键节点耗时并输出日志
     * 在异步线程中执行
     */
    private fun calculateAndLogMetrics(params: Map<String, Any>) {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val patchRet = PatchProxy.proxy(
                params,
                this,
                patchRedirect,
                "6",
                Map::class.java,
                Void.TYPE
            )
            // A supported redirect replaces this whole method, so neither the switch check nor the
            // asynchronous work takes place.
            val patchRetBool = patchRet.isSupported
            if (patchRetBool) {
                return
            }
        }
        // The switch is read on the caller's thread before anything is scheduled, so with printing
        // off no coroutine is launched and no metrics are computed.
        if (!SwitchUtils.LIV_AUTHOR_MONITOR_PRINT) {
            return
        }
        // Calculation and logging run inside the block given to CoroutineUtils.launchInDefault, so
        // submit returns without waiting. The params passed in therefore need to be a map that
        // nothing else changes later, which the snapshot in submit provides.
        CoroutineUtils.launchInDefault {
            try {
                val metrics = calculateMetrics(params)
                logMetrics(metrics)
            } catch (e: Exception) {
                // Any exception from calculation or logging stops here and is only logged, so a
                // malformed value never escapes the launched block.
                LogUtil.error(TAG, "calculateAndLogMetrics error: ${e.message}")
            }
        }
    }

    /**
     * 计算各关键节点的耗时
     */
    private fun calculateMetrics(params: Map<String, Any>): Map<String, Long?> {
        // A redirect result is cast unchecked to Map<String, Long?>, so the hook has to return
        // that shape.
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val patchRet = PatchProxy.proxy(
                params,
                this,
                patchRedirect,
                "7",
                Map::class.java,
                Map::class.java
            )
            val patchRetBool = patchRet.isSupported
            if (patchRetBool) {
                return patchRet.result as Map<String, Long?>
            }
        }

        /**
         * 从参数中获取时间值（毫秒时间戳）
         */
        fun getTime(params: Map<String, Any>, key: String): Long? {
            // The nested helpers read the same changeQuickRedirect as the members but pass null
            // instead of this as the receiver.
            val patchRedirect = changeQuickRedirect
            if (patchRedirect != null) {
                val patchRet = PatchProxy.proxy(
                    arrayOf<Any?>(
                        params,
                        key,
                        Map::class.java,
                        String::class.java,
                        Long::class.javaObjectType
                    ),
                    null,
                    patchRedirect,
                    "9"
                )
                val patchRetBool = patchRet.isSupported
                if (patchRetBool) {
                    return patchRet.result as Long?
                }
            }
            // Only Number values count: an Int, Long or Double timestamp is converted with toLong,
            // which truncates a Double (1700.9 becomes 1700). A missing key, a String or any other
            // type gives null.
            val value = params[key]
            return when (value) {
                is Number -> value.toLong()
                else -> null
            }
        }

        /**
         * 计算两个时间点的耗时（毫秒）
         * @param params 参数Map
         * @param endKey 结束时间key
         * @param startKey 开始时间key
         * @return 耗时（毫秒），如果时间点不存在则返回null
         */
        fun calcCost(params: Map<String, Any>, endKey: String, startKey: String): Long? {
            val patchRedirect = changeQuickRedirect
            if (patchRedirect != null) {
                val patchRet = PatchProxy.proxy(
                    arrayOf<Any?>(
                        params,
                        endKey,
                        startKey,
                        Map::class.java,
                        String::class.java,
                        String::class.java,
                        Long::class.javaObjectType
                    ),
                    null,
                    patchRedirect,
                    "8"
                )
                val patchRetBool = patchRet.isSupported
                if (patchRetBool) {
                    return patchRet.result as Long?
                }
            }
            // Both ends are looked up separately, and a missing or non-numeric value on either
            // side makes the whole cost null rather than zero.
            val endTime = getTime(params, endKey)
            val startTime = getTime(params, startKey)
            // No ordering is checked. End 1250 and start 1100 give 150; end 1100 and start 1250
            // give -150.
            return if (endTime != null && startTime != null) {
                endTime - startTime
            } else {
                null
            }
        }

        // mutableMapOf keeps insertion order, so the log lists the eleven entries in the numbered
        // order below. Every key is always present, holding null when its inputs are missing.
        val metrics = mutableMapOf<String, Long?>()
        // 1. 头部接口 Start: header_begin_rpc 到 create_time
        metrics["header_rpc_cost_start"] = calcCost(params, "header_begin_rpc", "create_time")
        // 2. 头部接口 End: header_finish_rpc 到 header_begin_rpc
        metrics["header_rpc_cost"] = calcCost(params, "header_finish_rpc", "header_begin_rpc")
        // 3. 头部渲染 Start: cube_header_begin_time 到 header_finish_rpc
        metrics["header_load_cost_start"] = calcCost(params, "cube_header_begin_time", "header_finish_rpc")
        // 4. 头部渲染 End: cube_header_end_time 到 cube_header_begin_time
        metrics["header_load_cost"] = calcCost(params, "cube_header_end_time", "cube_header_begin_time")
        // 5. Feeds接口 Start: feeds_begin_rpc 到 create_time
        metrics["feeds_rpc_cost_start"] = calcCost(params, "feeds_begin_rpc", "create_time")
        // 6. Feeds接口 End: feeds_finish_rpc 到 feeds_begin_rpc
        metrics["feeds_rpc_cost"] = calcCost(params, "feeds_finish_rpc", "feeds_begin_rpc")
        // 7. Feeds数据解析 Start: cube_data_start_time 到 feeds_finish_rpc
        metrics["feeds_analysis_cost_start"] = calcCost(params, "cube_data_start_time", "feeds_finish_rpc")
        // 8. Feeds数据解析 End: cube_data_end_time 到 cube_data_start_time
        metrics["feeds_analysis_cost"] = calcCost(params, "cube_data_end_time", "cube_data_start_time")
        // 9. Feeds渲染 Start: cube_feeds_begin_time 到 cube_data_end_time
        metrics["feeds_load_cost_start"] = calcCost(params, "cube_feeds_begin_time", "cube_data_end_time")
        // 10. Feeds渲染 End: cube_feeds_end_time 到 cube_feeds_begin_time
        metrics["feeds_load_cost"] = calcCost(params, "cube_feeds_end_time", "cube_feeds_begin_time")
        // 11. 整体渲染结束: max(cube_feeds_end_time, cube_header_end_time) 到 create_time
        val feedsEndTime = getTime(params, "cube_feeds_end_time")
        val headerEndTime = getTime(params, "cube_header_end_time")
        val createTime = getTime(params, "create_time")
        // All three times are required. With create_time 1000, cube_header_end_time 1600 and
        // cube_feeds_end_time 1900, maxOf picks 1900 and all_load_finish is 900. If either end
        // time is missing, the total is null even when the other end is known.
        if (feedsEndTime != null && headerEndTime != null && createTime != null) {
            val maxEndTime = maxOf(feedsEndTime, headerEndTime)
            metrics["all_load_finish"] = maxEndTime - createTime
        } else {
            // The null is stored explicitly so the key still appears in the log, shown as N/A.
            metrics["all_load_finish"] = null
        }
        return metrics
    }

    /**
     * 将计算结果输出到日志
     */
    private fun logMetrics(metrics: Map<String, Long?>) {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val patchRet = PatchProxy.proxy(
                metrics,
                this,
                patchRedirect,
                "11",
                Map::class.java,
                Void.TYPE
            )
            val patchRetBool = patchRet.isSupported
            if (patchRetBool) {
                return
            }
        }
        // Building and logging are wrapped so that an error while formatting or logging does not
        // reach the coroutine; calculateAndLogMetrics also catches, so this is a second guard.
        try {
            val logBuilder = StringBuilder()
            logBuilder.append("========== AuthorMonitor Performance Metrics ==========")
            // Each entry becomes two spaces, the key, a colon and either the value with an ms
            // suffix or N/A. Example: 150 gives "  header_rpc_cost: 150ms". Entries are appended
            // without line breaks, so the whole report goes out as one debug message.
            metrics.forEach { (key, value) ->
                val costStr = if (value != null) "${value}ms" else "N/A"
                logBuilder.append("  $key: $costStr")
            }
            logBuilder.append("=====")
            LogUtil.debug(TAG, logBuilder.toString())
        } catch (e: Exception) {
            LogUtil.error(TAG, "logMetrics error: ${e.message}")
        }
    }

    /**
     * The order of steps matters: the snapshot is taken first, then the base class submits the
     * event, and only afterwards are metrics computed from the snapshot.
     */
    override fun submit() {
        val patchRedirect = changeQuickRedirect
        if (patchRedirect != null) {
            val patchRet = PatchProxy.proxy(
                this,
                patchRedirect,
                "12",
                Void.TYPE
            )
            val patchRetBool = patchRet.isSupported
            if (patchRetBool) {
                return
            }
        }
        // toMap builds a new map, so the asynchronous calculation reads the values as they are at
        // this moment, unaffected by later changes to the monitor's own params.
        val params = this.params.toMap() // 复制参数用于计算
        super.submit()
        // Metrics are derived only after the event has gone to super.submit, so a disabled switch
        // or a calculation failure never affects the reported event.
        calculateAndLogMetrics(params)
    }

    companion object {
        /**
         * Static hook fields read by the redirect checks: changeQuickRedirect by the instance
         * members and the nested helpers, and companionChangeQuickRedirect by the companion
         * functions.
         */
        @JvmField
        var changeQuickRedirect: ChangeQuickRedirect? = null

        @JvmField
        var companionChangeQuickRedirect: ChangeQuickRedirect? = null

        private const val TAG = "AuthorMonitor"
        /**
         * Registry from session id to its live monitor. attach fills it, and submit(sessionId)
         * empties it for that session; a session with no entry turns every record helper into a
         * no-op.
         */
        private val monitorMap = mutableMapOf<String, AuthorMonitor>()

        /**
         * Returned by the eventId getter when no redirect applies.
         */
        const val EVENT_ID = "1007259"

        /**
         * Always creates a new monitor. Calling attach twice for one sessionId overwrites the map
         * entry, so later records and submit go to the newer monitor and the earlier one can no
         * longer be reached through these helpers.
         */
        fun attach(sessionId: String): AuthorMonitor {
            val patchRedirect = companionChangeQuickRedirect
            if (patchRedirect != null) {
                val patchRet = PatchProxy.proxy(
                    sessionId,
                    this,
                    patchRedirect,
                    "2",
                    String::class.java,
                    AuthorMonitor::class.java
                )
                val patchRetBool = patchRet.isSupported
                if (patchRetBool) {
                    return patchRet.result as AuthorMonitor
                }
            }
            // also registers the instance under sessionId before it is returned to the caller.
            return AuthorMonitor().also {
                monitorMap[sessionId] = it
            }
        }

        // 记录时间点
        // 点1: create_time
        fun startProcess(sessionId: String) {
            val patchRedirect = companionChangeQuickRedirect
            if (patchRedirect != null) {
                val patchRet = PatchProxy.proxy(
                    sessionId,
                    this,
                    patchRedirect,
                    "26",
                    String::class.java,
                    Void.TYPE
                )
                val patchRetBool = patchRet.isSupported
                if (patchRetBool) {
                    return
                }
            }
            // create_time is the start point of header_rpc_cost_start and feeds_rpc_cost_start and
            // the base of all_load_finish; without it those three metrics are null.
            recordCurrentTime(sessionId, "create_time")
        }

        // 记录时间点
        // 点2: header_begin_rpc, 头部接口开始调用
        fun header_begin_rpc(sessionId: String) {
            val patchRedirect = companionChangeQuickRedirect
            if (patchRedirect != null) {
                val patchRet = PatchProxy.proxy(
                    sessionId,
                    this,
                    patchRedirect,
                    "16",
                    String::class.java,
                    Void.TYPE
                )
                val patchRetBool = patchRet.isSupported
                if (patchRetBool) {
                    return
                }
            }
            // header_begin_rpc ends header_rpc_cost_start and starts header_rpc_cost.
            recordCurrentTime(sessionId, "header_begin_rpc")
        }

        // 记录时间点
        // 点3: header_finish_rpc, 头部接口完成调用
        fun header_finish_rpc(sessionId: String) {
            val patchRedirect = companionChangeQuickRedirect
            if (patchRedirect != null) {
                val patchRet = PatchProxy.proxy(
                    sessionId,
                    this,
                    patchRedirect,
                    "19",
                    String::class.java,
                    Void.TYPE
                )
                val patchRetBool = patchRet.isSupported
                if (patchRetBool) {
                    return
                }
            }
            // header_finish_rpc ends header_rpc_cost and starts header_load_cost_start. The cache
            // and quick variants further down store different keys and do not feed these metrics.
            recordCurrentTime(sessionId, "header_finish_rpc")
        }

        // 记录时间点
        // 点4: feeds_begin_rpc, feeds合并包接口开始调用
        fun feeds_begin_rpc(sessionId: String) {
            val patchRedirect = companionChangeQuickRedirect
            if (patchRedirect != null) {
                val patchRet = PatchProxy.proxy(
                    sessionId,
                    this,
                    patchRedirect,
                    "12",
                    String::class.java,
                    Void.TYPE
                )
                val patchRetBool = patchRet.isSupported
                if (patchRetBool) {
                    return
                }
            }
            // feeds_begin_rpc ends feeds_rpc_cost_start and starts feeds_rpc_cost.
            recordCurrentTime(sessionId, "feeds_begin_rpc")
        }

        // 记录时间点
        // 点4.5: feeds_begin_rpc_single, feeds接口开始调用
        fun feeds_begin_rpc_single(sessionId: String) {
            val patchRedirect = companionChangeQuickRedirect
            if (patchRedirect != null) {
                val patchRet = PatchProxy.proxy(
                    sessionId,
                    this,
                    patchRedirect,
                    "13",
                    String::class.java,
                    Void.TYPE
                )
                val patchRetBool = patchRet.isSupported
                if (patchRetBool) {
                    return
                }
            }
            // Stored under its own key, which calculateMetrics does not read; it only travels with
            // the submitted params.
            recordCurrentTime(sessionId, "feeds_begin_rpc_single")
        }

        // 记录时间点
        // 点5: feeds_finish_rpc, feeds数据开始处理
        fun feeds_finish_rpc(sessionId: String) {
            val patchRedirect = companionChangeQuickRedirect
            if (patchRedirect != null) {
                val patchRet = PatchProxy.proxy(
                    sessionId,
                    this,
                    patchRedirect,
                    "14",
                    String::class.java,
                    Void.TYPE
                )
                val patchRetBool = patchRet.isSupported
                if (patchRetBool) {
                    return
                }
            }
            // feeds_finish_rpc ends feeds_rpc_cost and starts feeds_analysis_cost_start.
            recordCurrentTime(sessionId, "feeds_finish_rpc")
        }

        // 记录时间点
        // 点5.5: feeds_finish_rpc_single, feeds接口开始处理
        fun feeds_finish_rpc_single(sessionId: String) {
            val patchRedirect = companionChangeQuickRedirect
            if (patchRedirect != null) {
                val patchRet = PatchProxy.proxy(
                    sessionId,
                    this,
                    patchRedirect,
                    "15",
                    String::class.java,
                    Void.TYPE
                )
                val patchRetBool = patchRet.isSupported
                if (patchRetBool) {
                    return
                }
            }
            // Like feeds_begin_rpc_single, it is part of the submitted params only, and no
            // duration uses it.
            recordCurrentTime(sessionId, "feeds_finish_rpc_single")
        }

        // 记录时间点
        // 点6: cube_data_start_time, cube 数据开始解析
        fun cube_data_start_time(sessionId: String) {
            val patchRedirect = companionChangeQuickRedirect
            if (patchRedirect != null) {
                val patchRet = PatchProxy.proxy(
                    sessionId,
                    this,
                    patchRedirect,
                    "7",
                    String::class.java,
                    Void.TYPE
                )
                val patchRetBool = patchRet.isSupported
                if (patchRetBool) {
                    return
                }
            }
            // Ends feeds_analysis_cost_start and starts feeds_analysis_cost.
            recordCurrentTime(sessionId, "cube_data_start_time")
        }

        // 记录时间点
        // 点7: cube_data_end_time, cube 数据结束解析
        fun cube_data_end_time(sessionId: String) {
            val patchRedirect = companionChangeQuickRedirect
            if (patchRedirect != null) {
                val patchRet = PatchProxy.proxy(
                    sessionId,
                    this,
                    patchRedirect,
                    "6",
                    String::class.java,
                    Void.TYPE
                )
                val patchRetBool = patchRet.isSupported
                if (patchRetBool) {
                    return
                }
            }
            // Ends feeds_analysis_cost and starts feeds_load_cost_start.
            recordCurrentTime(sessionId, "cube_data_end_time")
        }

        // 记录时间点
        // 点8: cube_header_begin_time, cube 头部开始解析
        fun cube_header_begin_time(sessionId: String) {
            val patchRedirect = companionChangeQuickRedirect
            if (patchRedirect != null) {
                val patchRet = PatchProxy.proxy(
                    sessionId,
                    this,
                    patchRedirect,
                    "10",
                    String::class.java,
                    Void.TYPE
                )
                val patchRetBool = patchRet.isSupported
                if (patchRetBool) {
                    return
                }
            }
            // Ends header_load_cost_start and starts header_load_cost.
            recordCurrentTime(sessionId, "cube_header_begin_time")
        }

        // 记录时间点
        // 点9: cube_header_end_time, cube 头部结束解析
        fun cube_header_end_time(sessionId: String) {
            val patchRedirect = companionChangeQuickRedirect
            if (patchRedirect != null) {
                val patchRet = PatchProxy.proxy(
                    sessionId,
                    this,
                    patchRedirect,
                    "11",
                    String::class.java,
                    Void.TYPE
                )
                val patchRetBool = patchRet.isSupported
                if (patchRetBool) {
                    return
                }
            }
            // Ends header_load_cost and is one of the two candidates for the later end time in
            // all_load_finish.
            recordCurrentTime(sessionId, "cube_header_end_time")
        }

        // 记录时间点
        // 点10: cube_feeds_begin_time, cube渲染开始
        fun cube_feeds_begin_time(sessionId: String) {
            val patchRedirect = companionChangeQuickRedirect
            if (patchRedirect != null) {
                val patchRet = PatchProxy.proxy(
                    sessionId,
                    this,
                    patchRedirect,
                    "8",
                    String::class.java,
                    Void.TYPE
                )
                val patchRetBool = patchRet.isSupported
                if (patchRetBool) {
                    return
                }
            }
            // Ends feeds_load_cost_start and starts feeds_load_cost.
            recordCurrentTime(sessionId, "cube_feeds_begin_time")
        }

        // 记录时间点
        // 点11: cube_feeds_end_time, cube渲染结束
        fun cube_feeds_end_time(sessionId: String) {
            val patchRedirect = companionChangeQuickRedirect
            if (patchRedirect != null) {
                val patchRet = PatchProxy.proxy(
                    sessionId,
                    this,
                    patchRedirect,
                    "9",
                    String::class.java,
                    Void.TYPE
                )
                val patchRetBool = patchRet.isSupported
                if (patchRetBool) {
                    return
                }
            }
            // Ends feeds_load_cost and is the other end-time candidate for all_load_finish.
            recordCurrentTime(sessionId, "cube_feeds_end_time")
        }

        // 记录其他参数
        // param: rpc_data_count, rpc 返回数据数量
        fun rpc_data_count(sessionId: String, count: Int) {
            val patchRedirect = companionChangeQuickRedirect
            if (patchRedirect != null) {
                val patchRet = PatchProxy.proxy(
                    arrayOf<Any?>(
                        sessionId,
                        count,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Void.TYPE
                    ),
                    this,
                    patchRedirect,
                    "24"
                )
                val patchRetBool = patchRet.isSupported
                if (patchRetBool) {
                    return
                }
            }
            // Counts go through record rather than recordCurrentTime, so the stored value is the
            // count passed in, not a time.
            record(sessionId, "rpc_data_count", count)
        }

        // 记录其他参数
        // param: card_data_count, 解析数据总数
        fun card_data_count(sessionId: String, count: Int) {
            val patchRedirect = companionChangeQuickRedirect
            if (patchRedirect != null) {
                val patchRet = PatchProxy.proxy(
                    arrayOf<Any?>(
                        sessionId,
                        count,
                        String::class.java,
                        Int::class.javaPrimitiveType,
                        Void.TYPE
                    ),
                    this,
                    patchRedirect,
                    "4"
                )
                val patchRetBool = patchRet.isSupported
                if (patchRetBool) {
                    return
                }
            }
            // Same path as rpc_data_count, stored under card_data_count.
            record(sessionId, "card_data_count", count)
        }

        /**
         * Stores the given id as a String under public_id; the call is dropped if the session was
         * never attached.
         */
        fun public_id(sessionId: String, publicId: String) {
            val patchRedirect = companionChangeQuickRedirect
            if (patchRedirect != null) {
                val patchRet = PatchProxy.proxy(
                    arrayOf<Any?>(
                        sessionId,
                        publicId,
                        String::class.java,
                        String::class.java,
                        Void.TYPE
                    ),
                    this,
                    patchRedirect,
                    "21"
                )
                val patchRetBool = patchRet.isSupported
                if (patchRetBool) {
                    return
                }
            }
            // Goes through record, so an unknown sessionId makes this a no-op.
            record(sessionId, "public_id", publicId)
        }

        /**
         * Same as public_id, but the value is stored under source_id.
         */
        fun source_id(sessionId: String, sourceId: String) {
            val patchRedirect = companionChangeQuickRedirect
            if (patchRedirect != null) {
                val patchRet = PatchProxy.proxy(
                    arrayOf<Any?>(
                        sessionId,
                        sourceId,
                        String::class.java,
                        String::class.java,
                        Void.TYPE
                    ),
                    this,
                    patchRedirect,
                    "25"
                )
                val patchRetBool = patchRet.isSupported
                if (patchRetBool) {
                    return
                }
            }
            record(sessionId, "source_id", sourceId)
        }

        /**
         * Time point stored under header_finish_quick_rpc; no duration in calculateMetrics reads
         * it.
         */
        fun header_finish_quick_rpc(sessionId: String) {
            val patchRedirect = companionChangeQuickRedirect
            if (patchRedirect != null) {
                val patchRet = PatchProxy.proxy(
                    sessionId,
                    this,
                    patchRedirect,
                    "17",
                    String::class.java,
                    Void.TYPE
                )
                val patchRetBool = patchRet.isSupported
                if (patchRetBool) {
                    return
                }
            }
            // Uses the same silent lookup as every time helper, so the point is lost if the
            // session was never attached or was already submitted.
            recordCurrentTime(sessionId, "header_finish_quick_rpc")
        }

        fun header_finish_quick_rpc_cache(sessionId: String) {
            val patchRedirect = companionChangeQuickRedirect
            if (patchRedirect != null) {
                val patchRet = PatchProxy.proxy(
                    sessionId,
                    this,
                    patchRedirect,
                    "18",
                    String::class.java,
                    Void.TYPE
                )
                val patchRetBool = patchRet.isSupported
                if (patchRetBool) {
                    return
                }
            }
            // Stored under header_finish_quick_rpc_cache and only carried with the submitted
            // params.
            recordCurrentTime(sessionId, "header_finish_quick_rpc_cache")
        }

        fun header_finish_rpc_cache(sessionId: String) {
            val patchRedirect = companionChangeQuickRedirect
            if (patchRedirect != null) {
                val patchRet = PatchProxy.proxy(
                    sessionId,
                    this,
                    patchRedirect,
                    "20",
                    String::class.java,
                    Void.TYPE
                )
                val patchRetBool = patchRet.isSupported
                if (patchRetBool) {
                    return
                }
            }
            // Stored under header_finish_rpc_cache, which is separate from header_finish_rpc, so
            // it does not close header_rpc_cost.
            recordCurrentTime(sessionId, "header_finish_rpc_cache")
        }

        /**
         * The method name and the stored key differ: the value is stored under public_app_type.
         */
        fun author_public_app_type(sessionId: String, value: String) {
            val patchRedirect = companionChangeQuickRedirect
            if (patchRedirect != null) {
                val patchRet = PatchProxy.proxy(
                    arrayOf<Any?>(
                        sessionId,
                        value,
                        String::class.java,
                        String::class.java,
                        Void.TYPE
                    ),
                    this,
                    patchRedirect,
                    "3"
                )
                val patchRetBool = patchRet.isSupported
                if (patchRetBool) {
                    return
                }
            }
            // Strings and counts share the Any-typed record path, so the key alone decides where
            // the value ends up.
            record(sessionId, "public_app_type", value)
        }

        /**
         * Passes the value through unchanged under the chinfo key.
         */
        fun chinfo(sessionId: String, chinfo: String) {
            val patchRedirect = companionChangeQuickRedirect
            if (patchRedirect != null) {
                val patchRet = PatchProxy.proxy(
                    arrayOf<Any?>(
                        sessionId,
                        chinfo,
                        String::class.java,
                        String::class.java,
                        Void.TYPE
                    ),
                    this,
                    patchRedirect,
                    "5"
                )
                val patchRetBool = patchRet.isSupported
                if (patchRetBool) {
                    return
                }
            }
            record(sessionId, "chinfo", chinfo)
        }

        /**
         * @param sessionId 会话ID
         * @param key param key
         * @param value param value
         *
         * allParam：
         *
         * "chinfo" 渠道ID
         * "source_id" 渠道值
         * "reportSource" 上报源 默认值KMP
         * "public_app_type" 纯星类型
         * "public_id" 纯星ID
         * "rpc_data_count" rpc 返回数据条数
         * "card_data_count" 解析数据成功总数
         */
        private fun record(sessionId: String, key: String, value: Any) {
            val patchRedirect = companionChangeQuickRedirect
            if (patchRedirect != null) {
                val patchRet = PatchProxy.proxy(
                    arrayOf<Any?>(
                        sessionId,
                        key,
                        value,
                        String::class.java,
                        String::class.java,
                        Any::class.java,
                        Void.TYPE
                    ),
                    this,
                    patchRedirect,
                    "22"
                )
                val patchRetBool = patchRet.isSupported
                if (patchRetBool) {
                    return
                }
            }
            // An unknown or already submitted session returns silently, so calls made before
            // attach or after submit(sessionId) are dropped.
            val monitor = monitorMap[sessionId] ?: return
            // Storing the value, including what happens with a repeated key, is left to the base
            // monitor's record.
            monitor.record(key, value)
        }

        private fun recordCurrentTime(sessionId: String, key: String) {
            val patchRedirect = companionChangeQuickRedirect
            if (patchRedirect != null) {
                val patchRet = PatchProxy.proxy(
                    arrayOf<Any?>(
                        sessionId,
                        key,
                        String::class.java,
                        String::class.java,
                        Void.TYPE
                    ),
                    this,
                    patchRedirect,
                    "23"
                )
                val patchRetBool = patchRet.isSupported
                if (patchRetBool) {
                    return
                }
            }
            // Silent drop as in record; the time itself is taken by the base monitor's
            // recordCurrentTime when this runs, so each call site decides which moment a point
            // stands for.
            val monitor = monitorMap[sessionId] ?: return
            monitor.recordCurrentTime(key)
        }

        // 补充上报源与平台后上报，并移除该会话的监控
        fun submit(sessionId: String) {
            val patchRedirect = companionChangeQuickRedirect
            if (patchRedirect != null) {
                val patchRet = PatchProxy.proxy(
                    sessionId,
                    this,
                    patchRedirect,
                    "27",
                    String::class.java,
                    Void.TYPE
                )
                val patchRetBool = patchRet.isSupported
                if (patchRetBool) {
                    return
                }
            }
            // Both records must run before the remove below, because record finds the monitor
            // through monitorMap and would find nothing afterwards.
            record(sessionId, "reportSource", "KMP")
            record(sessionId, "platform", getPlatformName())
            // remove both unregisters and returns the monitor, so a second submit for the same
            // session finds nothing and returns, and a monitor cannot be submitted twice this way.
            val monitor = monitorMap.remove(sessionId) ?: return
            // Runs the instance submit, which reports the event and may then log metrics
            // asynchronously.
            monitor.submit()
        }
    }
}
