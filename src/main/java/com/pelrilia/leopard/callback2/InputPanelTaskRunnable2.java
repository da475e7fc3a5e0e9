/*
 * Captures a panel, an int, a Kotlin callback and a TaskExecutor so
 * InputPanelComponent.loadDrawableAsync2 can later run as a Runnable with all four, in that order.
 * run hands the object to DexAOPEntry when the value-2 bit of DexAOPCenter.sFlag is set, and
 * otherwise calls runStubPrivate. __run_stub calls runStubPrivate with no flag check. While the
 * static redirectTarget is non-null, each method first offers the call to PatchProxy under its own
 * key, from "0" for the constructor through "3" for run.
 */
package com.pelrilia.leopard.callback2;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.InputPanelComponent;
import com.pelrilia.leopard.infra.task.api.TaskExecutor;

import kotlin.jvm.functions.Function1;

public final class InputPanelTaskRunnable2 implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect redirectTarget;
    public Function1 callback;
    public TaskExecutor executor;
    public int index;
    public InputPanelComponent inputPanel;

    private final void runStubPrivate() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // The arguments keep constructor order: panel, index, callback, executor.
        InputPanelComponent.loadDrawableAsync2(this.inputPanel, this.index, this.callback, this.executor);
    }

    public InputPanelTaskRunnable2(InputPanelComponent inputPanelComponent, int i, Function1 function1, TaskExecutor taskExecutor) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            // The int is boxed to fit the Object array of constructor arguments given to the
            // proxy.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{inputPanelComponent, Integer.valueOf(i), function1, taskExecutor});
            if (code != null) {
                // Returning here leaves inputPanel, callback and executor null and index 0 unless
                // the proxy's code sets them.
                code.afterSuper(this);
                return;
            }
        }
        this.inputPanel = inputPanelComponent;
        this.index = i;
        this.callback = function1;
        this.executor = taskExecutor;
    }

    @Override // com.alipay.dexaop.stub.java.lang.Runnable_run__stub
    public final void __run_stub() {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        runStubPrivate();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect redirect = redirectTarget;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // sFlag 2 routes to DexAOPEntry. With sFlag 5, 5 & 2 = 0, so runStubPrivate is called.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(InputPanelTaskRunnable2.class, this);
            } else {
                runStubPrivate();
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable unchanged, checked or not.
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
