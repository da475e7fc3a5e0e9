/*
 * Holds a single static TransitionVisibilityHelper, created with argument 0 during class
 * initialisation, for shared access.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.android.phone.lens.emerald.TransitionVisibilityHelper;
import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class VisibilityHelperHolder {
   public static ChangeQuickRedirect changeQuickRedirect;
   public static final TransitionVisibilityHelper visibilityHelper = new TransitionVisibilityHelper(0);
}
