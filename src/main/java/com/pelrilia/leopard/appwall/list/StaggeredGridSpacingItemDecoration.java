/*
 * Pads every item of a RecyclerView with one fixed spacing value on all four sides, the same for
 * every column and row.
 */
package com.pelrilia.leopard.appwall.list;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.mobile.framework.MpaasClassInfo;

/** 瀑布流列表间距 */
@MpaasClassInfo(BundleName = "com-pelrilia-android-phone-lifeassistant-leopard", ExportJarName = "biz,token", Level = "product", Product = "默认业务")
public class StaggeredGridSpacingItemDecoration extends RecyclerView.ItemDecoration {

    public static ChangeQuickRedirect patchRedirect;

    private int spanCount;
    private int spacing;
    private boolean includeEdge;

    public StaggeredGridSpacingItemDecoration(int spanCount, int spacing, boolean includeEdge) {
        this.spanCount = spanCount;
        this.spacing = spacing;
        this.includeEdge = includeEdge;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view); // item position
        // Views with no adapter position, such as ones being removed, get no offset, and outRect
        // is left as passed.
        if (position == RecyclerView.NO_POSITION) {
            return;
        }

        // With spacing 8, two adjacent cells end up 16 apart, because each side adds 8, while the
        // list's outer edge gets only 8.
        outRect.left = spacing;
        outRect.right = spacing;
        outRect.top = spacing;
        outRect.bottom = spacing;
    }

}
