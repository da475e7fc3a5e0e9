/*
 * Click listener that passes each click, with the PersonalCenterActivity captured at construction,
 * to PersonalCenterActivity.onThemeExitClick. A click enters onClick, which hands it to
 * DexAOPEntry. The handling itself sits in __onClick_stub, which delegates to
 * __onClick_stub_private. At each of these steps, and in the constructor, a set
 * changeQuickRedirect lets a patch handle the call and end it there.
 */
package com.pelrilia.leopard.callbacks13;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.person.PersonalCenterActivity;

public final class PersonalCenterClickListener3 implements android.view.View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Hot-patch hook; while set, a patch may take over any member below
    public static ChangeQuickRedirect changeQuickRedirect;
    public PersonalCenterActivity activity;

    public PersonalCenterClickListener3(PersonalCenterActivity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Each member gives PatchProxy its own id string: "0" for the constructor here, and
            // "1" to "3" for the click methods, so the ids must stay distinct within the class.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            // A non-null result means the patch supplies the construction, which runs after the
            // super call; the activity field is then not assigned by this constructor.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
    }

    private final void __onClick_stub_private(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The activity is passed explicitly because the handler is a static method of the activity
        // class, not an instance call.
        PersonalCenterActivity.onThemeExitClick(this.activity, v);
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
            // The click goes through DexAOPEntry with this class and instance rather than calling
            // __onClick_stub directly.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(PersonalCenterClickListener3.class, this, v);
        } catch (Throwable throwable) {
            // Catching Throwable and throwing it again through the generic helper lets checked
            // exceptions raised inside the proxy leave unchanged and unwrapped, even though
            // onClick declares none.
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged, without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
