package com.alipay.instantrun;

/**
 * Entry of the hot-patch guard. Each method of a patchable class starts with a call here,
 * naming its own id, its receiver and its arguments, and runs its own body unless the result
 * says a patch took the call. With the class's redirect field null, nothing is ever supported.
 *
 * <p>Call forms: {@code proxy(receiver, redirect, id, types...)} for a method without arguments;
 * {@code proxy(arg, receiver, redirect, id, types...)} for a method with one argument, or with
 * all arguments packed into an Object[] (then without types, or with the types after the values
 * inside the array); {@code proxy(args, receiver, redirect, id, paramTypes, returnType)}; and
 * {@code proxy(redirect, id[, args])} for a constructor. The receiver is null in static methods.
 */
public final class PatchProxy {

    private static final Object[] NO_ARGS = new Object[0];

    private PatchProxy() {
    }

    /** A method without arguments. */
    public static PatchProxyResult proxy(Object receiver, ChangeQuickRedirect redirect, String methodId, Class<?>... types) {
        return dispatch(redirect, methodId, receiver, NO_ARGS);
    }

    /**
     * A method with one argument (types given), or with its arguments in an Object[] (no types:
     * the array is handed on as the argument list).
     */
    public static PatchProxyResult proxy(Object arg, Object receiver, ChangeQuickRedirect redirect, String methodId, Class<?>... types) {
        Object[] args = types.length == 0 && arg instanceof Object[] ? (Object[]) arg : new Object[]{arg};
        return dispatch(redirect, methodId, receiver, args);
    }

    /** A method with its arguments in an array and its parameter types in another. */
    public static PatchProxyResult proxy(Object[] args, Object receiver, ChangeQuickRedirect redirect, String methodId, Class<?>[] paramTypes, Class<?> returnType) {
        return dispatch(redirect, methodId, receiver, args != null ? args : NO_ARGS);
    }

    /** A constructor without arguments; null unless a patch replaces it. */
    public static ConstructorCode proxy(ChangeQuickRedirect redirect, String methodId) {
        return construct(redirect, methodId, NO_ARGS);
    }

    /** A constructor with its arguments in an array; null unless a patch replaces it. */
    public static ConstructorCode proxy(ChangeQuickRedirect redirect, String methodId, Object[] args) {
        return construct(redirect, methodId, args != null ? args : NO_ARGS);
    }

    /** A constructor with its arguments listed one by one (Kotlin callers). */
    public static ConstructorCode proxy(ChangeQuickRedirect redirect, String methodId, Object first, Object... rest) {
        Object[] args = new Object[rest.length + 1];
        args[0] = first;
        System.arraycopy(rest, 0, args, 1, rest.length);
        return construct(redirect, methodId, args);
    }

    private static PatchProxyResult dispatch(ChangeQuickRedirect redirect, String methodId, Object receiver, Object[] args) {
        if (redirect == null || !redirect.isSupport(methodId, receiver, args)) {
            return PatchProxyResult.UNSUPPORTED;
        }
        return new PatchProxyResult(true, redirect.accessDispatch(methodId, receiver, args));
    }

    private static ConstructorCode construct(ChangeQuickRedirect redirect, String methodId, Object[] args) {
        if (redirect == null || !redirect.isSupport(methodId, null, args)) {
            return null;
        }
        return (ConstructorCode) redirect.accessDispatch(methodId, null, args);
    }
}
