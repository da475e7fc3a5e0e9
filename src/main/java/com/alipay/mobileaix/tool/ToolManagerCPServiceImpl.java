/*
 * Exposes the tool manager as a service by passing both entry points straight to the static
 * methods of ToolManagerInner, with no added logic.
 */
package com.alipay.mobileaix.tool;

import android.support.annotation.Keep;

import com.alibaba.fastjson.JSONObject;
import com.alipay.mobile.framework.MpaasClassInfo;

@Keep
@MpaasClassInfo(ExportJarName= "internalapi",Level="container", Product="MaiDecision",BundleName = "android-phone-wallet-mobileaix")
public class ToolManagerCPServiceImpl implements ToolManagerCPService {
    @Override
    public void callMCPTool(JSONObject jSONObject, ToolManager.ToolCallBack toolCallBack, ToolManager.MCPCallBack mCPCallBack) {
        ToolManagerInner.callMCPTool(jSONObject, toolCallBack, mCPCallBack);
    }

    @Override
    public void callTool(JSONObject jSONObject, ToolManager.ToolCallBack toolCallBack) {
        ToolManagerInner.callTool(jSONObject, toolCallBack);
    }

}
