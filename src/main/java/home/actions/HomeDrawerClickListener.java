/*
 * Click handler that opens the drawer of the home view held by the header's access$1400 object. It
 * does nothing when that object or its home view is null. onClick, __onClick_stub and
 * __onClick_stub_private each offer the call to changeQuickRedirect first, using the keys "3", "1"
 * and "2". Subclasses skip the proxy and run the private body directly.
 */
package home.actions;

import android.view.View;

import com.alipay.android.phone.home.homeheader.HomeHeadV2View;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Listener that opens the home drawer when its view is clicked. The click goes through the
 * DexAOPEntry proxy and then the private body, unless changeQuickRedirect reports the call as handled.
 */
@MpaasClassInfo(ExportJarName="unknown", Level="product", Product=":android-phone-wallet-openplatformhome", BundleName="android-phone-wallet-openplatformhome")
public class HomeDrawerClickListener
  implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub
{
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * This is the header whose access$1400 result supplies the home view to open.
   */
  public final HomeHeadV2View homeHeadView;
  
  public HomeDrawerClickListener(HomeHeadV2View paramHomeHeadV2View)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      // If PatchProxy returns a ConstructorCode, the header comes from its slot 0 instead of the
      // argument.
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
  
  private void __onClick_stub_private(View paramView)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(paramView, this, redirect, "2", View.class, void.class).isSupported)) {
      return;
    }
    // access$1400 is called again at each step rather than stored, so each null check and the
    // openDrawer call read it afresh.
    if (HomeHeadV2View.access$1400(this.homeHeadView) != null)
    {
      // If there is no home view, the click ends silently without opening anything.
      if (HomeHeadV2View.access$1400(this.homeHeadView).getHomeV2View() == null) {
        return;
      }
      HomeHeadV2View.access$1400(this.homeHeadView).getHomeV2View().openDrawer();
    }
  }
  
  @Override
  public void __onClick_stub(View paramView)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(paramView, this, redirect, "1", View.class, void.class).isSupported)) {
      return;
    }
    __onClick_stub_private(paramView);
  }
  
  @Override
  public void onClick(View paramView)
  {
    try
    {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if ((redirect != null) && (PatchProxy.proxy(paramView, this, redirect, "3", View.class, void.class).isSupported)) {
        return;
      }
      // Subclasses bypass the DexAOPEntry proxy and run the private body directly.
      if (getClass() != HomeDrawerClickListener.class)
      {
        __onClick_stub_private(paramView);
        return;
      }
      DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(HomeDrawerClickListener.class, this, paramView);
    }
    catch (Throwable undeclared$)
    {
      // rethrow$ lets a checked throwable leave onClick unchanged.
      throw rethrow$(undeclared$);
    }
  }
  
  // Rethrows any throwable without declaring it.
  private static <T extends Throwable> RuntimeException rethrow$(Throwable thrown) throws T
  {
    throw (T)thrown;
  }
}
