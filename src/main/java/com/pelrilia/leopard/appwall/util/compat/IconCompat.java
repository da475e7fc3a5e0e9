package com.pelrilia.leopard.appwall.util.compat;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Icon;

/**
 * Shortcut icon of ShortcutInfoCompat: a bitmap, handed to the launcher as an Icon (API 26+) or as
 * the legacy install-shortcut extra.
 */
public class IconCompat {
    private final Bitmap bitmap;

    private IconCompat(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public static IconCompat createWithBitmap(Bitmap bitmap) {
        if (bitmap == null) throw new IllegalArgumentException("Bitmap must not be null.");
        return new IconCompat(bitmap);
    }

    public Icon toIcon() {
        return Icon.createWithBitmap(bitmap);
    }

    public void addToShortcutIntent(Intent outIntent) {
        outIntent.putExtra(Intent.EXTRA_SHORTCUT_ICON, bitmap);
    }
}
