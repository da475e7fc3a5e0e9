/*
 * Gives the audio chat plugin contract a default do-nothing behaviour: the void callbacks do
 * nothing, onProcessTaskEvent returns false and the byte-returning onTaskStart returns an empty
 * array. Each method first reads the static patchRedirect. When it is non-null, the method passes
 * its arguments to PatchProxy.proxy with a string key. If the proxy result reports isSupported,
 * the method returns at once, using the proxy's result where a value is needed. The class keeps no
 * instance state, so its methods can be called in any order.
 */
package com.alipay.xui.runtime.plugin.impl;

import com.alibaba.fastjson.JSONObject;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.xui.runtime.event.XUIEvent;
import com.alipay.xui.runtime.plugin.XUIAudioChatPlugin;
import com.alipay.xui.runtime.plugin.XUIAudioChatPluginCallback;
import com.alipay.xui.runtime.plugin.XUIPluginCallback;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_xui", ExportJarName = "api", Level = "container", Product = "智能交互xUI")
public class XUIAudioChatPluginImpl implements XUIAudioChatPlugin {
    /**
     * Static, so one value covers all instances; while it is null, every method skips the proxy
     * step and runs its default body.
     */
    public static ChangeQuickRedirect patchRedirect;

    public XUIAudioChatPluginImpl() {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // Key "0" stands for the constructor; when the proxy returns a ConstructorCode, it
            // receives this finished instance through afterSuper.
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
            }
        }
    }

    @Override // com.alipay.xui.runtime.plugin.XUIAudioChatPlugin
    public void onInitialize(JSONObject config) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(config, this, redirect, "2", JSONObject.class, Void.TYPE).isSupported) {
            return;
        }
    }

    @Override // com.alipay.xui.runtime.plugin.XUIAudioChatPlugin
    public boolean onProcessTaskEvent(String taskName, XUIEvent event) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // The array holds the two arguments, then their parameter types, then the Boolean
            // return type, so the proxy gets both the values and the signature.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{taskName, event, String.class, XUIEvent.class, Boolean.TYPE}, this, redirect, "3");
            if (proxy.isSupported) {
                // The result is cast and unboxed, so a supported proxy must return a Boolean here
                // or the cast throws.
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // By default the event is reported as not handled.
        return false;
    }

    @Override // com.alipay.xui.runtime.plugin.XUIAudioChatPlugin
    public void onTaskCancel(String taskName, String taskType) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{taskName, taskType, String.class, String.class, Void.TYPE}, this, redirect, "4").isSupported) {
            return;
        }
    }

    @Override // com.alipay.xui.runtime.plugin.XUIAudioChatPlugin
    public void onTaskComplete(String taskName, String taskType) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{taskName, taskType, String.class, String.class, Void.TYPE}, this, redirect, "5").isSupported) {
            return;
        }
    }

    @Override // com.alipay.xui.runtime.plugin.XUIAudioChatPlugin
    public void onTaskError(String taskName, String taskType) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{taskName, taskType, String.class, String.class, Void.TYPE}, this, redirect, "6").isSupported) {
            return;
        }
    }

    @Override // com.alipay.xui.runtime.plugin.XUIAudioChatPlugin
    public void onTaskStart(String taskModel, String taskType, JSONObject dict, XUIPluginCallback callback) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{taskModel, taskType, dict, callback, String.class, String.class, JSONObject.class, XUIPluginCallback.class, Void.TYPE}, this, redirect, "7").isSupported) {
            return;
        }
    }

    @Override // com.alipay.xui.runtime.plugin.XUIAudioChatPlugin
    public byte[] onTaskStart(String businessId, String modelType, JSONObject dict, XUIAudioChatPluginCallback callback) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // This overload ends its array with byte[].class, which tells it apart from the void
            // onTaskStart under key "7".
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{businessId, modelType, dict, callback, String.class, String.class, JSONObject.class, XUIAudioChatPluginCallback.class, byte[].class}, this, redirect, "8");
            if (proxy.isSupported) {
                return (byte[]) proxy.result;
            }
        }
        // A zero-length array rather than null, so callers can read its length without a null
        // check.
        return new byte[0];
    }

    @Override // com.alipay.xui.runtime.plugin.XUIAudioChatPlugin
    public void onDestory() {
        ChangeQuickRedirect redirect = patchRedirect;
        // This call passes only the instance, key "1" and the Void return type, because onDestory
        // takes no arguments.
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", Void.TYPE).isSupported) {
            return;
        }
    }
}
