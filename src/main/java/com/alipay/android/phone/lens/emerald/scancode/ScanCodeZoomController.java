/*
 * Reads the camera's current and maximum zoom ratios from the MMCameraBizService it is given at
 * construction. Each getter queries the service's parameters by key on every call, and when the
 * value is not a Float it logs a warning and returns 0.
 */
package com.alipay.android.phone.lens.emerald.scancode;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.multiplatform.phone.mmcamera.MMCameraBizService;
import com.alipay.multiplatform.phone.mmcamera.MMCameraExportParam;

@MpaasClassInfo(
      ExportJarName = "unknown",
      BundleName = "multiplatform-phone-product_lens",
      Level = "product",
      Product = ":multiplatform-phone-product_lens")
public final class ScanCodeZoomController {

   // hot-patch redirect; when set, a patch may take over any method below
   public static ChangeQuickRedirect changeQuickRedirect;
   public float maxZoom;
   public float currentZoom;
   public MMCameraBizService cameraService;

   /**
    * cameraService must be non-null, because both getters dereference it without a check.
    */
   public ScanCodeZoomController(MMCameraBizService cameraService) {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{cameraService});
         if (code != null) {
            code.afterSuper(this);
            return;
         }
      }
      this.maxZoom = -1.0F;
      this.currentZoom = 0.0F;
      this.cameraService = cameraService;
   }

   /**
    * Passes on whatever Float the service holds under KEY_CURRENT_ZOOM, with no range check
    * against the maximum.
    */
   public final float getCurrentZoomRatio() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", float.class);
         if (result.isSupported) {
            return (Float) result.result;
         }
      }
      Object valueObj = this.cameraService.getCameraParams(MMCameraExportParam.KEY_CURRENT_ZOOM);
      // instanceof rejects null and every other boxed type alike, so an Integer 2 or a Double 2.0
      // both log a warning and return 0.0, the same value as a real zero reading.
      if(valueObj instanceof Float) {
         return ((Float)valueObj).floatValue();
      } else {
         LogCatLog.w("ScanCodeZoomController", "getCurrentZoomRatio, invalid value=" + valueObj);
         return 0.0F;
      }
   }

   /**
    * Same lookup and fallback as getCurrentZoomRatio, using KEY_MAX_ZOOM; a result of 0.0 means
    * either that the service reported 0 or that the value was missing or not a Float.
    */
   public final float getMaxZoomRatio() {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if (redirect != null) {
         PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", float.class);
         if (result.isSupported) {
            return (Float) result.result;
         }
      }
      Object valueObj = this.cameraService.getCameraParams(MMCameraExportParam.KEY_MAX_ZOOM);
      if(valueObj instanceof Float) {
         return ((Float)valueObj).floatValue();
      } else {
         LogCatLog.w("ScanCodeZoomController", "getMaxZoomRatio, invalid value=" + valueObj);
         return 0.0F;
      }
   }
}
