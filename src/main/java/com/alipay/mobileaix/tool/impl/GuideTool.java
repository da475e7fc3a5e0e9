/*
 * Starts a navigation guide through UIAgent for a tool call, turning every input parameter into a
 * string first; the caller is told of success before the guide is even started.
 */
package com.alipay.mobileaix.tool.impl;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.mobileaixuiagent.UIAgent;
import com.alipay.mobileaix.tool.Tool;
import com.alipay.mobileaix.tool.ToolManager;

import java.util.HashMap;
import java.util.Map;

/**
 * 导航
 */
@MpaasClassInfo(ExportJarName = "internalapi", Level = "container", BundleName = "android-phone-wallet-mobileaix", Product = "MaiDecision")
public class GuideTool implements Tool{

    @Override
    public void call(final ToolManager.ToolEntity toolEntity, final ToolManager.ToolCallBack callBack) {

        // The callback always reports status true and runs before startGuide, so a failure inside
        // the guide is never reported through the callback.
        ToolManager.Result result = new ToolManager.Result();
        result.status = true;
        callBack.callBack(result);

        Map<String, Object> inputParams = toolEntity.inputParams;

        Map<String, String> params = new HashMap<String, String>();
        // Non-string values go through String.valueOf, so a null value becomes "null" and an
        // Integer 5 becomes "5".
        for (String key:inputParams.keySet()) {
            Object value = inputParams.get(key);
            if (value instanceof String) {
                params.put(key, (String)value);
            } else {
                params.put(key, String.valueOf(value));
            }
        }
        //打开导航
        UIAgent.getInstance().startGuide(params);
    }
}
