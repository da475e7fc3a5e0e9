/*
 * Turns visibility events from FlexTabCardFeedView into exposeItem calls on the same view.
 * buildAlipassExposureSystem creates it only when the exposure config switch is on. Single-item
 * events come from the scroll listeners, and range events come from the first layout after a data
 * change.
 */
package com.alipay.mobile.alipassapp.alkb.flex.multitab;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Level = "product", Product = "卡包")
public class FlexTabCardFeedExposureListener
  implements FlexTabCardFeedView.OnItemVisibleChangeListener
{
  public static ChangeQuickRedirect changeQuickRedirect;
  final FlexTabCardFeedView owner;
  
  public FlexTabCardFeedExposureListener(FlexTabCardFeedView paramFlexTabCardFeedView)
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
  public void onItemVisibleChange(int paramInt, boolean paramBoolean)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(new Object[] { Integer.valueOf(paramInt), Boolean.valueOf(paramBoolean), Integer.TYPE, Boolean.TYPE, Void.TYPE }, this, redirect, "1").isSupported)) {
      return;
    }
    // Only an index reported as newly visible is exposed, and it is exposed with the on-screen
    // rectangle check turned off (false).
    if (paramBoolean) {
      this.owner.exposeItem(paramInt, false);
    }
  }
  
  @Override
  public void onItemVisibleRangeChange(int paramInt1, int paramInt2)
  {
    ChangeQuickRedirect redirect = changeQuickRedirect;
    if ((redirect != null) && (PatchProxy.proxy(new Object[] { Integer.valueOf(paramInt1), Integer.valueOf(paramInt2), Integer.TYPE, Integer.TYPE, Void.TYPE }, this, redirect, "2").isSupported)) {
      return;
    }
    // Both ends are inclusive and each item gets the on-screen check. A range of 3..6 exposes 3,
    // 4, 5 and 6, while a start above the end exposes nothing.
    while (paramInt1 <= paramInt2)
    {
      this.owner.exposeItem(paramInt1, true);
      paramInt1 += 1;
    }
  }
}
