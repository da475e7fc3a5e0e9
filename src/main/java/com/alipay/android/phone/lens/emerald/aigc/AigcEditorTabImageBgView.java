/*
 * Builds a white block-plus-band shape whose layout depends on whether position is 1, masks it,
 * and fills it with a three-stop gradient at draw time. onSizeChanged does all the building
 * inline: it draws the shape into a view-sized bitmap, applies the inverted mask from
 * getImageOuterBgBitmap with SRC_IN, and stores the result in bgBitmap. onDraw blends the gradient
 * into that shape inside a saved layer and draws nothing before the first size change.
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
import android.graphics.Shader;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens", BundleName = "multiplatform-phone-product_lens")
public class AigcEditorTabImageBgView extends View {

    public static final PorterDuffXfermode srcInXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

    public Rect bounds;
    public Paint bgPaint;
    public Bitmap bgBitmap;
    public Paint gradientPaint;
    public int position;
    public int cornerRadius;
    public Context context;

    public AigcEditorTabImageBgView(Context context, int position) {
        super(context);
        this.context = context;
        this.position = position;
        bgPaint = new Paint();
        bgPaint.setColor(Color.WHITE);
        gradientPaint = new Paint();
        cornerRadius = getResources().getDimensionPixelSize(R.dimen.dp_6);
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bounds = new Rect(0, 0, w, h);
        int[] colors = {
                ContextCompat.getColor(context, R.color.color_40B8CC),
                ContextCompat.getColor(context, R.color.color_40B8CD),
                ContextCompat.getColor(context, R.color.color_4065CF)
        };
        float[] flows = {
                0f, 0.5f, 1f
        };
        // The gradient axis runs from the top-left corner to 20% of the width at the bottom, so it
        // is mostly vertical with a slight tilt. The stops 0, 0.5 and 1 put the middle color
        // halfway.
        LinearGradient linearGradient = new LinearGradient(0, 0, w * 0.2f, h, colors, flows, Shader.TileMode.CLAMP);
        gradientPaint.setShader(linearGradient);
        Rect rect = bounds;
        int roundWidth = context.getResources().getDimensionPixelSize(R.dimen.dp_40);
        int roundHeight = context.getResources().getDimensionPixelSize(R.dimen.dp_35);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        Canvas canvas = new Canvas();
        Bitmap outerBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(outerBitmap);
        // Position 1 draws the block at x 0..roundWidth. Any other value, including 0 or 3, draws
        // it at roundWidth..2 * roundWidth, so position only chooses between these two layouts.
        if(position == 1) {
            canvas.drawRoundRect(0, 0, position * roundWidth, getHeight() / 2f, cornerRadius, cornerRadius, paint);
            canvas.save();
            canvas.drawRect(0, cornerRadius, position * roundWidth, getHeight(), paint);
            canvas.save();
            // The band begins cornerRadius above roundHeight so the mask's rounded corners can cut
            // concave fillets into it.
            canvas.drawRect(0,
                    roundHeight - cornerRadius,
                    getWidth(),
                    getHeight(), paint
            );
        } else {
            canvas.drawRoundRect(roundWidth, 0, roundWidth * 2, getHeight() / 2f, cornerRadius, cornerRadius, paint);
            canvas.save();
            canvas.drawRect(roundWidth, cornerRadius, roundWidth * 2, getHeight(), paint);
            canvas.save();

            canvas.drawRect(0,
                    roundHeight - cornerRadius,
                    getWidth(),
                    getHeight(), paint
            );
        }

        canvas.save();
        // Keep only the parts of the shape that overlap the outer mask
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
        // Unlike the common view, this mask is applied on both branches.
        canvas.drawBitmap(getImageOuterBgBitmap(), null, rect, paint);
        paint.setXfermode(null);

        bgBitmap = outerBitmap;
    }

    /**
     * For position 1, the hole covers x roundWidth..width above roundHeight and is rounded only at
     * its bottom-left. Otherwise there are two holes: one right of 2 * roundWidth, rounded at its
     * bottom-left, and one over 0..roundWidth, rounded at its bottom-right. Together they leave
     * only the middle block and the band visible.
     */
    public final Bitmap getImageOuterBgBitmap() {
        int roundWidth = context.getResources().getDimensionPixelSize(R.dimen.dp_40);
        int roundHeight = context.getResources().getDimensionPixelSize(R.dimen.dp_35);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        Canvas canvas = new Canvas();
        Bitmap outerBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(outerBitmap);
        if(position == 1) {
            canvas.drawRoundRect(roundWidth, 0, getWidth(), roundHeight, cornerRadius, cornerRadius, paint);
            canvas.save();
            canvas.drawRect(roundWidth, 0, getWidth(), roundHeight/2f + cornerRadius, paint);
            canvas.save();
            canvas.drawRect(getWidth() - cornerRadius,
                    0,
                    getWidth(),
                    roundHeight, paint
            );
        } else {
            canvas.drawRoundRect(roundWidth * 2f, 0, getWidth(), roundHeight, cornerRadius, cornerRadius, paint);
            canvas.save();
            canvas.drawRect(roundWidth * 2f, 0, getWidth(), roundHeight/2f + cornerRadius, paint);
            canvas.save();
            canvas.drawRect(getWidth() - cornerRadius,
                    0,
                    getWidth(),
                    roundHeight, paint
            );
            canvas.save();
            // The left hole mirrors the right one. The top rect and the left-edge rect at
            // 0..cornerRadius square three corners, keeping only the bottom-right curve beside the
            // middle block.
            canvas.drawRoundRect(0, 0, roundWidth, roundHeight, cornerRadius, cornerRadius, paint);
            canvas.save();
            canvas.drawRect(0, 0, roundWidth, roundHeight/2f + cornerRadius, paint);

            canvas.save();

            canvas.drawRect(0, 0, cornerRadius, roundHeight, paint);
        }

        canvas.save();
        // Invert the drawn area so the bitmap becomes a mask of everything outside it
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);

        return outerBitmap;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bgBitmap != null) {
            // Same layered SRC_IN blend as the common view: the gradient shows only where bgBitmap
            // is opaque.
            int layer = canvas.saveLayer(bounds.left, bounds.top, bounds.right, bounds.bottom, null);
            canvas.drawBitmap(bgBitmap, null, bounds, bgPaint);
            gradientPaint.setXfermode(srcInXfermode);
            canvas.drawRect(bounds, gradientPaint);
            gradientPaint.setXfermode(null);
            canvas.restoreToCount(layer);
        }
    }

}
