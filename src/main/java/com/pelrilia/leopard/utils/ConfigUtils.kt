/*
 * Finds the button configuration entry whose "type" equals the requested one, inside a JSON array
 * held in configuration. ConfigConst supplies the key and a default string.
 */
package com.pelrilia.leopard.utils

import com.alibaba.fastjson.JSON
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.framework.MpaasClassInfo
import com.pelrilia.leopard.constant.ConfigConst
import com.pelrilia.leopard.infra.config.api.ConfigService
import com.pelrilia.leopard.spi.api.ServiceLoader

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "api",
    Level = "product",
    Product = "默认业务"
)
object ConfigUtils {
    fun getCreativeInteractiveButtonName(type: String): JSONObject? {
        val configService :ConfigService = ServiceLoader.findGlobalService(ConfigService::class)
        // The configuration string is parsed again on every call. It must be a JSON array of
        // objects, or parsing and getJSONObject will throw to the caller.
        val btnName: JSONArray = JSON.parseArray(configService.getConfigString(ConfigConst.LP_CERATIVE_INTERACTIVE_BTNS, ConfigConst.LP_CERATIVE_INTERACTIVE_BTNS_DEFAULT))
        for (i in 0 until btnName.size) {
            val jsonObj: JSONObject = btnName.getJSONObject(i)
            val actionType = jsonObj.getString("type")
            // The first matching entry wins. An entry without "type" yields null and never equals
            // the non-null argument. The method returns null when nothing matches.
            if (actionType == type) {
                return jsonObj
            }
        }

        return null
    }
}
