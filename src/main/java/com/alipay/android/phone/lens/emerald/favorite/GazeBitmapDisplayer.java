/*
 * Receives a bitmap from the image loader for a FavoriteItem and saves it to disk under the gaze
 * image directory. It then hands the saved file name to the view model's callback, which opens a
 * page carrying that file name and the item's collectId. A null or recycled bitmap, or a failed
 * save, logs a warning and runs the fallback Runnable supplied at construction.
 */
package com.alipay.android.phone.lens.emerald.favorite;

import android.graphics.Bitmap;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;

import com.alipay.android.phone.lens.emerald.profile.ProfileNestedHolder;
import com.alipay.android.phone.lens.emerald.utils.BitmapUtils;
import com.alipay.android.phone.lens.obfuscated.BitmapPostRunnable;
import com.alipay.android.phone.lens.utils.AlipayUtils;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.APDefaultDisplayer;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

public final class GazeBitmapDisplayer extends APDefaultDisplayer {
    public static ChangeQuickRedirect quickRedirect;
    /**
     * Run on either failure path in display, and on no other path.
     */
    public final Runnable fallback;
    public final FavoriteItem item;
    public final FavoriteViewModel viewModel;

    /**
     * The fallback is taken as a BitmapPostRunnable but stored as a plain Runnable, since display
     * only calls run on it.
     */
    public GazeBitmapDisplayer(FavoriteViewModel viewModel, BitmapPostRunnable fallback, FavoriteItem item) {
        if (quickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(quickRedirect, "0", new Object[]{viewModel, fallback, item});
            if (code != null) {
                // On the patched path all three final fields come from the ConstructorCode,
                // indexed 0 to 2, instead of the arguments.
                this.fallback = (Runnable) code.getFieldValue(0);
                this.item = (FavoriteItem) code.getFieldValue(1);
                this.viewModel = (FavoriteViewModel) code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.viewModel = viewModel;
        this.fallback = fallback;
        this.item = item;
    }

    @Override
    public final void display(View imageAware, Bitmap bitmap, String sourcePath) {
        // A handled proxy call skips the save and the callback entirely.
        if (quickRedirect != null && PatchProxy.proxy(new Object[]{imageAware, bitmap, sourcePath, View.class, Bitmap.class, String.class, void.class}, this, quickRedirect, "1").isSupported) {
            return;
        }
        LogCatLog.d("FavoriteViewModel", "fetchGazeBitmap, display, sourcePath=" + sourcePath);
        String str = "FavoriteViewModel";
        String str2;
        // A recycled bitmap can no longer be read, so it is treated the same as a missing one.
        if (bitmap == null || bitmap.isRecycled()) {
            str2 = "fetchGazeBitmap, display, bitmap is invalid";
        } else {
            FavoriteViewModel favoriteViewModel = this.viewModel;
            // The file is written into the emerald_eyes/images/gaze folder under the image
            // directory that getImageDir resolves from the view model's context. The returned name
            // is what the opened page later looks up, and an empty or null name means the save
            // failed.
            String saveBitmapToDisk = BitmapUtils.saveBitmapToDisk(BitmapUtils.getImageDir(favoriteViewModel.context, "emerald_eyes/images/gaze"), bitmap);
            if (TextUtils.isEmpty(saveBitmapToDisk)) {
                str2 = "fetchGazeBitmap, display, gazeFilename is empty";
            } else {
                // The callback is held through a reference whose get can return null. When it
                // does, nothing opens, and the method still returns without running the fallback.
                FavoriteViewModel.Callback callback = favoriteViewModel.callbackRef.get();
                if (callback != null) {
                    FavoriteItem favoriteItem = this.item;
                    // The cast assumes the callback is a ProfileNestedHolder. Any other Callback
                    // implementation throws ClassCastException here.
                    ProfileNestedHolder profileNestedHolder = (ProfileNestedHolder) callback;
                    LogCatLog.i("ProfileNestedHolder", "onFetchGazeBitmapSuccess, collectId=" + favoriteItem.collectId + ", gazeFilename=" + saveBitmapToDisk);
                    // Dismisses a pending loading dialog before opening the next page.
                    if (profileNestedHolder.loadingDialog != null) {
                        profileNestedHolder.loadingDialog.dismiss();
                        profileNestedHolder.loadingDialog = null;
                    }
                    // The page receives the saved file name, the gaze directory, ALBUM mode, and a
                    // flag asking it to delete the file. It also gets the holder's lastValue as
                    // scanSourceId and collectId as a decimal string, so collectId 42 is sent as
                    // "42".
                    AlipayUtils.openUrl(new Uri.Builder().scheme("alipays").authority("platformapi").appendPath("startApp").appendQueryParameter("appId", "20002154").appendQueryParameter("appEntryType", "favorite").appendQueryParameter("scanSourceId", profileNestedHolder.lastValue).appendQueryParameter("sourceId", "20002154").appendQueryParameter("schemeBmpMode", "ALBUM").appendQueryParameter("schemeBmpDir", "gaze").appendQueryParameter("schemeBmpName", saveBitmapToDisk).appendQueryParameter("schemeBmpShouldBeDeleted", "true").appendQueryParameter("schemeCollectId", String.valueOf(favoriteItem.collectId)).build().toString());
                }
                // Success ends here, so the shared warning and fallback below run only for the two
                // failure messages.
                return;
            }
        }
        // str2 holds whichever failure message was chosen above, so one log call covers both
        // cases.
        LogCatLog.w(str, str2);
        this.fallback.run();
    }
}
