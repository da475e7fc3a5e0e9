/*
 * Merges a list of axis-aligned rectangles into a single bounding rectangle.
 */
package com.alipay.android.phone.lens.ui.draw.hollow;

import android.graphics.Point;

import com.alipay.android.phone.lens.ui.draw.hollow.shape.TStandardRectD;

import java.util.List;

/** Geometry helpers for the hollow-drawing shapes. */
public final class ShapeUtils {
    private ShapeUtils() {
    }

    /** The smallest rectangle holding every given rectangle, or null for none. */
    public static TStandardRectD getBounds(List<TStandardRectD> rects) {
        // Both a null list and an empty list give null rather than an empty rectangle.
        if (rects == null || rects.isEmpty()) {
            return null;
        }
        // The corners start at the extreme int values so the first rectangle sets them. For
        // example, (1,2)-(5,6) and (0,4)-(3,9) merge to (0,2)-(5,9).
        Point lt = new Point(Integer.MAX_VALUE, Integer.MAX_VALUE);
        Point rb = new Point(Integer.MIN_VALUE, Integer.MIN_VALUE);
        for (TStandardRectD r : rects) {
            lt.x = Math.min(lt.x, r.leftTop.x);
            lt.y = Math.min(lt.y, r.leftTop.y);
            rb.x = Math.max(rb.x, r.rightBottom.x);
            rb.y = Math.max(rb.y, r.rightBottom.y);
        }
        return new TStandardRectD(lt, rb);
    }
}
