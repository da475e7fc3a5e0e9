package com.alipay.android.phone.lens.obfuscated;

import com.alipay.android.phone.lens.emerald.fatigue.FatigueManager;
import com.alipay.instantrun.ChangeQuickRedirect;

/**
 * Fatigue manager singleton.
 */
public abstract class FatigueManagerHolder {

    /**
     * Hot-patch redirect, set by the instant-run framework.
     */
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * FatigueManager instance.
     */
    public static final FatigueManager fatigueManager;

    static {
        // Built exactly once, when the class initializes. JVM class initialization makes this
        // single construction thread-safe.
        fatigueManager = new FatigueManager(0);
    }
}
