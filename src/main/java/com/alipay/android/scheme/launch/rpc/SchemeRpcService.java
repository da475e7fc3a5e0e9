/*
 * Declares a single RPC method that sends a CallAppSchemaQueryRequest and returns a
 * CallAppSchemaQueryResult. @OperationType names the remote operation, and @SignCheck marks the
 * call for signature checking.
 */
package com.alipay.android.scheme.launch.rpc;

import android.support.annotation.Keep;

import com.pelrilia.leopard.infra.biz.scheme.rpc.increase.request.CallAppSchemaQueryRequest;
import com.pelrilia.leopard.infra.biz.scheme.rpc.increase.result.CallAppSchemaQueryResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.SignCheck;

@MpaasClassInfo(BundleName = "android-phone-wallet-mpaas_schemelauncherbiz", ExportJarName = "unknown", Level = "product", Product = "schemelauncherbiz")
@Keep
public interface SchemeRpcService {
    /**
     * The operation name string is the key that binds this method to its remote operation, so
     * changing it points the call elsewhere.
     */
    @OperationType("alipay.antmember.callApp.queryCallAppSchema")
    @SignCheck
    CallAppSchemaQueryResult loadIncreaseData(CallAppSchemaQueryRequest callAppSchemaQueryRequest);
}
