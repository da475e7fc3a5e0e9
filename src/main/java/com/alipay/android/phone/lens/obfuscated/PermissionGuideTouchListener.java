/*
 * Turns raw touches on the guide dialog's ImageView into a click only when both the press and the
 * release fall inside the area that EmeraldEyesCameraPermissionGuideDialog.isPointInImageArea
 * accepts. downInButtonRegion carries the press result from ACTION_DOWN to the matching ACTION_UP
 * or ACTION_CANCEL, and both of those clear it. The listener returns true for every event, so it
 * consumes all touches on that view, and a click happens only through the explicit performClick.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.alipay.android.phone.lens.emerald.EmeraldEyesCameraPermissionGuideDialog;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.dexaop.stub.android.view.View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.instantrun.PatchProxyResult;
import com.alipay.mobile.common.logging.LogCatLog;

public final class PermissionGuideTouchListener implements View.OnTouchListener, View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub {
    public static ChangeQuickRedirect changeRedirect;
    /**
     * This is true only between a DOWN inside the area and the next UP or CANCEL.
     */
    public boolean downInButtonRegion;
    public EmeraldEyesCameraPermissionGuideDialog dialog;

    public PermissionGuideTouchListener(EmeraldEyesCameraPermissionGuideDialog dialog) {
        if (changeRedirect != null) {
            ConstructorCode constructorCode = PatchProxy.proxy(changeRedirect, "0", new Object[]{dialog});
            if (constructorCode != null) {
                constructorCode.afterSuper(this);
                return;
            }
        }
        this.dialog = dialog;
    }

    private final boolean __onTouch_stub_private(View view, MotionEvent motionEvent) {
        if (changeRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, motionEvent, View.class, MotionEvent.class, boolean.class}, this, changeRedirect, "2");
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // The view is cast to ImageView in both branches, so this listener must be attached to an
        // ImageView.
        int action = motionEvent.getAction();
        EmeraldEyesCameraPermissionGuideDialog guideDialog = this.dialog;
        switch (action) {
            // Case 0 is ACTION_DOWN, which records whether the press started inside the image
            // area.
            case 0:
                this.downInButtonRegion = EmeraldEyesCameraPermissionGuideDialog.isPointInImageArea(guideDialog, (ImageView) view, motionEvent.getX(), motionEvent.getY());
                LogCatLog.d("EmeraldEyesCameraPermissionGuideDialog", "onTouch, ACTION_DOWN, mDownInButtonRegion=" + this.downInButtonRegion);
                break;
            case 1:
                // An example: a press inside followed by a release outside gives no click, and so
                // does a press outside followed by a release inside. Both checks must pass.
                if (this.downInButtonRegion && EmeraldEyesCameraPermissionGuideDialog.isPointInImageArea(guideDialog, (ImageView) view, motionEvent.getX(), motionEvent.getY())) {
                    LogCatLog.d("EmeraldEyesCameraPermissionGuideDialog", "onTouch, ACTION_UP, performClick");
                    view.performClick();
                } else {
                    LogCatLog.d("EmeraldEyesCameraPermissionGuideDialog", "onTouch, ACTION_UP, not in button region");
                }
                // Clearing the flag on every UP keeps one gesture's press from leaking into the
                // next.
                this.downInButtonRegion = false;
                break;
            // Case 3 is ACTION_CANCEL. Move events match no case, so they leave the flag as it is.
            case 3:
                this.downInButtonRegion = false;
                break;
        }
        // Returning true for all actions claims the whole gesture, including moves.
        return true;
    }

    @Override // com.alipay.dexaop.stub.android.view.View$OnTouchListener_onTouch_androidviewView$androidviewMotionEvent_stub
    public final boolean __onTouch_stub(View view, MotionEvent motionEvent) {
        if (changeRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, motionEvent, View.class, MotionEvent.class, boolean.class}, this, changeRedirect, "1");
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        return __onTouch_stub_private(view, motionEvent);
    }

    @Override // android.view.View.OnTouchListener
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        if (changeRedirect != null) {
            PatchProxyResult proxy = PatchProxy.proxy(new Object[]{view, motionEvent, View.class, MotionEvent.class, boolean.class}, this, changeRedirect, "3");
            if (proxy.isSupported) {
                return ((Boolean) proxy.result).booleanValue();
            }
        }
        // Routes through the DexAOPEntry proxy instead of calling the private handler directly.
        return DexAOPEntry.android_view_View_OnTouchListener_onTouch_proxy(PermissionGuideTouchListener.class, this, view, motionEvent);
    }
}
