/*
 * Forwards each configuration change string from LeopardConfigService to
 * FlashAppDisplayHelper.onConfigUpdated, unless an installed hot patch handles the call first.
 */
package com.pelrilia.leopard.appwall.async;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.appwall.util.FlashAppDisplayHelper;
import com.pelrilia.leopard.infra.config.LeopardConfigService;

public final class DisplayConfigChangeListener implements LeopardConfigService.OnConfigChangeListener {
    // Hot-patch redirect; when set, PatchProxy may take over calls.
    public static ChangeQuickRedirect changeQuickRedirect;

    public DisplayConfigChangeListener() {
        // With no redirect set the constructor does nothing; with one, a non-null ConstructorCode
        // runs afterSuper on this instance instead.
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0");
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public final void onChanged(String config) {
        // The config string reaches the helper exactly as received; the helper is skipped only
        // when the patch reports the call as supported.
        if (changeQuickRedirect == null || !PatchProxy.proxy(config, this, changeQuickRedirect, "1", String.class, Void.TYPE).isSupported) {
            FlashAppDisplayHelper.onConfigUpdated(config);
        }
    }
}
