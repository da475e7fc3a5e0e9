/*
 * Pushes per-item dynamic data into a GridUsualView; updateDynamicData runs it on the main thread.
 * It first stores the map, space info and selling point on the adapter, where items bound later
 * read them. It then updates the holders already on screen directly, without calling
 * notifyDataSetChanged.
 */
package com.alipay.android.phone.home.usual;

import android.support.v7.widget.RecyclerView;

import com.alipay.android.phone.home.animation.SellingPoint;
import com.alipay.android.phone.home.appgroup.SimpleSpaceObjectInfo;
import com.alipay.android.phone.home.util.ViewUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.Map;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Product = ":android-phone-wallet-openplatformhome", Level = "product")
class DynamicDataUpdater implements Runnable {
    private final Map map;
    private final SimpleSpaceObjectInfo info;
    private final SellingPoint point;
    private final GridUsualView view;

    DynamicDataUpdater(GridUsualView view,Map map, SimpleSpaceObjectInfo info, SellingPoint point) {
        this.view = view;
        this.map = map;
        this.info = info;
        this.point = point;
    }

    @Override
    public void run() {
        view.adapter.dynamicInfoMap = map;
        view.adapter.spaceObjectInfo = info;
        view.adapter.sellingPoint = point;

        // Only attached children are visited, and holders of other types are skipped. Each holder
        // looks up its own dynamic info in the adapter by its item key.
        for(int i = 0; i < view.recyclerView.getChildCount(); i++){
            RecyclerView.ViewHolder holder = ViewUtils.getViewHolder(view.recyclerView, i);
            if(holder instanceof UsualItemViewHolder){
                UsualItemViewHolder usualItemViewHolder = ((UsualItemViewHolder)holder);
                usualItemViewHolder.loadMicroMemo(point);
                usualItemViewHolder.loadAdCorner(info);
                usualItemViewHolder.updateDynamicInfo(view.adapter.getDynamicInfo(usualItemViewHolder.getItemKey()));
            }
        }
    }
}
