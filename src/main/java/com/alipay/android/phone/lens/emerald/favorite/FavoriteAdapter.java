/*
 * Drives a RecyclerView over a mixed list of favorites, section headers, footers, loading
 * indicators and an empty placeholder. getItemViewType maps each item's class to a layout resource
 * ID. onCreateViewHolder inflates that same ID and picks the matching holder, and onBindViewHolder
 * fills the holder from the item at that position. The list is kept by reference from the
 * constructor, so the caller that changes it must follow up with RecyclerView's notify calls. When
 * delegate is set, each new FavoriteHolder receives a ProfileHolderDelegate tied to a nested
 * profile holder.
 */
package com.alipay.android.phone.lens.emerald.favorite;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.android.phone.lens.R;
import com.alipay.android.phone.lens.emerald.history.EmptyHolder;
import com.alipay.android.phone.lens.emerald.history.EmptyItem;
import com.alipay.android.phone.lens.emerald.history.FooterHolder;
import com.alipay.android.phone.lens.emerald.history.FooterItem;
import com.alipay.android.phone.lens.emerald.history.SectionHolder;
import com.alipay.android.phone.lens.emerald.history.SectionItem;
import com.alipay.android.phone.lens.emerald.history.SpaceHolder;
import com.alipay.android.phone.lens.emerald.profile.ProfileNestedHolder;
import com.alipay.android.phone.lens.obfuscated.ProfileNestedDelegate;
import com.alipay.android.phone.lens.obfuscated.ProfileHolderDelegate;
import com.alipay.android.phone.lens.obfuscated.ItemLongClickListener;
import com.alipay.android.phone.lens.obfuscated.FavoriteClickListener;
import com.alipay.android.phone.lens.utils.ImageUtils;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.CutScaleType;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antui.v2.load.AUV2LoadingView;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class FavoriteAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Null by default. When it is set, it must be a ProfileNestedDelegate, because
     * onCreateViewHolder casts to that class and any other implementation fails with a
     * ClassCastException.
     */
    public OnCreateViewHolderDelegate delegate;
    /**
     * Every entry must be one of the six classes checked in getItemViewType; any other object
     * makes that method throw.
     */
    public List<Object> items;

    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public interface OnCreateViewHolderDelegate {
    }

    /**
     * Keeps the given list itself rather than a copy. A null list fails as soon as getItemCount
     * calls size.
     */
    public FavoriteAdapter(ArrayList items) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{items});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.items = items;
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public final int getItemCount() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "1", int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        return this.items.size();
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public final int getItemViewType(int position) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(Integer.valueOf(position), this, redirect, "2", int.class, int.class);
            if (result.isSupported) {
                return (Integer) result.result;
            }
        }
        // The layout ID returned here also serves as the view type. For example, a FavoriteItem at
        // position 3 yields R.layout.emerald_recycler_item_favorite, which onCreateViewHolder
        // inflates and wraps in a FavoriteHolder.
        Object obj = this.items.get(position);
        if (obj instanceof FavoriteItem) {
            return R.layout.emerald_recycler_item_favorite;
        }
        if (obj instanceof SectionItem) {
            return R.layout.emerald_recycler_item_section_v2;
        }
        if (obj instanceof FooterItem) {
            return R.layout.emerald_recycler_item_history_footer;
        }
        if (obj instanceof FooterLoadingItem) {
            return R.layout.u3_recycler_item_dialog_chat_footer_load;
        }
        if (obj instanceof FullscreenLoadingItem) {
            return R.layout.u3_recycler_item_dialog_chat_fullscreen_loading;
        }
        if (obj instanceof EmptyItem) {
            return R.layout.emerald_recycler_item_history_empty;
        }
        // An unknown entry throws instead of falling back to a default, and the message names the
        // object and its position.
        throw new IllegalStateException("getItemViewType, invalid, object=" + obj + ", position=" + position);
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{holder, position, RecyclerView.ViewHolder.class, int.class, void.class};
            if (PatchProxy.proxy(args, this, redirect, "3").isSupported) {
                return;
            }
        }
        // Each branch binds only when both the holder and the item are of the matching pair. A
        // holder created for a different type than the item now at this position, for example
        // after the list changed without a notify call, falls through to the throw at the end.
        Object item = this.items.get(position);
        if ((holder instanceof FavoriteHolder) && (item instanceof FavoriteItem)) {
            FavoriteHolder favoriteHolder = (FavoriteHolder) holder;
            FavoriteItem favoriteItem = (FavoriteItem) item;
            String thumbnailUrl = favoriteItem.thumbnailUrl;
            // An empty or null URL is logged and clears the image, and no image load is started.
            if (TextUtils.isEmpty(thumbnailUrl)) {
                LogCatLog.w("FavoriteHolder", "onBind, thumbnailUrl is empty, collectId=" + favoriteItem.collectId);
                favoriteHolder.thumbnailView.setImageDrawable(null);
            } else {
                // Shows the loading drawable as a placeholder while the image at the URL loads
                // into the thumbnail.
                ImageUtils.loadImageWithOptions(thumbnailUrl, ContextCompat.getDrawable(favoriteHolder.itemView.getContext(), R.drawable.u3_item_loading), favoriteHolder.thumbnailView, null, CutScaleType.NONE, true);
            }
            // Listeners are created again on every bind. setOnClickListener replaces the previous
            // listener, so a recycled holder never keeps acting on the item it showed before. The
            // third argument gives a different value for each of the thumbnail, the overlay and
            // the label.
            favoriteHolder.thumbnailView.setOnClickListener(new FavoriteClickListener(favoriteHolder, favoriteItem, 0));
            favoriteHolder.thumbnailView.setOnLongClickListener(new ItemLongClickListener(favoriteHolder, favoriteItem, 1));
            // INVISIBLE keeps the overlay's space in
            // the layout, unlike GONE.
            favoriteHolder.selectedOverlay.setVisibility(favoriteItem.selected ? View.VISIBLE : View.INVISIBLE);
            favoriteHolder.selectedOverlay.setOnClickListener(new FavoriteClickListener(favoriteHolder, favoriteItem, 1));
            favoriteHolder.label.setOnClickListener(new FavoriteClickListener(favoriteHolder, favoriteItem, 2));
            return;
        }
        if ((holder instanceof SectionHolder) && (item instanceof SectionItem)) {
            ((SectionHolder) holder).bind((SectionItem) item);
            return;
        }
        if ((holder instanceof FooterHolder) && (item instanceof FooterItem)) {
            ((FooterHolder) holder).bind((FooterItem) item);
            return;
        }
        if ((holder instanceof FooterLoadingHolder) && (item instanceof FooterLoadingItem)) {
            ((FooterLoadingHolder) holder).bind((FooterLoadingItem) item);
            return;
        }
        if ((holder instanceof FullscreenLoadingHolder) && (item instanceof FullscreenLoadingItem)) {
            FullscreenLoadingHolder fullscreenLoadingHolder = (FullscreenLoadingHolder) holder;
            FullscreenLoadingItem fullscreenLoadingItem = (FullscreenLoadingItem) item;
            AUV2LoadingView auv2LoadingView = fullscreenLoadingHolder.loadingView;
            ViewGroup.LayoutParams layoutParams = auv2LoadingView.getLayoutParams();
            // Only margin layout params have a topMargin. With any other kind, the view keeps its
            // layout and only the loading animation starts. setLayoutParams is called again so the
            // changed margin is laid out.
            if (layoutParams instanceof ViewGroup.MarginLayoutParams) {
                ((ViewGroup.MarginLayoutParams) layoutParams).topMargin = fullscreenLoadingItem.value;
                auv2LoadingView.setLayoutParams(layoutParams);
            }
            auv2LoadingView.loaddingAnimation();
            auv2LoadingView.startLoading();
            return;
        }
        if ((holder instanceof EmptyHolder) && (item instanceof EmptyItem)) {
            ((EmptyHolder) holder).bind((EmptyItem) item);
            return;
        }
        // Reached when no holder and item pair matches; the message names both objects and the
        // position.
        throw new IllegalStateException("onBindViewHolder, invalid, holder=" + holder + ", object=" + item + ", position=" + position);
    }

    @Override // android.support.v7.widget.RecyclerView.Adapter
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder fullscreenLoadingHolder;
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            Object[] args = new Object[]{parent, viewType, ViewGroup.class, int.class, RecyclerView.ViewHolder.class};
            PatchProxyResult result = PatchProxy.proxy(args, this, redirect, "4");
            if (result.isSupported) {
                return (RecyclerView.ViewHolder) result.result;
            }
        }
        // attachToRoot is false because RecyclerView attaches the view itself. The parent is still
        // passed so the root gets layout params that suit the RecyclerView.
        View inflate = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        if (viewType == R.layout.emerald_recycler_item_favorite) {
            fullscreenLoadingHolder = new FavoriteHolder(inflate);
        } else if (viewType == R.layout.emerald_recycler_item_section_v2) {
            fullscreenLoadingHolder = new SectionHolder(inflate);
        } else if (viewType == R.layout.emerald_recycler_item_history_footer) {
            fullscreenLoadingHolder = new FooterHolder(inflate);
        } else if (viewType == R.layout.u3_recycler_item_dialog_chat_footer_load) {
            fullscreenLoadingHolder = new FooterLoadingHolder(inflate);
        } else if (viewType == R.layout.u3_recycler_item_dialog_chat_fullscreen_loading) {
            fullscreenLoadingHolder = new FullscreenLoadingHolder(inflate);
        } else if (viewType == R.layout.emerald_recycler_item_history_empty) {
            fullscreenLoadingHolder = new EmptyHolder(inflate);
        } else {
            // The space layout is also accepted here. Any other view type throws.
            if (viewType != R.layout.emerald_recycler_item_space) {
                throw new IllegalStateException("onCreateViewHolder, invalid, viewType=" + viewType);
            }
            fullscreenLoadingHolder = new SpaceHolder(inflate);
        }
        // The delegate only affects FavoriteHolder instances; every other holder type is returned
        // unchanged.
        OnCreateViewHolderDelegate onCreateViewHolderDelegate = this.delegate;
        if (onCreateViewHolderDelegate != null) {
            ProfileNestedDelegate profileNestedDelegate = (ProfileNestedDelegate) onCreateViewHolderDelegate;
            int index = ProfileNestedHolder.DEFAULT_INDEX;
            ProfileNestedHolder profileNestedHolder = profileNestedDelegate.holder;
            if (fullscreenLoadingHolder instanceof FavoriteHolder) {
                ((FavoriteHolder) fullscreenLoadingHolder).delegate = new ProfileHolderDelegate(profileNestedHolder);
            }
        }
        return fullscreenLoadingHolder;
    }
}
