/*
 * Defers NoStreamVoiceMarsView.resetForRecording for one captured view until the task runs. The
 * run method checks the static redirect under key "3". It then hands the task to DexAOPEntry when
 * bit 2 of DexAOPCenter.sFlag is set, or calls __run_stub_private, which checks key "2" before the
 * static call. __run_stub checks key "1" and then enters the same private body.
 */
package com.pelrilia.leopard.voice;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.mars.nostream.NoStreamVoiceMarsView;

public final class VoiceStartTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Left null when a ConstructorCode takes over construction, because the assignment below is
     * then skipped.
     */
    public NoStreamVoiceMarsView voiceView;

    public VoiceStartTask(NoStreamVoiceMarsView voiceView)
    {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null)
        {
            // The proxy receives the view in an Object array; a returned ConstructorCode calls
            // afterSuper and ends the constructor before the assignment.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{voiceView});
            if (code != null)
            {
                code.afterSuper(this);
                return;
            }
        }
        this.voiceView = voiceView;
    }

    private final void __run_stub_private()
    {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported)
        {
            return;
        }
        // The static method receives the field's value at run time, so a reassignment after
        // construction is what takes effect.
        NoStreamVoiceMarsView.resetForRecording(this.voiceView);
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
                // For sFlag 3 the masked value is 2, so execution is delegated and returns here.
                // For sFlag 1 it is 0, so the direct call below runs.
                DexAOPEntry.java_lang_Runnable_run_proxy(VoiceStartTask.class, this);
                return;
            }
            __run_stub_private();
        }
        catch (Throwable undeclared$)
        {
            // The erased generic cast in rethrow$ lets a checked throwable leave run unwrapped,
            // even though run declares no exceptions.
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
