/*
 * Listens for a LeopardConfigService config change and passes the new string to
 * AppWallListDataCenter.trackSceneEvent, unless an installed hot-patch handles the call first.
 */
package com.pelrilia.leopard.appwall.task;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.appwall.list.AppWallListDataCenter;
import com.pelrilia.leopard.infra.config.LeopardConfigService;

public final class SceneEventConfigListener implements LeopardConfigService.OnConfigChangeListener {
    // Hot-patch hook; when set, a patch may take over the constructor or methods.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * No state to set; when patch constructor code is returned, afterSuper runs on this instance.
     */
    public SceneEventConfigListener() {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public final void onChanged(String value) {
        // value goes to the patch with its String type; if the patch takes the call,
        // trackSceneEvent is skipped.
        if (changeQuickRedirect != null
                && PatchProxy.proxy(value, this, changeQuickRedirect, "1", String.class, void.class).isSupported) {
            return;
        }
        // Forwarded unchanged, null included, since nothing here checks it.
        AppWallListDataCenter.trackSceneEvent(value);
    }
}
