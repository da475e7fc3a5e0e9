package com.alipay.mobileaix.tool;

/** Answer of an MCP tool request: the result JSON. */
public interface ICallMCPToolResult {
    void onResult(String result, VoiceMap voiceMap);
}
