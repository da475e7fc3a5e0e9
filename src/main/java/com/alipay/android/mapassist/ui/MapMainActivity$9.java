/*
 * Clicking a view here deselects the view that getSelectedView returns, selects the clicked view,
 * and then hands that view to MapMainActivity.onViewSelected. onClick sends the click to
 * DexAOPEntry along with this listener, while __onClick_stub runs the handling code in
 * __onClick_stub_private. Each method is skipped when the static changeQuickRedirect is set and
 * PatchProxy reports the call as supported.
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
public final class MapMainActivity$9 implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;

    final /* synthetic */ MapMainActivity this$0;


    /**
     * With patch constructor code, the outer activity is taken from that code's field 0 and
     * afterSuper is called; otherwise the passed activity becomes the outer reference.
     */
    public MapMainActivity$9(MapMainActivity activity) {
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
        // The check skips deselection when no view is selected. A repeat click on the selected
        // view clears it first and selects it again below, so it stays selected.
        if (MapMainActivity.getSelectedView(this.this$0) != null) {
            MapMainActivity.getSelectedView(this.this$0).setSelected(false);
        }

        // Marking the view before onViewSelected means the callback observes the new selection.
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
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(MapMainActivity$9.class, this, view);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // Erasure turns the cast to T into a no-op, so the exact throwable escapes unwrapped and
        // the return type is never produced.
        throw (T) thrown;
    }
}
