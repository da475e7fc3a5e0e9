/*
 * CompositionLocal subclass whose Function0 is handed straight to the superclass constructor. Its
 * only own behavior is createNode, which wraps a value in a ValueBinding that points back to this
 * node.
 */
package app.expr;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import kotlin.jvm.functions.Function0;

public final class FunctionalNode extends CompositionLocal {
    public static ChangeQuickRedirect changeQuickRedirect;

    public FunctionalNode(Function0 function0) {
        super(function0);
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = {function0};
            ConstructorCode code = PatchProxy.proxy(redirect, "1", args);
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
    }

    @Override
    public ValueBinding createNode(Object obj) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(obj, this, redirect, "2", Object.class, ValueBinding.class);
            if (proxy.isSupported) {
                return (ValueBinding) proxy.result;
            }
        }
        // The third argument is true exactly when obj is null, so a null value is flagged at
        // creation. Every other argument is a fixed null or false.
        return new ValueBinding(this, obj, obj == null, null, null, null, false);
    }
}
