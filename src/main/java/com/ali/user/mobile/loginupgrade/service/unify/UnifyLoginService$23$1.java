/*
 * Click listener for the bind-success alert built by UnifyLoginService$23. A click sets the shared
 * request to progress stage 3 and restarts login in "withchecktoken" mode, using the token
 * captured by that Runnable. It reads the request, token and service through this$1, so it works
 * on the enclosing Runnable's objects rather than on copies. onClick goes through DexAOPEntry for
 * an instance of exactly this class and calls the body directly for subclasses. Unlike the
 * Runnable classes here, it does not check DexAOPCenter.sFlag first.
 */
package com.ali.user.mobile.loginupgrade.service.unify;

import android.content.DialogInterface;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.content.DialogInterface$OnClickListener_onClick_androidcontentDialogInterface_int_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-securitycommon-aliuser", ExportJarName = "unknown", Level = "base-component", Product = "unknown")
public class UnifyLoginService$23$1
    implements android.content.DialogInterface.OnClickListener, DialogInterface$OnClickListener_onClick_androidcontentDialogInterface_int_stub
{
    public static ChangeQuickRedirect changeQuickRedirect;
    public final UnifyLoginService$23 this$1;

    private void __onClick_stub_private(DialogInterface dlg, int which) {
        if ((changeQuickRedirect != null) && PatchProxy.proxy(new Object[]{dlg, which, DialogInterface.class, int.class, void.class}, this, changeQuickRedirect, "2").isSupported) {
            return;
        }
        // The stage is written to the shared request before the call, so unifyLoginWithToken and
        // any other holder of this request see stage 3. The dialog and button index are ignored,
        // so any button wired to this listener triggers the retry.
        this$1.val$request.progress = 3;
        this$1.this$0.unifyLoginWithToken(UnifyLoginService.access$800(this$1.this$0), this$1.val$request, this$1.val$token, "withchecktoken");
    }


    public UnifyLoginService$23$1(UnifyLoginService$23 this$1) {
        if (changeQuickRedirect != null) {
            // A redirect supplies the enclosing Runnable from slot 0 instead of the argument.
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{this$1});
            if (code != null) {
                this.this$1 = (UnifyLoginService$23) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$1 = this$1;
    }

    @Override
    public void __onClick_stub(DialogInterface dialog, int which) {
        if ((changeQuickRedirect != null) && PatchProxy.proxy(new Object[]{dialog, which, DialogInterface.class, int.class, void.class}, this, changeQuickRedirect, "1").isSupported) {
            return;
        }
        __onClick_stub_private(dialog, which);
    }

    @Override
    public void onClick(DialogInterface dlg, int which) {
        if ((changeQuickRedirect != null) && PatchProxy.proxy(new Object[]{dlg, which, DialogInterface.class, int.class, void.class}, this, changeQuickRedirect, "3").isSupported) {
            return;
        }

        if (this.getClass() != UnifyLoginService$23$1.class) {
            __onClick_stub_private(dlg, which);
        } else {
            try {
                // For an exact instance, the click is passed to DexAOPEntry with this class, the
                // listener, the dialog and the button index.
                DexAOPEntry.android_content_DialogInterface_OnClickListener_onClick_proxy(UnifyLoginService$23$1.class, this, dlg, which);
            } catch (Throwable e) {
                // Throwables from the proxy, checked ones included, are rethrown unchanged.
                throw rethrow(e);
            }
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
