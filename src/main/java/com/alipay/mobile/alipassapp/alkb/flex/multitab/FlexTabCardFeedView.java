/*
 * Shows a staggered grid of cards, managed by a FlexCardFeedAdapter and an optional load-more
 * footer, inside a parent nested-scroll list, and reports which cards are on screen for exposure
 * logging. initConfig must run before most other calls. It installs the layout manager, creates
 * the adapter, builds the exposure listener when config allows, registers scroll listeners if
 * setParentRecycle ran earlier, and attaches the adapter. A data change raises firstLayout or
 * updateLayout so the next layout reports the whole visible range; after that, scrolling reports
 * single edge items. Card updates and notifications are posted as Runnables, and the delegating
 * methods return -1, null or false when there is no adapter.
 */
package com.alipay.mobile.alipassapp.alkb.flex.multitab;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.alipassapp.alkb.flex.FlexCardFeedAdapter;
import com.alipay.mobile.alipassapp.alkb.flex.FlexCardFeedView;
import com.alipay.mobile.alipassapp.alkb.flex.datadriver.DataProcessorHelper;
import com.alipay.mobile.alipassapp.alkb.flex.loadmore.FlexCardLoadMoreHelper;
import com.alipay.mobile.alipassapp.alkb.flex.loadmore.LoadMoreInterface;
import com.alipay.mobile.alipassapp.biz.AlipassBizConfig;
import com.alipay.mobile.alipassapp.services.AlipassLogger;
import com.alipay.mobile.alipassapp.services.AlipassDensityUtil;
import com.alipay.mobile.alipassapp.func.CardViewHanderInterface;
import com.alipay.mobile.antcardsdk.api.CSCardDataSource;
import com.alipay.mobile.antcardsdk.api.CSEventListener;
import com.alipay.mobile.antcardsdk.api.CSManualLogHandler;
import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance;
import com.alipay.mobile.antui.ptcontainer.recycle.CustomSubRecyclerView;
import com.alipay.mobile.antui.ptcontainer.recycle.widget.NestedScrollRecyclerView;
import com.alipay.mobile.antui.ptcontainer.recycle.widget.NestedStaggeredGridLayoutManager;
import com.alipay.mobile.common.logging.api.antevent.AntEvent;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;
import java.util.Map;

