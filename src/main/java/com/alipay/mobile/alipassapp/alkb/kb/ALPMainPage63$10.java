/*
 * Scroll listener for the page's main list. On every scroll callback it keeps three things in step
 * with the list: the title bar and header background, the current tab page's floating pick-up
 * button and scroll sync, and the selected tab's flex card. All page state is read through
 * ALPMainPage63's static accessors and its flexCardViews map, so each step is null-guarded. The
 * middle step has its own try, so a failure there still lets the flex-card step run.
 */
package com.alipay.mobile.alipassapp.alkb.kb;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.alipassapp.alkb.flex.FlexCardSingleView;
import com.alipay.mobile.alipassapp.alkb.flex.utils.YoungConfigUtils;
import com.alipay.mobile.alipassapp.alkb.frag.TabPageView63;
import com.alipay.mobile.alipassapp.biz.AlipassBizConfig;
import com.alipay.mobile.alipassapp.services.AlipassLogger;
import com.alipay.mobile.antui.ptcontainer.recycle.CustomMainRecyclerView;
import com.alipay.mobile.antui.tokens.AUTokenManager;
import com.alipay.mobile.antui.tokens.ColorToken;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public class ALPMainPage63$10 extends RecyclerView.OnScrollListener
{
  public static ChangeQuickRedirect changeQuickRedirect;
  final ALPMainPage63 mainPage;

  public ALPMainPage63$10(ALPMainPage63 mainPage)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      // An installed patch may supply the captured values instead.
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { mainPage });
      if (code != null)
      {
        this.mainPage = (ALPMainPage63) code.getFieldValue(0);
        code.afterSuper(this);
        return;
      }
    }
    this.mainPage = mainPage;
  }

  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(new Object[] { recyclerView, dx, dy, RecyclerView.class, int.class, int.class, void.class }, this, redirect, "1").isSupported)
    {
      return;
    }
    super.onScrolled(recyclerView, dx, dy);
    // Runs only when the config asks for a modified page background and both the title bar and the
    // header exist.
    if (YoungConfigUtils.getInstance().isNeedModifyPageBg() && ALPMainPage63.getTitleBar(this.mainPage) != null
        && ALPMainPage63.getHeaderView(this.mainPage) != null)
    {
      // Uses the absolute offset, not dy. With a bg-change offset of 200, an offset of 250 paints
      // an opaque bar and an offset of 150 paints a transparent (0) one.
      if (recyclerView.computeVerticalScrollOffset() >= ALPMainPage63.getBgChangeOffset(this.mainPage))
      {
        // Token mode paints the card colour on the token background view; otherwise opaque white
        // (-1) goes on the white background view, so the two branches paint different header
        // views.
        if (ALPMainPage63.isColorTokenEnabled(this.mainPage))
        {
          int color = AUTokenManager.getToken(this.mainPage, ColorToken.COLOR_CARD);
          ALPMainPage63.getHeaderTokenBgView(this.mainPage).setBackgroundColor(color);
          ALPMainPage63.getTitleBar(this.mainPage).setBackgroundColor(color);
        }
        else
        {
          ALPMainPage63.getHeaderWhiteBgView(this.mainPage).setBackgroundColor(-1);
          ALPMainPage63.getTitleBar(this.mainPage).setBackgroundColor(-1);
        }
      }
      else
      {
        ALPMainPage63.getHeaderClearBgView(this.mainPage).setBackgroundColor(0);
        ALPMainPage63.getTitleBar(this.mainPage).setBackgroundColor(0);
      }
    }
    try
    {
      View currentView;
      TabPageView63 tabPageView;
      // A missing pager, or a current view of another type, leaves tabPageView null and skips the
      // tab-page calls.
      if (ALPMainPage63.getFamilyPager(this.mainPage) != null
          && (currentView = ALPMainPage63.getFamilyPager(this.mainPage).getCurrentView()) != null
          && currentView instanceof TabPageView63)
      {
        tabPageView = (TabPageView63) currentView;
      }
      else
      {
        tabPageView = null;
      }
      // When the rollback config matches, only a debug line is written; otherwise each scroll
      // hides the button.
      if (AlipassBizConfig.matchConfigOfRollbackFloatPickup())
        AlipassLogger.debug("ALPMainPage63", "matchConfigOfRollbackFloatPickup");
      else if (tabPageView != null)
        tabPageView.setFloatPickUpBtnVisible(false);
      if (!AlipassBizConfig.isFloatScrollSyncDisabled() && ALPMainPage63.getFamilyPager(this.mainPage) != null && tabPageView != null)
        tabPageView.onParentScrolled(recyclerView.computeVerticalScrollOffset());
    }
    catch (Exception e)
    {
      AlipassLogger.error("ALPMainPage63", "getCurrentView", e);
    }
    Map<Integer, FlexCardSingleView> flexCardViews = this.mainPage.flexCardViews;
    if (flexCardViews != null && !flexCardViews.isEmpty() && ALPMainPage63.getPtrMultiTabPager(this.mainPage) != null)
    {
      // A negative tab position, or one with no card in the map, ends the callback.
      if (ALPMainPage63.getPtrMultiTabPager(this.mainPage).getCurrTabPos() < 0
          || this.mainPage.flexCardViews.get(ALPMainPage63.getPtrMultiTabPager(this.mainPage).getCurrTabPos()) == null)
      {
        return;
      }
      // The cast requires a CustomMainRecyclerView and sits outside the try, so any other type
      // throws out of onScrolled. A first visible position of 1 shows the card; any other position
      // hides it.
      if (ALPMainPage63.getMainRecyclerView(this.mainPage) != null && ALPMainPage63.getMainRecyclerView(this.mainPage).getChildCount() > 0
          && ((CustomMainRecyclerView) ALPMainPage63.getMainRecyclerView(this.mainPage)).getFirstVisiblePosition() == 1)
      {
        // Acts only when visibility actually flips, so the card and sticky bar are not touched on
        // every frame.
        if (this.mainPage.flexCardViews.get(Integer.valueOf(ALPMainPage63.getPtrMultiTabPager(this.mainPage).getCurrTabPos())).getVisibility() != 0)
        {
          this.mainPage.flexCardViews.get(ALPMainPage63.getPtrMultiTabPager(this.mainPage).getCurrTabPos()).setVisibility(0);
          if (YoungConfigUtils.getInstance().isNeedModifyPageBg() && ALPMainPage63.getStickyTabBar(this.mainPage) != null)
          {
            if (ALPMainPage63.isColorTokenEnabled(this.mainPage))
              ALPMainPage63.getStickyTabBar(this.mainPage).setBackgroundColor(AUTokenManager.getToken(this.mainPage, ColorToken.COLOR_CARD));
            else
              ALPMainPage63.getStickyTabBar(this.mainPage).setBackgroundColor(-1);
          }
        }
      }
      else if (this.mainPage.flexCardViews.get(Integer.valueOf(ALPMainPage63.getPtrMultiTabPager(this.mainPage).getCurrTabPos())).getVisibility() != 4)
      {
        // Hiding uses INVISIBLE (4), which keeps the card's layout space, and clears the sticky
        // bar to transparent.
        this.mainPage.flexCardViews.get(ALPMainPage63.getPtrMultiTabPager(this.mainPage).getCurrTabPos()).setVisibility(4);
        if (YoungConfigUtils.getInstance().isNeedModifyPageBg() && ALPMainPage63.getStickyTabBar(this.mainPage) != null)
          ALPMainPage63.getStickyTabBar(this.mainPage).setBackgroundColor(0);
      }
    }
  }
}
