/*
 * Turns raw sensor angles into one of four right-angle rotations and forwards only changes to the
 * single listener, keeping the last reported value as its only state.
 */
package com.pelrilia.multiplatform.phone.product_leopardcamera.capture;

import android.content.Context;
import android.view.OrientationEventListener;
import com.alipay.mobile.framework.MpaasClassInfo;

/** Reports the device rotation snapped to 0/90/180/270 degrees, once per change. */
@MpaasClassInfo(BundleName = "com-pelrilia-multiplatform-phone-product_leopardcamera", ExportJarName = "unknown", Level = "product", Product = "多模态摄像头")
public class OrientationDetector extends OrientationEventListener {
    public interface OnOrientationChangedListener {
        void onOrientationChanged(int orientation);
    }

    private final OnOrientationChangedListener listener;
    /**
     * -1 matches no snapped value, so the first known angle is always reported.
     */
    private int last = -1;

    public OrientationDetector(Context context, OnOrientationChangedListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public void onOrientationChanged(int degrees) {
        // An unknown angle, as when the device lies about flat, is dropped and last is kept.
        if (degrees == ORIENTATION_UNKNOWN) return;
        // Adding 45 rounds to the nearest quarter turn and % 4 folds 360 back to 0: 44 gives 0, 46
        // gives 90, and 350 gives 395/90 = 4, then 4 % 4 = 0.
        int snapped = ((degrees + 45) / 90 % 4) * 90;
        if (snapped != last) {
            last = snapped;
            listener.onOrientationChanged(snapped);
        }
    }
}
