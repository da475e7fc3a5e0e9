/*
 * Holds a view and an int so that NoStreamVoiceMarsView.setContentViewVisibility can later be
 * applied with both, on whichever thread runs the task. The run method checks the static redirect
 * first. It then routes through DexAOPEntry when bit 2 of DexAOPCenter.sFlag is set, or otherwise
 * calls __run_stub_private directly. __run_stub reaches the same body through its own key check.
 */
package com.pelrilia.leopard.voice;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.mars.nostream.NoStreamVoiceMarsView;

public final class VoiceLevelTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Passed through untouched to setContentViewVisibility; this class applies no range check to
     * it.
     */
    public int voiceLevel;
    public NoStreamVoiceMarsView voiceView;

    public VoiceLevelTask(NoStreamVoiceMarsView voiceView, int voiceLevel)
    {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null)
        {
            // The int is boxed with Integer.valueOf because the proxy takes an Object array. On
            // the ConstructorCode path, voiceLevel stays 0 and voiceView stays null.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{voiceView, Integer.valueOf(voiceLevel)});
            if (code != null)
            {
                code.afterSuper(this);
                return;
            }
        }
        this.voiceView = voiceView;
        this.voiceLevel = voiceLevel;
    }

    private final void __run_stub_private()
    {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported)
        {
            return;
        }
        // Both public fields are read here at run time, so any write to them before the task
        // executes changes the view and the level used.
        NoStreamVoiceMarsView.setContentViewVisibility(this.voiceView, this.voiceLevel);
    }

    @Override
    public final void __run_stub()
    {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported)
        {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run()
    {
        try
        {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported)
            {
                return;
            }
            // route through the AOP proxy when run hooks are enabled
            if ((DexAOPCenter.sFlag & 2) != 0)
            {
                // sFlag 10 gives 10 & 2 = 2, so the task is handed to the proxy and run returns.
                // sFlag 8 gives 0 and the direct call runs.
                DexAOPEntry.java_lang_Runnable_run_proxy(VoiceLevelTask.class, this);
                return;
            }
            __run_stub_private();
        }
        catch (Throwable undeclared$)
        {
            // Any Throwable from the proxies or the static call is rethrown unchanged; the erased
            // cast avoids wrapping a checked exception.
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
