/*
 * Sends the pay-settings list request through the platform RPC service. It finds RpcService in the
 * micro-application context, obtains a PaySettingRpcFacade proxy from it and calls
 * queryPaySettingList. A null proxy or a null response is raised as an IllegalStateException;
 * queryMenu catches this as a generic Exception and delivers the fallback items.
 */
package com.pelrilia.leopard.payment.setting

import com.alipay.cognicore.biz.service.rpc.paysetting.PaySettingRpcFacade
import com.alipay.mobile.framework.LauncherApplicationAgent
import com.alipay.mobile.framework.MpaasClassInfo
import com.alipay.mobile.framework.service.common.RpcService

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard_bizext", ExportJarName = "api", Level = "product", Product = "默认业务")
class PlatformPaySettingRpcGateway : PaySettingRpcGateway {

    override fun query(request: PaySettingReqPB): PaySettingResultPB {
        val rpcService = LauncherApplicationAgent.getInstance()
            .getMicroApplicationContext()
            .findServiceByInterface(RpcService::class.java.name) as RpcService
        val rpcProxy = rpcService.getRpcProxy(PaySettingRpcFacade::class.java)
            ?: throw IllegalStateException("PaySettingRpcFacade proxy is null")
        val resp = rpcProxy.queryPaySettingList(request)
        return resp ?: throw IllegalStateException("paysetting.list response is null")
    }
}
