/*
 * Countdown callback that, on each tick, posts work to a handler or skips the tick. If access$1300
 * is true or HomeConfig.fixKeywordTickRB() returns true, it passes access$1500's and access$1400's
 * values to DexAOPEntry.hanlerPostProxy. Otherwise it only logs that the page has paused. A patch
 * reporting isSupported replaces the whole tick.
 */
package com.alipay.android.phone.home.titlebar;

import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class TitleSearchButton$8 implements CountDown.CountDownCallback {
    public static ChangeQuickRedirect $redirectTarget;
    public final TitleSearchButton this$0;

    public TitleSearchButton$8(TitleSearchButton titleSearchButton) {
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
    public void onTick() {
        try {
            ChangeQuickRedirect redirect = $redirectTarget;
            if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
                return;
            }
            // Either condition is enough to post: with access$1300 false and fixKeywordTickRB()
            // false the tick is dropped, but with the config returning true it posts even when
            // access$1300 is false.
            if (TitleSearchButton.access$1300(this.this$0) || HomeConfig.fixKeywordTickRB()) {
                // The work is posted rather than run inline, so onTick returns before that work
                // executes.
                DexAOPEntry.hanlerPostProxy(TitleSearchButton.access$1500(this.this$0), TitleSearchButton.access$1400(this.this$0));
                return;
            }
            HomeLoggerUtils.debug("TitleSearchButtonTag", "onTick, page has paused");
        } catch (Throwable throwable) {
            // Any throwable from the checks or the post leaves onTick unchanged, including checked
            // ones.
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
