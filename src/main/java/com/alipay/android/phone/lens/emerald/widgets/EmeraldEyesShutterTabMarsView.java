/*
 * Hosts a native animation player inside a full-size RelativeLayout for a shutter tab, creating
 * the player in the constructor and gating attach and play on mSetupSuccess. When mSetupSuccess is
 * true, attachToParent adds this view to the given parent and the player to this view, and play
 * starts the player at once. When it is false, each call instead keeps one pending task in
 * mPendingAttach or mPendingPlay, replacing any earlier one. setVisibility maps VISIBLE to play
 * and other values to stop, and removeFromParent destroys the player and resets the gate and both
 * pending fields. Each method first lets a set changeQuickRedirect take the call when PatchProxy
 * reports it supported.
 */
package com.alipay.android.phone.lens.emerald.widgets;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import com.alipay.android.phone.lens.obfuscated.DispatchRunnable2;
import com.alipay.android.phone.lens.obfuscated.ShutterTabSetupCallback;
import com.alipay.android.phone.lens.obfuscated.TabMarsShowTask;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.framework.MpaasClassInfo;
import com.alipay.mobile.framework.pipeline.TaskControlManager;
import com.alipay.mobile.mars.ext.tanGuide.MNTanGuideExt;
import com.alipay.mobile.mars.player.MarsNativeBuilder;
import com.alipay.mobile.mars.player.MarsNativePlayer;
import com.alipay.mobile.scan.ui.ScanBizType;

@MpaasClassInfo(BundleName = "multiplatform-phone-product_lens", ExportJarName = "unknown", Level = "product", Product = ":multiplatform-phone-product_lens")
/**
 * 快门Tab中承载Mars动画播放器的视图
 */
public class EmeraldEyesShutterTabMarsView extends RelativeLayout {

    public static final int NO_STATE = 0;
    public static ChangeQuickRedirect changeQuickRedirect;
    public MarsNativePlayer mPlayer;
    /**
     * Deferred play task kept while setup is incomplete; cleared by play, by a non-VISIBLE
     * setVisibility when a player exists, and by removeFromParent.
     */
    public TabMarsShowTask mPendingPlay = null;
    public String tabType;
    /**
     * Deferred attach task holding the parent and callback; cleared at the start of every
     * attachToParent call and by removeFromParent.
     */
    public DispatchRunnable2 mPendingAttach = null;
    /**
     * Gate for immediate attach and play; it is only read in this class and is reset to false by
     * removeFromParent.
     */
    public boolean mSetupSuccess = false;

    /**
     * tabType is what getTabType returns, and defaultColor becomes the theme color in the setup
     * config; setWillNotDraw(false) lets this layout run its own drawing.
     */
    public EmeraldEyesShutterTabMarsView(String tabType, int defaultColor, Context context) {
        super(context, null, 0);
        this.tabType = tabType;
        setWillNotDraw(false);
        // The screen's pixel size, not this view's size, goes into the player config, because the
        // view has not been laid out while the constructor runs.
        int width = context.getResources().getDisplayMetrics().widthPixels;
        int height = context.getResources().getDisplayMetrics().heightPixels;
        // start and end bracket the whole player setup, and end is still reached when setup
        // throws, because the exception is caught before it.
        TaskControlManager.getInstance().start();
        MarsNativeBuilder builder = new MarsNativeBuilder(ScanBizType.SCAN_EMERALD_EYES.toBizType(), "https://mdn.alipayobjects.com/mars/afts/file/A*-cw2Q4HGTwcAAAAAAAAAAAAAelB4AQ");
        builder.scene = ScanBizType.SCAN_EMERALD_EYES.toBizType();
        builder.repeatCount = 0;
        LogCatLog.d("EmeraldEyesShutterTabMarsView", "initPlayer, width=" + width + ", height=" + height + ", themeColor=" + defaultColor);
        MNTanGuideExt extRender = new MNTanGuideExt();
        try {
            // The callback receives this view and the creation time. If setup throws, mPlayer
            // stays null; play and stop then only log, and attachToParent adds this view without a
            // player.
            extRender.setup(getContext(), builder, new MNTanGuideExt.MNTanGuideExtConfig(width, height, defaultColor), new ShutterTabSetupCallback(this, System.currentTimeMillis()));
            this.mPlayer = extRender.player;
        } catch (Exception e) {
            LogCatLog.e("EmeraldEyesShutterTabMarsView", "initPlayer", e);
        }
        TaskControlManager.getInstance().end();
    }

