/*
 * Holds a view model, a creation id and a query result, then passes them to
 * CreationViewModel.dispatchQuerySuccess when run as a Runnable. Its fields match
 * QueryCreationTask except for the boolean flag, which it does not have. run offers the call to a
 * patch first. It then uses the AOP entry when sFlag has bit value 2, and otherwise calls
 * __run_stub_private, the one place the dispatch happens. __run_stub also reaches that body.
 */
package com.pelrilia.leopard.callbacks5;

import com.alipay.cognicore.biz.service.rpc.creative.result.CreativeQueryResultPB;
import com.pelrilia.leopard.creative.my.CreationViewModel;

public final class QueryResultTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Static and shared; while it is null, every method runs its own body without consulting the
     * patch dispatcher.
     */
    public static com.alipay.instantrun.ChangeQuickRedirect redirectTarget;

    public CreationViewModel viewModel;
    public long creationId;
    public CreativeQueryResultPB queryResult;

    public QueryResultTask(CreationViewModel viewModel, long creationId, CreativeQueryResultPB queryResult) {
        super();
        if (redirectTarget != null) {
            // creationId is boxed to Long for the array. If a ConstructorCode is returned, the
            // fields stay 0 and null unless afterSuper assigns them.
            com.alipay.instantrun.ConstructorCode constructorCode = com.alipay.instantrun.PatchProxy.proxy(redirectTarget, "0", new Object[]{viewModel, creationId, queryResult});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.viewModel = viewModel;
        this.creationId = creationId;
        // The result is kept by reference and is not checked for null before dispatch.
        this.queryResult = queryResult;
    }

    // A hot patch may take over first; with AOP hooks enabled the call goes through the AOP entry.
    @Override
    public void run() {
        try {
            if (redirectTarget != null && com.alipay.instantrun.PatchProxy.proxy(this, redirectTarget, "3", void.class).isSupported) {
                return;
            }
            // When the bit with value 2 is clear, the dispatch runs synchronously on the thread
            // that called run.
            if ((com.alipay.dexaop.DexAOPCenter.sFlag & 2) != 0) {
                com.alipay.dexaop.DexAOPEntry.java_lang_Runnable_run_proxy(QueryResultTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable error) {
            throw rethrowUnchecked(error);
        }
    }

    @Override
    public void __run_stub() {
        // Skips the sFlag test made by run and calls the private body unless a patch claims the
        // call.
        if (redirectTarget == null || !com.alipay.instantrun.PatchProxy.proxy(this, redirectTarget, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    private void __run_stub_private() {
        if (redirectTarget == null || !com.alipay.instantrun.PatchProxy.proxy(this, redirectTarget, "2", void.class).isSupported) {
            // Example: a task built with (vm, 9L, r) calls dispatchQuerySuccess(vm, 9L, r), using
            // the field values current at run time.
            CreationViewModel.dispatchQuerySuccess(viewModel, creationId, queryResult);
        }
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // With T erased, the cast is unchecked and has no run-time effect, so the original
        // throwable propagates; the method never returns.
        throw (T) thrown;
    }
}
