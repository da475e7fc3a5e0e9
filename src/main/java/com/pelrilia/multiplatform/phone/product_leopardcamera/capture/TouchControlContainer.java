/*
 * Sends every touch on this layout first to a pinch detector and, only when no pinch is in
 * progress, to a gesture detector for taps and flings. Taps go to the camera service, pinch
 * factors go to a zoom controller built from that service, and horizontal flings go to the swipe
 * listener. All three targets are set after construction and may be null, in which case the
 * matching gesture does nothing.
 */
package com.pelrilia.multiplatform.phone.product_leopardcamera.capture;

import android.content.Context;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multiplatform.phone.mmcamera.MMCameraBizService;

/**
 * Touch layer over the camera preview: a horizontal fling switches the action tab, a pinch zooms
 * and a tap focuses there.
 */
@MpaasClassInfo(BundleName = "com-pelrilia-multiplatform-phone-product_leopardcamera", ExportJarName = "unknown", Level = "product", Product = "多模态摄像头")
public class TouchControlContainer extends FrameLayout {
    public interface CategorySwipeListener {
        /** direction 1 = next tab (finger to the left), -1 = previous */
        void onCategorySwipe(int direction);
    }

    private CategorySwipeListener swipeListener;
    private MMCameraBizService cameraService;
    private ZoomController zoomController;
    private final GestureDetector gestures;
    private final ScaleGestureDetector scaler;

    public TouchControlContainer(Context context) {
        super(context);
        gestures = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Claiming the down event is what lets the detector go on to report the tap or
                // fling that follows.
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                // Coordinates are view-relative pixels, truncated to int.
                if (cameraService != null) cameraService.cameraActionTouchFocus((int) e.getX(), (int) e.getY());
                return true;
            }

            @Override
            public boolean onFling(MotionEvent e1, MotionEvent e2, float vx, float vy) {
                // e1 can be null when the down event was not seen. A fling counts only when it is
                // more horizontal than vertical; otherwise it is left unhandled.
                if (e1 == null || swipeListener == null || Math.abs(vx) <= Math.abs(vy)) return false;
                // Negative x velocity means the finger moved left, which asks for the next tab: vx
                // -800 with vy 100 gives 1.
                swipeListener.onCategorySwipe(vx < 0 ? 1 : -1);
                return true;
            }
        });
        scaler = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                // The factor is the change since the previous scale event, such as 1.05 for a
                // slight spread.
                if (zoomController != null) zoomController.setScaleZoom(d.getScaleFactor());
                return true;
            }
        });
    }

    public void setCategorySwipeListener(CategorySwipeListener listener) {
        swipeListener = listener;
    }

    public void setCameraService(MMCameraBizService service) {
        // A new controller is built only for a different non-null service, so setting the same
        // service again keeps the existing controller.
        if (service != null && service != cameraService) zoomController = new ZoomController(service);
        cameraService = service;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaler.onTouchEvent(event);
        // While a pinch runs, the gesture detector gets no events, so the fingers' motion is not
        // also read as a tap or fling.
        if (!scaler.isInProgress()) gestures.onTouchEvent(event);
        // Returning true keeps this view receiving the rest of each gesture's events.
        return true;
    }
}
