/*
 * Backs the profile page's outer list with one nested item that holds a three-page pager and its
 * favorite, history and creation grids. The constructor only stores the entry type, latest tab
 * type, scan source id, bar heights and activity hash. onCreateViewHolder inflates the item layout
 * into a ProfileNestedHolder. onBindViewHolder copies the stored values into that holder, picks
 * the starting page, and wires each grid with a three-column layout manager, a delegate and an
 * item animator. The favorite and creation grids also get a scroll listener, and these listeners
 * are kept in fields so a later bind can detach the previous ones first.
 */
package com.alipay.android.phone.lens.emerald.profile;

import android.content.Context;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.alipay.android.phone.lens.emerald.creation.CreationAdapter;
import com.alipay.android.phone.lens.emerald.favorite.FavoriteAdapter;
import com.alipay.android.phone.lens.emerald.history.HistoryAdapter;
import com.alipay.android.phone.lens.emerald.widgets.recycler.FixGridLayoutManager;
import com.alipay.android.phone.lens.obfuscated.LayoutGlobalListener;
import com.alipay.android.phone.lens.obfuscated.ProfileNestedDelegate;
import com.alipay.android.phone.lens.obfuscated.ProfileSpanSizeLookup;
import com.alipay.android.phone.lens.obfuscated.ProfileScrollLoader;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.antui.ptcontainer.recycle.widget.NestedScrollSubRecyclerView;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

