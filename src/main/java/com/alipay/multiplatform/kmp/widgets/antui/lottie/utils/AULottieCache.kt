package com.alipay.multiplatform.kmp.widgets.antui.lottie.utils

import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.widgets.antui.excutor.AUExecutorManager
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.readResourceBytes

@MpaasClassInfo(
    BundleName = "multiplatform-common-kmp_framework_ui",
    ExportJarName = "unknown",
    Level = "product",
    Product = ":multiplatform-common-kmp_framework_ui"
)
object AULottieCache {
    
    const val FILE_TAG = "file://"
    /**
     * Keeps insertion order and has no size bound, so entries stay until clear is called.
     */
    private val fileJsonCache = LinkedHashMap<String, String>()
    private val lock = Any()

    fun clear() {
        synchronized(lock) {
            fileJsonCache.clear()
        }
    }

    @OptIn(InternalResourceApi::class)
    fun getFileJson(fileName: String): String? {
        synchronized(lock) {
            if (fileName.isNotBlank()) {
                var lottieText: String? = fileJsonCache[fileName]
                // The cache never holds empty text, so this check is just a cache miss.
                if (lottieText.isNullOrEmpty()) {
                    try {
                        // runBlocking lets suspend loaders run from this non-suspend method. It
                        // blocks the caller while the lock is held, so other callers wait.
                        runBlocking {
                            if (fileName.startsWith(FILE_TAG)) {
                                //file协议路径
                                val fileResource = AUExecutorManager.resourceLoader
                                    .loadFile(fileName.removePrefix(FILE_TAG))
                                fileResource?.let {
                                    val buffer = fileResource.bytes
                                    lottieText = buffer.decodeToString()
                                }
                                return@runBlocking
                            }
                            // For example, "anim.json" becomes "files/anim.json" inside the
                            // generated resources directory.
                            val path = "files/$fileName"
                            // 只有打包到资源目录下的资源才能通过该兼容模式进行加载
                            val buffer = readResourceBytes(
                                "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources/$path"
                            )
                            lottieText = buffer.decodeToString()
                        }
                    } catch (throwable: Exception) {
                        println("ExtConfigManager getExtTypeface error")
                    }
                    if (!lottieText.isNullOrEmpty()) {
                        val text = lottieText!!
                        // Only non-blank text is cached, so whitespace-only results are returned
                        // but loaded again next time.
                        if (text.isNotBlank()) {
                            fileJsonCache[fileName] = text
                        }
                    }
                }
                return lottieText
            }
        }
        // Only blank names reach this point.
        return null
    }
}
