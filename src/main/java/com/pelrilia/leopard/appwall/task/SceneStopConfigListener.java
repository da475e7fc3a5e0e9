/*
 * Listens for a LeopardConfigService config change and forwards the new string to
 * AppWallListDataCenter.trackSceneStop, unless an installed hot-patch takes the call first.
 */
package com.pelrilia.leopard.appwall.task;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.appwall.list.AppWallListDataCenter;
import com.pelrilia.leopard.infra.config.LeopardConfigService;

public final class SceneStopConfigListener implements LeopardConfigService.OnConfigChangeListener {
    // Hot-patch hook; when set, a patch may take over the constructor or methods.
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Nothing to initialise; returned patch constructor code only gets afterSuper run on this
     * instance.
     */
    public SceneStopConfigListener() {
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
        // value is handed to the patch as a String; a supported result ends the call before
        // trackSceneStop.
        if (changeQuickRedirect != null
                && PatchProxy.proxy(value, this, changeQuickRedirect, "1", String.class, void.class).isSupported) {
            return;
        }
        // Passed on unchanged, null included, as no check is made here.
        AppWallListDataCenter.trackSceneStop(value);
    }
}
