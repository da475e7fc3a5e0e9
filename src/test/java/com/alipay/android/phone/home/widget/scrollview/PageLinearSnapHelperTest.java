/*
 * Builds a real horizontal or vertical RecyclerView grid under Robolectric and checks two
 * PageLinearSnapHelper results on it: the snap target after a fling, and the snap distance for a
 * laid-out child. layOut makes a 200x200 list with 100x100 cells and a span count of 2, so one
 * page is the 2x2 block that fills the list. The tests call the helper directly with the returned
 * manager.
 */
package com.alipay.android.phone.home.widget.scrollview;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A fling on the paged grid (2 rows, 2 columns a page) snaps to the center of a page that holds items; a column or row that starts at the center needs no snap scroll. */
@RunWith(RobolectricTestRunner.class)
public class PageLinearSnapHelperTest {
    /**
     * Horizontal is the default, so pages run left to right.
     */
    private static CustomGridLayoutManager layOut(PageLinearSnapHelper helper, final int itemCount) {
        return layOut(helper, itemCount, GridLayoutManager.HORIZONTAL);
    }

    private static CustomGridLayoutManager layOut(PageLinearSnapHelper helper, final int itemCount, int orientation) {
        RecyclerView list = new RecyclerView(RuntimeEnvironment.getApplication());
        // With a span count of 2, a horizontal grid has two rows and a vertical grid has two
        // columns.
        CustomGridLayoutManager manager = new CustomGridLayoutManager(list.getContext(), 2, orientation);
        list.setLayoutManager(manager);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View cell = new View(parent.getContext());
                // Each cell is exactly half of the 200 px list, so the second column (or row)
                // starts at 100, the list's center.
                cell.setLayoutParams(new RecyclerView.LayoutParams(100, 100));
                return new RecyclerView.ViewHolder(cell) { };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return itemCount;
            }
        });
        // Two rows per page matches the span count, so a page is exactly four positions.
        helper.pageRowCount = 2;
        helper.attachToRecyclerView(list);
        // With no window there is no layout pass; this manual measure and layout creates the
        // children that findViewByPosition needs.
        list.measure(View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 200, 200);
        return manager;
    }

    @Test
    public void flingReachesPartlyFilledLastPage() {
        PageLinearSnapHelper helper = new PageLinearSnapHelper();
        CustomGridLayoutManager manager = layOut(helper, 6);
        // With 6 items the pages hold positions 0-3 and 4-5. A fast forward fling must stop on the
        // last real item, 5, not on an empty slot of the second page.
        assertEquals(5, helper.findTargetSnapPosition(manager, 20000, 0));
    }

    @Test
    public void fewerItemsThanAPageSnapToThem() {
        PageLinearSnapHelper helper = new PageLinearSnapHelper();
        CustomGridLayoutManager manager = layOut(helper, 3);
        // Only positions 0-2 exist, so even with no fling the expected target is the last item, 2.
        assertEquals(2, helper.findTargetSnapPosition(manager, 0, 0));
    }

    @Test
    public void secondColumnStartsAtTheCenterSoNeedsNoScroll() {
        PageLinearSnapHelper helper = new PageLinearSnapHelper();
        CustomGridLayoutManager manager = layOut(helper, 4);
        // Position 2 begins the second column at x=100, and half the 200 px width is also 100, so
        // the x distance at index 0 is 0.
        assertEquals(0, helper.calculateDistanceToFinalSnap(manager, manager.findViewByPosition(2))[0]);
    }

    @Test
    public void secondRowStartsAtTheCenterSoNeedsNoScroll() {
        PageLinearSnapHelper helper = new PageLinearSnapHelper();
        CustomGridLayoutManager manager = layOut(helper, 4, GridLayoutManager.VERTICAL);
        // In the vertical grid, position 2 begins the second row at y=100, so the y distance at
        // index 1 is 0.
        assertEquals(0, helper.calculateDistanceToFinalSnap(manager, manager.findViewByPosition(2))[1]);
    }
}
