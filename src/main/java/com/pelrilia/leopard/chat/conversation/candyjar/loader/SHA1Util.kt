/*
 * Hashes a file's contents with SHA-1, reading 1 MiB at a time, and returns lowercase hex, or null
 * when the path is not an existing regular file. Read errors propagate to the caller.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.loader

import com.alipay.mobile.framework.MpaasClassInfo
import java.io.File
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
object SHA1UtilKt {
    @Throws(IOException::class, NoSuchAlgorithmException::class)
    fun calculateFileSHA1(file: File): String? {
        if (file.exists() && file.isFile) {
            val digest = MessageDigest.getInstance("SHA-1")
            val bytes = ByteArray(1024 * 1024)
            file.inputStream().use {
                while (true) {
                    // A read of -1 makes takeIf yield null, so the elvis break ends the loop; any
                    // other count updates the digest with just that many bytes.
                    it.read(bytes).takeIf { it != -1 }?.let {
                        digest.update(bytes, 0, it)
                    } ?: break
                }
            }
            // The 20-byte digest is formatted two digits per byte, giving 40 characters.
            return digest.digest().joinToString("") { formatByteHex(it) }
        }
        return null
    }

    /** Two lowercase hex digits for one byte (also the chat/conversation/hashing piece's entry point). */
    @JvmStatic fun formatByteHex(b: Byte): CharSequence = "%02x".format(b)
}
