/*
 * Decides the spacing around each card in the outer view's card list. Left and right padding start
 * from the outer view's offsets. They are replaced by the per-group feed padding in dp unless
 * YoungConfigUtils reports a rollback. Only the first item gets a top offset. The last item gets
 * its own bottom offset only when no further page can load. Any Exception is logged, and whatever
 * was set on rect before the failure remains.
 */
package com.alipay.mobile.alipassapp;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.alipassapp.alkb.flex.datadriver.DataProcessorHelper;
import com.alipay.mobile.alipassapp.alkb.flex.utils.YoungConfigUtils;
import com.alipay.mobile.alipassapp.biz.common.AlipassHelper;
import com.alipay.mobile.alipassapp.services.AlipassLogger;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(Product = "卡包", ExportJarName = "unknown", BundleName = "android-phone-wallet-alipassapp", Level = "product")
public class BaseTabPageView63$4 extends RecyclerView.ItemDecoration {
    // Hot-patch hook; when set, an installed patch may take over each method.
    public static ChangeQuickRedirect changeQuickRedirect;
    final /* synthetic */ BaseTabPageView63 this$0;

    public BaseTabPageView63$4(BaseTabPageView63 baseTabPageView63) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{baseTabPageView63});
            if (code != null) {
                this.this$0 = (BaseTabPageView63) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.this$0 = baseTabPageView63;
    }

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[9];
            args[0] = rect;
            args[4] = Rect.class;
            args[1] = view;
            args[5] = View.class;
            args[2] = recyclerView;
            args[6] = RecyclerView.class;
            args[3] = state;
            args[7] = RecyclerView.State.class;
            args[8] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }
        try {
            // These defaults apply when a rollback is active or when the group config, or its
            // feedConfig, is missing.
            int left = this.this$0.leftOffset;
            int right = this.this$0.rightOffset;
            if (!YoungConfigUtils.getInstance().isRollbackYoung()) {
                // The adapter's group config is looked up by the view's child position. Its
                // leftPadding and rightPadding are in dp and go through AlipassHelper.dp2px.
                DataProcessorHelper.FeedLayoutConfigItem currentGroupConfig = this.this$0.cardListView.getAdapter().getCurrentGroupConfig(recyclerView.getChildPosition(view));
                if (!(currentGroupConfig == null || currentGroupConfig.feedConfig == null)) {
                    left = AlipassHelper.dp2px(currentGroupConfig.feedConfig.leftPadding);
                    right = AlipassHelper.dp2px(currentGroupConfig.feedConfig.rightPadding);
                }
            }
            // Other positions leave rect.top as passed in, so only position 0 gets topOffset.
            if (recyclerView.getChildPosition(view) == 0) {
                rect.top = this.this$0.topOffset;
            }
            rect.left = left;
            rect.right = right;
            // hasMore is queried only when load-more is enabled. When load-more is disabled, this
            // counts as no more pages.
            boolean hasMore = BaseTabPageView63.isLoadMoreEnabled(this.this$0) ? this.this$0.moreDataFetcher.hasMore() : false;
            // lastItemBottomOffset is used only for the final adapter position, when it is above
            // 0, no more data is pending and the adapter is non-null. For example, with 10 items,
            // itemBottomOffset 8 and lastItemBottomOffset 24, position 9 gets 24 and positions 0
            // to 8 get 8. With hasMore true, position 9 also gets 8.
            if (this.this$0.lastItemBottomOffset <= 0 || hasMore || recyclerView.getAdapter() == null || recyclerView.getChildPosition(view) != recyclerView.getAdapter().getItemCount() - 1) {
                rect.bottom = this.this$0.itemBottomOffset;
            } else {
                rect.bottom = this.this$0.lastItemBottomOffset;
            }
        } catch (Exception e) {
            AlipassLogger.error("BaseTabPageView63", e);
        }
    }
}
