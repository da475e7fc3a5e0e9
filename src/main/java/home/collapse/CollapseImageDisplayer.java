/*
 * Puts a loaded drawable into the target view for a home-grid view holder and logs the holder's
 * current page. The constructor keeps the holder, or takes it from the patch proxy's
 * ConstructorCode when one is returned. display does nothing unless it gets a drawable and the
 * target is an ImageView, so a null drawable leaves the view's existing image in place.
 */
package home.collapse;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;

import com.alipay.android.phone.home.homegrid.viewholder.HomeMoreViewHolder;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.APDisplayer;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="unknown", Level="product", BundleName="android-phone-wallet-openplatformhome", Product=":android-phone-wallet-openplatformhome")
public class CollapseImageDisplayer
  implements APDisplayer
{
  public static ChangeQuickRedirect quickRedirect;
  public final HomeMoreViewHolder viewHolder;
  
  public CollapseImageDisplayer(HomeMoreViewHolder paramHomeMoreViewHolder)
  {
    ChangeQuickRedirect redirect = quickRedirect;
    if (redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { paramHomeMoreViewHolder });
      if (code != null)
      {
        this.viewHolder = (HomeMoreViewHolder)code.getFieldValue(0);
        code.afterSuper(this);
        return;
      }
    }
    this.viewHolder = paramHomeMoreViewHolder;
  }
  
  @Override
  public void display(View paramView, Drawable paramDrawable, String paramString)
  {
    // Arguments first, then their types, then the return type
    if ((quickRedirect != null) && (PatchProxy.proxy(new Object[] { paramView, paramDrawable, paramString, View.class, Drawable.class, String.class, void.class }, this, quickRedirect, "1").isSupported)) {
      return;
    }
    // Both checks guard the cast below: a null drawable, or a target that is a plain View rather
    // than an ImageView, is ignored without any log.
    if ((paramDrawable != null) && ((paramView instanceof ImageView)))
    {
      // paramString is only logged; it is concatenated as given, so a null prints as "null".
      HomeLoggerUtils.debug("HomeMoreViewHolder", "showMoreCollapseAnim display startMoreRecentAnim s=" + paramString + ",currentPage = " + this.viewHolder.currentPage);
      ((ImageView)paramView).setImageDrawable(paramDrawable);
    }
  }
}
