/*
 * Carries an input panel, a user id and an account string into a Runnable whose body passes them
 * to InputPanelLoginReceiver.restoreOpenEyeText. run, __run_stub and the private body each check
 * the static patch redirect first. run goes through the DexAOPEntry run hook only while bit 2 of
 * DexAOPCenter.sFlag is set, and otherwise calls the private body directly.
 */
package com.pelrilia.leopard.callback2;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.InputPanelComponent;
import com.pelrilia.leopard.chat.input.InputPanelLoginReceiver;

public final class LoginReceiverRunnable2 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hot-patch redirect; when set, calls may be served by a patch instead.
    public static ChangeQuickRedirect changeQuickRedirect;
    public InputPanelComponent panel;
    /**
     * userId and account are handed on unchanged; this class does no null or empty check on them.
     */
    public String userId;
    public String account;

    public LoginReceiverRunnable2(InputPanelComponent panel, String userId, String account) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{panel, userId, account});
            // When the patch returns a ConstructorCode, afterSuper runs and panel, userId and
            // account all keep their null defaults.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.panel = panel;
        this.userId = userId;
        this.account = account;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The static helper receives the panel explicitly along with both strings, in the
        // constructor's order.
        InputPanelLoginReceiver.restoreOpenEyeText(this.panel, this.userId, this.account);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Example: sFlag 6 has bit 2 set (6 & 2 is 2), so the hook runs; sFlag 4 does not (4 &
            // 2 is 0), so the body runs directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(LoginReceiverRunnable2.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Throwables from the hook or the body leave unchanged.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
