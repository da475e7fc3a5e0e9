/*
 * Receives scroll callbacks from the feed list itself and turns each one into a visibility check
 * on the owning FlexTabCardFeedView, so exposure tracking follows scrolling inside the child list
 * as well as the parent. listenerItemVisibleChange registers it, paired with
 * FlexTabCardFeedParentScrollListener, only when an item-visibility listener and a parent list are
 * both set.
 */
package com.alipay.mobile.alipassapp.alkb.flex.multitab;

import android.support.v7.widget.RecyclerView;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.antui.ptcontainer.recycle.CustomSubRecyclerView;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public class FlexTabCardFeedChildScrollListener
  implements CustomSubRecyclerView.OnScrollListenerEx
{
  public static ChangeQuickRedirect changeQuickRedirect;
  final FlexTabCardFeedView owner;
  
  public FlexTabCardFeedChildScrollListener(FlexTabCardFeedView paramFlexTabCardFeedView)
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
  public void onScroll(RecyclerView paramRecyclerView, int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(new Object[] { paramRecyclerView, Integer.valueOf(paramInt1), Integer.valueOf(paramInt2), Integer.valueOf(paramInt3), Integer.valueOf(paramInt4), Integer.valueOf(paramInt5), RecyclerView.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Void.TYPE }, this, redirect, "1").isSupported)) {
      return;
    }
    // The sign of paramInt2 picks which edge is checked: a positive value such as 12 checks the
    // last visible item, and zero or a negative value such as -5 checks the first.
    // findItemVisibleChange does not read the "-child" tag.
    this.owner.findItemVisibleChange(paramInt2 > 0, "-child");
  }
  
  @Override
  public void onScrollStateChanged(RecyclerView paramRecyclerView, int paramInt)
  {
    // A state change triggers nothing here; only the redirect hook can act.
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(new Object[] { paramRecyclerView, Integer.valueOf(paramInt), RecyclerView.class, Integer.TYPE, Void.TYPE }, this, redirect, "2").isSupported)) {
      return;
    }
  }
}
