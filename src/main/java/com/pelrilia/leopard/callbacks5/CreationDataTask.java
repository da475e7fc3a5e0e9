/*
 * Holds a view model and a title so that CreationViewModel.dispatchSaveCache can run later, from
 * whatever executor or handler receives this Runnable. When run is called it first lets a patch
 * claim the call. Otherwise it either hands itself to the AOP entry or calls __run_stub_private,
 * which makes the single dispatch. __run_stub reaches the same private body through the stub
 * interface. The fields are read when the task runs, not when it is built.
 */
package com.pelrilia.leopard.callbacks5;

import com.pelrilia.leopard.creative.my.CreationViewModel;

public final class CreationDataTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Static, so every instance shares it; while it is null, each method skips the patch
     * dispatcher and runs its own body.
     */
    public static com.alipay.instantrun.ChangeQuickRedirect redirectTarget;

    public CreationViewModel viewModel;
    public String title;

    public CreationDataTask(CreationViewModel viewModel, String title) {
        super();
        if (redirectTarget != null) {
            // The arguments go into the array in constructor order. On the early-return path this
            // constructor assigns no fields, so they stay null unless afterSuper assigns them.
            com.alipay.instantrun.ConstructorCode constructorCode = com.alipay.instantrun.PatchProxy.proxy(redirectTarget, "0", new Object[]{viewModel, title});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.viewModel = viewModel;
        this.title = title;
    }

    // A hot patch may take over first; with AOP hooks enabled the call goes through the AOP entry.
    @Override
    public void run() {
        try {
            if (redirectTarget != null && com.alipay.instantrun.PatchProxy.proxy(this, redirectTarget, "3", void.class).isSupported) {
                return;
            }
            // Only the bit with value 2 is tested: an sFlag of 3 takes the AOP branch, while an
            // sFlag of 1 falls through to the direct call.
            if ((com.alipay.dexaop.DexAOPCenter.sFlag & 2) != 0) {
                com.alipay.dexaop.DexAOPEntry.java_lang_Runnable_run_proxy(CreationDataTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable error) {
            throw rethrowUnchecked(error);
        }
    }

    @Override
    public void __run_stub() {
        // Unlike run, this makes no sFlag test, so a call here never goes back to the AOP entry.
        if (redirectTarget == null || !com.alipay.instantrun.PatchProxy.proxy(this, redirectTarget, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    private void __run_stub_private() {
        if (redirectTarget == null || !com.alipay.instantrun.PatchProxy.proxy(this, redirectTarget, "2", void.class).isSupported) {
            // The fields are read at call time, so a title reassigned after construction is the
            // one passed to dispatchSaveCache.
            CreationViewModel.dispatchSaveCache(viewModel, title);
        }
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is erased, so the cast checks nothing at run time and the original throwable
        // propagates, checked or not. The method never returns, and its RuntimeException return
        // type only lets callers write throw so the compiler sees the path end.
        throw (T) thrown;
    }
}
