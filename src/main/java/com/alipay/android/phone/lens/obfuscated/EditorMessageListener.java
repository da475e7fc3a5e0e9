/*
 * Forwards chat-input events to an EmeraldEyesEditorContainer. Both callbacks copy the incoming
 * map, add the typed text under "content" and an "autoSend" flag, then call the container's
 * onAmaClicked with its multiModalBottomLayout. They differ only in that flag: "false" for a tap
 * on the edit text and "true" for a send. Each callback first offers the call to PatchProxy
 * through the static quickRedirect, and returns early when the patch reports it handled it.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.android.phone.lens.emerald.EmeraldEyesEditorContainer;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.pelrilia.leopard.chat.input.listener.SendMessageListener;

import java.util.HashMap;
import java.util.Map;

public final class EditorMessageListener
implements SendMessageListener {
    /**
     * Patch hook shared by all instances; while it is null, each method runs its own body.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Receiver of every forwarded event; it is set only on the unpatched constructor path.
     */
    public EmeraldEyesEditorContainer container;

    public EditorMessageListener(EmeraldEyesEditorContainer container) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            // When the patch returns constructor code, afterSuper runs and container is not
            // assigned here.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{container});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.container = container;
    }

    @Override
    public final void clickEditText(String string, Map map) {
        if (quickRedirect != null
                && PatchProxy.proxy(new Object[]{string, map, String.class, Map.class, void.class}, this, quickRedirect, "1").isSupported) {
            return;
        }
        LogCatLog.e("EmeraldEyesEditorContainer", "clickEditText: content=" + string + ", map=" + map);
        // The copy leaves the caller's map unchanged, and a null map yields a map holding only the
        // two keys added below. Any existing "content" or "autoSend" entry is overwritten.
        HashMap hashMap = map != null ? new HashMap<>(map) : new HashMap<>();
        hashMap.put("content", string);
        hashMap.put("autoSend", "false");
        EmeraldEyesEditorContainer emeraldEyesEditorContainer = this.container;
        // Example: clickEditText("hi", {k=v}) passes {k=v, content=hi, autoSend=false}.
        emeraldEyesEditorContainer.onAmaClicked(emeraldEyesEditorContainer.multiModalBottomLayout, hashMap);
    }

    @Override
    public final void sendMessage(String string, Map map) {
        if (quickRedirect != null
                && PatchProxy.proxy(new Object[]{string, map, String.class, Map.class, void.class}, this, quickRedirect, "2").isSupported) {
            return;
        }
        LogCatLog.e("EmeraldEyesEditorContainer", "sendMessage: content=" + string + ", map=" + map);
        HashMap hashMap = map != null ? new HashMap<>(map) : new HashMap<>();
        hashMap.put("content", string);
        // This flag value is the only difference from clickEditText.
        hashMap.put("autoSend", "true");
        EmeraldEyesEditorContainer emeraldEyesEditorContainer = this.container;
        emeraldEyesEditorContainer.onAmaClicked(emeraldEyesEditorContainer.multiModalBottomLayout, hashMap);
    }
}
