/*
 * Drives a Lottie recording animation whose position follows a progress value from 0 to 1, passed
 * to the player as a whole percentage. applyLayoutParams records whether the player is downgraded
 * and posts a CardPostRunnable built with code 12 for this view. onPlayerEvent forces the
 * downgraded flag on. While downgraded, setProgress still stores the clamped value but leaves the
 * player alone.
 */
package com.alipay.android.phone.lens.emerald.widgets.anim;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.alipay.android.phone.lens.obfuscated.CardPostRunnable;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;

/**
 * Recording animation for live-imagination
 */
@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
public final class EmeraldEyesLiveImaginationRecordingAnimView extends BaseLottieView {
    /**
     * When set, each method first hands its call to PatchProxy and uses the proxy's outcome
     * instead of its own body if the proxy reports it as supported.
     */
    public static ChangeQuickRedirect patchRedirect;
    public static final int INITIAL_PROGRESS = 0;
    public boolean downgraded;
    /**
     * Last value given to setProgress, clamped to the range 0 to 1.
     */
    public float progress;

    public EmeraldEyesLiveImaginationRecordingAnimView(Context context, AttributeSet att) {
        super(context, att);
    }

    @Override
    public final void applyLayoutParams(FrameLayout.LayoutParams params, boolean isDowngrade) {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{params, Boolean.valueOf(isDowngrade), FrameLayout.LayoutParams.class, boolean.class, void.class}, this, patchRedirect, "0");
            if (proxy.isSupported) {
                return;
            }
        }
        LogCatLog.d("EmeraldEyesLiveImaginationRecordingAnimView", "onAnimationInitAddView, isDowngrade=" + isDowngrade);
        downgraded = isDowngrade;
        CardPostRunnable task = new CardPostRunnable(12, this);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(task);
        post(task);
    }

    @Override
    public final void onPlayerEvent(int what, String event) {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{Integer.valueOf(what), event, int.class, String.class, void.class}, this, patchRedirect, "1");
            if (proxy.isSupported) {
                return;
            }
        }
        LogCatLog.e("EmeraldEyesLiveImaginationRecordingAnimView", "onAnimationInitFailure, errorCode=" + what + ", errorMsg=" + event);
        downgraded = true;
    }

    @Override
    public final String getLottieId2() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, patchRedirect, "2", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return "file:///[asset]/lottie/emerald_eyes_live_imagination_recording.json";
    }


    @Override
    public final long getDefaultDuration() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, patchRedirect, "3", long.class);
            if (proxy.isSupported) {
                return ((Long) proxy.result).longValue();
            }
        }
        return 240;
    }

    @Override
    public final String getLogTag() {
        if (patchRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(this, patchRedirect, "4", String.class);
            if (proxy.isSupported) {
                return (String) proxy.result;
            }
        }
        return "EmeraldEyesLiveImaginationRecordingAnimView";
    }

    /**
     * Example: 1.7 clamps to 1.0 and sends 100; -0.2 sends 0; 0.456 gives 45.6, which the int cast
     * truncates to 45. Each call made while not downgraded also makes the player visible again.
     */
    public void setProgress(float progress) {
        if (patchRedirect != null && PatchProxy.proxy(Float.valueOf(progress), this, patchRedirect, "5", float.class, void.class).isSupported) {
            return;
        }
        this.progress = Math.max(0.0f, Math.min(1.0f, progress));
        if (!downgraded) {
            setPlayerVisibility(View.VISIBLE);
            setPlayerProgress((int) (this.progress * 100.0f));
        }
    }
}
