/*
 * Implements DrawTransform by forwarding each transform to the canvas held by a DrawContext, so
 * transforms pile up on that canvas in call order. The pivot-based operations unpack a long
 * holding two float bit patterns. They bracket the canvas operation with a translate to the pivot
 * and a translate back. setBounds both shrinks the context's recorded size and moves the canvas
 * origin. Every method checks the static changeQuickRedirect first and skips its body when
 * PatchProxy reports the call supported.
 */
package drawscope;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;

import app.geometry.PackedSize;
import app.graphics.Canvas2;
import app.graphics.DrawChecks;
import app.graphics.Paint2;

/**
 * 基于DrawContext的DrawTransform实现
 */
public final class DrawScopeWrapper implements DrawTransform {
    public static ChangeQuickRedirect changeQuickRedirect;

    /**
     * The context whose canvas and size every method reads; it is fixed at construction.
     */
    final /*synthetic*/ DrawContext drawContext;

    @Override
    public void concatMatrix(float[] matrix) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(matrix, this, redirect, "7", float[].class, void.class).isSupported) {
            return;
        }
        this.drawContext.getCanvas().concat(matrix);
    }

    @Override
    public void clipRect(float left, float top, float right, float bottom, int clipOp) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{left, top, right, bottom, clipOp,
                    float.class, float.class, float.class, float.class, int.class, void.class};
            if (PatchProxy.proxy(args, this, redirect, "2").isSupported) {
                return;
            }
        }
        this.drawContext.getCanvas().clipRect(left, top, right, bottom, clipOp);
    }

    @Override
    public void clipPath(Paint2 path, int clipOp) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{path, clipOp, Paint2.class, int.class, void.class};
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }
        this.drawContext.getCanvas().clipPath(path, clipOp);
    }

    @Override
    public long getSize() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "3", long.class);
            if (result.isSupported) {
                return (Long) result.result;
            }
        }
        // Returns the packed size as the context holds it. setBounds reads the size through this
        // method, so a patched getSize also changes what setBounds computes.
        return this.drawContext.getSize();
    }

    @Override
    public void scaleAbout(float sx, float sy, long pivot) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{sx, sy, pivot, float.class, float.class, long.class, void.class};
            if (PatchProxy.proxy(args, this, redirect, "6").isSupported) {
                return;
            }
        }
        Canvas2 c = this.drawContext.getCanvas();
        // pivot packs the x bits in the high and the y bits in the low 32 bits
        int pivotXBits = (int) (pivot >> 32);
        int pivotYBits = (int) (pivot & 0xFFFFFFFFL);
        // Moving the origin to the pivot, scaling, then moving back keeps the pivot fixed. For
        // example, pivot (50, 20) with sx 2 leaves x 50 in place and maps x 60 to 70.
        c.translate(Float.intBitsToFloat(pivotXBits), Float.intBitsToFloat(pivotYBits));
        c.scale(sx, sy);
        c.translate(-Float.intBitsToFloat(pivotXBits), -Float.intBitsToFloat(pivotYBits));
    }

    @Override
    public void setBounds(float left, float top, float right, float bottom) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{left, top, right, bottom,
                    float.class, float.class, float.class, float.class, void.class};
            if (PatchProxy.proxy(args, this, redirect, "4").isSupported) {
                return;
            }
        }
        Canvas2 c = this.drawContext.getCanvas();
        DrawContext drawContext = this.drawContext;
        // The four arguments act as insets: the new width is the current width minus left and
        // right, and the new height is the current height minus top and bottom. For example, a
        // size of 100x80 with setBounds(10, 5, 20, 15) gives 70x60.
        float width = Float.intBitsToFloat((int) (getSize() >> 32)) - (right + left);
        float height = Float.intBitsToFloat((int) (getSize() & 0xFFFFFFFFL)) - (bottom + top);
        long size = PackedSize.of(((long) Float.floatToRawIntBits(width) << 32) | (Float.floatToRawIntBits(height) & 0xFFFFFFFFL));
        // Written as !(x >= 0) so that a NaN width or height is reported as well as a negative
        // one.
        if (!(Float.intBitsToFloat((int) (size >> 32)) >= 0.0f) || !(Float.intBitsToFloat((int) (size & 0xFFFFFFFFL)) >= 0.0f)) {
            DrawChecks.reportIllegalArgument("Width and height must be greater than or equal to zero");
        }
        // The reduced size is stored before the canvas moves. In the example, the origin then
        // shifts by (10, 5), the left and top insets.
        drawContext.setSize(size);
        // Moving the origin by left and top places later drawing at the corner of the inset area
        // whose size was just stored.
        c.translate(left, top);
    }

    @Override
    public void rotateAbout(float degrees, long pivot) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{degrees, pivot, float.class, long.class, void.class};
            if (PatchProxy.proxy(args, this, redirect, "5").isSupported) {
                return;
            }
        }
        Canvas2 c = this.drawContext.getCanvas();
        int pivotXBits = (int) (pivot >> 32);
        int pivotYBits = (int) (pivot & 0xFFFFFFFFL);
        // Same bracket as scaleAbout, so the rotation turns around the pivot rather than the
        // canvas origin.
        c.translate(Float.intBitsToFloat(pivotXBits), Float.intBitsToFloat(pivotYBits));
        c.rotate(degrees);
        c.translate(-Float.intBitsToFloat(pivotXBits), -Float.intBitsToFloat(pivotYBits));
    }

    @Override
    public void translate(float dx, float dy) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{dx, dy, float.class, float.class, void.class};
            if (PatchProxy.proxy(args, this, redirect, "8").isSupported) {
                return;
            }
        }
        this.drawContext.getCanvas().translate(dx, dy);
    }

    public DrawScopeWrapper(final DrawContext drawContext) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // A patched constructor may supply the field value itself, read from the returned code
            // instead of the argument.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{drawContext});
            if (code != null) {
                this.drawContext = (DrawContext) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.drawContext = drawContext;
    }

}
