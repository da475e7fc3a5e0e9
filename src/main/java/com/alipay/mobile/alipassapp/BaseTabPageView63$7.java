/*
 * Adapts a captured FetchMoreDataInterface to FlexCardLoadMoreHelper.OnMoreListener. The footer's
 * no-more text, the has-more test and the load trigger each go straight to the fetcher. Each
 * method first offers the call to the proxy under its own index, and uses the patched result only
 * when isSupported is set.
 */
package com.alipay.mobile.alipassapp;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.alipassapp.alkb.flex.loadmore.FetchMoreDataInterface;
import com.alipay.mobile.alipassapp.alkb.flex.loadmore.FlexCardLoadMoreHelper;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(Product = "卡包", ExportJarName = "unknown", BundleName = "android-phone-wallet-alipassapp", Level = "product")
public class BaseTabPageView63$7 implements FlexCardLoadMoreHelper.OnMoreListener {
    // Hot-patch hook; when set, an installed patch may take over each method.
    public static ChangeQuickRedirect changeQuickRedirect;
    final /* synthetic */ FetchMoreDataInterface val$fetchMoreData;
    final /* synthetic */ BaseTabPageView63 this$0;

    /**
     * As in BaseTabPageView63$6, ConstructorCode field 0 holds the fetcher and field 1 holds the
     * outer view.
     */
    public BaseTabPageView63$7(BaseTabPageView63 baseTabPageView63, FetchMoreDataInterface fetchMoreDataInterface) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{baseTabPageView63, fetchMoreDataInterface});
            if (code != null) {
                this.val$fetchMoreData = (FetchMoreDataInterface) code.getFieldValue(0);
                this.this$0 = (BaseTabPageView63) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = baseTabPageView63;
        this.val$fetchMoreData = fetchMoreDataInterface;
    }

    @Override
    public String getNoMoreText() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        // The text comes from the fetcher each time it is requested, so changes in the fetcher
        // show up without rebuilding this listener.
        return this.val$fetchMoreData.getNoMoreText();
    }

    @Override
    public boolean hasMoreData() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "2", boolean.class);
            if (result.isSupported) {
                // The patched result is unboxed from Boolean, so a proxy result of null there
                // would throw a NullPointerException.
                return (Boolean) result.result;
            }
        }
        return this.val$fetchMoreData.hasMore();
    }

    @Override
    public void onLoadMore() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        // This runs the same loadMore call as the refresh bridge in BaseTabPageView63$6.
        this.val$fetchMoreData.loadMore();
    }
}
