/*
 * Supplies the list of APIs that need authorization, each paired with a permission type.
 * getAuthorizeAPIs first tries a JSON array read from the config service under LP_CJ_AUTH_LIST
 * and, when that yields null, builds a fixed default list through createAuthorizeAPI. Failures are
 * logged through a tagged logger rather than thrown.
 */
package com.pelrilia.leopard.flashApp.fragment.square.render.auth

import android.text.TextUtils

import com.alibaba.fastjson.JSON
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader

import java.util.ArrayList

@MpaasClassInfo(
    Product = "默认业务",
    Level = "product",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api"
)
object AuthorizeAPIFactory {
    private val logger: Logger =
        ServiceLoader.findGlobalService(Logger::class).tag("AuthorizeChecker")

    fun getAuthorizeAPIs(): List<AuthorizeAPI> {
        // Only a null result falls back; a config holding an empty JSON array gives an empty list
        // and so replaces the defaults with nothing.
        return loadConfigAuthorizeAPIs() ?: defaultAuthorizeAPIs()
    }

    fun loadConfigAuthorizeAPIs(): List<AuthorizeAPI>? {
        val configService = ServiceLoader.findGlobalService(ConfigService::class)
        // The empty-string default means a missing key takes the empty branch below.
        val configStr = configService.getConfigString("LP_CJ_AUTH_LIST", "")
        if (TextUtils.isEmpty(configStr)) {
            logger.info("initAuthorizeAPI configStr is empty")
            return null
        } else {
            try {
                return JSON.parseArray(configStr, AuthorizeAPI::class.java)
            } catch (e: Exception) {
                // A malformed array is logged and swallowed, so the method returns null and
                // callers get the defaults.
                logger.error("initAuthorizeAPI error", e)
            }
        }
        return null
    }

    fun defaultAuthorizeAPIs(): List<AuthorizeAPI> {
        // Eight entries; several share a type, such as the three ASR calls all mapped to mic.
        val configList: MutableList<AuthorizeAPI> = ArrayList()
        // 媒体文件
        configList.add(createAuthorizeAPI("Multimedia.chooseImage", "media"))
        configList.add(createAuthorizeAPI("Multimedia.saveImageToPhotosAlbum", "media"))
        // 地址
        configList.add(createAuthorizeAPI("LBS.getLocation", "lbs"))
        // 文件
        configList.add(createAuthorizeAPI("FSManager.saveFile", "saveFile"))
        configList.add(createAuthorizeAPI("FSManager.chooseFileFromDisk", "chooseFile"))
        // 语音
        configList.add(createAuthorizeAPI("ASR.startRecognize", "mic"))
        configList.add(createAuthorizeAPI("ASR.stopRecognize", "mic"))
        configList.add(createAuthorizeAPI("ASR.cancelRecognize", "mic"))
        return configList
    }

    fun createAuthorizeAPI(api: String, type: String): AuthorizeAPI {
        val authorizeApi = AuthorizeAPI()
        authorizeApi.api = api
        authorizeApi.type = type
        return authorizeApi
    }
}
