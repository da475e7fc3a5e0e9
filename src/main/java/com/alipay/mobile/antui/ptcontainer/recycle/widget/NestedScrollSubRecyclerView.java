package com.alipay.mobile.antui.ptcontainer.recycle.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/** Inner list of a nested-scroll page (a row of NestedScrollRecyclerView). */
public class NestedScrollSubRecyclerView extends RecyclerView {
    /** Told when the inner list has taken up the scroll to its top. */
    public interface OnSubDrawAteScrollTopListener {
        void onAteFinish();
    }

    public NestedScrollSubRecyclerView(Context context) {
        super(context);
    }

    public NestedScrollSubRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NestedScrollSubRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }
}
