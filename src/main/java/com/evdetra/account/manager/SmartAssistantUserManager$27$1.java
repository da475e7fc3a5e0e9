/*
 * Runnable that carries a carrier result Bundle to the thread its creator picks and hands it, with
 * the start time held by the creating callback, to
 * SmartAssistantUserManager.handleMaskPhoneResult. run first offers the call to the patch
 * redirect, then either to the DexAOP proxy or directly to __run_stub_private. __run_stub is a
 * second entry point that skips the DexAOP check. Every entry point checks quickRedirect again, so
 * a patch that reports isSupported replaces the body at whichever level it claims.
 */
package com.evdetra.account.manager;

import android.os.Bundle;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class SmartAssistantUserManager$27$1 implements Runnable_run__stub, Runnable {
    /**
     * Static patch hook shared by all instances; while it is null, each member runs its own body.
     */
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Creating callback; only its val$startTime is read, and that happens when the task runs, not
     * when it is built.
     */
    final SmartAssistantUserManager$27 this$0;
    /**
     * May be null, because the creating callback builds this task even when it received no bundle.
     */
    final Bundle val$bundle;

    public SmartAssistantUserManager$27$1(SmartAssistantUserManager$27 smartAssistantUserManager$27, Bundle bundle) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            // a hot patch may supply the field values instead
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{smartAssistantUserManager$27, bundle});
            if (code != null) {
                this.this$0 = (SmartAssistantUserManager$27) code.getFieldValue(0);
                this.val$bundle = (Bundle) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = smartAssistantUserManager$27;
        this.val$bundle = bundle;
    }

    private void __run_stub_private() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The bundle is passed on as received, null included, and the start time lets the handler
        // measure the wait since the request began.
        SmartAssistantUserManager.handleMaskPhoneResult(this.val$bundle, this.this$0.val$startTime);
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public void run() {
        try {
            ChangeQuickRedirect redirect = quickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // routes the call through the DexAOP hook when it is switched on
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == SmartAssistantUserManager$27$1.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(SmartAssistantUserManager$27$1.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            // rethrow never returns normally; the throw keyword only lets the compiler see that
            // this path ends.
            throw rethrow(throwable);
        }
    }

    // rethrows the throwable as it is, without wrapping checked exceptions
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
