/*
 * Synthesizes a tone from a JSON description and plays it once through an AudioTrack. play parses
 * the frequency track and the gain chain into pairs of an initial value and a
 * MultiSegmentEnvelope, picks a clamped duration, and hands off to generateSound, which renders
 * the whole clip into 16-bit mono PCM and plays it in static mode. The isPlaying flag and
 * playbackLock are shared by play, the rendering loop and stop: play refuses a second call until
 * stop clears the flag, and a stop during rendering makes the render return null. When the end
 * marker is reached the track is stopped and the finish listener is notified.
 */
package com.pelrilia.leopard.chat.oscillator

import android.media.AudioFormat
import android.media.AudioManager
import android.media.AudioTrack
import android.text.TextUtils
import android.util.Pair
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.AudioContext2Plugin
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import kotlin.math.max
import kotlin.math.min
import kotlin.math.sin

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api",
    Level = "product", Product = "默认业务")
class OscillatorPlayer(val plugin: AudioContext2Plugin) {

    private val logger = ServiceLoader.findGlobalService(Logger::class).tag("OscillatorPlayer")

    private var audioTrack: AudioTrack? = null

    /**
     * Volatile because the rendering loop reads it without the lock while stop may clear it from
     * another thread.
     */
    @Volatile private var isPlaying = false

    /**
     * Guards the isPlaying check-and-set in play and the creation and release of audioTrack.
     */
    private val playbackLock = Any()

    /**
     * Phase is one cycle as a fraction in [0, 1); e.g. 0.25 gives 1.0.
     */
    fun generateSineWave(phase: Double): Double {
        return sin(2 * Math.PI * phase)
    }

    /**
     * The first half of each cycle is +1 and the second half is -1.
     */
    fun generateSquareWave(phase: Double): Double {
        return if (phase < 0.5) 1.0 else -1.0
    }

    /**
     * Rises linearly from -1 at phase 0 toward 1 as phase nears 1; e.g. 0.5 gives 0.
     */
    fun generateSawtoothWave(phase: Double): Double {
        return 2 * phase - 1
    }

    /**
     * Peaks at phase 0.25 and bottoms at 0.75; e.g. 0.5 gives 0.
     */
    fun generateTriangleWave(phase: Double): Double {
        return if (phase < 0.25) {
            4 * phase  // 0 到 1
        } else if (phase < 0.75) {
            2 - 4 * phase  // 1 到 -1
        } else {
            -4 + 4 * phase  // -1 到 0
        }
    }

    /**
     * Renders every sample up front, evaluating envelopes at time i / 44100 seconds, and returns
     * null as soon as stop has cleared isPlaying.
     */
    fun generateCompleteAudioData(
        frequencyEnvelope: Pair<Double?, MultiSegmentEnvelope>,
        totalSamples: Int,
        type: String,
        gainEnvelopes: List<Pair<Double?, MultiSegmentEnvelope>>
    ): ShortArray? {
        val audioData = ShortArray(totalSamples)
        // Phase is accumulated per sample rather than derived from time, so a frequency change
        // keeps the waveform continuous.
        var phase = 0.0

        for (i in 0 until totalSamples) {
            if (!isPlaying) {
                return null
            }
            val time = i / SAMPLE_RATE.toDouble()

            // 计算组合gain
            var gain = 1.0
            // With no gain stages the gain stays 1.0, so the waveform plays at full scale.
            gainEnvelopes.forEach {
                val initialValue = it.first ?: 1.0
                it.second.insetInitValueIfNeeded(initialValue)
                // Each gain stage contributes its envelope value, which starts at its initial value
                // (1.0 when null), so stages multiply, e.g. 0.5 and 2.0 give 1.0.
                gain *= it.second.getValue(time)
            }

            // 生成波形，未知类型只输出 gain
            val rawValue = when (type) {
                "sine" -> generateSineWave(phase)
                "square" -> generateSquareWave(phase)
                "sawtooth" -> generateSawtoothWave(phase)
                "triangle" -> generateTriangleWave(phase)
                else -> 1.0
            }

            // 应用gain并转换为16位PCM
            val sample = (rawValue * gain * Short.MAX_VALUE)
                .coerceIn(Short.MIN_VALUE.toDouble(), Short.MAX_VALUE.toDouble()).toInt().toShort()
            // The sample is scaled to 32767 and clamped, so an overall gain above 1 clips instead
            // of wrapping; e.g. 1.0 * 1.5 * 32767 becomes 32767.
            audioData[i] = sample

            // Frequency falls back to 440 when the JSON value is null, and stays constant at the
            // initial value if the envelope is empty.
            val initialValue = frequencyEnvelope.first ?: 440.0
            frequencyEnvelope.second.insetInitValueIfNeeded(initialValue)
            val currentFrequency = if (frequencyEnvelope.second.isEmpty()) {
                initialValue
            } else {
                frequencyEnvelope.second.getValue(time)
            }

            // 更新相位
                val phaseIncrement = currentFrequency / SAMPLE_RATE
                // The increment is the fraction of a cycle per sample; e.g. 441 Hz adds 0.01,
                // giving 100 samples per cycle.
                phase += phaseIncrement
                // Wrapping keeps phase in [0, 1), the range the wave functions expect.
                phase %= 1.0

        }

        return audioData
    }

