/*
 * An IntPredicate that forwards each int to AntCamera2InterfaceImpl._lambda$openCamera2$1, unless
 * the PatchProxy redirect reports it handles the call.
 */
package com.alipay.mobile.antcamera.opers;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import java.util.function.IntPredicate;

public final class OpenCamera2Predicate1 implements IntPredicate {
    public static ChangeQuickRedirect redirectTarget;
    /**
     * A stateless singleton; test() reads no fields, so sharing it across callers changes nothing.
     */
    public static final OpenCamera2Predicate1 INSTANCE = new OpenCamera2Predicate1();

    public OpenCamera2Predicate1() {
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
            // Key "2" is test(), and key "1" is the constructor; a supported result replaces the
            // static call entirely.
            PatchProxyResult proxy = PatchProxy.proxy(Integer.valueOf(i), this, redirectTarget, "2", Integer.TYPE, Boolean.TYPE);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        return AntCamera2InterfaceImpl._lambda$openCamera2$1(i);
    }
}
