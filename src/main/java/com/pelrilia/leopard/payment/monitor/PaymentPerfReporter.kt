/*
 * Receives the payment monitor's timing events. The cost methods take the flow's unique id and
 * mark the start, step boundaries and end of a flow.
 */
package com.pelrilia.leopard.payment.monitor

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 性能上报抽象
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
interface PaymentPerfReporter {
    fun costStart(uniqueId: String?, code: String, params: HashMap<String, String>)
    fun costStepStart(uniqueId: String?, code: String, step: String, params: HashMap<String, String>)
    fun costStepEnd(uniqueId: String?, code: String, step: String, params: HashMap<String, String>)
    fun costEnd(uniqueId: String?, code: String, params: HashMap<String, String>)
    /**
     * The outcome reports take no unique id, only the monitor code and parameters.
     */
    fun commonSuccess(code: String, params: HashMap<String, String>)
    /**
     * errorMsg is never null here; the monitor sends an empty string instead.
     */
    fun commonFailed(code: String, errorCode: Int, errorMsg: String, params: HashMap<String, String>)
}
