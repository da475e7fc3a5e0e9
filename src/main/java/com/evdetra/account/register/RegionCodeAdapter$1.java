/*
 * Click listener bound to one row of RegionCodeAdapter. It keeps the adapter and the row position
 * given at creation and forwards each click, with the clicked View, to the adapter's
 * onItemClickListener. onClick routes through DexAOPEntry when the object is exactly this class
 * and runs the body directly for a subclass. A set changeQuickRedirect may take over any entry
 * point first.
 */
package com.evdetra.account.register;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo( BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "\u767b\u5f55")
public class RegionCodeAdapter$1  implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    final RegionCodeAdapter adapter;
    /**
     * Fixed at creation, so the listener reports the position the row had when it was bound.
     */
    final int position;

    public RegionCodeAdapter$1(RegionCodeAdapter adapter, int position) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{adapter, Integer.valueOf(position)});
            if (code != null) {
                this.adapter = (RegionCodeAdapter) code.getFieldValue(0);
                // The patch value arrives boxed and is unboxed into the int field.
                this.position = (Integer) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.adapter = adapter;
        this.position = position;
    }

    private void __onClick_stub_private(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The adapter's onItemClickListener must be set before any click, since it is used here
        // without a null check.
        this.adapter.onItemClickListener.onItemClick(this.position, v);
    }

    @Override
    public void __onClick_stub(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(v);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View v) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(v, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            if (getClass() != RegionCodeAdapter$1.class) {
                __onClick_stub_private(v);
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(RegionCodeAdapter$1.class, this, v);
        } catch (Throwable throwable) {
            // Throwables pass on unchanged through rethrow$, checked ones included.
            throw rethrow$(throwable);
        }
    }

    // rethrows any throwable unchecked
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
