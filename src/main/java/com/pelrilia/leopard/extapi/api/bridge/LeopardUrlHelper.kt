/*
 * Opens a URL through LeopardBizSchemeUtil.goLpSchemeInner and reports the outcome as a JSONObject
 * with a success flag, plus errorCode 6005 and an errorMessage on failure. In guest mode it
 * appends skipAuth=true before opening. Exceptions from the guest check or the scheme call become
 * a failure result instead of propagating.
 */
package com.pelrilia.leopard.extapi.api.bridge

import android.text.TextUtils

import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.infra.biz.scheme.util.LeopardBizSchemeUtil
import com.pelrilia.leopard.infra.log.api.Logger
import com.pelrilia.leopard.infra.log.api.LoggerImpl
import com.pelrilia.leopard.middleware.api.account.AccountManagerService

import kotlin.jvm.JvmStatic

/**
 * Leopard URL 打开工具类
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_extapi", ExportJarName = "api", Level = "product", Product = "\u9ed8\u8ba4\u4e1a\u52a1")
object LeopardUrlHelper {
    
    private const val TAG = "LeopardUrlHelper"
    
    private val logger: Logger = LoggerImpl().tag(TAG)
    
    /**
     * 根据 URL 打开
     * 
     * @param url 要打开的 URL
     * @return JSONObject 包含打开结果
     */
    @JvmStatic
    fun openLeopardUrl(url: String): JSONObject {
        val result = JSONObject()
        
        logger.info("openLeopardUrl, url=$url")
        
        // An empty string returns at once, without checking guest mode or calling the scheme
        // utility.
        if (TextUtils.isEmpty(url)) {
            logger.error("openLeopardUrl, url is empty")
            result.put("success", false)
            result.put("errorCode", 6005)
            result.put("errorMessage", "\u6253\u5f00\u5931\u8d25\uff1aURL\u4e3a\u7a7a")
            return result
        }
        
        try {
            // 访客模式下自动添加 skipAuth=true 参数
            val finalUrl = if (AccountManagerService.isGuestMode()) {
                val separator = if (url.contains('?')) "&" else "?"
                val newUrl = "${url}${separator}skipAuth=true"
                logger.info("openLeopardUrl, guest mode, append skipAuth, finalUrl=$newUrl")
                newUrl
            } else {
                url
            }
            
            LeopardBizSchemeUtil.goLpSchemeInner(finalUrl)
            // success is set only after goLpSchemeInner returns without throwing, and a successful
            // result carries no errorCode.
            result.put("success", true)
            logger.info("openLeopardUrl, success, url=$url")
        } catch (e: Throwable) {
            logger.error("openLeopardUrl, error: ${e.message}", e)
            result.put("success", false)
            result.put("errorCode", 6005)
            // The failure message joins a fixed prefix with e.message, so a throw without a
            // message yields the prefix followed by "null".
            result.put("errorMessage", "\u6253\u5f00\u5931\u8d25: ${e.message}")
        }
        
        return result
    }
}
