/*
 * Decides how an add-to-home guide dialog lists grid apps and marks the one that matches a
 * selected app. setAppList replaces the list contents, may append a "more" item, stores the
 * selected app and the display model, then forces a full rebind. Every row gets the same view type
 * from the display model's home version, so setAppList must supply that model before the first
 * layout. Each bind records in selectedPosition the row whose app id matches the selection, then
 * passes both models to the view holder.
 */
package com.alipay.android.phone.home.addtohome.guide;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alipay.android.phone.home.addtohome.BaseAddToHomeViewHolder;
import com.alipay.android.phone.home.data.model.BaseGridItemModel;
import com.alipay.android.phone.home.homegrid.HomeGridRecyclerAdapter;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.android.phone.home.util.HomeRevisionUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class AddToHomeGuideAdapter extends RecyclerView.Adapter {
    /**
     * Static redirect hook: when it is set, each method first offers its call to PatchProxy, and a
     * call the proxy handles returns the proxy's result instead of running the body.
     */
    public static ChangeQuickRedirect $redirectTarget;
    public Context context;
    /**
     * The adapter owns this list: setAppList copies the caller's elements into it, so later
     * changes to the caller's list don't appear until the next setAppList.
     */
    public List<BaseGridItemModel> appList = new ArrayList<>();
    public BaseGridItemModel selectedApp;
    /**
     * -1 means no bound row has matched selectedApp yet. Only binding sets it and setAppList
     * doesn't reset it, so after a new list it keeps the old index until a matching row is bound.
     */
    public int selectedPosition = -1;
    public HomeRevisionUtils.GridDisplayModel gridDisplayModel;

    public AddToHomeGuideAdapter(Context context) {
        if ($redirectTarget != null) {
            // If the proxy returns constructor code, that code finishes construction and the
            // context is never stored.
            ConstructorCode code = PatchProxy.proxy($redirectTarget, "0", new Object[]{context});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.context = context;
    }

    public void setAppList(List<BaseGridItemModel> list, BaseGridItemModel app, HomeRevisionUtils.GridDisplayModel gridDisplayModel,
                           boolean enableDeviceFilter) {
        if ($redirectTarget != null && PatchProxy.proxy(new Object[]{list, app, gridDisplayModel, Boolean.valueOf(enableDeviceFilter), List.class, BaseGridItemModel.class, HomeRevisionUtils.GridDisplayModel.class, boolean.class, void.class}, this, $redirectTarget, "1").isSupported) {
            return;
        }
        HomeLoggerUtils.debug("AddToHomeAdapter", "setAppList, list: " + list + ", app: " + app + ", gridDisplayModel: " + gridDisplayModel);
        // Clearing and refilling keeps the same list instance that the other methods read. The
        // argument must be non-null, because addAll on null throws.
        this.appList.clear();
        this.appList.addAll(list);
        // The extra item always goes last, so with three apps and the filter on, getItemCount
        // reports four.
        if (enableDeviceFilter) {
            this.appList.add(new BaseGridItemModel(HomeGridRecyclerAdapter.createMoreItem(this.context)));
        }
        this.selectedApp = app;
        this.gridDisplayModel = gridDisplayModel;
        HomeLoggerUtils.debug("AddToHomeAdapter", "setAppList, mAppList: " + this.appList);
        // A full refresh, because the list, the selection and the display model can all change in
        // one call.
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        if ($redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, $redirectTarget, "2", int.class);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        return this.appList == null ? 0 : this.appList.size();
    }

    @Override
    public int getItemViewType(int position) {
        if ($redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(Integer.valueOf(position), this, $redirectTarget, "3", int.class, int.class);
            if (proxy.isSupported) {
                return ((Integer) proxy.result).intValue();
            }
        }
        // The type doesn't depend on position: it is 1 when the home version equals "INTv2" and 0
        // otherwise. onCreateViewHolder ignores the type and builds the same holder either way.
        return "INTv2".equals(this.gridDisplayModel.getHomeVersion()) ? 1 : 0;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        if ($redirectTarget != null && PatchProxy.proxy(new Object[]{viewHolder, Integer.valueOf(position), RecyclerView.ViewHolder.class, int.class, void.class}, this, $redirectTarget, "4").isSupported) {
            return;
        }
        // The cast holds only because onCreateViewHolder always creates an
        // AddToHomeGuideViewHolder, which extends BaseAddToHomeViewHolder.
        BaseAddToHomeViewHolder viewHeoHolder = (BaseAddToHomeViewHolder) viewHolder;
        BaseGridItemModel model = this.appList.get(position);
        // The match uses TextUtils.equals on app ids. With no selected app, no position is
        // recorded.
        if (this.selectedApp != null && TextUtils.equals(model.getAppId(), this.selectedApp.getAppId())) {
            this.selectedPosition = position;
        }
        // selectedApp is passed even when this row doesn't match, so the holder can make its own
        // comparison.
        viewHeoHolder.bindWithCompare(this.appList.get(position), this.selectedApp);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        if ($redirectTarget != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{viewGroup, Integer.valueOf(i), ViewGroup.class, int.class, RecyclerView.ViewHolder.class}, this, $redirectTarget, "5");
            if (proxy.isSupported) {
                return (RecyclerView.ViewHolder) proxy.result;
            }
        }
        // attachToRoot is false because RecyclerView attaches the view itself. The cast requires
        // the layout's root to be a RelativeLayout, and the holder gets the adapter's current
        // display model.
        return new AddToHomeGuideViewHolder((RelativeLayout) LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.addtohome_dialog_item, viewGroup, false), this.gridDisplayModel);
    }
}
