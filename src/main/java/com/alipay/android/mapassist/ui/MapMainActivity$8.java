/*
 * Handles a click by clearing selection on the view that getSelectedView reports, marking the
 * clicked view selected, and passing it to MapMainActivity.onViewSelected. onClick forwards the
 * click to DexAOPEntry together with this listener; __onClick_stub, from the stub interface, does
 * the work in __onClick_stub_private. Whenever changeQuickRedirect is non-null and PatchProxy says
 * the call is supported, a method returns without running its body.
 */
package com.alipay.android.mapassist.ui;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-mobilecommon-map", ExportJarName = "unknown", Level = "base-component", Product = "\u5730\u56fe")
public final class MapMainActivity$8 implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;

    final /* synthetic */ MapMainActivity this$0;


    /**
     * A patch's constructor code, when present, provides the outer activity from field 0 and then
     * runs afterSuper; without one the activity argument is stored directly.
     */
    public MapMainActivity$8(MapMainActivity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            if (code != null) {
                this.this$0 = (MapMainActivity) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = activity;
    }

    private final void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // Nothing is deselected when no view is selected yet. Clicking the selected view again
        // clears it and then reselects it, leaving it selected.
        if (MapMainActivity.getSelectedView(this.this$0) != null) {
            MapMainActivity.getSelectedView(this.this$0).setSelected(false);
        }

        // The selected state is set first, so onViewSelected sees the clicked view as selected.
        view.setSelected(true);
        MapMainActivity.onViewSelected(this.this$0, view);
    }

    @Override
    public final void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        this.__onClick_stub_private(view);
    }

    @Override
    public final void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(MapMainActivity$8.class, this, view);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Because T is erased, this throws the given throwable itself, checked or not, and never
        // returns a value.
        throw (T) thrown;
    }
}
