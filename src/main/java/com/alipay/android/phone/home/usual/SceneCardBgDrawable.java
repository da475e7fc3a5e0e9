/*
 * Draws a card background with a horizontal two-color gradient fill and a thin outline. It can
 * also draw a small rounded arrow rising from the top edge. The outline path is built lazily in
 * draw and reused, and onBoundsChange sets pathDirty to force a rebuild. The fill and outline
 * colors are fixed at construction according to dark mode.
 */
package com.alipay.android.phone.home.usual;

import android.content.Context;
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
import android.support.annotation.NonNull;

import com.alipay.android.phone.home.util.HomeScaleUtil;
import com.alipay.mobile.antui.tokens.AUTokenManager;
import com.alipay.mobile.antui.utils.DensityUtil;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class SceneCardBgDrawable extends Drawable {
    public Paint fillPaint;
    public Paint strokePaint;
    public float cornerRadius;
    public Path path;
    /**
     * Only 1 draws the top arrow; any other value leaves a flat top edge.
     */
    public int arrowPosition = 0;
    /**
     * Horizontal centre of the arrow in the drawable's local pixels.
     */
    public int arrowX;
    public int arrowWidth;
    /**
     * The top arrowHeight band is always reserved, so the card body starts at y = arrowHeight even
     * without an arrow.
     */
    public int arrowHeight;

    public int strokeWidth;

    /**
     * Bounds inset by half the stroke and by the arrow band; draw reads only its left and right
     * edges for the gradient.
     */
    public RectF contentRect = new RectF();

    public boolean pathDirty = true;
    public int startColor;
    public int endColor;

    public SceneCardBgDrawable(Context context) {
        fillPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        strokePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();
        cornerRadius = DensityUtil.dip2px(context,10f);
        strokeWidth = DensityUtil.dip2px(context,0.25f);
        arrowWidth = HomeScaleUtil.getPxWithScale(context, 10f);
        arrowHeight = HomeScaleUtil.getPxWithScale(context, 4.5f);
        boolean darkMode = AUTokenManager.isDarkMode(context);
        // Dark mode is read once here, so a later theme switch needs a new drawable.
        startColor = darkMode ? 0x7D263042 : 0xFFEDF4FC;
        endColor = darkMode ? 0xFF1A1A1A : 0xFFF9FBFE;
        fillPaint.setStyle(Paint.Style.FILL);
        strokePaint.setStyle(Paint.Style.STROKE);
        strokePaint.setColor(0x2D4B6B99);
        strokePaint.setStrokeWidth(strokeWidth);

    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        // Coordinates run from 0,0 to the bounds' width and height, not from the bounds' left and
        // top.
        if (pathDirty){
            Rect bounds = getBounds();
            float width = bounds.width();
            float height = bounds.height();
            //开始绘制路径
            path.reset();

            // Insetting by half the stroke keeps the outline's outer half inside the bounds
            // instead of clipped.
            float halfStroke = strokeWidth / 2f;

            //左上角
            path.moveTo(halfStroke,cornerRadius + arrowHeight);
            path.quadTo(halfStroke,arrowHeight,cornerRadius,arrowHeight);

            if (arrowPosition == 1) {
                //上方箭头
                float arrowLeftX = arrowX - arrowWidth / 2f;
                path.lineTo(arrowLeftX,arrowHeight);
                // Rounds the tip. With arrowWidth 10 the radius is 2, so the curve runs from
                // (arrowX-2, 2) through control (arrowX, 0) to (arrowX+2, 2).
                float radius = 0.2f * arrowWidth;
                path.lineTo(arrowX - radius, radius);
                path.quadTo(arrowX,0, arrowX + radius, radius);
                path.lineTo(arrowX + arrowWidth / 2f,arrowHeight);
            }

            //右上方
            path.lineTo(width - cornerRadius,arrowHeight);
            path.quadTo(width,arrowHeight,width - halfStroke,cornerRadius + arrowHeight);

            //右下角
            path.lineTo(width - halfStroke,height - cornerRadius);
            path.quadTo(width,height,width - cornerRadius,height - halfStroke);

            //左下角
            path.lineTo(cornerRadius,height - halfStroke);
            path.quadTo(0,height,halfStroke,height - cornerRadius);

            path.close();

            // Left edge gets startColor and right edge endColor; CLAMP repeats the end colors
            // beyond contentRect.
            Shader shader = new LinearGradient(contentRect.left, 0, contentRect.right, 0, startColor, endColor, Shader.TileMode.CLAMP);
            fillPaint.setShader(shader);
            pathDirty = false;
        }

        // The fill is drawn first so the outline stays visible on top of it.
        canvas.drawPath(path,fillPaint);
        canvas.drawPath(path,strokePaint);
    }

    @Override
    public void onBoundsChange(Rect bounds) {
        super.onBoundsChange(bounds);
        // A bounds change is the one place shown that marks the path dirty.
        contentRect.set(bounds.left + strokeWidth / 2f, bounds.top + arrowHeight + strokeWidth / 2f, bounds.right - strokeWidth / 2f, bounds.bottom - strokeWidth / 2f);
        pathDirty = true;
    }

    @Override
    public void setAlpha(int i) {
        // Alpha and the color filter go to both paints so fill and outline fade together.
        fillPaint.setAlpha(i);
        strokePaint.setAlpha(i);
        invalidateSelf();
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        fillPaint.setColorFilter(colorFilter);
        strokePaint.setColorFilter(colorFilter);
        invalidateSelf();
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