    /**
     * Volatile because it is read from the AudioTrack marker callback.
     */
    @Volatile private var listener : OnPlayFinishListener? = null

    /**
     * Sample count is duration times rate; e.g. 1000 ms gives 44100 samples.
     */
    fun generateSound(
        frequencyEnvelope: Pair<Double?, MultiSegmentEnvelope>,
        durationMs: Double,
        type: String,
        gainEnvelopes: List<Pair<Double?, MultiSegmentEnvelope>>
    ) {
        // 计算总样本数
        val totalSamples = (SAMPLE_RATE * (durationMs / 1000f)).toInt()

        // A duration that yields zero samples ends playback at once without calling the finish
        // listener.
        if (totalSamples == 0) {
            stop()
            return
        }

        // 生成完整音频数据
        val audioData = generateCompleteAudioData(
            frequencyEnvelope = frequencyEnvelope,
            totalSamples = totalSamples,
            type = type,
            gainEnvelopes = gainEnvelopes
        )

        // Rendering runs outside the lock so stop can interrupt it; the flag is rechecked here
        // because stop may have run meanwhile.
        synchronized(playbackLock) {
            if (!isPlaying || audioData == null) {
                stop()
                return
            }

            // Static mode needs the buffer to hold the whole clip; e.g. 44100 samples need 88200
            // bytes.
            val minBufferSize = audioData.size * 2  // 每个short占2字节

            audioTrack = AudioTrack(
                AudioManager.STREAM_MUSIC,
                SAMPLE_RATE,
                AudioFormat.CHANNEL_OUT_MONO,
                AudioFormat.ENCODING_PCM_16BIT,
                minBufferSize,
                AudioTrack.MODE_STATIC
            )

            // On completion the track is released through stop before the listener is told.
            audioTrack?.setPlaybackPositionUpdateListener(object: AudioTrack.OnPlaybackPositionUpdateListener {
                override fun onMarkerReached(track: AudioTrack?) {
                    stop()
                    listener?.onFinish()
                }

                override fun onPeriodicNotification(track: AudioTrack?) {}

            })
            // The marker sits at the last frame, so it fires only after the whole clip has played.
            audioTrack?.notificationMarkerPosition = audioData.size

            // 写入数据到AudioTrack
            val written : Int = audioTrack?.write(audioData, 0, audioData.size) ?: 0
            // A partial write counts as failure; the track is released before throwing, and play's
            // catch calls stop again.
            if (written != audioData.size) {
                stop()
                throw RuntimeException("audio play failed: write failed")
            }
            // When canPlay refuses, the track stays loaded but unstarted and isPlaying remains
            // true until stop is called.
            if (AudioContext2Manager.canPlay(plugin)) {
                audioTrack?.play()
            } else {
                logger.info("can not play")
            }
        }

    }

    /**
     * Always appends exactly one pair, even without automation, and returns the largest automation
     * time or null when there is no automation array; segments of unknown type are skipped but
     * their time still counts.
     */
    fun parserEnvelopes(envelopes: MutableList<Pair<Double?, MultiSegmentEnvelope>>,
                                 envelopeJSON: JSONObject): Double? {
        val envelope = MultiSegmentEnvelope()
        val initialValue: Double? = envelopeJSON.getDouble("value")
        envelopes.add(Pair(initialValue, envelope))
        val gainTrackJsonArray = envelopeJSON.getJSONArray("automation") ?: return null
        var maxTime : Double? = null
        for (i in 0 until gainTrackJsonArray.size) {
            val segment = gainTrackJsonArray.getJSONObject(i)
            val value: Double? = segment.getDouble("value")
            val time: Double? = segment.getDouble("time")
            if (null == maxTime) {
                maxTime = time
            } else {
                maxTime = max(maxTime, time!!)
            }
            when (segment.getString("type")) {
                "set" -> envelope.setValueAtTime(value!!, time!!)
                "linear" -> envelope.linearRampToValueAtTime(value!!, time!!)
                "exp" -> envelope.exponentialRampToValueAtTime(value!!, time!!)
            }
        }
        return maxTime
    }

