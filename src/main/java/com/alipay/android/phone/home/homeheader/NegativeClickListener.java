/*
 * Handles the close action on the guide. It hides the view, stamps the current server time as the
 * last close click in the cached info, saves the info, and tells the loading callback to move on.
 * checkAndShow compares that stamp against the close-click interval, so the guide stays hidden
 * until that interval has passed.
 */
package com.alipay.android.phone.home.homeheader;

import android.view.View;

import com.alipay.android.phone.home.data.model.AppDelGuideInfo;
import com.alipay.android.phone.home.util.ToolUtils;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

import home.actions.AppDelGuideEmptyCallback;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome", BundleName = "android-phone-wallet-openplatformhome")
public class NegativeClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect redirectTarget;
    public final AppDelGuideManager manager;

    public NegativeClickListener(AppDelGuideManager appDelGuideManager) {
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

    private void __onClick_stub_private(View view) {
        if (redirectTarget != null && PatchProxy.proxy(view, this, redirectTarget, "2", View.class, Void.TYPE).isSupported) {
            return;
        }
        // The hide is posted to the main handler, so it takes effect after this click handler
        // returns.
        this.manager.hideGuideView();
        // Re-reads the stored entry, so the saved exposure count and exposure time are kept
        // alongside the new click time.
        AppDelGuideInfo loadCachedInfo = this.manager.loadCachedInfo();
        // Uses server time, the same clock that isIntervalPassed measures against.
        loadCachedInfo.setLastClickedTime(ToolUtils.getServerTime());
        this.manager.saveCache(loadCachedInfo);
        ((AppDelGuideEmptyCallback) this.manager.loadingCallback).onShowNextLevelTips();
    }

    @Override
    public void __onClick_stub(View view) {
        if (redirectTarget != null && PatchProxy.proxy(view, this, redirectTarget, "1", View.class, Void.TYPE).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override // android.view.View.OnClickListener
    public void onClick(View view) {
        try {
            if (redirectTarget != null && PatchProxy.proxy(view, this, redirectTarget, "3", View.class, Void.TYPE).isSupported) {
                return;
            }
            // Subclasses run the body directly; only this exact class goes through DexAOPEntry's
            // click proxy.
            if (getClass() != NegativeClickListener.class) {
                __onClick_stub_private(view);
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(NegativeClickListener.class, this, view);
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
