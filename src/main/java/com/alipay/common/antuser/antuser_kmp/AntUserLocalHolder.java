/*
 * Holds one static composition local whose readers recompose when the provided value changes by
 * equals, falling back to IndexedResourceSupplier(3) when nothing is provided.
 */
package com.alipay.common.antuser.antuser_kmp;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class AntUserLocalHolder {
    public static ChangeQuickRedirect $redirectTarget;
    public static final androidx.compose.runtime.ProvidableCompositionLocal localAntUser = androidx.compose.runtime.CompositionLocalKt.compositionLocalOf(androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy(), new IndexedResourceSupplier(3));
}
