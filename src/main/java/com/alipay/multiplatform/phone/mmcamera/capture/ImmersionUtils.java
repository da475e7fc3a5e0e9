/*
 * Static helper that finds and caches the status bar height in pixels. It reads the platform
 * status_bar_height dimension and, when that gives less than 3 px and the context is an Activity,
 * uses the top of the window's visible display frame instead. FULL_SCREEN_WIDTH and
 * FULL_SCREEN_HEIGHT are public static ints that this class never sets.
 */
package com.alipay.multiplatform.phone.mmcamera.capture;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_multimodalcamera", ExportJarName = "unknown", Level = "product", Product = "多模态摄像头")
public class ImmersionUtils {
  public static int FULL_SCREEN_HEIGHT;
  
  public static int FULL_SCREEN_WIDTH;
  
  /**
   * Cache shared by all calls; any value below 3 counts as not yet found, so the lookup repeats on
   * each call until 3 or more is stored.
   */
  private static int STATUS_BAR_HEIGHT = 0;
  
  public static ChangeQuickRedirect changeQuickRedirect;
  
  public ImmersionUtils() {
    ChangeQuickRedirect changeQuickRedirect = ImmersionUtils.changeQuickRedirect;
    if (changeQuickRedirect != null) {
      ConstructorCode constructorCode = PatchProxy.proxy(changeQuickRedirect, "1");
      if (constructorCode != null) {
        constructorCode.afterSuper(this);
        return;
      } 
    } 
  }
  
  public static int getStatusBarHeight(Context paramContext) {
    ChangeQuickRedirect changeQuickRedirect = ImmersionUtils.changeQuickRedirect;
    if (changeQuickRedirect != null) {
      PatchProxyResult patchProxyResult = PatchProxy.proxy(paramContext, null, changeQuickRedirect, "2", Context.class, int.class);
      if (patchProxyResult.isSupported)
        return ((Integer)patchProxyResult.result).intValue(); 
    } 
    if (STATUS_BAR_HEIGHT < 3) {
      // An identifier of 0 means the dimension was not found, and getDimensionPixelSize then
      // throws Resources.NotFoundException, which this method does not catch.
      int i = paramContext.getResources().getIdentifier("status_bar_height", "dimen", "android");
      STATUS_BAR_HEIGHT = paramContext.getResources().getDimensionPixelSize(i);
      // Fall back to the visible window frame when the resource gives no usable height.
      if (STATUS_BAR_HEIGHT < 3 && paramContext instanceof Activity)
        try {
          Rect rect = new Rect();
          ((Activity)paramContext).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
          // rect.top is the top offset of the visible frame; any throwable from this fallback is
          // swallowed, leaving the resource value in place.
          STATUS_BAR_HEIGHT = rect.top;
        } catch (Throwable throwable) {} 
    } 
    // A value below 3 is still returned, such as 0 when both sources give nothing, and the next
    // call tries the lookup again.
    return STATUS_BAR_HEIGHT;
  }
}
