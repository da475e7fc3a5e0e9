/*
 * Serves three owners with one image-download callback; type chooses the owner (see the field
 * comment). target holds the owner, and payload holds either a Runnable for the two view models or
 * an icon URL string for the layout. On error, the view models hand their Runnable to their
 * mainHandler through DexAOPEntry, while the layout drops its icon and lays itself out again.
 * Progress and success are only logged, and only for the view models. reportStatus and
 * reportResponse do nothing unless a patch is installed.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.view.View;
import com.alipay.android.phone.lens.emerald.creation.CreationViewModel;
import com.alipay.android.phone.lens.emerald.favorite.FavoriteViewModel;
import com.alipay.android.phone.lens.emerald.widgets.waterdrop.WaterDropTextLayoutV3;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageDownloadRsp;
import com.alipay.dexaop.DexAOPEntry;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

public final class ImageDownloadCallback
implements APImageDownLoadCallback {
    public static ChangeQuickRedirect quickRedirect;
    // 0: CreationViewModel, 1: FavoriteViewModel, otherwise WaterDropTextLayoutV3
    public final int type;
    /**
     * A Runnable when type is 0 or 1, otherwise the icon URL String. The casts in onError throw
     * ClassCastException if this doesn't match type.
     */
    public final Object payload;
    /**
     * The owner, cast in each callback to the class that type selects.
     */
    public final Object target;

    public ImageDownloadCallback(Object target, Object payload, int type) {
        ChangeQuickRedirect redirect = quickRedirect;
        if (redirect != null) {
            // When patched, all three final fields come from the returned code.
            ConstructorCode code = PatchProxy.proxy(redirect, "0", new Object[]{target, payload, Integer.valueOf(type)});
            if (code != null) {
                this.type = (Integer) code.getFieldValue(0);
                this.payload = code.getFieldValue(1);
                this.target = code.getFieldValue(2);
                code.afterSuper(this);
                return;
            }
        }
        this.type = type;
        this.target = target;
        this.payload = payload;
    }

    /**
     * Without a patch this does nothing, and the patch's result is ignored; reportResponse below
     * behaves the same way.
     */
    public final void reportStatus(int n, String string) {
        if (quickRedirect != null) {
            PatchProxy.proxy(new Object[]{n, string, int.class, String.class, void.class}, this, quickRedirect, "1");
        }
    }

    public final void reportResponse(APImageDownloadRsp aPImageDownloadRsp) {
        if (quickRedirect != null) {
            PatchProxy.proxy(aPImageDownloadRsp, this, quickRedirect, "2", APImageDownloadRsp.class, void.class);
        }
    }

    @Override
    public final void onError(APImageDownloadRsp aPImageDownloadRsp, Exception exception) {
        // The catch passes any Throwable, checked or not, from PatchProxy or the branches back out
        // unchanged through sneakyThrow.
        try {
            if (quickRedirect != null
                    && PatchProxy.proxy(new Object[]{aPImageDownloadRsp, exception, APImageDownloadRsp.class, Exception.class, void.class}, this, quickRedirect, "3").isSupported) {
                return;
            }
            int n = this.type;
            if (n != 0) {
                if (n != 1) {
                    LogCatLog.w("WaterDropTextLayoutV3", "setInfo, image load failed, iconUrl=" + (String)this.payload);
                    WaterDropTextLayoutV3 waterDropTextLayoutV3 = (WaterDropTextLayoutV3)this.target;
                    // GONE removes the icon from the layout. Clearing hasIcon and requesting
                    // layout let the text be measured again without it.
                    waterDropTextLayoutV3.hasIcon = false;
                    waterDropTextLayoutV3.iconView.setVisibility(View.GONE);
                    waterDropTextLayoutV3.requestLayout();
                    return;
                }
                LogCatLog.e("FavoriteViewModel", "fetchGazeBitmap, onError", (Throwable)exception);
                // The payload Runnable is not run here; it is handed to the owner's mainHandler
                // through DexAOPEntry.
                DexAOPEntry.hanlerPostProxy(((FavoriteViewModel)this.target).mainHandler, (Runnable)this.payload);
                return;
            }
            // Type 0 is the same as the favorite case, but with CreationViewModel's log tag and
            // handler.
            LogCatLog.e("CreateViewModel", "fetchGazeBitmap, onError", (Throwable)exception);
            DexAOPEntry.hanlerPostProxy(((CreationViewModel)this.target).mainHandler, (Runnable)this.payload);
        } catch (Throwable throwable) {
            throw sneakyThrow(throwable);
        }
    }

    @Override
    public final void onProcess(String string, int n) {
        if (quickRedirect != null
                && PatchProxy.proxy(new Object[]{string, n, String.class, int.class, void.class}, this, quickRedirect, "4").isSupported) {
            return;
        }
        int n2 = this.type;
        if (n2 != 0) {
            if (n2 != 1) {
                // The layout owner ignores progress; only the two view models log it.
                return;
            }
            LogCatLog.d("FavoriteViewModel", "fetchGazeBitmap, onProcess, path=" + string + ", percentage=" + n);
            return;
        }
        LogCatLog.d("CreateViewModel", "fetchGazeBitmap, onProcess, path=" + string + ", percentage=" + n);
    }

    @Override
    public final void onSucc(APImageDownloadRsp aPImageDownloadRsp) {
        if (quickRedirect != null
                && PatchProxy.proxy(aPImageDownloadRsp, this, quickRedirect, "5", APImageDownloadRsp.class, void.class).isSupported) {
            return;
        }
        int n = this.type;
        if (n != 0) {
            if (n != 1) {
                // The layout owner ignores success, because its icon is handled elsewhere than in
                // this callback.
                return;
            }
            LogCatLog.d("FavoriteViewModel", "fetchGazeBitmap, onSucc, resp=" + aPImageDownloadRsp);
            return;
        }
        LogCatLog.d("CreateViewModel", "fetchGazeBitmap, onSucc, resp=" + aPImageDownloadRsp);
    }

    // Rethrows any throwable without declaring it.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast to T lets the compiler accept the throw. The RuntimeException return
        // type lets callers write "throw sneakyThrow(...)" so their flow ends there.
        throw (T) thrown;
    }
}
