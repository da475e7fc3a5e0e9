/*
 * Declares sign, terminate and status-query operations. Each returns Unit and reports only through
 * an AgreementCallback: a Boolean for sign and terminate, and a SignStatus for the query.
 */
package com.pelrilia.leopard.payment.agreement

import com.alipay.mobile.framework.MpaasClassInfo

/**
 * 签约服务
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api",
    Level = "product", Product = "默认业务")
public interface AgreementService {
    /**
     * 签约
     */
    fun sign(callback: AgreementCallback<Boolean>)
    /**
     * 解约
     */
    fun terminate(callback: AgreementCallback<Boolean>)
    /**
     * 查询签约状态
     */

    fun querySignStatus(callback: AgreementCallback<SignStatus>)
}
