/*
 * Carries a view model, a creation id and a boolean so that CreationViewModel.dispatchQueryFailure
 * can be called later through Runnable. run first gives a patch the chance to take the call. It
 * then either routes through the AOP entry when its flag bit is set or calls the private body,
 * which performs the dispatch. __run_stub leads to the same body. The public fields supply the
 * values at the moment the task runs.
 */
package com.pelrilia.leopard.callbacks5;

import com.pelrilia.leopard.creative.my.CreationViewModel;

public final class CreationFlagTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * One static hook shared by all instances; null means no patch, and every method takes its
     * normal path.
     */
    public static com.alipay.instantrun.ChangeQuickRedirect redirectTarget;

    public CreationViewModel viewModel;
    public long creationId;
    public boolean flag;

    public CreationFlagTask(CreationViewModel viewModel, long creationId, boolean flag) {
        super();
        if (redirectTarget != null) {
            // creationId and flag are autoboxed to Long and Boolean to fit the Object array. When
            // a ConstructorCode comes back, no fields are set here, so creationId stays 0 and flag
            // stays false unless afterSuper sets them.
            com.alipay.instantrun.ConstructorCode constructorCode = com.alipay.instantrun.PatchProxy.proxy(redirectTarget, "0", new Object[]{viewModel, creationId, flag});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.viewModel = viewModel;
        this.creationId = creationId;
        this.flag = flag;
    }

    // A hot patch may take over first; with AOP hooks enabled the call goes through the AOP entry.
    @Override
    public void run() {
        try {
            if (redirectTarget != null && com.alipay.instantrun.PatchProxy.proxy(this, redirectTarget, "3", void.class).isSupported) {
                return;
            }
            // Tests the bit with value 2 alone; when it is clear, the body below runs directly on
            // the calling thread.
            if ((com.alipay.dexaop.DexAOPCenter.sFlag & 2) != 0) {
                com.alipay.dexaop.DexAOPEntry.java_lang_Runnable_run_proxy(CreationFlagTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable error) {
            throw rethrowUnchecked(error);
        }
    }

    @Override
    public void __run_stub() {
        // Skips the sFlag test made by run and goes straight to the private body unless a patch
        // claims the call.
        if (redirectTarget == null || !com.alipay.instantrun.PatchProxy.proxy(this, redirectTarget, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    private void __run_stub_private() {
        if (redirectTarget == null || !com.alipay.instantrun.PatchProxy.proxy(this, redirectTarget, "2", void.class).isSupported) {
            // Example: a task built with (vm, 42L, true) calls dispatchQueryFailure(vm, 42L,
            // true), using whatever values the fields hold at run time.
            CreationViewModel.dispatchQueryFailure(viewModel, creationId, flag);
        }
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The unchecked cast does nothing at run time because T is erased, so the original
        // throwable is what callers see, and this method never returns.
        throw (T) thrown;
    }
}
