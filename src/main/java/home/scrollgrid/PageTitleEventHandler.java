/*
 * Page-title event listener for GridNavigatorAdapter that is bound to one ScrollGridLayout. Its
 * body is just the constructor, which stores that layout or, when the redirect hook supplies
 * constructor code, takes the field from that code.
 */
package home.scrollgrid;

import com.alipay.android.phone.home.homegrid.GridNavigatorAdapter;
import com.alipay.android.phone.home.widget.scrollview.ScrollGridLayout;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="unknown", Level="product", BundleName="android-phone-wallet-openplatformhome", Product=":android-phone-wallet-openplatformhome")
public class PageTitleEventHandler
  implements GridNavigatorAdapter.PageTitleEventListener
{
  public static ChangeQuickRedirect changeQuickRedirect;
  public final ScrollGridLayout scrollGridLayout;
  
  public PageTitleEventHandler(ScrollGridLayout paramScrollGridLayout)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { paramScrollGridLayout });
      // When the hook returns constructor code, the final field comes from its field 0 and the
      // argument is not used.
      if (code != null)
      {
        this.scrollGridLayout = (ScrollGridLayout)code.getFieldValue(0);
        code.afterSuper(this);
        return;
      }
    }
    this.scrollGridLayout = paramScrollGridLayout;
  }
}
