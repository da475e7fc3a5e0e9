/*
 * Holds a connected pair of piped streams with an 8192-byte buffer, so a writer on one thread can
 * feed a reader on another. Both ends are built in the constructor. close shuts both ends once,
 * guarded by a lock and a flag, and isClosed reads that flag under the same lock.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.loader

import com.alipay.mobile.framework.MpaasClassInfo
import java.io.IOException
import java.io.PipedInputStream
import java.io.PipedOutputStream

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
class PipeStreamInstance @Throws(IOException::class) constructor() {
    private var lock: Any = Any()
    private var bufferSize: Int = 8192
    private var closed = false

    private lateinit var pipedInputStream: PipedInputStream
    private lateinit var pipedOutputStream: PipedOutputStream

    init {
        pipedInputStream = PipedInputStream(bufferSize)
        pipedOutputStream = PipedOutputStream(pipedInputStream)
    }

    fun close() {
        synchronized(lock) {
            // The flag makes repeated close calls do nothing; it is set first, so the pair counts
            // as closed even if closing a stream throws.
            if (!closed) {
                closed = true
                try {
                    pipedOutputStream.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
                try {
                    pipedInputStream.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
    }

    fun getPipedInputStream(): PipedInputStream {
        return pipedInputStream
    }

    fun getPipedOutputStream(): PipedOutputStream {
        return pipedOutputStream
    }

    fun isClosed(): Boolean {
        synchronized(lock) { return closed }
    }
}
