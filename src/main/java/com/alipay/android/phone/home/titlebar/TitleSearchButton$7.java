/*
 * Runnable that advances the title search text. Unless access$900 is true, it gets a
 * SearchBarModel from access$1100 using access$1000's value and shows it with
 * setHomeSearchButtonText(model, false), then logs access$1200. run goes through the DexAOP proxy
 * when bit 2 of DexAOPCenter.sFlag is set and the object is exactly this class. Otherwise it runs
 * __run_stub_private directly; __run_stub also leads there. A patch reporting isSupported skips
 * any entry point.
 */
package com.alipay.android.phone.home.titlebar;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class TitleSearchButton$7 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect $redirectTarget;
    public final TitleSearchButton this$0;

    public TitleSearchButton$7(TitleSearchButton titleSearchButton) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // A hot patch may supply the field values instead.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{titleSearchButton});
            if (code != null) {
                this.this$0 = (TitleSearchButton) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = titleSearchButton;
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = $redirectTarget;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Goes through the DexAOP proxy only when run interception is enabled.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == TitleSearchButton$7.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(TitleSearchButton$7.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // The original throwable propagates unchanged, checked or not, without a wrapping
            // RuntimeException.
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }

    @Override
    public void __run_stub() {
        // Stub entry with patch id "1"; it applies no sFlag check and always ends in the private
        // body unless patched.
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The flag is logged before the check, so the log shows its value even on ticks where the
        // text is not changed.
        HomeLoggerUtils.debug("TitleSearchButtonTag", "hasArtWordsBanRepeat = " + TitleSearchButton.access$900(this.this$0));
        // When access$900 is true the whole update is skipped for this run, and the shown text
        // stays as it was.
        if (!TitleSearchButton.access$900(this.this$0)) {
            SearchBarModel searchBarModel = TitleSearchButton.access$1100(this.this$0, TitleSearchButton.access$1000(this.this$0));
            this.this$0.setHomeSearchButtonText(searchBarModel, false);
            HomeLoggerUtils.debug("TitleSearchButtonTag", "onTick, currentSearchPosition: " + TitleSearchButton.access$1200(this.this$0));
        }
    }
}
