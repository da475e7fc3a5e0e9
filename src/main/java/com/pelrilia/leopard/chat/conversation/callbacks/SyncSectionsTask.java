/*
 * Binds a MiddleSection, a LuiSection and the owning MainChatSyncOptionImpl so that
 * MainChatSyncOptionImpl.mergeSectionItems can run later as a Runnable. Control passes from run
 * through the patch check and the sFlag test to __run_stub_private, which makes the one merge
 * call. __run_stub is a second way into that body. The three fields are written only by the
 * constructor, and only when no patch constructor code is returned.
 */
package com.pelrilia.leopard.chat.conversation.callbacks;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.service.MainChatSyncOptionImpl;
import com.pelrilia.leopard.chat.conversation.service.middle.MiddleSection;
import com.pelrilia.leopard.chat.lui.api.LuiSection;

public final class SyncSectionsTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    // Hotfix redirect; when set, a patch may take over each method
    public static ChangeQuickRedirect changeQuickRedirect;
    public MiddleSection middleSection;
    public LuiSection luiSection;
    public MainChatSyncOptionImpl syncOption;

    /**
     * If PatchProxy hands back ConstructorCode, afterSuper runs against this object and the method
     * returns before any field is assigned, so all three fields stay null.
     */
    public SyncSectionsTask(MiddleSection middleSection, LuiSection luiSection, MainChatSyncOptionImpl mainChatSyncOption) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{middleSection, luiSection, mainChatSyncOption});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.middleSection = middleSection;
        this.luiSection = luiSection;
        this.syncOption = mainChatSyncOption;
    }

    /**
     * Has its own redirect check, separate from those in run and __run_stub, so a patch can
     * replace only the merge step while both entry points still run.
     */
    private final void __run_stub_private() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        MainChatSyncOptionImpl.mergeSectionItems(this.middleSection, this.luiSection, this.syncOption);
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
            // Route through the AOP proxy when Runnable hooks are enabled
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(SyncSectionsTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            throw rethrow$(undeclared$);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
