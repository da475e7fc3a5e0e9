/*
 * Adapts an Evaluator to the OffsetResolver contract by passing each incoming Offset through the
 * evaluator's converter before counting or resolving it. Each method first lets an installed patch
 * hook answer, and falls through to the delegate only when the hook does not.
 */
package app.model;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import app.expr.Evaluator;
import app.expr.Offset;
import app.expr.Result;

public final class AggregateEvaluator extends OffsetResolver {
    public static ChangeQuickRedirect patchRedirect;
    private Evaluator delegate;

    public AggregateEvaluator(Evaluator evaluator) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode patchProxy = PatchProxy.proxy(changeQuickRedirect, "1", new Object[]{evaluator});
            if (patchProxy != null) {
                patchProxy.afterSuper(this);
                return;
            }
        }
        // Stored as given and used by every later call, so it must be non-null before count or
        // resolve reaches the fallback path.
        this.delegate = evaluator;
    }

    @Override
    public int count(Offset offset) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(offset, this, changeQuickRedirect, "2", Offset.class, Integer.TYPE);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        // The converter does the conversion, but the evaluator itself is asked for the count.
        return this.delegate.count(this.delegate.getConverter().convert(offset));
    }

    @Override
    public Result resolve(Offset offset) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            PatchProxyResult result = PatchProxy.proxy(offset, this, changeQuickRedirect, "3", Offset.class, Result.class);
            if (result.isSupported) {
                return (Result) result.result;
            }
        }
        // Unlike count, both conversion and resolution go through the converter, and
        // getConverter() is called twice to get it.
        return this.delegate.getConverter().resolve(this.delegate.getConverter().convert(offset));
    }
}
