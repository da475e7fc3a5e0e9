/*
 * Captures a LuiSection and a ChatContentVOPB so that HtmlContentPlugin.dispatchOnLast can run
 * later from whatever executes this Runnable. Control enters through run or through __run_stub,
 * which the DexAOP stub interface requires. Both paths end in __run_stub_private, which makes the
 * single plugin call. When bit value 2 of DexAOPCenter.sFlag is set, run hands the task to
 * DexAOPEntry instead of calling the body itself.
 */
package com.pelrilia.leopard.callbacks11;

import com.alipay.cognicore.biz.service.rpc.chat.model.ChatContentVOPB;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.HtmlContentPlugin;
import com.pelrilia.leopard.chat.lui.api.LuiSection;

/**
 * Runnable that defers HtmlContentPlugin.dispatchOnLast(section,
 * chatContent). Each of the three methods checks for a patch under its own id.
 */
public final class HtmlSectionTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Non-null when a hot patch is installed; calls are then routed through PatchProxy.
    public static ChangeQuickRedirect changeQuickRedirect;
    public LuiSection section;
    public ChatContentVOPB chatContent;

    public HtmlSectionTask(LuiSection section, ChatContentVOPB chatContent) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{section, chatContent});
            if (code != null) {
                code.afterSuper(this);
                // A patched constructor returns before section and chatContent are set, so the
                // body would pass nulls unless the patch assigns them.
                return;
            }
        }
        this.section = section;
        this.chatContent = chatContent;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        HtmlContentPlugin.dispatchOnLast(section, chatContent);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A patch under id "1" stops only this entry, while a patch under id "2" inside the body
        // also covers the direct path from run.
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Route through DexAOP when its Runnable hook is enabled.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(HtmlSectionTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    /**
     * T is erased, so the cast cannot fail and a checked Throwable escapes run, which declares
     * none. The RuntimeException return type exists only so callers can write throw.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
