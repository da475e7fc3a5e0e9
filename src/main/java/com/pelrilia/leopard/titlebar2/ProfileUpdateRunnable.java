/*
 * Holds a title bar and a UserProfile and, when run, calls TitleBarView.onFlashAvatarProfile with
 * them, letting that call be scheduled as a Runnable. The constructor and all three run-related
 * methods first check the static changeQuickRedirect hook. run then checks the 2 bit of
 * DexAOPCenter.sFlag: when it is set, run hands itself to DexAOPEntry, and otherwise it calls
 * __run_stub_private directly; __run_stub, the stub-interface entry, also leads to
 * __run_stub_private.
 */
package com.pelrilia.leopard.titlebar2;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.middleware.api.account.model.UserProfile;
import com.pelrilia.leopard.view.TitleBarView;

public final class ProfileUpdateRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {

    /**
     * While this hook is null, each method skips PatchProxy and runs its own body.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    public TitleBarView titleBar;

    public UserProfile profile;

    public ProfileUpdateRunnable(TitleBarView titleBar, UserProfile profile) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{titleBar, profile});
            // A non-null ConstructorCode means the hook built the object; afterSuper runs and
            // titleBar and profile remain null.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.titleBar = titleBar;
        this.profile = profile;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // Each level has its own hook check, so the hook can take over here even when run and
        // __run_stub did not.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        TitleBarView.onFlashAvatarProfile(titleBar, profile);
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
        // The catch passes any Throwable, checked or not, straight through rethrow$ without
        // wrapping it.
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Masks everything but the 2 bit: sFlag 6 gives 6 & 2 = 2 and uses the proxy, while
            // sFlag 4 gives 0 and falls through to the body.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(ProfileUpdateRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Because rethrow$ always throws, this throw is never reached at run time; it only
            // closes the path for Java's flow rules.
            throw rethrow$(undeclared$);
        }
    }

    // Throws any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The cast to the type variable is erased, so the caught object itself is thrown, not a
        // wrapper.
        throw (T) thrown;
    }
}
