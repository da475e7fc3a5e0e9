/*
 * Handles the main page query and applies it to the page chrome. onLoading shows the loading
 * indicator, and the other callbacks hide it; onError also hides the title bar's right button. For
 * a VoucherPageQueryResult, onResult records a data-finished marker in ConfigStore and notifies
 * the page. It resets and rebinds the header, applies the title, colours, icon and "more" control,
 * and passes the same-voucher pass ids to the data helper and the page. It also shows an optional
 * toast and restyles the feed decorator when the extra map has entries.
 */
package com.alipay.mobile.alipassapp.svu.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;

import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.kabaoprod.biz.mwallet.pass.model.pb.svu.PageBasicModule;
import com.alipay.kabaoprod.biz.mwallet.pass.model.pb.svu.VoucherInfoPage;
import com.alipay.kabaoprod.biz.mwallet.pass.model.pb.svu.VoucherPageQueryResult;
import com.alipay.mobile.alipassapp.alkb.flex.datadriver.DataHandler;
import com.alipay.mobile.alipassapp.alkb.flex.datadriver.DataProcessorHelper;
import com.alipay.mobile.alipassapp.alkb.flex.utils.LogUtils;
import com.alipay.mobile.alipassapp.alkb.flex.utils.YoungConfigUtils;
import com.alipay.mobile.alipassapp.biz.monitor.ConfigStore;
import com.alipay.mobile.alipassapp.biz.util.PassIdsFilter;
import com.alipay.mobile.alipassapp.svu.view.SvuHeaderView;
import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance;
import com.alipay.mobile.common.widget.SimpleToast;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;
import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public class SVUPage$8
  implements DataHandler
{
  public static ChangeQuickRedirect changeQuickRedirect;
  final SVUPage this$0;

  public SVUPage$8(SVUPage page)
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
    SVUPage.hideLoading(this.this$0);
  }

  @Override
  public void onEmpty(String message)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(message, this, redirect, "2", String.class, void.class).isSupported) {
      return;
    }
    SVUPage.hideLoading(this.this$0);
  }

  @Override
  public void onError(int code, String message)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null) {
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
    SVUPage.hideLoading(this.this$0);
    // getTitleBar itself is not null-checked; only its right button may be absent.
    if (SVUPage.getTitleBar(this.this$0).getRightButton() != null) {
      SVUPage.getTitleBar(this.this$0).getRightButton().setVisibility(View.GONE);
    }
  }

  @Override
  public void onLoading()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null && PatchProxy.proxy(this, redirect, "4", void.class).isSupported) {
      return;
    }
    SVUPage.showLoading(this.this$0);
  }

  @Override
  public void onResult(List<CSCardInstance> cards, Object data, Object extra)
  {
    try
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
      // Loading is hidden before the type check, so a result of an unexpected type still ends the
      // indicator and does nothing else.
      SVUPage.hideLoading(this.this$0);
      if ((data instanceof VoucherPageQueryResult))
      {
        ConfigStore.getInstance().put(SVUPage.getStoreKey(this.this$0), "ALPPASS_SVU_PAGE_DATA_FINISHED");
        this.this$0.onDataFinished();
        VoucherPageQueryResult result = (VoucherPageQueryResult)data;
        SvuHeaderView headerView = SVUPage.getHeaderView(this.this$0);
        String defaultTitle = "";
        if (headerView != null)
        {
          // The header is first reset to arc shown with no image and no second title, so a missing
          // basic module leaves it in this state.
          SVUPage.getHeaderView(this.this$0).bindHeader(true, "", "");
          SVUPage.getHeaderView(this.this$0).onDataLoaded();
        }
        VoucherInfoPage voucherInfoPage = result.voucherInfoPage;
        // Stays -1 unless the module supplies a non-empty titleColor. This value also goes to
        // bindMoreView below, even when no module is present.
        int titleColor = -1;
        if ((voucherInfoPage != null) && (result.voucherInfoPage.pageBasicModule != null))
        {
          PageBasicModule basicModule = result.voucherInfoPage.pageBasicModule;
          SVUPage.getTitleView(this.this$0).setText(basicModule.title);
          // Color.parseColor throws IllegalArgumentException on a malformed string, and unboxing a
          // null hideArcView or anchorIndex throws too. Any of these skips the rest of this block
          // and is only logged. For example, a valid bgColor with titleColor "red!" throws on the
          // second parse, so no colours are applied.
          try
          {
            // An empty bgColor becomes -1; for example, bgColor "" and titleColor "#333333" give
            // applyPageColors(-1, Color.parseColor("#333333")).
            int bgColor = !TextUtils.isEmpty(basicModule.bgColor) ? Color.parseColor(basicModule.bgColor) : -1;
            if (!TextUtils.isEmpty(basicModule.titleColor)) {
              titleColor = Color.parseColor(basicModule.titleColor);
            }
            SVUPage.applyPageColors(this.this$0, bgColor, titleColor);
            if (SVUPage.getFeedView(this.this$0) != null)
            {
              // The second title is passed only when secondTitleType equals "image"; any other
              // type gets the empty default.
              SVUPage.getHeaderView(this.this$0).bindHeader(!basicModule.hideArcView.booleanValue(), basicModule.bgImage, "image".equals(basicModule.secondTitleType) ? basicModule.secondTitle : defaultTitle);
              // Only a positive anchor scrolls; 0 or a negative index leaves the feed where it is.
              if (basicModule.anchorIndex.intValue() > 0) {
                SVUPage.getFeedView(this.this$0).scrollToAnchorIndex(basicModule.anchorIndex);
              }
            }
          }
          catch (Exception e)
          {
            LogUtils.logCardException(SVUPage.TAG, e);
          }
          // Set outside the try, so the title icon is applied even when colour parsing failed.
          SVUPage.setTitleIcon(this.this$0, basicModule.titleIcon);
        }
        if (result.voucherInfoPage != null)
        {
          // bindMoreView receives moreView even when it is null.
          SVUPage.bindMoreView(this.this$0, result.voucherInfoPage.moreView, titleColor);
          if ((result.voucherInfoPage.moreView != null) && (!TextUtils.isEmpty(result.voucherInfoPage.moreView.passId))) {
            SVUPage.getDataHelper(this.this$0).setMorePassId(result.voucherInfoPage.moreView.passId);
          }
        }
        // The helper gets the full list, while the page gets it after PassIdsFilter.filter with
        // the page's voucher key.
        SVUPage.getDataHelper(this.this$0).setSameVoucherPassIds(result.sameVoucherPassIds);
        SVUPage.setSameVoucherResult(this.this$0, PassIdsFilter.filter(result.sameVoucherPassIds, SVUPage.getVoucherKey(this.this$0)));
        if (!TextUtils.isEmpty(result.extraToast)) {
          // The page itself serves as the toast context.
          DexAOPEntry.android_widget_Toast_show_proxy(SimpleToast.makeToast(this.this$0, 0, result.extraToast, 0));
        }
        if ((extra instanceof Map))
        {
          Map map = (Map)extra;
          // Only a non-empty extra map restyles the feed; a null, non-Map or empty extra keeps the
          // current decorator.
          if ((map.values() != null) && (!map.values().isEmpty()))
          {
            DataProcessorHelper.FeedLayoutConfigItem item = new DataProcessorHelper.FeedLayoutConfigItem();
            item.divider = 14;
            item.topPadding = 0;
            item.leftPadding = 12;
            item.rightPadding = 12;
            // The decorator is updated twice: first with these positional values, then with the
            // config item. That item's corner is 8 unless YoungConfigUtils reports a rollback.
            SVUPage.getFeedView(this.this$0).updateFeedDecorator(0, 0, 12, 12, 0);
            if (!YoungConfigUtils.getInstance().isRollbackYoung()) {
              item.corner = 8;
            }
            SVUPage.getFeedView(this.this$0).updateFeedDecorator(item);
          }
        }
      }
    }
    catch (Throwable thrown)
    {
      throw rethrow(thrown);
    }
  }

  /**
   * Rethrows whatever onResult raised, checked or not, without wrapping it.
   */
  private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T
  {
    throw (T) thrown;
  }
}
