/*
 * Pinch-scale callback for ZoomImageView. Each scale step is passed to the view's scale method.
 * When the pinch ends, the view's scaleEnd runs first, and then the extra listener's onScaleEnd,
 * if a listener is set.
 */
package com.pelrilia.leopard.chat.widget;

import android.view.ScaleGestureDetector;

import com.alipay.mobile.framework.MpaasClassInfo;
import com.pelrilia.leopard.utils.LoggerUtils;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "api", Level = "product", Product = "默认业务")
public class ZoomImageView$1 extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final ZoomImageView zoomImageView;

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        LoggerUtils.i("LP_ZoomImageView", "onScale");
        zoomImageView.scale(detector);
        // Returning true tells ScaleGestureDetector the step was consumed, so the next factor is
        // measured from this event rather than from the start of the pinch.
        return true;
    }

    @Override
    public void onScaleEnd(ScaleGestureDetector detector) {
        LoggerUtils.i("LP_ZoomImageView", "onScaleEnd");
        zoomImageView.scaleEnd(detector);
        if (ZoomImageView.getOnExtraListener(zoomImageView) != null) {
            ZoomImageView.getOnExtraListener(zoomImageView).onScaleEnd();
        }
    }

    public ZoomImageView$1(ZoomImageView view) {
        super();
        zoomImageView = view;
    }
}
