/*
 * Result of the campaign play trigger call. It inherits the success flag, result code and message
 * from CommonRpcResult, and adds an extInfo string map and a resultData string, both null until
 * set.
 */
package com.alipay.cognicore.biz.service.rpc.campaign.result;

import com.alipay.cognicore.biz.service.rpc.base.result.CommonRpcResult;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.Serializable;
import java.util.Map;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "mobileapi-cognicore", Level = "product", Product = ":mobileapi-cognicore")
public class PlayTriggerResult extends CommonRpcResult implements Serializable {

    public static ChangeQuickRedirect patchRedirect;
    public Map<String, String> extInfo;
    public String resultData;

    public PlayTriggerResult() {
    }
}
