/*
 * Bridges the card SDK's JS data submissions to the jsApiListener in params. Each call first
 * converts the fastjson payload and the CSCardInstance, tagged with bizCardSDKId, through
 * CardUtils.
 */
package com.alipay.multiplatform.kmp.service.card

import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.antcardsdk.api.CSJSApiListener
import com.alipay.mobile.antcardsdk.api.CSJSCallback
import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance
import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(BundleName = "multiplatform-common-antcardsdk_kmp_api", ExportJarName = "unknown", Level = "container", Product = "卡片容器API-KMP")
class ProcessDataJsApiListener(private val bizCardSDKId: String, private val params: EmbedCardInitParams) : CSJSApiListener {
    override fun submitJsDataAsync(changedData: JSONObject?, instance: CSCardInstance?, callback: CSJSCallback?) {
        val cardInstance = CardUtils.convertCSCardInstance(instance, bizCardSDKId)
        // The SDK's callback is passed on wrapped in SubmitJsDataAsyncCallback.
        params.jsApiListener.submitJsDataAsync(CardUtils.convertFastJson(changedData), cardInstance, SubmitJsDataAsyncCallback(callback))
    }

    override fun submitJsDataSync(changedData: JSONObject?, instance: CSCardInstance?): String? {
        val cardInstance = CardUtils.convertCSCardInstance(instance, bizCardSDKId)
        // The listener's string result goes back to the SDK unchanged.
        return params.jsApiListener.submitJsDataSync(CardUtils.convertFastJson(changedData), cardInstance)
    }
}
