/*
 * Forwards card instance events to an optional EmbedEventCallback after converting the fastjson
 * params with CardUtils.
 */
package com.alipay.multiplatform.kmp.service.card

import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "multiplatform-common-antcardsdk_kmp_api", ExportJarName = "unknown", Level = "container", Product = "卡片容器API-KMP")
internal class SendEventPlatformCallback(private val callback: EmbedEventCallback?) : CSCardInstance.EventCallback {
    override fun callback(params: JSONObject?) {
        // When no callback was given, events are dropped without conversion.
        callback?.let {
            callback.callback((CardUtils.convertFastJson(params)))
        }
    }
}
