/*
 * An outer RecyclerView that keeps a list of registered inner scrollables. Once it can no longer
 * scroll down, it hands further downward deltas to them instead of moving itself.
 */
package com.alipay.mobile.antui.ptcontainer.recycle.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Outer list of a nested-scroll page; its rows hold NestedScrollSubRecyclerView lists. */
public class NestedScrollRecyclerView extends RecyclerView implements ScrollableParent {
    /**
     * Copy-on-write, so children may register or unregister while scrollBy iterates.
     */
    private final List<Scrollable> scrollableChildren = new CopyOnWriteArrayList<>();

    public NestedScrollRecyclerView(Context context) {
        super(context);
    }

    public NestedScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedScrollRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    public void addScrollableChild(Scrollable child) {
        // Null and duplicates are ignored, so a child is called at most once per forwarded scroll.
        if (child != null && !scrollableChildren.contains(child)) {
            scrollableChildren.add(child);
        }
    }

    @Override
    public void removeScrollableChild(Scrollable child) {
        scrollableChildren.remove(child);
    }

    /** At its end, a further downward scroll goes to the registered inner lists. */
    @Override
    public void scrollBy(int x, int y) {
        if (y > 0 && !canScrollVertically(1)) {
            for (Scrollable child : scrollableChildren) {
                // Every child receives the whole dy with a fresh consumed array, and the values
                // they return are not read.
                child.scrollVerticallyBy(y, new int[2]);
            }
            return;
        }
        super.scrollBy(x, y);
    }
}
