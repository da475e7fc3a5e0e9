/*
 * A Runnable tied to one HomeHeadV2View. When it runs, it refreshes the visible holders of the
 * view's recycler adapter, then calls HomeHeadV2View._access$1900 with access$1700 of the same
 * view and false. run() first lets an installed ChangeQuickRedirect take the call. After that it
 * either hands the call to DexAOPEntry or runs __run_stub_private itself. __run_stub reaches the
 * same body behind its own redirect check.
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
 * Refreshes the visible holders and then updates the home header.
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AccountViewModel implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Set once in the constructor: from the ConstructorCode field value when a redirect supplies
     * one, otherwise from the argument.
     */
    public final HomeHeadV2View headView;

    public AccountViewModel(HomeHeadV2View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{view});
            if (code != null) {
                this.headView = (HomeHeadV2View) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.headView = view;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        this.headView.getHomeRecyclerViewAdapter().refreshVisibleHolders();
        // Runs only after the refresh above. The access$1700 argument is read from the view at
        // this moment, not at construction.
        HomeHeadV2View._access$1900(this.headView, HomeHeadV2View.access$1700(this.headView), false);
    }

    @Override
    public void __run_stub() {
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
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == AccountViewModel.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(AccountViewModel.class, this);
            return;
        }
        __run_stub_private();
    }
}
