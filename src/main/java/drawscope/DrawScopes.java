/*
 * Static helpers that turn a DrawContext into a DrawTransform. wrapDrawScope delegates to
 * newWrapper, which builds a DrawScopeWrapper around the given context. Both check the static
 * changeQuickRedirect first and return the proxy's result when PatchProxy reports the call
 * supported, so a patch can step in at either level.
 */
package drawscope;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

/**
 * DrawContext 包装工具类
 *
 */
public abstract class DrawScopes {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * 将DrawContext包装为DrawTransform对象
     *
     * @param drawContext DrawContext
     * @return 包装后的DrawTransform对象
     */
    public static final DrawTransform wrapDrawScope(final DrawContext drawContext) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(drawContext, null, redirect, "0", DrawContext.class, DrawTransform.class);
            if (result.isSupported) {
                return (DrawTransform) result.result;
            }
        }
        return newWrapper(drawContext);
    }

    /**
     * 创建DrawTransform对象
     *
     * @param drawContext DrawContext
     * @return 包装后的DrawTransform对象
     */
    public static final DrawTransform newWrapper(final DrawContext drawContext) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(drawContext, null, redirect, "1", DrawContext.class, DrawTransform.class);
            if (result.isSupported) {
                return (DrawTransform) result.result;
            }
        }
        // A new wrapper is made on each call. Wrappers over the same context share its canvas and
        // size.
        return new DrawScopeWrapper(drawContext);
    }

}
