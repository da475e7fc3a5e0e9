/*
 * Click handler that opens the keyboard when the search field is tapped. clearEditFocus leaves the
 * field non-focusable, so a tap alone does not focus it. This listener calls showKeyBoard, which
 * makes the field focusable, requests focus and opens the input method. onClick either calls the
 * handler directly or goes through the DexAOPEntry click proxy, and each level first yields to the
 * changeQuickRedirect hook.
 */
package com.evdetra.account.register;

import android.view.View;

import com.ali.user.mobile.log.AliUserLog;
import com.ali.user.mobile.log.LogAgent;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "\u767b\u5f55")
public class RegisterRegionCodeDialog$5 implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    public static ChangeQuickRedirect changeQuickRedirect;
    final RegisterRegionCodeDialog dialog;

    public RegisterRegionCodeDialog$5(RegisterRegionCodeDialog dialog) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dialog});
            if (code != null) {
                this.dialog = (RegisterRegionCodeDialog) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.dialog = dialog;
    }

    private void onSearchEditClick(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        AliUserLog.i("RegisterRegionCodeDialog", "searchEdit onClick");
        // showKeyBoard does nothing while isKeyBoardShowing is already true, so repeated taps with
        // the keyboard open change nothing.
        dialog.showKeyBoard();
        // Logs the tap as a manual click on searchEdit through LogAgent.
        LogAgent.uepViewManualClick(dialog.searchEdit);
    }

    @Override
    public void __onClick_stub(View v) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(v, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        onSearchEditClick(v);
    }


    @Override
    public void onClick(View v) {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(v, this, redirect, "3", View.class, void.class).isSupported) {
                return;
            }
            // A subclass instance calls onSearchEditClick directly; an instance of exactly
            // RegisterRegionCodeDialog$5 goes through the AOP proxy.
            if(getClass() != RegisterRegionCodeDialog$5.class){
                onSearchEditClick(v);
            }else{
                DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(RegisterRegionCodeDialog$5.class, this, v);
            }
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    /**
     * Rethrows any Throwable unwrapped, checked ones included, through the unchecked cast to T.
     */
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
