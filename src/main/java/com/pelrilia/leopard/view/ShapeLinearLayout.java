/*
 * A LinearLayout whose background is one GradientDrawable rectangle with a fill, a stroke and a
 * single radius for all corners. The constructor reads these values from styled XML attributes,
 * and each setter stores its value and calls refreshBackground. That method applies the fields to
 * the same drawable and sets it as the background again.
 */
package com.pelrilia.leopard.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.biz.R;

/**
 * 矩形的自定义实现类
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public class ShapeLinearLayout extends LinearLayout {
    /**
     * The same drawable is reused and changed in place on every refresh.
     */
    private GradientDrawable mBg = new GradientDrawable();

    private int     mStrokeColor;
    private int     mSolidColor;
    private int     mStrokeWidth;
    private float   mRoundCorner;

    public ShapeLinearLayout(Context context) {
        this(context, null);
    }

    public ShapeLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // When the view is built in code, the fields stay 0 and no background is set until a
        // setter or refreshBackground runs.
        if (attrs == null) {
            return;
        }

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShapeLinearLayout);

        mStrokeColor = typedArray.getColor(R.styleable.ShapeLinearLayout_stroke_color, 0);
        mSolidColor = typedArray.getColor(R.styleable.ShapeLinearLayout_solid_color, 0);
        mStrokeWidth = typedArray.getDimensionPixelSize(R.styleable.ShapeLinearLayout_stroke_width, 0);
        mRoundCorner = typedArray.getDimensionPixelSize(R.styleable.ShapeLinearLayout_corners_radius, 0);

        typedArray.recycle();

        refreshBackground();
    }

    public final void refreshBackground() {
        mBg.setShape(GradientDrawable.RECTANGLE);
        mBg.setColor(mSolidColor);
        // One uniform radius; there are no per-corner radii and no disabled fill here.
        mBg.setCornerRadius(mRoundCorner);
        mBg.setStroke(mStrokeWidth, mStrokeColor);

        // The drawable is set again after each change, so updates made after construction take
        // effect.
        setBackground(mBg);
    }

    public void setRoundCorner(int roundCorner) {
        mRoundCorner = roundCorner;
        refreshBackground();
    }

    public void setSolidColor(int color) {
        mSolidColor = color;
        refreshBackground();
    }

    public void setStrokeColor(int color) {
        mStrokeColor = color;
        refreshBackground();
    }

    public void setStrokeWidth(int width) {
        mStrokeWidth = width;
        refreshBackground();
    }
}
