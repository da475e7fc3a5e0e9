/*
 * Computes MD5 digests as lowercase hex strings, either of a string's UTF-8 bytes or of a regular
 * file's contents read in 1 MiB chunks. Both paths use the same per-byte hex formatting: the file
 * path calls bytesToHex, and the string path repeats that loop inline. Failures are returned as
 * null rather than thrown, so callers must check for null.
 */
package com.pelrilia.leopard.chat.conversation.candyjar.loader

import com.alipay.mobile.framework.MpaasClassInfo
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
object MD5Utils {
    /**
     * Each byte becomes exactly two hex digits, so the output is twice the input's length, and an
     * empty array gives an empty string.
     */
    fun bytesToHex(bytes: ByteArray): String {
        val sb = StringBuilder()
        for (aByte in bytes) {
            // Masking with 0xFF turns the signed byte into 0..255; for example, byte -1 gives 255,
            // which prints as ff rather than ffffffff.
            val hex = Integer.toHexString(0xFF and aByte.toInt())
            // toHexString drops leading zeros, so byte 10 gives a, which is padded to 0a.
            if (hex.length == 1) {
                sb.append('0')
            }
            sb.append(hex)
        }
        return sb.toString()
    }

    fun md5(input: String): String? {
        try {
            // Create a MessageDigest instance for MD5
            val md = MessageDigest.getInstance("MD5")

            // Update the MessageDigest with the input bytes
            md.update(input.toByteArray())

            // Get the digest bytes
            val digestBytes = md.digest()

            // Convert the digest bytes to a hexadecimal string
            val sb = StringBuilder()
            for (digestByte in digestBytes) {
                val hex = Integer.toHexString(0xFF and digestByte.toInt())
                if (hex.length == 1) {
                    sb.append('0')
                }
                sb.append(hex)
            }

            // Return the hexadecimal string representation of MD5 hash
            return sb.toString()
        } catch (e: NoSuchAlgorithmException) {
            return null
        }
    }

    fun md5(file: File?): String? {
        // Null, missing paths and directories all return null before any stream is opened.
        if (file == null || !file.isFile) return null

        val md5: String?

        var fileInputStream: FileInputStream? = null
        val buffer = ByteArray(1024 * 1024)
        var length: Int
        try {
            val digest = MessageDigest.getInstance("MD5")
            fileInputStream = FileInputStream(file)
            // read returns how many bytes it actually filled, so only that prefix of the buffer
            // goes into the digest; -1 marks end of file.
            while ((fileInputStream.read(buffer).also { length = it }) != -1) {
                digest.update(buffer, 0, length)
            }
            md5 = bytesToHex(digest.digest())
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            return null
        } catch (e: IOException) {
            e.printStackTrace()
            return null
        } finally {
            // This runs after success and after the null returns in the catch blocks; a failed
            // close is only printed and leaves the result unchanged.
            if (fileInputStream != null) {
                try {
                    fileInputStream.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }
            }
        }
        return md5
    }
}
