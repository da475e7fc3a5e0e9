/*
 * Keeps one MovieEffectManager, built with argument 0 when the class is initialized, in a static
 * final field for shared use.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.android.phone.lens.emerald.tools.MovieEffectManager;
import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class MovieEffectHolder {
    public static ChangeQuickRedirect changeQuickRedirect;
    public static final MovieEffectManager movieEffectManager = new MovieEffectManager(0);
}
