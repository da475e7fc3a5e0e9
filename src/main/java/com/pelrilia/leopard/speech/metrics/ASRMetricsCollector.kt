/*
 * Gathers timing marks and counters for one speech-recognition session and turns them into two
 * metric maps sent to the performance monitor under ids 4128 and 4127. Callers feed it as
 * recording runs: press time, recording start, microphone result, first PCM frame, frame and
 * sample counts, first response and stop. collectGrpcMetrics copies the gRPC client's own timings
 * and counters. Each report method skips when its start mark is still zero, adds a duration only
 * when the marks it needs are present, and logs the map it sent. Nothing here clears the fields,
 * so the first-only marks keep their first value for the life of the instance.
 */
package com.pelrilia.leopard.speech.metrics

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.PerfMonitorManager
import com.pelrilia.leopard.speech.grpc.LPASRGRPCClient
import com.pelrilia.leopard.spi.api.ServiceLoader

/**
 * ASR 录音链路指标采集器
 *
 * 采集与录音、麦克风、gRPC 相关的性能指标，gRPC 指标通过 4128 上报，录音指标通过 4127 上报。
 *
 * 通用字段：
 * - sessionId: 用户会话ID
 * - asrType: ASR类型, 固定为 new
 * - inputMode: 语音输入模式
 * - resultType: 结果类型, 默认 normal
 *
 * 4128 gRPC 指标：
 * - grpcConnectCost: gRPC stream 创建耗时(ms)
 * - grpcStreamOpenCost: gRPC Stream 打开耗时(ms) = onInitHeaders - 初始化开始
 * - recordToFirstGrpcSendCost: 录音开始→首帧 Audio 通过 gRPC 发出的耗时(ms)
 * - grpcFirstSendToResponseCost: gRPC 首次 send → 首次响应耗时(ms)
 * - grpcSendFailCount: gRPC 发送失败次数
 * - grpcTotalSendFrames: 总发送帧数
 * - grpcErrorCode: gRPC 错误码
 *
 * 4127 录音 + 麦克风指标：
 * - micOpenCost: 麦克风打开耗时(ms)
 * - micOpenSuccess: 麦克风是否成功打开
 * - recordDuration: 录音时长(ms)
 * - micStartToFirstFrameCost: 录音开始到首帧音频的耗时(ms)
 * - pressToFirstFrameCost: 按下到首帧音频的耗时(ms)
 * - audioFrameDropRate: 音频帧丢帧率
 * - audioIntegrityRatio: 音频完整率
 */
@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
class ASRMetricsCollector {

    private var logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("ASRMetricsCollector")

    // ============ gRPC 指标 ============
    private var grpcInitStartTimeMs: Long = 0L
    /**
     * Filled only by collectGrpcMetrics, so all gRPC fields stay zero until it has run at least
     * once.
     */
    private var grpcStreamCreateCostMs: Long = 0L
    private var grpcOnInitHeadersTimeMs: Long = 0L
    private var grpcFirstSendAudioTimeMs: Long = 0L
    private var grpcFirstResponseTimeMs: Long = 0L
    private var grpcSendFailCount: Int = 0
    private var grpcErrorCode: Int = 0
    private var grpcTotalSendCount: Int = 0

    // ============ 麦克风指标 ============
    private var micOpenCostMs: Long = 0L
    private var micOpenSuccess: Boolean = false

    // ============ 录音指标 ============
    private var recordingStartTimeMs: Long = 0L
    private var recordingStopTimeMs: Long = 0L
    private var pressTimeMs: Long = 0L  // 用户按下的时间
    private var firstPcmFrameTimeMs: Long = 0L
    private var hasFirstPcmFrame: Boolean = false


    // ============ 帧/采样统计 ============
    private var actualFrameCount: Int = 0
    private var totalSamplesRead: Long = 0L  // 读取的总采样数

    // ============ 状态指标 ============
    var inputMode: String = ""
    /**
     * Both mode fields are set from outside and copied unchanged into both reports.
     */
    var resultType: String = "normal"

    /**
     * 从 gRPC 客户端同步指标
     */
    fun collectGrpcMetrics(client: LPASRGRPCClient) {
        grpcInitStartTimeMs = client.getInitStartTimeMs()
        grpcStreamCreateCostMs = client.getStreamCreateCostMs()
        grpcOnInitHeadersTimeMs = client.getOnInitHeadersTimeMs()
        grpcFirstSendAudioTimeMs = client.getFirstSendAudioTimeMs()
        // The response time is kept if it is already set, either by markGrpcFirstResponse or an
        // earlier sync, so the earliest mark wins; every other field is overwritten on each call.
        if (grpcFirstResponseTimeMs == 0L) {
            grpcFirstResponseTimeMs = client.getFirstResponseTimeMs()
        }
        grpcSendFailCount = client.getSendFailCount()
        grpcTotalSendCount = client.getTotalSendCount()
        grpcErrorCode = client.getErrorCode()
    }

    /**
     * 音频帧捕获回调
     */
    fun incrementFrameCount() {
        // This count is only read by the frame drop rate in reportRecordingMetrics.
        actualFrameCount++
    }

    /**
     * 累计读取的总采样数
     */
    fun incrementTotalSamples(count: Int) {
        // This running total is compared against the 16 kHz expectation in reportRecordingMetrics.
        totalSamplesRead += count
    }

    /**
     * 首次 PCM 帧到达回调
     */
    fun markFirstPcmFrame() {
        // Only the first call records a time; later frames leave it unchanged.
        if (!hasFirstPcmFrame) {
            hasFirstPcmFrame = true
            firstPcmFrameTimeMs = System.currentTimeMillis()
        }
    }

