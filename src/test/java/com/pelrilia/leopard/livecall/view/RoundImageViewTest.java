/*
 * Gives a RoundImageView a red drawable, lays it out at 100×100, sets a 50-pixel corner radius
 * only after layout, and draws it into a bitmap. The corner pixel must then be transparent while
 * the centre stays red.
 */
package com.pelrilia.leopard.livecall.view;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * NATIVE graphics mode makes Canvas drawing write real pixels, which the two pixel checks read
 * back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RoundImageViewTest {
    /** A radius set after layout, as when a list binds the view, rounds the corners drawn next. */
    @Test
    public void cornerRadiusSetAfterLayoutRoundsTheCorners() {
        RoundImageView view = new RoundImageView(RuntimeEnvironment.getApplication());
        view.setImageDrawable(new ColorDrawable(Color.RED));
        view.layout(0, 0, 100, 100);
        // The radius comes after layout() here, so the view must apply it on the next draw without
        // being laid out again.
        view.setCornerRadius(50f);
        Bitmap bitmap = Bitmap.createBitmap(100, 100, Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        // A 50-pixel radius on a 100-pixel square leaves only a circle, so (2, 2) is outside it
        // and must read 0, fully transparent.
        assertEquals(0, bitmap.getPixel(2, 2));
        assertEquals(Color.RED, bitmap.getPixel(50, 50));
    }
}
