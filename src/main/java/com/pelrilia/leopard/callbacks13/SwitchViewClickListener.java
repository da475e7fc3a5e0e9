/*
 * Click listener that sends a click on a SwitchView setting to
 * ManagePersonalizedDataActivity.onSwitchCheckedChange, together with the switch, its
 * PersonalInfoConfigModel, the activity and a parameter map, all captured at construction. onClick
 * passes the click to DexAOPEntry. The work is in __onClick_stub, which calls
 * __onClick_stub_private. A set changeQuickRedirect lets a patch take over the constructor or any
 * click step before it runs.
 */
package com.pelrilia.leopard.callbacks13;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.person.ManagePersonalizedDataActivity;
import com.pelrilia.leopard.person.PersonalInfoConfigModel;
import com.pelrilia.leopard.view.SwitchView;

import java.util.Map;

public final class SwitchViewClickListener implements android.view.View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Hot-patch hook; while set, a patch may take over any member below
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The four fields are read again on every click and are set only on the unpatched constructor
     * path.
     */
    public SwitchView switchView;
    /**
     * The map is stored as the caller's own instance, not a copy, so any change the caller makes
     * to it later is seen at click time.
     */
    public Map params;
    public PersonalInfoConfigModel config;
    public ManagePersonalizedDataActivity activity;

    public SwitchViewClickListener(SwitchView switchView, PersonalInfoConfigModel config, ManagePersonalizedDataActivity activity, Map params) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{switchView, config, activity, params});
            // If the patch supplies constructor code, it runs after the super call and the early
            // return leaves all four fields unassigned here.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.switchView = switchView;
        this.config = config;
        this.activity = activity;
        // The map is the last constructor parameter, but it is declared before config, so check
        // both orders when adding parameters.
        this.params = params;
    }

    private final void __onClick_stub_private(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The arguments follow the constructor's parameter order, with the clicked view appended
        // last.
        ManagePersonalizedDataActivity.onSwitchCheckedChange(this.switchView, this.config, this.activity, this.params, v);
    }

    @Override
    public final void __onClick_stub(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(v);
    }

    @Override
    public final void onClick(View v) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(v, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // The click is handed to DexAOPEntry with this class and instance instead of a direct
            // call to __onClick_stub.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(SwitchViewClickListener.class, this, v);
        } catch (Throwable throwable) {
            // The generic helper throws the caught Throwable as it is, so checked exceptions from
            // the proxy leave onClick without wrapping.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