import android.support.v7.widget.DefaultItemAnimator;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product",  Product = ":multiplatform-phone-product_lens")
public final class ProfileNestedAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public String appEntryType;
    public String latestTabType;
    public String scanSourceId;
    public int statusBarHeight;
    public int navigationBarHeight;
    public int activityHashCode;
    /**
     * Last scroll listener attached to the favorite grid, kept so the next bind can remove it
     * before adding a new one; it is null until the first bind.
     */
    private RecyclerView.OnScrollListener favoriteScrollLoader;
    /**
     * Same role as favoriteScrollLoader, for the creation grid.
     */
    private RecyclerView.OnScrollListener creationScrollLoader;

    /**
     * Only stores values; nothing is read from them until onBindViewHolder runs, so changes to
     * these public fields made before a bind still take effect.
     */
    public ProfileNestedAdapter(final String appEntryType, final String latestTabType, final String scanSourceId, final int statusBarHeight, final int navigationBarHeight, final int activityHashCode) {
        LogCatLog.d("ProfileNestedAdapter", "init" +
                ", appEntryType=" + appEntryType +
                ", latestTabType=" + latestTabType +
                ", scanSourceId=" + scanSourceId +
                ", statusBarHeight=" + statusBarHeight +
                ", navigationBarHeight=" + navigationBarHeight +
                ", activityHashCode=" + activityHashCode);

        this.appEntryType = appEntryType;
        this.latestTabType = latestTabType;
        this.scanSourceId = scanSourceId;
        this.statusBarHeight = statusBarHeight;
        this.navigationBarHeight = navigationBarHeight;
        this.activityHashCode = activityHashCode;
    }

    @Override
    public int getItemCount() {
        // When a patch redirect is installed and reports the call as handled, its result is
        // returned in place of the normal body; every overridden method here starts with the same
        // check under its own key.
        if (changeQuickRedirect != null) {
            final PatchProxyResult proxyResult = PatchProxy.proxy(this, changeQuickRedirect, "1", Integer.TYPE);
            if (proxyResult.isSupported) {
                return (int) proxyResult.result;
            }
        }
        // Without a redirect the list has exactly one row, the nested item holding all three
        // pages.
        return 1;
    }

    @Override
    public int getItemViewType(final int position) {
        if (changeQuickRedirect != null) {
            final PatchProxyResult proxyResult = PatchProxy.proxy(Integer.valueOf(position), this, changeQuickRedirect, "2", Integer.TYPE, Integer.TYPE);
            if (proxyResult.isSupported) {
                return (int) proxyResult.result;
            }
        }
        // The view type is the layout resource id itself, which lets onCreateViewHolder pass it
        // straight to inflate.
        return R.layout.profile_recycler_view_item_nested;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        if (changeQuickRedirect != null) {
            final PatchProxyResult proxyResult = PatchProxy.proxy(new Object[]{parent, viewType, ViewGroup.class, Integer.TYPE, RecyclerView.ViewHolder.class}, this, changeQuickRedirect, "4");
            if (proxyResult.isSupported) {
                return (RecyclerView.ViewHolder) proxyResult.result;
            }
        }
        // Inflates with attachToRoot false so RecyclerView can attach the view itself.
        final View itemView = LayoutInflater.from(parent.getContext()).inflate(viewType, parent, false);
        return new ProfileNestedHolder(itemView);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position) {
        if (changeQuickRedirect != null && PatchProxy.proxy(new Object[]{viewHolder, position, RecyclerView.ViewHolder.class, Integer.TYPE, Void.TYPE}, this, changeQuickRedirect, "3").isSupported) {
            return;
        }
        // Holders of any other type are left untouched.
        if (viewHolder instanceof ProfileNestedHolder) {
            final ProfileNestedHolder holder = (ProfileNestedHolder) viewHolder;
            final String appEntryType = this.appEntryType;
            final String latestTabType = this.latestTabType;
            final String scanSourceId = this.scanSourceId;
            final int statusBarHeight = this.statusBarHeight;
            final int navigationBarHeight = this.navigationBarHeight;
            final int activityHashCode = this.activityHashCode;
            LogCatLog.d("ProfileNestedHolder", "onBind" +
                    ", appEntryType=" + appEntryType +
                    ", latestTabType=" + latestTabType +
                    ", scanSourceId=" + scanSourceId +
                    ", statusBarHeight=" + statusBarHeight +
                    ", navigationBarHeight=" + navigationBarHeight +
                    ", activityHashCode=" + activityHashCode);
            // The holder receives these three values on every bind; appEntryType is used only to
            // choose the start page, and navigationBarHeight only for the grids' bottom padding.
            holder.latestTabType = latestTabType;
            holder.scanSourceId = scanSourceId;
            holder.activityHashCode = activityHashCode;

            final Context context = holder.context;
            context.getResources().getDimensionPixelSize(698614137);
            context.getResources().getDimensionPixelSize(698614128);
            context.getResources().getDimensionPixelSize(698614135);
            context.getResources().getDimensionPixelSize(698614127);

            final boolean creationEnabled = holder.creationEnabled;
            // the creation tab opens first only for the AIGC image/video entry
            final boolean showCreationTab = creationEnabled && TextUtils.equals(appEntryType, "aigc_image_video");

            // Each section below is guarded separately, so a missing pager or grid only logs a
            // warning and the remaining sections are still set up.
            final FixedPositionViewPager viewPager = holder.pager;
            if (viewPager == null) {
                LogCatLog.w("ProfileNestedHolder", "setupViewPager, mViewPager is null");
            } else {
                final ProfileHeaderTabItemView favoriteTab = holder.favoriteTab;
                if (favoriteTab != null) {
                    // A fresh pager adapter is set on each bind. With one offscreen page on each
                    // side and three pages, showing the middle page keeps all three attached.
                    viewPager.setAdapter(new ProfilePagerAdapter());
                    viewPager.setOffscreenPageLimit(1);
                    // Removing before adding keeps the holder registered only once, even when the
                    // same holder is bound again.
                    viewPager.removeOnPageChangeListener(holder);
                    viewPager.addOnPageChangeListener(holder);
                    final ProfileHeaderTabItemView creationTab = holder.creationTab;
                    // Example: creation enabled, entry type aigc_image_video and a creation tab
                    // present gives page 2 with swiping off; if any of the three fails, the pager
                    // opens on page 0 with the favorite tab selected.
                    if (creationTab != null && showCreationTab) {
                        // Jumps straight to the page without smooth scrolling; currentPage records
                        // the chosen index on the holder.
                        viewPager.setCurrentItem(2, false);
                        viewPager.setSwipeEnabled(false);
                        creationTab.setSelected(true);
                        holder.currentPage = 2;
                    } else {
                        viewPager.setCurrentItem(0);
                        favoriteTab.setSelected(true);
                        holder.currentPage = 0;
                    }
                } else {
                    LogCatLog.w("ProfileNestedHolder", "setupViewPager, mFavoriteTab is null");
                }
            }

            final NestedScrollSubRecyclerView favoriteRecyclerView = holder.favoriteRecyclerView;
            if (favoriteRecyclerView == null) {
                LogCatLog.w("ProfileNestedHolder", "setupFavoriteRecyclerView, mFavoriteRecyclerView is null");
            } else {
                final int horizontalPadding = context.getResources().getDimensionPixelSize(698614136);
                // Left and right padding share one dimension, the bottom padding equals
                // navigationBarHeight, and the top has none.
                favoriteRecyclerView.setPadding(horizontalPadding, 0, horizontalPadding, navigationBarHeight);
                // Three columns, vertical, not reversed; the span lookup, built with the holder
                // and index 0, supplies each position's span count out of the three.
                final FixGridLayoutManager favoriteLayoutManager = new FixGridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
                favoriteLayoutManager.setSpanSizeLookup(new ProfileSpanSizeLookup(holder, 0));
                final ProfileNestedDelegate favoriteDelegate = new ProfileNestedDelegate(holder);
                final FavoriteAdapter favoriteAdapter = holder.favoriteAdapter;
                // The adapter belongs to the holder; only its delegate is replaced, with a new
                // ProfileNestedDelegate wrapping the same holder.
                favoriteAdapter.delegate = favoriteDelegate;
                final RecyclerView.ItemAnimator favoriteAnimator = new DefaultItemAnimator();
                // A zero change duration makes item change updates apply immediately instead of
                // cross-fading.
                favoriteAnimator.setChangeDuration(0L);
                favoriteRecyclerView.setItemAnimator(favoriteAnimator);
                favoriteRecyclerView.setAdapter(favoriteAdapter);
                favoriteRecyclerView.setLayoutManager(favoriteLayoutManager);
                // Detaches the listener from the previous bind before creating a new one, so
                // repeated binds do not stack loaders on the same grid.
                favoriteRecyclerView.removeOnScrollListener(favoriteScrollLoader);
                // The loader gets this grid's layout manager and index 0; the creation loader
                // below gets index 1, and the history grid gets no loader.
                favoriteScrollLoader = new ProfileScrollLoader(holder, favoriteLayoutManager, 0);
                favoriteRecyclerView.addOnScrollListener(favoriteScrollLoader);
            }

            // Same setup as the favorite grid, except the span lookup uses index 1 and the
            // delegate goes into the adapter's viewHolderDelegate field.
            final NestedScrollSubRecyclerView historyRecyclerView = holder.historyRecyclerView;
            if (historyRecyclerView == null) {
                LogCatLog.w("ProfileNestedHolder", "setupHistoryRecyclerView, mHistoryRecyclerView is null");
            } else {
                final int horizontalPadding = context.getResources().getDimensionPixelSize(698614136);
                historyRecyclerView.setPadding(horizontalPadding, 0, horizontalPadding, navigationBarHeight);
                final GridLayoutManager historyLayoutManager = new FixGridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
                historyLayoutManager.setSpanSizeLookup(new ProfileSpanSizeLookup(holder, 1));
                final ProfileNestedDelegate historyDelegate = new ProfileNestedDelegate(holder);
                final HistoryAdapter historyAdapter = holder.historyAdapter;
                historyAdapter.viewHolderDelegate = historyDelegate;
                final RecyclerView.ItemAnimator historyAnimator = new DefaultItemAnimator();
                historyAnimator.setChangeDuration(0L);
                historyRecyclerView.setItemAnimator(historyAnimator);
                historyRecyclerView.setAdapter(historyAdapter);
                historyRecyclerView.setLayoutManager(historyLayoutManager);
            }

            // The creation grid is configured only when the holder reports creation as enabled;
            // otherwise this bind leaves it untouched.
            if (creationEnabled) {
                final NestedScrollSubRecyclerView creationRecyclerView = holder.creationRecyclerView;
                if (creationRecyclerView == null) {
                    LogCatLog.w("ProfileNestedHolder", "setupCreationRecyclerView, mCreationRecyclerView is null");
                } else {
                    final int horizontalPadding = context.getResources().getDimensionPixelSize(698614136);
                    creationRecyclerView.setPadding(horizontalPadding, 0, horizontalPadding, navigationBarHeight);
                    final FixGridLayoutManager creationLayoutManager = new FixGridLayoutManager(context, 3, GridLayoutManager.VERTICAL, false);
                    creationLayoutManager.setSpanSizeLookup(new ProfileSpanSizeLookup(holder, 2));
                    final ProfileNestedDelegate creationDelegate = new ProfileNestedDelegate(holder);
                    final CreationAdapter creationAdapter = holder.creationAdapter;
                    creationAdapter.viewHolderDelegate = creationDelegate;
                    final RecyclerView.ItemAnimator creationAnimator = new DefaultItemAnimator();
                    creationAnimator.setChangeDuration(0L);
                    creationRecyclerView.setItemAnimator(creationAnimator);
                    creationRecyclerView.setAdapter(creationAdapter);
                    creationRecyclerView.setLayoutManager(creationLayoutManager);
                    // Same detach-then-attach order as the favorite grid; here the span lookup
                    // gets index 2 and the loader gets index 1.
                    creationRecyclerView.removeOnScrollListener(creationScrollLoader);
                    creationScrollLoader = new ProfileScrollLoader(holder, creationLayoutManager, 1);
                    creationRecyclerView.addOnScrollListener(creationScrollLoader);
                }
            }

            // Registers a global layout listener on the item's view tree on each bind, built with
            // the value 3 and the holder.
            holder.itemView.getViewTreeObserver().addOnGlobalLayoutListener(new LayoutGlobalListener(3, holder));
        }
    }

    public static ChangeQuickRedirect changeQuickRedirect;
}
