/*
 * Holds the download manager and URL for a user-agreement dialog callback, and declares no methods
 * of its own.
 */
package com.alipay.android.phone.lens.emerald.aigc;

public final class AgreementCallbackImpl implements UserAgreementDialog.AgreementDialogCallback {
    public VideoFileDownloadManager downloadManager;
    public String url;

    public AgreementCallbackImpl(VideoFileDownloadManager manager, String url) {
        this.downloadManager = manager;
        this.url = url;
    }
}
