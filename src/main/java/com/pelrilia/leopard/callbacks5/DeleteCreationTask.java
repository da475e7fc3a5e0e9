/*
 * Control goes from run through a patch check and an optional AOP hand-off to __run_stub_private,
 * which makes the only dispatch. __run_stub reaches the same body without the sFlag test. Both
 * fields are plain references, read only when the task runs.
 */
package com.pelrilia.leopard.callbacks5;

import com.alipay.cognicore.biz.service.rpc.creative.result.CreativeDeleteResultPB;
import com.pelrilia.leopard.creative.my.CreationViewModel;

/**
 * Defers one CreationViewModel.dispatchDeleteCallback, passing the captured view model and
 * result.
 */
public final class DeleteCreationTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * A single static patch hook for all instances; null keeps every method on its normal path.
     */
    public static com.alipay.instantrun.ChangeQuickRedirect redirectTarget;

    public CreationViewModel viewModel;
    public CreativeDeleteResultPB deleteResult;

    public DeleteCreationTask(CreationViewModel viewModel, CreativeDeleteResultPB deleteResult) {
        super();
        if (redirectTarget != null) {
            // The view model and result are passed in constructor order. When a ConstructorCode is
            // returned, the fields stay null here unless afterSuper assigns them, so the dispatch
            // would receive those values.
            com.alipay.instantrun.ConstructorCode constructorCode = com.alipay.instantrun.PatchProxy.proxy(redirectTarget, "0", new Object[]{viewModel, deleteResult});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.viewModel = viewModel;
        // Only the reference is stored, so changes made to the result object before the task runs
        // are visible to the dispatch.
        this.deleteResult = deleteResult;
    }

    // A hot patch may take over first; with AOP hooks enabled the call goes through the AOP entry.
    @Override
    public void run() {
        try {
            if (redirectTarget != null && com.alipay.instantrun.PatchProxy.proxy(this, redirectTarget, "3", void.class).isSupported) {
                return;
            }
            // The bit with value 2 decides the route; if it is clear, the dispatch runs directly
            // on the thread that called run.
            if ((com.alipay.dexaop.DexAOPCenter.sFlag & 2) != 0) {
                com.alipay.dexaop.DexAOPEntry.java_lang_Runnable_run_proxy(DeleteCreationTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable error) {
            throw rethrowUnchecked(error);
        }
    }

    @Override
    public void __run_stub() {
        // Goes straight to the private body, with no sFlag test, unless a patch claims the call.
        if (redirectTarget == null || !com.alipay.instantrun.PatchProxy.proxy(this, redirectTarget, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    private void __run_stub_private() {
        if (redirectTarget == null || !com.alipay.instantrun.PatchProxy.proxy(this, redirectTarget, "2", void.class).isSupported) {
            // Uses the field values as they stand at run time, not those passed to the
            // constructor, if the fields were reassigned since.
            CreationViewModel.dispatchDeleteCallback(viewModel, deleteResult);
        }
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The cast to the erased T is never checked, so the original throwable escapes unchanged;
        // the declared return type only lets callers write throw.
        throw (T) thrown;
    }
}
