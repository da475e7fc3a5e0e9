/*
 * Serializable result envelope with public, directly assigned fields for host, result code,
 * description, trace id, and the success and retriable flags.
 */
package com.pelrilia.leopard.infra.biz.scheme.rpc.common;

import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.Serializable;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-infra-integration", ExportJarName = "unknown", Level = "product", Product = ":com-pelrilia-android-phone-lifeassistant-infra-integration")
public class CommonResult implements Serializable {
    public String hostName;
    public String resultCode;
    public String resultDesc;
    /**
     * Both flags start false, so a result whose fields are never filled reads as a failure that
     * should not be retried.
     */
    public boolean success = false;
    public String traceId;
    public boolean retriable = false;
}
