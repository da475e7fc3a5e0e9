package com.alipay.android.phone.lens.emerald.widgets.skin;

import com.pelrilia.leopard.infra.compat.app.AppCompatDelegate;
import com.pelrilia.leopard.infra.compat.theme.UiMode;

/** The lens widgets' skin: light unless the app's theme is dark. */
public class SkinHelper {
    public static boolean isLightSkin() {
        return AppCompatDelegate.INSTANCE.getUiMode() != UiMode.DARK;
    }
}
