/*
 * Packages one bridge request (JSON payload, action name, plugin and callback) as a Runnable so it
 * can be queued and later forwarded to AudioContext2Manager.dispatchEvent. Each entry point first
 * asks PatchProxy whether a replacement body is installed and returns at once if so. run() either
 * hands this instance to the AOP proxy when bit 2 of DexAOPCenter.sFlag is set, or calls
 * __run_stub_private directly. __run_stub, required by Runnable_run__stub, reaches the same
 * private body.
 */
package com.pelrilia.leopard.adapters;

import com.alibaba.fastjson.JSONObject;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.api.BridgeCallback;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.AudioContext2Plugin;
import com.pelrilia.leopard.chat.oscillator.AudioContext2Manager;

public final class AudioContext2PluginTask implements Runnable_run__stub, Runnable {
    // Hot-patch redirect, set by the patch framework
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * These fields are written only in the constructor but read at run time, so a change made to
     * them before the task runs is what gets dispatched.
     */
    public JSONObject payload;
    public String action;
    public AudioContext2Plugin plugin;
    public BridgeCallback callback;

    public AudioContext2PluginTask(JSONObject payload, String action, AudioContext2Plugin plugin,
        BridgeCallback callback) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When a replacement constructor comes back, afterSuper runs it on this object and the
            // assignments below are skipped, so the fields hold whatever the replacement sets.
            ConstructorCode constructorCode = PatchProxy.proxy(redirect, "0",
                new Object[]{payload, action, plugin, callback});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.payload = payload;
        this.action = action;
        this.plugin = plugin;
        this.callback = callback;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A true isSupported means the replacement already ran, so the event is not dispatched a
        // second time.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        AudioContext2Manager.dispatchEvent(this.payload, this.action, this.plugin, this.callback);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // Route through the AOP proxy when run() interception is enabled
        if ((DexAOPCenter.sFlag & 2) != 0) {
            // The proxy receives the class and the instance, and the return stops the direct call
            // below from running as well.
            DexAOPEntry.java_lang_Runnable_run_proxy(AudioContext2PluginTask.class, this);
            return;
        }
        __run_stub_private();
    }
}
