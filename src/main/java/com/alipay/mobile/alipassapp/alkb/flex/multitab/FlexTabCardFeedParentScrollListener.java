/*
 * Listens to the enclosing parent list so that scrolling the outer container also re-checks which
 * feed item sits at the leading or trailing edge. As in the child listener, the sign of paramInt2
 * chooses the edge.
 */
package com.alipay.mobile.alipassapp.alkb.flex.multitab;

import android.support.v7.widget.RecyclerView;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public class FlexTabCardFeedParentScrollListener
  extends RecyclerView.OnScrollListener
{
  public static ChangeQuickRedirect changeQuickRedirect;
  final FlexTabCardFeedView owner;
  
  public FlexTabCardFeedParentScrollListener(FlexTabCardFeedView paramFlexTabCardFeedView)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { paramFlexTabCardFeedView });
      if (code != null)
      {
        this.owner = (FlexTabCardFeedView)code.getFieldValue(0);
        code.afterSuper(this);
        return;
      }
    }
    this.owner = paramFlexTabCardFeedView;
  }
  
  @Override
  public void onScrolled(RecyclerView paramRecyclerView, int paramInt1, int paramInt2)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(new Object[] { paramRecyclerView, Integer.valueOf(paramInt1), Integer.valueOf(paramInt2), RecyclerView.class, Integer.TYPE, Integer.TYPE, Void.TYPE }, this, redirect, "1").isSupported)) {
      return;
    }
    super.onScrolled(paramRecyclerView, paramInt1, paramInt2);
    // hasLayout is set by this feed's first onLayout and never cleared, so parent scrolls that
    // happen before the feed has laid out its children are ignored. The "-parent" tag is not read.
    if (this.owner.hasLayout) {
      this.owner.findItemVisibleChange(paramInt2 > 0, "-parent");
    }
  }
}
