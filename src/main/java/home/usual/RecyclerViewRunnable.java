package home.usual;

import android.support.v7.widget.RecyclerView;

/** Lays the usual apps out again once the remove animation of an item is over. */
public class RecyclerViewRunnable implements Runnable {
    public final RecyclerView recyclerView;

    public RecyclerViewRunnable(RecyclerView recyclerView) {
        this.recyclerView = recyclerView;
    }

    @Override
    public void run() {
        recyclerView.invalidateItemDecorations();
        recyclerView.requestLayout();
    }
}
