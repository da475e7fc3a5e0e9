/*
 * Draws a round shutter button, a stroked outer ring around a filled inner disc, and turns a press
 * followed by a release into one takePictures callback. A press while idle switches the state to
 * banned and plays a short shrink-and-return animation of the inner disc. The release fires the
 * listener once, guarded by a taken flag that only setHasTakePictured clears, and sets the state
 * back to idle. Every size, the stroke, the padding and the centre come from the pixel size given
 * to the two-argument constructor. Most methods first offer the call to the PatchProxy hook in
 * changeRedirect and return early when it reports the call as handled.
 */
package com.pelrilia.multiplatform.phone.product_leopardcamera.capture;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View_onTouchEvent_androidviewMotionEvent_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="com-pelrilia-multiplatform-phone-product_leopardcamera", ExportJarName="unknown", Level="product", Product="多模态摄像头")
public class CaptureButton
  extends View
  implements View_onTouchEvent_androidviewMotionEvent_stub
{
  /**
   * State while a press is animating; further presses are ignored until state is back to
   * STATE_IDLE.
   */
  public static final int STATE_BAN = 2;
  public static final int STATE_IDLE = 1;
  /**
   * Patch hook read at the start of each hooked method; while it is null, those methods run their
   * own bodies.
   */
  public static ChangeQuickRedirect changeRedirect;
  private float button_outside_radius;
  float button_inside_radius;
  private float button_radius;
  private float center_X;
  private float center_Y;
  private CaptureButton.CaptureListener captureListener;
  /**
   * -1 is the ARGB int for opaque white; outside_color uses the same default.
   */
  private int inside_color = -1;
  /**
   * Fraction of the outer radius used as the resting inner radius, and the depth of the press
   * animation.
   */
  private float insideRadiusMaxRatio = 0.84F;
  /**
   * Once true, releases stop calling takePictures until setHasTakePictured(false) resets it.
   */
  private boolean mHasTakePictured;
  private Paint mPaint;
  private float strokeWidth;
  private int button_size;
  private int outside_add_size;
  private int outside_color = -1;
  private ValueAnimator insideValueAnimator;

  /**
   * 1 means idle and 2 means banned; it stays 0 when the one-argument constructor is used, and a
   * press in that state starts nothing.
   */
  int state;

  public void setCaptureListener(CaptureButton.CaptureListener captureListener)
  {
    ChangeQuickRedirect redirect = changeRedirect;
    if ((redirect != null) && (PatchProxy.proxy(captureListener, this, redirect, "11", CaptureButton.CaptureListener.class, void.class).isSupported))
      return;
    this.captureListener = captureListener;
  }

  public CaptureButton(Context context)
  {
    super(context);
    ChangeQuickRedirect redirect = changeRedirect;
    if (redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(redirect, "2", new Object[] { context });
      if (code != null)
      {
        code.afterSuper(this);
        return;
      }
    }
  }

  public CaptureButton(Context context, int buttonSize)
  {
    super(context);
    ChangeQuickRedirect redirect = changeRedirect;
    if (redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(redirect, "3", new Object[] { context, buttonSize });
      if (code != null)
      {
        code.afterSuper(this);
        return;
      }
    }
    // Worked example for buttonSize 150: radius 75, outer radius 75, inner radius 63, stroke 10,
    // padding 30, centre 105, measured size 210 by 210.
    this.button_size = buttonSize;
    this.button_radius = (buttonSize / 2.0F);
    this.button_outside_radius = this.button_radius;
    this.button_inside_radius = (this.button_radius * this.insideRadiusMaxRatio);
    this.mHasTakePictured = false;
    // Integer division happens before the float conversion, so a size of 100 gives a stroke of 6,
    // not 6.67.
    this.strokeWidth = (buttonSize / 15);
    this.outside_add_size = (buttonSize / 5);
    this.mPaint = new Paint();
    this.mPaint.setAntiAlias(true);
    this.state = 1;
    // The centre sits in the middle of the padded square, so the ring and the disc are centred
    // inside the measured size from onMeasure.
    this.center_X = ((buttonSize + this.outside_add_size * 2) / 2);
    this.center_Y = ((buttonSize + this.outside_add_size * 2) / 2);
  }

  private boolean __onTouchEvent_stub_private(MotionEvent event)
  {
    ChangeQuickRedirect redirect = changeRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(event, this, redirect, "5", MotionEvent.class, boolean.class);
      if (result.isSupported)
        return ((Boolean)result.result).booleanValue();
    }
    // Action 0 is ACTION_DOWN and 1 is ACTION_UP; move and cancel fall to default and change
    // nothing.
    switch (event.getAction())
    {
    case 0:
      // A down event during a running animation is dropped, so quick repeated taps cannot stack
      // animations.
      if ((this.state == 1) && ((this.insideValueAnimator == null) || (!this.insideValueAnimator.isRunning())))
      {
        this.state = 2;
        // The current inner radius is passed in, and the animation ends on that same value, so the
        // resting size does not drift across presses.
        startCaptureAnimation(this.button_inside_radius);
      }
      break;
    case 1:
      recordEnd();
      // Fires the capture on release, whether or not the press animation has finished.
      return true;
    default:
      break;
    }
    // Returning true for every event keeps this view the target for the rest of the gesture, so
    // the up event arrives.
    return true;
  }

  private void recordEnd()
  {
    ChangeQuickRedirect redirect = changeRedirect;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "9", void.class).isSupported))
      return;
    // A null listener or an earlier capture skips the callback, but the state is still reset
    // below.
    if ((this.captureListener != null) && (!this.mHasTakePictured))
    {
      this.mHasTakePictured = true;
      this.captureListener.takePictures();
    }
    resetRecordAnim();
  }

  private void resetRecordAnim()
  {
    ChangeQuickRedirect redirect = changeRedirect;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "10", void.class).isSupported))
      return;
    this.state = 1;
  }

  private void startCaptureAnimation(float radius)
  {
    ChangeQuickRedirect redirect = changeRedirect;
    if ((redirect != null) && (PatchProxy.proxy(Float.valueOf(radius), this, redirect, "13", float.class, void.class).isSupported))
      return;
    // Keyframes go from radius to radius times 0.84 and back, for example 63 to 52.92 to 63.
    this.insideValueAnimator = ValueAnimator.ofFloat(new float[] { radius, radius * this.insideRadiusMaxRatio, radius });
    this.insideValueAnimator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener()
    {
      public void onAnimationUpdate(ValueAnimator animator)
      {
        CaptureButton.this.button_inside_radius = ((Float)animator.getAnimatedValue()).floatValue();
        CaptureButton.this.invalidate();
      }
    });
    this.insideValueAnimator.addListener(new AnimatorListenerAdapter()
    {
      public void onAnimationEnd(Animator animator)
      {
        super.onAnimationEnd(animator);
        // The animation end also restores idle, so either the release or the animation end
        // re-enables presses.
        CaptureButton.this.state = 1;
      }
    });
    this.insideValueAnimator.setDuration(100L);
    this.insideValueAnimator.start();
  }

  @Override
  public void onDraw(Canvas canvas)
  {
    ChangeQuickRedirect redirect = changeRedirect;
    if ((redirect != null) && (PatchProxy.proxy(canvas, this, redirect, "6", Canvas.class, void.class).isSupported))
      return;
    super.onDraw(canvas);
    // The stroke is centred on the outer radius, so half of it spills into the padding: radius 75
    // with stroke 10 covers 70 to 80 of the 105 half-width.
    this.mPaint.setStyle(Paint.Style.STROKE);
    this.mPaint.setStrokeWidth(this.strokeWidth);
    this.mPaint.setColor(this.outside_color);
    canvas.drawCircle(this.center_X, this.center_Y, this.button_outside_radius, this.mPaint);
    this.mPaint.setStyle(Paint.Style.FILL);
    this.mPaint.setColor(this.inside_color);
    canvas.drawCircle(this.center_X, this.center_Y, this.button_inside_radius, this.mPaint);
  }

  @Override
  public void onMeasure(int widthMeasureSpec, int heightMeasureSpec)
  {
    ChangeQuickRedirect redirect = changeRedirect;
    if ((redirect != null) && (PatchProxy.proxy(new Object[] { widthMeasureSpec, heightMeasureSpec, int.class, int.class, void.class }, this, redirect, "7").isSupported))
      return;
    super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    // The measure specs are ignored; the view always takes the button size plus padding on both
    // sides.
    setMeasuredDimension(this.button_size + this.outside_add_size * 2, this.button_size + this.outside_add_size * 2);
  }

  public void setHasTakePictured(boolean hasTakePictured)
  {
    ChangeQuickRedirect redirect = changeRedirect;
    if ((redirect != null) && (PatchProxy.proxy(Boolean.valueOf(hasTakePictured), this, redirect, "12", boolean.class, void.class).isSupported))
      return;
    this.mHasTakePictured = hasTakePictured;
  }

  @Override
  public boolean __onTouchEvent_stub(MotionEvent event)
  {
    ChangeQuickRedirect redirect = changeRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(event, this, redirect, "4", MotionEvent.class, boolean.class);
      if (result.isSupported)
        return ((Boolean)result.result).booleanValue();
    }
    return __onTouchEvent_stub_private(event);
  }

  // Subclasses handle touches directly; this class goes through the DexAOP entry.
  @Override
  public boolean onTouchEvent(MotionEvent event)
  {
    try
    {
      ChangeQuickRedirect redirect = changeRedirect;
      if (redirect != null)
      {
        PatchProxyResult result = PatchProxy.proxy(event, this, redirect, "8", MotionEvent.class, boolean.class);
        if (result.isSupported)
          return ((Boolean)result.result).booleanValue();
      }
      // A subclass calls the private handler directly; only an exact CaptureButton goes through
      // the DexAOP proxy.
      if (getClass() != CaptureButton.class)
        return __onTouchEvent_stub_private(event);
      return DexAOPEntry.android_view_View_onTouchEvent_proxy(CaptureButton.class, this, event);
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }

  /**
   * The generic cast lets a checked Throwable leave onTouchEvent without being declared or
   * wrapped; returning RuntimeException lets callers write throw rethrow(...).
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    throw (T)thrown;
  }

  @MpaasClassInfo(BundleName="com-pelrilia-multiplatform-phone-product_leopardcamera", ExportJarName="unknown", Level="product", Product="多模态摄像头")
  public abstract interface CaptureListener
  {
    /**
     * Called on release at most once between resets of the taken flag.
     */
    public abstract void takePictures();
  }
}
