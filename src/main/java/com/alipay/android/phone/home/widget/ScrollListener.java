/*
 * Keeps the replacement grid's selection marks in step with the view's replaceAppId. Each time
 * scrolling settles, every attached child holder is marked as selected or not by comparing its app
 * id.
 */
package com.alipay.android.phone.home.widget;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.alipay.android.phone.home.addtohome.BaseAddToHomeViewHolder;
import com.alipay.android.phone.home.util.ViewUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * 列表停止滚动时刷新可见项的选中状态
 */
@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class ScrollListener extends RecyclerView.OnScrollListener {

    private final AddHomeReplaceV3View addHomeView;

    public ScrollListener(AddHomeReplaceV3View addHomeView) {
        this.addHomeView = addHomeView;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        // Only the idle state is handled, so marks are not redrawn on each scroll frame.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            // Stays -1 when the view has no layout manager.
            int lastCompletelyVisibleItemPosition = -1;

            if (null != addHomeView.gridLayoutManager) {
                lastCompletelyVisibleItemPosition = addHomeView.gridLayoutManager.findLastVisibleItemPosition();
            }

            // 是否已滚动到列表末尾
            if (addHomeView.isEditable && !addHomeView.pendingRefresh && addHomeView.recommendVisible && null != addHomeView.adapter && lastCompletelyVisibleItemPosition == addHomeView.adapter.getItemCount() - 1) {
            }

            // Only the children currently attached to the RecyclerView are visited.
            for (int i = 0; i < addHomeView.recyclerView.getChildCount(); i++) {
                RecyclerView.ViewHolder childView = ViewUtils.getViewHolder(addHomeView.recyclerView, i);
                if (childView instanceof BaseAddToHomeViewHolder) {
                    BaseAddToHomeViewHolder viewHolder = (BaseAddToHomeViewHolder) childView;
                    // TextUtils.equals also matches two nulls; an empty replaceAppId, meaning add
                    // to all, selects no holder that has a non-empty id.
                    if (TextUtils.equals(viewHolder.getAppId(), addHomeView.replaceAppId)) {
                        viewHolder.updateSelectedState(true, false);
                    } else {
                        viewHolder.updateSelectedState(false, false);
                    }
                }
            }
        }
    }
}
