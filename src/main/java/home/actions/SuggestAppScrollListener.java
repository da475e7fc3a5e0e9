/*
 * Scroll listener that waits for a real scroll of a RecyclerView to come to rest, then asks
 * SuggestAppV3View to show its guide. onScrolled sets the first slot of the scrollPending array,
 * which the listener shares with its creator. onScrollStateChanged acts on that flag once the
 * RecyclerView becomes idle, passing the app list, recommendation info and app captured at
 * construction to postShowGuide.
 */
package home.actions;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;

import com.alipay.android.phone.home.data.model.HRecommendAppV2Info;
import com.alipay.android.phone.home.homeheader.SuggestAppV3View;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.service.ext.openplatform.app.App;

import java.util.List;

@MpaasClassInfo(ExportJarName="unknown", Level="product", Product=":android-phone-wallet-openplatformhome", BundleName="android-phone-wallet-openplatformhome")
public class SuggestAppScrollListener
  extends RecyclerView.OnScrollListener
{
  public static ChangeQuickRedirect changeQuickRedirect;
  
  public final App app;
  
  public final List appList;
  
  public final HRecommendAppV2Info recommendInfo;
  
  /**
   * This is a one-element array, so the creator sees the same flag; only index 0 is read or
   * written here, and the array must not be empty.
   */
  public final boolean[] scrollPending;
  
  public final SuggestAppV3View suggestView;
  
  public SuggestAppScrollListener(SuggestAppV3View paramSuggestAppV3View, boolean[] paramArrayOfBoolean, List paramList, HRecommendAppV2Info paramHRecommendAppV2Info, App paramApp)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { paramSuggestAppV3View, paramArrayOfBoolean, paramList, paramHRecommendAppV2Info, paramApp });
      if (code != null)
      {
        // A ConstructorCode supplies the fields in a different order from the constructor's
        // arguments: the flag array, list, info, app and then the view.
        this.scrollPending = (boolean[])code.getFieldValue(0);
        this.appList = (List)code.getFieldValue(1);
        this.recommendInfo = (HRecommendAppV2Info)code.getFieldValue(2);
        this.app = (App)code.getFieldValue(3);
        this.suggestView = (SuggestAppV3View)code.getFieldValue(4);
        code.afterSuper(this);
        return;
      }
    }
    this.suggestView = paramSuggestAppV3View;
    this.scrollPending = paramArrayOfBoolean;
    this.appList = paramList;
    this.recommendInfo = paramHRecommendAppV2Info;
    this.app = paramApp;
  }
  
  @Override
  public void onScrollStateChanged(@NonNull RecyclerView paramRecyclerView, int paramInt)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      Object[] args = new Object[5];
      args[0] = paramRecyclerView;
      args[2] = RecyclerView.class;
      args[1] = paramInt;
      args[3] = int.class;
      args[4] = void.class;
      if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
        return;
      }
    }
    // State 0 is RecyclerView.SCROLL_STATE_IDLE. The dragging and settling states do nothing here,
    // so a fling triggers the guide only once it finally stops.
    super.onScrollStateChanged(paramRecyclerView, paramInt);
    // Once scrolling has stopped after a real scroll, detach and trigger the pending guide.
    if ((paramInt == 0) && (this.scrollPending[0]))
    {
      // The listener is detached and the flag cleared before postShowGuide runs, so the update fires
      // at most once for this listener.
      paramRecyclerView.removeOnScrollListener(this);
      this.scrollPending[0] = false;
      // The guide receives the values captured at construction, not anything read from the
      // RecyclerView.
      this.suggestView.postShowGuide(this.appList, this.recommendInfo, this.app);
    }
  }
  
  @Override
  public void onScrolled(@NonNull RecyclerView paramRecyclerView, int paramInt1, int paramInt2)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      Object[] args = new Object[7];
      args[0] = paramRecyclerView;
      args[3] = RecyclerView.class;
      args[1] = paramInt1;
      args[4] = int.class;
      args[2] = paramInt2;
      args[5] = int.class;
      args[6] = void.class;
      if (PatchProxy.proxy(args, this, redirect, "2").isSupported) {
        return;
      }
    }
    // RecyclerView also calls onScrolled with both deltas zero when a layout pass changes the
    // visible range. Returning here means a layout alone never counts as a scroll.
    if ((paramInt1 == 0) && (paramInt2 == 0)) {
      return;
    }
    // Any non-zero movement on either axis, for example dx=0 and dy=-12, sets the flag. It stays
    // set until the next idle state clears it.
    this.scrollPending[0] = true;
  }
}
