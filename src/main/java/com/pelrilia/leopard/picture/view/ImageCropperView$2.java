/*
 * Turns touch events on the cropper into drags and pinch zooms of its image matrix, and hands the
 * result to the bounce animation when a finger lifts. A down inside the bitmap starts a drag, and
 * a second finger with the first inside it starts a pinch. Moves apply an incremental translate or
 * scale, and up or pointer-up runs applyBounceAnimation and resets the mode. After a check that
 * the view's bitmap, rects, matrix and bounce helper exist, every event refreshes bitmapRect from
 * baseRect and redraws. The clip window is shown only while moving, and the view's TouchListener
 * is told the same.
 */
package com.pelrilia.leopard.picture.view;

import android.graphics.PointF;
import android.view.MotionEvent;
import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public class ImageCropperView$2 implements View.OnTouchListener, View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub {
   public final ImageCropperView cropperView;
   /**
    * Last single-finger position in view coordinates. Each drag move translates by the distance
    * from this point and then updates it.
    */
   public PointF startPoint;
   /**
    * Centre of the two pinch fingers in view coordinates, set at pointer-down. It is the pinch
    * pivot and the point the bounce animation follows.
    */
   public PointF midPoint;
   /**
    * Finger distance at the previous pinch step. The ratio between successive distances gives each
    * incremental scale factor.
    */
   public float lastSpacing;
   /**
    * 0 is idle, 1 dragging and 2 pinching, as set by the down and pointer-down handlers.
    */
   public int touchMode;
   public static ChangeQuickRedirect changeQuickRedirect;

   public ImageCropperView$2(ImageCropperView view) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{view});
         if (code != null) {
            this.cropperView = (ImageCropperView)code.getFieldValue(0);
            code.afterSuper(this);
            return;
         }
      }

      this.cropperView = view;
      this.startPoint = new PointF();
      this.midPoint = new PointF();
      this.lastSpacing = 1.0F;
      this.touchMode = 0;
   }

   public final void applyBounceAnimation() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
         return;
      }

      // inverseMatrix is shared with the view and getCroppedImage overwrites it, so it is
      // recomputed here before use.
      ImageCropperView.getImageMatrix(this.cropperView).invert(ImageCropperView.getInverseMatrix(this.cropperView));
      ImageCropperView.getMappedPoints(this.cropperView)[0] = this.midPoint.x;
      ImageCropperView.getMappedPoints(this.cropperView)[1] = this.midPoint.y;
      // pointBuffer keeps the centre in view coordinates as the scaling pivot for
      // ImageCropperView$1, while the next line turns mappedPoints into bitmap coordinates.
      System.arraycopy(ImageCropperView.getMappedPoints(this.cropperView), 0, ImageCropperView.getPointBuffer(this.cropperView), 0, 2);
      ImageCropperView.getInverseMatrix(this.cropperView).mapPoints(ImageCropperView.getMappedPoints(this.cropperView), ImageCropperView.getMappedPoints(this.cropperView));
      // The helper gets the bitmap's current rect, the clip rect captured at the last draw, the
      // live matrix, a new RectAdjuter, and the listener that applies each animation step.
      ImageCropperView.getBounceHelper(this.cropperView).onTouch(ImageCropperView.getBitmapRect(this.cropperView), ImageCropperView.getLastClipRect(this.cropperView), ImageCropperView.getImageMatrix(this.cropperView), this.midPoint, new ImageCropperView$2$1(this), ImageCropperView.getBounceListener(this.cropperView));
   }

   public final float calculateSpacing(MotionEvent event) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         PatchProxyResult result = PatchProxy.proxy(event, this, redirect, "4", MotionEvent.class, float.class);
         if (result.isSupported) {
            return (Float)result.result;
         }
      }

      // Needs at least two pointers. For example, pointers at (100,100) and (130,140) give
      // sqrt(900+1600) = 50.
      float dx = event.getX(0) - event.getX(1);
      float dy = event.getY(0) - event.getY(1);
      double spacing = Math.sqrt((double)(dx * dx + dy * dy));
      return (float)spacing;
   }

   public final void handleMove(MotionEvent event) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(event, this, redirect, "5", MotionEvent.class, void.class).isSupported) {
         return;
      }

      if (this.touchMode == 1) {
         // Incremental: starting at (100,200) and moving to (130,190) posts a translation of
         // (30,-10), and startPoint becomes (130,190) for the next move.
         ImageCropperView.getImageMatrix(this.cropperView).postTranslate(event.getX() - this.startPoint.x, event.getY() - this.startPoint.y);
         this.startPoint.set(event.getX(), event.getY());
      } else if (this.touchMode == 2) {
         float spacing = this.calculateSpacing(event);
         // Spacings of 10 or less are skipped, and pointer-down enters mode 2 only above 10. So
         // lastSpacing stays above 10 and the divisor below never gets small.
         if (spacing > 10.0F) {
            // For example, lastSpacing 200 and spacing 250 give scale 1.25 about midPoint, and 250
            // becomes the next divisor.
            float scale = spacing / this.lastSpacing;
            this.lastSpacing = spacing;
            ImageCropperView.getImageMatrix(this.cropperView).postScale(scale, scale, this.midPoint.x, this.midPoint.y);
         }
      }

   }

   public final void handlePointerDown(MotionEvent event) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(event, this, redirect, "6", MotionEvent.class, void.class).isSupported) {
         return;
      }

      // Stops any running bounce so its steps no longer change the matrix during the new gesture.
      ImageCropperView.getBounceHelper(this.cropperView).stopBounce();
      // Only the first pointer is tested against the bitmap. When it is outside, or the fingers
      // are 10 or less apart, the mode stays as it was.
      if (ImageCropperView.getBitmapRect(this.cropperView).contains(event.getX(0), event.getY(0))) {
         this.lastSpacing = this.calculateSpacing(event);
         if (this.lastSpacing > 10.0F) {
            this.calculateMidPoint(event);
            this.touchMode = 2;
         }
      }

   }

   public final void handleActionDown(MotionEvent event) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(event, this, redirect, "7", MotionEvent.class, void.class).isSupported) {
         return;
      }

      ImageCropperView.getBounceHelper(cropperView).stopBounce();
      if (ImageCropperView.getBitmapRect(cropperView).contains(event.getX(), event.getY())) {
         this.startPoint.set(event.getX(), event.getY());
         this.touchMode = 1;
      } else {
         // A touch outside the bitmap sets idle, so the moves that follow change nothing until the
         // next down.
         this.touchMode = 0;
      }

   }

   public final void calculateMidPoint(MotionEvent event) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null && PatchProxy.proxy(event, this, redirect, "8", MotionEvent.class, void.class).isSupported) {
         return;
      }

      // For example, pointers at (100,100) and (300,500) give a midpoint of (200,300).
      float xSum = event.getX(0) + event.getX(1);
      float ySum = event.getY(0) + event.getY(1);
      this.midPoint.set(xSum / 2.0F, ySum / 2.0F);
   }

   private boolean __onTouch_stub_private(View view, MotionEvent event) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         Object[] args = new Object[5];
         args[0] = view;
         args[2] = View.class;
         args[1] = event;
         args[3] = MotionEvent.class;
         args[4] = boolean.class;
         PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "2");
         if (result.isSupported) {
            return (Boolean)result.result;
         }
      }

      try {
         ImageCropperView.checkNotNullArgs(this.cropperView, new Object[]{ImageCropperView.getBitmapField(this.cropperView), ImageCropperView.getBitmapRect(this.cropperView), ImageCropperView.getImageMatrix(this.cropperView), ImageCropperView.getLastClipRect(this.cropperView), ImageCropperView.getBounceHelper(this.cropperView)});
      } catch (RuntimeException e) {
         // Returning false when a required field is missing leaves the gesture unconsumed.
         return false;
      }

      // 255 is MotionEvent.ACTION_MASK, which strips the pointer index: 0 is down, 1 up, 2 move, 5
      // pointer down and 6 pointer up.
      switch(event.getAction() & 255) {
      case 0:
         this.handleActionDown(event);
         break;
      case 1:
      case 6:
         // Lifting any finger, even one of two, ends the gesture: the bounce starts and touchMode
         // returns to 0. Moves of the remaining finger then do nothing until a new down.
         this.applyBounceAnimation();
         ImageCropperView.getClipWindow(this.cropperView).setClipVisible(false);
         if (ImageCropperView.getTouchListener(this.cropperView) != null) {
            ImageCropperView.getTouchListener(this.cropperView).onMoving(false);
         }

         this.touchMode = 0;
         break;
      case 2:
         this.handleMove(event);
         ImageCropperView.getClipWindow(this.cropperView).setClipVisible(true);
         if (ImageCropperView.getTouchListener(this.cropperView) != null) {
            ImageCropperView.getTouchListener(this.cropperView).onMoving(true);
         }
         break;
      case 5:
         this.handlePointerDown(event);
         break;
      default:
         // Other actions hide the clip window but keep the touch mode
         ImageCropperView.getClipWindow(this.cropperView).setClipVisible(false);
         if (ImageCropperView.getTouchListener(this.cropperView) != null) {
            ImageCropperView.getTouchListener(this.cropperView).onMoving(false);
         }
         break;
      }

      // Refreshes bitmapRect after every event so the next down or pointer-down hit-tests against
      // where the bitmap is drawn now.
      ImageCropperView.getImageMatrix(this.cropperView).mapRect(ImageCropperView.getBitmapRect(this.cropperView), ImageCropperView.getBaseRect(this.cropperView));
      this.cropperView.invalidate();
      // Always true once the checks pass, so the view keeps receiving the rest of the gesture.
      return true;
   }

   @Override
   public boolean __onTouch_stub(View view, MotionEvent event) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         Object[] args = new Object[5];
         args[0] = view;
         args[2] = View.class;
         args[1] = event;
         args[3] = MotionEvent.class;
         args[4] = boolean.class;
         PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "1");
         if (result.isSupported) {
            return (Boolean)result.result;
         }
      }

      return this.__onTouch_stub_private(view, event);
   }

   @Override
   public boolean onTouch(View view, MotionEvent event) {
      try {
         ChangeQuickRedirect redirect = changeQuickRedirect;
         if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = view;
            args[2] = View.class;
            args[1] = event;
            args[3] = MotionEvent.class;
            args[4] = boolean.class;
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "9");
            if (result.isSupported) {
               return (Boolean)result.result;
            }
         }

         // Subclasses bypass the AOP proxy
         if (this.getClass() != ImageCropperView$2.class) {
            return this.__onTouch_stub_private(view, event);
         }
         // An instance of exactly this class goes through DexAOPEntry's onTouch proxy.
         // __onTouch_stub is the interface method that runs the shared body.
         return DexAOPEntry.android_view_View_OnTouchListener_onTouch_proxy(ImageCropperView$2.class, this, view, event);
      } catch (Throwable thrown) {
         throw sneakyThrow(thrown);
      }
   }

   // Rethrows any throwable without declaring it
   @SuppressWarnings("unchecked")
   private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
      // The cast to T is erased, so the original throwable propagates as it is. The
      // RuntimeException return type only lets callers write throw sneakyThrow(...).
      throw (T) thrown;
   }
}
