/*
 * Circular capture button drawn as an outlined outer ring and a filled inner circle, both white,
 * all sized from the button_size given to the two-argument constructor. A touch-down while idle
 * sets state 2 (STATE_BAN) and starts a 200 ms animation that shrinks the inner radius to 84% and
 * back, with CaptureButton$1 applying each frame and CaptureButton$2 returning to idle at the end.
 * Lifting the finger calls recordEnd, which asks the CaptureListener to take pictures and resets
 * the state to idle. Exact CaptureButton instances route touches through the DexAOP proxy, while
 * subclasses call the private handler directly.
 */
package com.alipay.multiplatform.phone.mmcamera.capture;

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

@MpaasClassInfo(BundleName = "multiplatform-phone-product_multimodalcamera", ExportJarName = "unknown", Level = "product", Product = "多模态摄像头")
public class CaptureButton extends View implements View_onTouchEvent_androidviewMotionEvent_stub {
  public static final int STATE_BAN = 2;
  
  public static final int STATE_IDLE = 1;
  
  public static ChangeQuickRedirect changeQuickRedirect;
  
  private CaptureListener captureListener;
  
  private float center_X;
  
  private float center_Y;
  
  /**
   * Fraction of the current inner radius that the press animation shrinks to before growing back.
   */
  private float insideRadiusMaxRatio = 0.84F;
  
  /**
   * Most recent press animator, kept so a touch-down can tell whether one is still running.
   */
  private ValueAnimator insideValueAnimator;
  
  private Paint mPaint;
  
  /**
   * Margin added on each side of the button; the measured size is button_size plus twice this,
   * leaving room around the outer ring.
   */
  private int outside_add_size;
  
  /**
   * -1 is the ARGB int for opaque white; used for the ring stroke.
   */
  private int outside_color = -1;
  
  private float strokeWidth;
  
  private int button_size;
  
  /**
   * Package-private so CaptureButton$1 can write it on every animation frame.
   */
  float button_inside_radius;
  
  /**
   * Outer ring radius; set only in the constructor.
   */
  private float button_outside_radius;
  
  private float button_radius;
  
  private int inside_color = -1;
  
  /**
   * 1 is STATE_IDLE and 2 is STATE_BAN; package-private so CaptureButton$2 can reset it.
   */
  int state;
  
  /**
   * Sets none of the size, paint or state fields; only the two-argument constructor prepares the
   * button for drawing.
   */
  public CaptureButton(Context paramContext) {
    // An installed patch may replace the constructor arguments and body.
    super(paramContext);
    ChangeQuickRedirect changeQuickRedirect = CaptureButton.changeQuickRedirect;
    Object[] arrayOfObject = { paramContext };
    ConstructorCode constructorCode = (changeQuickRedirect != null) ? PatchProxy.proxy(changeQuickRedirect, "2", arrayOfObject) : null;
    if (constructorCode != null)
      constructorCode.afterSuper(this); 
  }
  
  public CaptureButton(Context paramContext, int paramInt) {
    super(paramContext);
    ChangeQuickRedirect changeQuickRedirect = CaptureButton.changeQuickRedirect;
    Object[] arrayOfObject = { paramContext, Integer.valueOf(paramInt) };
    ConstructorCode constructorCode = (changeQuickRedirect != null) ? PatchProxy.proxy(changeQuickRedirect, "3", arrayOfObject) : null;
    if (constructorCode != null) {
      constructorCode.afterSuper(this);
      return;
    } 
    // With paramInt 150: radius 75, inner radius 63, stroke 10 (integer 150/15), margin 30, and
    // center (30*2+150)/2 = 105.
    this.button_size = paramInt;
    float f = paramInt / 2.0F;
    this.button_radius = f;
    this.button_outside_radius = f;
    this.button_inside_radius = f * 0.84F;
    this.strokeWidth = this.button_size / 15;
    this.outside_add_size = this.button_size / 5;
    this.mPaint = new Paint();
    this.mPaint.setAntiAlias(true);
    this.state = 1;
    paramInt = this.button_size;
    // The division is integer before conversion to float, so an odd total such as 211 (size 151,
    // margin 30) gives center 105, not 105.5.
    this.center_X = ((this.outside_add_size << 1) + paramInt) / 2;
    this.center_Y = this.center_X;
  }
  
