/*
 * Draws a rounded-rectangle background for a LinearLayout from XML attributes or setters, with
 * either one radius for all corners or a separate radius for each corner. The constructor reads
 * the styled attributes into fields. Every setter updates its field and then calls
 * refreshBackground, which rewrites the same GradientDrawable and sets it as the background.
 * Per-corner radii take precedence over the single radius whenever any of them is nonzero, so each
 * corner setter clears the other mode's values. When the view is built without attributes, no
 * background is set until a setter runs.
 */
package com.evdetra.account.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.android.phone.lifeassistant.leopardaccount.biz.R;

@MpaasClassInfo(ExportJarName="api", Level="product", Product="登录", BundleName="com-pelrilia-android-phone-lifeassistant-leopardaccount")
public class ShapeLinearLayout
  extends LinearLayout
{
  /**
   * Patch hook shared by all instances. When it is set and the proxy reports a call as handled,
   * each guarded method returns before running its own body.
   */
  public static ChangeQuickRedirect $redirectTarget;
  /**
   * One drawable is reused for every refresh, so each refresh changes it in place instead of
   * creating a new one.
   */
  private GradientDrawable mBg = new GradientDrawable();
  private int mSolidColor;
  private int mStrokeColor;
  private int mStrokeWidth;
  /**
   * Uniform radius in pixels, used only while all four per-corner radii are zero.
   */
  private float mRoundCorner;
  /**
   * Per-corner radii in pixels. Any nonzero value switches refreshBackground to the per-corner
   * path.
   */
  private float mRoundCornerLeftTop;
  private float mRoundCornerLeftBottom;
  private float mRoundCornerRightTop;
  private float mRoundCornerRightBottom;
  
  public ShapeLinearLayout(Context context)
  {
    this(context, null);
  }
  
  public ShapeLinearLayout(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }
  
  public ShapeLinearLayout(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    // Without attributes, the fields stay zero and no background is applied here.
    if (attrs != null)
    {
      TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ShapeLinearLayout);
      this.mStrokeColor = attributes.getColor(R.styleable.ShapeLinearLayout_stroke_color, 0);
      this.mSolidColor = attributes.getColor(R.styleable.ShapeLinearLayout_solid_color, 0);
      // Dimension attributes are converted to whole pixels, so the float radius fields hold
      // integral values.
      this.mStrokeWidth = attributes.getDimensionPixelSize(R.styleable.ShapeLinearLayout_stroke_width, 0);
      this.mRoundCorner = attributes.getDimensionPixelSize(R.styleable.ShapeLinearLayout_corners_radius, 0);
      this.mRoundCornerLeftTop = attributes.getDimensionPixelSize(R.styleable.ShapeLinearLayout_corners_radius_left_top, 0);
      this.mRoundCornerRightTop = attributes.getDimensionPixelSize(R.styleable.ShapeLinearLayout_corners_radius_right_top, 0);
      this.mRoundCornerLeftBottom = attributes.getDimensionPixelSize(R.styleable.ShapeLinearLayout_corners_radius_left_bottom, 0);
      this.mRoundCornerRightBottom = attributes.getDimensionPixelSize(R.styleable.ShapeLinearLayout_corners_radius_right_bottom, 0);
      // The TypedArray is recycled after its last read. refreshBackground works only from the
      // copied fields.
      attributes.recycle();
      refreshBackground();
    }
  }
  
  public final void refreshBackground()
  {
    if ((($redirectTarget != null) && (PatchProxy.proxy(this, $redirectTarget, "3", void.class).isSupported))) {
      return;
    }
    // Shape 0 is GradientDrawable.RECTANGLE, the shape the corner radii apply to.
    this.mBg.setShape(0);
    // The fill is applied even when it is zero, and a zero ARGB color gives a transparent fill.
    this.mBg.setColor(this.mSolidColor);
    // Example: left-top 16 and the rest 0 gives the radii array {16,16,0,0,0,0,0,0}. This rounds
    // only the top-left corner and ignores mRoundCorner.
    if ((this.mRoundCornerLeftTop != 0.0F) || (this.mRoundCornerRightTop != 0.0F) || (this.mRoundCornerLeftBottom != 0.0F) || (this.mRoundCornerRightBottom != 0.0F)) {
      // GradientDrawable reads x and y radius pairs clockwise from top-left: top-left, top-right,
      // bottom-right, bottom-left. That is why right-bottom comes before left-bottom here.
      this.mBg.setCornerRadii(new float[] { this.mRoundCornerLeftTop, this.mRoundCornerLeftTop, this.mRoundCornerRightTop, this.mRoundCornerRightTop, this.mRoundCornerRightBottom, this.mRoundCornerRightBottom, this.mRoundCornerLeftBottom, this.mRoundCornerLeftBottom });
    } else {
      this.mBg.setCornerRadius(this.mRoundCorner);
    }
    // The stroke is set on every refresh, so changing only the width or only the color still
    // re-applies both values.
    this.mBg.setStroke(this.mStrokeWidth, this.mStrokeColor);
    // Called on every refresh, including the first, which is what installs the drawable as the
    // background.
    setBackground(this.mBg);
  }
  
  public void setRoundCorner(int aRoundCorner)
  {
    if ((($redirectTarget != null) && (PatchProxy.proxy(Integer.valueOf(aRoundCorner), this, $redirectTarget, "4", int.class, void.class).isSupported))) {
      return;
    }
    // A uniform radius zeroes the four per-corner values; otherwise a nonzero value from an
    // earlier per-corner call would keep overriding it.
    this.mRoundCorner = aRoundCorner;
    this.mRoundCornerLeftTop = 0.0F;
    this.mRoundCornerLeftBottom = 0.0F;
    this.mRoundCornerRightTop = 0.0F;
    this.mRoundCornerRightBottom = 0.0F;
    refreshBackground();
  }
  
  /**
   * Arguments come in the order left-top, right-top, left-bottom, right-bottom, which differs from
   * the clockwise order used for the radii array.
   */
  public void setRoundCorner(int aRoundCornerLeftTop, int aRoundCornerRightTop, int aRoundCornerLeftBottom, int aRoundCornerRightBottom)
  {
    if ((($redirectTarget != null) && (PatchProxy.proxy(new Object[] { Integer.valueOf(aRoundCornerLeftTop), Integer.valueOf(aRoundCornerRightTop), Integer.valueOf(aRoundCornerLeftBottom), Integer.valueOf(aRoundCornerRightBottom), int.class, int.class, int.class, int.class, void.class }, this, $redirectTarget, "5").isSupported))) {
      return;
    }
    // Clears the uniform radius so that only the per-corner values describe the shape. Passing
    // four zeros therefore falls through to setCornerRadius(0) and gives square corners.
    this.mRoundCorner = 0.0F;
    this.mRoundCornerLeftTop = aRoundCornerLeftTop;
    this.mRoundCornerRightTop = aRoundCornerRightTop;
    this.mRoundCornerLeftBottom = aRoundCornerLeftBottom;
    this.mRoundCornerRightBottom = aRoundCornerRightBottom;
    refreshBackground();
  }
  
  public void setSolidColor(int aSolidColor)
  {
    if ((($redirectTarget != null) && (PatchProxy.proxy(Integer.valueOf(aSolidColor), this, $redirectTarget, "6", int.class, void.class).isSupported))) {
      return;
    }
    // The color is an ARGB int and takes effect at once through refreshBackground.
    this.mSolidColor = aSolidColor;
    refreshBackground();
  }
  
  public void setStrokeColor(int aStrokeColor)
  {
    if ((($redirectTarget != null) && (PatchProxy.proxy(Integer.valueOf(aStrokeColor), this, $redirectTarget, "7", int.class, void.class).isSupported))) {
      return;
    }
    this.mStrokeColor = aStrokeColor;
    refreshBackground();
  }
  
  public void setStrokeWidth(int aStrokeWidth)
  {
    if ((($redirectTarget != null) && (PatchProxy.proxy(Integer.valueOf(aStrokeWidth), this, $redirectTarget, "8", int.class, void.class).isSupported))) {
      return;
    }
    // The width is in pixels, matching how the stroke_width attribute is read.
    this.mStrokeWidth = aStrokeWidth;
    refreshBackground();
  }
}
