/*
 * Records the time the home grid finishes a layout under the "pic_home_grid_" key, then stops
 * listening. The grid view is looked up through homeHeadView.getHomeGridView() when the callback
 * fires rather than being held in a field. onGlobalLayout hands the call to DexAOPEntry for this
 * exact class, and runs the private body directly for subclasses. Each method lets a set
 * PatchProxy redirect handle the call first.
 */
package home.actions;

import android.view.ViewTreeObserver;

import com.alipay.android.phone.home.homeheader.HomeHeadV2View;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.ViewTreeObserver$OnGlobalLayoutListener_onGlobalLayout_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.monitor.api.ClientMonitorAgent;

/**
 * Grid RecyclerView LayoutListener
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown",
        Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class GridPerformanceLogListener implements ViewTreeObserver.OnGlobalLayoutListener,
        ViewTreeObserver$OnGlobalLayoutListener_onGlobalLayout_stub {

    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The HomeHeadV2View
     */
    public final HomeHeadV2View homeHeadView;

    /**
     * Under the redirect, homeHeadView is taken from index 0 of the ConstructorCode and afterSuper
     * runs. Otherwise the view is stored as given.
     */
    public GridPerformanceLogListener(HomeHeadV2View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{view});
            if (code != null) {
                this.homeHeadView = (HomeHeadV2View) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.homeHeadView = view;
    }

    private void __onGlobalLayout_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        HomeLoggerUtils.debug(HomeHeadV2View.TAG, "logAppRealGridPerformance");
        // If getHomeGridView returns null, nothing is removed or recorded, so this call leaves the
        // listener registered. getHomeGridView is called again on the next line, so both calls
        // need to yield the grid view whose observer holds this listener.
        if (homeHeadView.getHomeGridView() != null) {
            homeHeadView.getHomeGridView().getViewTreeObserver().removeOnGlobalLayoutListener(this);
            // The time is recorded only on the branch where removal happened, so a listener that
            // stays attached records nothing.
            ClientMonitorAgent.updateHomePageFinishTime("pic_home_grid_", String.valueOf(System.currentTimeMillis()));
        }
    }

    @Override
    public void __onGlobalLayout_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __onGlobalLayout_stub_private();
    }

    @Override
    public void onGlobalLayout() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // A subclass bypasses DexAOPEntry and runs the body directly. Only an exact
            // GridPerformanceLogListener is passed to the proxy.
            if (getClass() != GridPerformanceLogListener.class) {
                __onGlobalLayout_stub_private();
                return;
            }
            DexAOPEntry.android_view_ViewTreeObserver_OnGlobalLayoutListener_onGlobalLayout_proxy(GridPerformanceLogListener.class, this);
        } catch (Throwable throwable) {
            // Rethrows any Throwable unchanged, in the same way as the helper below.
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
