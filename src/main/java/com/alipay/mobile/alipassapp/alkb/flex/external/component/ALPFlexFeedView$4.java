/*
 * Runnable that calls onLoadMore on the feed view's access$100 listener only when access$300
 * returns true and the index is 0 or still equals the last fully visible item.
 */
package com.alipay.mobile.alipassapp.alkb.flex.external.component;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 加载更多
 */
@MpaasClassInfo(ExportJarName="unknown", BundleName="android-phone-wallet-alipassapp", Level="product", Product="卡包")
public class ALPFlexFeedView$4 implements Runnable {

  final int index;
  final ALPFlexFeedView feedView;
  
  public ALPFlexFeedView$4(ALPFlexFeedView feedView, int index) {
    this.feedView = feedView;
    this.index = index;
  }
  
  @Override
  public void run() {
    if (ALPFlexFeedView.access$300(this.feedView)) {
      // For example, index 9 fires when findLastCompleteItem returns 9 but not when it returns 7,
      // while index 0 fires whatever the position.
      if ((this.feedView.findLastCompleteItem() == this.index) || (this.index == 0)) {
        if (ALPFlexFeedView.access$100(this.feedView) != null) 
         ALPFlexFeedView.access$100(this.feedView).onLoadMore();
      }
    }
  }
}
