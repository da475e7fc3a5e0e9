/*
 * Handles taps on the search box of the enclosing TitleSearchButton. onClick and __onClick_stub
 * are the two entry points, and both lead to __onClick_stub_private. Each entry first asks
 * PatchProxy with its own id and returns early when the result is supported. onClick sends an
 * instance of exactly this class through DexAOPEntry and runs the body directly for subclasses.
 * The body logs the query word, may report an ad click, then calls a fixed series of
 * TitleSearchButton helpers and SPM logging calls that all read the value from access$000.
 */
package com.alipay.android.phone.home.titlebar;

import android.text.TextUtils;
import android.view.View;

import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.SpmLogUtil;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class TitleSearchButton$1 implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub
{
    public static ChangeQuickRedirect changeQuickRedirect;
    public final TitleSearchButton this$0;

    public TitleSearchButton$1(TitleSearchButton titleSearchButton)
    {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null)
        {
            // A hot patch may supply the field values instead
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { titleSearchButton });
            // A null ConstructorCode means no replacement is active, so the plain assignment below
            // runs.
            if (code != null)
            {
                this.this$0 = (TitleSearchButton) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = titleSearchButton;
    }

    private void __onClick_stub_private(View view)
    {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported)
            return;
        // access$000 may return null, so the query word is read only after a null check. The later
        // calls still receive that value as it is.
        if (TitleSearchButton.access$000(this.this$0) != null)
            HomeLoggerUtils.debug("TitleSearchButtonTag", "searchBox Clicked: searchKeyword=" + TitleSearchButton.access$000(this.this$0).getQueryWord());
        else
            HomeLoggerUtils.debug("TitleSearchButtonTag", "searchBox Clicked: searchKeyword = null");
        if (TitleSearchButton.access$100(this.this$0) != null)
        {
            // The XLIGHT skip applies only while homeSearchTitleBanAdReportRb() is false. For
            // example, with the flag false and source "XLIGHT", only a debug line is written. With
            // any other source, or with the flag true, ucdpClick runs.
            if (!HomeConfig.homeSearchTitleBanAdReportRb() && TitleSearchButton.access$000(this.this$0) != null && TextUtils.equals("XLIGHT", TitleSearchButton.access$000(this.this$0).getLikabilitySource()))
                HomeLoggerUtils.debug("TitleSearchButtonTag", "ucdpClick: likabilitySource is XLIGHT, ad d326114 report return");
            else
                TitleSearchButton.access$100(this.this$0).ucdpClick();
        }
        // These helpers run in this order on every click that gets this far, whether or not the ad
        // report was made.
        TitleSearchButton.access$200(this.this$0);
        TitleSearchButton.access$300(this.this$0, TitleSearchButton.access$000(this.this$0), false);
        SpmLogUtil.UC_SS_20161014_02(TitleSearchButton.access$000(this.this$0));
        SpmLogUtil.searchClickSpm(TitleSearchButton.access$000(this.this$0), TitleSearchButton.access$400());
        TitleSearchButton.access$500(this.this$0, "searchBox");
        TitleSearchButton.access$600(this.this$0, TitleSearchButton.access$000(this.this$0));
    }

    @Override
    public void __onClick_stub(View view)
    {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported)
            return;
        __onClick_stub_private(view);
    }

    @Override
    public void onClick(View view)
    {
        try
        {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(view, this, redirect, "3", View.class, void.class).isSupported)
                return;
            // Subclasses skip the AOP proxy
            if (getClass() != TitleSearchButton$1.class)
            {
                __onClick_stub_private(view);
                return;
            }
            // No patch or subclass shortcut applied, so the tap goes to DexAOPEntry with this
            // class and this instance.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(TitleSearchButton$1.class, this, view);
        }
        catch (Throwable throwable)
        {
            // rethrow$ never returns normally. Writing throw only satisfies Java's rule that the
            // catch block must end abruptly.
            throw rethrow$(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
    {
        // The cast to T is unchecked and erased, so the original throwable is thrown unchanged,
        // whether it is checked or not.
        throw (T) thrown;
    }
}
