/*
 * Declares a composition local that compares values with structural equality and, when nothing is
 * provided, takes its default from ComposeResourceFactory index 3, which is built around a new
 * VerifyPanelDimens.
 */
package com.alipay.common.antuser.antuser_kmp;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class SharedStateHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final androidx.compose.runtime.ProvidableCompositionLocal sharedState = androidx.compose.runtime.CompositionLocalKt.compositionLocalOf(androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy(), new ComposeResourceFactory(3));
}
