/*
 * Adapter observer that TipInitLayoutListener registers on the home grid's adapter. On each data
 * change, it posts a ShowTipRunnable to the header's handler, but only while the header view is
 * shown and both HomeHeadV2View.access$100 and access$200 return false. The tip is therefore shown
 * from a later message, not inside the change callback.
 */
package home.actions;

import android.os.Handler;
import android.support.v7.widget.RecyclerView;

import com.alipay.android.phone.home.homeheader.HomeHeadV2View;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * adapter observer
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class TipAdapterObserver extends RecyclerView.AdapterDataObserver {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Gives the posted runnable its path to the header view.
     */
    public final TipInitLayoutListener listener;

    public TipAdapterObserver(TipInitLayoutListener listener) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{listener});
            if (code != null) {
                this.listener = (TipInitLayoutListener) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.listener = listener;
    }

    @Override
    public void onChanged() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        // The base implementation runs before the show check.
        super.onChanged();
        // All three conditions must hold, so a header view that is not shown posts nothing. Each
        // qualifying change posts a new runnable, so several can be queued at once.
        if (this.listener.headView.isShown() && !HomeHeadV2View.access$100(this.listener.headView) && !HomeHeadV2View.access$200(this.listener.headView)) {
            Handler handler = HomeHeadV2View.access$300(this.listener.headView);
            ShowTipRunnable showTip = new ShowTipRunnable(this);
            // The runnable is announced to DexAOPEntry when it is created, and is posted through
            // hanlerPostProxy instead of calling handler.post directly.
            DexAOPEntry.java_lang_Runnable_newInstance_Created(showTip);
            DexAOPEntry.hanlerPostProxy(handler, showTip);
        }
    }
}
