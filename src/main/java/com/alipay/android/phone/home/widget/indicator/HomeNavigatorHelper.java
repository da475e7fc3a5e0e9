package com.alipay.android.phone.home.widget.indicator;

import android.util.SparseArray;
import android.util.SparseBooleanArray;

/**
 * Page state of the navigator's titles: the current and last index, how far each title has entered or
 * left, which ones are deselected, and the listener (the navigator) that hears enter/leave.
 */
public class HomeNavigatorHelper {

    /** Title transitions while the pages scroll. */
    public interface OnNavigatorScrollListener {
        void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);

        void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

        void onSelected(int index, int totalCount);

        void onDeselected(int index, int totalCount);
    }

    public final SparseBooleanArray deselectedItems = new SparseBooleanArray();
    public final SparseArray<Float> leavedPercents = new SparseArray<>();
    public OnNavigatorScrollListener scrollListener;
    public int totalCount;
    public int currentIndex;
    public int lastIndex;
    public int scrollState;
    public float lastPositionOffsetSum;
    /** Titles between the old and the new page also animate when a jump skips over them. */
    public boolean skimOver;

    public void setTotalCount(int count) {
        totalCount = count;
        deselectedItems.clear();
        leavedPercents.clear();
    }

    public void dispatchOnEnter(int index, float enterPercent, boolean leftToRight, boolean force) {
        if (skimOver || index == currentIndex || scrollState == 1 || force) {
            if (scrollListener != null) {
                scrollListener.onEnter(index, totalCount, enterPercent, leftToRight);
            }
            leavedPercents.put(index, 1.0f - enterPercent);
        }
    }

    public void dispatchOnLeave(int index, float leavePercent, boolean leftToRight, boolean force) {
        if (skimOver || index == lastIndex || scrollState == 1
                || ((index == currentIndex - 1 || index == currentIndex + 1) && leavedPercents.get(index, 0.0f) != 1.0f) || force) {
            if (scrollListener != null) {
                scrollListener.onLeave(index, totalCount, leavePercent, leftToRight);
            }
            leavedPercents.put(index, leavePercent);
        }
    }
}
