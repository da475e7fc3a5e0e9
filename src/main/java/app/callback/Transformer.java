/*
 * One-argument function with no state that casts its input to DragTouchListener and returns
 * MergeListQueryTask.mapListener of it. When changeQuickRedirect is non-null, PatchProxy sees the
 * call first, and a result marked isSupported is returned without mapping.
 */
package app.callback;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.jvm.functions.Function1;

import app.touch.DragTouchListener;

public final class Transformer implements Function1 {
    public static ChangeQuickRedirect changeQuickRedirect;

    public Transformer() {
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
        // Input other than a DragTouchListener or null throws ClassCastException before
        // mapListener runs.
        return MergeListQueryTask.mapListener((DragTouchListener) obj);
    }
}
