/*
 * Click listener for the left-drawer LottieView that logs the tap and opens the drawer. It behaves
 * like LeftEntryClickListener but reaches HomeV2View through its LeftDrawerLottieInitializer, so
 * both work on the same homeView. onClick sends exact instances through DexAOPEntry's onClick
 * proxy and lets subclasses run __onClick_stub_private directly, after first offering the call to
 * PatchProxy.
 */
package home.callbacks;

import android.view.View;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class LottieClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    private static final String TAG = "HomeV2ViewLoggerLeftDrawerHelper";
    // When set, calls are routed through PatchProxy first.
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Creator of the Lottie view. Its homeView is read at click time, not copied here.
     */
    public final LeftDrawerLottieInitializer initializer;

    /**
     * A ConstructorCode from PatchProxy, when present, replaces the argument as the source of the
     * field.
     */
    public LottieClickListener(LeftDrawerLottieInitializer initializer) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{initializer});
            if (code != null) {
                this.initializer = (LeftDrawerLottieInitializer) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.initializer = initializer;
    }

    /**
     * The tapped view is passed only to PatchProxy. The drawer is opened on initializer.homeView.
     */
    private void __onClick_stub_private(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        HomeLoggerUtils.debug(TAG, "mLeftDrawerLottie onClick");
        initializer.homeView.openDrawer();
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
            // Subclasses bypass the DexAOP proxy; exact instances always go through it, with no
            // sFlag test.
            if (getClass() != LottieClickListener.class) {
                __onClick_stub_private(v);
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(LottieClickListener.class, this, v);
        } catch (Throwable error) {
            throw rethrowUnchecked(error);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Rethrows the caught throwable unwrapped, whatever its checked status.
        throw (T) thrown;
    }
}
