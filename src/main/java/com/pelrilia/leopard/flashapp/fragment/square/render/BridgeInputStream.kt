/*
 * Presents cached bytes followed by a network stream as one InputStream. Every byte read from the
 * network is appended to cacheBuffer after the cached prefix. On close, the callback learns
 * whether both sources reached end of stream and receives that buffer. Reads and close synchronize
 * on the stream itself, and the callback is held only weakly.
 */
package com.pelrilia.leopard.flashApp.fragment.square.render

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import java.io.BufferedInputStream
import java.io.ByteArrayOutputStream
import java.io.IOException
import java.io.InputStream
import java.lang.ref.WeakReference

@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "默认业务")
class BridgeInputStream constructor(
    cachedData: ByteArray?,
    networkStream: InputStream?,
    callback: Callback?,
) : InputStream() {
    /**
     * Copies the output stream's current contents, so later writes to it are not seen here.
     */
    constructor(callback: Callback?, outputStream: ByteArrayOutputStream?, networkStream: InputStream?) :
            this(outputStream?.toByteArray(), networkStream, callback)

    private var callbackRef: WeakReference<Callback>? = null

    private var memoryStream: BufferedInputStream? = null
    private var networkStream: BufferedInputStream? = null
    private var cacheBuffer: ByteArrayOutputStream? = null
    private var logger = ServiceLoader.findGlobalService(Logger::class).tag("WebResourceStream")

    /**
     * Both flags start true and turn false only when their source is present, so a stream built
     * with neither source reports isFullyRead and returns -1 at once.
     */
    private var networkComplete = true
    private var memoryComplete = true

    init {
        callbackRef = callback?.let { WeakReference(it) }
        // Empty cached data is treated like none: there is no memory stream and cacheBuffer starts
        // empty.
        if (cachedData != null && cachedData.isNotEmpty()) {
            cacheBuffer = ByteArrayOutputStream()
            // Seeding cacheBuffer with the cached prefix means the buffer given to onClose holds
            // everything the stream has delivered.
            cacheBuffer?.write(cachedData)
            memoryStream = BufferedInputStream(cachedData.inputStream())
            memoryComplete = false
            logger.debug("Initialized with cached data: ${cachedData.size} bytes")
        } else {
            cacheBuffer = ByteArrayOutputStream()
        }
        if (networkStream != null) {
            this.networkStream = BufferedInputStream(networkStream)
            networkComplete = false
            logger.debug("Initialized with network stream")
        }
    }

    /**
     * A new copy on each access; null after close.
     */
    val cachedBytes: ByteArray?
        get() = cacheBuffer?.toByteArray()

    val isFullyRead: Boolean
        get() = networkComplete && memoryComplete

    @Synchronized
    override fun close() {
        logger.debug("close: memory stream and network stream, networkStreamReadComplete=$networkComplete, memStreamReadComplete=$memoryComplete")
        // Both streams are closed even if the first fails. If both fail, the network error is the
        // one thrown, and only after the callback has run.
        var closeException: Throwable? = null
        try {
            memoryStream?.close()
            memoryStream = null
        } catch (exception: Throwable) {
            closeException = exception
            logger.error("Close memStream error: ${exception.message}", exception)
        } finally {
            memoryStream = null
        }
        try {
            networkStream?.close()
        } catch (exception: Throwable) {
            closeException = exception
            logger.error("Close networkStream error: ${exception.message}", exception)
        } finally {
            networkStream = null
        }
        // readComplete is true only if both sources returned -1 before close. A repeat close calls
        // onClose again, now with a null buffer.
        callbackRef?.get()?.onClose(networkComplete && memoryComplete, cacheBuffer)
        cacheBuffer = null
        if (closeException != null) {
            logger.error("Throw error: ${closeException.message}", closeException)
            when (closeException) {
                is IOException -> throw closeException
                else -> throw IOException(closeException)
            }
        }
    }

    override fun read(): Int {
        var value = -1
        synchronized(this) {
            try {
                // Once memoryComplete is set, the memory stream is skipped even though it is still
                // open.
                value = memoryStream?.let { if (!memoryComplete) it.read() else -1 } ?: -1
                if (value == -1) {
                    memoryComplete = true
                    networkStream?.let {
                        if (!networkComplete) {
                            value = it.read()
                            if (value != -1) {
                                // Only network bytes are appended, because the cached bytes were
                                // already put into cacheBuffer in init.
                                cacheBuffer?.write(value)
                            } else {
                                networkComplete = true
                            }
                        }
                    }
                }
            } catch (e: Exception) {
                logger.error("Read error: ${e.message}", e)
                // Other exceptions are wrapped, so callers only ever see IOException.
                when (e) {
                    is IOException -> throw e
                    else -> throw IOException(e)
                }
            }
        }
        return value
    }

    override fun read(buffer: ByteArray): Int {
        synchronized(this) {
            return read(buffer, 0, buffer.size)
        }
    }

    override fun read(buffer: ByteArray, byteOffset: Int, byteCount: Int): Int {
        synchronized(this) {
            val size = buffer.size
            // OR-ing offset and count gives a negative value if either one is negative. Example:
            // size 6, offset 2 and count 5 fail because only 4 slots remain.
            if ((byteOffset or byteCount) < 0 || byteOffset > size || size - byteOffset < byteCount) {
                throw IndexOutOfBoundsException()
            }
            // Bytes are copied one at a time through read(), so each byte passes through the
            // switch from memory to network and through the caching.
            for (i in 0..<byteCount) {
                val nextByte = try {
                    read()
                } catch (e: IOException) {
                    // An error after some bytes returns the partial count and leaves the error for
                    // the next call; only an error on the first byte is thrown.
                    return if (i == 0) throw e else i
                }
                // -1 is returned only when nothing was read; a count of zero skips the loop and
                // returns 0.
                if (nextByte == -1) return if (i == 0) -1 else i
                buffer[byteOffset + i] = nextByte.toByte()
            }
            return byteCount
        }
    }

    /**
     * Receives the completion flag and the accumulated buffer on every close; BridgeDownloadTask
     * implements it to release its waiting prefetch.
     */
    @MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", Level = "product", Product = "默认业务")
    interface Callback {
        fun onClose(readComplete: Boolean, outputStream: ByteArrayOutputStream?)
    }
}
