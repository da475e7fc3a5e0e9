/*
 * Runs as the timeout guard that the account-delete task posts on its handler. When it fires, it
 * logs the timeout, dismisses the progress indicator and reports a close failure with an empty
 * message. It does both through the callback held by the enclosing task. run and __run_stub lead
 * to the same private body, and each first lets the static patch hook take the call; run may
 * instead hand itself to DexAOPEntry when a flag bit is set.
 */
package com.evdetra.account.manager;

import com.ali.user.mobile.log.SmartAssistantUserLog;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "登录")
public class SmartAssistantUserManager$19$1 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    /**
     * Static patch hook shared by every instance; while it is null, each method runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Enclosing account-delete task; its userCloseCallback receives the timeout outcome.
     */
    final SmartAssistantUserManager$19 outer;

    /**
     * When changeQuickRedirect is set and the proxy returns a ConstructorCode, the outer reference is taken from
     * field value 0 instead of the argument.
     */
    public SmartAssistantUserManager$19$1(SmartAssistantUserManager$19 smartAssistantUserManager$19) {
        ChangeQuickRedirect changeQuickRedirect = SmartAssistantUserManager$19$1.changeQuickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{smartAssistantUserManager$19});
            if (proxy != null) {
                this.outer = (SmartAssistantUserManager$19) proxy.getFieldValue(0);
                proxy.afterSuper(this);
                return;
            }
        }
        this.outer = smartAssistantUserManager$19;
    }

    // Fired when the account delete request did not answer in time
    private void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect = SmartAssistantUserManager$19$1.changeQuickRedirect;
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            return;
        }
        SmartAssistantUserLog.i("SmartAssistantUser", "smartAssistantAccountDelete: request timeout");
        // Progress is dismissed before the failure is reported, the reverse of the order on the
        // enclosing task's null-user path.
        this.outer.userCloseCallback.dismissProgress();
        this.outer.userCloseCallback.onCloseFailed("");
    }

    @Override
    public void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect = SmartAssistantUserManager$19$1.changeQuickRedirect;
        if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public void run() {
        try {
            ChangeQuickRedirect changeQuickRedirect = SmartAssistantUserManager$19$1.changeQuickRedirect;
            if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
                return;
            }
            // Delegates only when bit 2 of sFlag is set and the object is exactly this class, not
            // a subclass. For example, sFlag 3 gives 3 & 2 = 2 and delegates, while sFlag 1 gives
            // 0 and runs the body here.
            if ((DexAOPCenter.sFlag & 2) != 0 && getClass() == SmartAssistantUserManager$19$1.class) {
                DexAOPEntry.java_lang_Runnable_run_proxy(SmartAssistantUserManager$19$1.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable unchecked
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
