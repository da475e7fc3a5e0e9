/*
 * Scroll callback that ignores its offset and direction arguments and, on every scroll event,
 * calls HomeHeadV2View._access$1500 on the header it was built with. It skips that call only when
 * changeQuickRedirect handles it.
 */
package home.actions;

import com.alipay.android.phone.home.homegrid.pagegrid.ScrollCallback;
import com.alipay.android.phone.home.homeheader.HomeHeadV2View;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="unknown", Level="product", Product=":android-phone-wallet-openplatformhome", BundleName="android-phone-wallet-openplatformhome")
public class HomeScrollCallback
  implements ScrollCallback
{
  public static ChangeQuickRedirect changeQuickRedirect;
  
  /**
   * The header is fixed at construction, and every scroll event is forwarded to it.
   */
  public final HomeHeadV2View homeHeadView;
  
  public HomeScrollCallback(HomeHeadV2View paramHomeHeadV2View)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      // A ConstructorCode from PatchProxy supplies the header from slot 0 instead of the argument.
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { paramHomeHeadV2View });
      if (code != null)
      {
        this.homeHeadView = (HomeHeadV2View)code.getFieldValue(0);
        code.afterSuper(this);
        return;
      }
    }
    this.homeHeadView = paramHomeHeadV2View;
  }
  
  @Override
  public void onScroll(float paramFloat, boolean paramBoolean1, boolean paramBoolean2)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      // Slots 0-2 hold the float and the two booleans, slots 3-5 their types and slot 6 the return
      // type.
      Object[] args = new Object[7];
      args[0] = paramFloat;
      args[3] = float.class;
      args[1] = paramBoolean1;
      args[4] = boolean.class;
      args[2] = paramBoolean2;
      args[5] = boolean.class;
      args[6] = void.class;
      if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
        return;
      }
    }
    // All three arguments are dropped, so the header gets the same call whatever the scroll amount
    // or direction.
    HomeHeadV2View._access$1500(this.homeHeadView);
  }
}
