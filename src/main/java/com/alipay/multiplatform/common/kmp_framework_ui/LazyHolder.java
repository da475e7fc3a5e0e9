/*
 * Keeps a set of Kotlin Lazy values whose initializers are ConfigResourceLookup and
 * CommonResourceProvider objects built with integer arguments. Kotlin's lazy defers each
 * initializer until its value is first read and then caches the result, so loading the class only
 * constructs the initializer objects. Field initializers and static blocks run in textual order
 * the first time any static member of the class is touched.
 */
package com.alipay.multiplatform.common.kmp_framework_ui;

import com.alipay.instantrun.ChangeQuickRedirect;

import kotlin.Lazy;
import kotlin.LazyKt;

/**
 * Abstract and holding only static members, so it is never instantiated directly; callers read the
 * lazyItem fields.
 */
public abstract class LazyHolder {
    public static ChangeQuickRedirect changeRedirect;

    /**
     * Calling getValue() on one field computes and caches only that entry; in the default lazy
     * mode, concurrent first readers wait for a single computation.
     */
    public static final Lazy lazyItem1 = LazyKt.lazy(new ConfigResourceLookup(21));
    public static final Lazy lazyItem2 = LazyKt.lazy(new ConfigResourceLookup(23));

    // These lazies are built but not kept.
    static {
        // Only the CommonResourceProvider constructor does work here; with no reference kept, the
        // Lazy's value is never requested, so its initializer never runs.
        LazyKt.lazy(new CommonResourceProvider(5));
    }

    /**
     * Across the fields and static blocks, CommonResourceProvider receives each integer from 0 to
     * 25 exactly once, and ConfigResourceLookup each from 21 to 29 exactly once. Check this when
     * adding an entry.
     */
    public static final Lazy lazyItem3 = LazyKt.lazy(new CommonResourceProvider(11));
    public static final Lazy lazyItem4 = LazyKt.lazy(new CommonResourceProvider(12));
    public static final Lazy lazyItem5 = LazyKt.lazy(new CommonResourceProvider(14));
    public static final Lazy lazyItem6 = LazyKt.lazy(new CommonResourceProvider(15));
    public static final Lazy lazyItem7 = LazyKt.lazy(new CommonResourceProvider(16));

    static {
        LazyKt.lazy(new CommonResourceProvider(17));
        LazyKt.lazy(new CommonResourceProvider(18));
    }

    public static final Lazy lazyItem8 = LazyKt.lazy(new CommonResourceProvider(2));
    public static final Lazy lazyItem9 = LazyKt.lazy(new CommonResourceProvider(13));
    public static final Lazy lazyItem10 = LazyKt.lazy(new CommonResourceProvider(19));
    public static final Lazy lazyItem11 = LazyKt.lazy(new CommonResourceProvider(20));
    public static final Lazy lazyItem12 = LazyKt.lazy(new CommonResourceProvider(21));

    static {
        LazyKt.lazy(new CommonResourceProvider(22));
        LazyKt.lazy(new CommonResourceProvider(23));
    }

    public static final Lazy lazyItem13 = LazyKt.lazy(new CommonResourceProvider(24));
    public static final Lazy lazyItem14 = LazyKt.lazy(new CommonResourceProvider(25));
    public static final Lazy lazyItem15 = LazyKt.lazy(new ConfigResourceLookup(22));
    public static final Lazy lazyItem16 = LazyKt.lazy(new ConfigResourceLookup(24));
    public static final Lazy lazyItem17 = LazyKt.lazy(new ConfigResourceLookup(25));
    public static final Lazy lazyItem18 = LazyKt.lazy(new ConfigResourceLookup(26));
    public static final Lazy lazyItem19 = LazyKt.lazy(new ConfigResourceLookup(27));
    public static final Lazy lazyItem20 = LazyKt.lazy(new ConfigResourceLookup(28));
    public static final Lazy lazyItem21 = LazyKt.lazy(new ConfigResourceLookup(29));
    public static final Lazy lazyItem22 = LazyKt.lazy(new CommonResourceProvider(0));
    public static final Lazy lazyItem23 = LazyKt.lazy(new CommonResourceProvider(1));
    public static final Lazy lazyItem24 = LazyKt.lazy(new CommonResourceProvider(3));
    public static final Lazy lazyItem25 = LazyKt.lazy(new CommonResourceProvider(4));
    public static final Lazy lazyItem26 = LazyKt.lazy(new CommonResourceProvider(6));
    public static final Lazy lazyItem27 = LazyKt.lazy(new CommonResourceProvider(7));
    public static final Lazy lazyItem28 = LazyKt.lazy(new CommonResourceProvider(8));

    static {
        LazyKt.lazy(new CommonResourceProvider(9));
    }

    /**
     * The last static initializer. Reading any lazyItem field first runs every initializer above,
     * the unkept lazies included, but computes no value except the one read.
     */
    public static final Lazy lazyItem29 = LazyKt.lazy(new CommonResourceProvider(10));

}