  /**
   * Builds a fresh animator on each call going from the given radius to insideRadiusMaxRatio times
   * it and back, with new update and end listeners; the previous animator is replaced, not reused.
   */
  public final void startCaptureAnimation(float paramFloat) {
    ChangeQuickRedirect changeQuickRedirect = CaptureButton.changeQuickRedirect;
    if (changeQuickRedirect != null && PatchProxy.proxy(Float.valueOf(paramFloat), this, changeQuickRedirect, "12", float.class, void.class).isSupported)
      return; 
    this.insideValueAnimator = ValueAnimator.ofFloat(new float[] { paramFloat, this.insideRadiusMaxRatio * paramFloat, paramFloat });
    this.insideValueAnimator.addUpdateListener(new CaptureButton$1(this));
    this.insideValueAnimator.addListener(new CaptureButton$2(this));
    this.insideValueAnimator.setDuration(200L);
    this.insideValueAnimator.start();
  }
  
  /**
   * Draws the stroked ring first and then the filled disc on top; the single Paint is restyled
   * between the two, so the order of style, width and color calls matters.
   */
  public void onDraw(Canvas paramCanvas) {
    ChangeQuickRedirect changeQuickRedirect = CaptureButton.changeQuickRedirect;
    if (changeQuickRedirect != null && PatchProxy.proxy(paramCanvas, this, changeQuickRedirect, "6", Canvas.class, void.class).isSupported)
      return; 
    super.onDraw(paramCanvas);
    this.mPaint.setStyle(Paint.Style.STROKE);
    this.mPaint.setStrokeWidth(this.strokeWidth);
    this.mPaint.setColor(this.outside_color);
    // The stroke is centred on the radius, so half of strokeWidth lies outside
    // button_outside_radius; the margin from onMeasure keeps it inside the view (5 px of stroke
    // against 30 px of margin for size 150).
    paramCanvas.drawCircle(this.center_X, this.center_Y, this.button_outside_radius, this.mPaint);
    this.mPaint.setStyle(Paint.Style.FILL);
    this.mPaint.setColor(this.inside_color);
    paramCanvas.drawCircle(this.center_X, this.center_Y, this.button_inside_radius, this.mPaint);
  }
  
  /**
   * Calls super and then overrides the result, reporting a square of button_size plus two margins
   * regardless of the parent's specs, e.g. 150 + 60 = 210 px.
   */
  public void onMeasure(int paramInt1, int paramInt2) {
    ChangeQuickRedirect changeQuickRedirect = CaptureButton.changeQuickRedirect;
    if (changeQuickRedirect != null && PatchProxy.proxy(new Object[] { Integer.valueOf(paramInt1), Integer.valueOf(paramInt2), int.class, int.class, void.class }, this, changeQuickRedirect, "7").isSupported)
      return; 
    super.onMeasure(paramInt1, paramInt2);
    paramInt1 = this.button_size;
    paramInt2 = this.outside_add_size;
    paramInt1 += paramInt2 << 1;
    setMeasuredDimension(paramInt1, paramInt1);
  }
  
  public boolean onTouchEvent(MotionEvent paramMotionEvent) {
    try {
      ChangeQuickRedirect changeQuickRedirect = CaptureButton.changeQuickRedirect;
      if (changeQuickRedirect != null) {
        PatchProxyResult patchProxyResult = PatchProxy.proxy(paramMotionEvent, this, changeQuickRedirect, "8", MotionEvent.class, boolean.class);
        if (patchProxyResult.isSupported)
          return ((Boolean)patchProxyResult.result).booleanValue(); 
      } 
      // Subclasses skip the AOP hook.
      if (getClass() != CaptureButton.class)
        return __onTouchEvent_stub_private(paramMotionEvent); 
      // The proxy receives the class, the view and the event, and its boolean result is returned
      // as the touch result.
      return DexAOPEntry.android_view_View_onTouchEvent_proxy(CaptureButton.class, this, paramMotionEvent);
    } catch (Throwable throwable) {
      // Rethrown as is, so checked throwables leave onTouchEvent without wrapping.
      throw rethrow(throwable);
    } 
  }
  
