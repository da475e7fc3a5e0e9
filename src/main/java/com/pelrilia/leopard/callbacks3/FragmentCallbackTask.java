/*
 * Holds a MainFragment together with a MainFragment$onResumeContent$1$2 instance and, when run,
 * passes both to the static MainFragment$onResumeContent$1$2.runCallback. run() is the Runnable
 * entry. It consults the changeQuickRedirect hook, then sends the task through DexAOPEntry when
 * the sFlag bit with value 2 is set, or otherwise calls __run_stub_private. __run_stub takes the
 * stub route to the same body without reading sFlag. The two fields are filled together in the
 * constructor and are only read by the private body.
 */
package com.pelrilia.leopard.callbacks3;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.MainFragment;
import com.pelrilia.leopard.chat.MainFragment$onResumeContent$1$2;

public final class FragmentCallbackTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public MainFragment fragment;
    /**
     * Set together with fragment. Both stay null if a redirect's ConstructorCode handles
     * construction, since that branch returns before either assignment.
     */
    public MainFragment$onResumeContent$1$2 callback;

    public FragmentCallbackTask(MainFragment mainFragment, MainFragment$onResumeContent$1$2 mainFragment$onResumeContent$1$2) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Both constructor arguments go to the proxy in declaration order inside the Object
            // array.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{mainFragment, mainFragment$onResumeContent$1$2});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.fragment = mainFragment;
        this.callback = mainFragment$onResumeContent$1$2;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A supported proxy result skips runCallback completely.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The fragment is the first argument and the callback object the second, the same order
        // the constructor received them in.
        MainFragment$onResumeContent$1$2.runCallback(this.fragment, this.callback);
    }

    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // sFlag is not checked on this entry, so a call here always ends in __run_stub_private
        // unless the redirect takes it.
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            // The redirect check is inside the try, so even a failure while consulting it leaves
            // through rethrow$ unwrapped.
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Route through the AOP proxy when it is enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                // The mask tests one bit, with value 2. When it is set, this task and its class go
                // to DexAOPEntry and the direct call is skipped.
                DexAOPEntry.java_lang_Runnable_run_proxy(FragmentCallbackTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // rethrow$ never completes normally. Its RuntimeException return type exists so this
            // can be a throw statement.
            throw rethrow$(undeclared$);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        // The unchecked, erased cast lets any throwable, checked ones included, escape run() as
        // is, with T inferred as RuntimeException.
        throw (T) thrown;
    }
}
