/*
 * Download callback for one image view: on failure the view shows the placeholder, and on success
 * the same URL is loaded into the view through the shared image service.
 */
package com.alipay.android.phone.wallet.openplatformapp_kmp;

import android.graphics.drawable.Drawable;

import com.alipay.android.phone.mobilecommon.multimedia.graphics.APImageDownLoadCallback;
import com.alipay.android.phone.mobilecommon.multimedia.graphics.data.APImageDownloadRsp;
import com.alipay.mobile.antui.basic.AURoundImageView;

public final class AtticImageCallback implements APImageDownLoadCallback {
    public String imageUrl;
    public AURoundImageView imageView;
    public Drawable placeholder;

    /**
     * Progress reports are ignored.
     */
    @Override
    public final void onProcess(String str, int i) {
    }

    public AtticImageCallback(String str, AURoundImageView aURoundImageView, Drawable drawable) {
        this.imageUrl = str;
        this.imageView = aURoundImageView;
        this.placeholder = drawable;
    }

    @Override
    public final void onError(APImageDownloadRsp aPImageDownloadRsp, Exception exc) {
        this.imageView.setImageDrawable(this.placeholder);
    }

    @Override
    public final void onSucc(APImageDownloadRsp aPImageDownloadRsp) {
        // Loads the image again by URL through the lazily created service, passing null as the
        // third argument.
        ImageServiceHolder.lazyService.getValue().loadImage(this.imageUrl, this.imageView, null);
    }
}
