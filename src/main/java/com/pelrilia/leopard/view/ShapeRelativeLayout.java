/*
 * A RelativeLayout that draws its own rounded-rectangle background from one reused
 * GradientDrawable, driven by XML attributes and setters. Every setter stores its value and then
 * calls refreshBackground, which rebuilds the drawable from all fields and sets it as the
 * background. Nonzero per-corner radii override the single radius. A disabled view shows the
 * disabled fill color.
 */
package com.pelrilia.leopard.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.biz.R;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public class ShapeRelativeLayout extends RelativeLayout {
    private GradientDrawable mBg = new GradientDrawable();

    private int mStrokeColor;

    private int mSolidColor;

    private int mDisableSolidColor;

    private int mStrokeWidth;

    /**
     * The single radius is used only while all four per-corner radii below are 0.
     */
    private float mRoundCorner;
    private float mRoundCornerLeftTop;
    private float mRoundCornerRightTop;
    private float mRoundCornerLeftBottom;
    private float mRoundCornerRightBottom;

    public ShapeRelativeLayout(Context context) {
        this(context, null);
    }

    public ShapeRelativeLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapeRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // When the view is built in code, the fields stay 0 and no background is set until a
        // setter or refreshBackground runs.
        if (attrs == null) {
            return;
        }

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShapeRelativeLayout);

        mStrokeColor = typedArray.getColor(R.styleable.ShapeRelativeLayout_stroke_color, 0);
        // With no attribute the disabled fill is 0, which is fully transparent.
        mDisableSolidColor = typedArray.getColor(R.styleable.ShapeRelativeLayout_disable_solid_color, 0);
        mSolidColor = typedArray.getColor(R.styleable.ShapeRelativeLayout_solid_color, 0);
        mStrokeWidth = typedArray.getDimensionPixelSize(R.styleable.ShapeRelativeLayout_stroke_width, 0);
        mRoundCorner = typedArray.getDimensionPixelSize(R.styleable.ShapeRelativeLayout_corners_radius, 0);
        mRoundCornerLeftTop = typedArray.getDimensionPixelSize(R.styleable.ShapeRelativeLayout_corners_radius_left_top, 0);
        mRoundCornerRightTop = typedArray.getDimensionPixelSize(R.styleable.ShapeRelativeLayout_corners_radius_right_top, 0);
        mRoundCornerLeftBottom = typedArray.getDimensionPixelSize(R.styleable.ShapeRelativeLayout_corners_radius_left_bottom, 0);
        mRoundCornerRightBottom = typedArray.getDimensionPixelSize(R.styleable.ShapeRelativeLayout_corners_radius_right_bottom, 0);

        typedArray.recycle();

        refreshBackground();
    }

    public final void refreshBackground() {
        // mBg is assigned only after the superclass constructor returns, so a call made during
        // that construction, for example through the overridden setEnabled, would see null.
        if (mBg == null) {
            return;
        }

        mBg.setShape(GradientDrawable.RECTANGLE);
        mBg.setColor(mSolidColor);
        // Example: 0, 12, 0, 12 gives {0,0,12,12,12,12,0,0}, an x/y pair per corner in the order
        // top-left, top-right, bottom-right, bottom-left.
        if (mRoundCornerLeftTop != 0 || mRoundCornerRightTop != 0 || mRoundCornerLeftBottom != 0 || mRoundCornerRightBottom != 0) {
            mBg.setCornerRadii(new float[]{
                    mRoundCornerLeftTop, mRoundCornerLeftTop,
                    mRoundCornerRightTop, mRoundCornerRightTop,
                    mRoundCornerRightBottom, mRoundCornerRightBottom,
                    mRoundCornerLeftBottom, mRoundCornerLeftBottom});
        } else {
            mBg.setCornerRadius(mRoundCorner);
        }
        mBg.setStroke(mStrokeWidth, mStrokeColor);
        // This replaces the fill applied above, while the stroke is left unchanged.
        if (!isEnabled()) {
            mBg.setColor(mDisableSolidColor);
        }

        setBackground(mBg);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The superclass call runs first, so isEnabled() inside the refresh sees the new value.
        super.setEnabled(enabled);
        refreshBackground();
    }

    public void setRoundCorner(int roundCorner) {
        mRoundCorner = roundCorner;
        // The per-corner radii are reset, since any nonzero one would take precedence over this
        // radius.
        mRoundCornerLeftTop = 0;
        mRoundCornerRightTop = 0;
        mRoundCornerLeftBottom = 0;
        mRoundCornerRightBottom = 0;
        refreshBackground();
    }

    public void setRoundCorner(int leftTop, int rightTop, int leftBottom, int rightBottom) {
        // The single radius is zeroed; four zeros here give square corners.
        mRoundCorner = 0;
        mRoundCornerLeftTop = leftTop;
        mRoundCornerRightTop = rightTop;
        mRoundCornerLeftBottom = leftBottom;
        mRoundCornerRightBottom = rightBottom;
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
