/*
 * Shows a region-lookup failure message as a short toast. The region callback's onFail creates it
 * when that call arrives off the main thread and posts it to a main-looper handler. The context
 * comes from the fragment, reached through the callback and its owning task, so the toast depends
 * on the fragment still having a context when this runs.
 */
package com.evdetra.account.login;

import android.widget.Toast;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class InputPhoneFragment$13$1$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect instantRunRedirect;
    final InputPhoneFragment$13$1 listener;
    /**
     * Shown exactly as onFail received it.
     */
    final String msg;

    public InputPhoneFragment$13$1$1(InputPhoneFragment$13$1 listener, String msg) {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{listener, msg});
            if (code != null) {
                this.listener = (InputPhoneFragment$13$1) code.getFieldValue(0);
                this.msg = (String) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }

        this.listener = listener;
        this.msg = msg;
    }

    private void __run_stub_private() {
        try {
            ChangeQuickRedirect redirect = instantRunRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
                return;
            }

            // The length argument 0 is Toast.LENGTH_SHORT. The show call goes through the DexAOP
            // toast proxy instead of Toast.show directly.
            DexAOPEntry.android_widget_Toast_show_proxy(Toast.makeText(this.listener.task.fragment.getContext(), this.msg, 0));
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = instantRunRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }

        this.__run_stub_private();
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect redirect = instantRunRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }

            // Only the exact class with bit 2 of DexAOPCenter.sFlag set is routed through the
            // proxy; otherwise the body runs here.
            if ((DexAOPCenter.sFlag & 2) != 0 && this.getClass() == InputPhoneFragment$13$1$1.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(InputPhoneFragment$13$1$1.class, this);
            } else {
                this.__run_stub_private();
            }
        } catch (Throwable thrown) {
            throw rethrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The erased cast lets any throwable from the toast propagate unchanged out of run().
        throw (T) thrown;
    }
}
