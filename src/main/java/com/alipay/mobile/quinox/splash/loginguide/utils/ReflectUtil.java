/*
 * Invokes a public method found by name and parameter types, on a class object or on a class
 * loaded by name, logging a warning and returning null on any failure; null types or args stand
 * for none.
 */
package com.alipay.mobile.quinox.splash.loginguide.utils;

import android.util.Log;

import java.lang.reflect.Method;

/** Calls a method by name on a class that may not be in the process; null when it cannot. */
public class ReflectUtil {
    private static final String TAG = "ReflectUtil";

    public static Object invokeMethod(String className, String methodName, Object target, Class<?>[] types, Object[] args) {
        try {
            return invokeMethod(Class.forName(className), methodName, target, types, args);
        } catch (ClassNotFoundException e) {
            Log.w(TAG, "no class " + className);
            return null;
        }
    }

    public static Object invokeMethod(Class<?> cls, String methodName, Object target, Class<?>[] types, Object[] args) {
        try {
            // getMethod finds only public methods, inherited ones included; the target is ignored
            // when the method is static.
            Method method = cls.getMethod(methodName, types == null ? new Class<?>[0] : types);
            return method.invoke(target, args == null ? new Object[0] : args);
        } catch (Throwable e) {
            Log.w(TAG, cls.getName() + "." + methodName + " failed: " + e);
            return null;
        }
    }
}
