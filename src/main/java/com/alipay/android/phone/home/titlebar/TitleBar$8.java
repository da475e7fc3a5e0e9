/*
 * Handles a click on the title-bar teenager entry. It opens the scheme that
 * HomeConfig.titlebarTeenagerJumpScheme returns through SchemeService, then logs an SPM click that
 * carries the minor-protect mode of the selected city. onClick runs the private handler directly
 * for subclasses and otherwise hands off to DexAOPEntry. __onClick_stub leads to the same private
 * handler. Every step first offers itself to the static patchRedirect and skips its body when the
 * patch reports support.
 */
package com.alipay.android.phone.home.titlebar;

import android.net.Uri;
import android.view.View;

import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.SpmCityUtil;
import com.alipay.android.phone.home.util.SpmLogUtil;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.androidannotations.MicroServiceUtil;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.common.SchemeService;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class TitleBar$8 implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect patchRedirect;
    public final TitleBar this$0;

    public TitleBar$8(TitleBar titleBar) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            // A hot patch may supply the field values instead
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{titleBar});
            if (code != null) {
                this.this$0 = (TitleBar) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = titleBar;
    }

    @Override
    public void onClick(View v) {
        try {
            // The id "3" is this method's key for the patch proxy. It is distinct from "1" and
            // "2", which the stub layers below use.
            if (patchRedirect == null || !PatchProxy.proxy(v, this, patchRedirect, "3", View.class, Void.TYPE).isSupported) {
                // Subclasses run the handler directly instead of going through the AOP proxy
                if (getClass() != TitleBar$8.class) {
                    onClick_stub_private(v);
                    return;
                }
                DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(TitleBar$8.class, this, v);
            }
        } catch (Throwable throwable) {
            throw rethrowUnchecked(throwable);
        }
    }

    @Override
    public void __onClick_stub(View view) {
        if (patchRedirect == null || !PatchProxy.proxy(view, this, patchRedirect, "1", View.class, Void.TYPE).isSupported) {
            onClick_stub_private(view);
        }
    }

    private void onClick_stub_private(View view) {
        if (patchRedirect == null || !PatchProxy.proxy(view, this, patchRedirect, "2", View.class, Void.TYPE).isSupported) {
            // The jump scheme is read from HomeConfig on every click, so this listener holds no
            // target of its own.
            MicroServiceUtil.getMicroService(SchemeService.class).process(Uri.parse(HomeConfig.titlebarTeenagerJumpScheme()));
            // The click is logged only after process returns. If opening the scheme throws, no SPM
            // click is recorded.
            SpmLogUtil.spmClick("a14.b62.c1248.d191993", SpmCityUtil.getMinorProtectMode(SpmCityUtil.getSelectCityCode()));
        }
    }

    // Rethrows the throwable unchanged without declaring it
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
