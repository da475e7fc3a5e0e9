/*
 * One-argument function with no state that casts its input to NavEntryHolder and returns
 * EntryController.reduceEntry of it. If changeQuickRedirect is non-null, PatchProxy handles the
 * call first, and a result marked isSupported skips the reduction.
 */
package app.callback;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.jvm.functions.Function1;

import app.navigation.NavEntryHolder;

public final class Reducer implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Reducer() {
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
        // Input other than a NavEntryHolder or null throws ClassCastException before reduceEntry
        // runs.
        return EntryController.reduceEntry((NavEntryHolder) obj);
    }
}
