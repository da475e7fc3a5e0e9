/*
 * Runnable that carries one SearchBarModel and applies it to the outer button when run. It gives
 * the model to access$002, sets has-search-skin from access$1600 on the object returned by
 * access$000, and passes that object to access$1700. It then calls access$1208 and logs the hint,
 * access$1200 and the displayed child of access$1800. run uses the DexAOP proxy when bit 2 of
 * DexAOPCenter.sFlag is set and the object is exactly this class. Otherwise, and through
 * __run_stub, it runs the private body directly.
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
public class TitleSearchButton$9 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect $redirectTarget;
    public final TitleSearchButton this$0;
    /**
     * Captured at construction and never reassigned, so each instance always applies the same
     * model, however late it runs.
     */
    public final SearchBarModel val$searchBarModel;

    public TitleSearchButton$9(TitleSearchButton titleSearchButton, SearchBarModel searchBarModel) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null) {
            // A hot patch may supply the field values instead.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{titleSearchButton, searchBarModel});
            if (code != null) {
                // Patch-supplied values come back by index in constructor-argument order: 0 for
                // the button, 1 for the model.
                this.this$0 = (TitleSearchButton) code.getFieldValue(0);
                this.val$searchBarModel = (SearchBarModel) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = titleSearchButton;
        this.val$searchBarModel = searchBarModel;
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = $redirectTarget;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Goes through the DexAOP proxy only when run interception is enabled.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == TitleSearchButton$9.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(TitleSearchButton$9.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // The caught throwable leaves run as it was thrown, without wrapping.
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }

    @Override
    public void __run_stub() {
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
        // The rest of the body reads through access$000 only after access$002 has been given the
        // captured model, so this call must stay first.
        TitleSearchButton.access$002(this.this$0, this.val$searchBarModel);
        TitleSearchButton.access$000(this.this$0).setHasSearchSkin(TitleSearchButton.access$1600(this.this$0));
        // setHasSearchSkin runs before access$1700 receives the object, so access$1700 already
        // sees the skin flag from access$1600.
        TitleSearchButton.access$1700(this.this$0, TitleSearchButton.access$000(this.this$0));
        // access$1208 runs before the log, so the logged pos is the value after this call.
        TitleSearchButton.access$1208(this.this$0);
        // String concatenation prints "null" if getQueryHint returns null, so the log line never
        // fails on a missing hint.
        HomeLoggerUtils.debug("TitleSearchButtonTag", "SearchButtonText, post delayed triggered, mSearchBarModel = " + TitleSearchButton.access$000(this.this$0).getQueryHint() + " pos = " + TitleSearchButton.access$1200(this.this$0) + " curView = " + TitleSearchButton.access$1800(this.this$0).getDisplayedChild());
    }
}
