/*
 * Returns the platform's WindowInsets.Type.ime() mask, an API available only from Android API 30.
 */
package com.pelrilia.leopard.candyjar.support;

import android.view.WindowInsets;

import com.alipay.instantrun.ChangeQuickRedirect;

public abstract class ImeInsetsTypeCompat {
    public static ChangeQuickRedirect changeQuickRedirect;

    public static int getImeType() {
        return WindowInsets.Type.ime();
    }
}
