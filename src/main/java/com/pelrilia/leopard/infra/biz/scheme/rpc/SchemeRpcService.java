/*
 * Interface with one RPC method that takes a CallAppSchemaQueryRequest and returns a
 * CallAppSchemaQueryResult. The annotations tag the method with an operation-type string and with
 * SignCheck.
 */
package com.pelrilia.leopard.infra.biz.scheme.rpc;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.annotation.OperationType;
import com.alipay.mobile.framework.service.annotation.SignCheck;
import com.pelrilia.leopard.infra.biz.scheme.rpc.increase.request.CallAppSchemaQueryRequest;
import com.pelrilia.leopard.infra.biz.scheme.rpc.increase.result.CallAppSchemaQueryResult;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public interface SchemeRpcService {
    /**
     * The operation-type string identifies the remote operation, so it must match the server's
     * name exactly.
     */
    @SignCheck
    @OperationType("alipay.antmember.callApp.queryCallAppSchema")
    CallAppSchemaQueryResult loadIncreaseData(CallAppSchemaQueryRequest callAppSchemaQueryRequest);
}
