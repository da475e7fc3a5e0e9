/*
 * Carries the inputs of one sendTask call as public fields. The task and session ids give the
 * XUITask its identity, the message is placed in the task's list and handed to the runner, and the
 * map holds a JSON config for each plugin type.
 */
package com.alipay.xui.runtime.client;

import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.xui.runtime.message.XUIMessageInfo;
import com.alipay.xui.runtime.plugin.XUIPluginType;

import java.util.HashMap;
import java.util.Map;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_xui", ExportJarName = "api", Level = "container", Product = "智能交互xUI")
public class XUISendTaskParams {
    public static ChangeQuickRedirect changeQuickRedirect;
    public XUIMessageInfo messageInfo;
    public Map<XUIPluginType, JSONObject> pluginConfig;
    public String sessionId;
    public String taskId;

    public XUISendTaskParams() {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        // pluginConfig starts as an empty map, so callers can add entries directly. The other
        // fields stay null until set, and sendTask passes taskId, sessionId and messageInfo on
        // without checking them.
        this.pluginConfig = new HashMap<>();
    }
}
