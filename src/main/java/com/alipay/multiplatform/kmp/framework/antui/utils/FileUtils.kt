/*
 * Provides file helpers for turning a path into a File, checking existence and reading a whole
 * file into a byte array. readFileByFilePath and readFileByFile open a FileInputStream and pass it
 * to readFileBytes, which copies it in fixed-size chunks; they close the stream in finally through
 * closeQuietly. Read errors are printed rather than thrown, so callers get null instead of an
 * exception. The String overloads of isFile and isFileExists go through getFileByPath, so blank
 * paths count as missing.
 */
package com.alipay.multiplatform.kmp.framework.antui.utils

import android.text.TextUtils
import android.util.Base64
import com.alipay.mobile.framework.MpaasClassInfo
import java.io.ByteArrayOutputStream
import java.io.Closeable
import java.io.File
import java.io.FileInputStream
import java.io.IOException
import java.io.InputStream

@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_compose", ExportJarName = "unknown", Level = "base-component", Product = "CMP 框架")
object FileUtils {
    private const val TAG = "FileUtils"

    /**
     * Number of bytes requested by each read call in readFileBytes.
     */
    private const val IO_BUFFER_SIZE = 1024

    /**
     * Close closeable object.
     */
    fun closeQuietly(closeable: Closeable?) {
        // An IOException from close is printed and swallowed, so a failed close inside a finally
        // block does not replace the result the method already returned.
        try {
            closeable?.close()
        } catch(e: IOException) {
            println("closeQuietly, error $e")
        }
    }

    /**
     * Encode base64.
     */
    fun inputStreamToBase64(bytes: ByteArray?): String? {
        try {
            // Null or empty input returns null rather than an empty string, and NO_WRAP keeps the
            // encoded text on a single line.
            if (bytes != null && bytes.size > 0) {
                return Base64.encodeToString(bytes, Base64.NO_WRAP)
            }
        } catch (e: Exception) {
            println("inputStreamToBase64, error $e")
        }
        return null
    }

    fun readFileByFilePath(filePath: String?): ByteArray? {
        // Returns null for an empty path, a missing file, or any exception while opening or
        // reading.
        if (!TextUtils.isEmpty(filePath)) {
            val src = File(filePath!!)
            var `is`: FileInputStream? = null
            if (src.exists()) {
                try {
                    `is` = FileInputStream(src)
                    return readFileBytes(`is`)
                } catch (e: Exception) {
                    println("readFileByFilePath, error $e")
                } finally {
                    closeQuietly(`is`)
                }
            }
        }
        return null
    }

    /**
     * Read the content of the given file.
     */
    fun readFileByFile(file: File?): ByteArray? {
        // Same contract as readFileByFilePath but starting from a File; the stream is closed in
        // finally whether reading succeeds or not.
        if (file != null && file.exists()) {
            var `is`: FileInputStream? = null
            try {
                `is` = FileInputStream(file)
                return readFileBytes(`is`)
            } catch (e: Exception) {
                println("readFileByFilePath, error $e")
            } finally {
                closeQuietly(`is`)
            }
        }
        return null
    }

    /**
     * Reads until the stream reports end of data with -1; for a 2500-byte file the loop could
     * write 1024, 1024 and then 452 bytes. The caller's stream is left open, and a read error
     * returns null.
     */
    fun readFileBytes(inputStream: InputStream?): ByteArray? {
        if (inputStream == null) {
            return null
        }
        var data: ByteArray? = null
        val bos = ByteArrayOutputStream()
        try {
            val buffer = ByteArray(IO_BUFFER_SIZE)
            var len = 0
            while ((inputStream.read(buffer).also { len = it }) > -1) {
                bos.write(buffer, 0, len)
            }
            data = bos.toByteArray()
        } catch (e: Exception) {
            println("readFileBytes, error $e")
        } finally {
            closeQuietly(bos)
        }
        return data
    }


    /**
     * 文件是否存在
     *
     * @param filePath 文件路径
     * @return `true`: 存在<br></br>`false`: 不存在
     */
    fun isFileExists(filePath: String?): Boolean {
        return isFileExists(getFileByPath(filePath))
    }

    /**
     * 是文件
     *
     * @param file 文件
     * @return `true`: 是<br></br>`false`: 否
     */
    fun isFile(file: File?): Boolean {
        // Existence is checked first, so the non-null assertion only runs on a file that exists; a
        // directory returns false.
        return isFileExists(file) && file!!.isFile
    }

    /**
     * 是否是文件
     *
     * @param filePath 文件路径
     * @return `true`: 是<br></br>`false`: 否
     */
    fun isFile(filePath: String?): Boolean {
        return isFile(getFileByPath(filePath))
    }

    /**
     * 是文件存在
     *
     * @param file 文件
     * @return `true`: 存在<br></br>`false`: 不存在
     */
    fun isFileExists(file: File?): Boolean {
        return file != null && file.exists()
    }

    /**
     * 返回是否存在
     *
     * @param absPath 绝对路径
     * @return 是否存在
     */
    fun exists(absPath: String?): Boolean {
        if (TextUtils.isEmpty(absPath)) {
            return false
        }
        return exists(File(absPath!!))
    }

    /**
     * 检查文件存不存在
     *
     * @param file 文件
     * @return 存在
     */
    fun exists(file: File?): Boolean {
        return file != null && file.exists()
    }

    /**
     * 根据路径获取文件，路径为空或只含空白时返回 null
     *
     * @param filePath 文件路径
     * @return the single [File]
     */
    fun getFileByPath(filePath: String?): File? {
        // An empty or whitespace-only path such as "   " gives null instead of a File.
        return if (TextUtils.isEmpty(filePath) || isSpace(filePath)) null else File(filePath!!)
    }

    /**
     * Null and empty strings count as space, and the first non-whitespace character returns false
     * at once.
     */
    fun isSpace(s: String?): Boolean {
        if (s == null) return true
        val len = s.length
        for (i in 0 until len) {
            if (!Character.isWhitespace(s[i])) {
                return false
            }
        }
        return true
    }

}
