/*
 * Click handler that forwards a tap on a KingKongModel item to the item click listener of a
 * HeadViewBodyImpl. It passes along the item's app id and the schema that the header view resolves
 * for that id. The constructor pairs one header view with one model. onClick always hands the
 * event to DexAOPEntry's onClick proxy rather than running the body itself; __onClick_stub is the
 * entry that runs the body, after its own patch check.
 */
package home.addhome;

import android.view.View;

import com.alipay.android.phone.home.homeTopFour.KingKongModel;
import com.alipay.android.phone.home.widget.HeadViewBodyImpl;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class KingKongClickListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect redirectTarget;
    public HeadViewBodyImpl headView;
    public KingKongModel model;

    public KingKongClickListener(HeadViewBodyImpl headViewBodyImpl, KingKongModel kingKongModel) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{headViewBodyImpl, kingKongModel});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.headView = headViewBodyImpl;
        this.model = kingKongModel;
    }

    private final void __onClick_stub_private(View view) {
        if (redirectTarget == null || !PatchProxy.proxy(view, this, redirectTarget, "2", View.class, void.class).isSupported) {
            HeadViewBodyImpl headViewBodyImpl = this.headView;
            KingKongModel kingKongModel = this.model;
            // With no listener the click is ignored; headView and model must both be non-null by
            // this point.
            if (headViewBodyImpl.itemClickListener != null) {
                String appId = kingKongModel.getAppId();
                // getSchema is called on each click, so the schema reflects the header view's
                // state at tap time, not at construction.
                headViewBodyImpl.itemClickListener.onClick(appId, headViewBodyImpl.getSchema(appId));
            }
        }
    }

    @Override
    public final void __onClick_stub(View view) {
        if (redirectTarget == null || !PatchProxy.proxy(view, this, redirectTarget, "1", View.class, void.class).isSupported) {
            __onClick_stub_private(view);
        }
    }

    @Override
    public final void onClick(View view) {
        try {
            if (redirectTarget == null || !PatchProxy.proxy(view, this, redirectTarget, "3", View.class, void.class).isSupported) {
                // Unlike the Runnable tasks in this package there is no direct fallback and no
                // DexAOPCenter.sFlag check; the view is forwarded together with this.
                DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(KingKongClickListener.class, this, view);
            }
        } catch (Throwable throwable) {
            throw sneakyRethrow(throwable);
        }
    }

    // Rethrows the throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException sneakyRethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
