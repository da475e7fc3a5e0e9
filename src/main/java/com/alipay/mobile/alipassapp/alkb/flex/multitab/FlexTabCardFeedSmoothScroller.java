/*
 * Smooth-scrolls the feed to a target position but shifts the final resting place by a fixed pixel
 * offset. smoothScrollToPositionWithOffset creates one scroller per call, sets the target position
 * and hands it to the layout manager. While the target is not yet laid out, the direction comes
 * from comparing the target with the first attached child's layout position, read through the
 * owner view. The step vector follows the orientation of the owner's layout manager.
 */
package com.alipay.mobile.alipassapp.alkb.flex.multitab;

import android.content.Context;
import android.graphics.PointF;
import android.support.v7.widget.LinearSmoothScroller;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antui.ptcontainer.recycle.widget.NestedStaggeredGridLayoutManager;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public class FlexTabCardFeedSmoothScroller
  extends LinearSmoothScroller
{
  public static ChangeQuickRedirect changeQuickRedirect;
  /**
   * Pixels subtracted from the base class's fit distance on every alignment.
   */
  final int offset;
  final FlexTabCardFeedView owner;
  /**
   * Never set to true in this class, so the direction rules below always run in their non-reversed
   * form.
   */
  private boolean reverseLayout = false;
  
  public FlexTabCardFeedSmoothScroller(FlexTabCardFeedView paramFlexTabCardFeedView, Context paramContext, int paramInt)
  {
    super(paramContext);
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { paramFlexTabCardFeedView, paramContext, Integer.valueOf(paramInt) });
      if (code != null)
      {
        this.offset = ((Integer)code.getFieldValue(0)).intValue();
        this.owner = (FlexTabCardFeedView)code.getFieldValue(1);
        code.afterSuper(this);
        return;
      }
    }
    this.owner = paramFlexTabCardFeedView;
    this.offset = paramInt;
  }
  
  /**
   * Returns 1 to scroll toward higher positions and -1 toward lower ones, and never 0. With
   * reverseLayout false and the first child at position 5, target 2 gives -1 and target 9 gives 1.
   * With no attached children it returns -1.
   */
  private int calculateScrollDirection(int paramInt)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(Integer.valueOf(paramInt), this, redirect, "2", Integer.TYPE, Integer.TYPE);
      if (result.isSupported) {
        return ((Integer)result.result).intValue();
      }
    }
    if (getChildCount() == 0) {
      return this.reverseLayout ? 1 : -1;
    }
    return ((paramInt < getFirstChildPosition()) == this.reverseLayout) ? 1 : -1;
  }
  
  private int getFirstChildPosition()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", Integer.TYPE);
      if (result.isSupported) {
        return ((Integer)result.result).intValue();
      }
    }
    int i = 0;
    if (getChildCount() != 0) {
      // The position comes from the child's layout params through FlexTabCardFeedView.getPosition.
      // 0 is returned only when nothing is attached, a case calculateScrollDirection handles
      // before calling here.
      i = this.owner.getPosition(this.owner.getChildAt(0));
    }
    return i;
  }
  
  @Override
  public int calculateDtToFit(int paramInt1, int paramInt2, int paramInt3, int paramInt4, int paramInt5)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(new Object[] { Integer.valueOf(paramInt1), Integer.valueOf(paramInt2), Integer.valueOf(paramInt3), Integer.valueOf(paramInt4), Integer.valueOf(paramInt5), Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE }, this, redirect, "3");
      if (result.isSupported) {
        return ((Integer)result.result).intValue();
      }
    }
    // Subtracting offset moves the target less than full alignment would: a base distance of 200
    // with an offset of 48 becomes 152. A negative offset makes it move further.
    return super.calculateDtToFit(paramInt1, paramInt2, paramInt3, paramInt4, paramInt5) - this.offset;
  }
  
  @Override
  public PointF computeScrollVectorForPosition(int paramInt)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(Integer.valueOf(paramInt), this, redirect, "4", Integer.TYPE, PointF.class);
      if (result.isSupported) {
        return (PointF)result.result;
      }
    }
    int i = calculateScrollDirection(paramInt);
    if (i == 0) {
      return null;
    }
    // The layout manager must be a NestedStaggeredGridLayoutManager for this cast to succeed, and
    // the managers FlexTabCardFeedView installs are typed as one. Orientation 0 puts the unit step
    // on x; any other value puts it on y.
    if (((NestedStaggeredGridLayoutManager)this.owner.getLayoutManager()).getOrientation() == 0) {
      return new PointF(i, 0.0F);
    }
    return new PointF(0.0F, i);
  }
  
  @Override
  public int getHorizontalSnapPreference()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "5", Integer.TYPE);
      if (result.isSupported) {
        return ((Integer)result.result).intValue();
      }
    }
    // Snap preferences stay as the base class gives them; only the distance is altered, not the
    // snap edge.
    return super.getHorizontalSnapPreference();
  }
  
  @Override
  public int getVerticalSnapPreference()
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if (redirect != null)
    {
      PatchProxyResult result = PatchProxy.proxy(this, redirect, "6", Integer.TYPE);
      if (result.isSupported) {
        return ((Integer)result.result).intValue();
      }
    }
    return super.getVerticalSnapPreference();
  }
}
