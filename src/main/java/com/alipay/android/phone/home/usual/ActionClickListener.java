/*
 * Forwards taps on the scene card's action button to the card's event listener as a scene-card
 * click. SceneCardView.init creates one instance per card. onClick either runs the private body
 * directly or hands the call to DexAOPEntry, and __onClick_stub, the entry the stub interface
 * declares, leads to the same private body. At every entry point a non-null changeQuickRedirect
 * lets PatchProxy take the call, and an isSupported result skips the local code.
 */
package com.alipay.android.phone.home.usual;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class ActionClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The listener is read from this view at click time, so one set on the card after construction
     * is still seen.
     */
    public final SceneCardView sceneCardView;

    /**
     * When PatchProxy returns a ConstructorCode, the field comes from it and afterSuper runs
     * instead of the plain assignment.
     */
    public ActionClickListener(SceneCardView sceneCardView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{sceneCardView});
            if (code != null) {
                this.sceneCardView = (SceneCardView) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.sceneCardView = sceneCardView;
    }

    private void __onClick_stub_private(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // With no listener the tap is ignored; a listener of any type other than
        // GridUsualViewActionListener throws ClassCastException here.
        if (sceneCardView.onEventListener != null) {
            ((GridUsualView.GridUsualViewActionListener) sceneCardView.onEventListener).onClickSceneCard();
        }
    }

    @Override
    public void __onClick_stub(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(v);
    }

    @Override
    public void onClick(View v) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(v, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // Subclasses skip the DexAOPEntry route and run the body directly.
            if (getClass() != ActionClickListener.class) {
                __onClick_stub_private(v);
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(ActionClickListener.class, this, v);
        } catch (Throwable t) {
            throw rethrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
