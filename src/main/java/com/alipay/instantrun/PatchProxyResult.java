package com.alipay.instantrun;

/** Outcome of {@link PatchProxy#proxy}: whether a patch ran the method, and what it returned. */
public final class PatchProxyResult {

    /** The answer for a call that no patch takes: the caller runs its own body. */
    static final PatchProxyResult UNSUPPORTED = new PatchProxyResult(false, null);

    /** True when a patch ran in place of the method; the caller then returns {@link #result}. */
    public final boolean isSupported;

    /** The patch's return value (boxed; null for void methods or when unsupported). */
    public final Object result;

    PatchProxyResult(boolean isSupported, Object result) {
        this.isSupported = isSupported;
        this.result = result;
    }
}
