/*
 * Draws a filled sine-wave band that can be scrolled sideways and moved up or down. On a size
 * change the view renders one wave period into a bitmap lineCount pixels wide and as tall as the
 * view. It wraps that bitmap in a shader that repeats horizontally and clamps vertically. onDraw
 * then only moves the shader with a matrix built from scrollProgress and translateY, and fills the
 * whole view with it. lineCount, amplitude, centerY and showRect must be set before the size
 * change, since the bitmap is built only there.
 */
package com.alipay.android.phone.lens.emerald.widgets.anim;

import android.animation.AnimatorSet;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;
import android.support.v4.content.ContextCompat;
import android.util.AttributeSet;
import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class EmeraldEyesQueryLoadingAnimView extends View {
    // State the task pieces (obfuscated/*) and the containers read and write.
    public float topY, currentY, bottomY;
    // State the task pieces (obfuscated/*) and the containers read and write.
    public int lightHeight, lightWidth, scanHeight;
    public static final int NONE = 0;
    /**
     * When non-null, each method first hands its call to PatchProxy, and a supported result
     * replaces the body below.
     */
    public static ChangeQuickRedirect changeQuickRedirect;
    public int color;
    public Matrix matrix = new Matrix();
    public Paint paint = new Paint();
    public int strokeSize;
    public Rect showRect;
    public BitmapShader shader;
    public int lineCount;
    public float amplitude;
    public float centerY;
    public float offset = 0;
    public float scrollProgress;
    public float translateY;
    public AnimatorSet animatorSet;

    public EmeraldEyesQueryLoadingAnimView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        // If PatchProxy returns a constructor body, afterSuper runs it, and the anti-alias, color
        // and stroke setup below is skipped.
        if (changeQuickRedirect != null) {
            Object[] objArr = {context, attrs, null};
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", objArr);
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.paint.setAntiAlias(true);
        this.color = ContextCompat.getColor(context, R.color.emerald_eyes_anim_rect_bg);
        this.strokeSize = getResources().getDimensionPixelSize(R.dimen.normal_px2);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(new Object[]{Integer.valueOf(w), Integer.valueOf(h), Integer.valueOf(oldw), Integer.valueOf(oldh), int.class, int.class, int.class, int.class, void.class}, this, changeQuickRedirect, "2").isSupported) {
            super.onSizeChanged(w, h, oldw, oldh);
            LogCatLog.d("EmeraldEyesQueryLoadingAnimView", "createShader");
            // showRect is only tested here: when it is null no shader is made, and onDraw then
            // paints nothing.
            if (this.showRect == null) {
                LogCatLog.w("EmeraldEyesQueryLoadingAnimView", "createShader, mShowRect is null");
                return;
            }
            // One full sine period spans the bitmap width: with lineCount 4 the interval is π/2,
            // so the lines at x 0 to 3 end at centerY, centerY+amplitude, centerY and
            // centerY-amplitude.
            double interval = 6.283185307179586d / ((double) this.lineCount);
            // lineCount must be positive, since createBitmap rejects a zero width; each pixel
            // column holds one sample of the wave.
            Bitmap bitmap = Bitmap.createBitmap(this.lineCount, getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bitmap);
            Paint paint = new Paint();
            paint.setStrokeWidth(2.0f);
            paint.setAntiAlias(true);
            int lineCountAdd = this.lineCount + 1;
            paint.setColor(this.color);
            for (int i = 0; i < lineCountAdd; i++) {
                // Each column is filled from the top down to the wave, so the area above the curve
                // is colored and the area below it stays transparent.
                canvas.drawLine((float) i, 0.0f, (float) i, (float) (this.centerY + (this.amplitude * Math.sin(((double) i) * interval))), paint);
            }
            // REPEAT tiles the one period sideways across any view width; CLAMP extends the edge
            // rows when the shader is shifted, and the top row is fully colored.
            this.shader = new BitmapShader(bitmap, Shader.TileMode.REPEAT, Shader.TileMode.CLAMP);
            this.paint.setShader(this.shader);
        }
    }

    @Override
    public final void onDraw(Canvas canvas) {
        if (changeQuickRedirect == null || !PatchProxy.proxy(canvas, this, changeQuickRedirect, "1", Canvas.class, void.class).isSupported) {
            BitmapShader tempShader = this.shader;
            Paint paint = this.paint;
            if (tempShader != null) {
                // The single matrix field is reset by setTranslate on every frame, so no
                // translation builds up between draws.
                Matrix matrix = this.matrix;
                // Shifting by scrollProgress * lineCount moves the wave one full period as
                // scrollProgress goes from 0 to 1; the vertical shift puts the bitmap's centerY
                // row at translateY, so centerY 20 and translateY 50 move it down by 30.
                matrix.setTranslate(this.scrollProgress * ((float) this.lineCount), this.translateY - this.centerY);
                this.shader.setLocalMatrix(matrix);
                // Reattaches the shader if the paint's shader was cleared by an earlier draw that
                // ran without one.
                if (paint.getShader() == null) {
                    paint.setShader(this.shader);
                }
                canvas.drawRect(0.0f, 0.0f, (float) getWidth(), (float) getHeight(), paint);
                return;
            }
            // With no shader yet, the paint's shader is cleared and nothing is drawn.
            paint.setShader(null);
        }
    }
}
