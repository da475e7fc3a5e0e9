/*
 * Adds the favorite app id held by a home-grid view holder to log events. The constructor keeps
 * the holder, or takes it from the patch proxy's ConstructorCode when a redirect is installed and
 * returns one. OnEvent reads the holder each time an event fires, so the id is whatever the holder
 * holds at that moment.
 */
package home.collapse;

import com.alipay.android.phone.home.homegrid.viewholder.HomeMoreViewHolder;
import com.alipay.android.phone.torchlog.core.treecontext.LogEvent;
import com.alipay.android.phone.torchlog.core.treecontext.OnEventListener;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="unknown", Level="product", BundleName="android-phone-wallet-openplatformhome", Product=":android-phone-wallet-openplatformhome")
public class AppidFavoriteLogListener
  implements OnEventListener<Object>
{
  public static ChangeQuickRedirect quickRedirect;
  public final HomeMoreViewHolder viewHolder;
  
  public AppidFavoriteLogListener(HomeMoreViewHolder paramHomeMoreViewHolder)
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
  public void OnEvent(LogEvent<Object> paramLogEvent)
  {
    // When a patch redirect is installed and reports the call as supported, the patched code has
    // handled the event and this body is skipped.
    if ((quickRedirect != null) && (PatchProxy.proxy(paramLogEvent, this, quickRedirect, "1", LogEvent.class, void.class).isSupported)) {
      return;
    }
    paramLogEvent.setMultiTimes(true);
    // favoriteAppInfo must be non-null whenever an event fires, since it is dereferenced here on
    // every call.
    paramLogEvent.addExtParam("appid_favorite", this.viewHolder.favoriteAppInfo.appId);
  }
}
