/*
 * Handles a tap on an item's remove control. The item is removed through UsualHelper and dropped
 * from the grid adapter, then the grid's count, empty state and list are refreshed. onClick passes
 * the click to DexAOPEntry with this class and the listener itself; __onClick_stub is the entry
 * point that runs onClickStubPrivate. Each step first defers to patchRedirect when it is set and
 * reports the call as supported. The listener reaches the grid only through the holder's click
 * listener, which carries the gridView.
 */
package home.usual;

import home.usualview.AdapterItemListener;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.alipay.android.phone.home.usual.GridUsualAdapter;
import com.alipay.android.phone.home.usual.GridUsualView;
import com.alipay.android.phone.home.usual.UsualHelper;
import com.alipay.android.phone.home.usual.UsualItem;
import com.alipay.android.phone.home.usual.UsualItemViewHolder;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnClickListener_onClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class UsualItemRemoveListener implements View.OnClickListener, View$OnClickListener_onClick_androidviewView_stub {
    /**
     * The view holder whose item and click listener the removal acts on; the constructor sets it
     * unless a redirect handles construction.
     */
    public UsualItemViewHolder itemHolder;
    public static ChangeQuickRedirect patchRedirect;

    private final void onClickStubPrivate(View view) {
        if (patchRedirect == null || !PatchProxy.proxy(view, this, patchRedirect, "2", View.class, Void.TYPE).isSupported) {
            UsualItemViewHolder holder = this.itemHolder;
            UsualItemViewHolder.OnItemClickListener clickListener = holder.itemClickListener;
            // Without an item click listener the click does nothing. The listener must be a
            // AdapterItemListener, or the cast below throws ClassCastException.
            if (clickListener != null) {
                UsualItem usualItem = holder.usualItem;
                AdapterItemListener gridListener = (AdapterItemListener) clickListener;
                // The holder is readied for removal and the item is removed through UsualHelper
                // before the adapter list changes.
                holder.prepareRemove();
                UsualHelper.removeItem(usualItem, null);
                // Drop the clicked item from the adapter, then refresh the grid state
                GridUsualAdapter adapter = GridUsualView.access$300(gridListener.gridView);
                int adapterPosition = holder.getAdapterPosition();
                // getAdapterPosition returns -1 (RecyclerView.NO_POSITION) when the holder is
                // unbound, and the range check then skips the edit. Example: with 4 items and
                // position 2, the third item is removed and notifyItemRemoved(2) follows. The list
                // changes first because RecyclerView expects its data to match the notification.
                if (adapterPosition >= 0 && adapterPosition < adapter.usualItems.size()) {
                    adapter.usualItems.remove(adapterPosition);
                    adapter.notifyItemRemoved(adapterPosition);
                }
                if (GridUsualView.access$700(gridListener.gridView) != null) {
                    GridUsualView gridView = gridListener.gridView;
                    // The count passed to the grid is the size of access$700, read again after the
                    // removal.
                    GridUsualView.updateItemCount(gridView, GridUsualView.access$700(gridView).size());
                }
                // The whole usual view is removed only when the adapter is empty and access$200
                // exists.
                if (GridUsualView.access$300(gridListener.gridView).getItemCount() == 0
                        && GridUsualView.access$200(gridListener.gridView) != null) {
                    GridUsualView.access$200(gridListener.gridView).removeUsualView();
                }
                RecyclerView recyclerView = GridUsualView.access$900(gridListener.gridView);
                if (recyclerView != null) {
                    RecyclerViewRunnable runnable = new RecyclerViewRunnable(recyclerView);
                    // The runnable is reported to DexAOPEntry as created, then posted to run on
                    // the RecyclerView 300 ms later; a null RecyclerView skips this step.
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(runnable);
                    recyclerView.postDelayed(runnable, 300L);
                }
            }
        }
    }

    public UsualItemRemoveListener(UsualItemViewHolder usualItemViewHolder) {
        if (patchRedirect != null) {
            ConstructorCode proxy = PatchProxy.proxy(patchRedirect, "0", new Object[]{usualItemViewHolder});
            if (proxy != null) {
                proxy.afterSuper(this);
                return;
            }
        }
        this.itemHolder = usualItemViewHolder;
    }

    @Override
    public final void __onClick_stub(View view) {
        if (patchRedirect == null || !PatchProxy.proxy(view, this, patchRedirect, "1", View.class, Void.TYPE).isSupported) {
            onClickStubPrivate(view);
        }
    }

    @Override
    public final void onClick(View view) {
        if (patchRedirect == null || !PatchProxy.proxy(view, this, patchRedirect, "3", View.class, Void.TYPE).isSupported) {
            DexAOPEntry.android_view_View_OnClickListener_onClick_proxy(UsualItemRemoveListener.class, this, view);
        }
    }
}
