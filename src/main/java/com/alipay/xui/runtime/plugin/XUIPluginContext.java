package com.alipay.xui.runtime.plugin;

import com.alibaba.fastjson.JSONObject;
import com.alipay.xui.runtime.plugin.impl.XUIAudioChatPluginImpl;

import java.util.EnumMap;
import java.util.Map;

/** The plugins of one XUI client agent: one instance per type, created and initialised on first use. */
public class XUIPluginContext {
    private final Map<XUIPluginType, XUIClientPlugin> plugins = new EnumMap<>(XUIPluginType.class);

    public synchronized XUIClientPlugin getOrCreatePlugin(XUIPluginType type, JSONObject config) {
        XUIClientPlugin plugin = plugins.get(type);
        if (plugin == null && type == XUIPluginType.AUDIO_CHAT) {
            plugin = new XUIAudioChatPluginImpl();
            plugin.onInitialize(config);
            plugins.put(type, plugin);
        }
        return plugin;
    }
}
