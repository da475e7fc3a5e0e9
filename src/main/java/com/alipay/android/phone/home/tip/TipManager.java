package com.alipay.android.phone.home.tip;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;

import com.alipay.android.phone.home.homegrid.HomeGridRecyclerAdapter;

import java.util.List;

/**
 * The tips over the home grid: picks the tip to show for the grid's current items (RefreshTipTask) and
 * hands it to the grid's tip controller (ShowTipTask); currentTarget is the tip on screen.
 */
public class TipManager {
    public final Context context;
    public final RecyclerView gridView;
    public final Handler handler = new Handler(Looper.getMainLooper());
    public GridAppTipController gridAppTipController;
    public TipTargetModel currentTarget;

    public TipManager(ViewGroup parentView, RecyclerView gridView) {
        this.context = parentView.getContext();
        this.gridView = gridView;
        this.gridAppTipController = new GridAppTipController(parentView, gridView, new TipManager$SaveAppHandler(this));
    }

    /** Shows the given tip, or (model null) the one the grid's items call for. */
    public void showTip(boolean forceRefresh, TipTargetModel model) {
        List items = gridView.getAdapter() instanceof HomeGridRecyclerAdapter
                ? ((HomeGridRecyclerAdapter) gridView.getAdapter()).getAppItems() : null;
        handler.post(new RefreshTipTask(this, items, model, forceRefresh));
    }

    /** Shows the tip of model again (not forced). */
    public void refreshTips(TipTargetModel model) {
        showTip(false, model);
    }

    public void dismissTip() {
        currentTarget = null;
        if (gridAppTipController != null) {
            gridAppTipController.hidePopTips(true);
        }
    }
}
