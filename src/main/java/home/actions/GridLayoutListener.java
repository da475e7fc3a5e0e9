/*
 * Reacts to a global layout of the home grid RecyclerView. It detaches itself from that view's
 * tree observer, records the finish time with ClientMonitorAgent under "HOME_GRID_SHOW", and
 * stores the head view's snapshot as the grid block preview. onGlobalLayout is the entry the
 * observer calls. For this exact class it hands the call to DexAOPEntry with the class and this
 * listener, while a subclass runs the private body directly. __onGlobalLayout_stub is the
 * stub-interface route to that same body, and every method lets a set PatchProxy redirect handle
 * the call first.
 */
package home.actions;

import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

import com.alipay.android.phone.home.homeheader.HomeHeadV2View;
import com.alipay.android.phone.home.util.HomeLogReplayHelper;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.Monitor;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.ViewTreeObserver$OnGlobalLayoutListener_onGlobalLayout_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.monitor.api.ClientMonitorAgent;

/**
 * Grid LayoutListener
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown",
        Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class GridLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener,
        ViewTreeObserver$OnGlobalLayoutListener_onGlobalLayout_stub {

    public static ChangeQuickRedirect changeQuickRedirect;

    public final HomeHeadV2View homeHeadView;
    public final RecyclerView recyclerView;

    /**
     * Under the redirect, both fields come from the ConstructorCode: recyclerView at index 0 and
     * homeHeadView at index 1, which is the reverse of the parameter order.
     */
    public GridLayoutListener(HomeHeadV2View view, RecyclerView recyclerView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{view, recyclerView});
            if (code != null) {
                this.recyclerView = (RecyclerView) code.getFieldValue(0);
                this.homeHeadView = (HomeHeadV2View) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.homeHeadView = view;
        this.recyclerView = recyclerView;
    }

    private void __onGlobalLayout_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        HomeLoggerUtils.debug(HomeHeadV2View.TAG, "mHomeAppsGrid, onGlobalLayout event");
        // Removing the listener here makes it one-shot, but only if it was added to recyclerView's
        // observer. Without the removal, later layout passes would repeat the timing and the
        // snapshot.
        recyclerView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // The recorded value is the current wall-clock time in milliseconds, passed as a decimal
        // string.
        ClientMonitorAgent.updateHomePageFinishTime("HOME_GRID_SHOW", String.valueOf(System.currentTimeMillis()));
        HomeLogReplayHelper.updateHomePagePreview(Monitor.SnapshotEnum.BLOCK_GRID, homeHeadView.getSnapShot());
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
            if (getClass() != GridLayoutListener.class) {
                __onGlobalLayout_stub_private();
                return;
            }
            DexAOPEntry.android_view_ViewTreeObserver_OnGlobalLayoutListener_onGlobalLayout_proxy(GridLayoutListener.class, this);
        } catch (Throwable throwable) {
            // Any Throwable, checked or unchecked, is rethrown unchanged rather than wrapped.
            throw rethrow(throwable);
        }
    }

    /**
     * The cast to T is erased, so the original Throwable propagates as it is while the method
     * compiles as returning RuntimeException. That return type is what lets callers write throw
     * rethrow(...).
     */
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
