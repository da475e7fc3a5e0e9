/*
 * Lays out a vertical 300 by 500 RecyclerView with 20 pixels of top padding, 40 of bottom padding
 * and one item 100 pixels high. It then checks what a helper built on the list's layout manager
 * reports. Every expected number follows from that layout: the usable space starts below the top
 * padding and ends at the height less the bottom padding.
 */
package com.alipay.android.phone.lens.obfuscated;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The fixed-axis orientation helper measures a list's padded space and its children along its axis.
 */
@RunWith(RobolectricTestRunner.class)
public class LayoutOrientationHelperTest {
    @Test
    public void aVerticalHelperReadsThePaddedSpaceAndTheChildFromTheTop() {
        Context context = RuntimeEnvironment.getApplication();
        RecyclerView list = new RecyclerView(context);
        LinearLayoutManager manager = new LinearLayoutManager(context);
        list.setLayoutManager(manager);
        list.setPadding(0, 20, 0, 40);
        list.setAdapter(new RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            @Override
            public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
                View item = new View(parent.getContext());
                item.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 100));
                return new RecyclerView.ViewHolder(item) {
                };
            }

            @Override
            public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
            }

            @Override
            public int getItemCount() {
                return 1;
            }
        });
        // An exact measure and a layout pass must come first, because the list creates its child
        // only during layout; without them getChildAt(0) would return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(300, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(500, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 300, 500);
        // 1 is the value of LinearLayoutManager.VERTICAL, the same orientation the manager uses by
        // default.
        LayoutOrientationHelper helper = new LayoutOrientationHelper(manager, 1);
        View child = list.getChildAt(0);

        assertEquals(20, helper.getStartAfterPadding());
        // 500 minus the 40 bottom padding gives 460, and 460 minus the 20 top padding gives the
        // total space of 440.
        assertEquals(460, helper.getEndAfterPadding());
        assertEquals(440, helper.getTotalSpace());
        // The single child sits right under the top padding, so it spans from 20 to 20 plus its
        // 100-pixel height, which is 120.
        assertEquals(20, helper.getViewStart(child));
        assertEquals(120, helper.getViewEnd(child));
        assertEquals(100, helper.getViewSize(child));
    }
}
