/*
 * Handles clicks on a favorite item, with the action chosen at construction: 0 selects the item, 1
 * unselects it, and any other value deletes it. Each branch works through the holder's delegate,
 * cast to ProfileHolderDelegate, to reach the ProfileNestedHolder that owns the current selection
 * and the loading dialog. Selecting shows a progress dialog and loads the item's image through the
 * multimedia image service. The display and download callbacks share one BitmapPostRunnable built
 * over the favorite view model.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.view.View;

import com.alipay.android.phone.lens.emerald.favorite.FavoriteHolder;
import com.alipay.android.phone.lens.emerald.favorite.FavoriteItem;
import com.alipay.android.phone.lens.emerald.favorite.FavoriteViewModel;
import com.alipay.android.phone.lens.emerald.favorite.GazeBitmapDisplayer;
import com.alipay.android.phone.lens.emerald.profile.ProfileNestedHolder;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.rpc.ServiceFactory;
import com.alipay.android.phone.mobilecommon.multimedia.api.MultimediaImageService;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.CutScaleType;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.load.DisplayImageOptions;
import com.alipay.mobile.antui.dialog.AUProgressDialog;
import com.alipay.mobile.common.logging.LogCatLog;

public final class FavoriteClickListener implements View.OnClickListener {
    /** 动作 */
    public final int actionType;
    /** 收藏Holder */
    public final FavoriteHolder holder;
    /** 收藏数据 */
    public final FavoriteItem item;

    /**
     * 构造函数
     *
     * @param holder 收藏Holder
     * @param item 收藏数据
     * @param actionType 动作
     */
    public FavoriteClickListener(FavoriteHolder holder, FavoriteItem item, int actionType) {
        this.actionType = actionType;
        this.holder = holder;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        FavoriteItem dataItem = item;
        FavoriteHolder instance = holder;
        int type = actionType;
        switch (type) {
            case 0: // 收藏
                FavoriteHolder.Delegate delegate0 = instance.delegate;
                if (delegate0 != null) {
                    // The adapter position is read here only for the log line.
                    int position = instance.getAdapterPosition();
                    // The delegate is cast without a check, so any other Delegate implementation
                    // throws ClassCastException here.
                    ProfileHolderDelegate pd = (ProfileHolderDelegate) delegate0;
                    LogCatLog.d("ProfileNestedHolder", "onClickFavoriteItem, collectId=" + dataItem.collectId + ", position=" + position);
                    ProfileNestedHolder nested = pd.profileHolder;
                    AutoTrackerUtils.newClickEvent(nested.itemView, nested.trackPosition).spm("a4435.b118664.c400360.d533577").click();
                    // When clearStaleFavoriteSelection returns true, the click stops after
                    // tracking; otherwise the image fetch begins.
                    if (!ProfileNestedHolder.clearStaleFavoriteSelection(nested, dataItem)) {
                        // A dialog left from an earlier click is dismissed first, so loadingDialog
                        // never holds more than the one now shown.
                        if (nested.loadingDialog != null) {
                            nested.loadingDialog.dismiss();
                            nested.loadingDialog = null;
                        }
                        nested.loadingDialog = new AUProgressDialog(nested.context);
                        nested.loadingDialog.setMessage(nested.context.getString(698876033));
                        nested.loadingDialog.show();
                        FavoriteViewModel vm = nested.favoriteViewModel;
                        if (vm != null) {
                            // One BitmapPostRunnable (type 21) is shared by the displayer and the
                            // download callback. The same runnable is posted directly if starting
                            // the load throws.
                            BitmapPostRunnable callback = new BitmapPostRunnable(vm, dataItem, 21);
                            try {
                                // Requests the source image at quality 100 with no cut scaling,
                                // using primaryUrl both as the load key and as alias path, under
                                // the emerald_longtime tag.
                                DisplayImageOptions options = new DisplayImageOptions.Builder().quality(100)
                                        .imageScaleType(CutScaleType.NONE).usingSourceType(true).aliasPath(dataItem.primaryUrl)
                                        .displayer(new GazeBitmapDisplayer(vm, callback, dataItem))
                                        .build();
                                ((MultimediaImageService) ServiceFactory.getService(MultimediaImageService.class))
                                        .loadImage(dataItem.primaryUrl, null, options, new ImageDownloadCallback(vm, callback, 1), "emerald_longtime");
                            } catch (Exception e) {
                                LogCatLog.e("FavoriteViewModel", "fetchGazeBitmap", e);
                                // If building the options or starting the load throws, the
                                // callback is posted to the main handler directly.
                                vm.mainHandler.post(callback);
                            }
                        } else {
                            // Without a favorite view model nothing can load, so the dialog just
                            // shown is closed at once.
                            LogCatLog.w("ProfileNestedHolder", "onClickFavoriteItem, mViewModel is null");
                            nested.loadingDialog.dismiss();
                            nested.loadingDialog = null;
                        }
                    }
                }
                break;
            case 1: // 取消
                int cancelPos = FavoriteHolder.DEFAULT_VALUE;
                // The item flag is cleared and the overlay hidden even when no delegate is set.
                // The nested holder's selection is reset to null and position -1 only through the
                // delegate.
                dataItem.selected = false;
                instance.selectedOverlay.setVisibility(View.INVISIBLE);
                FavoriteHolder.Delegate delegate1 = instance.delegate;
                if (delegate1 != null) {
                    int position = instance.getAdapterPosition();
                    ProfileHolderDelegate pd = (ProfileHolderDelegate) delegate1;
                    LogCatLog.d("ProfileNestedHolder", "onUnselectFavoriteItem, collectId=" + dataItem.collectId + ", position=" + position);
                    ProfileNestedHolder nested = pd.profileHolder;
                    nested.selectedFavoriteItem = null;
                    nested.selectedFavoritePosition = -1;
                }
                break;
            default: // 删除
                FavoriteHolder.Delegate delegate3 = instance.delegate;
                if (delegate3 != null) {
                    int position = instance.getAdapterPosition();
                    ProfileHolderDelegate pd = (ProfileHolderDelegate) delegate3;
                    // Deletion is handed whole to the nested holder, with the adapter position and
                    // a true flag.
                    pd.profileHolder.onDeleteFavoriteItem(dataItem, position, true);
                }
                break;
        }
    }
}
