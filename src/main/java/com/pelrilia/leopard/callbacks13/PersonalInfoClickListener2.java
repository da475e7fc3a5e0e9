/*
 * Click listener that sends a click, together with a PersonalInfoConfigModel and a
 * ManagePersonalizedDataActivity fixed at construction, to
 * ManagePersonalizedDataActivity.onMoreClick. onClick passes the click to DexAOPEntry. The work
 * itself is in __onClick_stub, which calls __onClick_stub_private. The constructor and each of the
 * three click steps first check changeQuickRedirect, so a patch can take over that step and stop
 * the chain.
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

public final class PersonalInfoClickListener2 implements android.view.View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Hot-patch hook; while set, a patch may take over any member below
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Both fields are set only on the unpatched constructor path and are read again on every
     * click, so they are shared by all clicks on this listener.
     */
    public PersonalInfoConfigModel config;
    public ManagePersonalizedDataActivity activity;

    public PersonalInfoClickListener2(PersonalInfoConfigModel config, ManagePersonalizedDataActivity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{config, activity});
            // If the patch provides constructor code, it runs after the super call and returns
            // early, so neither field is assigned here.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.config = config;
        this.activity = activity;
    }

    private final void __onClick_stub_private(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The config comes before the activity in this static call, matching onMoreClick's
        // parameter order rather than the field declaration order.
        ManagePersonalizedDataActivity.onMoreClick(this.config, this.activity, v);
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
            // The id "3" marks onClick, and a patch that reports isSupported here stops the click
            // before DexAOPEntry sees it.
            if (redirect != null && PatchProxy.proxy(v, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // The click is routed through DexAOPEntry with this class and instance instead of a
            // direct call to __onClick_stub.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(PersonalInfoClickListener2.class, this, v);
        } catch (Throwable throwable) {
            // The generic helper throws the caught Throwable as it is, so checked exceptions pass
            // out of onClick without wrapping.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
