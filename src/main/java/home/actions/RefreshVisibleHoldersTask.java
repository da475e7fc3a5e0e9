/*
 * A Runnable that refreshes the visible holders of the header's recycler adapter and nothing more.
 * It does the same as AccountViewModel but without the follow-up header update. run() lets an
 * installed ChangeQuickRedirect take the call first. It then hands off to DexAOPEntry when flag
 * bit 2 is set for this exact class, and otherwise runs __run_stub_private itself.
 */
package home.actions;

import com.alipay.android.phone.home.homeheader.HomeHeadV2View;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Refreshes the visible holders of the home header's grid.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class RefreshVisibleHoldersTask implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Taken from the ConstructorCode field value when a redirect supplies one, otherwise from the
     * argument.
     */
    public final HomeHeadV2View headView;

    public RefreshVisibleHoldersTask(HomeHeadV2View headView) {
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

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The adapter is fetched anew on each run rather than held by the task.
        this.headView.getHomeRecyclerViewAdapter().refreshVisibleHolders();
    }

    @Override
    public void __run_stub() {
        // The stub entry point reaches the same body behind its own redirect check, numbered 1.
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // Route through DexAOP when the Runnable hook is enabled.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == RefreshVisibleHoldersTask.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(RefreshVisibleHoldersTask.class, this);
            return;
        }
        __run_stub_private();
    }
}
