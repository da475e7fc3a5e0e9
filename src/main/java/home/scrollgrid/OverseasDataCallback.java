/*
 * Reacts to a new OverseasData result by resizing the scroll grid it was built for. The span count
 * always follows maxRows and the height helper's last height is cleared, then one of two paths
 * runs. With fold grid enabled, it syncs the pager snap helper's rows, stores the data on the
 * layout, sizes the view cache to one page, clamps the current page to the new page count and
 * jumps there, then posts a ScrollGridRefreshTask. Otherwise, it sizes the cache for five columns
 * and passes the left and right row counts to the height helper.
 */
package home.scrollgrid;

import android.view.ViewGroup;

import com.alipay.android.phone.home.homegrid.pagegrid.GridPagerSnapHelper;
import com.alipay.android.phone.home.homegrid.pagegrid.GridPagerUtils;
import com.alipay.android.phone.home.util.Callback;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.widget.scrollview.OverseasDataHelper;
import com.alipay.android.phone.home.widget.scrollview.PageLinearSnapHelper;
import com.alipay.android.phone.home.widget.scrollview.ScrollGridLayout;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(ExportJarName="unknown", Level="product", BundleName="android-phone-wallet-openplatformhome", Product=":android-phone-wallet-openplatformhome")
public class OverseasDataCallback
  implements Callback
{
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Every update in onResult acts on this layout, mostly through its access$ methods.
   */
  public final ScrollGridLayout scrollGridLayout;
  
  public OverseasDataCallback(ScrollGridLayout paramScrollGridLayout)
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
    // The cast expects this callback to receive only OverseasData; any other type throws
    // ClassCastException.
    OverseasDataHelper.OverseasData localOverseasData = (OverseasDataHelper.OverseasData)paramObject;
    HomeLoggerUtils.debug("OverseasDataHelper", "setSpanCount:" + localOverseasData);
    ScrollGridLayout.access$000(this.scrollGridLayout).setSpanCount(localOverseasData.maxRows);
    ScrollGridLayout.access$100(this.scrollGridLayout);
    ScrollGridLayout.access$200(this.scrollGridLayout).clearLastHeight();
    if (GridPagerUtils.isFoldGridEnable())
    {
      ScrollGridLayout layout = this.scrollGridLayout;
      PageLinearSnapHelper snapHelper = layout.snapHelper;
      // Only a GridPagerSnapHelper tracks rows; other PageLinearSnapHelper kinds skip this step.
      if ((snapHelper instanceof GridPagerSnapHelper)) {
        ((GridPagerSnapHelper)snapHelper).rows = localOverseasData.maxRows;
      }
      ScrollGridLayout.access$302(layout, localOverseasData);
      ScrollGridLayout cacheLayout = this.scrollGridLayout;
      // The cache holds one page of views: maxRows 2 with a grid width of 5 gives 10.
      cacheLayout.recyclerView.setItemViewCacheSize(localOverseasData.maxRows * ScrollGridLayout.access$400(cacheLayout).getmGridWidth());
      ScrollGridLayout pageLayout = this.scrollGridLayout;
      int currentPage = pageLayout.snapHelper.currentPage;
      int pageCount = pageLayout.adapter.getPageCount();
      // the current page may no longer exist after the row count changed
      if (currentPage >= pageCount) {
        // For example, page 3 with only 3 pages left becomes page 2; with a pageCount of 0 this
        // gives -1.
        currentPage = pageCount - 1;
      }
      ScrollGridLayout snapLayout = this.scrollGridLayout;
      // The snap helper gets the new total before scrollToPage runs, so the jump uses the updated
      // page count.
      snapLayout.snapHelper.pageCount = pageCount;
      ScrollGridLayout.access$500(snapLayout, currentPage);
      this.scrollGridLayout.snapHelper.scrollToPage(true, currentPage);
      ViewGroup recyclerView = this.scrollGridLayout.recyclerView;
      ScrollGridRefreshTask gridRefreshTask = new ScrollGridRefreshTask(this);
      DexAOPEntry.java_lang_Runnable_newInstance_Created(gridRefreshTask);
      // Posting queues the refresh on the view's message queue, so it runs after the current work,
      // including the page jump.
      recyclerView.post(gridRefreshTask);
      return;
    }
    // The non-fold path sizes the cache as maxRows times five; for example, 3 rows keep 15 views.
    this.scrollGridLayout.recyclerView.setItemViewCacheSize(localOverseasData.maxRows * 5);
    ScrollGridLayout.access$200(this.scrollGridLayout).setRelativeHeight(localOverseasData.leftRowCount, localOverseasData.rightRowCount);
    // A true access$600 flag is reset here, so it holds only until the first non-fold result.
    if (ScrollGridLayout.access$600(this.scrollGridLayout)) {
      ScrollGridLayout.access$602(this.scrollGridLayout, false);
    }
  }
}
