/*
 * Paints a tab-strip background. It builds a white shape once per size change in an offscreen
 * bitmap, and each onDraw fills that shape with a vertical gradient. onSizeChanged sets bounds and
 * the gradient shader, then calls createBgBitmap. That method draws a solid block left of the
 * selected tab plus a lower band. For position 1 or the "IMAGE" type, it also carves the band with
 * the inverted mask from getCommonOuterBgBitmap. onDraw paints nothing until onSizeChanged has
 * run, since bgBitmap stays null until then.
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
public class AigcEditorTabCommonBgView extends View {

    public static final PorterDuffXfermode srcInXfermode = new PorterDuffXfermode(PorterDuff.Mode.SRC_IN);

    public String aigcType;
    public int position;
    /**
     * Set together with bgBitmap in onSizeChanged, bounds first, so onDraw's null check on
     * bgBitmap also covers it.
     */
    public Rect bounds;
    public Paint bgPaint;
    public Bitmap bgBitmap;
    public Paint gradientPaint;
    public int cornerRadius;
    public Context context;

    public AigcEditorTabCommonBgView(String  aigcType, int position, Context context) {
        super(context);
        this.context = context;
        this.position = position;
        this.aigcType = aigcType;
        bgPaint = new Paint();
        bgPaint.setColor(Color.WHITE);
        gradientPaint = new Paint();
        cornerRadius = getResources().getDimensionPixelSize(R.dimen.dp_6);
    }


    /**
     * The left block spans x 0 to position * roundWidth, so with roundWidth 80 px and position 2
     * it covers 0..160. The round rect reaches only half the height, and the following rect from
     * cornerRadius down squares off its lower corners, leaving only the top two rounded.
     */
    public final Bitmap createBgBitmap(Rect rect) {
        int roundWidth = context.getResources().getDimensionPixelSize(R.dimen.dp_40);
        int roundHeight = context.getResources().getDimensionPixelSize(R.dimen.dp_35);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        Canvas canvas = new Canvas();
        // Sized from getWidth()/getHeight() rather than rect; Bitmap.createBitmap throws if either
        // is zero.
        Bitmap outerBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(outerBitmap);
        canvas.drawRoundRect(0, 0, position * roundWidth, getHeight() / 2f, cornerRadius, cornerRadius, paint);
        canvas.save();
        canvas.drawRect(0, cornerRadius, position * roundWidth, getHeight(), paint);
        canvas.save();

        // Here the band starts cornerRadius above roundHeight so it overlaps the mask's rounded
        // corner, which the SRC_IN pass cuts into a concave fillet. The else path starts flat at
        // roundHeight and applies no mask.
        if(position == 1 || "IMAGE".equals(aigcType)) {
            canvas.drawRect(0,
                    roundHeight - cornerRadius,
                    getWidth(),
                    getHeight(), paint
            );
            canvas.save();
            // Keep only the parts of the shape that overlap the outer mask
            paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
            canvas.drawBitmap(getCommonOuterBgBitmap(), null, rect, paint);
            paint.setXfermode(null);
        } else {
            canvas.drawRect(0, roundHeight, getWidth(), getHeight(), paint);
        }

        return outerBitmap;
    }


    /**
     * Paints the region from x = position * roundWidth to the right edge and down to roundHeight,
     * then inverts it so the result is opaque everywhere except that region. The two extra rects
     * square its top and right sides, leaving only its bottom-left corner rounded.
     */
    public final Bitmap getCommonOuterBgBitmap() {
        int roundWidth = context.getResources().getDimensionPixelSize(R.dimen.dp_40);
        int roundHeight = context.getResources().getDimensionPixelSize(R.dimen.dp_35);
        Paint paint = new Paint();
        paint.setColor(Color.WHITE);
        Canvas canvas = new Canvas();
        Bitmap outerBitmap = Bitmap.createBitmap(getWidth(), getHeight(), Bitmap.Config.ARGB_8888);

        canvas.setBitmap(outerBitmap);
        canvas.drawRoundRect(position * roundWidth, 0, getWidth(), roundHeight, cornerRadius, cornerRadius, paint);
        canvas.save();
        canvas.drawRect(position * roundWidth, 0, getWidth(), roundHeight/2f + cornerRadius, paint);
        canvas.save();
        canvas.drawRect(getWidth() - cornerRadius,
                0,
                getWidth(),
                roundHeight, paint
        );
        canvas.save();
        // Invert the drawn area so the bitmap becomes a mask of everything outside it
        paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_OUT));
        // SRC_OUT keeps the white source only where the destination is transparent, so the painted
        // region becomes the hole.
        canvas.drawRect(0, 0, getWidth(), getHeight(), paint);
        return outerBitmap;
    }

    @Override
    public final void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (bgBitmap != null) {
            // The layer isolates the SRC_IN blend so the gradient composites against bgBitmap
            // alone, not against what the parent already drew; restoreToCount then merges the
            // result onto the canvas.
            int layer = canvas.saveLayer(bounds.left, bounds.top, bounds.right, bounds.bottom, null);
            canvas.drawBitmap(bgBitmap, null, bounds, bgPaint);
            gradientPaint.setXfermode(srcInXfermode);
            canvas.drawRect(bounds, gradientPaint);
            gradientPaint.setXfermode(null);

            canvas.restoreToCount(layer);
        }
    }

    @Override
    public final void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        bounds = new Rect(0, 0, w, h);

        // The gradient runs from top to bottom along the horizontal center, and CLAMP holds the
        // end colors beyond the bounds.
        int startColor = ContextCompat.getColor(context, R.color.color_4D94AE);
        int endColor = ContextCompat.getColor(context, R.color.color_4D8CAA);
        LinearGradient linearGradient = new LinearGradient(
                bounds.width() / 2f,
                bounds.top,
                bounds.width() / 2f,
                bounds.bottom,
                startColor,
                endColor,
                Shader.TileMode.CLAMP
        );
        gradientPaint.setShader(linearGradient);
        // Rebuilt on every size change because the shape depends on the new width and height.
        bgBitmap = createBgBitmap(bounds);
    }
}
