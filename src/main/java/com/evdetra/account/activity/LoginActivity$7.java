/*
 * Fades a view in on the login screen. run() first lets a hot patch take the call. When the AOP
 * flag bit 2 is set, it hands itself to DexAOPEntry, and otherwise it runs the private body
 * directly. __run_stub reaches the same body through its own patch check, and any throwable from
 * run() is rethrown unchanged.
 */
package com.evdetra.account.activity;

import android.view.View;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class LoginActivity$7 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect $redirectTarget;
    final LoginActivity this$0;
    /**
     * The view to fade in, captured at construction. When a patch builds the object, the
     * constructor takes it from the patch's field values instead.
     */
    final View val$ivLoginFinish;

    public LoginActivity$7(LoginActivity loginActivity, View view) {
        if ($redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy($redirectTarget, "0", new Object[]{loginActivity, view});
            if (code != null) {
                this.this$0 = (LoginActivity) code.getFieldValue(0);
                this.val$ivLoginFinish = (View) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = loginActivity;
        this.val$ivLoginFinish = view;
    }

    private void __run_stub_private() {
        if ($redirectTarget == null || !PatchProxy.proxy(this, $redirectTarget, "2", void.class).isSupported) {
            // Alpha is zeroed before the view becomes visible, so it never appears at full
            // opacity; it then animates from 0 to 1 over 300 ms.
            this.val$ivLoginFinish.setAlpha(0.0f);
            this.val$ivLoginFinish.setVisibility(View.VISIBLE);
            this.val$ivLoginFinish.animate().alpha(1.0f).setDuration(300).start();
        }
    }

    @Override
    public void __run_stub() {
        if ($redirectTarget == null || !PatchProxy.proxy(this, $redirectTarget, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public void run() {
        try {
            if ($redirectTarget != null && PatchProxy.proxy(this, $redirectTarget, "3", void.class).isSupported) {
                return;
            }
            // Route through the AOP proxy when interception is enabled
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == LoginActivity$7.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(LoginActivity$7.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the original throwable, checked or not, leaves
        // unwrapped. The RuntimeException return type only lets run() write throw
        // sneakyThrow(...), and the method never returns normally.
        throw (T) thrown;
    }
}
