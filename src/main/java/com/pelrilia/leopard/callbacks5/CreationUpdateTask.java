/*
 * Stores a view model, a creation id, a boolean and a name so that
 * CreationViewModel.dispatchQueryCreationData can run later as a Runnable. The call path starts at
 * run, which offers the call to a patch first. It then passes to the AOP entry when sFlag has bit
 * value 2, and otherwise calls __run_stub_private. That private body, also reachable through
 * __run_stub, makes the single dispatch using the field values current at run time.
 */
package com.pelrilia.leopard.callbacks5;

import com.pelrilia.leopard.creative.my.CreationViewModel;

public final class CreationUpdateTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Static hook common to all instances; while it is null, no patch lookups are made.
     */
    public static com.alipay.instantrun.ChangeQuickRedirect redirectTarget;

    public CreationViewModel viewModel;
    public long creationId;
    public boolean flag;
    public String name;

    public CreationUpdateTask(CreationViewModel viewModel, long creationId, boolean flag, String name) {
        super();
        if (redirectTarget != null) {
            // creationId and flag are boxed for the Object array. On the early return, no fields
            // are set here, so they keep the defaults 0, false and null unless afterSuper sets
            // them.
            com.alipay.instantrun.ConstructorCode constructorCode = com.alipay.instantrun.PatchProxy.proxy(redirectTarget, "0", new Object[]{viewModel, creationId, flag, name});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.viewModel = viewModel;
        this.creationId = creationId;
        this.flag = flag;
        this.name = name;
    }

    // A hot patch may take over first; with AOP hooks enabled the call goes through the AOP entry.
    @Override
    public void run() {
        try {
            if (redirectTarget != null && com.alipay.instantrun.PatchProxy.proxy(this, redirectTarget, "3", void.class).isSupported) {
                return;
            }
            // With sFlag 2 or 6, for example, the task goes to the AOP entry; with sFlag 0 or 4 it
            // calls the body directly.
            if ((com.alipay.dexaop.DexAOPCenter.sFlag & 2) != 0) {
                com.alipay.dexaop.DexAOPEntry.java_lang_Runnable_run_proxy(CreationUpdateTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable error) {
            throw rethrowUnchecked(error);
        }
    }

    @Override
    public void __run_stub() {
        // No sFlag check here, so this route always reaches the private body unless a patch takes
        // it.
        if (redirectTarget == null || !com.alipay.instantrun.PatchProxy.proxy(this, redirectTarget, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    private void __run_stub_private() {
        if (redirectTarget == null || !com.alipay.instantrun.PatchProxy.proxy(this, redirectTarget, "2", void.class).isSupported) {
            // Example: (vm, 7L, false, "a") becomes dispatchQueryCreationData(vm, 7L, false, "a"),
            // in the same order as the constructor.
            CreationViewModel.dispatchQueryCreationData(viewModel, creationId, flag, name);
        }
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The erased cast performs no check, so the caller receives the original throwable, and
        // this method never returns normally.
        throw (T) thrown;
    }
}
