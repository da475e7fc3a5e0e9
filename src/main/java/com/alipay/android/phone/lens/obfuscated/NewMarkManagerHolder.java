/*
 * Holds one shared NewMarkManager, built with argument 0 when this class is first initialized.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.android.phone.lens.emerald.newmark.NewMarkManager;
import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class NewMarkManagerHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final NewMarkManager manager = new NewMarkManager(0);
}
