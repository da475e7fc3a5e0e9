/*
 * Lets a prefetch reader and a bridge consumer share one download stream. prefetch copies
 * inputStream into buffer until handOff asks it to stop. handOff then wraps the buffered bytes and
 * the unread rest of the stream in a BridgeInputStream. lock guards all flags and buffer, and each
 * side wakes the other with notifyAll. Once paused, prefetch blocks until the bridge stream's
 * close reaches onClose, so prefetch and handOff must run on different threads.
 */
package com.pelrilia.leopard.flashApp.fragment.square.render

import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.monitor.api.event.event
import com.pelrilia.leopard.infra.monitor.api.event.EventBuilder
import com.pelrilia.leopard.render.callback.BridgeDownloadFunction
import java.io.ByteArrayOutputStream
import java.io.InputStream

/*
 * 预取和bridge共用同一个下载stream
 * */
@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "默认业务")
internal class BridgeDownloadTask(
    private val url: String,
    private val inputStream: InputStream,
    private val logger: Logger,
) : BridgeInputStream.Callback {
    private val lock = Object()
    private val buffer = ByteArrayOutputStream()

    /**
     * Set once prefetch has stopped touching inputStream, whether through a handoff, end of stream
     * or an error; handOff waits for it before giving the stream away.
     */
    private var prefetchPaused = false

    private var handoffRequested = false

    /**
     * Makes handOff one-shot: any later call returns null.
     */
    private var handoffIssued = false

    private var streamComplete = false

    private var closed = false

    /**
     * Bytes the bridge stream had collected when it closed; null until onClose runs, or if it
     * passed no buffer.
     */
    private var closedBytes: ByteArray? = null

    /**
     * Set by a prefetch exception or by an incomplete close; it ends both waits and blocks further
     * handoffs.
     */
    private var failed = false

    fun prefetch(): ByteArray? {
        val tempBuffer = ByteArray(4096)
        return try {
            while (true) {
                var paused = false
                // The handoff flag is checked only between reads, so a handOff caller waits at
                // most for the read in progress.
                synchronized(lock) {
                    if (handoffRequested) {
                        prefetchPaused = true
                        lock.notifyAll()
                        logger.info("prefetch handoff paused, url:$url, cachedSize:${buffer.size()}")
                        paused = true
                    }
                }
                if (paused) {
                    // 已交给bridge，等待bridge读完或关闭
                    return synchronized(lock) {
                        // Waits until the bridge closes its stream. The bridge's bytes, which
                        // include the cached prefix, are returned only if the whole stream was
                        // read; otherwise the result is null. For example, 4096 prefetched bytes
                        // plus 1000 read by the bridge give 5096 bytes.
                        while (!closed && !failed && !streamComplete) {
                            lock.wait()
                        }
                        if (streamComplete && closedBytes != null) {
                            closedBytes
                        } else if (streamComplete) {
                            buffer.toByteArray()
                        } else {
                            null
                        }
                    }
                }

                // The read runs outside the lock, so handOff can set its flag while it blocks.
                val size = inputStream.read(tempBuffer)
                if (size == -1) {
                    // End of stream came before any handoff. Marking prefetchPaused lets a later
                    // handOff go ahead without waiting, and that handOff then wraps only the
                    // cached bytes.
                    return synchronized(lock) {
                        streamComplete = true
                        prefetchPaused = true
                        lock.notifyAll()
                        logger.info("prefetch read complete before handoff, url:$url, size:${buffer.size()}")
                        buffer.toByteArray()
                    }
                }
                synchronized(lock) {
                    buffer.write(tempBuffer, 0, size)
                }
            }
            null
        } catch (e: Exception) {
            // Wakes a waiting handOff so that it sees failed and returns null instead of waiting
            // forever.
            synchronized(lock) {
                failed = true
                prefetchPaused = true
                lock.notifyAll()
            }
            throw e
        }
    }

    /**
     * Returns a stream that replays buffer and then continues with inputStream, or null if a
     * handoff was already issued or prefetch failed. It blocks, with the lock released while
     * waiting, until prefetch pauses.
     */
    fun handOff(): BridgeInputStream? {
        synchronized(lock) {
            if (handoffIssued || failed) {
                logger.info("skip bridge handoff, issued=$handoffIssued, failed=$failed, url:$url")
                return null
            }

            handoffIssued = true
            handoffRequested = true
            while (!prefetchPaused && !failed) {
                lock.wait()
            }

            if (failed) {
                logger.error("bridge handoff failed before stream created, url:$url")
                return null
            }

            val cachedBytes = buffer.toByteArray()
            // When prefetch already reached end of stream, the bridge reads only the cached bytes.
            val remaining = if (streamComplete) null else inputStream
            logger.info("bridge handoff prepared, url:$url, cachedSize:${cachedBytes.size}, streamComplete:$streamComplete")
            // The secondary constructor copies buffer's contents at this moment, and the task is
            // registered as the close callback.
            return BridgeInputStream(
                this,
                buffer,
                remaining
            )
        }
    }

    private fun reportEmptyStream(readComplete: Boolean, size: Int) {
        val data = JSONObject().apply {
            set("scene", "flash_app_html_failure")
            set("failure_source", "bridge_stream")
            set("failure_type", "bridge_stream_empty")
            set("error_message", "webResourceStream onClose false,size:0")
            set("url", url)
            set("read_complete", readComplete.toString())
            set("size", size.toString())
        }
        // A reporting error is logged and swallowed, so onClose, which holds the lock, still
        // finishes and notifies its waiters.
        runCatching {
            @Suppress("UNCHECKED_CAST")
            event(BridgeDownloadFunction(data) as EventBuilder.() -> Unit)
            logger.info("report bridge stream empty event, url:$url, size:$size")
        }.onFailure {
            logger.error("report bridge stream empty event failed, url:$url", it)
        }
    }

    /**
     * Called from BridgeInputStream.close with whether both sources reached end of stream and the
     * bytes read. It records the outcome and releases the waiting prefetch.
     */
    override fun onClose(readComplete: Boolean, outputStream: ByteArrayOutputStream?) {
        synchronized(lock) {
            closed = true
            streamComplete = readComplete
            val bytes = outputStream?.toByteArray()
            closedBytes = bytes
            val size = bytes?.size ?: 0
            if (!readComplete) {
                failed = true
            }
            // Only an incomplete close with no bytes is reported, so reportEmptyStream always
            // receives readComplete false here.
            if (!readComplete && size <= 0) {
                reportEmptyStream(readComplete, size)
            }
            logger.info("bridge handoff closed, readComplete:$readComplete, size:${closedBytes?.size}, url:$url")
            lock.notifyAll()
        }
    }

    companion object {
        /**
         * Writes the fixed event id and the given params into builder and returns Unit.
         */
        @JvmStatic
        fun buildEvent(data: JSONObject, builder: EventBuilder): Any {
            builder.eventId = "10101813"
            builder.params = data
            return Unit
        }
    }
}
