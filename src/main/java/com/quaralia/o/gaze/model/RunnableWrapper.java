/*
 * Runnable that calls a wrapped Runnable when run. run() sends execution through DexAOPEntry when
 * bit 0x2 of DexAOPCenter.sFlag is set, and otherwise calls the private body directly. __run_stub
 * exposes the same body through the stub interface. Any throwable from the wrapped task propagates
 * unchanged to the caller of run().
 */
package com.quaralia.o.gaze.model;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class RunnableWrapper implements Runnable_run__stub, Runnable
{
    public static ChangeQuickRedirect changeQuickRedirect;
    public final int mode;
    public final Runnable target;

    /**
     * The target is not checked for null. A null target leads to a NullPointerException when the
     * wrapper runs.
     */
    public RunnableWrapper(Runnable paramRunnable, int paramInt)
    {
        if (changeQuickRedirect != null)
        {
            ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "0", new Object[] { paramRunnable, Integer.valueOf(paramInt) });
            if (constructorCode != null)
            {
                mode = ((Integer)constructorCode.getFieldValue(0)).intValue();
                target = ((Runnable)constructorCode.getFieldValue(1));
                constructorCode.afterSuper(this);
                return;
            }
        }
        mode = paramInt;
        target = paramRunnable;
    }

    private final void __run_stub_private()
    {
        if ((changeQuickRedirect != null) && (PatchProxy.proxy(this, changeQuickRedirect, "2", Void.TYPE).isSupported))
            return;
        // Every mode runs the wrapped task the same way.
        if (mode != 0)
        {
            target.run();
            return;
        }
        target.run();
    }

    @Override
    public final void __run_stub()
    {
        if ((changeQuickRedirect != null) && (PatchProxy.proxy(this, changeQuickRedirect, "1", Void.TYPE).isSupported))
            return;
        __run_stub_private();
    }

    @Override
    public final void run()
    {
        try
        {
            if ((changeQuickRedirect != null) && (PatchProxy.proxy(this, changeQuickRedirect, "3", Void.TYPE).isSupported))
                return;
            // With an sFlag of 0x2 or 0x6 the proxy path is taken; with 0 or 0x1 the target runs
            // directly.
            if ((DexAOPCenter.sFlag & 0x2) != 0)
                DexAOPEntry.java_lang_Runnable_run_proxy(RunnableWrapper.class, this);
            else
                __run_stub_private();
        }
        catch (Throwable throwable)
        {
            // Exceptions from the target are rethrown as they are, without wrapping. The throw
            // keyword only satisfies the compiler.
            throw rethrowUnchecked(throwable);
        }
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException rethrowUnchecked(Throwable thrown) throws T
    {
        // The erased cast lets a checked throwable leave without a declaration or a
        // ClassCastException.
        throw (T) thrown;
    }
}
