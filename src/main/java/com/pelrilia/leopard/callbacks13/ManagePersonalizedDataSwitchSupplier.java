/*
 * Kotlin Function0 returning ManagePersonalizedDataActivity.startBindAuth for the activity and
 * SwitchView captured at construction, unless a patch redirect supplies the result.
 */
package com.pelrilia.leopard.callbacks13;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.pelrilia.leopard.person.ManagePersonalizedDataActivity;
import com.pelrilia.leopard.view.SwitchView;

import kotlin.jvm.functions.Function0;

public final class ManagePersonalizedDataSwitchSupplier implements Function0 {
    public static ChangeQuickRedirect $redirectTarget;
    public ManagePersonalizedDataActivity activity;
    /**
     * Second argument to startBindAuth; like activity, it is left null when the redirect ends
     * construction early.
     */
    public SwitchView switchView;

    public ManagePersonalizedDataSwitchSupplier(ManagePersonalizedDataActivity managePersonalizedDataActivity, SwitchView switchView) {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect != null) {
            // Both constructor arguments go to the proxy in declaration order, activity then
            // switchView.
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{managePersonalizedDataActivity, switchView});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = managePersonalizedDataActivity;
        this.switchView = switchView;
    }

    @Override
    public final Object invoke() {
        ChangeQuickRedirect changeQuickRedirect = $redirectTarget;
        if (changeQuickRedirect == null) {
            return ManagePersonalizedDataActivity.startBindAuth(this.activity, this.switchView);
        }
        // A supported proxy result is returned in place of startBindAuth; an unsupported one falls
        // through to the same call as the unpatched path.
        PatchProxyResult proxy = PatchProxy.proxy(this, changeQuickRedirect, "1", Object.class);
        if (proxy.isSupported) {
            return proxy.result;
        }
        return ManagePersonalizedDataActivity.startBindAuth(this.activity, this.switchView);
    }
}
