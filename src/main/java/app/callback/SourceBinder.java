/*
 * Binds an EntryController into a one-argument function. Invoke passes that controller and the
 * input, cast to NavEntryHolder, to the static EntryController.bindSource and returns its result.
 * When changeQuickRedirect is set, PatchProxy answers first if its result is supported.
 */
package app.callback;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.jvm.functions.Function1;

import app.navigation.NavEntryHolder;

public final class SourceBinder implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Stored once by the constructor and passed as the first argument to bindSource on every
     * invoke.
     */
    public EntryController controller;

    /**
     * When PatchProxy supplies constructor code, afterSuper(this) runs and construction ends
     * before controller is stored.
     */
    public SourceBinder(EntryController entryController) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{entryController});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.controller = entryController;
    }

    @Override
    public final Object invoke(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(obj, this, redirect, "1", Object.class, Object.class);
            if (result.isSupported) {
                return result.result;
            }
        }
        // Input that is neither a NavEntryHolder nor null throws ClassCastException here.
        return EntryController.bindSource(this.controller, (NavEntryHolder) obj);
    }
}
