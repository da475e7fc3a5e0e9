/*
 * Reports the status bar height and the usable window size in pixels for a Context. The status bar
 * height comes from the platform's status_bar_height dimension, falls back to the Activity
 * window's visible frame, and is cached in a static field shared by all callers. Window width and
 * height prefer the Activity's visible display frame. They fall back to the default display's
 * metrics when the context is not an Activity or reading the frame throws.
 */
package com.pelrilia.multiplatform.phone.product_leopardcamera.capture;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.DisplayMetrics;
import android.view.WindowManager;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="com-pelrilia-multiplatform-phone-product_leopardcamera", ExportJarName="unknown", Level="product", Product="多模态摄像头")
public class ImmersionUtils
{
  public static int FULL_SCREEN_HEIGHT = 0;
  public static int FULL_SCREEN_WIDTH = 0;
  /**
   * Cache for getStatusBarHeight; it starts at 0, so the first call always resolves it.
   */
  private static int STATUS_BAR_HEIGHT;
  public static ChangeQuickRedirect changeRedirect;

  public ImmersionUtils()
  {
    ChangeQuickRedirect redirect = changeRedirect;
    if (redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(redirect, "1");
      if (code != null)
      {
        code.afterSuper(this);
        return;
      }
    }
  }

  public static int getStatusBarHeight(Context context)
  {
    ChangeQuickRedirect redirect = changeRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(context, null, redirect, "2", Context.class, int.class);
      if (result.isSupported)
        return ((Integer)result.result).intValue();
    }
    // Values below 3 are treated as not yet resolved
    if (STATUS_BAR_HEIGHT < 3)
    {
      // Looks up the system dimension in the android package rather than in the app's own
      // resources.
      int identifier = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
      STATUS_BAR_HEIGHT = context.getResources().getDimensionPixelSize(identifier);
      // The frame fallback needs a window, so it only runs for an Activity context.
      if ((STATUS_BAR_HEIGHT < 3) && ((context instanceof Activity)))
      {
        try
        {
          Rect rect = new Rect();
          ((Activity)context).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
          // The top of the visible frame is where content starts below the status bar; a frame
          // starting at y 72 gives 72.
          STATUS_BAR_HEIGHT = rect.top;
        }
        catch (Throwable e)
        {
        }
      }
    }
    // A result still below 3 is not treated as final, so the next call tries again.
    return STATUS_BAR_HEIGHT;
  }

  public static int getWindowHeight(Context context)
  {
    ChangeQuickRedirect redirect = changeRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(context, null, redirect, "3", Context.class, int.class);
      if (result.isSupported)
        return ((Integer)result.result).intValue();
    }
    // An Activity reports its visible frame, which leaves out areas covered by system bars and can
    // be smaller than the display's heightPixels.
    if ((context instanceof Activity))
    {
      try
      {
        Rect rect = new Rect();
        ((Activity)context).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return rect.height();
      }
      catch (Throwable e)
      {
      }
    }
    // "window" is the value of Context.WINDOW_SERVICE, so this is the WindowManager, used for any
    // non-Activity context or after a failure above.
    WindowManager windowManager = (WindowManager)context.getSystemService("window");
    DisplayMetrics metrics = new DisplayMetrics();
    windowManager.getDefaultDisplay().getMetrics(metrics);
    return metrics.heightPixels;
  }

  public static int getWindowWidth(Context context)
  {
    ChangeQuickRedirect redirect = changeRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(context, null, redirect, "4", Context.class, int.class);
      if (result.isSupported)
        return ((Integer)result.result).intValue();
    }
    // Same order as getWindowHeight: the Activity's visible frame width first, then the display's
    // widthPixels.
    if ((context instanceof Activity))
    {
      try
      {
        Rect rect = new Rect();
        ((Activity)context).getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        return rect.width();
      }
      catch (Throwable e)
      {
      }
    }
    WindowManager windowManager = (WindowManager)context.getSystemService("window");
    DisplayMetrics metrics = new DisplayMetrics();
    windowManager.getDefaultDisplay().getMetrics(metrics);
    return metrics.widthPixels;
  }
}
