/*
 * Listens for a LeopardConfigService config change and hands the new string to
 * AppWallListDataCenter.trackSceneStart, unless an installed hot-patch takes the call first.
 */
package com.pelrilia.leopard.appwall.task;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.appwall.list.AppWallListDataCenter;
import com.pelrilia.leopard.infra.config.LeopardConfigService;

public final class SceneStartConfigListener implements LeopardConfigService.OnConfigChangeListener {
    // Hot-patch hook; when set, a patch may take over the constructor or methods.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Holds no state; a returned ConstructorCode only has afterSuper run on this instance.
     */
    public SceneStartConfigListener() {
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
        // The patch receives value typed as String; when it reports the call as supported,
        // trackSceneStart is not called.
        if (changeQuickRedirect != null
                && PatchProxy.proxy(value, this, changeQuickRedirect, "1", String.class, void.class).isSupported) {
            return;
        }
        // value is passed on as received, null included, with no check here.
        AppWallListDataCenter.trackSceneStart(value);
    }
}
