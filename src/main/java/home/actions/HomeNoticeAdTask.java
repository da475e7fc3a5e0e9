/*
 * Refreshes the home notice ad on a header view, then sets the notice ad service to the
 * home-notice space code. The view is fixed at construction, and the static HomeHeadV2View helpers
 * do the work in that order. run and __run_stub route through $redirectTarget and DexAOP before
 * reaching the private body.
 */
package home.actions;

import com.alipay.android.phone.home.ads.AdSpaceCodeEnum;
import com.alipay.android.phone.home.homeheader.HomeHeadV2View;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class HomeNoticeAdTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect $redirectTarget;
    public final HomeHeadV2View headView;

    /**
     * Stores the view; with a redirect that returns a ConstructorCode, the field comes from index
     * 0 and afterSuper runs.
     */
    public HomeNoticeAdTask(HomeHeadV2View headView) {
        ChangeQuickRedirect redirect = $redirectTarget;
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
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // refreshNoticeAd runs before the space code update, and it runs even when no notice ad
        // service is available.
        HomeHeadV2View.refreshNoticeAd(this.headView);
        // The service is fetched twice; when it is null the space code is left unchanged.
        if (HomeHeadV2View.getNoticeAdService(this.headView) != null) {
            HomeHeadV2View.getNoticeAdService(this.headView).updateSpaceCode(AdSpaceCodeEnum.ALIPAY_HOME_NOTICE.getSpaceCode());
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            ChangeQuickRedirect redirect = $redirectTarget;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Bit 2 of sFlag with an exact-class match sends the run through DexAOPEntry instead
            // of the private body.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == HomeNoticeAdTask.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(HomeNoticeAdTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows the throwable unchanged, bypassing checked exception rules.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
