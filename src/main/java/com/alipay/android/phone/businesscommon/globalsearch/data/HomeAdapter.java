/*
 * Lays search result models out as a grid of horizontal rows, two items per row, inside a
 * caller-supplied ViewGroup. setData replaces the data list, then fillRows creates each row and
 * asks getView for every item's view. getView picks the item renderer from ResultItemManager using
 * the template code that TemplateServer maps from the model's templateId. setRowBottomLine sizes
 * each view, gives it the shared click listener and adds it to its row. viewList maps each added
 * view to its position and is cleared along with the listeners before every refill and on dispose.
 * Each method first lets a set patch redirect take over.
 */
package com.alipay.android.phone.businesscommon.globalsearch.data;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.alipay.android.app.template.event.TElementEventHandler;
import com.alipay.android.phone.businesscommon.globalsearch.base.SearchBridge;
import com.alipay.android.phone.businesscommon.globalsearch.ui.R;
import com.alipay.android.phone.globalsearch.ResultItemManager;
import com.alipay.android.phone.globalsearch.api.GlobalSearchModel;
import com.alipay.android.phone.globalsearch.base.BaseSearchListAdapter;
import com.alipay.android.phone.globalsearch.base.ISearchItem;
import com.alipay.android.phone.globalsearch.biz.ItemCallbackProcessor;
import com.alipay.android.phone.globalsearch.config.TemplateServer;
import com.alipay.android.phone.globalsearch.model.SearchReqArgs;
import com.alipay.android.phone.globalsearch.monitor.SpmMonitor;
import com.alipay.android.phone.globalsearch.normal.FlyBirdItemEventHandler;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

