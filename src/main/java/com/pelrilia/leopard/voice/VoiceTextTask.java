/*
 * Carries a view, a string and an int so that NoStreamVoiceMarsView.logHintTextColor can be called
 * with them when the task runs. The run method checks the static redirect under key "3". It then
 * passes the task to DexAOPEntry if bit 2 of DexAOPCenter.sFlag is set, or otherwise calls
 * __run_stub_private. That body checks key "2" before the static call, and __run_stub reaches it
 * through key "1".
 */
package com.pelrilia.leopard.voice;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.mars.nostream.NoStreamVoiceMarsView;

public final class VoiceTextTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
    public static ChangeQuickRedirect changeQuickRedirect;
    public NoStreamVoiceMarsView voiceView;
    public String text;
    /**
     * Passed straight through with no bounds check in this class.
     */
    public int index;

    public VoiceTextTask(NoStreamVoiceMarsView voiceView, String text, int index)
    {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null)
        {
            // Integer.valueOf boxes the index for the Object array. If a ConstructorCode is
            // returned, the view and text stay null and the index stays 0.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{voiceView, text, Integer.valueOf(index)});
            if (code != null)
            {
                code.afterSuper(this);
                return;
            }
        }
        this.voiceView = voiceView;
        this.text = text;
        this.index = index;
    }

    private final void __run_stub_private()
    {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported)
        {
            return;
        }
        // The view, text and index are read from the public fields at run time and passed in that
        // order.
        NoStreamVoiceMarsView.logHintTextColor(this.voiceView, this.text, this.index);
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
                // sFlag 3 gives 3 & 2 = 2, so this branch hands off and returns. sFlag 1 gives 0,
                // so the private body runs directly.
                DexAOPEntry.java_lang_Runnable_run_proxy(VoiceTextTask.class, this);
                return;
            }
            __run_stub_private();
        }
        catch (Throwable undeclared$)
        {
            // rethrow$ erases its cast, so a checked throwable propagates untouched out of a run
            // that declares nothing.
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
