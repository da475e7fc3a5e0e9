/*
 * Paged variant of the add-to-home replace adapter. setAppList copies the caller's apps, appends a
 * more entry, passes the list to GridPagerUtils to pin entries to the first page and to transform
 * it with empty fillers, and keeps the resulting list. Each item's own viewType then selects its
 * holder: 3844 gives an EmptyViewHolder, 3 the INT layout, and any other type an
 * AddToHomeViewHolderV2. Item widths come from getCellWidth, which caches one width per setAppList
 * call, derived from the screen width, a side margin and the grid's column count.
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
import com.alipay.android.phone.home.homegrid.viewholder.EmptyViewHolder;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.HomeRevisionUtils;
import com.alipay.android.phone.home.util.ViewUtils;
import com.alipay.android.phone.home.widget.AddHomeReplaceV3View;
import com.alipay.android.phone.openplatform.R;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AddHomeReplaceAdapterV2 extends RecyclerView.Adapter{
    public Context context;
    /**
     * Cached cell width in pixels; 0 means not yet computed, and setAppList resets it to 0.
     */
    public int cellWidth;
    /**
     * Screen width given by the caller through setAppList; 0 means none was given.
     */
    public int lastScreenWidth;
    public List<BaseGridItemModel> appList = new ArrayList<>();
    public String sourceTag = "";
    public boolean isEditable = true;
    public String spmId = "a14.b3453.c372608.d474676_";
    public BaseAddToHomeViewHolder.OnItemClickListner itemClickListener;
    public HomeRevisionUtils.GridDisplayModel gridDisplayModel;
    /**
     * Handed to every bound holder as replaceItem and to each AddToHomeViewHolderV2 when it is
     * created.
     */
    public BaseGridItemModel extraItemModel;
    public boolean fromRecommend;
    /** The app id of the cell clicked last and of the one clicked before it. */
    public String clickedAppId;
    public String lastClickedAppId;

    public int getCellWidth() {
        // Computed lazily on first use after each setAppList, so a changed screen width or grid
        // width takes effect.
        if (cellWidth == 0) {
            int screenWidth;
            screenWidth = ViewUtils.getScreenWidth(context);
            // prefer the width passed in by the caller when it differs from the measured one
            if(this.lastScreenWidth != 0 && this.lastScreenWidth != screenWidth){
                screenWidth = this.lastScreenWidth;
            }
            cellWidth = ViewUtils.getCellWidth(context);
            // Worked example: screen width 1080, add2Home_margin 24 px and a grid width of 4 give
            // (1080 - 48) / 4 = 258 pixels; integer division drops any remainder.
            cellWidth = (screenWidth - context.getResources().getDimensionPixelOffset(R.dimen.add2Home_margin) * 2) / gridDisplayModel.getmGridWidth();
        }
        return cellWidth;
    }

    public AddHomeReplaceAdapterV2(Context context) {
        this.context = context;
    }

    public void setAppList(List<BaseGridItemModel> appList, BaseGridItemModel extraItemModel, String sourceTag,
                           HomeRevisionUtils.GridDisplayModel displayModel, boolean isEditable,
                           int screenWidth, boolean fromRecommend) {
        HomeLoggerUtils.debug("AddHomeReplaceAdapterV2", "setAppList, list: " + appList  + ", app: " + extraItemModel
                + ", gridDisplayModel: " + displayModel);
        // Cleared first so the next getCellWidth uses the new screen width and display model.
        this.cellWidth = 0;
        this.sourceTag = sourceTag;
        this.gridDisplayModel = displayModel;
        this.isEditable = isEditable;
        this.appList.clear();
        this.appList.addAll(appList);
        this.lastScreenWidth = screenWidth;
        this.extraItemModel = extraItemModel;
        this.fromRecommend = fromRecommend;
        BaseGridItemModel viewModel = new BaseGridItemModel(HomeGridRecyclerAdapter.createMoreItem(context));;
        // The more entry is appended before the pinning and transform steps, so both receive it.
        this.appList.add(viewModel);
        GridPagerUtils.pinMiniAndMoreToFirstPage(this.appList);
        // The field is replaced by the returned list, and from here on getItemCount,
        // getItemViewType and binding all use that transformed list.
        this.appList = GridPagerUtils.transformAndFillEmptyData(this.appList, 2, AddToHomeUtils.getRow());
        HomeLoggerUtils.debug("AddHomeReplaceAdapterV2", "setAppList, mAppList: " + this.appList);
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
        if (HomeConfig.gridIntFourColumnsEnable() && HomeRevisionUtils.isInt()
                || !"INTv2".equals(gridDisplayModel.getHomeVersion())) {
            // Out-of-range positions and null entries fall back to type 3840, which
            // onCreateViewHolder treats like any other non-special type.
            if(appList != null && appList.size() > position && appList.get(position) != null){
                viewType = appList.get(position).viewType;
            } else {
                viewType = 3840;
            }
        } else {
            viewType = 3;
        }
        return viewType;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if(viewHolder instanceof BaseAddToHomeViewHolder){
            int firstAppIndex = AddHomeReplaceV3View.getFirstEditableAppIndex(appList);
            BaseAddToHomeViewHolder holder = (BaseAddToHomeViewHolder) viewHolder;
            // Unlike the first variant, the holder receives this adapter, along with the item
            // being replaced.
            holder.bindWithAdapter(appList.get(position), sourceTag, firstAppIndex, isEditable, this);
            holder.itemClickListener = itemClickListener;
            holder.replaceItem = this.extraItemModel;
            // The spm log is bound on every bind here, with no config check.
            holder.bindSpmLog(spmId);
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        // Checked before type 3, so filler entries get an empty holder sized to the cell width
        // instead of an inflated layout.
        if(i == 3844){
            return new EmptyViewHolder(viewGroup, getCellWidth());
        }
        if (i == 3) {
            RelativeLayout fontInTextView = (RelativeLayout) LayoutInflater.from(viewGroup.getContext()).inflate(
                    R.layout.layout_addtohome_item_int, viewGroup, false);
            return new IntAddToHomeViewHolder(fontInTextView);
        } else {
            RelativeLayout fontInTextView = (RelativeLayout) LayoutInflater.from(viewGroup.getContext()).inflate(
                    R.layout.layout_addtohome_item_v2_new, viewGroup, false);
            // Forcing each item to the cell width makes a full row span the screen width minus the
            // two margins.
            ViewGroup.LayoutParams params = fontInTextView.getLayoutParams();
            params.width = getCellWidth();
            fontInTextView.setLayoutParams(params);
            return new AddToHomeViewHolderV2(fontInTextView, gridDisplayModel, fromRecommend, this.extraItemModel);
        }
    }

}
