/*
 * Adapts a Source to the OffsetResolver contract: the source converts each Offset, and that same
 * source then counts or resolves it. An installed patch hook can answer either call instead.
 */
package app.model;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import app.expr.Offset;
import app.expr.Result;
import app.expr.Source;

public final class ResultMapper extends OffsetResolver {
    public static ChangeQuickRedirect patchRedirect;
    private Source source;

    public ResultMapper(Source source) {
        ChangeQuickRedirect changeQuickRedirect = patchRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode patchProxy = PatchProxy.proxy(changeQuickRedirect, "1", new Object[]{source});
            if (patchProxy != null) {
                patchProxy.afterSuper(this);
                return;
            }
        }
        // Stored as given; it is the only collaborator and handles both the conversion and the
        // final lookup.
        this.source = source;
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
        // The raw Offset is never passed on; the source always receives its own converted form.
        return this.source.count(this.source.convert(offset));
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
        // Follows the same two steps as count but ends in resolve, so both methods map an Offset
        // into the source the same way.
        return this.source.resolve(this.source.convert(offset));
    }
}
