/*
 * Captures a view model and a delete result and later passes them to
 * CreationViewModel.dispatchDeleteResult when run as a Runnable. It has the same fields and call
 * path as DeleteCreationTask but calls a different dispatch method. run gives a patch the first
 * chance, then uses the AOP entry when sFlag has bit value 2, and otherwise calls the private
 * body. __run_stub leads to that body too.
 */
package com.pelrilia.leopard.callbacks5;

import com.alipay.cognicore.biz.service.rpc.creative.result.CreativeDeleteResultPB;
import com.pelrilia.leopard.creative.my.CreationViewModel;

public final class DeleteResultTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Static and shared across instances; null means every patch lookup is skipped.
     */
    public static com.alipay.instantrun.ChangeQuickRedirect redirectTarget;

    public CreationViewModel viewModel;
    public CreativeDeleteResultPB deleteResult;

    public DeleteResultTask(CreationViewModel viewModel, CreativeDeleteResultPB deleteResult) {
        super();
        if (redirectTarget != null) {
            // If the dispatcher returns a ConstructorCode, the fields are not assigned here and
            // stay null unless afterSuper assigns them.
            com.alipay.instantrun.ConstructorCode constructorCode = com.alipay.instantrun.PatchProxy.proxy(redirectTarget, "0", new Object[]{viewModel, deleteResult});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.viewModel = viewModel;
        // Both values are kept by reference; nothing is copied or checked for null before
        // dispatch.
        this.deleteResult = deleteResult;
    }

    // A hot patch may take over first; with AOP hooks enabled the call goes through the AOP entry.
    @Override
    public void run() {
        try {
            if (redirectTarget != null && com.alipay.instantrun.PatchProxy.proxy(this, redirectTarget, "3", void.class).isSupported) {
                return;
            }
            // Bit value 2 alone chooses the AOP route, so sFlag 2 goes there while sFlag 1 runs
            // the body directly.
            if ((com.alipay.dexaop.DexAOPCenter.sFlag & 2) != 0) {
                com.alipay.dexaop.DexAOPEntry.java_lang_Runnable_run_proxy(DeleteResultTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable error) {
            throw rethrowUnchecked(error);
        }
    }

    @Override
    public void __run_stub() {
        // Unlike run, there is no sFlag test, so this path cannot re-enter the AOP entry.
        if (redirectTarget == null || !com.alipay.instantrun.PatchProxy.proxy(this, redirectTarget, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    private void __run_stub_private() {
        if (redirectTarget == null || !com.alipay.instantrun.PatchProxy.proxy(this, redirectTarget, "2", void.class).isSupported) {
            // The view model comes first and the result second, matching the constructor order.
            CreationViewModel.dispatchDeleteResult(viewModel, deleteResult);
        }
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // T is erased, so the cast checks nothing, the original throwable propagates, and the
        // method never returns.
        throw (T) thrown;
    }
}