    /**
     * input json: {
     *     type: "sine",
     *     // 缺省时取 gainChain 中最后一个有 automation 的 gain 的最大时间（没有则为 10000）；时长不超过 30000
     *     expectedDurationMs: 1000,
     *     frequency: {
     *         value: 5
     *         automation: [
     *            {
     *              type: "set",
     *              value: 1000,
     *              time: -1
     *            }
     *         ]
     *     }
     *     gainChain: [
     *         gain {
     *           value: 5
     *           automation: []
     *         }
     *     ]
     * }
     */
    fun play(jsonObject: JSONObject) {
        // Check-and-set under the lock so two concurrent play calls cannot both proceed.
        synchronized(this.playbackLock) {
            if (this.isPlaying)
                throw IllegalStateException("Avoid multiple calls to the play method")
            this.isPlaying = true
        }
        try {
            val frequencyTrack = jsonObject.getJSONObject("frequency")
            val frequencyEnvelopes : MutableList<Pair<Double?, MultiSegmentEnvelope>> =
                mutableListOf<Pair<Double?, MultiSegmentEnvelope>>()
            // A missing frequency object throws here; the catch below resets state before
            // rethrowing.
            parserEnvelopes(frequencyEnvelopes, frequencyTrack!!)

            val str = jsonObject.getString("type")
            // A missing or empty type falls back to sine.
            val type = if (TextUtils.isEmpty(str)) "sine" else str
            val gainEnvelopes : MutableList<Pair<Double?, MultiSegmentEnvelope>> =
                mutableListOf<Pair<Double?, MultiSegmentEnvelope>>()
            var maxGainMs : Double? = null
            val gainChainArray = jsonObject.getJSONArray("gainChain")
            if (null != gainChainArray) {
                for (i in 0 until gainChainArray.size) {
                    val gainObject = gainChainArray.getJSONObject(i).getJSONObject("gain") ?: continue
                    val time = parserEnvelopes(gainEnvelopes, gainObject)
                    if (null != time) {
                        // This keeps the time from the last stage with automation, not the maximum
                        // over stages; e.g. stages ending at 800 and 500 give 500.
                        maxGainMs = time
                    }
                }
            }
            var expectedDuration: Double? = jsonObject.getDouble("expectedDurationMs")
            if (null == expectedDuration) {
                // E.g. no duration and no gain automation gives 10000 ms; automation ending at
                // 45000 gives 30000.
                expectedDuration = min(maxGainMs ?: 10000.0, 30000.0)
            } else {
                // A negative duration becomes 0, which yields zero samples and an immediate stop.
                expectedDuration = min(max(expectedDuration, 0.0), 30000.0)
            }
            // parserEnvelopes added exactly one pair above, so index 0 is present.
            val frequency = frequencyEnvelopes[0]

            generateSound(
                frequencyEnvelope = frequency,
                durationMs = expectedDuration,
                type = type,
                gainEnvelopes = gainEnvelopes
            )
        } catch (e: Exception) {
            // Any failure clears isPlaying and releases the track so play can be called again; the
            // exception is then rethrown.
            stop()
            throw e
        }
    }

    fun setPlayFinishListener(listener : OnPlayFinishListener?) {
        this.listener = listener
    }

    /**
     * Invoked when stop audio data.
     */
    fun stop() {
        // A repeated call only clears the flag, since audioTrack is already null; stop and release
        // failures are logged so release is still attempted and the reference still cleared.
        synchronized(this.playbackLock) {
            this.isPlaying = false
            val track = this.audioTrack
            if (track != null) {
                try {
                    track.stop()
                } catch (e: Exception) {
                    this.logger.error("stop audio failed: ", e)
                }
                try {
                    track.release()
                } catch (e: Exception) {
                    this.logger.error("release audio failed: ", e)
                }
                this.audioTrack = null
            }
        }
    }

    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api",
        Level = "product", Product = "默认业务")
    companion object {
        /**
         * Used both for sample timing and for the AudioTrack rate, so each sample lasts 1/44100 s.
         */
        private const val SAMPLE_RATE = 44100
    }
}
