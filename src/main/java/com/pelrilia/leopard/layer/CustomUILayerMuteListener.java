/*
 * Relays mute-state changes from AudioMuteManager to CustomUILayer.handleMuteChanged for the layer
 * given at construction, unless the static patch redirect claims the call.
 */
package com.pelrilia.leopard.layer;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.flashApp.AudioMuteManager;
import com.pelrilia.leopard.flashApp.fragment.square.render.layer.CustomUILayer;

public final class CustomUILayerMuteListener implements AudioMuteManager.MuteListener {
    // Patch redirect for this class; null unless a patch is loaded.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Target layer for every mute callback; it is left unassigned when the patch's constructor
     * code runs and returns early.
     */
    public CustomUILayer layer;

    public CustomUILayerMuteListener(CustomUILayer customUILayer) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{customUILayer});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.layer = customUILayer;
    }

    @Override // com.pelrilia.leopard.flashApp.AudioMuteManager.MuteListener
    public final void onMuteChanged(boolean isMute) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // The boolean is boxed because the redirect takes Object arguments, and boolean.class
        // records the real parameter type.
        if (redirect != null
                && PatchProxy.proxy(Boolean.valueOf(isMute), this, redirect, "1", boolean.class, void.class).isSupported) {
            return;
        }
        CustomUILayer.handleMuteChanged(this.layer, isMute);
    }
}
