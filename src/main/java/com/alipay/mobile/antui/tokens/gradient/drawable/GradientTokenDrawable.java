/*
 * Paints a linear gradient clipped to a rounded rectangle. Shader and path are built from the
 * model only in onBoundsChange, and draw just fills that path. So nothing is drawn before bounds
 * are first set, and changes to the model's arrays show only at the next bounds change.
 */
package com.alipay.mobile.antui.tokens.gradient.drawable;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;

import com.alipay.mobile.antui.tokens.gradient.model.LinearGradientModel;
import com.alipay.mobile.antui.tokens.utils.ColorUtils;

/**
 * Fills its bounds with a linear gradient, corners rounded by one radius or by eight radii
 * (top-left x/y first, clockwise) when given.
 */
public class GradientTokenDrawable extends Drawable {
    public final LinearGradientModel gradientModel;
    private final float[] cornerRadii;
    private final float radius;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();

    public GradientTokenDrawable(LinearGradientModel gradientModel, float[] cornerRadii, float radius) {
        this.gradientModel = gradientModel;
        this.cornerRadii = cornerRadii;
        this.radius = radius;
    }

    @Override
    protected void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        int[] colors = ColorUtils.colorStringArr2IntArr(gradientModel.colors, null);
        // Locations are used only when their count matches the colours; otherwise null makes
        // Android space the colours evenly.
        float[] positions = gradientModel.location != null && gradientModel.location.length == colors.length ? gradientModel.location : null;
        if (colors.length >= 2) {
            // Points are fractions of the bounds. For bounds 0,0,200,400 and the defaults
            // (0.5,0)→(0.5,1), the line runs from (100,0) to (100,400).
            paint.setShader(new LinearGradient(
                    bounds.left + bounds.width() * gradientModel.startPoint.x,
                    bounds.top + bounds.height() * gradientModel.startPoint.y,
                    bounds.left + bounds.width() * gradientModel.endPoint.x,
                    bounds.top + bounds.height() * gradientModel.endPoint.y,
                    colors, positions, Shader.TileMode.CLAMP));
        } else {
            paint.setShader(null);
            // One colour fills solidly, while no colours give 0, which is fully transparent.
            paint.setColor(colors.length == 1 ? colors[0] : 0);
        }
        path.reset();
        RectF rect = new RectF(bounds);
        // The eight radii are used only with exactly eight entries; otherwise the single radius
        // rounds every corner.
        if (cornerRadii != null && cornerRadii.length == 8) {
            path.addRoundRect(rect, cornerRadii, Path.Direction.CW);
        } else {
            path.addRoundRect(rect, radius, radius, Path.Direction.CW);
        }
    }

    @Override
    public void draw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        // Paint alpha also scales the shader's colours.
        paint.setAlpha(alpha);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        // Reported as translucent whatever the colours' alpha.
        return PixelFormat.TRANSLUCENT;
    }
}
