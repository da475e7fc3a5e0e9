/*
 * Handles the end of one image download for a MiniCardView. On failure it hides the card's icon
 * and has the card lay out again; success is only logged, and progress calls do nothing. The
 * callback works directly on the iconView of the card it was built with.
 */
package com.alipay.android.phone.lens.obfuscated;

import android.view.View;
import com.alipay.android.phone.lens.emerald.widgets.waterdrop.MiniCardView;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageDownloadRsp;
import com.alipay.instantrun.ChangeQuickRedirect;
import com.alipay.instantrun.ConstructorCode;
import com.alipay.instantrun.PatchProxy;
import com.alipay.mobile.common.logging.LogCatLog;

public final class MiniCardImageCallback implements APImageDownLoadCallback {
    public static ChangeQuickRedirect patchRedirect;
    /**
     * Must be non-null when onError runs, because it is used without a check.
     */
    public MiniCardView miniCard;

    public MiniCardImageCallback(MiniCardView miniCardView) {
        if (patchRedirect != null) {
            ConstructorCode code = PatchProxy.proxy(patchRedirect, "0", new Object[]{miniCardView});
            // With a ConstructorCode from the redirect, only afterSuper runs and miniCard is left
            // unassigned.
            if (code != null) {
                code.afterSuper(this);
                return;
            }
        }
        this.miniCard = miniCardView;
    }

    @Override
    public final void onError(APImageDownloadRsp aPImageDownloadRsp, Exception exc) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{aPImageDownloadRsp, exc, APImageDownloadRsp.class, Exception.class, void.class}, this, patchRedirect, "1").isSupported) {
            LogCatLog.w("MiniCardView", "bindData, image load failed");
            // The icon stops taking space. requestLayout then lets the card
            // re-measure without it.
            this.miniCard.iconView.setVisibility(View.GONE);
            this.miniCard.requestLayout();
        }
    }

    @Override
    public final void onSucc(APImageDownloadRsp aPImageDownloadRsp) {
        // Success changes nothing on the card, so the icon keeps the visibility it already had.
        if (patchRedirect == null || !PatchProxy.proxy(aPImageDownloadRsp, this, patchRedirect, "3", APImageDownloadRsp.class, void.class).isSupported) {
            LogCatLog.d("MiniCardView", "bindData, image load success");
        }
    }

    @Override
    public final void onProcess(String str, int i) {
        if (patchRedirect == null || !PatchProxy.proxy(new Object[]{str, Integer.valueOf(i), String.class, int.class, void.class}, this, patchRedirect, "2").isSupported) {
            // progress is not tracked
        }
    }
}
