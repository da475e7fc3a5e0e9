/*
 * Handles the answer to whether Mars playback is available, and places a shutter-tab Mars view in
 * the given container when it is. A false result does nothing. A view with no parent is attached
 * with a show task built with 0. A view under some other parent is first removed from it, then
 * attached with a show task built with 1. A view already inside the container is brought to front
 * and made visible, and no task is created.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.alipay.android.phone.lens.emerald.widgets.EmeraldEyesShutterTabMarsView;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;
import com.alipay.mobile.mars.player.MarsNativeBuilder;

public final class MarsAnimStartCallback implements MarsNativeBuilder.IsMarsAvailableCallback {
    public static ChangeQuickRedirect redirectTarget;
    public EmeraldEyesShutterTabMarsView marsView;
    public ViewGroup container;

    /**
     * Both references are held until onResult fires. The callback therefore keeps the view and the
     * container reachable for as long as the availability check holds on to it.
     */
    public MarsAnimStartCallback(EmeraldEyesShutterTabMarsView marsView, ViewGroup container) {
        ChangeQuickRedirect redirect = redirectTarget;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{marsView, container});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.marsView = marsView;
        this.container = container;
    }

    @Override // com.alipay.mobile.mars.player.MarsNativeBuilder.IsMarsAvailableCallback
    public final void onResult(boolean available) {
        try {
            ChangeQuickRedirect redirect = redirectTarget;
            if (redirect != null
                    && PatchProxy.proxy(Boolean.valueOf(available), this, redirect, "1", boolean.class, void.class).isSupported) {
                return;
            }
            if (available) {
                EmeraldEyesShutterTabMarsView marsView = this.marsView;
                ViewParent parent = marsView.getParent();
                ViewGroup container = this.container;
                if (parent == null) {
                    // The show task is reported to DexAOPEntry as a newly created Runnable before
                    // attachToParent receives it along with the container.
                    TabMarsShowTask showTask = new TabMarsShowTask(marsView, 0);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(showTask);
                    marsView.attachToParent(container, showTask);
                    return;
                }
                // A parent that is not the target container counts as the wrong place. The view
                // must be detached first, because an Android View can have only one parent and
                // adding it elsewhere would otherwise fail.
                if (marsView.getParent() != container) {
                    LogCatLog.d("EmeraldEyesShutterTabGuideContainer",
                            "checkAndStartMarsAnim, {" + marsView.getTabType() + "} re-attach to correct container");
                    LogCatLog.d("EmeraldEyesShutterTabMarsView", "detachFromParent");
                    // Only a ViewGroup parent can be removed from here. Any other kind of
                    // ViewParent is left as it is before the re-attach.
                    if (marsView.getParent() instanceof ViewGroup) {
                        ((ViewGroup) marsView.getParent()).removeView(marsView);
                    }
                    TabMarsShowTask showTask = new TabMarsShowTask(marsView, 1);
                    DexAOPEntry.java_lang_Runnable_newInstance_Created(showTask);
                    marsView.attachToParent(container, showTask);
                    return;
                }
                // Reaching this point means the parent already equals the container. Only z-order
                // and visibility change, and it is logged as a warning, not a debug line.
                LogCatLog.w("EmeraldEyesShutterTabGuideContainer",
                        "checkAndStartMarsAnim, {" + marsView.getTabType() + "} marsView already has a parent");
                marsView.bringToFront();
                marsView.setVisibility(View.VISIBLE);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
