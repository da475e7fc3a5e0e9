package com.alipay.multiplatform.kmp.perfopt.perflock;

/** A chip vendor's performance-lock interface (CPU boost): detected by DeviceChecker, driven by PerfLockManager. */
public interface IHarWare {
    /** The DeviceChecker type of this vendor. */
    int getType();

    boolean initFrameWork();

    boolean checkEnable();

    /** Raises the given core frequencies for timeout ms, re-applied every interval ms. */
    void boost(int timeout, int[] coreFreqArr, int interval);
}
