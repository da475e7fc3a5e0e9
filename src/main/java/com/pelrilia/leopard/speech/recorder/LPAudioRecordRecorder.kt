package com.pelrilia.leopard.speech.recorder

import android.media.AudioFormat
import android.media.AudioRecord
import android.media.MediaRecorder
import com.pelrilia.leopard.audio.AudioFocusManager
import com.pelrilia.leopard.audio.AudioFocusChangedType
import com.pelrilia.leopard.audio.AudioFocusRequestType
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.PermissionUtils
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.math.log10
import kotlin.math.sqrt
import com.pelrilia.leopard.audiorecordcallback.FocusChangedHandler
import com.pelrilia.leopard.audiorecordcallback.RecordTask

/**
 * AudioRecord wrapper for real-time PCM audio streaming.
 *
 * @see AudioFocusManager
 */
class LPAudioRecordRecorder {

    companion object {
        @Suppress("UNCHECKED_CAST") private fun <P> fn1(f: Any) = f as (P) -> Unit
        // Entries of the audiorecordcallback/ pieces (the thread body and the focus listener, moved; the lambdas call them).
        @JvmStatic
        fun startReadLoop(recorder: LPAudioRecordRecorder, pcmCallback: (ShortArray, Int) -> Unit, volumeCallback: (Int) -> Unit) =
            recorder.readLoop(pcmCallback, volumeCallback)

        @JvmStatic
        fun onAudioFocusChanged(recorder: LPAudioRecordRecorder, focusChange: AudioFocusChangedType?): Any {
            recorder.logger.info("audioFocusChanged: $focusChange")
            return Unit
        }

        /** Sample rate in Hz */
        const val SAMPLE_RATE = 16000

        /** Single-channel (mono) */
        private const val CHANNEL_CONFIG = AudioFormat.CHANNEL_IN_MONO

        /** ENCODING_PCM_16BIT returns short[], no byte-order conversion needed */
        private const val AUDIO_FORMAT = AudioFormat.ENCODING_PCM_16BIT

        /** Bytes per sample (16-bit) */
        private const val BYTES_PER_SAMPLE = 2

        /** Desired buffer size in bytes (60ms @ 16kHz 16-bit mono) */
        private const val BUFFER_SIZE_BYTES = 960 * BYTES_PER_SAMPLE

        /** Volume update interval in frames (~400ms) */
        private const val VOLUME_NOTIFY_INTERVAL = 20

        /** Required number of samples per frame (20ms @ 16kHz) */
        const val FRAME_SIZE_SAMPLES = 320

        /** Frame duration in milliseconds */
        const val FRAME_DURATION_MS = 20

        /** EMA smoothing coefficient for volume (0-1, larger = more responsive) */
        private const val EMA_ALPHA = 0.3f
    }

    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("LPAudioRecordRecorder")

    private var audioRecord: AudioRecord? = null
    private val isRecording = AtomicBoolean(false)
    @Volatile
    private var recordThread: Thread? = null

    /** EMA-smoothed volume state */
    private var prevSmoothedVolume = 0f

    /** AudioFocus manager: requests focus on start, abandons on stop */
    private var audioFocusManager: AudioFocusManager? = null

    /** Timestamp when recording started */
    var recordingStartTimeMs: Long = 0L

    // Duration and result of the last startRecording() open attempt
    var lastOpenCostMs = 0L
    var lastOpenSuccess = false


    /**
     * Create and initialize the AudioRecord instance.
     */
    fun createAudioRecord(): Boolean {
        // Release old instance if exists
        try {
            // If creation below fails, the field still holds the released instance. Its state is
            // no longer STATE_INITIALIZED, so warmUp and startRecording will create a new one.
            audioRecord?.release()
        } catch (e: Exception) {
            logger.error("createAudioRecord: release old instance error", e)
        }

        try {
            val minBufSize = AudioRecord.getMinBufferSize(SAMPLE_RATE, CHANNEL_CONFIG, AUDIO_FORMAT)
            if (minBufSize == AudioRecord.ERROR || minBufSize == AudioRecord.ERROR_BAD_VALUE) {
                logger.error("createAudioRecord: getMinBufferSize error: $minBufSize")
                return false
            }

            // At least 960 samples (1920 bytes), which is 60 ms at 16 kHz, or three 320-sample
            // read frames.
            val actualBufSize = maxOf(minBufSize, BUFFER_SIZE_BYTES)
            val record = AudioRecord(
                MediaRecorder.AudioSource.MIC,
                SAMPLE_RATE,
                CHANNEL_CONFIG,
                AUDIO_FORMAT,
                actualBufSize
            )

            // The constructor can return an unusable object without throwing. Releasing it here
            // frees its native resources.
            if (record.state != AudioRecord.STATE_INITIALIZED) {
                logger.error("createAudioRecord: state is ${record.state}")
                record.release()
                return false
            }

            audioRecord = record
            return true
        } catch (e: SecurityException) {
            logger.error("createAudioRecord: permission denied", e)
            return false
        } catch (e: Exception) {
            logger.error("createAudioRecord: unexpected error", e)
            return false
        }
    }

