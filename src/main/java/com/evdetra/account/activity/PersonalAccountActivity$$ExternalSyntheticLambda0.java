/*
 * A Runnable that holds a PersonalAccountActivity and a list of logon info, and hands both to
 * PersonalAccountActivity.showLogonInfoLambda when it runs. run first lets the PatchProxy hook "3"
 * take over. It then either routes through DexAOPEntry when the DexAOPCenter flag bit is set, or
 * calls __run_stub_private directly. __run_stub, required by Runnable_run__stub, has its own hook
 * "1" and also ends in __run_stub_private. That method checks hook "2" before doing the work. Any
 * throwable raised on these paths leaves run through rethrow.
 */
package com.evdetra.account.activity;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

import java.util.List;

public final class PersonalAccountActivity$$ExternalSyntheticLambda0 implements Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Both fields are public and non-final; in the shown code only the constructor assigns them.
     * The list is a raw type and is passed on untouched.
     */
    public PersonalAccountActivity personalAccountActivity;
    public List logonInfoList;

    public PersonalAccountActivity$$ExternalSyntheticLambda0(PersonalAccountActivity personalAccountActivity, List logonInfoList) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            // When a redirect is installed and the proxy returns a ConstructorCode, afterSuper
            // runs and the constructor returns before the assignments below, so both fields keep
            // their default null here.
            ConstructorCode proxy = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{personalAccountActivity, logonInfoList});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.personalAccountActivity = personalAccountActivity;
        this.logonInfoList = logonInfoList;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        // With no redirect the proxy is never consulted; otherwise an isSupported result of true
        // skips the call into the activity.
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "2", void.class).isSupported) {
            PersonalAccountActivity.showLogonInfoLambda(this.personalAccountActivity, this.logonInfoList);
        }
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect == null || !PatchProxy.proxy(this, changeQuickRedirect, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect changeQuickRedirect = patchRedirect;
            if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "3", void.class).isSupported) {
                return;
            }
            // Hands the call to the AOP weaver while it is enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(PersonalAccountActivity$$ExternalSyntheticLambda0.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast to T is erased, so the original throwable object propagates unchanged, with its
        // own type and stack trace.
        throw (T) thrown;
    }
}
