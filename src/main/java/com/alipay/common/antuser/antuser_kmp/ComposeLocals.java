/*
 * Holds one shared composition local, DefaultLocal, whose default comes from an
 * IndexedResourceSupplier built with index 1.
 */
package com.alipay.common.antuser.antuser_kmp;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class ComposeLocals {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final androidx.compose.runtime.ProvidableCompositionLocal DefaultLocal = x.b1.x_2.f(new IndexedResourceSupplier(1));
}
