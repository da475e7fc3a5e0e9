/*
 * Defers NoStreamVoiceMarsView.incrementInitSize for one captured view until the task runs. The
 * run method gives the static redirect first refusal under key "3". It then chooses DexAOPEntry
 * when bit 2 of DexAOPCenter.sFlag is set, or otherwise __run_stub_private. The private body
 * checks key "2" before the static call, and __run_stub checks key "1" before reaching the same
 * body.
 */
package com.pelrilia.leopard.voice;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.mars.nostream.NoStreamVoiceMarsView;

public final class VoiceStopTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Assigned only when no ConstructorCode is returned; otherwise it keeps its null default.
     */
    public NoStreamVoiceMarsView voiceView;

    public VoiceStopTask(NoStreamVoiceMarsView voiceView)
    {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null)
        {
            // The single argument is boxed into an Object array for the proxy. A non-null
            // ConstructorCode ends construction after afterSuper.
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
        // Each run makes exactly one call with the current field value; running the same instance
        // twice makes the call twice.
        NoStreamVoiceMarsView.incrementInitSize(this.voiceView);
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
                // sFlag 6 masks to 2 and delegates here. sFlag 4 masks to 0 and runs inline.
                DexAOPEntry.java_lang_Runnable_run_proxy(VoiceStopTask.class, this);
                return;
            }
            __run_stub_private();
        }
        catch (Throwable undeclared$)
        {
            // Checked or unchecked, the caught Throwable leaves run as the same object, because
            // rethrow$ performs only an erased cast.
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
