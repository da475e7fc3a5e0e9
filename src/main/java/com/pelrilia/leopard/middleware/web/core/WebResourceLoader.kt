/*
 * Locates cached web resources on disk and recovers their media type from the file name. Cache
 * file names start with the MD5 of the URL and an underscore, followed by the MIME type with "/"
 * written as "#". readFile matches that prefix, and getMimeTypeByFile decodes the rest.
 */
package com.pelrilia.leopard.middleware.web.core

import android.text.TextUtils

import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.chat.conversation.candyjar.loader.MD5Utils
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

import java.io.File

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-middleware-integration", ExportJarName = "api", Product = "默认业务", Level = "product")
internal object WebResourceLoader {

    private val logger: com.pelrilia.leopard.infra.log.api.Logger = ServiceLoader.findGlobalService(Logger::class).tag("WebResourceLoader")

    /**
     * 读取文件名中的媒体类型
     */
    fun getMimeTypeByFile(file: File): String? {
        // For example, "abc_text#html" splits into "abc" and "text#html", giving "text/html"; only
        // the second segment is used, and a name with no underscore yields null.
        return if (file.name.split("_").size > 1) {
            file.name.split("_")[1].replace("#", "/")
        } else {
            null
        }
    }

    //在目录中查找文件名以 url 的 md5 值加 "_" 开头的缓存文件
    fun readFile(dir: String, url: String): File? {
        val parentDir = File(dir)
        if(!parentDir.exists()){
            logger.info("parentDir:$parentDir not exists")
            return null
        }
        val md5 = MD5Utils.md5(url)
        if(TextUtils.isEmpty(md5)){
            logger.error("url 2 md5 error:$url")
            return null
        }
        val childFiles: Array<File>? = parentDir.listFiles()
        if(childFiles.isNullOrEmpty()){
            logger.info("parentDir:$parentDir has no files")
            return null
        }
        // The first match in listFiles order is returned, so when several files exist for one URL,
        // the pick depends on directory order.
        childFiles.forEach {
            if(it.name.startsWith(md5!! + "_")){
                logger.info("readFile success:${it.name} ")
                return it
            }
        }
        logger.info("readFile fail:$url ")
        return null
    }
}