    /**
     * Release all resources.
     */
    fun release() {
        // Order matters: end the read loop, stop capture and abandon focus, then destroy the
        // native recorder.
        stopRecording()
        stopHardware()
        try {
            audioRecord?.release()
        } catch (e: Exception) {
            logger.error("release: AudioRecord.release error", e)
        }
        audioRecord = null
    }

    /**
     * Warm up: pre-initialize AudioRecord if it is not initialized yet.
     */
    fun warmUp(): Boolean {
        if (audioRecord?.state == AudioRecord.STATE_INITIALIZED) {
            logger.info("warmUp: already initialized")
            return true
        }
        return createAudioRecord()
    }

    /**
     * Start continuous streaming recording.
     *
     * @param pcmCallback Called with (ShortArray sample buffer, actual sample count)
     * @param volumeCallback Called with volume percentage 0-100
     * @return true if recording started successfully
     */
    fun startRecording(
        pcmCallback: (ShortArray, Int) -> Unit,
        volumeCallback: (Int) -> Unit
    ): Boolean {
        val startOpenTime = System.currentTimeMillis()
        lastOpenCostMs = 0L
        // Early returns leave lastOpenSuccess false. The finally block still records the elapsed
        // time.
        lastOpenSuccess = false
        try {
        // Permission check only: this class does not request the permission itself
        if (!PermissionUtils.checkRecordAudioPermission()) {
            logger.error("startRecording: RECORD_AUDIO permission not granted")
            return false
        }

        // A second start while a session runs is rejected without touching the current session.
        if (isRecording.get()) {
            logger.info("startRecording: already recording")
            return false
        }

        // If the hardware is still capturing from a previous session
        // (stopRecording() without stopHardware()), stop it now.
        val existingRecord = audioRecord
        if (existingRecord != null && existingRecord.recordingState == AudioRecord.RECORDSTATE_RECORDING) {
            logger.info("startRecording: hardware still recording from previous session, stopping now")
            // This also abandons focus, and doStartRecording requests it again.
            stopHardware()
        }

        // Ensure AudioRecord is available
        if (audioRecord == null || audioRecord?.state != AudioRecord.STATE_INITIALIZED) {
            if (!createAudioRecord()) {
                // Failed to create AudioRecord, try once more after a short delay
                logger.error("startRecording: createAudioRecord failed, retrying")
                // Blocks the calling thread for 100 ms before the single retry.
                Thread.sleep(100)
                if (!createAudioRecord()) {
                    logger.error("startRecording: retry failed")
                    return false
                }
            }
        }

        // Start recording
        lastOpenSuccess = doStartRecording(
            pcmCallback = pcmCallback,
            volumeCallback = volumeCallback
        )
        return lastOpenSuccess
        } finally {
            lastOpenCostMs = System.currentTimeMillis() - startOpenTime
        }
    }

    /**
     * Starts the AudioRecord and the read thread.
     */
    fun doStartRecording(
        pcmCallback: (ShortArray, Int) -> Unit,
        volumeCallback: (Int) -> Unit
    ): Boolean {
        // Resets smoothing so each session's volume ramps up from 0 instead of continuing the last
        // session.
        prevSmoothedVolume = 0f

        // Request AudioFocus -- pauses other apps' playback (music, etc.)
        requestAudioFocus()

        // AudioRecord startRecording
        try {
            audioRecord?.startRecording()
        } catch (e: Exception) {
            logger.error("doStartRecording: startRecording error", e)
            abandonAudioFocus()
            return false
        }

        // Covers a null recorder as well, since the call above is skipped for null.
        if (audioRecord?.recordingState != AudioRecord.RECORDSTATE_RECORDING) {
            logger.error("doStartRecording: not in recording state")
            abandonAudioFocus()
            return false
        }

        // Set before the thread starts so readLoop does not exit on its first check.
        isRecording.set(true)
        recordingStartTimeMs = System.currentTimeMillis()

        // Read loop on a dedicated thread
        val thread = Thread(RecordTask(this, pcmCallback, volumeCallback), "lp-audio-record")
        recordThread = thread
        thread.start()

        return true
    }

