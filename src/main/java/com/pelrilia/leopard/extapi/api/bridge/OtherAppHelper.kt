/*
 * Opens another app from a deep-link URL and reports the outcome as a JSON object with a success
 * flag, plus error code 6006 and a message on any failure. openOtherApp checks that the URL is not
 * empty, passes it through isSchemeValid, builds a VIEW intent, and confirms that some installed
 * activity can handle it before starting it. Every failure path, including exceptions from
 * building or starting the intent, returns a result instead of throwing, so the caller always gets
 * an object back.
 */
package com.pelrilia.leopard.extapi.api.bridge

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils

import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.log.api.LoggerImpl

import kotlin.jvm.JvmStatic

/**
 * OtherApp 插件实现 - 跳转到其他应用
 */
@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_extapi",
    ExportJarName = "api",
    Product = "默认业务",
    Level = "product"
)
object OtherAppHelper {

    private const val TAG = "OtherAppHelper"
    private val logger: Logger = LoggerImpl().tag(TAG)
    private const val CONFIG_SCHEME_WHITELIST = "LP_COMMON_H5_SCHEME_WHITE_LIST"

    /**
     * 跳转到其他应用（Deep Link）
     *
     * @param context Context 实例
     * @param url Deep Link URL
     * @return 执行结果
     */
    @JvmStatic
    fun openOtherApp(
        context: Context,
        url: String
    ): JSONObject {
        // Each early return hands back this object as filled so far. Failures carry success false,
        // errorCode and errorMessage, while success carries only success true.
        val result = JSONObject()

        logger.info("openOtherApp, url=$url")

        // 1. 验证 URL（必须）
        if (TextUtils.isEmpty(url)) {
            logger.error("openOtherApp, url is empty")
            result.put("success", false)
            result.put("errorCode", 6006)
            result.put("errorMessage", "打开失败：URL为空")
            return result
        }

        // 2. Scheme 白名单校验（必须）
        if (!isSchemeValid(url)) {
            logger.error("openOtherApp, scheme is not allowed: $url")
            result.put("success", false)
            result.put("errorCode", 6006)
            result.put("errorMessage", "打开失败：scheme不在白名单")
            return result
        }

        try {
            // 3. 构建 Intent
            val intent = Intent(Intent.ACTION_VIEW, Uri.parse(url))
            // NEW_TASK lets startActivity work when context is not an Activity, such as an
            // application context, which would otherwise throw.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)

            // 4. 检查目标应用是否已安装
            val packageManager = context.packageManager
            // resolveActivity returns null when no installed app handles the URI. Checking here
            // gives a specific "not installed" message instead of a generic exception message.
            val resolveInfo = intent.resolveActivity(packageManager)
            if (resolveInfo == null) {
                logger.error("openOtherApp, 目标应用未安装, url=$url")
                result.put("success", false)
                result.put("errorCode", 6006)
                result.put("errorMessage", "跳转失败：目标应用未安装")
                return result
            }

            // 5. 启动 Activity
            context.startActivity(intent)

            result.put("success", true)
            logger.info("openOtherApp, success, url=$url")

        } catch (e: Throwable) {
            logger.error("openOtherApp, error: ${e.message}", e)
            result.put("success", false)
            result.put("errorCode", 6006)
            result.put("errorMessage", "打开失败: ${e.message}")
        }

        return result
    }

    /**
     * 验证 URL scheme 是否在白名单中
     *
     * @param url 要验证的 URL
     * @return 是否在白名单中
     */
    fun isSchemeValid(url: String?): Boolean {
        // Null and empty input are rejected before parsing.
        if (TextUtils.isEmpty(url)) {
            return false
        }

        return try {
            val uri = Uri.parse(url)
            // Uri.parse does not validate the string. Input without a colon, such as "foo/bar",
            // gives a null scheme and is rejected below.
            val scheme = uri.scheme

            if (scheme == null) {
                return false
            }

            // 只允许 alipays:// 和 alipay:// scheme
            val isValidScheme = TextUtils.equals(scheme, "alipays")
                    || TextUtils.equals(scheme, "alipay")

            if (!isValidScheme) {
                logger.info("isSchemeValid, scheme not allowed: $scheme")
                return false
            }

            val host = uri.host ?: ""
            // host 白名单为空时不校验 host
            val whiteList = ""
            logger.info("isSchemeValid, scheme=$scheme, host=$host, whiteList=$whiteList")

            if (!TextUtils.isEmpty(whiteList)) {
                val hostList = whiteList.split(",").map { it.trim() }
                if (!hostList.contains(host)) {
                    logger.info("isSchemeValid, host not in whitelist: $host")
                    return false
                }
            }

            true

        } catch (e: Throwable) {
            logger.error("isSchemeValid, error: ${e.message}", e)
            false
        }
    }
}
