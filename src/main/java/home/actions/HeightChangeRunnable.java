/*
 * Runnable that, when run, calls notifyHeightChanged and then notifyDrawerEntryLocation(false) on
 * the object returned by HomeHeadV2View.access$1400 for the held header view. The constructor and
 * each method first read the static changeQuickRedirect. If it is set and PatchProxy reports the
 * call as supported, the local body is skipped. run either hands itself to DexAOPEntry or calls
 * the private body directly, while __run_stub always goes straight to the private body.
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
 * 高度变化方法
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HeightChangeRunnable implements Runnable_run__stub, Runnable {
    /**
     * Shared by all instances. While it is null, every method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public final HomeHeadV2View headView;

    public HeightChangeRunnable(HomeHeadV2View headView) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When the redirect yields a ConstructorCode, the field comes from index 0 of that
            // code instead of the argument, and afterSuper runs before the early return.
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
        // Height is notified before the drawer entry location. The accessor is called once for
        // each notification.
        HomeHeadV2View.access$1400(this.headView).notifyHeightChanged();
        HomeHeadV2View.access$1400(this.headView).notifyDrawerEntryLocation(false);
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
        // Only while bit 2 of DexAOPCenter.sFlag is set, and only for an instance of exactly this
        // class (not a subclass), is the call routed to DexAOPEntry. Otherwise the body runs here.
        if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == HeightChangeRunnable.class) {
            DexAOPEntry.java_lang_Runnable_run_proxy(HeightChangeRunnable.class, this);
            return;
        }
        __run_stub_private();
    }
}
