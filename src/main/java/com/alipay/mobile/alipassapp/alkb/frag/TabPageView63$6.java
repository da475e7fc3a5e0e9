/*
 * Listener that refreshes the tab page's floating bar when the tab card feed list expands or
 * collapses. It passes the callback's data source to TabPageView63.handleFloatView with false. The
 * isOpen flag only reaches the patch hook and does not change the call.
 */
package com.alipay.mobile.alipassapp.alkb.frag;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.alipassapp.alkb.flex.multitab.FlexTabCardFeedView;
import com.alipay.mobile.alipassapp.services.AlipassLogger;
import com.alipay.mobile.antcardsdk.api.CSCardDataSource;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 列表展开/收起时刷新漂浮条
 */

@MpaasClassInfo(BundleName = "android-phone-wallet-alipassapp", ExportJarName = "unknown", Product = "卡包", Level = "product")
public class TabPageView63$6 implements FlexTabCardFeedView.OnListExpendPinkUpListener {

    public static ChangeQuickRedirect changeQuickRedirect;

    final TabPageView63 this$0;

    public TabPageView63$6(TabPageView63 page) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{page});
            if (code != null) {
                this.this$0 = (TabPageView63) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = page;
    }

    @Override
    public void onExpendPinkUpChange(boolean isOpen, CSCardDataSource dataSource) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            // Values fill slots 0 and 1, their types slots 2 and 3, and the void return type slot
            // 4.
            args[0] = isOpen;
            args[2] = boolean.class;
            args[1] = dataSource;
            args[3] = CSCardDataSource.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }

        try {
            // Exceptions from the refresh are logged and not rethrown to the feed view.
            TabPageView63.handleFloatView(this.this$0, dataSource, false);
        } catch (Exception e) {
            AlipassLogger.logException("TabPageView63", "RecommendVoucher setOnListExpendPinkUpListener", e);
        }
    }
}
