/*
 * Click listener that logs the tap and calls openDrawer on the HomeV2View given at construction.
 * For an exact LeftEntryClickListener, onClick always goes through DexAOPEntry's onClick proxy,
 * while a subclass runs __onClick_stub_private directly. Each entry first offers the call to
 * PatchProxy when changeQuickRedirect is set.
 */
package home.callbacks;

import android.view.View;

import com.alipay.android.phone.home.homecontainer.HomeV2View;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class LeftEntryClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    private static final String TAG = "HomeV2ViewLoggerLeftDrawerHelper";
    // When set, calls are routed through PatchProxy first.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once. openDrawer is called on it with no null check when a click arrives.
     */
    public final HomeV2View homeView;

    /**
     * When PatchProxy returns a ConstructorCode, homeView is taken from it and the argument is not
     * stored.
     */
    public LeftEntryClickListener(HomeV2View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{view});
            if (code != null) {
                this.homeView = (HomeV2View) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.homeView = view;
    }

    /**
     * The clicked view v is only forwarded to PatchProxy. The drawer opens no matter which view
     * was tapped.
     */
    private void __onClick_stub_private(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        HomeLoggerUtils.debug(TAG, "leftEntryIcon onClick");
        homeView.openDrawer();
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
            // Unlike the Runnable classes in this package, there is no sFlag test here: exact
            // instances always use the DexAOP proxy.
            if (getClass() != LeftEntryClickListener.class) {
                __onClick_stub_private(v);
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(LeftEntryClickListener.class, this, v);
        } catch (Throwable error) {
            throw rethrowUnchecked(error);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The unchecked cast lets the caught throwable escape as is, and callers still write
        // throw.
        throw (T) thrown;
    }
}
