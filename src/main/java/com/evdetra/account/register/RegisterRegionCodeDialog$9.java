/*
 * Scroll listener on the region list that keeps the side blade's highlighted letter in step with
 * the first visible row. onScroll hands firstVisibleItem to onRegionCodeScroll, which acts only
 * when curScrollIsSlide is set and the index lies inside filterRegionInfoList. Scroll-state
 * changes do nothing beyond the changeQuickRedirect hook.
 */
package com.evdetra.account.register;

import android.widget.AbsListView;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopardaccount", ExportJarName = "api", Level = "product", Product = "\u767b\u5f55")
public class RegisterRegionCodeDialog$9 implements AbsListView.OnScrollListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    final RegisterRegionCodeDialog dialog;

    public RegisterRegionCodeDialog$9(RegisterRegionCodeDialog dialog) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{dialog});
            if (code != null) {
                this.dialog = (RegisterRegionCodeDialog) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.dialog = dialog;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(new Object[]{view, Integer.valueOf(scrollState), AbsListView.class, int.class, void.class},
                    this, redirect, "2");
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{view, Integer.valueOf(firstVisibleItem),
                Integer.valueOf(visibleItemCount), Integer.valueOf(totalItemCount), AbsListView.class, int.class,
                int.class, int.class, void.class}, this, redirect, "1").isSupported) {
            return;
        }
        // Example: if row 12 reaches the top and that row belongs to letter C, C becomes
        // highlighted in the blade, unless C is already the current letter.
        dialog.onRegionCodeScroll(firstVisibleItem);
    }
}
