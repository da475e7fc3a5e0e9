/*
 * Click listener that opens the jump URL of the ButtonInfoVO it was built with, through
 * AlipassHelper.startPage. onClick first lets the patch hook handle the click. It then either runs
 * the body directly or passes the click to DexAOPEntry's onClick proxy.
 */
package com.alipay.mobile.alipassapp.alkb.frag;

import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.kabaoprod.biz.mwallet.pass.model.pb.ButtonInfoVO;
import com.alipay.mobile.alipassapp.biz.common.AlipassHelper;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Product = "卡包", Level = "product")
public class TabPageView63$3 implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {

    /**
     * Static patch hook; while it is null, each entry point falls through to its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    final ButtonInfoVO buttonInfo;
    final TabPageView63 this$0;

    /**
     * A returned ConstructorCode supplies buttonInfo from slot 0 and the page from slot 1, and the
     * arguments are ignored.
     */
    public TabPageView63$3(TabPageView63 page, ButtonInfoVO info) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{page, info});
            if (code != null) {
                this.buttonInfo = (ButtonInfoVO) code.getFieldValue(0);
                this.this$0 = (TabPageView63) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = page;
        this.buttonInfo = info;
    }

    private void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // buttonInfo is dereferenced without a check, so it must be non-null by the time a click
        // arrives.
        AlipassHelper.startPage(this.buttonInfo.jumpUrl);
    }

    @Override
    public void __onClick_stub(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override
    public void onClick(View view) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // Subclasses run the body directly; only an exact TabPageView63$3 instance is routed
            // through the DexAOP onClick proxy.
            if (getClass() != TabPageView63$3.class) {
                __onClick_stub_private(view);
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(TabPageView63$3.class, this, view);
        } catch (Throwable throwable) {
            throw rethrow$(throwable);
        }
    }

    /**
     * Throws the throwable unchanged through an unchecked generic cast; the RuntimeException
     * return type only lets callers write throw, and the method never returns.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
