/*
 * Receives the completion of a PixelCopy request and forwards the result code to
 * ThemeSwitchHelper.dispatchPixelCopyResult. The view reference, target bitmap and callback given
 * at construction go along with it. The static quickRedirect hook can take over construction or
 * the callback through PatchProxy, skipping the local body.
 */
package com.pelrilia.leopard.theme;

import android.graphics.Bitmap;
import android.view.PixelCopy;

import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.pelrilia.leopard.loading.ThemeSwitchHelper;

import java.lang.ref.WeakReference;

import kotlin.jvm.functions.Function1;

public final class ThemePixelCopyListener implements PixelCopy.OnPixelCopyFinishedListener {
    public static ChangeQuickRedirect quickRedirect;
    public Bitmap bitmap;
    public Function1 callback;
    /**
     * The view is held weakly, so this listener does not keep it alive while the copy is pending;
     * the helper receives the reference, not the view.
     */
    public WeakReference weakViewRef;

    public ThemePixelCopyListener(WeakReference weakViewRef, Bitmap bitmap, Function1 callback) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(changeQuickRedirect, "0", new Object[]{weakViewRef, bitmap, callback});
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.weakViewRef = weakViewRef;
        this.bitmap = bitmap;
        this.callback = callback;
    }

    @Override
    public final void onPixelCopyFinished(int copyResult) {
        ChangeQuickRedirect changeQuickRedirect = quickRedirect;
        if (changeQuickRedirect != null
                && PatchProxy.proxy(Integer.valueOf(copyResult), this, changeQuickRedirect, "1", int.class, void.class).isSupported) {
            return;
        }
        ThemeSwitchHelper.dispatchPixelCopyResult(this.weakViewRef, this.bitmap, this.callback, copyResult);
    }
}
