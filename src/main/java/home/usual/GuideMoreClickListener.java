/*
 * Handles a tap on the grid's guide "more" container by logging a debug line and launching a fixed
 * scheme URL through LauncherAppUtils.startApp. Each entry point first offers the call to the
 * hot-patch redirect under its own slot id, and returns early when the patch reports that it
 * handled the call. onClick sends this exact class through the DexAOPEntry click proxy. Subclasses
 * skip that proxy and run __onClick_stub_private directly, so both paths end in the same body.
 */
package home.usual;

import android.os.Bundle;
import android.view.View;

import com.alipay.android.phone.home.manager.LauncherAppUtils;
import com.alipay.android.phone.home.usual.GridUsualView;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class GuideMoreClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Set when a hot patch takes over methods of this class
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * With a patch in place, afterSuper lets the patch finish building the instance before the
     * constructor returns.
     */
    public GuideMoreClickListener(GridUsualView gridView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{gridView});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    private void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A non-null redirect whose result has isSupported set means the patch ran instead of this
        // body, so nothing is launched.
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        HomeLoggerUtils.debug("UsualHelper", "mGuideMoreContainer onClick");
        // The empty strings and empty Bundle pass no extra launch data. The target is carried
        // entirely by the URL, and its nested url parameter is percent-encoded so it stays a
        // single query value.
        LauncherAppUtils.startApp("exampleapp://platformapi/startapp?appId=APP_ID_PLACEHOLDER&url=https%3A%2F%2Frender.example%2Fp%2Fyuyan%2F180020010001287369%2Findex.html%3FcaprMode%3Dsync", "", "", new Bundle());
    }

    @Override
    public void __onClick_stub(View view) {
        // This is the stub-interface entry. It checks patch slot 1, then runs the same private
        // body as the subclass path.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // Subclasses handle the click directly, this class goes through the AOP proxy
            if (getClass() != GuideMoreClickListener.class) {
                __onClick_stub_private(view);
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(GuideMoreClickListener.class, this, view);
        } catch (Throwable throwable) {
            // Any Throwable, checked or not, leaves onClick unchanged and unwrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * Because of type erasure the cast to T is unchecked, so a checked exception escapes without
     * being declared. The RuntimeException return type exists only so callers can write "throw
     * rethrow(...)" and satisfy the compiler.
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
