/*
 * Click listener that opens the city selection view. When a rotating city item is active, it also
 * reports a CLICK for the HOMEPAGE_CITYACTIVITY ad space. onClick sends an exact TitleBar$12
 * through the DexAOPEntry click proxy and runs __onClick_stub_private directly for subclasses.
 * __onClick_stub calls it directly after the patch check.
 */
package com.alipay.android.phone.home.titlebar;

import android.text.TextUtils;
import android.view.View;

import com.alipay.android.phone.home.ads.AdSpaceCodeEnum;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class TitleBar$12 implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    public final TitleBar this$0;

    public TitleBar$12(TitleBar titleBar) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{titleBar});
            if (code != null) {
                this$0 = (TitleBar) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this$0 = titleBar;
    }

    private void __onClick_stub_private(View view) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The city jump depends only on access$600 being non-null. It happens before the feedback
        // checks below, whatever they decide.
        if (TitleBar.access$600(this$0) != null) {
            TitleUtils.jumpToSelectCityView(TitleBar.access$400(this$0));
        }
        // No feedback is sent when access$700 is null or access$800 equals "true".
        // TextUtils.equals treats null as unequal, so a null access$800 still sends feedback, as
        // does "false".
        if (TitleBar.access$700(this$0) == null || TextUtils.equals(TitleBar.access$800(this$0), "true")) {
            return;
        }
        // The id is whichever rotation item is current at click time. It is read once and used for
        // both the log and the feedback.
        String currentRotationAdId = TitleBar.access$700(this$0).getCurrentRotationAdId();
        HomeLoggerUtils.debug("TitleBarTag", "mViewSwitcher onclick, mCityAtmosphere: " + String.valueOf(TitleBar.access$700(this$0)) + " , objectId: " + currentRotationAdId);
        TitleBar.access$900(this$0).userFeedback(AdSpaceCodeEnum.HOMEPAGE_CITYACTIVITY.getSpaceCode(), currentRotationAdId, "CLICK");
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
            // Unlike the Runnable tasks, no sFlag bit is checked here: an exact TitleBar$12 that
            // no patch handles goes to the DexAOPEntry proxy.
            if (getClass() != TitleBar$12.class) {
                __onClick_stub_private(view);
                return;
            }
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(TitleBar$12.class, this, view);
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