    /**
     * Reads audio data from AudioRecord and delivers it via callbacks.
     */
    fun readLoop(
        pcmCallback: (ShortArray, Int) -> Unit,
        volumeCallback: (Int) -> Unit
    ) {
        // The same array is refilled on every read, so pcmCallback must copy any samples it keeps
        // past the call.
        val buffer = ShortArray(FRAME_SIZE_SAMPLES)
        // Counts delivered frames. Every 20th frame (20 × 20 ms = 400 ms) also gets a volume
        // value, computed from that one frame only.
        var volumeCounter = 0

        while (isRecording.get() && recordThread === Thread.currentThread()) {
            val samplesRead = try {
                audioRecord?.read(buffer, 0, FRAME_SIZE_SAMPLES) ?: -1
            } catch (e: Exception) {
                logger.error("readLoop: read error", e)
                -1
            }

            // read() returns a negative code on error, and a null recorder maps to -1. Both retry
            // at once with no delay, and the loop ends only when isRecording is cleared.
            if (samplesRead <= 0) continue

            // 1. Deliver PCM data first
            pcmCallback(buffer, samplesRead)

            // 2. Then calculate and push volume updates
            if (++volumeCounter >= VOLUME_NOTIFY_INTERVAL) {
                volumeCounter = 0
                volumeCallback(calculateVolume(buffer, samplesRead))
            }
        }
    }

    /**
     * Request AudioFocus to pause other apps' audio streams (music, etc.).
     *
     * Implementation: uses the AudioFocusManager wrapper, created once and reused.
     */
    fun requestAudioFocus() {
        // Created on first use and reused, so request and abandon always act on the same manager.
        if (audioFocusManager == null) {
            audioFocusManager = AudioFocusManager(
                AudioFocusRequestType.AUDIO_FOCUS_GAIN_TRANSIENT
            , fn1(FocusChangedHandler(this)))
        }

        audioFocusManager?.request()
    }

    /**
     * Abandon AudioFocus. The focus manager is kept for reuse.
     */
    fun abandonAudioFocus() {
        audioFocusManager?.abandon()
    }

    /**
     * Stop recording. Safe to call from any thread.
     * Only stops recording data reading; audio hardware is released by stopHardware()
     * or reused by the next startRecording().
     */
    fun stopRecording() {
        // compareAndSet lets only one concurrent caller proceed, and repeated calls are no-ops.
        if (!isRecording.compareAndSet(true, false)) {
            return
        }
        // The thread is not joined. A read already in progress can still deliver one more frame
        // after this returns.
        recordThread = null
    }

    /**
     * Hardware release: call audioRecord.stop() to release the audio hardware.
     * Does not destroy the AudioRecord object; it is reused on next use.
     */
    fun stopHardware() {
        try {
            val record = audioRecord
            // stop() is called only while capturing, so calling this twice is harmless.
            if (record != null && record.recordingState == AudioRecord.RECORDSTATE_RECORDING) {
                record.stop()
            }
        } catch (e: Exception) {
            logger.error("stopHardware: AudioRecord.stop error", e)
        }
        abandonAudioFocus()
    }

    /**
     * Calculate volume from PCM buffer, return EMA-smoothed volume (0-100).
     */
    fun calculateVolume(buffer: ShortArray, length: Int): Int {
        var rms = 0.0
        for (i in 0 until length) {
            val smpVal = buffer[i].toDouble() / 32768.0
            rms += smpVal * smpVal
        }
        // readLoop passes only lengths above zero. A length of 0 would make this 0.0 / 0.
        rms = sqrt(rms / length)

        // The 1e-7 floor keeps silence away from log10(0). Full-scale RMS 1.0 gives 0 dB + 60 =
        // 60, so 1.0 after scaling. RMS 0.5 gives about 54, so about 0.9. RMS 0.001 or lower
        // clamps to 0.
        val vol = 20 * log10(maxOf(rms, 1e-7)) + 60
        val normalizedVol = (vol / 60.0).coerceIn(0.0, 1.0).toFloat()

        // EMA smoothing: giving more weight to previous value to reduce flicker
        prevSmoothedVolume = prevSmoothedVolume * (1f - EMA_ALPHA) + normalizedVol * EMA_ALPHA

        // The smoothed value stays in 0..1 because it starts at 0 and blends inputs that are
        // clamped to 0..1. A steady full-scale input gives 30, 51, 65 over successive updates, and
        // toInt() truncates.
        return (prevSmoothedVolume * 100).toInt()
    }

    /**
     * Returns the duration of the last startRecording() call.
     */
    @JvmName("lastOpenCostMsValue")
    fun getLastOpenCostMs(): Long {
        return lastOpenCostMs
    }

    /**
     * Returns whether the last audio open (AudioRecord.startRecording) succeeded.
     */
    @JvmName("lastOpenSuccessValue")
    fun getLastOpenSuccess(): Boolean {
        return lastOpenSuccess
    }

    /**
     * Returns the timestamp when recording started.
     */
    @JvmName("recordingStartTimeMsValue")
    fun getRecordingStartTimeMs(): Long {
        return recordingStartTimeMs
    }
}
