/*
 * Handles a click on the page title. After the fast-click guard, it asks the page to launch a page
 * for its current groupType and fromSchemeEntryCurrent, then calls reportTitleClick. Dispatch
 * works as in ALPListPageV2$1: a subclass runs the body directly, this exact class goes through
 * DexAOPEntry's click proxy, and every entry yields to a PatchProxy redirect that handles the
 * call.
 */
package com.alipay.mobile.alipassapp.alkb.kb;

import android.view.View;

import com.alipay.android.phone.o2o.o2ocommon.util.CommonUtils;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public class ALPListPageV2$2 implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    final ALPListPageV2 this$0;

    public ALPListPageV2$2(ALPListPageV2 page) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{page});
            if (code != null) {
                this$0 = (ALPListPageV2) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this$0 = page;
    }

    private void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // A tap rejected by isFastClick neither launches nor reports.
        if (!CommonUtils.isFastClick()) {
            ALPListPageV2 page = this$0;
            // The page passes itself as the first argument. The launch reads groupType and
            // fromSchemeEntryCurrent at click time, not when the listener was created.
            page.launchPage(page, page.groupType, page.fromSchemeEntryCurrent);
            // The report comes after the launch call, so it is sent only for taps that got past
            // the guard.
            this$0.reportTitleClick();
        }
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
            // A subclass skips the AOP proxy and runs the body directly.
            if (getClass() != ALPListPageV2$2.class) {
                __onClick_stub_private(view);
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(ALPListPageV2$2.class, this, view);
        } catch (Throwable undeclared$) {
            // The throwable, checked or not, leaves unwrapped through rethrow$.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * Because the generic cast is erased, any Throwable is thrown unchanged without being
     * declared.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
