/*
 * Defines one shared composition local compared by structural equality, so readers recompose only
 * when a newly provided value is unequal; its default value comes from ComposeResourceFactory(1).
 */
package com.alipay.common.antuser.antuser_kmp;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class ComposeLocals2 {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final androidx.compose.runtime.ProvidableCompositionLocal defaultState = androidx.compose.runtime.CompositionLocalKt.compositionLocalOf(androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy(), new ComposeResourceFactory(1));
}
