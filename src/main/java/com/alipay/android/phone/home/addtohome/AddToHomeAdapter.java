/*
 * Shows the list of grid items offered for adding to home, binding each row against one shared
 * comparison item held in app. Callers fill the public fields appList, app and gridDisplayModel
 * directly before the list lays out. getItemViewType gives the same type for every row, so the
 * whole list uses one holder kind: type 0 builds AddToHomeViewHolder with the grid display model,
 * and type 1 builds IntAddToHomeViewHolder.
 */
package com.alipay.android.phone.home.addtohome;

import android.annotation.SuppressLint;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alipay.android.phone.home.data.model.BaseGridItemModel;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeRevisionUtils;
import com.alipay.android.phone.home.util.HomeRevisionUtils.GridDisplayModel;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 一键添加到首页，APP列表适配器
 */
@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome", BundleName = "android-phone-wallet-openplatformhome")
public class AddToHomeAdapter extends RecyclerView.Adapter {
    public Context context;
    /**
     * list of mini apps
     */
    public List<BaseGridItemModel> appList = new ArrayList<>();
    /**
     * 决定消息数据
     */
    public BaseGridItemModel app;
    /**
     * Read by getItemViewType and passed to each type-0 holder, so it has to be set before the
     * first layout.
     */
    public GridDisplayModel gridDisplayModel;

    public AddToHomeAdapter(@NonNull Context context) {
        this.context = context;
    }

    @Override
    public int getItemCount() {
        // A caller may set appList to null, and the list then shows nothing rather than throwing.
        if (appList == null) {
            return 0;
        }
        return appList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // This reads as (flag && isInt) || not "INTv2". When the first pair holds,
        // gridDisplayModel is never read; otherwise it must be non-null.
        if (HomeConfig.gridIntFourColumnsEnable() && HomeRevisionUtils.isInt() ||
                !"INTv2".equals(gridDisplayModel.getHomeVersion())) {
            return 0;
        }

        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // Other holder kinds are left unbound. Each row gets its own item plus the shared app so
        // the holder can compare the two.
        if (holder instanceof BaseAddToHomeViewHolder) {
            ((BaseAddToHomeViewHolder) holder).bindWithCompare(appList.get(position), app);
            return;
        }//else ignore
    }

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Type 0 gets the grid display model. The other layout's holder is built from the view
        // alone.
        if (0 == viewType) {
            RelativeLayout itemView = (RelativeLayout) LayoutInflater.from(parent.getContext())
                    .inflate(856096776, parent, false);
            return new AddToHomeViewHolder(itemView, gridDisplayModel);
        } else {
            RelativeLayout itemView = (RelativeLayout) LayoutInflater.from(parent.getContext())
                    .inflate(856096777, parent, false);
            return new IntAddToHomeViewHolder(itemView);
        }

    }
}
