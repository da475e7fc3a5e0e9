/*
 * Forwards clicks on the header's views to the owning HeadViewTitleImpl's clickCallback, passing
 * two empty strings. onClick hands the call to DexAOPEntry when the runtime class is exactly this
 * one, and otherwise runs __onClick_stub_private directly. Every method first offers the call to
 * PatchProxy when redirectTarget is set, and skips its own body if the proxy reports the call as
 * supported.
 */
package com.alipay.android.phone.home.widget;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HeadViewTitleClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    /**
     * Static, so one value applies to every instance; while it is null, each method runs its own
     * body.
     */
    public static ChangeQuickRedirect redirectTarget;
    private final HeadViewTitleImpl owner;

    public HeadViewTitleClickListener(HeadViewTitleImpl headView) {
        if (redirectTarget != null) {
            // If the proxy supplies a ConstructorCode, owner is taken from its field 0 and
            // afterSuper runs; otherwise owner is the head view passed in.
            ConstructorCode code = PatchProxy.proxy(redirectTarget, "0", new Object[]{headView});
            if (code != null) {
                owner = (HeadViewTitleImpl) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        owner = headView;
    }

    private void __onClick_stub_private(View v) {
        if (redirectTarget != null && PatchProxy.proxy(v, this, redirectTarget, "2", View.class, void.class).isSupported) {
            return;
        }
        // clickCallback is read at click time, so a callback set after construction still applies;
        // while it is null, the click does nothing.
        if (owner.clickCallback != null) {
            owner.clickCallback.onClick("", "");
        }
    }

    @Override
    public void __onClick_stub(View v) {
        if (redirectTarget != null && PatchProxy.proxy(v, this, redirectTarget, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(v);
    }

    @Override
    public void onClick(View v) {
        try {
            if (redirectTarget != null && PatchProxy.proxy(v, this, redirectTarget, "3", View.class, void.class).isSupported) {
                return;
            }
            // Subclasses handle the click directly; this class goes through the DexAOP entry.
            if (getClass() != HeadViewTitleClickListener.class) {
                __onClick_stub_private(v);
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(HeadViewTitleClickListener.class, this, v);
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    /**
     * The unchecked cast lets any Throwable, checked or not, propagate unchanged; the
     * RuntimeException return type lets callers write throw rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
