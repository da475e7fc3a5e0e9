package com.alipay.android.phone.home.tip;

import android.view.View;

import com.alipay.android.phone.home.homegrid.viewholder.HomeGridRecylerViewHolder;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.framework.MpaasClassInfo;

/** Grid tip helpers; holds the cell model (moved in from the GridTipHelper$TargetAppCellViewModel piece). */
public class GridTipHelper {
    /**
     * Pairs a grid cell's target view with its position and view holder.
     */
    @MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
    public static class TargetAppCellViewModel {
        public static ChangeQuickRedirect patchRedirect;
        public int cellPosition;
        public HomeGridRecylerViewHolder viewHolder;
        public View targetView;

        public TargetAppCellViewModel(View targetView, int cellPosition,
                HomeGridRecylerViewHolder viewHolder) {
            // With a patch redirect set and a non-null constructor result, this constructor returns
            // right after afterSuper.
            if (patchRedirect != null) {
                ConstructorCode constructor = PatchProxy.proxy(patchRedirect, "0",
                        new Object[]{targetView, Integer.valueOf(cellPosition), viewHolder});
                if (constructor != null) {
                    constructor.afterSuper(this);
                    return;
                }
            }
            this.targetView = targetView;
            // cellPosition is stored as given, with no range check.
            this.cellPosition = cellPosition;
            this.viewHolder = viewHolder;
        }
    }
}
