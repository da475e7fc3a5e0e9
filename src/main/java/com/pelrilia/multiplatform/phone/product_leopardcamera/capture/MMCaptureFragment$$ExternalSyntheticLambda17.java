/*
 * Click listener that remembers an action string and, on a click, passes that action and the
 * clicked View to the captured MMCaptureFragment. onClick always goes to DexAOPEntry after the
 * patch check; within this class the fragment is reached through __onClick_stub and the private
 * body.
 */
package com.pelrilia.multiplatform.phone.product_leopardcamera.capture;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final /* synthetic */ class MMCaptureFragment$$ExternalSyntheticLambda17 implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect patchRedirect;
    public /* synthetic */ MMCaptureFragment fragment;
    /**
     * Fixed per listener, while the clicked View arrives separately at click time, so one listener
     * could serve several views with the same action.
     */
    public /* synthetic */ String action;

    public /* synthetic */ MMCaptureFragment$$ExternalSyntheticLambda17(MMCaptureFragment fragment, String action) {
        if (patchRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(patchRedirect, "0", new Object[]{fragment, action});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.fragment = fragment;
        this.action = action;
    }

    private final void __onClick_stub_private(View view) {
        if (patchRedirect == null || !PatchProxy.proxy(view, this, patchRedirect, "2", View.class, Void.TYPE).isSupported) {
            // The stored action is passed even when the View is null, since no check is made here.
            this.fragment._lambda$addCategoryTabs$8$com_pelrilia_multiplatform_phone_product_leopardcamera_capture_MMCaptureFragment(this.action, view);
        }
    }

    @Override
    public final void __onClick_stub(View view) {
        // Patch id "1" guards this stub entry, id "2" the body and id "3" onClick, so each layer
        // can be replaced on its own.
        if (patchRedirect == null || !PatchProxy.proxy(view, this, patchRedirect, "1", View.class, Void.TYPE).isSupported) {
            __onClick_stub_private(view);
        }
    }

    @Override
    public final void onClick(View view) {
        if (patchRedirect == null || !PatchProxy.proxy(view, this, patchRedirect, "3", View.class, Void.TYPE).isSupported) {
            // Always routed through the AOP hook layer
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(MMCaptureFragment$$ExternalSyntheticLambda17.class, this, view);
        }
    }
}
