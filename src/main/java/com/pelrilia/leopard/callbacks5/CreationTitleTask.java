/*
 * Defers a call to CreationViewModel.dispatchDeleteCreation with a captured title and view model;
 * this task keeps the title first in its fields, its constructor and the dispatch. run lets a
 * patch claim the call. Otherwise it hands off to the AOP entry when sFlag has the bit with value
 * 2, or else calls __run_stub_private, which dispatches. __run_stub offers the same body without
 * the flag test.
 */
package com.pelrilia.leopard.callbacks5;

import com.pelrilia.leopard.creative.my.CreationViewModel;

public final class CreationTitleTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    /**
     * Shared static patch hook; a null value leaves every method on its own code path.
     */
    public static com.alipay.instantrun.ChangeQuickRedirect redirectTarget;

    public String title;
    public CreationViewModel viewModel;

    public CreationTitleTask(String title, CreationViewModel viewModel) {
        super();
        if (redirectTarget != null) {
            // The array order matches the constructor, with title first. If a ConstructorCode is
            // returned, both fields stay null here unless afterSuper fills them.
            com.alipay.instantrun.ConstructorCode constructorCode = com.alipay.instantrun.PatchProxy.proxy(redirectTarget, "0", new Object[]{title, viewModel});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.title = title;
        this.viewModel = viewModel;
    }

    // A hot patch may take over first; with AOP hooks enabled the call goes through the AOP entry.
    @Override
    public void run() {
        try {
            if (redirectTarget != null && com.alipay.instantrun.PatchProxy.proxy(this, redirectTarget, "3", void.class).isSupported) {
                return;
            }
            // Only bit value 2 selects the AOP route; any other bits in sFlag leave the direct
            // call in place.
            if ((com.alipay.dexaop.DexAOPCenter.sFlag & 2) != 0) {
                com.alipay.dexaop.DexAOPEntry.java_lang_Runnable_run_proxy(CreationTitleTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable error) {
            throw rethrowUnchecked(error);
        }
    }

    @Override
    public void __run_stub() {
        // This stub path never consults sFlag, so it cannot loop back into the AOP entry.
        if (redirectTarget == null || !com.alipay.instantrun.PatchProxy.proxy(this, redirectTarget, "1", void.class).isSupported) {
            __run_stub_private();
        }
    }

    private void __run_stub_private() {
        if (redirectTarget == null || !com.alipay.instantrun.PatchProxy.proxy(this, redirectTarget, "2", void.class).isSupported) {
            // The title comes first here, unlike the other tasks in this package, which pass the
            // view model first; keep this order if the signature changes.
            CreationViewModel.dispatchDeleteCreation(title, viewModel);
        }
    }

    // Rethrows any throwable without having to declare it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T {
        // Because T is erased the cast is never checked, so the original throwable escapes, and
        // the method completes only by throwing.
        throw (T) thrown;
    }
}
