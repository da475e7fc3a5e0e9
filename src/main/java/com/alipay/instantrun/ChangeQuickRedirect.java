package com.alipay.instantrun;

/**
 * A hot patch for one class. A class keeps it in a static field (null while unpatched) and hands
 * each of its calls to {@link PatchProxy}, which asks the patch whether it replaces the method
 * with that id and, if so, runs the replacement instead of the class's own body.
 */
public interface ChangeQuickRedirect {

    /**
     * Whether this patch replaces the method with the given id.
     *
     * @param methodId the id the class gives the method ("0" and up; constructors included)
     * @param receiver the object called, or null for a static method or a constructor
     * @param args the call's arguments, as {@link PatchProxy} received them
     */
    boolean isSupport(String methodId, Object receiver, Object[] args);

    /**
     * Runs the replacement of a supported method and returns its result (null for void). For a
     * constructor id the result is the {@link ConstructorCode} that builds the object.
     */
    Object accessDispatch(String methodId, Object receiver, Object[] args);
}
