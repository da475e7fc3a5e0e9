/*
 * A LeopardConfigService change listener bound to one ExternalRouteInterceptor. Each change
 * notification passes that interceptor and the new string to
 * ExternalRouteInterceptor.onWhiteListChanged, unless a hot patch in changeQuickRedirect handles
 * the call first.
 */
package com.pelrilia.leopard.callbacks;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.ExternalRouteInterceptor;
import com.pelrilia.leopard.infra.config.LeopardConfigService;

public final class RouteConfigListener implements LeopardConfigService.OnConfigChangeListener {
    // Hot-patch redirect; when set, a patch may take over each method.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned only when no patch handles construction; otherwise it remains null.
     */
    public ExternalRouteInterceptor interceptor;

    public RouteConfigListener(ExternalRouteInterceptor externalRouteInterceptor) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{externalRouteInterceptor});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.interceptor = externalRouteInterceptor;
    }

    @Override // com.pelrilia.leopard.infra.config.LeopardConfigService.OnConfigChangeListener
    public final void onChanged(String str) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(str, this, redirect, "1", String.class, void.class).isSupported) {
            return;
        }
        // Runs on whatever thread the config service uses for the notification.
        ExternalRouteInterceptor.onWhiteListChanged(this.interceptor, str);
    }
}
