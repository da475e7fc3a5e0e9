/*
 * Draws the video-tab background: an opaque mask shaped from rounded rectangles and filled with a
 * diagonal three-colour gradient. onSizeChanged rebuilds the gradient shader and the mask for each
 * new size, using getVideoOuterBgBitmap to cut away the area beside the video tab. onDraw
 * composites the two in an offscreen layer so the gradient shows only where the mask is opaque.
 * Nothing is drawn until the first size change has produced the mask.
 */
package com.alipay.android.phone.lens.emerald.aigc;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * AigcEditorTabVideoBgView-AIGC 配视频 tab背景View
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public class AigcEditorTabVideoBgView extends View {
    /**
     * Shared SRC_IN mode: keeps source pixels only where the destination already has alpha.
     */
    public static final PorterDuffXfermode srcInXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);
    public int cornerRadius; // 四个角的圆角半径
    public Paint bgPaint; // 底色画笔
    public Paint gradientPaint; // 渐变画笔
    public Rect bounds; // 渐变rect
    public Bitmap maskBitmap; // mask bitmap
    public Context context; // 上下文

    public AigcEditorTabVideoBgView(Context context) {
        super(context);
        this.context = context;
        bgPaint = new Paint();
        bgPaint.setColor(Color.WHITE);

        gradientPaint = new Paint();
        cornerRadius = getResources().getDimensionPixelSize(698613879);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // 重新初始化
        bounds = new Rect(0, 0, w * 1, h);
        int[] aColor = {ContextCompat.getColor(context, 698548261), ContextCompat.getColor(context, 698548259), ContextCompat.getColor(context, 698548260)};
        float[] pos = {0.0f, 0.5f, 1.0f};
        // The gradient runs from the top-left corner to a point 20% across at the bottom; on a
        // 500x200 view that is (0,0) to (100,200), with end colours clamped beyond.
        gradientPaint.setShader(new LinearGradient(0, 0, w * 0.2f, h, aColor, pos, Shader.TileMode.CLAMP));

        Rect r = bounds;
        int videoWidth = context.getResources().getDimensionPixelSize(698613878);
        int videoHeight = context.getResources().getDimensionPixelSize(698613875);
        Paint gPaint = new Paint();
        gPaint.setColor(Color.WHITE);
        Canvas videoCanvas = new Canvas();
        // Sized from getWidth and getHeight, which already equal w and h when onSizeChanged runs.
        Bitmap vb = Bitmap.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.ARGB_8888);
        videoCanvas.setBitmap(vb);
        // Together with the two rectangles below, this forms the mask: a rounded block as wide as
        // the video tab, squared down to the bottom, plus a full-width strip from videoHeight
        // minus the corner radius to the bottom.
        RectF videoRectF = new RectF(0, 0, videoWidth, this.getHeight() / 2f);
        videoCanvas.drawRoundRect(videoRectF, cornerRadius, cornerRadius, gPaint);
        videoCanvas.save();
        videoCanvas.drawRect(0, cornerRadius, videoWidth, this.getHeight(), gPaint);
        videoCanvas.save();
        videoCanvas.drawRect(0, videoHeight - cornerRadius, this.getWidth(), this.getHeight(), gPaint);
        videoCanvas.save();

        gPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // SRC_IN keeps mask pixels only where the outer bitmap is also opaque, which clears the
        // rounded block beside the tab from the mask.
        videoCanvas.drawBitmap(getVideoOuterBgBitmap(), null, r, gPaint);
        gPaint.setXfermode(null);

        maskBitmap = vb;
    }

    /**
     * Returns a view-sized bitmap that is transparent inside a block from videoWidth to the right
     * edge and from the top down to videoHeight, and opaque white elsewhere; the block is drawn
     * first and SRC_OUT then fills only the untouched pixels.
     */
    public final Bitmap getVideoOuterBgBitmap() {
        int videoWidth = context.getResources().getDimensionPixelSize(698613878);
        int videoHeight = context.getResources().getDimensionPixelSize(698613875);
        Paint gPaint = new Paint();
        gPaint.setColor(Color.WHITE);
        Canvas videoCanvas = new Canvas();
        Bitmap vb = Bitmap.createBitmap(this.getWidth(), this.getHeight(), Bitmap.Config.ARGB_8888);
        videoCanvas.setBitmap(vb);
        RectF videoRectF = new RectF(videoWidth, 0, this.getWidth(), videoHeight);
        videoCanvas.drawRoundRect(videoRectF, cornerRadius, cornerRadius, gPaint);
        videoCanvas.save();
        // With the next rectangle, this squares off every corner of the block except the
        // bottom-left one.
        videoCanvas.drawRect(videoWidth, 0, this.getWidth(), videoHeight / 2.0f + cornerRadius, gPaint);
        videoCanvas.save();
        videoCanvas.drawRect(this.getWidth() - cornerRadius, 0, this.getWidth(), videoHeight, gPaint);
        videoCanvas.save();
        gPaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        videoCanvas.drawRect(0, 0, this.getWidth(), this.getHeight(), gPaint);

        return vb;
    }


    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (maskBitmap != null) {
            // 画底色
            int count = canvas.saveLayer(bounds.left, bounds.top, bounds.right, bounds.bottom, null);
            canvas.drawBitmap(maskBitmap, null, bounds, bgPaint);

            // 画渐变
            gradientPaint.setXfermode(srcInXfermode);
            canvas.drawRect(bounds, gradientPaint);
            gradientPaint.setXfermode(null);

            canvas.restoreToCount(count);
        }
    }
}
