/*
 * Gives a FrameLayout a rounded-rectangle background built from one GradientDrawable that it keeps
 * and reuses. Colors, stroke width and corner radius come from the ShapeRelativeLayout styleable
 * when the view is inflated from XML, or from the setters later. Each setter stores its value and
 * calls refreshBackground, which pushes the stored values into the drawable and reattaches it as
 * the background.
 */
package com.pelrilia.leopard.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.biz.R;

/**
 * 可以设置是否圆角样式的FrameLayout
 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public class ShapeRoundFrameLayout extends FrameLayout {


  public static ChangeQuickRedirect $sChangeQuickRedirect;
  /**
   * A single drawable that refreshBackground changes in place, so the background object stays the
   * same instance across updates.
   */
  private GradientDrawable mBg = new GradientDrawable();


  public ShapeRoundFrameLayout(Context context) {
    this(context, null);
  }

  public ShapeRoundFrameLayout(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public ShapeRoundFrameLayout(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // The one-argument constructor passes null here, so in that case no background is set until a
    // setter triggers a refresh.
    if (null != attrs) {
      TypedArray attrArray = context.obtainStyledAttributes(attrs, R.styleable.ShapeRelativeLayout);
      mStrokeColor = attrArray.getColor(R.styleable.ShapeRelativeLayout_stroke_color, Color.TRANSPARENT);
      mSolidColor = attrArray.getColor(R.styleable.ShapeRelativeLayout_solid_color, Color.TRANSPARENT);
      mStrokeWidth = attrArray.getDimensionPixelSize(R.styleable.ShapeRelativeLayout_stroke_width, 0);
      // The radius is read as whole pixels and then stored as a float; for example, 8dp on a
      // 2x-density screen becomes 16.
      mRoundCorner = attrArray.getDimensionPixelSize(R.styleable.ShapeRelativeLayout_corners_radius, 0);
      attrArray.recycle();
      refreshBackground();
    }
  }


  private int mStrokeColor;
  private int mSolidColor;
  private int mStrokeWidth;
  private float mRoundCorner;

  public final void refreshBackground() {
    // The body runs only when no redirect is installed or PatchProxy reports that it did not
    // handle the call.
    if ($sChangeQuickRedirect == null || !PatchProxy.proxy(this, $sChangeQuickRedirect, "3", void.class).isSupported) {
      mBg.setShape(GradientDrawable.RECTANGLE);
      // Zero is transparent and is also the XML default; it skips setColor, so the drawable keeps
      // whatever fill an earlier refresh gave it.
      if(mSolidColor != 0)
        mBg.setColor(mSolidColor);
      mBg.setCornerRadius(mRoundCorner);
      // The stroke is applied only when both width and color are non-zero; otherwise any stroke
      // from an earlier refresh stays on the drawable.
      if(mStrokeWidth != 0 && mStrokeColor != 0)
        mBg.setStroke(mStrokeWidth,mStrokeColor);
      setBackground(mBg);
    }
  }


  public void setRoundCorner(int roundCorner) {
    if ($sChangeQuickRedirect == null || !PatchProxy.proxy(Integer.valueOf(roundCorner), this, $sChangeQuickRedirect, "4", int.class, void.class).isSupported) {
      mRoundCorner = roundCorner;
      refreshBackground();
    }
  }

  public void setSolidColor(int color) {
    if ($sChangeQuickRedirect == null || !PatchProxy.proxy(Integer.valueOf(color), this, $sChangeQuickRedirect, "5", int.class, void.class).isSupported) {
      mSolidColor = color;
      refreshBackground();
    }
  }

  public void setStrokeColor(int color) {
    if ($sChangeQuickRedirect == null || !PatchProxy.proxy(Integer.valueOf(color), this, $sChangeQuickRedirect, "6", int.class, void.class).isSupported) {
      mStrokeColor = color;
      refreshBackground();
    }
  }

  public void setStrokeWidth(int width) {
    if ($sChangeQuickRedirect == null || !PatchProxy.proxy(Integer.valueOf(width), this, $sChangeQuickRedirect, "7", int.class, void.class).isSupported) {
      mStrokeWidth = width;
      refreshBackground();
    }
  }
}
