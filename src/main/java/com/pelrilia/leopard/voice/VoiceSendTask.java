/*
 * Carries a view, a string and an int so that NoStreamVoiceMarsView.logHintTextFirst can be called
 * with all three when the task runs. The run method gives the static redirect the first chance
 * under key "3". It then sends the task to DexAOPEntry if bit 2 of DexAOPCenter.sFlag is set, or
 * otherwise runs __run_stub_private. That private body checks key "2" and then makes the call, and
 * __run_stub reaches it after checking key "1".
 */
package com.pelrilia.leopard.voice;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.input.mars.nostream.NoStreamVoiceMarsView;

public final class VoiceSendTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable
{
    public static ChangeQuickRedirect changeQuickRedirect;
    public NoStreamVoiceMarsView voiceView;
    /**
     * Passed as is; a null text reaches logHintTextFirst with no check in this class.
     */
    public String text;
    public int index;

    public VoiceSendTask(NoStreamVoiceMarsView voiceView, String text, int index)
    {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null)
        {
            // The index is boxed so it can sit in the Object array with the other two arguments.
            // If a ConstructorCode is returned, text stays null and index stays 0.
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
        // The arguments keep constructor order: view, then text, then index. All three are read
        // from the public fields at run time.
        NoStreamVoiceMarsView.logHintTextFirst(this.voiceView, this.text, this.index);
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
                // sFlag 2 gives 2 & 2 = 2, so the AOP entry receives the task. sFlag 0 gives 0, so
                // __run_stub_private runs inline.
                DexAOPEntry.java_lang_Runnable_run_proxy(VoiceSendTask.class, this);
                return;
            }
            __run_stub_private();
        }
        catch (Throwable undeclared$)
        {
            // Failures propagate as the original Throwable, because the erased cast in rethrow$
            // adds no wrapper.
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
    {
        throw (T) thrown;
    }
}
