/*
 * Backs a profile pager with three lists (favorites, history and creations), each held as a list,
 * an adapter over that same list, and a view model that calls back into this holder. The
 * constructor reads an online tab config to decide whether the creation tab is shown. It also
 * wires the history operate and cancel buttons. Page changes update tab selection and tracking and
 * switch the history buttons on or off. Deletions remove a row, plus a section header left with no
 * items, and fall back to an empty placeholder when no selected ids remain. Favorite deletions are
 * also broadcast on EmeraldBus so other holders drop the same item.
 */
package com.alipay.android.phone.lens.emerald.profile;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.app.Activity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.alipay.android.phone.lens.emerald.creation.CreationAdapter;
import com.alipay.android.phone.lens.emerald.creation.CreationItem;
import com.alipay.android.phone.lens.emerald.creation.CreationViewModel;
import com.alipay.android.phone.lens.emerald.creation.DeleteCreationResult;
import com.alipay.android.phone.lens.emerald.event.EmeraldBus;
import com.alipay.android.phone.lens.emerald.event.FavoriteEvent;
import com.alipay.android.phone.lens.emerald.favorite.FavoriteAdapter;
import com.alipay.android.phone.lens.emerald.favorite.FavoriteItem;
import com.alipay.android.phone.lens.emerald.favorite.FavoriteViewModel;
import com.alipay.android.phone.lens.emerald.favorite.FooterLoadingItem;
import com.alipay.android.phone.lens.emerald.favorite.FullscreenLoadingItem;
import com.alipay.android.phone.lens.emerald.history.EmptyItem;
import com.alipay.android.phone.lens.emerald.history.FooterItem;
import com.alipay.android.phone.lens.emerald.history.HistoryAdapter;
import com.alipay.android.phone.lens.emerald.history.HistoryItem;
import com.alipay.android.phone.lens.emerald.history.HistoryViewModel;
import com.alipay.android.phone.lens.emerald.history.SectionItem;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.obfuscated.FavoriteQueryTask;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.android.phone.torchlog.event.TorchExposureEvent;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.mobile.antui.basic.AURoundImageView;
import com.alipay.mobile.antui.basic.AUToast;
import com.alipay.mobile.antui.dialog.AUProgressDialog;
import com.alipay.mobile.antui.ptcontainer.recycle.widget.NestedScrollSubRecyclerView;
import com.alipay.mobile.beehive.eventbus.IEventSubscriber;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashSet;
import java.util.Locale;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class ProfileNestedHolder extends RecyclerView.ViewHolder implements ViewPager.OnPageChangeListener,
        View.OnClickListener, CreationViewModel.Callback, FavoriteViewModel.Callback, HistoryViewModel.Callback,
        IEventSubscriber {
    // State the task pieces (obfuscated/*) and the containers read and write.
    public boolean creationEnabled, isLoading;
    /**
     * Set only from outside this file; nothing shown here reads them.
     */
    public String latestTabType, scanSourceId;
    public int activityHashCode;
    /**
     * Not read or written anywhere in this file.
     */
    public int editingPosition;
    public Activity profileActivity;
    public ProfileHeaderTabItemView favoriteTab;
    public ArrayList items = new ArrayList();
    /**
     * Index of the first row, used by the favorite header-placeholder removal.
     */
    public static final int DEFAULT_INDEX = 0;

    public Context context;
    public LinearLayout tabContainer;
    public ProfileHeaderTabItemView firstTab;
    public ProfileHeaderTabItemView secondTab;
    public ProfileHeaderTabItemView creationTab;

    public boolean hasCreationTab = false;
    public FixedPositionViewPager pager;

    /**
     * Receiver for history multi-select state; every use in this file casts summary to
     * ProfileActivity2, so an implementation must be that class.
     */
    @MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
    public interface DataHistoryItemSum {
        /** The selection count changed (total items, selected ones). */
        void updateSelectionState(int total, int selected);

        /**
         * Shows the bottom action bar while history selection mode is on and hides it when the
         * mode ends.
         */
        void setBottomBarVisible(boolean visible);
    }

    public NestedScrollSubRecyclerView favoriteRecyclerView;
    public NestedScrollSubRecyclerView historyRecyclerView;
    public NestedScrollSubRecyclerView creationRecyclerView;
    public ImageView operateButton;
    public TextView cancelButton;
    /**
     * May be null; every update to it is skipped when unset.
     */
    public DataHistoryItemSum summary;
    /**
     * Passed as the position to every click and exposure event that onPageSelected builds.
     */
    public int trackPosition;


    public FavoriteViewModel favoriteViewModel;
    /**
     * Formats as "yyyy-MM" in the device's default locale; nothing in this file calls it.
     */
    public SimpleDateFormat monthFormat = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
    /**
     * Updated by onPageSelected only for positions 0 through 3.
     */
    public int currentPage = 0;

    public ArrayList favoriteList = new ArrayList();
    /**
     * Holds collectIds as boxed longs; when a delete leaves it empty, the favorite list is
     * replaced by an empty placeholder.
     */
    public HashSet selectedFavoriteIds = new HashSet();
    /**
     * The adapter wraps the same list object, so every change to favoriteList needs a matching
     * notify call, as each remover here does.
     */
    public FavoriteAdapter favoriteAdapter = new FavoriteAdapter(favoriteList);
    public FavoriteItem selectedFavoriteItem;
    /**
     * -1 means nothing is selected; the clear helpers only touch a row when this index lies within
     * the list.
     */
    public int selectedFavoritePosition = -1;
    public boolean favoriteEditing = false;
    /**
     * Neither editing flag is read or changed in this file.
     */
    public boolean historyEditing = false;

    public HistoryViewModel historyViewModel;
    public ArrayList historyList = new ArrayList();
    public HashSet selectedHistoryIds = new HashSet();
    /**
     * Shares historyList in the same way; onClick and deselectAllHistory change item flags in
     * place and then refresh the whole adapter.
     */
    public HistoryAdapter historyAdapter = new HistoryAdapter(historyList);
    public HistoryItem selectedHistoryItem;
    public int selectedHistoryPosition = -1;

    public CreationViewModel creationViewModel;
    public ArrayList creationList = new ArrayList();
    public HashSet selectedCreationIds = new HashSet();
    public CreationAdapter creationAdapter = new CreationAdapter(creationList);
    public CreationItem selectedCreationItem;
    /**
     * -1 means no creation is selected; onDeleteCreationResult removes the row at this index.
     */
    public int selectedCreationPosition = -1;

    public AUProgressDialog loadingDialog;
    public AUProgressDialog progressDialog;
    public String lastKey;
    public String lastValue;
    public boolean historyLoading = false;
    public boolean creationLoading = false;
    /**
     * The view models are built first, with this holder as their callback, before any view lookup.
     */
    public ProfileNestedHolder(View view) {
        super(view);
        this.context = view.getContext();
        this.favoriteViewModel = new FavoriteViewModel(this.context, this);

        this.historyViewModel = new HistoryViewModel(this.context, this);
        this.creationViewModel = new CreationViewModel(this.context, this);

        tabContainer = view.findViewById(R.id.trip_profile_nested_tab_container);
        AURoundImageView avatarView = view.findViewById(R.id.trip_profile_tab_avatar);
        TextView titleView = view.findViewById(R.id.trip_profile_tab_title);

        firstTab = view.findViewById(R.id.trip_profile_nested_tab_item_first);
        secondTab = view.findViewById(R.id.trip_profile_nested_tab_item_second);
        creationTab = view.findViewById(R.id.trip_profile_nested_tab_item_creation);

        JSONArray tabArray;
        try {
            // An empty config falls back to a built-in tab list that contains AIGC, so the
            // creation tab is shown by default.
            String jsonStr = AlipayUtils.getConfig2("config_emerald_tabconfig");

            if (TextUtils.isEmpty(jsonStr)) {
                jsonStr = "{\"tabs\":[{\"tabId\":\"AIGC\"}, {\"tabId\":\"WOW\"}, {\"tabId\":\"KNOWLEDGE\"}],\"tabVersion\":\"20250515\"}";
            }

            if (!TextUtils.isEmpty(jsonStr)) {
                JSONObject onlineJson = new JSONObject(jsonStr);
                tabArray = onlineJson.optJSONArray("tabs");
            } else {
                tabArray = null;
            }
        } catch (Throwable e) {
            // Any failure, including malformed JSON, leaves tabArray null, so the creation tab
            // stays at its layout visibility.
            LogCatLog.e("AlipayUtils", "getTabArray", e);
            tabArray = null;
        }
        boolean isShowCreationTab = false;
        if (tabArray != null) {
            try {
                // Matches the tabId without regard to case and stops at the first hit. For
                // example, tabs WOW then aigc still show the tab.
                for (int i = 0; i < tabArray.length(); i++) {
                    JSONObject tabJson = tabArray.getJSONObject(i);
                    String tabId = tabJson.optString("tabId");
                    if (tabId.equalsIgnoreCase("AIGC")) {
                        isShowCreationTab = true;
                        break;
                    }
                }
            } catch (JSONException e) {
            }
        }

        hasCreationTab = isShowCreationTab;
        if (hasCreationTab) {
            // The tab is only ever made visible here, never hidden, so a missing AIGC entry relies
            // on the layout's default.
            creationTab.setVisibility(View.VISIBLE);
        }

        LogCatLog.d("ProfileNestedHolder", "IsShowCreationTab: " + isShowCreationTab);

        pager = view.findViewById(R.id.trip_profile_nested_fl_view_pager);
        favoriteRecyclerView = view.findViewById(R.id.trip_profile_nested_favorite);
        historyRecyclerView = view.findViewById(R.id.trip_profile_nested_history);
        creationRecyclerView = view.findViewById(R.id.trip_profile_nested_creation);

        // The tab row starts hidden; nothing in this file shows it again.
        tabContainer.setVisibility(View.GONE);
        pager.setBackgroundColor(pager.getResources().getColor(698548411));
        cancelButton = view.findViewById(R.id.trip_profile_cancel_button);
        operateButton = view.findViewById(R.id.trip_profile_operate_button);

        // Both buttons route to onClick, which tells them apart by view id.
        cancelButton.setOnClickListener(this);
        operateButton.setOnClickListener(this);
    }

    @Override
    public final void onClick(View v) {
        // Both branches act on the history list and adapter only, whatever page is current.
        int id = v.getId();
        ArrayList dataList = historyList;
        RecyclerView.Adapter adapter = historyAdapter;
        View cancel = cancelButton;
        ImageView operate = operateButton;
        if (id == R.id.trip_profile_operate_button) {
            LogCatLog.d("ProfileNestedHolder", "---->操作按钮");
            // Entering selection mode marks every HistoryItem as pinned, the flag
            // updateHistorySelectionCount treats as selectable.
            for (int i = 0; i < dataList.size(); ++i) {
                if (dataList.get(i) instanceof HistoryItem) {
                    HistoryItem historyItem = (HistoryItem) dataList.get(i);
                    historyItem.pinned = true;
                }
            }

            if (operate != null) {
                operate.setVisibility(View.GONE);
            }
            if (cancel != null) {
                cancel.setVisibility(View.VISIBLE);
            }
            // Counts only HistoryItem rows, so section headers, footers and placeholders are
            // excluded. For example, two sections holding five entries give 5.
            int totalSize = 0;
            for (int i = 0; i < dataList.size(); ++i) {
                if (dataList.get(i) instanceof HistoryItem) {
                    ++totalSize;
                }
            }

            // Opens the bottom bar, records the total as savedCount, and reports 0 of that total
            // selected.
            if (summary != null) {
                ((ProfileActivity2) summary).setBottomBarVisible(true);
                ((ProfileActivity2) summary).savedCount = totalSize;
                ((ProfileActivity2) summary).updateSelectionState(totalSize, 0);
            }
            adapter.notifyDataSetChanged();
        } else if (id == R.id.trip_profile_cancel_button) {
            // Leaving selection mode clears both favorite (the per-row selected mark counted
            // below) and pinned on every history entry.
            for (int i = 0; i < dataList.size(); ++i) {
                if (dataList.get(i) instanceof HistoryItem) {
                    HistoryItem cancelItem = (HistoryItem) dataList.get(i);
                    cancelItem.favorite = false;
                    cancelItem.pinned = false;
                }
            }

            adapter.notifyDataSetChanged();
            cancel.setVisibility(View.GONE);
            operate.setVisibility(View.VISIBLE);
            // Resets the receiver to zero selected and hides its bar.
            if (summary != null) {
                ((ProfileActivity2) summary).selected = true;
                ((ProfileActivity2) summary).updateSelectionState(0, 0);
                ((ProfileActivity2) summary).setBottomBarVisible(false);
            }
        }
    }

    /**
     * Returns true when another creation, with a different collectId, was selected. Its row is
     * unmarked and the stored selection dropped only if the stored position is still in range;
     * otherwise true is returned with the fields unchanged.
     */
    public static boolean clearStaleCreationSelection(ProfileNestedHolder holder, final CreationItem item) {
        if (holder.selectedCreationItem != null && holder.selectedCreationItem.collectId != item.collectId) {
            if (holder.selectedCreationPosition > -1 && holder.selectedCreationPosition < holder.creationList.size()) {
                holder.selectedCreationItem.selected = false;
                holder.creationAdapter.notifyItemChanged(holder.selectedCreationPosition);
                holder.selectedCreationItem = null;
                holder.selectedCreationPosition = -1;
            }
            return true;
        } else {
            return false;
        }
    }

    /**
     * Unmarks the row but keeps selectedCreationItem and its position, so a later stale-selection
     * check still compares against it.
     */
    public final void clearCreationSelection() {
        if (selectedCreationItem != null && selectedCreationPosition > -1 &&
                selectedCreationPosition < creationList.size()) {
            selectedCreationItem.selected = false;
            creationAdapter.notifyItemChanged(selectedCreationPosition);
        }
    }

    /**
     * Compares history entries by key with TextUtils.equals, so two null keys count as the same
     * entry and return false.
     */
    public static boolean clearStaleHistorySelection(ProfileNestedHolder holder, final HistoryItem item) {
        if (holder.selectedHistoryItem != null && !TextUtils.equals(holder.selectedHistoryItem.key, item.key)) {
            if (holder.selectedHistoryPosition > -1 && holder.selectedHistoryPosition < holder.historyList.size()) {
                // For history, the selection mark is actionsVisible rather than selected.
                holder.selectedHistoryItem.actionsVisible = false;
                holder.historyAdapter.notifyItemChanged(holder.selectedHistoryPosition);
                holder.selectedHistoryItem = null;
                holder.selectedHistoryPosition = -1;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Like clearCreationSelection, this hides the row's actions but leaves the stored item and
     * position in place.
     */
    public final void clearHistorySelection() {
        if (selectedHistoryItem != null && selectedHistoryPosition > -1 && selectedHistoryPosition < historyList.size()) {
            selectedHistoryItem.actionsVisible = false;
            historyAdapter.notifyItemChanged(selectedHistoryPosition);
        }
    }

    @SuppressWarnings("UnusedReturnValue")
    public static boolean clearStaleFavoriteSelection(ProfileNestedHolder holder, final FavoriteItem item) {
        // Favorites are told apart by collectId, as creations are.
        if (holder.selectedFavoriteItem != null && holder.selectedFavoriteItem.collectId != item.collectId) {
            if (holder.selectedFavoritePosition > -1 && holder.selectedFavoritePosition < holder.favoriteList.size()) {
                holder.selectedFavoriteItem.selected = false;
                holder.favoriteAdapter.notifyItemChanged(holder.selectedFavoritePosition);
                holder.selectedFavoriteItem = null;
                holder.selectedFavoritePosition = -1;
            }

            return true;
        } else {
            return false;
        }
    }

    /**
     * Keeps the selection fields, so only the row flag and the adapter change.
     */
    public final void clearFavoriteSelection() {
        if (selectedFavoriteItem != null && selectedFavoritePosition > -1 &&
                selectedFavoritePosition < favoriteList.size()) {
            selectedFavoriteItem.selected = false;
            favoriteAdapter.notifyItemChanged(selectedFavoritePosition);
        }
    }

    /**
     * 取消选中所有历史记录项
     */
    public final void deselectAllHistory() {
        // Clears all three per-row flags, so selection mode, checked marks and open actions all
        // reset together.
        for (int i = 0; i < historyList.size(); i++) {
            if (historyList.get(i) instanceof HistoryItem) {
                HistoryItem historyItem = (HistoryItem) historyList.get(i);
                historyItem.favorite = false;
                historyItem.actionsVisible = false;
                historyItem.pinned = false;
            }
        }
        historyAdapter.notifyDataSetChanged();
        // Mirrors the cancel-button path: zero counts and a hidden bottom bar.
        if (summary != null) {
            ((ProfileActivity2) summary).selected = true;
            ((ProfileActivity2) summary).updateSelectionState(0, 0);
            ((ProfileActivity2) summary).setBottomBarVisible(false);
        }
    }

    /**
     * EmptyItem is checked before FullscreenLoadingItem, so [Empty, Loading, ...] loses both while
     * [Loading, Empty, ...] loses only the loading row.
     */
    public final void removeCreationHeaderPlaceholders() {
        if (!creationList.isEmpty() && creationList.get(0) instanceof EmptyItem) {
            creationList.remove(0);
            creationAdapter.notifyItemRemoved(0);
        }

        if (!creationList.isEmpty() && creationList.get(0) instanceof FullscreenLoadingItem) {
            creationList.remove(0);
            creationAdapter.notifyItemRemoved(0);
        }
    }

    /**
     * Looks only at the last row and removes a FooterItem first.
     */
    public final void removeCreationFooterPlaceholders() {
        int position = creationList.size() - 1;
        if (!creationList.isEmpty() && creationList.get(position) instanceof FooterItem) {
            creationList.remove(position);
            creationAdapter.notifyItemRemoved(position);
        }

        // The last index is recomputed after the first removal, so [..., FooterLoading, Footer]
        // ends with both gone.
        position = creationList.size() - 1;
        if (!creationList.isEmpty() && creationList.get(position) instanceof FooterLoadingItem) {
            creationList.remove(position);
            creationAdapter.notifyItemRemoved(position);
        }
    }

    /**
     * Uses the default time zone. Jan 31 and Feb 1 give false, and the same month in different
     * years also gives false because the year is compared too.
     */
    public static boolean isSameMonth(long timelineA, long timelineB) {
        Calendar calendarA = Calendar.getInstance();
        calendarA.setTimeInMillis(timelineA);
        Calendar calendarB = Calendar.getInstance();
        calendarB.setTimeInMillis(timelineB);
        return calendarA.get(Calendar.YEAR) == calendarB.get(Calendar.YEAR) &&
                calendarA.get(Calendar.MONTH) == calendarB.get(Calendar.MONTH);
    }

    public final CreationItem findLastCreationItem() {
        ArrayList dataList = creationList;

        // Walks backward from the end, skipping trailing footers and placeholders, and returns
        // null when the list holds no CreationItem.
        for (int i = dataList.size(); --i >= 0; ) {
            Object o = dataList.get(i);
            if (o instanceof CreationItem) {
                return (CreationItem) o;
            }
        }

        return null;
    }

    public final FavoriteItem findLastFavoriteItem() {
        ArrayList dataList = favoriteList;

        // Same backward scan as for creations; it returns null for a list holding only
        // placeholders or sections.
        for (int i = dataList.size(); --i >= 0; ) {
            Object o = dataList.get(i);
            if (o instanceof FavoriteItem) {
                return (FavoriteItem) o;
            }
        }

        return null;
    }

    public static void updateHistorySelectionCount(ProfileNestedHolder holder) {
        int selected = 0; // 已选数量
        int total = 0;    // 可选总数

        // Only HistoryItem rows count, and counting stops at the first row that is not pinned,
        // after that row has already been added to total. For example, [Section, H(pinned,
        // favorite), H(pinned), H(unpinned), H(pinned, favorite)] gives total 3 and selected 1.
        for (int i = 0; i < holder.historyList.size(); i++) {
            Object item = holder.historyList.get(i);
            if (!(item instanceof HistoryItem)) {
                continue;
            }
            total++;
            HistoryItem historyItem = (HistoryItem) item;

            if (historyItem.pinned) {
                if (historyItem.favorite) {
                    selected++;
                }
            } else {
                // 如果找到一个不可选项，则终止统计
                break;
            }
        }

        // 更新 UI
        if (holder.summary != null) {
            // The selected flag is only ever set to true here, never cleared.
            if (total == selected) {
                ((ProfileActivity2) holder.summary).selected = true;
            }
            ((ProfileActivity2) holder.summary).updateSelectionState(total, selected);
        }
    }

    public final void onDeleteCreationResult(DeleteCreationResult result) {
        // The progress dialog shown while the delete ran is closed first, whatever the outcome.
        toggleProgressDialog(false);
        if (result.deleted) {
            CreationItem creationItem = selectedCreationItem;
            HashSet set = selectedCreationIds;

            if (creationItem != null) {
                set.remove(creationItem.collectId);
            }

            int position = selectedCreationPosition;
            ArrayList dataList = creationList;
            RecyclerView.Adapter adapter = creationAdapter;

            // Removes a section header together with the item when the header would be left with
            // no CreationItem after it. For [Section, C] deleting index 1 removes both and leaves
            // the list empty; for [Section, C, C] only index 1 goes.
            if (position < dataList.size()) {
                int preIndex = position - 1;
                int nextIndex = position + 1;

                Object preItem = (preIndex < 0 || preIndex >= dataList.size()) ? null : dataList.get(preIndex);

                Object nextItem = (nextIndex >= dataList.size()) ? null : dataList.get(nextIndex);

                if (preItem instanceof SectionItem && !(nextItem instanceof CreationItem)) {
                    dataList.remove(preIndex);
                    adapter.notifyItemRemoved(preIndex);
                    position = preIndex;
                }

                dataList.remove(position);
                adapter.notifyItemRemoved(position);
            }

            // The selection is dropped after the removal because the stored position no longer
            // points at a valid row.
            if (selectedCreationItem != null) {
                selectedCreationItem = null;
                selectedCreationPosition = -1;
            }

            // The decision depends on selectedCreationIds, not on how many rows remain, and the
            // whole list is replaced by one EmptyItem.
            if (selectedCreationIds.isEmpty()) {
                LogCatLog.d("ProfileNestedHolder", "onDeleteCreationDataStatus, show empty view");

                creationList.clear();

                int emptyItemId = 698679786;
                int emptyButtonId = 698875961;

                EmptyItem emptyItem = new EmptyItem(emptyItemId, emptyButtonId, null);
                emptyItem.topMargin = 0;
                creationList.add(emptyItem);
                creationAdapter.notifyDataSetChanged();
            }
        } else {
            // On failure the row stays but is unmarked, and a toast is shown through the
            // DexAOPEntry proxy.
            if (selectedCreationItem != null) {
                clearCreationSelection();
            }

            int toastMsgId = 698875954;
            DexAOPEntry.android_widget_Toast_show_proxy(AUToast.makeToast(this.context, toastMsgId, 0));
        }
    }

    public final void updateHistoryButtons(boolean show) {
        // Does nothing unless both buttons were found; cancel is always hidden, so selection
        // mode's cancel control disappears on every call.
        if (cancelButton != null && operateButton != null) {
            cancelButton.setVisibility(View.GONE);
            if (show) {
                operateButton.setVisibility(View.VISIBLE);
            } else {
                operateButton.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public final void onEvent(String eventName, Object eventData) {
        LogCatLog.i("ProfileNestedHolder", "onEvent, eventName=" + eventName);

        // Another holder deleted a favorite; the event's favoriteTime carries that item's
        // collectId, as onDeleteFavoriteItem sets it.
        if (TextUtils.equals("EVENT_DESELECT_FAVORITE", eventName)) {
            if (!(eventData instanceof FavoriteEvent)) {
                LogCatLog.w("ProfileNestedHolder", "onEvent, eventData is not FavoriteEvent");
                return;
            }

            FavoriteEvent favoriteEvent = (FavoriteEvent) eventData;
            // Events whose sender hash equals this holder's hashCode are skipped, so a holder does
            // not act on its own post.
            if (favoriteEvent.getSenderHashCode() == this.hashCode()) {
                return;
            }

            long collectId = favoriteEvent.favoriteTime;
            if (collectId == 0L) {
                LogCatLog.w("ProfileNestedHolder", "onEvent, collectId = 0");
                return;
            }

            ArrayList dataList = this.favoriteList;

            for (int i = 0; i < dataList.size(); ++i) {
                Object dataItem = dataList.get(i);
                if (dataItem instanceof FavoriteItem) {
                    FavoriteItem favoriteItem = (FavoriteItem) dataItem;
                    if (favoriteItem.collectId == collectId) {
                        // sendRpc is false so the server request is sent only by the holder where
                        // the delete started; stopping at the first match removes one row per
                        // event.
                        this.onDeleteFavoriteItem(favoriteItem, i, false);
                        break;
                    }
                }
            }

            return;
        }

        // Any other event name is ignored; the select-success event only passes the same checks
        // and then logs.
        if (!TextUtils.equals("EVENT_ON_SELECT_FAVORITE_SUCCESS", eventName)) {
            return;
        }

        if (!(eventData instanceof FavoriteEvent)) {
            LogCatLog.w("ProfileNestedHolder", "onEvent, eventData is not FavoriteEvent");
            return;
        }

        FavoriteEvent favoriteEvent = (FavoriteEvent) eventData;
        if (favoriteEvent.getSenderHashCode() == this.hashCode()) {
            return;
        }

        LogCatLog.w("ProfileNestedHolder", "onEvent, FavoriteItem is null");
    }

    public final void onDeleteFavoriteItem(FavoriteItem item, int position, boolean sendRpc) {
        try {
            long collectId = item.collectId;
            LogCatLog.d("ProfileNestedHolder",
                    "onDeleteFavoriteItem, collectId=" + collectId + ", position=" + position + ", rpc=" + sendRpc);

            HashSet selectedIds = this.selectedFavoriteIds;
            // Removes by the boxed long, matching how ids are stored in the set.
            selectedIds.remove(collectId);

            FavoriteEvent favoriteEvent = new FavoriteEvent(this.context, this);
            favoriteEvent.objectId = item.primaryUrl;
            favoriteEvent.favoriteTime = item.collectId;

            // Broadcast before the list changes; other holders ignore the echo once they no longer
            // hold the item.
            EmeraldBus.instance.post("onDeleteFavoriteItem", "EVENT_DESELECT_FAVORITE", favoriteEvent);

            FavoriteViewModel viewModel = this.favoriteViewModel;
            // The request task goes through the view model's task queue only when this holder
            // started the delete.
            if (viewModel != null && sendRpc) {
                FavoriteQueryTask task = new FavoriteQueryTask(viewModel, collectId, 0);
                DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
                FavoriteViewModel.submitTask(task);
            }

            ArrayList dataList = this.favoriteList;
            if (position < dataList.size()) {

                int prePosition = position - 1;

                int nextPosition = position + 1;

                Object preItem = null;
                if (prePosition >= 0 && prePosition < dataList.size()) {
                    preItem = dataList.get(prePosition);
                }

                Object nextItem = null;
                if (nextPosition < dataList.size()) {
                    nextItem = dataList.get(nextPosition);
                }

                // Same header rule as for creations. Decrementing position after removing the
                // header keeps it pointing at the item, which has shifted up by one.
                if (preItem instanceof SectionItem && !(nextItem instanceof FavoriteItem)) {
                    dataList.remove(prePosition);
                    this.favoriteAdapter.notifyItemRemoved(prePosition);
                    --position;
                }

                dataList.remove(position);
                this.favoriteAdapter.notifyItemRemoved(position);
            }

            // Only a selection of this same collectId is dropped; a selection of another item
            // stays.
            if (this.selectedFavoriteItem != null && this.selectedFavoriteItem.collectId == collectId) {
                this.selectedFavoriteItem = null;
                this.selectedFavoritePosition = -1;
            }

            if (selectedIds.isEmpty()) {
                LogCatLog.d("ProfileNestedHolder", "onDeleteFavoriteItem, show empty view");
                dataList.clear();
                EmptyItem emptyItem = new EmptyItem(698679786, 698875961, null);
                emptyItem.topMargin = 0;
                dataList.add(emptyItem);
                this.favoriteAdapter.notifyDataSetChanged();
            }
        } catch (Throwable thrown) {
            // Any failure is passed on unchanged through rethrow rather than being wrapped.
            throw rethrow(thrown);
        }
    }

    public final void toggleProgressDialog(boolean show) {
        // The dialog is built once, on first use, with its message, and reused after that; hiding
        // it cancels it rather than dismissing it.
        if (this.progressDialog == null) {
            this.progressDialog = new AUProgressDialog(this.context);
            this.progressDialog.setMessage(this.context.getString(698875955));
        }

        if (this.progressDialog != null) {
            if (show) {
                DexAOPEntry.android_app_Dialog_show_proxy(this.progressDialog);
            } else {
                this.progressDialog.cancel();
            }
        }

    }

    @Override
    public final void onPageSelected(int position) {
        LogCatLog.d("ProfileNestedHolder", "onPageSelected, position=" + position);
        // Accepts 0 through 3, though only three tabs exist. Each tab's selected state follows the
        // position, and only the newly current tab fires a click event and a one-shot exposure.
        if (position >= 0 && position <= 3) {
            currentPage = position;
            if (firstTab != null) {
                firstTab.setSelected(position == 0);
                if (currentPage == 0) {
                    AutoTrackerUtils.newClickEvent(firstTab, trackPosition).spm("a4435.b118664.c400360.d572031").click();
                    TorchExposureEvent favoriteExposure = AutoTrackerUtils.newExposureEvent(firstTab, trackPosition).spm("a4435.b118664.c400360.d572031");
                    favoriteExposure.exposeOnce(true);
                    // Start and end are called back to back, so each selection counts as a single
                    // exposure.
                    favoriteExposure.exposureStart();
                    favoriteExposure.exposureEnd();
                }
            }
            if (secondTab != null) {
                secondTab.setSelected(position == 1);
                if (currentPage == 1) {
                    AutoTrackerUtils.newClickEvent(secondTab, trackPosition).spm("a4435.b118664.c400360.d533575").click();
                    TorchExposureEvent historyExposure = AutoTrackerUtils.newExposureEvent(secondTab, trackPosition).spm("a4435.b118664.c400360.d533575");
                    historyExposure.exposeOnce(true);
                    historyExposure.exposureStart();
                    historyExposure.exposureEnd();
                }
            }
            if (creationTab != null) {
                creationTab.setSelected(position == 2);
                if (currentPage == 2) {
                    AutoTrackerUtils.newClickEvent(creationTab, trackPosition).spm("a4435.b118664.c400360.d570270").click();
                    TorchExposureEvent creationExposure = AutoTrackerUtils.newExposureEvent(creationTab, trackPosition).spm("a4435.b118664.c400360.d570270");
                    creationExposure.exposeOnce(true);
                    creationExposure.exposureStart();
                    creationExposure.exposureEnd();
                }
            }

            boolean removeDeleteAllButton = false;
            try {
                // A missing or unreadable value counts as false.
                removeDeleteAllButton = "true".equalsIgnoreCase(AlipayUtils.getConfig2("config_emerald_history_delete_all_disable"));
            } catch (Throwable e) {
                LogCatLog.e("AlipayUtils", "getHistoryDeleteAllDisable", e);
            }
            // Returning here also skips deselectAllHistory, so history selection state is left as
            // it was when this config is on.
            if (removeDeleteAllButton) {
                updateHistoryButtons(false);
                return;
            }
            // Page 1 shows the history operate button; leaving it hides the button and resets
            // every history selection flag.
            if (position == 1) {
                updateHistoryButtons(true);
            } else {
                updateHistoryButtons(false);
                deselectAllHistory();
            }
        }
    }

    @Override
    public final void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    /**
     * Any scroll-state change unmarks the selected row in all three lists, keeping the stored
     * items for the stale-selection checks.
     */
    @Override
    public final void onPageScrollStateChanged(int state) {
        LogCatLog.i("ProfileNestedHolder", "onPageScrollStateChanged, state=" + state);
        clearFavoriteSelection();
        clearHistorySelection();
        clearCreationSelection();
    }

    /**
     * Same order and rule as the creation header removal, using DEFAULT_INDEX as row 0.
     */
    public final void removeFavoriteHeaderPlaceholders() {
        if (!favoriteList.isEmpty() && favoriteList.get(0) instanceof EmptyItem) {
            favoriteList.remove(DEFAULT_INDEX);
            favoriteAdapter.notifyItemRemoved(DEFAULT_INDEX);
        }

        if (!favoriteList.isEmpty() && favoriteList.get(0) instanceof FullscreenLoadingItem) {
            favoriteList.remove(DEFAULT_INDEX);
            favoriteAdapter.notifyItemRemoved(DEFAULT_INDEX);
        }
    }

    /**
     * Same two-step footer removal as for creations, with the last index recomputed in between.
     */
    public final void removeFavoriteFooterPlaceholders() {
        int position = favoriteList.size() - 1;
        if (!favoriteList.isEmpty() && favoriteList.get(position) instanceof FooterItem) {
            favoriteList.remove(position);
            favoriteAdapter.notifyItemRemoved(position);
        }

        position = favoriteList.size() - 1;
        if (!favoriteList.isEmpty() && favoriteList.get(position) instanceof FooterLoadingItem) {
            favoriteList.remove(position);
            favoriteAdapter.notifyItemRemoved(position);
        }

    }

    // Rethrows any throwable without declaring it as checked
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the original throwable leaves unchanged; the
        // RuntimeException return type only lets callers write throw rethrow(t).
        throw (T) thrown;
    }

    // Member the obfuscated CreationItemClickListener calls: a delete is under way; the progress
    // shows until onDeleteCreationResult refreshes the list and hides it.
    public final void refreshCreations(boolean showProgress) {
        // A failure to show the dialog is logged and swallowed, so the caller's delete flow goes
        // on.
        try {
            toggleProgressDialog(showProgress);
        } catch (Throwable t) {
            LogCatLog.e("ProfileNestedHolder", "refreshCreations", t);
        }
    }
}
