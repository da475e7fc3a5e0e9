/*
 * Carries a JSONObject and a MainChatSyncOptionImpl into
 * MainChatSyncOptionImpl.dispatchSyncMessage when run, so that the dispatch can be queued as a
 * Runnable. run checks the static patch redirect, then the sFlag bit, and otherwise calls
 * __run_stub_private. __run_stub reaches the same body after its own redirect check.
 */
package com.pelrilia.leopard.chat.conversation.callbacks;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.chat.conversation.service.MainChatSyncOptionImpl;

import org.json.JSONException;
import org.json.JSONObject;

public final class SyncJsonTask implements com.alipay.dexaop.stub.java.lang.Runnable_run__stub, Runnable {
    public static ChangeQuickRedirect changeQuickRedirect;
    public JSONObject json;
    public MainChatSyncOptionImpl syncOption;

    public SyncJsonTask(JSONObject jSONObject, MainChatSyncOptionImpl mainChatSyncOption) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{jSONObject, mainChatSyncOption});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.json = jSONObject;
        this.syncOption = mainChatSyncOption;
    }

    /**
     * The declared JSONException passes up to run, which has no throws clause and lets it escape
     * through rethrow$ instead of wrapping it.
     */
    private final void __run_stub_private() throws JSONException {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        MainChatSyncOptionImpl.dispatchSyncMessage(this.json, this.syncOption);
    }

    @Override
    public final void __run_stub() throws JSONException {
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
            if ((DexAOPCenter.sFlag & 2) != 0) {
                DexAOPEntry.java_lang_Runnable_run_proxy(SyncJsonTask.class, this);
                return;
            }
            __run_stub_private();
        } catch (Throwable undeclared$) {
            // Rethrows checked exceptions such as JSONException unchanged
            throw rethrow$(undeclared$);
        }
    }

    /**
     * The cast to the erased type parameter is not checked at run time, so the original Throwable
     * is thrown as it is and callers need not declare it. The RuntimeException return type only
     * lets call sites write throw rethrow$(...); the method never returns normally.
     */
    private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
