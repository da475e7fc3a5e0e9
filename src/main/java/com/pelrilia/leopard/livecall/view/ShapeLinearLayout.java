/*
 * A LinearLayout whose background is one GradientDrawable built from four values: corner radius,
 * fill color, stroke color and stroke width. They come from XML attributes at construction and can
 * be changed later through setters. Each setter stores its value and calls refreshBackground,
 * which writes all four values onto the shared drawable and sets it as the background again.
 */
package com.pelrilia.leopard.livecall.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.livecall.R;

/**
 * 可配置圆角、填充色和描边的LinearLayout
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public class ShapeLinearLayout extends LinearLayout {
    private float mRoundCorner;
    private int mSolidColor;
    private int mStrokeColor;
    private int mStrokeWidth;
    /**
     * Created before the constructor body runs and reused by every refresh.
     */
    private GradientDrawable mBg = new GradientDrawable();

    public ShapeLinearLayout(Context context) {
        this(context, null);
    }

    public ShapeLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Without attrs, as when built from code, no background is set until a setter runs; the
        // fields stay 0, which matches Color.TRANSPARENT, no stroke and square corners.
        if (attrs != null) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShapeLinearLayout);
            mStrokeColor = typedArray.getColor(R.styleable.ShapeLinearLayout_stroke_color, Color.TRANSPARENT);
            mSolidColor = typedArray.getColor(R.styleable.ShapeLinearLayout_solid_color, Color.TRANSPARENT);
            mStrokeWidth = typedArray.getDimensionPixelSize(R.styleable.ShapeLinearLayout_stroke_width, 0);
            // Read as whole pixels and widened to float; an 8dp radius at density 2 becomes 16.0.
            mRoundCorner = typedArray.getDimensionPixelSize(R.styleable.ShapeLinearLayout_corners_radius, 0);
            // Recycled only after all four reads, because reading a recycled TypedArray throws.
            typedArray.recycle();
            refreshBackground();
        }
    }

    public final void refreshBackground() {
        mBg.setCornerRadius(mRoundCorner);
        mBg.setColor(mSolidColor);
        // A width of 0 draws no outline, whatever the stroke color is.
        mBg.setStroke(mStrokeWidth, mStrokeColor);
        setBackground(mBg);
    }

    /**
     * Every setter rebuilds the whole background, so setting all four values refreshes four times.
     */
    public void setRoundCorner(float roundCorner) {
        this.mRoundCorner = roundCorner;
        refreshBackground();
    }

    public void setSolidColor(int solidColor) {
        this.mSolidColor = solidColor;
        refreshBackground();
    }

    public void setStrokeColor(int strokeColor) {
        this.mStrokeColor = strokeColor;
        refreshBackground();
    }

    public void setStrokeWidth(int strokeWidth) {
        this.mStrokeWidth = strokeWidth;
        refreshBackground();
    }
}
