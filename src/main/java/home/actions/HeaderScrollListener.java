/*
 * Forwards vertical scroll updates to the head view it was built with. Each onScroll passes the
 * float to HomeHeadV2View.access$1800 and then calls HomeHeadV2View._access$1500 on the same view.
 * Both booleans reach only the redirect arguments and play no part in the normal path.
 */
package home.actions;

import com.alipay.android.phone.home.homegrid.pagegrid.ScrollCallback;
import com.alipay.android.phone.home.homeheader.HomeHeadV2View;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="android-phone-wallet-openplatformhome", ExportJarName="unknown", Level="product", Product=":android-phone-wallet-openplatformhome")
public class HeaderScrollListener
  implements ScrollCallback
{
  public static ChangeQuickRedirect redirectTarget;
  public final HomeHeadV2View headView;
  
  public HeaderScrollListener(HomeHeadV2View paramHomeHeadV2View)
  {
    ChangeQuickRedirect redirect = redirectTarget;
    if (redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { paramHomeHeadV2View });
      if (code != null)
      {
        this.headView = ((HomeHeadV2View)code.getFieldValue(0));
        code.afterSuper(this);
        return;
      }
    }
    this.headView = paramHomeHeadV2View;
  }
  
  @Override
  public void onScroll(float paramFloat, boolean paramBoolean1, boolean paramBoolean2)
  {
    ChangeQuickRedirect redirect = redirectTarget;
    if (redirect != null)
    {
      // The array holds the three arguments, then their types, then void.class as the return type.
      Object[] args = new Object[] { paramFloat, paramBoolean1, paramBoolean2, float.class, boolean.class, boolean.class, void.class };
      if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
        return;
      }
    }
    // The float goes to access$1800 before _access$1500 runs, so the second call sees any state
    // that the first one set.
    HomeHeadV2View.access$1800(this.headView, paramFloat);
    HomeHeadV2View._access$1500(this.headView);
  }
}