import org.json.JSONObject;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public class FlexTabCardFeedView
  extends CustomSubRecyclerView
  implements CardViewHanderInterface
{
  private static final String TAG = FlexTabCardFeedView.class.getSimpleName();
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Notified only by the two-argument updateData, after the adapter has taken the new list.
   */
  private FlexCardFeedView.DataUpdateListener dataUpdateListener;
  protected NestedStaggeredGridLayoutManager layoutManager;
  /**
   * Null until initConfig runs. FlexTabCardFeedPostNotification reads it directly when it runs,
   * and most delegating methods check it for null first.
   */
  protected FlexCardFeedAdapter mAdapter;
  /**
   * Set only by the five-argument initConfig. getFooterView, hasMore and onLoadFinish use it and
   * fall back to null, false or nothing when it is absent.
   */
  protected FlexCardLoadMoreHelper mLoadMoreHelper;
  /**
   * Created by buildAlipassExposureSystem only when the exposure config is on. While it is null,
   * no visibility events fire and no scroll listeners are registered.
   */
  private FlexTabCardFeedView.OnItemVisibleChangeListener onItemVisibleChangeListener;
  private FlexTabCardFeedView.OnListExpendPinkUpListener onListExpendPinkUpListener;
  private NestedScrollRecyclerView parentRecyclerView;
  /**
   * The last first-visible and last-visible indexes sent to the listener, -1 before any are sent.
   * A new reading equal to the stored one is reported as unchanged.
   */
  private int preFirstVisibleIndex = -1;
  private int preLastVisibleIndex = -1;
  /**
   * firstLayout is raised by updateData and onDestroy, and updateLayout by addTail, insertTail and
   * changeItemShow. The next layout that has a listener clears both flags and reports the full
   * visible range.
   */
  private boolean firstLayout = false;
  private boolean updateLayout = false;
  /**
   * Package-visible so that FlexTabCardFeedParentScrollListener can ignore parent scrolls until
   * this view has laid out once.
   */
  boolean hasLayout = false;
  
  /**
   * Each constructor calls init after super, unless constructor code supplied by the redirect
   * takes over, in which case init is skipped.
   */
  public FlexTabCardFeedView(Context paramContext)
  {
    super(paramContext);
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(redirect, "1", new Object[] { paramContext });
      if (code != null)
      {
        code.afterSuper(this);
        return;
      }
    }
    init();
  }
  
  public FlexTabCardFeedView(Context paramContext, AttributeSet paramAttributeSet)
  {
    super(paramContext, paramAttributeSet);
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(redirect, "2", new Object[] { paramContext, paramAttributeSet });
      if (code != null)
      {
        code.afterSuper(this);
        return;
      }
    }
    init();
  }
  
  public FlexTabCardFeedView(Context paramContext, AttributeSet paramAttributeSet, int paramInt)
  {
    super(paramContext, paramAttributeSet, paramInt);
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(redirect, "3", new Object[] { paramContext, paramAttributeSet, Integer.valueOf(paramInt) });
      if (code != null)
      {
        code.afterSuper(this);
        return;
      }
    }
    init();
  }
  
  private void __onLayout_stub_private(boolean paramBoolean, int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(new Object[] { Boolean.valueOf(paramBoolean), Integer.valueOf(paramInt1), Integer.valueOf(paramInt2), Integer.valueOf(paramInt3), Integer.valueOf(paramInt4), Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Void.TYPE }, this, redirect, "5").isSupported)) {
      return;
    }
    // Children are laid out first so that the visible-position queries below see current
    // positions.
    super.onLayout(paramBoolean, paramInt1, paramInt2, paramInt3, paramInt4);
    this.hasLayout = true;
    // Both flags are cleared only when a listener exists; without one they stay raised.
    if ((this.onItemVisibleChangeListener != null) && ((this.firstLayout) || (this.updateLayout)))
    {
      this.firstLayout = false;
      this.updateLayout = false;
      findItemVisibleChangeInit();
    }
  }
  
  private void buildAlipassExposureSystem()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "9", Void.TYPE).isSupported)) {
      return;
    }
    // With the config off, the adapter keeps its default exposure mode and no listener is created,
    // so listenerItemVisibleChange then adds no scroll listeners.
    if (!AlipassBizConfig.matchConfigOfOpenAlipassExposure())
    {
      AlipassLogger.info(TAG, "matchConfigOfOpenAlipassExposure--false");
      return;
    }
    AlipassLogger.info(TAG, "buildAlipassExposureSystem");
    // mAdapter is used without a null check; initConfig assigns it just before calling here.
    this.mAdapter.useAlipassExposure(true);
    this.onItemVisibleChangeListener = new FlexTabCardFeedExposureListener(this);
  }
  
  // paramString names the scroll source and is not used here.
  final void findItemVisibleChange(boolean paramBoolean, String paramString)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(new Object[] { Boolean.valueOf(paramBoolean), paramString, Boolean.TYPE, String.class, Void.TYPE }, this, redirect, "21").isSupported)) {
      return;
    }
    // A positive direction checks the trailing edge; otherwise the leading edge is checked. The
    // flag passed on says whether the index differs from the last one sent: a stored last index of
    // 7 and a new reading of 8 gives (8, true), and a second reading of 8 gives (8, false). The
    // stored index is updated even when it is -1, so the next valid reading after it counts as
    // new.
    if (paramBoolean)
    {
      int i = getLastVisiblePositionWithAlipass();
      if ((this.onItemVisibleChangeListener != null) && (i >= 0)) {
        this.onItemVisibleChangeListener.onItemVisibleChange(i, i != this.preLastVisibleIndex);
      }
      this.preLastVisibleIndex = i;
      return;
    }
    int j = getFirstVisiblePosition();
    if ((this.onItemVisibleChangeListener != null) && (j >= 0)) {
      this.onItemVisibleChangeListener.onItemVisibleChange(j, j != this.preFirstVisibleIndex);
    }
    this.preFirstVisibleIndex = j;
  }
  
  private void findItemVisibleChangeInit()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "22", Void.TYPE).isSupported)) {
      return;
    }
    int i = getFirstVisiblePosition();
    int j = getLastVisiblePositionWithAlipass();
    // The range is reported only when both ends are found. Otherwise only a debug line is written,
    // and because onLayout already cleared the flags, no range is reported until another data
    // change raises one.
    if ((i >= 0) && (j >= 0))
    {
      if (this.onItemVisibleChangeListener != null) {
        this.onItemVisibleChangeListener.onItemVisibleRangeChange(i, j);
      }
      return;
    }
    AlipassLogger.debug(TAG, "findItemVisibleChangeInit--1");
  }
  
  /**
   * Starts from -1, so null, empty or all-negative input such as {-1, -1} yields -1, while {4, 7}
   * yields 7.
   */
  private int getTheBiggestNumber(int[] paramArrayOfInt)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(paramArrayOfInt, this, redirect, "32", int[].class, Integer.TYPE);
      if (result.isSupported) {
        return ((Integer)result.result).intValue();
      }
    }
    int i = -1;
    if ((paramArrayOfInt != null) && (paramArrayOfInt.length != 0)) {
      for (int j : paramArrayOfInt) {
        if (j > i) {
          i = j;
        }
      }
    }
    return i;
  }
  
  private void init()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "35", Void.TYPE).isSupported)) {
      return;
    }
    // 2: never show the over-scroll effect
    setOverScrollMode(2);
  }
  
  private void listenerItemVisibleChange()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "41", Void.TYPE).isSupported)) {
      return;
    }
    // Needs the listener built by buildAlipassExposureSystem, which is why initConfig calls this
    // method after it.
    if (this.onItemVisibleChangeListener == null) {
      return;
    }
    // setParentRecycle must have run before initConfig. Each call here adds a fresh pair of
    // listeners, so calling initConfig again registers a second pair.
    if (this.parentRecyclerView != null)
    {
      addOnScrollListenerEx(new FlexTabCardFeedChildScrollListener(this));
      this.parentRecyclerView.addOnScrollListener(new FlexTabCardFeedParentScrollListener(this));
      return;
    }
    AlipassLogger.warn(TAG, "parentRecyclerView == null");
  }
  
  private void logRefreshError()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "42", Void.TYPE).isSupported)) {
      return;
    }
    // Sends one AntEvent with a fixed event ID, the biz type "Membership" and logger level 2;
    // nothing else is attached.
    AntEvent.Builder localBuilder = new AntEvent.Builder();
    localBuilder.setEventID("102066");
    localBuilder.setBizType("Membership");
    localBuilder.setLoggerLevel(2);
    localBuilder.build().send();
  }
  
  public void addTail(List<CSCardInstance> paramList)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(paramList, this, redirect, "8", List.class, Void.TYPE).isSupported)) {
      return;
    }
    if (this.mAdapter != null)
    {
      // updateLayout is raised before the adapter changes so that the layout that follows reports
      // the whole visible range again.
      this.updateLayout = true;
      this.mAdapter.addTail(paramList);
    }
  }
  
  public boolean changeItemShow(int paramInt1, int paramInt2, List<Boolean> paramList)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(new Object[] { Integer.valueOf(paramInt1), Integer.valueOf(paramInt2), paramList, Integer.TYPE, Integer.TYPE, List.class, Boolean.TYPE }, this, redirect, "10");
      if (result.isSupported) {
        return ((Boolean)result.result).booleanValue();
      }
    }
    boolean bool;
    if (this.mAdapter != null)
    {
      // Returns the adapter's answer, or false when there is no adapter. Like addTail, it raises
      // updateLayout first.
      this.updateLayout = true;
      bool = this.mAdapter.changeItemShow(paramInt1, paramInt2, paramList);
    }
    else
    {
      bool = false;
    }
    return bool;
  }
  
  public boolean changeItemShow(int paramInt1, int paramInt2, List<Boolean> paramList, boolean paramBoolean)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(new Object[] { Integer.valueOf(paramInt1), Integer.valueOf(paramInt2), paramList, Boolean.valueOf(paramBoolean), Integer.TYPE, Integer.TYPE, List.class, Boolean.TYPE, Boolean.TYPE }, this, redirect, "11");
      if (result.isSupported) {
        return ((Boolean)result.result).booleanValue();
      }
    }
    boolean bool;
    if (this.mAdapter != null)
    {
      this.updateLayout = true;
      bool = this.mAdapter.changeItemShow(paramInt1, paramInt2, paramList, paramBoolean);
    }
    else
    {
      bool = false;
    }
    return bool;
  }
  
  @Override
  public boolean deleteItem(CSCardInstance paramCSCardInstance)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(paramCSCardInstance, this, redirect, "12", CSCardInstance.class, Boolean.TYPE);
      if (result.isSupported) {
        return ((Boolean)result.result).booleanValue();
      }
    }
    // Unlike addTail, insertTail and changeItemShow, deletions here and in deleteItemList do not
    // raise updateLayout, so no full-range report follows them.
    if (this.mAdapter != null) {
      return this.mAdapter.deleteItem(paramCSCardInstance);
    }
    return false;
  }
  
  public void deleteItemList(List<String> paramList)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(paramList, this, redirect, "13", List.class, Void.TYPE).isSupported)) {
      return;
    }
    if (this.mAdapter != null) {
      this.mAdapter.deleteItemList(paramList);
    }
  }
  
  /**
   * paramInt is a data index into getSplitData. With paramBoolean true, the card is exposed only
   * if its view is at least partly on screen according to getGlobalVisibleRect; with false, it is
   * exposed unconditionally. Any exception is logged and swallowed so that scroll and layout
   * callers carry on. This includes the null pointer raised when no view is found at that position
   * and the check is on.
   */
  public void exposeItem(int paramInt, boolean paramBoolean)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(new Object[] { Integer.valueOf(paramInt), Boolean.valueOf(paramBoolean), Integer.TYPE, Boolean.TYPE, Void.TYPE }, this, redirect, "14").isSupported)) {
      return;
    }
    try
    {
      if ((getDataSource() != null) && (getDataSource().getSplitData() != null))
      {
        // Valid indexes run from 0 to size-1. With 5 cards, index 5 or -1 is only logged.
        if ((getDataSource().getSplitData().size() > paramInt) && (paramInt >= 0))
        {
          CSCardInstance localCSCardInstance = (CSCardInstance)getDataSource().getSplitData().get(paramInt);
          // The same number is used as the layout position passed to findViewByPosition.
          View localView = getLayoutManager().findViewByPosition(paramInt);
          boolean bool = true;
          if (paramBoolean) {
            bool = localView.getGlobalVisibleRect(new Rect());
          }
          if ((this.mAdapter != null) && (bool)) {
            this.mAdapter.exposeItem(localCSCardInstance, localView, "alipassExpose");
          }
        }
        else
        {
          AlipassLogger.warn(TAG, "exposeItem-size:" + getDataSource().getSplitData().size() + "-index:" + paramInt);
        }
      }
      else
      {
        AlipassLogger.warn(TAG, "exposeItem-getDataSource()==null");
      }
    }
    catch (Exception localException)
    {
      AlipassLogger.warn(TAG, localException.toString());
      localException.printStackTrace();
    }
  }
  
  @Override
  public CSCardInstance findCardInstance(String paramString)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(paramString, this, redirect, "15", String.class, CSCardInstance.class);
      if (result.isSupported) {
        return (CSCardInstance)result.result;
      }
    }
    if (this.mAdapter != null) {
      try
      {
        // A lookup that throws is logged and treated as not found.
        return this.mAdapter.findItemByCardId(paramString);
      }
      catch (Exception localException)
      {
        AlipassLogger.error(TAG, localException);
      }
    }
    return null;
  }
  
  public int findFirstCompleteItem()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "16", Integer.TYPE);
      if (result.isSupported) {
        return ((Integer)result.result).intValue();
      }
    }
    // Only the first span's entry is returned. If the layout manager throws, the array keeps its
    // initial zeros, so 0 is returned instead of -1.
    int[] arrayOfInt = new int[2];
    if (this.layoutManager != null)
    {
      try
      {
        arrayOfInt = this.layoutManager.findFirstCompletelyVisibleItemPositions(arrayOfInt);
      }
      catch (Exception localException)
      {
        AlipassLogger.error(TAG, localException);
      }
      if ((arrayOfInt != null) && (arrayOfInt.length >= 1)) {
        return arrayOfInt[0];
      }
    }
    return -1;
  }
  
  public int findFirstVisibleItem()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "17", Integer.TYPE);
      if (result.isSupported) {
        return ((Integer)result.result).intValue();
      }
    }
    // Unlike the complete-item variants, there is no null check on layoutManager and no catch
    // here, so this requires initManager or setStaggeredGridRecyclerView to have run.
    int[] arrayOfInt = new int[2];
    arrayOfInt = this.layoutManager.findFirstVisibleItemPositions(arrayOfInt);
    if ((arrayOfInt != null) && (arrayOfInt.length >= 1)) {
      return arrayOfInt[0];
    }
    return -1;
  }
  
  @Override
  public int findIndexByCardInstance(CSCardInstance paramCSCardInstance)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(paramCSCardInstance, this, redirect, "18", CSCardInstance.class, Integer.TYPE);
      if (result.isSupported) {
        return ((Integer)result.result).intValue();
      }
    }
    if (this.mAdapter != null) {
      return this.mAdapter.getCardIndex(paramCSCardInstance);
    }
    return -1;
  }
  
  public CSCardInstance findItemByFeedId(String paramString)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(paramString, this, redirect, "19", String.class, CSCardInstance.class);
      if (result.isSupported) {
        return (CSCardInstance)result.result;
      }
    }
    if (this.mAdapter != null) {
      return this.mAdapter.findItemByFeedId(paramString);
    }
    return null;
  }
  
  public CSCardInstance findItemByIndex(int paramInt)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(Integer.valueOf(paramInt), this, redirect, "20", Integer.TYPE, CSCardInstance.class);
      if (result.isSupported) {
        return (CSCardInstance)result.result;
      }
    }
    if (this.mAdapter != null) {
      return this.mAdapter.findItemByIndex(paramInt);
    }
    return null;
  }
  
  /**
   * Follows the same rules as findFirstCompleteItem: only the first span's entry is returned, and
   * 0 is returned when the layout manager throws.
   */
  public int findLastCompleteItem()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "23", Integer.TYPE);
      if (result.isSupported) {
        return ((Integer)result.result).intValue();
      }
    }
    int[] arrayOfInt = new int[2];
    if (this.layoutManager != null)
    {
      try
      {
        arrayOfInt = this.layoutManager.findLastCompletelyVisibleItemPositions(arrayOfInt);
      }
      catch (Exception localException)
      {
        AlipassLogger.error(TAG, localException);
      }
      if ((arrayOfInt != null) && (arrayOfInt.length >= 1)) {
        return arrayOfInt[0];
      }
    }
    return -1;
  }
  
  /**
   * The first span's last visible item is not necessarily the overall last one.
   * getLastVisiblePositionWithAlipass takes the maximum across spans instead.
   */
  public int findLastVisibleItem()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "24", Integer.TYPE);
      if (result.isSupported) {
        return ((Integer)result.result).intValue();
      }
    }
    int[] arrayOfInt = new int[2];
    if (this.layoutManager != null)
    {
      try
      {
        arrayOfInt = this.layoutManager.findLastVisibleItemPositions(arrayOfInt);
      }
      catch (Exception localException)
      {
        AlipassLogger.error(TAG, localException);
      }
      if ((arrayOfInt != null) && (arrayOfInt.length >= 1)) {
        return arrayOfInt[0];
      }
    }
    return -1;
  }
  
  public int findSectionIndex(String paramString)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(paramString, this, redirect, "25", String.class, Integer.TYPE);
      if (result.isSupported) {
        return ((Integer)result.result).intValue();
      }
    }
    if (this.mAdapter != null) {
      return this.mAdapter.findSectionIndex(paramString);
    }
    return -1;
  }
  
  @Override
  public FlexCardFeedAdapter getAdapter()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "27", FlexCardFeedAdapter.class);
      if (result.isSupported) {
        return (FlexCardFeedAdapter)result.result;
      }
    }
    return this.mAdapter;
  }
  
  public CSCardDataSource getDataSource()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "28", CSCardDataSource.class);
      if (result.isSupported) {
        return (CSCardDataSource)result.result;
      }
    }
    if (this.mAdapter == null) {
      return null;
    }
    return this.mAdapter.getDataSource();
  }
  
  public View getFooterView()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "29", View.class);
      if (result.isSupported) {
        return (View)result.result;
      }
    }
    if (this.mLoadMoreHelper != null) {
      return this.mLoadMoreHelper.getFooterView();
    }
    return null;
  }
  
  public int getLastVisiblePositionWithAlipass()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "30", Integer.TYPE);
      if (result.isSupported) {
        return ((Integer)result.result).intValue();
      }
    }
    // Finds the data index of the last card that has height and is on screen. It starts from the
    // greatest last-visible position over all spans, or the linear last position, then walks
    // backwards past zero-height views, then past views with no visible rectangle, and finally
    // subtracts the header count. Example: the spans report {9, 10} with one header, view 10 has
    // height 0 and view 9 is on screen, so the result is 9 - 1 = 8.
    RecyclerView.LayoutManager localLayoutManager = getLayoutManager();
    int i = -1;
    // Any other kind of layout manager leaves i at -1.
    if ((localLayoutManager instanceof LinearLayoutManager))
    {
      i = ((LinearLayoutManager)localLayoutManager).findLastVisibleItemPosition();
    }
    else if ((localLayoutManager instanceof StaggeredGridLayoutManager))
    {
      StaggeredGridLayoutManager localStaggeredGridLayoutManager = (StaggeredGridLayoutManager)localLayoutManager;
      int[] arrayOfInt = new int[localStaggeredGridLayoutManager.getSpanCount()];
      localStaggeredGridLayoutManager.findLastVisibleItemPositions(arrayOfInt);
      i = getTheBiggestNumber(arrayOfInt);
    }
    if (i < 0)
    {
      AlipassLogger.debug(TAG, "getLastVisiblePosition:1: -1");
      return i;
    }
    // walk back past items that have no height
    View localView;
    // A missing view at any step ends the search with -1 rather than being skipped.
    do
    {
      localView = localLayoutManager.findViewByPosition(i);
      if (localView == null) {
        return -1;
      }
    } while ((localView.getHeight() == 0) && (--i >= 0));
    if (i < 0)
    {
      AlipassLogger.debug(TAG, "getLastVisiblePosition:2: -1");
      return -1;
    }
    // walk back past items that are not on screen
    Rect localRect = new Rect();
    do
    {
      localView = localLayoutManager.findViewByPosition(i);
      if (localView == null) {
        return -1;
      }
    } while ((!localView.getGlobalVisibleRect(localRect)) && (--i >= 0));
    if (i < 0)
    {
      AlipassLogger.debug(TAG, "getLastVisiblePosition:3: -1");
      return -1;
    }
    // Positions inside the header rows are not cards and yield -1. With two headers, position 1
    // gives -1 and position 5 gives 3.
    if (i < getHeaderCount()) {
      return -1;
    }
    return i - getHeaderCount();
  }
  
  public int getPosition(View paramView)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(paramView, this, redirect, "31", View.class, Integer.TYPE);
      if (result.isSupported) {
        return ((Integer)result.result).intValue();
      }
    }
    // The view's layout params must be RecyclerView.LayoutParams, which holds for children of this
    // list. FlexTabCardFeedSmoothScroller uses this method for the first child.
    return ((RecyclerView.LayoutParams)paramView.getLayoutParams()).getViewLayoutPosition();
  }
  
  public boolean hasData()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "33", Boolean.TYPE);
      if (result.isSupported) {
        return ((Boolean)result.result).booleanValue();
      }
    }
    if (this.mAdapter == null) {
      return false;
    }
    return this.mAdapter.hasData();
  }
  
  public boolean hasMore()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "34", Boolean.TYPE);
      if (result.isSupported) {
        return ((Boolean)result.result).booleanValue();
      }
    }
    if (this.mLoadMoreHelper != null) {
      return this.mLoadMoreHelper.hasMore();
    }
    return false;
  }
  
  public void initConfig(Activity paramActivity, CSEventListener paramCSEventListener, CSManualLogHandler paramCSManualLogHandler)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(new Object[] { paramActivity, paramCSEventListener, paramCSManualLogHandler, Activity.class, CSEventListener.class, CSManualLogHandler.class, Void.TYPE }, this, redirect, "36").isSupported)) {
      return;
    }
    // Order matters here. The layout manager is set before the adapter, the adapter must exist
    // before buildAlipassExposureSystem uses it, and the listener must exist before
    // listenerItemVisibleChange checks it. setAdapter runs last. Calling initConfig again replaces
    // both the manager and the adapter.
    initManager();
    this.mAdapter = new FlexCardFeedAdapter(paramActivity, paramCSEventListener, paramCSManualLogHandler, "ALPPass");
    buildAlipassExposureSystem();
    listenerItemVisibleChange();
    setAdapter(this.mAdapter);
  }
  
  public void initConfig(Activity paramActivity, CSEventListener paramCSEventListener, CSManualLogHandler paramCSManualLogHandler, LoadMoreInterface paramLoadMoreInterface, FlexCardLoadMoreHelper.OnMoreListener paramOnMoreListener)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(new Object[] { paramActivity, paramCSEventListener, paramCSManualLogHandler, paramLoadMoreInterface, paramOnMoreListener, Activity.class, CSEventListener.class, CSManualLogHandler.class, LoadMoreInterface.class, FlexCardLoadMoreHelper.OnMoreListener.class, Void.TYPE }, this, redirect, "37").isSupported)) {
      return;
    }
    initManager();
    // The load-more helper is built before the adapter. The footer from paramLoadMoreInterface
    // must be non-null; it is given at least the screen width and is added only after the adapter
    // is attached.
    this.mLoadMoreHelper = new FlexCardLoadMoreHelper(this, paramLoadMoreInterface, paramOnMoreListener);
    this.mAdapter = new FlexCardFeedAdapter(paramActivity, paramCSEventListener, paramCSManualLogHandler, "ALPPass");
    buildAlipassExposureSystem();
    listenerItemVisibleChange();
    setAdapter(this.mAdapter);
    View localView = paramLoadMoreInterface.getLoadMoreView();
    localView.setMinimumWidth(AlipassDensityUtil.getScreenWidth());
    addFooterView(localView);
  }
  
  public void initManager()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "38", Void.TYPE).isSupported)) {
      return;
    }
    // Each call builds and installs a new manager, replacing any earlier one both in the field and
    // on the list.
    this.layoutManager = new ALPWrapNestedStaggeredGridLayoutManager(2, 1);
    setLayoutManager(this.layoutManager);
  }
  
  public void insertTail(int paramInt, List<CSCardInstance> paramList)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(new Object[] { Integer.valueOf(paramInt), paramList, Integer.TYPE, List.class, Void.TYPE }, this, redirect, "39").isSupported)) {
      return;
    }
    if (this.mAdapter != null)
    {
      this.updateLayout = true;
      this.mAdapter.insertTail(paramInt, paramList);
    }
  }
  
  public void listExpendPinkUpChange(boolean paramBoolean)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(Boolean.valueOf(paramBoolean), this, redirect, "40", Boolean.TYPE, Void.TYPE).isSupported)) {
      return;
    }
    if (this.onListExpendPinkUpListener != null) {
      this.onListExpendPinkUpListener.onExpendPinkUpChange(paramBoolean, getDataSource());
    }
  }
  
  public void onDestroy()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "43", Void.TYPE).isSupported)) {
      return;
    }
    if (this.mAdapter != null)
    {
      // firstLayout is raised so that, if this view lays out again with new data, the full visible
      // range is reported. Without an adapter, nothing changes.
      this.firstLayout = true;
      this.mAdapter.onDestroy();
    }
  }
  
  @Override
  public void __onLayout_stub(boolean paramBoolean, int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(new Object[] { Boolean.valueOf(paramBoolean), Integer.valueOf(paramInt1), Integer.valueOf(paramInt2), Integer.valueOf(paramInt3), Integer.valueOf(paramInt4), Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Void.TYPE }, this, redirect, "4").isSupported)) {
      return;
    }
    __onLayout_stub_private(paramBoolean, paramInt1, paramInt2, paramInt3, paramInt4);
  }
  
  @Override
  public void onLayout(boolean paramBoolean, int paramInt1, int paramInt2, int paramInt3, int paramInt4)
  {
    try
    {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if ((redirect != null) && (PatchProxy.proxy(new Object[] { Boolean.valueOf(paramBoolean), Integer.valueOf(paramInt1), Integer.valueOf(paramInt2), Integer.valueOf(paramInt3), Integer.valueOf(paramInt4), Boolean.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Void.TYPE }, this, redirect, "44").isSupported)) {
        return;
      }
      // Subclasses run the body directly. The exact class goes through the DexAOP layout proxy,
      // here without any sFlag test.
      if (getClass() != FlexTabCardFeedView.class)
      {
        __onLayout_stub_private(paramBoolean, paramInt1, paramInt2, paramInt3, paramInt4);
        return;
      }
      DexAOPEntry.android_view_ViewGroup_onLayout_proxy(FlexTabCardFeedView.class, this, paramBoolean, paramInt1, paramInt2, paramInt3, paramInt4);
    }
    catch (Throwable localThrowable)
    {
      throw rethrow(localThrowable);
    }
  }
  
  public void onLoadFinish(boolean paramBoolean, Map paramMap)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(new Object[] { Boolean.valueOf(paramBoolean), paramMap, Boolean.TYPE, Map.class, Void.TYPE }, this, redirect, "45").isSupported)) {
      return;
    }
    if (this.mLoadMoreHelper != null) {
      this.mLoadMoreHelper.loadMoreFinish(paramBoolean, paramMap);
    }
  }
  
  @Override
  public void postnotification(String paramString, Map paramMap)
  {
    try
    {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if ((redirect != null) && (PatchProxy.proxy(new Object[] { paramString, paramMap, String.class, Map.class, Void.TYPE }, this, redirect, "46").isSupported)) {
        return;
      }
      // Delivery is deferred by posting, and the adapter is resolved only when the Runnable runs.
      FlexTabCardFeedPostNotification localRunnable = new FlexTabCardFeedPostNotification(this, paramString, paramMap);
      DexAOPEntry.java_lang_Runnable_newInstance_Created(localRunnable);
      post(localRunnable);
    }
    catch (Throwable localThrowable)
    {
      throw rethrow(localThrowable);
    }
  }
  
  public void refresh()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "47", Void.TYPE).isSupported)) {
      return;
    }
    if (this.mAdapter != null) {
      // A full data-set refresh that raises neither layout flag.
      this.mAdapter.notifyDataSetChanged();
    }
  }
  
  public void setDataUpdateListener(FlexCardFeedView.DataUpdateListener paramDataUpdateListener)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(paramDataUpdateListener, this, redirect, "48", FlexCardFeedView.DataUpdateListener.class, Void.TYPE).isSupported)) {
      return;
    }
    this.dataUpdateListener = paramDataUpdateListener;
  }
  
  public void setOnListExpendPinkUpListener(FlexTabCardFeedView.OnListExpendPinkUpListener paramOnListExpendPinkUpListener)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(paramOnListExpendPinkUpListener, this, redirect, "49", FlexTabCardFeedView.OnListExpendPinkUpListener.class, Void.TYPE).isSupported)) {
      return;
    }
    this.onListExpendPinkUpListener = paramOnListExpendPinkUpListener;
  }
  
  public void setParentRecycle(NestedScrollRecyclerView paramNestedScrollRecyclerView)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(paramNestedScrollRecyclerView, this, redirect, "50", NestedScrollRecyclerView.class, Void.TYPE).isSupported)) {
      return;
    }
    this.parentRecyclerView = paramNestedScrollRecyclerView;
  }
  
  public void setStaggeredGridRecyclerView()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(this, redirect, "51", Void.TYPE).isSupported)) {
      return;
    }
    // A manager built with (1, 1) and gap strategy 0 is created only when none exists; after
    // initManager, the existing one is kept. It is installed only if it is not already the list's
    // manager, so repeated calls do not reset it.
    if (this.layoutManager == null)
    {
      this.layoutManager = new ALPWrapNestedStaggeredGridLayoutManager(1, 1);
      this.layoutManager.setGapStrategy(0);
    }
    if (getLayoutManager() != this.layoutManager) {
      setLayoutManager(this.layoutManager);
    }
  }
  
  public void smoothScrollToPositionWithOffset(int paramInt1, int paramInt2)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(new Object[] { Integer.valueOf(paramInt1), Integer.valueOf(paramInt2), Integer.TYPE, Integer.TYPE, Void.TYPE }, this, redirect, "52").isSupported)) {
      return;
    }
    // Each call creates a new scroller carrying paramInt2 as its pixel offset. It is started on
    // whatever layout manager the list currently has.
    RecyclerView.SmoothScroller localSmoothScroller = new FlexTabCardFeedSmoothScroller(this, getContext(), paramInt2);
    localSmoothScroller.setTargetPosition(paramInt1);
    getLayoutManager().startSmoothScroll(localSmoothScroller);
  }
  
  @Override
  public void updateCardData(CSCardInstance paramCSCardInstance, JSONObject paramJSONObject)
  {
    try
    {
      ChangeQuickRedirect redirect = changeQuickRedirect;
      if ((redirect != null) && (PatchProxy.proxy(new Object[] { paramCSCardInstance, paramJSONObject, CSCardInstance.class, JSONObject.class, Void.TYPE }, this, redirect, "53").isSupported)) {
        return;
      }
      // A null card or null data posts nothing; otherwise modifyTemplateData runs later on the
      // view's queue.
      if ((paramCSCardInstance != null) && (paramJSONObject != null))
      {
        FlexTabCardFeedCardUpdate localRunnable = new FlexTabCardFeedCardUpdate(this, paramCSCardInstance, paramJSONObject);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(localRunnable);
        post(localRunnable);
      }
    }
    catch (Throwable localThrowable)
    {
      throw rethrow(localThrowable);
    }
  }
  
  public void updateData(List<CSCardInstance> paramList)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(paramList, this, redirect, "54", List.class, Void.TYPE).isSupported)) {
      return;
    }
    if (this.mAdapter != null)
    {
      // This one-argument form raises firstLayout but does not call dataUpdateListener. The
      // two-argument form below does both, notifying after the adapter update.
      this.firstLayout = true;
      this.mAdapter.updateData(paramList);
    }
  }
  
  public void updateData(List<CSCardInstance> paramList, Map<String, DataProcessorHelper.FeedLayoutConfigItem> paramMap)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(new Object[] { paramList, paramMap, List.class, Map.class, Void.TYPE }, this, redirect, "55").isSupported)) {
      return;
    }
    if (this.mAdapter != null)
    {
      this.firstLayout = true;
      this.mAdapter.updateData(paramList, paramMap);
      if (this.dataUpdateListener != null) {
        this.dataUpdateListener.onUpdate();
      }
    }
  }
  
  public void updateFeedGroupConfig(Map<String, DataProcessorHelper.FeedLayoutConfigItem> paramMap)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(paramMap, this, redirect, "56", Map.class, Void.TYPE).isSupported)) {
      return;
    }
    // A null config or a missing adapter is ignored, and the same holds in updateFeedWholeConfig.
    if ((this.mAdapter != null) && (paramMap != null)) {
      this.mAdapter.updateFeedGroupConfig(paramMap);
    }
  }
  
  public void updateFeedWholeConfig(DataProcessorHelper.FeedLayoutConfigItem paramFeedLayoutConfigItem)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(paramFeedLayoutConfigItem, this, redirect, "57", DataProcessorHelper.FeedLayoutConfigItem.class, Void.TYPE).isSupported)) {
      return;
    }
    if ((this.mAdapter != null) && (paramFeedLayoutConfigItem != null)) {
      this.mAdapter.updateFeedWholeConfig(paramFeedLayoutConfigItem);
    }
  }
  
  // Rethrows any throwable without having to declare it.
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException rethrow(Throwable paramThrowable) throws T
  {
    throw (T) paramThrowable;
  }
  
  /**
   * onItemVisibleChange receives, from scrolling, one data index and whether it differs from the
   * last one sent. onItemVisibleRangeChange receives an inclusive first-to-last range after a
   * layout that follows a data change.
   */
  @MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName="unknown", Level="product", Product="卡包")
  public static abstract interface OnItemVisibleChangeListener
  {
    public abstract void onItemVisibleChange(int paramInt, boolean paramBoolean);
    
    public abstract void onItemVisibleRangeChange(int paramInt1, int paramInt2);
  }
  
  /**
   * Receives the flag passed to listExpendPinkUpChange along with the current data source, which
   * is null when there is no adapter.
   */
  @MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName="unknown", Level="product", Product="卡包")
  public static abstract interface OnListExpendPinkUpListener
  {
    public abstract void onExpendPinkUpChange(boolean paramBoolean, CSCardDataSource paramCSCardDataSource);
  }
}
