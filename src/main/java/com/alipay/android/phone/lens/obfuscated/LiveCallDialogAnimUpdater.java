/*
 * One update listener serves six live-call dialogs. On each animation frame it forwards the stored
 * drawable and the animator to a static helper of the dialog picked by dialogType. Types 0 to 4
 * map to the clone voice, create role, generating voice, role select and scene select dialogs. Any
 * other value goes to the voice select dialog.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.livecall.ui.LiveCallCloneVoiceDialog;
import com.pelrilia.leopard.livecall.ui.LiveCallCreateRoleDialog;
import com.pelrilia.leopard.livecall.ui.LiveCallGeneratingVoiceDialog;
import com.pelrilia.leopard.livecall.ui.LiveCallRoleSelectDialog;
import com.pelrilia.leopard.livecall.ui.LiveCallSceneSelectDialog;
import com.pelrilia.leopard.livecall.ui.LiveCallVoiceSelectDialog;

public final class LiveCallDialogAnimUpdater implements ValueAnimator.AnimatorUpdateListener {
    public static ChangeQuickRedirect redirectTarget;
    /**
     * The same drawable is passed to the helper on every frame.
     */
    public final Drawable drawable;
    public final int dialogType;

    public LiveCallDialogAnimUpdater(Drawable drawable, int dialogType) {
        if (redirectTarget != null) {
            ConstructorCode code = PatchProxy.proxy(redirectTarget, "0", new Object[]{drawable, Integer.valueOf(dialogType)});
            if (code != null) {
                // A proxied construction restores dialogType and the drawable from the returned
                // code.
                this.dialogType = (Integer) code.getFieldValue(0);
                this.drawable = (Drawable) code.getFieldValue(1);
                code.afterSuper(this);
                return;
            }
        }
        this.dialogType = dialogType;
        this.drawable = drawable;
    }

    @Override // android.animation.ValueAnimator.AnimatorUpdateListener
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        if (redirectTarget == null || !PatchProxy.proxy(valueAnimator, this, redirectTarget, "1", ValueAnimator.class, Void.TYPE).isSupported) {
            // The type is fixed at construction, so one instance always calls the same helper. For
            // example, a type of 3 calls LiveCallRoleSelectDialog.applyDimAlpha on every frame.
            switch (this.dialogType) {
                case 0:
                    LiveCallCloneVoiceDialog.updateDrawableAlpha(this.drawable, valueAnimator);
                    return;
                case 1:
                    LiveCallCreateRoleDialog.updateDrawableAlpha(this.drawable, valueAnimator);
                    return;
                case 2:
                    LiveCallGeneratingVoiceDialog.onDimFadeUpdate(this.drawable, valueAnimator);
                    return;
                case 3:
                    LiveCallRoleSelectDialog.applyDimAlpha(this.drawable, valueAnimator);
                    return;
                case 4:
                    LiveCallSceneSelectDialog.applyAnimatedAlpha(this.drawable, valueAnimator);
                    return;
                default:
                    // Catches type 5 and also any out-of-range value, such as -1 or 9.
                    LiveCallVoiceSelectDialog.updateDrawableAlpha(this.drawable, valueAnimator);
                    return;
            }
        }
    }
}
