/*
 * Sets up the entity outline once the outline view has been laid out. On a global layout pass it
 * unregisters the view's stored layout listener, tears down any existing player, then adds the
 * captured bitmap and outline points through addBitmapPaddingForOutline. The bitmap and points are
 * held from construction until that pass. The view's player field is shared with this listener,
 * which removes, destroys and clears it. onGlobalLayout goes through the DexAOPEntry proxy, while
 * the stub entry __onGlobalLayout_stub calls the private body directly.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.graphics.Bitmap;
import android.view.ViewTreeObserver;

import com.alipay.android.phone.lens.emerald.widgets.EmeraldEyesEntityOutlineMarsView;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.ViewTreeObserver$OnGlobalLayoutListener_onGlobalLayout_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

import java.util.List;

public final class MarsOutlineLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener, ViewTreeObserver$OnGlobalLayoutListener_onGlobalLayout_stub {
    public static ChangeQuickRedirect patchRedirect;
    public Bitmap bitmap;
    public EmeraldEyesEntityOutlineMarsView outlineView;
    public List outlinePoints;

    public MarsOutlineLayoutListener(EmeraldEyesEntityOutlineMarsView outlineView2, Bitmap bitmap2, List outlinePoints2) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{outlineView2, bitmap2, outlinePoints2});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.outlineView = outlineView2;
        this.bitmap = bitmap2;
        this.outlinePoints = outlinePoints2;
    }

    private final void __onGlobalLayout_stub_private() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "2", Void.TYPE).isSupported) {
            Bitmap bitmap2 = this.bitmap;
            List outlinePoints2 = this.outlinePoints;
            int isCircle = EmeraldEyesEntityOutlineMarsView.DEFAULT_MODE;
            ViewTreeObserver observer = this.outlineView.getViewTreeObserver();
            // Calling removeOnGlobalLayoutListener on a dead ViewTreeObserver throws
            // IllegalStateException, so in that case the pass only logs and does no setup.
            if (!observer.isAlive()) {
                LogCatLog.w("EmeraldEyesEntityOutlineMarsView", "onGlobalLayout, observer is not alive");
            } else if (this.outlineView.layoutListener == null) {
                LogCatLog.w("EmeraldEyesEntityOutlineMarsView", "onGlobalLayout, mOnGlobalLayoutListener == null");
            } else {
                // Unregistering before the setup stops later layout passes from repeating it,
                // provided layoutListener is the listener that was registered.
                observer.removeOnGlobalLayoutListener(this.outlineView.layoutListener);
                if (this.outlineView.player != null) {
                    // The player is detached from the view before destroy() and the field is then
                    // cleared, so nothing keeps a reference to a destroyed player.
                    this.outlineView.removeView(this.outlineView.player);
                    this.outlineView.player.destroy();
                    this.outlineView.player = null;
                }
                // Any Exception from the setup is logged and swallowed. A failure therefore leaves
                // the view without a player instead of breaking the layout pass.
                try {
                    this.outlineView.addBitmapPaddingForOutline(bitmap2, outlinePoints2);
                } catch (Exception e) {
                    LogCatLog.e("EmeraldEyesEntityOutlineMarsView", "onGlobalLayout, setupMarsNativePlayer", e);
                }
            }
        }
    }

    @Override
    public final void __onGlobalLayout_stub() {
        if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "1", Void.TYPE).isSupported) {
            __onGlobalLayout_stub_private();
        }
    }

    @Override
    public final void onGlobalLayout() {
        try {
            if (patchRedirect == null || !PatchProxy.proxy(this, patchRedirect, "3", Void.TYPE).isSupported) {
                DexAOPEntry.android_view_ViewTreeObserver_OnGlobalLayoutListener_onGlobalLayout_proxy(MarsOutlineLayoutListener.class, this);
            }
        } catch (Throwable throwable) {
            throw rethrow(throwable);
        }
    }

    // Rethrows any throwable without declaring it
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}
