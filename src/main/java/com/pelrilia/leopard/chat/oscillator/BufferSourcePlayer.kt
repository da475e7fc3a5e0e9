/*
 * Turns a JSON description of a decoded audio buffer into 16-bit PCM and plays it once or in a
 * loop through a static AudioTrack. play holds a lock while prepareAudio calls processAudioData,
 * which parses the channel arrays and the gain chain, resamples from the offset at the playback
 * rate, scales each frame by the clamped product of all gains and interleaves at most two output
 * channels. prepareAudio then sizes and fills the track, and either sets loop points or sets a
 * completion marker whose callback stops the track and notifies the finish listener. The track and
 * the playing flag are shared by play, stop and that callback.
 */
package com.pelrilia.leopard.chat.oscillator

import com.pelrilia.leopard.adapters.AutomationComparator
import com.pelrilia.leopard.adapters.AutomationMergeFunction
import android.annotation.SuppressLint
import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.AudioContext2Plugin
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min
import kotlin.math.pow

/**
 * 音频缓冲区播放器
 * 用于播放BufferSource解析后的音频数据
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
class BufferSourcePlayer(val plugin: AudioContext2Plugin) {
    /**
     * Logger from the global service loader, tagged with the companion's TAG.
     */
    private val logger = ServiceLoader.findGlobalService(Logger::class).tag(TAG)
    /**
     * Serializes play with stop, including the stop issued from the completion callback.
     */
    private val playLock = Any()

    /**
     * Null until prepareAudio builds it; set back to null by stop and when writing samples fails.
     */
    private var audioTrack: AudioTrack? = null
    /**
     * Volatile because stop reads and clears it, and stop may run from the completion callback on
     * another thread.
     */
    @Volatile
    private var isPlaying = false
    /**
     * Read inside the completion callback; volatile so a listener set from another thread is seen
     * there.
     */
    @Volatile
    private var listener: OnPlayFinishListener? = null

    /**
     *  计算当前时间点的增益值
     *  @param gain
     *  @param currentTime
     */
    fun calculateGainAtTime(gain: Gain, currentTime: Float): Float {
        // 如果没有自动化，则返回固定增益值
        if (gain.automation.isNullOrEmpty()) {
            // With no automation, the fixed value applies at every time.
            return gain.value
        }

        // 对自动化事件按时间排序
        gain.automation?.sortWith(AutomationComparator(AutomationMergeFunction()))

        // 查找当前时间所在的自动化段
        val firstAutomation = gain.automation!![0]

        // 如果当前时间早于第一个自动化点，返回初始值
        if (currentTime <= firstAutomation.time) {
            // At or before the first point, the base value is returned, not the first point's
            // value. The list is sorted in place on every call, and the segment search below
            // relies on ascending time order.
            return gain.value
        }

        // 寻找当前时间点所在的两个自动化点之间的区段
        for (i in 0 until gain.automation!!.size - 1) {
            // Each adjacent pair forms a segment, and the later point's type selects the curve
            // that leads to it.
            val current = gain.automation!![i]
            val next = gain.automation!![i + 1]

            // Bounds are inclusive, so a time equal to a shared point matches the earlier segment
            // first.
            if (currentTime >= current.time && currentTime <= next.time) {
                // 计算两点之间的进度 (0-1)
                val duration = next.time - current.time
                // Two points at the same time give zero duration, so the pair is skipped to avoid
                // dividing by zero and the search moves on.
                if (duration <= 0) continue

                // Example: current (time 1, value 1), next (time 3, value 0, linear), currentTime
                // 1.5 gives progress 0.25 and a result of 0.75.
                val progress = (currentTime - current.time) / duration

                // 根据自动化类型计算值
                when (next.type) {
                    "linear" -> {
                        // 线性插值
                        return current.value + (next.value - current.value) * progress
                    }
                    "exp" -> {
                        // 指数插值，避免除零
                        if (abs(current.value) < 0.0001f) return next.value
                        // Ratio raised to progress: current 1, next 0.25, progress 0.5 gives 1 ×
                        // 0.25^0.5 = 0.5. A near-zero start has no usable ratio, so the target
                        // value is returned instead.
                        return (current.value * (next.value / current.value).toDouble().pow(progress.toDouble())).toFloat()
                    }
                }
                // Only reached for types other than linear and exp; a set at either end holds the
                // earlier value. Otherwise the loop continues, and if no later segment matches,
                // the last point's value is returned.
                if (current.type == "set" || next.type == "set") {
                    // 保持当前点设置的值
                    return current.value
                }
            }
        }

        // 当前时间超过所有自动化点，返回最后一个值
        return gain.automation!![gain.automation!!.size - 1].value
    }

    /**
     * 计算所有增益节点在特定时间的综合效果
     * @param gainChain 增益节点链
     * @param currentTime 当前时间（秒）
     * @return 综合增益值（已限制在0-1范围内）
     */
    fun calculateTotalGain(gainChain: List<GainNode>?, currentTime: Float): Float {
        // Starts at unity, so a null or empty chain yields 1.
        var totalGain = 1.0f

        // Gains multiply in chain order, and nodes without a gain are skipped.
        gainChain?.forEach { gainNode ->
            gainNode.gain?.let { gain ->
                totalGain *= calculateGainAtTime(gain, currentTime)
            }
        }

        // Gains 0.5 and 0.8 give 0.4; gains 2 and 0.8 give 1.6, which is clamped to 1.
        return max(0f, min(1f, totalGain))
    }

    /**
     * 将浮点型音频样本转换为16位PCM格式
     * @param sample 浮点型音频样本值（-1到1范围）
     * @return 转换后的16位PCM样本值
     */
    fun floatToShortSample(sample: Float): Short {
        // 裁剪到-1到1范围
        val clamped = max(-1f, min(1f, sample))

        // 转换为16位PCM样本
        return (clamped * Short.MAX_VALUE).toInt().toShort()
    }

    /**
     * 获取声道配置
     * @param numberOfChannels 声道数量
     * @return 合适的声道配置常量
     */
    fun getChannelConfig(numberOfChannels: Int): Int {
        // Counts other than 1 or 2, including 0, fall back to stereo with a warning;
        // processAudioData likewise writes at most two channels.
        return when(numberOfChannels) {
            1 -> AudioFormat.CHANNEL_OUT_MONO
            2 -> AudioFormat.CHANNEL_OUT_STEREO
            else -> {
                logger.warn("不支持的声道数: $numberOfChannels, 使用立体声")
                AudioFormat.CHANNEL_OUT_STEREO
            }
        }
    }

    /**
     * 解析channels数据
     * @param channelsJson channels的JSON数组
     * @param numChannels 声道数量
     * @return 处理好的音频样本数组 [声道][样本]
     */
    fun parseChannelsData(channelsJson: JSONArray?, numChannels: Int): Array<FloatArray?> {
        // Null or empty input yields a zero-length array, which processAudioData treats as no
        // data.
        if (channelsJson == null || channelsJson.isEmpty()) {
            return arrayOfNulls(0)
        }

        // Slots are sized by the declared count, and JSON arrays beyond it are ignored. Example: a
        // count of 2 with one JSON array leaves slot 1 null, and that channel is played as
        // silence.
        val channelData = arrayOfNulls<FloatArray>(numChannels)
        val channelCount = min(numChannels, channelsJson.size)

        for (channelIndex in 0 until channelCount) {
            val channelArray = channelsJson.getJSONArray(channelIndex)
            if (channelArray != null) {
                // Each channel keeps its own length, so channels may differ in size.
                channelData[channelIndex] = FloatArray(channelArray.size)
                for (i in 0 until channelArray.size) {
                    channelData[channelIndex]!![i] = channelArray.getFloatValue(i)
                }
            }
        }

        return channelData
    }

    /**
     * 解析增益链数据
     * @param gainChainJson 增益链的JSON数组
     * @return 处理好的增益节点列表
     */
    fun parseGainChain(gainChainJson: JSONArray?): List<GainNode> {
        // The JSON order is kept, and calculateTotalGain multiplies in this order.
        val gainChain = mutableListOf<GainNode>()

        gainChainJson?.let { jsonArray ->
            for (i in 0 until jsonArray.size) {
                // Each entry must be an object that holds a "gain" object with a numeric value.
                val gainNodeJson = jsonArray.getJSONObject(i).getJSONObject("gain")
                val gainNode = GainNode()

                val gain = Gain().apply {
                    value = gainNodeJson.getFloatValue("value")

                    val automationJsonArray = gainNodeJson.getJSONArray("automation")
                    // An automation list is created only when the array is present; otherwise the
                    // Gain default stays. Points are stored in JSON order and sorted later, in
                    // calculateGainAtTime.
                    automationJsonArray?.let { automationArray ->
                        automation = mutableListOf()

                        for (j in 0 until automationArray.size) {
                            val automationJson = automationArray.getJSONObject(j)
                            val auto = Automation().apply {
                                time = automationJson.getFloatValue("time")
                                value = automationJson.getFloatValue("value")
                                type = automationJson.getString("type")
                            }
                            automation?.add(auto)
                        }
                    }
                }

                gainNode.gain = gain
                gainChain.add(gainNode)
            }
        }

        return gainChain
    }

    /**
     * 播放音频数据
     * @param audioDataJson 包含bufferData的JSON对象
     */
    fun play(audioDataJson: JSONObject) {
        // Holding the lock across preparation and start keeps stop from releasing the track
        // between them.
        synchronized(playLock) {
            // prepareAudio clears this flag when the write fails; any exception it throws
            // propagates out of play.
            isPlaying = true
            prepareAudio(audioDataJson)
            if (isPlaying) {
                // When canPlay refuses, the track stays built and filled but not started, until
                // stop releases it.
                if (AudioContext2Manager.canPlay(plugin)) {
                    audioTrack!!.play()
                } else {
                    logger.info("can not play")
                }
            }
        }
    }

    /**
     * 准备音频数据
     */
    fun prepareAudio(audioDataJson: JSONObject) {
        // 获取bufferData
        val bufferData = audioDataJson.getJSONObject("bufferData")
        val numberOfChannels = bufferData.getIntValue("numberOfChannels")
        val channelConfig = getChannelConfig(numberOfChannels)

        // 处理音频数据
        val audioSamples = processAudioData(audioDataJson)
        // An empty result aborts with an exception before any track is created. This covers no
        // channels, no samples, or nothing left after offset and rate.
        if (audioSamples.size == 0) {
            throw IllegalStateException("处理后的音频数据为空")
        }

        // 计算缓冲区大小 (16位PCM = 2字节/样本)
        val bufferSizeInBytes = audioSamples.size * 2

        // 创建AudioTrack
        audioTrack = AudioTrack(
            AudioManager.STREAM_MUSIC,
            bufferData.getIntValue("sampleRate"),
            channelConfig,
            AudioFormat.ENCODING_PCM_16BIT,
            bufferSizeInBytes,
            AudioTrack.MODE_STATIC
        )

        // 写入音频数据
        val written = audioTrack!!.write(audioSamples, 0, audioSamples.size)
        // write with a short array returns the count of shorts written, or a negative error code.
        logger.info("写入音频数据: $written samples, 期望: ${audioSamples.size}")

        // A zero or negative count releases the track, clears the state and throws, so play never
        // reaches the start step.
        if (written <= 0) {
            audioTrack!!.release()
            audioTrack = null
            isPlaying = false
            throw IllegalStateException("音频数据写入失败，返回码: $written")
        }

        // 处理循环播放
        if (audioDataJson.getBooleanValue("loop")) {
            // A looping track gets loop points and no completion marker, so the finish listener is
            // not called for it.
            setLoopPoints(audioDataJson, audioSamples.size)
        } else {
            // 添加播放完成监听器
            audioTrack!!.setPlaybackPositionUpdateListener(object : AudioTrack.OnPlaybackPositionUpdateListener {
                // The marker is set in frames: 2000 interleaved stereo shorts put it at frame
                // 1000, the end of the buffer. stop() here is this player's stop, which releases
                // the track before the listener is told.
                override fun onMarkerReached(track: AudioTrack) {
                    stop()
                    listener?.onFinish()
                }

                override fun onPeriodicNotification(track: AudioTrack) {
                }
            })

            // 设置播放完成标记点
            audioTrack!!.setNotificationMarkerPosition(audioSamples.size / audioTrack!!.channelCount)
        }
    }

    /**
     * 处理音频数据,应用offset、playbackRate和gain
     * @param audioDataJson 音频数据JSON
     * @return 处理后的音频样本数组
     */
    @SuppressLint("DefaultLocale")
    fun processAudioData(audioDataJson: JSONObject): ShortArray {
        // 解析基本参数
        val bufferData = audioDataJson.getJSONObject("bufferData")
        // The declared count sizes the parsed slots and caps the number of output channels.
        val numberOfChannels = bufferData.getIntValue("numberOfChannels")
        val channelsJson = bufferData.getJSONArray("channels")

        // 解析channels数据
        val channelData = parseChannelsData(channelsJson, numberOfChannels)

        if (channelData.isEmpty()) {
            logger.error("声道数据为空")
            return ShortArray(0)
        }

        // 计算有效的样本数量 - 使用所有声道中最长的一个
        var maxSamples = 0
        // The longest channel sets the frame count, and shorter channels read as silence past
        // their end.
        for (channel in channelData) {
            channel?.let {
                maxSamples = max(maxSamples, it.size)
            }
        }

        if (maxSamples == 0) {
            logger.error("没有有效的样本数据")
            return ShortArray(0)
        }

        // 获取playbackRate和offset参数
        val offsetInSeconds = audioDataJson.getFloatValue("offset")
        val playbackRate = audioDataJson.getFloatValue("playbackRate")

        // 应用offset - 计算偏移的样本索引
        val offsetInSamples = (offsetInSeconds * bufferData.getIntValue("sampleRate")).toInt()

        // 计算起始样本位置和有效样本数
        val startIndex = offsetInSamples.coerceIn(0, maxSamples - 1)
        // Offset 0.5 s at 44100 Hz is 22050 samples. With 44100 samples, start is 22050 and 22050
        // remain. Clamping to maxSamples - 1 always leaves at least one sample.
        val availableSamples = maxSamples - startIndex

        // 应用playbackRate计算最终样本数
        val effectiveSamples = (availableSamples / playbackRate).toInt()
        // The rate divides the count: 22050 available samples at rate 2 give 11025 output frames,
        // and at rate 0.5 they give 44100.
        if (effectiveSamples <= 0) {
            logger.warn("应用offset和playbackRate后没有可用样本")
            return ShortArray(0)
        }

        // 创建输出缓冲区
        val outputChannels = min(numberOfChannels, 2)
        // Only the first two channels are written; each output frame holds one sample per channel,
        // interleaved.
        val totalOutputSamples = effectiveSamples * outputChannels
        val audioSamples = ShortArray(totalOutputSamples)

        logger.info("音频处理: 原始样本=%$maxSamples, 偏移后样本=%$availableSamples, 播放速率=$playbackRate, 最终样本=$effectiveSamples")

        // 解析gain chain
        val gainChain = parseGainChain(audioDataJson.getJSONArray("gainChain"))

        // 根据playbackRate和offset调整采样索引
        for (sampleIndex in 0 until effectiveSamples) {
            // 根据播放速率和偏移计算真实的样本位置
            val srcPosition = startIndex + (sampleIndex * playbackRate)
            // The source position advances by playbackRate per output frame: start 22050 at rate
            // 1.5 puts frame 3 at 22054.5, so the index is 22054 and the fraction is 0.5.
            var srcIndex = srcPosition.toInt()
            var fraction = srcPosition - srcIndex

            // 确保不超过可用范围
            if (srcIndex >= maxSamples - 1) {
                // Positions at or past the last sample are held on it without interpolation.
                srcIndex = maxSamples - 1
                fraction = 0f
            }

            // 计算当前时间点的综合增益
            val currentTime = srcIndex / bufferData.getIntValue("sampleRate").toFloat()
            val totalGain = calculateTotalGain(gainChain, currentTime)

            // Every channel of a frame shares the same gain.
            for (channel in 0 until outputChannels) {
                // 线性插值获取样本
                var sampleValue = 0f

                // A missing or null channel, or an index past its end, contributes 0.
                if (channel < channelData.size && channelData[channel] != null) {
                    val currentSample = channelData[channel]!!

                    if (srcIndex < currentSample.size) {
                        sampleValue = currentSample[srcIndex]

                        // 如果有小数部分且不是最后一个样本，进行线性插值
                        if (fraction > 0 && srcIndex + 1 < currentSample.size) {
                            // Example: neighbours 0.2 and 0.6 with fraction 0.5 give 0.4.
                            sampleValue += (currentSample[srcIndex + 1] - sampleValue) * fraction
                        }
                    }
                }

                // 应用增益效果
                val gainAdjustedValue = sampleValue * totalGain

                // 转换为16位PCM
                val pcmValue = floatToShortSample(gainAdjustedValue)

                // 交错存储多声道数据
                val targetIndex = sampleIndex * outputChannels + channel
                if (targetIndex < totalOutputSamples) {
                    // In stereo, frame 3 channel 1 lands at index 7.
                    audioSamples[targetIndex] = pcmValue
                }
            }
        }

        return audioSamples
    }

    /**
     * 设置循环播放点
     */
    fun setLoopPoints(audioDataJson: JSONObject, totalSamples: Int) {
        val bufferData = audioDataJson.getJSONObject("bufferData")
        // Converts the interleaved count to frames per channel, and needs the track that
        // prepareAudio has just created.
        val framesPerChannel = totalSamples / audioTrack!!.channelCount

        val loopStartInSeconds = audioDataJson.getFloatValue("loopStart")
        val loopEndInSeconds = audioDataJson.getFloatValue("loopEnd")

        // 转换为帧索引
        var loopStartInFrames = (loopStartInSeconds * bufferData.getIntValue("sampleRate")).toInt()
        // Seconds are converted to frames by truncation.
        var loopEndInFrames = (loopEndInSeconds * bufferData.getIntValue("sampleRate")).toInt()

        // 确保循环点有效
        if (loopStartInFrames < 0) loopStartInFrames = 0
        // A missing, zero or oversized end loops to the end of the buffer.
        if (loopEndInFrames <= 0 || loopEndInFrames > framesPerChannel) {
            loopEndInFrames = framesPerChannel
        }
        // Example: loopStart 1.0 and loopEnd 0.5 at 44100 Hz give 44100 ≥ 22050, so the loop
        // restarts at 0 and ends at 22050.
        if (loopStartInFrames >= loopEndInFrames) {
            loopStartInFrames = 0
        }

        logger.info("设置循环点: 开始=%$loopStartInFrames, 结束=%$loopEndInFrames, 总帧数=%$framesPerChannel")

        // 设置循环
        val result = audioTrack!!.setLoopPoints(
            loopStartInFrames,
            loopEndInFrames,
            -1 // 无限循环
        )

        // AudioTrack returns 0 on success and an error code otherwise; a failure is only logged.
        if (result == 0) {
            logger.info("循环点设置成功")
        } else {
            logger.warn("循环点设置失败，错误码: $result")
        }
    }

    /**
     * 设置播放完成监听器
     */
    fun setPlayFinishListener(listener: OnPlayFinishListener?) {
        // Can be replaced at any time, and null stops notifications.
        this.listener = listener
    }

    /**
     * 停止播放
     */
    fun stop() {
        // The track is stopped only while flagged as playing, but it is always released, so a new
        // track needs another play. Repeated calls find no track and do nothing.
        synchronized(playLock) {
            audioTrack?.apply {
                if (isPlaying) {
                    stop()
                    isPlaying = false
                }
                release()
            }
            audioTrack = null
        }
    }

    /**
     * invokeComparator casts the merge function's result to Int, so any other result type throws a
     * ClassCastException.
     */
    companion object {
        private const val TAG = "BufferSourcePlayer"

        /** The automation sort's comparator (adapters piece). */
        @JvmStatic
        fun invokeComparator(merger: Function2<Any?, Any?, Any?>, a: Any?, b: Any?): Int = merger.invoke(a, b) as Int

        /**
         * Orders by ascending time through Float.compareTo, which puts -0.0 before 0.0 and NaN
         * after all other values.
         */
        @JvmStatic
        fun compareAutomationTime(a: Automation, b: Automation): Int = a.time.compareTo(b.time)
    }
}
