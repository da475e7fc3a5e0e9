/*
 * Drives a RecyclerView smooth scroll toward a target position and, once the target view is laid
 * out, retargets the scroll so the view ends where the SnapHelper wants it. The base scroller asks
 * computeScrollVectorForPosition for a direction, which is delegated only to a
 * ScrollGridLayoutManager. calculateSpeedPerPixel sets the pace from screen density. onTargetFound
 * then asks the snap helper for the remaining distance and replaces the pending action. Each
 * method first offers its call to the static changeQuickRedirect hook and returns the hook's
 * result when it is supported.
 */
package home.scrollgrid;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.view.View;

import com.alipay.android.phone.home.homegrid.scrollgrid.ScrollGridLayoutManager;
import com.alipay.android.phone.home.widget.scrollview.SnapHelper;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import widget.scroller.BaseSmoothScroller;

@MpaasClassInfo(ExportJarName="unknown", Level="product", BundleName="android-phone-wallet-openplatformhome", Product=":android-phone-wallet-openplatformhome")
public class GridSmoothScroller
  extends BaseSmoothScroller
{
  /**
   * Static hook shared by all instances; when non-null, each method passes its arguments to
   * PatchProxy and skips its own body if the result reports isSupported.
   */
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Used only to decide the scroll direction; any LayoutManager may be stored, but only a
   * ScrollGridLayoutManager yields a vector.
   */
  public final RecyclerView.LayoutManager layoutManager;
  /**
   * Supplies the RecyclerView and the snap distance used in onTargetFound.
   */
  public final SnapHelper snapHelper;
  
  public GridSmoothScroller(SnapHelper paramSnapHelper, Context paramContext, RecyclerView.LayoutManager paramLayoutManager)
  {
    super(paramContext);
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { paramSnapHelper, paramContext, paramLayoutManager });
      // When the hook returns constructor code, both final fields are read from it (0 is
      // layoutManager, 1 is snapHelper) and the arguments are not used.
      if (code != null)
      {
        this.layoutManager = (RecyclerView.LayoutManager)code.getFieldValue(0);
        this.snapHelper = (SnapHelper)code.getFieldValue(1);
        code.afterSuper(this);
        return;
      }
    }
    this.snapHelper = paramSnapHelper;
    this.layoutManager = paramLayoutManager;
  }
  
  @Override
  public float calculateSpeedPerPixel(DisplayMetrics paramDisplayMetrics)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(paramDisplayMetrics, this, redirect, "1", DisplayMetrics.class, float.class);
      if (result.isSupported) {
        return ((Float)result.result).floatValue();
      }
    }
    // The time per pixel falls as density rises, so a swipe covers about the same physical
    // distance in the same time: 160 dpi gives 100 / 160 = 0.625, and 480 dpi gives about 0.208.
    return 100.0F / paramDisplayMetrics.densityDpi;
  }
  
  @Override
  public PointF computeScrollVectorForPosition(int paramInt)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(Integer.valueOf(paramInt), this, redirect, "2", int.class, PointF.class);
      if (result.isSupported) {
        return (PointF)result.result;
      }
    }
    if ((this.layoutManager instanceof ScrollGridLayoutManager)) {
      return ((ScrollGridLayoutManager)this.layoutManager).computeScrollVectorForPosition(paramInt);
    }
    // Other layout managers get no direction vector.
    return null;
  }
  
  @Override
  public void onTargetFound(View paramView, RecyclerView.State paramState, RecyclerView.SmoothScroller.Action paramAction)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      Object[] args = new Object[7];
      args[0] = paramView;
      args[3] = View.class;
      args[1] = paramState;
      args[4] = RecyclerView.State.class;
      args[2] = paramAction;
      args[5] = RecyclerView.SmoothScroller.Action.class;
      args[6] = void.class;
      if (PatchProxy.proxy(args, this, redirect, "3").isSupported) {
        return;
      }
    }
    SnapHelper localSnapHelper = this.snapHelper;
    // If the snap helper has no RecyclerView yet, no snap distance can be measured, so the action
    // is left as the base scroller set it.
    RecyclerView localRecyclerView = localSnapHelper.recyclerView;
    if (localRecyclerView != null)
    {
      // distances holds {dx, dy} from the target view to its snapped spot. It is measured with the
      // RecyclerView's current layout manager, not the stored field.
      int[] distances = localSnapHelper.calculateDistanceToFinalSnap(localRecyclerView.getLayoutManager(), paramView);
      int dx = distances[0];
      int dy = distances[1];
      // The duration is based on the larger axis; for example, dx = -300 and dy = 40 give 300 px.
      int time = calculateTimeForDeceleration(Math.max(Math.abs(dx), Math.abs(dy)));
      // Only a positive time updates the action; otherwise the action stays unchanged.
      if (time > 0) {
        // Uses the base scroller's decelerate interpolator, so the scroll slows as it reaches the
        // snap point.
        paramAction.update(dx, dy, time, this.mDecelerateInterpolator);
      }
    }
  }
}
