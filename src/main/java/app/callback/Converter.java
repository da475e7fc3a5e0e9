/*
 * One-argument function with no state that casts its input to NavEntryHolder and returns
 * EntryController.convertEntry of it. When changeQuickRedirect is non-null, PatchProxy sees the
 * call first, and a result marked isSupported is returned without running the conversion.
 */
package app.callback;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.jvm.functions.Function1;

import app.navigation.NavEntryHolder;

public final class Converter implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Converter() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0");
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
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
        // Input other than a NavEntryHolder or null throws ClassCastException here, before
        // convertEntry is reached.
        return EntryController.convertEntry((NavEntryHolder) obj);
    }
}
