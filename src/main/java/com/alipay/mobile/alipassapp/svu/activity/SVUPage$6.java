/*
 * Drives the top card area of the page from one data stream. onResult fills the top card view with
 * the returned cards and sets the header's cards flag to match. onEmpty and onError clear and hide
 * the top view. onCancel clears it and turns the header flag off but leaves the view's visibility
 * alone. onLoading does nothing past the patch hook, so a reload keeps the old cards on screen
 * until the next callback arrives. Each callback skips a missing top view or header view instead
 * of failing.
 */
package com.alipay.mobile.alipassapp.svu.activity;

import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.kabaoprod.biz.mwallet.pass.model.pb.svu.VoucherPageQueryResult;
import com.alipay.mobile.alipassapp.alkb.flex.datadriver.DataHandler;
import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public class SVUPage$6
  implements DataHandler
{
  public static ChangeQuickRedirect changeQuickRedirect;
  final SVUPage this$0;

  public SVUPage$6(SVUPage page)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { page });
      if (code != null) {
        this$0 = (SVUPage) code.getFieldValue(0);
        code.afterSuper(this);
        return;
      }
    }
    this$0 = page;
  }

  @Override
  public void onCancel()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
      return;
    }
    // Cancel clears the cards and the header flag but does not set GONE, so an already visible
    // area stays visible and empty.
    if (SVUPage.getTopCardView(this.this$0) != null) {
      SVUPage.getTopCardView(this.this$0).clear();
    }
    if (SVUPage.getHeaderView(this.this$0) != null) {
      SVUPage.getHeaderView(this.this$0).setCardsVisible(false);
    }
  }

  @Override
  public void onEmpty(String message)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(message, this, redirect, "2", String.class, void.class).isSupported) {
      return;
    }
    // The header flag is not touched here, so it keeps whatever value the last result set.
    if (SVUPage.getTopCardView(this.this$0) != null)
    {
      SVUPage.getTopCardView(this.this$0).clear();
      SVUPage.getTopCardView(this.this$0).setVisibility(View.GONE);
    }
  }

  @Override
  public void onError(int code, String message)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      // Slots 0 and 1 hold the arguments, slots 2 and 3 their types, and slot 4 the return type.
      Object[] args = new Object[5];
      args[0] = code;
      args[2] = int.class;
      args[1] = message;
      args[3] = String.class;
      args[4] = void.class;
      if (PatchProxy.proxy(args, this, redirect, "3").isSupported) {
        return;
      }
    }
    if (SVUPage.getTopCardView(this.this$0) != null)
    {
      SVUPage.getTopCardView(this.this$0).clear();
      SVUPage.getTopCardView(this.this$0).setVisibility(View.GONE);
    }
  }

  @Override
  public void onLoading()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      // Past the patch hook there is no body, so loading changes no views.
      boolean bool = PatchProxy.proxy(this, redirect, "4", void.class).isSupported;
    }
  }

  @Override
  public void onResult(List<CSCardInstance> cards, Object data, Object extra)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      Object[] args = new Object[7];
      args[0] = cards;
      args[3] = List.class;
      args[1] = data;
      args[4] = Object.class;
      args[2] = extra;
      args[5] = Object.class;
      args[6] = void.class;
      if (PatchProxy.proxy(args, this, redirect, "5").isSupported) {
        return;
      }
    }
    // All three checks must pass or the result is ignored: no view or header change. For example,
    // a result whose data is some other type leaves the previous cards shown.
    if ((SVUPage.getTopCardView(this.this$0) != null) && (SVUPage.getFeedView(this.this$0) != null) && ((data instanceof VoucherPageQueryResult)))
    {
      boolean hasCards;
      // Cards are shown only with a non-empty list and an event listener to attach. For example,
      // three cards but no card event handler fall to the else branch, which clears the view
      // without hiding it.
      if ((cards != null) && (!cards.isEmpty()) && (SVUPage.getCardEventHandler(this.this$0) != null) && (SVUPage.getCardEventHandler(this.this$0).getCSEventListener() != null))
      {
        SVUPage.getTopCardView(this.this$0).setData(cards, SVUPage.getCardEventHandler(this.this$0).getCSEventListener(), SVUPage.getCardEventHandler(this.this$0).getManualLogHandler(SVUPage.getLogKey(this.this$0)));
        SVUPage.getTopCardView(this.this$0).setVisibility(View.VISIBLE);
        hasCards = true;
      }
      else
      {
        SVUPage.getTopCardView(this.this$0).clear();
        hasCards = false;
      }
      // The header flag follows hasCards. The top view is made visible again when cards are set,
      // so a view hidden by onEmpty or onError is shown again.
      if (SVUPage.getHeaderView(this.this$0) != null) {
        SVUPage.getHeaderView(this.this$0).setCardsVisible(hasCards);
      }
    }
  }
}
