/*
 * Keeps the dialog's gradientView as tall as the view this listener is attached to. On each layout
 * pass it measures the new height and copies it into the gradient's layout params when the height
 * has changed. The dialog's retryCount field holds the last height applied, so the listener and
 * the dialog share that state. When patchRedirect is set and the proxy reports the call as
 * supported, the local body is skipped.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.view.View;
import android.view.ViewGroup;

import com.alipay.android.phone.lens.emerald.widgets.ama.EmeraldEyesAmaInputDialog;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;

public final class AmaInputHeightSyncListener implements View.OnLayoutChangeListener {
    public static ChangeQuickRedirect patchRedirect;
    public EmeraldEyesAmaInputDialog amaInputDialog;

    public AmaInputHeightSyncListener(EmeraldEyesAmaInputDialog amaInputDialog2) {
        ChangeQuickRedirect redirect = patchRedirect;
        if (redirect != null) {
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{amaInputDialog2});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.amaInputDialog = amaInputDialog2;
    }

    @Override
    public final void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Values first, then their parameter types, then the return type
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{v, Integer.valueOf(left), Integer.valueOf(top), Integer.valueOf(right), Integer.valueOf(bottom), Integer.valueOf(oldLeft), Integer.valueOf(oldTop), Integer.valueOf(oldRight), Integer.valueOf(oldBottom), View.class, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Integer.TYPE, Void.TYPE}, this, patchRedirect, "1").isSupported) {
            // The height comes from the new bounds only; for example, top 100 and bottom 420 give
            // 320, whatever the width.
            int height = bottom - top;
            // Equal heights are skipped so that setLayoutParams, and the relayout it requests,
            // does not run on every pass. With a null gradientView, retryCount is left alone, so
            // the next pass tries again.
            if (this.amaInputDialog.retryCount != height && this.amaInputDialog.gradientView != null) {
                ViewGroup.LayoutParams lp = this.amaInputDialog.gradientView.getLayoutParams();
                lp.height = height;
                this.amaInputDialog.gradientView.setLayoutParams(lp);
                this.amaInputDialog.retryCount = height;
            }
        }
    }
}
