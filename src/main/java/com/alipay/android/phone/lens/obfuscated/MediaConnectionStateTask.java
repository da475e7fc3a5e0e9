/*
 * Applies one media-connection state change to a video view model, using flags captured when the
 * task was built. Nothing happens unless active and connected are both true. On a media connection
 * it records the first connect time and reports the media step to the cost monitor. It moves the
 * state to connected once media and data are both up and RTC success is recorded. The published
 * flag marks a publish request and updates the generate state when the transport is not active.
 */
package com.alipay.android.phone.lens.obfuscated;

import com.alipay.android.phone.lens.emerald.EmeraldEyesVideoViewModel;
import com.alipay.android.phone.lens.emerald.utils.AutoTrackerUtils;
import com.alipay.android.phone.lens.emerald.widgets.multimodel.EmeraldLiveConnectionDimension;
import com.pelrilia.leopard.mmkit.multimodal.IMultiModalTransportManager;

public final class MediaConnectionStateTask implements Runnable {
    public EmeraldEyesVideoViewModel viewModel;
    public boolean active;
    public boolean connected;
    public boolean mediaConnected;
    public boolean autoPlay;
    public boolean published;

    public MediaConnectionStateTask(EmeraldEyesVideoViewModel viewModel, boolean active, boolean connected, boolean mediaConnected, boolean autoPlay, boolean published) {
        this.viewModel = viewModel;
        this.active = active;
        this.connected = connected;
        this.mediaConnected = mediaConnected;
        this.autoPlay = autoPlay;
        this.published = published;
    }

    @Override // java.lang.Runnable
    public final void run() {
        EmeraldEyesVideoViewModel viewModel = this.viewModel;
        // getClass only forces a null check, so a null view model throws before any state is
        // touched.
        viewModel.getClass();
        // autoPlay is passed as the interrupted argument to both state-change calls below.
        boolean interrupted = this.autoPlay;
        if (!this.active || !this.connected) {
            return;
        }
        if (this.mediaConnected) {
            // A value of 0 or less means no time is recorded yet, so repeated events keep the
            // first time and report the media step at most once from here.
            if (viewModel.mediaUplinkConnectedTs <= 0) {
                viewModel.mediaUplinkConnectedTs = System.currentTimeMillis();
                if (viewModel.costMonitor != null) {
                    long serverTime = AutoTrackerUtils.getServerTimeMillis();
                    String valueOf = String.valueOf(true);
                    EmeraldLiveConnectionDimension connectionDimension = viewModel.connectionDimension;
                    connectionDimension.put("mediaSuccess", valueOf);
                    viewModel.costMonitor.costStepEndDataIfNotExist("media", connectionDimension, serverTime);
                    viewModel.tryEndEstablishSuccess("onMediaConnectionStateChanged");
                }
            }
            // The && short-circuits, so recordRtcSuccess runs only when media and data are both
            // connected, and the state changes only if it returns true.
            if (viewModel.isMediaAndDataConnected() && viewModel.recordRtcSuccess(interrupted)) {
                viewModel.changeConnectionState(interrupted, false, "connected", null, null);
            }
        }
        // This part runs even when mediaConnected is false, as long as active and connected held.
        if (this.published) {
            viewModel.publishRequested = true;
            IMultiModalTransportManager transportManager = viewModel.transportManager;
            // A null transport manager skips the generate-state change, but publishRequested is
            // still set.
            if (transportManager != null && !transportManager.isActive()) {
                viewModel.changeAmaGenerateState(0, null, "published", null, interrupted, false);
            }
        }
    }
}
