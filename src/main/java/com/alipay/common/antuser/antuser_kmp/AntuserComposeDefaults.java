package com.alipay.common.antuser.antuser_kmp;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class AntuserComposeDefaults {
    public static ChangeQuickRedirect changeQuickRedirect;
    // Composition local whose default value comes from the factory lambda
    public static final androidx.compose.runtime.ProvidableCompositionLocal defaultLocal = androidx.compose.runtime.CompositionLocalKt.compositionLocalOf(androidx.compose.runtime.SnapshotStateKt.structuralEqualityPolicy(), new DefaultValueFactory(2));
}
