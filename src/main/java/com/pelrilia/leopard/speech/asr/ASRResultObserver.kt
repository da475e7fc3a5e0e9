package com.pelrilia.leopard.speech.asr

import com.alipay.mobile.framework.MpaasClassInfo

@MpaasClassInfo(
    BundleName = "com-pelrilia-android-phone-lifeassistant-leopard",
    ExportJarName = "biz,token",
    Level = "product",
    Product = "默认业务",
)
/**
 * Receives recognition text updates; isFinal marks the last result for that asrId.
 */
interface ASRResultObserver {
    /**
     * 更新asr识别中间结果
     * @param result 中间结果
     * @param isFinal 是否是最终的asr结果
     * @param asrId
     */
    fun onResultUpdated(result: String, isFinal: Boolean, asrId: String)

}
