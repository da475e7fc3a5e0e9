/*
 * Receives the outcomes of a load-more request and updates the outer view and the footer's
 * LoadMoreInterface. Empty, error and result outcomes each first call onLoadMoreFinished on the
 * outer view. onLoading and onNomore only change the footer state, and onCancel does nothing
 * beyond the proxy. Each callback offers the call to the proxy first, under indices "1" to "6".
 */
package com.alipay.mobile.alipassapp;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.alipassapp.alkb.flex.loadmore.FetchMoreDataInterface;
import com.alipay.mobile.alipassapp.alkb.flex.loadmore.LoadMoreInterface;
import com.alipay.mobile.alipassapp.alkb.flex.loadmore.LoadmoreDataHander;
import com.alipay.mobile.alipassapp.biz.common.AlipassHelper;
import com.alipay.mobile.antcardsdk.api.model.card.CSCardInstance;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.List;

@MpaasClassInfo(Product = "卡包", ExportJarName = "unknown", BundleName = "android-phone-wallet-alipassapp", Level = "product")
public class BaseTabPageView63$8 implements LoadmoreDataHander {
    // Hot-patch hook; when set, an installed patch may take over each method.
    public static ChangeQuickRedirect changeQuickRedirect;
    final /* synthetic */ FetchMoreDataInterface val$fetchMoreData;
    final /* synthetic */ LoadMoreInterface val$loadMore;
    final /* synthetic */ BaseTabPageView63 this$0;

    /**
     * The patched path reads the footer from ConstructorCode field 0, the fetcher from field 1 and
     * the outer view from field 2.
     */
    public BaseTabPageView63$8(BaseTabPageView63 baseTabPageView63, LoadMoreInterface loadMoreInterface, FetchMoreDataInterface fetchMoreDataInterface) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{baseTabPageView63, loadMoreInterface, fetchMoreDataInterface});
            if (code != null) {
                this.val$loadMore = (LoadMoreInterface) code.getFieldValue(0);
                this.val$fetchMoreData = (FetchMoreDataInterface) code.getFieldValue(1);
                this.this$0 = (BaseTabPageView63) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = baseTabPageView63;
        this.val$loadMore = loadMoreInterface;
        this.val$fetchMoreData = fetchMoreDataInterface;
    }

    /**
     * The proxy result is not checked. With no redirect, or an unsupported one, the method simply
     * returns.
     */
    public void onCancel() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxy.proxy(this, redirect, "1", void.class);
        }
    }

    @Override // com.alipay.mobile.alipassapp.alkb.flex.loadmore.LoadmoreDataHander
    public void onEmpty(String str) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(str, this, redirect, "2", String.class, void.class).isSupported) {
            return;
        }
        // Load-more state is finished before the page status changes. The status code 17 and the
        // message are then passed to showPageStatus.
        BaseTabPageView63.onLoadMoreFinished(this.this$0);
        this.this$0.showPageStatus(17, str);
    }

    @Override // com.alipay.mobile.alipassapp.alkb.flex.loadmore.LoadmoreDataHander
    public void onError(int i10, String str) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[5];
            args[0] = i10;
            args[2] = int.class;
            args[1] = str;
            args[3] = String.class;
            args[4] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "3").isSupported) {
                return;
            }
        }
        // The order is: finish the load-more state, put the footer into its error state, then let
        // the outer view handle the code and message.
        BaseTabPageView63.onLoadMoreFinished(this.this$0);
        this.val$loadMore.setError();
        BaseTabPageView63.handleLoadMoreError(this.this$0, i10, str);
    }

    @Override // com.alipay.mobile.alipassapp.alkb.flex.loadmore.LoadmoreDataHander
    public void onLoading() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "4", void.class).isSupported) {
            return;
        }
        this.val$loadMore.setLoading();
    }

    @Override // com.alipay.mobile.alipassapp.alkb.flex.loadmore.LoadmoreDataHander
    public void onNomore() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "5", void.class).isSupported) {
            return;
        }
        // The footer text is read from the fetcher at the moment no more data is reported. The
        // second argument is always null here.
        this.val$loadMore.setNoMore(this.val$fetchMoreData.getNoMoreText(), null);
    }

    @Override // com.alipay.mobile.alipassapp.alkb.flex.loadmore.LoadmoreDataHander
    public void onResult(List<CSCardInstance> list, Object obj, Object obj2) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[7];
            args[0] = list;
            args[3] = List.class;
            args[1] = obj;
            args[4] = Object.class;
            args[2] = obj2;
            args[5] = Object.class;
            args[6] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "6").isSupported) {
                return;
            }
        }
        // Extra data from obj2 is handled before the cards are added. The new cards go to the end
        // of the list, and obj is turned into a list status for onLoadFinish with success set to
        // true.
        BaseTabPageView63.onLoadMoreFinished(this.this$0);
        this.this$0.handleExtraData(obj2);
        this.this$0.cardListView.addTail(list);
        this.this$0.cardListView.onLoadFinish(true, AlipassHelper.listDataStatus(obj));
    }
}
