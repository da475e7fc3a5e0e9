/*
 * Passes a scroll progress value, received as a Float through the generic Callback interface, to
 * the scroll grid's height helper. After the update it compares the helper's left and right span
 * heights. When they differ, it runs the Runnable that the layout returns from access$800, if one
 * is set.
 */
package home.scrollgrid;

import com.alipay.android.phone.home.util.Callback;
import com.alipay.android.phone.home.widget.scrollview.ScrollGridLayout;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="unknown", Level="product", BundleName="android-phone-wallet-openplatformhome", Product=":android-phone-wallet-openplatformhome")
public class ProgressCallback
  implements Callback
{
  public static ChangeQuickRedirect changeQuickRedirect;
  public final ScrollGridLayout scrollGridLayout;
  
  public ProgressCallback(ScrollGridLayout paramScrollGridLayout)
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
  public void onResult(Object paramObject)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(paramObject, this, redirect, "1", Object.class, void.class).isSupported)) {
      return;
    }
    // The argument must be a Float, or the cast throws ClassCastException.
    Float progress = (Float)paramObject;
    // The progress is set first, so the height comparison below sees values computed from this
    // progress.
    ScrollGridLayout.access$200(this.scrollGridLayout).setProgress(progress);
    // The runnable runs only when the two heights differ (for example, left 120 and right 80) and
    // access$800 returns non-null. Equal heights skip it.
    if ((ScrollGridLayout.access$200(this.scrollGridLayout).getLeftSpanHeight() != ScrollGridLayout.access$200(this.scrollGridLayout).getRightSpanHeight())
      && (ScrollGridLayout.access$800(this.scrollGridLayout) != null)) {
      ScrollGridLayout.access$800(this.scrollGridLayout).run();
    }
  }
}
