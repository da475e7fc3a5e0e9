package com.alipay.mobileaix.tool;

import com.alibaba.fastjson.JSONObject;

/** Answer of a tool call: the result JSON, or a magic panel the tool asks to show. */
public interface ICallToolResult {
    void onReceivedjsmsg(String result, VoiceMap voiceMap);

    void onReceivedMagicPanel(long panelId, String itemId, JSONObject panel);
}
