package com.alipay.mobile.antui.ptcontainer.recycle;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;

/** antui main list (home feeds) as a RecyclerView with list-view style queries; header rows come first. */
public class CustomMainRecyclerView extends RecyclerView {
    private View detachedHeader;
    private int headerCount;

    public CustomMainRecyclerView(Context context) {
        this(context, null);
    }

    public CustomMainRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomMainRecyclerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public int getFirstVisiblePosition() {
        LayoutManager lm = getLayoutManager();
        return lm instanceof LinearLayoutManager ? ((LinearLayoutManager) lm).findFirstVisibleItemPosition() : NO_POSITION;
    }

    public int getHeaderCount() {
        return headerCount;
    }

    public void setHeaderCount(int headerCount) {
        this.headerCount = headerCount;
    }

    /**
     * The view of the index-th header (adapter position index). A header that is not attached is given as a view with
     * no parent, so findContainingItemView finds no item for it.
     */
    public View getHeaderView(int index) {
        ViewHolder holder = index < headerCount ? findViewHolderForAdapterPosition(index) : null;
        if (holder != null) {
            return holder.itemView;
        }
        if (detachedHeader == null) {
            detachedHeader = new View(getContext());
        }
        return detachedHeader;
    }
}
