/*
 * A frame layout that draws its own rounded-rectangle background from a solid fill, a stroke and
 * corner radii, with a separate fill used while disabled. Values come from XML attributes at
 * construction or from setters. Each setter, and setEnabled, stores its value and calls
 * refreshBackground, which rebuilds the one shared GradientDrawable from all the fields and sets
 * it as the background.
 */
package com.evdetra.account.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.android.phone.lifeassistant.leopardaccount.biz.R;

@MpaasClassInfo(ExportJarName = "api", BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", Level = "product", Product = "登录")
public class ShapeFrameLayout extends FrameLayout {
    /**
     * One drawable is reused for every refresh; each refresh overwrites its settings instead of
     * making a new one.
     */
    private GradientDrawable mBg = new GradientDrawable();

    /**
     * 描边颜色
     */
    private int mStrokeColor;

    /**
     * 实心区域颜色， 八位，高两位为透明度
     */
    private int mSolidColor;
    private int mDisableSolidColor;

    /**
     * 边线 宽度
     */
    private int mStrokeWidth;
    /**
     * 圆角
     */
    private float mRoundCorner, mRoundCornerLeftTop, mRoundCornerRightTop, mRoundCornerLeftBottom, mRoundCornerRightBottom;

    public ShapeFrameLayout(Context context) {
        this(context, null);
    }

    public ShapeFrameLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ShapeFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        // Without attributes, refreshBackground does not run here, so no background is set until a
        // setter or setEnabled is called. Colors left unset stay transparent, and sizes default to
        // 0.
        if (attrs != null) {
            TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.ShapeFrameLayout);
            mStrokeColor = ta.getColor(R.styleable.ShapeFrameLayout_stroke_color, Color.TRANSPARENT);
            mSolidColor = ta.getColor(R.styleable.ShapeFrameLayout_solid_color, Color.TRANSPARENT);
            mDisableSolidColor = ta.getColor(R.styleable.ShapeFrameLayout_disable_solid_color, Color.TRANSPARENT);
            mStrokeWidth = ta.getDimensionPixelSize(R.styleable.ShapeFrameLayout_stroke_width, 0);
            mRoundCorner = ta.getDimensionPixelSize(R.styleable.ShapeFrameLayout_corners_radius, 0);
            mRoundCornerLeftTop = ta.getDimensionPixelSize(R.styleable.ShapeFrameLayout_corners_radius_left_top, 0);
            mRoundCornerRightTop = ta.getDimensionPixelSize(R.styleable.ShapeFrameLayout_corners_radius_right_top, 0);
            mRoundCornerLeftBottom = ta.getDimensionPixelSize(R.styleable.ShapeFrameLayout_corners_radius_left_bottom, 0);
            mRoundCornerRightBottom = ta.getDimensionPixelSize(R.styleable.ShapeFrameLayout_corners_radius_right_bottom, 0);
            ta.recycle();

            refreshBackground();
        }
    }

    /** 
            更新背景状态，背景属性修改时刷新
     */
    public final void refreshBackground() {
        // mBg is null only while the superclass constructor runs, before field initializers. The
        // check makes a call in that window, such as one through the overridden setEnabled, do
        // nothing.
        if (mBg == null) {
            return;
        }
        mBg.setShape(GradientDrawable.RECTANGLE);
        mBg.setColor(mSolidColor);
        // Any nonzero per-corner radius wins and mRoundCorner is ignored. The array holds x and y
        // radii in top-left, top-right, bottom-right, bottom-left order, so lt = 8 with the rest 0
        // rounds only the top-left corner.
        if (mRoundCornerLeftTop != 0 || mRoundCornerRightTop != 0 || mRoundCornerLeftBottom != 0 || mRoundCornerRightBottom != 0) {
            mBg.setCornerRadii(new float[]{mRoundCornerLeftTop, mRoundCornerLeftTop,
                    mRoundCornerRightTop, mRoundCornerRightTop,
                    mRoundCornerRightBottom, mRoundCornerRightBottom,
                    mRoundCornerLeftBottom, mRoundCornerLeftBottom});
        } else {
            mBg.setCornerRadius(mRoundCorner);
        }
        mBg.setStroke(mStrokeWidth, mStrokeColor);
        // This runs after the normal fill, so the disabled color replaces it; the stroke and
        // corners stay the same.
        if (!isEnabled()) {
            //不可用时使用禁用颜色
            mBg.setColor(mDisableSolidColor);
        }
        setBackground(mBg);
    }

    @Override
    public void setEnabled(boolean enabled) {
        // The super call comes first so that isEnabled already reports the new value when the
        // background is rebuilt.
        super.setEnabled(enabled);
        //颜色与enable机制结合，实现不同的visible态
        refreshBackground();
    }

    /**
     * The per-corner radii are cleared because any nonzero one would override the uniform radius.
     */
    public void setRoundCorner(int round) {
        this.mRoundCorner = round;
        this.mRoundCornerLeftTop = 0;
        this.mRoundCornerRightTop = 0;
        this.mRoundCornerLeftBottom = 0;
        this.mRoundCornerRightBottom = 0;
        refreshBackground();
    }

    /**
     * Passing all zeros gives square corners, since the uniform radius is also reset to 0.
     */
    public void setRoundCorner(int lt, int rt, int lb, int rb) {
        this.mRoundCorner = 0;
        this.mRoundCornerLeftTop = lt;
        this.mRoundCornerRightTop = rt;
        this.mRoundCornerLeftBottom = lb;
        this.mRoundCornerRightBottom = rb;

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
