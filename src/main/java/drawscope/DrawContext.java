package drawscope;

import app.graphics.Canvas2;
import app.metrics.Density;
import app.metrics.LayoutDirection;
import app.outline.Outline2;

/**
 * The size is packed in a long: width float bits in the high 32 bits and height float bits in the
 * low 32, as DrawScopeWrapper reads and writes it.
 */
public interface DrawContext {
    Outline2 getStyle();

    void setStyle(Outline2 outline2);

    DrawTransform getTransform();

    /**
     * 布局方向
     */
    LayoutDirection getLayoutDirection();

    /**
     * 布局方向
     */
    void setLayoutDirection(LayoutDirection layoutDirection);

    /**
     * 密度
     */
    Density getDensity();

    /**
     * 密度
     */
    void setDensity(Density density);

    /**
     * Be used for clipPath, clipRect, etc...
     */
    Canvas2 getCanvas();

    /**
     * Be used for clipPath, clipRect, etc...
     */
    void setCanvas(Canvas2 canvas);

    /**
     * drawing area size
     */
    long getSize();

    /**
     * drawing area size
     */
    void setSize(long size);
}
