/*
 * Drives the bottom card area from its own data stream, like the top-card handler but with no
 * header. onResult fills and shows the bottom card view when cards arrive, and clears and hides it
 * otherwise. onEmpty and onError clear and hide it. onCancel only clears it and leaves its
 * visibility as it was. onLoading has no body past the patch hook, so old cards stay until the
 * next callback. A missing bottom view makes each callback skip its view work.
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
public class SVUPage$7
  implements DataHandler
{
  public static ChangeQuickRedirect changeQuickRedirect;
  final SVUPage this$0;

  public SVUPage$7(SVUPage page)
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
    // Cleared but not hidden, so an area that was visible stays visible and empty.
    if (SVUPage.getBottomCardView(this.this$0) != null) {
      SVUPage.getBottomCardView(this.this$0).clear();
    }
  }

  @Override
  public void onEmpty(String message)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(message, this, redirect, "2", String.class, void.class).isSupported) {
      return;
    }
    if (SVUPage.getBottomCardView(this.this$0) != null)
    {
      SVUPage.getBottomCardView(this.this$0).clear();
      SVUPage.getBottomCardView(this.this$0).setVisibility(View.GONE);
    }
  }

  @Override
  public void onError(int code, String message)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
      Object[] args = new Object[5];
      // Slots 0 and 1 carry code and message, slots 2 and 3 their types, and slot 4 the return
      // type.
      args[0] = code;
      args[2] = int.class;
      args[1] = message;
      args[3] = String.class;
      args[4] = void.class;
      if (PatchProxy.proxy(args, this, redirect, "3").isSupported) {
        return;
      }
    }
    if (SVUPage.getBottomCardView(this.this$0) != null)
    {
      SVUPage.getBottomCardView(this.this$0).clear();
      SVUPage.getBottomCardView(this.this$0).setVisibility(View.GONE);
    }
  }

  @Override
  public void onLoading()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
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
    // Unlike the top handler, the feed view is not required here; only the bottom view and a
    // VoucherPageQueryResult are.
    if ((SVUPage.getBottomCardView(this.this$0) != null) && ((data instanceof VoucherPageQueryResult)))
    {
      // An empty list, or cards with no CSEventListener available, takes the else branch and hides
      // the view. A later non-empty result must then set VISIBLE again, as the if branch does.
      if ((cards != null) && (!cards.isEmpty()) && (SVUPage.getCardEventHandler(this.this$0) != null) && (SVUPage.getCardEventHandler(this.this$0).getCSEventListener() != null))
      {
        // The manual log handler is fetched on each call using the page's log key.
        SVUPage.getBottomCardView(this.this$0).setData(cards, SVUPage.getCardEventHandler(this.this$0).getCSEventListener(), SVUPage.getCardEventHandler(this.this$0).getManualLogHandler(SVUPage.getLogKey(this.this$0)));
        SVUPage.getBottomCardView(this.this$0).setVisibility(View.VISIBLE);
      }
      else
      {
        SVUPage.getBottomCardView(this.this$0).clear();
        SVUPage.getBottomCardView(this.this$0).setVisibility(View.GONE);
      }
    }
  }
}
