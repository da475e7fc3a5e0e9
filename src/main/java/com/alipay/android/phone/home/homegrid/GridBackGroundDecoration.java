/*
 * Adds spacing around RecyclerView grid cells, and only when the layout manager is a
 * GridLayoutManager. Each cell gets half of one dimension resource on its left and right sides.
 * Cells below the first row also get the full dimension on top. Under any other layout manager the
 * offsets stay untouched.
 */
package com.alipay.android.phone.home.homegrid;

import android.content.Context;
import android.graphics.Rect;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.mobile.framework.MpaasClassInfo;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class GridBackGroundDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        // Logs the missing argument and leaves rect unchanged, so the item gets no extra spacing.
        if (recyclerView == null || view == null) {
            HomeLoggerUtils.debug("GridBackGroundDecoration", "recyclerView: " + recyclerView + ", view:" + view );
            return;
        }
        if (recyclerView.getLayoutManager() instanceof GridLayoutManager) {
            int spanCount = ((GridLayoutManager) recyclerView.getLayoutManager()).getSpanCount();
            int childAdapterPosition = recyclerView.getChildAdapterPosition(view);

            Context context = view.getContext();

            // Neighbouring cells each contribute half, so two adjacent cells are separated by the
            // full dimension.
            rect.left = context.getResources().getDimensionPixelOffset(855900277) / 2;
            rect.right = rect.left;
            // Integer division gives the row index: with spanCount 4, positions 0–3 are row 0 and
            // get no top gap, while position 5 is row 1 and does. A detached view (position -1)
            // divides to row 0.
            int realRow = childAdapterPosition / spanCount;
            if (realRow >= 1) {
                rect.top = context.getResources().getDimensionPixelOffset(855900277);
            }
        }
    }
}
