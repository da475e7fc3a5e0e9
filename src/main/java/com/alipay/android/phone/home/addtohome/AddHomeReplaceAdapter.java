/*
 * Feeds a RecyclerView with the apps offered for adding to or replacing on the home grid, plus one
 * trailing "more" entry that setAppList appends after copying the caller's list. getItemViewType
 * picks between two layouts. When four-column INT grids are enabled on an INT build, or the
 * display model is not the INTv2 home version, items use type 0 and the last item type 2, and both
 * are inflated as AddToHomeViewHolder. Otherwise every item uses type 3 and the INT layout.
 * onBindViewHolder fills each holder from appList and hands it the shared click listener.
 */
package com.alipay.android.phone.home.addtohome;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alipay.android.phone.home.data.model.BaseGridItemModel;
import com.alipay.android.phone.home.homegrid.HomeGridRecyclerAdapter;
import com.alipay.android.phone.home.homegrid.pagegrid.GridPagerUtils;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.HomeRevisionUtils;
import com.alipay.android.phone.home.widget.AddHomeReplaceV3View;
import com.alipay.android.phone.openplatform.R;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AddHomeReplaceAdapter extends RecyclerView.Adapter{
    /**
     * Set by setAppList; getItemViewType reads its home version whenever the four-column INT check
     * is false.
     */
    public HomeRevisionUtils.GridDisplayModel gridDisplayModel;
    public Context context;
    /**
     * Owned by the adapter: setAppList clears and refills it instead of keeping the caller's list,
     * and it starts empty, so no rows are shown before the first setAppList.
     */
    public List<BaseGridItemModel> appList = new ArrayList<>();
    public String sourceTag = "";
    public boolean isEditable = true;
    /**
     * Passed to each holder's bindSpmLog, but only when the config checks in onBindViewHolder
     * allow it.
     */
    public String spmId = "a14.b3453.c372608.d474676_";
    public BaseAddToHomeViewHolder.OnItemClickListner itemClickListener;

    public AddHomeReplaceAdapter(Context context) {
        this.context = context;
    }

    public void setAppList(List<BaseGridItemModel> appList, BaseGridItemModel app, String sourceTag,
                           HomeRevisionUtils.GridDisplayModel displayModel, boolean isEditable) {
        HomeLoggerUtils.debug("AddToHomeAdapter", "setAppList, list: " + appList  + ", app: " + app
                + ", gridDisplayModel: " + displayModel);
        this.sourceTag = sourceTag;
        this.gridDisplayModel = displayModel;
        this.isEditable = isEditable;
        // Copies the caller's list, which must not be null because addAll rejects null, then
        // appends the more entry; with 3 apps the adapter reports 4 items.
        this.appList.clear();
        this.appList.addAll(appList);
        BaseGridItemModel viewModel = new BaseGridItemModel(HomeGridRecyclerAdapter.createMoreItem(context));;
        this.appList.add(viewModel);
        HomeLoggerUtils.debug("AddToHomeAdapter", "setAppList, mAppList: " + this.appList);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if (appList == null) {
            return 0;
        }
        return appList.size();
    }

    @Override
    public int getItemViewType(int position) {
        int viewType = 0;
        // && binds tighter than ||, so the INT layout (type 3) is used only when the four-column
        // INT check fails and the home version is exactly "INTv2".
        if (HomeConfig.gridIntFourColumnsEnable() && HomeRevisionUtils.isInt()
                || !"INTv2".equals(gridDisplayModel.getHomeVersion())) {
            // The appended more entry is always last: with 4 items, position 3 gets type 2 and
            // positions 0 to 2 get type 0.
            if((this.getItemCount() - 1) == position) {//最后一个item为添加更多
                viewType = 2;
            } else {
                viewType = 0;
            }
        } else {
            viewType = 3;
        }
        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if(viewHolder instanceof BaseAddToHomeViewHolder){
            // Recomputed from the current list on every bind, so it follows edits to appList
            // without any cached state.
            int firstAppIndex = AddHomeReplaceV3View.getFirstEditableAppIndex(appList);
            BaseAddToHomeViewHolder holder = (BaseAddToHomeViewHolder) viewHolder;
            holder.bindWithAdapter(appList.get(position), sourceTag, firstAppIndex, isEditable, null);
            // Reassigned on every bind because holders are recycled between positions.
            holder.itemClickListener = itemClickListener;
            if(HomeConfig.homeChangeReplaceRecApp() == 1 || HomeConfig.homeChangeReplaceRecApp() == 2 || GridPagerUtils.isFoldGridEnable()){
                holder.bindSpmLog(spmId);
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Types 0 and 2 both fall into the else branch, so the more entry uses the same regular
        // layout as the apps.
        if (i == 3) {
            RelativeLayout fontInTextView = (RelativeLayout) LayoutInflater.from(viewGroup.getContext()).inflate(
                    R.layout.layout_addtohome_item_int, viewGroup, false);
            return new IntAddToHomeViewHolder(fontInTextView);
        } else {
            RelativeLayout fontInTextView = (RelativeLayout) LayoutInflater.from(viewGroup.getContext()).inflate(
                    R.layout.layout_addtohome_item, viewGroup, false);
            return new AddToHomeViewHolder(fontInTextView,gridDisplayModel);
        }
    }

}
