/*
 * Bridges a pull-to-refresh callback to a FetchMoreDataInterface captured at construction.
 * onRefresh requests the next page through loadMore, after offering the call to the proxy under
 * index "1".
 */
package com.alipay.mobile.alipassapp;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.alipassapp.alkb.flex.loadmore.FetchMoreDataInterface;
import com.alipay.mobile.alipassapp.alkb.flex.loadmore.LoadMoreRefreshListener;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(Product = "卡包", ExportJarName = "unknown", BundleName = "android-phone-wallet-alipassapp", Level = "product")
public class BaseTabPageView63$6 implements LoadMoreRefreshListener {
    // Hot-patch hook; when set, an installed patch may take over each method.
    public static ChangeQuickRedirect changeQuickRedirect;
    final /* synthetic */ FetchMoreDataInterface val$fetchMoreData;
    final /* synthetic */ BaseTabPageView63 this$0;

    /**
     * The patched path reads the fetcher from ConstructorCode field 0 and the outer view from
     * field 1.
     */
    public BaseTabPageView63$6(BaseTabPageView63 baseTabPageView63, FetchMoreDataInterface fetchMoreDataInterface) {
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
    public void onRefresh() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "1", void.class).isSupported) {
            return;
        }
        // A refresh here does not reload the page. It asks the fetcher for more data, the same as
        // a load-more request.
        this.val$fetchMoreData.loadMore();
    }
}
