/*
 * Lays out the add-to-home choices as a paged grid of equal-width cells. setAppList copies the
 * given items, appends a "more" item, pins it through GridPagerUtils and replaces the list with
 * the version laid out for getRow() rows and getmGridWidth() columns, then redraws. Each cell's
 * view type comes from its item, with 3844 giving an empty placeholder, 3840 and 3847 a normal
 * cell, and anything else the other layout. The cell width is worked out once and cached in
 * cellWidth until the next setAppList. setAppList must run before layout, because view types and
 * cell width both read gridDisplayModel.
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
import com.alipay.android.phone.home.homegrid.HomeGridRecyclerAdapter;
import com.alipay.android.phone.home.homegrid.pagegrid.GridPagerUtils;
import com.alipay.android.phone.home.homegrid.viewholder.EmptyViewHolder;
import com.alipay.android.phone.home.util.HomeConfig;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.HomeRevisionUtils;
import com.alipay.android.phone.home.util.HomeRevisionUtils.GridDisplayModel;
import com.alipay.android.phone.home.util.ViewUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 一键添加到首页，APP列表适配器
 */
@MpaasClassInfo(ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome", BundleName = "android-phone-wallet-openplatformhome")
public class AddToHomeAdapterV2 extends RecyclerView.Adapter {
    public Context context;
    /**
     * 0 means no override. setAppList stores it for getCellWidth.
     */
    public int forcedWidth;

    /**
     * 0 means not yet computed. setAppList resets it, and getCellWidth fills it.
     */
    public int cellWidth;

    /**
     * list of mini apps
     */
    public List<BaseGridItemModel> appList = new ArrayList<>();
    /**
     * 决定消息数据
     */
    public BaseGridItemModel app;
    public GridDisplayModel gridDisplayModel;

    public AddToHomeAdapterV2(@NonNull Context context) {
        this.context = context;
    }

    // 按强制宽度（或屏幕宽度）计算单元格宽度，并缓存到列表重新设置为止
    public int getCellWidth() {
        if (cellWidth == 0) {
            int width = ViewUtils.getScreenWidth(context);
            // The override applies only when it is set and differs from the screen width, since an
            // equal value would give the same result.
            if (forcedWidth != 0 && forcedWidth != width) {
                width = forcedWidth;
            }
            cellWidth = ViewUtils.getCellWidth(context);
            int dimensionPixelOffset = context.getResources().getDimensionPixelOffset(855900193);
            // Example: a width of 1080 px, a side offset of 24 px and 4 columns give (1080 - 48) /
            // 4 = 258 px, and integer division drops the remainder. The column count must be
            // non-zero. A result of 0 is not cached, so it is worked out again on the next call.
            cellWidth = (width - 2 * dimensionPixelOffset) / gridDisplayModel.getmGridWidth();
        }
        return cellWidth;
    }

    public void setAppList(List<BaseGridItemModel> appList, BaseGridItemModel app, GridDisplayModel gridDisplayModel, int forcedWidth) {
        HomeLoggerUtils.debug("AddToHomeAdapterV2", "setAppList, list: " + appList + ", app: " + app + ", gridDisplayModel: " + gridDisplayModel);
        // Clearing the cache lets the next getCellWidth use the new forcedWidth and column count.
        cellWidth = 0;
        this.appList.clear();
        // appList must be non-null here, because ArrayList.addAll throws on null.
        this.appList.addAll(appList);
        this.forcedWidth = forcedWidth;
        // The "more" item is appended before pinning, so the pinning step can move it along with
        // the other items.
        this.appList.add(new BaseGridItemModel(HomeGridRecyclerAdapter.createMoreItem(context)));
        this.app = app;
        this.gridDisplayModel = gridDisplayModel;
        // 移动导航到首位
        GridPagerUtils.pinMiniAndMoreToFirstPage(this.appList);

        // The field now points at the list that was returned, and every later read uses that list.
        // getRow() is always 2, so a 4-column grid has 8 cells per page.
        this.appList = GridPagerUtils.transformAndFillEmptyData(
                this.appList, AddToHomeUtils.getRow(), gridDisplayModel.getmGridWidth());

        HomeLoggerUtils.debug("AddToHomeAdapterV2", "setAppList, mAppList: " + this.appList);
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
        // This is the same test as the first adapter. When it holds, each position takes its own
        // item's type, and 3840 (a normal cell) covers an out-of-range position or a null item.
        // Otherwise every position is type 1.
        if (HomeConfig.gridIntFourColumnsEnable() && HomeRevisionUtils.isInt() ||
                !"INTv2".equals(gridDisplayModel.getHomeVersion())) {
            return appList != null && appList.size() > position && appList.get(position) != null
                    ? appList.get(position).viewType : 3840;
        }

        return 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof BaseAddToHomeViewHolder) {
            ((BaseAddToHomeViewHolder) holder).bindWithCompare(appList.get(position), app);
            return;
        }//else ignore
    }

    @SuppressLint("InflateParams")
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The padding cells added by the transform get a blank holder of the same width, so the
        // pages keep their column alignment.
        if (viewType == 3844) {
            return new EmptyViewHolder(parent, getCellWidth());
        } else if (viewType == 3840 || viewType == 3847) {
            RelativeLayout itemView = (RelativeLayout) LayoutInflater.from(parent.getContext())
                    .inflate(856096776, parent, false);
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            // Every cell is forced to the cached width so the columns match across pages.
            layoutParams.width = getCellWidth();
            itemView.setLayoutParams(layoutParams);

            // The comparison item is handed over at creation too, so a holder made after
            // setAppList sees the current one.
            return new AddToHomeViewHolderV2(itemView, gridDisplayModel, false, app);
        } else {
            // Every other type, including the type 1 from getItemViewType, uses the second layout.
            RelativeLayout itemView = (RelativeLayout) LayoutInflater.from(parent.getContext())
                    .inflate(856096777, parent, false);
            ViewGroup.LayoutParams layoutParams = itemView.getLayoutParams();
            layoutParams.width = getCellWidth();
            itemView.setLayoutParams(layoutParams);
            return new IntAddToHomeViewHolder(itemView);
        }
    }
}
