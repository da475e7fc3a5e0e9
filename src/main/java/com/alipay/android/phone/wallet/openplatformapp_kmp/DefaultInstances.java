/*
 * Holds two separate instances of an otherwise empty class, both created when the class is
 * initialized.
 */
package com.alipay.android.phone.wallet.openplatformapp_kmp;

import com.alipay.instantrun.ChangeQuickRedirect;

public final class DefaultInstances {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final DefaultInstances first = new DefaultInstances();
    public static final DefaultInstances second = new DefaultInstances();
}
