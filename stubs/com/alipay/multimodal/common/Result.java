package com.alipay.multimodal.common;

/* Stand-in for the multimodal speech SDK (STS/ASR engine, not in this build; no engine runs on this machine). */
public class Result {
    private final boolean success;
    private final Throwable throwable;

    public Result(boolean success, Throwable throwable) {
        this.success = success;
        this.throwable = throwable;
    }

    public static Result success() {
        return new Result(true, null);
    }

    /** The answer of every engine call here: the engine is not available. */
    public static Result notAvailable() {
        return new Result(false, new UnsupportedOperationException("multimodal engine not available"));
    }

    public boolean isSuccess() {
        return success;
    }

    public Throwable getThrowable() {
        return throwable;
    }
}
