/*
 * One-shot global layout listener that sets up the header's tip. On the first layout after it is
 * added, it removes itself and discards a TipManager bound to a different grid view. It then asks
 * the header for a tip manager and registers a TipAdapterObserver on the grid's adapter. The
 * observer keeps a reference to this listener so that ShowTipRunnable can reach the header.
 * onGlobalLayout and __onGlobalLayout_stub both reach the private body, and every entry can be
 * skipped by PatchProxy while changeQuickRedirect is set.
 */
package home.actions;

import android.support.v7.widget.RecyclerView;
import android.view.ViewTreeObserver;

import com.alipay.android.phone.home.homeheader.HomeHeadV2View;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.ViewTreeObserver$OnGlobalLayoutListener_onGlobalLayout_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Tip Info Init
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class TipInitLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener, ViewTreeObserver$OnGlobalLayoutListener_onGlobalLayout_stub {
    public static ChangeQuickRedirect changeQuickRedirect;

    public final HomeHeadV2View headView;

    public TipInitLayoutListener(HomeHeadV2View headView) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{headView});
            if (code != null) {
                this.headView = (HomeHeadV2View) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.headView = headView;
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
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // Here there is no DexAOPCenter flag check. A subclass runs the body directly, and this
        // exact class always goes through DexAOPEntry.
        if (getClass() != TipInitLayoutListener.class) {
            __onGlobalLayout_stub_private();
            return;
        }
        DexAOPEntry.android_view_ViewTreeObserver_OnGlobalLayoutListener_onGlobalLayout_proxy(TipInitLayoutListener.class, this);
    }

    private void __onGlobalLayout_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Removing the listener first makes the setup run once per registration. Without this,
        // every layout pass would register another adapter observer.
        this.headView.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // A manager whose gridView is not the current home grid view is set to null before
        // getTipManager is called, so that call does not find a manager for the old grid.
        if (this.headView.tipManager != null && this.headView.tipManager.gridView != this.headView.getHomeGridView()) {
            this.headView.tipManager = null;
        }
        this.headView.tipManager = this.headView.getTipManager();
        RecyclerView.Adapter adapter = this.headView.getHomeGridView().getAdapter();
        // A grid without an adapter gets no observer, so data changes post no tip. Each run that
        // finds an adapter registers a fresh observer.
        if (adapter != null) {
            adapter.registerAdapterDataObserver(new TipAdapterObserver(this));
        }
    }
}