@MpaasClassInfo(BundleName="android-phone-wallet-globalsearch", ExportJarName="unknown", Level="product", Product=":android-phone-wallet-globalsearch")
public class HomeAdapter
  extends BaseSearchListAdapter<GlobalSearchModel, ResultItemManager>
{
  // Hot patch redirect; when set, a patch may take over the calls below
  public static ChangeQuickRedirect instantRunRedirect;
  /**
   * Request arguments handed to event handlers through getSearchParams. dispose sets this to null,
   * so later calls return null.
   */
  private SearchReqArgs searchArgs = new SearchReqArgs(null);
  private SpmMonitor monitor;
  private String monitorId;
  /**
   * One listener instance is shared by every item view, and clearItemViews removes it again.
   */
  private View.OnClickListener onClickListener = new HomeAdapter$1(this);
  /**
   * Maps each item view to its index in the data list. access$000 returns this live map, not a
   * copy.
   */
  Map<View, Integer> viewList = new HashMap();
  
  public HomeAdapter(Activity paramActivity, SearchBridge paramSearchBridge, SpmMonitor paramSpmMonitor, String paramString)
  {
    super(paramActivity, paramSearchBridge);
    ChangeQuickRedirect localChangeQuickRedirect = instantRunRedirect;
    if (localChangeQuickRedirect != null)
    {
      // When a patch handles construction, monitor and monitorId are not assigned here, while the
      // field initializers above have already run.
      ConstructorCode localConstructorCode = PatchProxy.proxy(localChangeQuickRedirect, "0", new Object[] { paramActivity, paramSearchBridge, paramSpmMonitor, paramString });
      if (localConstructorCode != null)
      {
        localConstructorCode.afterSuper(this);
        return;
      }
    }
    this.monitor = paramSpmMonitor;
    this.monitorId = paramString;
  }
  
  public static Map access$000(HomeAdapter paramHomeAdapter)
  {
    ChangeQuickRedirect localChangeQuickRedirect = instantRunRedirect;
    if (localChangeQuickRedirect != null)
    {
      PatchProxyResult localPatchProxyResult = PatchProxy.proxy(paramHomeAdapter, null, localChangeQuickRedirect, "1", HomeAdapter.class, Map.class);
      if (localPatchProxyResult.isSupported) {
        return (Map)localPatchProxyResult.result;
      }
    }
    return paramHomeAdapter.viewList;
  }
  
  public final void clearItemViews()
  {
    ChangeQuickRedirect localChangeQuickRedirect = instantRunRedirect;
    if ((localChangeQuickRedirect == null) || (!PatchProxy.proxy(this, localChangeQuickRedirect, "2", Void.TYPE).isSupported))
    {
      // Listeners are detached before the map is emptied, so views still on screen no longer fire
      // clicks with stale positions.
      Iterator localIterator = this.viewList.keySet().iterator();
      while (localIterator.hasNext()) {
        ((View)localIterator.next()).setOnClickListener(null);
      }
      this.viewList.clear();
    }
  }
  
  @Override
  public void dispose()
  {
    ChangeQuickRedirect localChangeQuickRedirect = instantRunRedirect;
    if ((localChangeQuickRedirect == null) || (!PatchProxy.proxy(this, localChangeQuickRedirect, "3", Void.TYPE).isSupported))
    {
      // searchArgs is nulled last, after the item views have been released.
      super.dispose();
      clearItemViews();
      this.searchArgs = null;
    }
  }
  
  // Lays the items out two per row
  public final void fillRows(ViewGroup paramViewGroup)
  {
    ChangeQuickRedirect localChangeQuickRedirect = instantRunRedirect;
    if ((localChangeQuickRedirect == null) || (!PatchProxy.proxy(paramViewGroup, this, localChangeQuickRedirect, "4", ViewGroup.class, Void.TYPE).isSupported))
    {
      LinearLayout localLinearLayout = null;
      for (int i = 0; i < getDataList().size(); i++)
      {
        // A new row starts at each even index, so indices 0 and 1 share row one, 2 and 3 share row
        // two. With 5 items, the third row holds only item 4, which then takes the full width
        // because its weight is the row's only weight.
        if (i % 2 == 0)
        {
          // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height, and orientation 0 is
          // horizontal.
          LinearLayout.LayoutParams localLayoutParams = new LinearLayout.LayoutParams(-1, -2);
          localLinearLayout = new LinearLayout(getActivity());
          localLinearLayout.setLayoutParams(localLayoutParams);
          localLinearLayout.setOrientation(0);
          paramViewGroup.addView(localLinearLayout);
        }
        if (localLinearLayout != null)
        {
          // A null convertView makes every item render fresh. The row is passed as the parent, but
          // the view is added to it only in setRowBottomLine.
          View localView = getView(i, null, localLinearLayout);
          setRowBottomLine(localLinearLayout, i, localView);
          this.viewList.put(localView, Integer.valueOf(i));
        }
      }
    }
  }
  
  @Override
  public TElementEventHandler getEventHandler()
  {
    ChangeQuickRedirect localChangeQuickRedirect = instantRunRedirect;
    if (localChangeQuickRedirect != null)
    {
      PatchProxyResult localPatchProxyResult = PatchProxy.proxy(this, localChangeQuickRedirect, "5", TElementEventHandler.class);
      if (localPatchProxyResult.isSupported) {
        return (TElementEventHandler)localPatchProxyResult.result;
      }
    }
    // Builds a new handler on each call with the current search params, which are null after
    // dispose.
    return new FlyBirdItemEventHandler(getActivity(), this, false, getSearchParams());
  }
  
  @Override
  public int getItemViewType(int paramInt)
  {
    ChangeQuickRedirect localChangeQuickRedirect = instantRunRedirect;
    if (localChangeQuickRedirect != null)
    {
      PatchProxyResult localPatchProxyResult = PatchProxy.proxy(Integer.valueOf(paramInt), this, localChangeQuickRedirect, "9", Integer.TYPE, Integer.TYPE);
      if (localPatchProxyResult.isSupported) {
        return ((Integer)localPatchProxyResult.result).intValue();
      }
    }
    // Throws if the position is outside the data list. Models that share a templateId share a view
    // type.
    return TemplateServer.instance().getTemplateCode(((GlobalSearchModel)getDataList().get(paramInt)).templateId);
  }
  
  @Override
  public SearchReqArgs getSearchParams()
  {
    ChangeQuickRedirect localChangeQuickRedirect = instantRunRedirect;
    if (localChangeQuickRedirect != null)
    {
      PatchProxyResult localPatchProxyResult = PatchProxy.proxy(this, localChangeQuickRedirect, "11", SearchReqArgs.class);
      if (localPatchProxyResult.isSupported) {
        return (SearchReqArgs)localPatchProxyResult.result;
      }
    }
    return this.searchArgs;
  }
  
  @Override
  public View getView(int paramInt, View paramView, ViewGroup paramViewGroup)
  {
    ChangeQuickRedirect localChangeQuickRedirect = instantRunRedirect;
    if (localChangeQuickRedirect != null)
    {
      PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[] { Integer.valueOf(paramInt), paramView, paramViewGroup, Integer.TYPE, View.class, ViewGroup.class, View.class }, this, localChangeQuickRedirect, "12");
      if (localPatchProxyResult.isSupported) {
        return (View)localPatchProxyResult.result;
      }
    }
    GlobalSearchModel localGlobalSearchModel = (GlobalSearchModel)getDataList().get(paramInt);
    int i = getItemViewType(paramInt);
    paramView = getItemManager().getItem(i).getItemView(this, localGlobalSearchModel, paramInt, paramView, paramViewGroup);
    // 393216 is FOCUS_BLOCK_DESCENDANTS, which keeps inner views from taking focus away from the
    // item view.
    if ((paramView instanceof ViewGroup)) {
      ((ViewGroup)paramView).setDescendantFocusability(393216);
    }
    return paramView;
  }
  
  @Override
  public int getViewTypeCount()
  {
    ChangeQuickRedirect localChangeQuickRedirect = instantRunRedirect;
    if (localChangeQuickRedirect != null)
    {
      PatchProxyResult localPatchProxyResult = PatchProxy.proxy(this, localChangeQuickRedirect, "13", Integer.TYPE);
      if (localPatchProxyResult.isSupported) {
        return ((Integer)localPatchProxyResult.result).intValue();
      }
    }
    // The type count follows the number of templates TemplateServer knows, not the size of the
    // data.
    return TemplateServer.instance().getTemplateCount();
  }
  
  public void setData(ViewGroup paramViewGroup, List<GlobalSearchModel> paramList)
  {
    ChangeQuickRedirect localChangeQuickRedirect = instantRunRedirect;
    if (localChangeQuickRedirect != null)
    {
      PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[] { paramViewGroup, paramList, ViewGroup.class, List.class, Void.TYPE }, this, localChangeQuickRedirect, "16");
      if (localPatchProxyResult.isSupported) {
        return;
      }
    }
    // Old views lose their listeners and are removed before the new data is filled in, so rows are
    // never appended to stale ones.
    clearItemViews();
    paramViewGroup.removeAllViews();
    // Replacing the list and rebuilding the rows happen under this object's lock, so another
    // synchronized caller never sees a half-filled list.
    synchronized (this)
    {
      getDataList().clear();
      // A null or empty list leaves the data cleared and the container empty. Duplicates are kept
      // in their original order.
      if ((paramList != null) && (!paramList.isEmpty()))
      {
        Iterator<GlobalSearchModel> localIterator = paramList.iterator();
        while (localIterator.hasNext())
        {
          GlobalSearchModel localGlobalSearchModel = localIterator.next();
          getDataList().add(localGlobalSearchModel);
        }
      }
      fillRows(paramViewGroup);
    }
  }
  
  // Items share the row width; the bottom line drops its inner margin
  public final void setRowBottomLine(LinearLayout paramLinearLayout, int paramInt, View paramView)
  {
    ChangeQuickRedirect localChangeQuickRedirect = instantRunRedirect;
    if ((localChangeQuickRedirect == null) || (!PatchProxy.proxy(new Object[] { paramLinearLayout, Integer.valueOf(paramInt), paramView, LinearLayout.class, Integer.TYPE, View.class, Void.TYPE }, this, localChangeQuickRedirect, "17").isSupported))
    {
      // The item view's layout params and its bottom_line child's params must be LinearLayout
      // params, or the casts fail. Width 0 with weight 1 splits the row evenly between two items.
      LinearLayout.LayoutParams localLayoutParams = (LinearLayout.LayoutParams)paramView.getLayoutParams();
      localLayoutParams.width = 0;
      localLayoutParams.weight = 1.0F;
      LinearLayout.LayoutParams localLineLayoutParams = (LinearLayout.LayoutParams)paramView.findViewById(R.id.bottom_line).getLayoutParams();
      // An even index is the left column and loses its right margin. An odd one, such as 3, is the
      // right column and loses its left margin, so the two lines meet in the middle.
      if (paramInt % 2 == 0) {
        localLineLayoutParams.rightMargin = 0;
      } else {
        localLineLayoutParams.leftMargin = 0;
      }
      // The listener is set before the view joins the row, matching the entry fillRows then
      // records in viewList.
      paramView.setOnClickListener(this.onClickListener);
      paramLinearLayout.addView(paramView);
    }
  }
  
  @Override
  public ResultItemManager getItemManager()
  {
    ChangeQuickRedirect localChangeQuickRedirect = instantRunRedirect;
    if (localChangeQuickRedirect != null)
    {
      PatchProxyResult localPatchProxyResult = PatchProxy.proxy(this, localChangeQuickRedirect, "7", ResultItemManager.class);
      if (localPatchProxyResult.isSupported) {
        return (ResultItemManager)localPatchProxyResult.result;
      }
    }
    return ResultItemManager.getItemManager(getActivity());
  }
  
  @Override
  public boolean onItemClick(GlobalSearchModel paramGlobalSearchModel, int paramInt)
  {
    ChangeQuickRedirect localChangeQuickRedirect = instantRunRedirect;
    if (localChangeQuickRedirect != null)
    {
      PatchProxyResult localPatchProxyResult = PatchProxy.proxy(new Object[] { paramGlobalSearchModel, Integer.valueOf(paramInt), GlobalSearchModel.class, Integer.TYPE, Boolean.TYPE }, this, localChangeQuickRedirect, "14");
      if (localPatchProxyResult.isSupported) {
        return ((Boolean)localPatchProxyResult.result).booleanValue();
      }
    }
    // The renderer is chosen by the same template code that getView used for this position.
    int i = getItemViewType(paramInt);
    if (getItemManager() != null)
    {
      ISearchItem localISearchItem = getItemManager().getItem(i);
      if (localISearchItem != null)
      {
        // The click is recorded only when a renderer exists, and it is recorded before delegating,
        // whatever the renderer returns.
        this.monitor.onHistoryHotWordClick(this.monitorId);
        return localISearchItem.onItemClick(this, paramGlobalSearchModel, paramInt);
      }
    }
    // Returns false when there is no manager or no renderer for the template code.
    return false;
  }
  
  @Override
  public ItemCallbackProcessor getItemCallbackProcessor()
  {
    ChangeQuickRedirect localChangeQuickRedirect = instantRunRedirect;
    if (localChangeQuickRedirect != null)
    {
      PatchProxyResult localPatchProxyResult = PatchProxy.proxy(this, localChangeQuickRedirect, "6", ItemCallbackProcessor.class);
      if (localPatchProxyResult.isSupported) {
        return (ItemCallbackProcessor)localPatchProxyResult.result;
      }
    }
    // No callback processor is supplied unless a patch returns one.
    return null;
  }
  
  @Override
  public int getPageState()
  {
    ChangeQuickRedirect localChangeQuickRedirect = instantRunRedirect;
    if (localChangeQuickRedirect != null)
    {
      PatchProxyResult localPatchProxyResult = PatchProxy.proxy(this, localChangeQuickRedirect, "10", Integer.TYPE);
      if (localPatchProxyResult.isSupported) {
        return ((Integer)localPatchProxyResult.result).intValue();
      }
    }
    // Always reports page state 0 unless a patch supplies another value.
    return 0;
  }
}
