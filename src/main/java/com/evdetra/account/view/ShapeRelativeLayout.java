/*
 * Draws a rounded-rectangle background for a RelativeLayout with one corner radius, an optional
 * fill and an optional border. Values come from XML attributes in the constructor or from setters.
 * Each setter stores its field and calls refreshBackground, which reconfigures one shared
 * GradientDrawable and sets it as the background. A zero fill, stroke width or stroke color causes
 * the matching drawable call to be skipped.
 */
package com.evdetra.account.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.android.phone.lifeassistant.leopardaccount.biz.R;

@MpaasClassInfo(ExportJarName="api", Level="product", Product="登录", BundleName="com-pelrilia-android-phone-lifeassistant-leopardaccount")
public class ShapeRelativeLayout
  extends RelativeLayout
{
  /**
   * Patch hook. When it is set and the proxy reports a call as handled, a guarded method returns
   * without running its body.
   */
  public static ChangeQuickRedirect $redirectTarget;
  /**
   * Reused across refreshes, so a setting stays on the drawable until a later refresh overwrites
   * it.
   */
  private GradientDrawable mBg = new GradientDrawable();
  private int mSolidColor;
  private int mStrokeColor;
  private int mStrokeWidth;
  private float mRoundCorner;
  
  public ShapeRelativeLayout(Context context)
  {
    this(context, null);
  }
  
  public ShapeRelativeLayout(Context context, AttributeSet attrs)
  {
    this(context, attrs, 0);
  }
  
  public ShapeRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr)
  {
    super(context, attrs, defStyleAttr);
    // With no attributes, nothing is read and no background is set until a setter runs.
    if (attrs != null)
    {
      TypedArray attributes = context.obtainStyledAttributes(attrs, R.styleable.ShapeRelativeLayout);
      this.mStrokeColor = attributes.getColor(R.styleable.ShapeRelativeLayout_stroke_color, 0);
      this.mSolidColor = attributes.getColor(R.styleable.ShapeRelativeLayout_solid_color, 0);
      this.mStrokeWidth = attributes.getDimensionPixelSize(R.styleable.ShapeRelativeLayout_stroke_width, 0);
      // The radius is read as whole pixels into a float field.
      this.mRoundCorner = attributes.getDimensionPixelSize(R.styleable.ShapeRelativeLayout_corners_radius, 0);
      attributes.recycle();
      refreshBackground();
    }
  }
  
  public final void refreshBackground()
  {
    if ((($redirectTarget != null) && (PatchProxy.proxy(this, $redirectTarget, "3", void.class).isSupported))) {
      return;
    }
    this.mBg.setShape(0);
    // A zero fill color skips setColor, so the drawable keeps whatever fill it already had.
    if (this.mSolidColor != 0) {
      this.mBg.setColor(this.mSolidColor);
    }
    this.mBg.setCornerRadius(this.mRoundCorner);
    // The border is set only when both width and color are nonzero. For example, width 2 with
    // color 0 adds no border.
    if ((this.mStrokeWidth != 0) && (this.mStrokeColor != 0)) {
      this.mBg.setStroke(this.mStrokeWidth, this.mStrokeColor);
    }
    setBackground(this.mBg);
  }
  
  public void setRoundCorner(int aRoundCorner)
  {
    if ((($redirectTarget != null) && (PatchProxy.proxy(Integer.valueOf(aRoundCorner), this, $redirectTarget, "4", int.class, void.class).isSupported))) {
      return;
    }
    // Applies to all four corners; this class has no per-corner radii.
    this.mRoundCorner = aRoundCorner;
    refreshBackground();
  }
  
  public void setSolidColor(int aSolidColor)
  {
    if ((($redirectTarget != null) && (PatchProxy.proxy(Integer.valueOf(aSolidColor), this, $redirectTarget, "5", int.class, void.class).isSupported))) {
      return;
    }
    this.mSolidColor = aSolidColor;
    refreshBackground();
  }
  
  public void setStrokeColor(int aStrokeColor)
  {
    if ((($redirectTarget != null) && (PatchProxy.proxy(Integer.valueOf(aStrokeColor), this, $redirectTarget, "6", int.class, void.class).isSupported))) {
      return;
    }
    this.mStrokeColor = aStrokeColor;
    refreshBackground();
  }
  
  public void setStrokeWidth(int aStrokeWidth)
  {
    if ((($redirectTarget != null) && (PatchProxy.proxy(Integer.valueOf(aStrokeWidth), this, $redirectTarget, "7", int.class, void.class).isSupported))) {
      return;
    }
    this.mStrokeWidth = aStrokeWidth;
    refreshBackground();
  }
}
