/*
 * A FrameLayout that draws its own rounded-rectangle background from one GradientDrawable, which
 * it reconfigures in place. Colors, stroke width and radii come from styled XML attributes in the
 * constructor or from the setters. Each setter stores its value and calls refreshBackground, which
 * applies every field to the drawable and sets it as the background again. If any of the four
 * per-corner radii is nonzero, they replace the single radius. While the view is disabled, the
 * fill switches to the disabled color.
 */
package com.pelrilia.leopard.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.biz.R;

/**
 * 矩形的自定义实现类
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public class ShapeFrameLayout extends FrameLayout {
    /**
     * A single instance is kept for the view's lifetime; each refresh changes this same drawable.
     */
    private GradientDrawable mBg = new GradientDrawable();

    private int mStrokeColor;

    private int mSolidColor;

    /**
     * Replaces mSolidColor while the view is disabled; if the attribute is absent it stays 0,
     * which is fully transparent.
     */
    private int mDisableSolidColor;

    private int mStrokeWidth;

    private float mRoundCorner;
    private float mRoundCornerLeftTop;
    private float mRoundCornerRightTop;
    private float mRoundCornerLeftBottom;
    private float mRoundCornerRightBottom;

    public ShapeFrameLayout(Context context) {
        this(context, null);
    }

    public ShapeFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapeFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // When the view is built in code, the fields stay 0 and no background is set until a
        // setter or refreshBackground runs.
        if (attrs == null) {
            return;
        }

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ShapeFrameLayout);

        mStrokeColor = typedArray.getColor(R.styleable.ShapeFrameLayout_stroke_color, 0);
        mSolidColor = typedArray.getColor(R.styleable.ShapeFrameLayout_solid_color, 0);
        mDisableSolidColor = typedArray.getColor(R.styleable.ShapeFrameLayout_disable_solid_color, 0);
        mStrokeWidth = typedArray.getDimensionPixelSize(R.styleable.ShapeFrameLayout_stroke_width, 0);
        mRoundCorner = typedArray.getDimensionPixelSize(R.styleable.ShapeFrameLayout_corners_radius, 0);
        mRoundCornerLeftTop = typedArray.getDimensionPixelSize(R.styleable.ShapeFrameLayout_corners_radius_left_top, 0);
        mRoundCornerRightTop = typedArray.getDimensionPixelSize(R.styleable.ShapeFrameLayout_corners_radius_right_top, 0);
        mRoundCornerLeftBottom = typedArray.getDimensionPixelSize(R.styleable.ShapeFrameLayout_corners_radius_left_bottom, 0);
        mRoundCornerRightBottom = typedArray.getDimensionPixelSize(R.styleable.ShapeFrameLayout_corners_radius_right_bottom, 0);

        typedArray.recycle();

        refreshBackground();
    }

    public final void refreshBackground() {
        // The field initializer assigns mBg only after the superclass constructor returns, so a
        // call made during superclass construction, such as one through the overridden setEnabled,
        // finds it null.
        if (mBg == null) {
            return;
        }

        mBg.setShape(GradientDrawable.RECTANGLE);
        mBg.setColor(mSolidColor);
        // Example: corners 8, 0, 0, 0 give {8,8,0,0,0,0,0,0}, an x/y pair per corner in the order
        // top-left, top-right, bottom-right, bottom-left, and mRoundCorner is ignored.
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
        // This overwrites the fill set above, so a disabled view keeps mStrokeColor but shows
        // mDisableSolidColor.
        if (!isEnabled()) {
            mBg.setColor(mDisableSolidColor);
        }

        setBackground(mBg);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The superclass call comes first, so isEnabled() inside refreshBackground already reports
        // the new state.
        super.setEnabled(enabled);
        refreshBackground();
    }

    public void setRoundCorner(int roundCorner) {
        mRoundCorner = roundCorner;
        // The per-corner radii are cleared because any nonzero one would override this single
        // radius.
        mRoundCornerLeftTop = 0;
        mRoundCornerRightTop = 0;
        mRoundCornerLeftBottom = 0;
        mRoundCornerRightBottom = 0;
        refreshBackground();
    }

    public void setRoundCorner(int leftTop, int rightTop, int leftBottom, int rightBottom) {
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

    public int getStrokeColor() {
        return mStrokeColor;
    }

    public int getStrokeWidth() {
        return mStrokeWidth;
    }

    /**
     * Returns only the single radius, truncated to int; it is 0 after the four-argument setter.
     */
    public int getRoundCorner() {
        return (int) mRoundCorner;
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
