/*
 * Defers NoStreamVoiceMarsView.onNetworkLagTimeout for one captured view until the task runs. The
 * run method checks the static redirect under key "3", then uses bit 2 of DexAOPCenter.sFlag to
 * choose between DexAOPEntry and a direct call to __run_stub_private. The private body checks key
 * "2" before its single static call, and __run_stub checks key "1" before reaching that same body.
 */
package com.pelrilia.leopard.voice;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.mars.nostream.NoStreamVoiceMarsView;

public final class VoiceReleaseTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null if a ConstructorCode handled construction, since the assignment is then skipped.
     */
    public NoStreamVoiceMarsView voiceView;

    public VoiceReleaseTask(NoStreamVoiceMarsView voiceView)
    {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null)
        {
            // The one constructor argument travels to the proxy inside an Object array; a non-null
            // ConstructorCode ends the constructor right after afterSuper.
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
        // The static helper receives the view as an argument, so whatever the field holds when the
        // task runs is what gets passed, null included.
        NoStreamVoiceMarsView.onNetworkLagTimeout(this.voiceView);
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
                // The mask keeps only bit 2: sFlag 7 gives 2 and takes this branch, while sFlag 5
                // gives 0 and runs the body directly.
                DexAOPEntry.java_lang_Runnable_run_proxy(VoiceReleaseTask.class, this);
                return;
            }
            __run_stub_private();
        }
        catch (Throwable undeclared$)
        {
            // The cast in rethrow$ is erased at runtime, so a checked throwable passes out of run
            // unchanged although run declares none.
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
