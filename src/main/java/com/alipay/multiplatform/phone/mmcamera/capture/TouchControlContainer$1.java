/*
 * Connects a WheelZoomView to the container's mZoomController. Wheel changes are written into the
 * controller, and the wheel reads the current and maximum zoom ratios back from it. Each method
 * first offers the call to a redirect under its own id, 1 to 4, and uses the redirect's result
 * when it reports support.
 */
package com.alipay.multiplatform.phone.mmcamera.capture;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_multimodalcamera", ExportJarName = "unknown", Level = "product", Product = "多模态摄像头")
public class TouchControlContainer$1 implements WheelZoomView.ZoomCallback {
    public static ChangeQuickRedirect patchRedirect;
    final TouchControlContainer this$0;

    public TouchControlContainer$1(TouchControlContainer touchControlContainer) {
        if (patchRedirect != null) {
            ConstructorCode redirect = PatchProxy.proxy(patchRedirect, "0", new Object[]{touchControlContainer});
            if (redirect != null) {
                this.this$0 = (TouchControlContainer) redirect.getFieldValue(0);
                redirect.afterSuper(this);
                return;
            }
        }
        this.this$0 = touchControlContainer;
    }

    @Override // com.alipay.multiplatform.phone.mmcamera.capture.WheelZoomView.ZoomCallback
    public void onSingleTapUp(int i, int i2) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{Integer.valueOf(i), Integer.valueOf(i2), Integer.TYPE, Integer.TYPE, Void.TYPE}, this, patchRedirect, "1").isSupported) {
            // Taps on the zoom wheel are ignored.
        }
    }

    @Override // com.alipay.multiplatform.phone.mmcamera.capture.WheelZoomView.ZoomCallback
    public void onZoomChanged(float f, boolean z) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{Float.valueOf(f), Boolean.valueOf(z), Float.TYPE, Boolean.TYPE, Void.TYPE}, this, patchRedirect, "2").isSupported) {
            // When the flag is true, reset runs before setWheelScrollZoom, so the wheel value is
            // the last thing written to the controller. When the flag is false, only the value is
            // set.
            if (z) {
                this.this$0.mZoomController.reset();
            }
            this.this$0.mZoomController.setWheelScrollZoom(f);
        }
    }

    @Override // com.alipay.multiplatform.phone.mmcamera.capture.WheelZoomView.ZoomCallback
    public float retrieveCurrentZoomRatio() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, patchRedirect, "3", Float.TYPE);
            if (proxy.isSupported) {
                // The redirect's result is held as an object, so it is cast to Float and unboxed.
                return ((Float) proxy.result).floatValue();
            }
        }
        // The ratio comes straight from the controller, with no clamping or caching here.
        return this.this$0.mZoomController.getCurrentZoomRatio();
    }

    @Override // com.alipay.multiplatform.phone.mmcamera.capture.WheelZoomView.ZoomCallback
    public float retrieveMaxZoomRatio() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, patchRedirect, "4", Float.TYPE);
            if (proxy.isSupported) {
                return ((Float) proxy.result).floatValue();
            }
        }
        // The maximum is read on each call, so a change in the controller is seen on the next
        // query.
        return this.this$0.mZoomController.getMaxZoomRatio();
    }
}
