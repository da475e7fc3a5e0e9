package com.alipay.mobile.common.logging.util;

import java.lang.reflect.Field;
import java.lang.reflect.Method;

/** Reflection helpers: a field or method of a class named at run time (private members included). */
public final class ReflectUtil {
    private ReflectUtil() {
    }

    /** Value of field fieldName of receiver (null receiver: a static field). */
    public static Object getField(String className, String fieldName, Object receiver) throws Exception {
        Field field = Class.forName(className).getDeclaredField(fieldName);
        field.setAccessible(true);
        return field.get(receiver);
    }

    /** Calls methodName(paramTypes) on receiver (null receiver: a static method); null types/args mean none. */
    public static Object invokeMethod(String className, String methodName, Class<?>[] paramTypes, Object receiver,
                                      Object[] args) throws Exception {
        Method method = Class.forName(className).getDeclaredMethod(methodName, paramTypes == null ? new Class<?>[0] : paramTypes);
        method.setAccessible(true);
        return method.invoke(receiver, args == null ? new Object[0] : args);
    }
}
