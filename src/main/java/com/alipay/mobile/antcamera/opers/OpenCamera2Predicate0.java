/*
 * An IntPredicate whose test(i) returns AntCamera2InterfaceImpl._lambda$openCamera2$0(i), unless
 * an installed patch redirect supplies the boolean instead.
 */
package com.alipay.mobile.antcamera.opers;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import java.util.function.IntPredicate;

public final class OpenCamera2Predicate0 implements IntPredicate {
    public static ChangeQuickRedirect redirectTarget;
    /**
     * The class holds no per-instance state, so this single shared instance can be reused wherever
     * the predicate is needed.
     */
    public static final OpenCamera2Predicate0 INSTANCE = new OpenCamera2Predicate0();

    public OpenCamera2Predicate0() {
        if (redirectTarget != null) {
            ConstructorCode _constructor = PatchProxy.proxy(redirectTarget, "1");
            if (_constructor != null) {
                _constructor.afterSuper(this);
            }
        }
    }

    @Override
    public final boolean test(int i) {
        if (redirectTarget != null) {
            // The int is boxed for the proxy call, and a supported result is unboxed from Boolean;
            // the result must therefore be non-null.
            PatchProxyResult proxy = PatchProxy.proxy(Integer.valueOf(i), this, redirectTarget, "2", Integer.TYPE, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        return AntCamera2InterfaceImpl._lambda$openCamera2$0(i);
    }
}
