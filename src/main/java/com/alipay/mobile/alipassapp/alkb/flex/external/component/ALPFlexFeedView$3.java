/*
 * Scroll listener that sends each RecyclerView scroll event to two targets in turn: first the feed
 * view's access$200 result, then the delegate passed in. Either target may be null and is then
 * skipped.
 */
package com.alipay.mobile.alipassapp.alkb.flex.external.component;

import android.support.v7.widget.RecyclerView;

import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * scroll 监听
 */
@MpaasClassInfo(ExportJarName="unknown", BundleName="android-phone-wallet-alipassapp", Level="product", Product="卡包")
public class ALPFlexFeedView$3 extends RecyclerView.OnScrollListener
{
  /**
   * Listener supplied by the caller. It is always called after the feed view's own listener and
   * may be null.
   */
  final RecyclerView.OnScrollListener delegate;
  final ALPFlexFeedView feedView;

  public ALPFlexFeedView$3(ALPFlexFeedView feedView, RecyclerView.OnScrollListener delegate) {
    this.feedView = feedView;
    this.delegate = delegate;
  }
  
  @Override
  public void onScrollStateChanged(RecyclerView recyclerView, int newState)
  {
    // Within one event, the feed view's listener always sees a state change before the delegate
    // does, so the delegate can rely on that listener having already reacted.
    if (ALPFlexFeedView.access$200(this.feedView) != null) {
      ALPFlexFeedView.access$200(this.feedView).onScrollStateChanged(recyclerView, newState);
    }
    if (this.delegate != null) {
      this.delegate.onScrollStateChanged(recyclerView, newState);
    }
  }
  
  @Override
  public void onScrolled(RecyclerView recyclerView, int dx, int dy)
  {
    if (ALPFlexFeedView.access$200(this.feedView) != null) {
      ALPFlexFeedView.access$200(this.feedView).onScrolled(recyclerView, dx, dy);
    }
    
    if (this.delegate != null) {
      this.delegate.onScrolled(recyclerView, dx, dy);
    }
    
  }
}
