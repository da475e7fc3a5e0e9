/*
 * Handles a click on the title search button. It logs the query word, sets hasTwoKeyword from
 * whether the query hint is non-empty, then calls access$300, two SPM log calls, access$500 with
 * "searchBtn" and access$800 in that order. onClick either hands the click to the DexAOP proxy or,
 * for subclasses, runs __onClick_stub_private directly. __onClick_stub also leads into that
 * private body. Every entry point first checks $redirectTarget, and if an installed patch reports
 * isSupported, the normal body is skipped.
 */
package com.alipay.android.phone.home.titlebar;

import android.text.TextUtils;
import android.view.View;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.SpmLogUtil;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class TitleSearchButton$4 implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect $redirectTarget;
    public final TitleSearchButton this$0;

    public TitleSearchButton$4(TitleSearchButton titleSearchButton) {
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
    public void onClick(View v) {
        try {
            ChangeQuickRedirect redirect = $redirectTarget;
            // Each method passes its own id string ("3" here, "1" and "2" for the stubs, "0" for
            // the constructor), so a patch can take over one entry point without touching the
            // others.
            if (redirect != null && PatchProxy.proxy(v, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // Subclasses run the click directly; this class goes through the DexAOP proxy.
            if (getClass() != TitleSearchButton$4.class) {
                __onClick_stub_private(v);
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(TitleSearchButton$4.class, this, v);
        } catch (Throwable throwable) {
            // rethrowUnchecked throws the caught throwable unchanged, even a checked one, so
            // callers see the original exception type rather than a wrapper.
            throw rethrowUnchecked(throwable);
        }
    }

    @Override
    public void __onClick_stub(View v) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(v);
    }

    private void __onClick_stub_private(View v) {
        ChangeQuickRedirect redirect = $redirectTarget;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // A null value from access$000 still reaches the later calls; only the log text changes,
        // to "searchKeyword = null".
        if (TitleSearchButton.access$000(this.this$0) != null) {
            HomeLoggerUtils.debug("TitleSearchButtonTag", "mSearchButton clicked : searchKeyword=" + TitleSearchButton.access$000(this.this$0).getQueryWord());
        } else {
            HomeLoggerUtils.debug("TitleSearchButtonTag", "mSearchButton clicked : searchKeyword = null");
        }
        // hasTwoKeyword is true only when access$000 is non-null and its query hint is non-empty;
        // a null model or a hint of "" both leave it false.
        boolean hasTwoKeyword = false;
        if (TitleSearchButton.access$000(this.this$0) != null && !TextUtils.isEmpty(TitleSearchButton.access$000(this.this$0).getQueryHint())) {
            hasTwoKeyword = true;
        }
        TitleSearchButton.access$300(this.this$0, TitleSearchButton.access$000(this.this$0), hasTwoKeyword);
        SpmLogUtil.UC_SS_20161014_02(TitleSearchButton.access$000(this.this$0));
        TitleSearchButton.access$500(this.this$0, "searchBtn");
        SpmLogUtil.searchButtonClick(this.this$0.getExtInfoForSearchButton());
        TitleSearchButton.access$800(this.this$0, TitleSearchButton.access$000(this.this$0));
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable throwable) throws T {
        throw (T) throwable;
    }
}