    /**
     * 记录首次收到 gRPC 响应的时间
     */
    fun markGrpcFirstResponse() {
        if (grpcFirstResponseTimeMs == 0L) {
            grpcFirstResponseTimeMs = System.currentTimeMillis()
        }
    }

    /**
     * 记录麦克风打开结果
     */
    fun markMicOpen(costMs: Long, success: Boolean) {
        micOpenCostMs = costMs
        micOpenSuccess = success
    }

    /**
     * 记录用户按下时间
     */
    fun markPressTime(timeMs: Long) {
        // The press time is only used for pressToFirstFrameCost, and only when it is positive.
        pressTimeMs = timeMs
    }

    /**
     * 记录录音开始时间
     */
    fun markRecordingStart(timeMs: Long) {
        recordingStartTimeMs = timeMs
    }

    /**
     * 记录录音结束时间
     */
    fun markRecordingStop() {
        // Only the first stop is kept, so repeated stop calls do not extend the recorded duration.
        if (recordingStopTimeMs == 0L) {
            recordingStopTimeMs = System.currentTimeMillis()
        }
    }

    /**
     * 上报 4128 gRPC 指标，gRPC 未初始化时跳过
     */
    fun reportGrpcMetrics(sessionId: String) {
        // A zero start time means collectGrpcMetrics never ran or the client gave no start time,
        // so nothing is sent.
        if (grpcInitStartTimeMs == 0L) {
            logger.info("reportGrpcMetrics: skip, grpc not initialized")
            return
        }
        val params = HashMap<String, String>()
        params["sessionId"] = sessionId
        params["asrType"] = "new"  // ASR类型, 固定为 new
        params["inputMode"] = inputMode
        params["resultType"] = resultType
        params["grpcConnectCost"] = grpcStreamCreateCostMs.toString()
        if (grpcOnInitHeadersTimeMs > 0 && grpcInitStartTimeMs > 0) {
            params["grpcStreamOpenCost"] = (grpcOnInitHeadersTimeMs - grpcInitStartTimeMs).toString()
        }
        // 相对录音开始时间的耗时
        if (grpcFirstSendAudioTimeMs > 0 && recordingStartTimeMs > 0) {
            // For example, a first send at 1200 and a recording start at 1000 give 200; this is
            // skipped if either mark is zero.
            params["recordToFirstGrpcSendCost"] = (grpcFirstSendAudioTimeMs - recordingStartTimeMs).toString()
        }
        // gRPC 首次 send → 服务端响应的耗时
        if (grpcFirstResponseTimeMs > 0 && grpcFirstSendAudioTimeMs > 0) {
            params["grpcFirstSendToResponseCost"] = (grpcFirstResponseTimeMs - grpcFirstSendAudioTimeMs).toString()
        } else {
            // Unlike the other two costs, this key is always present and falls back to 0 when
            // either mark is missing.
            params["grpcFirstSendToResponseCost"] = "0"  // 无效则默认 0
        }
        params["grpcSendFailCount"] = grpcSendFailCount.toString()
        params["grpcTotalSendFrames"] = grpcTotalSendCount.toString()
        params["grpcErrorCode"] = grpcErrorCode.toString()

        PerfMonitorManager.commonCount("4128", 1, params)
        logger.info("reportGrpcMetrics: $params")
    }

    /**
     * 上报 4127 录音 + 麦克风指标
     *
     * 只要 recordingStartTimeMs 有效即可上报；尚未记录停止时间时，以当前时间计算录音时长。
     */
    fun reportRecordingMetrics(sessionId: String) {
        if (recordingStartTimeMs == 0L) {
            logger.info("reportRecordingMetrics: skip, recording not started")
            return
        }
        val params = HashMap<String, String>()
        params["sessionId"] = sessionId
        params["asrType"] = "new"
        params["inputMode"] = inputMode
        params["resultType"] = resultType
        // 麦克风
        params["micOpenCost"] = micOpenCostMs.toString()
        params["micOpenSuccess"] = micOpenSuccess.toString()
        // 录音
        val stopTime = if (recordingStopTimeMs > recordingStartTimeMs) recordingStopTimeMs else System.currentTimeMillis()
        val duration = stopTime - recordingStartTimeMs
        params["recordDuration"] = duration.toString()
        // 录音开始到首帧音频的耗时
        if (hasFirstPcmFrame && recordingStartTimeMs > 0) {
            // firstPcmFrameTimeMs comes from System.currentTimeMillis, so the start and press
            // times passed in must use the same clock for these differences to hold.
            params["micStartToFirstFrameCost"] = (firstPcmFrameTimeMs - recordingStartTimeMs).toString()
        }
        // 按下到首帧音频的耗时
        if (hasFirstPcmFrame && pressTimeMs > 0) {
            params["pressToFirstFrameCost"] = (firstPcmFrameTimeMs - pressTimeMs).toString()
        }
        // 帧丢包率（预期帧数 = 录音时长/20ms）
        val expectedFrameCount = duration / 20
        if (expectedFrameCount > 0L) {
            val frameDropRate = ((expectedFrameCount - actualFrameCount).toFloat() / expectedFrameCount).coerceAtLeast(0f)
            params["audioFrameDropRate"] = String.format("%.4f", frameDropRate)
        }
        // 音频完整率（采集采样数 vs 预期采样数(16kHz)）
        val expectedSamples = duration * 16000 / 1000
        if (expectedSamples > 0L) {
            val audioIntegrityRatio = totalSamplesRead.toFloat() / expectedSamples
            params["audioIntegrityRatio"] = String.format("%.4f", audioIntegrityRatio)
        }

        // Each report counts one event under its id, with the whole map attached.
        PerfMonitorManager.commonCount("4127", 1, params)
        logger.info("reportRecordingMetrics: $params")
    }
}
