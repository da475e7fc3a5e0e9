/*
 * Runnable that stops a large Lottie process on the object returned by HomeV2View.access$4300,
 * when that object exists, and then may call setSearchWordVisible(0) on the title bar's search
 * button. The second step is skipped, with a trace log, in three cases:
 * HomeConfig.searchLottieBgWordRB() is true, HomeV2View.access$900 does not return a TitleBar, or
 * that bar has no TitleSearchButton. run() and __run_stub() both reach __run_stub_private().
 */
package com.alipay.android.phone.home.homecontainer;

import com.alipay.android.phone.home.titlebar.TitleBar;
import com.alipay.android.phone.home.titlebar.TitleSearchButton;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.api.LoggerFactory;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class StopLottieRunnable implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final HomeV2View homeView;

    public StopLottieRunnable(HomeV2View homeView) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A non-null ConstructorCode supplies homeView from index 0 and calls
            // afterSuper(this). The normal assignment is then skipped.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{homeView});
            if (code != null) {
                this.homeView = (HomeV2View) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.homeView = homeView;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The stop step does not depend on the branches below. It runs whenever the accessor
        // returns non-null.
        if (HomeV2View.access$4300(this.homeView) != null) {
            HomeV2View.access$4300(this.homeView).stopLargeLottieProcess();
        }
        // The config switch is checked before the title bar type. With the switch on, only a log
        // line is written after the stop step.
        if (HomeConfig.searchLottieBgWordRB()) {
            LoggerFactory.getTraceLogger().info("HomeV2ViewLogger", "stopLargeLottieProcess: searchLottieBgWordRB is true");
        } else if (!(HomeV2View.access$900(this.homeView) instanceof TitleBar)) {
            LoggerFactory.getTraceLogger().info("HomeV2ViewLogger", "stopLargeLottieProcess: mTitleBarLayout is not TitleBar");
        } else {
            TitleSearchButton mTitleSearchButton = ((TitleBar) HomeV2View.access$900(this.homeView)).getTitleSearchButton();
            // This return only ends the method; the stop step above has already run.
            if (mTitleSearchButton == null) {
                LoggerFactory.getTraceLogger().info("HomeV2ViewLogger", "titleSearchButton is null");
                return;
            }
            mTitleSearchButton.setSearchWordVisible(0);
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
            // When the bit with value 2 of DexAOPCenter.sFlag is set and the object is exactly
            // this class, DexAOPEntry takes the call.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == StopLottieRunnable.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(StopLottieRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // Errors from the stop step or the title bar calls pass out of run() unwrapped.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
