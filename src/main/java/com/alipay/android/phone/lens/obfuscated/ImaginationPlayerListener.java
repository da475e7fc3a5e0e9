/*
 * Switches one preset view holder between its thumbnail and its live player as video player
 * callbacks arrive. Stop, pause and error all log and then call showThumbnail. A progress update
 * only acts when the holder's arrowVisible flag is true. It then shows the player container and
 * hides the background image once playback time exceeds the threshold. The start of frame
 * rendering only logs. Each callback returns early when changeQuickRedirect is set and the proxy
 * reports it as supported.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.alipay.android.phone.lens.emerald.widgets.imagination.ImaginationPresetViewHolder;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.beehive.video.listeners.DefaultBeeVideoPlayerListener;
import com.alipay.mobile.common.logging.LogCatLog;

public final class ImaginationPlayerListener extends DefaultBeeVideoPlayerListener {
    public static ChangeQuickRedirect changeQuickRedirect;
    /**
     * Shared with the owning holder. Its arrowVisible, playerContainer and imageView are read
     * fresh on each callback.
     */
    public final ImaginationPresetViewHolder holder;

    public ImaginationPlayerListener(ImaginationPresetViewHolder holder) {
        super();
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{holder});
            if (code != null) {
                this.holder = (ImaginationPresetViewHolder) code.getFieldValue(0);
                code.afterSuper(this);
                return;
            }
        }
        this.holder = holder;
    }

    @Override
    public final void playerStopped() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "5", void.class).isSupported) {
            return;
        }
        ImaginationPresetViewHolder holder = this.holder;
        // arrowVisible is only logged, as selected. A stop shows the thumbnail whatever its value.
        LogCatLog.d("ImaginationPresetViewHolder", "playerStopped, selected=" + holder.arrowVisible);
        holder.showThumbnail();
    }

    @Override
    public final void playerPaused() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "4", void.class).isSupported) {
            return;
        }
        ImaginationPresetViewHolder holder = this.holder;
        // A pause is handled exactly like a stop.
        LogCatLog.d("ImaginationPresetViewHolder", "playerPaused, selected=" + holder.arrowVisible);
        holder.showThumbnail();
    }

    @Override
    public final void playerError(int errorType, String errorDetail, Bundle bundleData) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // The proxy array holds the three arguments in slots 0 to 2, their types in slots 3 to
            // 5 and the void return type in slot 6.
            Object[] args = new Object[7];
            args[0] = errorType;
            args[3] = int.class;
            args[1] = errorDetail;
            args[4] = String.class;
            args[2] = bundleData;
            args[5] = Bundle.class;
            args[6] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "3").isSupported) {
                return;
            }
        }
        // String concatenation prints a null errorDetail or bundleData as null instead of failing.
        LogCatLog.e("ImaginationPresetViewHolder", "playerError, code=" + errorType + ", desc=" + errorDetail + ", other=" + bundleData);
        // static read triggers class initialization
        int none = ImaginationPresetViewHolder.NONE;
        // Every error type falls back to the thumbnail; errorType does not change what happens.
        this.holder.showThumbnail();
    }

    @Override
    public final void onStartRenderFrame() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        LogCatLog.d("ImaginationPresetViewHolder", "onStartRenderFrame");
        boolean arrowVisible = this.holder.arrowVisible;
    }

    @Override
    public final void onProgressUpdate(long time, long playTime, long duration) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            // Same layout as in playerError: the three long values, then long.class three times,
            // then void.class.
            Object[] args = new Object[7];
            args[0] = time;
            args[3] = long.class;
            args[1] = playTime;
            args[4] = long.class;
            args[2] = duration;
            args[5] = long.class;
            args[6] = void.class;
            if (PatchProxy.proxy(args, this, redirect, "1").isSupported) {
                return;
            }
        }
        // playTime and duration are only logged. Only time drives the visibility changes below.
        LogCatLog.d("ImaginationPresetViewHolder", "onProgressUpdate, time=" + time + ", playTime=" + playTime + ", duration=" + duration);
        ImaginationPresetViewHolder imaginationPresetViewHolder = this.holder;
        // With the flag false, progress ticks change no views at all.
        if (imaginationPresetViewHolder.arrowVisible) {
            View view = imaginationPresetViewHolder.playerContainer;
            if (view != null) {
                // A null player container is skipped, but the image view below
                // is still handled.
                view.setVisibility(View.VISIBLE);
            }
            ImageView imageView = imaginationPresetViewHolder.imageView;
            // The image hides only once time passes 200 (201 hides it, 200
            // does not), and only once, since later ticks find it hidden. imageView is used
            // unchecked, so it must be set whenever arrowVisible is true.
            if (imageView.getVisibility() != View.INVISIBLE && time > 200L) {
                LogCatLog.d("ImaginationPresetViewHolder", "onProgressUpdate, hide mBackgroundView");
                imageView.setVisibility(View.INVISIBLE);
            }
        }
    }
}