    public final void attachToParent(ViewGroup parent, Runnable doWhenAttached) throws Throwable {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(new Object[]{parent, doWhenAttached, ViewGroup.class, Runnable.class, void.class}, this, redirect, "1").isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesShutterTabMarsView", "attachToParent, mSetupSuccess=" + this.mSetupSuccess);
        // Cleared first so that a new call drops any older deferred attach, whichever branch
        // follows.
        this.mPendingAttach = null;
        if (this.mSetupSuccess) {
            // Already having a parent, or receiving a null parent, ends the call without running
            // doWhenAttached.
            if (getParent() != null) {
                LogCatLog.w("EmeraldEyesShutterTabMarsView", "attachToParent, has been attached to parent");
            } else if (parent == null) {
                LogCatLog.w("EmeraldEyesShutterTabMarsView", "attachToParent, parent is null");
            } else {
                // -1 is MATCH_PARENT for both sides, so this view fills the parent and the player
                // below fills this view.
                parent.addView(this, new RelativeLayout.LayoutParams(-1, -1));
                if (this.mPlayer == null) {
                    LogCatLog.w("EmeraldEyesShutterTabMarsView", "attachPlayer, mPlayer is null");
                } else if (this.mPlayer.getParent() == null) {
                    LogCatLog.d("EmeraldEyesShutterTabMarsView", "attachPlayer success");
                    addView(this.mPlayer, new RelativeLayout.LayoutParams(-1, -1));
                } else {
                    LogCatLog.w("EmeraldEyesShutterTabMarsView", "attachPlayer, mPlayer has attached to window");
                }
                // doWhenAttached runs once this view is in the parent, even when the player could
                // not be added.
                if (doWhenAttached != null) {
                    doWhenAttached.run();
                    return;
                }
                return;
            }
            return;
        }
        // Setup not finished: the parent and callback are captured in a task kept in
        // mPendingAttach instead of attaching now.
        DispatchRunnable2 dispatchRunnable2 = new DispatchRunnable2(this, parent, doWhenAttached, 4);
        DexAOPEntry.java_lang_Runnable_newInstance_Created(dispatchRunnable2);
        this.mPendingAttach = dispatchRunnable2;
    }

    public final void play() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "2", void.class).isSupported) {
            return;
        }
        // A null player returns before mPendingPlay is cleared, so an earlier deferred task is
        // kept.
        if (this.mPlayer == null) {
            LogCatLog.w("EmeraldEyesShutterTabMarsView", "play, mPlayer is null");
            return;
        }
        LogCatLog.d("EmeraldEyesShutterTabMarsView", "play, mSetupSuccess=" + this.mSetupSuccess);
        this.mPendingPlay = null;
        if (this.mSetupSuccess) {
            LogCatLog.d("EmeraldEyesShutterTabMarsView", "play success");
            this.mPlayer.play();
            return;
        }
        // Setup not finished: a task for this view replaces mPendingPlay instead of playing now,
        // and any Throwable from the registration call is rethrown unchecked.
        TabMarsShowTask tabMarsShowTask = new TabMarsShowTask(this, 2);
        try {
            DexAOPEntry.java_lang_Runnable_newInstance_Created(tabMarsShowTask);
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
        this.mPendingPlay = tabMarsShowTask;
    }

    public final void removeFromParent() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(this, redirect, "3", void.class).isSupported) {
            return;
        }
        LogCatLog.d("EmeraldEyesShutterTabMarsView", "removeFromParent");
        LogCatLog.d("EmeraldEyesShutterTabMarsView", "destroyPlayer， mPlayer != null is " + (this.mPlayer != null));
        // The player is detached before destroy and then nulled, so later play or stop calls find
        // no player and return.
        if (this.mPlayer != null) {
            removeView(this.mPlayer);
            this.mPlayer.destroy();
            this.mPlayer = null;
        }
        // Resetting the gate and both pending tasks means a later attachToParent is deferred again
        // and nothing queued earlier survives.
        this.mSetupSuccess = false;
        this.mPendingAttach = null;
        this.mPendingPlay = null;
        // Only a ViewGroup parent can be asked to remove this view.
        if (getParent() instanceof ViewGroup) {
            ((ViewGroup) getParent()).removeView(this);
        }
    }

    @Override
    public void setVisibility(int visibility) {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null && PatchProxy.proxy(Integer.valueOf(visibility), this, redirect, "5", int.class, void.class).isSupported) {
            return;
        }
        super.setVisibility(visibility);
        LogCatLog.w("EmeraldEyesShutterTabMarsView", "setVisibility, visibility=" + visibility);
        // VISIBLE starts playback. INVISIBLE and GONE stop it.
        if (visibility == View.VISIBLE) {
            play();
            return;
        }
        if (this.mPlayer == null) {
            LogCatLog.w("EmeraldEyesShutterTabMarsView", "stop, mPlayer is null");
            return;
        }
        LogCatLog.d("EmeraldEyesShutterTabMarsView", "stop");
        // Clearing the deferred play after stop means a play requested during setup is forgotten
        // once the view is hidden.
        this.mPlayer.stop();
        this.mPendingPlay = null;
    }

    /**
     * Returns the tab type given to the constructor unless the redirect supplies a result.
     */
    public String getTabType() {
        ChangeQuickRedirect redirect = changeQuickRedirect;
        if (redirect != null) {
            PatchProxyResult result = PatchProxy.proxy(this, redirect, "4", String.class);
            if (result.isSupported) {
                return (String) result.result;
            }
        }
        return this.tabType;
    }

    /**
     * 不声明受检异常而原样重新抛出
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is erased at run time, so the original throwable, checked or not,
        // propagates unchanged; the method never returns normally, and its return type only lets
        // callers write throw.
        throw (T) thrown;
    }
}
