/*
 * Reads a byte range of a file and returns it as raw bytes or as text in a named encoding.
 * readFile checks the file and offset, clamps the length to the bytes left after the offset, and
 * reads them through readBytesFromFile. It then picks a decoding from the lowercased encoding
 * name. Results come back as the sealed ReadResult, whose Text and Binary cases compare by
 * content.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.util

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.r0.Base64EncoderProvider
import com.pelrilia.leopard.r0.Base64Encoding
import java.io.File
import java.io.RandomAccessFile
import java.nio.charset.Charset
import com.pelrilia.leopard.r0.FileEncodingByteMapper

/**
 * 支持多种编码格式的文件读取器
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
object FileEncodingReader {

    fun readBytesFromFile(file: File, offset: Long, length: Long): ByteArray {
        // use closes the file even when seek or read throws.
        return RandomAccessFile(file, "r").use { raf ->
            raf.seek(offset)
            val buffer = ByteArray(length.toInt())
            raf.read(buffer)
            buffer
        }
    }

    /**
     * 从指定偏移量读取文件并按指定编码方式返回
     *
     * @param file 要读取的文件
     * @param offset 读取开始的偏移量(字节)
     * @param length 要读取的字节数
     * @param encoding 编码方式
     * @return ReadResult.Text 或 ReadResult.Binary
     * @throws IllegalArgumentException 当参数无效时抛出
     */
    fun readFile(
        file: File,
        offset: Long = 0,
        length: Long = -1,
        encoding: String = "binary"
    ): ReadResult {
        // 参数验证
        require(file.exists() && file.isFile) { "文件不存在或不是文件" }
        require(offset >= 0) { "偏移量不能为负数" }
        // The offset must be strictly below the file size, so an empty file is always rejected
        // here.
        require(offset < file.length()) { "偏移量超出文件大小" }

        // Example: a 100-byte file read from offset 90 gives 10 bytes both for length -1 and for
        // length 50, since min(50, 100 - 90) is 10.
        val actualLength = if (length == -1L) {
            file.length() - offset
        } else {
            minOf(length, file.length() - offset)
        }

        // After a valid offset the remainder is positive, so this is reached only for a length of
        // 0 or a negative value other than -1, and it returns empty text even when binary was
        // asked for.
        if (actualLength <= 0) {
            return ReadResult.Text("")
        }

        val bytes = readBytesFromFile(file, offset, actualLength)

        // Names match case-insensitively, so "UTF8" and "utf-8" both decode as UTF-8; unknown
        // names throw.
        return when (encoding.lowercase()) {
            "binary" -> ReadResult.Binary(bytes)
            "utf8", "utf-8" -> ReadResult.Text(String(bytes, Charset.forName("UTF-8")))
            "utf16le", "ucs2", "ucs-2", "utf-16le" -> ReadResult.Text(String(bytes, Charset.forName("UTF-16LE")))
            "ascii" -> ReadResult.Text(String(bytes, Charset.forName("US-ASCII")))
            "base64" -> ReadResult.Text(Base64Encoding.encode(Base64EncoderProvider.getBase64Encoder(), bytes)!!)
            "hex" -> ReadResult.Text(bytes.joinToString("", transform = FileEncodingByteMapper() as (Byte) -> CharSequence))
            else -> throw IllegalArgumentException("不支持的编码格式: $encoding")
        }
    }

    /**
     * 读取结果类
     */
    @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
    sealed class ReadResult {
        @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
        data class Text(val content: String) : ReadResult()

        @MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
        data class Binary(val bytes: ByteArray) : ReadResult() {
            /**
             * Overridden because a data class would compare the array by reference.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                return other is Binary && bytes.contentEquals(other.bytes)
            }

            override fun hashCode(): Int {
                return bytes.contentHashCode()
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            // Requiring the same runtime class means a Text never equals a Binary.
            if (javaClass != other?.javaClass) return false
            other as ReadResult
            return when {
                this is Text && other is Text -> content == other.content
                this is Binary && other is Binary -> bytes.contentEquals(other.bytes)
                else -> false
            }
        }

        override fun hashCode(): Int = when (this) {
            is Text -> content.hashCode()
            is Binary -> bytes.contentHashCode()
        }
    }

    /**
     * Negative bytes print unsigned, so -1 gives "ff" and 10 gives "0a"; JvmStatic exposes this to
     * Java as a static method.
     */
    @JvmStatic
    fun byteToHex(it: Byte): String = "%02x".format(it)
}
