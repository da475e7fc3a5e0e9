/*
 * Feedback-menu listener for the page's "more" menu. A tap on an item closes the menu, looks up
 * that item's URL in the page's more-items list and opens it, tagging the URL with the current
 * tab's group type. Option clicks only close the menu. The menu is captured at construction, so
 * one listener serves one menu instance.
 */
package com.alipay.mobile.alipassapp.alkb.kb;

import android.text.TextUtils;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.kabaoprod.biz.mwallet.pass.model.pb.MoreItemInfo;
import com.alipay.mobile.alipassapp.biz.common.AlipassHelper;
import com.alipay.mobile.alipassapp.services.AlipassLogger;
import com.alipay.mobile.antui.dialog.AUFeedbackMenu;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public class ALPMainPage63$6
  implements AUFeedbackMenu.OnMessageItemClickListener
{
  public static ChangeQuickRedirect changeQuickRedirect;
  final AUFeedbackMenu menu;
  final ALPMainPage63 mainPage;

  public ALPMainPage63$6(ALPMainPage63 mainPage, AUFeedbackMenu menu)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      // An installed patch may supply the captured values instead.
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { mainPage, menu });
      if (code != null)
      {
        this.menu = (AUFeedbackMenu) code.getFieldValue(0);
        this.mainPage = (ALPMainPage63) code.getFieldValue(1);
        code.afterSuper(this);
        return;
      }
    }
    this.mainPage = mainPage;
    this.menu = menu;
  }

  @Override
  public void onItemClick(int position)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(Integer.valueOf(position), this, redirect, "1", int.class, void.class).isSupported)
    {
      return;
    }
    // The menu is dismissed before any lookup, so it closes even when the item has no URL or
    // opening fails.
    this.menu.dismiss();
    if (ALPMainPage63.getMoreItems(this.mainPage) != null && !ALPMainPage63.getMoreItems(this.mainPage).isEmpty()
        && ALPMainPage63.getMoreItems(this.mainPage).get(position) != null)
    {
      String url = ((MoreItemInfo) ALPMainPage63.getMoreItems(this.mainPage).get(position)).url;
      // An empty or null URL does nothing beyond closing the menu.
      if (!TextUtils.isEmpty(url))
      {
        try
        {
          // The group type comes from the family pager's tab item at the page's current tab index.
          // A missing pager or a bad index throws into the catch, and nothing opens.
          String groupType = ((TabPagerAdapter.TabItem) ALPMainPage63.getFamilyPager(this.mainPage).getTabItems().get(ALPMainPage63.getCurrentTabIndex(this.mainPage))).groupType;
          // Example: "page?id=1" on a card tab becomes "page?id=1&tabType=card". Any group type
          // other than the four listed leaves the URL unchanged.
          if (TextUtils.equals("voucher", groupType))
            url = url + "&tabType=voucher";
          else if (TextUtils.equals("card", groupType))
            url = url + "&tabType=card";
          else if (TextUtils.equals("ticket", groupType))
            url = url + "&tabType=ticket";
          else if (TextUtils.equals("cert", groupType))
            url = url + "&tabType=cert";
          AlipassHelper.startPage(url);
        }
        catch (Exception e)
        {
          AlipassLogger.exception("ALPMainPage63", e);
        }
      }
    }
  }

  @Override
  public void onItemOptionsClick(int position, int option)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(new Object[] { position, option, int.class, int.class, void.class }, this, redirect, "2").isSupported)
    {
      return;
    }
    this.menu.dismiss();
  }
}
