/*
 * Hides the guide view on the main thread after a manager posts it. It reads the manager's
 * guideView field directly, so it never creates a view and does nothing before the first exposure.
 * Otherwise it sets the view to GONE but leaves it attached to the header, so ExposeRunnable can
 * show it again without re-adding it.
 */
package com.alipay.android.phone.home.homeheader;

import android.view.View;
import android.widget.RelativeLayout;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome", BundleName = "android-phone-wallet-openplatformhome")
public class HideViewRunnable implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect redirectTarget;
    public final AppDelGuideManager manager;

    public HideViewRunnable(AppDelGuideManager appDelGuideManager) {
        ChangeQuickRedirect changeQuickRedirect = redirectTarget;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{appDelGuideManager});
            if (code != null) {
                this.manager = (AppDelGuideManager) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.manager = appDelGuideManager;
    }

    private void __run_stub_private() {
        if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "2", Void.TYPE).isSupported) {
            return;
        }
        // AppDelGuideView is assigned to a RelativeLayout here, so only view-level calls are made
        // on it.
        RelativeLayout guideView = this.manager.guideView;
        if (guideView == null) {
            return;
        }
        // The hidden guide takes no layout space.
        guideView.setVisibility(View.GONE);
    }

    @Override
    public void __run_stub() {
        if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "1", Void.TYPE).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            if (redirectTarget != null && PatchProxy.proxy(this, redirectTarget, "3", Void.TYPE).isSupported) {
                return;
            }
            // When the flag bit is set and the object is exactly this class, the call goes through
            // DexAOPEntry's run proxy; otherwise the body runs directly.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == HideViewRunnable.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(HideViewRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
