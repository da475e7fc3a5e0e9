/*
 * Reflection helpers that look up a static method declared on a named class, make it accessible,
 * and call it with no arguments or with the given types and values. Every failure is logged
 * through LoggerUtils and becomes a null return.
 */
package com.pelrilia.leopard.picture.common;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.utils.LoggerUtils;

import java.lang.reflect.Method;

@MpaasClassInfo(ExportJarName = "api", Level = "product", Product = "默认业务", BundleName = "com-pelrilia-android-phone-lifeassistant-leopard")
public class ReflectUtils {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static Object invokeStaticMethod(String className, String methodName) {
        if (changeQuickRedirect != null) {
            // The proxy array holds the arguments, then their declared types, then Object.class as
            // the return type.
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{className, methodName, String.class, String.class, Object.class}, null, changeQuickRedirect, "0");
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        try {
            // getDeclaredMethod sees only methods declared on that class, not inherited ones;
            // setAccessible lets private ones be called too.
            Method declaredMethod = Class.forName(className).getDeclaredMethod(methodName, new Class[0]);
            declaredMethod.setAccessible(true);
            // The null receiver works only for static methods; a void method also returns null,
            // which looks the same as a failure.
            return declaredMethod.invoke(null, new Object[0]);
        } catch (Exception e) {
            LoggerUtils.w("ReflectUtils", e);
            return null;
        }
    }

    public static Object invokeStaticMethodWithArgs(String className, String methodName, Class[] parameterTypes, Object[] args) {
        if (changeQuickRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{className, methodName, parameterTypes, args, String.class, String.class, Class[].class, Object[].class, Object.class}, null, changeQuickRedirect, "1");
            if (proxy.isSupported) {
                return proxy.result;
            }
        }
        try {
            // parameterTypes must match the declaration exactly, such as int.class rather than
            // Integer.class, while boxed args are unboxed to fit.
            Method declaredMethod = Class.forName(className).getDeclaredMethod(methodName, parameterTypes);
            declaredMethod.setAccessible(true);
            return declaredMethod.invoke(null, args);
        } catch (Exception e) {
            LoggerUtils.w("ReflectUtils", e);
            return null;
        }
    }
}
