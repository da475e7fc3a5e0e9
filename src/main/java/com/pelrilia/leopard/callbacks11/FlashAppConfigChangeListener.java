/*
 * Listens for configuration changes from LeopardConfigService and forwards the string it receives
 * to FlashAppPlugin.ignoreCallback. It keeps no state, and the static redirect lets a patch
 * intercept the callback or the constructor.
 */
package com.pelrilia.leopard.callbacks11;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.FlashAppPlugin;
import com.pelrilia.leopard.infra.config.LeopardConfigService;

public final class FlashAppConfigChangeListener implements LeopardConfigService.OnConfigChangeListener {
    // Hot-patch redirect; when set, calls may be served by a patch instead.
    public static ChangeQuickRedirect changeQuickRedirect;

    @Override
    public final void onChanged(String str) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Because onChanged returns nothing, a supported patch result only means the plugin call
        // is skipped. The && short-circuits, so the proxy runs only when a redirect exists.
        if (redirect != null && PatchProxy.proxy(str, this, redirect, "1", String.class, void.class).isSupported) {
            return;
        }
        FlashAppPlugin.ignoreCallback(str);
    }

    public FlashAppConfigChangeListener() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }
}
