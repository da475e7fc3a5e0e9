// Stand-in for the mobile-common image helper (outside code): draws a drawable resource, adaptive icons included, into a bitmap.
package com.alipay.mobile.common.image;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;

public final class AdaptiveIcons {
    private AdaptiveIcons() {
    }

    /** The resource drawn at its own size (1 px where it has none), or null when it can't be loaded. */
    public static Bitmap getBitmapFromResId(Resources resources, int resId) {
        try {
            Drawable drawable = resources.getDrawable(resId, null);
            Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                    Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
            drawable.setBounds(0, 0, bitmap.getWidth(), bitmap.getHeight());
            drawable.draw(new Canvas(bitmap));
            return bitmap;
        } catch (Resources.NotFoundException e) {
            return null;
        }
    }
}
