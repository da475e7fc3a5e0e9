/*
 * Listens for LeopardConfigService changes for one ListComponent. Each onChanged call forwards the
 * changed config string and that list to ListComponent.handleViewCreated.
 */
package com.pelrilia.leopard.chat.list.task;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.list.ListComponent;
import com.pelrilia.leopard.infra.config.LeopardConfigService;

public final class ConfigChangeHandler implements LeopardConfigService.OnConfigChangeListener {
    // Hotfix hook: when set, a patch may take over each method below.
    public static ChangeQuickRedirect changeQuickRedirect;
    public ListComponent list;

    public ConfigChangeHandler(ListComponent list) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If the redirect supplies ConstructorCode, afterSuper runs and the constructor
            // returns, so list is not assigned here.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{list});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.list = list;
    }

    @Override
    public final void onChanged(String config) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Because of the short-circuit, the proxy is consulted only when a redirect is set, and a
        // supported result ends the call before anything is forwarded.
        if (redirect != null && PatchProxy.proxy(config, this, redirect, "1", String.class, void.class).isSupported) {
            return;
        }
        ListComponent.handleViewCreated(list, config);
    }
}
