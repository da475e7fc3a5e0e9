/*
 * Leaves edit mode when its view is tapped by calling quitEdit on the grid view it was built with.
 * Each entry point first offers the call to the hot-patch redirect under its own slot id, and
 * stops when the patch reports that it handled the call. onClick sends this exact class through
 * the DexAOPEntry click proxy and lets subclasses run __onClick_stub_private directly.
 * __onClick_stub adds one more patch check before the same body.
 */
package home.usual;

import android.view.View;

import com.alipay.android.phone.home.usual.GridUsualView;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class QuitEditClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Set when a hot patch takes over methods of this class
    public static ChangeQuickRedirect changeQuickRedirect;
    public final GridUsualView gridView;

    /**
     * With a patch, the grid view comes from the patch's field value 0 instead of the argument.
     * The final field is assigned on exactly one path.
     */
    public QuitEditClickListener(GridUsualView gridView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{gridView});
            if (code != null) {
                this.gridView = (GridUsualView) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.gridView = gridView;
    }

    private void __onClick_stub_private(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // If the patch handled slot 2, edit mode is not left by this code.
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        this.gridView.quitEdit();
    }

    @Override
    public void __onClick_stub(View v) {
        // The stub-interface entry checks slot 1, then reaches the same quitEdit call through the
        // private body.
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
            // Subclasses handle the click directly, this class goes through the AOP proxy
            if (getClass() != QuitEditClickListener.class) {
                __onClick_stub_private(v);
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(QuitEditClickListener.class, this, v);
        } catch (Throwable throwable) {
            // Whatever the body throws propagates as is, including checked exceptions, with no
            // wrapper.
            throw rethrow(throwable);
        }
    }

    /**
     * The unchecked cast to an erased T lets a checked Throwable be thrown undeclared. The return
     * type only lets callers write "throw rethrow(...)".
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
