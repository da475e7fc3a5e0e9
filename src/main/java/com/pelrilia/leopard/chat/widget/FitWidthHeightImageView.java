/*
 * Image view that sizes itself to fit an image inside a maximum box, keeps the image's aspect
 * ratio, and draws the cropped drawable with rounded corners. The box defaults to the screen width
 * less 32dp by 260dp and can be replaced with setMaxSize. setImageSize supplies dimensions to use
 * instead of the drawable's own. Both setters only store values, which onMeasure reads on the next
 * measure pass.
 */
package com.pelrilia.leopard.chat.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.utils.DisplayUtils;

@MpaasClassInfo(ExportJarName= "api", BundleName= "com-pelrilia-android-phone-lifeassistant-leopard", Level= "product", Product= "默认业务")
public class FitWidthHeightImageView extends ImageView {
    private float cornerRadius = 12f;
    private Path clipPath = new Path();
    private int imageWidth, imageHeight;
    private int maxWidth, maxHeight;

    public FitWidthHeightImageView(Context context) {
        this(context, null);
    }

    public FitWidthHeightImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context, attrs);
    }

    public final void init(Context context, AttributeSet attrs) {
        // The default of 12 is in dp and is converted to pixels here, at construction.
        cornerRadius = DisplayUtils.dpToPx(context, cornerRadius);
        setDefaultMaxSize();
    }

    @Override
    public void onDraw(Canvas canvas) {
        canvas.save();

        // Clips every draw to a rounded rectangle the size of the view, which gives the cropped
        // image its rounded corners.
        if (cornerRadius > 0) {
            Path path = new Path();
            RectF rect = new RectF(0, 0, getWidth(), getHeight());
            path.addRoundRect(rect, cornerRadius, cornerRadius, Path.Direction.CW);
            canvas.clipPath(path);
        }

        super.onDraw(canvas);
        canvas.restore();
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        Drawable drawable = getDrawable();
        if (drawable == null) {
            setMeasuredDimension(0, 0);
            return;
        }
        int imageWidth = this.imageWidth;
        int imageHeight = this.imageHeight;
        // A zero width or height means setImageSize supplied none, so the drawable's intrinsic
        // size is used for that side.
        if (imageWidth == 0) {
            imageWidth = drawable.getIntrinsicWidth();
        }
        if (imageHeight == 0) {
            imageHeight = drawable.getIntrinsicHeight();
        }
        float imgAspectRatio = imageWidth / (float) imageHeight;
        float viewAspectRatio = maxWidth / (float) maxHeight;

        int width = maxWidth;
        int height = maxHeight;
        // Fit the image into the max bounds, keeping its aspect ratio
        if (imgAspectRatio > viewAspectRatio) {
            height = (int) (imageHeight * (maxWidth / (float) imageWidth));
        } else {
            width = (int) (imageWidth * (maxHeight / (float) imageHeight));
        }
        setMeasuredDimension(width, height);
        // CENTER_CROP fills the measured size and trims whatever the integer truncation above
        // leaves over.
        setScaleType(ScaleType.CENTER_CROP);
    }

    public void setDefaultMaxSize() {
        maxWidth = DisplayUtils.getScreenWidth(getContext()) - DisplayUtils.dpToPx(32.0f);
        maxHeight = DisplayUtils.dpToPx(260.0f);
    }

    public void setImageSize(int width, int height) {
        this.imageWidth = width;
        this.imageHeight = height;
    }

    public void setMaxSize(int maxWidth, int maxHeight) {
        this.maxWidth = maxWidth;
        this.maxHeight = maxHeight;
    }
}
