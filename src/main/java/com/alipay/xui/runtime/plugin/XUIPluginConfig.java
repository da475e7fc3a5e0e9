/*
 * Pairs a plugin type with its JSON parameters in final fields set once by the constructor.
 * getParams returns the same JSONObject reference, so any change to it is seen by every holder.
 */
package com.alipay.xui.runtime.plugin;

import com.alibaba.fastjson.JSONObject;

/** Parameters for one plugin of a task. */
public class XUIPluginConfig {
    private final XUIPluginType type;
    private final JSONObject params;

    public XUIPluginConfig(XUIPluginType type, JSONObject params) {
        this.type = type;
        this.params = params;
    }

    public XUIPluginType getType() {
        return type;
    }

    public JSONObject getParams() {
        return params;
    }
}
