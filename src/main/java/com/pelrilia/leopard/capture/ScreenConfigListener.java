/*
 * Listens for LeopardConfigService changes and hands each new value to
 * ScreenUtil.onStayLightConfigChanged. Before that, when the static redirectTarget is non-null,
 * PatchProxy is offered the call. A supported result suppresses the ScreenUtil call.
 */
package com.pelrilia.leopard.capture;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.util.ScreenUtil;
import com.pelrilia.leopard.infra.config.LeopardConfigService;

public final class ScreenConfigListener implements LeopardConfigService.OnConfigChangeListener {
    public static ChangeQuickRedirect redirectTarget;

    public ScreenConfigListener() {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0");
            if (proxy != null) {
                proxy.afterSuper(this);
            }
        }
    }

    @Override // com.pelrilia.leopard.infra.config.LeopardConfigService.OnConfigChangeListener
    public final void onChanged(String configValue) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        // The value is forwarded exactly as received, including null, with no parsing or checks in
        // this class.
        if (changeQuickRedirect == null || !PatchProxy.proxy(configValue, this, changeQuickRedirect, "1", String.class, Void.TYPE).isSupported) {
            ScreenUtil.onStayLightConfigChanged(configValue);
        }
    }
}
