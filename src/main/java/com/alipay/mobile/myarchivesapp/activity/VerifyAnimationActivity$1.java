/*
 * Click listener for the title bar's back button: a click writes a log line and calls the
 * activity's onBackPressed. onClick passes the click to DexAOPEntry together with this listener.
 * __onClick_stub leads to __onClick_stub_private, which holds the real work. Each method first
 * asks PatchProxy whether the static changeQuickRedirect handles the call, and returns early when
 * the result is supported.
 */
package com.alipay.mobile.myarchivesapp.activity;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-myarchivesapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public final class VerifyAnimationActivity$1 implements View.OnClickListener,
        View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * The activity whose logger and onBackPressed a click uses. It is set once in the constructor,
     * from the argument or from the patch's constructor code.
     */
    final VerifyAnimationActivity activity;

    public VerifyAnimationActivity$1(VerifyAnimationActivity activity) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // When the patch returns constructor code, the field comes from its slot 0 and the
            // argument is ignored. afterSuper then runs on this instance.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{activity});
            if (code != null) {
                this.activity = (VerifyAnimationActivity) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.activity = activity;
    }

    private final void __onClick_stub_private(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        activity.logger.info("点击titleBar返回");
        activity.onBackPressed();
    }

    @Override
    public final void __onClick_stub(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(v);
    }

    @Override
    public final void onClick(View v) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(v, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(VerifyAnimationActivity$1.class, this, v);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Casts the throwable to the inferred unchecked type T, so checked exceptions pass out of
     * onClick without being declared. The RuntimeException return type only lets the caller write
     * throw; the method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
