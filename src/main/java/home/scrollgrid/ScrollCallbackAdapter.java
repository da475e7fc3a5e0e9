/*
 * Forwards each page-scroll event from ScrollCallback to the scroll grid. The float offset first
 * goes to the layout's access$500. The full event, including both flags, is then passed unchanged
 * to the listener returned by access$700, if one is set. OverseasDataCallback calls the same
 * access$500 with a page index after a row change.
 */
package home.scrollgrid;

import com.alipay.android.phone.home.homegrid.pagegrid.ScrollCallback;
import com.alipay.android.phone.home.widget.scrollview.ScrollGridLayout;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="unknown", Level="product", BundleName="android-phone-wallet-openplatformhome", Product=":android-phone-wallet-openplatformhome")
public class ScrollCallbackAdapter
  implements ScrollCallback
{
  public static ChangeQuickRedirect changeQuickRedirect;
  public final ScrollGridLayout scrollGridLayout;
  
  public ScrollCallbackAdapter(ScrollGridLayout paramScrollGridLayout)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { paramScrollGridLayout });
      if (code != null)
      {
        this.scrollGridLayout = (ScrollGridLayout)code.getFieldValue(0);
        code.afterSuper(this);
        return;
      }
    }
    this.scrollGridLayout = paramScrollGridLayout;
  }
  
  @Override
  public void onScroll(float paramFloat, boolean paramBoolean1, boolean paramBoolean2)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      Object[] args = new Object[7];
      // The hook receives the values in slots 0–2, their types in 3–5 and the void return type in
      // 6.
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
    // The layout is updated before the listener is notified, so the listener runs after the layout
    // has this offset.
    ScrollGridLayout.access$500(this.scrollGridLayout, paramFloat);
    // The listener is optional; when it is null, forwarding is skipped.
    if (ScrollGridLayout.access$700(this.scrollGridLayout) != null) {
      ScrollGridLayout.access$700(this.scrollGridLayout).onScroll(paramFloat, paramBoolean1, paramBoolean2);
    }
  }
}
