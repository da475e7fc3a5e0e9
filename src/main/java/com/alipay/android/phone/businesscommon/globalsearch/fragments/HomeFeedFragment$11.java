/*
 * Count-down callback that ties a CountDownView's two end states to the fragment. On cancel it
 * removes the access$600 view from the access$700 container and then passes null to access$602; on
 * finish it starts a height animation toward the middleHeight captured at construction.
 */
package com.alipay.android.phone.businesscommon.globalsearch.fragments;

import com.alipay.android.phone.globalsearch.base.CountDownView;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName="android-phone-wallet-globalsearch", ExportJarName="unknown", Level="product", Product=":android-phone-wallet-globalsearch")
  public class HomeFeedFragment$11
    implements CountDownView.CountDownCallback
  {
    public static ChangeQuickRedirect patchRedirect;
    final HomeFeedFragment fragment;
    final int middleHeight;

    public HomeFeedFragment$11(HomeFeedFragment fragment, int middleHeight) {
      ChangeQuickRedirect redirect = patchRedirect;
      if (redirect != null) {
        ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[] { fragment, Integer.valueOf(middleHeight) });
        if (code != null) {
          this.fragment = (HomeFeedFragment) code.getFieldValue(0);
          // The patch value is an Integer that is unboxed here, so a null value would throw.
          this.middleHeight = (Integer) code.getFieldValue(1);
          code.afterSuper(this);
          return;
        }
      }
      this.fragment = fragment;
      this.middleHeight = middleHeight;
    }

    @Override
    public void onCancel() {
      ChangeQuickRedirect redirect = patchRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
        return;
      }
      // This removal runs before access$602 is called with null, so removeView still receives the
      // view from access$600.
      HomeFeedFragment.access$700(fragment).removeView(HomeFeedFragment.access$600(fragment));
      HomeFeedFragment.access$602(fragment, null);
    }

    @Override
    public void onFinish() {
      ChangeQuickRedirect redirect = patchRedirect;
      if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
        return;
      }
      // middleHeight is fixed when the callback is created, so later layout changes in the
      // fragment do not alter the animation target.
      HomeFeedFragment.access$500(fragment).doViewHeightAnimation(middleHeight);
    }
  }
