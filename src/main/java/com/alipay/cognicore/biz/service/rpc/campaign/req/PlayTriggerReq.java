/*
 * Serializable request for the campaign play trigger call. It carries an action string, a play
 * code and a string-to-string map of parameters for the triggered event. Nothing here checks the
 * values, and each field stays null until assigned.
 */
package com.alipay.cognicore.biz.service.rpc.campaign.req;

import com.alipay.android.scheme.launch.rpc.common.ToString;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.io.Serializable;
import java.util.Map;

@MpaasClassInfo(ExportJarName = "unknown", BundleName = "mobileapi-cognicore", Level = "product", Product = ":mobileapi-cognicore")
public class PlayTriggerReq extends ToString implements Serializable {

    public static ChangeQuickRedirect patchRedirect;
    public String action;
    public String playCode;
    // 触发事件传的参数
    public Map<String, String> params;

    public PlayTriggerReq() {
    }
}
