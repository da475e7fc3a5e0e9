/*
 * Resolves named resources under a fixed generated-resources directory and hands each result to a
 * callback off the caller's thread. getResource branches on ResourceType inside a coroutine on
 * AUExecutorManager's Default scope. Images become DrawableResource descriptors without reading
 * any bytes, files are read into a FileResource, and fonts yield null. loadFont instead resolves
 * font families through IconFontManager during composition.
 */
@file:OptIn(org.jetbrains.compose.resources.InternalResourceApi::class)

package com.alipay.multiplatform.kmp.widgets.antui.resource

import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontFamily
import androidx.compose.ui.text.font.FontWeight
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.multiplatform.kmp.widgets.antui.excutor.AUExecutorManager
import com.alipay.multiplatform.kmp.widgets.antui.excutor.resource.FileResource
import com.alipay.multiplatform.kmp.widgets.antui.iconfont.IconFontManager
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.readResourceBytes

/**
 * Describe: 资源加载管理器
 */
@MpaasClassInfo(BundleName = "multiplatform-common-kmp_framework_ui", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-common-kmp_framework_ui")
object AUResourceManager {

    /**
     * Root prefix of every path built by loadFile and loadImage.
     */
    val dir: String
        get() = "composeResources/com.alipay.multiplatform.common.kmp_framework_ui_kmp.generated.resources"

    private fun loadFile(path: String, type: String?): FileResource? {
        var res: FileResource? = null
        // With no type the path goes under files/. With a type, type and path are joined with no
        // separator, so type "raw/" and path "a.json" give "$dir/raw/a.json", and type must end in
        // a slash.
        val resPath = if (type == null) {
            "$dir/files/$path"
        } else {
            "$dir/$type$path"
        }

        try {
            // runBlocking bridges the suspend read into this plain function, blocking the calling
            // thread until all bytes are read. Reached from getResource, that is a Default-scope
            // coroutine thread.
            runBlocking {
                res = loadFileResource(resPath)
            }
        } catch (exception: Exception) {
            println("get file error")
        }
        return res
    }

    private suspend fun loadFileResource(path: String): FileResource {
        val bytes = readResourceBytes(path)
        val fileResource = FileResource(bytes)
        return fileResource
    }

    private fun loadImage(path: String, type: String?): DrawableResource {
        val resPath = if (type == null) {
            "$dir/drawable/$path"
        } else {
            "$dir/$type$path"
        }
        // Only a descriptor is built and no file is checked here, so a missing image shows up only
        // when the drawable is loaded later. The id uses path alone, whatever type is.
        return DrawableResource(
                id = "drawable:$path",
                items = setOf(
                        ResourceItem(
                                qualifiers = emptySet(),
                                path = resPath,
                                offset = -1,
                                size = -1
                        )
                )
        )
    }

    fun getResource(resourceName: String, resourceType: ResourceType, resourcePath: String? = null, resultBlock: (Any?) -> Unit) {
        if (resourceName.isBlank()) {
            // A blank name yields a null result
            resultBlock.invoke(null)
            return
        }
        // resultBlock runs later, on a background coroutine. The blank-name branch above instead
        // calls it synchronously on the caller's thread.
        AUExecutorManager.antScope.Default().launch {
            val result: Any? = when (resourceType) {
                ResourceType.IMAGE -> {
                    loadImage(resourceName, resourcePath)
                }

                ResourceType.FONT -> {
                    // FONT requests always report null here, because fonts are resolved through
                    // loadFont.
                    null
                }

                ResourceType.FILE -> {
                    loadFile(resourceName, resourcePath)
                }
            }
            resultBlock.invoke(result)
        }
    }

    @Composable
    fun loadFont(type: FontType, weight: FontWeight?= FontWeight.Normal): FontFamily? {
        val font = when (type) {
            // ALIPAYNUMBER is the only type that uses weight. Every other FontType gets the shared
            // IconFontManager.fontFamily.
            FontType.ALIPAYNUMBER -> {
                IconFontManager.getAlipayNumberFont(weight)
            }
            else -> {
                IconFontManager.fontFamily
            }
        }
        return font
    }
}
