/*
 * Click listener that opens the jump URL of the button it was built with, through
 * AlipassHelper.startPage. onClick offers the click to a hotfix patch first, then runs the handler
 * directly for subclasses or hands it to DexAOPEntry's onClick proxy for plain instances.
 * __onClick_stub, from the stub interface, also leads to the same private body.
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

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public class TabPageView63$10 implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    // Hotfix redirect; when set, a patch may take over a method
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * Button whose jumpUrl every click opens; fixed for the listener's life.
     */
    final /* synthetic */ ButtonInfoVO buttonInfo;
    final /* synthetic */ TabPageView63 owner;

    /**
     * On the patched path the button is field value 0 and the owner field value 1, the reverse of
     * the argument order.
     */
    public TabPageView63$10(TabPageView63 tabPageView63, ButtonInfoVO button) {
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{tabPageView63, button});
            if (code != null) {
                this.buttonInfo = (ButtonInfoVO) code.getFieldValue(0);
                this.owner = (TabPageView63) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.owner = tabPageView63;
        this.buttonInfo = button;
    }

    private void __onClick_stub_private(View view) {
        if (changeQuickRedirect != null && PatchProxy.proxy(view, this, changeQuickRedirect, "2", View.class, void.class).isSupported) {
            return;
        }
        // The clicked view is not used, so every view sharing this listener opens the same URL.
        AlipassHelper.startPage(this.buttonInfo.jumpUrl);

    }

    @Override
    public void __onClick_stub(View view) {
        if (changeQuickRedirect != null && PatchProxy.proxy(view, this, changeQuickRedirect, "1", View.class, void.class).isSupported) {
            return;
        }
        __onClick_stub_private(view);
    }

    @Override
    public void onClick(View view) {
        try {
            if (changeQuickRedirect != null && PatchProxy.proxy(view, this, changeQuickRedirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // Subclasses handle the click directly; this class goes through the AOP proxy
            if (getClass() != TabPageView63$10.class) {
                __onClick_stub_private(view);
                return;
            }
            // Plain instances pass the class token, the listener and the view to the AOP proxy
            // instead of running the body here.
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(TabPageView63$10.class, this, view);
        } catch (Throwable throwable) {
            // sneakyThrow never returns normally; the throw keyword only lets the catch block end
            // without falling through.
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows the throwable unchanged, checked or not
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
