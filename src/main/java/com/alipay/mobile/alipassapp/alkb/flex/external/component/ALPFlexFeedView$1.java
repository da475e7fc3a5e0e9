/*
 * Refresh listener for ALPFlexFeedView. On a pull-to-refresh it first puts the access$000 result
 * into its loading state, then passes the refresh on to the access$100 result when one is set.
 */
package com.alipay.mobile.alipassapp.alkb.flex.external.component;

import com.alipay.mobile.alipassapp.alkb.flex.loadmore.LoadMoreRefreshListener;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 上下拉监听
 */
@MpaasClassInfo(ExportJarName="unknown", BundleName="android-phone-wallet-alipassapp", Level="product", Product="卡包")
public class ALPFlexFeedView$1
  implements LoadMoreRefreshListener
{
  final ALPFlexFeedView feedView;

  public ALPFlexFeedView$1(ALPFlexFeedView feedView) {
    this.feedView = feedView;
  }
  
  @Override
  public void onRefresh()
  {
    // Loading is set before the null check, so it shows even when no access$100 listener exists.
    ALPFlexFeedView.access$000(this.feedView).setLoading();
    if (ALPFlexFeedView.access$100(this.feedView) != null)
    {
      ALPFlexFeedView.access$100(this.feedView).onRefresh();
    }
  }
}
