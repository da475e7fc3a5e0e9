package com.alipay.xui.runtime.plugin;

/** Kinds of XUI client plugins a task can hold. */
public enum XUIPluginType {
    AUDIO_CHAT
}
