/*
 * Hooks the saving of a KingKongContainerView snapshot bitmap into the container's badge and cache
 * logic. Before a save, it hides badges if the process is in the background. Whether to store the
 * bitmap, for both cache kinds, is decided by containerView.shouldSaveSnapshot. After the save, it
 * re-shows badges, records the current top-four titles as JSON under the manager's last key, and
 * notifies the container. The container view is the only shared state and is fixed at
 * construction.
 */
package com.alipay.android.phone.home.homeTopFour;

import android.graphics.Bitmap;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.alipay.android.phone.home.util.HomeLogReplayHelper;
import com.alipay.android.phone.home.util.HomeLoggerUtils;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.fgbg.ProcessFgBgWatcher;
import com.alipay.mobile.framework.LoadingCache.SaveBitmapCallbackV4;
import com.alipay.mobile.framework.MpaasClassInfo;

import java.util.ArrayList;
import java.util.List;

@MpaasClassInfo(BundleName = "android-phone-wallet-openplatformhome", ExportJarName = "unknown", Level = "product", Product = ":android-phone-wallet-openplatformhome")
public class SnapShotCallback implements SaveBitmapCallbackV4 {
    public static ChangeQuickRedirect quickRedirect;
    public final KingKongContainerView containerView;

    public SnapShotCallback(KingKongContainerView kingKongContainerView) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{kingKongContainerView});
            if (code != null) {
                this.containerView = (KingKongContainerView) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.containerView = kingKongContainerView;
    }

    @Override
    public void postSaveBitmap(View view) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "1", View.class, void.class).isSupported) {
            return;
        }
        HomeLoggerUtils.debug("KingKongContainerViewTag", "KingKongSnapShot, postSaveBitmap, view: " + view);
        KingKongContainerView kingKongContainerView = this.containerView;
        // Called on every post-save, whether or not preSaveBitmap hid the badges.
        kingKongContainerView.tryReShowBadge();
        HomeTopFourManager manager = HomeTopFourManager.getInstance();
        // initTopFour supplies the current entries. A null or empty list skips the recording, so
        // the previously saved value stays as it was.
        List<KingKongModel> models = manager.initTopFour();
        if (models != null && !models.isEmpty()) {
            // Null entries are dropped, so the JSON array can be shorter than the model list. For
            // example, three models with one null give a two-title array such as ["A","B"].
            List arrayList = new ArrayList(models.size());
            for (KingKongModel kingKongModel : models) {
                if (kingKongModel != null) {
                    arrayList.add(kingKongModel.getTitle());
                }
            }
            String toJSONString = JSON.toJSONString(arrayList);
            HomeLogReplayHelper.saveHomeString(manager.getLastKingKongKey(), toJSONString);
            HomeLoggerUtils.debug("HomeTopFourManager", "saveLastKingKong:" + toJSONString);
        }
        // Runs even when nothing was recorded through HomeLogReplayHelper.
        KingKongContainerView.onSnapshotSaved(this.containerView);
    }

    @Override
    public void preSaveBitmap(View view) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null && PatchProxy.proxy(view, this, redirect, "2", View.class, void.class).isSupported) {
            return;
        }
        HomeLoggerUtils.debug("KingKongContainerViewTag", "KingKongSnapShot, preSaveBitmap, view: " + view);
        // Badges are hidden only when the process is in the background; a foreground save leaves
        // them as they are.
        if (ProcessFgBgWatcher.getInstance().isProcessBackground(this.containerView.getContext())) {
            HomeLoggerUtils.debug("KingKongContainerViewTag", "KingKongSnapShot, preSaveBitmap,  isProcessBackground , hideBadge ");
            this.containerView.hideBadge();
        }
    }

    @Override
    public boolean shouldSaveCacheToSp(Bitmap bitmap) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(bitmap, this, redirect, "3", Bitmap.class, boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Both cache decisions run the same check on the same bitmap, so they agree unless a patch
        // handles one of them.
        return this.containerView.shouldSaveSnapshot(bitmap);
    }

    @Override
    public boolean shouldSaveKinKongCacheToSp(Bitmap bitmap) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(bitmap, this, redirect, "4", Bitmap.class, boolean.class);
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        return this.containerView.shouldSaveSnapshot(bitmap);
    }
}
