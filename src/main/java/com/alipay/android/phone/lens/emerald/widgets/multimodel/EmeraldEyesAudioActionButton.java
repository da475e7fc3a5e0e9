/*
 * Draws a rounded button with a diagonal three-colour gradient fill and a second gradient stroked
 * just inside its edge, and switches its inflated icon, message and loading children by a string
 * state. The constructor loads colours and sizes into the ShapeDrawable and the stroke Paint.
 * onLayout builds both gradients from the laid-out size and installs the fill as the background,
 * and onDraw strokes an inset rounded rectangle with the second gradient. onFinishInflate finds
 * the children and applies "normal"; setState maps five known names to icon or spinner visibility
 * plus a text resource, and ignores any other name.
 */
package com.alipay.android.phone.lens.emerald.widgets.multimodel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.Shader;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.android.phone.lens.emerald.utils.GraphicsUtils;
import com.alipay.mobile.antui.v2.load.AUV2LoadingView;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

import android.util.Pair;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class EmeraldEyesAudioActionButton extends LinearLayout {

  /**
   * Positions, as fractions of the gradient line, for the three inner and outer colours; the outer
   * middle colour sits at 60% rather than halfway.
   */
  public static final float[] innerGradientStops = new float[] {0.0f, 0.5f, 1.0f};
  public static final float[] outerGradientStops = new float[] {0.0f, 0.6f, 1.0f};
  public ImageView iconView;
  public TextView messageView;
  public ShapeDrawable backgroundDrawable;
  public int cornerRadius;
  public String state;
  public int[] innerColors;
  public int[] outerColors;
  public AUV2LoadingView loadingView;
  public Paint strokePaint;
  public int strokeWidth;

  public EmeraldEyesAudioActionButton(Context context, AttributeSet attributeSet) {
    super(context, attributeSet, 0);
    this.state = "normal";
    this.outerColors =
        new int[] {getResources().getColor(698548274),
            getResources().getColor(698548272),
            getResources().getColor(698548273)};
    this.cornerRadius =
        getResources().getDimensionPixelSize(698613922);
    this.backgroundDrawable = new ShapeDrawable();
    ShapeDrawable shapeDrawable = this.backgroundDrawable;
    // All eight radii, an x and a y for each corner, are equal, and the null inset makes the shape
    // a filled rounded rectangle.
    float f = this.cornerRadius;
    shapeDrawable.setShape(new RoundRectShape(new float[] {f, f, f, f, f, f, f, f}, null, null));
    this.innerColors =
        new int[] {getResources().getColor(698548277),
            getResources().getColor(698548275),
            getResources().getColor(698548276)};
    this.strokeWidth =
        getResources().getDimensionPixelSize(698613923);
    this.strokePaint = new Paint(1);
    this.strokePaint.setStyle(Paint.Style.STROKE);
    this.strokePaint.setStrokeWidth(this.strokeWidth);
  }

  @Override
  public final void onLayout(boolean changed, int left, int top, int right, int bottom) {
    Shader.TileMode tileMode = Shader.TileMode.CLAMP;
    super.onLayout(changed, left, top, right, bottom);
    int width = right - left;
    int height = bottom - top;
    // GraphicsUtils supplies the gradient's start and end Points, given the negated angle that it
    // derives from the width and height. Both gradients are rebuilt on every layout because they
    // depend on the size.
    Pair line =
        GraphicsUtils.computeRotatedRect(-GraphicsUtils.angleDegrees(width, height), width, height);
    LinearGradient linearGradient = new LinearGradient(
        ((Point) line.first).x, ((Point) line.first).y, ((Point) line.second).x,
        ((Point) line.second).y, this.outerColors, outerGradientStops, tileMode);
    this.backgroundDrawable.getPaint().setShader(linearGradient);
    // Setting a background also lets this ViewGroup draw itself, so onDraw runs.
    setBackground(this.backgroundDrawable);
    float widthF = (float) width;
    // Example: a 500 px wide button gives innerWidth 200 and innerOffset 140, so the inner line is
    // computed as for a 200 px wide box and then moved 140 px right; CLAMP gives the stroke beyond
    // the line's ends the first or last colour.
    float innerOffset = widthF * 0.28f;
    int innerWidth = (int) (widthF * 0.4f);
    Pair line2 = GraphicsUtils.computeRotatedRect(
        -GraphicsUtils.angleDegrees(innerWidth, height), innerWidth, height);
    LinearGradient linearGradient2 = new LinearGradient(
        innerOffset + ((Point) line2.first).x, ((Point) line2.first).y,
        innerOffset + ((Point) line2.second).x, ((Point) line2.second).y,
        this.innerColors, innerGradientStops, tileMode);
    this.strokePaint.setShader(linearGradient2);
  }

  public String getState() {
    return this.state;
  }

  @Override
  public final void onDraw(Canvas canvas) {
    // super.onDraw runs first, and a ViewGroup draws its children after onDraw, so the stroke lies
    // over the gradient fill and under the children.
    super.onDraw(canvas);
    // A stroke is centred on its path, so the rectangle is inset by half the stroke width to keep
    // it inside the bounds; with strokeWidth 6 the path runs from (3,3) to (width-3,height-3) and
    // the corner radius is cornerRadius-6.
    float halfStroke = ((float) this.strokeWidth) / 2.0f;
    float width = ((float) getWidth()) - halfStroke;
    canvas.drawRoundRect(halfStroke, halfStroke, width, ((float) getHeight()) - halfStroke,
        ((float) this.cornerRadius) - ((float) this.strokeWidth),
        ((float) this.cornerRadius) - ((float) this.strokeWidth), this.strokePaint);
  }

  @Override
  public final void onFinishInflate() {
    super.onFinishInflate();
    LogCatLog.d("EmeraldEyesAudioActionButton", "onFinishInflate");
    this.iconView = (ImageView) findViewById(698745007);
    this.messageView = (TextView) findViewById(698745178);
    // The layout must contain this loading view, because it is used at once without a null check,
    // unlike the icon and message views.
    this.loadingView = (AUV2LoadingView) findViewById(698745108);
    this.loadingView.getTipView().setVisibility(View.GONE);
    this.loadingView.loadingAnimation(-1, -1);
    // Applies the normal look now that the children exist; the constructor only set the state
    // string.
    setState("normal");
  }

  public void setState(String str) {
    LogCatLog.d("EmeraldEyesAudioActionButton", "setState, state=" + str);
    int stateIndex;
    // Switching on a String calls str.hashCode(), so a null name throws NullPointerException.
    switch (str) {
      case "asking":
        stateIndex = 0;
        break;
      case "normal":
        stateIndex = 1;
        break;
      case "thinking":
        stateIndex = 2;
        break;
      case "published":
        stateIndex = 3;
        break;
      case "publishing":
        stateIndex = 4;
        break;
      default:
        stateIndex = -1;
        break;
    }

    if (stateIndex == 0) {
      if (this.iconView != null) {
        this.iconView.setVisibility(View.VISIBLE);
        this.iconView.setImageResource(698679754);
      }
      if (this.loadingView != null) {
        this.loadingView.setVisibility(View.GONE);
        this.loadingView.stopLoading();
      }
      TextView label = this.messageView;
      if (label != null) {
        label.setText(698876042);
      }
    } else if (stateIndex == 1) {
      if (this.iconView != null) {
        this.iconView.setVisibility(View.VISIBLE);
        this.iconView.setImageResource(698679755);
      }
      if (this.loadingView != null) {
        this.loadingView.setVisibility(View.GONE);
        this.loadingView.stopLoading();
      }
      TextView label = this.messageView;
      if (label != null) {
        label.setText(698876040);
      }
    } else if (stateIndex == 2) {
      if (this.iconView != null) {
        this.iconView.setVisibility(View.VISIBLE);
        this.iconView.setImageResource(698679757);
      }
      if (this.loadingView != null) {
        this.loadingView.setVisibility(View.GONE);
        this.loadingView.stopLoading();
      }
      TextView label = this.messageView;
      if (label != null) {
        label.setText(698876043);
      }
    } else if (stateIndex == 3) {
      // "published" keeps the current views unchanged
    } else if (stateIndex != 4) {
      // Only unknown names get here; returning before the assignment leaves getState unchanged.
      LogCatLog.w("EmeraldEyesAudioActionButton", "setState, unsupported state=" + str);
      return;
    } else {
      // Publishing hides the icon and shows the running spinner, reusing the same text resource as
      // the normal state.
      if (this.iconView != null) {
        this.iconView.setVisibility(View.GONE);
      }
      if (this.loadingView != null) {
        this.loadingView.setVisibility(View.VISIBLE);
        this.loadingView.startLoading();
      }
      TextView label = this.messageView;
      if (label != null) {
        label.setText(698876040);
      }
    }
    this.state = str;
  }
}
