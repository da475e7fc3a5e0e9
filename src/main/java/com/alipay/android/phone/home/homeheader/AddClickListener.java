/*
 * Carries a click on the suggestion's positive button into SuggestAppV3View.clickAdd, using the
 * recommendation and App captured when the listener is built. onClick sends subclasses straight to
 * handleClick and hands exact instances to the DexAOPEntry onClick proxy. Each method first offers
 * its call to PatchProxy when changeQuickRedirect is set.
 */
package com.alipay.android.phone.home.homeheader;

import android.view.View;

import com.alipay.android.phone.home.data.model.HRecommendAppV2Info;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AddClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    /**
     * Static and shared by all instances; while it is null every method skips PatchProxy, and
     * whenever a proxy result reports isSupported the method returns without running its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final HRecommendAppV2Info recommendInfo;
    public final SuggestAppV3View suggestView;
    public final App app;

    public AddClickListener(SuggestAppV3View suggestView, HRecommendAppV2Info recommendInfo, App app) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // If PatchProxy returns a ConstructorCode, the three final fields come from its slots
            // 0 to 2 in the order recommendInfo, app, suggestView, and the early return keeps the
            // plain assignments below from running.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{suggestView, recommendInfo, app});
            if (code != null) {
                this.recommendInfo = (HRecommendAppV2Info) code.getFieldValue(0);
                this.app = (App) code.getFieldValue(1);
                this.suggestView = (SuggestAppV3View) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.suggestView = suggestView;
        this.recommendInfo = recommendInfo;
        this.app = app;
    }

    private void handleClick(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported)
            return;
        // The literal false marks this as a V3 click, so clickAdd also logs the add-to-home spm
        // before starting the add.
        suggestView.clickAdd(recommendInfo, app, false);
    }

    @Override
    public void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported)
            return;
        handleClick(view);
    }

    @Override
    public void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported)
                return;
            // Only an exact AddClickListener goes through the DexAOPEntry proxy; a subclass skips
            // the proxy and reaches handleClick directly.
            if (getClass() != AddClickListener.class) {
                handleClick(view);
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(AddClickListener.class, this, view);
        } catch (Throwable t) {
            // Any Throwable, checked or not, leaves onClick unchanged and unwrapped, though
            // onClick declares no checked exceptions.
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
