/*
 * Refreshes the holder's gridRect with the item view's on-screen visible rectangle. As a Runnable
 * it can be posted so that the rect is read after layout. getGlobalVisibleRect fills the rect in
 * place, and its boolean result, whether any part is visible, is not used.
 */
package com.alipay.android.phone.home.homegrid.viewholder;

import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class VisibleRectRunnable implements Runnable {

    public final HomeGridRecylerViewHolder viewHolder;

    public VisibleRectRunnable(HomeGridRecylerViewHolder viewHolder) {
        this.viewHolder = viewHolder;
    }

    @Override
    public void run() {
        viewHolder.itemView.getGlobalVisibleRect(viewHolder.gridRect);
    }
}
