/*
 * Handles a long press on one of three kinds of RecyclerView item, chosen by viewType: creation
 * (0), favorite (1) or history (any other value). For each kind it stretches the holder's overlay
 * view to the size of its image view, flags the item, shows the overlay and, when the holder has a
 * delegate, passes on which item and adapter position are now selected. holder and item are cast
 * without checks, so both must match viewType. onLongClick goes through the DexAOPEntry proxy,
 * while __onLongClick_stub runs the handler directly; both defer to PatchProxy first when
 * changeRedirect is set.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.android.phone.lens.emerald.creation.CreationHolder;
import com.alipay.android.phone.lens.emerald.creation.CreationItem;
import com.alipay.android.phone.lens.emerald.favorite.FavoriteHolder;
import com.alipay.android.phone.lens.emerald.favorite.FavoriteItem;
import com.alipay.android.phone.lens.emerald.history.HistoryHolder;
import com.alipay.android.phone.lens.emerald.history.HistoryItem;
import com.alipay.android.phone.lens.emerald.profile.ProfileNestedHolder;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnLongClickListener_onLongClick_androidviewView_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;

public final class ItemLongClickListener implements View.OnLongClickListener, View$OnLongClickListener_onLongClick_androidviewView_stub {
    public static ChangeQuickRedirect changeRedirect;
    public final RecyclerView.ViewHolder holder;
    public final Object item;
    /**
     * A value of 0 needs a CreationHolder and CreationItem, 1 needs a FavoriteHolder and
     * FavoriteItem, and anything else needs a HistoryHolder and HistoryItem. A mismatch throws
     * ClassCastException at the cast.
     */
    public final int viewType;

    public ItemLongClickListener(RecyclerView.ViewHolder holder, Object item, int viewType) {
        if (changeRedirect != null) {
            // The proxy slots are read in the order viewType, holder, item.
            ConstructorCode constructorCode = PatchProxy.proxy(changeRedirect, "0", new Object[]{holder, item, Integer.valueOf(viewType)});
            if (constructorCode != null) {
                this.viewType = (Integer) constructorCode.getFieldValue(0);
                this.holder = (RecyclerView.ViewHolder) constructorCode.getFieldValue(1);
                this.item = constructorCode.getFieldValue(2);
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.viewType = viewType;
        this.holder = holder;
        this.item = item;
    }

    /**
     * Returns true, consuming the press, on every path except a history item whose actions are
     * already visible. For example, a favorite with a null delegate breaks out of the switch and
     * still returns true.
     */
    private final boolean __onLongClick_stub_private(View view) {
        if (changeRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(view, this, changeRedirect, "2", View.class, boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        switch (this.viewType) {
            case 0: {
                CreationHolder creationHolder = (CreationHolder) this.holder;
                View maskView = creationHolder.selectMask;
                // getWidth and getHeight give the laid-out size, which is 0 before the first
                // layout, so the mask would then get zero size.
                ViewGroup.LayoutParams layoutParams = maskView.getLayoutParams();
                View contentView = creationHolder.imageView;
                layoutParams.width = contentView.getWidth();
                layoutParams.height = contentView.getHeight();
                // The params object is changed in place, and setLayoutParams is what applies the
                // new size to the mask.
                maskView.setLayoutParams(layoutParams);
                CreationItem creationItem = (CreationItem) this.item;
                creationItem.selected = true;
                maskView.setVisibility(View.VISIBLE);
                // The delegate is cast to ProfileHolderDelegate2, so any other Delegate
                // implementation throws ClassCastException here.
                CreationHolder.Delegate delegate = creationHolder.delegate;
                if (delegate != null) {
                    // getAdapterPosition can be RecyclerView.NO_POSITION (-1) while the holder
                    // awaits layout; that value is stored unchanged.
                    int adapterPosition = creationHolder.getAdapterPosition();
                    ProfileNestedHolder nestedHolder = ((ProfileHolderDelegate2) delegate).holder;
                    // This runs before the new item and position are stored, so nestedHolder still
                    // holds the earlier selection at that point.
                    ProfileNestedHolder.clearStaleCreationSelection(nestedHolder, creationItem);
                    nestedHolder.selectedCreationItem = creationItem;
                    nestedHolder.selectedCreationPosition = adapterPosition;
                }
                break;
            }
            case 1: {
                FavoriteHolder favoriteHolder = (FavoriteHolder) this.holder;
                View maskView = favoriteHolder.selectedOverlay;
                ViewGroup.LayoutParams layoutParams = maskView.getLayoutParams();
                View contentView = favoriteHolder.thumbnailView;
                layoutParams.width = contentView.getWidth();
                layoutParams.height = contentView.getHeight();
                maskView.setLayoutParams(layoutParams);
                FavoriteItem favoriteItem = (FavoriteItem) this.item;
                favoriteItem.selected = true;
                maskView.setVisibility(View.VISIBLE);
                FavoriteHolder.Delegate delegate = favoriteHolder.delegate;
                if (delegate != null) {
                    int adapterPosition = favoriteHolder.getAdapterPosition();
                    // The same unchecked cast applies here, to ProfileHolderDelegate.
                    ProfileHolderDelegate favoriteDelegate = (ProfileHolderDelegate) delegate;
                    LogCatLog.d("ProfileNestedHolder",
                            "onSelectFavoriteItem, collectId=" + favoriteItem.collectId + ", position=" + adapterPosition);
                    ProfileNestedHolder nestedHolder = favoriteDelegate.profileHolder;
                    ProfileNestedHolder.clearStaleFavoriteSelection(nestedHolder, favoriteItem);
                    nestedHolder.selectedFavoriteItem = favoriteItem;
                    nestedHolder.selectedFavoritePosition = adapterPosition;
                    // A favorite returns true whether or not it has a delegate, the same as the
                    // break path.
                    return true;
                }
                break;
            }
            default: {
                int historyViewType = HistoryHolder.DEFAULT_VALUE;
                HistoryHolder historyHolder = (HistoryHolder) this.holder;
                HistoryItem historyItem = (HistoryItem) this.item;
                // An item already showing its actions returns false, leaving the long click
                // unconsumed, and nothing is marked selected again.
                if (historyItem.actionsVisible) {
                    return false;
                }
                View maskView = historyHolder.actionLayer;
                ViewGroup.LayoutParams layoutParams = maskView.getLayoutParams();
                View contentView = historyHolder.thumbnail;
                layoutParams.width = contentView.getWidth();
                layoutParams.height = contentView.getHeight();
                maskView.setLayoutParams(layoutParams);
                // Setting this flag makes a second long press on the same item take the early
                // false return above.
                historyItem.actionsVisible = true;
                maskView.setVisibility(View.VISIBLE);
                HistoryHolder.Delegate delegate = historyHolder.delegate;
                if (delegate != null) {
                    int adapterPosition = historyHolder.getAdapterPosition();
                    ((ProfileHistoryDelegate) delegate).onSelectHistoryItem(historyItem, adapterPosition);
                    return true;
                }
                break;
            }
        }
        return true;
    }

    @Override // com.alipay.dexaop.stub.android.view.View$OnLongClickListener_onLongClick_androidviewView_stub
    public final boolean __onLongClick_stub(View view) {
        if (changeRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(view, this, changeRedirect, "1", View.class, boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        return __onLongClick_stub_private(view);
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        if (changeRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(view, this, changeRedirect, "3", View.class, boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // The result is whatever the DexAOPEntry proxy returns for this class, instance and view.
        return DexAOPEntry.android_view_View_OnLongClickListener_onLongClick_proxy(ItemLongClickListener.class, this, view);
    }
}
