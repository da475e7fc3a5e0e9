/*
 * Moves the page's cardContainer so that its top edge sits 12dp above the bottom of the top fixed
 * container, using that container's measured height. It has to run after the top container has
 * been measured: before that, getMeasuredHeight() gives 0, and the margin comes out as minus 12dp.
 * The run method goes through DexAOPEntry's Runnable proxy only when bit 2 of DexAOPCenter.sFlag
 * is set and the object is exactly this class; otherwise it runs the body directly.
 */
package com.alipay.mobile.alipassapp.alkb.kb;

import android.widget.RelativeLayout;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.alipassapp.services.AlipassDensityUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public class ALPListPageV2$5$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ALPListPageV2$5 this$1;

    public ALPListPageV2$5$1(ALPListPageV2$5 outer) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{outer});
            if (code != null) {
                this$1 = (ALPListPageV2$5) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this$1 = outer;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // Place the card container just below the top fixed area, overlapping it by 12dp
        RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) this$1.this$0.cardContainer.getLayoutParams();
        // Example: a 200px-tall top container, with 12dp converted to 36px, gives topMargin = 200
        // - 36 = 164px, so the cards overlap that container by 36px.
        layoutParams.topMargin = ALPListPageV2.getTopFixContainer(this$1.this$0).getMeasuredHeight() - AlipassDensityUtil.dip2px(this$1.this$0, 12.0F);
        // setLayoutParams requests a new layout. Changing the margin on the params object alone
        // would not lay the view out again.
        this$1.this$0.cardContainer.setLayoutParams(layoutParams);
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
            // Subclasses, or a cleared bit 2, skip the proxy and run the body directly.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == ALPListPageV2$5$1.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ALPListPageV2$5$1.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // rethrow$ rethrows any throwable unwrapped, checked or not.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The erased cast to T lets a checked Throwable escape without being declared.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
