/*
 * Runnable that pushes lists prepared by an enclosing TabPageView63$2 object into the page's
 * views, in three independent steps inside one try block. First, a non-empty feedCards list
 * updates the recommendVoucherTitleIndex view and hides the main page's container layout. Next, a
 * non-empty items list is divided by the outer object's splitter into two lists, and each list
 * goes to its own view together with an event listener and a manual log handler built from page
 * state. Last, non-empty extraCards are given to the main page's CardHelper. Any exception is
 * logged and ends the run.
 */
package com.alipay.mobile.alipassapp.alkb.frag;

import android.widget.FrameLayout;

import com.alipay.dexaop.DexAOPCenter;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.java.lang.Runnable_run__stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.alipassapp.alkb.kb.ALPMainPage63;
import com.alipay.mobile.alipassapp.alkb.rpc.FeedDataSplitter;
import com.alipay.mobile.alipassapp.services.AlipassLogger;
import com.alipay.mobile.alipassapp.util.ListUtil;
import com.alipay.mobile.alipassapp.helper.CardHelper;
import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(BundleName="android-phone-wallet-alipassapp", ExportJarName="unknown", Level="product", Product="卡包")
public class TabPageView63$2$1
  implements Runnable_run__stub, Runnable
{
  public static ChangeQuickRedirect $redirectTarget;
  final List val$feedCards;
  final List val$items;
  final List val$extraCards;
  final TabPageView63$2 this$1;
  
  /**
   * On the patch path feedCards, items and extraCards come from slots 0 to 2 and the outer object
   * from slot 3, and afterSuper completes construction.
   */
  public TabPageView63$2$1(TabPageView63$2 outer, List feedCards, List items, List extraCards)
  {
    if ($redirectTarget != null)
    {
      ConstructorCode code = PatchProxy.proxy($redirectTarget, "0", new Object[] { outer, feedCards, items, extraCards });
      if (code != null)
      {
        this.val$feedCards = ((List)code.getFieldValue(0));
        this.val$items = ((List)code.getFieldValue(1));
        this.val$extraCards = ((List)code.getFieldValue(2));
        this.this$1 = ((TabPageView63$2)code.getFieldValue(3));
        code.afterSuper(this);
        return;
      }
    }
    this.this$1 = outer;
    this.val$feedCards = feedCards;
    this.val$items = items;
    this.val$extraCards = extraCards;
  }
  
  private void __run_stub_private()
  {
    if (($redirectTarget != null) && (PatchProxy.proxy(this, $redirectTarget, "2", Void.TYPE).isSupported)) {
      return;
    }
    try
    {
      // All three conditions must hold: feedCards is non-null, it has at least one element, and
      // feedContainer is non-null. The update itself goes through a different accessor than the
      // one checked.
      if ((this.val$feedCards != null) && (this.val$feedCards.size() > 0) && (TabPageView63.feedContainer(this.this$1.this$0) != null))
      {
        TabPageView63.recommendVoucherTitleIndex(this.this$1.this$0).updateData(this.val$feedCards);
        // The container layout is reachable only when the page's context is an ALPMainPage63. For
        // any other context, hiding is skipped but the data update above still applies.
        if ((this.this$1.this$0.getContext() instanceof ALPMainPage63))
        {
          FrameLayout containerLayout = ((ALPMainPage63)this.this$1.this$0.getContext()).getContainerLayout();
          if (containerLayout != null) {
            // The value 8 is View.GONE, so the layout stops taking space rather than merely
            // becoming invisible.
            containerLayout.setVisibility(8);
          }
        }
        AlipassLogger.debug("Alipass ", "TabPageView63 screenConfigChangeUpdatePage getFeedView().updateData()");
      }
      if (!ListUtil.isEmpty(this.val$items))
      {
        // Both lists start empty and are filled only by split, so the emptiness checks below
        // reflect what the splitter produced.
        ArrayList<CSCardInstance> firstCards = new ArrayList<>();
        ArrayList<CSCardInstance> secondCards = new ArrayList<>();
        // Without a splitter the items are not shown at all, and both lists stay empty.
        if (this.this$1.splitter != null)
        {
          this.this$1.splitter.split(this.val$items, firstCards, secondCards);
          // Each target view receives data only if its split list is non-empty and both guard
          // accessors return non-null. For example, items that split into 3 first cards and 0
          // second cards update only the first view.
          if ((!ListUtil.isEmpty(firstCards)) && (TabPageView63.currentOffset(this.this$1.this$0) != null) && (TabPageView63.floatOffset(this.this$1.this$0) != null)) {
            TabPageView63.cacheDelay(this.this$1.this$0).setData(firstCards, TabPageView63.maxOffset(this.this$1.this$0).getCSEventListener(), TabPageView63.defaultOffset(this.this$1.this$0).getManualLogHandler(TabPageView63.scrollProgress(this.this$1.this$0), this.this$1.this$0.getSpmBizType()));
          }
          if ((!ListUtil.isEmpty(secondCards)) && (TabPageView63.lastLoadTime(this.this$1.this$0) != null) && (TabPageView63.feedOffset(this.this$1.this$0) != null)) {
            TabPageView63.secondCardListView(this.this$1.this$0).setData(secondCards, TabPageView63.feedEventSource(this.this$1.this$0).getCSEventListener(), TabPageView63.feedLogSource(this.this$1.this$0).getManualLogHandler(TabPageView63.feedScrollProgress(this.this$1.this$0), this.this$1.this$0.getSpmBizType()));
          }
        }
      }
      // This step runs whatever happened in the earlier steps, unless one of them threw.
      if ((this.this$1.this$0.getContext() instanceof ALPMainPage63))
      {
        CardHelper cardHelper = ((ALPMainPage63)this.this$1.this$0.getContext()).getCardHelper();
        // A null CardHelper or an empty extraCards list leaves the cards untouched. The two null
        // arguments are passed as they stand.
        if ((cardHelper != null) && (!ListUtil.isEmpty(this.val$extraCards))) {
          cardHelper.updateCards(this.val$extraCards, null, null);
        }
      }
    }
    catch (Exception exception)
    {
      // The catch covers all three steps, so an exception in an early step skips the later ones
      // and surfaces only in this log message.
      AlipassLogger.error("TabPageView63", "Alipass screenConfigChangeUpdatePage-refreshUI: " + exception.getMessage());
    }
  }
  
  @Override
  public void __run_stub()
  {
    if (($redirectTarget != null) && (PatchProxy.proxy(this, $redirectTarget, "1", Void.TYPE).isSupported)) {
      return;
    }
    __run_stub_private();
  }
  
  @Override
  public void run()
  {
    if (($redirectTarget != null) && (PatchProxy.proxy(this, $redirectTarget, "3", Void.TYPE).isSupported)) {
      return;
    }
    // Route through the DexAOP hook when Runnable interception is enabled
    if (((DexAOPCenter.sFlag & 0x2) != 0) && (getClass() == TabPageView63$2$1.class))
    {
      DexAOPEntry.java_lang_Runnable_run_proxy(TabPageView63$2$1.class, this);
      return;
    }
    __run_stub_private();
  }
}
