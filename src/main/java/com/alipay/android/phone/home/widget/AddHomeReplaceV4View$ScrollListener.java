/*
 * Re-syncs grid selection whenever scrolling comes to rest. It refreshes the pop tip, then marks
 * each attached holder selected exactly when its app id equals the view's replaceAppId3, so
 * holders bound during the scroll show the current choice.
 */
package com.alipay.android.phone.home.widget;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;

import com.alipay.android.phone.home.addtohome.BaseAddToHomeViewHolder;
import com.alipay.android.phone.home.util.ViewUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AddHomeReplaceV4View$ScrollListener extends RecyclerView.OnScrollListener {
    public final AddHomeReplaceV4View replaceView;

    public AddHomeReplaceV4View$ScrollListener(AddHomeReplaceV4View replaceView) {
        this.replaceView = replaceView;
    }

    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        BaseAddToHomeViewHolder baseAddToHomeViewHolder;
        // Dragging and settling states are ignored; the work runs once, when the list is idle.
        if (newState == RecyclerView.SCROLL_STATE_IDLE) {
            replaceView.refreshPopTip();
            for (int i = 0; i < replaceView.recyclerView3.getChildCount(); i++) {
                RecyclerView.ViewHolder viewHolder = ViewUtils.getViewHolder(replaceView.recyclerView3, i);
                if (viewHolder instanceof BaseAddToHomeViewHolder) {
                    baseAddToHomeViewHolder = (BaseAddToHomeViewHolder) viewHolder;
                    // With replaceAppId3 empty, only a holder whose id is also empty is marked;
                    // all others are cleared.
                    if (TextUtils.equals(baseAddToHomeViewHolder.getAppId(), replaceView.replaceAppId3)) {
                        baseAddToHomeViewHolder.updateSelectedState(true, false);
                    } else {
                        baseAddToHomeViewHolder.updateSelectedState(false, false);
                    }
                }
            }
        }
    }
}
