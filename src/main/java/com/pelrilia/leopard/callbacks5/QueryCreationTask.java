/*
 * Keeps a view model, a creation id, a query result and a boolean until the task runs, then hands
 * them to the dispatch in one call. run checks for a patch first. It then passes to the AOP entry
 * when sFlag has bit value 2, or else calls __run_stub_private directly. __run_stub reaches the
 * same private body without the flag test. The values come from the public fields at run time.
 */
package com.pelrilia.leopard.callbacks5;

import com.alipay.cognicore.biz.service.rpc.creative.result.CreativeQueryResultPB;
import com.pelrilia.leopard.creative.my.CreationViewModel;

/**
 * Defers one CreationViewModel.dispatchQueryCallback, passing the view model, then id, result
 * and flag in that order.
 */
public final class QueryCreationTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Static hook shared by every instance; null means no patch lookups and normal paths
     * throughout.
     */
    public static com.alipay.instantrun.ChangeQuickRedirect redirectTarget;

    public CreationViewModel viewModel;
    public long creationId;
    public CreativeQueryResultPB queryResult;
    public boolean flag;

    public QueryCreationTask(CreationViewModel viewModel, long creationId, CreativeQueryResultPB queryResult, boolean flag) {
        super();
        if (redirectTarget != null) {
            // creationId and flag are boxed to Long and Boolean inside the array. On the early
            // return, the fields keep the defaults 0, null and false unless afterSuper sets them.
            com.alipay.instantrun.ConstructorCode constructorCode = com.alipay.instantrun.PatchProxy.proxy(redirectTarget, "0", new Object[]{viewModel, creationId, queryResult, flag});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.viewModel = viewModel;
        this.creationId = creationId;
        // Stored by reference, so the dispatch sees the result object as it is when the task runs,
        // not as it was at construction.
        this.queryResult = queryResult;
        this.flag = flag;
    }

    // A hot patch may take over first; with AOP hooks enabled the call goes through the AOP entry.
    @Override
    public void run() {
        try {
            if (redirectTarget != null && com.alipay.instantrun.PatchProxy.proxy(this, redirectTarget, "3", void.class).isSupported) {
                return;
            }
            // Only bit value 2 is tested: sFlag 2 selects the AOP entry, and sFlag 0 calls the
            // body directly.
            if ((com.alipay.dexaop.DexAOPCenter.sFlag & 2) != 0) {
                com.alipay.dexaop.DexAOPEntry.java_lang_Runnable_run_proxy(QueryCreationTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable error) {
            throw rethrowUnchecked(error);
        }
    }

    @Override
    public void __run_stub() {
        // No sFlag test is made on this path, so it cannot lead back into the AOP entry.
        if (redirectTarget == null || !com.alipay.instantrun.PatchProxy.proxy(this, redirectTarget, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    private void __run_stub_private() {
        if (redirectTarget == null || !com.alipay.instantrun.PatchProxy.proxy(this, redirectTarget, "2", void.class).isSupported) {
            // The result sits between the id and the flag, which differs from the constructor's
            // parameter order only in name, not in position. Example: (vm, 5L, r, true) becomes
            // dispatchQueryCallback(vm, 5L, r, true).
            CreationViewModel.dispatchQueryCallback(viewModel, creationId, queryResult, flag);
        }
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // The erased cast checks nothing, so the original throwable escapes, and this method never
        // completes normally.
        throw (T) thrown;
    }
}
