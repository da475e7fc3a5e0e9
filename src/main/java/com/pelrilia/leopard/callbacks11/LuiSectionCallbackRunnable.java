/*
 * Holds a LuiSection and a ChatContentVOPB until the Runnable runs. run checks the static
 * redirect, then routes through DexAOPEntry when DexAOPCenter.sFlag & 2 is non-zero, otherwise
 * calls __run_stub_private directly; __run_stub reaches that same private body through the stub
 * interface.
 */
package com.pelrilia.leopard.callbacks11;

import com.alipay.cognicore.biz.service.rpc.chat.model.ChatContentVOPB;
import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.candyjar.plugin.impl.GrpcCallBack;
import com.pelrilia.leopard.chat.lui.api.LuiSection;

/**
 * Runnable that passes the captured section and chat content to
 * GrpcCallBack.updateSectionItems.
 */
public final class LuiSectionCallbackRunnable implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public LuiSection section;
    public ChatContentVOPB chatContent;

    public LuiSectionCallbackRunnable(LuiSection luiSection, ChatContentVOPB chatContentVOPB) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{luiSection, chatContentVOPB});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.section = luiSection;
        this.chatContent = chatContentVOPB;
    }

    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        // A supported proxy result here means updateSectionItems is skipped for this call.
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        GrpcCallBack.updateSectionItems(this.section, this.chatContent);
    }

    @Override
    public final void __run_stub() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        __run_stub_private();
    }

    @Override // java.lang.Runnable
    public final void run() {
        try {
            ChangeQuickRedirect redirect = changeQuickRedirect;
            if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
                return;
            }
            // Bit test on the shared flag: for sFlag 3, 3 & 2 = 2, so the call goes to
            // DexAOPEntry; for sFlag 1, 1 & 2 = 0 and the body runs directly.
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(LuiSectionCallbackRunnable.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // rethrow$ is declared to return RuntimeException so this line can be written as a
            // throw; its body always throws, so it never returns normally.
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The cast to T is erased, so the original Throwable, checked or not, is thrown as-is, without
     * wrapping and without a throws clause on run.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
