/*
 * Handles a click on the suggestion's negative button. It keeps the target view and recommendation
 * in final fields, then dispatches either to SuggestAppV3View.clickClose or to a close listener
 * that a SuggestAppV4View supplies. Calls pass through the same PatchProxy gate and DexAOPEntry
 * onClick proxy as the add listener.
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

/**
 * Listener for the negative button. For a SuggestAppV3View it forwards to clickClose with isV4View
 * false, so the close spm is logged. For a SuggestAppV4View it hands the click to the view's
 * closeClickListener when one is set, otherwise it calls clickClose with isV4View true.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class CloseClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    /**
     * While this static is null every method runs its own body; a non-null value lets PatchProxy
     * take over any call whose result reports isSupported.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public final HRecommendAppV2Info recommendInfo;
    public final SuggestAppV3View suggestView;

    public CloseClickListener(SuggestAppV3View suggestView, HRecommendAppV2Info recommendAppInfo) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A non-null ConstructorCode supplies recommendInfo from slot 0 and suggestView from
            // slot 1, runs afterSuper, and returns before the argument assignments.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{suggestView, recommendAppInfo});
            if (code != null) {
                this.recommendInfo = (HRecommendAppV2Info) code.getFieldValue(0);
                this.suggestView = (SuggestAppV3View) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.suggestView = suggestView;
        this.recommendInfo = recommendAppInfo;
    }

    private void handleClick(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported)
            return;
        // The V4 check has to come first because SuggestAppV4View is tested as a kind of
        // SuggestAppV3View here, so the final clickClose call only runs for views that are not V4.
        if (suggestView instanceof SuggestAppV4View) {
            SuggestAppV4View suggestAppV4View = (SuggestAppV4View) suggestView;
            if (suggestAppV4View.closeClickListener != null) {
                // The same View that was clicked is passed on, so the V4 listener receives the
                // real negative-button view.
                suggestAppV4View.closeClickListener.onClick(view);
            } else {
                suggestAppV4View.clickClose(recommendInfo, true);
            }
            // Without this return a V4 view would also reach the V3 clickClose below and handle
            // the close twice.
            return;
        }
        suggestView.clickClose(recommendInfo, false);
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
            // Only exact CloseClickListener instances are routed through the DexAOPEntry proxy; a
            // subclass calls handleClick itself.
            if (getClass() != CloseClickListener.class) {
                handleClick(view);
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(CloseClickListener.class, this, view);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
