/*
 * Fills a rounded shape in one solid color. Its top edge drops by arrowHeight through an S-curve
 * placed arrowOffset past the top-left corner, so the left part sits higher like a tab. The path
 * is rebuilt from the current bounds on every draw.
 */
package com.alipay.android.phone.home.usual;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class UsualBgDrawable extends Drawable {
    public Paint paint = new Paint();
    public Path path = new Path();
    /**
     * 背景颜色
     */
    public int color;
    /**
     * 圆角半径
     */
    public float radius;
    /**
     * 小箭头偏移距离
     */
    public float arrowOffset;
    /**
     * 小箭头宽度
     */
    public float arrowWidth;
    /**
     * 小箭头高度
     */
    public float arrowHeight;

    public UsualBgDrawable(int color, float radius, float arrowOffset, float arrowWidth, float arrowHeight) {
        this.color = color;
        this.radius = radius;
        this.arrowOffset = arrowOffset;
        this.arrowWidth = arrowWidth;
        this.arrowHeight = arrowHeight;

        paint.setStyle(Paint.Style.FILL);
        paint.setAntiAlias(true);
        paint.setColor(this.color);
    }

    @Override
    public void draw(Canvas canvas) {
        Rect bounds = getBounds();
        float width = bounds.width();
        float height = bounds.height();

        // Rebuilt each draw, so changing radius or arrow fields takes effect on the next draw.
        path.reset();
        path.moveTo(0,radius);
        path.quadTo(0,0, radius, 0);
        path.lineTo(radius + arrowOffset, 0);
        // Both control points sit at the curve's horizontal middle. With radius 8, offset 20,
        // width 10 and height 4, it runs from (28,0) to (38,4) with controls (33,0) and (33,4).
        path.cubicTo((radius + arrowOffset + arrowWidth / 2), 0,
                radius + arrowOffset + arrowWidth - arrowWidth / 2, arrowHeight,
                radius + arrowOffset + arrowWidth, arrowHeight);
        path.lineTo(width - radius, arrowHeight);
        // From here on the right and bottom edges sit below the step, at y = arrowHeight and
        // lower.
        path.quadTo(width, arrowHeight, width, radius + arrowHeight);

        path.lineTo(width, height - radius);
        path.quadTo(width, height, width - radius, height);

        path.lineTo( radius, height);
        path.quadTo(0, height, 0, height - radius);

        path.close();

        canvas.drawPath(path, paint);
    }

    @Override
    public void setAlpha(int i) {
        paint.setAlpha(i);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        paint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
