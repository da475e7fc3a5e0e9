/*
 * Decides whether a URL may be opened as a flash app by checking both its own host and the host of
 * its html_url query parameter against an allow-list. getWhiteList builds the list from remote
 * config: a kill switch makes it empty, an unset config string falls back to the built-in hosts,
 * and a JSON string array replaces them. An empty list, like a debuggable build, lets every URL
 * pass.
 */
package com.pelrilia.leopard.appwall.util

import android.net.Uri
import android.text.TextUtils

import com.alibaba.fastjson.JSON
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.spi.api.ServiceLoader
import com.pelrilia.leopard.utils.PackageUtils

@MpaasClassInfo(
    ExportJarName = "api",
    Product = "默认业务",
    Level = "product",
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard"
)
object FlashAppChecker {
    private val logger =
        ServiceLoader.findGlobalService(Logger::class).tag("FlashAppChecker")

    private val configService = ServiceLoader.findGlobalService(ConfigService::class)

    private val whiteList = mutableListOf(
        "view.example",
        "viewtest.example",
        "assets.example",
        "pages.example",
        "portal.example",
        "draft.example",
    )

    fun isUrlAllowed(url: String): Boolean {
        val whiteList = getWhiteList()
        if (PackageUtils.isDebuggable() || whiteList.isEmpty()) {
            return true
        }
        val host: String
        val flashAppHost: String
        try {
            val uri = Uri.parse(url)
            // A missing html_url is parsed as an empty string, whose host is null; it becomes an
            // empty string and is rejected below.
            val uri1 = Uri.parse(uri.getQueryParameter("html_url") ?: "")
            host = uri.host ?: ""
            flashAppHost = uri1.host ?: ""
        } catch (e: Exception) {
            logger.info("url is not valid, url: $url")
            return false
        }
        if (TextUtils.isEmpty(host) || TextUtils.isEmpty(flashAppHost)) {
            logger.info("url is not valid, url: $url")
            return false
        }

        // Each host must equal a list entry exactly: view.example with html_url on draft.example
        // passes, while a subdomain of view.example fails.
        if (!whiteList.contains(host)) {
            logger.error("host not in white list, url: $url")
            return false
        }
        if (!whiteList.contains(flashAppHost)) {
            logger.info("flashAppUrl not in white list, url: $url")
            return false
        }
        return true
    }

    fun getWhiteList(): List<String> {
        // 兜底开关
        if (configService.getConfigBoolean("LP_FLASH_APP_HOST_DISABLE", false)) {
            return emptyList()
        }
        val urlList = configService.getConfigString("LP_FLASH_APP_URL_ENABLE_HOST")
        if (TextUtils.isEmpty(urlList)) {
            return whiteList
        }
        try {
            val list = JSON.parseArray(urlList, String::class.java)
            return list
        } catch (e: Exception) {
            logger.error("getWhiteList error", e)
            return whiteList
        }
    }
}