  public void setCaptureListener(CaptureListener paramCaptureListener) {
    ChangeQuickRedirect changeQuickRedirect = CaptureButton.changeQuickRedirect;
    if (changeQuickRedirect != null && PatchProxy.proxy(paramCaptureListener, this, changeQuickRedirect, "11", CaptureListener.class, void.class).isSupported)
      return; 
    this.captureListener = paramCaptureListener;
  }
  
  /**
   * Public entry with its own patch id ("4") that ends in the same private handler.
   */
  public boolean __onTouchEvent_stub(MotionEvent paramMotionEvent) {
    ChangeQuickRedirect changeQuickRedirect = CaptureButton.changeQuickRedirect;
    if (changeQuickRedirect != null) {
      PatchProxyResult patchProxyResult = PatchProxy.proxy(paramMotionEvent, this, changeQuickRedirect, "4", MotionEvent.class, boolean.class);
      if (patchProxyResult.isSupported)
        return ((Boolean)patchProxyResult.result).booleanValue(); 
    } 
    return __onTouchEvent_stub_private(paramMotionEvent);
  }
  
  private boolean __onTouchEvent_stub_private(MotionEvent paramMotionEvent) {
    ChangeQuickRedirect changeQuickRedirect = CaptureButton.changeQuickRedirect;
    if (changeQuickRedirect != null) {
      PatchProxyResult patchProxyResult = PatchProxy.proxy(paramMotionEvent, this, changeQuickRedirect, "5", MotionEvent.class, boolean.class);
      if (patchProxyResult.isSupported)
        return ((Boolean)patchProxyResult.result).booleanValue(); 
    } 
    // Raw action codes: 0 is ACTION_DOWN and 1 is ACTION_UP; every other action, including moves
    // and ACTION_CANCEL, changes nothing but is still consumed.
    int i = paramMotionEvent.getAction();
    if (i != 0) {
      if (i == 1)
        recordEnd(); 
    } else if (this.state == 1) {
      ValueAnimator valueAnimator = this.insideValueAnimator;
      // A touch-down while state is 2 or while an animation is running is ignored, so rapid taps
      // never restart the animation midway.
      if (valueAnimator == null || !valueAnimator.isRunning()) {
        // State moves to 2 before the animation starts; CaptureButton$2 or recordEnd moves it back
        // to 1.
        this.state = 2;
        startCaptureAnimation(this.button_inside_radius);
      } 
    } 
    // Returning true on every event keeps the gesture coming to this view, including the ACTION_UP
    // that triggers recordEnd.
    return true;
  }
  
  /**
   * Runs on every ACTION_UP, even when the matching touch-down was ignored, so each finger lift
   * requests a capture; with no listener set only the state is reset.
   */
  public final void recordEnd() {
    ChangeQuickRedirect changeQuickRedirect = CaptureButton.changeQuickRedirect;
    if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "9", void.class).isSupported)
      return; 
    CaptureListener captureListener = this.captureListener;
    if (captureListener != null)
      captureListener.takePictures(); 
    // Resetting to 1 here can happen while the press animation is still running; the isRunning
    // check in the touch handler still blocks a new animation until it finishes.
    resetRecordAnim();
  }
  
  public final void resetRecordAnim() {
    ChangeQuickRedirect changeQuickRedirect = CaptureButton.changeQuickRedirect;
    if (changeQuickRedirect != null && PatchProxy.proxy(this, changeQuickRedirect, "10", void.class).isSupported)
      return; 
    this.state = 1;
  }
  
  // Rethrows any throwable without declaring it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
    // The cast to T is erased, so the original throwable is thrown unchanged and the return value
    // is never produced.
    throw (T) thrown;
  }
  
  /**
   * Implemented by the owner to take a picture each time a finger lifts from the button.
   */
  @MpaasClassInfo(BundleName = "multiplatform-phone-product_multimodalcamera", ExportJarName = "unknown", Level = "product", Product = "多模态摄像头")
  public static interface CaptureListener {
    void takePictures();
  }
}
