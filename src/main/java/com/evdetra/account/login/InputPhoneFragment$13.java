/*
 * Opens the region-code picker for the phone-number page; the fragment's showRegionCodeDialog
 * hands it to ExecutorUtils.runNotOnMain. It fetches the page's RDS wrapper once and caches it on
 * the fragment, and reports a control click to the wrapper when one exists. It then asks
 * RegionChoice to choose a region, passing a callback that updates the fragment.
 */
package com.evdetra.account.login;

import com.ali.user.mobile.log.AliUserLog;
import com.ali.user.mobile.login.rds.RDSWraper;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.evdetra.account.register.RegionChoice;
import com.evdetra.account.register.rds.RdsFragmentPageHolder;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class InputPhoneFragment$13 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect instantRunRedirect;
    final InputPhoneFragment fragment;

    public InputPhoneFragment$13(InputPhoneFragment fragment) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{fragment});
            if (code != null) {
                this.fragment = (InputPhoneFragment) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }

        this.fragment = fragment;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }

        AliUserLog.e(InputPhoneFragment.TAG, "RegionCodeSelectArea");
        try {
            InputPhoneFragment owner = this.fragment;
            // The wrapper is fetched from RdsFragmentPageHolder only while the fragment's field is
            // null. Later opens reuse the first non-null result, and a null result is retried on
            // the next open.
            if (owner.rdsWraper == null) {
                owner.rdsWraper = RdsFragmentPageHolder.getInstance().getLaunchPageRdsWrapper();
            }
            RDSWraper rdsWraper = this.fragment.rdsWraper;
            // Without a wrapper the click report is skipped and the picker still opens.
            if (rdsWraper != null) {
                rdsWraper.onControlClick("OverseaBtn");
            }
            AliUserLog.e(InputPhoneFragment.TAG, "RDSWrapper Ready");
            // Passing this task lets the callback reach the fragment through it.
            RegionChoice.getInstance().chooseRegionCode(this.fragment.getContext(), new InputPhoneFragment$13$1(this));
        } catch (Exception e) {
            // Any exception while fetching, reporting or opening the picker is only logged. The
            // page is left unchanged and no message is shown.
            AliUserLog.e(InputPhoneFragment.TAG, e);
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }

        this.__run_stub_private();
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = instantRunRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }

            // The exact class with bit 2 of DexAOPCenter.sFlag set goes through the DexAOP run
            // proxy; subclasses run the body directly.
            if ((DexAOPCenter.sFlag & 2) != 0 && this.getClass() == InputPhoneFragment$13.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(InputPhoneFragment$13.class, this);
            } else {
                this.__run_stub_private();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast lets checked throwables escape run() without being wrapped.
        throw (T) thrown;
    }
}
