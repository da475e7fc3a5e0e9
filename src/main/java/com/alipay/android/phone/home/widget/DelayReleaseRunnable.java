/*
 * A delayed task that finishes a jump to the second floor when no in-place second floor is used.
 * scrollToMaxDistance posts it on the loading view 1000ms after the jump starts. If the view's
 * jumping flag is still set when it runs, it snaps the spinner back without animation. If
 * releaseAndNotRefresh has already run, the flag is clear and nothing happens.
 */
package com.alipay.android.phone.home.widget;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="android-phone-wallet-openplatformhome", Level="product", Product=":android-phone-wallet-openplatformhome", ExportJarName="unknown")
public class DelayReleaseRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final AUV3PullRefreshView owner;

    public DelayReleaseRunnable(AUV3PullRefreshView aUV3PullRefreshView) {
        owner = aUV3PullRefreshView;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // A release that already happened has cleared jumping, so this task does nothing in that
        // case.
        if (AUV3PullRefreshView.access$1000(owner)) {
            HomeLoggerUtils.debug("AUV3PullRefreshView", "use delay method");
            owner.releaseAndNotRefresh(false);
        }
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
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // When bit 2 of DexAOPCenter.sFlag is set and this is the exact class, run goes
            // through the DexAOPEntry proxy. Otherwise the private body runs directly.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == DelayReleaseRunnable.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(DelayReleaseRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
