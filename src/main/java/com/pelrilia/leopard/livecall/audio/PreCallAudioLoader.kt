/*
 * Fetches and decodes the short clips played before a call connects. loadIfNeeded and the
 * default-connect loader run loadAudioSync on the IO task executor and store the result in the
 * audioData or defaultConnectAudioData field of the holder. loadAudioSync caches the download
 * under a name derived from the URL, then decode feeds MediaExtractor samples through a MediaCodec
 * decoder into one byte array. The @JvmStatic wrappers at the end expose the same two loaders to
 * Java callers.
 */
package com.pelrilia.leopard.livecall.audio

import android.content.Context
import android.media.MediaCodec
import android.media.MediaExtractor
import android.media.MediaFormat
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.task.api.TaskExecutor
import com.pelrilia.leopard.infra.task.api.TaskType
import com.pelrilia.leopard.livecall.model.LiveCallSceneRepository
import com.pelrilia.leopard.spi.api.ServiceLoader
import java.io.ByteArrayOutputStream
import java.io.File
import java.net.URL

/**
 * Loads the audio played before a call connects: a scene's welcome audio, and the default
 * connect audio (the first scene's welcome audio). The file is downloaded once into the cache
 * folder, decoded to 16-bit PCM and kept in [PreCallAudioHolder].
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
object PreCallAudioLoader {
    private val logger: Logger = ServiceLoader.findGlobalService(Logger::class).tag("LiveCall_PreCallAudioLoader")

    /** Loads the clip of [url] off the main thread into the holder, then hands it to [callback]. */
    fun loadIfNeeded(context: Context, url: String, callback: Function1<PreCallAudioData?, *>? = null) {
        ServiceLoader.findGlobalService(TaskExecutor::class).with(TaskType.IO).execute {
            val data = loadAudioSync(context, url)
            if (data != null) PreCallAudioHolder.INSTANCE.audioData = data
            callback?.invoke(data)
        }
    }

    fun loadDefaultConnectAudioIfNeeded(context: Context) {
        // The URL comes from the first scene's first item. Missing data anywhere in this chain
        // gives null.
        val url = LiveCallSceneRepository.getCachedSceneDataOrLoadFile()?.firstOrNull()
            ?.getActionData()?.itemList?.firstOrNull()?.welcomeAudio
        if (url.isNullOrEmpty()) return
        ServiceLoader.findGlobalService(TaskExecutor::class).with(TaskType.IO).execute {
            loadAudioSync(context, url)?.let { PreCallAudioHolder.INSTANCE.defaultConnectAudioData = it }
        }
    }

    /** Downloads (once) and decodes the clip; blocks the calling thread; null on any failure. */
    fun loadAudioSync(context: Context, url: String): PreCallAudioData? = try {
        // The name is the hex of url.hashCode(), so a hash of -1 gives "livecall_audio_ffffffff".
        // Two URLs with the same hash share one file.
        val file = File(context.cacheDir, "livecall_audio_" + Integer.toHexString(url.hashCode()))
        // An existing file is reused as it is, so each URL is downloaded only once.
        if (!file.exists()) {
            val tmp = File(file.path + ".tmp")
            // The copy goes to a .tmp file first, and only the rename gives it the cached name. If
            // the copy throws, the cached name is never created and the next call downloads again.
            URL(url).openStream().use { input -> tmp.outputStream().use { input.copyTo(it) } }
            tmp.renameTo(file)
        }
        decode(file)
    } catch (t: Throwable) {
        logger.error("loadAudioSync failed, url=$url", t)
        null
    }

    private fun decode(file: File): PreCallAudioData? {
        val extractor = MediaExtractor()
        try {
            extractor.setDataSource(file.path)
            // Uses the first track whose MIME type starts with "audio/". With no such track,
            // decode returns null.
            val track = (0 until extractor.trackCount).firstOrNull {
                extractor.getTrackFormat(it).getString(MediaFormat.KEY_MIME)?.startsWith("audio/") == true
            } ?: return null
            extractor.selectTrack(track)
            val format = extractor.getTrackFormat(track)
            val codec = MediaCodec.createDecoderByType(format.getString(MediaFormat.KEY_MIME)!!)
            try {
                codec.configure(format, null, null, 0)
                codec.start()
                val out = ByteArrayOutputStream()
                val info = MediaCodec.BufferInfo()
                var inputDone = false
                // Input is fed until the extractor runs dry, and output is drained on every pass.
                // The loop ends only on an output buffer carrying the end-of-stream flag.
                while (true) {
                    if (!inputDone) {
                        // Waits up to 10,000 microseconds for an input buffer. A negative index
                        // just moves on to draining output.
                        val index = codec.dequeueInputBuffer(10_000)
                        if (index >= 0) {
                            val size = extractor.readSampleData(codec.getInputBuffer(index)!!, 0)
                            // A negative size means no samples are left, so an empty buffer
                            // flagged as end of stream is queued.
                            if (size < 0) {
                                codec.queueInputBuffer(index, 0, 0, 0, MediaCodec.BUFFER_FLAG_END_OF_STREAM)
                                inputDone = true
                            } else {
                                codec.queueInputBuffer(index, 0, size, extractor.sampleTime, 0)
                                extractor.advance()
                            }
                        }
                    }
                    // Negative results, such as a timeout or a format change, carry no data, and
                    // the loop simply tries again.
                    val outIndex = codec.dequeueOutputBuffer(info, 10_000)
                    if (outIndex >= 0) {
                        val buffer = codec.getOutputBuffer(outIndex)!!
                        // Copies exactly info.size bytes starting at info.offset before the buffer
                        // is returned to the codec.
                        val chunk = ByteArray(info.size)
                        buffer.position(info.offset)
                        buffer.get(chunk)
                        out.write(chunk)
                        codec.releaseOutputBuffer(outIndex, false)
                        if (info.flags and MediaCodec.BUFFER_FLAG_END_OF_STREAM != 0) break
                    }
                }
                // The rate and channel count come from the decoder's output format, not the file's
                // track format. One second of 16 kHz mono 16-bit PCM is 32,000 bytes.
                val outFormat = codec.outputFormat
                codec.stop()
                val pcm = out.toByteArray()
                return PreCallAudioData(pcm, pcm.size, outFormat.getInteger(MediaFormat.KEY_SAMPLE_RATE), outFormat.getInteger(MediaFormat.KEY_CHANNEL_COUNT))
            } finally {
                codec.release()
            }
        } finally {
            extractor.release()
        }
    }

    @JvmStatic
    fun loadDefaultConnectAudioStatic(context: Context) = loadDefaultConnectAudioIfNeeded(context)

    @JvmStatic
    fun loadAudioIfNeededStatic(context: Context, url: String, callback: Function1<PreCallAudioData?, *>?) = loadIfNeeded(context, url, callback)
}
